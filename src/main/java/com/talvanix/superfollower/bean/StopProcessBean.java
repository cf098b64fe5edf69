/*
 * Holds one record as plain mutable state across three nested levels: the outer object carries two
 * image strings and a ResultBean, the ResultBean carries header fields and one ContentBean, and
 * the ContentBean carries numbered measurement slots, most with a Stop variant. Every accessor
 * only reads or assigns its own field, with no parsing, validation or copying, so a value comes
 * back exactly as it was set. Fields start as null, or 0 for createTime, until a setter runs.
 * Nothing ties one level to another beyond the references stored in result and content.
 */
package com.talvanix.superfollower.bean;

public class StopProcessBean {

    /**
     * Null until setResult runs, so callers reaching into getResult().getContent() must check each
     * level for null; no level is created on demand.
     */
    private ResultBean result;
    /**
     * Stored as given; the class never checks the string against any URL format.
     */
    private String trackimageurl;
    /**
     * Independent of trackimageurl: the two image strings have separate setters, and no code here
     * derives one from the other.
     */
    private String thumbnailimage;

    /**
     * Returns the stored reference itself, so changes made through it also show up in this object.
     */
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public String getTrackimageurl() {
        return trackimageurl;
    }

    public void setTrackimageurl(String trackimageurl) {
        this.trackimageurl = trackimageurl;
    }

    public String getThumbnailimage() {
        return thumbnailimage;
    }

    public void setThumbnailimage(String thumbnailimage) {
        this.thumbnailimage = thumbnailimage;
    }

    /**
     * Declared static, so it can be instantiated without an enclosing StopProcessBean and holds no
     * hidden reference to one.
     */
    public static class ResultBean {

        private String no;
        private String techId;
        private String name;
        private String title;
        private String vatNumber;
        private String colorPrStringNo;
        /**
         * Width, grams and widthRequire are held as text, so any arithmetic on them needs parsing
         * by the caller, which must also cope with null or non-numeric strings.
         */
        private String width;
        private String grams;
        private String widthRequire;
        /**
         * Separate from ContentBean's own images and remark fields; setting one pair leaves the
         * other untouched.
         */
        private String images;
        private String remark;
        /**
         * The only primitive in this class, so when no value is set it reads as 0 rather than
         * null, and 0 cannot be told apart from an absent value. It is a long while updateTime is
         * a String, so the two times must be handled as different types.
         */
        private long createTime;
        private String updateTime;
        private String operatorId;
        private String operatorName;
        private String technologyType;
        /**
         * Independent of ContentBean's processId; both fields exist, and neither setter updates
         * the other.
         */
        private String processId;

        /**
         * Returns vatNo, which is a field distinct from vatNumber; the two are set and read
         * separately.
         */
        public String getVatNo() {
            return vatNo;
        }

        public void setVatNo(String vatNo) {
            this.vatNo = vatNo;
        }

        /**
         * Java allows a field to be declared after the accessors that use it, as vatNo is here, so
         * this placement has no effect on compilation.
         */
        private String vatNo;
        /**
         * Holds a single ContentBean, not a list, and stays null until setContent is called.
         */
        private ContentBean content;

        public String getProcessId() {
            return processId;
        }

        public void setProcessId(String processId) {
            this.processId = processId;
        }

        public String getTechId() {
            return techId;
        }

