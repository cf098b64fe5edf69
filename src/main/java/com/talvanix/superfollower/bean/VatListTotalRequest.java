/*
 * Collects the filter and paging values of one list query in a mutable object: paging as page and
 * size, text filters such as productNo, productName, vatNo, printColorNo and stockType, and lists
 * of area, level, material type and ware values. Each getter and setter pair reads or writes one
 * field with no checks, so any mix of filters may be left unset.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class VatListTotalRequest {

    /**
     * Size is kept as text, so numeric values must be turned into a String first; like page, it
     * stays null until set.
     */
    private String size;

    private List<String> areaIdList;

    private List<String> levelList;

    /**
     * A primitive boolean, so unlike every other field it cannot be null and reads false until
     * setLike(true) is called.
     */
    private boolean like;

    private List<String> materialTypeList;

    private String page;

    private String printColorNo;

    private String productName;

    private String productNo;

    private String stockType;

    private String vatNo;

    /**
     * Each list field keeps the exact reference passed to its setter, so changing that list
     * afterwards changes what this request holds.
     */
    private List<String> wareIdList;

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public List<String> getAreaIdList() {
        return areaIdList;
    }

    public void setAreaIdList(List<String> areaIdList) {
        this.areaIdList = areaIdList;
    }

    public List<String> getLevelList() {
        return levelList;
    }

    public void setLevelList(List<String> levelList) {
        this.levelList = levelList;
    }

    public boolean getLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public List<String> getMaterialTypeList() {
        return materialTypeList;
    }

    public void setMaterialTypeList(List<String> materialTypeList) {
        this.materialTypeList = materialTypeList;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPrintColorNo() {
        return printColorNo;
    }

    public void setPrintColorNo(String printColorNo) {
        this.printColorNo = printColorNo;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductNo() {
        return productNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public String getStockType() {
        return stockType;
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    public String getVatNo() {
        return vatNo;
    }

    public void setVatNo(String vatNo) {
        this.vatNo = vatNo;
    }

    public List<String> getWareIdList() {
        return wareIdList;
    }

    public void setWareIdList(List<String> wareIdList) {
        this.wareIdList = wareIdList;
    }
}
