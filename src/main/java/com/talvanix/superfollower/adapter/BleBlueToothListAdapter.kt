/*
 * Lists BleDevice entries as rows of item_rv_ble_bluetooth_list, each showing the device name
 * above its MAC. Clicks are forwarded to a callback set through setOnItemClickLitener, which
 * receives the name text view and the row's position at click time.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.clj.fastble.data.BleDevice
import com.talvanix.superfollower.R
import com.talvanix.superfollower.top.isNotNull

class BleBlueToothListAdapter(c: Context, list: List<BleDevice>) :
    RecyclerView.Adapter<BleBlueToothListAdapter.MyViewHolder>() {

    private val context: Context = c
    private val mList: List<BleDevice> = list
    /**
     * This is consulted only in onBindViewHolder. If it is set after rows are bound, those rows
     * have no click handler until they rebind.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }


    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvName: TextView? = view.findViewById(R.id.tv_bluetooth_name)
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout)
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null || mList == null) {
            return
        }

        // This fallback label is used when isNotNull rejects the device name. A nameless device's
        // row reads "bluetooth", then a line break, then its MAC.
        var blueName = "bluetooth"
        if (isNotNull(mList[position].name)) {
            blueName = mList[position].name
        }

        holder.tvName!!.text = blueName + "\n" + mList[position].mac

        // 如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null && holder.clickLayout != null) {
            holder.clickLayout!!.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        //点击的位置
                        val pos = holder.layoutPosition
                        // The name view is passed rather than the clicked layout. pos comes from
                        // layoutPosition at click time, so it stays current if rows shift.
                        mOnItemClickLitener!!.onItemClick(holder.tvName!!, pos)
                    }
                }
            )
        }
    }

    override fun getItemCount(): Int = mList?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        // false keeps the inflated row detached, since RecyclerView attaches it itself.
        val view = LayoutInflater.from(context)
            .inflate(
                R.layout.item_rv_ble_bluetooth_list,
                parent, false
            )
        return MyViewHolder(view)
    }
}
