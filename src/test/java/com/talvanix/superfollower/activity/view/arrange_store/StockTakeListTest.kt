/*
 * Drives the stock-take list screen with answers given to StandInBackend. The first test lists a
 * task in status 2 and one in status 3 and clicks submit on both. Only the status-2 task may be
 * sent for review, and a fresh list request must follow. The second test gives an empty follower
 * reply, opens the filter drawer and confirms it, and still expects a new list request.
 */
package com.talvanix.superfollower.activity.view.arrange_store

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.StandInBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The stock-take list shows the company's tasks; a task still being counted goes to review, one under review can't. */
@RunWith(RobolectricTestRunner::class)
class StockTakeListTest {

    @After
    fun reset() = StandInBackend.reset()

    @Test
    fun aCountedTaskIsSubmittedForReviewAndTheListReloads() {
        StandInBackend.pointApp()
        StandInBackend.signIn()
        StandInBackend.answer("/superman/arrangeOrder/getList", "{'result':{'arrangeOrderList':[" +
                "{'arrangeOrderId':'A1','orderNo':'PC01','status':'2'},{'arrangeOrderId':'A2','orderNo':'PC02','status':'3'}]}}")
        StandInBackend.answer("/superman/arrangeOrder/submitReview", "{}")
        val activity = Robolectric.buildActivity(QualityArrangeStoreListActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.swipe_target)
        StandInBackend.await { list.childCount == 2 }
        // Measuring and laying out by hand gives the RecyclerView real children, so getChildAt
        // reaches the item views; a height of 4000 fits both rows.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        assertEquals("盘仓单号PC01", list.getChildAt(0).findViewById<TextView>(R.id.tvOrderNo).text.toString())
        // The number of list requests made so far is the baseline that proves a reload after
        // submission.
        val listed = StandInBackend.bodies("/superman/arrangeOrder/getList").size

        // The status-3 task is clicked first; had it been submitted, sent would also hold A2 and
        // the equality below would fail.
        list.getChildAt(1).findViewById<TextView>(R.id.tvCommitReview).performClick()
        list.getChildAt(0).findViewById<TextView>(R.id.tvCommitReview).performClick()
        StandInBackend.await { StandInBackend.bodies("/superman/arrangeOrder/getList").size > listed }

        val sent = StandInBackend.bodies("/superman/arrangeOrder/submitReview").map { it.getString("arrangeOrderId") }
        assertEquals(listOf("A1"), sent)
    }

    @Test
    fun theFilterIsConfirmedWhenNoFollowerCameBack() {
        StandInBackend.pointApp()
        StandInBackend.signIn()
        StandInBackend.answer("/superman/arrangeOrder/getFollowerList", "{}")
        val activity = Robolectric.buildActivity(QualityArrangeStoreListActivity::class.java).setup().get()
        StandInBackend.sent("/superman/arrangeOrder/getList")
        StandInBackend.sent("/superman/arrangeOrder/getFollowerList")
        // listed is the index the next list request would take, so the final sent asks for one
        // beyond those made on opening.
        val listed = StandInBackend.bodies("/superman/arrangeOrder/getList").size

        activity.findViewById<View>(R.id.ivFilter).performClick()
        activity.findViewById<View>(R.id.btSureFilter).performClick()

        StandInBackend.sent("/superman/arrangeOrder/getList", listed)
    }
}
