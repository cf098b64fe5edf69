/*
 * Wraps a single Result holding a technology ID (default 0) and kind.
 */
package com.talvanix.superfollower.bean.distribute

class DyeInit {


    val result: Result = Result()


    class Result {

        val technologyId: Int = 0
        val kind: String = ""

    }

}
