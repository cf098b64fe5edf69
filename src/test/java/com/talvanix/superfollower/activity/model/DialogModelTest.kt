/*
 * Drives the number prompt from DialogModel on a bare Activity: each entry opens a new dialog,
 * types into it and presses the confirm button. The parsed count reaches the
 * NumberEditDialogInterface only when it is accepted, so the list of confirmed counts and whether
 * each dialog is still showing together show how each input was treated.
 */
package com.talvanix.superfollower.activity.model

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.EditText
import com.talvanix.superfollower.R
import com.talvanix.superfollower.minterface.NumberEditDialogInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The print-copies prompt of the warehousing and roll screens: empty means one copy, 0 is refused. */
@RunWith(RobolectricTestRunner::class)
class DialogModelTest {

    @Test
    fun printCopiesTakeEmptyAsOneAndRefuseZero() {
        // A plain Activity is enough because the dialog inflates its own layout.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val copies = mutableListOf<Int>()
        // Each call opens a fresh dialog, so getLatestDialog returns the one just shown and the
        // earlier ones do not interfere.
        fun enter(text: String): Dialog {
            DialogModel(activity).showNumberEditTextDialog("打印份数", object : NumberEditDialogInterface {
                override fun confirm(trim: Int) { copies.add(trim) }
            })
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<EditText>(R.id.etContent).setText(text)
            dialog.findViewById<View>(R.id.my_tishi_dialog_decide).performClick()
            return dialog
        }

        // Empty input confirms with 1 and dismisses the dialog.
        assertFalse(enter("").isShowing)
        // 0 keeps the dialog open, shows the toast and never reaches confirm.
        assertTrue(enter("0").isShowing)
        assertEquals("请输入大于0的数", ShadowToast.getTextOfLatestToast())
        // Spaces are trimmed before parsing, so " 3 " confirms with 3.
        assertFalse(enter(" 3 ").isShowing)
        // Only the two accepted entries are recorded; the refused 0 adds nothing.
        assertEquals(listOf(1, 3), copies)
    }
}
