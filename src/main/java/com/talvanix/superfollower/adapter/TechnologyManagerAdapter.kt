/*
 * Shows a list of strings as rows whose text can be tapped and whose delete icon is shown or
 * hidden by one adapter-wide flag. Callers register a click callback and a delete callback, and
 * each receives the tapped row's position. updateIsDeletable changes the flag and redraws every
 * row. This adapter never changes the list itself, so removing an item is up to whoever handles
 * the delete callback.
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
 * A null mList gives zero rows, and binding returns early without touching the views.
 */
class TechnologyManagerAdapter(c: Context, private val mList: List<String>?, private var isDeletable: Boolean) : RecyclerView.Adapter<TechnologyManagerAdapter.MyViewHolder>() {
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var mOnItemDeleteListener: OnItemDeleteListener? = null
    private val context: Context = c

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    interface OnItemDeleteListener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemDeleteListener(mOnItemDeleteListener: OnItemDeleteListener) {
        this.mOnItemDeleteListener = mOnItemDeleteListener
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {

        if (holder == null || mList == null) {
            return
        }
        // Turns off recycling for this holder so it is not reused to show another position.
        holder.setIsRecyclable(false)
        holder.tvTechnology!!.text = mList[position]

        if (isDeletable) {
            holder.ivDelete!!.visibility = View.VISIBLE
        } else {
            holder.ivDelete!!.visibility = View.GONE
        }

        // A listener is attached only if its callback was registered before this bind, so a
        // callback set later reaches only rows bound after that.
        if (mOnItemClickLitener != null) {
            holder.tvTechnology?.setOnClickListener { view ->
                val pos = holder.layoutPosition
                // layoutPosition is the position from the last layout pass, which can lag behind
                // adapter changes that are still pending.
                mOnItemClickLitener!!.onItemClick(holder.tvTechnology!!, pos)
            }
        }

        if (mOnItemDeleteListener != null) {

            holder.ivDelete?.setOnClickListener { view ->
                val pos = holder.adapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    mOnItemDeleteListener!!.onItemClick(holder.ivDelete!!, pos)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val layout = LayoutInflater.from(context).inflate(R.layout.item_rv_technology_manager, parent, false)
        return MyViewHolder(layout)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvTechnology: TextView? = null
        var clickLayout: RelativeLayout? = null

        var ivDelete :ImageView?=null
        init {

            tvTechnology=view.findViewById(R.id.tv_1)
            clickLayout = view.findViewById(R.id.item_click_layout)
            ivDelete = view.findViewById(R.id.ivDelete)
        }
    }

    fun updateIsDeletable(isDeletable: Boolean) {

        this.isDeletable = isDeletable
        // Rebinds all rows so each one picks up the new delete-icon visibility.
        notifyDataSetChanged()
    }

}
