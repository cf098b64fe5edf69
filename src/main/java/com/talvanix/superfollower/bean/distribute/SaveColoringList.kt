/*
 * Holds one Result with technology and order IDs and a list of coloring briefs, plus two image
 * strings.
 */
package com.talvanix.superfollower.bean.distribute

import java.io.Serializable

class SaveColoringList {

    val result: Result = Result()
    val trackimageurl: String
    val thumbnailimage: String


    /**
     * Assigns both image strings empty, since their declarations above have no initializer.
     */
    init {
        trackimageurl = ""
        thumbnailimage = ""
    }

    class Result {

        val technologyId: Int = 0
        val orderId: String = ""
        val coloringBriefInfoList: List<ColoringBriefInfo> = emptyList()

        /**
         * Serializable, while the enclosing classes are not.
         */
        class ColoringBriefInfo : Serializable {

            val coloringId: Int = 0
            val colorNo: String = ""
            val images: String = ""

        }

    }

}
