/*
 * Binds a list of BaseUrlBean entries into rows of item_rv_back_door, showing each entry's name
 * and address. During binding, a callback registered through setOnItemClickLitener is attached to
 * the row's click layout and receives that layout and the row's position. A null list yields zero
 * rows.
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
import com.talvanix.superfollower.bean.BaseUrlBean

class BackDoorAdapter(c: Context, list: List<BaseUrlBean>?) :
    RecyclerView.Adapter<BackDoorAdapter.MyViewHolder>() {

    private val context: Context = c
    private val mList: List<BaseUrlBean>? = list
    /**
     * This is read only while binding. If it is set after rows are bound, those rows get no click
     * handler until they are bound again.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }


    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvName = view.findViewById<TextView>(R.id.tvName)
        var tvAddress = view.findViewById<TextView>(R.id.tvAddress)
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout)
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null || mList == null) {
            return
        }

        holder.tvName.text = mList[position].name
        holder.tvAddress.text = mList[position].address

        // 如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null && holder.clickLayout != null) {
            holder.clickLayout!!.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        //点击的位置
                        val pos = holder.layoutPosition
                        // layoutPosition is read when the click happens, so it reflects moves
                        // since binding rather than the position passed to onBindViewHolder.
                        mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                    }
                }
            )
        }
    }

    override fun getItemCount(): Int = mList?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        // Passing false applies the parent's layout params without attaching the view, because
        // RecyclerView adds the row itself.
        val view = LayoutInflater.from(context)
            .inflate(
                R.layout.item_rv_back_door,
                parent, false
            )
        return MyViewHolder(view)
    }
}
