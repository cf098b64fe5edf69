package com.talvanix.superfollower.activity.view

import android.content.ComponentName
import android.os.Looper
import com.talvanix.superfollower.service.PosprinterService2
import com.talvanix.superfollower.utils.printutils.TicketService
import net.posprinter.service.PosprinterService
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.User3
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.utils.SPUtils
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn
import java.io.File
import java.net.URL
import java.nio.file.Files

/** A logged-in user and the back end's stand-in answering from this folder, for the stock-take, scan and transfer tests. */
object StockTakeTestSupport {
    private val dataDir: File = Files.createTempDirectory("backend").toFile()
    private lateinit var backend: BackendStandIn

    /** A logged-in user and the app pointed at the stand-in (ApiConfig reads the address once a process). */
    fun login() {
        backend = BackendStandIn.shared(dataDir)
        SPUtils.putString(KeyInterface.KEY_BASE_URL, backend.baseUrl())
        assertEquals("ApiConfig was built before the base URL was set", backend.baseUrl(), ApiConfig.BASE_URL)
        val user = User3(1L)
        user.name = "跟单员"
        user.baseToken = "token"
        user.company = "7"
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(user)
    }

    /** Robolectric binds no service: hand the connect screen the binders the printer services give. */
    fun bindPrinterServices() {
        val app = RuntimeEnvironment.getApplication()
        for (service in listOf(PosprinterService::class.java, PosprinterService2::class.java, TicketService::class.java))
            shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, service), PosprinterService.PrinterBinder())
    }

    /** The `data` the stand-in answers for this ApiConfig address. */
    fun answer(url: String, data: String) {
        val file = File(dataDir, URL(url).path + ".json")
        file.parentFile.mkdirs()
        file.writeText(data)
    }

    fun bodiesSentTo(url: String) = backend.requests().filter { it.path == URL(url).path }.map { it.body }

    /** Runs the main looper until the condition holds (answers arrive on OkHttp's threads). */
    fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition() || System.currentTimeMillis() > end) return
            Thread.sleep(20)
        }
    }
}
