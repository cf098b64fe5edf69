/*
 * Flips the width type text between 有效 and 包边 on each tap of the selector; any text other than 有效,
 * even an empty one, becomes 有效.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.widget.RelativeLayout
import android.widget.TextView

class ReturnGoodWidthTypeToggle(
    private val tvWidthType: TextView
) : (RelativeLayout) -> Unit {

    override fun invoke(widthSelectTypeLayout: RelativeLayout) {
        val widthType = tvWidthType.text.toString()
        if("有效" == widthType.trim()){
            tvWidthType.text = "包边"
        }else{
            tvWidthType.text = "有效"
        }
    }

}
