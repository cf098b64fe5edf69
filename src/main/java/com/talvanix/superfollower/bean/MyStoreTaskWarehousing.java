/*
 * Carries one warehousing record as a plain serializable bean in which every field is text, except
 * one list of detail rows. The fields cover warehouse and area, product, colour and print, cloth
 * measurements, order and contract references, customer and company details, prices and the
 * operator. Callers fill it through setters and read it back through getters. No method computes,
 * validates or converts anything, so every rule about allowed values lives in the code that writes
 * or reads it. toString renders most fields for logging, and a static nested bean models one
 * shipment line with quantities, units and a quality list.
 */
package com.talvanix.superfollower.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no constructor, so the implicit no-argument constructor leaves every field null,
 * including stockDetailList, and a reader must expect null for any value no setter has filled. It
 * implements Serializable without declaring a serialVersionUID, so Java computes one from the
 * class shape. Adding, removing or renaming a field changes that number, and bytes written under
 * an earlier shape then fail to deserialize with InvalidClassException.
 */
public class MyStoreTaskWarehousing implements Serializable{

    /**
     * Warehouse and area are each kept as an id and a name in separate fields; no setter keeps a
     * name in step with its id, so whoever changes one must change the other.
     */
    private String warehouseName;
    private String warehouseId;
    private String areaId;
    private String areaName;
    private String addSoft;
    private String afterProcess;
    private String kind;
    private String materialType;
    private String materialName;
    private String operatorId;
    private String operatorName;
    private String clothKind;
    private String vatNumber;
    private String batchNumber;
    private String clothCategory;
    private String image;
    private String remark;
    private String status;
    private String productName;
    private String technologyId;
    private String orderId;
    private String customerName;
    private String myStockId;
    private String contractNo;
    /**
     * The Show variants are separate strings from the volume and kgMeter fields below; nothing
     * here copies or formats one into the other, so updating a raw quantity leaves its display
     * text unchanged.
     */
    private String kgMeterShow;
    private String volumeShow;
    private String source;
    /**
     * Quantities are held as text rather than numbers, so no range or format is enforced; a value
     * such as "12.5" or an empty string is stored as given and only fails where some caller parses
     * it.
     */
    private String volume;
    private String kgMeter;
    private String greyCloth;
    private String greyClothNo;
    private String grayColor;
    /**
     * Return references are independent of orderId and contractNo; setting one pair does not clear
     * or alter the other.
     */
    private String orderReturnId;
    private String contractReturnNo;
    private String productNo;
    private String factoryId;
    private String yarnSticks;
    /**
     * Flags named whether... are plain Strings, not booleans: the bean accepts any text, so the
     * meaningful values and how null is treated are decided by the code that reads them.
     */
    private String whetherDirectReturn;
    /**
     * Each holds a single String despite the plural names; if several salesmen are packed into
     * one, the separator is a convention of the writer and is neither parsed nor checked here.
     */
    private String salesmanIds;
    private String salesmanNames;
    /**
     * The customer's location, contact and company details are stored as flat text alongside
     * customerId, so they can drift from the customer that id names if either side changes.
     */
    private String customerProvince;
    private String customerArea;
    private String customerCity;
    private String customerId;
    private String customerCompanyName;
    private String customerAddress;
    private String customerPhone;
    private String customerWeChat;
    private String companyName;
    private String companyAbbreviation;
    /**
     * price and costPrice, like unitPrice further down, are unrelated String fields; no method
     * derives one from another, and customerPriceUnit and whetherIncludeTax are stored without
     * being applied to any of them.
     */
    private String price;
    private String costPrice;
    private String customerPriceUnit;
    private String customerCompanyAbbreviation;
    /**
     * equipment is one of four fields left out of toString, together with wareDate, position and
     * whetherAllProduct, so its value never appears in logged output of this bean.
     */
    private String equipment;


