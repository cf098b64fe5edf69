/*
 * Wraps a single MyStoreTaskWarehousing record in result, which stays null until setResult stores
 * one.
 */
package com.talvanix.superfollower.bean;

public class DireWarehousingMsgBean {

    private MyStoreTaskWarehousing result;

    public MyStoreTaskWarehousing getResult() {
        return result;
    }

    public void setResult(MyStoreTaskWarehousing result) {
        this.result = result;
    }
}
