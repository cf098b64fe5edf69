/*
 * Holds a list of factories, each with user ID, numeric ID, name, abbreviation and address.
 */
package com.talvanix.superfollower.bean.distribute

import java.io.Serializable

class FactoryMineListBean {

    val result: List<mineFactory> = emptyList()


    /**
     * Serializable, while the outer list holder is not.
     */
    class mineFactory : Serializable {
        val factoryUserId: String = ""
        val factoryId: Int = 0
        val factoryName: String = ""
        val factoryAbbreviation: String = ""
        val factoryAddress: String = ""

    }

}
