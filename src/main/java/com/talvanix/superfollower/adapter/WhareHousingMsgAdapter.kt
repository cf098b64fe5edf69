/*
 * Lists warehouse entries, showing each entry's vatPosition as its name and a write label when
 * haveEdit is true. The list is held as given, and its size is the item count. Clicks on a row
 * report the row's current layout position to a listener registered through setOnItemClickLitener.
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
import com.talvanix.superfollower.bean.WarehousingInfo

/**仓库信息适配器*/
class WhareHousingMsgAdapter(c: Context, list: List<WarehousingInfo>) : RecyclerView.Adapter<WhareHousingMsgAdapter.MyViewHolder>() {

    private val context: Context
    private var mList: List<WarehousingInfo>
    private var mOnItemClickLitener: OnItemClickLitener? = null

    init {
        this.context = c
        this.mList = list
    }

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
        val info = mList[position]
        holder.tvName!!.text = info.vatPosition
        // Visibility is set in both branches because recycled holders keep the state of their
        // previous row.
        if (info.haveEdit) {
            holder.tvWrite!!.visibility = View.VISIBLE
        } else {
            holder.tvWrite!!.visibility = View.GONE
        }
        // The click handler is attached only if a listener is already set at bind time, and it
        // reads layoutPosition when clicked.
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
            }
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_wharehousing_msg, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Caches the row's views once per holder; the ids must exist in item_wharehousing_msg.
     */
    class MyViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
        var tvName: TextView? = null
        var tvWrite: TextView? = null
        var clickLayout: RelativeLayout? = null

        init {
            tvName = ItemView.findViewById(R.id.tv_name)
            tvWrite = ItemView.findViewById(R.id.tv_write)
            clickLayout = ItemView.findViewById(R.id.clickLayout)
        }
    }
}
