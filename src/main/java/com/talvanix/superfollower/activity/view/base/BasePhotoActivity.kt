/*
 * Lets an activity collect up to a set number of images from the camera or the gallery, turn each
 * into compressed bytes, and show them in a horizontal RecyclerView whose last item is always an
 * "add" placeholder. initPhotoSetting must run first: it binds the list and adds that placeholder.
 * Tapping the placeholder opens a bottom dialog. Its camera button goes through a permission check
 * and then launches a capture into a FileProvider file. Its gallery button launches a picker. The
 * picked Intent or URI is then handed to visitPhotoCallBack or cropImage, which compress the image
 * and pass it to EditRecycleViewImage. That method appends to, or replaces within, four shared
 * lists. rebackShowPicture refills those lists from stored names and downloads the bytes.
 * getPicture123 copies the first three images into fields, and onDestroy empties everything.
 */
package com.talvanix.superfollower.activity.view.base

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v4.content.FileProvider
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.lidroid.xutils.HttpUtils
import com.lidroid.xutils.exception.HttpException
import com.lidroid.xutils.http.ResponseInfo
import com.lidroid.xutils.http.callback.RequestCallBack
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.ShowIvActivity
import com.talvanix.superfollower.adapter.rlImgAdapter
import com.talvanix.superfollower.bean.ColorPrintImageListBean
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.listener.OnBooleanListener
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.PhotoUtils
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollLinearLayoutManager

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.Random

import me.weyye.hipermission.HiPermission
import me.weyye.hipermission.PermissionCallback
import me.weyye.hipermission.PermissionItem

/**
 * Description: 图片选择
 */
open class BasePhotoActivity : BaseActivity() {

    /**
     * Generated name of the latest image: "picture" + current millis + a random 0..99 + ".png".
     */
    var picture: String? = null
    var rlAdapter: rlImgAdapter? = null
    /**
     * String form of the latest image's URI; this is the value shown in imgList and kept in
     * URIList.
     */
    var completeURI: String? = null
    /**
     * Compressed bytes of the latest image, produced by cropImage or visitPhotoCallBack.
     */
    var picData: ByteArray? = null
    //图片信息（多张）
    var datasPic: ByteArray? = null
    /**
     * picture1..3 and datasPic..3 are filled only by getPicture123, from the first three entries
     * of pictureList and picDataList.
     */
    var picture1: String? = null
    var datasPic2: ByteArray? = null
    var picture2: String? = null
    var datasPic3: ByteArray? = null
    var picture3: String? = null
    var rlImg: RecyclerView? = null

    /**
     * Host activity set by initPhotoSetting; isNotNormolPhoto looks up iv_special through it.
     */
    var activity: Activity? = null
    var mCameraDialog: Dialog? = null //拍照Dialog
    /**
     * When isEdit is true, EditRecycleViewImage replaces the entry at editPosition instead of
     * appending; tapping the placeholder resets isEdit to false.
     */
    var editPosition: Int = 0
    var isEdit:Boolean = false
    /**
     * Item view of the placeholder last tapped; it is made visible again after an image is added.
     */
    var currentDeleteView: View?=null
    val colorStrPhotoList: MutableList<ColorPrintImageListBean> = ArrayList()
    //图片加载完毕是否进行图片操作（例如添加图片）
    var isSpecial :Boolean = false

