/*
 * Parsed lesson list: obj is a list of lessons, each with rid, the class date-time as text, the
 * student's image url and name, course name, an int status, courseNo and custMobile.
 */
package com.seldevex.yunteacherpiano.bean;

import java.util.List;

public class CurriculumBean {

    private int code;
    private List<ObjBean> obj;

    public int getCode() {
        return code;
    }

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean {
        private int rid;
        private String classDateT;
        private String custUrl;
        private String custName;
        private String coursesName;
        /**
         * status is a raw int with no meaning assigned in this class.
         */
        private int status;
        /**
         * courseNo and custMobile are text, so leading zeros survive as received.
         */
        private String courseNo;
        private String custMobile;

        public int getRid() {
            return rid;
        }

        public String getClassDateT() {
            return classDateT;
        }

        public String getCustUrl() {
            return custUrl;
        }

        public String getCustName() {
            return custName;
        }

        public String getCoursesName() {
            return coursesName;
        }

        public int getStatus() {
            return status;
        }

        public String getCourseNo() {
            return courseNo;
        }

        public String getCustMobile() {
            return custMobile;
        }
    }
}
