/*
 * Models a three-level selection tree: areas inside the top-level bean, and positions inside each
 * area. Each level has its own Boolean flag that starts false. Flags are independent, so setting
 * one never updates its parent or children, and any cascading is up to the caller. toString prints
 * the whole tree, because each level embeds its child list, whose toString calls each element's.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class ArrangeStoreProcessBean {
    private List<AreaClass> areList;
    /**
     * Boxed Boolean, so the setter accepts null. A caller that unboxes it, as in if
     * (bean.getSelected1()), then throws NullPointerException.
     */
    private Boolean isSelected1;

    @Override
    public String toString() {
        return "ArrangeStoreProcessBean{" +
                "isSelected=" + isSelected1 +
                ", areList=" + areList +
                '}';
    }


    /**
     * Stores the given list itself rather than a copy. Passing null leaves areList null, and
     * toString prints it as null.
     */
    public ArrangeStoreProcessBean(List<AreaClass> areList) {
        this.areList = areList;
        this.isSelected1 = false;
    }

    public List<AreaClass> getAreList() {
        return areList;
    }

    public void setAreList(List<AreaClass> areList) {
        this.areList = areList;
    }

    public Boolean getSelected1() {
        return isSelected1;
    }

    public void setSelected1(Boolean isSelected1) {
        this.isSelected1 = isSelected1;
    }

    public static class AreaClass {
        private List<PositionClass> positionList;
        private Boolean isSelected2;

        @Override
        public String toString() {
            return "AreaClass{" +
                    "isSelected=" + isSelected2 +
                    ", positionList=" + positionList +
                    '}';
        }

        public AreaClass(List<PositionClass> positionList) {
            this.positionList = positionList;
            this.isSelected2 = false;
        }

        public Boolean getSelected2() {
            return isSelected2;
        }

        public void setSelected2(Boolean isSelected2) {
            this.isSelected2 = isSelected2;
        }

        public List<PositionClass> getPositionList() {
            return positionList;
        }

        public void setPositionList(List<PositionClass> positionList) {
            this.positionList = positionList;
        }

        public static class PositionClass {

            /**
             * Initialised at its declaration because the class has only the default constructor.
             */
            private Boolean isSelected3 = false;

            @Override
            public String toString() {
                return "PositionClass{" +
                        "isSelected=" + isSelected3 +
                        '}';
            }


            public Boolean getSelected3() {
                return isSelected3;
            }

            public void setSelected3(Boolean isSelected3) {
                this.isSelected3 = isSelected3;
            }
        }
    }

}
