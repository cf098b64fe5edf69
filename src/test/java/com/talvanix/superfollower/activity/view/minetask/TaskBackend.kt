package com.talvanix.superfollower.activity.view.minetask

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.utils.SPUtils
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn
import java.io.File
import java.nio.file.Files

/** The shared back-end stand-in, answering the task tests from a folder they fill with the answers they need. */
object TaskBackend {
    private val dir: File = Files.createTempDirectory("tasks").toFile()
    private lateinit var server: BackendStandIn

    /** Points the app at the server, with no answers and no requests yet. */
    fun use() {
        dir.deleteRecursively()
        dir.mkdirs()
        server = BackendStandIn.shared(dir)
        SPUtils.putString(KeyInterface.KEY_BASE_URL, server.baseUrl())
    }

    fun answer(path: String, data: String) = File(dir, "$path.json").run { parentFile.mkdirs(); writeText(data) }

    /** Runs the main looper until the app has posted to [path] (more than [after] times) and handled the answer; returns the body it sent. */
    fun await(path: String, after: Int = 0): JSONObject {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            val sent = server.requests().filter { it.path == path }.drop(after).lastOrNull()
            repeat(if (sent == null) 1 else 10) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            if (sent != null) return JSONObject(sent.body)
        }
        throw AssertionError("nothing sent to $path")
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
}