    /**
     * Has its own accessor pair near the top of the class. toString prints both this field and
     * vatNumber, so a log shows which of the two a caller filled.
     */
    private String vatNo;//vatNo是缸号   vatNumber是缸次

    private String whetherIncludeTax;
    /**
     * The minimum and maximum widths are independent strings; nothing checks that the minimum is
     * not above the maximum or that either parses as a number.
     */
    private String maxWidthInch;
    private String minWidthInch;
    /**
     * No method here consults gramsShowType or widthShowType; grams, gram and width are returned
     * exactly as set, whatever these hold.
     */
    private String gramsShowType;
    private String widthShowType;
    private String whetherUpdate;
    private String systemOrderId;
    private String widthRequirement;
    private String level;
    /**
     * Stored and returned like any other text, and printed in full by toString.
     */
    private String baseToken;
    private String sourceWay;
    /**
     * wareDate is text, not a date type, so its format is whatever the writer chose; it is also
     * left out of toString.
     */
    private String wareDate;
    private String needleInches;
    private String unit;

    /**
     * colorNo, printNo and colorPrintNo are three separate fields; setting colorNo and printNo
     * does not build colorPrintNo, and setting colorPrintNo fills neither of the others.
     */
    private String colorNo;
    private String printNo;
    private String width;
    private String grams;//克重
    /**
     * gram is a field distinct from grams above; each has its own accessors and both appear in
     * toString, so a caller must fill the one the receiving side reads.
     */
    private String gram;

    private String provider;
    private String stockType;
    private String backgroundColor;
    private String destinationId;
    private String colorPrintNo;
    private String contractProductItemsId;
    /**
     * position is left out of toString, so its value cannot be checked from logs of this object.
     */
    private String position;

    /**
     * The only non-String field of the outer bean. It starts null, and two accessor pairs,
     * getStockDetailList/setStockDetailList and getList/setList, read and write this same
     * reference.
     */
    private List<WarehousingInfo> stockDetailList;

    private String whetherQuality;
    /**
     * whetherAllProduct is the fourth field missing from toString.
     */
    private String whetherAllProduct;
    /**
     * stockLevel and level are separate fields; neither setter touches the other.
     */
    private String stockLevel;
    private String companyId;
    private String unitPrice;


    /**
     * vatNo's accessors sit before toString, apart from the other pairs; their position in the
     * file has no effect on behaviour.
     */
    public String getVatNo() {
        return vatNo;
    }

    public void setVatNo(String vatNo) {
        this.vatNo = vatNo;
    }

