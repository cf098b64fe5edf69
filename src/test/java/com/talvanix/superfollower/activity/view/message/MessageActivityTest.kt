/*
 * Opens the messages screen while signed in, with one reply carrying the message list and a count
 * for each kind. It checks that a red dot shows for each non-zero count. Tapping all-read must
 * then send one update for category "1" and hide that kind's dot.
 */
package com.talvanix.superfollower.activity.view.message

import android.view.View
import com.talvanix.superfollower.R
import com.talvanix.superfollower.StandInBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The messages screen: each kind's unread dot, and marking the open kind all read. */
@RunWith(RobolectricTestRunner::class)
class MessageActivityTest {

    @Before
    fun signIn() {
        StandInBackend.pointApp()
        StandInBackend.signIn()
    }

    @After
    fun reset() = StandInBackend.reset()

    @Test
    fun unreadDotsShowPerKindUntilTheKindIsMarkedRead() {
        StandInBackend.answer("superman/message/get", """{"result": [{"message_id": 31, "title": "染色完成",
            "content": "华美印染%染色完成", "operateUserName": "李强", "createTime": "1715000000000", "read": "0",
            "jumpTo": "2"}], "processCount": "1", "processMessageCount": "0", "systemCount": "2"}""")
        StandInBackend.answer("superman/message/updateWhetherReadByAcceptUserIdAndCategory", "{}")
        val messages = Robolectric.buildActivity(MessageActivity::class.java).setup().get()
        val process = messages.findViewById<View>(R.id.redProcess)

        // processCount 1 shows redProcess, processMessageCount 0 hides redProcessMessage, and
        // systemCount 2 shows redSystem.
        StandInBackend.await { process.visibility == View.VISIBLE }
        assertEquals(View.GONE, messages.findViewById<View>(R.id.redProcessMessage).visibility)
        assertEquals(View.VISIBLE, messages.findViewById<View>(R.id.redSystem).visibility)
        assertTrue(StandInBackend.bodies("/superman/message/get").any { it.getString("category") == "1" })

        messages.findViewById<View>(R.id.tvAllRead).performClick()
        StandInBackend.await { process.visibility == View.GONE }

        val read = StandInBackend.bodies("/superman/message/updateWhetherReadByAcceptUserIdAndCategory").single()
        assertEquals("1", read.getString("category"))
        // acceptUserId is expected to be the number 7 for the user signed in by signIn.
        assertEquals(7, read.getInt("acceptUserId"))
    }
}
