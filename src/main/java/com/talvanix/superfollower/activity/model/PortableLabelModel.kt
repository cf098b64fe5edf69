/*
 * Builds the byte chunks for two printouts, a dispatch-order ticket and a customer label, and
 * hands them to the printer binder `binderTicket`. `printTaskContent` and `printLabel` each pass a
 * `ProcessData` object and a logging `UiExecute` to `writeDataByYouself`. The bytes are built
 * later, when `processDataBeforeSend` is called. Each build fills an ordered list of byte arrays:
 * text from a `PrinterWriter58mm`, QR codes drawn through the shared `PrintPic` instance, and for
 * labels a downloaded logo. Text is always flushed into the list before the images that follow it,
 * so the order of the list is the order on paper.
 */
package com.talvanix.superfollower.activity.model

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix

import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.CustomerLabelBean
import com.talvanix.superfollower.bean.DeliverGoodsDetailBean
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.greendao.User3
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.binderTicket
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.ShipMethodEnum
import com.talvanix.superfollower.utils.StringUtil
import com.talvanix.superfollower.utils.ZXingUtils
import com.talvanix.superfollower.utils.printutils.PrintPic
import com.talvanix.superfollower.utils.printutils.PrinterUtils
import com.talvanix.superfollower.utils.printutils.PrinterWriter
import com.talvanix.superfollower.utils.printutils.PrinterWriter58mm

import net.posprinter.posprinterface.ProcessData
import net.posprinter.posprinterface.UiExecute

import okhttp3.OkHttpClient
import okhttp3.Request

import java.io.IOException

class PortableLabelModel(context: Context) {
    private var context: Context
    /**
     * Style sizes are multiplied by this factor to get pixels. It is about 2.083, so a style
     * height of 48 becomes 100 pixels.
     */
    private val quo: Double = 300 / 72.0 * 0.5//分辨率转换系数

    /**
     * Indexed with `paymentMethod` minus one, so "1" selects 到付 and "4" selects 其他.
     */
    private var PayTypeList = mutableListOf("到付", "现付", "欠款", "其他")

    init {
        this.context = context
    }

    /**
     * Keeps the dispatch bean and builds its bytes only when the binder asks for them. It is an
     * inner class so it can call the outer class's private builder.
     */
    inner class TaskPrintProcessData(bean: DeliverGoodsDetailBean.ResultBean) : ProcessData {
        private var bean: DeliverGoodsDetailBean.ResultBean? = null

        init {
            this.bean = bean
        }

        /**
         * A null bean yields an empty list, so nothing is sent.
         */
        override fun processDataBeforeSend(): List<ByteArray> {
            val list: MutableList<ByteArray> = ArrayList()
            if (bean != null) {
                list.addAll(createTaskTicketContent(bean!!))
            }
            return list
        }
    }

    /**
     * Both print paths share this callback, and it only logs the outcome.
     */
    class LabelPrintExecute : UiExecute {
        override fun onsucess() {
            Logger.d("Xprinter", "onsucess")
        }

        override fun onfailed() {
            Logger.d("Xprinter", "onfailed")
        }
    }

    /**
     * 调度单标签
     */
    fun printTaskContent(bean: DeliverGoodsDetailBean.ResultBean) {
        // When no printer binder exists, the method returns silently, so nothing is queued and no
        // callback fires.
        val myBinder = binderTicket ?: return
        myBinder.writeDataByYouself(LabelPrintExecute(), TaskPrintProcessData(bean))
    }

