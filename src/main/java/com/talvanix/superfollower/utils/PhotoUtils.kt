/*
 * Handles images from picking to storage. It starts the gallery picker, reads the chosen uri into
 * a Bitmap, shrinks it to a long side of at most 1080 and re-encodes it as JPEG until it fits 200
 * KB or quality runs out. It also draws views onto white bitmaps, saves bitmaps to the system
 * gallery and joins image names into a comma list.
 */
package com.talvanix.superfollower.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import com.lzy.imagepicker.bean.ImageItem
import java.io.ByteArrayOutputStream

/**
 * 图片的取得、压缩、截图和保存
 */
object PhotoUtils {
    /** 与 BasePhotoActivity.CODE_GALLERY_REQUEST 相同，相册结果回到 onActivityResult */
    private const val CODE_GALLERY_REQUEST = 160
    private const val MAX_SIDE = 1080
    private const val MAX_BYTES = 200 * 1024

    /** 图片名用逗号拼接，空的跳过 */
    fun getPictureURL(list: List<String?>?): String = list.orEmpty().filter { !it.isNullOrEmpty() }.joinToString(",")

    fun getPictureURL2(list: List<ImageItem>?): String = getPictureURL(list.orEmpty().map { it.name })

    fun hasSdcard(): Boolean = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED

    /** 打开系统相册（存储权限已给） */
    fun autoObtainStoragePermission(activity: Activity) {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        activity.startActivityForResult(intent, CODE_GALLERY_REQUEST)
    }

    /** 读图；uri 没有 scheme 时当作文件路径。读不出时为 null */
    fun getBitmapFromUri(uri: Uri?, context: Context): Bitmap? {
        uri ?: return null
        return try {
            // decodeFile returns null for an unreadable path, and stream errors are caught below,
            // so every failure ends as null.
            if (uri.scheme == null) BitmapFactory.decodeFile(uri.path)
            else context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            null
        }
    }

    /** 相册返回的 uri 转文件路径，取不到时返回 uri 本身的字符串 */
    fun getPath(context: Context, uri: Uri?): String? {
        uri ?: return null
        // File uris and uris without a scheme already carry a path; the others are asked for the
        // DATA column through the content resolver.
        if (uri.scheme == "file" || uri.scheme == null) return uri.path
        try {
            context.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use {
                if (it.moveToFirst()) {
                    val path = it.getString(0)
                    if (path != null) return path
                }
            }
        } catch (e: Exception) {
            Logger.d("PhotoUtils", "getPath:$e")
        }
        // Reached when the query fails, finds no row or returns a null column.
        return uri.toString()
    }

    /** 相册选的图压缩成字节：先按 uri（路径）读，读不到再按 data.data 读 */
    fun getPictureAndCompress(data: Intent?, uri: Uri?, context: Context): ByteArray? {
        // Tries uri first, then data.data, and returns null only when neither one decodes.
        val bitmap = getBitmapFromUri(uri, context) ?: getBitmapFromUri(data?.data, context) ?: return null
        return BitMapToDatasWithCompress(compressBitmap(bitmap))
    }

    fun getPictureAndCompress2(data: Intent?, uri: Uri?, context: Context): ByteArray? = getPictureAndCompress(data, uri, context)

    /** 尺寸压缩：长边不超过 1080 */
    fun compressBitmap(bitmap: Bitmap): Bitmap {
        val side = maxOf(bitmap.width, bitmap.height)
        if (side <= MAX_SIDE) return bitmap
        val scale = MAX_SIDE.toFloat() / side
        // A 4000 by 3000 bitmap scales by 0.27 to 1080 by 810; maxOf(1, ..) keeps a very thin side
        // from rounding down to 0.
        return Bitmap.createScaledBitmap(bitmap, maxOf(1, (bitmap.width * scale).toInt()), maxOf(1, (bitmap.height * scale).toInt()), true)
    }

    /** 质量压缩成 JPEG 字节，逐步降低质量直到不超过 200K（最低 10） */
    fun BitMapToDatasWithCompress(bitmap: Bitmap): ByteArray {
        var quality = 100
        var bytes: ByteArray
        do {
            val out = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
            bytes = out.toByteArray()
            quality -= 10
        } while (bytes.size > MAX_BYTES && quality >= 10)
        return bytes
    }

    /** 截取滚动视图的全部内容（不只是可见部分） */
    fun captureScrollView(scrollView: ViewGroup): Bitmap {
        var height = 0
        // Sums the child heights, which exceeds the visible height when the content scrolls.
        for (i in 0 until scrollView.childCount) height += scrollView.getChildAt(i).height
        val bitmap = Bitmap.createBitmap(maxOf(1, scrollView.width), maxOf(1, height), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Fills with white first, so transparent parts of the view come out white.
        canvas.drawColor(Color.WHITE)
        scrollView.draw(canvas)
        return bitmap
    }

    /** 把整个布局画成图片 */
    fun getLinearLayoutBitmap(layout: View): Bitmap {
        val bitmap = Bitmap.createBitmap(maxOf(1, layout.width), maxOf(1, layout.height), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        layout.draw(canvas)
        return bitmap
    }

    /** 存入系统相册 */
    fun saveImageToGallery(context: Context, bitmap: Bitmap) {
        // The title is a fixed prefix plus the current milliseconds, and the description is empty.
        MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, "talvanix" + System.currentTimeMillis(), "")
    }
}
