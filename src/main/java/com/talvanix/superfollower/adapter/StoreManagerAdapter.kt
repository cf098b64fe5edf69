/*
 * Shows a list of FactoryListBean entries as rows that display each entry's factoryAbbreviation,
 * and passes row taps to an optional OnItemClickLitener. The listener must be registered through
 * setOnItemClickLitener before rows are bound, because onBindViewHolder attaches the tap handler
 * only when a listener is already present.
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
import com.talvanix.superfollower.bean.FactoryListBean

class StoreManagerAdapter(private val context: Context, private val mList: List<FactoryListBean>): RecyclerView.Adapter<StoreManagerAdapter.MyViewHolder>() {
    /**
     * Stays null until setOnItemClickLitener is called, and while it is null, bound rows get no
     * tap handler.
     */
    private var mOnItemClickLitener: OnItemClickLitener?=null

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_store_manager, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        holder?.tvName!!.text = mList[position].factoryAbbreviation
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Reads layoutPosition at tap time instead of the bound position, so a row
                    // that moved since binding reports where it now sits.
                    val position = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, position)
                }
            })

        }
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }


    class MyViewHolder : RecyclerView.ViewHolder {
        var tvName: TextView? = null
        var clickLayout: RelativeLayout? = null

        constructor(view: View) : super(view) {
            tvName = view.findViewById(R.id.tv_name)
            clickLayout = view.findViewById(R.id.click_layout)
        }
    }

}