    /**
     * 创建 调度单 小票内容
     * 小票由多个部分组成，每部分由一次print返回的byte[]数组组成
     */
    private fun createTaskTicketContent(taskBean: DeliverGoodsDetailBean.ResultBean): ArrayList<ByteArray> {
        val list: ArrayList<ByteArray> = ArrayList<ByteArray>()
        // One writer is reused for the whole ticket. Each `dataAndReset` or `dataAndClose` call
        // takes what has been written so far as one chunk of the list.
        val pw = PrinterWriter58mm(255, 58)
        pw.setAlignCenter()
        // The centre-alignment setting goes out as the first chunk, before any text.
        list.add(pw.dataAndReset)
        pw.printLineFeed()
        // The header line is the company abbreviation of the user stored in the local database,
        // not a value from the order.
        val userBean: User3 = UserDbService.getInstance(MyApplication.myApplicationContext).user
        pw.setAlignCenter()
        pw.setFontSize(1)
        pw.print(userBean.companyAbbreviation)
        pw.printLineFeed()

        pw.setFontSize(1)
        pw.print(taskBean.contractNo)
        pw.printLineFeed()
        val shippingSpotDelivery = taskBean.shippingSpotDelivery
        //订单类型
        if (taskBean.orderType == "4") {
            if (shippingSpotDelivery?.shippingType.isNotNull()) {
                val shippingMethod =
                    if (taskBean.shippingType == "2") "调度" else if (taskBean.shippingProductType == "1") "大货" else "寄样"

                pw.setAlignCenter()
                pw.setFontSize(0)
                pw.setEmphasizedOn()
                pw.print(shippingMethod)
                pw.setEmphasizedOff()
                pw.printLineFeed()
                pw.printLineFeed()
            }
        }
        //遍历列表
        shippingSpotDelivery.deliveryList.forEach { bean ->
            var line1 = "产品："
            // The slash is added only when both number and name exist. For example, "A12" and "棉布"
            // give "产品：A12/棉布". With neither, only the label is printed.
            if (bean.productNo.isNotNull()) {
                line1 = "产品：${bean.productNo}"
            }
            if (bean.productName.isNotNull()) {
                line1 += if (bean.productNo.isNotNull()) "/" else ""
                line1 += bean.productName
            }
            pw.setAlignLeft()
            pw.setFontSize(0)
            pw.print(line1)
            pw.printLineFeed()

            // Codes that match no branch add nothing, so this line can be empty but is still
            // printed with its feed. For example, materialType "3", level "1" and kind "2" give
            // "成品  一等品  针织".
            var line10 = ""
            when (bean.materialType) {//1：坯布规格 2：半成品规格 3：成品规格
                "1" -> line10 += "坯布"
                "2" -> line10 += "半成品"
                "3" -> line10 += "成品"
            }
            when {
                bean.level == "1" -> line10 += "  一等品"
                bean.level == "2" -> line10 += "  二等品"
                bean.level == "3" -> line10 += "  次品"
            }
            when {
                bean.kind == "1" -> line10 += "  梭织"
                bean.kind == "2" -> line10 += "  针织"
            }
            when {
                bean.clothKind == "1" -> line10 += "  净色"
                bean.clothKind == "2" -> line10 += "  印花"
            }
            pw.setFontSize(0)
            pw.print(line10)
            pw.printLineFeed()

            // The colour line depends on materialType. For finished goods a printNo replaces the
            // colorNo text. For example, colorNo "A1", printNo "P9" and backgroundColor "白" give
            // "底色/花号：白/P9".
            var line11 = ""
            when (bean.materialType) {
                "1" -> {//坯布
                    if (bean.materialType == "1") {
                        if (bean.grayColor.isNotNull()) {//灰色
                            if (bean.grayNo.isNotNull()) {//色号
                                // This runs only when grayColor is present. A grayNo prints as a
                                // number; otherwise the text comes from a string resource.
                                line11 = "麻灰/色号：" + bean.grayNo
                            } else {
                                if (context != null) {
                                    line11 = context.resources.getString(R.string.grayColor1)
                                }
                            }
                        }
                    }
                }
                "2" -> {//半成品
                    if (bean.materialType == "2") {
                        if (bean.backgroundColor.isNotNull()) {//底色
                            // The softening state is appended to the colour with no separator.
                            // addSoft "1" gives 加软, any other non-null value gives 未加软, and null
                            // adds nothing.
                            var state = ""
                            if (bean.addSoft.isNotNull()) {
                                state = if (bean.addSoft == "1") {
                                    "加软"
                                } else {
                                    "未加软"
                                }
                            }
                            line11 = "颜色：" + bean.backgroundColor + state
                        }
                    }
                }
                "3" -> {//成品
                    if (bean.materialType == "3") {
                        if (bean.colorNo.isNotNull()) {//色号
                            line11 = "色号：" + bean.colorNo
                        }
                        if (bean.printNo.isNotNull()) {
                            line11 =
                                if (bean.backgroundColor.isNotNull()) {
                                    "底色/花号：" + bean.backgroundColor + "/" + bean.printNo
                                } else {
                                    "花号：" + bean.printNo
                                }
                        }
                    }
                }
            }

            pw.setFontSize(0)
            pw.print(line11)
            pw.printLineFeed()
            // Each part is added only when its value is present, and a missing unit becomes empty.
            // For example, kgMeter "20", unit "kg" and volume "3" give "数量：20kg  匹数：3  ".
            var line15 = ""
            if (bean.kgMeter.isNotNull()) {
                val unit = if (bean.unit.isNotNull()) bean.unit else ""
                line15 = "数量：" + bean.kgMeter + unit + "  "
            }
            if (bean.volume.isNotNull()) {
                line15 += "匹数：" + bean.volume + "  "
            }
            if (bean.vatNumber.isNotNull()) {
                line15 += "缸数：" + bean.vatNumber
            }

            pw.setFontSize(0)
            pw.print(line15)
            pw.printLineFeed()

            pw.setFontSize(0)
            pw.printLine()
            pw.printLineFeed()
        }


        if (taskBean.salesmanNames.isNotNull()) {//业务员
            pw.setFontSize(0)
            pw.print("业务员：" + taskBean.salesmanNames)
            pw.printLineFeed()
        }
        if (taskBean.allFollowerNames.isNotNull()) {
            pw.setFontSize(0)
            pw.print("跟进：" + taskBean.allFollowerNames)
            pw.printLineFeed()
        }
        // A blank line follows the shipping time to set it apart from the customer block.
        if (taskBean.shippingTime.isNotNull()) {
            pw.print("发货时间：" + taskBean.shippingTime)
            pw.printLineFeed()
            pw.printLineFeed()
        }
        if (shippingSpotDelivery?.customerCompanyName.isNotNull()) {//公司抬头
            pw.setFontSize(0)
            pw.print("公司抬头：" + shippingSpotDelivery?.customerCompanyName)
            pw.printLineFeed()
        }
        if (shippingSpotDelivery?.customerName.isNotNull()) {
            pw.print("客户名称：" + shippingSpotDelivery?.customerName)
            pw.printLineFeed()
        }


        //客户地址
        var address: String? = ""
        // Province, city, area and detail address are joined with no separators. The first three
        // are only checked for null, while the detail must also be non-empty. The line prints only
        // if the joined result is non-empty.
        if (shippingSpotDelivery?.customerProvince != null) address =
            address?.plus(shippingSpotDelivery?.customerProvince!!)
        if (shippingSpotDelivery?.customerCity != null) address =
            address?.plus(shippingSpotDelivery?.customerCity!!)
        if (shippingSpotDelivery?.customerArea != null) address =
            address?.plus(shippingSpotDelivery?.customerArea!!)
        if (shippingSpotDelivery?.customerAddress != null && shippingSpotDelivery?.customerAddress != "") address =
            address?.plus(shippingSpotDelivery?.customerAddress!!)
        if (address != "") {
            pw.print("客户地址：" + address)
            pw.printLineFeed()
        }
        if (shippingSpotDelivery?.customerPhone != null && shippingSpotDelivery?.customerPhone != "") {
            pw.print("客户联系方式：" + shippingSpotDelivery?.customerPhone)
            pw.printLineFeed()
        }

        pw.setFontSize(0)
        pw.printLine()
        pw.printLineFeed()


        //发货方式
        if (shippingSpotDelivery?.shipMethod.isNotNull()) {//发货方式
            // Printed only when the value is numeric and above zero. The name comes from
            // `ShipMethodEnum.index(position)`.
            if (StringUtil.isNumber(shippingSpotDelivery?.shipMethod)) {
                val position: Int = Integer.parseInt(shippingSpotDelivery?.shipMethod)
                if (position > 0) {
                    pw.setFontSize(0)
                    pw.print("发货方式：" + ShipMethodEnum.index(position).getName())
                    pw.printLineFeed()
                }
            }
        }
        //付款方式
        if (shippingSpotDelivery?.paymentMethod.isNotNull()) {
            if (StringUtil.isNumber(shippingSpotDelivery?.paymentMethod)) {
                // For example, paymentMethod "2" selects `PayTypeList[1]`, which is 现付. Zero or
                // negative values print nothing.
                val pay: Int = Integer.parseInt(shippingSpotDelivery?.paymentMethod)
                if (pay > 0) {
                    pw.print("付款方式：" + PayTypeList[pay - 1])
                    pw.printLineFeed()
                }
            }
        }
        pw.setFontSize(0)
        pw.printLine()
        pw.printLineFeed()


        pw.printLineFeed()
        // All text goes into one chunk here, so it prints above the QR code that follows.
        list.add(pw.dataAndClose)


        //生成二维码
        var bitmap: Bitmap? = null
        // The QR payload is a single-quoted, JSON-like string holding type 1, the order id and a
        // fixed orderType 4. It is rendered as a 300×300 image.
        var myInfo =
            "{'type':" + 1 + ",'orderId':'" + taskBean.id + "','orderType':'" + 4 + "'}"
        bitmap = ZXingUtils.createQRImage(myInfo, 300, 300, null)
        // `PrintPic` is a shared instance, so `init` must run immediately before `printDraw` for
        // the right bitmap to be converted.
        PrintPic.getInstance().init(bitmap)
        list.add(PrintPic.getInstance().printDraw())



        // The trailing feeds and the partial cut form a final chunk after the QR code.
        pw.printLineFeed()
        pw.printLineFeed()
        pw.printLineFeed()
        pw.printLineFeed()
        pw.feedPaperCutPartial()
        list.add(pw.dataAndClose)

        return list
    }

