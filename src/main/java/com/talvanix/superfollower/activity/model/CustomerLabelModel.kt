/*
 * Turns a CustomerLabelBean into a list of TSC command byte arrays for a label printer, passes it
 * to the printer service binder, and also opens the Bluetooth link to that printer. printLabel or
 * executePrint starts a job. The binder then calls LabelPrintProcessData, which rebuilds the list:
 * basicSetPrint clears it and adds page setup, then either portable-printer data or the label's
 * logos, text, QR codes and lines are added, then the print command. Logo downloads run on worker
 * threads that append to the shared list under a lock, and all are joined before text is added.
 * The methods share bean, width, height and rotation, which basicSetPrint sets first.
 */
package com.talvanix.superfollower.activity.model

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import com.talvanix.superfollower.bean.CustomerLabelBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.BLUETYPE_XPRINT_BT
import com.talvanix.superfollower.top.binder
import com.talvanix.superfollower.top.blueType
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.labelStatus
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.SPUtils
import com.talvanix.superfollower.utils.printutils.PrintOrderDataMaker
import java.io.IOException
import net.posprinter.posprinterface.ProcessData
import net.posprinter.posprinterface.UiExecute
import net.posprinter.utils.BitmapToByteData
import net.posprinter.utils.DataForSendToPrinterPos80
import net.posprinter.utils.DataForSendToPrinterTSC
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * Holds the label being printed and the command buffer between calls, so a single shared instance
 * is used through the companion's instance property.
 */
