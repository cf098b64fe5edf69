/*
 * Describes one shipping-out submission. A header names the company, operator, order and token,
 * and a list of detail lines each point at a stock row and a process and carry batch, quantity,
 * waybill image, remark and an overseas flag. Both levels are plain mutable holders with getter
 * and setter pairs and no logic. Every field other than the detail list is a String, numeric ones
 * included. Callers therefore format numbers into text before setting them and parse them back
 * when reading.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class ShippingOutBean {

    /**
     * baseToken : string
     * companyId : string
     * operatorId : string
     * operatorName : string
     * orderId : string
     * shippingOutDetailList : [{"batchNo":"string","image":"string","kgMeter":"string","myStockMoreId":"string","processId":"string","processShippingId":"string","remark":"string","seaShipment":"string","vatNo":"string","volume":"string"}]
     */

    private String baseToken;

    /**
     * 商家ID
     */
    private String companyId;

    /**
     * 操作人ID
     */
    private String operatorId;

    /**
     * 操作人名字
     */
    private String operatorName;
    /**
     * 订单ID
     */
    private String orderId;

    /**
     * 出货明细列表
     */
    private List<ShippingOutDetailListBean> shippingOutDetailList;

    public String getBaseToken() {
        return baseToken;
    }

    /**
     * No format or presence check is made; the value is kept exactly as given.
     */
    public void setBaseToken(String baseToken) {
        this.baseToken = baseToken;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned list alter
     * this bean; it is null until the setter runs.
     */
    public List<ShippingOutDetailListBean> getShippingOutDetailList() {
        return shippingOutDetailList;
    }

    /**
     * Keeps the caller's list reference; an empty list stays empty and null is accepted without
     * complaint.
     */
    public void setShippingOutDetailList(List<ShippingOutDetailListBean> shippingOutDetailList) {
        this.shippingOutDetailList = shippingOutDetailList;
    }

    /**
     * Static nested type, so detail lines are built on their own and then collected into the list
     * passed to setShippingOutDetailList.
     */
    public static class ShippingOutDetailListBean {
        /**
         * batchNo : string
         * image : string
         * kgMeter : string
         * myStockMoreId : string
         * processId : string
         * processShippingId : string
         * remark : string
         * seaShipment : string
         * vatNo : string
         * volume : string
         */

        /**
         * 批次
         */
        private String batchNo;
        /**
         * 运单图片
         */
        private String image;
        /**
         * 公斤米
         */
        private String kgMeter;
        /**
         * 库存内每一行数据的Id
         */
        private String myStockMoreId;
        /**
         * 系统生成的流程ID
         */
        private String processId;
        /**
         *  （出货明细）流程出货ID
         */
        private String processShippingId;

        /**
         * 登记额外的信息
         */
        private String remark;
        /**
         * 是否是海外订单
         */
        private String seaShipment;
        /**
         * 字号
         */
        private String vatNo;
        /**
         * 米数
         */
        private String volume;

        public String getBatchNo() {
            return batchNo;
        }

        public void setBatchNo(String batchNo) {
            this.batchNo = batchNo;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        /**
         * kgMeter and volume are text here, unlike the int quantities in
         * ShipmentProcessSurveyBean.ResultBean; a quantity of 30 is stored as "30".
         */
        public String getKgMeter() {
            return kgMeter;
        }

        public void setKgMeter(String kgMeter) {
            this.kgMeter = kgMeter;
        }

        /**
         * Kept as a String, although the stock-row id in ShipmentProcessSurveyBean.ResultBean is
         * an int.
         */
        public String getMyStockMoreId() {
            return myStockMoreId;
        }

        public void setMyStockMoreId(String myStockMoreId) {
            this.myStockMoreId = myStockMoreId;
        }

        public String getProcessId() {
            return processId;
        }

        public void setProcessId(String processId) {
            this.processId = processId;
        }

        public String getProcessShippingId() {
            return processShippingId;
        }

        public void setProcessShippingId(String processShippingId) {
            this.processShippingId = processShippingId;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * A String, not a boolean, so what counts as overseas depends on the text convention
         * callers agree on; any value, including null, is accepted.
         */
        public String getSeaShipment() {
            return seaShipment;
        }

        public void setSeaShipment(String seaShipment) {
            this.seaShipment = seaShipment;
        }

        public String getVatNo() {
            return vatNo;
        }

        public void setVatNo(String vatNo) {
            this.vatNo = vatNo;
        }

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }
    }
}
