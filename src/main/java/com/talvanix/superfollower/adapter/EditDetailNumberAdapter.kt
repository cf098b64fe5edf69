/*
 * Binds a list of shipment beans to rows of quantity, unit and an optional signed gift figure. The
 * type string picks which of three field sets fills each row: "original", "bill" or shipment. When
 * the adapter is selectable, rows that have an orderShippingId are locked, greyed out and forced
 * to selected. Changing the type through setType rebinds every visible row. The click listener is
 * attached during binding, so it must be set before rows are bound.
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

class EditDetailNumberAdapter(private val context: Context, private val mList: List<SeaShipmentListBean>, private val selectable: Boolean, private var type: String) : RecyclerView.Adapter<EditDetailNumberAdapter.MyViewHolder>() {

    /**
     * Stays null until setOnItemClickLitener is called; rows bound while it is null get no click
     * handler.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null

    /**
     * 修改类型
     */
    fun setType(s: String) {
        type = s
        // A full rebind is needed because type is read only inside onBindViewHolder, so rows
        // already on screen would otherwise keep the old field set.
        notifyDataSetChanged()
    }

    /**
     * Rows already bound keep whatever handler they had, so call this before the list is shown or
     * notify afterwards.
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null) return
        val bean = mList[position]
        // "original" and "bill" select their own fields, and any other string falls to the
        // shipment fields. Each branch returns the matching gift string, or "0.0" when it is null,
        // so the check below hides it.
        var giftNumber: String = when (type) {
            "original" -> {
                holder.tv!!.text = bean.volumeNo + "#：" + bean.kgMeter
                holder.tvUnit.text = bean.unit
                if (bean.giftNumber != null) bean.giftNumber else "0.0"
            }
            "bill" -> {
                holder.tv!!.text = bean.volumeNo + "#：" + bean.billingKgMeter
                holder.tvUnit!!.text = bean.billingUnit
                if (bean.billingGiftNumber != null) bean.billingGiftNumber else "0.0"
            }
            else -> {
                holder.tv!!.text = bean.volumeNo + "#：" + bean.shipmentKgMeter
                holder.tvUnit!!.text = bean.shipmentUnit
                if (bean.shippingGiftNumber != null) bean.shippingGiftNumber else "0.0"
            }
        }
        if (isNotNull(giftNumber) && giftNumber.toDouble() != 0.0) {
            if (giftNumber.contains("-")) {
                holder.tvGift!!.text = giftNumber
            } else {
                holder.tvGift!!.text = "+$giftNumber"
            }
            holder.tvGift!!.visibility = View.VISIBLE
        } else {
            holder.tvGift!!.visibility = View.GONE
        }
        // A row with an orderShippingId has its bean's whetherSelect set to "1" during binding.
        // The change stays in the list, so anything reading selection later sees it as selected.
        if (selectable) {
            if (isNotNull(mList[position].orderShippingId)) {
                mList[position].setWhetherSelect("1")
                holder.ivSelect!!.visibility = View.GONE
                holder.ivLock!!.visibility = View.VISIBLE

                holder.tv!!.setTextColor(context.resources.getColor(R.color.cB8B8B8))
                holder.tvGift!!.setTextColor(context.resources.getColor(R.color.cB8B8B8))
                holder.tvUnit!!.setTextColor(context.resources.getColor(R.color.cB8B8B8))
            } else {
                holder.ivSelect!!.visibility = View.VISIBLE
                holder.ivLock!!.visibility = View.GONE

                holder.tv!!.setTextColor(context.resources.getColor(R.color.ff323232))
                holder.tvGift!!.setTextColor(context.resources.getColor(R.color.ff323232))
                holder.tvUnit!!.setTextColor(context.resources.getColor(R.color.ff323232))
            }
        } else {
            holder.ivSelect!!.visibility = View.GONE
        }
        // This runs after the lock step, so locked rows always show the selected state.
        holder.ivSelect!!.isSelected = mList[position].whetherSelect == "1"
        // The text is cleared as well as hidden so that a recycled holder does not carry another
        // row's batch number.
        if (isNotNull(mList[position].seaBatchNo)) {
            holder.tvSeaBatchNo?.text = mList[position].seaBatchNo
            holder.tvSeaBatchNo?.visibility = View.VISIBLE
        } else {
            holder.tvSeaBatchNo?.text = ""
            holder.tvSeaBatchNo?.visibility = View.GONE
        }

        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // layoutPosition is read when the click happens, not at bind time, so the
                    // position stays correct after rows shift without a rebind.
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.ivSelect!!, pos)
                }
            })
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_item_rv_edit_number, parent, false)
        return MyViewHolder(view)
    }


    /**
     * tvGift and tvUnit are typed non-null, so a layout missing either id fails when the holder is
     * created.
     */
    class MyViewHolder(arg0: View) : RecyclerView.ViewHolder(arg0) {
        var tvGift: TextView = arg0.findViewById(R.id.tvGift)
        var tvUnit: TextView = arg0.findViewById(R.id.tvUnit)
        var tv: TextView? = arg0.findViewById(R.id.tv)
        var tvSeaBatchNo: TextView? = arg0.findViewById(R.id.tvSeaBatchNo)
        var ivSelect: ImageView? = arg0.findViewById(R.id.iv_select)
        var ivLock: ImageView? = arg0.findViewById(R.id.ivLock)
        var clickLayout: RelativeLayout? = arg0.findViewById(R.id.click_layout)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: ImageView, position: Int)
    }
}
