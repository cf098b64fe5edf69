/*
 * Binds order contracts to rows showing the order number, type, remark, creation date and a
 * deadline warning. Optional fields are hidden when isNotNull rejects them, so each row shows only
 * the data present. The warning text and colour are derived from submitDateEarlyWarning read as a
 * signed day count. Rows report clicks through a single-method listener that must be set before
 * binding.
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

class WithTheOtherOrderAdapter(c: Context, list: List<OrderContractListBean>) : RecyclerView.Adapter<WithTheOtherOrderAdapter.MyViewHolder>() {

    /**
     * Declared as a fun interface so callers can pass a lambda.
     */
    fun interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    private val context: Context
    private val mList: List<OrderContractListBean>

    init {
        this.context = c
        this.mList = list
    }

    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }
        // The holder is excluded from recycling, so each row's views stay with that row and none
        // of its visibility or colour carries over into another position.
        holder.setIsRecyclable(false)
        val bean = mList[position]
        // The label is shown even with no number, leaving just the prefix.
        if (isNotNull(bean.orderContractNo)) {
            holder.tvOrderNo.text = "订单号：" + bean.orderContractNo
        } else {
            holder.tvOrderNo.text = "订单号："
        }
        if (isNotNull(bean.otherOrderType)) {
            holder.tvType.text = "类型：" + bean.otherOrderType
            holder.tvType.visibility = View.VISIBLE
        } else {
            holder.tvType.visibility = View.GONE
        }
        if (isNotNull(bean.remark)) {
            holder.tvDetail.text = "详情：" + bean.remark
            holder.tvDetail.visibility = View.VISIBLE
        } else {
            holder.tvDetail.visibility = View.GONE
        }
        if (isNotNull(bean.createTime)) {
            holder.tvTime.text = DateUtil.TimeYMD(bean.createTime)
            holder.tvTime.visibility = View.VISIBLE
        } else {
            holder.tvTime.visibility = View.GONE
        }
        if (isNotNull(mList[position].submitDateEarlyWarning)) {
            holder.tvReminding.visibility = View.VISIBLE
            val remind = mList[position].submitDateEarlyWarning
            // The value is parsed as a day count. 0 gives due today and 5 gives 5 days left, both
            // in the F7921B colour, while -3 gives 3 days overdue in ff0000. A non-integer string
            // makes parseInt throw NumberFormatException, which is not caught here.
            val remindDays = Integer.parseInt(remind)
            if (remindDays == 0) {
                holder.tvReminding.setTextColor(context.resources.getColor(R.color.F7921B))
                holder.tvReminding.text = "今日到期"
            } else if (remindDays > 0) {
                holder.tvReminding.setTextColor(context.resources.getColor(R.color.F7921B))
                holder.tvReminding.text = "剩交期" + remindDays + "天 "
            } else {
                // Negated so the overdue count shows as a positive number.
                val overdue = -remindDays
                holder.tvReminding.setTextColor(context.resources.getColor(R.color.ff0000))
                holder.tvReminding.text = "逾期" + overdue + "天 "
            }
        } else {
            holder.tvReminding.visibility = View.GONE
        }

        // The handler is attached only when a listener exists at bind time, and it reads
        // layoutPosition when clicked.
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout, pos)
            }
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_with_the_other_order, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Looks up each row view once; the ids must exist in item_rv_with_the_other_order.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvTime: TextView
        var tvOrderNo: TextView
        var tvType: TextView
        var tvReminding: TextView
        var clickLayout: RelativeLayout
        var tvDetail: TextView

        init {
            tvTime = view.findViewById(R.id.tvTime)
            tvOrderNo = view.findViewById(R.id.tvOrderNo)
            tvType = view.findViewById(R.id.tvType)
            tvReminding = view.findViewById(R.id.tv_reminding)
            clickLayout = view.findViewById(R.id.item_click_layout)
            tvDetail = view.findViewById(R.id.tvDetail)
        }
    }
}
