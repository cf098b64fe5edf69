/*
 * Shows one row per minWidthList entry, with text built from the minimum and maximum width strings
 * at the same index. Tapping a row's delete icon forwards the icon and the row's current position
 * to the registered listener. The listener must be set before binding, or those rows get no delete
 * handler.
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
import com.talvanix.superfollower.top.isNotNull

class AddWidthCenterSetAdapter_In(private val context: Context, private val minWidthList: List<String>?) : RecyclerView.Adapter<AddWidthCenterSetAdapter_In.MyViewHolder>() {

    private var mOnItemClickLitener: OnItemClickLitener? = null
    /**
     * Set only by the secondary constructor. If it is null, every bind returns early and rows stay
     * blank.
     */
    private var maxWidthList: List<String>? = null

    constructor(c: Context, list: List<String>?, widthRequireList: List<String>) : this(c, list){
        maxWidthList=widthRequireList
    }

    class MyViewHolder (view: View) : RecyclerView.ViewHolder(view) {
        var tv: TextView? = view.findViewById(R.id.tv_sq) as TextView?
        var clickLayout: RelativeLayout? = view.findViewById(R.id.rl_title) as RelativeLayout?
        var imgDelete: ImageView? = view.findViewById(R.id.img_delete) as ImageView?
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_add_width_center_set_in, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder==null||minWidthList==null||maxWidthList==null){
            return
        }
        var tvString=""
        // The size checks allow the two lists to differ in length. An entry that fails isNotNull
        // adds nothing to the text.
        if (minWidthList!!.size>position&& minWidthList!![position].isNotNull()){
            // Each part gets a trailing double quote. For example, min "40" and max "60" give the
            // text 40"60".
            tvString=minWidthList!![position]+"\""
        }
        if (maxWidthList!!.size>position&& maxWidthList!![position].isNotNull()){
            tvString=tvString+maxWidthList!![position]+"\""
        }
        holder.tv!!.text = tvString
        // 如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            // layoutPosition is read when the click happens rather than using the bind-time
            // position.
            holder.imgDelete?.setOnClickListener { mOnItemClickLitener!!.onItemClick(holder.imgDelete!!, holder.layoutPosition) }
        }

    }

    override fun getItemCount(): Int {
        // Only the min list sets the row count; a shorter max list just leaves its part blank.
        return minWidthList?.size ?: 0
    }


}