    @Override
    public String toString() {
        // Builds the text by plain concatenation, in a fixed order that differs from the order of
        // declaration. A null String field prints as 'null' inside quotes, the same as the literal
        // text "null", so the two cannot be told apart in a log. For example, a null orderReturnId
        // and a contractReturnNo of "R7" start the output as
        // MyStoreTaskWarehousing{orderReturnId='null', contractReturnNo='R7', and so on.
        // stockDetailList is printed unquoted through the list's own toString, or as null.
        return "MyStoreTaskWarehousing{" +
                "orderReturnId='" + orderReturnId + '\'' +
                ", contractReturnNo='" + contractReturnNo + '\'' +
                ", greyCloth='" + greyCloth + '\'' +
                ", whetherUpdate='" + whetherUpdate + '\'' +
                ", greyClothNo='" + greyClothNo + '\'' +
                ", grayColor='" + grayColor + '\'' +
                ", myStockId='" + myStockId + '\'' +
                ", systemOrderId='" + systemOrderId + '\'' +
                ", contractNo='" + contractNo + '\'' +
                ", kgMeterShow='" + kgMeterShow + '\'' +
                ", volumeShow='" + volumeShow + '\'' +
                ", baseToken='" + baseToken + '\'' +
                ", contractProductItemsId='" + contractProductItemsId + '\'' +
                ", factoryId='" + factoryId + '\'' +
                ", orderId='" + orderId + '\'' +
                ", colorPrintNo='" + colorPrintNo + '\'' +
                ", destinationId='" + destinationId + '\'' +
                ", volume='" + volume + '\'' +
                ", kgMeter='" + kgMeter + '\'' +
                ", source='" + source + '\'' +
                ", warehouseId='" + warehouseId + '\'' +
                ", warehouseName='" + warehouseName + '\'' +
                ", areaId='" + areaId + '\'' +
                ", whetherQuality='" + whetherQuality + '\'' +
                ", areaName='" + areaName + '\'' +
                ", technologyId='" + technologyId + '\'' +
                ", stockType='" + stockType + '\'' +
                ", level='" + level + '\'' +
                ", stockLevel='" + stockLevel + '\'' +
                ", kind='" + kind + '\'' +
                ", companyId='" + companyId + '\'' +
                ", productNo='" + productNo + '\'' +
                ", productName='" + productName + '\'' +
                ", colorNo='" + colorNo + '\'' +
                ", backgroundColor='" + backgroundColor + '\'' +
                ", printNo='" + printNo + '\'' +
                ", addSoft='" + addSoft + '\'' +
                ", afterProcess='" + afterProcess + '\'' +
                ", materialType='" + materialType + '\'' +
                ", materialName='" + materialName + '\'' +
                ", operatorId='" + operatorId + '\'' +
                ", operatorName='" + operatorName + '\'' +
                ", sourceWay='" + sourceWay + '\'' +
                ", clothKind='" + clothKind + '\'' +
                ", batchNumber='" + batchNumber + '\'' +
                ", vatNumber='" + vatNumber + '\'' +
                ", vatNo='" + vatNo + '\'' +
                ", clothCategory='" + clothCategory + '\'' +
                ", provider='" + provider + '\'' +
                ", image='" + image + '\'' +
                ", remark='" + remark + '\'' +
                ", status='" + status + '\'' +
                ", unit='" + unit + '\'' +
                ", width='" + width + '\'' +
                ", widthRequirement='" + widthRequirement + '\'' +
                ", grams='" + grams + '\'' +
                ", gram='" + gram + '\'' +
                ", maxWidthInch='" + maxWidthInch + '\'' +
                ", minWidthInch='" + minWidthInch + '\'' +
                ", gramsShowType='" + gramsShowType + '\'' +
                ", widthShowType='" + widthShowType + '\'' +
                ", needleInches='" + needleInches + '\'' +
                ", yarnSticks='" + yarnSticks + '\'' +
                ", price='" + price + '\'' +
                ", stockDetailList=" + stockDetailList +
                ", whetherDirectReturn='" + whetherDirectReturn + '\'' +
                ", salesmanIds='" + salesmanIds + '\'' +
                ", salesmanNames='" + salesmanNames + '\'' +
                ", customerProvince='" + customerProvince + '\'' +
                ", customerArea='" + customerArea + '\'' +
                ", customerCity='" + customerCity + '\'' +
                ", customerId='" + customerId + '\'' +
                ", customerCompanyName='" + customerCompanyName + '\'' +
                ", customerCompanyAbbreviation='" + customerCompanyAbbreviation + '\'' +
                ", customerName='" + customerName + '\'' +
                ", customerAddress='" + customerAddress + '\'' +
                ", customerPhone='" + customerPhone + '\'' +
                ", customerWeChat='" + customerWeChat + '\'' +
                ", unitPrice='" + unitPrice + '\'' +
                ", costPrice='" + costPrice + '\'' +
                ", companyName='" + companyName + '\'' +
                ", companyAbbreviation='" + companyAbbreviation + '\'' +
                ", whetherIncludeTax='" + whetherIncludeTax + '\'' +
                ", customerPriceUnit='" + customerPriceUnit + '\'' +
                '}';
    }

    /**
     * From here the accessor pairs follow no set order, and some getters are separated from their
     * setters by another pair, as with gram, width and stockLevel. Each getter returns its field
     * and each setter stores its argument without any check.
     */
    public String getWhetherDirectReturn() {
        return whetherDirectReturn;
    }

