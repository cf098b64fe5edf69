/*
 * Builds TSC command byte arrays for a label printer from a CustomerLabelBean, hands them to the
 * shared printer binder binder2, and manages the Bluetooth connection to that printer. A print
 * starts in printLabel or executePrint, which pass LabelPrintProcessData to binder2. Its
 * processDataBeforeSend runs startSettingAndPrint, which resets the shared command list and adds
 * page setup. It then adds logo, QR code, text and line commands, and ends with a print command
 * for printNum copies. The fields bean, width, height and rotation are set before layout and read
 * by every layout method, so basicSetPrint must run before the content builders. Logos are
 * downloaded on worker threads that add to the list under a lock, and those threads are joined
 * before any text is added.
 */
package com.talvanix.superfollower.activity.model

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Handler
import android.os.Looper

import com.talvanix.superfollower.bean.CustomerLabelBean
import com.talvanix.superfollower.bean.CustomerLabelBean.ChooseTagItemsListBean
import com.talvanix.superfollower.bean.CustomerLabelBean.ChooseTagItemsListBean.TagStyleBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.BLUETYPE_XPRINT_BT2
import com.talvanix.superfollower.top.binder2
import com.talvanix.superfollower.top.blueType
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.labelStatus2
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.SPUtils
import com.talvanix.superfollower.utils.printutils.PrintOrderDataMaker

import java.io.IOException
import java.util.regex.Pattern

import net.posprinter.posprinterface.ProcessData
import net.posprinter.posprinterface.UiExecute
import net.posprinter.utils.BitmapToByteData
import net.posprinter.utils.DataForSendToPrinterPos80
import net.posprinter.utils.DataForSendToPrinterTSC

import okhttp3.OkHttpClient
import okhttp3.Request

import org.json.JSONObject

//标签机打印
class CustomerLabelModel2 internal constructor() {

