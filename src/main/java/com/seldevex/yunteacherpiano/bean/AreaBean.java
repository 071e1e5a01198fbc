/*
 * Parsed area list: a code plus obj.city, whose entries are county name and code pairs. The fields
 * have no setters, so only reflection, as a JSON parser uses, fills them; ProvinceBean and
 * CitysBean share this shape.
 */
package com.seldevex.yunteacherpiano.bean;

import java.util.List;

public class AreaBean {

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
            private String countyName;
            private String countyCode;

            public String getCountyName() {
                return countyName;
            }

            public String getCountyCode() {
                return countyCode;
            }
        }
    }
}
