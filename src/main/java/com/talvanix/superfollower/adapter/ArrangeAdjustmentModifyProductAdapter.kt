/*
 * Shows an editable list of products, one row each, and keeps a running total shown in an outside
 * summary TextView. Binding a row builds its labels from the product's codes and creates a nested
 * adapter over that product's vat entries, using stockMoreList if it is set and moreList
 * otherwise. The add button asks the server for a vat number and appends a new entry. The delete
 * button removes the product from the shared mList. updateSummary walks every product, vat and
 * shipment item to total pieces and the quantities in 公斤, 米 and 码. Totals are shown only after
 * setSummaryEditText has supplied the target view.
 */
package com.talvanix.superfollower.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.arrange_store.ArrangeAdjustmentModifyProductActivity
import com.talvanix.superfollower.bean.arrange.ArrangeProductListBean
import com.talvanix.superfollower.bean.arrange.ArrangeStockMoreListBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StringUtil

import org.json.JSONObject

class ArrangeAdjustmentModifyProductAdapter(c: ArrangeAdjustmentModifyProductActivity, list: MutableList<ArrangeProductListBean>?) : RecyclerView.Adapter<ArrangeAdjustmentModifyProductAdapter.MyViewHolder>() {
    internal val context = c
    internal val mList = list
    /**
     * Stays null until setOnItemClickLitener is called, and then row clicks are not wired at all.
     */
    internal var mOnItemClickLitener: OnItemClickLitener? = null
    private var tvSummaryProduct: TextView? = null
    /**
     * Overwritten on every bind, so it holds the unit of the row bound most recently.
     */
    internal var unit: String = ""
    /**
     * The three units that updateSummary totals separately. Any other unit string adds to the
     * piece count only.
     */
    internal var unitList: MutableList<String> = mutableListOf("公斤", "米", "码")

    fun setSummaryEditText(tvSummaryProduct: TextView) {
        this.tvSummaryProduct = tvSummaryProduct
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null || mList == null) {
            return
        }
        // A null or blank image field falls back to the bundled placeholder drawable.
        val bean = mList[position]
        if (bean.images.isNotNull()) {
            Glide.with(context).load(KeyInterface.qiniuyun + bean.images).into(holder.ivPicture)
        } else {
            Glide.with(context).load(R.drawable.img_default_no_img3).into(holder.ivPicture)
        }

        // The slash appears only when both parts exist. For example, productNo "A1" and
        // productName "Silk" give "编号/品名：A1/Silk", and a name alone gives "编号/品名：Silk".
        var productNameNo = "编号/品名："
        if (bean.productNo.isNotNull()) {
            productNameNo += bean.productNo
        }
        if (bean.productName.isNotNull()) {
            if (bean.productNo.isNotNull()) {
                productNameNo += "/"
            }
            productNameNo += bean.productName
        }
        holder.tvProductNameNo.text = productNameNo

        // Codes outside "1" to "3" (or "1" to "2" for kind and clothKind) add nothing, so an
        // unknown product shows only the prefix.
        var type = "品性："
        if (bean.materialType.isNotNull()) {
            when (bean.materialType) {
                "1" -> type = type + "坯布" + " "
                "2" -> type = type + "半成品" + " "
                "3" -> type = type + "成品" + " "
            }
        }
        if (bean.level.isNotNull()) {
            when (bean.level) {
                "1" -> type = type + "一等品" + " "
                "2" -> type = type + "二等品" + " "
                "3" -> type = type + "次品" + " "
            }
        }
        if (bean.kind == "1") {
            type += "梭织" + " "
        }
        if (bean.kind == "2") {
            type += "针织" + " "
        }
        if (bean.clothKind == "1") {
            type += "净色"
        }
        if (bean.clothKind == "2") {
            type += "印花"
        }
        holder.tvType.text = type

        // Later matches overwrite earlier ones, so the order of priority is add-soft, then print
        // number, then color number, then grey cloth. For example, colorNo "C2" with printNo "P9"
        // and backgroundColor "Red" shows "Red/P9".
        var colorStr = ""
        if (bean.greyClothNo.isNotNull()) {
            colorStr = bean.greyClothNo
        } else if (bean.greyCloth.isNotNull()) {
            colorStr = context.resources.getString(R.string.grayColor1)
        }
        if (bean.colorNo.isNotNull()) {
            colorStr = "色号：" + bean.colorNo
        }
        if (bean.printNo.isNotNull()) {
            colorStr = "花号：" + bean.printNo
            if (bean.backgroundColor.isNotNull()) {
                colorStr = bean.backgroundColor + "/" + bean.printNo
            }
        }

        // Takes over only when both addSoft and backgroundColor are present. With the values above
        // and addSoft "1", the result is "颜色：Red 加软", and the print number is dropped.
        if (bean.addSoft.isNotNull() && bean.backgroundColor.isNotNull()) {
            colorStr = "颜色：" + bean.backgroundColor
            colorStr = if (bean.addSoft == "1") {
                "$colorStr 加软"
            } else {
                "$colorStr 未加软"
            }
        }
        holder.tvColorStr.text = colorStr

        // Missing units default to 公斤, the same fallback used by updateSummary and by new vat
        // entries.
        unit = if (bean.unit.isNotNull()) bean.unit else "公斤"

        holder.tvUnit.text = "单位：" + unit


