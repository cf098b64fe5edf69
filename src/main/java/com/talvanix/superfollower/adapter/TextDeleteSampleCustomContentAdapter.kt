/*
 * Lists custom remark entries and joins each entry's optional parts into a single line of text.
 * Per-row delete and click handling is attached only while the adapter is editable. It uses the
 * same row layout as the fee-entry list. A delete removes the entry from the list object the
 * caller passed in and then redraws all rows.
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
import com.talvanix.superfollower.bean.SampleCustomizeRemarkDTO
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull

class TextDeleteSampleCustomContentAdapter(c: Context, private val mList: MutableList<SampleCustomizeRemarkDTO>?) : RecyclerView.Adapter<TextDeleteSampleCustomContentAdapter.MyViewHolder>() {
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private val context: Context = c
    /**
     * Starts as editable. setEditable changes this flag without refreshing, so the new value
     * applies only to rows bound afterwards.
     */
    private var isEditable = true


    fun setEditable(editable: Boolean) {
        isEditable = editable
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        if (mList == null) {
            return
        }

        val bean = mList[position]

        // Parts are appended in the order name, indicatorName, content, indicatorValue, and only
        // name and indicatorName get a trailing colon. For example, name "Size" with content "L"
        // gives "Size:L", and all four parts "Size", "W", "L", "5" give "Size:W:L5".
        var remarkText = ""

        if (bean.name.isNotNull()) {
            remarkText += bean.name + ":"
        }
        if (bean.indicatorName.isNotNull()) {
            remarkText += bean.indicatorName + ":"
        }
        if (bean.content.isNotNull()) {
            remarkText += bean.content
        }
        if (bean.indicatorValue.isNotNull()) {
            remarkText += bean.indicatorValue
        }

        holder.tvMoney!!.text = remarkText
        // In read-only mode the delete button is hidden, and this bind attaches neither the delete
        // handler nor the click callback.
        if (isEditable) {
            holder.tvDelete!!.visibility = View.VISIBLE
            holder.tvDelete!!.click {

                val pos = holder.adapterPosition
                // Ignores taps on rows that are mid-removal or whose position is past the current
                // end of the list.
                if (pos != RecyclerView.NO_POSITION && pos < mList.size) {
                    mList.removeAt(pos)
                    // Rebinds every row, so the positions that later taps read match the shortened
                    // list.
                    notifyDataSetChanged()
                }
            }

            if (mOnItemClickLitener != null) {
                holder.clickLayout?.setOnClickListener { view ->
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                }
            }
        } else {
            holder.tvDelete!!.visibility = View.GONE
        }

    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val layout = LayoutInflater.from(context).inflate(R.layout.item_rv_text_delete, parent, false)
        return MyViewHolder(layout)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvMoney: TextView? = null
        var tvDelete: TextView? = null
        var clickLayout: RelativeLayout? = null

        init {

            tvMoney = view.findViewById(R.id.tvMoney)
            tvDelete = view.findViewById(R.id.tvDelete)
            clickLayout = view.findViewById(R.id.item_click_layout)
        }
    }

}
