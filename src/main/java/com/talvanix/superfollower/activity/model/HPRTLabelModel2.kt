/*
 * Builds one customer label and sends it to a Bluetooth label printer through HPRTPrinterHelper2,
 * using a single shared instance. Callers set the label with initData, may set a copy count with
 * setPrintNum, open the port with connectBT, then call printLabel. printLabel checks the port and
 * the data, and sets the print area from the label size and direction. It then downloads and sends
 * logo images on worker threads, sends the text, QR code and line items, and issues Print last.
 * Every coordinate is the label value scaled by quo; rotated labels mirror positions against
 * height times maxHeightQuo.
 */
package com.talvanix.superfollower.activity.model

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Handler
import android.os.Looper
import com.talvanix.superfollower.bean.CustomerLabelBean
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import java.util.regex.Pattern
import kotlin.math.abs
import okhttp3.OkHttpClient
import okhttp3.Request

class HPRTLabelModel2 internal constructor() {
    /**
     * Label chosen by initData; every print step dereferences it with !!, so printLabel relies on
     * checkPrintStatusAndData having rejected null first.
     */
    private var selectedCustomerLabelBean: CustomerLabelBean? = null
    /**
     * Set true only when connectBT(address) opens the port; closeConnect and failed connects reset
     * it, while connectBT() without arguments leaves it unchanged.
     */
    var status: Boolean = false
    /**
     * Sent as the first argument of the final Print command; stays 1 until setPrintNum changes it.
     */
    private var printNum = 1

    /**转化的精度*/
    private val quo = 2.0833333333333335
    /**
     * Factor for the label height in the rotated layout: height 100 gives 100 * maxHeightQuo ≈
     * 820.2, the far edge from which rotated x positions are subtracted.
     */
    private val maxHeightQuo = quo * 3.937007874015748

    /**
     * Font argument passed unchanged to every printText call.
     */
    private val formatFont = "1"
    /**
     * Replaced by basicSetPrint only when the label supplies a size; because the model is a
     * singleton, a label without a size reuses the previous label's values or these defaults.
     */
    private var height = 100
    private var width = 55
    /**
     * Set by basicSetPrint to "90" or "0" on each print and read by every placement helper; all
     * checks compare strings.
     */
    private var rotation = "0" //0无旋转，90为旋转90度
    /**
     * Remembered so that connectBT() can reopen the same port.
     */
    private var addressLabelHPRT2 = ""

