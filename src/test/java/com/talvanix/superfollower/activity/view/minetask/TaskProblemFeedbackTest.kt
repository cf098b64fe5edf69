/*
 * Checks the problem feedback screen on the turning step. A first click with the cloth-car field
 * empty only shows a toast. After it is filled, the form posts a P099 record. The record's name
 * and currentProgress come from the type extra and technologyId from techId. Then the screen sets
 * result code 17 and finishes.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.view.View
import android.widget.EditText
import com.talvanix.superfollower.R
import com.talvanix.superfollower.StandInBackend
import com.talvanix.superfollower.StandInBackend.open
import com.talvanix.superfollower.activity.view.process.ProblemFeedBackActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The problem feedback form needs the cloth-car number on a turning step and posts the problem as a P099 record. */
@RunWith(RobolectricTestRunner::class)
class TaskProblemFeedbackTest {
    @After
    fun reset() = StandInBackend.reset()

    @Test
    fun aProblemOnTheTurningStepIsPostedWithItsClothCar() {
        StandInBackend.pointApp()
        StandInBackend.answer("/superman/process/save", "{}")
        StandInBackend.signIn()
        val screen = open(ProblemFeedBackActivity::class.java, "type" to "翻布", "techId" to "t1", "techType" to "1")
        // Nothing has been typed yet, so the cloth-car check is the one that stops the save.
        screen.findViewById<View>(R.id.btNext).performClick()
        assertEquals("布车号不能为空", ShadowToast.getTextOfLatestToast())

        screen.findViewById<EditText>(R.id.etClothCarNumber).setText("B7")
        screen.findViewById<EditText>(R.id.remark).setText("破洞")
        screen.findViewById<View>(R.id.btNext).performClick()
        val sent = StandInBackend.sent("/superman/process/save")
        // The type extra appears twice in the request: as the record name and as currentProgress
        // inside problemRequest.
        assertEquals("翻布", sent.getString("name"))
        assertEquals("P099", sent.getString("no"))
        assertEquals("t1", sent.getString("technologyId"))
        val problem = sent.getJSONObject("problemRequest")
        assertEquals("翻布", problem.getString("currentProgress"))
        assertEquals("B7", problem.getString("clothCar"))
        assertEquals("破洞", problem.getString("remark"))
        // The saved result code and the finishing state are both checked, so the screen both
        // reports back and closes.
        assertEquals(17, shadowOf(screen).resultCode)
        assertTrue(screen.isFinishing)
    }
}
