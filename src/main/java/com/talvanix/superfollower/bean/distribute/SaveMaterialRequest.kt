/*
 * Describes one material entry as a serializable, mutable bean: callers build it with either
 * constructor, then assign fields one by one. Every text field starts as an empty string, while
 * id, number, equalNumber, volume, price and factoryStockList start as null.
 */
package com.talvanix.superfollower.bean.distribute

import java.io.Serializable

class SaveMaterialRequest :Serializable{
    var widthRequirement: String? = ""
    var orderId: String? = ""
    var id: Long? = null
    var materialType: String? = ""
    var source: String? = ""
    var sourceInfo: String? = ""
    var whetherIn: String? = ""
    var name: String? = ""
    var kind: String? = ""
    var number: Double? = null
    var unit: String? = ""
    var equalNumber: Double? = null
    var volume: Long? = null
    var width: String? = ""
    var grams: String? = ""
    var gauzeDensity: String? = ""
    var needleInches: String? = ""
    var yarnSticks: String? = ""
    var technologyEnd: String? = ""
    var whetherFlexible: String? = ""
    var color: String? = ""
    var grayNo: String? = ""
    var images: String? = ""
    var twist: String? = ""
    var price: Double? = null
    var supplier: String? = ""
    var doc: String? = ""
    var factoryStockList: List<FactoryStockListBean>? = null
    /**
     * The no-argument form leaves every field at its default.
     */
    constructor()
    /**
     * Sets only materialType; every other field keeps its default.
     */
    constructor(materialType: String) {
        this.materialType = materialType
    }

    /**
     * Prints every field except factoryStockList, so stock entries never show in this text.
     */
    override fun toString(): String {
        return "SaveMaterialRequest(widthRequirement=$widthRequirement, orderId=$orderId, id=$id, materialType=$materialType, source=$source, sourceInfo=$sourceInfo, whetherIn=$whetherIn, name=$name, kind=$kind, number=$number, unit=$unit, equalNumber=$equalNumber, volume=$volume, width=$width, grams=$grams, gauzeDensity=$gauzeDensity, needleInches=$needleInches, yarnSticks=$yarnSticks, technologyEnd=$technologyEnd, whetherFlexible=$whetherFlexible, color=$color, grayNo=$grayNo, images=$images, twist=$twist, price=$price, supplier=$supplier, doc=$doc)"
    }


}
