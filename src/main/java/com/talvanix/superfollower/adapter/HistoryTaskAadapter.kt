/*
 * Shows a list of OrderBean records as rows, each with product number plus name, an optional
 * contract number line and either four rating values or a no-rating text. Item count and binding
 * both read the constructor's list directly. A click listener, if registered before rows are
 * bound, gets the clicked row's layout and that row's position.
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
import com.talvanix.superfollower.bean.OrderBean

class HistoryTaskAadapter(c: Context,private val mList:List<OrderBean>):
        RecyclerView.Adapter<HistoryTaskAadapter.MyViewHolder>() {
    private val context=c

    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: HistoryTaskAadapter.OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    /**
     * Every text view is written on each bind, including the empty branches, because a recycled
     * holder would otherwise keep text from the order it showed before.
     */
    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        holder?:return
        val bean=mList[position]

        holder.tvName!!.setText(bean.productNo+bean.productName)
        if (bean.contractNo!=""){
            holder!!.tvContractNo!!.setText("合同编号："+bean.contractNo)
        }else{
            holder.tvContractNo!!.setText("")
        }
        // The score line is built only when productQuality is neither null nor empty; the other
        // three rating fields are joined in as they are.
        if (bean.productQuality!=null&&bean.productQuality!=""){
            holder.tvScore!!.setText("(质量" + bean.productQuality + "准时" + bean.submitTimely+"对色"+bean.colorSure+"态度"+bean.followerAttitude+")")
        }else{
            holder.tvScore!!.setText("(暂无评价)")
        }
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.let {
                holder.clickLayout!!.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(p0: View) {
                        // The position is read when the click happens rather than taken from the
                        // bind parameter, so a row that has moved since binding reports where it
                        // is now.
                        val position = holder.getLayoutPosition()
                        mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, position)
                    }
                })
            }
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(p0: ViewGroup?, p1: Int): MyViewHolder {
        return  MyViewHolder(LayoutInflater.from(context).
                inflate(R.layout.item_rv_history_task, p0, false))
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvName:TextView?=view.findViewById(R.id.tv_history_item_name)
        var tvContractNo:TextView?=view.findViewById(R.id.tv_history_item_no)
        var tvScore: TextView?=view.findViewById(R.id.tv_score)
        var clickLayout:RelativeLayout?=view.findViewById(R.id.rl_rv)
    }
}
