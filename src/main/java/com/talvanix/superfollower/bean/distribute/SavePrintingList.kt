/*
 * Describes a printing result: an order id, a technology id, brief printing entries and two image
 * strings.
 */
package com.talvanix.superfollower.bean.distribute

class SavePrintingList {
    val result: Result = Result()
    val trackimageurl: String = ""
    val thumbnailimage: String = ""

    class Result{
        /**
         * The private setter lets outside code only read this id.
         */
        var technologyId: Int = 0
            private set
        val orderId: String = ""
        val  printingBriefInfoList: List<PrintingBriefInfo> = emptyList()

        class PrintingBriefInfo{
            var  printingId: Int = 0
                private set
            val printNo: String = ""
            val images: String = ""
        }
    }
}