    inner class LabelPrintProcessData(bean: CustomerLabelBean) : ProcessData {
        private var bean: CustomerLabelBean? = null

        init {
            this.bean = bean
        }

        override fun processDataBeforeSend(): List<ByteArray> {
            val list: ArrayList<ByteArray> = ArrayList()
            // The rotation angle affects only logo images, not text or QR codes.
            val rotate = if (bean!!.tagDirection) 90 else 0
            if (bean != null) {
                createTicketLabelContent(list, bean!!, rotate)
            }
            return list
        }

    }

    /**
     * 客户标签
     * @param bean
     */
    fun printLabel(bean: CustomerLabelBean) {
        // Like the dispatch path, this returns silently when there is no printer binder.
        val myBinder = binderTicket ?: return
        myBinder.writeDataByYouself(
            LabelPrintExecute(),
            LabelPrintProcessData(bean)
        )
    }

    /**
     * 客户标签
     * @param list
     * @param bean
     * @param labelRotate 标签顺时针旋转角度，为90时图片旋转
     */
    private fun createTicketLabelContent(
        list: ArrayList<ByteArray>,
        bean: CustomerLabelBean,
        labelRotate: Int
    ) {

        // Without item settings nothing is added, so the binder receives an empty list.
        if (bean.chooseTagItemsList == null) return
        val pw = PrinterWriter58mm(255, 58)
        pw.setAlignLeft()
        list.add(pw.dataAndReset)

        // Items are emitted in three passes. All text items (anything except "tagEr" and
        // "tagLogo", which includes "tagCustomize") come first and are flushed as one chunk. Every
        // QR code comes next, then every logo. On paper this order holds whatever order the items
        // were configured in.
        for (item in bean.chooseTagItemsList!!.filter { // 标签样式配置
            it.correspondAttributes != "tagEr" && it.correspondAttributes != "tagLogo"
        }) {//先执行文字指令
            val it: String = item.correspondAttributes
            createContent(item, list, bean, it, pw)//文字
        }
        list.add(pw.dataAndClose)

        for (item in bean.chooseTagItemsList!!.filter { // 标签样式配置
            it.correspondAttributes == "tagEr"
        }) {
            createQRCode(item, list)//二维码
        }
        for (item in bean.chooseTagItemsList!!.filter { // 标签样式配置
            it.correspondAttributes == "tagLogo"
        }) {
            requestDownLoadImg(item.logoSrc, item, labelRotate, list)//图片
        }
        // The partial cut is the final chunk, after every image.
        pw.feedPaperCutPartial()
        list.add(pw.dataAndClose)
    }

