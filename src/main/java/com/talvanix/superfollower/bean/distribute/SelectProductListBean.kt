/*
 * Serializable wrapper holding a list of SelectProductBean items, empty by default.
 */
package com.talvanix.superfollower.bean.distribute

import java.io.Serializable

class SelectProductListBean : Serializable {
    var result: List<SelectProductBean> = listOf()

}
