/*
 * Keeps a grid of images the user picks or photographs and uploads each one's compressed bytes to
 * Qiniu storage under a generated name. init stores the activity and grid, requests an upload
 * token and wires the adapter. Tapping the trailing cell leads through a choice dialog and a
 * permission request to ImageGridActivity. The host activity must pass its result to
 * selectImgCallBack, which renames the items, refreshes the grid and uploads them on a background
 * thread. imgList and token are shared by all these steps, and finish() drops the instance held in
 * the companion.
 */
package com.talvanix.superfollower.activity.model

import android.content.Intent
import android.net.Uri
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.ui.ImageGridActivity
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UploadManager
import com.talvanix.superfollower.activity.view.ShowIvActivity
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.UpLoadImgAdapter
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.RequestPermissionListener
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.requestPermissionCamera
import com.talvanix.superfollower.top.requestPermissionSave
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.PhotoUtils
import com.talvanix.superfollower.viewcustom.ActionBottomDialog

import java.io.File
import java.io.Serializable
import java.util.Random

import org.json.JSONObject

/**
 * One object is shared through instance() until finish() clears it, so its list and token carry
 * over between calls to init.
 */
class UpLoadImgModel {

    private lateinit var context: BaseActivity
    private lateinit var rvUpLoadImg: RecyclerView

    private var upLoadAdapter: UpLoadImgAdapter? = null
    /**
     * With this many images the add dialog is refused, and finish() restores it as the picker's
     * selection limit.
     */
    val maxImgNum = 10//最大可选中图片数量
    /**
     * The adapter is built on this same list, so every change here is followed by
     * notifyDataSetChanged; each item's name is its upload key and the value used to find it
     * again.
     */
    private var imgList: MutableList<ImageItem> = mutableListOf()
    /**
     * An empty string means no token has arrived yet, which makes uploadImg fetch one before
     * uploading.
     */
    private var token: String = ""

