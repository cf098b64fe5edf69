/*
 * Wraps an order id and its material entries in a result object that is never null.
 */
package com.talvanix.superfollower.bean.distribute

class SaveMaterialRequestList {
    var result: Result = Result()


    class Result{
        var  orderId: String= ""
        var  materialList: List<SaveMaterialRequest> = emptyList()
    }
}
