/*
 * Groups the request data for saving an arrangement: the order id, login token and company id sit
 * beside the list of product rows, each accessor storing or returning the value as given. The
 * product list is kept by reference, so editing it after setProductList changes what this object
 * holds.
 */
package com.talvanix.superfollower.bean.arrange;

import java.util.List;

public class ArrangeSaveProductBean {
    private String arrangeOrderId;
    //	整理表主键id	arrangeOrderId
    private String baseToken;
    //	登录凭证	baseToken
    private String companyId;
    //	公司主键id	companyId
    private List<ArrangeProductListBean> productList;
    //	坯布数组
    private String whetherUpdate;//是否已经提交过；提交过则为 1 没提交过为2

    /**
     * Returns the flag as stored text, "1" or "2" by convention; nothing here enforces that.
     */
    public String getWhetherUpdate() {
        return whetherUpdate;
    }

    public void setWhetherUpdate(String whetherUpdate) {
        this.whetherUpdate = whetherUpdate;
    }

    public void setArrangeOrderId(String arrangeOrderId) {
        this.arrangeOrderId = arrangeOrderId;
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

    public List<ArrangeProductListBean> getProductList() {
        return productList;
    }

    public void setProductList(List<ArrangeProductListBean> productList) {
        this.productList = productList;
    }

    public String getArrangeOrderId() {
        return arrangeOrderId;
    }
}
