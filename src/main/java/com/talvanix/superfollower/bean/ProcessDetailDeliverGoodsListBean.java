/*
 * Holds a list of delivery process entries. Each ResultBean carries images, a remark, a process
 * id, a creation time, a message list with its count, and one ShippingBean describing the goods
 * shipped. Data flows only through plain getters and setters, with no computation, validation or
 * shared state, and the lists and the nested shipping object are returned as the stored
 * references.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class ProcessDetailDeliverGoodsListBean {

    /**
     * Null rather than empty when never set.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private String images;

        private String remark;

        /**
         * A single ShippingBean per entry, not a list, and null when the entry has none set.
         */
        private ShippingBean shipping;

        /**
         * processId is a String here, while ProcessMessageDTO holds its processId as a Long, so
         * matching messages to this entry needs a conversion.
         */
        private String processId;

        private List<ProcessMessageDTO> messageList;

        /**
         * Raw text: nothing here parses it, and the list keeps entries in whatever order they were
         * set.
         */
        private String createTime;

        /**
         * A separate String, not computed from messageList, so it can differ from the list size.
         */
        private String messageCount;

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public ShippingBean getShipping() {
            return shipping;
        }

        public void setShipping(ShippingBean shipping) {
            this.shipping = shipping;
        }

        public String getProcessId() {
            return processId;
        }

        public void setProcessId(String processId) {
            this.processId = processId;
        }

        public List<ProcessMessageDTO> getMessageList() {
            return messageList;
        }

        public void setMessageList(List<ProcessMessageDTO> messageList) {
            this.messageList = messageList;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getMessageCount() {
            return messageCount;
        }

        public void setMessageCount(String messageCount) {
            this.messageCount = messageCount;
        }

        /**
         * Has the same fields as a StockListBean row in OutFactoryDeliverBean except price, but it
         * is declared as its own type. The two types are unrelated, so an instance of one cannot
         * be used as the other and values must be copied across.
         */
        public static class ShippingBean {

            private String addSoft;

            private String backgroundColor;

            private String colorNo;

            /**
             * kgMeter and volume are both text; nothing converts between them or checks them
             * against unit.
             */
            private String kgMeter;

            private String printNo;

            private String unit;

            private String vatNumber;

            private String volume;

            private String level;

            private String materialType;

            public String getAddSoft() {
                return addSoft;
            }

            public void setAddSoft(String addSoft) {
                this.addSoft = addSoft;
            }

            public String getBackgroundColor() {
                return backgroundColor;
            }

            public void setBackgroundColor(String backgroundColor) {
                this.backgroundColor = backgroundColor;
            }

            public String getColorNo() {
                return colorNo;
            }

            public void setColorNo(String colorNo) {
                this.colorNo = colorNo;
            }

            public String getKgMeter() {
                return kgMeter;
            }

            public void setKgMeter(String kgMeter) {
                this.kgMeter = kgMeter;
            }

            public String getPrintNo() {
                return printNo;
            }

            public void setPrintNo(String printNo) {
                this.printNo = printNo;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getVatNumber() {
                return vatNumber;
            }

            public void setVatNumber(String vatNumber) {
                this.vatNumber = vatNumber;
            }

            public String getVolume() {
                return volume;
            }

            public void setVolume(String volume) {
                this.volume = volume;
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
        }
    }
}
