/*
 * Click listener that switches a row's width entry between centimetre and inch modes, keyed on
 * whether the width label contains "cm". cm mode shows the numeric field and the width type row.
 * Inch mode shows only widthType_IN1.
 */
package com.talvanix.superfollower.adapter

import android.view.View

internal class InspectionPackageWidthUnitToggleClick(val holder: InspectionPackageProcessAdapter.MyViewHolder) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        //切换单位，判断当前的单位显示是英寸还是厘米
        if (holder.tvWidthLevel1.text.toString().contains("cm")) {
            holder.tvWidthLevel1.text = "门幅(in.)"
            holder.etWidthLevel1.visibility = View.GONE
            // rlMenFuType is nullable, and when it is null only the label and the other two views
            // change.
            holder.rlMenFuType?.visibility = View.GONE
            holder.widthType_IN1.visibility = View.VISIBLE
        } else {
            holder.tvWidthLevel1.text = "门幅(cm)"
            holder.etWidthLevel1.visibility = View.VISIBLE
            holder.rlMenFuType?.visibility = View.VISIBLE
            holder.widthType_IN1.visibility = View.GONE
        }
    }
}
