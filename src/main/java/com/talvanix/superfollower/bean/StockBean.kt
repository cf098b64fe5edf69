/*
 * Names a stock group and its nullable list of volume entries, each tracking selection state.
 */
package com.talvanix.superfollower.bean

class StockBean {

    var name: String? = null
    var list: List<data>? = null

    override fun toString(): String {
        return "StockBean(name=$name, list=$list)"
    }


    class data {
        var volume: String? = null
        /**
         * Entries start unselected but selectable; toString shows only volume.
         */
        var selected :Boolean = false
        var selectedAble :Boolean = true
        override fun toString(): String {
            return "data(volume=$volume)"
        }
    }


}
