/*
 * Singleton function object that ignores the RelativeLayout it receives and always shows the fixed
 * "不可更改" toast.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.widget.RelativeLayout

import com.talvanix.superfollower.top.toast

object ReturnGoodWarehousingActivityMakeSureWarehousingSucceedClosure2 : (RelativeLayout) -> Unit {

    override fun invoke(p1: RelativeLayout) {
        "不可更改".toast()
    }

}
