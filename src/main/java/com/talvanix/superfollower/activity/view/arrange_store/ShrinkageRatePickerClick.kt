/*
 * Opens a picker of shrinkage percentages and writes the chosen text, including the % sign, into
 * etSuoLv.
 */
package com.talvanix.superfollower.activity.view.arrange_store

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.model.OptionPickerModel
import com.talvanix.superfollower.minterface.OptionPickerInterface

internal class ShrinkageRatePickerClick constructor(val activity: AddNewSampleActivity) : Function1<ImageView, Unit> {
    override fun invoke(view: ImageView) {
        // The range -5..50 gives 56 entries, "-5%" through "50%"; for example index 0 is "-5%" and
        // index 5 is "0%".
        val list = (-5..50).map { "$it%" }

        val optionPicker = OptionPickerModel(activity).initCustomOptionPicker(list as MutableList<String>, "suolv", object : OptionPickerInterface {
            override fun onOptionsSelect(s: String, cardItem: List<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                // cardItem[options1] is the string entry, so for example "12%" is written exactly
                // as shown.
                activity.findViewById<EditText>(R.id.etSuoLv).setText(cardItem[options1])
            }
        })
        optionPicker.show()
    }
}
