/*
 * Bundles the values for finishing a shipment task: an order id, a nested DeliveryBean with
 * company, delivery number and order number, plus baseToken and equipment strings. The delivery
 * number appears twice, once on the request and once inside DeliveryBean, and the class does not
 * keep the two in step.
 */
package com.talvanix.superfollower.bean;

public class FinishShipmentTaskRequest {

    private String orderId;

    private DeliveryBean delivery;

    /**
     * No default is supplied, so it is null unless the caller sets it on each request object.
     */
    private String baseToken;

    private String equipment;

    /**
     * Independent of delivery.deliverySn. Setting one leaves the other as it was, so callers must
     * fill both when both are needed.
     */
    private String deliverySn;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public DeliveryBean getDelivery() {
        return delivery;
    }

    public void setDelivery(DeliveryBean delivery) {
        this.delivery = delivery;
    }

    public String getBaseToken() {
        return baseToken;
    }

    public void setBaseToken(String baseToken) {
        this.baseToken = baseToken;
    }

    public String getEquipment() {
        return equipment;
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    public String getDeliverySn() {
        return deliverySn;
    }

    public void setDeliverySn(String deliverySn) {
        this.deliverySn = deliverySn;
    }

    /**
     * Static nested, so a DeliveryBean can be built on its own and attached with setDelivery. The
     * setter also accepts null, which leaves the request without delivery details.
     */
    public static class DeliveryBean {

        private String deliveryCompany;

        private String deliverySn;

        private String orderSn;

        public String getDeliveryCompany() {
            return deliveryCompany;
        }

        public void setDeliveryCompany(String deliveryCompany) {
            this.deliveryCompany = deliveryCompany;
        }

        public String getDeliverySn() {
            return deliverySn;
        }

        public void setDeliverySn(String deliverySn) {
            this.deliverySn = deliverySn;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }
    }
}
