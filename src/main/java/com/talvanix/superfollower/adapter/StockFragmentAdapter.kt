/*
 * Binds stock records into rows of text lines, each built from whichever optional fields of an
 * OrderStockBean.ResultBean are present. Each row also hosts a horizontal nested list of tag
 * strings (material type and grade), rendered by StockFragmentItemRVAdapter. These tags are
 * rebuilt on every bind from the shared remarkList buffer. Row taps go to an OnItemClickLitener,
 * which must be registered before rows bind because the click handler is attached only during
 * binding.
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

class StockFragmentAdapter(c: Context, list: List<OrderStockBean.ResultBean>) : RecyclerView.Adapter<StockFragmentAdapter.MyViewHolder>() {
    private val context: Context
    private val mList: List<OrderStockBean.ResultBean>
    /**
     * Scratch buffer reused by every bind. It is cleared before tags are built and copied before
     * being handed to a nested adapter, so the nested adapters never share it.
     */
    private val remarkList: MutableList<String>

    private var mOnItemClickLitener: OnItemClickLitener? = null

    /**
     * Rows bound while no listener was set get no click handler until they are rebound. Rows
     * already bound with a handler call whichever listener is current at click time.
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    init {
        this.context = c
        this.mList = list
        remarkList = ArrayList()
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null) return
        val bean = mList[position]
        // The name line joins the product name and number labels, each only when its field passes
        // isNotNull; for example, name N and number 7 give 品名：N 编号：7.
        var nameStr = ""
        if (bean.productName.isNotNull()) {
            nameStr = "品名：" + bean.productName + " "
        }
        if (bean.productNo.isNotNull()) {
            nameStr += "编号：" + bean.productNo
        }
        holder.tvName!!.setText(nameStr)

        // The colour line starts as the colour number label, but any background colour or print
        // number replaces it entirely. For example, background B with print P gives B/花号P; the
        // slash appears only when both are present.
        var colorStr = ""
        if (bean.colorNo != null && bean.colorNo != "") {
            colorStr = "色号" + bean.colorNo
        }
        var backgroundPrintStr = ""
        if (bean.backgroundColor != null && bean.backgroundColor != "") {
            backgroundPrintStr = bean.backgroundColor
        }
        if (bean.backgroundColor != null && bean.backgroundColor != "" && bean.printNo != null && bean.printNo != "") {
            backgroundPrintStr += "/"
        }
        if (bean.printNo != null && bean.printNo != "") {
            backgroundPrintStr += "花号" + bean.printNo
        }

        if (backgroundPrintStr != "") {
            colorStr = backgroundPrintStr
        }
        holder.tvColorStr!!.text = colorStr

        if (colorStr != "") {
            holder.tvColorStr!!.visibility = View.VISIBLE
        } else {
            holder.tvColorStr!!.visibility = View.GONE
        }


        // The quantity pieces join with no separator, so volume 3, kgMeter 50 and unit kg give
        // 3匹50kg. The batch and vat labels follow, each with three leading spaces.
        var numberStr = ""
        if (bean.volume.isNotNull()) {
            numberStr = bean.volume + "匹"
        }
        if (bean.kgMeter.isNotNull()) {
            numberStr += bean.kgMeter
        }
        if (bean.unit.isNotNull()) {
            numberStr += bean.unit
        }
        if (bean.batchNo.isNotNull()) {
            numberStr += "   批号：" + bean.batchNo
        }
        if (bean.vatNo.isNotNull()) {
            numberStr += "   缸号：" + bean.vatNo
        }
        holder.tvNumber!!.text = numberStr

        if (bean.contractNo.isNotNull()) {
            holder.tvOrderId!!.text = "订单号：" + bean.contractNo
        } else {
            holder.tvOrderId!!.text = "订单号："
        }


        // The material label is added even when materialType is not 1, 2 or 3, which gives an
        // empty first tag. The grade tag is added only for levels 1 to 3.
        remarkList.clear()
        var materialTypeStr = ""
        when (bean.materialType) {
            "1" -> materialTypeStr = "坯布"
            "2" -> materialTypeStr = "半成品"
            "3" -> materialTypeStr = "成品"
        }
        remarkList.add(materialTypeStr)

        var levelStr = ""
        if (bean.level == "1") {
            levelStr = "一等品"
        } else if (bean.level == "2") {
            levelStr = "二等品"
        } else if (bean.level == "3") {
            levelStr = "次品"
        }
        if (levelStr != "") {
            remarkList.add(levelStr)
        }
        // A fresh layout manager and adapter are attached on each bind with a copy of remarkList,
        // since the next bind clears the buffer.
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        holder?.rvStockItem?.layoutManager = manager
        holder?.rvStockItem?.adapter = StockFragmentItemRVAdapter(context, ArrayList(remarkList))

        if (mList[position].salesmanName.isNotNull()) {
            holder.tvPeopleName!!.text = mList[position].salesmanName + "订单"
            holder.tvPeopleName!!.visibility = View.VISIBLE
        } else {
            holder.tvPeopleName!!.visibility = View.GONE
        }

        // The marker shows only for the exact string 1.
        if (mList[position].whetherBelongOrder == "1") {
            holder?.tvWhetherBelongOrder?.visibility = View.VISIBLE
        } else {
            holder?.tvWhetherBelongOrder?.visibility = View.GONE
        }
        // The handler reads layoutPosition at click time instead of capturing position, so it
        // reports the row's current place even after items shift without a rebind.
        if (mOnItemClickLitener != null) {
            holder?.clickLayout?.setOnClickListener {
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
            }
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_stock_fragment, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvName: TextView? = view.findViewById(R.id.tv_name)
        var tvColorStr: TextView? = view.findViewById(R.id.tv_colorStr)
        var tvPeopleName: TextView? = view.findViewById(R.id.tvPeopleName)
        var tvOrderId: TextView? = view.findViewById(R.id.tvOrderId)
        var tvNumber: TextView? = view.findViewById(R.id.tv_number)
        var tvWhetherBelongOrder: TextView? = view.findViewById(R.id.tvWhetherBelongOrder)
        var clickLayout: RelativeLayout? = view.findViewById(R.id.clickLayout)
        var rvStockItem: RecyclerView? = view.findViewById(R.id.rv_stock_item)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
