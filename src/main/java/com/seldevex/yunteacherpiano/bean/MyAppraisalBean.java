/*
 * Parsed appraisals: obj carries four lists, quanbu, haoping, zhongping and chaping, all of the
 * same EvaluateBean type, so one display routine can serve each list.
 */
package com.seldevex.yunteacherpiano.bean;

import java.util.List;

public class MyAppraisalBean {

    private int code;
    private ObjBean obj;

    public int getCode() {
        return code;
    }

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        /**
         * A list stays null, not empty, when its key is missing from the data.
         */
        private List<EvaluateBean> quanbu;
        private List<EvaluateBean> haoping;
        private List<EvaluateBean> zhongping;
        private List<EvaluateBean> chaping;

        public List<EvaluateBean> getQuanbu() {
            return quanbu;
        }

        public List<EvaluateBean> getHaoping() {
            return haoping;
        }

        public List<EvaluateBean> getZhongping() {
            return zhongping;
        }

        public List<EvaluateBean> getChaping() {
            return chaping;
        }

        /**
         * One appraisal entry: the customer's image url and name plus the evaluation text, all
         * kept as strings.
         */
        public static class EvaluateBean {
            private String custUrl;
            private String custName;
            private String evaluateContent;

            public String getCustUrl() {
                return custUrl;
            }

            public String getCustName() {
                return custName;
            }

            public String getEvaluateContent() {
                return evaluateContent;
            }
        }
    }
}
