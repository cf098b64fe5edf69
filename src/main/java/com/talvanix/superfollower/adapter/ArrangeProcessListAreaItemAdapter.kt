/*
 * Binds a list of area beans into rows, each showing the area name, a counted total, a joined
 * product line and a nested RecyclerView of that area's positions. Each bind builds a fresh
 * ArrangeProcessListPositionItemAdapter for the area's positionList and gives it both the outer
 * row index and this area's index, so position rows know where they sit. Whether a row is expanded
 * comes from the bean's selected2 flag. A tap does not change that flag here; it sends the indices
 * to the activity's updateAdapter.
 */
package com.talvanix.superfollower.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.support.v7.widget.RecyclerView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.arrange_store.ArrangeStoreProcessActivity
import com.talvanix.superfollower.bean.ArrangeProcessBean
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollLinearLayoutManager

/**
 * parentPosition is the index of the outer item that owns this area list. It is passed unchanged
 * to the activity callback and to every nested position adapter.
 */
class ArrangeProcessListAreaItemAdapter(c: ArrangeStoreProcessActivity, list: MutableList<ArrangeProcessBean.ResultBean.AreaListBean>?, position: Int) : RecyclerView.Adapter<ArrangeProcessListAreaItemAdapter.MyViewHolder>() {

    private val context = c
    private val mList = list
    private val parentPosition = position

    override fun getItemCount(): Int {
        // A null list is shown as zero rows, and every use of mList below is guarded by the same
        // null check.
        return mList?.size ?: 0
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        mList?.let {
            holder?.apply {
                // Holders are kept out of recycling, so a row is never rebound to another area and
                // each keeps the nested adapter and listeners made for its own bean.
                setIsRecyclable(false)
                val bean = it[position]
                tvAreaName.text = bean.areaName ?: ""

                val hadTaken = bean.arrangeAreaSize ?: "0"
                //已盘数量
                tvHadArrange.text = "已盘：$hadTaken"

                //补充商品文案信息
                var contentStr = "已盘："
                // Example: products ["A","B"] builds "已盘：A、B、" and the trim gives "已盘：A、B". When
                // the list is null or empty, the text stays "已盘：" and nothing is cut, because the
                // trim runs only inside this branch.
                if (bean.products != null && bean.products.size > 0) {
                    for (p in bean.products) {
                        contentStr += (p + "、")
                    }
                    //去掉末尾的“、”
                    contentStr = contentStr.substring(0, contentStr.length - 1)
                }
                tvContent.text = contentStr

                rvPosition.layoutManager = NoScrollLinearLayoutManager(context)
                // A new layout manager and adapter are made on every bind. The area's own index
                // becomes the nested adapter's p2 and parentPosition becomes its p1.
                rvPosition.adapter = ArrangeProcessListPositionItemAdapter(context, mList[position].positionList, parentPosition, position)

                // selected2 drives both the selected state of the header and whether the product
                // line is visible.
                selectLayout.isSelected = bean.selected2
                //展开
                if (bean.selected2) {
                    tvContent.visibility = View.VISIBLE
                } else {
                    tvContent.visibility = View.GONE
                }

                clickLayout.click {
                    // The position adapter passes its own row index in the third slot; an area tap
                    // passes -1 there instead.
                    context.updateAdapter(parentPosition, position, -1)
                }

                if (mOnItemClickLitener != null && clickLayout != null) {
                    clickLayout.setOnClickListener { v ->
                        val pos = layoutPosition
                        mOnItemClickLitener!!.onItemClick(clickLayout!!, pos)
                    }
                }
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_arrange_process_area_item_list, parent, false))
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var tvAreaName = view.findViewById<TextView>(R.id.tvAreaName)
        var tvHadArrange = view.findViewById<TextView>(R.id.tvHadArrange)
        var tvNoArrange = view.findViewById<TextView>(R.id.tvNoArrange)
        var selectLayout = view.findViewById<RelativeLayout>(R.id.selectLayout)
        var clickLayout = view.findViewById<LinearLayout>(R.id.item_click_layout)
        var rvPosition = view.findViewById<RecyclerView>(R.id.rvPosition)
        var tvContent = view.findViewById<TextView>(R.id.tvContent)
    }

    /**
     * The listener is only attached inside onBindViewHolder, so it must be set before rows are
     * bound to reach them.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
