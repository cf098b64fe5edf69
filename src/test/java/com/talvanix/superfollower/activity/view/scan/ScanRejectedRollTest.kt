/*
 * Checks that a roll code the back end rejects is left out of the list the scan screen sends next.
 * codesSentAfterARejection scans R1 against a rejecting reply, swaps in an accepting reply, scans
 * R2 and reads uniqueNoList from the second request. The two tests run it for scan types 1 and 2,
 * each with its own path and reply fields.
 */
package com.talvanix.superfollower.activity.view.scan

import android.content.Intent
import com.talvanix.superfollower.StandInBackend
import com.talvanix.superfollower.global.KeyInterface
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A roll code that the back end rejects is not sent again with the next scan. */
@RunWith(RobolectricTestRunner::class)
class ScanRejectedRollTest {

    @After
    fun reset() = StandInBackend.reset()

    /** Scans R1, which [path] answers with [rejected], then R2, answered with [accepted]; returns the codes sent for R2. */
    private fun codesSentAfterARejection(scanType: String, path: String, rejected: String, accepted: String): List<String> {
        StandInBackend.pointApp()
        StandInBackend.signIn()
        StandInBackend.answer(path, rejected)
        val activity = StandInBackend.open(ScanActivity::class.java, "scanType" to scanType)
        // Scans reach the screen as broadcasts whose data extra is a JSON payload with type 3 and
        // the roll's GUID.
        activity.sendBroadcast(Intent(KeyInterface.ACTION_DATA_CODE_RECEIVED).putExtra("data", "{'type':'3','GUID':'R1'}"))
        StandInBackend.sent(path)
        StandInBackend.answer(path, accepted)
        activity.sendBroadcast(Intent(KeyInterface.ACTION_DATA_CODE_RECEIVED).putExtra("data", "{'type':'3','GUID':'R2'}"))
        // Index 1 is the second request on the path, the one made for R2, so only R2 should be
        // listed.
        val codes = StandInBackend.sent(path, 1).getJSONArray("uniqueNoList")
        return (0 until codes.length()).map { codes.getString(it) }
    }

    @Test
    fun anInvalidRollIsNotWarehousedWithTheNext() {
        // whetherAdd 2 is the rejection; the accepting reply has whetherAdd 1 and a result.
        val codes = codesSentAfterARejection("1", "/superman/myStock/scanCodeMyStockMoreList",
                "{'whetherAdd':'2'}", "{'whetherAdd':'1','result':{}}")
        assertEquals(listOf("R2"), codes)
    }

    @Test
    fun anInvalidRollInAShippingTaskIsNotShippedWithTheNext() {
        val codes = codesSentAfterARejection("2", "/superman/my/stock/more/scanCodeDirectShipping",
                "{'whetherInOrderShipping':'1','whetherAdd':'2'}", "{'whetherInOrderShipping':'0','whetherAdd':'1','result':{}}")
        assertEquals(listOf("R2"), codes)
    }
}
