/*
 * Parsed city list in the same code plus obj.city shape as AreaBean, each entry a city name and
 * code. A getter returns null or zero when its key was absent from the parsed data.
 */
package com.seldevex.yunteacherpiano.bean;

import java.util.List;

public class CitysBean {

    private int code;
    private ObjBean obj;

    public int getCode() {
        return code;
    }

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private List<CityBean> city;

        public List<CityBean> getCity() {
            return city;
        }

        public static class CityBean {
            private String cityName;
            private String cityCode;

            public String getCityName() {
                return cityName;
            }

            public String getCityCode() {
                return cityCode;
            }
        }
    }
}
