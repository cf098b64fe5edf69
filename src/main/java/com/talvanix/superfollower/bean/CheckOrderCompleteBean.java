/*
 * Wraps one nested ResultBean that holds an order id, grams, width and four validation results
 * (basic info, factory, destination and follower), all as plain strings. getResult returns null
 * until setResult is called, so callers must check it before reading any field.
 */
package com.talvanix.superfollower.bean;

public class CheckOrderCompleteBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested, so it can be created without an outer instance. Its fields default to null
     * and their values are never checked.
     */
    public static class ResultBean {

        /**
         * The four validate fields are text, not booleans. Nothing here defines which strings mean
         * passed or failed, and no accessor combines them into one overall result.
         */
        private String validateBasicInfo;
        private String validateFactory;
        private String validateDestination;
        private String validateFollower;
        private String grams;
        private String width;
        private String orderId;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getGrams() {
            return grams;
        }

        public void setGrams(String grams) {
            this.grams = grams;
        }

        public String getValidateBasicInfo() {
            return validateBasicInfo;
        }

        public void setValidateBasicInfo(String validateBasicInfo) {
            this.validateBasicInfo = validateBasicInfo;
        }

        public String getValidateFactory() {
            return validateFactory;
        }

        public void setValidateFactory(String validateFactory) {
            this.validateFactory = validateFactory;
        }

        public String getValidateDestination() {
            return validateDestination;
        }

        public void setValidateDestination(String validateDestination) {
            this.validateDestination = validateDestination;
        }

        public String getValidateFollower() {
            return validateFollower;
        }

        public void setValidateFollower(String validateFollower) {
            this.validateFollower = validateFollower;
        }
    }
}
