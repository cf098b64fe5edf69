package com.talvanix.superfollower.activity.view.minetask

import android.os.Looper
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.utils.SPUtils
import org.json.JSONObject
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

    /** Runs the main looper until the app has posted to [path] and handled the answer; returns the body it sent. */
    fun await(path: String): JSONObject {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            val sent = server.requests().lastOrNull { it.path == path }
            repeat(if (sent == null) 1 else 10) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            if (sent != null) return JSONObject(sent.body)
        }
        throw AssertionError("nothing sent to $path")
    }
}
