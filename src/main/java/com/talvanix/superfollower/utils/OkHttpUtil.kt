/*
 * Wraps OkHttp in a lazily created singleton that sends GET, JSON-POST and form-POST requests
 * asynchronously and reports results through HttpCallBack. The client is built once in init, with
 * an interceptor that reads the stored user's token before each request and attaches it as
 * headers. Each request method calls OnStart on the caller's thread, then enqueues; OkHttp's
 * background callbacks forward to onSuccess or OnError, which post to the main-thread handler.
 * onSuccess unwraps a response envelope of state, errorCode, message and data. Error codes 007 and
 * 008 trigger a toast and logout.
 */
package com.talvanix.superfollower.utils

import android.os.Handler
import android.os.Looper

import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.greendao.User3
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.loginOut
import com.talvanix.superfollower.top.toast

import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

import org.json.JSONException
import org.json.JSONObject

class OkHttpUtil {

    /**
     * Bound to the main looper so callback methods run on the UI thread, even though OkHttp
     * delivers enqueue results on its own worker threads.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var client: OkHttpClient? = null

    /**
     * onstart runs synchronously on the thread that issued the request, before it is queued;
     * onSuccess and onError always arrive on the main thread.
     */
    interface HttpCallBack {

        @Throws(JSONException::class)
        abstract fun onSuccess(data: JSONObject)
        abstract fun onError(meg: String?)
        fun onstart() {}
    }

    init {
        // Retries are off, and connect, read and write each time out after TIMEOUT milliseconds
        // (30000, so 30 s).
        client =
            OkHttpClient.Builder().retryOnConnectionFailure(false) // 出现异常时是否重试
                .connectTimeout(TIMEOUT.toLong(), TimeUnit.MILLISECONDS)
                .readTimeout(TIMEOUT.toLong(), TimeUnit.MILLISECONDS)
                .writeTimeout(TIMEOUT.toLong(), TimeUnit.MILLISECONDS)
                .addInterceptor(object : Interceptor {
                    @Throws(IOException::class)
                    override fun intercept(chain: Interceptor.Chain): Response { // 在请求时添加token
                        // The user is read on every request, so a token saved after login applies
                        // to later calls without rebuilding the client.
                        val user: User3? = UserDbService.getInstance(MyApplication.myApplicationContext).user
                        val mallBaseToken =
                            if (user?.mallBaseToken.isNotNull()) {
                                user?.mallBaseToken
                            } else {
                                ""
                            }
                        val original = chain.request()
                        Logger.d("OkHttpUtil", "mallBaseToken:$mallBaseToken")
                        // With no stored user, or a user whose token fails isNotNull, the token is
                        // "" and the request goes out unchanged, without the device header either.
                        if (mallBaseToken.equals("")){
                            return chain.proceed(original)
                        } else {
                            // header() replaces any existing value for the same name rather than
                            // adding a second one.
                            val request: Request = original.newBuilder().header("X-Access-Token", mallBaseToken)
                                .header("device", KeyInterface.EQUIPMENT).build()
                            return chain.proceed(request)

                        }

                    }
                })
                .build()
    }

