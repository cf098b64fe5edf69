/*
 * Models a delivery detail in four nested levels. The outer bean wraps one ResultBean, which holds
 * order and shipping status, time, name and product strings, one ShippingBean plus a list of them,
 * and one ShippingSpotDeliveryBean. That spot delivery holds customer, payment and shipping-method
 * strings and a list of DeliveryListBean lines. Each line has product, colour, shipping, billing
 * and return values as text, a list of ProductStockVatBean entries and a CustomerLabelBean.
 * Reaching a line takes getResult(), getShippingSpotDelivery(), getDeliveryList() and an index,
 * with a null check at each level because every reference field starts null.
 */
package com.talvanix.superfollower.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested classes, so each one gets an id derived at
 * runtime; changing a class's fields breaks reading of instances serialized before the change.
 */
public class DeliverGoodsDetailBean implements Serializable {

    /**
     * A single ResultBean, null until setResult is called; every other value in the record is
     * reached through it.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Holds the top-level order fields as Strings, including the status, type, time and date
     * values, so comparing or ordering them by time needs parsing by the caller.
     */
    public static class ResultBean implements Serializable {

        /**
         * A String identifier; nothing here checks that it is unique or well formed.
         */
        private String id;

        /**
         * orderStatus here and shippingStatus below are separate fields, and
         * ShippingSpotDeliveryBean and each DeliveryListBean carry their own status too; none is
         * derived from another.
         */
        private String orderStatus;

        /**
         * orderType, shippingProductType and shippingType are three separate type strings, and
         * this class defines no fixed set of values for them.
         */
        private String orderType;

        private String shippingProductType;

        private String shippingType;

        /**
         * finishedTime, shippingTime, submitDate and sendDate are four independent text fields,
         * and nothing here enforces any order among them.
         */
        private String finishedTime;

        private String shippingTime;

        private String submitDate;

        private String contractNo;

        /**
         * Salesman names and follower names are each one String rather than a list, so any
         * separator inside them is whatever the setter received.
         */
        private String salesmanNames;

        private String allFollowerNames;

        /**
         * Null until set; reading getShippingSpotDelivery().getDeliveryList() on a result without
         * one throws NullPointerException.
         */
        private ShippingSpotDeliveryBean shippingSpotDelivery;

        /**
         * A single ShippingBean kept apart from shippingList; the bean never copies it into the
         * list or picks it from there, so both, one or neither may be set.
         */
        private ShippingBean shipping;

        /**
         * Returned by reference, so changing the list through the getter changes the bean's list.
         */
        private List<ShippingBean> shippingList;

        /**
         * Stored as a String rather than a boolean, so this class places no limit on its values.
         */
        private String whetherArrival;

        private String sendDate;

        /**
         * A single String, like the images field of ShippingSpotDeliveryBean; this class neither
         * splits nor checks either one.
         */
        private String logisticsImage;

        /**
         * Separate from the remark on ShippingSpotDeliveryBean; each level keeps its own.
         */
        private String remark;

        /**
         * productNo and productName at this level are independent of the fields with the same
         * names on each DeliveryListBean, and nothing keeps them equal.
         */
        private String productNo;

        private String productName;

        private String shippingStatus;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getShippingProductType() {
            return shippingProductType;
        }

        public void setShippingProductType(String shippingProductType) {
            this.shippingProductType = shippingProductType;
        }

        public String getShippingType() {
            return shippingType;
        }

        public void setShippingType(String shippingType) {
            this.shippingType = shippingType;
        }

        public String getFinishedTime() {
            return finishedTime;
        }

        public void setFinishedTime(String finishedTime) {
            this.finishedTime = finishedTime;
        }

        public String getShippingTime() {
            return shippingTime;
        }

        public void setShippingTime(String shippingTime) {
            this.shippingTime = shippingTime;
        }

        public String getSubmitDate() {
            return submitDate;
        }

        public void setSubmitDate(String submitDate) {
            this.submitDate = submitDate;
        }

