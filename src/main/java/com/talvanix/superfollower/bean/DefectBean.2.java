package com.talvanix.superfollower.bean;

public class DefectBean {

    private String defectName;
    private String defectNum;

    public String getDefectName() {
        return defectName;
    }

    public void setDefectName(String defectName) {
        this.defectName = defectName;
    }

    public String getDefectNum() {
        return defectNum;
    }

    public void setDefectNum(String defectNum) {
        this.defectNum = defectNum;
    }
}
