/*
 * Serializable product entry in which only selected and materialType are mutable, and all other
 * fields are read-only.
 */
package com.talvanix.superfollower.bean.distribute

import java.io.Serializable

class SelectProductBean : Serializable {


    var selected: Boolean = false
    val infoList: List<Info> = listOf()
    var materialType: String = ""
    val materialName: String = ""
    val productInfo: String = ""

    /**
     * Info must also be Serializable, because infoList is serialized together with its owner.
     */
    class Info : Serializable {
        val technologyNo: String = ""
        val technologyTypeName: String = ""
    }


}