        public String getContractNo() {
            return contractNo;
        }

        public void setContractNo(String contractNo) {
            this.contractNo = contractNo;
        }

        public String getSalesmanNames() {
            return salesmanNames;
        }

        public void setSalesmanNames(String salesmanNames) {
            this.salesmanNames = salesmanNames;
        }

        public String getAllFollowerNames() {
            return allFollowerNames;
        }

        public void setAllFollowerNames(String allFollowerNames) {
            this.allFollowerNames = allFollowerNames;
        }

        public ShippingSpotDeliveryBean getShippingSpotDelivery() {
            return shippingSpotDelivery;
        }

        public void setShippingSpotDelivery(ShippingSpotDeliveryBean shippingSpotDelivery) {
            this.shippingSpotDelivery = shippingSpotDelivery;
        }

        /**
         * Returns the single ShippingBean, which may be null even when shippingList holds entries.
         */
        public ShippingBean getShipping() {
            return shipping;
        }

        public void setShipping(ShippingBean shipping) {
            this.shipping = shipping;
        }

        public List<ShippingBean> getShippingList() {
            return shippingList;
        }

        public void setShippingList(List<ShippingBean> shippingList) {
            this.shippingList = shippingList;
        }

        public String getWhetherArrival() {
            return whetherArrival;
        }

        public void setWhetherArrival(String whetherArrival) {
            this.whetherArrival = whetherArrival;
        }

        public String getSendDate() {
            return sendDate;
        }

        public void setSendDate(String sendDate) {
            this.sendDate = sendDate;
        }

        public String getLogisticsImage() {
            return logisticsImage;
        }

