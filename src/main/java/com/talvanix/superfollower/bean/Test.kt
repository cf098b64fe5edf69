/*
 * Groups a destination id with id and name lists, all defaulted.
 */
package com.talvanix.superfollower.bean

 data class Test(
    val destinationId:Int= 0,
    val idList:List<String> = emptyList(),
    val nameList:List<String> = emptyList()
    )
