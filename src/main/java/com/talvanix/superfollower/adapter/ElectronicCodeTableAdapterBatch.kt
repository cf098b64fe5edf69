/*
 * A RecyclerView adapter that lays out a product list as a table with one header row at position
 * 0, one row per product, and one footer row at the end. getItemCount adds two rows to the list
 * size, and getItemViewType picks the row kind from the position. onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it. Product rows read mList at position minus one.
 * The footer totals pieces and quantities per unit and shows remark, statement text and an image.
 * setPhone, setMsg and setHostType refresh every row; the other setters do not, so their values
 * only appear on the next bind.
 */
package com.talvanix.superfollower.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.minetask.ShippingElectronicCodeListBean
import com.talvanix.superfollower.bean.ProductItemVatBean
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.User3
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.StringUtil

/**
 * The current user is read once from UserDbService in init, when the adapter is constructed.
 */
class ElectronicCodeTableAdapterBatch(c: Context, mList: List<ProductItemVatBean>, private var requestList: List<ShippingElectronicCodeListBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val context: Context = c
    private var mList: List<ProductItemVatBean>? = mList
    private var erCode: String? = null
    /**
     * The three view-type values 0, 1 and 2 are distinct, so getItemViewType and
     * onCreateViewHolder can tell header, product and footer rows apart.
     */
    private val typeNormal: Int = 1//具体的产品信息数据
    private var isShowRemark = false

    private var typeTop: Int = 0//最上面用户的信息
    private val typeBottom: Int = 2//最下面的一些信息
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var remark: String? = null
    private var address: String? = ""
    private var phone: String? = ""
    private var other: String? = ""
    private var bank: String? = ""
    private var hostType: String? = ""

    private var user: User3?=null
    /**
     * erCode is appended to KeyInterface.qiniuyun to form the image address loaded into the
     * footer; a null or empty value skips the load.
     */
    fun setErCode(erCode:String){
        this.erCode=erCode
    }
    /**
     * Stored without a refresh; the footer shows the label alone when remark is null or empty.
     */
    fun setRemark(remark:String?){
        this.remark=remark
    }
    fun setShowRemark(isShow:Boolean){
        isShowRemark=isShow
    }
    private var sm:String=""
    /**
     * The footer shows this text after the statement label; the default empty string leaves only
     * the label.
     */
    fun setSM(sm:String){
        this.sm=sm
    }
    private var type:String="bill"
    fun setType(t:String){
        this.type=t
    }
    private var sumShippingAmount:String=""
    fun setShippingAmount(sumShippingAmount:String){
        this.sumShippingAmount=sumShippingAmount
    }
    private var sumBillingAmount:String=""
    fun setBillingAmount(sumBillingAmount:String){
        this.sumBillingAmount=sumBillingAmount
    }

    init {
        user=UserDbService.getInstance(context).user
    }

    /**
     * Like setMsg and setHostType, this calls notifyDataSetChanged, which rebinds every row
     * including header and footer.
     */
    fun setPhone(phone: String) {
        this.phone = phone
        notifyDataSetChanged()
    }

    fun setMsg(address: String, phone: String, other: String, bank: String) {
        this.address = address
        this.phone = phone
        this.other = other
        this.bank = bank
        notifyDataSetChanged()
    }

    fun setHostType(hostType: String) {
        this.hostType = hostType
        notifyDataSetChanged()
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null list gives a count of zero, and returning here also keeps the later mList!! calls
        // from running on null.
        if (mList === null) {
            return
        }
        if (holder is MyViewHolder) {
            // The header takes position 0, so adapter position 1 maps to mList[0].
            val bean = mList!![position - 1]
            holder.tvNo.text = bean.productNo ?: ""
            // Each later check overwrites the earlier result. grayNo or the gray label comes
            // first, then colorNo, then printNo, optionally prefixed as "background/print". Last,
            // addSoft with a background colour wins. Example: colorNo "C1", printNo "P2",
            // backgroundColor "B" and addSoft "1" end as "B 加软".
            var colorString: String? = ""
            if (bean.grayNo.isNotNull()) {
                colorString = bean.grayNo
            } else {
                if (bean.grayColor.isNotNull()) {
                    colorString = context.resources.getString(R.string.grayColor1)
                }
            }
            if (bean.colorNo.isNotNull()) {
                colorString = bean.colorNo
            }
            if (bean.printNo.isNotNull()) {
                colorString = bean.printNo
                if (bean.backgroundColor.isNotNull()) {
                    colorString = "${bean.backgroundColor}/${bean.printNo}"
                }
            }
            if (bean.addSoft.isNotNull() && bean.backgroundColor.isNotNull()) {
                colorString = bean.backgroundColor + when (bean.addSoft) {
                    "1" -> {
                        " 加软"
                    }
                    else -> {
                        " 未加软"
                    }
                }
            }
            if (colorString.isNotNull()) {
                holder.tvColor.text = colorString
            } else {
                holder.tvColor.text = ""
            }

            if (bean.vatNo.isNotNull()) {
                // With underscores, the last segment is dropped and the rest are joined with no
                // separator. For example, "A_B_C" shows "AB" and "A_" shows "A".
                val vatCode: String = if (bean.vatNo.contains("_")) {
                    var list = bean.vatNo.split("_")
                    var string = ""
                    for (index in 0 until list.size - 1) {
                        string += list[index]
                    }
                    string
                } else {
                    bean.vatNo!!
                }
                holder.tvVatNo.text = vatCode
            } else {
                holder.tvVatNo.text = ""
            }
            if (bean.volume.isNotNull()) {
                holder.tvVolume.text = bean.volume
            } else {
                holder.tvVolume.text = ""
            }
            // The unit is only appended when kgMeter is present. For example, "12.5" and "kg" give
            // "12.5kg", while a unit without kgMeter shows an empty cell.
            var countString = ""
            if (bean.kgMeter.isNotNull()) {
                countString = bean.kgMeter
                if (bean.unit.isNotNull()) {
                    countString += bean.unit
                }
            }
            holder.tvKgMeter.text = countString
            // This cell shows the bean's remark text.
            if (bean.remark.isNotNull()) {
                holder.tvPrice.text = bean.remark
            } else {
                holder.tvPrice.text = ""
            }

            // The listener is attached only if it was set before binding. The layout position is
            // read at click time, so it still counts the header: the first product reports 1.
            if (mOnItemClickLitener != null) {
                holder.clickLayout?.setOnClickListener {
                    val pos = holder.getLayoutPosition()
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                }
            }

        }

        val outLayouts = holder is TopHolder

        if (holder is FootHolder) {
            var allAmount = 0
            var kgAllCount: Double = 0.0
            var NmAllCount = 0.0
            var yardAllCount = 0.0
            var count = 0.0
            for (productBean in mList!!) {
                if (productBean.volume.isNotNull()) {
                    allAmount += productBean.volume.toInt()
                }
                if (productBean.kgMeter.isNotNull()) {
                    count = productBean.kgMeter.toDouble()
                } else {
                    count = 0.0
                }
                // Each unit is accepted in two spellings; an item with any other unit adds to the
                // piece count but to none of the quantity totals.
                if (productBean.unit == "kg" || productBean.unit == "公斤") {
                    kgAllCount += count
                }
                if (productBean.unit == "m" || productBean.unit == "米") {
                    NmAllCount += count
                }
                if (productBean.unit == "y" || productBean.unit == "码") {
                    yardAllCount += count
                }
            }
            // Every non-zero total, formatted by StringUtil.doubleToString2, is followed by a unit
            // and a plus sign. When all totals are zero, the string ends after the colon and
            // nothing is trimmed.
            var sTotal = "合计匹数：" + allAmount + " 匹   合计数量："
            if (kgAllCount != 0.0) {
                sTotal += StringUtil.doubleToString2(kgAllCount) + "kg + "
            }
            if (NmAllCount != 0.0) {
                sTotal += StringUtil.doubleToString2(NmAllCount) + "m  + "
            }
            if (yardAllCount != 0.0) {
                sTotal += StringUtil.doubleToString2(yardAllCount) + "y" + "  + "
            }
            // 去掉末尾多余的 "+ "
            if (sTotal.endsWith("+ ")) {
                // Only the last two characters are cut, so spaces before the plus sign remain, as
                // in "m  ".
                sTotal = sTotal.substring(0, sTotal.length - 2)
            }
            holder.tvAllCount.text = sTotal
            if(remark.isNotNull()){
                holder.tvRemark.text = "备注：${remark}"
            }else{
                holder.tvRemark.text = "备注："
            }
            // The remark text is set either way; this flag alone decides whether its layout is
            // shown.
            if(isShowRemark){
                holder.remarkLayout.visibility=View.VISIBLE
            }else{
                holder.remarkLayout.visibility=View.GONE
            }
            holder.tvSM.text="声明："+sm
            if(erCode.isNotNull()){

                Glide.with(context).load(KeyInterface.qiniuyun+erCode).into(holder.ivErCode)
            }

        }
    }


    override fun getItemCount(): Int {
        // The extra two rows are the header and the footer. A null list yields no rows at all, not
        // even the header.
        return if (mList != null) mList!!.size + 2 else 0

    }

    override fun getItemViewType(position: Int): Int {

        // This branch only answers if the view is queried while the list is null, because the
        // count is then zero.
        if (mList == null) {
            return typeTop
        }
        // With three products: position 0 is the header, 4 is the footer, and 1 to 3 are product
        // rows.
        return if (position == 0) {
            typeTop
        } else if (position == mList!!.size + 1) {
            typeBottom
        } else {
            typeNormal
        }
    }

    /**
     * 定义接口  用于 点击事件的 响应
     */
    interface OnItemClickLitener {
        /**
         * Receives the row's clickable layout and its layout position, header included.
         */
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Any view type other than normal or top inflates the footer layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == typeNormal) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_rv_electronic_code_table_batch, parent, false)

            holder = MyViewHolder(view)
        } else if (viewType == typeTop) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_electronic_code_table_top_view_batch, parent, false)
            holder = TopHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.item_rv_electronic_code_table_foot_view_batch, parent, false)
            holder = FootHolder(view)
        }
        return holder
    }


    /**
     * 具体每件产品的数据
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * clickLayout is nullable, so binding uses a safe call and attaches no listener when the
         * layout lacks this id.
         */
        var clickLayout: LinearLayout? = view.findViewById(R.id.item_click_layout)
        var tvNo = view.findViewById<TextView>(R.id.tvNo)
        var tvColor = view.findViewById<TextView>(R.id.tvColor)
        var tvVolume = view.findViewById<TextView>(R.id.tvVolume)
        var tvKgMeter = view.findViewById<TextView>(R.id.tvKgMeter)
        var tvPrice = view.findViewById<TextView>(R.id.tvPrice)
        var ivPicture = view.findViewById<ImageView>(R.id.ivPicture)
        var tvVatNo = view.findViewById<TextView>(R.id.tvVatNo)
        var priceLayout = view.findViewById<RelativeLayout>(R.id.priceLayout)

    }

    /**
     * 最下面的一些信息
     */
    class FootHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Binding writes tvAllCount, tvRemark and tvSM on every pass, while ivErCode is only
         * loaded when erCode is set.
         */
        var remarkLayout = view.findViewById<LinearLayout>(R.id.remarkLayout)
        var tvAllCount = view.findViewById<TextView>(R.id.tvAllCount)
        var tvRemark = view.findViewById<TextView>(R.id.tvRemark)
        var tvSM = view.findViewById<TextView>(R.id.tvSM)
        var ivErCode = view.findViewById<ImageView>(R.id.ivErCode)
    }

    /**
     * 最上面客户的一些信息
     */
    class TopHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Binding sets nothing on the header, so it shows only what its layout defines.
         */
        var priceLayout: RelativeLayout? = view.findViewById(R.id.priceLayout)
    }
}
