/*
 * Holds one follow-up record as a plain mutable data holder: an outer object carries two image
 * strings and one nested ResultBean, and the ResultBean carries the record's own fields. Nothing
 * is computed here, so every getter returns exactly the value last passed to its setter, or the
 * Java default if no setter has run. Reference fields start as null, while the int and long fields
 * start at zero. No method depends on another, so setters can be called in any order and any
 * subset of them can be left uncalled.
 */
package com.talvanix.superfollower.bean;

/**
 * 简单跟单
 */

public class EasyFollowUpBean {

    /**
     * The single nested record stays null until setResult is called, so a caller chaining
     * getResult().getOrderId() must check for null first.
     */
    private ResultBean result;
    /**
     * The two image fields are independent plain strings; nothing in this class checks their
     * format or emptiness, and either may be null.
     */
    private String trackimageurl;
    private String thumbnailimage;

    /**
     * Returns the same ResultBean instance that was stored, not a copy, so changes made through it
     * are seen by every other holder of this bean.
     */
    public ResultBean getResult() {
        return result;
    }

    /**
     * Replaces the whole nested record at once; passing null clears it, and later reads through
     * getResult then return null.
     */
    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Returns the stored string as is; an unset value is null, which is different from an empty
     * string that was explicitly set.
     */
    public String getTrackimageurl() {
        return trackimageurl;
    }

    public void setTrackimageurl(String trackimageurl) {
        this.trackimageurl = trackimageurl;
    }

    public String getThumbnailimage() {
        return thumbnailimage;
    }

    public void setThumbnailimage(String thumbnailimage) {
        this.thumbnailimage = thumbnailimage;
    }

    /**
     * Static nested class, so instances can be created without an EasyFollowUpBean; it has only
     * the implicit no-arg constructor and holds no reference back to an outer object.
     */
    public static class ResultBean {

        /**
         * Only a few fields have concrete types: identifiers and text are String, createTime is
         * long, and operatorId, techId and processId are int. Every other field is declared
         * Object, so any value type can be stored, and a reader must check the type and cast at
         * run time.
         */
        private String orderId;
        private String no;
        private String name;
        private String title;
        /**
         * Being Object-typed, getMaterial returns whatever was set, possibly null, and a cast to
         * the wrong type fails only at the caller's cast with a ClassCastException, never inside
         * this class.
         */
        private Object material;
        private Object materialName;
        private Object level;
        private Object volume;
        private Object kgMeter;
        private Object unit;
        private Object zaPrice;
        private Object discountPrice;
        private Object vatNumber;
        private Object colorPrintNo;
        private Object colorNo;
        private Object printNo;
        private Object backgroundColor;
        private Object width;
        private Object grams;
        private Object widthRequire;
        /**
         * Held as a single String rather than a collection; this class does no splitting or
         * parsing of it, so any structure inside the text is the caller's concern.
         */
        private String images;
        private String remark;
        /**
         * Primitive long, so an unset createTime reads as 0 rather than null; updateTime, by
         * contrast, is Object and reads as null when unset, so the two time fields need different
         * "missing" checks.
         */
        private long createTime;
        private Object updateTime;
        /**
         * operatorId, techId and processId are primitive int and default to 0; having no null
         * state, a stored 0 and a never-set value look the same to a reader.
         */
        private int operatorId;
        private String operatorName;
        private int techId;
        private int processId;
        /**
         * vatNo sits alongside vatNumber; they are separate fields with separate accessors, and
         * setting one never changes the other.
         */
        private Object vatNo;
        private Object addSoft;
        private Object clothLevel;
        private Object defect;
        private Object shadeBias;
        private Object colorSampleBias;
        private Object patternSimilarity;
        private Object returnPosition;
        private Object size;
        private Object position;
        private Object costUnitPrice;
        private Object factoryUnitPrice;
        private Object shippingUnitPrice;
        /**
         * gram and grams are likewise separate fields; a value set through setGram is not visible
         * through getGrams.
         */
        private Object gram;
        private Object maxWidthInch;
        private Object minWidthInch;
        private Object gramsShowType;
        /**
         * gramsShowType and widthShowType are stored without any link to grams or width; this
         * class never uses them to format or convert those values.
         */
        private Object widthShowType;
        /**
         * The shipping and billing kgMeter and unit fields are independent of kgMeter and unit;
         * none is derived from another here, so a caller must set each one it needs.
         */
        private Object shippingKgMeter;
        private Object billingKgMeter;
        private Object shippingUnit;
        private Object billingUnit;
        private Object supplierId;
        private Object supplierName;
        private Object supplierAbbreviation;
        private Object warehouseName;
        private Object areaName;
        private Object warehouseId;
        private Object areaId;
        private Object shrinkageRate;
        private Object colorFastness;
        private Object orderContractId;
        private String technologyType;
        private Object materialProductName;
        private Object destinationId;
        private Object content;
        /**
         * cardList and stockList are typed Object, not List, so any structure is accepted and
         * callers must cast before iterating.
         */
        private Object cardList;
        private Object stockList;

