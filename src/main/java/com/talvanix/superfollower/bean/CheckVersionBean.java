/*
 * Holds a list of ResultBean entries, each with three strings for version number, renewal approach
 * and flag, set and read through plain accessors with no checks or derived values.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class CheckVersionBean {

    /**
     * Null until setResult is called; getResult returns this same list, so a caller that changes
     * it changes what the bean holds.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private String versionNo;

        private String renewalApproach;

        private String flag;

        public String getVersionNo() {
            return versionNo;
        }

        public void setVersionNo(String versionNo) {
            this.versionNo = versionNo;
        }

        public String getRenewalApproach() {
            return renewalApproach;
        }

        public void setRenewalApproach(String renewalApproach) {
            this.renewalApproach = renewalApproach;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }
    }
}
