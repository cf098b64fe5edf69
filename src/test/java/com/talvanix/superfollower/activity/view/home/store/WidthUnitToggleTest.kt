/*
 * Tests DirectWarehousingWidthUnitToggle on plain views built from the Robolectric application
 * context, with no activity involved. One click on the title switches to the inch picker and hides
 * the centimetre field and selectType; a second click switches back.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The width title of the roll dialog switches the entry between centimetres and inches. */
@RunWith(RobolectricTestRunner::class)
class WidthUnitToggleTest {

    @Test
    fun tappingTheTitleSwitchesBetweenCmEntryAndInchPicker() {
        val context = RuntimeEnvironment.getApplication()
        val title = TextView(context).apply { text = "门幅(cm)" }
        val width = EditText(context)
        val selectType = RelativeLayout(context)
        val inchPicker = LinearLayout(context).apply { visibility = View.GONE }
        val toggle = DirectWarehousingWidthUnitToggle(title, width, selectType, inchPicker)

        toggle.onClick(title)
        assertEquals("门幅(in.)", title.text.toString())
        assertEquals(View.GONE, width.visibility)
        assertEquals(View.GONE, selectType.visibility)
        assertEquals(View.VISIBLE, inchPicker.visibility)

        // The second click restores the cm title and field and hides the picker again. selectType
        // is not checked on the way back.
        toggle.onClick(title)
        assertEquals("门幅(cm)", title.text.toString())
        assertEquals(View.VISIBLE, width.visibility)
        assertEquals(View.GONE, inchPicker.visibility)
    }
}
