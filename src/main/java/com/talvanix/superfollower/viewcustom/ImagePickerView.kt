/*
 * Shows a four-column grid of picked images with a trailing add slot, opens the ImagePicker grid
 * screen for camera or album, and uploads newly picked files in the background. All state lives in
 * imgList, which the adapter shares by reference, so each change is followed by a
 * notifyDataSetChanged call. The hosting BaseActivity starts the picker, so its activity result
 * has to be passed to selectImgCallBack. That method acts only when the request code equals this
 * view's randomly drawn IMAGE_PICKER. Picker settings live on the ImagePicker singleton and are
 * reapplied before each pick, and callers read the outcome through getImgList or getImgStr.
 */
package com.talvanix.superfollower.viewcustom

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.ui.ImageGridActivity
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.ShowIvActivity
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.UpLoadImgAdapter
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.service.ImageUploadService
import com.talvanix.superfollower.top.RequestPermissionListener
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.requestPermissionCamera
import com.talvanix.superfollower.top.requestPermissionSave
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.PhotoUtils
import java.io.File
import java.io.Serializable
import java.util.Random

class ImagePickerView : LinearLayout {
    private lateinit var view: View
    private var upLoadAdapter: UpLoadImgAdapter? = null
    var maxImgNum = 10
    /**
     * Shared by reference with the adapter; each item's name is what gets previewed, returned and
     * uploaded under.
     */
    private var imgList: MutableList<ImageItem> = ArrayList()
    /**
     * "1" asks whether to use the camera or the album, "2" goes straight to the camera and "3" to
     * the album; any other value makes the add tap do nothing.
     */
    private var selectType = "1"
    private var IMAGE_PICKER = 4726
    /**
     * When true, each tap clears the list and starts a new pick, so a new pick replaces the
     * current image.
     */
    private var singlePhoto = false

