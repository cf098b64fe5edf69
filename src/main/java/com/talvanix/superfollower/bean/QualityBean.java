/*
 * Serializable quality entry holding a deduction, a position, a report id, a list of
 * ReasonListBean and a selection flag. The position has two accessor pairs,
 * getQualityPosition/setQualityPosition and getPosition/setPosition, and both write the same
 * field. A change made through either pair is therefore seen by the other.
 */
package com.talvanix.superfollower.bean;

import java.io.Serializable;
import java.util.List;

public class QualityBean implements Serializable {

    private String deduction;
    private String qualityPosition;
    private String reportQualityId;
    private List<ReasonListBean> reasonList;
    /**
     * Defaults to the string "-1"; this class defines no other values for it, and it is text, not
     * a boolean, so callers compare strings.
     */
    private String selectedStatus = "-1";//当前是否被选中

    @Override
    public String toString() {
        // reasonList is printed through the list's own toString, so the output depends on
        // ReasonListBean's toString and shows null when no list was set.
        return "QualityBean{" +
                "deduction='" + deduction + '\'' +
                ", qualityPosition='" + qualityPosition + '\'' +
                ", reportQualityId='" + reportQualityId + '\'' +
                ", reasonList=" + reasonList +
                ", selectedStatus='" + selectedStatus + '\'' +
                '}';
    }

    public String getQualityPosition() {
        return qualityPosition;
    }

    public void setQualityPosition(String qualityPosition) {
        this.qualityPosition = qualityPosition;
    }

    public String getSelectedStatus() {
        return selectedStatus;
    }

    public void setSelectedStatus(String selectedStatus) {
        this.selectedStatus = selectedStatus;
    }

    public String getDeduction() {
        return deduction;
    }

    public void setDeduction(String deduction) {
        this.deduction = deduction;
    }

    /**
     * Alias for getQualityPosition that reads the same qualityPosition field, so renaming the
     * field means updating both pairs together.
     */
    public String getPosition() {
        return qualityPosition;
    }

    public void setPosition(String qualityPosition) {
        this.qualityPosition = qualityPosition;
    }

    public String getReportQualityId() {
        return reportQualityId;
    }

    public void setReportQualityId(String reportQualityId) {
        this.reportQualityId = reportQualityId;
    }

    public List<ReasonListBean> getReasonList() {
        return reasonList;
    }

    public void setReasonList(List<ReasonListBean> reasonList) {
        this.reasonList = reasonList;
    }
}
