/*
 * Describes one detail entry of a product row, carrying the arranged roll count and weight, links
 * to order, company and stock ids, and a list of shipment entries beneath it. Each accessor stores
 * or returns its field unchanged. Quantities such as arrangedVolume and arrangedKgMeter are
 * strings, so sums or comparisons need parsing by the caller. The notes mark some fields as
 * required, yet no code here checks any of them.
 */
package com.talvanix.superfollower.bean.arrange;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable; the seaShipmentList field is serializable only if the List implementation assigned
 * to it is, since its elements are.
 */
public class ArrangeStockMoreListBean implements Serializable {
    /**
     * Its note makes position required only under the condition it states; the setter does not
     * enforce it.
     */
    private String position;//	位置(如公斤米为必传)	position
    private List<ArrangeSeaShipmentListBean> seaShipmentList;//海运列表
    private String scanOrManuallyAdd;//	扫码或手动添加(1手动 2扫码)	scanOrManuallyAdd
    /**
     * Both arranged quantities are text, so "3" and "3.0" are different strings even though they
     * are equal as numbers.
     */
    private String arrangedVolume;//	整理卷数	arrangedVolume（必须）
    private String arrangedKgMeter;//	整理公斤米	arrangedKgMeter（必须）
    private String arrangeStockId;////	数组id
    private String vatNo;////	缸号
    private String myStockId;////	库存店铺id
    private String myStockMoreId;////	库存店铺详情id
    private String arrangeStockMoreId;//	序列表id
    private String arrangeOrderId;//整理单id
    private String billingGap;//单据差距
    private String companyId;//公司id
    private String  unit;//	单位

    public String getArrangeOrderId() {
        return arrangeOrderId;
    }

    public void setArrangeOrderId(String arrangeOrderId) {
        this.arrangeOrderId = arrangeOrderId;
    }

    public String getArrangeStockId() {
        return arrangeStockId;
    }

    public void setArrangeStockId(String arrangeStockId) {
        this.arrangeStockId = arrangeStockId;
    }

    public String getArrangeStockMoreId() {
        return arrangeStockMoreId;
    }

    public void setArrangeStockMoreId(String arrangeStockMoreId) {
        this.arrangeStockMoreId = arrangeStockMoreId;
    }

    public String getArrangedKgMeter() {
        return arrangedKgMeter;
    }

    public void setArrangedKgMeter(String arrangedKgMeter) {
        this.arrangedKgMeter = arrangedKgMeter;
    }

    public String getArrangedVolume() {
        return arrangedVolume;
    }

    public void setArrangedVolume(String arrangedVolume) {
        this.arrangedVolume = arrangedVolume;
    }

    public String getBillingGap() {
        return billingGap;
    }

    public void setBillingGap(String billingGap) {
        this.billingGap = billingGap;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getMyStockId() {
        return myStockId;
    }

    public void setMyStockId(String myStockId) {
        this.myStockId = myStockId;
    }

    public String getMyStockMoreId() {
        return myStockMoreId;
    }

    public void setMyStockMoreId(String myStockMoreId) {
        this.myStockMoreId = myStockMoreId;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getScanOrManuallyAdd() {
        return scanOrManuallyAdd;
    }

    public void setScanOrManuallyAdd(String scanOrManuallyAdd) {
        this.scanOrManuallyAdd = scanOrManuallyAdd;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getVatNo() {
        return vatNo;
    }

    public void setVatNo(String vatNo) {
        this.vatNo = vatNo;
    }

    /**
     * Returns the stored shipment list itself, so edits by a caller change this entry's list too;
     * it is null until setSeaShipmentList runs.
     */
    public List<ArrangeSeaShipmentListBean> getSeaShipmentList() {
        return seaShipmentList;
    }

    public void setSeaShipmentList(List<ArrangeSeaShipmentListBean> seaShipmentList) {
        this.seaShipmentList = seaShipmentList;
    }


}
