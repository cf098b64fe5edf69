/*
 * Opens BackDoorActivity, taps the list row whose ApiConfig.mList entry is named "外网地址", and
 * checks what SPUtils then holds under KEY_BASE_URL. StandInBackend.reset runs after each test.
 */
package com.talvanix.superfollower.activity.view

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.StandInBackend
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.utils.SPUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The back door stores the address tapped in its list as the app's base URL. */
@RunWith(RobolectricTestRunner::class)
class BackDoorAddressTest {

    @After
    fun reset() = StandInBackend.reset()

    @Test
    fun theOnlineAddressIsStoredWithHttps() {
        StandInBackend.pointApp()
        val screen = StandInBackend.open(BackDoorActivity::class.java)
        // The row index is looked up in ApiConfig.mList, so this relies on the list showing mList
        // in the same order. indexOfFirst gives -1 if no entry has that name.
        val row = StandInBackend.row(screen.findViewById<RecyclerView>(R.id.recyclerView), ApiConfig.mList.indexOfFirst { it.name == "外网地址" })

        row.findViewById<View>(R.id.item_click_layout).performClick()

        assertEquals("https://" + row.findViewById<TextView>(R.id.tvAddress).text, SPUtils.getString(KeyInterface.KEY_BASE_URL))
    }
}
