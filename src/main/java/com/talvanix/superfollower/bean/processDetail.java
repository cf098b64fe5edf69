/*
 * Mutable data holder for one process record, with an embedded problem record and a list of
 * message records, exposed as bean properties so it can be filled field by field and read back the
 * same way. All measurements, counts and timestamps are held as text, so any parsing or unit
 * handling happens in callers. processDetailList in the same package carries a list of these
 * records next to two image strings. The inner ProcessProblemDTO repeats many of the same field
 * names, but its operatorId is a String where this class uses Long, so values moved between them
 * need converting.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

/**
 * Only the accessors and the two toString methods add behaviour; there is no constructor, so every
 * field starts null, including the boxed Long ids, the problem and the message list.
 */
public class processDetail {
    /**
     * Boxed Long rather than long, so an absent id stays null instead of reading as 0; callers
     * must check for null before unboxing into a primitive, or a NullPointerException follows.
     */
    private Long processId;
    private Long techId;
    private String no;
    private String name;
    private String title;
    private String vatNumber;
    private String colorPrintNo;
    private String width;
    private String grams;
    private String widthRequire;
    /**
     * A single String, not a list, so any splitting into separate image references is left to
     * callers.
     */
    private String images;
    private String remark;
    /**
     * createTime and updateTime are plain text here, while setProcessBean.ResultBean keeps
     * createTime as a long, so moving a value between the two classes needs formatting or parsing.
     */
    private String createTime;
    private String updateTime;
    /**
     * Held as a String even though it names a count, so nothing here sums or compares it
     * numerically; it is also left out of toString.
     */
    private String messageCount;
    private Long operatorId;
    private String operatorName;
    /**
     * Holds an instance of the inner, non-static ProcessProblemDTO, which can only be constructed
     * through an existing processDetail, as in outer.new ProcessProblemDTO().
     */
    private ProcessProblemDTO problem;
    /**
     * The setter stores the caller's list reference and the getter returns that same reference, so
     * changes a caller makes through getMessageList show up in this object.
     */
    private List<ProcessMessageDTO> messageList;
    /**
     * gram, maxWidthInch, minWidthInch, gramsShowType and widthShowType are separate properties
     * next to grams and width; nothing here keeps them in step, so setting width does not update
     * the inch values or the other way round.
     */
    private String gram;
    private String maxWidthInch;
    private String minWidthInch;
    private String gramsShowType;
    private String widthShowType;

    public String getGram() {
        return gram;
    }

    public void setGram(String gram) {
        this.gram = gram;
    }

    public String getMaxWidthInch() {
        return maxWidthInch;
    }

    public void setMaxWidthInch(String maxWidthInch) {
        this.maxWidthInch = maxWidthInch;
    }

    public String getMinWidthInch() {
        return minWidthInch;
    }

    public void setMinWidthInch(String minWidthInch) {
        this.minWidthInch = minWidthInch;
    }

    public String getGramsShowType() {
        return gramsShowType;
    }

    public void setGramsShowType(String gramsShowType) {
        this.gramsShowType = gramsShowType;
    }

    public String getWidthShowType() {
        return widthShowType;
    }

    public void setWidthShowType(String widthShowType) {
        this.widthShowType = widthShowType;
    }

    public Long getProcessId() {
        return processId;
    }

    public void setProcessId(Long processId) {
        this.processId = processId;
    }

    public Long getTechId() {
        return techId;
    }

