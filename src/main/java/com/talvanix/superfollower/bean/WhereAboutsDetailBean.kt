/*
 * Holds the detail of one whereabouts record inside a single result object, with every field
 * starting as an empty string or empty list so a newly built instance carries no nulls. Only the
 * nested Result is Serializable; the outer wrapper is not.
 */
package com.talvanix.superfollower.bean

import java.io.Serializable
import java.util.ArrayList

class WhereAboutsDetailBean {
    var result: Result = Result()

    class Result : Serializable {
        var orderId : String = ""
        var id : String = ""
        var destinationType : String = ""
        // followerIds and followerNames are single strings rather than lists, unlike
        // selectProduct.
        var followerIds : String = ""
        var followerNames : String = ""
        var selectProduct : List<String> = ArrayList()
        var volume : String = ""
        var number : String = ""
        var unit : String = ""
        var equalNumber : String = ""
        var customer : String = ""
        var address : String = ""
        var mobile : String = ""
        var logistics : String = ""
        var doc : String = ""
        var factoryAbbreviation : String = ""
        var factoryId : String = ""
        var factoryName : String = ""
    }
}
