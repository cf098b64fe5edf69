/*
 * Shows a list of strings as tappable rows, one name per row. onCreateViewHolder inflates the row
 * layout, and the holder caches its views once. onBindViewHolder sets the text and, if a click
 * listener was registered before binding, forwards taps on the row layout along with the row's
 * current layout position.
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

class AddStoreAdapter(private val context: Context, private val mList: List<String>?) : RecyclerView.Adapter<AddStoreAdapter.MyViewHolder>() {

    private var mOnItemClickLitener: OnItemClickLitener? = null

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: AddStoreAdapter.MyViewHolder?, position: Int) {
        // A null holder or null list binds nothing; getItemCount reports 0 for a null list.
        if (holder == null || mList == null) return
        holder.tvName?.text = mList[position]
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                // layoutPosition is read when the tap happens, not captured at bind time, so it
                // matches the row's current place.
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
            }
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): AddStoreAdapter.MyViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.item_rv_add_store, parent, false)
        return MyViewHolder(v)
    }

    /**
     * Looks up the row's views once per inflated view, so rebinding a recycled row does not search
     * the hierarchy again.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvName: TextView? = null
        var clickLayout: RelativeLayout? = null
        var tvEdit: TextView? = null
        var tvDelete: TextView? = null

        init {
            tvName = view.findViewById<TextView>(R.id.tvName)
            clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
            tvEdit = view.findViewById<TextView>(R.id.tvEdit)
            tvDelete = view.findViewById<TextView>(R.id.tvDelete)
        }
    }
}
