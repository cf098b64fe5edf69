/*
 * Walks the start-up path from the splash screen to the home task list, and checks where it stops:
 * on refused terms, on a newer version, on sign-up, and on a malformed phone number. pointApp runs
 * before each test and reset after it. StandInBackend.bodies then shows which requests each path
 * sent, and which were never sent.
 */
package com.talvanix.superfollower.activity.view.login

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.StandInBackend
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.utils.SPUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.os.Looper
import android.support.v7.widget.RecyclerView
import org.robolectric.shadows.ShadowToast
import stubs.start.StartWalk
import java.time.Duration

/** The gates before the home screen: the terms, the version check and a well-formed phone number; the way through them. */
@RunWith(RobolectricTestRunner::class)
class StartGatesTest {

    @Before
    fun pointApp() = StandInBackend.pointApp()

    @After
    fun reset() = StandInBackend.reset()

    @Test
    fun consentVersionCheckAndLoginLeadToTheHomeTaskList() {
        // StartWalk goes through consent, the version check and login, then returns the home
        // activity. print = false is passed as given.
        val home = StartWalk(print = false).walk()

        val tasks = home.findViewById<RecyclerView>(R.id.recycleView)
        // The home list must reach three items. The single check body shows that login was sent
        // exactly once, with the asserted phone and validation values.
        StandInBackend.await { tasks.adapter!!.itemCount == 3 }
        assertEquals(3, tasks.adapter!!.itemCount)
        val login = StandInBackend.bodies("/superman/user/check").single()
        assertEquals("13800138000", login.getString("phone"))
        assertEquals("123456", login.getString("validation"))
    }

    @Test
    fun refusingTheTermsLeavesTheAppBeforeAnyRequest() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        // Cancelling the terms dialog must finish the splash, leave the consent flag false and
        // send no version request.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvCancel).performClick()

        assertTrue(splash.isFinishing)
        assertFalse(SPUtils.getBoolean(KeyInterface.KEY_SERVICE_PRIVATE, false))
        assertTrue(StandInBackend.bodies("/superman/version/get").isEmpty())
    }

    @Test
    fun aNewerVersionStopsTheStartAtTheUpdateDialog() {
        val entry = """{"versionNo": "2", "renewalApproach": "1", "flag": "1"}"""
        // Four identical entries with versionNo "2" are returned. The consent flag is stored first
        // so that the splash goes straight to the version check.
        StandInBackend.answer("superman/version/get", """{"result": [$entry, $entry, $entry, $entry]}""")
        SPUtils.putBoolean(KeyInterface.KEY_SERVICE_PRIVATE, true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        StandInBackend.await { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Four seconds of main-looper time let any delayed start run, so the check that nothing
        // was started is not merely made too early.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))

        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun aSignUpRequestIsSentForReview() {
        StandInBackend.answer("superman/apply/save", "{}")
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        // Only the company name and the code typed into etCheck are checked in the request; the
        // other fields just complete the form.
        for ((id, text) in listOf(R.id.etCompanyName to "盛达服饰", R.id.etName to "陈静", R.id.etJob to "跟单",
                R.id.etPhone to "13900139000", R.id.etCheck to "2468")) register.findViewById<TextView>(id).text = text

        register.findViewById<View>(R.id.btRegister).performClick()
        StandInBackend.await { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The dialog is confirmed before the body is read, and afterwards the register screen must
        // be finishing.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvConfirm).performClick()

        val sent = StandInBackend.bodies("/superman/apply/save").single()
        assertEquals("盛达服饰", sent.getString("companyName"))
        assertEquals("2468", sent.getString("code"))
        assertTrue(register.isFinishing)
    }

    @Test
    fun aMalformedNumberIsNotSentToLogIn() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // A seven-digit number, too short to pass the format check.
        login.findViewById<TextView>(R.id.edt_account).text = "1380013"
        login.findViewById<TextView>(R.id.edt_password).text = "4321"

        login.findViewById<Button>(R.id.btLogin).performClick()
        // The condition never holds, so this call just waits out its limit of 500 to give any
        // request a chance to go out before the checks.
        StandInBackend.await(500) { false }

        assertEquals("号码格式不正确", ShadowToast.getTextOfLatestToast())
        assertTrue(StandInBackend.bodies("/superman/user/check").isEmpty())
    }
}
