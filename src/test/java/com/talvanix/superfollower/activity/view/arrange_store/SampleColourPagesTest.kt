/*
 * Checks paging in the sample colour grid. The first answer for the colours path fills one cell.
 * The answer is then swapped for a second page, and a pull on the swipe layout must request page 2
 * and add it below, leaving two cells instead of replacing the first.
 */
package com.talvanix.superfollower.activity.view.arrange_store

import android.support.v7.widget.RecyclerView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.StandInBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The colour grid of a sample pages in: a pull up adds the next page below the colours shown. */
@RunWith(RobolectricTestRunner::class)
class SampleColourPagesTest {
    private val colours = "/superman/finance/host/getSampleById"

    @After
    fun reset() = StandInBackend.reset()

    @Test
    fun pullingUpKeepsTheFirstPage() {
        StandInBackend.pointApp()
        StandInBackend.signIn()
        StandInBackend.answer(colours, """{"result": {"productNo": "P1", "colorPrintImageList": [{"colorNo": "C1"}]}}""")
        val screen = StandInBackend.open(ArrangeAddSelectSampleColorActivity::class.java, "sampleId" to "S1", "arrangeOrderId" to "A9")
        val grid = screen.findViewById<RecyclerView>(R.id.swipe_target)
        StandInBackend.await { grid.adapter.itemCount == 1 }
        // The reply is swapped only after the first page is on screen, so a pull that replaced the
        // list would leave one cell, not two.
        StandInBackend.answer(colours, """{"result": {"productNo": "P1", "colorPrintImageList": [{"colorNo": "C2"}]}}""")

        StandInBackend.pull(screen.findViewById(R.id.swipeToLoadLayout), -300f)

        // Index 1 is the second colours request, the one the pull made.
        assertEquals(2, StandInBackend.sent(colours, 1).getInt("page"))
        assertEquals(2, grid.adapter.itemCount)
    }
}
