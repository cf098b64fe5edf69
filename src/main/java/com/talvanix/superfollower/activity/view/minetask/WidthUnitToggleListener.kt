/*
 * Click listener that switches a width entry between centimetre and inch modes, using the title
 * label's text as the current mode. In cm mode the free-text field and the type selector are
 * shown. In inch mode only the inch layout is shown.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

class WidthUnitToggleListener(
    private val tvWidthTitle: TextView,
    private val etWidth: EditText,
    private val widthSelectType: RelativeLayout,
    private val widthType_IN_dialog: LinearLayout

) : View.OnClickListener{

    override fun onClick(v: View?) {
        // Any title without "cm", including an unexpected one, is treated as inch mode and
        // switches back to cm.
        if (tvWidthTitle.text.toString().contains("cm")) {
            tvWidthTitle.text = "门幅(in.)"


            etWidth.visibility = View.GONE
            widthSelectType.visibility = View.GONE
            widthType_IN_dialog.visibility = View.VISIBLE
        } else {
            tvWidthTitle.text = "门幅(cm)"

            etWidth.visibility = View.VISIBLE
            widthSelectType.visibility = View.VISIBLE
            widthType_IN_dialog.visibility = View.GONE
        }

    }
}
