/*
 * Wraps a list of ResultBean rows, each holding text fields for quantity, unit, flag and
 * processing details plus a numeric createTime, with only getters and setters and no derived
 * values.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class GreyDetailBean {

    /**
     * Null until setResult is called, so an unset list and an empty one differ: the first reads as
     * null, the second as a list with no rows.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private String addSoft;
        private String vatNumber;
        private String volume;

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        /**
         * Declared after its accessors; Java allows this since methods can use fields declared
         * anywhere in the class.
         */
        private String flag;
        private String kgMeter;
        private String unit;
        /**
         * A primitive long, so an unset value reads as 0 rather than null, unlike every other
         * field here; FactoryStoreInfoBean.ResultBean keeps its createTime as a String instead, so
         * moving values between the two needs a conversion.
         */
        private long createTime;
        private String afterProcess;
        private String orderId;

        public String getAddSoft() {
            return addSoft;
        }

        public void setAddSoft(String addSoft) {
            this.addSoft = addSoft;
        }

        public String getVatNumber() {
            return vatNumber;
        }

        public void setVatNumber(String vatNumber) {
            this.vatNumber = vatNumber;
        }

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        public String getKgMeter() {
            return kgMeter;
        }

        public void setKgMeter(String kgMeter) {
            this.kgMeter = kgMeter;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getAfterProcess() {
            return afterProcess;
        }

        public void setAfterProcess(String afterProcess) {
            this.afterProcess = afterProcess;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }
}
