/*
 * Lists plain strings in a RecyclerView, one string per row of item_rv_small_text.
 * onBindViewHolder writes the string at the position into the row's text view. If a listener was
 * set beforehand through setOnItemClickLitener, it also makes the row's click layout report its
 * position to that listener. A null list is treated as empty.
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

class SmallTextItemAdapter(c: Context,
                           private val mList: MutableList<String>?): RecyclerView.Adapter<SmallTextItemAdapter.MyViewHolder>() {

    private val context: Context = c
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var itemList: MutableList<String> = mutableListOf("坯布", "成品")

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        holder?:return
        // A null list binds nothing, and getItemCount reports 0 rows for it.
        mList?: return
        holder.tv!!.text = mList[position]
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener { view ->
                val pos = holder.layoutPosition
                // layoutPosition is read at click time rather than captured at bind time, so the
                // index passed on follows the row's current place.
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
            }
        }
    }

    override fun getItemCount(): Int = mList?.size?: 0

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_rv_small_text, parent, false)
        return MyViewHolder(view)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tv: TextView? = null
        var clickLayout: RelativeLayout? = null

        init {
            tv = itemView.findViewById(R.id.tv)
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
