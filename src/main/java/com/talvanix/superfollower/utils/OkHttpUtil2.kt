/*
 * Wraps one shared OkHttp client that sends asynchronous GET, JSON POST and form POST requests and
 * reports results through HttpCallBack. Each request method calls onstart on the caller's thread,
 * enqueues the call, and on completion routes the body to onSuccess or a failure message to
 * OnError, which both post to a main-looper Handler so the callback's onSuccess and onError run on
 * the main thread. An interceptor reads the user from UserDbService on every request and adds its
 * mallBaseToken as X-Access-Token when one is present. onSuccess parses the body as JSON, passes
 * it on when "state" is true, and otherwise handles some errorCode values itself or forwards
 * "message" to onError.
 */
package com.talvanix.superfollower.utils

import android.os.Handler
import android.os.Looper
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.loginOut
import com.talvanix.superfollower.top.toast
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
import java.io.IOException
import java.util.concurrent.TimeUnit

class OkHttpUtil2 {
    /**
     * Bound to the main looper; results from OkHttp's background threads are posted here before
     * any callback method except onstart is invoked.
     */
    private val handler = Handler(Looper.getMainLooper())

    private var client: OkHttpClient? = null

    init {
        // Built once per instance, and the companion keeps a single instance, so all requests
        // share this client; with retryOnConnectionFailure(false) a failed connection goes
        // straight to onFailure.
        client =
            OkHttpClient.Builder().retryOnConnectionFailure(false)
                .connectTimeout(TIMEOUT.toLong(), TimeUnit.MILLISECONDS)
                .readTimeout(TIMEOUT.toLong(), TimeUnit.MILLISECONDS)
                .writeTimeout(TIMEOUT.toLong(), TimeUnit.MILLISECONDS)
                .addInterceptor(Interceptor { chain ->
                    val user = UserDbService.getInstance(MyApplication.myApplicationContext).user
                    // A null user or a token that isNotNull rejects becomes "", which makes the
                    // interceptor skip the header below.
                    val token = if (isNotNull(user?.mallBaseToken)) user?.mallBaseToken else ""
                    val request = chain.request()
                    // Only whether a token exists is logged, not its value.
                    Logger.d("OkHttpUtil", "mallBaseToken present:${token != ""}")
                    if (token == "") {
                        // Without a token the original request is sent unchanged.
                        return@Interceptor chain.proceed(request)
                    }
                    // header() replaces any X-Access-Token already on the request rather than
                    // adding a second one.
                    val headerRequest = request.newBuilder().header(
                        "X-Access-Token",
                        token!!
                    ).build()
                    val response = chain.proceed(headerRequest)
                    response
                }).build()
    }


