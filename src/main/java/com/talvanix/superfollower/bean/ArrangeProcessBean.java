/*
 * Data holder for a three-level arrangement tree: result holds warehouses, each warehouse holds
 * areas, and each area holds positions. Every level carries a name, a size string, a products list
 * and its own selection flag (selected1, selected2, selected3), so each level's selection is
 * tracked on its own. Nothing here links a parent's flag to its children's flags.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class ArrangeProcessBean {

    /**
     * Null until set, so callers must check it before iterating.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Top level of the tree: one warehouse with its areas.
     */
    public static class ResultBean {

        private String warehouseName;

        /**
         * The size is kept as a string, not a number, so any arithmetic on it needs parsing by the
         * caller.
         */
        private String arrangeWarehouseSize;

        private List<String> products;

        /**
         * This refers to the nested ResultBean.AreaListBean declared below, not bean.AreaListBean,
         * because the member type shadows the package-level class of the same name.
         */
        private List<AreaListBean> areaList;

        /**
         * Primitive boolean, false until set. The getter is getSelected1, not isSelected1, so bean
         * tools that expect the is-prefix for booleans will not match it.
         */
        private boolean selected1;

        public String getWarehouseName() {
            return warehouseName;
        }

        public void setWarehouseName(String warehouseName) {
            this.warehouseName = warehouseName;
        }

        public String getArrangeWarehouseSize() {
            return arrangeWarehouseSize;
        }

        public void setArrangeWarehouseSize(String arrangeWarehouseSize) {
            this.arrangeWarehouseSize = arrangeWarehouseSize;
        }

        public List<String> getProducts() {
            return products;
        }

        public void setProducts(List<String> products) {
            this.products = products;
        }

        public List<AreaListBean> getAreaList() {
            return areaList;
        }

        public void setAreaList(List<AreaListBean> areaList) {
            this.areaList = areaList;
        }

        public boolean getSelected1() {
            return selected1;
        }

        public void setSelected1(boolean selected1) {
            this.selected1 = selected1;
        }

        /**
         * Second level of the tree: one area inside a warehouse, holding its own positions. It is
         * unrelated to the Serializable bean.AreaListBean and does not implement Serializable.
         */
        public static class AreaListBean {

            private String areaName;

            /**
             * Like the warehouse size, this is a string and is not kept in step with the
             * warehouse's arrangeWarehouseSize.
             */
            private String arrangeAreaSize;

            private List<String> products;

            private List<PositionListBean> positionList;

            /**
             * Area-level flag, independent of the warehouse's selected1, so selecting a warehouse
             * does not select its areas.
             */
            private boolean selected2;

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public String getArrangeAreaSize() {
                return arrangeAreaSize;
            }

            public void setArrangeAreaSize(String arrangeAreaSize) {
                this.arrangeAreaSize = arrangeAreaSize;
            }

            public List<String> getProducts() {
                return products;
            }

            public void setProducts(List<String> products) {
                this.products = products;
            }

            public List<PositionListBean> getPositionList() {
                return positionList;
            }

            public void setPositionList(List<PositionListBean> positionList) {
                this.positionList = positionList;
            }

            public boolean getSelected2() {
                return selected2;
            }

            public void setSelected2(boolean selected2) {
                this.selected2 = selected2;
            }

            /**
             * Leaf level: one position inside an area, with no further children.
             */
            public static class PositionListBean {

                private String position;

                /**
                 * This is a string with no check against the area's arrangeAreaSize.
                 */
                private String arrangePositionSize;

                private List<String> products;

                /**
                 * Position-level flag, false until set and stored separately from selected2.
                 */
                private boolean selected3;

                public String getPosition() {
                    return position;
                }

                public void setPosition(String position) {
                    this.position = position;
                }

                public String getArrangePositionSize() {
                    return arrangePositionSize;
                }

                public void setArrangePositionSize(String arrangePositionSize) {
                    this.arrangePositionSize = arrangePositionSize;
                }

                public List<String> getProducts() {
                    return products;
                }

                public void setProducts(List<String> products) {
                    this.products = products;
                }

                public boolean getSelected3() {
                    return selected3;
                }

                public void setSelected3(boolean selected3) {
                    this.selected3 = selected3;
                }
            }
        }
    }
}
