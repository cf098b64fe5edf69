/*
 * Models the nested result of a scan call as plain data: two top-level String flags and one
 * ResultBean. ResultBean holds one LastVolumeBean, a list of MyStockMoreListBean and a list of
 * ShippingTaskSituation. Each MyStockMoreListBean holds two lists of VolumeListBean, so data runs
 * from the scan, through each stock entry, down to its individual rolls. None of the classes
 * declares a constructor or any logic; each field starts null and is only changed by its setter.
 * Setters can be called in any order, and nothing checks values or keeps fields consistent with
 * each other.
 */
package com.talvanix.superfollower.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Only the two nested classes MyStockMoreListBean and VolumeListBean implement Serializable; this
 * outer class and ResultBean do not, so a whole scan result cannot go through Java serialization
 * as one object.
 */
public class ScanBean {

    /**
     * The flag is kept as text, not a boolean, so test it with a string comparison such as
     * "true".equals(getWhetherAdd()), which also gives false while the field is still null.
     */
    private String whetherAdd;//扫描同花瓶、入库 (调用该接口页面有备注要展示的显示sign"true")
    /**
     * Also a String flag with no default, so a scan that never set it reads back null rather than
     * a false value.
     */
    private String whetherInOrderShipping;//扫描出库 表示之前有吊牌 关联了口袋

    /**
     * Null until setResult is called; callers must check for null before walking down to the
     * lists.
     */
    private ResultBean result;

    /**
     * Returns the stored object itself, so changes made through it, such as adding to its lists,
     * show up in this bean.
     */
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public String getWhetherAdd() {
        return whetherAdd;
    }

    public String getWhetherInOrderShipping() {
        return whetherInOrderShipping;
    }

    public void setWhetherInOrderShipping(String whetherInOrderShipping) {
        this.whetherInOrderShipping = whetherInOrderShipping;
    }

    public void setWhetherAdd(String whetherAdd) {
        this.whetherAdd = whetherAdd;
    }

    /**
     * Static nested class, so it can be built and filled without an enclosing ScanBean, then
     * attached with setResult.
     */
    public static class ResultBean {
        /**
         * A single object rather than a list, so each result carries at most one LastVolumeBean.
         */
        private LastVolumeBean lastVolume;

        /**
         * The list reference passed to the setter is kept as is; a null list and an empty list are
         * both possible, and callers must handle both.
         */
        private List<MyStockMoreListBean> myStockMoreList;
        /**
         * Holds per-product totals, separate from the per-roll data under myStockMoreList; nothing
         * here links an entry in one list to an entry in the other.
         */
        private List<ShippingTaskSituation> shippingTaskSituation;

        /**
         * Returns the same list object that was set, not a copy, so adding or removing items
         * changes this bean.
         */
        public List<ShippingTaskSituation> getShippingTaskSituation() {
            return shippingTaskSituation;
        }

        public void setShippingTaskSituation(List<ShippingTaskSituation> shippingTaskSituation) {
            this.shippingTaskSituation = shippingTaskSituation;
        }

        public LastVolumeBean getLastVolume() {
            return lastVolume;
        }

        public void setLastVolume(LastVolumeBean lastVolume) {
            this.lastVolume = lastVolume;
        }

        public List<MyStockMoreListBean> getMyStockMoreList() {
            return myStockMoreList;
        }

        public void setMyStockMoreList(List<MyStockMoreListBean> myStockMoreList) {
            this.myStockMoreList = myStockMoreList;
        }

        /**
         * Implementing Serializable lets one stock entry be written on its own; its two lists of
         * VolumeListBean are written with it because that class is Serializable too, as long as
         * the list objects themselves are.
         */
        public static class MyStockMoreListBean implements Serializable{

