/*
 * Click listener that toggles a row's gram-weight unit between g/m² and g/m by changing the label
 * and showing the matching one of two input fields.
 */
package com.talvanix.superfollower.adapter

import android.view.View

internal class InspectionPackageGramUnitToggleClick(val holder: InspectionPackageProcessAdapter.MyViewHolder) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        //切换单位，判断当前的单位显示是g/m²还是g/m
        if (holder.tvGramsLevel1.text.toString().contains("\u00b2")) {
            holder.tvGramsLevel1.text = "克重(g/m)"
            holder.etGramsLevel1.visibility = View.GONE
            holder.etGramLevel1.visibility = View.VISIBLE
        } else {
            holder.tvGramsLevel1.text = "克重(g/m²)"
            holder.etGramsLevel1.visibility = View.VISIBLE
            holder.etGramLevel1.visibility = View.GONE
        }
    }
}
