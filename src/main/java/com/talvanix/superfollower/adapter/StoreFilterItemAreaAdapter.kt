/*
 * Shows one store's areas as text cells whose selected look follows each AreaListBean.isSelected.
 * The adapter never changes selection itself: a tap only reports the cell view and its current
 * position to the listener, and the owner flips the bean flag and the view state.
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
import com.talvanix.superfollower.bean.AreaListBean
import com.talvanix.superfollower.top.isNotNull

class StoreFilterItemAreaAdapter(c: Context, private val mList: List<AreaListBean>?) : RecyclerView.Adapter<StoreFilterItemAreaAdapter.MyViewHolder>() {
    private val context = c

    /**
     * Checked only while binding, so a listener set after cells are on screen takes effect for
     * those cells only once they are bound again.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null) {
            return
        }
        // A null list gives zero cells, so nothing is bound.
        if (mList == null) {
            return
        }
        val bean = mList[position]
        if (isNotNull(bean.name)) {
            holder.tvArea.text = bean.name
        } else {
            holder.tvArea.text = ""
        }

        // Reset from the bean on every bind, so a recycled cell never keeps the state of the area
        // it showed before.
        holder.tvArea.isSelected = bean.isSelected


        if (mOnItemClickLitener != null) {
            holder.tvArea?.setOnClickListener {
                // layoutPosition is read at tap time, so the position the listener uses to index
                // the area list matches the cell as it stands now.
                val layoutPosition = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.tvArea!!, layoutPosition)
            }
        }
    }


    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_rv_store_filter_item_area, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Taps are attached only to this text view.
         */
        var tvArea = view.findViewById<TextView>(R.id.tv_1)
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
    }

}