            private String myStockId;
            private String productNo;
            private String productName;
            private String colorNo;
            private String backgroundColor;
            private String printNo;
            private String addSoft;
            private String greyCloth;
            private String greyClothNo;
            /**
             * Stored as text, so compare codes with equals on strings such as "1".equals(kind);
             * comparing with == or as a number will not work directly.
             */
            private String kind;//1.普通 2. 顶级预定 3.高定
            /**
             * No code here limits the accepted values; VolumeListBean and LastVolumeBean carry
             * their own field of the same name, and nothing keeps the copies equal.
             */
            private String selectNumberType;
            /**
             * Each quantity is a String paired with the unit field that follows it; arithmetic
             * needs parsing first, and a null or non-numeric value makes Double.parseDouble throw.
             */
            private String kgMeter;// 编码总数量
            private String unit;// 编码单位
            private String sumKgMeter;//配码总数量
            /**
             * The billing, shipment and equal totals each pair with their own unit field, so two
             * totals can be in different units and must not be added without checking both units.
             */
            private String sumBillingKgMeter;// 本次开单总数量
            private String billingUnit;// 本次开单单位
            private String sumShipmentKgMeter;//本次出货数量
            private String shipmentUnit;// 本次出货单位
            private String sumEqualKgMeter;// 本次核菲数量
            private String equalUnit;// 本次核菲单位
            /**
             * Unlike the other totals this count has no matching unit field, and nothing here
             * computes it from volumeList.
             */
            private String sumVolume;
            private String unitPrice;//单价 kind==1 时，有值
            private String whetherIncludeTax;//是否含税：0.不含税 1.含税 kind==1 时，有值

            /**
             * volumeList and seaList use the same element type, so the list an item sits in, not
             * its class, is what tells them apart.
             */
            private List<VolumeListBean> volumeList;
            private String materialType;//1:面料  2:胚布
            /**
             * Kept separate from volumeList; setting one list never changes the other.
             */
            private List<VolumeListBean> seaList;

            /**
             * The getter comes before the field it reads, which Java allows because member order
             * in a class body does not matter.
             */
            public String getGrayColor() {
                return grayColor;
            }

            public void setGrayColor(String grayColor) {
                this.grayColor = grayColor;
            }

            /**
             * grayColor and grayNo are fields of their own, apart from greyCloth and greyClothNo;
             * setting one pair leaves the other pair unchanged.
             */
            private String grayColor;//胚布颜色
            private String grayNo;//胚布编号


            public String getGrayNo() {
                return grayNo;
            }

            public void setGrayNo(String grayNo) {
                this.grayNo = grayNo;
            }

            /**
             * Returns the per-entry quantity; its unit is held separately in unit.
             */
            public String getKgMeter() {
                return kgMeter;
            }

            public void setKgMeter(String kgMeter) {
                this.kgMeter = kgMeter;
            }

            public String getMaterialType() {
                return materialType;
            }

            public void setMaterialType(String materialType) {
                this.materialType = materialType;
            }

            /**
             * Returns the stored list reference, so edits through it change this entry.
             */
            public List<VolumeListBean> getSeaList() {
                return seaList;
            }

            public void setSeaList(List<VolumeListBean> seaList) {
                this.seaList = seaList;
            }

            public String getKind() {
                return kind;
            }

            public void setKind(String kind) {
                this.kind = kind;
            }

            public String getMyStockId() {
                return myStockId;
            }

