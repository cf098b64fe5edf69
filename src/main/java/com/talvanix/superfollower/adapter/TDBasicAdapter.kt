/*
 * Shows order detail lines in a RecyclerView, one text row per DetailListBean, each rendered as
 * its title and content joined by a full-width colon. The constructor keeps the given list and it
 * may be null, in which case the adapter reports zero rows. Click handling is optional. A listener
 * passed to setOnItemClickLitener is attached to each row's click layout only while that row is
 * being bound, so it must be set before the rows are bound to reach them.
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
import com.talvanix.superfollower.bean.OrderDetailBasicBean

class TDBasicAdapter : RecyclerView.Adapter<TDBasicAdapter.MyViewHolder> {

    constructor(context: Context,
                list: List<OrderDetailBasicBean.ResultBean.DetailListBean>?) : super() {
        this.context = context
        this.mList = list
    }

    private val context: Context
    private val mList: List<OrderDetailBasicBean.ResultBean.DetailListBean>?
    private var mOnItemClickLitener: OnItemClickLitener? = null


    /**
     * 自定义接口，用于回调点击事件
     */
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)

    }

    /**
     * 设置Item点击监听
     *
     * @param mOnItemClickLitener
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {

        if (holder == null || mList == null) return

        // A row with title "Color" and content "Red" reads "Color：Red"; both parts are
        // concatenated as they are, so a null part appears as the text "null".
        holder.tvContent?.setText(mList[position].title + "：" + mList[position].content)

        if (mOnItemClickLitener != null) {

            holder.clickLayout?.setOnClickListener {

                // The position is read when the row is clicked rather than taken from the bound
                // position, so the reported index follows the row after items are inserted or
                // moved.
                val pos = holder.getLayoutPosition()
                mOnItemClickLitener!!.onItemClick(holder.clickLayout ?: throw NullPointerException(), pos
                )
            }
        }

    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_rv_td_basic, parent, false)

        return MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var tvContent: TextView? = view.findViewById(R.id.tv_basic_td)

        var clickLayout: RelativeLayout? = view.findViewById(R.id.tech_click_layout)

    }
}
