/*
 * Shows ProcessDetailDeliverGoodsBean entries as selectable rows, writing each bean's content into
 * tv_no and copying its selected flag onto the select icon. A tap on a row goes to the registered
 * listener together with that icon, and the adapter itself never changes bean.selected. For the
 * icon to change after a bean's flag changes, the row has to be bound again. The list cannot be
 * null, so the item count is simply its size.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.ProcessDetailDeliverGoodsBean

class ProcessDetailDeliverGoodSelectProductAdapter(c: Context, list: List<ProcessDetailDeliverGoodsBean>) : RecyclerView.Adapter<ProcessDetailDeliverGoodSelectProductAdapter.MyViewHolder>() {
    private val context: Context = c
    private val mList: List<ProcessDetailDeliverGoodsBean> = list
    private var mOnItemClickLitener: OnItemClickLitener? = null
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }
    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        holder ?: return
        val bean = mList[position]
        // The icon's selected state is set from bean.selected on every bind, so a recycled holder
        // never keeps the state of an earlier row.
        holder.ivSelect!!.isSelected= bean.selected

        holder.tvNo!!.text = bean.content
        //确保这两个视图存在
        holder.tvComplements!!
        holder.ivSelect!!

        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    val pos = holder.layoutPosition
                    // The select icon is passed as the view instead of the tapped layout. The
                    // position comes from layoutPosition at tap time, so it is the row's current
                    // index.
                    mOnItemClickLitener!!.onItemClick(holder.ivSelect!!, pos)
                }
            })
        }
        return
    }

    /**
     * Each lookup stays null when the inflated layout lacks that id. onBindViewHolder dereferences
     * tv_no, tvComplements and iv_select with !!, so those three ids must exist in the layout.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvNo: TextView? = view.findViewById(R.id.tv_no)
        var tvNum: TextView? = view.findViewById(R.id.tv_num)
        var tvComplements: TextView? = view.findViewById(R.id.tvComplements)
        var ivSelect: ImageView? = view.findViewById(R.id.iv_select)
        var clickLayout: LinearLayout? = view.findViewById(R.id.item_click_layout)
        var itemRecyclerView: RecyclerView? = view.findViewById(R.id.item_recycler_view)
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view =
            LayoutInflater.from(context)
                .inflate(R.layout.item_rv_process_detail_deliver_goods_select_product, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    //定义点击监听的接口
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

}
