/*
 * Gathers a shipment start record as plain fields: a token, company and operator ids, operator
 * name and order id, plus a list of ShippingOutDetailListBean rows. There is no logic; setters
 * assign and getters return, so they may be called in any order.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class StartShipment {

    private String baseToken;//	  验证
    /**
     * An int, so an unset value reads as 0 and cannot be told apart from a real id of 0;
     * operatorId behaves the same.
     */
    private int companyId;// 	厂家ID
    private int operatorId;// 	登录人id
    private String operatorName;
    private String orderId;// 	出货单号
    /**
     * Stored and returned as the same reference; null until set, and an empty list is kept as
     * empty.
     */
    private List<ShippingOutDetailListBean> shippingOutDetailList;

    public String getBaseToken() {
        return baseToken;
    }

    public void setBaseToken(String baseToken) {
        this.baseToken = baseToken;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public int getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(int operatorId) {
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

    public List<ShippingOutDetailListBean> getShippingOutDetailList() {
        return shippingOutDetailList;
    }

    public void setShippingOutDetailList(List<ShippingOutDetailListBean> shippingOutDetailList) {
        this.shippingOutDetailList = shippingOutDetailList;
    }

    /**
     * One detail row; ids and counts are ints defaulting to 0, while batchNo, image, remark,
     * seaShipment and vatNo are Strings defaulting to null.
     */
    public static class ShippingOutDetailListBean {

        private String batchNo;// 	批号
        private String image;// 	图片
        /**
         * An int, so only whole numbers fit; a weight of 12.5 must be rounded or truncated by
         * whoever calls setKgMeter.
         */
        private int kgMeter;// 	计费重量
        /**
         * myStockMoreId, processId and processShippingId are ints defaulting to 0, so a row built
         * without setting them carries 0 for each.
         */
        private int myStockMoreId;
        private int processId;
        private int processShippingId;
        private String remark;// 	备注
        private String seaShipment;// 	二维码中的运单号
        private String vatNo;// 	二维码中的VAT的号
        private int volume;// 	捆包数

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

        public int getKgMeter() {
            return kgMeter;
        }

        public void setKgMeter(int kgMeter) {
            this.kgMeter = kgMeter;
        }

        public int getMyStockMoreId() {
            return myStockMoreId;
        }

        public void setMyStockMoreId(int myStockMoreId) {
            this.myStockMoreId = myStockMoreId;
        }

        public int getProcessId() {
            return processId;
        }

        public void setProcessId(int processId) {
            this.processId = processId;
        }

        public int getProcessShippingId() {
            return processShippingId;
        }

        public void setProcessShippingId(int processShippingId) {
            this.processShippingId = processShippingId;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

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

        public int getVolume() {
            return volume;
        }

        public void setVolume(int volume) {
            this.volume = volume;
        }
    }
}
