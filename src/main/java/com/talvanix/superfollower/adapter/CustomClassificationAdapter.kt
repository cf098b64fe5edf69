/*
 * Lists classification entries, each showing its content text and a delete icon whose visibility
 * follows the isDeletable flag. Binding sets the text and the icon and, when listeners are
 * registered, attaches click handlers that report the item's current layout position to
 * OnItemClickLitener or OnItemDeleteListener. updateIsDeletable changes the flag and rebinds every
 * row, so all the icons show or hide together.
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
import com.talvanix.superfollower.bean.CustomClassificationBean

/**
 * 自定义分类适配器
 */
class CustomClassificationAdapter(c: Context, private val mList: List<CustomClassificationBean.ResultBean>?, private var isDeletable: Boolean) : RecyclerView.Adapter<CustomClassificationAdapter.MyViewHolder>() {

    private val context: Context
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var mOnItemDeleteListener: OnItemDeleteListener? = null

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    interface OnItemDeleteListener {
        fun onItemClick(view: View, position: Int)
    }

    init {
        this.context = c
    }

    fun setOnItemClickLitener(mOnItemClickLitener: CustomClassificationAdapter.OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    fun setOnItemDeleteListener(mOnItemDeleteListener: CustomClassificationAdapter.OnItemDeleteListener) {
        this.mOnItemDeleteListener = mOnItemDeleteListener
    }

    /**
     * getItemCount reports zero for a null list, so this guard mostly covers a null holder; in
     * either case nothing is bound.
     */
    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null || mList == null) {
            return
        }
        holder.setIsRecyclable(false)//不复用
        holder.tv!!.text = mList[position].content
        if (isDeletable) {//删除显示与否
            holder.ivDelete!!.visibility = View.VISIBLE
        } else {
            holder.ivDelete!!.visibility = View.GONE
        }
        // Listeners are attached at bind time, so a listener registered after the rows are bound
        // takes effect only when they are bound again, for example through updateIsDeletable.
        if (mOnItemClickLitener != null && holder.tv != null) {
            holder.tv!!.setOnClickListener {
                // The position is read when the click happens rather than captured at bind, so it
                // reflects where the holder sits at that moment.
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.tv!!, pos)
            }
        }
        if (mOnItemDeleteListener != null) {
            holder.ivDelete?.setOnClickListener {
                val pos = holder.layoutPosition
                mOnItemDeleteListener!!.onItemClick(holder.ivDelete!!, pos)
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so no rows are created for it.
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_custom_classification, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tv: TextView? = null
        var clickLayout: RelativeLayout?
        var ivDelete: ImageView?

        init {
            tv = view.findViewById<TextView>(R.id.tv_1)
            clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
            ivDelete = view.findViewById<ImageView>(R.id.ivDelete)
        }
    }

    /**
     * 可删除的开关，刷新数据
     */
    fun updateIsDeletable(isDeletable: Boolean) {
        // notifyDataSetChanged rebinds every row, which applies the new icon visibility to rows
        // already on screen.
        this.isDeletable = isDeletable
        notifyDataSetChanged()
    }
}
