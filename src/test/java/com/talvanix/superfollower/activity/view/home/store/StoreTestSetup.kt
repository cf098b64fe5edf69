package com.talvanix.superfollower.activity.view.home.store

import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.User3
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.utils.SPUtils
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStandIn
import java.io.File
import java.nio.file.Files

/** A signed-in keeper and follower, and the back end stand-in answering from a copy of a test data folder (none: every call fails). */
object StoreTestSetup {
    private lateinit var data: File

    fun signIn(data: String = "none"): BackendStandIn {
        this.data = Files.createTempDirectory("store").toFile()
        File("src/test/resources/$data").takeIf { it.exists() }?.copyRecursively(this.data)
        val backend = BackendStandIn.shared(this.data)
        SPUtils.putString(KeyInterface.KEY_BASE_URL, backend.baseUrl())
        val context = RuntimeEnvironment.getApplication()
        UserDbService.getInstance(context).saveUser(User3().apply {
            id = 1L; name = "库管"; baseToken = "token"; company = "c1"; companyId = "c1"
            rightShippingTasks = true; rightProductionTasks = true
        })
        return backend
    }

    /** Answers [path] (e.g. "/superman/my/stock/save") with [json] as data, until the next signIn. */
    fun answer(path: String, json: String) = File(data, "$path.json").apply { parentFile.mkdirs() }.writeText(json)
}
