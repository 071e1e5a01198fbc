/*
 * Parsed course detail: obj groups the lesson rows, the course requirement tags, a single
 * evaluation and the piano score catalogs. Any nested list or object is null when its key was
 * absent, so readers check before iterating.
 */
package com.seldevex.yunteacherpiano.bean;

import java.util.List;

public class CourseDetailcurriCulumBean {

    private int code;
    private ObjBean obj;

    public int getCode() {
        return code;
    }

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private List<ListBean> list;
        private List<CoursesRequirementBean> coursesRequirement;
        private EvaluateBean evaluate;
        private List<PianoSpectrumBean> pianoSpectrum;

        public List<ListBean> getList() {
            return list;
        }

        public List<CoursesRequirementBean> getCoursesRequirement() {
            return coursesRequirement;
        }

        public EvaluateBean getEvaluate() {
            return evaluate;
        }

        public List<PianoSpectrumBean> getPianoSpectrum() {
            return pianoSpectrum;
        }

        /**
         * One lesson row: student and teacher names with their image urls, the course name, an int
         * status and the class date-time as text.
         */
        public static class ListBean {
            private String custUrl;
            private String coursesName;
            private String custName;
            private String teacherUrl;
            private String teacherName;
            /**
             * status is a raw int; this class gives no meaning to its values.
             */
            private int status;
            private String classDateT;

            public String getCustUrl() {
                return custUrl;
            }

            public String getCoursesName() {
                return coursesName;
            }

            public String getCustName() {
                return custName;
            }

            public String getTeacherUrl() {
                return teacherUrl;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public int getStatus() {
                return status;
            }

            public String getClassDateT() {
                return classDateT;
            }
        }

        /**
         * Requirement tag with a configCode, a title and a name, the same three fields as
         * TagBean's RequirementBean.
         */
        public static class CoursesRequirementBean {
            private String configCode;
            /**
             * Field names double as the keys a reflection-based parser matches, so requiremenTitle
             * keeps this spelling; renaming it would leave the value null.
             */
            private String requiremenTitle;
            private String requirementName;

            public String getConfigCode() {
                return configCode;
            }

            public String getRequiremenTitle() {
                return requiremenTitle;
            }

            public String getRequirementName() {
                return requirementName;
            }
        }

        /**
         * evaluateNumber is text, not a number; configNameList is a list of entries that each wrap
         * one configName.
         */
        public static class EvaluateBean {
            private String evaluateNumber;
            private String evaluateContent;
            private List<ConfigNameListBean> configNameList;

            public String getEvaluateNumber() {
                return evaluateNumber;
            }

            public String getEvaluateContent() {
                return evaluateContent;
            }

            public List<ConfigNameListBean> getConfigNameList() {
                return configNameList;
            }

            public static class ConfigNameListBean {
                private String configName;

                public String getConfigName() {
                    return configName;
                }
            }
        }

        /**
         * A score catalog: a name and its urlList, where each UrlListBean wraps one url string.
         */
        public static class PianoSpectrumBean {
            private String catalogName;
            private List<UrlListBean> urlList;

            public String getCatalogName() {
                return catalogName;
            }

            public List<UrlListBean> getUrlList() {
                return urlList;
            }

            public static class UrlListBean {
                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
