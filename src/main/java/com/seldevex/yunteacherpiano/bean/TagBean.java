/*
 * Parsed requirement tags in two lists, single and many, of the same RequirementBean type, each
 * tag holding a title, a name and a configCode.
 */
package com.seldevex.yunteacherpiano.bean;

import java.util.List;

public class TagBean {

    private int code;
    private ObjBean obj;

    public int getCode() {
        return code;
    }

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private List<RequirementBean> single;
        private List<RequirementBean> many;

        public List<RequirementBean> getSingle() {
            return single;
        }

        public List<RequirementBean> getMany() {
            return many;
        }

        /**
         * Same three fields as CourseDetailcurriCulumBean's CoursesRequirementBean;
         * requiremenTitle keeps its spelling because it must match the key being parsed.
         */
        public static class RequirementBean {
            private String requiremenTitle;
            private String requirementName;
            private String configCode;

            public String getRequiremenTitle() {
                return requiremenTitle;
            }

            public String getRequirementName() {
                return requirementName;
            }

            public String getConfigCode() {
                return configCode;
            }
        }
    }
}
