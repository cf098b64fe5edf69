/*
 * Picker callback that receives the selected text, the item list, three option indices and a
 * nullable View.
 */
package com.talvanix.superfollower.minterface

import android.view.View

interface OptionPickerInterface {
    fun onOptionsSelect(
        s: String,
        cardItem: List<String>,
        options1: Int,
        option2: Int,
        options3: Int,
        v: View?
    )
}
