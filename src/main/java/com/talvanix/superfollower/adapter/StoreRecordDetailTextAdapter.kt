/*
 * Lists label and value pairs from two parallel lists, showing each mList entry followed by a
 * colon next to the contentList entry at the same index. A null mList makes the adapter empty. Row
 * taps reach the optional OnItemClickLitener only if it was set before the rows were bound.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.talvanix.superfollower.R

/**
 * contentList is read with the same index as mList, so it must have at least as many entries as
 * mList.
 */
class StoreRecordDetailTextAdapter(private val context: Context, private val mList: List<String>?, private val contentList: List<String>) : RecyclerView.Adapter<StoreRecordDetailTextAdapter.MyViewHolder>() {
    private var mOnItemClickLitener: OnItemClickLitener?=null

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_store_record_text, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null mList counts as zero rows, so no rows are bound in that case.
        return if (mList != null) {
            mList.size
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if(holder!=null&&mList!=null){
            holder.tvTitle!!.text = mList[position] + ":"
            holder.tvContent!!.text = contentList[position]
            if (mOnItemClickLitener != null) {
                holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // layoutPosition is read at tap time, so the reported index follows the
                        // row if items shift after binding.
                        val position = holder.layoutPosition

                        mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, position)
                    }
                })

            }
        }

    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }


    class MyViewHolder : RecyclerView.ViewHolder {
        var tvTitle: TextView? = null
        var tvContent: TextView? = null
        var clickLayout: LinearLayout? = null

        constructor(view: View) : super(view) {
            tvTitle = view.findViewById(R.id.tv_title)
            tvContent = view.findViewById(R.id.tv_content)
            clickLayout = view.findViewById(R.id.click_layout)

        }
    }

}
