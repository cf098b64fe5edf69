/*
 * Mutable holder for a request that pairs three identifying strings, baseToken, companyId and
 * operatorId, with demandList, a list of DeductionListBean entries. Every field starts as null,
 * and each setter stores the given reference as it is, without copying.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class UpdateDeductionBean {

    private String baseToken;

    private String companyId;

    private String operatorId;

    private List<DeductionListBean> demandList;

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

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public List<DeductionListBean> getDemandList() {
        return demandList;
    }

    public void setDemandList(List<DeductionListBean> demandList) {
        this.demandList = demandList;
    }
}
