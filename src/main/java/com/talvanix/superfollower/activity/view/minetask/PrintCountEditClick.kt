/*
 * Opens a number dialog titled 打印份数 and, on confirm, stores the number in activity.printNum and
 * shows it in tvPrintNum.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.model.DialogModel
import com.talvanix.superfollower.minterface.NumberEditDialogInterface

class PrintCountEditClick(
    private val activity: OpenSpellVolumeActivity

) :  (TextView)  -> Unit{

    override fun invoke(textView: TextView) {
        val dialogModel = DialogModel(activity)

        dialogModel.showNumberEditTextDialog("打印份数", object :NumberEditDialogInterface{
            override fun confirm(num: Int) {
                // printNum is set first because the label text below reads it back, e.g. 3 shows
                // 打印份数:3.
                activity.printNum = num
                activity.findViewById<TextView>(R.id.tvPrintNum).text = "打印份数:${activity.printNum}"
            }


        })
    }
}