    companion object {
        /**
         * Created once, on first access and under a lock, through HPRTLabelModel2Creator.
         */
        val instance: HPRTLabelModel2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED, HPRTLabelModel2Creator)
    }

    /**
     * Blocks the calling thread until every logo download has finished, since checkImgPrint joins
     * its worker threads before the rest is sent.
     */
    fun printLabel() {
        if (!checkPrintStatusAndData()) return
        basicSetPrint()
        checkImgPrint()
    }

    private fun loadDataPrint() {
        for (item in selectedCustomerLabelBean!!.chooseTagItemsList) {
            if (item.correspondAttributes == "tagEr")
                createQRCode(item, rotation)
            else
                createContent(item, rotation, selectedCustomerLabelBean!!, item.correspondAttributes)
            Logger.d("createLabelContent", "correspondAttributes:${item.correspondAttributes}" + "   tagContent:${item.tagContent}")
        }
        createLabelLine()
        // Issued only after every image, text, QR code and line command, so all of them belong to
        // the job started by CLS.
        HPRTPrinterHelper2.Print(printNum.toString(), "1")
    }

    private fun checkImgPrint() {
        //所有logo图片
        if (selectedCustomerLabelBean!!.chooseTagItemsList == null) return
        var imgItemList = ArrayList<CustomerLabelBean.ChooseTagItemsListBean>()
        for (item in selectedCustomerLabelBean!!.chooseTagItemsList) {
            if (item.correspondAttributes == "tagLogo") {
                imgItemList.add(item)
            }
        }
        if (imgItemList.size == 0) {
            //如果没有图片，直接打印
            loadDataPrint()
        } else {
            //先把所有图片加载下来，然后再进行一次性的打印
            var list = ArrayList<Thread>()
            for (i in imgItemList.indices) {
                var downTask = Thread(Runnable {
                    requestDownLoadImg(imgItemList[i].logoSrc, imgItemList[i], rotation)
                })
                downTask.start()
                list.add(downTask)
            }
            // Joining every thread before loadDataPrint keeps text and lines from being sent while
            // downloads run; a failed download is only logged and toasted, and printing continues
            // without that logo.
            for (i in imgItemList.indices) {
                list[i].join()
            }
            loadDataPrint()
        }

    }

    private fun basicSetPrint() {
        // tagHeight and tagWidth must be integer strings here; toInt throws otherwise and
        // printLabel does not catch it.
        if (selectedCustomerLabelBean?.tagHeight.isNotNull()) {
            height = selectedCustomerLabelBean?.tagHeight!!.toInt()
        }
        if (selectedCustomerLabelBean?.tagWidth.isNotNull()) {
            width = selectedCustomerLabelBean?.tagWidth!!.toInt()
        }
        // In the rotated direction the area is declared as height by width, and every later item
        // is mirrored against the height.
        if (selectedCustomerLabelBean!!.tagDirection) {
            rotation = "90"
            //旋转时交换宽度和高度
            HPRTPrinterHelper2.printAreaSize(height.toString(), width.toString())
        } else {
            rotation = "0"
            HPRTPrinterHelper2.printAreaSize(width.toString(), height.toString())
        }
        HPRTPrinterHelper2.CLS()//清除要打印的内容
        HPRTPrinterHelper2.Reference("0", "0") //参考点
        HPRTPrinterHelper2.Gap("22", "0") //上下间隔和上下位移
    }


    private fun createLabelLine() {
        // The choice follows the rotation just set by basicSetPrint, so rotated labels get the
        // mirrored line math.
        if (rotation == "90") {
            createLabelLineHorizontal(selectedCustomerLabelBean!!, height)
        } else {
            createLabelLineVertical(selectedCustomerLabelBean!!)
        }

    }

    /**水平打印*/
    private fun createLabelLineHorizontal(it: CustomerLabelBean, height: Int) {
        val line = it.lineArray
        if (line == null) {
            return
        }
        for (item in line) {
            Logger.d("lineArray", "lineArray:$item")
            // A missing thickness is written back into the bean as 1.0, giving a bar thickness of
            // (1.0 * quo).toInt() = 2.
            if (item.lw == null) {
                item.lw = 1.0
            }
            val tagWeight = (item.lw!! * quo).toInt()//线条粗细
            val sx = item.sx ?: 0.0
            val sy = item.sy ?: 0.0
            val ex = item.ex ?: 0.0
            val ey = item.ey ?: 0.0
            val xValue = (if (sx < ex) sx else ex).toInt() //获取宽度x的最小值，作为基准点
            // Here the smaller y is truncated before scaling: sy 10.7 and ey 20 give (10 *
            // quo).toInt() = 20.
            val yValue = ((if (sy < ey) sy.toInt() else ey.toInt()) * quo).toInt() //获取高度y的最小值，作为基准点
            val resetXValue = (xValue * quo).toInt()//需要和y轴的初始点一致
            // Equal x means a segment along the label height; rotated, it becomes a bar along the
            // printer x axis. Example with height 100, sy 10, ey 30: xLong = 41, xStartValue =
            // (820.2 - 20 - 41 - 2).toInt() = 757.
            if (sx == ex) {
                val xLong = (abs(ey - sy) * quo).toInt()
                val xStartValue = (height * maxHeightQuo - yValue - xLong - tagWeight).toInt()
                Logger.d("lineArray", "起始点:x:$xStartValue" + "  y:$resetXValue")
                HPRTPrinterHelper2.Bar(xStartValue.toString(), resetXValue.toString(), xLong.toString(), tagWeight.toString())
                Logger.d("lineArray", "横线${xLong}")
            } else if (item.sy == item.ey) {
                val yLong = (abs(ex - sx).toDouble() * quo).toInt()
                // A horizontal segment becomes a bar tagWeight wide and yLong long, placed at the
                // mirrored edge minus its y offset and thickness.
                val yStartValue = (height * maxHeightQuo - yValue - tagWeight).toInt()
                Logger.d("lineArray", "起始点:x:$yStartValue" + "  y:$resetXValue")
                HPRTPrinterHelper2.Bar(yStartValue.toString(), resetXValue.toString(), tagWeight.toString(), yLong.toString())
                Logger.d("lineArray", "竖线$yLong")
            }
        }
    }

    /**垂直打印*/
    private fun createLabelLineVertical(it: CustomerLabelBean) {
        val line = it.lineArray
        if (line == null) {
            return
        }
        for (item in line) {
            Logger.d("lineArray", "lineArray:$item")
            if (item.lw == null) {
                item.lw = 1.0
            }
            val tagWeight = (item.lw!! * quo).toInt()//线条粗细
            // Each coordinate is scaled before the minimum is taken, so fractions survive until
            // toInt.
            val sx = if (item.sx == null) 0.0 else item.sx!! * quo
            val sy = if (item.sy == null) 0.0 else item.sy!! * quo
            val ex = if (item.ex == null) 0.0 else item.ex!! * quo
            val ey = if (item.ey == null) 0.0 else item.ey!! * quo
            val xValue = (if (sx < ex) sx else ex).toInt() //获取宽度x的最小值，作为基准点
            val yValue = (if (sy < ey) sy else ey).toInt() //获取高度y的最小值，作为基准点
            // Bar takes x, y, width and height, so a vertical segment is tagWeight wide and xLong
            // tall; the horizontal branch swaps these. Example sx = ex = 10, sy 0, ey 48:
            // Bar("20", "0", "2", "100").
            if (sx == ex) {
                val xLong = (abs(ey - sy)).toInt()
                HPRTPrinterHelper2.Bar(xValue.toString(), yValue.toString(), tagWeight.toString(), xLong.toString())
            } else if (item.sy == item.ey) {
                val yLong = (abs(ex - sx)).toInt()
                HPRTPrinterHelper2.Bar(xValue.toString(), yValue.toString(), yLong.toString(), tagWeight.toString())
            }
        }
    }

    /**二维码*/
    private fun createQRCode(item: CustomerLabelBean.ChooseTagItemsListBean, rotation: String) {
        // A missing width gives 0, which the module table maps to 3; a present width must be
        // numeric or toInt throws.
        val qWidth = if (item.tagStyle?.width.isNotNull()) item.tagStyle!!.width!!.toInt() else 0
        var x: Int
        var y: Int
        if (rotation == "90") {
            // Rotated: with height 100, top 10 and width 50 the code sends x = (820.2 - 20.8 -
            // 104.2).toInt() = 695, and y is left * quo.
            x = (height * maxHeightQuo - item.tagStyle.topNumber * quo - qWidth * quo).toInt()
            y = (item.tagStyle.leftNumber * quo).toInt()
        } else {
            x = (item.tagStyle.leftNumber * quo).toInt()
            y = (item.tagStyle.topNumber * quo).toInt()
        }

        //根据二维码的宽度决定模块的大小
        var qlt =
            when (qWidth) {//qWidth默认为0 因此模块为3
                in 0..60 -> 3
                in 61..85 -> 4
                in 86..999 -> 5
                else -> 3
            }
        Logger.d("test", "二维码内容：${item.tagContent}" + "大小：$qlt")

        HPRTPrinterHelper2.printQRcode(x.toString(), y.toString(), "L", qlt.toString(), "A", "0", item.tagContent)


    }

    //加载图片
    private fun requestDownLoadImg(logoSrc: String?, item: CustomerLabelBean.ChooseTagItemsListBean, rotation: String) {
        Logger.d("requestDownLoadImg", "下载图片logoSrc：$logoSrc")
        // The logo path is appended to the KeyInterface.qiniuyun base with no separator added.
        var url = KeyInterface.qiniuyun + logoSrc
        try {
            val okHttpClient = OkHttpClient()
            val request = Request.Builder().url(url).build()
            val call = okHttpClient.newCall(request)
            // A missing body throws here and is handled by the catch below like any other download
            // error.
            val imgResponse = call.execute().body()!!
            var bitmap = imgResponse.use { BitmapFactory.decodeStream(it.byteStream()) }

            // The image is placed only when it decoded, has a non-zero pixel size, and its tag
            // width and height strings are not "0"; otherwise it is skipped silently.
            if (bitmap != null && bitmap.width > 0) {
                if (bitmap.height > 0) {
                    if (item.tagStyle.width != "0") {
                        if (item.tagStyle.height != "0") {
                            bitmap = changeBitmapSize(bitmap, item.tagStyle)
                            // Rotation comes after scaling, so the scaled width becomes the
                            // rotated image's height and x below uses the rotated width.
                            if (rotation == "90") bitmap = rotateBitmap(bitmap)

                            val x: Int
                            val y: Int
                            if (rotation == "90")
                            {
                                // Same mirroring as text and QR codes, but it subtracts the
                                // rotated bitmap width in dots instead of a scaled tag width.
                                x = (height * maxHeightQuo - item.tagStyle.topNumber * quo - bitmap.width).toInt()
                                y = (item.tagStyle.leftNumber * quo).toInt()
                            } else {
                                x = (item.tagStyle.leftNumber * quo).toInt()
                                y = (item.tagStyle.topNumber * quo).toInt()
                            }
                            // Runs on the worker thread, so images are sent while other downloads
                            // may still be running.
                            HPRTPrinterHelper2.printImage(x.toString(), y.toString(), bitmap, true)

                            Logger.d("requestDownLoadImg", "下载图片成功：x:$x y:$y")
                        }
                    }
                }

            }

        } catch (e: Exception) {
            e.printStackTrace()
            Logger.d("requestDownLoadImg", "下载图片失败")
            // The toast is posted to the main looper because this code runs on a download thread.
            Handler(Looper.getMainLooper()).post { toast("下载图片失败") }
        }
    }

    /**旋转90*/
    private fun rotateBitmap(b: Bitmap): Bitmap {
        val m = Matrix()
        m.postRotate(90f)
        // Filtering is on; the result is a new bitmap with width and height swapped.
        val bitmap = Bitmap.createBitmap(b, 0, 0, b.width, b.height, m, true)
        return bitmap
    }

    //缩放图片
    private fun changeBitmapSize(bitmap: Bitmap, tagStyle: CustomerLabelBean.ChooseTagItemsListBean.TagStyleBean): Bitmap {
        var width = bitmap.width
        var height = bitmap.height
        Logger.e("width", "width:$width")
        Logger.e("height", "height:$height")
        // The target size is the tag size times quo, and each axis is scaled on its own, so the
        // logo is stretched to exactly that box: a 200 x 50 image into tag 48 x 24 gives scales
        // 0.5 and 1.0. Non-numeric sizes throw, and the caller catches it.
        val sWidth = tagStyle.width.toDouble() * quo
        val sHeight = tagStyle.height.toDouble() * quo
        val changeWidth: Float
        var changeHeight: Float
        if (height > sHeight && width > sWidth) {
            changeHeight = sHeight.toFloat() / height
            changeWidth = sWidth.toFloat() / width
        } else {
            changeWidth = sWidth.toFloat() / width
            changeHeight = sHeight.toFloat() / height
        }
        val matrix = Matrix()
        matrix.setScale(changeWidth, changeHeight)
        return Bitmap.createBitmap(
            bitmap,
            0,
            0,
            width,
            height,
            matrix,
            true
        )
    }


    /**文本*/
    private fun createContent(item: CustomerLabelBean.ChooseTagItemsListBean, rotation: String, selectedChooseTagItemsListBean: CustomerLabelBean, correspondAttributes: String?) {
        // multiplication is only logged; placement and printing call getFontSize again.
        val multiplication = getFontSize(item)
        var x: Int
        var y: Int

        if (rotation == "90")
        {
            // Rotated text is mirrored like QR codes but subtracts the font size index (1 to 7)
            // instead of a text height.
            x = (height * maxHeightQuo - item.tagStyle.topNumber * quo - getFontSize(item)).toInt()
            y = (item.tagStyle.leftNumber * quo).toInt()
            // Centred text starts at the edge and gets leading spaces from getAlignCenterContent
            // instead.
            if (item.tagStyle.align == "center") y = 0

        } else {
            x = (item.tagStyle.leftNumber * quo).toInt()
            y = (item.tagStyle.topNumber * quo).toInt()
            if (item.tagStyle.align == "center") x = 0
        }
        Logger.d("CustomerLabelModel", "位置 height:$height")
        Logger.d("CustomerLabelModel", "位置 x:$x")
        Logger.d("CustomerLabelModel", "位置 y:$y")
        var content = ""
        var headerTitle = ""//标题和分隔符
        var tagContentString = ""//文本内容和自定义内容
        var suffix = ""
        //语言
        when (selectedChooseTagItemsListBean.tagLang) {
            "中文" -> {
                if (item.chinese.isNotNull()) headerTitle = item.chinese!!
            }
            "英文" -> {
                if (item.english.isNotNull()) headerTitle = item.english!!
            }
            "自定义" -> {
                if (item.customize.isNotNull()) headerTitle = item.customize!!
            }
        }
        //内容
        if (correspondAttributes == "tagCustomize") {
            tagContentString = item.example
        } else {
            if (item.tagSeparator != null) headerTitle += item.tagSeparator
            if (item.tagContent.isNotNull()) tagContentString = item.tagContent!!
        }
        //单位
        if (item.suffix.isNotNull()) {
            suffix = item.suffix!!
            // Only these two exact suffixes are rewritten; mixed case such as "G/m²" passes
            // through unchanged.
            if (suffix == "g/m²") suffix = "gsm"
            if (suffix == "G/M²") suffix = "GSM"
        }

        //拼接
        content = "$headerTitle$tagContentString$suffix"
        if (item.tagStyle.align == "center") {
            content = getAlignCenterContent(content, item, rotation.toInt(), width, height)
        }
        val isBold = item.tagStyle.fontWeight == "bold"
        // Bold is set before each text item, so each item sends its own bold state.
        HPRTPrinterHelper2.Bold(if (isBold) 1 else 0) //加粗
        Logger.d("HPRT", "文本   x:$x y:$y" + "  bold：" + (if (isBold) 1 else 0) + "    formatFont:" + formatFont + " rotation:$rotation" + " multiplication:$multiplication" + " content:" + content)
        // The width and height passed here are the label's own values, not swapped for rotation.
        autoLineBreak(content, item, rotation, width, height, x, y)

    }

    private fun autoLineBreak(
        title: String,
        item: CustomerLabelBean.ChooseTagItemsListBean,
        rotation: String,
        width: Int,
        height: Int,
        x: Int,
        y: Int,
    ) {
        // Prints title as one line, or splits it into chunks of about xMaxWidth units spaced four
        // text heights apart. Example: width 55, rotation 0, size 1 gives xMaxWidth = (55 / 80 *
        // 76).toInt() = 52.
        val size = getFontSize(item)

        //一行可容纳的字符数量 一个中文2个英文1
        val xMaxWidth: Int
        if (rotation == "90") {
            val charCount = when (size) {
                1 -> 95
                2 -> 45
                3 -> 30
                4 -> 25
                5 -> 20
                6 -> 15
                7 -> 12
                else -> 32
            }
            // Rotated: width 55 at size 2 gives (55 / 100 * 45).toInt() = 24 units.
            xMaxWidth = (width * 1.toDouble() / 100 * charCount).toInt()
        } else {
            val charCount = when (size) {
                1 -> 76
                2 -> 38
                3 -> 24
                4 -> 20
                5 -> 16
                6 -> 12
                7 -> 10
                else -> 32
            }
            xMaxWidth = (width * 1.toDouble() / 80 * charCount).toInt()
        }

        var length = 0
        // Estimated width in units: the CJK range and the listed full-width punctuation count 2,
        // and everything else counts 1.
        for (i in title.indices) {
            val xString = title[i].toString()
            if (Pattern.compile("[\u4e00-\u9fa5]").matcher(xString).matches()) {
                length += 2
            }//中文字符匹配，这个不准确，只是大概差不多的规律
            else if (xString == "，") {
                length += 2
            } else if (xString == "、") {
                length += 2
            } else if (xString == "。") {
                length += 2
            } else if (xString == "：") {
                length += 2
            } else if (xString == "“") {
                length += 2
            } else if (xString == "”") {
                length += 2
            } else if (xString == ",") {
                length += 1
            } else if (xString == ".") {
                length += 1
            } else if (xString == ":") {
                length += 1
            } else if (xString == "`") {
                length += 1
            } else {
                length += 1
            }
        }

        //判断长度是否超过限制
        if (length > xMaxWidth) {
            val xLineTextChar = 4 //行间距倍数
            val charArray = title.toCharArray()
            var yH = y
            // A rotated wrap restarts from the mirrored top edge minus one text height and steps
            // toward smaller values; an unrotated wrap starts at y and grows.
            if (rotation == "90") yH = (height * maxHeightQuo - item.tagStyle.topNumber * quo - getTextHeight(item)).toInt()
            var xAddName = ""
            var count = 0
            //自动换行
            charArray.forEach {
                val tagContent = it.toString()
                // The split loop counts only the CJK range as 2, so full-width punctuation weighs
                // 1 here.
                if (Pattern.compile("[\u4e00-\u9fa5]").matcher(tagContent).matches()) count += 2
                else count += 1
                xAddName += it
                // A chunk is flushed once its count reaches xMaxWidth, so a 2-unit character can
                // push a chunk one unit over.
                if (count == xMaxWidth || count > xMaxWidth) {
                    if (rotation == "90") HPRTPrinterHelper2.printText(yH.toString(), y.toString(), formatFont, rotation, getFontSize(item), xAddName)
                    else HPRTPrinterHelper2.printText(x.toString(), yH.toString(), formatFont, rotation, getFontSize(item), xAddName)
                    // The line step is 4 * getTextHeight, e.g. 48 for size 2.
                    val yValue = xLineTextChar * getTextHeight(item)
                    if (rotation == "90") yH -= yValue
                    else yH += yValue
                    xAddName = ""
                    count = 0
                }
            }

            // The characters left after the last full chunk are sent as the final line.
            if (rotation == "90") {
                HPRTPrinterHelper2.printText(yH.toString(), y.toString(), formatFont, rotation, getFontSize(item), xAddName)
            } else HPRTPrinterHelper2.printText(x.toString(), yH.toString(), formatFont, rotation, getFontSize(item), xAddName)
        } else {
            // Text that fits keeps the original x and y in both rotations.
            HPRTPrinterHelper2.printText(x.toString(), y.toString(), formatFont, rotation, getFontSize(item), title)
        }


    }

    /**居中补点计算*/
    private fun getAlignCenterContent(title: String, item: CustomerLabelBean.ChooseTagItemsListBean, rotation: Int, width: Int, height: Int): String {
        // Prefixes title with (xMaxWidth - length) / 2 spaces, using the same capacity tables as
        // autoLineBreak but counting only the CJK range as 2. Example: capacity 52 and 10 ASCII
        // characters give 21 spaces; text at or over capacity is returned unchanged.
        var result = title
        var xMaxWidth: Int //字符数量 一个中文2个英文1
        if (rotation == 90) {
            val charCount = when (getFontSize(item)) {
                1 -> 95
                2 -> 45
                3 -> 30
                4 -> 25
                5 -> 20
                6 -> 15
                7 -> 12
                else -> 32
            }
            xMaxWidth = (width * 1.toDouble() / 100 * charCount).toInt()
        } else {
            val charCount = when (getFontSize(item)) {
                1 -> 76
                2 -> 38
                3 -> 24
                4 -> 20
                5 -> 16
                6 -> 12
                7 -> 10
                else -> 32
            }
            xMaxWidth = (width * 1.toDouble() / 80 * charCount).toInt()
        }

        var xLength = 0
        for (i in result.indices) {
            val xString = result[i].toString()
            if (Pattern.compile("[\u4e00-\u9fa5]").matcher(xString).matches()) {
                xLength += 2
            }//中文字符匹配，这个不准确，只是大概差不多的规律
            else {
                xLength += 1
            }
        }
        if (xLength < xMaxWidth) {
            var centerLength = (xMaxWidth - xLength) / 2
            var contentSpliting = ""
            // centerLength 0 makes the range 1..0 empty, so no space is added.
            for (i in 1..centerLength) {
                contentSpliting += " "
                if (i == centerLength) break
            }
            result = contentSpliting + result

        }
        return result
    }


    //根据字体大小获取文字高度
    private fun getTextHeight(item: CustomerLabelBean.ChooseTagItemsListBean): Int {
        // Size 2 and any unlisted size keep the default 12.
        var height = 12//默认 高度
        when (getFontSize(item)) {
            1 -> height = 10
            3 -> height = 16
            4 -> height = 20
            5 -> height = 22
            6 -> height = 24
            7 -> height = 26
        }
        return height
    }

    /**
     * 获取字体大小
     */
    private fun getFontSize(item: CustomerLabelBean.ChooseTagItemsListBean?): Int {
        val fontSize: Int
        if (item?.tagStyle?.fontSize != null) {
            // Only these exact pixel strings map to sizes 2 to 7, e.g. "24px" gives 3; "8px", any
            // other string and a missing style give 1.
            when (item.tagStyle.fontSize) {
                "8px" -> fontSize = 1
                "16px" -> fontSize = 2
                "24px" -> fontSize = 3
                "31px" -> fontSize = 4
                "38px" -> fontSize = 5
                "46px" -> fontSize = 6
                "52px" -> fontSize = 7
                else -> fontSize = 1
            }
        } else {
            fontSize = 1
        }

        return fontSize
    }

    private fun checkPrintStatusAndData() : Boolean{
        // Checked first so nothing is sent to a closed port; initData must have been given a
        // non-null label.
        if (!HPRTPrinterHelper2.IsOpened()) {
            toast("请先连接蓝牙")
            return false
        }
        if (selectedCustomerLabelBean == null)  {
            toast("数据不能为空")
            return false
        }
        return true
    }

    fun initData(selectedCustomerLabelBean: CustomerLabelBean?) {
        // Only stores the reference; printLabel reads it when it runs.
        this@HPRTLabelModel2.selectedCustomerLabelBean = selectedCustomerLabelBean

    }

    /**
     * No range check; the value is sent to Print as a string.
     */
    fun setPrintNum(num: Int) {
        printNum = num
    }

    /**标签机连接*/
    fun connectBT(address: String): Boolean {
        addressLabelHPRT2 = address
        Logger.d("HPRT", "连接蓝牙：$address")
        try {
            // A PortOpen result of 0 counts as connected; an exception also leaves status false.
            status = HPRTPrinterHelper2.PortOpen("Bluetooth,$address") == 0
            return status
        } catch (e: Exception) {
            status = false
            Logger.d("e", "连接蓝牙:$e")
        }
        return false
    }

    fun connectBT(): Boolean {
        Logger.d("HPRT", "连接蓝牙：$addressLabelHPRT2")
        try {
            // Reuses the address stored by the last connectBT(address) and leaves status
            // unchanged.
            return HPRTPrinterHelper2.PortOpen("Bluetooth,$addressLabelHPRT2") == 0
        } catch (e: Exception) {

        }
        return false
    }

    fun closeConnect() {
        try {
            // status is cleared only when PortClose returns without throwing.
            HPRTPrinterHelper2.PortClose()
            status = false
        } catch (e: Exception) {
            Logger.d("e", "关闭蓝牙:$e")
        }
    }


}
