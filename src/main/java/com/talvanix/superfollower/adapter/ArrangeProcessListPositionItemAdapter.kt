/*
 * Binds the position beans of one area into rows that show the position name, a counted total and
 * a joined product line. Expansion follows the bean's selected3 flag. A tap sends three indices to
 * the activity's updateAdapter: p1 for the outer item, p2 for the area, and this row's index. The
 * area adapter creates one of these adapters on each bind and hands it those two parent indices.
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

/**
 * p1 and p2 are fixed at construction, so they only stay correct while the parent lists keep their
 * order until the next rebind.
 */
class ArrangeProcessListPositionItemAdapter(c: ArrangeStoreProcessActivity, list: MutableList<ArrangeProcessBean.ResultBean.AreaListBean.PositionListBean>?, private var p1: Int, private var p2: Int) : RecyclerView.Adapter<ArrangeProcessListPositionItemAdapter.MyViewHolder>() {

    private val context = c
    private val mList = list

    override fun getItemCount(): Int {
        // A null position list gives zero rows.
        return mList?.size ?: 0
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        mList?.let {
            holder?.apply {
                // Rows are never recycled, so each holder stays tied to the bean it was first
                // bound to.
                setIsRecyclable(false)
                val bean = it[position]
                tvPosition.text = bean.position ?: ""

                val hadTaken = bean.arrangePositionSize ?: "0"
                //已盘数量
                tvHadArrange.text = "已盘：$hadTaken"

                //补充商品文案信息
                var contentStr = "已盘："
                // Example: products ["X"] gives "已盘：X、", then the last character is cut to give
                // "已盘：X". With no products, the text stays "已盘：".
                if (bean.products != null && bean.products.size > 0) {
                    for (p in bean.products) {
                        contentStr += (p + "、")
                    }
                    //去掉末尾的“、”
                    contentStr = contentStr.substring(0, contentStr.length - 1)
                }
                tvContent.text = contentStr

                // selected3 is this level's expand flag; the area level uses selected2.
                selectLayout.isSelected = bean.selected3
                //展开
                if (bean.selected3) {
                    tvContent.visibility = View.VISIBLE
                } else {
                    tvContent.visibility = View.GONE
                }

                clickLayout.click {
                    // The captured position is the index at bind time, which is fine here because
                    // these holders are not recycled.
                    context.updateAdapter(p1, p2, position)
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
        return MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_arrange_process_position_item_list, parent, false))
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var tvPosition = view.findViewById<TextView>(R.id.tvPosition)
        var tvHadArrange = view.findViewById<TextView>(R.id.tvHadArrange)
        var tvNoArrange = view.findViewById<TextView>(R.id.tvNoArrange)
        var selectLayout = view.findViewById<RelativeLayout>(R.id.selectLayout)
        var clickLayout = view.findViewById<LinearLayout>(R.id.item_click_layout)
        var tvContent = view.findViewById<TextView>(R.id.tvContent)
    }

    /**
     * The listener is optional and is only read during onBindViewHolder, so setting it after
     * binding has no effect on rows already shown.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
