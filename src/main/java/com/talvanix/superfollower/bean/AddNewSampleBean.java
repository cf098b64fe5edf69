/*
 * Carries one fabric sample's attributes behind plain getters and setters that do no validation,
 * parsing or defaulting beyond Java's own null and zero. Every field is a String except the int
 * imageCount and five lists of nested beans. Numbers such as price, grams and the widths are
 * therefore kept and returned as text, and any arithmetic or comparison is left to callers. Each
 * accessor reads or replaces exactly one field, so no call order matters, and toString reports
 * only a subset of the fields.
 */
package com.talvanix.superfollower.bean;

import com.talvanix.superfollower.minterface.SampleBlueToothPrintable;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class's structure. Adding,
 * removing or retyping members changes it, and instances serialized before such a change then fail
 * to deserialize with InvalidClassException.
 */
public class AddNewSampleBean implements Serializable, SampleBlueToothPrintable {
    private String technologyImage;//            技术跟版图片
    private String internalImage;//            内部图片
    private String hideRemark;//             隐藏的备注
    /**
     * Primitive int, so it reads 0 until set, unlike the other fields, which all start as null. An
     * unset count cannot be told apart from a real zero.
     */
    private int imageCount;


    private String addSoft;

    private String baseToken;//            token
    private String classification;
    private String clothKind;//              胚布品种
    private String colorNo;//               色号
    private String companyId;//             公司id
    private String gauzeDensity;//             纱布密度（经纬）
    private String operatingUserId;//          操作人Id
    private String overtRemark;//               公开的备注
    private String printNo;//                印花编号
    private String productName;//                成品名称
    private String productNo;//                货号
    private String sampleId;//              样本id
    private String shrinkage;//               缩小率
    private String specification;//                 规格
    private String technology;//                 技术要求
    private String yarnSticks;//                 纱支
    /**
     * maxWidthInch, minWidthInch and widthInch are separate from width and widthRequirement. No
     * setter copies or converts between them, nothing keeps the minimum at or below the maximum,
     * and none of the three is printed by toString.
     */
    private String maxWidthInch;
    private String minWidthInch;
    private String samplePosition;
    private String widthInch;

    public String getWidthInch() {
        return widthInch;
    }

    public void setWidthInch(String widthInch) {
        this.widthInch = widthInch;
    }

    public String getSamplePosition() {
        return samplePosition;
    }

