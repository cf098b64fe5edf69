/*
 * Binds OrderContractListBean entries to item_rv_new_task_other_order rows in a RecyclerView.
 * onBindViewHolder writes a 1-based sequence number, then the order number with salesman names,
 * the order type and the creation time. Each of those three views is hidden when isNotNull rejects
 * its field. Clicks reach OnItemClickLitener through a handler attached during binding, so the
 * listener must be set before rows bind.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.OrderContractListBean
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.DateUtil

class NewTaskOtherOrderAdapter(c: Context, list: List<OrderContractListBean>) : RecyclerView.Adapter<NewTaskOtherOrderAdapter.MyViewHolder>() {
    private val context = c
    private val mList = list
    private var mOnItemClickLitener: OnItemClickLitener? = null
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }
    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) return
        holder.tvPosition.text = (position + 1).toString()//序号

        var bean = mList[position]
        // Salesman names appear only next to an order number, separated by two spaces. With no
        // order number the whole line is hidden, even if salesman names exist.
        if (isNotNull(bean.orderContractNo)) {
            if (isNotNull(bean.salesmanNames)){
                holder.tvOrderNo.text = "订单号：" + bean.orderContractNo + "  " + bean.salesmanNames
            }else{
                holder.tvOrderNo.text = "订单号：" + bean.orderContractNo
            }
            holder.tvOrderNo.visibility = View.VISIBLE
        } else {
            holder.tvOrderNo.visibility = View.GONE
        }

        // The type value is shown as it is after a label, with no mapping from codes to text.
        if (isNotNull(bean.otherOrderType)) {
            holder.tvType.text = "类型：" + bean.otherOrderType
            holder.tvType.visibility = View.VISIBLE
        } else {
            holder.tvType.visibility = View.GONE
        }

        if (isNotNull(bean.createTime)) {
            // The time goes through DateUtil.TimeYMD only when present; otherwise the view is
            // hidden instead of showing empty text.
            holder.tvTime.text = DateUtil.TimeYMD(bean.createTime)
            holder.tvTime.visibility = View.VISIBLE
        } else {
            holder.tvTime.visibility = View.GONE
        }

        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The position is read when the row is clicked, so it reflects where the row
                    // sits now rather than where it was when bound.
                    var pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                }

            });
        }
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvPosition = view.findViewById<TextView>(R.id.tvPosition)
        var tvTime = view.findViewById<TextView>(R.id.tvTime)
        var tvType = view.findViewById<TextView>(R.id.tvType)
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
        var tvSale = view.findViewById<TextView>(R.id.tvSale)
        var tvFollow = view.findViewById<TextView>(R.id.tvFollow)
        var tvOrderNo = view.findViewById<TextView>(R.id.tvOrderNo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_new_task_other_order, parent, false)
        return MyViewHolder(view)
    }

    public interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }


}
