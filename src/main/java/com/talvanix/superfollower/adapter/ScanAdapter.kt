/*
 * Lists scan query results, one row per stock group. Each row hosts its own nested list of
 * volumes, built by ScanItemAdapter, and a total line with the piece count and an optional billed
 * weight or length. The context must be a ScanActivity because it is passed on to the nested
 * adapter and its layout manager. An item-click listener set before binding is wired to each row's
 * layout and receives the holder's current layout position.
 */
package com.talvanix.superfollower.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.scan.ScanActivity
import com.talvanix.superfollower.bean.ScanBean
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollLinearLayoutManager

/**
- 扫码查询结果 adapter
 */
class ScanAdapter(c: ScanActivity, list: MutableList<ScanBean.ResultBean.MyStockMoreListBean>?) : RecyclerView.Adapter<ScanAdapter.MyViewHolder>() {
    private val context: ScanActivity = c
    private val mList: MutableList<ScanBean.ResultBean.MyStockMoreListBean>? = list

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes holder creation fail at once if the inflated layout lacks this id.
         */
        var clickLayout: LinearLayout = view.findViewById<LinearLayout>(R.id.item_click_layout)!!
        var itemRecyclerView = view.findViewById<RecyclerView>(R.id.item_recyclerview)
        var tvCount = view.findViewById<TextView>(R.id.tvCount)
    }


    private var mOnItemClickLitener: OnItemClickLitener? = null
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null || mList == null) {
            return
        }
        // A fresh layout manager and nested adapter are set on every bind, so a recycled row shows
        // only the volumes of its current group.
        holder.itemRecyclerView.layoutManager = NoScrollLinearLayoutManager(context)
        holder.itemRecyclerView.adapter = ScanItemAdapter(context, mList[position].volumeList)
        val item = mList[position]
        // Stays empty unless the billed sum is present. For example, sum 120.5 with unit kg gives
        // " 120.5kg", which is appended after the piece total.
        var mKgMeter = ""
        if (item.sumBillingKgMeter.isNotNull()) {
            mKgMeter = " ${item.sumBillingKgMeter}${item.billingUnit}"
        }
        holder.tvCount.text = "合计：${mList[position].sumVolume}匹  $mKgMeter"
        // Rows bound before a listener is set get no click handler until they are rebound.
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener(View.OnClickListener {
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout, pos)
            })
        }


    }


    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_scan, parent, false)
        return MyViewHolder(view)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }


}
