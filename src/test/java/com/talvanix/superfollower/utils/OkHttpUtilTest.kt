package com.talvanix.superfollower.utils

import android.content.Intent
import android.os.Looper
import com.sun.net.httpserver.HttpServer
import com.talvanix.superfollower.activity.view.login.LoginActivity
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.User3
import com.talvanix.superfollower.greendao.UserDbService
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket

/** OkHttpUtil against a local server answering the back end's envelope {state, errorCode, message, data}. */
@RunWith(RobolectricTestRunner::class)
class OkHttpUtilTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: HttpServer
    private var status = 200
    private var reply = ""
    private val headers = mutableMapOf<String, String?>()
    private var data: JSONObject? = null
    private var error: String? = null

    private val callBack = object : OkHttpUtil.HttpCallBack {
        override fun onSuccess(data: JSONObject) {
            this@OkHttpUtilTest.data = data
        }

        override fun onError(meg: String?) {
            error = meg
        }
    }

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            for (name in listOf("X-Access-Token", "device")) headers[name] = exchange.requestHeaders.getFirst(name)
            val bytes = reply.toByteArray()
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    @After
    fun stopServer() = server.stop(0)

    /** Posts through OkHttpUtil and runs the main looper until [done] holds. */
    private fun post(envelope: String, port: Int = server.address.port, done: () -> Boolean) {
        reply = envelope
        OkHttpUtil.getInstance().postJson("http://127.0.0.1:$port/superman/x", "{}", callBack)
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun stateTrueHandsOnTheDataWithTheUsersToken() {
        UserDbService.getInstance(app).saveUser(User3().apply { mallBaseToken = "mall-1" })

        post("""{"state":true,"errorCode":"","message":"ok","data":{"result":"r1"}}""") { data != null }

        assertEquals("r1", data!!.getString("result"))
        assertNull(error)
        assertEquals("mall-1", headers["X-Access-Token"])
        assertEquals(KeyInterface.EQUIPMENT, headers["device"])
    }

    @Test
    fun errorCode007And008LogTheUserOut() {
        for (code in listOf("007", "008")) {
            UserDbService.getInstance(app).saveUser(User3().apply { name = "u" })

            post("""{"state":false,"errorCode":"$code","message":"m","data":null}""") { ShadowToast.getTextOfLatestToast() != null }

            assertEquals("异地登录", ShadowToast.getTextOfLatestToast())
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(LoginActivity::class.java.name, intent.component!!.className)
            assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
            assertTrue(UserDbService.getInstance(app).loadAllUser().isEmpty())
            assertNull(data)
            assertNull(error)
            ShadowToast.reset()
        }
    }

    @Test
    fun otherErrorCodeOrHttpFailureCallsOnError() {
        post("""{"state":false,"errorCode":"001","message":"手机号不存在","data":null}""") { error != null }
        assertEquals("手机号不存在", error)

        error = null
        status = 500
        post("") { error != null }
        assertEquals("Internal Server Error", error)

        error = null
        val closedPort = ServerSocket(0, 0, InetAddress.getByName("127.0.0.1")).use { it.localPort }
        post("", closedPort) { error != null }
        assertEquals(KeyInterface.ERROR, error)
        assertNull(data)
    }

    @Test
    fun stateTrueWithoutDataHandsOnAnEmptyObject() {
        post("""{"state":true,"errorCode":"","message":"ok","data":null}""") { data != null }

        assertEquals(0, data!!.length())
        assertNull(error)
    }

    @Test
    fun aReplyWithoutMessageOrNotJsonStillAnswersTheCaller() {
        post("""{"state":true,"data":{"result":"r1"}}""") { data != null }
        assertEquals("r1", data!!.getString("result"))

        data = null
        post("<html>502 Bad Gateway</html>") { error != null }
        assertEquals(KeyInterface.ERROR, error)
        assertNull(data)
    }
}