        public void setTechId(String techId) {
            this.techId = techId;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getVatNumber() {
            return vatNumber;
        }

        public void setVatNumber(String vatNumber) {
            this.vatNumber = vatNumber;
        }

        public String getColorPrStringNo() {
            return colorPrStringNo;
        }

        public void setColorPrStringNo(String colorPrStringNo) {
            this.colorPrStringNo = colorPrStringNo;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getGrams() {
            return grams;
        }

        public void setGrams(String grams) {
            this.grams = grams;
        }

        public String getWidthRequire() {
            return widthRequire;
        }

        public void setWidthRequire(String widthRequire) {
            this.widthRequire = widthRequire;
        }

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

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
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

        public String getTechnologyType() {
            return technologyType;
        }

        public void setTechnologyType(String technologyType) {
            this.technologyType = technologyType;
        }

        /**
         * Returns the stored reference, so edits made through the returned ContentBean change this
         * ResultBean's content.
         */
        public ContentBean getContent() {
            return content;
        }

        public void setContent(ContentBean content) {
            this.content = content;
        }

        /**
         * Static nested class, so it can be built and filled on its own and then attached through
         * setContent.
         */
        public static class ContentBean {

            /**
             * Shares its name with ResultBean.processId but is a separate field; keeping the two
             * in step is up to whoever fills both objects.
             */
            private String processId;
            public String getProcessContentId() {
                return processContentId;
            }

            public void setProcessContentId(String processContentId) {
                this.processContentId = processContentId;
            }

            /**
             * Declared after its accessors, which Java permits, so the getter and setter above
             * work unchanged.
             */
            private String processContentId;


            public String getProcessId() {
                return processId;
            }

            public void setProcessId(String processId) {
                this.processId = processId;
            }


            /**
             * Most measures come as three numbered slots plus a Stop slot: volume, vatQuantity,
             * kgMeter, width and grams each have 1, 2, 3 and Stop, while widthRequire has only 1
             * to 3.
             */
            private String colorPrStringNo;
            private String volumeStop;
            private String vatQuantity1;
            private String vatQuantity2;
            private String vatQuantity3;
            private String vatQuantityStop;
            private String kgMeter1;
            private String kgMeter2;
            private String kgMeter3;
            private String kgMeterStop;
            private String width1;
            private String width2;
            private String width3;
            private String widthStop;
            /**
             * No widthRequireStop exists, so code that walks each measure's Stop slot must treat
             * widthRequire as the exception.
             */
            private String widthRequire1;
            private String widthRequire2;
            private String widthRequire3;
            private String grams1;
            private String grams2;
            private String grams3;
            private String gramsStop;
            /**
             * These four have only a Stop slot and no numbered slots.
             */
            private String levelStop;
            private String addSoftStop;
            private String colorStop;
            private String otherColorStop;
            private String images;
            private String remark;

            /**
             * The volume slots are declared apart from the other numbered fields, but they follow
             * the same 1, 2, 3 pattern and pair with volumeStop above.
             */
            private String volume1;
            private String volume2;
            private String volume3;
            public String getColorPrStringNo() {
                return colorPrStringNo;
            }

            public void setColorPrStringNo(String colorPrStringNo) {
                this.colorPrStringNo = colorPrStringNo;
            }


            /**
             * Each numbered getter returns only its own slot; nothing here falls back to another
             * slot or to the Stop value when a slot is null.
             */
            public String getVolume1() {
                return volume1;
            }

            public void setVolume1(String volume1) {
                this.volume1 = volume1;
            }

            public String getVatQuantity1() {
                return vatQuantity1;
            }

            public void setVatQuantity1(String vatQuantity1) {
                this.vatQuantity1 = vatQuantity1;
            }

            public String getKgMeter1() {
                return kgMeter1;
            }

            public void setKgMeter1(String kgMeter1) {
                this.kgMeter1 = kgMeter1;
            }

            public String getWidth1() {
                return width1;
            }

            public void setWidth1(String width1) {
                this.width1 = width1;
            }

            public String getWidthRequire1() {
                return widthRequire1;
            }

            public void setWidthRequire1(String widthRequire1) {
                this.widthRequire1 = widthRequire1;
            }

            public String getGrams1() {
                return grams1;
            }

            public void setGrams1(String grams1) {
                this.grams1 = grams1;
            }


            public String getVolume2() {
                return volume2;
            }

            public void setVolume2(String volume2) {
                this.volume2 = volume2;
            }

            public String getVatQuantity2() {
                return vatQuantity2;
            }

            public void setVatQuantity2(String vatQuantity2) {
                this.vatQuantity2 = vatQuantity2;
            }

            public String getKgMeter2() {
                return kgMeter2;
            }

            public void setKgMeter2(String kgMeter2) {
                this.kgMeter2 = kgMeter2;
            }

            public String getWidth2() {
                return width2;
            }

            public void setWidth2(String width2) {
                this.width2 = width2;
            }

            public String getWidthRequire2() {
                return widthRequire2;
            }

            public void setWidthRequire2(String widthRequire2) {
                this.widthRequire2 = widthRequire2;
            }

            public String getGrams2() {
                return grams2;
            }

            public void setGrams2(String grams2) {
                this.grams2 = grams2;
            }

            public String getVolume3() {
                return volume3;
            }

            public void setVolume3(String volume3) {
                this.volume3 = volume3;
            }

            public String getVatQuantity3() {
                return vatQuantity3;
            }

            public void setVatQuantity3(String vatQuantity3) {
                this.vatQuantity3 = vatQuantity3;
            }

            public String getKgMeter3() {
                return kgMeter3;
            }

            public void setKgMeter3(String kgMeter3) {
                this.kgMeter3 = kgMeter3;
            }

            public String getWidth3() {
                return width3;
            }

            public void setWidth3(String width3) {
                this.width3 = width3;
            }

            public String getWidthRequire3() {
                return widthRequire3;
            }

            public void setWidthRequire3(String widthRequire3) {
                this.widthRequire3 = widthRequire3;
            }

            public String getGrams3() {
                return grams3;
            }

            public void setGrams3(String grams3) {
                this.grams3 = grams3;
            }


            /**
             * The Stop accessors use the same plain pattern, so a null Stop value is returned as
             * null and is not replaced by slot 3 or any other slot.
             */
            public String getVatQuantityStop() {
                return vatQuantityStop;
            }

            public void setVatQuantityStop(String vatQuantityStop) {
                this.vatQuantityStop = vatQuantityStop;
            }
            public String getLevelStop() {
                return levelStop;
            }

            public void setLevelStop(String levelStop) {
                this.levelStop = levelStop;
            }

            public String getAddSoftStop() {
                return addSoftStop;
            }

            public void setAddSoftStop(String addSoftStop) {
                this.addSoftStop = addSoftStop;
            }

            public String getColorStop() {
                return colorStop;
            }

            public void setColorStop(String colorStop) {
                this.colorStop = colorStop;
            }

            public String getOtherColorStop() {
                return otherColorStop;
            }

            public void setOtherColorStop(String otherColorStop) {
                this.otherColorStop = otherColorStop;
            }

            public String getVolumeStop() {
                return volumeStop;
            }

            public void setVolumeStop(String volumeStop) {
                this.volumeStop = volumeStop;
            }

            public String getKgMeterStop() {
                return kgMeterStop;
            }

            public void setKgMeterStop(String kgMeterStop) {
                this.kgMeterStop = kgMeterStop;
            }

            public String getWidthStop() {
                return widthStop;
            }

            public void setWidthStop(String widthStop) {
                this.widthStop = widthStop;
            }

            public String getGramsStop() {
                return gramsStop;
            }

            public void setGramsStop(String gramsStop) {
                this.gramsStop = gramsStop;
            }

            /**
             * Reads this ContentBean's own images string, not ResultBean.images.
             */
            public String getImages() {
                return images;
            }

            public void setImages(String images) {
                this.images = images;
            }

            /**
             * Likewise independent of ResultBean.remark.
             */
            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }
}
