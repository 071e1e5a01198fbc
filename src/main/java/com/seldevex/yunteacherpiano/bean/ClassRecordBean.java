/*
 * Parsed list of class records: obj is a list where each record has a numeric id, the customer's
 * id, name and image url, the course name, class date, time type and isPeiLian.
 */
package com.seldevex.yunteacherpiano.bean;

import java.util.List;

public class ClassRecordBean {

    private int code;
    private List<ObjBean> obj;

    public int getCode() {
        return code;
    }

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean {
        private int id;
        private String cust_id;
        private String cust_name;
        private String cust_imgurl;
        private String courses_name;
        private String class_date;
        private String time_type;
        /**
         * isPeiLian is held as text, not as a boolean, so any check on it must compare strings.
         */
        private String isPeiLian;

        public int getId() {
            return id;
        }

        public String getCust_id() {
            return cust_id;
        }

        public String getCust_name() {
            return cust_name;
        }

        public String getCust_imgurl() {
            return cust_imgurl;
        }

        public String getCourses_name() {
            return courses_name;
        }

        public String getClass_date() {
            return class_date;
        }

        public String getTime_type() {
            return time_type;
        }

        public String getIsPeiLian() {
            return isPeiLian;
        }
    }
}
