/*
 * Single-method callback that hands a yes-or-no result back to the caller.
 */
package com.talvanix.superfollower.listener

/**
 * 回调一个是否成功（例如权限是否允许）的结果
 */
interface OnBooleanListener {
    fun onClick(bln: Boolean)
}
