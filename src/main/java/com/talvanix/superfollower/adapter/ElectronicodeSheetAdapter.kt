/*
 * Binds a list of ShippingElectronicCodeListBean into rows, one per vat. Each row shows the vat
 * number and its piece and quantity totals, followed by a nested three-column grid that
 * itemElectronicCodeSheetAdapter builds from a comma-separated quantity string. The type field
 * selects the billing or the shipment fields for every row. setType rebinds all rows, while the
 * click listener is picked up only by rows bound after it is set.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.minetask.ShippingElectronicCodeListBean
import com.talvanix.superfollower.utils.DensityUtils
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollGridLayoutManager
import com.talvanix.superfollower.viewcustom.recycleview.RecycleViewDivider

class ElectronicodeSheetAdapter(c: Context, private val mList: List<ShippingElectronicCodeListBean>) :
    RecyclerView.Adapter<ElectronicodeSheetAdapter.MyViewHolder>() {

    private val context: Context = c
    private var mOnItemClickLitener: OnItemClickLitener? = null
    /**
     * Any value other than "bill" makes onBindViewHolder read the shipment fields instead of the
     * billing ones. Change it through setType so that visible rows are rebound.
     */
    private var type = "bill"
    /**
     * A single divider instance is shared by every row's nested grid. It is a 1 dp line, converted
     * to pixels by DensityUtils, in color eaeaea.
     */
    private var decoration = RecycleViewDivider(
        context, LinearLayoutManager.HORIZONTAL, DensityUtils.dp2px(context, 1f), context.resources
            .getColor(R.color.eaeaea)
    )

    //Item 点击 监听接口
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
        val bean = mList[position]
        holder.tvTitle!!.text = "缸号：" + bean.vatNo
        val splitStr = ArrayList<String>()
        var billingUnit: String
        var split: MutableList<String>
        if (type == "bill") {
            // billingKgMeter holds one comma-separated entry per piece. For example, "20,18.5,19"
            // gives three cells in the nested grid, each paired with billingUnit.
            split = bean.billingKgMeter.split(",") as MutableList<String>
            billingUnit = bean.billingUnit //单位
            holder.tvAllNumber!!.text = "本缸总匹数：" + bean.sumBillingVolume + "匹     总数量：" + bean.sumBillingKgMeter +
                    billingUnit
        } else {
            split = bean.shipmentKgMeter.split(",") as MutableList<String>
            billingUnit = bean.shipmentUnit //单位
            holder.tvAllNumber!!.text = "本缸总匹数：" + bean.sumShippingVolume + "匹     总数量：" + bean.sumShippingKgMeter +
                    billingUnit
        }

        // Holders are recycled, so the shared decoration is removed before it is added again.
        // Without the removal, each rebind would stack another divider on the same nested
        // RecyclerView.
        holder.itemRecyclerView!!.removeItemDecoration(decoration)
        holder.itemRecyclerView!!.addItemDecoration(decoration)

        // A fresh layout manager and nested adapter are built on every bind, so a recycled holder
        // always shows this row's bean under the current type.
        val layoutManager = NoScrollGridLayoutManager(context, 3) //如果设置numColumns，则3列显示
        holder.itemRecyclerView!!.layoutManager = layoutManager //设置布局管理器
        holder.itemRecyclerView!!.adapter =
                itemElectronicCodeSheetAdapter(context, split, billingUnit)

        // The listener is captured at bind time, so rows bound before setOnItemClickLitener get no
        // handler until they rebind. The position is read from layoutPosition at click time rather
        // than from the bound position.
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                val position = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, position)
            }
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_electronicodesheet, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvTitle: TextView? = view.findViewById(R.id.tv_title)
        var tvAllNumber: TextView? = view.findViewById(R.id.tv_number)
        var itemRecyclerView: RecyclerView? = view.findViewById(R.id.item_recyclerview)
        var clickLayout: LinearLayout? = view.findViewById(R.id.item_click_layout)//父布局
    }

    /**
     * notifyDataSetChanged rebinds every row, so the whole list switches between billing and
     * shipment figures at once.
     */
    fun setType(s: String) {
        type = s
        notifyDataSetChanged()
    }
}