            public void setMyStockId(String myStockId) {
                this.myStockId = myStockId;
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

            /**
             * Returns whatever was set, with no check of kind, so it may be non-null for any kind.
             */
            public String getUnitPrice() {
                return unitPrice;
            }

            public void setUnitPrice(String unitPrice) {
                this.unitPrice = unitPrice;
            }

            public String getWhetherIncludeTax() {
                return whetherIncludeTax;
            }

            public void setWhetherIncludeTax(String whetherIncludeTax) {
                this.whetherIncludeTax = whetherIncludeTax;
            }

            public String getSelectNumberType() {
                return selectNumberType;
            }

            public void setSelectNumberType(String selectNumberType) {
                this.selectNumberType = selectNumberType;
            }

            /**
             * Returns the count as stored; it is not recalculated when volumeList changes.
             */
            public String getSumVolume() {
                return sumVolume;
            }

            public void setSumVolume(String sumVolume) {
                this.sumVolume = sumVolume;
            }

            public String getSumKgMeter() {
                return sumKgMeter;
            }

            public void setSumKgMeter(String sumKgMeter) {
                this.sumKgMeter = sumKgMeter;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getSumBillingKgMeter() {
                return sumBillingKgMeter;
            }

            public void setSumBillingKgMeter(String sumBillingKgMeter) {
                this.sumBillingKgMeter = sumBillingKgMeter;
            }

            public String getBillingUnit() {
                return billingUnit;
            }

            public void setBillingUnit(String billingUnit) {
                this.billingUnit = billingUnit;
            }

            public String getSumShipmentKgMeter() {
                return sumShipmentKgMeter;
            }

            public void setSumShipmentKgMeter(String sumShipmentKgMeter) {
                this.sumShipmentKgMeter = sumShipmentKgMeter;
            }

            public String getShipmentUnit() {
                return shipmentUnit;
            }

            public void setShipmentUnit(String shipmentUnit) {
                this.shipmentUnit = shipmentUnit;
            }

            public String getSumEqualKgMeter() {
                return sumEqualKgMeter;
            }

            public void setSumEqualKgMeter(String sumEqualKgMeter) {
                this.sumEqualKgMeter = sumEqualKgMeter;
            }

            public String getEqualUnit() {
                return equalUnit;
            }

            public void setEqualUnit(String equalUnit) {
                this.equalUnit = equalUnit;
            }

            /**
             * Returns the stored list itself; the bean does not copy or check its items.
             */
            public List<VolumeListBean> getVolumeList() {
                return volumeList;
            }

            public void setVolumeList(List<VolumeListBean> volumeList) {
                this.volumeList = volumeList;
            }

            /**
             * One roll of material as plain data; it holds no reference back to the
             * MyStockMoreListBean that contains it, so any link to its parent entry is carried
             * only by the text values in its own fields.
             */
            public static class VolumeListBean implements Serializable{
                /**
                 * myStockIdFk : 2
                 * myStockMoreIdFk : 1
                 * seaBatchNo : 1
                 * seaShipmentId : 1
                 * productNo : 1.2
                 * productName : 编码名称
                 * colorNo : 颜色1
                 * backgroundColor : 底颜色
                 * printNo : 抓印号
                 * addSoft : true
                 * greyCloth : true
                 * greyClothNo : 胚布编号
                 * vatNo : 缸号
                 * volumeNo : 卷幅号
                 * kgMeter : 卷米数
                 * unit : 单位米
                 * billingKgMeter : 开单卷米数
                 * billingUnit : 开单单位
                 * shipmentKgMeter : 出货卷米数
                 * shipmentUnit : 出货单位
                 * equalKgMeter : 核菲卷米数
                 * equalUnit : 核菲单位
                 * uniqueNo : 唯一码
                 */

                private String myStockIdFk;
                /**
                 * As with every String field here, the value is kept as given, with no format
                 * check.
                 */
                private String myStockMoreIdFk;
                private String seaBatchNo;
                private String seaShipmentId;
                private String productNo;
                private String productName;
                private String colorNo;
                private String backgroundColor;
                private String printNo;
                private String addSoft;
                private String greyCloth;
                private String greyClothNo;
                private String vatNo;
                private String volumeNo;
                private String kgMeter;
                private String unit;
                private String billingKgMeter;
                private String billingUnit;
                private String shipmentKgMeter;
                private String shipmentUnit;
                private String equalKgMeter;
                private String equalUnit;
                /**
                 * Nothing in this class checks that the value is unique across a list; duplicate
                 * entries are stored as given.
                 */
                private String uniqueNo;
                private String unitPrice;//单价
                private String whetherIncludeTax;//是否含税：0.不含税 1.含税

                /**
                 * No set of allowed values is defined in this class; any string, or null, is
                 * stored.
                 */
                private String status;
                private String materialType;//面料类型 1:面料  2:胚布
                private String selectNumberType;//选色类型 1:选码 2:选菲：
                private String whetherNewVolume; //区别是否是新增卷米数的参数 1是 0否

                /**
                 * A boxed Boolean rather than a primitive, so it starts null and stays null until
                 * setTaskExist is called.
                 */
                private Boolean taskExist;

                /**
                 * Can return null; using the result directly in a condition, as in if
                 * (item.isTaskExist()), unboxes it and throws NullPointerException while the field
                 * is unset.
                 */
                public Boolean isTaskExist() {
                    return taskExist;
                }

                /**
                 * Takes a primitive boolean, so once a value is set this setter cannot put the
                 * field back to null.
                 */
                public void setTaskExist(boolean taskExist) {
                    this.taskExist = taskExist;
                }

                public String getUnitPrice() {
                    return unitPrice;
                }

                public void setUnitPrice(String unitPrice) {
                    this.unitPrice = unitPrice;
                }

                public String getWhetherIncludeTax() {
                    return whetherIncludeTax;
                }

                public void setWhetherIncludeTax(String whetherIncludeTax) {
                    this.whetherIncludeTax = whetherIncludeTax;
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

                public String getSeaBatchNo() {
                    return seaBatchNo;
                }

                public void setSeaBatchNo(String seaBatchNo) {
                    this.seaBatchNo = seaBatchNo;
                }

                public String getSeaShipmentId() {
                    return seaShipmentId;
                }

                public void setSeaShipmentId(String seaShipmentId) {
                    this.seaShipmentId = seaShipmentId;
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

                public String getVatNo() {
                    return vatNo;
                }

                public void setVatNo(String vatNo) {
                    this.vatNo = vatNo;
                }

                public String getVolumeNo() {
                    return volumeNo;
                }

                public void setVolumeNo(String volumeNo) {
                    this.volumeNo = volumeNo;
                }

                public String getKgMeter() {
                    return kgMeter;
                }

                public void setKgMeter(String kgMeter) {
                    this.kgMeter = kgMeter;
                }

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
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

                public String getUniqueNo() {
                    return uniqueNo;
                }

                public void setUniqueNo(String uniqueNo) {
                    this.uniqueNo = uniqueNo;
                }

                public String getMaterialType() {
                    return materialType;
                }

                public void setMaterialType(String materialType) {
                    this.materialType = materialType;
                }

                public String getSelectNumberType() {
                    return selectNumberType;
                }

                public void setSelectNumberType(String selectNumberType) {
                    this.selectNumberType = selectNumberType;
                }

                /**
                 * Returns the raw text flag; compare it as a string, for example
                 * "1".equals(getWhetherNewVolume()).
                 */
                public String getWhetherNewVolume() {
                    return whetherNewVolume;
                }

                public void setWhetherNewVolume(String whetherNewVolume) {
                    this.whetherNewVolume = whetherNewVolume;
                }

                /**
                 * Returns null until setStatus is called.
                 */
                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }
            }
        }

        /**
         * Per-product totals for a shipping task; unlike the roll classes it has no vat, roll or
         * unique number fields and does not implement Serializable.
         */
        public static class ShippingTaskSituation {
            private String productNo;
            private String productName;
            private String colorNo;
            private String backgroundColor;

            private String printNo;
            private String addSoft;
            private String greyCloth;
            private String greyClothNo;
            private String unit;
            /**
             * Stored as given; it is not derived here from kgMeter, selectedKgMeter or
             * orderKgMeter, so setting those fields never changes it.
             */
            private String percentage;
            /**
             * kgMeter, selectedKgMeter and orderKgMeter form a group, as do volume, selectedVolume
             * and orderVolume; the single unit field is the only unit this class holds.
             */
            private String kgMeter;
            private String volume;
            private String selectedKgMeter;
            private String selectedVolume;
            /**
             * No check here keeps these amounts in any order relative to kgMeter or
             * selectedKgMeter.
             */
            private String orderKgMeter;
            private String orderVolume;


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

            /**
             * Returns the text exactly as set, so any percent sign or decimal format comes from
             * whatever set it.
             */
            public String getPercentage() {
                return percentage;
            }

            public void setPercentage(String percentage) {
                this.percentage = percentage;
            }

            public String getKgMeter() {
                return kgMeter;
            }

            public void setKgMeter(String kgMeter) {
                this.kgMeter = kgMeter;
            }

            public String getVolume() {
                return volume;
            }

            public void setVolume(String volume) {
                this.volume = volume;
            }

            public String getOrderKgMeter() {
                return orderKgMeter;
            }

            public void setOrderKgMeter(String orderKgMeter) {
                this.orderKgMeter = orderKgMeter;
            }

            public String getOrderVolume() {
                return orderVolume;
            }

            public void setOrderVolume(String orderVolume) {
                this.orderVolume = orderVolume;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            /**
             * Returns the selected amount as text, with no parsing or rounding.
             */
            public String getSelectedKgMeter() {
                return selectedKgMeter;
            }

            public void setSelectedKgMeter(String selectedKgMeter) {
                this.selectedKgMeter = selectedKgMeter;
            }

            public String getSelectedVolume() {
                return selectedVolume;
            }

            public void setSelectedVolume(String selectedVolume) {
                this.selectedVolume = selectedVolume;
            }

        }

        /**
         * Carries a single roll's fields, a subset of VolumeListBean's: it has no uniqueNo, no id
         * fields, no price or tax fields, no status and no taskExist, and it is not Serializable.
         */
        public static class LastVolumeBean {

            private String productNo;
            private String productName;
            private String colorNo;
            private String backgroundColor;
            private String printNo;
            private String addSoft;
            private String greyCloth;
            private String greyClothNo;
            private String vatNo;
            private String volumeNo;
            private String kgMeter;
            private String unit;
            private String billingKgMeter;
            private String billingUnit;
            private String shipmentKgMeter;
            private String shipmentUnit;
            private String equalKgMeter;
            private String equalUnit;

            /**
             * Unlike the matching field in VolumeListBean, this one has no code list noted, but it
             * is the same String type with no value check.
             */
            private String materialType;
            private String selectNumberType;//选码/菲类型


            /**
             * Returns null if the setter was never called.
             */
            public String getSelectNumberType() {
                return selectNumberType;
            }

            public void setSelectNumberType(String selectNumberType) {
                this.selectNumberType = selectNumberType;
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

            public String getVatNo() {
                return vatNo;
            }

            public void setVatNo(String vatNo) {
                this.vatNo = vatNo;
            }

            public String getVolumeNo() {
                return volumeNo;
            }

            public void setVolumeNo(String volumeNo) {
                this.volumeNo = volumeNo;
            }

            /**
             * Returns the roll quantity as text; its unit is read separately through getUnit.
             */
            public String getKgMeter() {
                return kgMeter;
            }

            public void setKgMeter(String kgMeter) {
                this.kgMeter = kgMeter;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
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

            /**
             * Paired with getEqualUnit; read both before comparing or adding values.
             */
            public String getEqualKgMeter() {
                return equalKgMeter;
            }

            public void setEqualKgMeter(String equalKgMeter) {
                this.equalKgMeter = equalKgMeter;
            }

            /**
             * Returns the unit for equalKgMeter only; the other quantities keep their own unit
             * fields.
             */
            public String getEqualUnit() {
                return equalUnit;
            }

            public void setEqualUnit(String equalUnit) {
                this.equalUnit = equalUnit;
            }
        }
    }
}
