/*
 * Shows the rolls of one vat in an arrange task and prints a label for a single roll.
 * onBindViewHolder builds each row from one list bean: a signed quantity, a source or
 * stock-difference note, and colours. Tapping the select icon flips isSelect on that shared bean
 * and asks ProductAdapter to recount its totals. Tapping the print icon needs setProductBean and
 * setVatBean to have been called first, plus a label style on ProductAdapter. printLabel then
 * writes each chosen tag item's tagContent in place on that CustomerLabelBean and passes it to
 * topPrint.
 */
package com.talvanix.superfollower.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.bluetooth.BlueToothConnectActivity
import com.talvanix.superfollower.bean.ArrangeTaskDetailBean
import com.talvanix.superfollower.bean.CustomerLabelBean
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.getPrintStatus
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.isNotNullAndZero
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.top.topPrint
import com.talvanix.superfollower.utils.Calculation
import com.talvanix.superfollower.utils.DateUtil
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.StringUtil
import com.talvanix.superfollower.utils.WidthGramsUtils
import java.util.UUID

//匹信息Adapter
class ArrangeProductBatchNoDetailAdapter(private val c: Context,
                                         private val list: MutableList<ArrangeTaskDetailBean.ResultBean.ProductListBean.PrintColorListBean.StockMoreListBean.SeaShipmentListBean>?,
                                         private val selectable: Boolean,
                                         private val printable: Boolean,
                                         private val ProductAdapter: ArrangeProductDetailAdapter) : RecyclerView.Adapter<ArrangeProductBatchNoDetailAdapter.MyViewHolder>(){
    /**
     * Product that owns this vat's rolls. It is set from outside through setProductBean, and the
     * print click stops with a toast while it is null.
     */
    private var productBean: ArrangeTaskDetailBean.ResultBean.ProductListBean? = null
    /**
     * Vat (stock line) these rolls belong to. Printing stops with a toast while it is null, and
     * its kgToMeter and meterToKg values feed every unit conversion in printLabel.
     */
    private var vatBean: ArrangeTaskDetailBean.ResultBean.ProductListBean.PrintColorListBean.StockMoreListBean? = null

    fun setProductBean(productBean: ArrangeTaskDetailBean.ResultBean.ProductListBean?) {
        this.productBean = productBean
    }

    fun setVatBean(vatBean: ArrangeTaskDetailBean.ResultBean.ProductListBean.PrintColorListBean.StockMoreListBean?) {
        this.vatBean = vatBean
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(c).inflate(R.layout.item_rv_arrange_product_batch_detail, parent, false))
    }

    /**
     * A null list is treated as empty, so no rows are shown and onBindViewHolder is never reached.
     */
    override fun getItemCount(): Int = if(list!=null) list.size else 0


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        // Binding is skipped entirely when the holder or the list is null.
        if(holder==null||list==null) return
        // Stops this holder from being reused. Text colours and print-icon visibility are then
        // never carried over from another roll, at the cost of creating fresh views for new rows.
        holder.setIsRecyclable(false)//避免错乱刷新
        val bean = list[position]
        var batchStr=""
        // Example: volumeNo "12" and seaBatchNo "B3" give "12#：" plus a new line and "(B3)".
        // Without a volumeNo, the text starts with the new line.
        if(isNotNull(bean.volumeNo)) batchStr=bean.volumeNo+"#："
        if(isNotNull(bean.seaBatchNo)) batchStr+="\n(${bean.seaBatchNo})"
        holder.tvBatch.text=batchStr
        var countStr=""
        if(isNotNull(bean.kgMeter)) {
            // Only whetherInStock "1" gets a "+" sign; any other value, null included, gets "-".
            // Example: kgMeter "25.5" with unit "kg" shows "+25.5kg". No quantity text is built
            // when kgMeter is missing.
            countStr = if(bean.whetherInStock=="1") "+${bean.kgMeter}" else "-${bean.kgMeter}"
            if(isNotNull(bean.unit)) countStr+="${bean.unit}"
        }
        //可选择时显示数据来源并隐藏打印按钮
        if (selectable) {
            // Only scanManuallyAdd "2" counts as added by hand; every other value is labelled as
            // added by scan. In this mode the print icon is always hidden.
            countStr += if(bean.scanManuallyAdd=="2") "（来源：手动添加）" else "（来源：扫码添加）"
            holder.tvBatch.setTextColor(c.resources.getColor(R.color.c646464))
            holder.tvKgMeter.setTextColor(c.resources.getColor(R.color.c646464))
            holder.ivPrint.visibility = View.GONE
        }else{
            // When rows are not selectable, "1" means the roll is in the warehouse but not in the
            // system, and it cannot be printed. Every other value means it is in the system but
            // not in the warehouse, and only those rows show the print icon.
            if (bean.whetherInStock=="1"){
                holder.tvBatch.setTextColor(c.resources.getColor(R.color.c71BC4E))
                holder.tvKgMeter.setTextColor(c.resources.getColor(R.color.c71BC4E))
                countStr += "（仓库有系统无）"
                holder.ivPrint.visibility = View.GONE
            }else{
                holder.tvBatch.setTextColor(c.resources.getColor(R.color.ff0000))
                holder.tvKgMeter.setTextColor(c.resources.getColor(R.color.ff0000))
                countStr+="（仓库无系统有）"
                holder.ivPrint.visibility = View.VISIBLE
            }
        }
        holder.tvKgMeter.text=countStr

        if (selectable){
            holder.ivSelect.visibility = View.VISIBLE
        }else{
            holder.ivSelect.visibility = View.GONE
        }
        // The selected state is read back from the bean, so a rebind keeps what the user chose.
        holder.ivSelect.isSelected=bean.isSelect

        // The bean in the list is changed in place and the icon is updated directly, without
        // rebinding. The parent adapter then recomputes its totals from those same beans.
        click(holder.ivSelect){
            bean.isSelect = !bean.isSelect
            holder.ivSelect.isSelected = bean.isSelect
            ProductAdapter?.countSummary()//刷新统计数据
        }
        // The checks run in order: product, vat, roll, then the label style held by
        // ProductAdapter. Only after all pass does getPrintStatus decide between printing now and
        // opening BlueToothConnectActivity.
        click(holder.ivPrint){
            if(productBean==null){
                toast("产品信息为空")
                return@click
            }
            if(vatBean==null){
                toast("缸信息为空")
                return@click
            }
            if(bean==null){
                toast("匹信息为空")
                return@click
            }
            val customerLabelBean=ProductAdapter.customerLabelBean
            if(customerLabelBean==null){
                toast("请先选择标签样式")
                return@click
            }
            // The !! are safe to rely on here only because the checks above returned earlier for
            // null values.
            if(getPrintStatus())printLabel(productBean!!, vatBean!!, bean,customerLabelBean)
            else c.startActivity(Intent(c, BlueToothConnectActivity::class.java))
        }

    }

    /**
     * Finds the four row views once per holder, so binding does not search the layout again.
     */
    class MyViewHolder(view: View): RecyclerView.ViewHolder(view){
        val ivSelect=view.findViewById<ImageView>(R.id.ivSelect)
        val ivPrint=view.findViewById<ImageView>(R.id.ivPrint)
        val tvBatch=view.findViewById<TextView>(R.id.tvBatch)
        val tvKgMeter=view.findViewById<TextView>(R.id.tvKgMeter)
    }
    //添加点击接口--------
    //step1:建立接口
    interface OnItemClickLitener{
        fun onItemClick(view: View, position: Int)
    }
    //step2:将自己实现的接口设置到adapter中
    private lateinit var mOnItemClickLitener: OnItemClickLitener
    /**
     * Stores the listener in a lateinit field; reading that field before this setter runs throws
     * UninitializedPropertyAccessException.
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener){
        this.mOnItemClickLitener = mOnItemClickLitener
    }
    /**
     * 打印标签
     */
    private fun printLabel(product:ArrangeTaskDetailBean.ResultBean.ProductListBean,
                           vat: ArrangeTaskDetailBean.ResultBean.ProductListBean.PrintColorListBean.StockMoreListBean,
                           sea:ArrangeTaskDetailBean.ResultBean.ProductListBean.PrintColorListBean.StockMoreListBean.SeaShipmentListBean,
                           customerLabelBean: CustomerLabelBean?) {
        // Product width and gram fields are read once and passed unchanged to every
        // calculationEqualNum call below, together with the vat's conversion factors.
        val tagWidth: String? = product.width //幅宽
        val tagWidthRequirement: String? = product.widthRequirement //布封
        val tagMinWidthInch = product.minWidthInch //最小幅宽英寸
        val tagMaxWidthInch = product.maxWidthInch //最大幅宽英寸
        val tagWidthShowType = product.widthShowType
        val tagGrams: String? = product.grams //克重
        val tagGram = product.gram
        val tagGramsShowType: String? = product.gramsShowType

        //部分数据需要拼接格式，添加信息
        for (item in customerLabelBean!!.chooseTagItemsList) {
            // Each item whose correspondAttributes is filled gets its tagContent overwritten in
            // place on the shared label bean. Items with an unknown key keep whatever tagContent
            // they already held. Keys are trimmed first, so extra spaces still match.
            if(isNotNull(item.correspondAttributes)){
                when (item.correspondAttributes.trim()) {

                    "tagProductName" -> item.tagContent = product.productName

                    "tagKgMeter" ->{
                        //公斤数/米数，去掉小数点后面多余0
                        item.tagContent =  StringUtil.doubleToString1(sea.kgMeter.toDouble())
                    }

                    "tagNetWeight" -> {
                        //净重：加上赠送、去掉纸管后换算成公斤，再减去出货赠送
                        var quantity=sea.kgMeter.toDouble()+(if(sea.giftNumber!=null)sea.giftNumber.toDouble() else 0.0)
                        //去掉纸张
                        if(isNotNull(sea.paperTube)) quantity -= sea.paperTube.toDouble()
                        // Net weight: quantity is kgMeter plus giftNumber minus paperTube,
                        // converted from the roll's unit to kg. Example: 20 + 1 − 0.5 in kg gives
                        // 20.5.
                        var kgMeterStr=Calculation.calculationEqualNum(c,quantity.toString(),sea.unit,"kg",tagWidth,tagWidthRequirement,tagMinWidthInch,tagMaxWidthInch,tagWidthShowType,tagGrams,tagGram,tagGramsShowType,vat.kgToMeter,vat.meterToKg).toDouble()
                        // The shipping gift is subtracted in kg, converted first unless
                        // shipmentUnit is already "kg". Example: a 0.5 kg gift turns 20.5 into
                        // 20.0.
                        if(isNotNullAndZero(sea.shippingGiftNumber)) kgMeterStr -= if(sea.shipmentUnit=="kg") sea.shippingGiftNumber.toDouble() else Calculation.calculationEqualNum(c,sea.shippingGiftNumber.toString(),sea.shipmentUnit,"kg",tagWidth,tagWidthRequirement,tagMinWidthInch,tagMaxWidthInch,tagWidthShowType,tagGrams,tagGram,tagGramsShowType,vat.kgToMeter,vat.meterToKg).toDouble()
                        // A result of exactly zero prints as an empty field rather than "0".
                        item.tagContent = if(kgMeterStr != 0.0) StringUtil.doubleToString1(kgMeterStr) else ""
                    }
                    "tagGrossWeight" -> {
                        //毛重
                        val quantity = sea.kgMeter.toDouble()+(if(sea.giftNumber!=null)sea.giftNumber.toDouble() else 0.0)
                        // Gross weight uses the same quantity but removes neither the paper tube
                        // nor the shipping gift.
                        val kgMeterStr: Double = Calculation.calculationEqualNum(c,quantity.toString(),sea.unit,"kg",tagWidth,tagWidthRequirement,tagMinWidthInch,tagMaxWidthInch,tagWidthShowType,tagGrams,tagGram,tagGramsShowType,vat.kgToMeter,vat.meterToKg).toDouble()
                        item.tagContent = if(kgMeterStr != 0.0) StringUtil.doubleToString1(kgMeterStr) else ""
                    }
                    "tagWidth","width" -> {
                        //生成布封
                        var tagRequirement = if (isNotNull(product.widthRequirement)) product.widthRequirement else ""
                        // Only English labels translate the width requirement prefix; other
                        // languages print it as stored. Example: "包边" with the width text becomes
                        // "full " followed by that text.
                        if (customerLabelBean?.tagLang == "英文") {
                            if (tagRequirement=="包边") {
                                tagRequirement = "full "
                            } else if (tagRequirement=="有效") {
                                tagRequirement = "cuttable "
                            }
                        }
                        // The prefix is joined directly to the width text, so the translated words
                        // carry their own trailing space.
                        item.tagContent = tagRequirement + WidthGramsUtils.instance.showWidthcm(product.minWidthInch, product.maxWidthInch,product.width,product.widthRequirement)
                    }

                    "tagGrams","grams" ->{
                        //要显示的克重
                        item.tagContent = WidthGramsUtils.instance.showGrams(product.gram,product.grams,product.width)
                    }
                    "widthInch" -> {
                        //要显示的赋值英寸
                        item.tagContent = WidthGramsUtils.instance.showWidthInch(product.minWidthInch, product.maxWidthInch,product.width,product.widthRequirement)
                    }
                    "widthOnly" -> {
                        //要显示的复制
                        item.tagContent = WidthGramsUtils.instance.showWidthcm(product.minWidthInch, product.maxWidthInch,product.width,product.widthRequirement)
                    }
                    "gramsMeter" -> {
                        //要显示的克重米
                        item.tagContent = WidthGramsUtils.instance.showGram(product.gram,product.grams,product.width)
                    }

                    "tagKGS" -> {
                        //计算公斤数kgStr
                        item.tagContent = getKgWithWidthAGrams(product.unit,sea.kgMeter,product.widthRequirement,product.width,product.grams)
                    }

                    "tagMTRS" -> {
                        //计算米数meterStr
                        item.tagContent = getMeterWithWidthAGrams(product.unit,sea.kgMeter,product.widthRequirement,product.width,product.grams)
                    }

                    "tagUnit" -> {
                        //单位
                        item.tagContent = product.unit
                    }

                    "actualMeter" -> {
                        //米数
                        val quantity=sea.kgMeter.toDouble()+(if(sea.giftNumber!=null)sea.giftNumber.toDouble() else 0.0)
                        // Actual meters convert kgMeter plus giftNumber to "m", with no tube or
                        // shipping-gift deduction.
                        val kgMeterStr: Double = Calculation.calculationEqualNum(c,quantity.toString(),sea.unit,"m",tagWidth,tagWidthRequirement,tagMinWidthInch,tagMaxWidthInch,tagWidthShowType,tagGrams,tagGram,tagGramsShowType,vat.kgToMeter,vat.meterToKg).toDouble()
                        // Zero again prints as an empty field.
                        item.tagContent = if(kgMeterStr != 0.0) StringUtil.doubleToString1(kgMeterStr) else ""
                    }
                    "LabelQRCode" -> item.tagContent = if(sea.labelLogNo==null) "" else sea.labelLogNo
                    "LabelNo" -> item.tagContent = if(sea.labelLogNo==null) "" else sea.labelLogNo
                    "tagEr" -> {
                        // The QR payload carries type 3 and the roll's uniqueNo as GUID.
                        if(isNotNull(sea.uniqueNo)) {
                            item.tagContent = "{\'type\':\'3\',\'GUID\':\'${sea.uniqueNo}\'}"
                        }else{
                            //没有uniqueNo时随机生成GUID
                            val uniqueNo = UUID.randomUUID().toString()
                            // With no uniqueNo, a random UUID with its hyphens removed (32 hex
                            // characters) is used. It is new on every print and is not written
                            // back to the roll.
                            item.tagContent = "{\'type\':\'3\',\'GUID\':\'${uniqueNo.replace("-","")}\'}"
                        }
                    }
                    "tagOriginalSite" -> item.tagContent = "CHINA"
                    "tagCompanyName" -> {
                        // Company name comes from the user stored through UserDbService.
                        item.tagContent = UserDbService.getInstance(c).user.companyName
                    }

                    "tagProductNameAndNo"->item.tagContent="${product.productNo ?: ""}/${product.productName ?: ""}"
                    "tagColorNo"->{
                        // Later checks override earlier ones: grey cloth number or the grey-colour
                        // string, then colorNo, then printNo, then the addSoft text.
                        var tagColorNo: String? = ""
                        if(isNotNull(product?.greyClothNo))tagColorNo=product?.greyClothNo
                        else if(isNotNull(product?.greyCloth))tagColorNo= c.resources.getString(R.string.grayColor1)
                        if(isNotNull(product?.colorNo))tagColorNo = product?.colorNo
                        if(isNotNull(product?.printNo)){
                            tagColorNo=product?.printNo
                            // Example: printNo "P2" with backgroundColor "W" gives "W/P2".
                            if(isNotNull(product?.backgroundColor))tagColorNo="${product?.backgroundColor}/${product?.printNo}"
                        }
                        if(isNotNull(product?.addSoft) && isNotNull(product?.backgroundColor)) {
                            // When both addSoft and backgroundColor are present, this replaces
                            // every earlier choice. Example: addSoft "1" with backgroundColor "W"
                            // gives "W 加软"; any other addSoft value gives "W 未加软".
                            tagColorNo=if(product?.addSoft == "1"){product?.backgroundColor + " 加软"}else{product?.backgroundColor + " 未加软"}
                        }
                        item.tagContent=tagColorNo
                    }
                    "tagProductNo"->item.tagContent=product.productNo
                    "tagPackageNo"->item.tagContent= if(sea.volumeNo ==null) "" else sea.volumeNo
                    "tagVatNo" -> {
                        // A vat number that isNotNull rejects prints as empty.
                        item.tagContent = if (isNotNull(vat?.vatNo)) vat?.vatNo else ""
                    }
                    "seaBatchNo"->item.tagContent= if(sea.seaBatchNo ==null) "" else sea.seaBatchNo
                    "technology"->item.tagContent=if(vat.technology ==null) "" else vat.technology //工艺
                    "freightSpace"->item.tagContent=if(product.position ==null) "" else product.position//货位
                    "flawsCount"->{///缺点
                        if(sea.qualityList!=null){
                            // Counts quality entries. Example: three entries print "3个".
                            item.tagContent = sea.qualityList.size.toString()+"个"
                        }else{
                            // A null quality list prints as empty, not "0个".
                            item.tagContent =""
                        }
                    }
                    "sourceName"->item.tagContent=if(vat.sourceName ==null) "" else vat.sourceName
                    "tagDate" -> item.tagContent = DateUtil.getCurrentTime()
                    "priceMeter"->{
                        //公斤数/米数，去掉小数点后面多余0
                        var quantity=sea.kgMeter.toDouble()+(if(sea.giftNumber!=null)sea.giftNumber.toDouble() else 0.0)
                        //去掉纸张
                        if(isNotNull(sea.paperTube)) quantity -= sea.paperTube.toDouble()
                        // Price meters follow the net-weight steps but convert to "m".
                        var kgMeterStr=Calculation.calculationEqualNum(c,quantity.toString(),sea.unit,"m",tagWidth,tagWidthRequirement,tagMinWidthInch,tagMaxWidthInch,tagWidthShowType,tagGrams,tagGram,tagGramsShowType,vat.kgToMeter,vat.meterToKg).toDouble()
                        // The shipping gift is subtracted as is when shipmentUnit is "m";
                        // otherwise it is converted to meters first.
                        if(isNotNullAndZero(sea.shippingGiftNumber)) kgMeterStr -= if(sea.shipmentUnit=="m") sea.shippingGiftNumber.toDouble() else Calculation.calculationEqualNum(c,sea.shippingGiftNumber.toString(),sea.shipmentUnit,"m",tagWidth,tagWidthRequirement,tagMinWidthInch,tagMaxWidthInch,tagWidthShowType,tagGrams,tagGram,tagGramsShowType,vat.kgToMeter,vat.meterToKg).toDouble()
                        item.tagContent = if(kgMeterStr != 0.0) StringUtil.doubleToString1(kgMeterStr) else ""
                    }
                    "billingKgMeter"->{
                        // Billing quantity is the raw kgMeter text, with no conversion, or "0"
                        // when it is null.
                        val kgMeterStr: String = "0"
                        val kgMeter=sea.kgMeter
                        item.tagContent = if(kgMeter==null) kgMeterStr else kgMeter
                    }
                    "tagRollNo"->{
                        // Roll number uses the same volumeNo as tagPackageNo.
                        item.tagContent=if(sea.volumeNo ==null) "" else sea.volumeNo
                    }
                }
                // Logs every key with its final content, including items whose key matched
                // nothing.
                Logger.d("correspondAttributes",item.correspondAttributes+"---"+item.tagContent)
            }

        }


        // Runs only after every item has been filled, so the printed label shows this roll's
        // values.
        topPrint(c, customerLabelBean, 1)

    }

    /**
     * 生成打印条码的数据部分
     */
    private fun generatorLabelNo(item: CustomerLabelBean.ChooseTagItemsListBean,
                                 customerLabelBean: CustomerLabelBean,
                                 product: ArrangeTaskDetailBean.ResultBean.ProductListBean,
                                 sea:ArrangeTaskDetailBean.ResultBean.ProductListBean.PrintColorListBean.StockMoreListBean.SeaShipmentListBean) {
        // Each call swaps in a new LabelNoBean, so values from the previous roll are not kept.
        customerLabelBean.labelNoBean= CustomerLabelBean.LabelNoBean()
        customerLabelBean.labelNoBean.productName=product.productName
        customerLabelBean.labelNoBean.productNo=product.productNo
        customerLabelBean.labelNoBean.colorNo=product.colorNo
        customerLabelBean.labelNoBean.printNo=product.printNo
        customerLabelBean.labelNoBean.backgroundColor=product.backgroundColor
        customerLabelBean.labelNoBean.productVat=sea.vatNo
        customerLabelBean.labelNoBean.kgMeter=sea.kgMeter
        customerLabelBean.labelNoBean.unit=sea.unit
        customerLabelBean.labelNoBean.materialType=product.materialType
        customerLabelBean.labelNoBean.level=product.level
        customerLabelBean.labelNoBean.addSoft=product.addSoft
        customerLabelBean.labelNoBean.volumeNo=sea.volumeNo
        customerLabelBean.labelNoBean.productVat=sea.vatNo

        var title=""
        var suffix=""
        // The title follows tagLang: "自定义" uses customize, "中文" uses chinese, "英文" uses english.
        // Any other language, or an empty field, leaves the title as an empty string.
        when (customerLabelBean.tagLang) {
            "自定义" -> {
                if(isNotNull(item.customize))title=item.customize
            }
            "中文" -> {
                if(isNotNull(item.chinese))title=item.chinese
            }
            "英文" -> {
                if(isNotNull(item.english))title=item.english
            }
        }
        // The suffix does not depend on the language.
        if(isNotNull(item.suffix))suffix=item.suffix
        customerLabelBean.labelNoBean.title=title
        customerLabelBean.labelNoBean.suffix=suffix
    }

    /**
     * getKgWithWidthAGrams 转成 Kg重量  自定义标签打印生成公斤数
     * @param tagWidthRequirement 布封
     * @param tagWidth 幅宽
     * @param tagGrams 克重
     * @return Kg重量
     */
    private fun getKgWithWidthAGrams(tagUnit: String, numStr: String, tagWidthRequirement: String, tagWidth: String, tagGrams: String): String? {
        // Roll quantities in "m" or "y" are converted to kg with no vat factors. A value already
        // in "kg" passes through unchanged, and any other unit gives an empty string.
        var kgStr = ""
        kgStr = when (tagUnit) {
            "m" ->   Calculation.calculationEqualNum(c, numStr, "m", "kg",tagWidthRequirement,tagWidth,tagGrams,null,null).toString()

            "y"  ->  Calculation.calculationEqualNum(c, numStr, "y", "kg",tagWidthRequirement,tagWidth,tagGrams,null,null).toString()

            "kg" ->  numStr

            else -> ""
        }
        // Logs the result, even when it is empty.
        Logger.d("test", "计算公斤数kgStr：$kgStr")
        return kgStr
    }

    /**
     * getMeterWithWidthAGrams 转成米数  自定义标签打印生成米数
     * @param tagWidthRequirement 布封
     * @param tagWidth 幅宽
     * @param tagGrams 克重
     * @return 米数
     */
    private fun getMeterWithWidthAGrams(tagUnit: String, numStr: String, tagWidthRequirement: String, tagWidth: String, tagGrams: String): String? {
        // The mirror of getKgWithWidthAGrams: "kg" or "y" is converted to meters, "m" passes
        // through, and any other unit gives an empty string.
        var meterStr = ""
        meterStr = when (tagUnit) {
            "kg" -> Calculation.calculationEqualNum(c, numStr, "kg", "m",tagWidthRequirement,tagWidth,tagGrams,null,null).toString()

            "y" -> Calculation.calculationEqualNum(c, numStr, "y", "m",tagWidthRequirement,tagWidth,tagGrams,null,null).toString()

            "m" -> numStr

            else -> ""
        }
        // Logs the result, even when it is empty.
        Logger.d("test", "计算米数 meterStr：$meterStr")
        return meterStr
    }
}
