/*
 * Parsed salary entries: obj is a list where each entry has an int type, an amount held as text in
 * moneyToString, a course name and a long createDate.
 */
package com.seldevex.yunteacherpiano.bean;

import java.util.List;

public class SalaryBean {

    private int code;
    private List<ObjBean> obj;

    public int getCode() {
        return code;
    }

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean {
        private int type;
        private String moneyToString;
        private String coursesName;
        private long createDate;

        public int getType() {
            return type;
        }

        public String getMoneyToString() {
            return moneyToString;
        }

        public String getCoursesName() {
            return coursesName;
        }

        public long getCreateDate() {
            return createDate;
        }
    }
}
