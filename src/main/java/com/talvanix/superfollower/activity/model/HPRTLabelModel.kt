/*
 * Builds label print jobs for a Bluetooth label printer through HPRTPrinterHelper, using the
 * CustomerLabelBean stored by initData. printLabel checks the connection and the data, and
 * basicSetPrint then sets the page size and rotation. checkImgPrint downloads the logo images on
 * parallel threads and waits for them; loadDataPrint then adds the QR codes, text and lines and
 * sends Print with printNum copies. The height, width and rotation fields are written by
 * basicSetPrint and read by every element builder, so basicSetPrint must run before any of them.
 * Design coordinates are scaled by quo, and in 90-degree mode the x axis is mirrored against
 * height * maxHeightQuo.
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

import okhttp3.OkHttpClient
import okhttp3.Request

import tspl.HPRTPrinterHelper

/**
 * HPRT蓝牙标签打印机管理
 */
class HPRTLabelModel internal constructor() {

    companion object {
        /**
         * One shared instance, created on first access under a lock, so concurrent first reads get
         * the same object.
         */
        val instance: HPRTLabelModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, HPRTLabelModelCreator)
    }

    /** 所选标签 */
    private var selectedCustomerLabelBean: CustomerLabelBean? = null
    /** 连接打印机状态 */
    var status = false

    /** 打印份数 */
    private var printNum = 1
    /** 像素和标签尺寸的比例 */
    private val quo = 2.0833333333333335
    /** 最大宽度时 像素和高度比例*/
    private val maxHeightQuo = (quo) * (600.0 / 152.4)

    /** 字体 */
    private val formatFont: String = "1"

    /** 条码高 */
    private var height: Int = 100
    /** 条码宽度 */
    private var width: Int  = 55
    /** 文本旋转方向 0：水平，90：右旋转90度*/
    private var rotation = "0"
    // 蓝牙地址
    private var addressLabelHPRT = ""

    // ******************************打印机以下方法通讯************************************************************/

    /** 打印入口 */
    fun printLabel(){
        // When the port is not open or no label is set, a toast is shown and no command reaches
        // the printer.
        if (!checkPrintStatusAndData()){
            return
        }
        // Must run first: it sets rotation, height and width for all later elements and sends CLS,
        // which clears the buffer before anything is drawn.
        basicSetPrint()
        // Images are drawn before the other elements, and loadDataPrint is reached from inside
        // checkImgPrint.
        checkImgPrint()
    }

    /**
     * 加载数据打印
     */
    private fun loadDataPrint(){

        // The !! is covered by the null check in printLabel. Every item whose attribute is not
        // "tagEr" is drawn as text by createContent.
        for (item in selectedCustomerLabelBean!!.chooseTagItemsList){

             //校验是否二维码
            if (item.correspondAttributes == "tagEr") {
                createQRCode(item, rotation)
            }
            else {
                createContent(item, rotation, selectedCustomerLabelBean!!, item.correspondAttributes)
            }

            Logger.d("createLabelContent", "correspondAttributes:${item.correspondAttributes}" +
                    "   tagContent:${item.tagContent}")
        }
        // 线条最后打印
        createLabelLine()
        // Sends the buffered job. printNum is passed as a decimal string, for example 3 becomes
        // "3".
        HPRTPrinterHelper.Print(printNum.toString(), "1")
    }

    /** 校验图片logo信息 */
    private fun checkImgPrint() {

        // With a null item list this returns before loadDataPrint, so nothing is printed and Print
        // is never sent.
        if (selectedCustomerLabelBean!!.chooseTagItemsList == null) {
            return
        }
        val listImg = ArrayList<CustomerLabelBean.ChooseTagItemsListBean>()
        for (item in selectedCustomerLabelBean!!.chooseTagItemsList) {
            if (item.correspondAttributes == "tagLogo") {
                listImg.add(item)
            }
        }
        if (listImg.size == 0) {
            loadDataPrint()
        }
        else {
            // Each logo gets its own thread that downloads it and draws it with printImage.
            val threadList = ArrayList<Thread>()
            for (position in 0 until listImg.size) {
                val thread = Thread(Runnable {
                    requestDownLoadImg(listImg[position].logoSrc, listImg[position], rotation)
                }).apply {
                    start()
                }
                threadList.add(thread)
            }
            // Joining every thread blocks the caller until the slowest download ends, so all
            // images are in the buffer before the text and lines.
            for (i in 0 until listImg.size) {
                threadList[i].join()
            }
            loadDataPrint()
        }
    }

    /**
     * 基础设置定义标签宽高等信息
     */
    private fun basicSetPrint() {

        // tagHeight and tagWidth are converted with toInt. When they are absent, the values from
        // the previous label (or 100 and 55 at start) stay in use, because these fields persist
        // between prints.
        if (selectedCustomerLabelBean?.tagHeight.isNotNull()) {
            height = selectedCustomerLabelBean?.tagHeight!!.toInt()
        }
        if (selectedCustomerLabelBean?.tagWidth.isNotNull()) {
            width = selectedCustomerLabelBean?.tagWidth!!.toInt()
        }

        // For the rotated layout the print area is given as height then width, swapped.
        if (selectedCustomerLabelBean!!.tagDirection) {
            rotation = "90"
            HPRTPrinterHelper.printAreaSize(height.toString(), width.toString())
        }
        else {
            rotation = "0"
            HPRTPrinterHelper.printAreaSize(width.toString(), height.toString())
        }

        // CLS clears the buffer. Reference sets the origin to 0,0, and Gap sets the gap between
        // labels with a zero offset.
        HPRTPrinterHelper.CLS()
        // 图像打印起始坐标的参考点
        HPRTPrinterHelper.Reference("0", "0")
        // 标签间隔距离   偏移0
        HPRTPrinterHelper.Gap("22", "0")
    }

    /**
     * 打印线条, 判断横，竖，并分开处理打印
     */
    private fun createLabelLine(){
        // The rotated layout needs the label height to mirror x positions. The unrotated layout
        // uses design coordinates directly.
        if (rotation == "90") {
            createLabelLineHorizontal(selectedCustomerLabelBean!!, height)
        }
        else {
            createLabelLineVertical(selectedCustomerLabelBean!!)
        }
    }

    /**
     * 横向打印的线条
     * sx横线左起点 sy竖线上起点 ex横线左终点 ey上线下终点(都是针对正常页面)
     */
    private fun createLabelLineHorizontal(labelBean: CustomerLabelBean, height: Int){

        // Without a line list no bars are drawn.
        if (labelBean.lineArray == null) {
            return
        }

        for (item in labelBean.lineArray) {


            Logger.d("lineArray", "lineArray:${item}")

            // 线宽，为空的时候默认设置为1
            if (item.lw == null) {
                // The default is written back into the bean item, so the caller's data is changed.
                item.lw = 1.0
            }
            // 线宽
            var lw: Int = (item.lw * quo).toInt()
            // Missing endpoints count as 0.
            val sx: Double = item.sx ?: 0.0
            val sy: Double = item.sy ?: 0.0
            val ex: Double = item.ex ?: 0.0
            val ey: Double = item.ey ?: 0.0
            // x and y take the smaller end of each axis and are truncated before scaling, which
            // differs from the vertical variant.
            val x = if (sx < ex) {
                sx.toInt()
            } else {
                ex.toInt()
            }
            val y = if (sy < ey) {
                sy.toInt()
            } else {
                ey.toInt()
            }
            // 起始坐标
            val vStartX = (y * quo).toInt()
            // Axes swap for the rotated page: the design y becomes the printer x and the design x
            // becomes the printer y.
            val vStartY = (x * quo).toInt()
            // 横线
            if (sx == ex) {
                // A line with sx == ex runs along the design y axis. Example: height 40 gives
                // about 328.08 for height * maxHeightQuo. With sy=10, ey=30 and lw=1 (scaled to
                // 2), vStartX is 20 and vHeight is 41, so the start is 328.08-20-41-2, truncated
                // to 265.
                val vHeight = (Math.abs(ey - sy) * quo).toInt()
                var vStartXLine = ((height * maxHeightQuo) - vStartX - vHeight - lw).toInt()
                Logger.d("lineArray", "起始点:x:$vStartXLine  y:${vStartY}")
                HPRTPrinterHelper.Bar(vStartXLine.toString(), vStartY.toString(), vHeight.toString(), lw.toString())
                Logger.d("lineArray", "横线$vHeight")
            }
            // 竖线
            else if (item.sy == item.ey) {
                val vHeight = (Math.abs(ex - sx) * quo).toInt()
                // Mirrored like the branch above, but only the line width is subtracted. The bar
                // is lw wide and vHeight tall.
                var vStartXLine = ((height * maxHeightQuo) - vStartX - lw).toInt()
                Logger.d("lineArray", "起始点:x:$vStartXLine  y:${vStartY}")
                HPRTPrinterHelper.Bar(vStartXLine.toString(), vStartY.toString(), lw.toString(), vHeight.toString())
                Logger.d("lineArray", "竖线$vHeight")
            }
        }
    }


    /**
     * 竖向打印的线条
     * sx横线左起点 sy竖线上起点 ex横线左终点 ey上线下终点
     */
    private fun createLabelLineVertical(labelBean: CustomerLabelBean){

        // Without a line list no bars are drawn.
        if (labelBean.lineArray == null) {
            return
        }

        for (item in labelBean.lineArray) {

            Logger.d("lineArray", "lineArray:${item}")

            // 线宽，为空的时候默认设置为1
            if (item.lw == null) {
                // The default is written back into the bean item, as in the rotated variant.
                item.lw = 1.0
            }
            // 线宽
            val lw: Int = (item.lw * quo).toInt()
            // Here values are scaled before truncation. Example: sx=5 and ex=45 become about 10.42
            // and 93.75.
            val sx: Double = if (item.sx == null) 0.0 else item.sx * quo
            val sy: Double = if (item.sy == null) 0.0 else item.sy * quo
            val ex: Double = if (item.ex == null) 0.0 else item.ex * quo
            val ey: Double = if (item.ey == null) 0.0 else item.ey * quo
            val sxInt: Int
            val syInt: Int
            // Takes the smaller end on each axis, so reversed endpoints give the same bar.
            if (sx < ex) {
                sxInt = sx.toInt()
            } else {
                sxInt = ex.toInt()
            }
            if (sy < ey) {
                syInt = sy.toInt()
            } else {
                syInt = ey.toInt()
            }
            // 横线
            if (sx == ex) {
                val vHeight = Math.abs(ey - sy).toInt()
                // Vertical design line: the bar is lw wide and |ey-sy| tall.
                HPRTPrinterHelper.Bar(sxInt.toString(), syInt.toString(), lw.toString(), vHeight.toString())
            }
            // 竖线
            else if (item.sy == item.ey) {
                val vWidth = Math.abs(ex - sx).toInt()
                // Horizontal design line: with the example above, the width is 83 and the x is 10.
                HPRTPrinterHelper.Bar(sxInt.toString(), syInt.toString(), vWidth.toString(), lw.toString())
            }
        }
    }

    /**
     * 打印二维码
     */
    private fun createQRCode(item: CustomerLabelBean.ChooseTagItemsListBean, rotation: String) {

        // A missing style width gives 0, which also sets the smallest QR size.
        val width = if (item.tagStyle?.width.isNotNull()) {
            item.tagStyle!!.width!!.toInt()
        } else {
            0
        }
        val vStartXOren: Int
        val vStartYOren: Int
        // 设置起始坐标
        if (rotation == "90") {
            // Rotated: the x is mirrored from the page end, minus the top offset and the scaled QR
            // width, so the code sits at the design position after rotation.
            vStartXOren =
                    ((height * maxHeightQuo) - (item.tagStyle!!.topNumber * quo) - (width * quo)).toInt()
            vStartYOren = (item.tagStyle!!.leftNumber * quo).toInt()
        }
        else {
            vStartXOren = (item.tagStyle!!.leftNumber * quo).toInt()
            vStartYOren = (item.tagStyle!!.topNumber * quo).toInt()
        }
        // 二维码size定义
        var size = "3"
        // Width buckets: 0..60 gives "3", 61..85 gives "4" and 86..999 gives "5". Values outside
        // these ranges keep "3". Example: width 70 gives "4".
        when(width){
            in 0..60 -> {
                size = "3"
            }
            in 61..85 -> {
                size = "4"
            }
            in 86..999 -> {
                size = "5"
            }
        }

        Logger.d("test", "二维码内容：" + item.tagContent + "大小：" + size)
        // tagContent is encoded as is. The size string sets the module size.
        HPRTPrinterHelper.printQRcode(vStartXOren.toString(), vStartYOren.toString(), "L", size, "A", "0", item.tagContent)
    }

    /**
     * 下载logo图片并打印
     */
    private fun requestDownLoadImg(logoSrc: String, item: CustomerLabelBean.ChooseTagItemsListBean, rotation: String) {

        Logger.d("requestDownLoadImg", "下载图片logoSrc：$logoSrc")

        // Runs on a worker thread started by checkImgPrint, so the blocking execute call is
        // allowed here.
        try {
            // The URL is KeyInterface.qiniuyun followed directly by logoSrc. A new client is
            // created for each download.
            val response = OkHttpClient().newCall(
                    Request.Builder().url("${KeyInterface.qiniuyun}$logoSrc").build()).execute()
            // A null body makes !! throw, which the catch below reports.
            val inputStream = response.body()!!.byteStream()
            val bitmapBack: Bitmap? = BitmapFactory.decodeStream(inputStream)
            // Closed only after decoding, because the stream reads from the open response.
            response.close()
            // If decoding fails or the style size is "0", the image is skipped without any
            // message. A null tagStyle throws and reaches the catch.
            if (bitmapBack != null && bitmapBack.width > 0 && bitmapBack.height > 0
                && item.tagStyle!!.width != "0" && item.tagStyle!!.height != "0"
            ) {
                // 缩放图片
                var scaledBitmap = changeBitmapSize(bitmapBack, item.tagStyle!!)

                // Rotation happens after scaling, so from here on scaledBitmap.width equals the
                // scaled height.
                if (rotation == "90") {
                    scaledBitmap = rotateBitmap(scaledBitmap)
                }
                val vStartXOren: Int
                val vStartYOren: Int
                // 设置起始坐标，旋转90度时要用高来减。
                if (rotation == "90") {
                    // Subtracts the rotated bitmap width, so the image ends at the mirrored top
                    // offset.
                    vStartXOren =
                        ((height * maxHeightQuo) - (item.tagStyle!!.topNumber * quo) - scaledBitmap.width).toInt()
                    vStartYOren = (item.tagStyle!!.leftNumber * quo).toInt()
                }
                else {
                    vStartXOren = (item.tagStyle!!.leftNumber * quo).toInt()
                    vStartYOren = (item.tagStyle!!.topNumber * quo).toInt()
                }

                //打印位图
                HPRTPrinterHelper.printImage(vStartXOren.toString(), vStartYOren.toString(), scaledBitmap, true);

                Logger.d("requestDownLoadImg", "下载图片成功：x:${vStartXOren} y:${vStartYOren}")
            }
        } catch (e: Exception) {
            // Any failure, including a bad URL, a network error or a non-numeric style size, ends
            // here. The toast is posted to the main looper because this code runs on a worker
            // thread.
            e.printStackTrace()
            Logger.d("requestDownLoadImg", "下载图片失败")
            Handler(Looper.getMainLooper()).post { "下载图片失败".toast() }
        }
    }

    /**
     * 固定角度的旋转(90度)
     */
    private fun rotateBitmap(b: Bitmap): Bitmap {
        // A positive angle turns the image clockwise, and the result has width and height swapped.
        val matrix = Matrix()
        matrix.postRotate(90f)
        val bmp =
            Bitmap.createBitmap(b, 0, 0, b.width, b.height, matrix, true)
            val bmp2 = bmp
        return bmp2
    }


    /**
     * 按标签样式的宽高缩放图片
     */
    private fun changeBitmapSize(bitmap: Bitmap, tagStyle: CustomerLabelBean.ChooseTagItemsListBean.TagStyleBean): Bitmap {

        val width = bitmap.width
        val height = bitmap.height
        Logger.e("width", "width:${width}")
        Logger.e("height", "height:${height}")

        val xBili: Float
        val yBili: Float

        // 根据比例换算成像素
        val setW = tagStyle.width.toDouble() * quo
        val setH = tagStyle.height.toDouble() * quo

        // Both branches compute the same factors. xBili holds the vertical factor and yBili the
        // horizontal factor, which is why setScale takes yBili first. Example: a 200x100 bitmap
        // with style 48x24 gives targets of 100x50, so both factors are 0.5.
        if (height > setH && width > setW) { // 宽高都大于目标值
            xBili = setH.toFloat() / height.toFloat()
            yBili = setW.toFloat() / width.toFloat()
        }
        else { // 按目标宽高计算比例
            xBili = setH.toFloat() / height.toFloat()
            yBili = setW.toFloat() / width.toFloat()
        }

        val matrix = Matrix()
        matrix.setScale(yBili, xBili)
        val bmp2 = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
        return bmp2
    }


    /**
     * 创建文本内容
     */
    private fun createContent(item: CustomerLabelBean.ChooseTagItemsListBean, rotation: String, labelBean: CustomerLabelBean, correspondAttributes: String) {

        // 设置字体大小
        val multiplication = getFontSize(item)

        // 设置起始坐标
        var vStartXOren = 0
        var vStartYOren = 0
        // Rotated: x is mirrored from the page end, minus the top offset and the font index
        // itself.
        if (rotation == "90") {
            vStartXOren = ((height * maxHeightQuo)
                    - (item.tagStyle!!.topNumber * quo) - getFontSize(item)).toInt()
            // 居中
            vStartYOren = (item.tagStyle!!.leftNumber * quo).toInt()
            // For centred text the cross-axis start is 0, because centring comes from the leading
            // spaces added by getAlignCenterContent.
            if (item.tagStyle!!.align == "center") {
                vStartYOren = 0
            }
        }
        else {
            vStartXOren = (item.tagStyle!!.leftNumber * quo).toInt()
            vStartYOren = (item.tagStyle!!.topNumber * quo).toInt()
            if (item.tagStyle!!.align == "center") {
                vStartXOren = 0
            }
        }
        Logger.d("CustomerLabelModel", "位置 height:${height}")
        Logger.d("CustomerLabelModel", "位置 x:${vStartXOren}")
        Logger.d("CustomerLabelModel", "位置 y:${vStartYOren}")

        // 字体信息
        var chinese = ""
        var separator = ""
        var content = ""
        var suffix = ""

        // The label language picks the prefix text. Any other value, or a missing translation,
        // leaves the prefix empty.
        when (labelBean.tagLang) {
            "中文" -> {
                if (item.chinese.isNotNull()) {
                    chinese = item.chinese
                }
            }
            "英文" -> {
                if (item.english.isNotNull()) {
                    chinese = item.english
                }
            }
            "自定义" -> {
                if (item.customize.isNotNull()) {
                    chinese = item.customize
                }
            }
        }

        // Custom items print their example text with no separator. Other items use the separator
        // and tagContent.
        if (correspondAttributes == "tagCustomize") {
            content = item.example
        } else {
            if (item.tagSeparator != null) {
                separator = item.tagSeparator
            }
            if (item.tagContent.isNotNull()) {
                content = item.tagContent
            }
        }
        if (item.suffix.isNotNull()) {
            suffix = item.suffix
            // Only the two exact ² unit forms are replaced, with plain letters. Other suffixes
            // pass through unchanged.
            if (suffix == "g/m²") {
                suffix = "gsm"
            }
            if (suffix == "G/M²") {
                suffix = "GSM"
            }
        }

        // Example: prefix "重量", separator ":", content "200" and suffix "gsm" give "重量:200gsm".
        var vContent = "$chinese$separator$content$suffix" //输出内容

        // 居中重新计算content字符串，加空格
        if (item.tagStyle!!.align == "center") {
            // Passes the label's width and height fields, not the item's own size.
            vContent = getAlignCenterContent(vContent, item, rotation.toInt(), width, height)
        }

        // Only the exact value "bold" turns bold on. Because Bold is sent before each text item,
        // an earlier item's setting does not carry over.
        val bold = if (item.tagStyle!!.fontWeight == "bold") 1 else 0

        // 粗体 默认0, 1粗体
        HPRTPrinterHelper.Bold(bold)
        Logger.d(
            "HPRT", "文本   " + "x:${vStartXOren} y:${vStartYOren}  " + "bold：${bold}" + "    formatFont:${formatFont}" +
                    " rotation:${rotation} multiplication:${multiplication} content:${vContent}")
        // Printing happens in autoLineBreak, which may split the text into several lines.
        autoLineBreak(vContent, item, rotation, width, height, vStartXOren, vStartYOren)
    }

    /**
     * 自动换行，单个固常量字符宽度,再根据比例计算1行打印大小
     */
    private fun autoLineBreak(content: String, item: CustomerLabelBean.ChooseTagItemsListBean, rotation: String, tagWidth: Int, tagHeight: Int, startX: Int, startY: Int) {
        // 字符长度
        var countLen: Int = 0
        // 1行最大字符数量
        var maxSize = 20

        // 字体大小
        val multiplication = getFontSize(item)

        // The line limit grows in proportion to the label width, with a smaller per-font limit for
        // larger fonts.
        val maxSizeCount: Int
        // 横向逆时针右转90度
        if (rotation == "90") {
            // Rotated example: width 60 with font 3 gives 60/100*30 = 18 units per line.
            when (multiplication) {
                1 -> maxSize = 95
                2 -> maxSize = 45
                3 -> maxSize = 30
                4 -> maxSize = 25
                5 -> maxSize = 20
                6 -> maxSize = 15
                7 -> maxSize = 12
                else -> maxSize = 32
            }
            // 条码宽
            maxSizeCount = (tagWidth * 1.0 / 100 * maxSize).toInt()
        }
        else {
            // Unrotated example: width 60 with font 3 gives 60/80*24 = 18 units per line.
            when (multiplication) {
                1 -> maxSize = 76
                2 -> maxSize = 38
                3 -> maxSize = 24
                4 -> maxSize = 20
                5 -> maxSize = 16
                6 -> maxSize = 12
                7 -> maxSize = 10
                else -> maxSize = 32
            }
            maxSizeCount = (tagWidth * 1.0 / 80 * maxSize).toInt()
        }

        // 计算字符长度
        for (i in 0 until content.length) {
            var textString = Character.toString(content[i]) // 将单个字符转换成字符串
            val pattern = Pattern.compile("[\u4e00-\u9fa5]")
            val matcher = pattern.matcher(textString)

            // Example: "重量:200" counts 2+2+1+3 = 8.
            if (matcher.matches()) {  // 中文制表符等符号 长度2
                countLen += 2
            }
            else if(textString == "，"){
                countLen += 2
            }
            else if(textString == "、"){
                countLen += 2
            }
            else if(textString == "。"){
                countLen += 2
            }
            else if(textString == "："){
                countLen += 2
            }
            else if(textString == "“"){
                countLen += 2
            }
            else if(textString == "”"){
                countLen += 2
            }
            else if(textString == ","){ // 英文,
                countLen += 1
            }
            else if(textString == "."){ // 英文.
                countLen += 1
            }
            else if(textString == ":"){ // 英文：
                countLen += 1
            }
            else if(textString == "`"){ // 英文`
                countLen += 1
            }
            else {  // 其他字符 长度1
                countLen += 1
            }
        }

        // 超过1行最大长度时手动换行拼接
        if (countLen > maxSizeCount) {
            val array: CharArray = content.toCharArray()
            var contentL = ""

            // 当前行的起始坐标
            var lineStart: Int
            // The rotated layout recomputes the first line's x from the mirrored top offset and
            // the text height, so startX is not used there.
            if (rotation == "90") {
                val vTextHeight = getTextHeight(item = item)
                lineStart = ((height * maxHeightQuo) - (item.tagStyle!!.topNumber * quo) - vTextHeight).toInt()
            }
            else {
                lineStart = startY
            }

            // 1行绘制字符， 英文数字等1个，中文2个, 达到maxSizeCount时候换行
            var lineCount = 0
            for (ch in array) {
                val chChar = ch.toString()
                // In this loop only ideographs count 2. The full-width marks counted 2 above count
                // 1 here.
                val pattern = Pattern.compile("[\u4e00-\u9fa5]")
                val matcher = pattern.matcher(chChar)
                if (matcher.matches()) { // 中文
                    lineCount += 2
                }
                else {  // 英文
                    lineCount += 1
                }

                contentL += ch

                // A 2-unit character can take a line one unit past the limit before it is flushed.
                if (lineCount == maxSizeCount || lineCount > maxSizeCount) { // 换行
                    if (rotation == "90") {
                        HPRTPrinterHelper.printText(lineStart.toString(), startY.toString(), formatFont, rotation, getFontSize(item), contentL)
                    }
                    else {
                        HPRTPrinterHelper.printText(startX.toString(), lineStart.toString(), formatFont, rotation, getFontSize(item), contentL)
                    }
                    // 下一行的起始坐标
                    val lineHeight = getTextHeight(item = item) * 4
                    if (rotation == "90") {
                        // Rotated lines move toward lower x, and unrotated lines move toward
                        // higher y.
                        lineStart -= lineHeight
                    }
                    else {
                        lineStart += lineHeight
                    }
                    contentL = ""
                    lineCount = 0 // 清零
                }
            }

            // 打印剩下的内容
            if (rotation == "90") {
                // Prints the characters left after the last full line.
                HPRTPrinterHelper.printText(lineStart.toString(), startY.toString(), formatFont, rotation, getFontSize(item), contentL)
            }
            else {
                HPRTPrinterHelper.printText(startX.toString(), lineStart.toString(), formatFont, rotation, getFontSize(item), contentL)
            }
        }
        else { // 正常
            // Fits on one line, so it is printed at the given start.
            HPRTPrinterHelper.printText(startX.toString(), startY.toString(), formatFont, rotation, getFontSize(item), content)
        }
    }

    /**
     * 内容居中时在前面补空格，只做水平居中
     */
    private fun getAlignCenterContent(content: String, item: CustomerLabelBean.ChooseTagItemsListBean, rotation: Int, width: Int, height: Int): String{

        // 字符长度
        var countLen: Int = 0
        // 1行最大字符数量
        var maxSize = 20

        // 字体大小
        val multiplication = getFontSize(item)

        // 横向逆时针右转90度
        if (rotation == 90) {
            when (multiplication) {
                1 -> maxSize = 95
                2 -> maxSize = 45
                3 -> maxSize = 30
                4 -> maxSize = 25
                5 -> maxSize = 20
                6 -> maxSize = 15
                7 -> maxSize = 12
                else -> maxSize = 32
            }
            // Uses the same limits as autoLineBreak, but here only ideographs count 2.
            val maxSizeCount = (width * 1.0 / 100 * maxSize).toInt()
            // 计算字符长度
            for (i in 0 until content.length) {
                var textString = Character.toString(content[i]) // 将单个字符转换成字符串
                val pattern = Pattern.compile("[\u4e00-\u9fa5]")
                val matcher = pattern.matcher(textString)

                if (matcher.matches()) {  // 中文 长度2
                    countLen += 2
                }
                else { // 英文
                    countLen += 1
                }
            }

            // 字符长度小于条码长，居中添加空格
            if (countLen < maxSizeCount) {
                var lenBlank = ""
                // Pads with half the spare width. Example: limit 18 and count 8 give 5 spaces. A
                // spare width of 1 gives an empty range and no padding.
                for (index in 1..(maxSizeCount - countLen) / 2) {
                    lenBlank += " "
                }
                return lenBlank + content // 模拟居中的空格，
            }
        }
        else {
            when (multiplication) {
                1 -> maxSize = 76
                2 -> maxSize = 38
                3 -> maxSize = 24
                4 -> maxSize = 20
                5 -> maxSize = 16
                6 -> maxSize = 12
                7 -> maxSize = 10
                else -> maxSize = 32
            }
            val maxSizeCount = (width * 1.0 / 80 * maxSize).toInt()

            // 计算字符长度
            for (i in 0 until content.length) {
                var textString = Character.toString(content[i]) // 将单个字符转换成字符串
                val pattern = Pattern.compile("[\u4e00-\u9fa5]")
                val matcher = pattern.matcher(textString)

                if (matcher.matches()) {  // 中文 长度2
                    countLen += 2
                }
                else { // 英文
                    countLen += 1
                }
            }

            // 字符长度小于条码长，居中添加空格
            if (countLen < maxSizeCount) {
                var lenBlank = ""
                // Same padding rule as the rotated branch.
                for (index in 1..(maxSizeCount - countLen) / 2) {
                    lenBlank += " "
                }
                return lenBlank + content // 模拟居中的空格，
            }
        }
        // Text that fills or exceeds the line limit is returned unchanged.
        return content
    }

    /**
     * 文字行高(像素)
     */
    private fun getTextHeight(item: CustomerLabelBean.ChooseTagItemsListBean): Int{
        val multiplication = getFontSize(item)
        // 12 is also the value for font index 2, which has no branch of its own.
        var h = 12
        when (multiplication){  // 文字的宽高
            1 -> h = 10
            3 -> h = 16
            4 -> h = 20
            5 -> h = 22
            6 -> h = 24
            7 -> h = 26
        }
        return h
    }

    /**
     * Maps exact style strings to indexes 1 to 7. A null item, a null style or any other string
     * gives 1.
     */
    private fun getFontSize(item: CustomerLabelBean.ChooseTagItemsListBean?):Int{
        var fontSize = 1
        when(item?.tagStyle?.fontSize){
            "8px"->{
                fontSize = 1
            }
            "16px"->{
                fontSize = 2
            }
            "24px"->{
                fontSize = 3
            }
            "31px"->{
                fontSize = 4
            }
            "38px"->{
                fontSize = 5
            }
            "46px"->{
                fontSize = 6
            }
            "52px"->{
                fontSize = 7
            }

        }
        return fontSize
    }

    /**
     * 检查数据和连接打印机
     */
    private fun checkPrintStatusAndData():Boolean{
        // 返回true表示已经连接，
        if(!HPRTPrinterHelper.IsOpened()){
                "请先连接蓝牙".toast()
                // IsOpened reports whether the printer port is open.
                return false
        }
        // A null label set through initData stops printing here.
        if (selectedCustomerLabelBean == null){
            "数据不能为空".toast()
            return false
        }
        return true
    }


    // ******************************打印机以下方法页面定义通讯************************************************************/

    /**
     * 设置要打印的标签数据
     */
    fun initData(bean: CustomerLabelBean?) {
        // Keeps the reference, so later changes to the bean affect the next print. A null bean is
        // accepted.
        selectedCustomerLabelBean = bean
    }

    fun setPrintNum(num: Int) {
        // The value is not checked here and goes to Print as a string.
        printNum = num
    }

    /**
     * 根据address 连接蓝牙
     */
    fun connectBT(address: String): Boolean{
        // The address is cached even when opening fails, so the no-argument connectBT retries it.
        addressLabelHPRT = address
        Logger.d("HPRT", "连接蓝牙：" + address)
        var result = false
        try {
            // A return code of 0 counts as connected. If PortOpen throws, status keeps its
            // previous value and the method returns false.
            status = (HPRTPrinterHelper.PortOpen("Bluetooth,$address") == 0)
            result = status
        } catch (e: Exception) {
        }
        return result
    }

    /**
     * 使用缓存的蓝牙地址连接
     */
    fun connectBT(): Boolean{
        // Reuses the cached address but does not update status.
        Logger.d("HPRT", "连接蓝牙：" + addressLabelHPRT)
        return try {
            (HPRTPrinterHelper.PortOpen("Bluetooth," + addressLabelHPRT) == 0)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 关闭连接
     */
    fun closeConnect() {
        try {
            // status is cleared only when PortClose returns without throwing.
            HPRTPrinterHelper.PortClose()
            status = false
        } catch (e: Exception) {
            Logger.d("e", "关闭蓝牙:" + e)
        }
    }
}
