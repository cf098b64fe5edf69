/*
 * Opens the category picker for the new-sample form and, on selection, shows the chosen category
 * in tvFenLei and switches the form between two layouts. For the category equal to the escaped
 * literal it shows the ZhengShuCunShu block, hides ShaZhiMiDu and sets all five price unit labels
 * to one unit text. For every other category it does the reverse, moves focus to etGrams_m2 and
 * sets the other unit text. In both cases a default product number is requested only for a sample
 * without an id.
 */
package com.talvanix.superfollower.activity.view.arrange_store

import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.model.OptionPickerModel
import com.talvanix.superfollower.minterface.OptionPickerInterface
import com.talvanix.superfollower.top.isNotNull

/**
 * 选择分类选择器点击事件
 */
internal class ClassTypePickerClick(private val activity: AddNewSampleActivity) : (RelativeLayout) -> Unit {
    /**
     * A new OptionPickerModel and picker are built on each click.
     */
    override fun invoke(layout: RelativeLayout) {
        OptionPickerModel(activity).initCustomOptionPicker(activity.classTypeList, "classTypeList", object : OptionPickerInterface {
            // options1 indexes cardItem, the classTypeList entries the picker shows.
            override fun onOptionsSelect(s: String, cardItem: List<String>, options1: Int, option2: Int, options3: Int, v: View?) {

                (activity.findViewById(R.id.tvFenLei) as TextView).text = cardItem[options1]
                // Only an exact match of this literal takes the first branch; any other category,
                // including an unknown one, falls into the else branch.
                if ("\u9488\u7ec7" == cardItem[options1]) {
                    (activity.findViewById(R.id.ZhengShuCunShulayout) as RelativeLayout).visibility = View.VISIBLE
                    (activity.findViewById(R.id.ShaZhiMiDuLayout) as RelativeLayout).visibility = View.GONE
                    (activity.findViewById(R.id.tvPriceUnit) as TextView).text = "\u5143/\u516c\u65a4"
                    (activity.findViewById(R.id.tvPriceUnitDollar) as TextView).text = "\u7f8e\u5143/\u516c\u65a4"
                    (activity.findViewById(R.id.tvPriceUnitCostPrice) as TextView).text = "\u5143/\u516c\u65a4"
                    (activity.findViewById(R.id.tvPriceUnitSupplier) as TextView).text = "\u5143/\u516c\u65a4"
                    (activity.findViewById(R.id.tvPriceUnitFactory) as TextView).text = "\u5143/\u516c\u65a4"
                    // Code "2" is requested only while commitBean has no sampleId, so a sample
                    // that already has an id gets no new request.
                    if (!isNotNull(activity.commitBean.sampleId)){
                        activity.mPresenter.requestDefaultProductNo("2")
                    }
                } else {
                    (activity.findViewById(R.id.ZhengShuCunShulayout) as RelativeLayout).visibility = View.GONE
                    (activity.findViewById(R.id.ShaZhiMiDuLayout) as RelativeLayout).visibility = View.VISIBLE
                    (activity.findViewById(R.id.etGrams_m2) as EditText).requestFocus()
                    (activity.findViewById(R.id.tvPriceUnit) as TextView).text = "\u5143/\u7c73"
                    (activity.findViewById(R.id.tvPriceUnitDollar) as TextView).text = "\u7f8e\u5143/\u7c73"
                    (activity.findViewById(R.id.tvPriceUnitCostPrice) as TextView).text = "\u5143/\u7c73"
                    (activity.findViewById(R.id.tvPriceUnitSupplier) as TextView).text = "\u5143/\u7c73"
                    (activity.findViewById(R.id.tvPriceUnitFactory) as TextView).text = "\u5143/\u7c73"
                    // Same guard as the other branch, but with code "1".
                    if (!isNotNull(activity.commitBean.sampleId)){
                        activity.mPresenter.requestDefaultProductNo("1")
                    }
                }
            }
        }).show()
    }
}
