/*
 * Switches the quality dialog's gram weight between g/m² and g/m by title text. etGrams shows for
 * g/m² and etGram shows for g/m.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.view.View
import android.widget.EditText
import android.widget.TextView

class ReturnGoodQualityGramsUnitToggle(
    private val tvGramsTitle: TextView,
    private val etGrams: EditText,
    private val etGram: EditText
) : View.OnClickListener {

    override fun onClick(view: View) {

        val title = tvGramsTitle.text.toString()

        // A title lacking ², such as an empty one, is treated as g/m and becomes g/m².
        if (title.contains("²")) {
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