    /**
     * 下载图片
     */
    private fun requestDownLoadImg(
        logoSrc: String,
        item: CustomerLabelBean.ChooseTagItemsListBean,
        rotate: Int,
        list: ArrayList<ByteArray>
    ) {
        // The logo URL is `KeyInterface.qiniuyun` followed by logoSrc. The request runs
        // synchronously in the thread that builds the label.
        Logger.d("requestDownLoadImg", "下载图片logoSrc：$logoSrc")
        try {
            val client = OkHttpClient()
            val request = Request.Builder().url(KeyInterface.qiniuyun + logoSrc).build()
            val response = client.newCall(request).execute()
            val responseBody = response.body()
            // `use` closes the response once the stream is decoded. A stream that cannot be
            // decoded gives null, and then nothing is added, with no message.
            val bitmap = response.use { BitmapFactory.decodeStream(responseBody!!.byteStream()) }
            if (bitmap != null) {
                // The image is scaled before rotation. After a 90° turn, the width on paper is
                // therefore the scaled height.
                var mBitmap = changeBitmapSize(bitmap, item.tagStyle)//宽度要对应调整
                Logger.d("requestDownLoadImg", "下载图片成功")
                if (rotate == 90) mBitmap = rotateBitmap(mBitmap)
                // The bitmap is converted into one byte chunk appended after any QR codes.
                val decodeBitmap = PrinterUtils.decodeBitmap(mBitmap)
                list.add(decodeBitmap)
            }
        } catch (e: Exception) {
            // Any failure (network, decode or scaling) is logged and shown as a toast. The label
            // still prints, without this logo.
            e.printStackTrace()
            Logger.d("requestDownLoadImg", "下载图片失败")
            toast("下载图片失败")
        }
    }

