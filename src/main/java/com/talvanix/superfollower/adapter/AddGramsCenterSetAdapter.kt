/*
 * Lists strings, each with a delete icon, and reports taps on that icon rather than on the whole
 * row through an optional OnItemClickLitener. The adapter does not remove the item itself. It only
 * passes the icon view and its current layoutPosition to the listener.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.superfollower.R

/**
 * 描述：添加定义克重中心设置
 */

class AddGramsCenterSetAdapter(private val context: Context, private val mList: List<String>?) : RecyclerView.Adapter<AddGramsCenterSetAdapter.MyViewHolder>() {

    // 定义一个接口
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    // 声明接口变量
    private var mOnItemClickLitener: OnItemClickLitener? = null

    // 实现setOnItemClickLitener函数
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }


    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_add_grams_center_set, parent, false)
        return MyViewHolder(view)
    }


    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null || mList == null)
            return
        (holder.tv ?: throw NullPointerException()).text =mList[position]
        // The handler is attached only during binding, so the listener must be registered before
        // rows are bound or those rows ignore taps.
        if (mOnItemClickLitener != null) {
            if (holder.imgDelete != null) {
                holder.imgDelete!!.setOnClickListener { v ->
                    val layoutPosition = holder.layoutPosition
                    if (mOnItemClickLitener == null)
                        throw NullPointerException()
                    if (holder.imgDelete == null)
                        throw NullPointerException()
                    mOnItemClickLitener!!.onItemClick(holder.imgDelete!!, layoutPosition)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows.
        return mList?.size ?: 0
    }


    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tv: TextView? = view.findViewById(R.id.tv_name)
        var clickLayout: RelativeLayout? = view.findViewById(R.id.rl_item_click_layout)
        var imgDelete: ImageView? = view.findViewById(R.id.img_delete)
    }

}
