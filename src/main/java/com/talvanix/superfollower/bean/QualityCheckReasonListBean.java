/*
 * Groups two independent lists under a result object: reasonList of ReasonListBean entries and
 * deductionList of DeductionListBean entries.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class QualityCheckReasonListBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private List<ReasonListBean> reasonList;

        /**
         * The two lists are set and read separately, so one can be null or empty while the other
         * is filled. Callers check each before iterating.
         */
        private List<DeductionListBean> deductionList;

        public List<ReasonListBean> getReasonList() {
            return reasonList;
        }

        public void setReasonList(List<ReasonListBean> reasonList) {
            this.reasonList = reasonList;
        }

        public List<DeductionListBean> getDeductionList() {
            return deductionList;
        }

        public void setDeductionList(List<DeductionListBean> deductionList) {
            this.deductionList = deductionList;
        }
    }
}
