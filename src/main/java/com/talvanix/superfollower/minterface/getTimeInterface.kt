/*
 * Callback that passes a chosen Date back to its caller.
 */
package com.talvanix.superfollower.minterface

import java.util.Date

interface getTimeInterface{
    fun callBack(date: Date)
}
