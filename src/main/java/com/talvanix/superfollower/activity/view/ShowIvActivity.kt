/*
 * Full-screen image viewer that closes on tap. getData picks an image source from the intent
 * extras. Raw bytes are shown at once, and URLs go to the presenter. The handler accepts what 0 as
 * a failure toast and what 1 carrying a ByteArray. getDataSucceed decodes the bytes, scales them
 * to the screen width and shows them in div_main. After the first layout, it gives div_main the
 * screen size minus the status bar.
 */
package com.talvanix.superfollower.activity.view

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Toast
import com.lidroid.xutils.bitmap.core.BitmapDecoder
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.ShowIvContract
import com.talvanix.superfollower.activity.presenter.ShowIvPresenter
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_show_imageview.*

class ShowIvActivity : BaseActivity(), ShowIvContract.View {

    private var window_width: Int = 0
    private var window_height: Int = 0
    // 0 means the status bar height has not been measured yet. The layout listener checks this
    // value.
    private var state_height: Int = 0
    private var newBitmap: Bitmap? = null
    private var viewTreeObserver: ViewTreeObserver? = null
    private var bytes: ByteArray? = null
    private var mPresenter: ShowIvContract.Presenter? = null

    val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> {
                    ToastUtils.show(this@ShowIvActivity, "图片加载失败", Toast.LENGTH_SHORT)
                }
                // what 1 must carry a ByteArray in obj, or the cast throws.
                1 -> {
                    bytes = msg.obj as ByteArray
                    getDataSucceed(bytes!!)
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_imageview)
        initView()
        // getData needs initView first, because mPresenter is assigned only through setPresenter.
        // While it is null, the ?. calls request nothing.
        getData()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ShowIvPresenter(this, this)
        ll_showIV.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
    }

    private fun getData() {
        // These sizes are stored for the layout listener in getData even when the intent is
        // missing.
        window_width = windowManager.defaultDisplay.width
        window_height = windowManager.defaultDisplay.height
        if (intent == null) return
        val flag = intent.getStringExtra("flag")
        if ("photo" == flag) {
            val onByteArray = intent.getByteArrayExtra("byte")
            getDataSucceed(onByteArray)
        } else if ("url" == flag) {
            val url = intent.getStringExtra("url")
            // The requested URL is the prefix, then the url extra, then
            // KeyInterface.qiniuyunAdjustment.
            mPresenter?.requestBitmap(KeyInterface.qiniuyun + url + KeyInterface.qiniuyunAdjustment)
        } else {
            val location = intent.getIntExtra("location", -1)
            val pictures = intent.getStringExtra("picture")
            Logger.d("ShowIv", "url:" + pictures)
            if (pictures != null && "" != pictures && location != -1) {
                // Trailing empty pieces are dropped. For example, "a.jpg,b.jpg," becomes
                // ["a.jpg","b.jpg"], and location 1 selects "b.jpg".
                val pictureList = pictures.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val url1 = KeyInterface.qiniuyun + pictureList[location]
                mPresenter?.requestBitmap(url1)
            }
        }
    }

    /**
     * 调整图片至适应屏幕大小
     */
    private fun getBitmapWithScreen(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) return null
        val width = bitmap.width
        val height = bitmap.height
        // The scale is float division of display width by bitmap width. With a 1080 display and a
        // 540x800 bitmap, scale is 2.0, giving 1080x1600. Height uses the same factor, so the
        // aspect ratio is kept.
        val scale = windowManager.defaultDisplay.width / width.toFloat()
        val matrix = Matrix()
        matrix.postScale(scale, scale)
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
    }

    fun getDataSucceed(bytes: ByteArray) {
        newBitmap = getBitmapWithScreen(BitmapDecoder.decodeByteArray(bytes))
        if (newBitmap != null) {
            div_main.setImageBitmap(newBitmap)
            div_main.setmActivity(this@ShowIvActivity)
            //  获取当前界面可视部分
            viewTreeObserver = div_main.getViewTreeObserver()
            viewTreeObserver!!.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Global layout fires repeatedly. The measurement repeats until a nonzero
                    // frame top has been recorded.
                    if (state_height == 0) {
                        //  获取状况栏高度
                        val frame = Rect()
                        window.decorView.getWindowVisibleDisplayFrame(frame)
                        // The visible frame's top is taken as the status bar height. For example,
                        // window_height 1920 with top 72 gives setScreen_H(1848).
                        state_height = frame.top
                        div_main.setScreen_H(window_height - state_height)
                        div_main.setScreen_W(window_width)
                    }
                }
            })
        }
    }

    override fun setPresenter(presenter: Any) {
        // Any object that is not a ShowIvContract.Presenter makes this cast throw.
        mPresenter = presenter as ShowIvContract.Presenter
    }
}
