/*
 * Wires the two buttons of the options picker's custom layout to the presenter's pvCustomOptions
 * picker: tv_finish hands back the current selection and then closes the picker, while iv_cancel
 * only closes it.
 */
package com.talvanix.superfollower.activity.presenter

import android.view.View
import android.widget.TextView

import com.bigkoo.pickerview.listener.CustomListener
import com.talvanix.superfollower.R

internal class DirectWarehousingOptionsLayoutListener(private val presenter: DirectWarehousingPresenter) : CustomListener {
    override fun customLayout(v: View?) {
        // v!! throws if the picker passes no layout view.
        var tvFinish = v!!.findViewById<TextView>(R.id.tv_finish)
        var ivCancel = v.findViewById<TextView>(R.id.iv_cancel)
        tvFinish.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // returnData runs before dismiss; both calls are skipped when the presenter holds
                // no picker.
                presenter.pvCustomOptions?.returnData()
                presenter.pvCustomOptions?.dismiss()
            }
        })
        ivCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                presenter.pvCustomOptions?.dismiss()
            }
        })
    }
}