    /**
     * 呼出相机接口调用
     */
    private val btnlistener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            when (v.id) {
                R.id.btn_open_camera -> takePhoto()
                R.id.btn_choose_img -> {
                    val intent = Intent(Intent.ACTION_PICK)
                    intent.type = "image/*"
                    startActivityForResult(intent, CODE_GALLERY_REQUEST)
                }
            }
            // Runs for every button, so the cancel button needs no case of its own.
            mCameraDialog?.dismiss()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    /**
     * 展示图片对话框
     */
    fun showImgDialog(activity: Activity) {
        // Each call builds a new Dialog and replaces the one held in mCameraDialog.
        mCameraDialog = Dialog(activity, R.style.my_dialog)
        val root = LayoutInflater.from(this).inflate(R.layout.layout_camera_control, null)
        val linearLayout = root as LinearLayout
        linearLayout.findViewById<Button>(R.id.btn_open_camera).setOnClickListener(btnlistener)
        linearLayout.findViewById<Button>(R.id.btn_choose_img).setOnClickListener(btnlistener)
        linearLayout.findViewById<Button>(R.id.btn_cancel).setOnClickListener(btnlistener)
        // 适配底部虚拟按键
        val textView = linearLayout.findViewById<TextView>(R.id.tv_surplus)
        // Shows the spacer view only on devices with a navigation bar, so the buttons are not
        // covered by it.
        if (StatusBarUtil.checkDeviceHasNavigationBar(this)) {
            textView.visibility = View.VISIBLE
        } else {
            textView.visibility = View.GONE
        }
        mCameraDialog?.setContentView(linearLayout)
        val window = mCameraDialog?.window
        window!!.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.dialogstyle) // 添加动画
        val lp = window.attributes
        // 不能写成宽度的值，不然机器小于布局
        linearLayout.measure(0, 0)
        lp.width = resources.displayMetrics.widthPixels
        lp.height = linearLayout.measuredHeight
        lp.alpha = 1.0f// 透明度
        window.attributes = lp
        mCameraDialog?.show()
    }

    /**
     * 调用相机
     */
    private fun mainMethod() {
        // Must be called only after permissions are granted; takePhoto's onFinish is the only
        // caller.
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        /*获取图片*/
        val takeImageFile = createImagePathFile(this)
        intent.action = MediaStore.ACTION_IMAGE_CAPTURE
        // Gives the camera app access to the content URI built below.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The authority must match the app's FileProvider declaration. The URI is kept in
        // imageUriFromCamera because with EXTRA_OUTPUT the camera writes the photo to that URI
        // rather than returning it in the result Intent.
        imageUriFromCamera = FileProvider.getUriForFile(this, "com.talvanix.superfollower.fileprovider", takeImageFile)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriFromCamera)
        startActivityForResult(intent, GET_IMAGE_BY_CAMERA_U)
    }

    /*调用相机前检测是否具有相机权限*/
    internal fun takePhoto() {
        // Asks for storage and camera together. Only onFinish goes on to the camera: onClose just
        // shows a toast, and onDeny only logs.
        val permissionItems = ArrayList<PermissionItem>()
        permissionItems.add(PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "外部存储", R.drawable.permission_ic_storage))
        permissionItems.add(PermissionItem(Manifest.permission.CAMERA, "相机", R.drawable.permission_ic_camera))
        HiPermission.create(this)
                .title("请求拍照权限")
                .permissions(permissionItems)
                .animStyle(R.style.PermissionAnimFade)
                .checkMutiPermission(object : PermissionCallback {
                    override fun onClose() {
                        ToastUtils.show(this@BasePhotoActivity, "请打开拍照权限",0)
                    }

                    override fun onFinish() {
                        ToastUtils.show(this@BasePhotoActivity, "获取权限成功",0)
                        mainMethod()
                    }

                    override fun onDeny(permission: String, position: Int) {
                        Logger.i("SplashActivity", "onDeny")

                    }

                    override fun onGuarantee(permission: String, position: Int) {

                    }
                })

    }

    /**
     * Description: 创建一条图片地址uri,用于保存拍照后的照片
     */
    private fun createImagePathFile(activity: Activity): File {
        // The random part is appended with no separator; for example millis 123 and random 7 give
        // "picture1237.png". The file lives in the external cache directory.
        USER_IMAGE_NAME = "picture" + System.currentTimeMillis() + Random().nextInt(100) + ".png"
        return File(activity.externalCacheDir, USER_IMAGE_NAME)
    }

    /***
     * 其他方法
     */
    private var onPermissionListener: OnBooleanListener? = null
    /**
     * 权限判断
     */
    private fun onPermissionRequests(permission: String, listener: OnBooleanListener) {
        // The listener is kept so onRequestPermissionsResult can answer it later under request
        // code 1.
        onPermissionListener = listener
        // If the permission is already granted, the listener gets true immediately and no request
        // is made.
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(permission), 1)
        } else {
            onPermissionListener!!.onClick(true)
        }
    }

    /**
     * Description: 权限回调
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            // Code 1 is the one used by onPermissionRequests. Only grantResults[0] is read,
            // because a single permission was requested.
            1 -> if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //允许
                if (onPermissionListener != null) {
                    onPermissionListener!!.onClick(true)
                }
            } else {
                //拒绝权限
                if (onPermissionListener != null) {
                    onPermissionListener!!.onClick(false)
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    //处理完图片后的结果传输
    var URIList: MutableList<String> = ArrayList()
    /**
     * URIList, pictureList and picDataList hold one entry per image at matching indexes. imgList
     * holds the same images plus a trailing placeholder string, so it is one entry longer.
     */
    var pictureList: MutableList<String> = ArrayList()
    var imgList: MutableList<String> = ArrayList()
    var picDataList: MutableList<ByteArray> = ArrayList()

    /**
     * Overwritten by createImagePathFile on every capture.
     */
    var USER_IMAGE_NAME = "image.png"
    /**
     * Request codes: camera captures return under GET_IMAGE_BY_CAMERA_U, gallery picks under
     * CODE_GALLERY_REQUEST.
     */
    var GET_IMAGE_BY_CAMERA_U = 5001
    var CODE_GALLERY_REQUEST = 160
    val CROP_IMAGE_U = 5003
     /**
      * Set by mainMethod; this is where the captured photo is read from.
      */
     var imageUriFromCamera: Uri? = null

    /**
     * Description: 将图片从本地裁剪
     */
    fun cropImage(imageUri: Uri?, aspectX: Int, aspectY: Int, return_flag: Int) {

        // Decodes a bitmap from the URI and returns silently if that fails. It then records the
        // URI string and a new name, compresses the bitmap to bytes, and adds the image to the
        // list unless isSpecial diverts it.
        if (!PhotoUtils.hasSdcard()) {

            ToastUtils.showShort(this, "设备没有SD卡！")
            return
        }
        val photo = PhotoUtils.getBitmapFromUri(imageUri, this)
        if (photo == null) {
            return
        } else {
            completeURI = "$imageUri"
            Logger.d("PhotoTest", "completeURI:$completeURI")
            val arr = completeURI?.split("/".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
            picture = "picture" + System.currentTimeMillis() + Random().nextInt(100) + ".png"
            picData = PhotoUtils.BitMapToDatasWithCompress(photo)
            // In special mode the image goes only into iv_special and the lists stay unchanged.
            if (isNotNormolPhoto(picData)) {
                //将处理过后的图片与URL
                EditRecycleViewImage(picData, rlAdapter, imgList, isEdit, editPosition, picture, completeURI)
                // Shows the view saved when the placeholder was tapped.
                if (currentDeleteView!=null){
                    currentDeleteView!!.visibility = View.VISIBLE
                }

            }else{
                return
            }
        }

    }

    /**
     * Description: 选择相册展示前的回调
     */
    fun visitPhotoCallBack(data: Intent?, rlAdapter: rlImgAdapter?, imgList: MutableList<String>, isEdit: Boolean, editPosition: Int) {
        // Resolves the picked URI to a file path through PhotoUtils.getPath and re-parses it as a
        // Uri. It then compresses the picture and adds it using the adapter, list and edit state
        // passed in rather than the fields. Any exception along the way ends in a single "cannot
        // upload" toast.
        Logger.d("BasePhoto","访问完相册回调")
           try {

            if (!PhotoUtils.hasSdcard()) {
                ToastUtils.showShort(this, "设备没有SD卡！")
                return
            }

            // A pick that returns no Intent adds nothing.
            if (data == null) {
                return
            }

             val newUri = Uri.parse(PhotoUtils.getPath(this, data.data))

            completeURI = newUri.toString()

            Logger.d("PhotoText", "completeURI:$completeURI")
            val arr = completeURI?.split("/".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
            picture = "picture" + System.currentTimeMillis() + Random().nextInt(100) + ".png"
            //图片转化为byte
            picData = PhotoUtils.getPictureAndCompress(data, newUri, this)

            // Bytes that could not be produced from the picked file are reported to the user and
            // not added.
            if (picData==null){
                Toast.makeText(this,"请提供有效图片",Toast.LENGTH_SHORT).show()
                return
            }

            if (isNotNormolPhoto(picData)) {
                Logger.d("BasePhoto", "图片操作")
                //将处理过后的图片与URL
                EditRecycleViewImage(picData, rlAdapter, imgList, isEdit, editPosition, picture, completeURI)
                if (currentDeleteView!=null){
                    currentDeleteView!!.visibility = View.VISIBLE
                }

            }
        } catch (e: Exception) {
            ToastUtils.show(this,
                    "此图无法上传，请尝试更换",0)
        }

    }

    /**
     * 判断图片是否为特殊样例图片
     */
    private fun isNotNormolPhoto(picData: ByteArray?): Boolean {
        // In special mode it decodes the bytes into iv_special, if that view exists, and returns
        // false so the caller skips the list. Otherwise it returns true.
        Logger.d("test","回调特殊：" + isSpecial)
        if (isSpecial){
            if (activity?.findViewById<ImageView>(R.id.iv_special) != null) {
                activity?.findViewById<ImageView>(R.id.iv_special)!!.setImageBitmap(BitmapFactory.decodeByteArray(picData!!, 0, picData.size ))
            }
            return false
        }else{
            return true
        }
    }

    /**
     * Description: 图片
     */
    fun initPhotoSetting(activity: Activity , num :Int) {
                // num caps how many images can be added. The list check runs on a tap, so with num
                // 3 and three images, imgList.size is 4 > 3 and the toast appears. With two images
                // the size is 3 and the dialog opens.
                this.activity = activity
                rlImg = activity.findViewById(R.id.rv_all_img2)

                //内置图片
                imgList.add("R.mipmap.img_default_picture")
                //添加相机的线性布局
                val linearlayoutManager = NoScrollLinearLayoutManager(this)
                linearlayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                rlImg?.layoutManager = linearlayoutManager
                Logger.d("PhotoTest", "imgList.size()" + imgList.size)
                rlAdapter = rlImgAdapter(picDataList, URIList, pictureList, imgList, this)
                rlImg?.adapter = rlAdapter
                rlAdapter?.setOnItemClickListener(object : rlImgAdapter.OnItemClickListener {
                    // Index imgList.size - 1 is the placeholder; every other index is an existing
                    // image.
                    override fun OnItemClick(view: View, i: Int) {
                        //最后一位为相机（默认图）
                        if (i == imgList.size - 1) {
                            //超过图片数量上限
                            if (imgList.size > num) {
                                ToastUtils.show(this@BasePhotoActivity, "最多添加3张图片",0)
                                return
                            }
                            //弹出窗口帮助拍照

                            currentDeleteView = view
                            showImgDialog(activity)
                            // Clears edit mode so the next result is appended rather than
                            // replacing an entry.
                            isEdit = false
                        } else {
                            //加入空的不继续进行，对象：图片不存在
                            if (picDataList==null ||picDataList.size <= i||picDataList == null  || picDataList[i] == null || picDataList[i].isEmpty()){
                                ToastUtils.showShort(this@BasePhotoActivity,"图片不存在")
                                return
                            }
                            // Opens the full-screen viewer with the bytes of the tapped image.
                            val intent = Intent(this@BasePhotoActivity, ShowIvActivity::class.java)
                            intent.putExtra("flag", "photo")
                            intent.putExtra("byte", picDataList[i])
                            startActivity(intent)
                        }
                    }

                })

    }
    /**
     * Description: 将图片添加到byte列表里，进行后续操作
     */
    private fun EditRecycleViewImage(picData: ByteArray?, rlAdapter: rlImgAdapter?, imgList: MutableList<String>?, isEdit: Boolean?, editPosition: Int?, picture: String?, completeURI: String?) {
        Logger.d("PhotoTest", "传入之前picData:" + picData?.size)
        Logger.d("PhotoTest", "传入之前picDataList:" + picDataList.size)
        Logger.d("PhotoTest", "isEdit:" + isEdit)
        // Replace branch: each list loses the entry at editPosition and gets the new one at the
        // same index. Here pictureList receives the URI string, while the append branch stores the
        // generated name.
        if (isEdit!! && editPosition != null && completeURI!=null) {
            imgList?.removeAt(editPosition)
            pictureList.removeAt(editPosition)
            URIList.removeAt(editPosition)
            picDataList.removeAt(editPosition)

            imgList?.add(editPosition, completeURI)
            pictureList.add(editPosition, completeURI.toString())
            URIList.add(editPosition, completeURI.toString())
            picDataList.add(editPosition, picData!!)
        } else {
            // Append branch: the trailing placeholder is removed, the new URI added, and the
            // placeholder re-added so it stays last. For example, [A, placeholder] becomes [A, B,
            // placeholder], and the other lists gain B at index 1.
            imgList?.removeAt(imgList.size - 1)
            imgList?.add(completeURI!!)
            imgList?.add("R.mipmap.img_default_picture")

            URIList.add(completeURI!!)
            pictureList.add(picture!!)
            picDataList.add(picData!!)
            Logger.d("PhotoTest", "添加图片picDataList:" + picDataList.size)
        }
        // A full refresh, since one or two positions may have changed.
        rlAdapter?.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.d("BasePhoto","destroy")
        // Releases image bytes and views when the activity goes away.
        clearPhotoData()
    }

    /**
     * Nulls every image field and the view references, then empties the four shared lists.
     */
    fun clearPhotoData(){
        picture = null
        completeURI = null
        picData = null
        datasPic = null
        datasPic2 = null
        datasPic3 = null
        picture1 = null
        picture2 = null
        picture3 = null
        rlImg = null
        rlAdapter = null
        currentDeleteView = null
        URIList.clear()
        pictureList.clear()
        imgList.clear()
        picDataList.clear()
    }
    /**
     * 获取图片文件将其加入到list中
     */
    private fun loadDataFromUrl(p: String,i: Int){
        // Downloads the qiniuyun base URL + p into filesDir/pic/p and stores the file's bytes at
        // index i of picDataList on success, in the empty slot reserved by rebackShowPicture, so
        // the order follows i. A failed download leaves that slot empty.
        Logger.d("PhotoTest","下载url:"+p)
        val filepath = filesDir.toString()+"/pic/"+p
        val httputils =  HttpUtils()
        httputils.download(KeyInterface.qiniuyun+p, filepath, object: RequestCallBack<File>() {
            override fun onSuccess(responseInfo: ResponseInfo<File>) {
                val datas =File2Bytes(responseInfo.result)
                if (datas != null && i < picDataList.size) {
                    picDataList[i] = datas
                }
                Logger.d("UpImg", "图片回显picDataList" + picDataList.size)
            }

            override fun onFailure(error: HttpException, msg: String) {
                Logger.d("UpImg", "图片回显失败:" + msg)
            }
        })
    }
    /**
     * Reads the file in 1024-byte chunks into memory and returns null if an IOException occurs.
     */
    private fun File2Bytes(file: File): ByteArray? {
        var dest: ByteArray? = null
        try {
            val `is` = FileInputStream(file)
            val byteArrayOutputStream = ByteArrayOutputStream(1024)
            val temp = ByteArray(1024)
            // read returns -1 at the end of the stream, which ends the loop.
            var i = `is`.read(temp)
            while (i != -1) {
                Logger.d("testBasePhoto",""+i)
                byteArrayOutputStream.write(temp, 0, i)
                i = `is`.read(temp)
            }
            `is`.close()
            byteArrayOutputStream.close()
            dest = byteArrayOutputStream.toByteArray()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return dest

    }

    /**
     * Copies up to three images into the numbered fields; a size of 0 or more than 3 leaves them
     * as they were. For example, with size 2, picture1 and datasPic come from index 0 and picture2
     * and datasPic2 from index 1, while picture3 is untouched. picDataList must have at least as
     * many entries as pictureList.
     */
    fun getPicture123(){
        when(pictureList.size){
            1->{
                picture1 =pictureList[0]
                datasPic =picDataList[0]
            }
            2->{
                picture1 =pictureList[0]
                datasPic =picDataList[0]
                picture2 =pictureList[1]
                datasPic2 =picDataList[1]
            }
            3->{
                picture1 =pictureList[0]
                datasPic =picDataList[0]
                picture2 =pictureList[1]
                datasPic2 =picDataList[1]
                picture3 =pictureList[2]
                datasPic3 =picDataList[2]
            }
        }
        Logger.d("PhotoTest","data:"+(datasPic == null) +(datasPic2== null) +(datasPic3== null) +" p:"+(picture1 == null) +(picture2 == null) +(picture3 == null))
    }
    //回显图片
    fun rebackShowPicture(pic:String?){
        // pic is a comma-separated list of stored names. For example, "a.png,b.png," yields two
        // items because the trailing empty piece is dropped. Each name adds base+name to imgList
        // and URIList and the bare name to pictureList, reserves an empty picDataList slot, then
        // starts a download of its bytes into that slot.
        Logger.d("PhotoTest","数据回显pic："+pic)
        Logger.d("PhotoTest","imgList："+imgList.toString())
        // Removes the placeholder added by initPhotoSetting; this expects imgList to hold only
        // that placeholder and fails on an empty list.
        imgList.removeAt(0)
        if (pic != null && "" != pic ) {
            val pictureItem = pic.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (i in pictureItem.indices) {
                imgList.add(KeyInterface.qiniuyun+pictureItem[i])
                URIList.add(KeyInterface.qiniuyun+pictureItem[i])
                pictureList.add(pictureItem[i])
                picDataList.add(ByteArray(0))
                loadDataFromUrl(pictureItem[i],picDataList.size - 1)
            }
        }
        // Puts the placeholder back as the last item, including when pic is null or empty.
        imgList.add("R.mipmap.img_default_picture")
        Logger.d("PhotoTest","imgList："+imgList.toString())
        rlAdapter?.notifyDataSetChanged()
    }
}
