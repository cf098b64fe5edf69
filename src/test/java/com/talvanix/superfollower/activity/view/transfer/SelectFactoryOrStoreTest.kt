/*
 * Checks that a store search still works after the picker has been recreated. The test recreates
 * the activity, lets its list requests settle and counts them, then answers the search screen with
 * text. It expects the next list request to carry that text as filter.
 */
package com.talvanix.superfollower.activity.view.transfer

import android.content.Intent
import android.view.View
import com.talvanix.superfollower.R
import com.talvanix.superfollower.StandInBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The store/factory picker of a transfer. */
@RunWith(RobolectricTestRunner::class)
class SelectFactoryOrStoreTest {
    private val stores = "/superman/my/stock/getWareHouseList"

    @After
    fun reset() = StandInBackend.reset()

    @Test
    fun aSearchAfterTheScreenIsRecreatedFiltersTheStores() {
        StandInBackend.pointApp()
        StandInBackend.signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), SelectFactoryOrStoreActivity::class.java).putExtra("isAddAble", false)
        val controller = Robolectric.buildActivity(SelectFactoryOrStoreActivity::class.java, intent).setup()
        // recreate destroys and rebuilds the activity, and get then returns the new instance,
        // which is where the search has to land.
        controller.recreate()
        val activity = controller.get()
        // The condition is never true, so this waits out the whole timeout of 500, letting list
        // requests from both creations arrive before they are counted.
        StandInBackend.await(500) { false }
        val before = StandInBackend.bodies(stores).size

        activity.findViewById<View>(R.id.ivSearch).performClick()
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivity, 88, Intent().putExtra("data", "东"))

        // before is the number of earlier list requests, so as an index it points at the first
        // request sent after the search.
        assertEquals("东", StandInBackend.sent(stores, before).getString("filter"))
    }
}
