/*
 * Stores the picked factory as activity.selectedFactory and copies its name, contact and phone
 * into the factory fields of the form.
 */
package com.talvanix.superfollower.activity.view.arrange_store

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.minterface.OptionPickerInterface

internal class ProcessFactoryPickedListener constructor(private val activity: AddNewSampleActivity) : OptionPickerInterface {
    override fun onOptionsSelect(s: String, cardItem: List<String>, options1: Int, option2: Int, options3: Int, v: View?) {
        // options1 indexes allFactoryList directly, which matches because
        // ProcessFactoryPickerClick builds the picker's names from that list in the same order.
        activity.selectedFactory = activity.allFactoryList[options1]

        activity.findViewById<TextView>(R.id.tvCompany).text = activity.selectedFactory?.factoryName
        activity.findViewById<EditText>(R.id.etContract_factory).setText(activity.selectedFactory?.contactsShow)
        activity.findViewById<EditText>(R.id.etPhone_factory).setText(activity.selectedFactory?.phoneShow)
    }
}
