package com.talvanix.superfollower

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.User3
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.service.PosprinterService2
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.SPUtils
import com.talvanix.superfollower.utils.printutils.TicketService
import net.posprinter.service.PosprinterService
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn
import java.io.File
import java.nio.file.Files

/**
 * The back end's stand-in for the tests: the process's one server, answering from a copy of
 * stubs/backend/data to which a test may add answers ([answer], undone by [reset]); and the screens
 * opened, the list rows laid out and the printer services bound as the tests against it need them.
 */
object StandInBackend {
    private val data: File by lazy {
        Files.createTempDirectory("backend").toFile().also { File("stubs/backend/data").copyRecursively(it) }
    }
    private lateinit var server: BackendStandIn
    private val replaced = mutableMapOf<File, String?>()

    /** Points the app's base-URL setting at the stand-in; ApiConfig must not have read another one. */
    fun pointApp() {
        server = BackendStandIn.shared(data)
        SPUtils.putString(KeyInterface.KEY_BASE_URL, server.baseUrl())
        assertEquals(server.baseUrl(), ApiConfig.BASE_URL)
    }

    /** Stores the signed-in user of the stand-in's data set, as a login does, with any [more] set on it. */
    fun signIn(more: User3.() -> Unit = {}): User3 {
        val user = User3().apply {
            id = 7L
            name = "王芳"
            baseToken = "follower-token-7"
            company = "3"
            companyId = "3"
            more()
        }
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(user)
        return user
    }

    /** [pointApp] and [signIn] as a keeper who also follows production, with the answers of src/test/resources/[folder] added. */
    fun keeper(folder: String? = null) {
        pointApp()
        signIn { rightShippingTasks = true; rightProductionTasks = true }
        if (folder == null) return
        val dir = File("src/test/resources/$folder")
        dir.walk().filter { it.isFile }.forEach { answer(it.relativeTo(dir).path.removeSuffix(".json"), it.readText()) }
    }

    fun answer(path: String, data: String) {
        val file = File(this.data, "$path.json")
        if (file !in replaced) replaced[file] = if (file.exists()) file.readText() else null
        file.parentFile.mkdirs()
        file.writeText(data)
    }

    fun reset() {
        // an answer still on its way would land in the next test: the app's calls finish in this one;
        // and a kept-alive connection that the stand-in closes while idle would fail the next test's first call
        val client = OkHttpUtil::class.java.getDeclaredField("client").apply { isAccessible = true }.get(OkHttpUtil.getInstance()) as OkHttpClient
        await { client.dispatcher().runningCallsCount() == 0 }
        client.connectionPool().evictAll()
        for ((file, old) in replaced) if (old == null) file.delete() else file.writeText(old)
        replaced.clear()
    }

    /** Bodies of the requests made so far to [path], e.g. "/superman/user/check". */
    fun bodies(path: String): List<JSONObject> =
            server.requests().filter { it.path == path }.map { JSONObject(it.body) }

    /** Runs the main looper until [done] holds (answers come back on it), at most [millis]. */
    fun await(millis: Long = 10_000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper until the app has sent to [path] more than [after] times and handled the answer; returns the body it sent. */
    fun sent(path: String, after: Int = 0): JSONObject {
        await { bodies(path).size > after }
        return bodies(path).drop(after).last().also { await(200) { false } }
    }

    /** Opens [screen] with the given extras, as its openers send them, and lets its first requests go out. */
    fun <T : Activity> open(screen: Class<T>, vararg extras: Pair<String, Any>): T {
        val intent = Intent(RuntimeEnvironment.getApplication(), screen)
        for ((key, value) in extras) when (value) {
            is Boolean -> intent.putExtra(key, value)
            is String -> intent.putExtra(key, value)
            is Int -> intent.putExtra(key, value)
            else -> intent.putExtra(key, value as java.io.Serializable)
        }
        return Robolectric.buildActivity(screen, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /** Lays out [list] and returns the view of its row [position]. */
    fun row(list: RecyclerView, position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight.coerceAtLeast(1))
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Drags a finger [dy] pixels down (up when negative) across [layout]. */
    fun pull(layout: SwipeToLoadLayout, dy: Float) {
        val t = SystemClock.uptimeMillis()
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 500f, MotionEvent.ACTION_MOVE to 500f + dy / 2, MotionEvent.ACTION_MOVE to 500f + dy, MotionEvent.ACTION_UP to 500f + dy))
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100f, y, 0))
    }

    /** Robolectric binds no service: hands the screens the binders the printer services give. */
    fun bindPrinterServices() {
        val app = RuntimeEnvironment.getApplication()
        for (service in listOf(PosprinterService::class.java, PosprinterService2::class.java, TicketService::class.java))
            shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, service), PosprinterService.PrinterBinder())
    }
}
