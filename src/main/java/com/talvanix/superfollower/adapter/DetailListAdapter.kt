/*
 * Shows a list of strings as numbered rows, putting each string into an editable field beside a
 * 1-based row label. RecyclerView calls onCreateViewHolder to inflate a row and then
 * onBindViewHolder to fill it from mList. A click callback is attached to a row only if
 * setOnItemClickLitener was called before that row was bound.
 */
package com.talvanix.superfollower.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.superfollower.R

class DetailListAdapter(c: Context, list: List<String>?) : RecyclerView.Adapter<DetailListAdapter.MyViewHolder>() {

    private val context: Context = c
    private val mList: List<String>? = list
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var num = "0"

    /**
     * Also stores n in num for callers that pass a starting value.
     */
    constructor(c: Context, list: List<String>?, n: String) : this(c, list) {
        this.num = n
    }


    fun updateNum(n: String) {
        this.num = n
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    /**
     * Caches the row's label, input field and clickable area so binding does not look them up
     * again.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tv: TextView?
        var etNumber: EditText?
        var clickLayout: RelativeLayout?

        init {
            tv = view.findViewById(R.id.tv)
            etNumber = view.findViewById(R.id.et_number)
            clickLayout = view.findViewById(R.id.click_layout)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        // A null list produces an empty adapter, so binding has nothing to do.
        if (holder == null || mList == null) {
            return
        }
        // The label is 1-based: position 0 shows "1".
        holder.tv!!.text = (position + 1).toString() + ""
        // The size check keeps a position beyond the list from throwing; such a row keeps its
        // label but not its text.
        if (mList.size > position) {
            holder.etNumber!!.setText(mList[position])
        }

        //如果设置了回调，则设置每个Item的点击事件
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // Reads the holder's position when the click happens rather than capturing the
                    // bound position, so the callback gets the row's current place.
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                }
            })
        }
    }

    override fun getItemCount(): Int {
        // Returns 0 for a null or empty list, otherwise the list size.
        return if (mList != null && mList.size != 0) mList.size else 0
    }


    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_detail_list, parent, false)
        return MyViewHolder(view)
    }

}
