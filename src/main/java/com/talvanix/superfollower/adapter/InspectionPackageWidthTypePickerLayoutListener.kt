/*
 * Custom layout hook for the adapter's width picker. Finish returns the selection and closes the
 * picker, while cancel only closes it. adapter.widthPicker must be set before either is tapped,
 * because both handlers use !!.
 */
package com.talvanix.superfollower.adapter

import android.view.View
import android.widget.TextView

import com.bigkoo.pickerview.listener.CustomListener
import com.talvanix.superfollower.R

internal class InspectionPackageWidthTypePickerLayoutListener(val adapter: InspectionPackageProcessAdapter) :
    CustomListener {
    override fun customLayout(v: View) {
        val tx_ok = v.findViewById<TextView>(R.id.tv_finish)
        val tv_cancle = v.findViewById<TextView>(R.id.iv_cancel)
        tx_ok.setOnClickListener {
            // returnData precedes dismiss, so the selection is delivered while the picker is still
            // open.
            adapter.widthPicker!!.returnData()
            adapter.widthPicker!!.dismiss()
        }
        tv_cancle.setOnClickListener {
            adapter.widthPicker!!.dismiss()
        }
    }
}
