/*
 * Carries one production order's summary as string properties, plus an optional list of product
 * rows. Each field is read and written only through its own getter and setter. No accessor
 * validates, derives or shares state with another, so a field that is never set stays null. Status
 * and type fields hold their codes as text, which keeps leading zeros such as "00", so callers
 * must compare them as strings rather than numbers.
 */
package com.talvanix.superfollower.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Instances are mutable and have no locking, so one instance shared across threads needs outside
 * synchronization.
 */
public class OrderContractListBean implements Serializable {


    /**
     * 是否存在其他订单：0.不存在 1.存在
     */
    private String otherOrderType ;

    /**
     * Returns the raw flag text. Only "0" and "1" are documented, but nothing here enforces that,
     * so null or any other string passes straight through.
     */
    public String getOtherOrderType() {
        return otherOrderType;
    }

    /**
     * Stores the value as given with no check, so a caller that passes an integer-like string with
     * a leading zero keeps that zero.
     */
    public void setOtherOrderType(String otherOrderType) {
        this.otherOrderType = otherOrderType;
    }


    /**
     * remark : sss
     * receiverName : 张三
     * receiverId : 111
     * saleStatus : 1
     * contractId : 111
     * orderContractStatus : 00
     * submitDateEarlyWarning ：状态 0 正常 1 黄色 2红色 3灰色
     * sumProcessDay：整个订单流程总耗时（非正常状态的，停留的工作日）
     * finishProcessCount：整个订单流程完成的环节数量
     */

