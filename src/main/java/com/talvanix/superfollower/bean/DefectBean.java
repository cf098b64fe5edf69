/*
 * Holds one defect entry as two strings. The quantity is text, so it must be parsed before summing
 * or comparing.
 */
package com.talvanix.superfollower.bean;

public class DefectBean {
    private String defectName; //缺陷名称
    private String defectNum;  //缺陷数量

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
