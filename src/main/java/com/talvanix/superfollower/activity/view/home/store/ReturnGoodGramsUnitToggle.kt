/*
 * Switches the gram weight title between 克重(g/m²) and 克重(g/m), showing etGrams for g/m² and etGram
 * for g/m, so only one input is visible.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.view.View
import android.widget.EditText
import android.widget.TextView

class ReturnGoodGramsUnitToggle(
    private val tvGramsTitle: TextView,
    private val etGrams: EditText,
    private val etGram: EditText
) : View.OnClickListener {
    // Switches the gram weight unit between g/m² and g/m
    override fun onClick(v: View?) {
        // Any title without ², even an empty one, counts as g/m, so the tap switches it to g/m².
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
