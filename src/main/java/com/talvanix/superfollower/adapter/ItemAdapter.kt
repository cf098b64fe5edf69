/*
 * Shows each string of a list as a button in a RecyclerView row and reports button clicks to a
 * single listener. The adapter keeps the button bound at position 0 in mFarstView and marks it
 * selected, so callers can read it through getFirstView. A click listener is attached during
 * binding only when one was set beforehand, so setOnItemClickLitener must be called before rows
 * are bound.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.talvanix.superfollower.R

class ItemAdapter(l:ArrayList<String>,c:Context):RecyclerView.Adapter<ItemAdapter.MyViewHolder>(){
    private var list:ArrayList<String>? = null
    private val context:Context
    init {
        list = l
        context = c
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view=LayoutInflater.from(context).inflate(R.layout.item_sale_recycle_followhome,parent,false);
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list!!.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (position == 0){
            mFarstView = holder.bt
            mFarstView!!.isSelected = true
        } else if (mFarstView === holder.bt) {
            mFarstView!!.isSelected = false
            mFarstView = null
        }
        holder.bt.text = list!!.get(position)

        //添加item的点击事件
        if (mOnItemClickLitener != null){
            holder.bt.setOnClickListener(View.OnClickListener {
                // layoutPosition is read at click time, so the reported index follows later moves
                // rather than the position the row was bound at.
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.bt, pos)
            })
        }
    }

    class MyViewHolder(view: View):RecyclerView.ViewHolder(view){

        var bt : Button
        init{
            bt = view.findViewById(R.id.bt_name_item_follow_home)
        }

    }

    private var mFarstView: Button? = null
    fun getFirstView(): Button? {
        return mFarstView
    }

    /**
     * 设置点击事件
     */
    interface OnItemClickLitener {
        fun onItemClick(view: Button, position: Int)
    }

    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }
}
