/*
 * Handles a selection from the options picker by using the first-level index to pick a string from
 * cardItem. It shows that string in tvMenfu when one is present and stores it as widthRequire1 on
 * bean.
 */
package com.talvanix.superfollower.adapter

import android.view.View
import android.widget.TextView

import com.bigkoo.pickerview.OptionsPickerView
import com.talvanix.superfollower.bean.ProcessBean

class InspectionPackageProcessAdapterInitCustomOptionPickerPvCustomOptionsClosure(val cardItem: ArrayList<String>, val tvMenfu: TextView?, val bean: ProcessBean.OneProductBean) :
    OptionsPickerView.OnOptionsSelectListener {
    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
        //返回的分别是三个级别的选中位置
        val tx = cardItem[options1]
        tvMenfu?.text = tx
        bean.widthRequire1 = tx
    }
}
