/*
 * Bundles a baseToken and an orderId with a list of selections, each naming a myStockMoreId, a
 * shippingId and its own list of SeaShipmentListBean entries, as a plain mutable holder with no
 * logic.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class GenerationCodeBean {

    private String baseToken;
    private String orderId;
    /**
     * Null until setSelectList is called; the getter returns the stored list itself, so changes
     * made through it affect this object.
     */
    private List<SelectListBean> selectList;

    public String getBaseToken() {
        return baseToken;
    }

    public void setBaseToken(String baseToken) {
        this.baseToken = baseToken;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public List<SelectListBean> getSelectList() {
        return selectList;
    }

    public void setSelectList(List<SelectListBean> selectList) {
        this.selectList = selectList;
    }

    /**
     * The fields of each selection are independent; nothing here checks that myStockMoreId and
     * shippingId are both set or that seaShipmentList is non-null.
     */
    public static class SelectListBean {

        private String myStockMoreId;
        private List<SeaShipmentListBean> seaShipmentList;
        private String shippingId;

        public String getShippingId() {
            return shippingId;
        }

        public void setShippingId(String shippingId) {
            this.shippingId = shippingId;
        }

        public String getMyStockMoreId() {
            return myStockMoreId;
        }

        public void setMyStockMoreId(String myStockMoreId) {
            this.myStockMoreId = myStockMoreId;
        }

        public List<SeaShipmentListBean> getSeaShipmentList() {
            return seaShipmentList;
        }

        public void setSeaShipmentList(List<SeaShipmentListBean> seaShipmentList) {
            this.seaShipmentList = seaShipmentList;
        }
    }
}
