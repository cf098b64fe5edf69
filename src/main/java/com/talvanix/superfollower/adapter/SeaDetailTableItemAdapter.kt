/*
 * Fills the cells of a RecyclerView table from SeaShipmentListBean items, showing each item's
 * kgMeter in tvSea. The first cell has its left divider hidden. A click listener set before
 * binding is attached to the cell's click layout, and it reports holder.layoutPosition as read at
 * the moment of the tap.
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
import com.talvanix.superfollower.bean.SeaShipmentListBean
import com.talvanix.superfollower.top.isNotNull

class SeaDetailTableItemAdapter(private val context: Context, private val mList: List<SeaShipmentListBean>) : RecyclerView.Adapter<SeaDetailTableItemAdapter.MyViewHolder>() {
    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) return

        //第一项隐藏左侧分割线
        if(position == 0){
            holder.lineLeft.visibility = View.GONE
        }else{
            holder.lineLeft.visibility = View.VISIBLE
        }
        // An absent kgMeter gives an empty string, so a reused cell never shows an earlier item's
        // value.
        if(isNotNull(mList[position].kgMeter)){
            holder.tvSea.text = mList[position].kgMeter
        }else{
            holder.tvSea.text = ""
        }
        //点击事件回调出去
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener { v ->
                val layoutPosition = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, layoutPosition)
            }
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        // attachToRoot is false because RecyclerView attaches the inflated cell itself.
        return MyViewHolder(
                 LayoutInflater.from(context).inflate(R.layout.item_rv_sea_detail_table_item, parent, false))
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    class MyViewHolder(view:View): RecyclerView.ViewHolder(view) {

        var tvSea: TextView = view.findViewById(R.id.tvSea)
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout)
        var lineLeft: View = view.findViewById(R.id.lineLeft)
    }
}
