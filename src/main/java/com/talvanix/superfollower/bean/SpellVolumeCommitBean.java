/*
 * Carries one commit of merged volume records as a plain data holder: the outer object pairs a
 * token, company id and operator id and name with one MainMergeVolumeBean and a list of
 * MergeVolumeListBean entries. Neither the outer class nor its two nested types has logic; each
 * setter only assigns its field and each getter returns it, so calls may come in any order and
 * unset fields stay null. The main volume type has every field the list entry type has plus
 * seaBatchNo and labelLogNo, so a copy from the main record into a list entry has no place for
 * those two.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

/**
 * All fields, including the ids and weights, are Strings, so no value is parsed or range-checked
 * here; a weight such as 12.5 is kept as the text "12.5" and any arithmetic belongs to the caller.
 */
public class SpellVolumeCommitBean {

    /**
     * Held as given; nothing in this class reads or checks it, and it stays null until
     * setBaseToken is called.
     */
    private String baseToken;
    /**
     * A String here, while StartShipment keeps its company id as an int, so code filling both must
     * convert between the two forms.
     */
    private String companyId;
    /**
     * Kept apart from mergeVolumeList; the two are set by separate setters and nothing here links
     * them or checks that mainSplitVolumeNo values in the list match this record.
     */
    private MainMergeVolumeBean mainMergeVolume;
    private String operatorId;
    private String operatorName;
    /**
     * Stays null until set; a null or empty list is stored as given, and no check here prevents
     * duplicate entries or the main volume also appearing in the list.
     */
    private List<MergeVolumeListBean> mergeVolumeList;

    public String getBaseToken() {
        return baseToken;
    }