class CustomerLabelModel internal constructor() {
    companion object {
        /**
         * The lazy initializer runs once under a lock on first access, so every later read of
         * instance returns that same object.
         */
        val instance: CustomerLabelModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, CustomerLabelModelCreator)
    }

    /**
     * Label height and width come from bean.tagHeight and bean.tagWidth truncated to Int and are
     * passed to sizeBymm. Every rotated coordinate is measured from height * maxHeightQuo.
     */
    private var height: Int = 0
    private var width: Int = 0
    /**
     * Always 0 or 90, set in basicSetPrint from bean.tagDirection. It selects the coordinate
     * formulas in every content method and is also passed as the text rotation.
     */
    private var rotation: Int = 0
    /**
     * Copies per job, sent as DataForSendToPrinterTSC.print(printNum) at the end of the list; it
     * stays as set until setPrintNum is called again.
     */
    private var printNum = 1
    /**
     * Every layout value from the bean (offsets, sizes, line widths) is multiplied by this, about
     * 2.0833, to get printer dots; a left offset of 48 becomes 100 dots.
     */
    private val quo = 300.0 / 144   //标签纸跟打印机分辨率比例
    private var bean: CustomerLabelBean? = null
    internal var mConnXPrintCallBackListener: ConnXPrintCallBackListener? = null
    /**
     * About 8.2021. In rotated layouts, height * maxHeightQuo gives the far edge that top offsets
     * are subtracted from; a height of 40 gives about 328.08 dots.
     */
    private val maxHeightQuo = quo * 3.937007874015748  //标签纸最大高度比例
    /**
     * The command buffer returned to the binder. It is cleared only in basicSetPrint. Logo threads
     * add to it inside synchronized(list), while the other methods add to it on the building
     * thread.
     */
    private val list: ArrayList<ByteArray> = ArrayList()
    /**
     * Last Bluetooth address used or passed in; an empty value makes connectBleLabel report
     * failure without trying to connect.
     */
    internal var addressLabel: String = ""

    /**
     * Only stores the bean; nothing is built or sent until printLabel or executePrint runs.
     */
    fun initData(selectedCustomerLabelBean: CustomerLabelBean?) {
        bean = selectedCustomerLabelBean
    }

    /**
     * Receives the result of connectBleLabel: false at once when there is no address, otherwise
     * true or false from UIExecute.
     */
    interface ConnXPrintCallBackListener {
        fun connectStatus(status: Boolean)
    }

    /**
     * Takes effect on the next job, because the value is read only when checkImgPrint adds the
     * print command.
     */
    fun setPrintNum(i: Int) {
        printNum = i
    }

    /**
     * A null argument keeps the bean already stored, so a label can be reprinted without passing
     * it again. With no binder, nothing happens and no message is shown.
     */
    fun printLabel(labelBean: CustomerLabelBean?) {
        if (labelBean != null) {
            bean = labelBean
        }
        if (null == binder) {
            return
        } else {
            executePrint()
        }

    }


    /**
     * The commands are not built here. The binder later calls
     * LabelPrintProcessData.processDataBeforeSend to get them and reports the result to
     * LabelPrintExecute. binder must be non-null, which printLabel checks but direct callers must
     * ensure.
     */
    fun executePrint() {
        binder!!.writeDataByYouself(
            LabelPrintExecute(),
            LabelPrintProcessData()
        );
    }

    /**
     * Builds the whole job in order: setup commands first, then content, then the print command.
     * The same list object is returned each time.
     */
    private fun startSettingAndPrint(): ArrayList<ByteArray> {
        if (!checkPrintStatusAndData()) {
            return list
        } else {
            basicSetPrint()
            checkImgPrint()
        }
        return list
    }

    /**
     * Only bean is checked; a null bean shows a toast and stops the build before any setup command
     * is added.
     */
    private fun checkPrintStatusAndData(): Boolean {
        return if (bean == null) {
            toast("数据不能为空")
            false
        } else {
            true
        }
    }

    /**
     * labelType "2" takes the portable-printer path. Every other value, including null, lays out
     * the label from chooseTagItemsList. Both paths end with the print command.
     */
    private fun checkImgPrint() {
        when (bean?.labelType) {
            "2" -> {
                addContentPortablePrinter()
            }
            else -> {
                createLabelContent()
            }
        }
        list.add(DataForSendToPrinterTSC.print(printNum))   //打印
    }

    /**
     * Must run before any content method, since it sets height, width and rotation and clears the
     * list. For a 60 x 40 label with tagDirection true, sizeBymm gets (40, 60).
     */
    private fun basicSetPrint() {
        height = bean?.tagHeight?.toInt() ?: 0
        width = bean?.tagWidth?.toInt() ?: 0
        Logger.d("test", "height:${height}")
        Logger.d("test", "width:${width}")
        // A bean whose tagDirection is false gives 0, and true gives 90; the null case is checked
        // too, even though checkPrintStatusAndData already stops on null.
        rotation = if (null == bean) {
            0
        } else {
            if (bean!!.tagDirection) 90 else 0  //是否旋转
        }
        // Clearing here drops the previous job's commands, so repeated prints do not stack up.
        list.clear()
        list.add(DataForSendToPrinterTSC.initialPrinter())  //清缓冲区
        list.add(DataForSendToPrinterTSC.cls())  //清打印机内存
        // Text commands added later are encoded with this charset, so Chinese content needs it set
        // before createContent runs.
        DataForSendToPrinterTSC.setCharsetName("gbk")
        if (rotation == 90) {
            list.add(DataForSendToPrinterTSC.sizeBymm(height, width))  //纸张尺寸:横向
        } else {
            list.add(DataForSendToPrinterTSC.sizeBymm(width, height))  //纸张尺寸:纵向
        }
        list.add(DataForSendToPrinterTSC.gapBymm(0.0, 0.0))  //缝隙:(0,0)表示连续纸
        list.add(DataForSendToPrinterTSC.direction(1))   //方向 0：(0,0)在标签的左上角 1：(0,0)在左下角
    }


    /**
     * Takes ready-made command arrays from PrintOrderDataMaker with the values 58 and 255 as
     * given, and adds them after the size and direction setup.
     */
    private fun addContentPortablePrinter() {
        val printData: ArrayList<ByteArray> = PrintOrderDataMaker(
            MyApplication.myApplicationContext, "",
            58, 255
        ).getPrintData(58) as ArrayList<ByteArray>
        list.addAll(printData)
    }


    /**
     * Logos are fetched first, one thread per tagLogo item, and join waits for all of them. Their
     * bitmap commands therefore come before the text, QR and line commands. Their order among
     * themselves depends on which download ends first.
     */
    private fun createLabelContent() {
        // A label with no chooseTagItemsList gets only the setup and print commands.
        if (bean == null || bean!!.chooseTagItemsList == null) {
            return
        }
        val imgItemList: ArrayList<CustomerLabelBean.ChooseTagItemsListBean> = ArrayList()

        val n = bean!!.chooseTagItemsList.size
        for (i in 0 until n) {
            val item = bean!!.chooseTagItemsList[i]
            if (item.correspondAttributes == "tagLogo") {
                imgItemList.add(item)
            }
        }

        if (imgItemList.size != 0) {
            val mThreads: MutableList<Thread> = ArrayList()
            val k = imgItemList.size
            for (j in 0 until k) {
                // Each thread reads imgItemList[j] for its own j and blocks on a network call, so
                // the thread that builds the job waits here for the slowest download.
                val t = Thread(Runnable {
                    val item = imgItemList[j]
                    val logoSrc = item.logoSrc
                    requestDownLoadImg(logoSrc,item)
                })
                t.start()
                mThreads.add(t)
            }

            val m = imgItemList.size
            for (i in 0 until m) {
                mThreads[i].join() //等待图片下载线程结束
            }
        }
        // Runs only after every download thread has ended, whether its logo succeeded or not.
        loadDataPrint()
    }

    /**
     * tagLogo items are skipped here because their bitmaps were already added. The other item
     * types become QR codes or text, and the lines come last, using the formula set for the
     * current rotation.
     */
    private fun loadDataPrint() {
        for (item in bean!!.chooseTagItemsList) {
            when (item.correspondAttributes) {
                "tagLogo" -> {
                }
                "tagEr" -> {
                    // tagEr prints tagContent as a QR code as it stands; LabelQRCode adds the
                    // language prefix and suffix first.
                    createQRCode(item)
                }
                "LabelQRCode" -> {
                    labelNocreateQRCode(item, bean)
                }
                else -> {
                    // Any other attribute, such as tagCustomize, is printed as text.
                    createContent(item, rotation, item.correspondAttributes)
                }
            }
            Logger.d(
                "createLabelContent",
                "correspondAttributes:" + item.correspondAttributes + "   tagContent:" + item.tagContent
            )
        }
        if (rotation == 90) {
            createLabelLineHorizontal()
        } else {
            createLabelLine()
        }
    }

    //打印线条（竖向）
    private fun createLabelLineHorizontal() {
        if (bean == null || bean!!.lineArray == null) {
            return
        }

        // Only lines with equal x ends or equal y ends are drawn; a line with neither is skipped
        // without output.
        for (item in bean!!.lineArray) {
            Logger.d("lineArray", "lineArray:" + item)
            // A missing width is written back into the bean as 1.0, which makes 2 dots after
            // scaling.
            if (item.lw == null) {
                item.lw = 1.0
            }
            val lw: Int = (item.lw * quo).toInt()
            val sx: Double = item.sx ?: 0.0
            val sy: Double = item.sy ?: 0.0
            val ex: Double = item.ex ?: 0.0
            val ey: Double = item.ey ?: 0.0

            // x and the y offset are the smaller end of each axis. x is scaled later into ys,
            // which becomes the printer y coordinate.
            val x = if (sx < ex) sx.toInt() else ex.toInt()
            val y = ((if (sy < ey) sy.toInt() else ey.toInt()) * quo).toInt()
            val ys: Int = (x * quo).toInt()
            // Equal x ends: the source length becomes the bar's size along the printer x-axis and
            // lw becomes its size along y. Example: sy 5, ey 45, height 40 and lw 2 give ye 83 and
            // x about 328 - 10 - 83 - 2 = 233.
            if (sx == ex) {
                val ye = ((Math.abs(ey - sy)) * quo).toInt()
                Logger.d("lineArray", "起始点:x:" + ((height * maxHeightQuo) - y - ye - lw).toInt() + "  y:" + ys)
                list.add(DataForSendToPrinterTSC.bar(((height * maxHeightQuo) - y - ye - lw).toInt(), ys, ye, lw))
                Logger.d("lineArray", "横线" + ye)

            } else if (item.sy == item.ey) {
                val xe = ((Math.abs(ex - sx)) * quo).toInt()
                Logger.d("lineArray", "起始点:x:" + ((height * maxHeightQuo) - y - lw).toInt() + "  y:" + ys)
                list.add(DataForSendToPrinterTSC.bar(((height * maxHeightQuo) - y - lw).toInt(), ys, lw, xe))
                Logger.d("lineArray", "竖线" + xe)
            }
        }
    }

    //打印线条（横向）
    private fun createLabelLine() {
        if (bean == null || bean!!.lineArray == null) {
            return
        }

        for (item in bean!!.lineArray) {
            Logger.d("lineArray", "lineArray:" + item.toString())
            if (item.lw == null) {
                item.lw = 1.0
            }
            val lw: Int = (item.lw * quo).toInt()
            // A missing coordinate counts as 0, so a line with no data at all still passes the sx
            // == ex test and becomes a bar of length 0.
            val sx: Double = if (item.sx == null) 0.0 else item.sx * quo
            val sy: Double = if (item.sy == null) 0.0 else item.sy * quo
            val ex: Double = if (item.ex == null) 0.0 else item.ex * quo
            val ey: Double = if (item.ey == null) 0.0 else item.ey * quo

            val x = if (sx < ex) sx.toInt() else ex.toInt()
            val y = if (sy < ey) sy.toInt() else ey.toInt()
            // Vertical line: width lw, height equal to the span. Example: sx 10, ex 10, sy 5, ey
            // 45 give bar(20, 10, 2, 83).
            if (sx == ex) {
                val ye = Math.abs(ey - sy)
                list.add(DataForSendToPrinterTSC.bar(x, y, lw, ye.toInt()))
            } else if (item.sy == item.ey) {
                val xe = Math.abs(ex - sx)
                list.add(
                    DataForSendToPrinterTSC.bar(
                        x,
                        y,
                        xe.toInt(),
                        lw
                    )
                )
            }
        }
    }

    /**
     * Builds one text field as language label + separator + content + suffix. Example: chinese
     * "克重", separator ":", content "200", suffix "g/m²" give "克重:200gsm". It then pads for
     * centering, places the text and hands it to autoLineBreak.
     */
    private fun createContent(
        item: CustomerLabelBean.ChooseTagItemsListBean,
        rotation: Int,
        correspondAttributes: String
    ) {
        var languageValue = ""
        var content = ""
        var unit = ""
        var suffix = ""
        // A tagLang other than the three values here leaves the label empty, so only the content
        // is printed.
        when (bean?.tagLang) {
            "中文" -> {
                if (isNotNull(item.chinese)) {
                    languageValue = item.chinese
                }
            }
            "英文" -> {
                if (isNotNull(item.english)) {
                    languageValue = item.english
                }
            }
            "自定义" -> {
                if (isNotNull(item.customize)) {
                    languageValue = item.customize
                }
            }
        }

        // Custom fields print item.example and never take the separator or tagContent.
        if (correspondAttributes == "tagCustomize") {
            content = item.example
        } else {
            if (item.tagSeparator != null) {
                unit = item.tagSeparator
            }
            if (isNotNull(item.tagContent)) {
                content = item.tagContent
            }
        }
        if (isNotNull(item.suffix)) {
            suffix = item.suffix
            // ² is replaced with plain letters before the text is sent to the printer; only these
            // two spellings are matched.
            if (suffix == "g/m²") {
                suffix = "gsm"
            }
            if (suffix == "G/M²") {
                suffix = "GSM"
            }
        }
        var newContent = languageValue + unit + content + suffix  //服装成分,自定义等

        val tagStyle = item.tagStyle
        // Centering is done with leading spaces from getAlignCenterContent, so the printed text
        // starts at 0 on the line axis, as set below.
        if (tagStyle.align == "center") {
            newContent = getAlignCenterContent(newContent, item)
        }

        val x: Int
        val y: Int
        // Rotated text is placed by flipping topNumber against the label height, less the text
        // height. With height 40, top 24 and size 1: 328 - 50 - 12 gives x 266.
        if (rotation == 90) {
            val itemTextHeight = getTextHeight(item)
            x = (((height * maxHeightQuo) - tagStyle.topNumber * quo - itemTextHeight)).toInt()
            y = if (tagStyle.align == "center") {
                0
            } else {
                (tagStyle.leftNumber * quo).toInt()
            }
        } else {
            // Unrotated text is placed at the scaled top and left offsets; top 24 gives y 50.
            y = (tagStyle.topNumber * quo).toInt()
            x = if (tagStyle.align == "center") {
                0
            } else {
                (tagStyle.leftNumber * quo).toInt()
            }
        }

        Logger.d("CustomerLabelModel", "位置 height:${(height)}")
        Logger.d("CustomerLabelModel", "位置 x:${x}")
        Logger.d("CustomerLabelModel", "位置 y:${y}")

        autoLineBreak(newContent, item, x, y)
    }

    //标签编号和序列号二维码
    private fun test(
        item: CustomerLabelBean.ChooseTagItemsListBean,
        bean: CustomerLabelBean?
    ) {
        val tagStyle = item.tagStyle
        val x: Int = (tagStyle.leftNumber * quo).toInt()
        val y: Int = (tagStyle.topNumber * quo).toInt() - 135
        val title: String = if (null == bean) {
            ""
        } else {
            bean.labelNoBean?.title ?: ""
        }
        val suffix: String = if (null == bean) {
            ""
        } else {
            bean.labelNoBean?.suffix ?: ""
        }
        val s = title + item.tagContent + suffix
        Logger.d("test", "序列号二维码：x:${x}  y:${y}  content:$s")
        list.add(
            DataForSendToPrinterTSC.qrCode(
                x,
                y,
                "H",
                5,
                "M",
                0,
                s
            )
        )
    }

    /**
     * Same placement and size rules as createQRCode, but the data gets the label text for tagLang
     * in front and item.suffix after it.
     */
    private fun labelNocreateQRCode(
        item: CustomerLabelBean.ChooseTagItemsListBean,
        bean: CustomerLabelBean?
    ) {
        val tagStyle = item.tagStyle
        val qwidth = if (isNotNull(tagStyle?.width)) {
            tagStyle?.width!!.toInt()
        } else {
            0
        }   //二维码宽
        val x: Int
        val y: Int
        // The names are swapped compared with their use: the first argument to qrCode is y here,
        // so in the unrotated case the left offset is the printer x. In the rotated case the QR
        // width is also subtracted, so the code ends at the flipped top edge.
        if (rotation == 90) {
            y = (((height * maxHeightQuo) - tagStyle.topNumber * quo - (qwidth * quo))).toInt()
            x = (tagStyle.leftNumber * quo).toInt()
        } else {
            y = (tagStyle.leftNumber * quo).toInt()
            x = (tagStyle.topNumber * quo).toInt()
        }
        // Cell size by tagStyle.width: 0 to 60 gives 3, 61 to 85 gives 4, 86 to 999 gives 5. A
        // missing, negative or larger width gives 3, so a width of 70 prints with cell size 4.
        val qrCodeSize: Int = when {
            item.tagStyle?.width != null -> {
                val width: Int = tagStyle?.width?.toInt() ?: 0
                when {
                    width in 0..60 -> 3
                    width in 61..85 -> 4
                    width in 86..999 -> 5
                    else -> 3
                }
            }
            else -> {
                3
            }
        }

        // Unlike createContent, the prefix falls back to empty when bean is null, because tagLang
        // is then "".
        val tagLang: String? = if (bean == null) {
            ""
        } else {
            bean.tagLang
        }
        var languageValue = ""
        when (tagLang) {
            "中文" -> {
                if (isNotNull(item.chinese)) {
                    languageValue = item.chinese
                }
            }
            "英文" -> {
                if (isNotNull(item.english)) {
                    languageValue = item.english
                }
            }
            "自定义" -> {
                if (isNotNull(item.customize)) {
                    languageValue = item.customize
                }
            }
        }

        var suffix = ""
        if (isNotNull(item.suffix)) {
            suffix = item.suffix
        }
        val s = languageValue + item.tagContent + suffix
        Logger.d("test", "序列号二维码：x:${y}  y:${x}  content:$s")
        list.add(
            DataForSendToPrinterTSC.qrCode(
                y,
                x,
                "H",
                qrCodeSize,
                "M",
                0,
                s
            )
        )
    }

    /**
     * Encodes tagContent as it stands. The position and the cell size from tagStyle.width follow
     * the same rules as labelNocreateQRCode: width 100 gives cell size 5.
     */
    private fun createQRCode(item: CustomerLabelBean.ChooseTagItemsListBean) {  //二维码
        val tagStyle = item.tagStyle
        val qwidth = if (isNotNull(tagStyle?.width)) {
            tagStyle?.width!!.toInt()
        } else {
            0
        }   //二维码宽
        val x: Int
        val y: Int
        if (rotation == 90) {
            y = (((height * maxHeightQuo) - tagStyle.topNumber * quo - (qwidth * quo))).toInt()
            x = (tagStyle.leftNumber * quo).toInt()
        } else {
            y = (tagStyle.leftNumber * quo).toInt()
            x = (tagStyle.topNumber * quo).toInt()
        }
        val qrCodeSize: Int = when {
            item.tagStyle?.width != null -> {
                val width: Int = tagStyle?.width?.toInt() ?: 0
                when {
                    width in 0..60 -> 3
                    width in 61..85 -> 4
                    width in 86..999 -> 5
                    else -> 3
                }
            }
            else -> {
                3
            }
        }
        Logger.d("test", "二维码：x:${y}  y:${x} ${item.tagContent}")
        list.add(
            DataForSendToPrinterTSC.qrCode(
                y,
                x,
                "H",
                qrCodeSize,
                "M",
                0,
                item.tagContent
            )
        )
    }

    /**
     * Called from the download threads. In the rotated case, bitmap.width is taken after
     * rotateBitmap, so the image's placed side is flipped against the label height like text.
     */
    private fun createLogoImg(
        bitmap: Bitmap, item: CustomerLabelBean.ChooseTagItemsListBean
    ) {
        val x: Int
        val y: Int
        if (rotation == 90) {
            x = (((height * maxHeightQuo) - item.tagStyle.topNumber * quo - bitmap.width)).toInt()
            y = (item.tagStyle.leftNumber * quo).toInt()
        } else {
            x = (item.tagStyle.leftNumber * quo).toInt()
            y = (item.tagStyle.topNumber * quo).toInt()
        }
        // Several download threads can reach this at once, so every add from them is guarded by
        // the list itself.
        synchronized(list) {
            list.add(
                DataForSendToPrinterTSC.bitmap(
                    x, y, 0,
                    bitmap,
                    BitmapToByteData.BmpType.Dithering //抖动位图打印
                )
            )
        }
    }

    /**
     * Runs on its own thread and blocks on the request. The URL is KeyInterface.qiniuyun followed
     * by logoSrc. A failed decode or an IOException leaves out only this logo, and the join in
     * createLabelContent still returns.
     */
    private fun requestDownLoadImg(
        logoSrc: String?, item: CustomerLabelBean.ChooseTagItemsListBean
    ){
        Logger.d("requestDownLoadImg", "下载图片logoSrc：$logoSrc")
        val client = OkHttpClient()
        val request = Request.Builder()
            .url(KeyInterface.qiniuyun + logoSrc)
            .build()
        try {
            val response = client.newCall(request).execute()
            val bs = response.body()!!.byteStream()
            // use closes the response once the stream has been decoded; a null bitmap means the
            // body could not be read as an image.
            var bitmap1 = response.use { BitmapFactory.decodeStream(bs) }
            if (bitmap1 != null) {
                // Resizing happens before rotation, so tagStyle width and height refer to the logo
                // as laid out unrotated.
                bitmap1 = changeBitmapSize(bitmap1, item.tagStyle)
                Logger.d("requestDownLoadImg", "下载图片成功")
                if (rotation == 90) {
                    createLogoImg(rotateBitmap(bitmap1), item)
                } else {
                    createLogoImg(bitmap1, item)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            Logger.d("requestDownLoadImg", "下载图片失败")
        }
    }

    /**
     * Turns the bitmap by 90 degrees, so the result's width and height are the source's height and
     * width.
     */
    private fun rotateBitmap(b: Bitmap): Bitmap {
        val matrix: Matrix = Matrix()
        matrix.postRotate(90f)
        return Bitmap.createBitmap(b, 0, 0, b.width, b.height, matrix, true)
    }

    /**
     * Scales to exactly tagStyle.width and height times quo, without keeping the aspect ratio.
     * Example: width 48 gives 100 dots, so a 200-pixel-wide image is scaled by 0.5.
     */
    private fun changeBitmapSize(
        bitmap: Bitmap,
        tagStyle: CustomerLabelBean.ChooseTagItemsListBean.TagStyleBean
    ): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        Logger.e("width", "width:$width")
        Logger.e("height", "height:$height")
        val newWidth: Double = tagStyle.width.toDouble() * quo
        val newHeight: Double = tagStyle.height.toDouble() * quo
        val matrix = Matrix()
        val wSize: Float = newWidth.toFloat() / width
        val hSize: Float = newHeight.toFloat() / height
        matrix.postScale(wSize, hSize)
        val resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
        return resizedBitmap
    }

    /**
     * Only "22px" gives 2. "10px", any other value and null all give 1. The result is used both as
     * the font multiplier in text commands and to pick line limits.
     */
    private fun getFontSize(item: CustomerLabelBean.ChooseTagItemsListBean?): Int {
        var fontWidth = 1
        when (item?.tagStyle?.fontSize) {
            "10px" -> fontWidth = 1
            "22px" -> fontWidth = 2
        }
        return fontWidth
    }

    /**
     * Size 2 gives 20 and everything else 12; used only to pull rotated text in from the flipped
     * top edge.
     */
    private fun getTextHeight(item: CustomerLabelBean.ChooseTagItemsListBean): Int {
        var itemTextHeight = 12
        when (getFontSize(item)) {
            2 -> itemTextHeight = 20
        }
        return itemTextHeight
    }

    //自动换行
    private fun autoLineBreak(
        content: String,
        tagStyle: CustomerLabelBean.ChooseTagItemsListBean,
        x: Int,
        y: Int
    ) {
        val fontSize = getFontSize(tagStyle)
        var manyWord = 32
        // The limit grows with label width. Unrotated size 1 with width 40 gives 40 / 60 * 33 = 22
        // units; rotated size 2 with width 100 gives 31.
        var needAutoLineBreak: Int = if (rotation == 90) {
            when (fontSize) {
                1 -> manyWord = 62
                2 -> manyWord = 31
            }
            (width * 1.0 / 100 * manyWord).toInt()
        } else {
            when (fontSize) {
                1 -> manyWord = 33
                2 -> manyWord = 17
            }
            (width * 1.0 / 60 * manyWord).toInt()
        }
        val length: Int = content.length
        var clength = 0
        for (i in 0 until (length)) {
            val c = content.get(i)
            // Characters in the CJK range and the listed full-width marks count 2 units each;
            // everything else counts 1. Twelve Chinese characters measure 24, which passes a limit
            // of 22.
            if ((java.util.regex.Pattern.compile("[\u4e00-\u9fa5]").matcher(c.toString()).matches())) {
                clength += 2
            } else {
                if (c.toString() == "，") {
                    clength += 2
                } else if (c.toString() == "、") {
                    clength += 2
                } else if (c.toString() == "。") {
                    clength += 2
                } else if (c.toString() == "：") {
                    clength += 2
                } else if (c.toString() == "“") {
                    clength += 2
                } else if (c.toString() == "”") {
                    clength += 2
                } else if (c.toString() == ",") {
                    clength++
                } else if (c.toString() == ".") {
                    clength++
                } else if (c.toString() == ":") {
                    clength++
                } else if (c.toString() == "`") {
                    clength++
                } else {
                    clength++
                }
            }
        }

        // Content at or under the limit is printed as one line at x, y.
        if (clength > needAutoLineBreak) {
            val rightEage: Int = needAutoLineBreak   //每行字符上限
            val c = content.toCharArray()
            // Rotated lines start from the flipped top edge and then step down through py;
            // unrotated lines start at y.
            var py: Int = if (rotation == 90) {
                val itemTextHeight = getTextHeight(tagStyle)
                ((height * maxHeightQuo) - tagStyle.tagStyle.topNumber * quo - itemTextHeight).toInt()
            } else {
                y
            }
            var w = 0
            var tmp: String = ""
            for (char in c) {
                // While splitting, only the CJK range counts 2, so full-width punctuation counts 1
                // here even though it counted 2 in the measuring loop.
                if ((java.util.regex.Pattern.compile("[\u4e00-\u9fa5]").matcher(char.toString()).matches())) {
                    w += 2
                } else {
                    w++
                }
                tmp = tmp + char
                // A line is cut as soon as the count reaches the limit, so a 2-unit character can
                // carry a line one unit past it.
                if (w == rightEage || w > rightEage) {
                    // When rotated, the line position goes in the first coordinate and the left
                    // offset y stays fixed; when unrotated, x stays fixed and py is the second
                    // coordinate.
                    if (rotation == 90) {
                        list.add(
                            DataForSendToPrinterTSC.text(
                                py,
                                y,
                                "TSS24.BF2",
                                rotation,
                                getFontSize(tagStyle),
                                getFontSize(tagStyle),
                                tmp
                            )
                        )
                    } else {
                        list.add(
                            DataForSendToPrinterTSC.text(
                                x,
                                py,
                                "TSS24.BF2",
                                rotation,
                                getFontSize(tagStyle),
                                getFontSize(tagStyle),
                                tmp
                            )
                        )
                    }
                    when (fontSize) {
                        1 -> if (rotation == 90) {
                            py -= 40
                        } else {
                            py += 40
                        }
                        2 -> if (rotation == 90) {
                            py -= 60
                        } else {
                            py += 60
                        }
                    }
                    tmp = ""
                    w = 0
                }
            }
            // Adds the characters left over after the last full line.
            if (rotation == 90) {
                list.add(
                    DataForSendToPrinterTSC.text(
                        py,
                        y,
                        "TSS24.BF2",
                        rotation,
                        getFontSize(tagStyle),
                        getFontSize(tagStyle),
                        tmp
                    )
                )
            } else {
                list.add(
                    DataForSendToPrinterTSC.text(
                        x,
                        py,
                        "TSS24.BF2",
                        rotation,
                        getFontSize(tagStyle),
                        getFontSize(tagStyle),
                        tmp
                    )
                )
            }
        } else {
            list.add(
                DataForSendToPrinterTSC.text(
                    x,
                    y,
                    "TSS24.BF2",
                    rotation,
                    getFontSize(tagStyle),
                    getFontSize(tagStyle),
                    content
                )
            )
        }
    }

    /**
     * Adds leading spaces equal to half the unused units, so the text sits roughly in the middle
     * of a line starting at 0. Example: unrotated size 1, width 55, limit 36, ten Chinese
     * characters measure 20, so 8 spaces are added.
     */
    private fun getAlignCenterContent(
        content: String,
        tagStyle: CustomerLabelBean.ChooseTagItemsListBean
    ): String {

        var manyWord = 32
        // The limits differ from autoLineBreak: here 70 or 35 per 100 when rotated and 36 or 18
        // per 55 when unrotated.
        var needAutoLineBreak: Int = if (rotation == 90) {
            when (getFontSize(tagStyle)) {
                1 -> manyWord = 70
                2 -> manyWord = 35
            }
            (width * 1.0 / 100 * manyWord).toInt()
        } else {
            when (getFontSize(tagStyle)) {
                1 -> manyWord = 36
                2 -> manyWord = 18
            }
            (width * 1.0 / 55 * manyWord).toInt()
        }
        val length: Int = content.length
        var clength = 0
        for (i in 0 until (length)) {
            val c = content.get(i)
            if ((java.util.regex.Pattern.compile("[\u4e00-\u9fa5]").matcher(c.toString()).matches())) {
                clength += 2
            } else {
                clength++
            }
        }
        var tmp: String = ""
        // Content that fills or passes the limit comes back without padding; a difference of 1
        // gives a count of 0 and also no padding.
        if (clength < needAutoLineBreak) {
            val count = (needAutoLineBreak - clength) / 2
            for (i in 1..count) {
                tmp += " "
            }
            tmp += content
            return tmp
        } else {
            return content
        }

    }

    /**
     * Result callback for writeDataByYouself; both outcomes are only logged, so a failed job is
     * not reported to the user.
     */
    class LabelPrintExecute : UiExecute {
        override fun onfailed() {
            Logger.d("Xprinter", "onfailed")
        }

        override fun onsucess() {
            Logger.d("Xprinter", "onsucess")
        }
    }

    /**
     * Inner, so it builds into this instance's list. The binder calls it when it is ready to send,
     * which is when the label is actually laid out and the logos downloaded.
     */
    inner class LabelPrintProcessData : ProcessData {
        override fun processDataBeforeSend(): ArrayList<ByteArray> {
            return startSettingAndPrint()
        }
    }


    /**
     * Fills labelNoBean from the items, posts it with the stored user's details, then writes the
     * returned label number into every LabelNo and LabelQRCode item and prints. Returns early with
     * no request when bean or labelNoBean is null.
     */
    private fun requestLabelNo(bean: CustomerLabelBean?) {
        if (null == bean) return
        if (null == bean.labelNoBean) return
        val labelNoBean = bean.labelNoBean
        for (item in bean.chooseTagItemsList) {
            when (item.correspondAttributes) {
                "tagStyleNo" -> labelNoBean.tagStyleNo = item.tagContent
            }
        }
        // The order number item fills contractNo only when none is set.
        if (!isNotNull(labelNoBean.contractNo)) {
            for (item in bean.chooseTagItemsList) {
                when (item.correspondAttributes) {
                    "tagOrderNo" -> labelNoBean.contractNo = item.tagContent
                }
            }
        }
        val user = UserDbService.getInstance(MyApplication.myApplicationContext).user

        val jsonObject = JSONObject()
        jsonObject.put("equipment", KeyInterface.EQUIPMENT)
        jsonObject.put("operatorId", user.id.toString())
        jsonObject.put("operatorName", user.name.toString())
        jsonObject.put("baseToken", user.baseToken)
        jsonObject.put("companyName", user.companyName)
        jsonObject.put("companyId", user.company)
        jsonObject.put("volumeNo", labelNoBean.volumeNo)
        jsonObject.put("unit", labelNoBean.unit)
        jsonObject.put("tagStyleNo", labelNoBean.tagStyleNo)
        jsonObject.put("productNo", labelNoBean.productNo)
        jsonObject.put("productName", labelNoBean.productName)
        jsonObject.put("materialType", labelNoBean.materialType)
        // materialType "1", "2" or "3" each send their own colour fields. Without a type, the
        // fields that are present decide which set is sent, as the existing comments mark.
        if (isNotNull(labelNoBean.materialType)) {
            when (labelNoBean.materialType) {
                "1" -> {  //灰布
                    jsonObject.put("grayNo", labelNoBean.grayColorNo)
                    jsonObject.put("grayColor", labelNoBean.grayColor)
                }
                "2" -> {  //坯布
                    jsonObject.put("backgroundColor", labelNoBean.backgroundColor)
                    jsonObject.put("addSoft", labelNoBean.addSoft)
                }
                "3" -> {  //染布
                    //印花
                    if (isNotNull(labelNoBean.printNo)) {
                        jsonObject.put("backgroundColor", labelNoBean.backgroundColor)
                        jsonObject.put("printNo", labelNoBean.printNo)
                    } else {  //染色
                        jsonObject.put("colorNo", labelNoBean.colorNo)
                    }

                }
            }
        } else {   //兼容新旧标签
            //印花
            if (isNotNull(labelNoBean.colorNo) || isNotNull(labelNoBean.printNo)) {
                jsonObject.put("backgroundColor", labelNoBean.backgroundColor)
                jsonObject.put("printNo", labelNoBean.printNo)
                jsonObject.put("colorNo", labelNoBean.colorNo)
            } else {
                //灰布
                if (isNotNull(labelNoBean.grayColorNo)) {
                    jsonObject.put("grayNo", labelNoBean.grayColorNo)
                    jsonObject.put("grayColor", labelNoBean.grayColor)
                } else {
                    jsonObject.put("backgroundColor", labelNoBean.backgroundColor)
                    jsonObject.put("addSoft", labelNoBean.addSoft)
                }
            }
        }
        jsonObject.put("orderId", labelNoBean.orderId)

        jsonObject.put("kgMeter", labelNoBean.kgMeter)

        jsonObject.put("labelNoPrefix", labelNoBean.title)

        jsonObject.put("labelNoSuffix", labelNoBean.suffix)

        jsonObject.put("vatNo", labelNoBean.productVat)
        jsonObject.put("level", labelNoBean.level)
        jsonObject.put("contractNo", labelNoBean.contractNo)

        // Any value other than "" is sent as contractType "1" with the sale id; otherwise the
        // purchase id is sent with "2".
        if (labelNoBean.saleContractId != "") {
            jsonObject.put("contractId", labelNoBean.saleContractId)
            jsonObject.put("contractType", "1")
        } else {
            jsonObject.put("contractId", labelNoBean.contractPurchaseId)
            jsonObject.put("contractType", "2")
        }

        Logger.d("test", "请求标签编号 json:$jsonObject")
        OkHttpUtil.instance
            .postJson(
                ApiConfig.requestLabelNo,
                jsonObject.toString(),
                object : OkHttpUtil.HttpCallBack {
                    // result is taken with optString, so a missing field writes "" into the items;
                    // printing then starts with the updated bean.
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("test", "请求标签编号data:$data")
                        val result = data.optString("result")
                        for (item in bean.chooseTagItemsList) {
                            when (item.correspondAttributes) {
                                "LabelNo" -> item.tagContent = result
                                "LabelQRCode" -> item.tagContent = result
                            }
                        }
                        executePrint()
                    }

                    // The user sees only the fixed error text, and nothing is printed.
                    override fun onError(meg: String?) {
                        Logger.d("test", "error:$meg")
                        toast(KeyInterface.ERROR)
                    }
                })


    }

    /**
     * A null or empty address keeps the stored addressLabel, so a reconnect can be made without
     * one. The listener is replaced on each call. With no binder nothing is attempted, and the
     * listener is never called.
     */
    fun connectBleLabel(address: String?, onConnXPrintCallBack: ConnXPrintCallBackListener?) {
        Logger.d("label", "address：$address ")
        Logger.d("label", "addressLabel：$addressLabel ")
        if (isNotNull(address)) addressLabel = address!!
        Logger.d("label", "标签机状态addressLabel：$addressLabel ")
        mConnXPrintCallBackListener = onConnXPrintCallBack
        blueType = BLUETYPE_XPRINT_BT
        // No address, either given now or stored, is reported as a failed connection without
        // contacting the printer.
        if (addressLabel == "") {
            labelStatus = false
            mConnXPrintCallBackListener?.connectStatus(false)
        } else {
            val execute = UIExecute()
            binder?.connectBtPort(addressLabel, execute)
        }


    }


    /**
     * Connection result for connectBtPort. It updates the shared labelStatus flag, then notifies
     * the listener from the last connectBleLabel call.
     */
    inner class UIExecute : UiExecute {
        override fun onsucess() {
            Logger.d("label", "打印机状态1")
            labelStatus = true
            mConnXPrintCallBackListener?.connectStatus(true)
            // The address is saved only after a successful connection.
            SPUtils.putString(KeyInterface.KEY_ADDRESS_LABEL, addressLabel)
            // Sent right after connecting, with its result handled by
            // CustomerLabelAutoReturnExecute; binder must still be set at this point.
            binder!!.write(
                DataForSendToPrinterPos80.openOrCloseAutoReturnPrintState(31),
                CustomerLabelAutoReturnExecute()
            )

        }

        /**
         * Only the flag and the listener are updated; the saved address is kept.
         */
        override fun onfailed() {
            labelStatus = false
            Logger.d("label", "标签机状态6 连接失败")
            mConnXPrintCallBackListener?.connectStatus(false)
        }
    }

}
