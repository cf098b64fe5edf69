/*
 * Describes one shipment entry beneath a detail entry, carrying the same-named arrangeStockId and
 * arrangeStockMoreId fields found on ArrangeStockMoreListBean. Every field is a string with a
 * plain getter and setter, so ids, codes and quantities are never parsed or validated here. The
 * field notes mark seaBatchNo, kgMeter and unit as required in some cases, but the setters accept
 * null for all of them.
 */
package com.talvanix.superfollower.bean.arrange;

import java.io.Serializable;

/**
 * Serializable with only String fields, so every field can be written out as it is.
 */
public class ArrangeSeaShipmentListBean implements Serializable {
    private String myStockSeaShipmentId; //	库存店铺海运主键id	myStockSeaShipmentId
    private String arrangeStockId;// arrangeStockId
    private String arrangeStockMoreId;//数组id arrangeStockMoreId
    /**
     * The note ties this field's requirement to a condition, but no code here enforces it, so
     * callers must check before sending.
     */
    private String seaBatchNo;// 海运批次号(如公斤米为必传) seaBatchNo
    private String volumeNo;//	卷号 volumeNo
    /**
     * Kept as text, so a scanned code keeps any leading zeros that a numeric type would drop.
     */
    private String uniqueNo;//唯一号（即底纸条码，秘钥扫码判断） uniqueNo
    /**
     * Held as a string code, where "1" marks an entry not yet stored; any other value passes
     * through unchecked.
     */
    private String whetherInStock;//是否入库(1未入库，如整理单已确认入库时，由于是手动输入的导致无法入库) whetherInStock
    private String scanOrManuallyAdd;//扫码或手动添加(1手动 2扫码) scanOrManuallyAdd
    private String kgMeter;//公斤米 kgMeter（入库为必传）
    private String unit;//单位 unit（入库为必传）
    private String  arrangeSeaShipmentId;
    public String getArrangeSeaShipmentId() {
        return arrangeSeaShipmentId;
    }
    public void setArrangeSeaShipmentId(String arrangeSeaShipmentId) {
        this.arrangeSeaShipmentId = arrangeSeaShipmentId;
    }

    public String getMyStockSeaShipmentId() {
        return myStockSeaShipmentId;
    }

    public void setMyStockSeaShipmentId(String myStockSeaShipmentId) {
        this.myStockSeaShipmentId = myStockSeaShipmentId;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getKgMeter() {
        return kgMeter;
    }

    public void setKgMeter(String kgMeter) {
        this.kgMeter = kgMeter;
    }

    public String getScanOrManuallyAdd() {
        return scanOrManuallyAdd;
    }

    public void setScanOrManuallyAdd(String scanOrManuallyAdd) {
        this.scanOrManuallyAdd = scanOrManuallyAdd;
    }

    public String getSeaBatchNo() {
        return seaBatchNo;
    }

    public void setSeaBatchNo(String seaBatchNo) {
        this.seaBatchNo = seaBatchNo;
    }

    public String getVolumeNo() {
        return volumeNo;
    }

    public void setVolumeNo(String volumeNo) {
        this.volumeNo = volumeNo;
    }

    public String getUniqueNo() {
        return uniqueNo;
    }

    public void setUniqueNo(String uniqueNo) {
        this.uniqueNo = uniqueNo;
    }

    public String getWhetherInStock() {
        return whetherInStock;
    }

    public void setWhetherInStock(String whetherInStock) {
        this.whetherInStock = whetherInStock;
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

}
