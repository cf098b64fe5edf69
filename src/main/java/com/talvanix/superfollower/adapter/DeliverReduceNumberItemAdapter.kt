/*
 * Shows each sea shipment entry as a row with its volume number and billing tonnage, unit, signed
 * gift amount and optional sea batch number. When the adapter is selectable, each bind decides
 * whether the row can be picked. Entries that do not belong to this order are locked and greyed,
 * and their whetherSelect is set to "0" on the bean itself. A row click passes the row's select
 * icon and current position to the caller, who handles toggling and refreshing.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.SeaShipmentListBean
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.isNotNullAndZero
import com.talvanix.superfollower.utils.StringUtil

class DeliverReduceNumberItemAdapter(private val c: Context, list: List<SeaShipmentListBean>?, b: Boolean, t: String) :
        RecyclerView.Adapter<DeliverReduceNumberItemAdapter.MyViewHolder>() {
    private val mList: List<SeaShipmentListBean>? = list
    /**
     * Read on every bind. When false, the select icon is hidden and the lock and colour handling
     * is skipped.
     */
    private val selectable: Boolean = b
    private var type: String = t


    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(c).inflate(R.layout.item_item_rv_deliver_reduce_number, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Stores the new type, then calls notifyDataSetChanged so that every row is bound again.
     */
    fun setType(s: String) {
        this.type = s
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    /**
     * This is only read while binding, so a listener set later reaches a row only once that row is
     * bound again.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null) {
            return
        }
        if (mList == null) {
            return
        }
        //这里不可回收了，那么滚动的时候，之前加载过所有Item都不会被释放，所以如果Item过多，那么会消耗大量内存资源
        holder.setIsRecyclable(false)
        // The caption is volumeNo, then "#：", then billingKgMeter when present; for example
        // volumeNo 3 with billingKgMeter "1.5" gives "3#：1.5".
        var dispatchNumberAndUnitStr = mList[position].volumeNo.toString() + "#" + "："

        var billingKgMeter = ""
        //部分折算吨位
        if (isNotNull(mList[position].billingKgMeter)) billingKgMeter += mList[position].billingKgMeter

        holder.tv!!.text = dispatchNumberAndUnitStr + billingKgMeter




        if (isNotNull(mList[position].billingUnit)) {
            holder.tvUnit.text = mList[position].billingUnit
        }

        if (isNotNullAndZero(mList[position].billingGiftNumber)) {
            var result = if (mList[position].billingGiftNumber.contains("-")) {
                "-" + StringUtil.doubleToString1(mList[position].billingGiftNumber.replace("-","").toDouble())
            } else {
                "+" + StringUtil.doubleToString1(mList[position].billingGiftNumber.toDouble())
            }
            holder.tvGift.text = result
            holder.tvGift.visibility = View.VISIBLE
        } else holder.tvGift.visibility = View.GONE

        if (isNotNull(mList[position].seaBatchNo)) {
            holder.tvSeaBatchNo?.text = mList[position].seaBatchNo
            holder.tvSeaBatchNo?.visibility = View.VISIBLE
        } else {
            // Clears the text as well as hiding the view, so no earlier batch number remains.
            holder.tvSeaBatchNo?.text = ""
            holder.tvSeaBatchNo?.visibility = View.GONE

        }

        if (selectable) {
            if (mList[position].whetherBelongThisOrder == "0") {
                // This runs before the isSelected line below reads the flag, so a locked row
                // always shows as unselected.
                mList[position].whetherSelect = "0"
                holder.ivSelect!!.visibility = View.GONE
                holder.ivLock!!.visibility = View.VISIBLE
                holder.tv!!.setTextColor(c.resources.getColor(R.color.cB8B8B8))
                holder.tvUnit!!.setTextColor(c.resources.getColor(R.color.cB8B8B8))
            } else {
                holder.ivSelect!!.visibility = View.VISIBLE
                holder.ivLock!!.visibility = View.GONE
                holder.tv!!.setTextColor(c.resources.getColor(R.color.ff323232))
                holder.tvUnit!!.setTextColor(c.resources.getColor(R.color.ff323232))
            }
        } else holder.ivSelect!!.visibility = View.GONE
        // Runs for selectable and non-selectable lists alike and mirrors the bean's whetherSelect
        // flag.
        holder.ivSelect!!.isSelected = mList[position].whetherSelect == "1"
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                // The position is read when the click happens, not when the row was bound, so it
                // follows the row's current place.
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.ivSelect!!, pos)
            }
        }
    }

    interface OnItemClickLitener {
        fun onItemClick(view: ImageView, position: Int)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvGift = view.findViewById<TextView>(R.id.tvGift)
        var tvUnit = view.findViewById<TextView>(R.id.tvUnit)
        var tv: TextView? = view.findViewById(R.id.tv)
        var tvSeaBatchNo: TextView? = view.findViewById(R.id.tvSeaBatchNo)
        var ivSelect: ImageView? = view.findViewById(R.id.iv_select)
        var ivLock: ImageView? = view.findViewById(R.id.ivLock)
        var clickLayout: RelativeLayout? = view.findViewById(R.id.clickLayout)


    }

}
