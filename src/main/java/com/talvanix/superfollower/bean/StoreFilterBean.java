/*
 * Wraps a list of warehouse entries used as filter choices. Each entry has an id, a warehouse id
 * and name, a name, a default flag, its area list and a selection flag. The selection flag is a
 * primitive boolean, so it reads false until setSelected is called, while every other field reads
 * null until set.
 */
package com.talvanix.superfollower.bean;

import java.io.Serializable;
import java.util.List;

public class StoreFilterBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {

        /**
         * Entries implement Serializable, but serializing one also writes areaList. That works
         * only if the list and its AreaListBean elements are serializable too.
         */
        private List<AreaListBean> areaList;

        /**
         * The accessors follow the boolean bean pattern, isSelected and setSelected, so the bean
         * property is named selected, not isSelected.
         */
        private boolean isSelected;

        private String name;

        private String warehouseId;

        private String warehouseName;

        private String whetherDefault;

        private String id;

        public List<AreaListBean> getAreaList() {
            return areaList;
        }

        public void setAreaList(List<AreaListBean> areaList) {
            this.areaList = areaList;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getWarehouseId() {
            return warehouseId;
        }

        public void setWarehouseId(String warehouseId) {
            this.warehouseId = warehouseId;
        }

        public String getWarehouseName() {
            return warehouseName;
        }

        public void setWarehouseName(String warehouseName) {
            this.warehouseName = warehouseName;
        }

        public String getWhetherDefault() {
            return whetherDefault;
        }

        public void setWhetherDefault(String whetherDefault) {
            this.whetherDefault = whetherDefault;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
