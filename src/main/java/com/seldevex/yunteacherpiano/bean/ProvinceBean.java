/*
 * Parsed province list in the code plus obj.city shape of AreaBean, though each entry here is a
 * province name and code pair; provinName and provinCode keep this spelling to match their keys.
 */
package com.seldevex.yunteacherpiano.bean;

import java.util.List;

public class ProvinceBean {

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
            private String provinName;
            private String provinCode;

            public String getProvinName() {
                return provinName;
            }

            public String getProvinCode() {
                return provinCode;
            }
        }
    }
}
