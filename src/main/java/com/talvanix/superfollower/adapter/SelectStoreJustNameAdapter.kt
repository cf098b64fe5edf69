/*
 * Shows each store's name in a list row and passes taps on a row to a listener the caller
 * registers. Each row is inflated from one layout, and its holder keeps the name view and the
 * tappable layout. Binding writes the store name and attaches the click handler. Set the listener
 * before rows are bound, because a handler is only attached when a listener is already present at
 * bind time.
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
import com.talvanix.superfollower.bean.StoreFilterBean

class SelectStoreJustNameAdapter(c: Context, list: List<StoreFilterBean.ResultBean>?) :
        RecyclerView.Adapter<SelectStoreJustNameAdapter.MyViewHolder>() {

    private var mOnItemClickLitener: OnItemClickLitener? = null
    private val context: Context = c
    /**
     * A null list gives a count of zero, so no rows are created or bound for it.
     */
    private val mList = list

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }


    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }


    override fun getItemCount() = mList?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_select_store_just_name, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        } else {

            holder.tvName!!.apply {
                text = mList[position].name
            }

            if (null != mOnItemClickLitener) {

                holder.clickLayout?.setOnClickListener {
                    // layoutPosition is read when the tap happens rather than captured from
                    // position, so a row that moves after binding reports where it is now.
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                }

            }
        }
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var tvName: TextView? = view.findViewById(R.id.tv_name1)
        var tvAbbreviation: TextView? = view.findViewById(R.id.tv_factoryAbbreviation)
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout)
    }

}