    public void setBaseToken(String baseToken) {
        this.baseToken = baseToken;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public MainMergeVolumeBean getMainMergeVolume() {
        return mainMergeVolume;
    }

    public void setMainMergeVolume(MainMergeVolumeBean mainMergeVolume) {
        this.mainMergeVolume = mainMergeVolume;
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

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this object's state.
     */
    public List<MergeVolumeListBean> getMergeVolumeList() {
        return mergeVolumeList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through getMergeVolumeList.
     */
    public void setMergeVolumeList(List<MergeVolumeListBean> mergeVolumeList) {
        this.mergeVolumeList = mergeVolumeList;
    }

    /**
     * Static nested type, so it can be created without an outer SpellVolumeCommitBean instance and
     * then attached through setMainMergeVolume.
     */
    public static class MainMergeVolumeBean {
        /**
         * Accepted as any String; no set of allowed systems is enforced here, so matching it
         * against the unit fields is up to the code that reads it.
         */
        private String selectNumberType;//表示使用那个计量系统
        //重量单位
        private String unit;
        //规格编号
        private String splitVolumeNo;
        //表示拼卷的卷号
        private String mainSplitVolumeNo;
        //厂家
        private String companyIdFk;
        //线材混卷号
        private String uniqueNo;
        //计算单位
        private String equalUnit;
        //每捆每圈重量
        private String equalKgMeter;
        //重量
        private String kgMeter;
        //流水卷号
        private String volumeNo;
        /**
         * Stored as text with no format check; null is left as null.
         */
        private String orderShippingTagIdFk;
        /**
         * seaBatchNo and labelLogNo exist only on this main record; MergeVolumeListBean has no
         * matching fields.
         */
        private String seaBatchNo;
        private String labelLogNo;
        /**
         * Kept and returned by reference, like mergeVolumeList on the outer class.
         */
        private List<QualityBean> qualityList;
        //运单编号
        private String seaShipmentId;
        /**
         * myStockIdFk and myStockMoreIdFk are two separate text ids; setting one never fills the
         * other.
         */
        private String myStockIdFk;
        private String myStockMoreIdFk;

        //出货重量
        private String shipmentKgMeter;
        //出货单位
        private String shipmentUnit;
        //计费重量
        private String billingKgMeter;
        //计费单位
        private String billingUnit;

        public String getLabelLogNo() {
            return labelLogNo;
        }

        public void setLabelLogNo(String labelLogNo) {
            this.labelLogNo = labelLogNo;
        }

        public List<QualityBean> getQualityList() {
            return qualityList;
        }

        public void setQualityList(List<QualityBean> qualityList) {
            this.qualityList = qualityList;
        }

        public String getSeaBatchNo() {
            return seaBatchNo;
        }

        public void setSeaBatchNo(String seaBatchNo) {
            this.seaBatchNo = seaBatchNo;
        }

        /**
         * Billing weight and unit are independent of kgMeter and shipmentKgMeter; nothing here
         * derives one from another, so a caller that changes a weight must set each of them
         * itself.
         */
        public String getBillingKgMeter() {
            return billingKgMeter;
        }

        public void setBillingKgMeter(String billingKgMeter) {
            this.billingKgMeter = billingKgMeter;
        }

        public String getBillingUnit() {
            return billingUnit;
        }

        public void setBillingUnit(String billingUnit) {
            this.billingUnit = billingUnit;
        }

        public String getCompanyIdFk() {
            return companyIdFk;
        }

        public void setCompanyIdFk(String companyIdFk) {
            this.companyIdFk = companyIdFk;
        }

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

        /**
         * Kept as text, so "1250" and "1250.00" are stored unchanged and differ as strings; number
         * format and pairing with the unit field are the reader's concern.
         */
        public String getKgMeter() {
            return kgMeter;
        }

        public void setKgMeter(String kgMeter) {
            this.kgMeter = kgMeter;
        }

        public String getMainSplitVolumeNo() {
            return mainSplitVolumeNo;
        }

        public void setMainSplitVolumeNo(String mainSplitVolumeNo) {
            this.mainSplitVolumeNo = mainSplitVolumeNo;
        }

        public String getMyStockIdFk() {
            return myStockIdFk;
        }

        public void setMyStockIdFk(String myStockIdFk) {
            this.myStockIdFk = myStockIdFk;
        }

        public String getMyStockMoreIdFk() {
            return myStockMoreIdFk;
        }

        public void setMyStockMoreIdFk(String myStockMoreIdFk) {
            this.myStockMoreIdFk = myStockMoreIdFk;
        }

        public String getOrderShippingTagIdFk() {
            return orderShippingTagIdFk;
        }

        public void setOrderShippingTagIdFk(String orderShippingTagIdFk) {
            this.orderShippingTagIdFk = orderShippingTagIdFk;
        }

        public String getSeaShipmentId() {
            return seaShipmentId;
        }

        public void setSeaShipmentId(String seaShipmentId) {
            this.seaShipmentId = seaShipmentId;
        }

        public String getSelectNumberType() {
            return selectNumberType;
        }

        public void setSelectNumberType(String selectNumberType) {
            this.selectNumberType = selectNumberType;
        }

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

        public String getSplitVolumeNo() {
            return splitVolumeNo;
        }

        public void setSplitVolumeNo(String splitVolumeNo) {
            this.splitVolumeNo = splitVolumeNo;
        }

        public String getUniqueNo() {
            return uniqueNo;
        }

        public void setUniqueNo(String uniqueNo) {
            this.uniqueNo = uniqueNo;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getVolumeNo() {
            return volumeNo;
        }

        public void setVolumeNo(String volumeNo) {
            this.volumeNo = volumeNo;
        }
    }

    /**
     * Entry type for mergeVolumeList, holding the same fields as MainMergeVolumeBean except
     * seaBatchNo and labelLogNo; the field order differs, but getter and setter names match, so
     * values can be copied field by field.
     */
    public static class MergeVolumeListBean {
        /**
         * Both stock ids are plain Strings, null until set.
         */
        private String myStockMoreIdFk;
        private String myStockIdFk;

        private String selectNumberType;
        //规格编号
        private String splitVolumeNo;
        //主卷编号
        private String mainSplitVolumeNo;
        //流水号
        private String volumeNo;
        //厂家
        private String companyIdFk;
        //线材混卷号
        private String uniqueNo;
        //重量
        private String kgMeter;
        //重量单位
        private String unit;
        //每捆每圈重
        private String equalKgMeter;
        //计算单位
        private String equalUnit;


        private String orderShippingTagIdFk;
        //运单编号
        private String seaShipmentId;

        //出货重量
        private String shipmentKgMeter;
        //出货单位
        private String shipmentUnit;
        //计费重量
        private String billingKgMeter;
        //计费单位
        private String billingUnit;
        /**
         * Kept and returned as the same list reference; each entry has its own list, separate from
         * the main record's qualityList.
         */
        private List<QualityBean> qualityList;

        public List<QualityBean> getQualityList() {
            return qualityList;
        }

        public void setQualityList(List<QualityBean> qualityList) {
            this.qualityList = qualityList;
        }

        public String getBillingKgMeter() {
            return billingKgMeter;
        }

        public void setBillingKgMeter(String billingKgMeter) {
            this.billingKgMeter = billingKgMeter;
        }

        public String getBillingUnit() {
            return billingUnit;
        }

        public void setBillingUnit(String billingUnit) {
            this.billingUnit = billingUnit;
        }

        public String getCompanyIdFk() {
            return companyIdFk;
        }

        public void setCompanyIdFk(String companyIdFk) {
            this.companyIdFk = companyIdFk;
        }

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

        public String getMainSplitVolumeNo() {
            return mainSplitVolumeNo;
        }

        public void setMainSplitVolumeNo(String mainSplitVolumeNo) {
            this.mainSplitVolumeNo = mainSplitVolumeNo;
        }

        public String getMyStockIdFk() {
            return myStockIdFk;
        }

        public void setMyStockIdFk(String myStockIdFk) {
            this.myStockIdFk = myStockIdFk;
        }

        public String getMyStockMoreIdFk() {
            return myStockMoreIdFk;
        }

        public void setMyStockMoreIdFk(String myStockMoreIdFk) {
            this.myStockMoreIdFk = myStockMoreIdFk;
        }

        public String getOrderShippingTagIdFk() {
            return orderShippingTagIdFk;
        }

        public void setOrderShippingTagIdFk(String orderShippingTagIdFk) {
            this.orderShippingTagIdFk = orderShippingTagIdFk;
        }

        public String getSeaShipmentId() {
            return seaShipmentId;
        }

        public void setSeaShipmentId(String seaShipmentId) {
            this.seaShipmentId = seaShipmentId;
        }

        public String getSelectNumberType() {
            return selectNumberType;
        }

        public void setSelectNumberType(String selectNumberType) {
            this.selectNumberType = selectNumberType;
        }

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

        public String getSplitVolumeNo() {
            return splitVolumeNo;
        }

        public void setSplitVolumeNo(String splitVolumeNo) {
            this.splitVolumeNo = splitVolumeNo;
        }

        public String getUniqueNo() {
            return uniqueNo;
        }

        public void setUniqueNo(String uniqueNo) {
            this.uniqueNo = uniqueNo;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getVolumeNo() {
            return volumeNo;
        }

        public void setVolumeNo(String volumeNo) {
            this.volumeNo = volumeNo;
        }
    }
}