    public void setWhetherDirectReturn(String whetherDirectReturn) {
        this.whetherDirectReturn = whetherDirectReturn;
    }

    public String getWhetherAllProduct() {
        return whetherAllProduct;
    }

    public void setWhetherAllProduct(String whetherAllProduct) {
        this.whetherAllProduct = whetherAllProduct;
    }

    public String getCustomerCompanyAbbreviation() {
        return customerCompanyAbbreviation;
    }

    public void setCustomerCompanyAbbreviation(String customerCompanyAbbreviation) {
        this.customerCompanyAbbreviation = customerCompanyAbbreviation;
    }

    public String getEquipment() {
        return equipment;
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    public String getOrderReturnId() {
        return orderReturnId;
    }

    public void setOrderReturnId(String orderReturnId) {
        this.orderReturnId = orderReturnId;
    }

    public String getContractReturnNo() {
        return contractReturnNo;
    }

    public void setContractReturnNo(String contractReturnNo) {
        this.contractReturnNo = contractReturnNo;
    }

    public String getSalesmanIds() {
        return salesmanIds;
    }

    public void setSalesmanIds(String salesmanIds) {
        this.salesmanIds = salesmanIds;
    }

    public String getSalesmanNames() {
        return salesmanNames;
    }

    public void setSalesmanNames(String salesmanNames) {
        this.salesmanNames = salesmanNames;
    }

    public String getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getCustomerProvince() {
        return customerProvince;
    }

    public void setCustomerProvince(String customerProvince) {
        this.customerProvince = customerProvince;
    }

    public String getCustomerArea() {
        return customerArea;
    }

    public void setCustomerArea(String customerArea) {
        this.customerArea = customerArea;
    }

    public String getCustomerCity() {
        return customerCity;
    }

    public void setCustomerCity(String customerCity) {
        this.customerCity = customerCity;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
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

    public String getWareDate() {
        return wareDate;
    }

    public void setWareDate(String wareDate) {
        this.wareDate = wareDate;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public String getCustomerWeChat() {
        return customerWeChat;
    }

    public void setCustomerWeChat(String customerWeChat) {
        this.customerWeChat = customerWeChat;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyAbbreviation() {
        return companyAbbreviation;
    }

    public void setCompanyAbbreviation(String companyAbbreviation) {
        this.companyAbbreviation = companyAbbreviation;
    }

    public String getWhetherIncludeTax() {
        return whetherIncludeTax;
    }

    public void setWhetherIncludeTax(String whetherIncludeTax) {
        this.whetherIncludeTax = whetherIncludeTax;
    }

    public String getCustomerPriceUnit() {
        return customerPriceUnit;
    }

    public void setCustomerPriceUnit(String customerPriceUnit) {
        this.customerPriceUnit = customerPriceUnit;
    }

    /**
     * getGram and setGram are split by the warehouseName pair; both act only on gram, never on
     * grams.
     */
    public String getGram() {
        return gram;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public void setGram(String gram) {
        this.gram = gram;
    }

    public String getMaxWidthInch() {
        return maxWidthInch;
    }

    public void setMaxWidthInch(String maxWidthInch) {
        this.maxWidthInch = maxWidthInch;
    }

    public String getMinWidthInch() {
        return minWidthInch;
    }

    public void setMinWidthInch(String minWidthInch) {
        this.minWidthInch = minWidthInch;
    }

    public String getGramsShowType() {
        return gramsShowType;
    }

    public void setGramsShowType(String gramsShowType) {
        this.gramsShowType = gramsShowType;
    }

    public String getWidthShowType() {
        return widthShowType;
    }

    public void setWidthShowType(String widthShowType) {
        this.widthShowType = widthShowType;
    }

    public String getWhetherUpdate() {
        return whetherUpdate;
    }

    public void setWhetherUpdate(String whetherUpdate) {
        this.whetherUpdate = whetherUpdate;
    }

    public String getSystemOrderId() {
        return systemOrderId;
    }

    public void setSystemOrderId(String systemOrderId) {
        this.systemOrderId = systemOrderId;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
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

    public String getMyStockId() {
        return myStockId;
    }

    public void setMyStockId(String myStockId) {
        this.myStockId = myStockId;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getKgMeterShow() {
        return kgMeterShow;
    }

    public void setKgMeterShow(String kgMeterShow) {
        this.kgMeterShow = kgMeterShow;
    }

    public String getVolumeShow() {
        return volumeShow;
    }

    public void setVolumeShow(String volumeShow) {
        this.volumeShow = volumeShow;
    }

    public String getGrayColor() {
        return grayColor;
    }

    public void setGrayColor(String grayColor) {
        this.grayColor = grayColor;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getKgMeter() {
        return kgMeter;
    }

    public void setKgMeter(String kgMeter) {
        this.kgMeter = kgMeter;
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

    /**
     * Returns the stored list itself, not a copy, so adding or removing rows through the result
     * changes this bean's detail list; it returns null until a list is set.
     */
    public List<WarehousingInfo> getStockDetailList() {
        return stockDetailList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through this bean; passing null clears it.
     */
    public void setStockDetailList(List<WarehousingInfo> stockDetailList) {
        this.stockDetailList = stockDetailList;
    }

    public String getBaseToken() {
        return baseToken;
    }

    public void setBaseToken(String baseToken) {
        this.baseToken = baseToken;
    }

    public String getTechnologyId() {
        return technologyId;
    }

    public void setTechnologyId(String technologyId) {
        this.technologyId = technologyId;
    }

    public String getStockType() {
        return stockType;
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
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

    public String getMaterialType() {
        return materialType;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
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

    public String getSourceWay() {
        return sourceWay;
    }

    public void setSourceWay(String sourceWay) {
        this.sourceWay = sourceWay;
    }

    public String getClothKind() {
        return clothKind;
    }

    public void setClothKind(String clothKind) {
        this.clothKind = clothKind;
    }

    public String getBatchNumber() {
        return batchNumber;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public String getVatNumber() {
        return vatNumber;
    }

    public void setVatNumber(String vatNumber) {
        this.vatNumber = vatNumber;
    }

    public String getClothCategory() {
        return clothCategory;
    }

    public void setClothCategory(String clothCategory) {
        this.clothCategory = clothCategory;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public String getWidth() {
        return width;
    }

    public String getWhetherQuality() {
        return whetherQuality;
    }

    public void setWhetherQuality(String whetherQuality) {
        this.whetherQuality = whetherQuality;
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

    public String getNeedleInches() {
        return needleInches;
    }

    public void setNeedleInches(String needleInches) {
        this.needleInches = needleInches;
    }

    public String getYarnSticks() {
        return yarnSticks;
    }

    public void setYarnSticks(String yarnSticks) {
        this.yarnSticks = yarnSticks;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }


    /**
     * Alias of getStockDetailList over the same field. A mapper that binds through getters and
     * setters can see both a list property and a stockDetailList property, while one that reads
     * fields sees only stockDetailList; renaming either pair changes what such tools expose.
     */
    public List<WarehousingInfo> getList() {
        return stockDetailList;
    }

    /**
     * Writes the same reference as setStockDetailList, so whichever of the two setters runs last
     * wins.
     */
    public void setList(List<WarehousingInfo> list) {
        this.stockDetailList = list;
    }

    public String getColorPrintNo() {
        return colorPrintNo;
    }

    public void setColorPrintNo(String colorPrintNo) {
        this.colorPrintNo = colorPrintNo;
    }

    public String getDestinationId() {
        return destinationId;
    }

    public void setDestinationId(String destinationId) {
        this.destinationId = destinationId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getContractProductItemsId() {
        return contractProductItemsId;
    }

    public void setContractProductItemsId(String contractProductItemsId) {
        this.contractProductItemsId = contractProductItemsId;
    }

    /**
     * getStockLevel and setStockLevel are split by the position pair; both act on stockLevel only.
     */
    public String getStockLevel() {
        return stockLevel;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setStockLevel(String stockLevel) {
        this.stockLevel = stockLevel;
    }

    /**
     * A static nested bean, so it can be created without an outer instance, as new
     * MyStoreTaskWarehousing.SeaShipmentListBean(). Unlike the outer class it does not implement
     * Serializable, and no field of the outer class refers to it. It holds one shipment line's
     * label, quantities with their units, a selection flag and a quality list.
     */
    public static class SeaShipmentListBean {
        private String labelLogNo;
        private String billingUnit;
        /**
         * volume and kgMeter here are separate from the outer class's fields of the same names;
         * writing one never touches the other.
         */
        private String volume;
        private String kgMeter;
        private String whetherSelect;
        /**
         * Starts null; getQualityList returns this reference and setQualityList stores it as
         * given, with no copy.
         */
        private List<QualityBean> qualityList;

        public String getLabelLogNo() {
            return labelLogNo;
        }

        public void setLabelLogNo(String labelLogNo) {
            this.labelLogNo = labelLogNo;
        }

        /**
         * Reads billingKgMeter, which is declared further down; Java resolves fields across the
         * whole class body, so the order of declarations here does not matter.
         */
        public String getBillingKgMeter() {
            return billingKgMeter;
        }

        public List<QualityBean> getQualityList() {
            return qualityList;
        }

        public void setQualityList(List<QualityBean> qualityList) {
            this.qualityList = qualityList;
        }


        public void setBillingKgMeter(String billingKgMeter) {
            this.billingKgMeter = billingKgMeter;
        }

        /**
         * Declared between the accessors rather than with the other fields. It matches billingUnit
         * by name, the same pattern as equalKgMeter with equalUnit and shipmentKgMeter with
         * shipmentUnit.
         */
        private String billingKgMeter;

        public String getBillingUnit() {
            return billingUnit;
        }

        public void setBillingUnit(String billingUnit) {
            this.billingUnit = billingUnit;
        }

        /**
         * The equal and shipment quantity and unit fields are stored only. Nothing converts
         * between the billing, equal, shipment and plain kgMeter values, so keeping them
         * consistent is up to the caller.
         */
        private String equalUnit;
        private String equalKgMeter;

        public String getEqualKgMeter() {
            return equalKgMeter;
        }

        public void setEqualKgMeter(String equalKgMeter) {
            this.equalKgMeter = equalKgMeter;
        }

        public String getEqualUnit() {
            return equalUnit;
        }

        public void setEqualUnit(String equalUnit) {
            this.equalUnit = equalUnit;
        }

        public String getKgMeter() {
            return kgMeter;
        }

        public void setKgMeter(String kgMeter) {
            this.kgMeter = kgMeter;
        }

        /**
         * Like every field in this nested bean except qualityList, unit is a String that stays
         * null until set; it is separate from the outer class's unit.
         */
        private String unit;
        private String shipmentKgMeter;


        private String shipmentUnit;

        public String getShipmentKgMeter() {
            return shipmentKgMeter;
        }

        public void setShipmentKgMeter(String shipmentKgMeter) {
            this.shipmentKgMeter = shipmentKgMeter;
        }

        public String getShipmentUnit() {
            return shipmentUnit;
        }

        public void setShipmentUnit(String shipmentUnit) {
            this.shipmentUnit = shipmentUnit;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        /**
         * whetherSelect is text rather than a boolean, so any selection logic must agree on its
         * values outside this class.
         */
        public String getWhetherSelect() {
            return whetherSelect;
        }

        public void setWhetherSelect(String whetherSelect) {
            this.whetherSelect = whetherSelect;
        }
    }
}