    private fun showList() {
        rvUpLoadImg.layoutManager = GridLayoutManager(context, 4)
        upLoadAdapter = UpLoadImgAdapter(context, imgList)
        rvUpLoadImg.adapter = upLoadAdapter
        upLoadAdapter?.setOnItemClickLitener(object : UpLoadImgAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                Logger.d("test", "pos:" + position)
                clickImg(position)
            }
        })

        upLoadAdapter?.setOnItemDeleteLitener(object : UpLoadImgAdapter.OnItemDeleteListener {
            override fun onItemDelete(view: View, position: Int) {
                // The adapter's position indexes imgList directly.
                imgList.removeAt(position)
                upLoadAdapter?.notifyDataSetChanged()
            }
        })
    }

    private fun clickImg(position: Int) {
        // A position one past the last image (3 when there are three images) opens the add dialog,
        // and any lower position previews that image.
        if (position == imgList.size) {
            showTakePhotoDialog()
        } else {
           val intent = Intent(context, ShowIvActivity::class.java)
                intent.putExtra("flag", "url")
                // The item name, which is also its upload key, is sent under the "url" extra.
                intent.putExtra("url", imgList[position].name)
                context.startActivity(intent)
        }
    }

    private fun showTakePhotoDialog() {
        // With exactly 10 images the dialog is not shown.
        if (imgList.size==maxImgNum) {
            "数量已达到上限".toast()
            return
        }
        ActionBottomDialog(context!!)
                .builder(mutableListOf("拍照", "从相册选择"))
                .setOnClickItemListener { btDialog, pos ->
                    when (pos) {
                        // Option 0 opens the camera; only onFinish acts, and the other callbacks
                        // leave the list unchanged.
                        0 -> requestPermissionCamera("相机", "使用相机需要您同意相机权限和手机存储权限", object : RequestPermissionListener {
                            override fun onFinish() {
                                takePhoto()
                            }

                            override fun onGuarantee() {
                            }

                            override fun onDeny() {
                            }

                            override fun close() {
                            }
                        })
                        1 -> requestPermissionSave("相册", "打开相册需要您同意手机存储权限", object : RequestPermissionListener {
                            override fun onFinish() {
                                this@UpLoadImgModel.selectPhoto()
                            }

                            override fun onGuarantee() {

                            }

                            override fun onDeny() {

                            }

                            override fun close() {

                            }
                        })
                    }

                }
                .show()
    }


    internal fun selectPhoto() {
        val intent = Intent(context, ImageGridActivity::class.java)
        intent.putExtra("IMAGES", imgList as Serializable)
        // Both launch paths use IMAGE_PICKER as the request code, which selectImgCallBack
        // requires.
        context.startActivityForResult(intent, KeyInterface.IMAGE_PICKER)
    }

    internal fun takePhoto() {
        val intent = Intent(context, ImageGridActivity::class.java)
        intent.putExtra("TAKE", true)  //是否是直接打开相机
        intent.putExtra("IMAGES", imgList as Serializable)
        context.startActivityForResult(intent, KeyInterface.IMAGE_PICKER)
    }

    fun selectImgCallBack(requestCode: Int, resultCode: Int, data: Intent?) {
        // The host's onActivityResult must forward here; other request codes and result codes are
        // ignored.
        if (resultCode != ImagePicker.RESULT_CODE_ITEMS || requestCode != KeyInterface.IMAGE_PICKER) return
        if (data == null) return
        if (data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS) != null) {
            val imgListTemp = data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS) as MutableList<ImageItem>
            if (imgListTemp.size > 0) {
                // A non-empty result replaces the whole list instead of appending to it, while an
                // empty result leaves the current list in place.
                imgList.clear()
                for(item in imgListTemp){
                    // Masking with Long.MAX_VALUE clears the sign bit, so a negative random number
                    // adds no minus sign and the name is "p", then digits, then ".png".
                    item.name = "p" + System.currentTimeMillis() + (Random().nextLong() and Long.MAX_VALUE) + ".png"
                    imgList.add(item)
                }

                rvUpLoadImg.adapter?.notifyDataSetChanged()
                /**
                 * 这里先不管返回的图片是网络还是本地，直接上传到七牛云
                 */

                val uploadList: MutableList<ImageItem> = mutableListOf()
               // The background thread works on this copy, because removeFailedImg may change
               // imgList on the UI thread during the uploads.
               uploadList.addAll(imgList)

                // Items are uploaded one after another off the main thread, and any item whose
                // path fails isNotNull is skipped.
                Thread(Runnable {
                    for (item in uploadList) {
                        if (isNotNull(item.path)) {
                            uploadImg(item.path,item.name)
                        }
                    }
                }).start()
            }
        }
    }



    /**
     * 重新显示之前的图片结果
     */
    fun reShowImg(images:String?){
        // Null or blank input, as isNotNull judges it, returns and leaves the current list
        // unchanged.
        if(!isNotNull(images))return
        imgList.clear()
        // "a.png,b.png" becomes two items with only their names set.
        for (str in images!!.split(",")){
            val imageItem = ImageItem()
            imageItem.name = str
            imgList.add(imageItem)
        }
        rvUpLoadImg.adapter?.notifyDataSetChanged()
    }

    fun getImgStr(): String {
        return PhotoUtils.getPictureURL2(imgList)
    }

    fun setIsEditPhoto(b: Boolean) {
        upLoadAdapter?.setIsEdit(b)
    }

    fun getImgList(): List<String> {
        return imgList.map { it.name }
    }


    fun checkEmpty():Boolean{
        // Returns true when the list is not empty.
        return imgList.size!=0
    }

    companion object {

        /**
         * Created on first request by getInstance.
         */
        private var mModel: UpLoadImgModel? = null

        private fun setInstance(model: UpLoadImgModel) {
            mModel = model
        }

        private fun getInstance(): UpLoadImgModel {
            if (mModel == null) {
                setInstance(UpLoadImgModel())
            }
            return mModel!!
        }

        /**
         * The companion lock makes concurrent first calls create one instance.
         */
        @Synchronized
        fun instance(): UpLoadImgModel {
            return getInstance()
        }
    }


    /**
     * 初始化
     * @param context
     */
    fun init(context: BaseActivity) {
        this.context = context
        // init sets the limit to 3, and setMaxLimit can change it afterwards.
        ImagePicker.getInstance().selectLimit = 3    //设置最大选择数
        imgList.clear()
        // The token is requested early so later uploads can skip the fetch; if it has not arrived,
        // uploadImg fetches its own.
        getToken()
        showList()
    }

    /**
     * 初始化
     * @param context
     * @param rvUpLoadImg
     */
    fun init(context: BaseActivity, rvUpLoadImg: RecyclerView) {
        // The grid is assigned first because showList reads the lateinit field, which would throw
        // if it were never set.
        this.rvUpLoadImg = rvUpLoadImg
        init(context)
    }

    fun setMaxLimit(selectLimit:Int){
        ImagePicker.getInstance().selectLimit = selectLimit
    }

    /**
     *上传图片
     * @param path
     * @param picture
     */
    fun uploadImg(path:String,picture:String){
        Logger.d("UpImg","上传图片path:"+path+"   picture:"+picture)
        val imgUri = Uri.fromFile(File(path))
        // If no bitmap is produced, nothing is uploaded and the item stays in the grid.
        val bitmap = PhotoUtils.getBitmapFromUri(imgUri, MyApplication.getMyApplicationContext())
        if (bitmap != null) {
            val datas = PhotoUtils.BitMapToDatasWithCompress(bitmap)
            if (token == "") {
                getToken(datas, picture)//获取七牛云令牌token
            } else {
                HandleUploadImg(token, datas, picture)
            }
        }
    }

    fun finish(){
        // The next instance() builds a fresh model, and the picker limit goes back to 10.
        mModel = null
        ImagePicker.getInstance().selectLimit = maxImgNum
    }

    /**
     * 获取七牛云上传token，成功后上传图片
     */
    private fun getToken(bytes: ByteArray, picture: String) {
        val mJSONObject1 = JSONObject()
        mJSONObject1.put("baseToken", UserDbService.getInstance(MyApplication.getMyApplicationContext()).getUser().baseToken)
        val tokenJson = mJSONObject1.toString()
        OkHttpUtil.getInstance().postJson(ApiConfig.qiniuImg, tokenJson, object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("UpImg", "获取七牛云的token成功")
                // The token is cached so later uploads use it without another request.
                token = data.optString("result")
                HandleUploadImg(token, bytes, picture)
            }
            override fun onError(meg: String?) {
                Logger.d("UpImg", "获取七牛云的token error:" + meg)
                // If the token cannot be fetched, the image waiting for it is dropped from the
                // grid.
                removeFailedImg(picture)
            }
        } )
    }

    /**
     * 获取七牛云上传token
     */
    private fun getToken() {
        val mJSONObject1 = JSONObject()
        mJSONObject1.put("baseToken", UserDbService.getInstance(MyApplication.getMyApplicationContext()).getUser().baseToken)
        val tokenJson = mJSONObject1.toString()
        OkHttpUtil.getInstance().postJson(ApiConfig.qiniuImg, tokenJson, object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("UpImg", "获取七牛云的token成功")
                token = data.optString("result")
            }
            override fun onError(meg: String?) {
                Logger.d("UpImg", "获取七牛云的token error:" + meg)
            }
        } )
    }

    /**
     * 执行七牛云图片上传操作
     * @param token
     * @param byteArrayExtra
     * @param picture
     */
    private fun HandleUploadImg(token: String, byteArrayExtra: ByteArray?, picture: String) {
        val uploadManager = UploadManager()
        if (byteArrayExtra != null) {
            // picture is the storage key, so the stored object takes the name generated in
            // selectImgCallBack.
            uploadManager.put(byteArrayExtra, picture, token, UpCompletionHandler { key, info, json ->
                if (info.isOK()) {
                    Logger.w("UpImg","success  ")
                }else{
                    Logger.w("UpImg","error:"+json+info)
                    removeFailedImg(picture)
                }
            }, null)
        }
    }

    private fun removeFailedImg(picture: String) {
        // Upload and HTTP callbacks can arrive off the main thread, so the list bound to the
        // adapter is changed on the UI thread, and every item with that name is removed.
        context.runOnUiThread {
            imgList.removeAll { it.name == picture }
            upLoadAdapter?.notifyDataSetChanged()
            "图片上传失败".toast()
        }
    }

}
