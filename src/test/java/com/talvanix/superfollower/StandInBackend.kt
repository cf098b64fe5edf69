package com.talvanix.superfollower

import android.os.Looper
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.User3
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.utils.SPUtils
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn
import java.io.File
import java.nio.file.Files

/**
 * The back end's stand-in for the tests: the process's one server, answering from a copy of
 * stubs/backend/data to which a test may add answers ([answer], undone by [reset]).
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

    /** Stores the signed-in user of the stand-in's data set, as a login does. */
    fun signIn(): User3 {
        val user = User3().apply {
            id = 7L
            name = "王芳"
            baseToken = "follower-token-7"
            company = "3"
            companyId = "3"
        }
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(user)
        return user
    }

    fun answer(path: String, data: String) {
        val file = File(this.data, "$path.json")
        if (file !in replaced) replaced[file] = if (file.exists()) file.readText() else null
        file.parentFile.mkdirs()
        file.writeText(data)
    }

    fun reset() {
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
}
