/*
 * Read-only list of records, each pairing an order id with a destination type and a numeric id.
 */
package com.talvanix.superfollower.bean.distribute

//去向记录
class getDestinationList {
    val result: List<Result> = listOf()

    class Result {
        val orderId: String = ""
        val destinationType: String = ""
        val destinationId: Int = 0


    }

}