        public void setLogisticsImage(String logisticsImage) {
            this.logisticsImage = logisticsImage;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getProductNo() {
            return productNo;
        }

        public void setProductNo(String productNo) {
            this.productNo = productNo;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getShippingStatus() {
            return shippingStatus;
        }

        public void setShippingStatus(String shippingStatus) {
            this.shippingStatus = shippingStatus;
        }

        /**
         * Wraps one OrderStoreDetailBean under the name mallOmsOrder; it is null until set, and a
         * ShippingBean serializes as a whole only if that object is serializable too.
         */
        public static class ShippingBean implements Serializable {

            private OrderStoreDetailBean mallOmsOrder;

            public OrderStoreDetailBean getMallOmsOrder() {
                return mallOmsOrder;
            }

            public void setMallOmsOrder(OrderStoreDetailBean mallOmsOrder) {
                this.mallOmsOrder = mallOmsOrder;
            }
        }

        /**
         * Carries the customer, payment and shipping-method strings for a spot delivery together
         * with its line items. It repeats remark, shippingType and materialType fields that also
         * appear on other levels, and each copy is stored separately.
         */
        public static class ShippingSpotDeliveryBean implements Serializable {

            private String materialType;

            private String remark;

            private String shippingType;

            private String status;

            /**
             * paymentMethod and shipMethod are free text here, and this class defines no constants
             * for them.
             */
            private String paymentMethod;

            private String shipMethod;

            private String factoryAbbreviation;

            /**
             * Company name, contact name, address and phone are separate strings; province, city
             * and area below are further separate fields, and no full address is built here.
             */
            private String customerCompanyName;

            private String customerName;

            private String customerAddress;

            private String customerPhone;

            /**
             * One String for all images; this class does not parse whatever list form it holds.
             */
            private String images;

            /**
             * Line items returned by reference; null until set, so iterating getDeliveryList() on
             * a new instance throws NullPointerException.
             */
            private List<DeliveryListBean> deliveryList;

            /**
             * Province, city and area are stored apart from customerAddress, so callers must join
             * them if needed.
             */
            private String customerProvince;

            private String customerCity;

            private String customerArea;

            /**
             * orderId and customerId are text identifiers stored as given; nothing checks them
             * against the id of the outer ResultBean.
             */
            private String orderId;

            private String customerId;

            public String getMaterialType() {
                return materialType;
            }

            public void setMaterialType(String materialType) {
                this.materialType = materialType;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getShippingType() {
                return shippingType;
            }

            public void setShippingType(String shippingType) {
                this.shippingType = shippingType;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getPaymentMethod() {
                return paymentMethod;
            }

            public void setPaymentMethod(String paymentMethod) {
                this.paymentMethod = paymentMethod;
            }

            public String getShipMethod() {
                return shipMethod;
            }

            public void setShipMethod(String shipMethod) {
                this.shipMethod = shipMethod;
            }

            public String getFactoryAbbreviation() {
                return factoryAbbreviation;
            }

            public void setFactoryAbbreviation(String factoryAbbreviation) {
                this.factoryAbbreviation = factoryAbbreviation;
            }

            public String getCustomerCompanyName() {
                return customerCompanyName;
            }

            public void setCustomerCompanyName(String customerCompanyName) {
                this.customerCompanyName = customerCompanyName;
            }

            public String getCustomerName() {
                return customerName;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }

            public String getCustomerAddress() {
                return customerAddress;
            }

            public void setCustomerAddress(String customerAddress) {
                this.customerAddress = customerAddress;
            }

            public String getCustomerPhone() {
                return customerPhone;
            }

            public void setCustomerPhone(String customerPhone) {
                this.customerPhone = customerPhone;
            }

            public String getImages() {
                return images;
            }

            public void setImages(String images) {
                this.images = images;
            }

            /**
             * Returns the list as stored, in the order the setter received; nothing sorts the
             * lines.
             */
            public List<DeliveryListBean> getDeliveryList() {
                return deliveryList;
            }

            public void setDeliveryList(List<DeliveryListBean> deliveryList) {
                this.deliveryList = deliveryList;
            }

            public String getCustomerProvince() {
                return customerProvince;
            }

            public void setCustomerProvince(String customerProvince) {
                this.customerProvince = customerProvince;
            }

            public String getCustomerCity() {
                return customerCity;
            }

            public void setCustomerCity(String customerCity) {
                this.customerCity = customerCity;
            }

            public String getCustomerArea() {
                return customerArea;
            }

            public void setCustomerArea(String customerArea) {
                this.customerArea = customerArea;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getCustomerId() {
                return customerId;
            }

            public void setCustomerId(String customerId) {
                this.customerId = customerId;
            }

            /**
             * One delivered product line: product and colour identifiers, plus several volume,
             * kgMeter and unit values for shipping, billing and returns, all as Strings, together
             * with stock entries and an optional label.
             */
            public static class DeliveryListBean implements Serializable {

                /**
                 * Stored as text; this class never reads or applies what it contains.
                 */
                private String addReduceInfo;

                private String addSoft;

                private String backgroundColor;

                /**
                 * clothKind and kind are two separate strings, and neither is derived from the
                 * other.
                 */
                private String clothKind;

                /**
                 * colorNo, grayColor and grayNo are separate fields here, while LabelNoBean calls
                 * the similar value grayColorNo, so any copying between the two classes must map
                 * these names explicitly.
                 */
                private String colorNo;

                private String grayColor;

                private String grayNo;

                /**
                 * Every kgMeter, volume and unit field in this class is a String and the class
                 * does no arithmetic; turning "12.5" into a number, for example, needs new
                 * BigDecimal("12.5") or Double.parseDouble in the caller.
                 */
                private String kgMeter;

                private String kind;

                private String level;

                private String materialType;

                /**
                 * printNo, productNo and vatNumber are text identifiers; LabelNoBean uses
                 * productVat rather than vatNumber, so any copying between the two must map that
                 * name explicitly.
                 */
                private String printNo;

                private String productName;

                private String productNo;

                /**
                 * A note for this line only, separate from the remarks at the spot-delivery and
                 * result levels.
                 */
                private String productRemark;

                /**
                 * Return values come in three forms: returnKgMeter/returnVolume,
                 * returnBillingKgMeter/returnBillingVolume/returnBillingUnit, and
                 * returnShippingKgMeter/returnShippingVolume. Each is stored separately, and
                 * nothing ties one form to another.
                 */
                private String returnBillingKgMeter;

                private String returnBillingUnit;

                private String returnBillingVolume;

                private String returnKgMeter;

                private String returnVolume;

                /**
                 * Shipping and shipping-billing values are parallel fields in the same way;
                 * setting shippingKgMeter leaves shippingBillingKgMeter untouched.
                 */
                private String shippingBillingKgMeter;

                private String shippingBillingUnit;

                private String shippingKgMeter;

                private String shippingUnit;

                private String shippingVolume;

                /**
                 * Free text stored as given.
                 */
                private String specification;

                /**
                 * A status for this line only, independent of the status on
                 * ShippingSpotDeliveryBean and the order and shipping statuses on ResultBean.
                 */
                private String status;

                private String unit;

                private String vatNumber;

                private String volume;

                /**
                 * Kept as a String instead of a boolean, and this class places no limit on its
                 * values.
                 */
                private String whetherAdd;

                /**
                 * Null until set; when the list is non-empty, serializing this line needs its
                 * ProductStockVatBean elements to be serializable.
                 */
                private List<ProductStockVatBean> stockList;

                /**
                 * Reuses CustomerLabelBean, which is Serializable along with all its nested
                 * classes, so a line's label goes through Java serialization with the line; null
                 * means no label was set on this line.
                 */
                private CustomerLabelBean labelCustomize;

                /**
                 * Stored as text rather than a boolean, and not linked to the other return fields.
                 */
                private String returnHaveSeaShipment;

                private String returnShippingKgMeter;

                private String returnShippingVolume;

                /**
                 * Set independently of status; nothing here sets or clears it when status changes.
                 */
                private String deleteOperatorName;

                public String getAddReduceInfo() {
                    return addReduceInfo;
                }

                public void setAddReduceInfo(String addReduceInfo) {
                    this.addReduceInfo = addReduceInfo;
                }

                public String getAddSoft() {
                    return addSoft;
                }

                public void setAddSoft(String addSoft) {
                    this.addSoft = addSoft;
                }

                public String getBackgroundColor() {
                    return backgroundColor;
                }

                public void setBackgroundColor(String backgroundColor) {
                    this.backgroundColor = backgroundColor;
                }

                public String getClothKind() {
                    return clothKind;
                }

                public void setClothKind(String clothKind) {
                    this.clothKind = clothKind;
                }

                public String getColorNo() {
                    return colorNo;
                }

                public void setColorNo(String colorNo) {
                    this.colorNo = colorNo;
                }

                public String getGrayColor() {
                    return grayColor;
                }

                public void setGrayColor(String grayColor) {
                    this.grayColor = grayColor;
                }

                public String getGrayNo() {
                    return grayNo;
                }

                public void setGrayNo(String grayNo) {
                    this.grayNo = grayNo;
                }

                public String getKgMeter() {
                    return kgMeter;
                }

                public void setKgMeter(String kgMeter) {
                    this.kgMeter = kgMeter;
                }

                public String getKind() {
                    return kind;
                }

                public void setKind(String kind) {
                    this.kind = kind;
                }

                public String getLevel() {
                    return level;
                }

                public void setLevel(String level) {
                    this.level = level;
                }

                public String getMaterialType() {
                    return materialType;
                }

                public void setMaterialType(String materialType) {
                    this.materialType = materialType;
                }

                public String getPrintNo() {
                    return printNo;
                }

                public void setPrintNo(String printNo) {
                    this.printNo = printNo;
                }

                public String getProductName() {
                    return productName;
                }

                public void setProductName(String productName) {
                    this.productName = productName;
                }

                public String getProductNo() {
                    return productNo;
                }

                public void setProductNo(String productNo) {
                    this.productNo = productNo;
                }

                public String getProductRemark() {
                    return productRemark;
                }

                public void setProductRemark(String productRemark) {
                    this.productRemark = productRemark;
                }

                public String getReturnBillingKgMeter() {
                    return returnBillingKgMeter;
                }

                public void setReturnBillingKgMeter(String returnBillingKgMeter) {
                    this.returnBillingKgMeter = returnBillingKgMeter;
                }

                public String getReturnBillingUnit() {
                    return returnBillingUnit;
                }

                public void setReturnBillingUnit(String returnBillingUnit) {
                    this.returnBillingUnit = returnBillingUnit;
                }

                public String getReturnBillingVolume() {
                    return returnBillingVolume;
                }

                public void setReturnBillingVolume(String returnBillingVolume) {
                    this.returnBillingVolume = returnBillingVolume;
                }

                public String getReturnKgMeter() {
                    return returnKgMeter;
                }

                public void setReturnKgMeter(String returnKgMeter) {
                    this.returnKgMeter = returnKgMeter;
                }

                public String getReturnVolume() {
                    return returnVolume;
                }

                public void setReturnVolume(String returnVolume) {
                    this.returnVolume = returnVolume;
                }

                public String getShippingBillingKgMeter() {
                    return shippingBillingKgMeter;
                }

                public void setShippingBillingKgMeter(String shippingBillingKgMeter) {
                    this.shippingBillingKgMeter = shippingBillingKgMeter;
                }

                public String getShippingBillingUnit() {
                    return shippingBillingUnit;
                }

                public void setShippingBillingUnit(String shippingBillingUnit) {
                    this.shippingBillingUnit = shippingBillingUnit;
                }

                public String getShippingKgMeter() {
                    return shippingKgMeter;
                }

                public void setShippingKgMeter(String shippingKgMeter) {
                    this.shippingKgMeter = shippingKgMeter;
                }

                public String getShippingUnit() {
                    return shippingUnit;
                }

                public void setShippingUnit(String shippingUnit) {
                    this.shippingUnit = shippingUnit;
                }

                public String getShippingVolume() {
                    return shippingVolume;
                }

                public void setShippingVolume(String shippingVolume) {
                    this.shippingVolume = shippingVolume;
                }

                public String getSpecification() {
                    return specification;
                }

                public void setSpecification(String specification) {
                    this.specification = specification;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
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

                public String getWhetherAdd() {
                    return whetherAdd;
                }

                public void setWhetherAdd(String whetherAdd) {
                    this.whetherAdd = whetherAdd;
                }

                /**
                 * Returns the stored stock list itself, so callers that add to it change this
                 * line's data.
                 */
                public List<ProductStockVatBean> getStockList() {
                    return stockList;
                }

                public void setStockList(List<ProductStockVatBean> stockList) {
                    this.stockList = stockList;
                }

                /**
                 * Returns the stored label object, so editing it through this getter edits the
                 * line's label.
                 */
                public CustomerLabelBean getLabelCustomize() {
                    return labelCustomize;
                }

                public void setLabelCustomize(CustomerLabelBean labelCustomize) {
                    this.labelCustomize = labelCustomize;
                }

                public String getReturnHaveSeaShipment() {
                    return returnHaveSeaShipment;
                }

                public void setReturnHaveSeaShipment(String returnHaveSeaShipment) {
                    this.returnHaveSeaShipment = returnHaveSeaShipment;
                }

                public String getReturnShippingKgMeter() {
                    return returnShippingKgMeter;
                }

                public void setReturnShippingKgMeter(String returnShippingKgMeter) {
                    this.returnShippingKgMeter = returnShippingKgMeter;
                }

                public String getReturnShippingVolume() {
                    return returnShippingVolume;
                }

                public void setReturnShippingVolume(String returnShippingVolume) {
                    this.returnShippingVolume = returnShippingVolume;
                }

                public String getDeleteOperatorName() {
                    return deleteOperatorName;
                }

                public void setDeleteOperatorName(String deleteOperatorName) {
                    this.deleteOperatorName = deleteOperatorName;
                }
            }
        }
    }
}
