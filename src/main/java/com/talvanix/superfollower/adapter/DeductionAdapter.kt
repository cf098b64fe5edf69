/*
 * Lists DeductionListBean entries as single text rows built from each bean's code and content, and
 * forwards row clicks to an optional OnItemClickLitener set through setOnItemClickLitener. A null
 * list is accepted: getItemCount reports zero and onBindViewHolder returns early.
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
import com.talvanix.superfollower.bean.DeductionListBean
import com.talvanix.superfollower.top.isNotNull

class DeductionAdapter(c: Context, list: List<DeductionListBean>?): RecyclerView.Adapter<DeductionAdapter.MyViewHolder>() {

    private val context = c

    private val mList = list

    // 为mOnItemClickLitener定义监听器
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null || mList == null) {
            return
        }

        val bean = mList[position]

        // The label joins code and content with a single space only when both are present: code
        // "A1" with content "stain" gives "A1 stain", while content alone gives "stain" with no
        // leading space.
        var content = ""
        if (bean.code.isNotNull()) {
            content = bean.code
        }
        if (bean.content.isNotNull()) {
            if (content.isNotNull()) {
                content += " "
            }
            content += bean.content
        }

        holder.tvContent!!.text = content

        // 如果设置了回调，则设置点击事件
        mOnItemClickLitener?.let {
            // The listener goes on the whole row layout, and that same layout view is passed back
            // as the clicked view.
            holder.clickLayout?.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    val position = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, position)
                }
            })
        }
    }

    override fun getItemCount(): Int = mList?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_buckle_point, parent, false)
        return MyViewHolder(view)
    }

    private var mOnItemClickLitener: OnItemClickLitener? = null

    //define interface
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    class MyViewHolder(view: View): RecyclerView.ViewHolder(view) {
        var tvContent: TextView? = view.findViewById(R.id.tvContent)
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout)
    }
}
