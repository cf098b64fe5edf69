/*
 * Binds one row's CustomerLabelBean list as buttons that show tagName and copy each bean's
 * isSelected onto the button. Each time a selected label is bound, its button is passed to the
 * parent LabelSelectAdapter through getOlderBt, so the parent can deselect it on the next tap.
 * Taps are forwarded with the button and its layout position; the parent's listener does the
 * selection logic.
 */
package com.talvanix.superfollower.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.CustomerLabelBean
import com.talvanix.superfollower.utils.Logger

/**
 * adapter is the parent list whose oldBt is updated during binding.
 */
class LabelSelectItemAdapter(c: Context, list: List<CustomerLabelBean>?,adapter : LabelSelectAdapter) : RecyclerView.Adapter<LabelSelectItemAdapter.MyViewHolder>() {
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private val context: Context = c
    private val mList: List<CustomerLabelBean>? = list
    private val adapter : LabelSelectAdapter = adapter

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var btLabel: Button? = view.findViewById(R.id.btLabel)
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout)
    }

    //define interface
    interface OnItemClickLitener {
        fun onItemClick(view: Button, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder?, @SuppressLint("RecyclerView") position: Int) {

        if (holder != null && mList != null) {
            holder.btLabel!!.text= mList[position].tagName

            Logger.d("label","position:"+position)
            Logger.d("label","mList[position].isSelected:"+mList[position].isSelected)

            // The selected state is set on every bind because a recycled button may still carry
            // the state of the label it showed before.
            holder.btLabel!!.isSelected = mList[position].isSelected

            // Only selected labels report their button; if more than one were selected, the last
            // one bound would become the parent's oldBt.
            if (holder.btLabel!!.isSelected){
                val bt = holder.btLabel!!
                adapter.getOlderBt(bt)
            }


            // A listener set after binding reaches only rows bound later; the reported position is
            // the holder's layout position at tap time.
            if (mOnItemClickLitener != null) {
                holder.btLabel?.setOnClickListener {
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.btLabel!!, pos)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_label_select_item, parent, false)
        return MyViewHolder(view)
    }
}