    fun postJson(url: String, json: String, callback: HttpCallBack) {
        val body = RequestBody.create(JSON, json)
        val request = Request.Builder().url(url).post(body).build()
        Logger.v("url", url)
        OnStart(callback)
        client!!.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Logger.d("OkHttpUtil", "onFailure:$e")
                // The IOException detail is only logged; the callback gets the generic
                // KeyInterface.ERROR text.
                OnError(callback, KeyInterface.ERROR)
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    Logger.d("OkHttpUtil", "isSuccessful")
                    // string() reads the whole body into memory and closes it, so only the
                    // non-success branch needs an explicit close.
                    onSuccess(callback, response.body()!!.string())
                } else {
                    Logger.d("OkHttpUtil", "OnError")
                    OnError(callback, response.message())
                    response.close()
                }
            }
        })
    }

    /**
     * Sends a form-encoded body; a null map produces an empty form. Unlike the other two methods,
     * a transport failure passes the exception's own message, which may be null.
     */
    fun postMap(url: String, map: Map<String, String>?, callBack: HttpCallBack) {
        val builder = FormBody.Builder()
        if (map != null) {
            for ((key, value) in map) {
                builder.add(key, value)
            }
        }
        val body = builder.build()
        val request = Request.Builder().url(url).post(body).build()
        OnStart(callBack)
        client!!.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                OnError(callBack, e.message)
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    onSuccess(callBack, response.body()!!.string())
                } else {
                    OnError(callBack, response.message())
                    response.close()
                }
            }
        })
    }

    fun getJson(url: String, callBack: HttpCallBack) {
        val request = Request.Builder().url(url).build()
        OnStart(callBack)
        client!!.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Logger.d("OkHttpUtil", "onFailure:$e")
                OnError(callBack, KeyInterface.ERROR)
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    Logger.d("OkHttpUtil", "isSuccessful")
                    onSuccess(callBack, response.body()!!.string())
                } else {
                    Logger.d("OkHttpUtil", "OnError")
                    OnError(callBack, response.message())
                    response.close()
                }
            }
        })
    }

    /**
     * Not posted to the handler, so it runs immediately on the caller's thread, before the request
     * is enqueued.
     */
    fun OnStart(callBack: HttpCallBack?) {
        callBack?.onstart()
    }

    fun onSuccess(callBack: HttpCallBack?, data: String) {
        if (callBack != null) {

            handler.post(object : Runnable {
                public override fun run() {
                    // Marks that the caller's onSuccess was reached, so a JSONException thrown
                    // inside it is not reported again through onError.
                    var handed = false
                    try {
                        var `object2` : JSONObject
                        val jSONObject = JSONObject(data)
                        val message = jSONObject.optString("message")
                        val errorCode = jSONObject.optString("errorCode")
                        // optString yields "" and optBoolean yields false when a key is missing,
                        // so a body without "state" is treated as a failure.
                        val state = jSONObject.optBoolean("state")


                        Logger.d("message", message)
                        Logger.d("state", state.toString() + "")
                        if (state) {
                            // A missing or non-object "data" becomes an empty JSONObject, so the
                            // callback never receives null.
                            `object2` = jSONObject.optJSONObject("data") ?: JSONObject()

                            handed = true
                            callBack.onSuccess(`object2`)
                        } else {

                            // For codes 007, 008, 043 and 051 the caller receives neither
                            // onSuccess nor onError; only the toast or logout happens. Any other
                            // code, including "", forwards the server message to onError.
                            when (errorCode) {
                                "007" -> {
                                    remoteLogin()
                                }
                                "008" -> {
                                    remoteLogin()
                                }
                                "043" -> {
                                    toast("加工厂已经存在，请编辑")
                                }
                                "051" -> {
                                    toast("跟单还未完成撤单入仓")
                                }
                                else -> {
                                    callBack.onError(message)
                                }
                            }


                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        // Reached when the body is not valid JSON, such as an HTML error page;
                        // onError then gets KeyInterface.ERROR.
                        if (!handed) callBack.onError(KeyInterface.ERROR)
                    }
                }
            })
        }
    }

    // 重复登录
    private fun remoteLogin() {
        // Runs inside the handler's runnable, so the toast and loginOut execute on the main
        // thread.
        toast("异地登录")
        loginOut()
    }

    fun OnError(callBack: HttpCallBack?, msg: String?) {
        if (callBack != null) {
            handler.post(object : Runnable {
                public override fun run() {
                    callBack.onError(msg)
                }
            })
        }
    }

    companion object {
        /**
         * lazy defaults to synchronized initialization, so concurrent first calls create one
         * instance. JvmName renames the generated getter, which would otherwise clash on the JVM
         * with the explicit getInstance() below.
         */
        @get:JvmName("lazyInstance") val instance: OkHttpUtil by lazy { OkHttpUtil() }
        fun getInstance() = instance

        val JSON = MediaType.parse("application/json; charset=utf-8")

        /**
         * Milliseconds, applied to all three client timeouts.
         */
        val TIMEOUT = 30000
    }
}