    private String remark;
    /**
     * Per the sample above, IDs and status codes arrive as text; orderContractStatus "00" will not
     * equal "0" in a string comparison because the leading zero is kept.
     */
    private String receiverName;
    private String receiverId;
    private String saleStatus;
    private String contractId;
    private String orderContractStatus;
    /**
     * Only "0" to "3" are documented levels. Anything else, including null when unset, falls
     * outside them, so code that switches on this needs a default branch.
     */
    private String submitDateEarlyWarning;
    /**
     * A count of working days kept as text, so arithmetic must parse it first:
     * Integer.parseInt("3") gives 3, while null or an empty string throws NumberFormatException.
     */
    private String sumProcessDay;
    /**
     * A completed-step count stored as text; parse it before comparing it with sumProcessDay or
     * any other number.
     */
    private String finishProcessCount;


    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public String getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(String saleStatus) {
        this.saleStatus = saleStatus;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getOrderContractStatus() {
        return orderContractStatus;
    }

    public void setOrderContractStatus(String orderContractStatus) {
        this.orderContractStatus = orderContractStatus;
    }

    public String getSubmitDateEarlyWarning() {
        return submitDateEarlyWarning;
    }

    public void setSubmitDateEarlyWarning(String submitDateEarlyWarning) {
        this.submitDateEarlyWarning = submitDateEarlyWarning;
    }

    public String getSumProcessDay() {
        return sumProcessDay;
    }
    /**
     * The finishProcessCount accessors sit between sumProcessDay's getter and setter; each touches
     * only its own field.
     */
    public String getFinishProcessCount() {return finishProcessCount;}

    public void setFinishProcessCount(String finishProcessCount) {this.finishProcessCount = finishProcessCount;}
    public void setSumProcessDay(String sumProcessDay) {
        this.sumProcessDay = sumProcessDay;
    }

    /**
     * 生产订单主键
     */
    private String orderContractId;

    /**
     * 公司id
     */
    private String companyId;

    /**
     * 订单号
     */
    private String orderContractNo;

    /**
     * 发货状态
     */
    private String shippingStatus;

    /**
     * 订单主体状态
     */
    private String orderBasicStatus;

    /**
     * 运营状态：00.暂无状态 01.生产完成 02.送样准备 03.送样中 04.已确认货期 05.下机等待复蒸 06.复蒸中
     */
    private String operateStatus;

    /**
     * Status string for the copy-product operator. It is stored and returned as given, with no
     * fixed set of values enforced here.
     */
    private String copyProductOperatorStatus;

    /**
     * 面料到货状态：00.暂无状态01.面料已到
     */
    private String arrivalStatus;

    /**
     * 公司联系人
     */
    private String hostName;

    /**
     * 主公司名称
     */
    private String hostCompanyName;

    /**
     * 跟单公司主公司简称
     */
    private String hostCompanyAbbreviation;

    /**
     * 公司名称
     */
    private String companyName;

    /**
     * 公司简称
     */
    private String companyAbbreviation;

    /**
     * 业务员发单用户编号
     */
    private String sendUserId;

    /**
     * 业务员编号集合
     */
    private String salesmanIdFks;

    /**
     * 业务员姓名集合
     */
    private String salesmanNames;

    /**
     * 跟单员编号集合
     */
    private String allFollowerIdsFk;

    /**
     * 跟单员姓名集合
     */
    private String allFollowerNames;

    /**
     * 织厂复蒸操作者用户id
     */
    private String copyOperatorId;

    /**
     * 织厂复蒸操作者名称
     */
    private String copyOperatorName;

    /**
     * 复色操作者用户id
     */
    private String copyProductOperatorId;

    /**
     * 复色操作者名称
     */
    private String copyProductOperatorName;

    /**
     * 状态
     */
    private String status;

    /**
     * 创建时间
     */
    private String createTime;

    /**
     * 更新时间
     */
    private String updateTime;

    /**
     * 结单时间
     */
    private String finishedTime;

    /**
     * 生产订单类型：00.入库订单 01.不入库订单
     */
    private String orderContractType;

    /**
     * 主订单类型公司id
     */
    private String hostId;

    /**
     * 产品基础编号拼接
     */
    private String productItems;

    /**
     * 产品名称拼接
     */
    private String productNames;

    /**
     * 产品编号拼接
     */
    private String productNos;
    /**
     * 提交日期
     */
    private String submitDate;

    /**
     * 签合同时间
     */
    private String contractTime;

    /**
     * 发货时间
     */
    private String shippingTime;

    /**
     * 发单时间
     */
    private String sendTime;


    /**
     * Returns the primary key, as distinct from orderContractNo, which is the order number. The
     * orderId field of OrderStockBean.ResultBean is documented as carrying this same value.
     */
    public String getOrderContractId() {
        return orderContractId;
    }

    public void setOrderContractId(String orderContractId) {
        this.orderContractId = orderContractId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getOrderContractNo() {
        return orderContractNo;
    }

    public void setOrderContractNo(String orderContractNo) {
        this.orderContractNo = orderContractNo;
    }

    public String getShippingStatus() {
        return shippingStatus;
    }

    public void setShippingStatus(String shippingStatus) {
        this.shippingStatus = shippingStatus;
    }

    public String getOrderBasicStatus() {
        return orderBasicStatus;
    }

    public void setOrderBasicStatus(String orderBasicStatus) {
        this.orderBasicStatus = orderBasicStatus;
    }

    /**
     * The documented codes run from "00" to "06" and are always two digits, so a single-digit
     * value such as "1" matches none of them.
     */
    public String getOperateStatus() {
        return operateStatus;
    }

    public void setOperateStatus(String operateStatus) {
        this.operateStatus = operateStatus;
    }

    public String getCopyProductOperatorStatus() {
        return copyProductOperatorStatus;
    }

    public void setCopyProductOperatorStatus(String copyProductOperatorStatus) {
        this.copyProductOperatorStatus = copyProductOperatorStatus;
    }

    public String getArrivalStatus() {
        return arrivalStatus;
    }

    public void setArrivalStatus(String arrivalStatus) {
        this.arrivalStatus = arrivalStatus;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getHostCompanyName() {
        return hostCompanyName;
    }

    public void setHostCompanyName(String hostCompanyName) {
        this.hostCompanyName = hostCompanyName;
    }

    public String getHostCompanyAbbreviation() {
        return hostCompanyAbbreviation;
    }

    public void setHostCompanyAbbreviation(String hostCompanyAbbreviation) {
        this.hostCompanyAbbreviation = hostCompanyAbbreviation;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyAbbreviation() {
        return companyAbbreviation;
    }

    public void setCompanyAbbreviation(String companyAbbreviation) {
        this.companyAbbreviation = companyAbbreviation;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    /**
     * Holds several salesman IDs joined into one string. salesmanNames is a separate string, and
     * nothing here keeps the two in the same order or count.
     */
    public String getSalesmanIdFks() {
        return salesmanIdFks;
    }

    public void setSalesmanIdFks(String salesmanIdFks) {
        this.salesmanIdFks = salesmanIdFks;
    }

    public String getSalesmanNames() {
        return salesmanNames;
    }

    public void setSalesmanNames(String salesmanNames) {
        this.salesmanNames = salesmanNames;
    }

    /**
     * Follower IDs joined into one string, set independently of allFollowerNames; splitting either
     * one must use the separator its producer used.
     */
    public String getAllFollowerIdsFk() {
        return allFollowerIdsFk;
    }

    public void setAllFollowerIdsFk(String allFollowerIdsFk) {
        this.allFollowerIdsFk = allFollowerIdsFk;
    }

    public String getAllFollowerNames() {
        return allFollowerNames;
    }

    public void setAllFollowerNames(String allFollowerNames) {
        this.allFollowerNames = allFollowerNames;
    }

    public String getCopyOperatorId() {
        return copyOperatorId;
    }

    public void setCopyOperatorId(String copyOperatorId) {
        this.copyOperatorId = copyOperatorId;
    }

    public String getCopyOperatorName() {
        return copyOperatorName;
    }

    public void setCopyOperatorName(String copyOperatorName) {
        this.copyOperatorName = copyOperatorName;
    }

    public String getCopyProductOperatorId() {
        return copyProductOperatorId;
    }

    public void setCopyProductOperatorId(String copyProductOperatorId) {
        this.copyProductOperatorId = copyProductOperatorId;
    }

    public String getCopyProductOperatorName() {
        return copyProductOperatorName;
    }

    public void setCopyProductOperatorName(String copyProductOperatorName) {
        this.copyProductOperatorName = copyProductOperatorName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Times stay as text in whatever format they were set in. A string sort orders them correctly
     * only if that format is fixed-width and runs from most to least significant unit.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getSubmitDate() {
        return submitDate;
    }

    public void setSubmitDate(String submitDate) {
        this.submitDate = submitDate;
    }

    public String getContractTime() {
        return contractTime;
    }

    public void setContractTime(String contractTime) {
        this.contractTime = contractTime;
    }

    public String getShippingTime() {
        return shippingTime;
    }

    public void setShippingTime(String shippingTime) {
        this.shippingTime = shippingTime;
    }

    public String getFinishedTime() {
        return finishedTime;
    }

    public void setFinishedTime(String finishedTime) {
        this.finishedTime = finishedTime;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    /**
     * The documented codes are "00" and "01"; both are two characters, so test them with equals on
     * the full string.
     */
    public String getOrderContractType() {
        return orderContractType;
    }

    public void setOrderContractType(String orderContractType) {
        this.orderContractType = orderContractType;
    }

    public String getHostId() {
        return hostId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    /**
     * productInfo is declared near the end of the class. Java lets a method use a field declared
     * later in the class, so where it sits does not matter.
     */
    public String getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(String productInfo) {
        this.productInfo = productInfo;
    }

    /**
     * productItems, productNames and productNos are joined strings that can describe the same
     * products as productList. They are set separately, so updating one does not change the
     * others.
     */
    public String getProductItems() {
        return productItems;
    }

    public void setProductItems(String productItems) {
        this.productItems = productItems;
    }

    public String getProductNames() {
        return productNames;
    }

    public void setProductNames(String productNames) {
        this.productNames = productNames;
    }

    public String getProductNos() {
        return productNos;
    }

    public void setProductNos(String productNos) {
        this.productNos = productNos;
    }

    /**
     * 订单产品信息
     */
    private List<ProductItemListBean> productList;

    /**
     * Returns the stored list reference itself, or null if it was never set, so changes made
     * through the returned list show up in this bean.
     */
    public List<ProductItemListBean> getProductList() {
        return productList;
    }

    /**
     * Keeps the caller's list reference. Serializing this bean also serializes the list's
     * elements, so they must be serializable at that point.
     */
    public void setProductList(List<ProductItemListBean> productList) {
        this.productList = productList;
    }

    /**
     * 产品信息：物料名称/基础编号
     */
    private String productInfo;



}
