/*
 * Delivers a location fix to SignActivity, taps check-in, confirms its dialog and grants
 * ACCESS_FINE_LOCATION. It then checks that exactly one body went to the sign save path, carrying
 * the fix's latitude. The grant is simulated in two parts: the application's granted permissions
 * and the permission request's result handed back to the activity.
 */
package com.talvanix.superfollower.activity.view

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import com.amap.api.location.AMapLocation
import com.talvanix.superfollower.R
import com.talvanix.superfollower.StandInBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** A tap on check-in, with the location permission granted in its dialog, checks in at the last fix. */
@RunWith(RobolectricTestRunner::class)
class SignActivityTest {
    private val sign = "/superman/sign/save"

    @After
    fun reset() = StandInBackend.reset()

    @Test
    fun grantingTheLocationInTheDialogChecksInOnce() {
        StandInBackend.pointApp()
        StandInBackend.signIn()
        StandInBackend.answer(sign, "{}")
        StandInBackend.answer("/superman/sign/getSignListByFollower", """{"result": []}""")
        val screen = StandInBackend.open(SignActivity::class.java)
        // The fix is passed straight to onLocationChanged, so the latitude in the body sent later
        // can be compared with 30.5.
        screen.onLocationChanged(AMapLocation("gps").apply { latitude = 30.5; longitude = 120.25; setAddress("杭州市") })

        screen.findViewById<View>(R.id.tvSignClick).performClick()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the main looper runs the work queued by the dialog's positive button, so the
        // permission request has been started before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val asked = shadowOf(screen).nextStartedActivityForResult
        // The permission is granted in the application first so that later permission checks agree
        // with the result delivered next.
        shadowOf(screen.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The result carries the requested names and their grant results under these two extras,
        // in matching order: one permission, PERMISSION_GRANTED.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(PackageManager.PERMISSION_GRANTED)))

        assertEquals("30.5", StandInBackend.sent(sign).getString("latitude"))
        // Exactly one body must be sent. Granting the permission must not lead to a second
        // check-in.
        assertEquals(1, StandInBackend.bodies(sign).size)
    }
}
