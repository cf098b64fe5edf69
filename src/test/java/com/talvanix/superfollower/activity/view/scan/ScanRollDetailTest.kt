/*
 * Scans a roll with scan type 3 and checks two things: the getSeaByUniqueNo request carries the
 * scanned GUID as uniqueNo, and the activity started afterwards gets myStockMoreId from the reply
 * as its id extra.
 */
package com.talvanix.superfollower.activity.view.scan

import android.content.Intent
import com.talvanix.superfollower.StandInBackend
import com.talvanix.superfollower.global.KeyInterface
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A roll code scanned in "view stock" mode asks for the roll and opens its stock detail. */
@RunWith(RobolectricTestRunner::class)
class ScanRollDetailTest {

    @After
    fun reset() = StandInBackend.reset()

    @Test
    fun aScannedRollOpensItsStockDetail() {
        StandInBackend.pointApp()
        StandInBackend.signIn()
        StandInBackend.answer("/superman/follower/getSeaByUniqueNo", "{'result':{'myStockMoreId':'MS5'}}")
        // The screen is built directly with Robolectric.buildActivity and the scanType extra, and
        // setup takes it through to resumed.
        val intent = Intent(RuntimeEnvironment.getApplication(), ScanActivity::class.java).putExtra("scanType", "3")
        val activity = Robolectric.buildActivity(ScanActivity::class.java, intent).setup().get()

        activity.sendBroadcast(Intent(KeyInterface.ACTION_DATA_CODE_RECEIVED).putExtra("data", "{'type':'3','GUID':'R77'}"))
        var opened: Intent? = null
        // Polls until the screen has started its next activity, because the id extra can only come
        // from the reply.
        StandInBackend.await { opened = shadowOf(activity).nextStartedActivity; opened != null }

        // single() fails unless exactly one lookup was made for the scan.
        assertEquals("R77", StandInBackend.bodies("/superman/follower/getSeaByUniqueNo").single().getString("uniqueNo"))
        assertEquals("MS5", opened!!.getStringExtra("id"))
    }
}
