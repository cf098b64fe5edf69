package com.talvanix.superfollower.activity.view

import android.os.SystemClock
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.widget.TextView
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout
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

    /** Drags a finger [dy] pixels down (up when negative) across this layout. */
    private fun SwipeToLoadLayout.pull(dy: Float) {
        val t = SystemClock.uptimeMillis()
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 500f, MotionEvent.ACTION_MOVE to 500f + dy / 2, MotionEvent.ACTION_MOVE to 500f + dy, MotionEvent.ACTION_UP to 500f + dy))
            dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100f, y, 0))
    }

    @Test
    fun pullingDownAddsARowAboveTheUser() {
        StandInBackend.pointApp()
        StandInBackend.signIn()
        val screen = StandInBackend.open(TestRefreshActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.swipe_target)
        assertEquals("获取数据库中name：王芳", StandInBackend.row(list, 0).findViewById<TextView>(R.id.tv_name1).text)

        screen.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout).pull(300f)

        assertTrue(StandInBackend.row(list, 0).findViewById<TextView>(R.id.tv_name1).text.startsWith("刷新出来的"))
        assertEquals("获取数据库中name：王芳", StandInBackend.row(list, 1).findViewById<TextView>(R.id.tv_name1).text)
    }
}