        // The same stockMoreList-before-moreList choice is made in requestRandomVatNoAddVat and
        // updateSummary, so all three read the same list.
        val rvItemModifyProductList = bean.run {
            if (stockMoreList != null) stockMoreList else moreList
        }
        holder.rvItemModifyProduct.layoutManager = LinearLayoutManager(context)
        // A fresh nested adapter is built on every bind. It gets this adapter, the unit and the
        // row's own summary view.
        val adapter = ArrangeAdjustmentModifyProductItemVatAdapter(context, rvItemModifyProductList)
        adapter.setProductAdapter(this)
        adapter.setUnit(unit)
        adapter.setSummaryEditText(holder.tvSummaryVat)
        holder.rvItemModifyProduct.adapter = adapter
        holder.tvAddVat.click {
            requestRandomVatNoAddVat(position)
        }
        // Removes from the same list that the activity passed in, then redraws every row.
        holder.tvDeleteProduct.click {
            mList.removeAt(position)
            notifyDataSetChanged()
        }

        holder.ivEditUnit.click(ModifyProductUnitPickerClick(this, position, holder, adapter))
        // Recomputes the totals whenever the last row binds, so a full layout pass ends with an
        // updated summary.
        if (position == mList.size - 1) {
            updateSummary()
        }
        //如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Reads the position when the click happens, not the position captured at bind
                    // time.
                    val pos: Int = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                }
            })
        }
    }

    /** 随机生成一个缸号添加缸号 */
    private fun requestRandomVatNoAddVat(position: Int) {
        // The server is sent only the stored user's baseToken.
        val jsonObject = JSONObject()
        jsonObject.put("baseToken", UserDbService.getInstance(context).getUser().baseToken)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestRandomVatNo, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("direct", "data:" + data.toString())
                // optString returns an empty string when "result" is missing, so vatNo is then
                // empty.
                var vatNo = if (data.optString("result") != "") data.optString("result") else ""
                val bean = ArrangeStockMoreListBean()
                // The new entry takes its unit from the product, falling back to 公斤, and starts
                // with no shipment items.
                bean.unit = if (mList!![position].unit.isNotNull()) mList[position].unit else "公斤"
                bean.vatNo = vatNo
                bean.seaShipmentList = arrayListOf()
                // A new stockMoreList is created only when both lists are null. Otherwise the
                // entry goes to whichever list the row is already showing.
                if (mList[position].stockMoreList == null && mList[position].moreList == null) {
                    mList[position].stockMoreList = arrayListOf()
                }
                (mList[position].stockMoreList ?: mList[position].moreList).add(bean)
                // Rebinding the row builds a new nested adapter, which includes the added entry.
                notifyItemChanged(position)
                updateSummary()
                context.scrollDown()
            }

            override fun onError(meg: String?) {
                Logger.d("direct", "error:" + meg)
                KeyInterface.ERROR.toast()
            }
        })
    }

    /**
     * Every shipment item adds one piece to num, even when kgMeter is blank. Its kgMeter value
     * goes into the total for its product's unit. For example, items "10.5" and "2" under 公斤 plus
     * "3" under 米 give num 3, a 公斤 total of 12.5 and a 米 total of 3.0.
     */
    fun updateSummary() {
        if (mList == null) {
            return
        }
        var num = 0
        var weightFirToTal = 0.00
        var unit2Total = 0.00
        var summaryPositionNum = 0.00
        mList.forEach { product ->
            val kind = if (product.unit.isNotNull()) product.unit else "公斤"
            (product.stockMoreList ?: product.moreList)?.forEach { vat ->
                vat.seaShipmentList.forEach { item ->
                    num++
                    if (item.kgMeter.isNotNull()) {
                        when (kind) {
                            "公斤" -> {
                                weightFirToTal += item.kgMeter.toDouble()
                            }
                            "米" -> {
                                unit2Total += item.kgMeter.toDouble()
                            }
                            "码" -> {
                                summaryPositionNum += item.kgMeter.toDouble()
                            }
                        }
                    }

                }
            }
        }
        // Each total is passed through StringUtil.doubleToString2 and parsed back to a Double
        // before it is shown.
        val weightTotal = StringUtil.doubleToString2(weightFirToTal).toDouble()
        val unit2Total2 = StringUtil.doubleToString2(unit2Total).toDouble()
        val summaryPositionNumTotal = StringUtil.doubleToString2(summaryPositionNum).toDouble()

        tvSummaryProduct?.text = "合计：" + num + "匹" + weightTotal + "公斤" + unit2Total2 + "米" + summaryPositionNumTotal + "码"

    }

    //设置数据的个数
    override fun getItemCount(): Int {
        // An empty list binds no rows, so updateSummary never runs. The summary is reset to zero
        // here instead.
        if (mList == null || mList.size == 0) {
            tvSummaryProduct?.text = "合计：0匹0公斤0米0码"
        }
        return mList?.size ?: 0
    }

    //创建View，被LayoutManager所调用
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        // Inflates with the parent but without attaching, so RecyclerView can add the view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_arrange_adjustment_modify_product, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Looks up each child view once when the holder is created, and bound rows reuse them.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var rvItemModifyProduct = view.findViewById<RecyclerView>(R.id.rvItemModifyProduct)
        var clickLayout: LinearLayout? = view.findViewById<LinearLayout>(R.id.item_click_layout)
        var tvDeleteProduct = view.findViewById<TextView>(R.id.tvDeleteProduct)
        var tvProductNameNo = view.findViewById<TextView>(R.id.tvProductNameNo)
        var tvType = view.findViewById<TextView>(R.id.tvType)
        var tvColorStr = view.findViewById<TextView>(R.id.tvColorStr)
        var tvUnit = view.findViewById<TextView>(R.id.tvUnit)
        var ivEditUnit = view.findViewById<ImageView>(R.id.ivEditUnit)
        var tvAddVat = view.findViewById<TextView>(R.id.tvAddVat)
        var tvSummaryVat = view.findViewById<TextView>(R.id.tvSummaryVat)
        var ivPicture = view.findViewById<ImageView>(R.id.ivPicture)
    }
}
