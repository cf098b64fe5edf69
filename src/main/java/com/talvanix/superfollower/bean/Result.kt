/*
 * One page of orders with the total page count; defaults are zero and empty.
 */
package com.talvanix.superfollower.bean

class Result{
    var totalPage:Int = 0
    var orderList:List<OrderBean> = emptyList()

}
