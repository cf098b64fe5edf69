package com.talvanix.superfollower.activity.view.transfer

import android.view.View
import com.talvanix.superfollower.R
import com.talvanix.superfollower.StandInBackend
import com.talvanix.superfollower.bean.ProductItemVatBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The detail of a vat picked for a transfer. */
@RunWith(RobolectricTestRunner::class)
class TransferVatDetailTest {

    @After
    fun reset() = StandInBackend.reset()

    @Test
    fun aVatWithoutShipmentListHidesItsShipmentSection() {
        StandInBackend.pointApp()
        StandInBackend.signIn()
        val vat = ProductItemVatBean().apply { vatNo = "V1"; unit = "米"; noSeaVolume = "2"; noSeaKgMeter = "30" }
        val activity = StandInBackend.open(TransferVatDetailActivity::class.java, "vatBean" to vat)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.haveSeaShipmentLayout).visibility)
    }
}
