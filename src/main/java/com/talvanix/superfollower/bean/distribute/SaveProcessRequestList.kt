/*
 * Wraps an order id and its process steps in a read-only result.
 */
package com.talvanix.superfollower.bean.distribute

class SaveProcessRequestList {
    val result: Result = Result()

    class Result {
        val orderId: String = ""
        val techList: List<SaveProcessRequest> = emptyList()
    }
}