        /**
         * Accessors for orderId and destinationId come before the others, out of field order;
         * placement has no effect on behavior.
         */
        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        /**
         * Returns the stored Object untouched; no conversion to a number or string is done here.
         */
        public Object getDestinationId() {
            return destinationId;
        }

        public void setDestinationId(Object destinationId) {
            this.destinationId = destinationId;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Object getMaterial() {
            return material;
        }

        public void setMaterial(Object material) {
            this.material = material;
        }

        public Object getMaterialName() {
            return materialName;
        }

        public void setMaterialName(Object materialName) {
            this.materialName = materialName;
        }

        public Object getLevel() {
            return level;
        }

        public void setLevel(Object level) {
            this.level = level;
        }

        public Object getVolume() {
            return volume;
        }

        public void setVolume(Object volume) {
            this.volume = volume;
        }

        public Object getKgMeter() {
            return kgMeter;
        }

        public void setKgMeter(Object kgMeter) {
            this.kgMeter = kgMeter;
        }

        public Object getUnit() {
            return unit;
        }

        public void setUnit(Object unit) {
            this.unit = unit;
        }

        public Object getZaPrice() {
            return zaPrice;
        }

        public void setZaPrice(Object zaPrice) {
            this.zaPrice = zaPrice;
        }

        public Object getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(Object discountPrice) {
            this.discountPrice = discountPrice;
        }

        public Object getVatNumber() {
            return vatNumber;
        }

        public void setVatNumber(Object vatNumber) {
            this.vatNumber = vatNumber;
        }

        public Object getColorPrintNo() {
            return colorPrintNo;
        }

        public void setColorPrintNo(Object colorPrintNo) {
            this.colorPrintNo = colorPrintNo;
        }

        public Object getColorNo() {
            return colorNo;
        }

        public void setColorNo(Object colorNo) {
            this.colorNo = colorNo;
        }

        public Object getPrintNo() {
            return printNo;
        }

        public void setPrintNo(Object printNo) {
            this.printNo = printNo;
        }

        public Object getBackgroundColor() {
            return backgroundColor;
        }

        public void setBackgroundColor(Object backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public Object getWidth() {
            return width;
        }

        public void setWidth(Object width) {
            this.width = width;
        }

        public Object getGrams() {
            return grams;
        }

        public void setGrams(Object grams) {
            this.grams = grams;
        }

        public Object getWidthRequire() {
            return widthRequire;
        }

        public void setWidthRequire(Object widthRequire) {
            this.widthRequire = widthRequire;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Returns the primitive, so a bean whose setter never ran yields 0 here rather than null.
         */
        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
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

        public int getTechId() {
            return techId;
        }

        public void setTechId(int techId) {
            this.techId = techId;
        }

        public int getProcessId() {
            return processId;
        }

        public void setProcessId(int processId) {
            this.processId = processId;
        }

        public Object getVatNo() {
            return vatNo;
        }

        public void setVatNo(Object vatNo) {
            this.vatNo = vatNo;
        }

        public Object getAddSoft() {
            return addSoft;
        }

        public void setAddSoft(Object addSoft) {
            this.addSoft = addSoft;
        }

        public Object getClothLevel() {
            return clothLevel;
        }

        public void setClothLevel(Object clothLevel) {
            this.clothLevel = clothLevel;
        }

        public Object getDefect() {
            return defect;
        }

        public void setDefect(Object defect) {
            this.defect = defect;
        }

        public Object getShadeBias() {
            return shadeBias;
        }

        public void setShadeBias(Object shadeBias) {
            this.shadeBias = shadeBias;
        }

        public Object getColorSampleBias() {
            return colorSampleBias;
        }

        public void setColorSampleBias(Object colorSampleBias) {
            this.colorSampleBias = colorSampleBias;
        }

        public Object getPatternSimilarity() {
            return patternSimilarity;
        }

        public void setPatternSimilarity(Object patternSimilarity) {
            this.patternSimilarity = patternSimilarity;
        }

        public Object getReturnPosition() {
            return returnPosition;
        }

        public void setReturnPosition(Object returnPosition) {
            this.returnPosition = returnPosition;
        }

        public Object getSize() {
            return size;
        }

        public void setSize(Object size) {
            this.size = size;
        }

        public Object getPosition() {
            return position;
        }

        public void setPosition(Object position) {
            this.position = position;
        }

        public Object getCostUnitPrice() {
            return costUnitPrice;
        }

        public void setCostUnitPrice(Object costUnitPrice) {
            this.costUnitPrice = costUnitPrice;
        }

        public Object getFactoryUnitPrice() {
            return factoryUnitPrice;
        }

        public void setFactoryUnitPrice(Object factoryUnitPrice) {
            this.factoryUnitPrice = factoryUnitPrice;
        }

        public Object getShippingUnitPrice() {
            return shippingUnitPrice;
        }

        public void setShippingUnitPrice(Object shippingUnitPrice) {
            this.shippingUnitPrice = shippingUnitPrice;
        }

        public Object getGram() {
            return gram;
        }

        public void setGram(Object gram) {
            this.gram = gram;
        }

        public Object getMaxWidthInch() {
            return maxWidthInch;
        }

        public void setMaxWidthInch(Object maxWidthInch) {
            this.maxWidthInch = maxWidthInch;
        }

        public Object getMinWidthInch() {
            return minWidthInch;
        }

        public void setMinWidthInch(Object minWidthInch) {
            this.minWidthInch = minWidthInch;
        }

        public Object getGramsShowType() {
            return gramsShowType;
        }

        public void setGramsShowType(Object gramsShowType) {
            this.gramsShowType = gramsShowType;
        }

        public Object getWidthShowType() {
            return widthShowType;
        }

        public void setWidthShowType(Object widthShowType) {
            this.widthShowType = widthShowType;
        }

        public Object getShippingKgMeter() {
            return shippingKgMeter;
        }

        public void setShippingKgMeter(Object shippingKgMeter) {
            this.shippingKgMeter = shippingKgMeter;
        }

        public Object getBillingKgMeter() {
            return billingKgMeter;
        }

        public void setBillingKgMeter(Object billingKgMeter) {
            this.billingKgMeter = billingKgMeter;
        }

        public Object getShippingUnit() {
            return shippingUnit;
        }

        public void setShippingUnit(Object shippingUnit) {
            this.shippingUnit = shippingUnit;
        }

        public Object getBillingUnit() {
            return billingUnit;
        }

        public void setBillingUnit(Object billingUnit) {
            this.billingUnit = billingUnit;
        }

        public Object getSupplierId() {
            return supplierId;
        }

        public void setSupplierId(Object supplierId) {
            this.supplierId = supplierId;
        }

        public Object getSupplierName() {
            return supplierName;
        }

        public void setSupplierName(Object supplierName) {
            this.supplierName = supplierName;
        }

        public Object getSupplierAbbreviation() {
            return supplierAbbreviation;
        }

        public void setSupplierAbbreviation(Object supplierAbbreviation) {
            this.supplierAbbreviation = supplierAbbreviation;
        }

        public Object getWarehouseName() {
            return warehouseName;
        }

        public void setWarehouseName(Object warehouseName) {
            this.warehouseName = warehouseName;
        }

        public Object getAreaName() {
            return areaName;
        }

        public void setAreaName(Object areaName) {
            this.areaName = areaName;
        }

        public Object getWarehouseId() {
            return warehouseId;
        }

        public void setWarehouseId(Object warehouseId) {
            this.warehouseId = warehouseId;
        }

        public Object getAreaId() {
            return areaId;
        }

        public void setAreaId(Object areaId) {
            this.areaId = areaId;
        }

        public Object getShrinkageRate() {
            return shrinkageRate;
        }

        public void setShrinkageRate(Object shrinkageRate) {
            this.shrinkageRate = shrinkageRate;
        }

        public Object getColorFastness() {
            return colorFastness;
        }

        public void setColorFastness(Object colorFastness) {
            this.colorFastness = colorFastness;
        }

        public Object getOrderContractId() {
            return orderContractId;
        }

        public void setOrderContractId(Object orderContractId) {
            this.orderContractId = orderContractId;
        }

        /**
         * technologyType is one of the few String-typed fields, so unlike its Object neighbours it
         * can be read without a cast.
         */
        public String getTechnologyType() {
            return technologyType;
        }

        public void setTechnologyType(String technologyType) {
            this.technologyType = technologyType;
        }

        public Object getMaterialProductName() {
            return materialProductName;
        }

        public void setMaterialProductName(Object materialProductName) {
            this.materialProductName = materialProductName;
        }

        public Object getContent() {
            return content;
        }

        public void setContent(Object content) {
            this.content = content;
        }

        public Object getCardList() {
            return cardList;
        }

        public void setCardList(Object cardList) {
            this.cardList = cardList;
        }

        public Object getStockList() {
            return stockList;
        }

        /**
         * Stores the reference as given; nothing here copies it, so later changes to the passed
         * object show through getStockList.
         */
        public void setStockList(Object stockList) {
            this.stockList = stockList;
        }
    }
}
