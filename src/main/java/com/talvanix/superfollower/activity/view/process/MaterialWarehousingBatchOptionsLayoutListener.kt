/*
 * Wires the finish and cancel buttons of a custom options-picker layout to the picker held by the
 * warehousing batch activity. The activity must assign optionsPicker before either button is
 * tapped, because both handlers dereference it with !!, which throws on null.
 */
package com.talvanix.superfollower.activity.view.process

import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.listener.CustomListener
import com.talvanix.superfollower.R

internal class MaterialWarehousingBatchOptionsLayoutListener internal constructor(private val activity: MaterialWarehousingBatchActivity) :
    CustomListener {
    override fun customLayout(v: View) {
        val tv_finish = v.findViewById<View>(R.id.tv_finish) as TextView
        val iv_cancel = v.findViewById<View>(R.id.iv_cancel) as TextView
        tv_finish.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // returnData hands the current selection to the picker's listener before dismiss
                // closes it, so this order keeps the pick from being lost.
                activity.optionsPicker!!.returnData()
                activity.optionsPicker!!.dismiss()
            }
        })
        //取消
        iv_cancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Cancel only closes the picker, so no selection is returned.
                activity.optionsPicker!!.dismiss()
            }
        })
    }
}
