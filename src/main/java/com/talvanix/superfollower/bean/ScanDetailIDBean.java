/*
 * Wraps one result object whose only value is the string myStockMoreId. The result stays null
 * until set, so readers must check it before calling getMyStockMoreId.
 */
package com.talvanix.superfollower.bean;

public class ScanDetailIDBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private String myStockMoreId;

        public String getMyStockMoreId() {
            return myStockMoreId;
        }

        public void setMyStockMoreId(String myStockMoreId) {
            this.myStockMoreId = myStockMoreId;
        }
    }
}