    /**
     * `postRotate` with a positive angle turns the image clockwise, so the width and height of the
     * result are swapped.
     */
    private fun rotateBitmap(b: Bitmap): Bitmap {
        val rorate = 90
        val matrix = Matrix()
        matrix.postRotate(rorate.toFloat())
        val rotaBitmap: Bitmap = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true)
        return rotaBitmap
    }

    /**
     * Width and height are scaled independently to the style size times `quo`, so the aspect ratio
     * is not kept. For example, a 400×100 image with style 96×48 becomes 200×100 (scales of 0.5
     * and 1.0).
     */
    private fun changeBitmapSize(
        bitmap: Bitmap,
        tagStyle: CustomerLabelBean.ChooseTagItemsListBean.TagStyleBean
    ): Bitmap {
        // 获得图片的宽，高
        val width: Int = bitmap.width
        val height: Int = bitmap.height
        Logger.e("width", "width:" + width)
        Logger.e("height", "height:" + height)
        // 设置想要的大小
        val newWidth: Double = tagStyle.width.toDouble() * quo
        val newHeight: Double = tagStyle.height.toDouble() * quo
        // 计算缩放比例
        val scaleWidth = newWidth.toFloat() / width
        val scaleHeight = newHeight.toFloat() / height
        // 取得想要缩放的matrix参数
        val matrix = Matrix()
        matrix.postScale(scaleWidth, scaleHeight)
        // 得到新的图片
        val newbm: Bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
        return newbm
    }


    /**
     * 二维码
     */
    private fun createQRCode(it: CustomerLabelBean.ChooseTagItemsListBean, list: ArrayList<ByteArray>) {

        // 二维码边长按标签高度换算
        val wide = Integer.parseInt(it.tagStyle.height) * quo
        val tagContent = it.tagContent
        Logger.d("test", "二维码：$wide   $tagContent")
        // The QR code is square, with a side derived from the style height. For example, height
        // "48" gives 100.0, so the image is 100×100; `toInt` truncates fractions. A non-numeric
        // height makes `parseInt` throw.
        val bitmap = ZXingUtils.createQRImage(tagContent, wide.toInt(), wide.toInt(), null)
        PrintPic.getInstance().init(bitmap)
        list.add(PrintPic.getInstance().printDraw())
    }


    /**
     * 根据correspondAttributes判断
     * 获取文字内容
     */
    @Throws(IOException::class)
    private fun createContent(
        item: CustomerLabelBean.ChooseTagItemsListBean,
        list: ArrayList<ByteArray>,
        bean: CustomerLabelBean,
        correspondAttributes: String,
        printer: PrinterWriter
    ) {
        val text: String
        Logger.d(
            "createLabelContent",
            "correspondAttributes:" + item.correspondAttributes + "   tagContent:" + item.tagContent
        )
        // "tagCustomize" items print their example text verbatim. Other items join a prefix chosen
        // by tagLang, the separator, the content and the suffix. For example, 中文 "克重", separator
        // "：", content "200" and suffix "g/m²" give "克重：200gsm". A tagLang other than the three
        // listed gives no prefix.
        text = if (correspondAttributes == "tagCustomize") {
            item.example
        } else {
            var startStr = ""
            var showContent = ""
            var endStr = ""
            var label = ""

            when (bean.tagLang) {
                "中文" -> if (item.chinese.isNotNull()) {
                    startStr = item.chinese.toString()
                }
                "英文" -> if (item.english.isNotNull()) {
                    startStr = item.english.toString()
                }
                "自定义" -> if (item.customize.isNotNull()) {
                    startStr = item.customize.toString()
                }
            }

            if (item.tagSeparator != null) {
                label = item.tagSeparator!!
            }

            if (item.tagContent.isNotNull()) {
                showContent = item.tagContent.toString()
            }

            if (item.suffix.isNotNull()) {
                endStr = item.suffix.toString()
                if (endStr == "g/m²") endStr = "gsm"//g/m²
                if (endStr == "G/M²") endStr = "GSM"//g/m²
            }

            startStr + label + showContent + endStr
        }

        //设置对齐方式
        if (item.tagStyle.align == "center") {
            printer.setAlignCenter()
        } else {//左对齐
            printer.setAlignLeft()
        }

        //设置字体大小
        printer.setFontSize(getFontSize(item))

        //绘制文字
        printer.print(text)
        printer.printLineFeed()
    }

    /**
     * 获取字体大小
     */
    private fun getFontSize(item: CustomerLabelBean.ChooseTagItemsListBean): Int {

        // Known pixel sizes map to 1–4, and the result is then lowered by one, so the returned
        // size is 0–3. For example, "16px" maps to 3 and returns 2. A missing or unknown size
        // returns 0.
        var type = 1

        if (item.tagStyle?.fontSize != null) {
            Logger.d("test", "字体大小:" + item.tagStyle?.fontSize)
            type = when (item.tagStyle?.fontSize) {
                "10px" -> 1
                "14px" -> 2
                "16px" -> 3
                "22px" -> 4
                else -> 1
            }
        }

        type -= 1

        return type
    }
}