    constructor(context: Context) : super(context) {
        initData()
        initView(context, null)
    }
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initData()
        initView(context, attributeSet)
    }

    private fun initData() {
        val random = Random()
        // nextInt(9999) gives 0..9998; a per-instance code lets several pickers on one screen tell
        // their results apart.
        IMAGE_PICKER = random.nextInt(9999)
        Logger.d("ImagePickerView", "IMAGE_PICKER " + IMAGE_PICKER)
    }

    private fun initView(context: Context, attributeSet: AttributeSet?) {

        // Property initializers have already run, so maxImgNum is still 10 here; setMaxLimit must
        // be called afterwards to change it.
        view = LayoutInflater.from(context).inflate(R.layout.activity_upload_img, this)
        ImagePicker.getInstance().selectLimit = maxImgNum
        ImagePicker.getInstance().isCrop = false
        ImagePicker.getInstance().isMultiMode = true
        imgList.clear()
        showList()
    }


    private fun showTakePhotoSelectPhotoDialog() {
        // Example: with maxImgNum 3 and three images held, the tap only shows a toast. The casts
        // to BaseActivity below require this view to be hosted in a BaseActivity.
        if (imgList.size == maxImgNum) {
            "数量已达到上限".toast()
            return
        }
        when (selectType) {
            "1" -> ActionBottomDialog(context as BaseActivity).builder(mutableListOf("拍照", "从相册选择"))
                    .setOnClickItemListener(object : ActionBottomDialog.OnClickItemListener {
                        override fun onItemClick(btDialog: Button, pos: Int) {
                            when (pos) {
                                0 -> intentTakePhoto()
                                1 -> intentSelectPhoto()
                            }
                        }

                    }).show()
            "2" -> intentTakePhoto()
            "3" -> intentSelectPhoto()
        }

    }

    fun setSelectType(type: String) {
        this.selectType = type
    }

    private fun intentTakePhoto() {
        requestPermissionCamera("相机", "使用相机需要您同意相机权限和手机存储权限", object : RequestPermissionListener {
            override fun onFinish() {
                val intent = Intent(context, ImageGridActivity::class.java)
                intent.putExtra("TAKE", true)
                // Passing the current list lets the picker start from what is already shown; the
                // list it returns replaces imgList wholesale.
                intent.putExtra("IMAGES", imgList as Serializable?)
                (context as BaseActivity).startActivityForResult(intent, IMAGE_PICKER)
            }

            // Permission outcomes other than onFinish are ignored, so a refused request simply
            // leaves the list unchanged.
            override fun onGuarantee() {}

            override fun onDeny() {}

            override fun close() {}
        })
    }

    private fun intentSelectPhoto() {
        requestPermissionSave("相册", "打开相册需要您同意手机存储权限", object : RequestPermissionListener {
            override fun onFinish() {
                val intent = Intent(context, ImageGridActivity::class.java)
                intent.putExtra("IMAGES", imgList as Serializable?)
                (context as BaseActivity).startActivityForResult(intent, IMAGE_PICKER)
            }

            override fun onGuarantee() {}

            override fun onDeny() {}

            override fun close() {}
        })
    }

    private fun showList() {
        view.findViewById<RecyclerView>(R.id.rvUpLoadImg).layoutManager = GridLayoutManager(context, 4)
        upLoadAdapter = UpLoadImgAdapter(context, imgList)
        val rvUpLoadImg = view.findViewById<RecyclerView>(R.id.rvUpLoadImg)
        rvUpLoadImg.adapter = upLoadAdapter
        upLoadAdapter?.setOnItemClickLitener(object : UpLoadImgAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                Logger.d("ImagePickerView", "pos:$position")
                Logger.d("ImagePickerView", "maxImgNum$maxImgNum")
                // Singleton settings are reapplied before every pick, since other code can change
                // the shared ImagePicker instance between taps.
                ImagePicker.getInstance().selectLimit = maxImgNum
                ImagePicker.getInstance().isCrop = false
                ImagePicker.getInstance().isMultiMode = true
                if (singlePhoto) {
                    imgList.clear()
                    showTakePhotoSelectPhotoDialog()
                } else {
                    // Positions 0..size-1 are images and position size is the add slot; for
                    // example, with three images, position 3 opens the picker.
                    if (position == imgList.size) {
                        //点击末尾的添加项
                        showTakePhotoSelectPhotoDialog()
                    } else {
                        //预览图片
                        val intent = Intent(context, ShowIvActivity::class.java)
                        intent.putExtra("flag", "url")
                        // The name is either a generated upload name or a value restored by
                        // reShowImg.
                        intent.putExtra("url", imgList[position].name)
                        context.startActivity(intent)
                    }
                }
            }
        })

        upLoadAdapter?.setOnItemDeleteLitener(object : UpLoadImgAdapter.OnItemDeleteListener {
            override fun onItemDelete(view: View, position: Int) {
                imgList.removeAt(position)
                upLoadAdapter?.notifyDataSetChanged()
            }

        })
    }

    fun selectImgCallBack(requestCode: Int, resultCode: Int, data: Intent?) {
        // Both the picker's item result code and this instance's request code must match;
        // otherwise the call does nothing.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (requestCode == IMAGE_PICKER) {
                if (data == null)
                    return
                if (data.getSerializableExtra("extra_result_items") != null) {
                    val images = data.getSerializableExtra("extra_result_items") as MutableList<ImageItem>
                    // An empty selection keeps the current list instead of clearing it.
                    if (images.size == 0)
                        return
                    imgList.clear()
                    val uploadList = mutableListOf<ImageItem>()
                    images.forEach {
                        // Only items with a local path are renamed and uploaded; items without one
                        // keep their name, as restored images do.
                        if (it.path.isNotNull()) {
                            // Masking with Long.MAX_VALUE clears the sign bit, so the name has no
                            // minus sign; for example, millis 1000 and random 42 give p100042.png.
                            it.name = "p" + System.currentTimeMillis() + (Random().nextLong() and Long.MAX_VALUE) + ".png"
                            uploadList.add(it)
                        }
                        imgList.add(it)
                    }
                    val rvUpLoadImg = view.findViewById<RecyclerView>(R.id.rvUpLoadImg)
                    rvUpLoadImg?.adapter?.notifyDataSetChanged()


                    // Uploads run one after another on a plain background thread. Names are set
                    // before the thread starts, so getImgList already returns them while uploads
                    // are pending.
                    Thread(Runnable {
                        uploadList.forEach {
                            if (it.path.isNotNull()) {
                                uploadImg(it.path, it.name)
                            }
                        }
                    }).start()

                }
            }
        }
    }

    private fun uploadImg(imgPath: String, imgName: String) {
        Logger.d("UpImg", "上传图片path:$imgPath   picture:$imgName")
        val uri = Uri.fromFile(File(imgPath))
        val bitmap = PhotoUtils.getBitmapFromUri(uri, MyApplication.myApplicationContext)
        // A file that fails to decode is skipped without notice, yet its name stays in imgList.
        if (bitmap != null) {
            val bytes = PhotoUtils.BitMapToDatasWithCompress(bitmap)
            ImageUploadService.upload(context, bytes, imgName)
        }

    }

    fun reShowImg(images: String?) {
        // A value rejected by isNotNull leaves the current list untouched.
        if (!images.isNotNull())
            return
        imgList.clear()
        // Restored items carry only a name and no path, so selectImgCallBack does not upload them
        // again unless the picker returns them with a path.
        images?.split(",")?.forEach {
            val item = ImageItem()
            item.name = it
            imgList.add(item)
        }
        findViewById<RecyclerView>(R.id.rvUpLoadImg)?.adapter?.notifyDataSetChanged()
    }

    fun getImgStr(): String {
        return PhotoUtils.getPictureURL2(imgList)
    }

    fun getImgList(): List<String> {
        return imgList.map { it.name }
    }


    fun checkEmpty(): Boolean {
        // Returns true when at least one image is held.
        return imgList.size != 0
    }

    fun setMaxLimit(maxImgNum: Int) {
        this.maxImgNum = maxImgNum
        // Updates both the cap checked before each pick and the singleton's selection limit.
        ImagePicker.getInstance().selectLimit = maxImgNum
    }

    fun setIsCrop(crop: Boolean) {
        ImagePicker.getInstance().isCrop = crop
    }

    fun setIsEditPhoto(isEdit: Boolean) {
        upLoadAdapter?.setIsEdit(isEdit)
    }

    fun setSinglePhoto(isSinglePhoto: Boolean) {
        this.singlePhoto = isSinglePhoto
        upLoadAdapter?.setSinglePhoto(isSinglePhoto)
    }
}
