/*
 * Carries one warehousing submission: the order id, the scanned storage lines, a list of unique
 * numbers, and operator, company and token strings. Fields start null, and the setters store the
 * given references directly.
 */
package com.talvanix.superfollower.bean;

import java.util.ArrayList;
import java.util.List;

public class ScanWarehousingCommitBean {

    private String operatorId;

    private String orderId;

    /**
     * The storage lines and the unique numbers are two separate lists, and nothing here keeps
     * their sizes or their order in step.
     */
    private List<ScanStorageListBean> scanStorageList;

    /**
     * This field is declared as ArrayList rather than List, so setUniqueNoList accepts only an
     * ArrayList, and any other List implementation must first be copied into one.
     */
    private ArrayList<String> uniqueNoList;

    private String baseToken;

    private String companyId;

    private String operatorName;

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public List<ScanStorageListBean> getScanStorageList() {
        return scanStorageList;
    }

    public void setScanStorageList(List<ScanStorageListBean> scanStorageList) {
        this.scanStorageList = scanStorageList;
    }

    public ArrayList<String> getUniqueNoList() {
        return uniqueNoList;
    }

    public void setUniqueNoList(ArrayList<String> uniqueNoList) {
        this.uniqueNoList = uniqueNoList;
    }

    public String getBaseToken() {
        return baseToken;
    }

    public void setBaseToken(String baseToken) {
        this.baseToken = baseToken;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }
}
