/*
 * Renders each string of kgMeterList as a row showing a code, an optional gift amount, the unit
 * and an optional batch number, and passes row clicks to an optional listener. Each entry is split
 * first on "+" to separate the gift part, then on "-" into code parts and a batch part.
 * setNegative changes how the code is written, but only for rows bound after the call.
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
import com.talvanix.superfollower.top.isNotNull

class itemElectronicCodeSheetAdapter(private val context: Context, private val kgMeterList: List<String>?, private val unit: String) : RecyclerView.Adapter<itemElectronicCodeSheetAdapter.MyViewHolder>() {
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var isNegative = false

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setNegative(negative: Boolean) {
        isNegative = negative
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        //实例化展示的view
        val v = LayoutInflater.from(context).inflate(R.layout.item_rv_item_electronic_code, parent, false)
        //实例化viewholder
        return MyViewHolder(v)
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        //绑定数据
        if (holder != null && kgMeterList != null) {
            var kgMeterNo = kgMeterList!![position]
            if (kgMeterNo.contains("+")) {
                val arrayStr = kgMeterNo.split("+")
                kgMeterNo = arrayStr[0]
                val itemGiftNumber = arrayStr[1]
                if (itemGiftNumber != null && itemGiftNumber != "" && itemGiftNumber!!.toDouble() != 0.0) {
                    holder.tvGift.setText("+$itemGiftNumber")
                    holder.tvGift.setVisibility(View.VISIBLE);
                } else {
                    holder.tvGift.setVisibility(View.GONE);
                }
            } else {
                holder.tvGift.setVisibility(View.GONE);
            }

            val kgArrayStr = kgMeterNo.split("-")
            if (kgArrayStr.size > 1) {
                // Only the first two "-" parts form the code: "12-34" becomes "12#：34", or
                // "12#：-34" when isNegative is set, and any "*" then turns into "-". With fewer
                // than two parts the code and unit views are left as they were.
                val itemCodeNo = kgArrayStr[0] + "-" + kgArrayStr[1]
                val replace = if (isNegative) itemCodeNo.replace("-", "#：-") else itemCodeNo.replace("-", "#：")
                val s = replace.replace("*", "-")
                holder.tv!!.text = s
                holder.tvUnit.setText(unit)
            }

            var tvSeaBatchNo = ""
            // A third part is the batch number ("B7" in the example); the batch view is shown only
            // when isNotNull accepts the value, otherwise it is cleared and hidden.
            if (kgArrayStr.size == 3) {
                tvSeaBatchNo = kgArrayStr[2]
            }
            if (isNotNull(tvSeaBatchNo)) {

                if (holder.tvSeaBatchNo != null) holder.tvSeaBatchNo!!.setText(tvSeaBatchNo)
                if (holder.tvSeaBatchNo != null) holder.tvSeaBatchNo!!.setVisibility(View.VISIBLE)
            } else {
                if (holder.tvSeaBatchNo != null) holder.tvSeaBatchNo!!.setText("")
                if (holder.tvSeaBatchNo != null) holder.tvSeaBatchNo!!.setVisibility(View.GONE)
            }

            if (mOnItemClickLitener != null) {
                holder.clickLayout?.setOnClickListener {
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return kgMeterList?.size ?: 0
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tv: TextView? = null
        var tvSeaBatchNo: TextView? = null
        /**
         * These two are looked up while the holder's properties initialise, so the layout must
         * contain tvGiftItem and tvUnitItem or creating the holder fails.
         */
        var tvGift: TextView = itemView.findViewById(R.id.tvGiftItem)
        var tvUnit: TextView = itemView.findViewById(R.id.tvUnitItem)
        var clickLayout: RelativeLayout? = null

        init {

            tv = view.findViewById(R.id.tvXName)
            tvSeaBatchNo = view.findViewById(R.id.tvSeaBatchNo)
            clickLayout = view.findViewById(R.id.clickLayout)
        }
    }
}
