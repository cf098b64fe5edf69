/*
 * Shows sign-in records in a RecyclerView, one row per SignInfoListBean.ResultBean, with its time
 * string and its address. onCreateViewHolder inflates item_rv_sign, and MyViewHolder looks up the
 * row's views once when it is created. onBindViewHolder then copies the entry at the given
 * position into those views. A listener given through setOnItemClickLitener is handed the row's
 * click layout and position, but it is wired only to rows bound after it was set.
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
import com.talvanix.superfollower.bean.SignInfoListBean

/*
 *签到adapter
 */
class SignAdapter(
        c: Context,
        private val mList: MutableList<SignInfoListBean.ResultBean>
) : RecyclerView.Adapter<SignAdapter.MyViewHolder>() {

    private val context: Context = c
    /**
     * Stays null until setOnItemClickLitener is called, and while it is null, rows that get bound
     * receive no click handler.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_sign, parent, false)
        return MyViewHolder(view)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null) {
            return
        }
        holder.tvTime!!.text = mList[position].createTimeStr
        holder.tvAddress!!.text = mList[position].address
        if (mOnItemClickLitener != null) {
            //为ItemView设置监听器
            holder.clickLayout?.setOnClickListener { view ->
                val pos = holder.layoutPosition
                // The position is read from the holder when the click happens, so after rows shift
                // it gives where the row sits now rather than where it was bound.
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
            }
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvTime: TextView? = null
        var tvAddress: TextView? = null
        var clickLayout: RelativeLayout? = null
        init {
            tvTime = itemView.findViewById(R.id.tv)
            tvAddress = itemView.findViewById<TextView>(R.id.tv_address_sign)
            clickLayout = itemView.findViewById(R.id.click_layout)
        }
    }

    /**
     * 条目点击监听接口
     */
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
