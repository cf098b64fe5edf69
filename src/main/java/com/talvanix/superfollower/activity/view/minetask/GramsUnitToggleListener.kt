/*
 * Switches the gram weight title between 克重(g/m²) and 克重(g/m), showing etGrams for g/m² and etGram
 * for g/m.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.view.View
import android.widget.EditText
import android.widget.TextView

class GramsUnitToggleListener(
    private val tvGramsTitle: TextView,
    private val etGrams: EditText,
    private val etGram: EditText
): View.OnClickListener{

    override fun onClick(v: View?) {
        // A title without ², such as an empty one, counts as g/m and flips to g/m².
        if (tvGramsTitle.text.toString().contains("²")) {
            tvGramsTitle.text = "克重(g/m)"


            etGrams.visibility = View.GONE
            etGram.visibility = View.VISIBLE
        } else {
            tvGramsTitle.text = "克重(g/m²)"

            etGrams.visibility = View.VISIBLE
            etGram.visibility = View.GONE
        }

    }
}
