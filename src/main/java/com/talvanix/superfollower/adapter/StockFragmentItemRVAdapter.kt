/*
 * Binds a nullable list of strings into RecyclerView rows, each showing one string in a name
 * TextView, and passes taps on a row's click layout to an optional listener. The listener must be
 * set before rows are bound, because binding attaches the click handler only when a listener is
 * already present.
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

class StockFragmentItemRVAdapter(c: Context, list: List<String>?) : RecyclerView.Adapter<StockFragmentItemRVAdapter.MyViewHolder>() {
    private val context: Context = c

    private val mList: List<String>? = list

    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    /**
     * Binding is skipped entirely when the holder or list is null. tvName is asserted non-null, so
     * the inflated layout must contain tv_stock_item_name.
     */
    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null) return
        if (mList == null) return
        holder.tvName!!.text = mList[position]
        if (mOnItemClickLitener == null) return
        holder.clickLayout?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // The position is read from layoutPosition at tap time rather than captured from
                // the bind argument, so the reported index follows the row's current place after
                // inserts or moves.
                val layoutPos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, layoutPos)
            }
        })
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    override fun getItemCount(): Int {
        // A null list yields zero rows, so onBindViewHolder is not asked to bind any position.
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.item_rv_stock_fragment_item, parent, false)
        return MyViewHolder(v)
    }

    class MyViewHolder(v: View)  : RecyclerView.ViewHolder(v){
        var tvName: TextView? = null
        var clickLayout: RelativeLayout? = null

        init {
            tvName = v.findViewById(R.id.tv_stock_item_name)
            clickLayout = v.findViewById(R.id.rl_stock_item_click_layout)
        }
    }
}
