/*
 * Shows a nullable list of PrintOmitListBean.ResultBean rows beneath one extra header row at
 * position 0, which holds a refresh control. An adapter position equals the list index plus one:
 * getItemCount adds the header, getItemViewType picks the header type for position 0, and binding
 * subtracts one before reading the list. Rows alternate background colours and show the volume
 * number, with the selected and printed states shown as icon selection. Taps on the repair-number
 * text and on the refresh text go to two separately registered listeners, and each must be set
 * before the rows are bound.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.PrintOmitListBean
import com.talvanix.superfollower.utils.Logger

class PrintSettingAdapter(c: Context, list: List<PrintOmitListBean.ResultBean>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val context: Context = c
    private val mList: List<PrintOmitListBean.ResultBean>? = list
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var mOnRefreshClickListener: OnRefreshClickListener? = null
    /**
     * View type ids returned by getItemViewType and tested in onCreateViewHolder.
     */
    private val topType = 0
    private val normalType = 1

    fun setOnRefreshClickListener(mOnRefreshClickListener: OnRefreshClickListener) {
        this.mOnRefreshClickListener = mOnRefreshClickListener
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null list yields zero items, so nothing binds; an empty list still produces the header
        // row alone.
        if (mList == null) return
        if (holder is MyViewHolder) {
            // The colour parity uses the adapter position, which counts the header, so the first
            // list item (position 1) gets fff and the second gets the light blue.
            if (position % 2 == 0) {
                holder.clickLayout.setBackgroundColor(context.resources.getColor(R.color.colorLightBlue))
            } else {
                holder.clickLayout.setBackgroundColor(context.resources.getColor(R.color.fff))
            }

            // position 0 is the top row, so list items are shifted by one
            val pos = position - 1
            holder.tvVolumeNo.text = mList[pos].volumeNo
            // Only the exact string "1" counts as selected or printed; any other value, null
            // included, shows the unselected state.
            holder.ivWhetherSelect.isSelected = (mList[pos].whetherSelect == "1")
            holder.ivWhetherPrint.isSelected = (mList[pos].whetherPrint == "1")

            if (mOnItemClickLitener != null) {
                // A click handler is attached only when the row has a tvRepairNo view and a
                // listener was registered before this bind.
                holder.tvRepairNo?.let {
                    holder.tvRepairNo?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(p0: View?) {
                            // Recomputed at click time from layoutPosition minus the header; for
                            // example, the item at adapter position 3 reports list index 2.
                            val pos = holder.layoutPosition - 1
                            Logger.d("test", "pos:" + pos)
                            mOnItemClickLitener!!.onItemClick(holder.tvRepairNo!!, pos)
                        }

                    })
                }
            }

        }
        // The header row reads nothing from the list and only wires tvRefresh to the refresh
        // callback.
        if (holder is TopHolder) {
            if (mOnRefreshClickListener != null) {
                holder.tvRefresh.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(p0: View?) {
                        mOnRefreshClickListener!!.click()
                    }

                })
            }
        }

    }

    override fun getItemCount(): Int {
        return if (mList == null) {
            0
        } else {
            // Example: three items give four rows, the header followed by positions 1 to 3.
            mList.size + 1
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            topType
        } else {
            normalType
        }
    }

    /**
     * Any view type other than normalType inflates the header layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {

        return if (viewType == normalType) {
            val view =
                LayoutInflater.from(context).inflate(R.layout.item_rv_print_setting, parent, false)
            MyViewHolder(view)
        } else {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_rv_print_setting_top, parent, false)
            TopHolder(view)
        }

    }

    /**
     * Every view except tvRepairNo is a non-null field and so must exist in item_rv_print_setting.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var clickLayout: LinearLayout = view.findViewById(R.id.clickLayout)
        var tvVolumeNo: TextView = view.findViewById(R.id.tvVolumeNo)
        var ivWhetherSelect: ImageView = view.findViewById(R.id.ivWhetherSelect)
        var ivWhetherPrint: ImageView = view.findViewById(R.id.ivWhetherPrint)
        var tvRepairNo: TextView? = view.findViewById(R.id.tvRepairNo)

    }

    class TopHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvRefresh: TextView = view.findViewById(R.id.tvRefresh)
    }


    /**
     * Receives the repair-number view and the list index, already shifted past the header.
     */
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    interface OnRefreshClickListener {
        fun click()
    }


}
