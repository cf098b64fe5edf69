/*
 * Shows the signed-in user's profile page: name, phone, an avatar with a blurred copy behind it as
 * the header background, and buttons that open other screens. Every onResume reads the stored user
 * again and rebinds the views and click listeners. An avatar bitmap comes either from an OkHttp
 * download of the stored picture path or from updateHeadViewSucceed after the presenter handles a
 * new image. Both paths post the bitmap to one Handler, which applies it on the main thread. The
 * host HomeActivity is held in a companion field that newInstance sets and onDestroy clears.
 */
package com.talvanix.superfollower.activity.view.home

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.MineContract
import com.talvanix.superfollower.activity.presenter.MinePresenter
import com.talvanix.superfollower.activity.view.BackDoorActivity
import com.talvanix.superfollower.activity.view.CountQueryActivity
import com.talvanix.superfollower.activity.view.AttendanceCheckActivity
import com.talvanix.superfollower.activity.view.base.BaseFragment
import com.talvanix.superfollower.activity.view.bluetooth.BlueToothConnectActivity
import com.talvanix.superfollower.activity.view.minetask.MineTaskActivity
import com.talvanix.superfollower.bean.BaseUrlBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.RequestPermissionListener
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.requestPermissionLocal
import com.talvanix.superfollower.utils.BlurUtils
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.PhotoUtils
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class MineFragment :BaseFragment(),MineContract.view{

    var mPresenter:MineContract.presenter?=null
    companion object {
        /**
         * This field is shared by every instance, and the avatar tap reads it to open the image
         * dialog. After onDestroy it is null, and the safe call at the tap then does nothing.
         */
        var mActivity :HomeActivity?=null
        fun newInstance(homeActivity:HomeActivity): MineFragment {
            mActivity=homeActivity

            return MineFragment()
        }
    }
    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The presenter is not kept here. mPresenter is filled only through setPresenter, and
        // until then updateHeadView does nothing.
        MinePresenter(this)
        return inflater?.inflate(R.layout.mine_fragment2, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Rebinding on each resume shows changes made to the stored user on other screens. Each
        // pass also attaches new listeners in place of the old ones.
        initView()
    }

    private fun initView() {
        val user = UserDbService.getInstance(requireContext()).user
        requireView().findViewById<TextView>(R.id.user_name).text=user.name
        requireView().findViewById<TextView>(R.id.user_phone).text=user.phone

        // When the user has a picture, its URL is KeyInterface.qiniuyun followed by the picture
        // path, and setHeadView downloads it. Otherwise Glide loads the bundled default avatar.
        if (isNotNull(user.picture)){
            setHeadView(KeyInterface.qiniuyun+user.picture)
        }else{
            Glide.with(MyApplication.getMyApplicationContext()).load(R.drawable.default_headview).into(requireView().findViewById<RoundedImageView>(R.id.head_view))
        }

        Logger.d("test","picture:"+user.picture)

        // In online mode the debug panel is hidden and emptied. Otherwise it shows the active base
        // URL, a matching label and the user's baseToken.
        if (KeyInterface.isOnline()){
            requireView().findViewById<TextView>(R.id.tvBaseUrlContent).visibility=View.GONE
            requireView().findViewById<TextView>(R.id.tvBaseUrlContent).text=""
        }else{
            val baseUrl=ApiConfig.BASE_URL
            var addressName="外网地址"
            var mBaseUrlList= mutableListOf<BaseUrlBean>()
            // Every ApiConfig entry whose address appears in BASE_URL is collected. The next loop
            // keeps only the name of the last match, so with two matches the later one in mList
            // wins. With no match, the default label stays.
            for (i in ApiConfig.mList){
                if (baseUrl.contains(i.address)){
                    mBaseUrlList.add(i)
                }
            }
            for (i in mBaseUrlList){
                addressName=i.name
            }
            val baseToken = UserDbService.getInstance(requireContext()).user.baseToken

            requireView().findViewById<TextView>(R.id.tvBaseUrlContent).text="线下\n$addressName\n$baseUrl\n$baseToken"
            requireView().findViewById<TextView>(R.id.tvBaseUrlContent).visibility=View.VISIBLE
        }

        requireView().findViewById<RoundedImageView>(R.id.head_view).setOnClickListener {
            mActivity?.showImgDialog(mActivity!!)
        }

        requireView().findViewById<LinearLayout>(R.id.attendance_query_layout).setOnClickListener {
            // Opening attendance needs location permission. The screen opens on onFinish or
            // onGuarantee, and nothing happens on deny or close.
            requestPermissionLocal("考勤查询","考勤查询需要获取您的地理位置",object : RequestPermissionListener{
                override fun onFinish() {
                    startActivity(Intent(context,AttendanceCheckActivity::class.java))
                }

                override fun onGuarantee() {
                    startActivity(Intent(context,AttendanceCheckActivity::class.java))
                }

                override fun onDeny() {
                }

                override fun close() {
                }
            })


        }

        requireView().findViewById<LinearLayout>(R.id.history_task_layout).setOnClickListener {
            startActivity(Intent(context,MineTaskActivity::class.java))
        }

        requireView().findViewById<LinearLayout>(R.id.help_center_layout).setOnClickListener {
            startActivity(Intent(context,HelpCenterActivity::class.java))
        }
        requireView().findViewById<RelativeLayout>(R.id.feedback_layout).setOnClickListener {
            startActivity(Intent(context,MyFeedBackActivity::class.java))
        }
        requireView().findViewById<LinearLayout>(R.id.count_query_layout).setOnClickListener {
            startActivity(Intent(context,CountQueryActivity::class.java))
        }
        requireView().findViewById<ImageView>(R.id.setting).setOnClickListener {
            startActivity(Intent(context,SettingActivity::class.java))
        }

        // This uses the project's click extension and not setOnClickListener directly.
        requireView().findViewById<RelativeLayout>(R.id.blueToothLayout).click {
            val intent = Intent(context, BlueToothConnectActivity::class.java)
            startActivity(intent)

        }

        //測試模式开启
        requireView().findViewById<RoundedImageView>(R.id.head_view).setOnLongClickListener {
            // A long press on the avatar opens BackDoorActivity only when not online. Returning
            // true consumes the long press either way, so no tap fires after it.
            if (!KeyInterface.isOnline()){
                val intent = Intent(context, BackDoorActivity::class.java)
                startActivity(intent)
            }
            true
        }

    }

    /**
     * Each call builds its own OkHttpClient. enqueue runs the callback on a background thread, so
     * the bitmap is passed to handler instead of touching views here. A failed request is ignored
     * and the current avatar stays. A body that cannot be decoded gives a null bitmap, which the
     * handler skips.
     */
    private fun setHeadView(url:String) {
        Logger.d("mine","下载头像$url")
        val okHttpClient = OkHttpClient()
        val request = Request.Builder().get().url(url).build()
        val call = okHttpClient.newCall(request)
        call.enqueue(object : okhttp3.Callback {
            override fun onFailure(call: Call, e: IOException) {
            }

            override fun onResponse(call: Call, response: Response) {

                val body = response.body()
                val bitmap= try { BitmapFactory.decodeStream(body!!.byteStream()) } finally { response.close() }
                val msg: Message = Message.obtain()
                msg.obj=bitmap
                handler.sendMessage(msg)
            }

        })
    }



    /**
     * This sets the picture on the user object returned by UserDbService. It decodes with
     * inSampleSize 2, which halves each side (800x600 becomes 400x300). It also uses RGB_565 at 2
     * bytes per pixel, so the bitmap takes about one eighth of the memory of a full-size ARGB_8888
     * decode.
     */
    override fun updateHeadViewSucceed(picData: ByteArray, picture: String) {
        UserDbService.getInstance(requireContext()).user.picture=picture
        Logger.d("mine","显示"+ picData.size)

         var options= BitmapFactory.Options()
        options.inSampleSize=2
        options.inPreferredConfig= Bitmap.Config.RGB_565
        var bitmap= BitmapFactory.decodeByteArray(picData,0,picData.size,options)
        val msg: Message = Message.obtain()
        msg.obj=bitmap
        handler.sendMessage(msg)
    }

    /**
     * Handler() with no Looper argument binds to the thread that creates the fragment. Both avatar
     * sources send their bitmap here. A non-null bitmap is set on the avatar, and a compressed
     * copy blurred with radius 80 becomes the header background.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message?) {
            Logger.d("mine","msg:"+msg!!.obj)
            if (view == null) return
            if (msg.obj != null){
                var bitmap = msg.obj as Bitmap
                if (requireView().findViewById<RoundedImageView>(R.id.head_view)!=null){
                    requireView().findViewById<RoundedImageView>(R.id.head_view).setImageBitmap(bitmap)
                }

                //模糊背景图
                val mBitmap = BlurUtils.doBlur(PhotoUtils.compressBitmap(bitmap), 80, false)
                if (requireView().findViewById<RelativeLayout>(R.id.head_view_background)!=null){
                    requireView().findViewById<RelativeLayout>(R.id.head_view_background).background = BitmapDrawable(resources,mBitmap)
                }
            }
        }
    }
    /**
     * The cast throws ClassCastException if the argument is not a MineContract.presenter.
     */
    override fun setPresenter(presenter: Any) {
        mPresenter= presenter as MineContract.presenter
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        // This clears the shared host reference so the companion field does not outlive this
        // fragment.
        mActivity=null
    }

    /**
     * This hands the image bytes and picture name to the presenter. While mPresenter is null the
     * call is dropped.
     */
    fun updateHeadView(datasPic: ByteArray, picture: String) {
        mPresenter?.updateIconImg(datasPic,picture)
    }

}
