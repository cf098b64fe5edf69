/*
 * Wraps one filter condition: a warehouse id, a name and the list of areas under it. Unlike the
 * entries of StoreFilterBean, it has no selection or default flag and is not Serializable. The
 * result may be null, so check it before reading.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class StoreFilterConditionBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private List<AreaListBean> areaList;

        private String name;

        private String warehouseId;

        public List<AreaListBean> getAreaList() {
            return areaList;
        }

        public void setAreaList(List<AreaListBean> areaList) {
            this.areaList = areaList;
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
    }
}
