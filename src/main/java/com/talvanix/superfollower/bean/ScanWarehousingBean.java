/*
 * Wraps a response whose result is a list of ScanStorageListBean entries; the list is null until
 * setResult runs.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class ScanWarehousingBean {


    private List<ScanStorageListBean> result;

    public List<ScanStorageListBean> getResult() {
        return result;
    }

    public void setResult(List<ScanStorageListBean> result) {
        this.result = result;
    }
}