    companion object {
        /**
         * Single shared instance, created on first access under a lock; the constructor is
         * internal, so outside the module this is the only way in.
         */
        val instance: CustomerLabelModel2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED, CustomerLabelModel2Creator)
    }

    /**
     * Label being printed; replaced by initData or by a non-null argument to printLabel, and read
     * by every layout step. A null bean makes startSettingAndPrint stop early with a toast.
     */
    private var bean: CustomerLabelBean? = null
    /**
     * Label size in the bean's units, truncated to Int in basicSetPrint; height also anchors
     * rotated coordinates through height * maxHeightQuo.
     */
    private var height: Int = 0
    private var width: Int = 0
    /**
     * Either 0 or 90, taken from tagDirection; 90 swaps the page size and switches every layout
     * method to its rotated formulas.
     */
    private var rotation: Int = 0
    /**
     * Copy count passed to the final print command; stays 1 until setPrintNum changes it, and
     * keeps its value across prints.
     */
    private var printNum: Int = 1
    /**
     * Multiplier from layout units to printer dots, used by every position, size and line width.
     */
    private val quo = 2.0833333333333335//像素转换系数
    /**
     * About 8.202 (quo × 3.937); height * maxHeightQuo is the value rotated x positions are
     * counted back from, e.g. height 40 gives about 328.08.
     */
    private val maxHeightQuo = quo * 3.937007874015748//像素最大高度

    /**
     * Command buffer returned to the printer library. basicSetPrint clears it, and commands are
     * appended in order, so the order of adds is the order of commands. Logo threads add to it
     * under synchronized(list).
     */
    private val list = ArrayList<ByteArray>()

    /**
     * Told of connection results by connectBleLabel and UIExecute; replaced on each
     * connectBleLabel call.
     */
    internal var mConnXPrintCallBackListener: ConnXPrintCallBackListener? = null

    fun initData(selectedCustomerLabelBean: CustomerLabelBean?) {
        this.bean = selectedCustomerLabelBean
    }

    fun setPrintNum(printNum: Int) {
        this.printNum = printNum
    }

    /**
     * Keeps the current bean when passed null, and returns without building anything when binder2
     * is not set.
     */
    fun printLabel(bean: CustomerLabelBean?) {
        if (bean != null) {
            this.bean = bean
        }
        if (binder2 == null) {
            return
        }
        executePrint()
    }

    fun executePrint() {
        // binder2 is asserted non-null, so direct callers must check it first, as printLabel does;
        // the command bytes come from LabelPrintProcessData, not from this call.
        binder2!!.writeDataByYouself(LabelPrintExecute(), LabelPrintProcessData())
    }

    /** 蓝牙连接成功后 开始打印标签 */
    private fun startSettingAndPrint(): ArrayList<ByteArray> {
        // Setup must come before content because basicSetPrint clears the list and sets width,
        // height and rotation, which the content builders read.
        if (!checkPrintStatusAndData()) {
            return list
        }
        //打印机基础设置
        basicSetPrint()
        //打印图片
        checkImgPrint()
        return list
    }

    /** 检查数据是否为空 */
    private fun checkPrintStatusAndData(): Boolean {
        // Only a null bean fails the check; an empty item list still yields setup and a print
        // command.
        if (bean == null) {
            toast("数据不能为空")
            return false
        }
        return true
    }

    /** 检查是否含有图片需要打印 */
    private fun checkImgPrint() {
        // labelType "2" takes the portable path, which ignores the bean's items; any other value,
        // null included, lays out the items. Both paths end with the print command for printNum
        // copies.
        if (bean?.labelType == "2") {
            //便携打印机
            addContentPortablePrinter()
        } else {
            //其它标签机打印
            createLabelContent()
        }
        list.add(DataForSendToPrinterTSC.print(printNum))
    }

    /** 打印机基础设置 */
    private fun basicSetPrint() {
        // Fractional sizes are truncated. Example: tagWidth 60, tagHeight 40 and tagDirection true
        // give rotation 90 and sizeBymm(40, 60); with tagDirection false or null the call is
        // sizeBymm(60, 40).
        height = bean?.tagHeight?.toInt() ?: 0
        width = bean?.tagWidth?.toInt() ?: 0
        Logger.d("test", "height:$height")
        Logger.d("test", "width:$width")
        rotation = if (bean?.tagDirection == true) 90 else 0
        list.clear()
        list.add(DataForSendToPrinterTSC.initialPrinter())//打印机初始化
        list.add(DataForSendToPrinterTSC.cls())//清除打印缓冲区
        // Set before any text command is built, so the strings in those commands use the gbk
        // charset.
        DataForSendToPrinterTSC.setCharsetName("gbk")
        if (this.rotation == 90) {
            list.add(DataForSendToPrinterTSC.sizeBymm(height, width))//标签设置
        } else {
            list.add(DataForSendToPrinterTSC.sizeBymm(width, height))
        }
        list.add(DataForSendToPrinterTSC.gapBymm(0.0, 0.0))//标签间隙设置
        list.add(DataForSendToPrinterTSC.direction(1))// 打印方向
    }

    /** 便携打印机打印内容 */
    private fun addContentPortablePrinter() {
        // Content comes only from PrintOrderDataMaker with fixed arguments; the cast expects
        // getPrintData to return an ArrayList of byte arrays.
        val orderPrintDataMaker = PrintOrderDataMaker(MyApplication.getMyApplicationContext(), "", 58, 255)
        val data = orderPrintDataMaker.getPrintData(58) as ArrayList<ByteArray>
        list.addAll(data)
    }

    /** 其它标签机打印控制 */
    private fun createLabelContent() {
        // With no item list there is no content and no lines, but checkImgPrint still appends the
        // print command.
        bean?.chooseTagItemsList ?: return
        val logoItemList = ArrayList<ChooseTagItemsListBean>()
        // Collects tagLogo items first so their images can be fetched before any other content
        // command is added.
        for (item in bean!!.chooseTagItemsList) {
            if (item.correspondAttributes == "tagLogo") {//包含有图片
                logoItemList.add(item)
            }
        }
        //请求图片
        if (logoItemList.size != 0) {
            // This local list of threads shadows the command buffer field inside this block.
            val list = ArrayList<Thread>()
            for (i in logoItemList.indices) {
                // One thread per logo. Each downloads, scales, maybe rotates and appends its
                // bitmap command, so logo commands follow completion order, not item order.
                val getImg = Thread {//请求并创建图片
                    requestDownLoadImg(logoItemList[i].logoSrc, logoItemList[i])
                }
                getImg.start()
                list.add(getImg)
            }
            // Blocks the calling thread until every download ends, so all bitmap commands come
            // before the text, QR and line commands added by loadDataPrint.
            for (i in logoItemList.indices) {//等待请求完成后才打印文字内容
                list[i].join()
            }
        }
        loadDataPrint()
    }

    /** 加载数据并打印 */
    private fun loadDataPrint() {
        // Dispatches on correspondAttributes: LabelQRCode and tagEr become QR codes, tagLogo is
        // skipped because it was drawn already, and every other value is printed as text.
        for (item in bean!!.chooseTagItemsList) {
            when (item.correspondAttributes) {
                "LabelQRCode" -> labelNocreateQRCode(item, bean)
                "tagEr" -> createQRCode(item)//二维码
                "tagLogo" -> {//图片已预先打印
                }
                else -> createContent(item, rotation, item.correspondAttributes)//打印文本内容
            }
            Logger.d("createLabelContent", "correspondAttributes:" + item.correspondAttributes + "   tagContent:" + item.tagContent)
        }

        // Lines are added last, using the formula set that matches the rotation.
        if (this.rotation == 90) {
            createLabelLineHorizontal()//创建横向竖线
        } else {
            createLabelLine()//创建横线
        }
    }

    /** 处理横向标签打印横线 */
    private fun createLabelLineHorizontal() {
        bean?.lineArray ?: return
        // Rotated line layout. y is the smaller scaled y, h is the smaller unscaled x times quo,
        // and the new x is counted back from height * maxHeightQuo. Example: height 40, sx=ex=10,
        // sy=5, ey=25, lw 2 gives y=10, h=20, high=41, nX=int(328.08-10-41-2)=275, so bar(275, 20,
        // 41, 2).
        for (item in bean!!.lineArray) {
            Logger.d("lineArray", "lineArray:$item")
            // A missing width defaults to 1.0 and is written back into the bean item, so later
            // prints see 1.0.
            if (item.lw == null) {
                item.lw = 1.0
            }
            val lw = (item.lw!! * quo).toInt()
            val sx = item.sx ?: 0.0
            val sy = item.sy ?: 0.0
            val ex = item.ex ?: 0.0
            val ey = item.ey ?: 0.0
            val x = if (sx < ex) sx.toInt() else ex.toInt()
            val y = ((if (sy < ey) sy.toInt() else ey.toInt()) * quo).toInt()
            val h = (x * quo).toInt()
            // sx == ex is tested on defaulted values, while the horizontal test compares the raw
            // nullable sy and ey; a line that is neither vertical nor horizontal adds nothing.
            if (sx == ex) {//纵向
                val high = (Math.abs(ey - sy) * quo).toInt()
                val nX = (height * maxHeightQuo - y - high - lw).toInt()
                val nH = h
                Logger.d("lineArray", "起始点:x:$nX  y:$nH")
                list.add(DataForSendToPrinterTSC.bar(nX, nH, high, lw))
                Logger.d("lineArray", "横线$high")
            } else if (item.sy == item.ey) {//横向
                val width = (Math.abs(ex - sx) * quo).toInt()
                val nX = (height * maxHeightQuo - y - lw).toInt()
                val nH = h
                Logger.d("lineArray", "起始点:x:$nX  y:$nH")
                list.add(DataForSendToPrinterTSC.bar(nX, nH, lw, width))
                Logger.d("lineArray", "竖线$width")
            }
        }
    }

    /** 处理标签打印横线 */
    private fun createLabelLine() {
        bean?.lineArray ?: return
        // Unrotated layout: every coordinate is scaled by quo before comparing, and missing ones
        // count as 0.0. Example: sx 10, ex 50, sy=ey=20, lw null gives lw=2, nX=20, nH=41,
        // width=83, so bar(20, 41, 83, 2).
        for (item in bean!!.lineArray) {
            Logger.d("lineArray", "lineArray:$item")
            if (item.lw == null) {
                item.lw = 1.0
            }
            val lw = (item.lw!! * quo).toInt()
            val sx = (if (item.sx == null) 0.0 else item.sx!! * quo)
            val sy = (if (item.sy == null) 0.0 else item.sy!! * quo)
            val ex = (if (item.ex == null) 0.0 else item.ex!! * quo)
            val ey = (if (item.ey == null) 0.0 else item.ey!! * quo)
            val nX = if (sx < ex) sx.toInt() else ex.toInt()
            val nH = if (sy < ey) sy.toInt() else ey.toInt()
            if (sx == ex) {//纵向
                val high = Math.abs(ey - sy).toInt()
                list.add(DataForSendToPrinterTSC.bar(nX, nH, lw, high))
            } else if (item.sy == item.ey) {//横向
                val width = Math.abs(ex - sx).toInt()
                list.add(DataForSendToPrinterTSC.bar(nX, nH, width, lw))
            }
        }
    }


    /** 创建内容  默认打印为横向  如果打印为纵向  则旋转坐标系90度  correspondAttributes 标签打印字段标识 */
    private fun createContent(item: ChooseTagItemsListBean, rotation: Int, correspondAttributes: String) {
        // The label text, separator, value and suffix are joined into one string; chinese holds
        // the label text in whichever language tagLang names.
        var chinese = ""
        var tagContent = ""
        var tagSeparator = ""
        var suffix = ""
        // Only 中文, 英文 and 自定义 pick a label text; any other tagLang, or a field isNotNull rejects,
        // leaves it empty.
        when (bean?.tagLang) {
            "中文" -> {
                if (isNotNull(item.chinese)) {
                    chinese = item.chinese
                }
            }
            "英文" -> {
                if (isNotNull(item.english)) {
                    chinese = item.english
                }
            }
            "自定义" -> {
                if (isNotNull(item.customize)) {
                    chinese = item.customize
                }
            }
        }
        // tagCustomize prints item.example and never the separator; other items use tagSeparator
        // and tagContent when present.
        if (correspondAttributes == "tagCustomize") {//如果是自定义
            tagContent = item.example
        } else {
            if (item.tagSeparator != null) {
                tagSeparator = item.tagSeparator
            }
            if (isNotNull(item.tagContent)) {
                tagContent = item.tagContent
            }
        }
        // The two superscript suffix forms are replaced by plain gsm or GSM; any other suffix is
        // kept as is.
        if (isNotNull(item.suffix)) {
            suffix = item.suffix
            if (suffix == "g/m²") {
                suffix = "gsm"
            }
            if (suffix == "G/M²") {
                suffix = "GSM"
            }
        }
        var content = "$chinese$tagSeparator$tagContent$suffix"
        // Centering prefixes spaces and then sets the start coordinate along the line to 0, so
        // leftNumber is ignored.
        if (item.tagStyle.align == "center") {//居中逻辑
            content = getAlignCenterContent(content, item)
        }
        //打印点阵基础设置
        var x: Int
        var y: Int
        // Rotated text: x is counted back from height * maxHeightQuo by the scaled top offset and
        // the text height. Example: height 40, topNumber 10, font 1 (height 12) gives
        // x=int(328.08-20.83-12)=295, and y=leftNumber*quo.
        if (rotation == 90) {
            val textHeight = getTextHeight(item)
            x = (height * maxHeightQuo - item.tagStyle.topNumber * quo - textHeight).toInt()
            y = (item.tagStyle.leftNumber * quo).toInt()
            if (item.tagStyle.align == "center") {
                y = 0
            }
        } else {
            x = (item.tagStyle.leftNumber * quo).toInt()
            y = (item.tagStyle.topNumber * quo).toInt()
            if (item.tagStyle.align == "center") {
                x = 0
            }
        }
        Logger.d("CustomerLabelModel", "位置 height:" + height)
        Logger.d("CustomerLabelModel", "位置 x:" + x)
        Logger.d("CustomerLabelModel", "位置 y:" + y)
        // Long content may become several text commands; otherwise a single text command is added.
        autoLineBreak(content, item, x, y)//超出时换行逻辑
    }

    /** 标签序列号二维码（测试用） */
    private fun test(item: ChooseTagItemsListBean, bean: CustomerLabelBean?) {
        // Unrotated QR code placed from leftNumber and topNumber with y moved up by 135 dots; its
        // content is wrapped in the labelNoBean title and suffix.
        val rowsQRCode = (item.tagStyle.leftNumber * quo).toInt()
        val columnsQRCode = (item.tagStyle.topNumber * quo).toInt() - 135
        val ecclevel = "H"
        val cellwidth = 5
        val mode = "M"
        val rotation = 0
        val prefix = bean?.labelNoBean?.title ?: ""
        val suffix = bean?.labelNoBean?.suffix ?: ""
        val content = prefix + item.tagContent + suffix
        Logger.d("test", "序列号二维码：x:" + rowsQRCode + "  y:" + columnsQRCode + "  content:" + content)
        list.add(DataForSendToPrinterTSC.qrCode(rowsQRCode, columnsQRCode, ecclevel, cellwidth, mode, rotation, content))
    }

    /** 标签序列号二维码打印（实际使用打印） */
    private fun labelNocreateQRCode(item: ChooseTagItemsListBean, bean: CustomerLabelBean?) {
        // Placed by the same rule as createQRCode; content is the label text in tagLang, then
        // tagContent, then suffix, with no separator.
        val widthPx = if (isNotNull(item.tagStyle.width)) item.tagStyle.width.toInt() else 0
        val x: Int
        val y: Int
        if (rotation == 90) {
            x = (height * maxHeightQuo - item.tagStyle.topNumber * quo - widthPx * quo).toInt()
            y = (item.tagStyle.leftNumber * quo).toInt()
        } else {
            x = (item.tagStyle.leftNumber * quo).toInt()
            y = (item.tagStyle.topNumber * quo).toInt()
        }
        // Module size from the style width: 0–60 gives 3, 61–85 gives 4, 86–999 gives 5, and
        // anything else or null gives 3. For example, width 70 gives 4.
        val cellWidth: Int = if (item.tagStyle.width != null) {
            when (item.tagStyle.width.toInt()) {
                in 0..60 -> 3
                in 61..85 -> 4
                in 86..999 -> 5
                else -> 3
            }
        } else {
            3
        }
        val mEccLevel = "H"
        val mode = "M"
        // This local rotation shadows the field, so the QR command itself is unrotated; the field
        // only changes the position.
        val rotation = 0
        var chinese = ""
        var suffix = ""
        when (bean?.tagLang) {
            "中文" -> {
                if (isNotNull(item.chinese)) {
                    chinese = item.chinese
                }
            }
            "英文" -> {
                if (isNotNull(item.english)) {
                    chinese = item.english
                }
            }
            "自定义" -> {
                if (isNotNull(item.customize)) {
                    chinese = item.customize
                }
            }
        }
        if (isNotNull(item.suffix)) {
            suffix = item.suffix
        }
        val content = chinese + item.tagContent + suffix
        Logger.d("test", "序列号二维码：x:" + x + "  y:" + y + "  content:" + content)
        list.add(DataForSendToPrinterTSC.qrCode(x, y, mEccLevel, cellWidth, mode, rotation, content))
    }


    /** 二维码打印 */
    private fun createQRCode(item: ChooseTagItemsListBean) {
        // Rotated x also subtracts the QR width scaled by quo. Example: height 40, topNumber 10,
        // width 50 gives x=int(328.08-20.83-104.17)=203.
        val widthPx = if (isNotNull(item.tagStyle.width)) item.tagStyle.width.toInt() else 0
        val x: Int
        val y: Int
        if (rotation == 90) {
            x = (height * maxHeightQuo - item.tagStyle.topNumber * quo - widthPx * quo).toInt()
            y = (item.tagStyle.leftNumber * quo).toInt()
        } else {
            x = (item.tagStyle.leftNumber * quo).toInt()
            y = (item.tagStyle.topNumber * quo).toInt()
        }
        val cellWidth = if (item.tagStyle.width != null) {
            when (item.tagStyle.width.toInt()) {
                in 0..60 -> 3
                in 61..85 -> 4
                in 86..999 -> 5
                else -> 3
            }
        } else {
            3
        }
        val mEccLevel = "H"
        val mode = "M"
        val rotation = 0
        Logger.d("test", "二维码：x:" + x + "  y:" + y + " " + item.tagContent)

        // Encodes the raw tagContent, with no label text or suffix, unlike labelNocreateQRCode.
        list.add(DataForSendToPrinterTSC.qrCode(x, y, mEccLevel, cellWidth, mode, rotation, item.tagContent))
    }

    /** 图片打印 */
    private fun createLogoImg(bitmap: Bitmap, item: ChooseTagItemsListBean) {
        // Rotated x subtracts the bitmap width, which after rotateBitmap is the scaled style
        // height.
        val x: Int
        val y: Int
        if (rotation == 90) {
            x = (height * maxHeightQuo - item.tagStyle.topNumber * quo - bitmap.width).toInt()
            y = (item.tagStyle.leftNumber * quo).toInt()
        } else {
            x = (item.tagStyle.leftNumber * quo).toInt()
            y = (item.tagStyle.topNumber * quo).toInt()
        }
        // Called from download threads, so the append is synchronized on the shared list.
        synchronized(list) { list.add(DataForSendToPrinterTSC.bitmap(x, y, 0, bitmap, BitmapToByteData.BmpType.Dithering)) }
    }

    /** 请求下载图片 */
    private fun requestDownLoadImg(logoSrc: String, item: ChooseTagItemsListBean) {
        // Runs on a worker thread and blocks on the HTTP call; the URL is KeyInterface.qiniuyun
        // with logoSrc appended.
        Logger.d("requestDownLoadImg", "下载图片logoSrc：$logoSrc")
        val client = OkHttpClient()
        val request = Request.Builder()
                .url(KeyInterface.qiniuyun + logoSrc)
                .build()
        try {
            val response = client.newCall(request).execute()
            // use closes the response after decoding; a body that does not decode gives null, and
            // that logo is left out without a message.
            val bitmap = response.use { BitmapFactory.decodeStream(it.body()!!.byteStream()) }
            if (bitmap != null) {
                //根据label大小与logo的大小
                var newImg = changeBitmapSize(bitmap, item.tagStyle)
                Logger.d("requestDownLoadImg", "下载图片成功")
                if (rotation == 90) {//纵向
                    newImg = rotateBitmap(newImg)
                }
                createLogoImg(newImg, item)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.d("requestDownLoadImg", "下载图片失败")
            Handler(Looper.getMainLooper()).post { toast("下载图片失败") }
        }

    }

    /** 旋转图片 */
    private fun rotateBitmap(b: Bitmap): Bitmap {
        // Returns a new bitmap turned 90 degrees, so width and height swap.
        val m = Matrix()
        m.postRotate(90f)
        val bmp = Bitmap.createBitmap(b, 0, 0, b.width, b.height, m, true)
        return bmp
    }

    /** 根据图标大小适配图片 */
    private fun changeBitmapSize(bitmap: Bitmap, tagStyle: TagStyleBean): Bitmap {
        // Scales each axis on its own to the style size times quo, so the aspect ratio is not
        // kept. Example: style width 30 gives 62.5 px, and a 250 px wide image gets scale 0.25.
        val width = bitmap.width
        val height = bitmap.height
        Logger.e("width", "width:$width")
        Logger.e("height", "height:$height")
        val newWidth = (tagStyle.width.toDouble() * quo)
        val newHeight = (tagStyle.height.toDouble() * quo)
        val matrix = Matrix()
        val scaleWidth = newWidth.toFloat() / width
        val scaleHeight = newHeight.toFloat() / height
        matrix.postScale(scaleWidth, scaleHeight)// 使用后乘
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
    }

    /** 字号大小适配 */
    private fun getFontSize(item: ChooseTagItemsListBean?): Int {
        // Only the exact string "22px" maps to 2; every other size, or a null item or style, maps
        // to 1. The result is used for both text multipliers.
        return when(item?.tagStyle?.fontSize){
            "22px" -> 2
            else -> 1
        }
    }

    /** 根据字体大小获取到字体的高度 */
    private fun getTextHeight(item: ChooseTagItemsListBean): Int {
        // Font 2 gives 20 and anything else 12; used only in rotated layout to pull x back by the
        // text height.
        val getFontSize = getFontSize(item)
        var textHeight = 12
        when (getFontSize) {
            2 -> {
                textHeight = 20
            }
        }
        return textHeight
    }

    /** 标签内容超出换行处理 */
    private fun autoLineBreak(content: String, tagStyle: ChooseTagItemsListBean, x: Int, y: Int) {
        // Line capacity numOnce scales with label width. Rotated, it is width/100 times 62 or 31;
        // unrotated, width/60 times 33 or 17. Example: width 60 unrotated gives 33 for font 1 and
        // 17 for font 2.
        var allLength = 32
        val getFontSize = getFontSize(tagStyle)
        val numOnce: Int
        if (rotation == 90) {
            when (getFontSize) {
                1 -> allLength = 62
                2 -> allLength = 31
            }
            numOnce = (width * 1.0 / 100 * allLength).toInt()//倍率100
        } else {
            when (getFontSize) {
                1 -> allLength = 33
                2 -> allLength = 17
            }
            numOnce = (width * 1.0 / 60 * allLength).toInt()//倍率60
        }
        // Width estimate: CJK ideographs and the listed full-width punctuation count 2, everything
        // else 1, so the ASCII cases match the default.
        val mesLength = content.length
        var length = 0
        for (i in 0 until mesLength) {
            val char = content[i]
            val charString = char.toString()
            when {
                Pattern.compile("[\u4e00-\u9fa5]").matcher(charString).matches() -> length += 2
                charString == "，" -> length += 2
                charString == "、" -> length += 2
                charString == "。" -> length += 2
                charString == "：" -> length += 2
                charString == "“" -> length += 2
                charString == "”" -> length += 2
                charString == "," -> length += 1
                charString == "." -> length += 1
                charString == ":" -> length += 1
                charString == "`" -> length += 1
                else -> length += 1
            }
        }
        // The text is split only when the estimate exceeds numOnce; the split loop counts only CJK
        // ideographs as 2, so full-width punctuation counts 1 there.
        if (length > numOnce) {//换行处理
            val charArray = content.toCharArray()
            // tempX tracks the line position. Unrotated, it starts at y and grows; rotated, it
            // starts at the same x as createContent and shrinks.
            var tempX = y
            if (rotation == 90) {
                val textHeight = getTextHeight(tagStyle)
                tempX = (height * maxHeightQuo - tagStyle.tagStyle.topNumber * quo - textHeight).toInt()
            }
            var row = 0
            var temp = ""
            for (char in charArray) {
                val charString = char.toString()
                if (Pattern.compile("[\u4e00-\u9fa5]").matcher(charString).matches()) {
                    row += 2
                } else {
                    row++
                }
                temp += char
                // A chunk is emitted once its count reaches numOnce, so a CJK character can push
                // it one past. Example: numOnce 33 with 20 CJK characters emits 17 characters,
                // then the last 3 on the next line.
                if (row == numOnce || row > numOnce) {
                    if (rotation == 90) {
                        list.add(DataForSendToPrinterTSC.text(tempX, y, "TSS24.BF2", rotation, getFontSize(tagStyle), getFontSize(tagStyle), temp))
                    } else {
                        list.add(DataForSendToPrinterTSC.text(x, tempX, "TSS24.BF2", rotation, getFontSize(tagStyle), getFontSize(tagStyle), temp))
                    }
                    // Line step is 40 dots for font 1 and 60 for font 2.
                    when (getFontSize) {
                        1 -> {
                            if (rotation == 90) {//纵向
                                tempX -= 40
                            } else {
                                tempX += 40
                            }
                        }
                        2 -> {
                            if (rotation == 90) {//纵向
                                tempX -= 60
                            } else {
                                tempX += 60
                            }
                        }
                    }
                    row = 0
                    temp = ""
                }
            }
            // The remainder is always emitted, even when it is empty because the last chunk ended
            // right at numOnce.
            if (rotation == 90) {
                list.add(DataForSendToPrinterTSC.text(tempX, y, "TSS24.BF2", rotation, getFontSize(tagStyle), getFontSize(tagStyle), temp))
            } else {
                list.add(DataForSendToPrinterTSC.text(x, tempX, "TSS24.BF2", rotation, getFontSize(tagStyle), getFontSize(tagStyle), temp))
            }
        } else {
            list.add(DataForSendToPrinterTSC.text(x, y, "TSS24.BF2", rotation, getFontSize(tagStyle), getFontSize(tagStyle), content))
        }
    }

    /** 获取居中的内容 */
    private fun getAlignCenterContent(content: String, tagStyle: ChooseTagItemsListBean): String {
        // Capacity uses other constants than autoLineBreak: rotated width/100 times 70 or 35,
        // unrotated width/55 times 36 or 18. Example: width 60, font 1, unrotated gives 39; "AB中"
        // counts 4, so (39-4)/2 = 17 spaces are prefixed.
        var allLength = 32
        val getFontSize = getFontSize(tagStyle)
        val numOnce: Int
        if (rotation == 90) {
            when (getFontSize) {
                1 -> allLength = 70
                2 -> allLength = 35
            }
            numOnce = (width * 1.0 / 100 * allLength).toInt()//倍率100
        } else {
            when (getFontSize) {
                1 -> allLength = 36
                2 -> allLength = 18
            }
            numOnce = (width * 1.0 / 55 * allLength).toInt()//倍率55
        }
        val mesLength = content.length
        var length = 0
        for (i in 0 until mesLength) {
            val char = content[i]
            val charString = char.toString()
            when {
                Pattern.compile("[\u4e00-\u9fa5]").matcher(charString).matches() -> length += 2
                else -> length += 1
            }
        }
        var temp = ""
        // Content at or over capacity is returned unchanged, and an odd gap rounds down.
        if (length < numOnce) {
            val i = (numOnce - length) / 2
            for (n in 1..i) {
                temp += " "
            }
            temp += content
            return temp
        }
        return content
    }

    /** 请求标签编号 */
    private fun requestLabelNo(bean: CustomerLabelBean?) {
        // Returns at once when the bean or its labelNoBean is null. Fills tagStyleNo from a
        // tagStyleNo item and, only when contractNo is empty, fills contractNo from a tagOrderNo
        // item; with duplicates the last item wins.
        val labelNoBean = bean?.labelNoBean ?: return
        for (item in bean.chooseTagItemsList) {
            if (item.correspondAttributes == "tagStyleNo") {
                labelNoBean.tagStyleNo = item.tagContent
            }
        }
        if (!isNotNull(labelNoBean.contractNo)) {
            for (item in bean.chooseTagItemsList) {
                if (item.correspondAttributes == "tagOrderNo") {
                    labelNoBean.contractNo = item.tagContent
                }
            }
        }
        // Operator and company fields come from the stored user record.
        val user = UserDbService.getInstance(MyApplication.getMyApplicationContext()).user
        val json = JSONObject()
        json.put("equipment", KeyInterface.EQUIPMENT)
        json.put("operatorId", user.id.toLong().toString())
        json.put("operatorName", user.name.toString())
        json.put("baseToken", user.baseToken)
        json.put("companyName", user.companyName)
        json.put("companyId", user.company)
        json.put("volumeNo", labelNoBean.volumeNo)
        json.put("unit", labelNoBean.unit)
        json.put("tagStyleNo", labelNoBean.tagStyleNo)
        json.put("productNo", labelNoBean.productNo)
        json.put("productName", labelNoBean.productName)
        json.put("materialType", labelNoBean.materialType)
        // materialType 1 adds the gray fields, 2 adds background and addSoft, and 3 adds
        // background with printNo, or colorNo alone. Other values add none of these. Without a
        // materialType, the group is chosen by which of colorNo, printNo and grayColorNo are
        // filled.
        if (isNotNull(labelNoBean.materialType)) {
            when (labelNoBean.materialType) {
                "1" -> {//坯布
                    json.put("grayNo", labelNoBean.grayColorNo)
                    json.put("grayColor", labelNoBean.grayColor)
                }
                "2" -> {//成品
                    json.put("backgroundColor", labelNoBean.backgroundColor)
                    json.put("addSoft", labelNoBean.addSoft)
                }
                "3" -> {//染色/印包布
                    if (isNotNull(labelNoBean.printNo)) {//染色
                        json.put("backgroundColor", labelNoBean.backgroundColor)
                        json.put("printNo", labelNoBean.printNo)
                    } else {//印包布
                        json.put("colorNo", labelNoBean.colorNo)
                    }
                }
            }
        } else {
            if (isNotNull(labelNoBean.colorNo) || isNotNull(labelNoBean.printNo)) {//染色/印包布
                json.put("backgroundColor", labelNoBean.backgroundColor)
                json.put("printNo", labelNoBean.printNo)
                json.put("colorNo", labelNoBean.colorNo)
            } else {
                if (isNotNull(labelNoBean.grayColorNo)) {//坯布
                    json.put("grayNo", labelNoBean.grayColorNo)
                    json.put("grayColor", labelNoBean.grayColor)
                } else {//成品
                    json.put("backgroundColor", labelNoBean.backgroundColor)
                    json.put("addSoft", labelNoBean.addSoft)
                }
            }
        }
        json.put("orderId", labelNoBean.orderId)
        json.put("kgMeter", labelNoBean.kgMeter)
        json.put("labelNoPrefix", labelNoBean.title)
        json.put("labelNoSuffix", labelNoBean.suffix)
        json.put("vatNo", labelNoBean.productVat)
        json.put("level", labelNoBean.level)
        json.put("contractNo", labelNoBean.contractNo)
        // Any saleContractId other than the empty string, null included, is sent with contractType
        // 1; otherwise contractPurchaseId is sent with type 2.
        if (labelNoBean.saleContractId != "") {
            json.put("contractId", labelNoBean.saleContractId)
            json.put("contractType", "1")
        } else {
            json.put("contractId", labelNoBean.contractPurchaseId)
            json.put("contractType", "2")
        }
        //日志中不输出令牌
        val logJson = JSONObject(json.toString())
        logJson.remove("baseToken")
        Logger.d("test", "请求标签编号 json:" + logJson)
        OkHttpUtil.instance.postJson(ApiConfig.requestLabelNo, json.toString(),
                object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("test", "请求标签编号data:" + data)
                        // The returned result becomes the tagContent of every LabelNo and
                        // LabelQRCode item, and then a print starts with those values.
                        val result = data.optString("result")
                        //更新界面标签编号
                        for (item in bean.chooseTagItemsList) {
                            when (item.correspondAttributes) {
                                "LabelNo" -> item.tagContent = result
                                "LabelQRCode" -> item.tagContent = result
                                else -> {

                                }
                            }
                        }
                        executePrint()
                    }

                    override fun onError(meg: String?) {
                        // On error only a toast is shown and nothing is printed.
                        Logger.d("test", "error:" + meg)
                        toast(KeyInterface.ERROR)
                    }

                })
    }

    /** 标签机连接回调 */
    inner class UIExecute : UiExecute {
        /**
         * On connect, the status flag and listener are updated, the address is saved under
         * KEY_ADDRESS_LABEL2, and a status command is written with its own callback.
         */
        override fun onsucess() {
            Logger.d("label", "打印机状态1")
            labelStatus2 = true
            mConnXPrintCallBackListener?.connectStatus(true)
            SPUtils.putString(KeyInterface.KEY_ADDRESS_LABEL2, addressLabel2)
            binder2!!.write(DataForSendToPrinterPos80.openOrCloseAutoReturnPrintState(0x1f),
                    CustomerLabel2AutoReturnExecute())
        }

        override fun onfailed() {
            Logger.d("label", "标签机状态6 连接失败")
            labelStatus2 = false
            mConnXPrintCallBackListener?.connectStatus(false)
        }
    }

    /**
     * Last address given to connectBleLabel; kept between calls and saved on a successful connect.
     */
    internal var addressLabel2 = ""

    /** 连接蓝牙标签机  address：蓝牙地址 */
    fun connectBleLabel(address: String?, listener: ConnXPrintCallBackListener?) {
        // A null address, or one isNotNull rejects, keeps the previous one; if none was ever set,
        // failure is reported without trying. blueType is set either way, and with binder2 null
        // the connect is skipped and no callback fires.
        Logger.d("label", "address：$address ")
        Logger.d("label", "addressLabel2：$addressLabel2 ")
        if (isNotNull(address)) {
            addressLabel2 = address!!
        }
        Logger.d("label", "标签机状态addressLabel2：$addressLabel2")
        mConnXPrintCallBackListener = listener
        blueType = BLUETYPE_XPRINT_BT2
        if (addressLabel2 == "") {
            labelStatus2 = false
            mConnXPrintCallBackListener?.connectStatus(false)
        } else {
            val connectCallback = UIExecute()
            binder2?.connectBtPort(addressLabel2, connectCallback)
        }
    }

    inner class LabelPrintProcessData : ProcessData {
        /**
         * Gives the printer library the bytes to send, so the list is built at send time, blocking
         * logo downloads included.
         */
        override fun processDataBeforeSend(): ArrayList<ByteArray> {
            return startSettingAndPrint()
        }
    }


    /**
     * Send result callback; both outcomes are only logged.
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
     * Receives true on connect success, and false on failure or when no address is known.
     */
    interface ConnXPrintCallBackListener {
        fun connectStatus(connectStatus: Boolean)
    }
}
