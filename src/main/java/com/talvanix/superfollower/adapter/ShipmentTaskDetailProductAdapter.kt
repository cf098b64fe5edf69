/*
 * Renders each delivery entry of a shipment task as one RecyclerView row. The row shows its
 * one-based position, a styled product line (number/name plus a grey bracketed attribute summary),
 * a colour and quantity line, optional add/reduce details and one line per stock vat. The list is
 * fixed at construction. onCreateViewHolder inflates the row and MyViewHolder caches its views
 * once. onBindViewHolder rebuilds every text from mList[position] on each bind. A click listener
 * only reaches rows bound after setOnItemClickLitener is called.
 */
package com.talvanix.superfollower.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.DeliverGoodsDetailBean
import com.talvanix.superfollower.bean.ProductStockVatBean
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.SpanUtil
import com.talvanix.superfollower.utils.StringUtil

/**
 * The list may be null; in that case the adapter reports zero items and binds nothing.
 */
class ShipmentTaskDetailProductAdapter constructor(c: Context, list: List<DeliverGoodsDetailBean.ResultBean.ShippingSpotDeliveryBean.DeliveryListBean>?) :
        RecyclerView.Adapter<ShipmentTaskDetailProductAdapter.MyViewHolder>() {
    private val context: Context = c
    /**
     * Stays null until setOnItemClickLitener is called; binding checks it to decide whether to
     * attach click handlers.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private val mList: List<DeliverGoodsDetailBean.ResultBean.ShippingSpotDeliveryBean.DeliveryListBean>? = list


    /**
     * Rows already bound keep their old click state until they are rebound, so set this before the
     * adapter is attached.
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        // Every view is set explicitly in both branches below, because recycled holders keep the
        // visibility and text of their previous item.
        if (holder != null && mList != null) {
            // The top divider shows only on the first row.
            if (position == 0) {
                holder.lineTop.visibility = View.VISIBLE
            } else {
                holder.lineTop.visibility = View.GONE
            }
            holder.tvPosition.text = (position + 1).toString()
            val bean = mList[position]
            // Only the exact value "1" shows the badge; null or any other value hides it.
            if (bean.whetherAdd == "1") {
                holder.tvNew.visibility = View.VISIBLE
            } else {
                holder.tvNew.visibility = View.GONE
            }
            // The slash appears only when both parts exist, e.g. productNo "A1" and productName
            // "Cotton" give the label followed by "A1/Cotton".
            var textNumberName = ""
            if (isNotNull(bean.productNo)) {
                textNumberName = "产品：${bean.productNo}"
            }
            if (isNotNull(bean.productNo) && isNotNull(bean.productName)) {
                textNumberName += "/"
            }
            if (isNotNull(bean.productName)) {
                textNumberName += bean.productName
            }
            holder.tvProductAll.text = textNumberName
            if (isNotNull(bean.productRemark)) {
                holder.tvProductRemark!!.visibility = View.VISIBLE
                holder.tvProductRemark!!.text = "备注：" + bean.productRemark
            } else {
                holder.tvProductRemark!!.visibility = View.GONE
            }
            // Each code maps to a fixed label, and unknown or null codes add nothing. Every part
            // after the material label starts with two spaces, so an unknown materialType leaves
            // leading spaces.
            var textProductName = ""
            when (bean.materialType) {
                "1" -> textProductName += "" + "坯布"
                "2" -> textProductName += "" + "半成品"
                "3" -> textProductName += "" + "成品"
            }
            when (bean.level) {
                "1" -> textProductName += "  一等品"
                "2" -> textProductName += "  二等品"
                "3" -> textProductName += "  次品"
            }
            when (bean.kind) {
                "1" -> textProductName += "  梭织"
                "2" -> textProductName += "  针织"
            }
            if (isNotNull(bean.clothKind)) {
                when (bean.clothKind) {
                    "1" -> textProductName += "  净色"
                    "2" -> textProductName += "  印花"
                }
            }
            if (isNotNull(bean.grayColor)) {
                textProductName += "  " + bean.grayColor
            }
            if (isNotNull(bean.specification)) {
                textProductName += "  " + bean.specification
            }
            // This replaces the plain text set above with two styled sections. The bracketed
            // section is always added, even when the attribute summary is empty.
            SpanUtil
                    .create()
                    .addForeColorSection(textNumberName, context.resources.getColor(R.color.ff646464))
                    .addAbsSizeAndColorSection("（$textProductName）", 12, context.resources.getColor(R.color.cff909090))
                    .showIn(holder.tvProductAll)
            // The colour text depends on materialType. Type 1 needs grayColor and then uses grayNo
            // or a string resource. Type 2 needs backgroundColor plus an optional softening word.
            // Type 3 is described at its own branch, and any other type leaves the text empty.
            var textColor = ""
            when (bean.materialType) {
                "1" -> {
                    if (isNotNull(bean.grayColor)) {
                        textColor = if (isNotNull(bean.grayNo)) {
                            "麻灰/色号：" + bean.grayNo
                        } else {
                            context.resources.getString(R.string.grayColor1)
                        }
                    }
                }
                "2" -> {
                    if (isNotNull(bean.backgroundColor)) {
                        var textSoft = ""
                        if (isNotNull(bean.addSoft)) {
                            // Any non-empty addSoft other than "1" counts as not softened.
                            textSoft = if (bean.addSoft == "1") {
                                "加软"
                            } else {
                                "未加软"
                            }
                        }
                        textColor = "颜色：" + bean.backgroundColor + textSoft
                    }
                }
                "3" -> {
                    if (isNotNull(bean.colorNo)) {
                        textColor = "色号：" + bean.colorNo
                    }
                    // When printNo is present it overwrites the colour-number text set just above.
                    if (isNotNull(bean.printNo)) {
                        textColor = if (isNotNull(bean.backgroundColor)) {
                            "底色/花号：" + bean.backgroundColor + "/" + bean.printNo
                        } else {
                            "花号：" + bean.printNo
                        }
                    }
                }
            }
            var textPiNumber = ""
            // A volume of "0" is treated like a missing one.
            if (bean.volume != null && bean.volume != "" && bean.volume != "0") {
                textPiNumber = " 匹数：" + bean.volume + " "
            }
            var textNumber = ""
            if (bean.kgMeter != null && bean.kgMeter != "") {
                textNumber = " 数量：" + StringUtil.doubleToString2(bean.kgMeter!!.toDouble())
                if (isNotNull(bean.unit)) {
                    textNumber += bean.unit
                }
                textNumber += " "
            }
            var textVat = ""
            if (isNotNull(bean.vatNumber)) {
                textVat = " 缸数：" + bean.vatNumber + " "
            }
            var textAllVat = ""
            if (bean.stockList.size > 0) {
                textAllVat = "共" + bean.stockList.size + "缸 "
            }
            // The segments join in the order colour, quantity, piece count, vat number, vat total,
            // each carrying its own padding spaces.
            holder.tvColor.text = textColor + textNumber + textPiNumber + textVat + textAllVat
            if (isNotNull(bean.addReduceInfo)) {
                var textInfo = ""
                // Entries are separated by commas and fields by pipes, so "a|b,c|d" becomes "a b"
                // and "c d", shown on two lines.
                var listAddReduceInfo = bean.addReduceInfo!!.split(",").map {
                    it.split("|").joinToString(" ")
                }
                listAddReduceInfo.forEach {
                    if (textInfo.isNotEmpty()) {
                        textInfo += "\n"
                    }
                    textInfo += it
                }
                holder.tvAddReduceInfo.text = textInfo
                holder.tvAddReduceInfo.visibility = View.VISIBLE
            } else {
                holder.tvAddReduceInfo.visibility = View.GONE
            }
            if (bean.stockList != null && bean.stockList.size > 0) {
                var textVatList = ""
                // Each stock yields one line whose fields are each optional; a stock with no
                // fields still adds an empty line.
                for (stock: ProductStockVatBean in bean.stockList) {
                    if (isNotNull(stock.vatNo)) {
                        textVatList += "缸号：" + stock.vatNo + " "
                    }
                    if (isNotNull(stock.kgMeter)) {
                        textVatList += "数量：" + stock.kgMeter
                        if (isNotNull(stock.unit)) {
                            textVatList += stock.unit
                        }
                    }
                    if (isNotNull(stock.volume)) {
                        textVatList += " 匹数：" + stock.volume
                    }
                    textVatList += "\n"
                }
                // drop the trailing line break
                if (textVatList.isNotEmpty()) {
                    // The loop always appends a newline, so the string is non-empty here whenever
                    // at least one stock exists.
                    textVatList = textVatList.substring(0, textVatList.length - 1)
                }
                holder.tvVat.text = textVatList
                holder.tvVat.visibility = View.VISIBLE
            } else {
                holder.tvVat.visibility = View.GONE
            }

            if (mOnItemClickLitener != null) {
                holder.clickLayout?.let {
                    // The position is read at click time from layoutPosition rather than captured
                    // during binding, so the callback gets the row's current place after inserts
                    // or moves.
                    it.setOnClickListener {
                        val pos = holder.layoutPosition
                        mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                    }
                }
            }

        }

    }

    override fun getItemCount(): Int {
        // A null list counts as empty.
        return mList?.size ?: 0
    }


    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        // Inflating against the parent without attaching lets the row use the parent's layout
        // params while RecyclerView adds the view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_shipment_task_detail_product, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Views are looked up once per holder and reused on every bind; clickLayout and
     * tvProductRemark are typed nullable.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvProductAll = view.findViewById<TextView>(R.id.tvProductAll)
        var tvType = view.findViewById<TextView>(R.id.tvType)
        var tvColor = view.findViewById<TextView>(R.id.tvColor)
        var clickLayout: LinearLayout? = view.findViewById(R.id.item_click_layout)
        var tvNew = view.findViewById<TextView>(R.id.tvNew)
        var tvAddReduceInfo = view.findViewById<TextView>(R.id.tvAddReduceInfo)
        var tvProductRemark: TextView? = view.findViewById(R.id.tvProductRemark)
        var tvPosition = view.findViewById<TextView>(R.id.tvPosition)
        var lineTop = view.findViewById<View>(R.id.lineTop)
        var tvVat = view.findViewById<TextView>(R.id.tvVat)

    }

    /**
     * Receives the row's click layout and its layout position at the moment of the click.
     */
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

}
