/*
 * Signs in before each test and resets StandInBackend after. The first test answers the version
 * query with four forced-update entries and confirms the dialog on the home screen. It then checks
 * that a view intent for the app's store page was started with a fixed store package. The second
 * test switches the statistics screen to the current month of the year at wheel position 0, and
 * expects the this-month section to hide and the query to start on that month's first day.
 */
package com.talvanix.superfollower.activity.view.home

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.StandInBackend
import com.talvanix.superfollower.activity.view.CountQueryActivity
import com.talvanix.superfollower.utils.DateUtil
import com.talvanix.superfollower.viewcustom.Wheelview
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A forced update found on the home screen, and the monthly statistics of another year. */
@RunWith(RobolectricTestRunner::class)
class HomeUpdateAndCountQueryTest {

    @Before
    fun signIn() {
        StandInBackend.pointApp()
        StandInBackend.signIn()
    }

    @After
    fun reset() = StandInBackend.reset()

    @Test
    fun aForcedUpdateOnTheHomeScreenOpensTheStore() {
        val entry = """{"versionNo": "2", "renewalApproach": "1", "flag": "1"}"""
        StandInBackend.answer("superman/version/get", """{"result": [$entry, $entry, $entry, $entry]}""")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        StandInBackend.await { ShadowDialog.getLatestDialog()?.isShowing == true }

        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvConfirm).performClick()

        val store = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.talvanix.superfollower", store.dataString)
        assertEquals("com.tencent.android.qqdownloader", store.`package`)
    }

    @Test
    fun thisMonthOfAPastYearHidesTheThisMonthSection() {
        StandInBackend.answer("superman/follower/statics", """{"result": {"orderTaskCount": {}, "productCount": {},
            "shippingProduct": {}, "shippingNumber": {"shippingKg": "120", "shippingMeter": "300"}}}""")
        val count = Robolectric.buildActivity(CountQueryActivity::class.java).setup().get()
        val section = count.findViewById<View>(R.id.todayCountTitleLayout)
        // The section becoming visible shows that the first statistics reply has been handled.
        StandInBackend.await { section.visibility == View.VISIBLE }

        count.findViewById<View>(R.id.llSelectTime).performClick()
        val picker = ShadowDialog.getLatestDialog()
        // Wheel 1 at position 0 takes the first year listed, and wheel 2 takes today's month minus
        // one as its zero-based index, so only the year changes.
        picker.findViewById<Wheelview>(R.id.wheel1).setCenterItem(0)
        picker.findViewById<Wheelview>(R.id.wheel2).setCenterItem(DateUtil.getTimeMonth().toInt() - 1)
        picker.findViewById<View>(R.id.sure).performClick()
        StandInBackend.await { section.visibility == View.GONE }

        // minDate joins year, month and day 01; the expected year is the one listed first in wheel
        // 1.
        assertEquals("2018-" + DateUtil.getTimeMonth() + "-01", StandInBackend.bodies("/superman/follower/statics").last().getString("minDate"))
        assertEquals(View.GONE, section.visibility)
    }
}
