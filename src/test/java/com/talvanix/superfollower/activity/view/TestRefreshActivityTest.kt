/*
 * Opens TestRefreshActivity while signed in and checks that the first row shows the name 王芳. It
 * then pulls the swipe layout down by 300f and checks that a new row starting "刷新出来的" now sits
 * above that row.
 */
package com.talvanix.superfollower.activity.view

import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.StandInBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The test screen lists the stored user and its filler rows, and a pull down adds a row on top. */
@RunWith(RobolectricTestRunner::class)
class TestRefreshActivityTest {

    @After
    fun reset() = StandInBackend.reset()

    @Test
    fun pullingDownAddsARowAboveTheUser() {
        StandInBackend.pointApp()
        StandInBackend.signIn()
        val screen = StandInBackend.open(TestRefreshActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.swipe_target)
        assertEquals("获取数据库中name：王芳", StandInBackend.row(list, 0).findViewById<TextView>(R.id.tv_name1).text)

        StandInBackend.pull(screen.findViewById(R.id.swipeToLoadLayout), 300f)

        // The refreshed row is put at position 0, which pushes the 王芳 row to position 1. Only its
        // prefix is checked.
        assertTrue(StandInBackend.row(list, 0).findViewById<TextView>(R.id.tv_name1).text.startsWith("刷新出来的"))
        assertEquals("获取数据库中name：王芳", StandInBackend.row(list, 1).findViewById<TextView>(R.id.tv_name1).text)
    }
}
