/*
 * The start: runs the app under its host, here Robolectric, from MyApplication and the launcher activity
 * (SplashActivity) on, against the back end's stand-in (stubs.backend.BackendStandIn) with the data set of
 * stubs/backend/data, and prints what each screen shows. It answers the privacy consent, the version check, the
 * first-run guide and the login (phone number and SMS code) as a user would.
 * Run: mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
package stubs.start

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.home.HomeActivity
import com.talvanix.superfollower.activity.view.login.LoginActivity
import com.talvanix.superfollower.activity.view.login.NavigationActivity
import com.talvanix.superfollower.activity.view.login.SplashActivity
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.utils.SPUtils
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStandIn
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        StartWalk(print = true).walk()
    }
}

/** The way a user takes from the launcher to the home screen's task list, one step a method. */
class StartWalk(private val print: Boolean) {

    val backend: BackendStandIn = BackendStandIn.shared(File("stubs/backend/data"))

    init {
        // the app's own setting points it at this machine before ApiConfig is first read
        SPUtils.putString(KeyInterface.KEY_BASE_URL, backend.baseUrl())
    }

    fun walk(): HomeActivity {
        val splash = launch()
        consent(splash)
        val guide = open(NavigationActivity::class.java, afterVersionCheck(splash))
        val login = open(LoginActivity::class.java, leaveGuide(guide))
        return open(HomeActivity::class.java, logIn(login, "13800138000", "123456"))
    }

    fun launch(): SplashActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        show("splash", splash.window.decorView)
        show("privacy consent", ShadowDialog.getLatestDialog().window!!.decorView)
        return splash
    }

    fun consent(splash: SplashActivity) {
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvConfirm).performClick()
        waitFor("the version check") { backend.requests().any { it.path == "/superman/version/get" } }
    }

    /** The version check answered with no newer version: after the splash's pause the next screen opens. */
    fun afterVersionCheck(splash: Activity): Intent {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        return nextStarted(splash)
    }

    fun leaveGuide(guide: NavigationActivity): Intent {
        val pager = guide.findViewById<ViewPager>(R.id.vp_navigation)
        pager.currentItem = 3
        idle()
        show("guide, last page", guide.window.decorView)
        guide.findViewById<View>(R.id.enter_navigation).performClick()
        return nextStarted(guide)
    }

    fun logIn(login: LoginActivity, phone: String, code: String): Intent {
        login.findViewById<EditText>(R.id.edt_account).setText(phone)
        login.findViewById<View>(R.id.send_msg).performClick()
        waitFor("the SMS code request") { backend.requests().any { it.path == "/superman/user/getValidation" } }
        login.findViewById<EditText>(R.id.edt_password).setText(code)
        show("login", login.window.decorView)
        login.findViewById<View>(R.id.btLogin).performClick()
        waitFor("the login") { shadowOf(login).peekNextStartedActivity() != null }
        return nextStarted(login)
    }

    fun <T : Activity> open(type: Class<T>, intent: Intent): T {
        check(intent.component?.className == type.name) { "expected ${type.simpleName}, got ${intent.component}" }
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        idle()
        show(type.simpleName, activity.window.decorView)
        return activity
    }

    /** Waits for the answers of the back end (they arrive on OkHttp's threads and are handed to the main thread). */
    fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "no $what" }
            idle()
            Thread.sleep(20)
        }
        idle()
    }

    fun idle() {
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun nextStarted(from: Activity): Intent =
        shadowOf(from).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        ?: error("${from.javaClass.simpleName} opened no screen")

    /** Prints the texts and the views that are visible on a screen or dialog. */
    fun show(title: String, root: View) {
        if (!print) return
        println("== $title")
        describe(root, "  ")
    }

    private fun describe(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        when (view) {
            is EditText -> println("$indent[${view.text.ifEmpty { view.hint ?: "" }}]")
            is TextView -> if (view.text.isNotBlank()) println("$indent${view.text}")
            is RecyclerView -> println("$indent(list of ${view.adapter?.itemCount ?: 0})")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) describe(view.getChildAt(i), indent)
    }
}