    public void setTechId(Long techId) {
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

    public String getColorPrintNo() {
        return colorPrintNo;
    }

    public void setColorPrintNo(String colorPrintNo) {
        this.colorPrintNo = colorPrintNo;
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * The updateTime getter and setter are split by the messageCount pair; bean properties pair by
     * name only, so this order changes nothing.
     */
    public String getUpdateTime() {
        return updateTime;
    }

    public String getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(String messageCount) {
        this.messageCount = messageCount;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public Long getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(Long operatorId) {
        this.operatorId = operatorId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    /**
     * Returns null until setProblem is called; no problem record is created automatically.
     */
    public ProcessProblemDTO getProblem() {
        return problem;
    }

    public void setProblem(ProcessProblemDTO problem) {
        this.problem = problem;
    }

    public List<ProcessMessageDTO> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<ProcessMessageDTO> messageList) {
        this.messageList = messageList;
    }

    /**
     * Builds a debug string by concatenation covering processId through messageList, but it omits
     * messageCount, gram, maxWidthInch, minWidthInch, gramsShowType and widthShowType, so those
     * never show in logged output; null fields print as the text null, and problem is printed
     * through ProcessProblemDTO.toString.
     */
    @Override
    public String toString() {
        return "processDetail{" +
                "processId=" + processId +
                ", techId=" + techId +
                ", no='" + no + '\'' +
                ", name='" + name + '\'' +
                ", title='" + title + '\'' +
                ", vatNumber='" + vatNumber + '\'' +
                ", colorPrintNo='" + colorPrintNo + '\'' +
                ", width='" + width + '\'' +
                ", grams='" + grams + '\'' +
                ", widthRequire='" + widthRequire + '\'' +
                ", images='" + images + '\'' +
                ", remark='" + remark + '\'' +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", operatorId=" + operatorId +
                ", operatorName='" + operatorName + '\'' +
                ", problem=" + problem +
                ", messageList=" + messageList +
                '}';
    }

    /**
     * Inner, non-static class, so each instance keeps a hidden reference to the processDetail that
     * created it and cannot be created from a static context without one.
     */
    public class ProcessProblemDTO {
        /**
         * processId here is its own field, separate from the outer processId, and nothing keeps
         * the two equal.
         */
        private Long problemId;
        private Long processId;
        private String processNo;
        private String currentProgress;
        private String vatNo;
        private String clothCar;
        private String colorPrintNo;
        private String width;
        /**
         * Named widthRequirement here but widthRequire in the outer class, so code that copies
         * fields by matching names will not carry this one across.
         */
        private String widthRequirement;
        private String grams;
        private String spaceGap;
        private String paperTube;
        private String shortCode;
        private String clothLevel;
        private String defect;
        private String images;
        private String remark;
        private String gram;
        private String maxWidthInch;
        private String minWidthInch;
        /**
         * String here, unlike the outer Long operatorId, so assigning one to the other needs an
         * explicit conversion such as Long.valueOf, which throws NumberFormatException on
         * non-numeric text.
         */
        private String operatorId;
        private String operatorName;
        private String gramsShowType;
        private String widthShowType;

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

        public String getWidthShowType() {
            return widthShowType;
        }

        public void setWidthShowType(String widthShowType) {
            this.widthShowType = widthShowType;
        }

        public String getGram() {
            return gram;
        }

        public void setGram(String gram) {
            this.gram = gram;
        }

        public String getMaxWidthInch() {
            return maxWidthInch;
        }

        public void setMaxWidthInch(String maxWidthInch) {
            this.maxWidthInch = maxWidthInch;
        }

        public String getMinWidthInch() {
            return minWidthInch;
        }

        public void setMinWidthInch(String minWidthInch) {
            this.minWidthInch = minWidthInch;
        }

        public String getGramsShowType() {
            return gramsShowType;
        }

        public void setGramsShowType(String gramsShowType) {
            this.gramsShowType = gramsShowType;
        }

        public Long getProblemId() {
            return problemId;
        }

        public void setProblemId(Long problemId) {
            this.problemId = problemId;
        }

        public Long getProcessId() {
            return processId;
        }

        public void setProcessId(Long processId) {
            this.processId = processId;
        }

        public String getProcessNo() {
            return processNo;
        }

        public void setProcessNo(String processNo) {
            this.processNo = processNo;
        }

        public String getCurrentProgress() {
            return currentProgress;
        }

        public void setCurrentProgress(String currentProgress) {
            this.currentProgress = currentProgress;
        }

        public String getVatNo() {
            return vatNo;
        }

        public void setVatNo(String vatNo) {
            this.vatNo = vatNo;
        }

        public String getClothCar() {
            return clothCar;
        }

        public void setClothCar(String clothCar) {
            this.clothCar = clothCar;
        }

        public String getColorPrintNo() {
            return colorPrintNo;
        }

        public void setColorPrintNo(String colorPrintNo) {
            this.colorPrintNo = colorPrintNo;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getWidthRequirement() {
            return widthRequirement;
        }

        public void setWidthRequirement(String widthRequirement) {
            this.widthRequirement = widthRequirement;
        }

        public String getGrams() {
            return grams;
        }

        public void setGrams(String grams) {
            this.grams = grams;
        }

        public String getSpaceGap() {
            return spaceGap;
        }

        public void setSpaceGap(String spaceGap) {
            this.spaceGap = spaceGap;
        }

        public String getPaperTube() {
            return paperTube;
        }

        public void setPaperTube(String paperTube) {
            this.paperTube = paperTube;
        }

        public String getShortCode() {
            return shortCode;
        }

        public void setShortCode(String shortCode) {
            this.shortCode = shortCode;
        }

        public String getClothLevel() {
            return clothLevel;
        }

        public void setClothLevel(String clothLevel) {
            this.clothLevel = clothLevel;
        }

        public String getDefect() {
            return defect;
        }

        public void setDefect(String defect) {
            this.defect = defect;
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

        /**
         * Prints only the seventeen fields from problemId through remark; gram, maxWidthInch,
         * minWidthInch, operatorId, operatorName, gramsShowType and widthShowType are not printed,
         * so add them here if they should appear in logs.
         */
        @Override
        public String toString() {
            return "ProcessProblemDTO{" +
                    "problemId=" + problemId +
                    ", processId=" + processId +
                    ", processNo='" + processNo + '\'' +
                    ", currentProgress='" + currentProgress + '\'' +
                    ", vatNo='" + vatNo + '\'' +
                    ", clothCar='" + clothCar + '\'' +
                    ", colorPrintNo='" + colorPrintNo + '\'' +
                    ", width='" + width + '\'' +
                    ", widthRequirement='" + widthRequirement + '\'' +
                    ", grams='" + grams + '\'' +
                    ", spaceGap='" + spaceGap + '\'' +
                    ", paperTube='" + paperTube + '\'' +
                    ", shortCode='" + shortCode + '\'' +
                    ", clothLevel='" + clothLevel + '\'' +
                    ", defect='" + defect + '\'' +
                    ", images='" + images + '\'' +
                    ", remark='" + remark + '\'' +
                    '}';
        }
    }
}