    public void setSamplePosition(String samplePosition) {
        this.samplePosition = samplePosition;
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

    /**
     * Stored exactly as given; nothing in this class builds or checks it, and toString leaves it
     * out.
     */
    private String qrContentStr;//二维码内容

    private String backgroundColor;//        背景颜色
    private String grayColor;//        灰布颜色
    private String grayNo;//        灰布灰号
    private String ingredient;//        成分要求
    /**
     * The show and volume-show fields are independent strings, and sumVolumeShow is not computed
     * from the meter, kg or maShow values. Whoever sets them must keep any total consistent.
     */
    private String meterShow;//        米数显示
    private String kgShow;//        斤数显示
    private String kgVolumeShow;//        斤数,到达体积
    private String meterVolumeShow;//        米数,到达体积
    private String maShow;//        码数显示
    private String maVolumeShow;//        码数,到达体积
    private String sumVolumeShow;//        总数显示
    private String level;//           级别（等级）
    /**
     * price and whetherIncludeTax stand apart from the per-currency sampleRmbPrice and
     * sampleDollarPrice pairs declared further down. No accessor derives one from another.
     */
    private String price;//         价格
    private String unit;//         单位
    private String twist;//          捻度
    private String whetherIncludeTax;//         是否含税
    private String width;//                    门幅
    private String widthRequirement;//                  门幅要求
    private String materialType;//              面料种类
    private String kind;//              品种
    /**
     * Distinct from the gram field declared further down. getGrams/setGrams touch only grams,
     * getGram/setGram touch only gram, and only grams appears in toString.
     */
    private String grams;//              g(重量)
    private String afterProcess;// 后加工
    private String edgeType;// 边型
    /**
     * Text rather than a boolean, so callers compare strings. It is not derived from status.
     */
    private String whetherComplete;// 是否完成
    /**
     * Kept as text and separate from createTime; no accessor fills one from the other.
     */
    private String sampleCreatTime;// 创建样本的时间


    public String getSampleCreatTime() {
        return sampleCreatTime;
    }

    public void setSampleCreatTime(String sampleCreatTime) {
        this.sampleCreatTime = sampleCreatTime;
    }

    public String getWhetherComplete() {
        return whetherComplete;
    }

    public void setWhetherComplete(String whetherComplete) {
        this.whetherComplete = whetherComplete;
    }

    public String getEdgeType() {
        return edgeType;
    }

    public void setEdgeType(String edgeType) {
        this.edgeType = edgeType;
    }

    public String getAfterProcess() {
        return afterProcess;
    }

    public void setAfterProcess(String afterProcess) {
        this.afterProcess = afterProcess;
    }

    /**
     * Lists are held by reference: each setter stores the caller's list and each getter returns
     * that same object. Changing the list outside therefore changes this bean, and a list never
     * set reads as null rather than empty.
     */
    private List<SupplierListBean> supplierList;

    /**
     * Reads the gram field declared further down. A method body may use a field declared later in
     * the class, so declaration order here has no effect.
     */
    public String getGram() {
        return gram;
    }

    private String needleInches;//                 针寸
    private String sampleDollarPrice;//                 美元价格
    /**
     * Tax flag for the dollar price, kept as a String like its RMB twin. No check limits which
     * values it may hold.
     */
    private String sampleDollarPriceWhetherIncludeTax;
    private String sampleRmbPrice;//                 人民币价格
    private String sampleRmbPriceWhetherIncludeTax;
    /**
     * Holds extra price entries apart from price and the two currency prices; nothing sums them or
     * checks them against those fields.
     */
    private List<SampleRemarkPriceListBean> sampleRemarkPriceList;

    public List<SampleRemarkPriceListBean> getSampleRemarkPriceList() {
        return sampleRemarkPriceList;
    }

    public void setSampleRemarkPriceList(List<SampleRemarkPriceListBean> sampleRemarkPriceList) {
        this.sampleRemarkPriceList = sampleRemarkPriceList;
    }

    public void setGram(String gram) {
        this.gram = gram;
    }

    private String gram;
    /**
     * None of status, picId, supplierLabelAll, qiNiuAddress or stockList is printed by toString,
     * and none has its values checked here.
     */
    private String status;
    private String picId;
    private String supplierLabelAll;
    private String qiNiuAddress;
    private List<ProductItemListBean> stockList;


    /**
     * firstColorPrintImage and colorPrintNoImage are single strings held apart from
     * colorPrintImageList. Setting the list does not fill them, and setting them does not change
     * the list.
     */
    public String getFirstColorPrintImage() {
        return firstColorPrintImage;
    }

    public void setFirstColorPrintImage(String firstColorPrintImage) {
        this.firstColorPrintImage = firstColorPrintImage;
    }

    public String getColorPrintNoImage() {
        return colorPrintNoImage;
    }

    public void setColorPrintNoImage(String colorPrintNoImage) {
        this.colorPrintNoImage = colorPrintNoImage;
    }

    private String firstColorPrintImage;
    private String colorPrintNoImage;


    public String getSupplierLabelAll() {
        return supplierLabelAll;
    }

    public void setSupplierLabelAll(String supplierLabelAll) {
        this.supplierLabelAll = supplierLabelAll;
    }

    public String getQrContentStr() {
        return qrContentStr;
    }

    public void setQrContentStr(String qrContentStr) {
        this.qrContentStr = qrContentStr;
    }

    public String getSampleType() {
        return sampleType;
    }

    public void setSampleType(String sampleType) {
        this.sampleType = sampleType;
    }

    private String sampleType;//                样本类型

    public String getGramsShowType() {
        return gramsShowType;
    }

    /**
     * Stored beside grams and width, but this class never consults either type: getGrams and
     * getWidth return their values exactly as set.
     */
    private String gramsShowType;//               g(重量)显示类型
    private String widthShowType;//               门幅显示类型

    public void setGramsShowType(String gramsShowType) {
        this.gramsShowType = gramsShowType;
    }

    public String getWidthShowType() {
        return widthShowType;
    }

    public void setWidthShowType(String widthShowType) {
        this.widthShowType = widthShowType;
    }

    public String getTechnologyImage() {
        return technologyImage;
    }

    public void setTechnologyImage(String technologyImage) {
        this.technologyImage = technologyImage;
    }

    public String getAddSoft() {
        return addSoft;
    }

    public void setAddSoft(String addSoft) {
        this.addSoft = addSoft;
    }
    private String createTime;//                创建时间


    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Not tied to the image fields or to colorPrintImageList; it is not recounted when those
     * change.
     */
    public int getImageCount() {
        return imageCount;
    }

    /**
     * Accepts any int, including negatives; nothing bounds it.
     */
    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public String getBaseToken() {
        return baseToken;
    }

    public void setBaseToken(String baseToken) {
        this.baseToken = baseToken;
    }

    public String getClassification() {
        return classification;
    }

    public void setClassification(String classification) {
        this.classification = classification;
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

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getGauzeDensity() {
        return gauzeDensity;
    }

    public void setGauzeDensity(String gauzeDensity) {
        this.gauzeDensity = gauzeDensity;
    }

    public String getGrams() {
        return grams;
    }

    public void setGrams(String grams) {
        this.grams = grams;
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

    public String getHideRemark() {
        return hideRemark;
    }

    public void setHideRemark(String hideRemark) {
        this.hideRemark = hideRemark;
    }

    public String getIngredient() {
        return ingredient;
    }

    public void setIngredient(String ingredient) {
        this.ingredient = ingredient;
    }

    public String getInternalImage() {
        return internalImage;
    }

    public void setInternalImage(String internalImage) {
        this.internalImage = internalImage;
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

    public String getNeedleInches() {
        return needleInches;
    }

    public void setNeedleInches(String needleInches) {
        this.needleInches = needleInches;
    }

    public String getOperatingUserId() {
        return operatingUserId;
    }

    public void setOperatingUserId(String operatingUserId) {
        this.operatingUserId = operatingUserId;
    }

    public String getOvertRemark() {
        return overtRemark;
    }

    public void setOvertRemark(String overtRemark) {
        this.overtRemark = overtRemark;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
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

    public String getSampleId() {
        return sampleId;
    }

    public void setSampleId(String sampleId) {
        this.sampleId = sampleId;
    }

    public String getShrinkage() {
        return shrinkage;
    }

    public void setShrinkage(String shrinkage) {
        this.shrinkage = shrinkage;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getTechnology() {
        return technology;
    }

    public void setTechnology(String technology) {
        this.technology = technology;
    }

    public String getTwist() {
        return twist;
    }

    public void setTwist(String twist) {
        this.twist = twist;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getWhetherIncludeTax() {
        return whetherIncludeTax;
    }

    public void setWhetherIncludeTax(String whetherIncludeTax) {
        this.whetherIncludeTax = whetherIncludeTax;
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

    public String getYarnSticks() {
        return yarnSticks;
    }

    public void setYarnSticks(String yarnSticks) {
        this.yarnSticks = yarnSticks;
    }

    /**
     * These three lists, with supplierList, are the only lists toString prints;
     * sampleRemarkPriceList and stockList are left out.
     */
    private List<ColorPrintImageListBean> colorPrintImageList;
    private List<FactoryListBean> factoryList;

    public List<ColorPrintImageListBean> getColorPrintImageList() {
        return colorPrintImageList;
    }

    public void setColorPrintImageList(List<ColorPrintImageListBean> colorPrintImageList) {
        this.colorPrintImageList = colorPrintImageList;
    }

    public List<FactoryListBean> getFactoryList() {
        return factoryList;
    }

    public void setFactoryList(List<FactoryListBean> factoryList) {
        this.factoryList = factoryList;
    }

    public List<SupplierListBean> getSupplierList() {
        return supplierList;
    }

    public String getSampleRmbPriceWhetherIncludeTax() {
        return sampleRmbPriceWhetherIncludeTax;
    }

    public void setSampleRmbPriceWhetherIncludeTax(String sampleRmbPriceWhetherIncludeTax) {
        this.sampleRmbPriceWhetherIncludeTax = sampleRmbPriceWhetherIncludeTax;
    }

    public String getSampleRmbPrice() {
        return sampleRmbPrice;
    }

    public void setSampleRmbPrice(String sampleRmbPrice) {
        this.sampleRmbPrice = sampleRmbPrice;
    }

    public String getSampleDollarPriceWhetherIncludeTax() {
        return sampleDollarPriceWhetherIncludeTax;
    }

    public void setSampleDollarPriceWhetherIncludeTax(String sampleDollarPriceWhetherIncludeTax) {
        this.sampleDollarPriceWhetherIncludeTax = sampleDollarPriceWhetherIncludeTax;
    }

    public String getSampleDollarPrice() {
        return sampleDollarPrice;
    }

    public void setSampleDollarPrice(String sampleDollarPrice) {
        this.sampleDollarPrice = sampleDollarPrice;
    }

    /**
     * Replaces the list reference outright, so passing null makes a later getSupplierList return
     * null.
     */
    public void setSupplierList(List<SupplierListBean> supplierList) {
        this.supplierList = supplierList;
    }

    public String getKgShow() {
        return kgShow;
    }

    public void setKgShow(String kgShow) {
        this.kgShow = kgShow;
    }

    public String getKgVolumeShow() {
        return kgVolumeShow;
    }

    public void setKgVolumeShow(String kgVolumeShow) {
        this.kgVolumeShow = kgVolumeShow;
    }

    public String getMeterShow() {
        return meterShow;
    }

    public void setMeterShow(String meterShow) {
        this.meterShow = meterShow;
    }

    public String getMeterVolumeShow() {
        return meterVolumeShow;
    }

    public void setMeterVolumeShow(String meterVolumeShow) {
        this.meterVolumeShow = meterVolumeShow;
    }

    public String getMaShow() {
        return maShow;
    }

    public void setMaShow(String maShow) {
        this.maShow = maShow;
    }

    public String getMaVolumeShow() {
        return maVolumeShow;
    }

    public void setMaVolumeShow(String maVolumeShow) {
        this.maVolumeShow = maVolumeShow;
    }

    public String getSumVolumeShow() {
        return sumVolumeShow;
    }

    public void setSumVolumeShow(String sumVolumeShow) {
        this.sumVolumeShow = sumVolumeShow;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPicId() {
        return picId;
    }

    public void setPicId(String picId) {
        this.picId = picId;
    }

    public String getQiNiuAddress() {
        return qiNiuAddress;
    }

    public void setQiNiuAddress(String qiNiuAddress) {
        this.qiNiuAddress = qiNiuAddress;
    }



    public List<ProductItemListBean> getStockList() {
        return stockList;
    }

    public void setStockList(List<ProductItemListBean> stockList) {
        this.stockList = stockList;
    }

    /**
     * Builds the text by concatenation in a fixed order, wrapping each String value in single
     * quotes and printing null fields as the word null. Lists print through List.toString, which
     * calls each element's toString. Fields missing from it include technologyImage, qrContentStr,
     * the show and volume fields, the per-currency prices, gram, status and stockList, so two
     * beans that differ only there print identically.
     */
    @Override
    public String toString() {
        return "AddNewSampleBean{" +
                "addSoft='" + addSoft + '\'' +
                ", backgroundColor='" + backgroundColor + '\'' +
                ", baseToken='" + baseToken + '\'' +
                ", classification='" + classification + '\'' +
                ", clothKind='" + clothKind + '\'' +
                ", colorNo='" + colorNo + '\'' +
                ", companyId='" + companyId + '\'' +
                ", gauzeDensity='" + gauzeDensity + '\'' +
                ", grams='" + grams + '\'' +
                ", grayColor='" + grayColor + '\'' +
                ", grayNo='" + grayNo + '\'' +
                ", hideRemark='" + hideRemark + '\'' +
                ", ingredient='" + ingredient + '\'' +
                ", internalImage='" + internalImage + '\'' +
                ", kind='" + kind + '\'' +
                ", level='" + level + '\'' +
                ", materialType='" + materialType + '\'' +
                ", needleInches='" + needleInches + '\'' +
                ", operatingUserId='" + operatingUserId + '\'' +
                ", overtRemark='" + overtRemark + '\'' +
                ", price='" + price + '\'' +
                ", printNo='" + printNo + '\'' +
                ", productName='" + productName + '\'' +
                ", productNo='" + productNo + '\'' +
                ", sampleId='" + sampleId + '\'' +
                ", shrinkage='" + shrinkage + '\'' +
                ", specification='" + specification + '\'' +
                ", technology='" + technology + '\'' +
                ", twist='" + twist + '\'' +
                ", unit='" + unit + '\'' +
                ", whetherIncludeTax='" + whetherIncludeTax + '\'' +
                ", width='" + width + '\'' +
                ", widthRequirement='" + widthRequirement + '\'' +
                ", yarnSticks='" + yarnSticks + '\'' +
                ", colorPrintImageList=" + colorPrintImageList +
                ", factoryList=" + factoryList +
                ", supplierList=" + supplierList +
                '}';
    }

}