    /**
     * On a network failure the callback gets KeyInterface.ERROR; on a non-2xx status it gets the
     * HTTP reason phrase from message().
     */
    fun postJson(url: String, json: String, callBack: HttpCallBack) {
        val body = RequestBody.create(JSON, json)
        val request = Request.Builder().url(url).post(body).build()
        Logger.v("url", url)
        OnStart(callBack)

        client!!.newCall(request).enqueue(object : Callback {

            override fun onFailure(call: Call, e: IOException) {
                OnError(callBack, KeyInterface.ERROR)
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    // string() reads the whole body on the OkHttp thread; only the parsing and
                    // callback are moved to the main thread by onSuccess.
                    onSuccess(callBack, response.body()!!.string())
                } else {
                    // Closing the unsuccessful response releases its connection before the error
                    // is reported.
                    response.close()
                    OnError(callBack, response.message())
                }
            }
        })
    }

    /**
     * Caller headers are appended with addHeader, so a name already set can appear twice; a null
     * or empty map adds nothing.
     */
    fun postJson(url: String, json: String, headers: Map<String, String>?, callBack: HttpCallBack) {
        val body = RequestBody.create(JSON, json)
        val builder = Request.Builder().url(url).post(body)
        headers?.takeIf { it.isNotEmpty() }?.forEach {
            builder.addHeader(it.key, it.value)
        }
        val request = builder.build()
        Logger.v("url", url)
        OnStart(callBack)

        client!!.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                OnError(callBack, KeyInterface.ERROR)
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    onSuccess(callBack, response.body()!!.string())
                } else {
                    response.close()
                    OnError(callBack, response.message())
                }
            }
        })
    }


    /**
     * Sends form-encoded fields; a null or empty map posts an empty form. Unlike the other
     * methods, a network failure passes e.message, which may be null.
     */
    fun postMap(url: String, map: Map<String, String>?, callBack: HttpCallBack) {
        val formBody = FormBody.Builder()
        map?.takeIf { it.isNotEmpty() }?.forEach {
            formBody.add(it.key, it.value)
        }
        val request: Request
        val body: RequestBody

        body = formBody.build()
        request = Request.Builder().url(url).post(body).build()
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
                    response.close()
                    OnError(callBack, response.message())
                }
            }
        })
    }

    /**
     * Plain GET with no body, using the same success and error routing as the POST methods.
     */
    fun getJson(url: String, callBack: HttpCallBack) {
        val request = Request.Builder().url(url).build()
        OnStart(callBack)
        client!!.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                OnError(callBack, KeyInterface.ERROR)
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    onSuccess(callBack, response.body()!!.string())
                } else {
                    response.close()
                    OnError(callBack, response.message())
                }
            }
        })
    }


    /**
     * Runs synchronously on the calling thread before the call is enqueued, not through the
     * handler.
     */
    fun OnStart(callBack: HttpCallBack?) {
        callBack?.onstart()
    }

    /**
     * Example: {"state":false,"message":"m","errorCode":"043"} shows a toast and calls neither
     * callback method, while errorCode "999" leads to onError("m").
     */
    fun onSuccess(
        callBack: HttpCallBack?,
        data: String
    ) {
        callBack?.let {
            handler.post {
                var handed = false
                try {
                    val object1 = JSONObject(data)
                    Logger.d("http", object1.toString())
                    // optBoolean gives false when "state" is missing or not a boolean, so such
                    // bodies take the error path.
                    if (object1.optBoolean("state")) {
                        handed = true
                        callBack.onSuccess(object1)
                        return@post
                    }
                    // getString throws JSONException if "message" or "errorCode" is absent, which
                    // the catch below reports as KeyInterface.ERROR.
                    val message = object1.getString("message")
                    val errorCode = object1.getString("errorCode")
                    if (isNotNull(errorCode)) {
                        // For these four codes the callback receives neither onSuccess nor
                        // onError, so callers waiting on a result get none.
                        when(errorCode){
                            "008" -> {
                                remoteLogin()
                                return@post
                            }
                            "007" -> {
                                remoteLogin()
                                return@post
                            }
                            "043" -> {
                                toast("加工厂已经存在，请编辑")
                                return@post
                            }
                            "051" -> {
                                toast("跟单还未完成撤单入仓")
                                return@post
                            }
                        }
                    }
                    callBack.onError(message)
                } catch (e: JSONException) {
                    e.printStackTrace()
                    // handed stops a JSONException thrown inside the callback's own onSuccess from
                    // also triggering onError.
                    if (!handed) callBack.onError(KeyInterface.ERROR)
                }
            }
        }
    }

    private fun remoteLogin(){
        toast( "异地登录")
        loginOut()
    }
    /**
     * Posts onError to the main thread; msg may be null, as from postMap's failure path.
     */
    fun OnError(
        callBack: HttpCallBack?,
        msg: String?
    ) {
        callBack?.let {
            handler.post { callBack.onError(msg) }
        }
    }

    /**
     * onstart has an empty default body, so implementers must supply only onSuccess and onError.
     */
    interface HttpCallBack {

        /**
         * 网络请求开始执行回调的方法
         */
        fun onstart() {}

        /**
         * 网络请求结束执行回调成功的方法
         */
        abstract fun onSuccess(data: JSONObject)

        /**
         * 网络请求结束执行回调异常的方法
         *
         * @param meg 异常返回的信息
         */
        abstract fun onError(meg: String?)
    }

    companion object {

        /**
         * Milliseconds, used for connect, read and write timeouts alike.
         */
        val TIMEOUT = 30000

        val JSON: MediaType? = MediaType.parse("application/json; charset=utf-8")

        /**
         * Created lazily on first access; the JvmName keeps the property getter from clashing with
         * getInstance() below on the JVM.
         */
        @get:JvmName("lazyInstance") val instance: OkHttpUtil2 by lazy { OkHttpUtil2() }
        fun getInstance() = instance
    }
}
