/*
 * Read-only model with two top-level image strings and a nested Result record. Result holds
 * sixteen process strings, identifiers, two counters and a list of Coloring entries. Every
 * property is a val with a default, so Kotlin code here cannot change any value. The toString
 * overrides nest: the outer one embeds Result's text, which embeds each Coloring through the
 * list's own toString.
 */
package com.talvanix.superfollower.bean.distribute

class getColorOtherTech {
    val result: Result = Result()
    val trackimageurl: String = ""
    val thumbnailimage: String = ""

    override fun toString(): String {
        return "getColorOtherTech(result=$result, trackimageurl='$trackimageurl', thumbnailimage='$thumbnailimage')"
    }


    class Result {


        val processShaomao: String = ""
        val processShimao: String = ""
        val processZhongdingjiangbian: String = ""
        val processZhongdingqiebian: String = ""
        val processChengdingjiangbian: String = ""
        val processChengdingqiebian: String = ""
        val processPenwu: String = ""
        val processYusuo: String = ""
        val processDapian: String = ""
        val processPenmo: String = ""
        val processSiguang: String = ""
        val processJianliang: String = ""
        val processTuizhu: String = ""
        val processZhaguang: String = ""
        val processGuanzhen: String = ""
        val processHongpei: String = ""
        /**
         * Typed as Any, so it can hold a value of any kind. toString prints it without quotes,
         * unlike the String fields.
         */
        val technologyId: Any = Object()
        val orderId: String = ""
        val productName: String = ""
        val technologyType: String = ""
        /**
         * Both counters default to 0 when no value is given.
         */
        val sort: Int = 0
        val number: Int = 0
        val coloringList: List<Coloring> = listOf()


        /**
         * printingList and washed are untyped, so callers must cast them before using them as
         * anything specific.
         */
        val printingList: Any = Any()
        val washed: Any = Any()

        override fun toString(): String {
            // The output starts with the label Follower, not Result, so anything matching this log
            // text must use that label.
            return "Follower(processShaomao='$processShaomao', processShimao='$processShimao', processZhongdingjiangbian='$processZhongdingjiangbian', processZhongdingqiebian='$processZhongdingqiebian', processChengdingjiangbian='$processChengdingjiangbian', processChengdingqiebian='$processChengdingqiebian', processPenwu='$processPenwu', processYusuo='$processYusuo', processDapian='$processDapian', processPenmo='$processPenmo', processSiguang='$processSiguang', processJianliang='$processJianliang', processTuizhu='$processTuizhu', processZhaguang='$processZhaguang', processGuanzhen='$processGuanzhen', processHongpei='$processHongpei', technologyId=$technologyId, orderId='$orderId', productName='$productName', technologyType='$technologyType', sort=$sort, number=$number, coloringList=$coloringList, printingList=$printingList, washed=$washed)"
        }


        /**
         * A single coloring entry, printed by the list inside Result's toString.
         */
        class Coloring {

            val coloringId: Int = 0
            val colorNo: String = ""
            val images: String = ""
            override fun toString(): String {
                return "Coloring(coloringId=$coloringId, colorNo='$colorNo', images='$images')"
            }
        }

    }
}
