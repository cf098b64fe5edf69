/*
 * Lists strings in a RecyclerView, numbering each row from one, and forwards taps on a row's
 * container layout to one listener. A null list gives zero rows, and binding returns early, so
 * nothing is drawn. The listener is attached during binding, so it only takes effect on rows bound
 * after setOnItemClickLitener is called.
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

class ItemStoreRecordDetailAdapter(c: Context, list: List<String>?) :
    RecyclerView.Adapter<ItemStoreRecordDetailAdapter.MyViewHolder>() {

    private val context: Context = c
    private val mList: List<String>? = list

    /**
     * 添加点击事件
     */
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }


    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null || mList == null) {
            return
        }

        // The shown number is position plus one; for example, position 2 holding "Pear" shows "3.
        // Pear".
        holder.tv!!.text = "${position + 1}.  ${mList[position]}"

        if (mOnItemClickLitener != null) {

            // A row whose layout lacks the container view gets no click listener.
            val clickLayout = holder.clickLayout ?: return
            clickLayout.setOnClickListener(View.OnClickListener {
                // Reading layoutPosition when tapped keeps the reported index current after items
                // move, and this name hides the bind-time position.
                val position = holder.layoutPosition

                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, position)
            })
        }


    }

    override fun getItemCount(): Int {
        return if (mList != null) {
            mList.size
        } else {
            0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.item_item_rv_store_record_detail, parent, false)
        )
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tv: TextView?
        var clickLayout: RelativeLayout?

        init {
            tv = view.findViewById(R.id.tv_name_item_store_record)
            clickLayout = view.findViewById(R.id.rl_container_item_store_record)
        }
    }
}
