/*
 * Exercises four screens under the mine tab, each test signed in first and reset after. Account
 * deletion must send the user id, empty the local user table, start LoginActivity and finish
 * settings. Changing the attendance range must reload the sign records and show the requested
 * range. Statistics must show the current month's shipments, and feedback must be sent trimmed
 * with the user's name.
 */
package com.talvanix.superfollower.activity.view.home

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.talvanix.superfollower.R
import com.amap.api.location.AMapLocationClient
import com.talvanix.superfollower.StandInBackend
import com.talvanix.superfollower.activity.view.AttendanceCheckActivity
import com.talvanix.superfollower.activity.view.CountQueryActivity
import com.talvanix.superfollower.activity.view.login.LoginActivity
import com.talvanix.superfollower.greendao.UserDbService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Screens of the "mine" tab: settings (account deletion), attendance, statistics and feedback. */
@RunWith(RobolectricTestRunner::class)
class MineScreensTest {

    @Before
    fun signIn() {
        StandInBackend.pointApp()
        StandInBackend.signIn()
    }

    @After
    fun reset() = StandInBackend.reset()

    @Test
    fun deletingTheAccountAfterTheConfirmSignsOut() {
        StandInBackend.answer("superman/user/delete", "{}")
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

        setting.findViewById<android.view.View>(R.id.cancelAccount).performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvConfirm).performClick()
        // The wait ends only when the local user list is empty, so the delete reply has been
        // handled before the request and the next screen are checked.
        StandInBackend.await { UserDbService.getInstance(setting).loadAllUser().isEmpty() }

        assertEquals(7L, StandInBackend.bodies("/superman/user/delete").single().getLong("userId"))
        assertEquals(LoginActivity::class.java.name, shadowOf(setting).nextStartedActivity.component!!.className)
        assertTrue(setting.isFinishing)
    }

    @Test
    fun anotherDateRangeReloadsTheAttendance() {
        val app = RuntimeEnvironment.getApplication()
        // The AMap privacy flags are set first, because the location client that the attendance
        // screen uses refuses to start without them.
        AMapLocationClient.updatePrivacyShow(app, true, true)
        AMapLocationClient.updatePrivacyAgree(app, true)
        val signs = "/superman/sign/getSignListByFollower"
        StandInBackend.answer("superman/sign/getSignListByFollower", """{"result": []}""")
        val attendance = Robolectric.buildActivity(AttendanceCheckActivity::class.java).setup().get()
        // One sign-list request is made on opening; confirming the date dialog must make the
        // second.
        StandInBackend.await { StandInBackend.bodies(signs).size == 1 }

        attendance.findViewById<TextView>(R.id.tvSelectTime).performClick()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.tvConfirm).performClick()
        StandInBackend.await { StandInBackend.bodies(signs).size == 2 }

        val range = StandInBackend.bodies(signs).last()
        // The label is checked against the range actually sent, minTime and maxTime joined by 至,
        // so the test holds whatever dates the dialog offers by default.
        assertEquals(range.getString("minTime") + "至" + range.getString("maxTime"),
                attendance.findViewById<TextView>(R.id.tvSelectTime).text.toString())
    }

    @Test
    fun theCurrentMonthsStatisticsShowItsShipments() {
        StandInBackend.answer("superman/follower/statics", """{"result": {"orderTaskCount": {"daHuoCount": "4"},
            "productCount": {}, "shippingProduct": {"shippingTaskCount": "2"},
            "shippingNumber": {"shippingKg": "120", "shippingMeter": "300"}}}""")
        val count = Robolectric.buildActivity(CountQueryActivity::class.java).setup().get()
        val shipments = count.findViewById<TextView>(R.id.tvShipments)
        StandInBackend.await { shipments.text.isNotEmpty() }

        // Kilograms and metres from shippingNumber are joined with a plus, so 120 and 300 give
        // 120公斤 + 300米.
        assertEquals("出货数：120公斤 + 300米", shipments.text.toString())
        // The current month in yyyy-MM form plus -01 is the first day the query must start from.
        val month = java.text.SimpleDateFormat("yyyy-MM").format(java.util.Date())
        assertEquals("$month-01", StandInBackend.bodies("/superman/follower/statics").single().getString("minDate"))
    }

    @Test
    fun feedbackIsSentWithItsText() {
        StandInBackend.answer("superman/feedback/save", "{}")
        val feedback = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()

        // The spaces around the text must be stripped before sending, as the expected content
        // shows.
        feedback.findViewById<EditText>(R.id.et_content).setText("  码单打印不全  ")
        feedback.findViewById<android.view.View>(R.id.submit).performClick()
        StandInBackend.await { feedback.isFinishing }

        val sent = StandInBackend.bodies("/superman/feedback/save").single()
        assertEquals("码单打印不全", sent.getString("content"))
        // userName is compared with the name of the user signIn set up.
        assertEquals("王芳", sent.getString("userName"))
    }
}
