/*
 * Binds a nullable list of strings into rows of the item_rv_probleam_feedback_process_detail
 * layout, putting each string into the row's tv TextView and forwarding taps on the row's click
 * layout to a listener. Call setOnItemClickLitener before rows are bound, because onBindViewHolder
 * only attaches the click handler when a listener is already present.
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

class ProbleanFeedBackProcessDetailAdapter(c: Context, list: List<String>?) : RecyclerView.Adapter<ProbleanFeedBackProcessDetailAdapter.MyViewHolder>() {
    private val context: Context = c
    private val mList: List<String>? = list
    private var mOnItemClickLitener: OnItemClickLitener? = null
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }
    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        // A null list or holder leaves the row unbound. The position is expected to stay within
        // the size that getItemCount reports.
        mList ?: return
        holder ?: return
        holder.tv!!.text = mList[position]

        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Reading layoutPosition at tap time, rather than capturing position, gives
                    // the listener the row's current index even if items moved after binding.
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                }
            })
        }
        return
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tv: TextView? = view.findViewById(R.id.tv)
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout)
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_probleam_feedback_process_detail, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null list reports zero items, so RecyclerView never calls onBindViewHolder for it.
        return mList?.size ?: 0
    }

    //定义点击监听的接口
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
