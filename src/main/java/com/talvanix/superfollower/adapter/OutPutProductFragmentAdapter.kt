/*
 * Binds one row per order-stock record into a RecyclerView, turning the raw record fields into
 * labelled text such as order number, colour or print, product name and quantity. For each row,
 * onBindViewHolder builds the texts, hides the colour and salesman views when they have no
 * content, and fills a nested horizontal list with the two material-type and grade labels. A click
 * listener is attached to the row's material button only when setOnItemClickLitener was called
 * before the row is bound, and it reports the row's position at click time.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.OrderStockBean
import com.talvanix.superfollower.top.isNotNull

class OutPutProductFragmentAdapter(c: Context, list: List<OrderStockBean.ResultBean>) : RecyclerView.Adapter<OutPutProductFragmentAdapter.MyViewHolder>() {
    private val context: Context
    private val mList: List<OrderStockBean.ResultBean>
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private val remarkList = mutableListOf<String>()

    /**
     * Must be called before rows are bound, because onBindViewHolder checks the listener only
     * while binding; rows bound earlier get no click handler.
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    init {
        context = c
        mList = list
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null)
            return
        val bean = mList[position]
        if (bean.orderId.isNotNull()) {
            // When orderId is absent the label prefix is still shown, with an empty value, so the
            // row keeps its layout.
            holder.tvOrderId!!.text = "订单号：${bean.orderId}"
        }else {
            holder.tvOrderId!!.text = "订单号："
        }
        var colorStr = ""
        // colorStr starts as the colour-number text but is replaced entirely below whenever a
        // background colour or print number exists.
        if (bean.colorNo != null && bean.colorNo != "")
            colorStr = "色号" + bean.colorNo
        var hintStr = ""

        if (bean.backgroundColor != null && bean.backgroundColor != "")
            hintStr = "${bean.backgroundColor}"
        // The "/" separator goes in only when both backgroundColor and printNo are non-empty; e.g.
        // "red" and "P2" give "red/" plus the print label and "P2", while "red" alone gives just
        // "red".
        if (bean.backgroundColor != null && bean.backgroundColor != "" && bean.printNo != null && bean.printNo != "")
            hintStr += "/"

        if (bean.printNo != null && bean.printNo != "")
            hintStr += "花号" + bean.printNo

        // Any non-empty background or print text wins over the colour number; e.g. colorNo "A1"
        // with backgroundColor "red" shows only "red".
        if (hintStr != "")
            colorStr = "$hintStr"
        holder.tvColorStr!!.text = colorStr
        // An empty result hides the view instead of leaving a blank line in the row.
        if (colorStr == "") {
            holder.tvColorStr!!.visibility = View.GONE
        } else {
            holder.tvColorStr!!.visibility = View.VISIBLE
        }

        var name = ""
        if (bean.productName.isNotNull())
            // The trailing space separates the name from the number label that may follow; with no
            // productName the row shows only the number part.
            name = "品名：" + bean.productName + " "
        if (bean.productNo.isNotNull())
            name += "编号：" + bean.productNo
        holder.tvName!!.text = name
        // Volume, kgMeter and unit are joined with a fixed unit label between volume and kgMeter
        // and no other separators.
        holder.tvNumber!!.text = "${bean.volume}匹${bean.kgMeter}${bean.unit}"

        if (bean.salesmanName.isNotNull()) {
            holder.tvPeopleName!!.text = "${bean.salesmanName}订单"
            holder.tvPeopleName!!.visibility = View.VISIBLE
        } else {
            holder.tvPeopleName!!.visibility = View.GONE

        }
        // This local list shadows the class field of the same name; a new one is built for every
        // bind.
        val remarkList = mutableListOf<String>()
        var materialType = ""
        // Codes other than "1", "2" and "3" leave an empty string, which is still added, so the
        // nested list always receives exactly two entries.
        when (bean.materialType) {
            "1" -> materialType = "坯布"
            "2" -> materialType = "半成品"
            "3" -> materialType = "成品"
        }
        remarkList.add(materialType)

        val level = when (bean.level) {
            "1" -> "一等品"
            "2" -> "二等品"
            "3" -> "次品"
            else -> ""
        }
        remarkList.add(level)

        // A new layout manager and nested adapter are set on every bind because the holder may be
        // reused for another record.
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        holder.rvStockItem!!.layoutManager = manager
        val adapter = StockFragmentItemRVAdapter(context, remarkList)
        holder.rvStockItem!!.adapter = adapter
        //点击事件
        if (mOnItemClickLitener != null) {
            holder.tvToMaterial?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // layoutPosition is read when the click happens, not captured at bind time, so
                    // the reported index follows any later shift of the row.
                    val position = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.tvToMaterial!!, position)
                }
            })
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_out_put_product, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Looks up each child view once when the row is inflated; fields are nullable because
     * findViewById returns null for an id missing from the layout.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvName: TextView? = view.findViewById<TextView>(R.id.tvName)
        var tvColorStr: TextView? = view.findViewById<TextView>(R.id.tvColorStr)
        var tvOrderId: TextView? = view.findViewById<TextView>(R.id.tvOrderId)
        var tvPeopleName: TextView? = view.findViewById<TextView>(R.id.tvPeopleName)
        var tvNumber: TextView? = view.findViewById<TextView>(R.id.tvNumber)
        var clickLayout: RelativeLayout? = view.findViewById<RelativeLayout>(R.id.clickLayout)
        var rvStockItem: RecyclerView? = view.findViewById(R.id.rv_stock_item)
        var tvToMaterial: TextView? = view.findViewById(R.id.tvToMaterial)

    }

    /**
     * Gets the clicked view and the row's layout position; the position indexes the list passed to
     * the constructor.
     */
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
