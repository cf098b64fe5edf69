/*
 * Shows destination entries as rows labeled by their destination type. onBindViewHolder maps the
 * type codes "1" to "4" to fixed labels held in the type field and writes the label to the row. If
 * a click listener was registered before binding, it forwards taps on the row layout with the
 * row's current layout position.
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
import com.talvanix.superfollower.bean.distribute.SaveDestinationList

class AddWhereAboutsAdapter(private val context: Context, private val mList: List<SaveDestinationList.Result>?) : RecyclerView.Adapter<AddWhereAboutsAdapter.MyViewHolder>() {

    private var mOnItemClickLitener: OnItemClickLitener? = null
    /**
     * Holds the last label written. Because it is a field, a destinationType outside "1" to "4"
     * leaves the label from the previously bound row in place, or "1" if no row has set a label
     * yet.
     */
    private var type = "1"

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: AddWhereAboutsAdapter.MyViewHolder?, position: Int) {
        // Treats the list as non-null; getItemCount returns 0 for null, so there are no positions
        // to bind then.
        val result = mList!![position]
        when (result.destinationType) {
            "1" -> type = "客户"
            "2" -> type = "仓库"
            "3" -> type = "原地"
            "4" -> type = "其他"
        }
        holder?.tvProcess!!.text = type
        if (mOnItemClickLitener != null && holder != null) {
            holder.addMaterialItemClickLayout?.setOnClickListener {
                // layoutPosition is read at tap time, so the index matches the row's place when it
                // is clicked.
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.addMaterialItemClickLayout!!, pos)
            }
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): AddWhereAboutsAdapter.MyViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.item_rv_add_whereabouts, parent, false)
        return MyViewHolder(v)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvProcess: TextView? = null
        var addMaterialItemClickLayout: RelativeLayout? = null

        init {
            tvProcess = view.findViewById<TextView>(R.id.tv_whereabout)
            addMaterialItemClickLayout = view.findViewById<RelativeLayout>(R.id.rl_item_click_layout)
        }
    }
}
