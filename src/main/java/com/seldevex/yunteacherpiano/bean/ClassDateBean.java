/*
 * Parsed class-time settings: obj holds one type entry carrying a single configValue text and a
 * teacherType list of timeStart and timeType pairs.
 */
package com.seldevex.yunteacherpiano.bean;

import java.util.List;

public class ClassDateBean {

    private int code;
    private ObjBean obj;

    public int getCode() {
        return code;
    }

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private TypeBean type;
        private List<TeacherTypeBean> teacherType;

        public TypeBean getType() {
            return type;
        }

        public List<TeacherTypeBean> getTeacherType() {
            return teacherType;
        }

        public static class TypeBean {
            private String configValue;

            public String getConfigValue() {
                return configValue;
            }
        }

        /**
         * Both values are kept as text exactly as received, so callers must parse any time
         * themselves.
         */
        public static class TeacherTypeBean {
            private String timeStart;
            private String timeType;

            public String getTimeStart() {
                return timeStart;
            }

            public String getTimeType() {
                return timeType;
            }
        }
    }
}
