/*
 * Wraps a list of stock entries. Each ResultBean describes one stock item: its product, color and
 * print, quantity and unit, stock grade, owning order, warehouse, supplier and measurements. The
 * outer bean only holds the list, and every ResultBean field goes through a plain accessor with no
 * checks, so an unset field is null. Codes and amounts all stay as text, so callers parse numbers
 * and compare codes as strings.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class OrderStockBean {

    /**
     * Returns the stored list, or null when it was never set; callers iterating it should handle
     * null separately from an empty list.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Declared after its accessors; Java allows this, so the position has no effect.
     */
    private List<ResultBean> result;

    /**
     * One stock row. All fields are strings, and no accessor converts, checks or links one field
     * to another.
     */
    public static class ResultBean {

        /**
         * contractNo : 合同编号
         * whetherBelongOrder  1属于订单库存 2不属于订单库存
         * kind : 类型;0第一类产品、1第二类产品、2第三类产品
         */

        private String contractNo;
        /**
         * Uses "1" and "2" rather than "0" and "1". A test such as "1".equals(value) therefore
         * treats "2", null and any other value alike as not belonging.
         */
        private String whetherBelongOrder;

        public String getContractNo() {
            return contractNo;
        }

        public void setContractNo(String contractNo) {
            this.contractNo = contractNo;
        }

        public String getWhetherBelongOrder() {
            return whetherBelongOrder;
        }

        public void setWhetherBelongOrder(String whetherBelongOrder) {
            this.whetherBelongOrder = whetherBelongOrder;
        }

        /**
         * salesmanName : 业务员name
         * salesmanId : 业务员Id
         * materialType : 物料类型:1.原胚布 2.成品布 3.辅料 4.面料
         * productNo:产品基础编号
         * productName:产品名称
         * colorNo:色号
         * backgroundColor:底色
         * printNo:印号（印花稿号）
         * addSoft:是否加软(00.否  01.是)
         * afterProcess:后整
         * level:等级
         * vatNumber:缸号
         * volume:匹数
         * kgMeter:公斤数或米数
         * unit:单位0.公斤1.米
         * stockType:库存等级:00.B 01.A
         * orderId:订单编号  同 orderContractId
         * factoryId:仓库Id(工厂
         * factoryStockId:库存Id（B和A
         * vatNumberShow:缸号0，用于非织厂B库存排序，
         * volumeShow:匹数0
         * kgMeterShow:公斤数或米数0
         * greyCloth: 产品id
         * greyClothNo:产品编号 10101-01
         * kind: 0
         * clothKind: 衣服布 1 -- 对应类型ID
         * position: 所在仓库位置
         * image: 图片
         */


        private String salesmanName;
        /**
         * The salesman name and ID are set independently, so nothing guarantees they refer to the
         * same person.
         */
        private String salesmanId;
        /**
         * The documented values run from "1" to "4" with no leading zero, unlike the two-digit
         * codes used by addSoft and stockType.
         */
        private String materialType;
        private String productNo;
        private String productName;
        private String colorNo;
        private String backgroundColor;
        private String printNo;
        /**
         * A two-digit flag: "00" means no and "01" means yes, so comparing with "1" never matches.
         */
        private String addSoft;
        private String afterProcess;
        private String level;
        private String vatNumber;
        private String volume;
        /**
         * Read this together with unit. For example, kgMeter "50" with unit "0" is 50 kg, and with
         * unit "1" it is 50 metres.
         */
        private String kgMeter;
        private String unit;

        /**
         * "00" means grade B and "01" means grade A, so sorting the codes ascending puts B ahead
         * of A.
         */
        private String stockType;
        /**
         * Documented as the same value as orderContractId in OrderContractListBean, which lets a
         * stock row be matched to its order.
         */
        private String orderId;
        private String factoryId;
        private String factoryAbbreviation;
        private String factoryStockId;

        /**
         * The "Show" fields are separate copies of vatNumber, volume and kgMeter. They are set on
         * their own, so they can differ from the originals.
         */
        private String vatNumberShow;
        private String volumeShow;
        private String kgMeterShow;

        /**
         * greyCloth holds the product ID and greyClothNo holds its display code (the sample shows
         * the form 10101-01); match on the ID, not the code.
         */
        private String greyCloth;
        private String greyClothNo;

        /**
         * The documented codes are "0", "1" and "2" for the three product classes; any other value
         * is outside that set.
         */
        private String kind;
        private String clothKind;
        private String position;
        private String image;

        /**
         * supplierId : 供应商ID  -- 公布使用
         * supplierName : 供应商名称 -- 公布使用
         * supplierAbbreviation : 供应商简称  -- 公布使用
         */

        private String supplierId;
        /**
         * The supplier's name and abbreviation are independent strings alongside supplierId, and
         * nothing here keeps the three consistent.
         */
        private String supplierName;
        private String supplierAbbreviation;

        /**
         * width : 2
         * widthRequirement : 2
         * grams : 2
         */

        private String width;
        /**
         * The required width is kept apart from width so the two can be compared. As strings,
         * "10".compareTo("9") is negative, so parse both before comparing them numerically.
         */
        private String widthRequirement;
        private String grams;
        /**
         * vatNo : 2
         * batchNo : 3
         */

        private String vatNo;
        /**
         * vatNo and batchNo are separate from vatNumber, and no accessor copies a value between
         * them.
         */
        private String batchNo;

        public String getSalesmanName() {
            return salesmanName;
        }

        public void setSalesmanName(String salesmanName) {
            this.salesmanName = salesmanName;
        }

        public String getSalesmanId() {
            return salesmanId;
        }

        public void setSalesmanId(String salesmanId) {
            this.salesmanId = salesmanId;
        }

        public String getMaterialType() {
            return materialType;
        }

        public void setMaterialType(String materialType) {
            this.materialType = materialType;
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

        public String getColorNo() {
            return colorNo;
        }

        public void setColorNo(String colorNo) {
            this.colorNo = colorNo;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public String getPrintNo() {
            return printNo;
        }

        public void setPrintNo(String printNo) {
            this.printNo = printNo;
        }

        public String getAddSoft() {
            return addSoft;
        }

        public void setAddSoft(String addSoft) {
            this.addSoft = addSoft;
        }

        public String getAfterProcess() {
            return afterProcess;
        }

        public void setAfterProcess(String afterProcess) {
            this.afterProcess = afterProcess;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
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

        /**
         * Returns the unit code that gives kgMeter and kgMeterShow their meaning; null leaves
         * those quantities without a unit.
         */
        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getStockType() {
            return stockType;
        }

        public void setStockType(String stockType) {
            this.stockType = stockType;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getFactoryId() {
            return factoryId;
        }

        public void setFactoryId(String factoryId) {
            this.factoryId = factoryId;
        }

        public String getFactoryAbbreviation() {
            return factoryAbbreviation;
        }

        public void setFactoryAbbreviation(String factoryAbbreviation) {
            this.factoryAbbreviation = factoryAbbreviation;
        }

        public String getFactoryStockId() {
            return factoryStockId;
        }

        public void setFactoryStockId(String factoryStockId) {
            this.factoryStockId = factoryStockId;
        }

        public String getVatNumberShow() {
            return vatNumberShow;
        }

        public void setVatNumberShow(String vatNumberShow) {
            this.vatNumberShow = vatNumberShow;
        }

        public String getVolumeShow() {
            return volumeShow;
        }

        public void setVolumeShow(String volumeShow) {
            this.volumeShow = volumeShow;
        }

        public String getKgMeterShow() {
            return kgMeterShow;
        }

        public void setKgMeterShow(String kgMeterShow) {
            this.kgMeterShow = kgMeterShow;
        }

        public String getGreyCloth() {
            return greyCloth;
        }

        public void setGreyCloth(String greyCloth) {
            this.greyCloth = greyCloth;
        }

        public String getGreyClothNo() {
            return greyClothNo;
        }

        public void setGreyClothNo(String greyClothNo) {
            this.greyClothNo = greyClothNo;
        }

        public String getKind() {
            return kind;
        }

        public void setKind(String kind) {
            this.kind = kind;
        }

        public String getClothKind() {
            return clothKind;
        }

        public void setClothKind(String clothKind) {
            this.clothKind = clothKind;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getSupplierId() {
            return supplierId;
        }

        public void setSupplierId(String supplierId) {
            this.supplierId = supplierId;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }

        public String getSupplierAbbreviation() {
            return supplierAbbreviation;
        }

        public void setSupplierAbbreviation(String supplierAbbreviation) {
            this.supplierAbbreviation = supplierAbbreviation;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getWidthRequirement() {
            return widthRequirement;
        }

        public void setWidthRequirement(String widthRequirement) {
            this.widthRequirement = widthRequirement;
        }

        public String getGrams() {
            return grams;
        }

        public void setGrams(String grams) {
            this.grams = grams;
        }

        public String getVatNo() {
            return vatNo;
        }

        public void setVatNo(String vatNo) {
            this.vatNo = vatNo;
        }

        public String getBatchNo() {
            return batchNo;
        }

        public void setBatchNo(String batchNo) {
            this.batchNo = batchNo;
        }
    }
}
