/*
 * Parsed list of booked class times: obj is a list whose entries each carry a single classDateT
 * text value.
 */
package com.seldevex.yunteacherpiano.bean;

import java.util.List;

public class QueryClassTimeBean {

    private int code;
    private List<ObjBean> obj;

    public int getCode() {
        return code;
    }

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean {
        private String classDateT;

        public String getClassDateT() {
            return classDateT;
        }
    }
}
