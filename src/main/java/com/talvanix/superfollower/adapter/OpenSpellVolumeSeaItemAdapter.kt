/*
 * Binds a nullable list of SeaShipmentListBean into RecyclerView rows that show a volume-number
 * label with its billing value, a unit, an optional signed gift number and an optional sea batch
 * number. With selectable set, rows that already carry an orderShippingId are locked: they are
 * forced to unselected, greyed out and shown with a lock icon in place of the select icon. A tap
 * forwards the select ImageView and the row's current position to the registered listener. The
 * listener must be set before rows bind, because binding only attaches the click handler when a
 * listener is already present, and setType redraws every row.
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

class OpenSpellVolumeSeaItemAdapter(private val context: Context, private val mList: MutableList<SeaShipmentListBean>?, private val selectable: Boolean, private var type: String) : RecyclerView.Adapter<OpenSpellVolumeSeaItemAdapter.MyViewHolder>() {
    private var mOnItemClickLitener: OnItemClickLitener? = null
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_item_rv_open_spell_volume_seashipment, parent, false)
        return MyViewHolder(view)
    }

    fun setType(type: String) {
        this.type = type
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null || mList == null) return
        // Opting out of recycling gives each position its own holder, so leftover text or
        // visibility from another row cannot show through the branches below that leave a view
        // untouched.
        holder.setIsRecyclable(false)
        // The label is the volume number, "#：" and the billing value, so volumeNo 3 with
        // billingKgMeter "25.5" reads "3#：25.5", and a missing value leaves just "3#：".
        var content = mList[position].volumeNo.toString() + "#："
        var contentJin = ""
        val list = mList[position]
        if (list.billingKgMeter.isNotNull()) {
            contentJin = "" + list.billingKgMeter
        }
        holder.tv!!.text = content + contentJin
        // With no billing unit the unit view keeps the text it already has.
        if (list.billingUnit.isNotNull()) {
            holder.tvUnit.text = list.billingUnit
        }
        if (list.billingGiftNumber.isNotNull()) {
            // A zero gift number hides the view. A non-zero value gets a leading "+" unless it
            // already holds a minus sign, so "2" shows as "+2" and "-2" shows as "-2".
            if (list.billingGiftNumber.toDouble() != 0.0) {
                val billingGiftNumber = list.billingGiftNumber
                if (billingGiftNumber.contains("-")) {
                    holder.tvGift.text = "${list.billingGiftNumber}"
                } else {
                    holder.tvGift.text = "+${list.billingGiftNumber}" }
                holder.tvGift.visibility = View.VISIBLE
            }else {
                holder.tvGift.visibility = View.GONE
            }
        }else {
            holder.tvGift.visibility = View.GONE

        }
        if (list.seaBatchNo.isNotNull()) {
            holder.tvSeaBatchNo?.text = list.seaBatchNo
            holder.tvSeaBatchNo?.visibility = View.VISIBLE
        } else {
            holder.tvSeaBatchNo?.text = ""
            holder.tvSeaBatchNo?.visibility = View.GONE
        }
        if (selectable) {
            // A row already linked to a shipping id is written back to the bean as unselected
            // ("0"). Such a row therefore can never show as selected, whatever whetherSelect held
            // before.
            if (mList[position].orderShippingId.isNotNull()) {
                mList[position].whetherSelect = "0"
                holder.ivSelect!!.visibility = View.GONE
                holder.ivLock!!.visibility = View.VISIBLE
                holder.tv!!.setTextColor(context.resources.getColor(R.color.cB8B8B8))
                holder.tvUnit!!.setTextColor(context.resources.getColor(R.color.cB8B8B8))

            } else {
                holder.ivSelect!!.visibility = View.VISIBLE
                holder.ivLock!!.visibility = View.GONE
                holder.tv!!.setTextColor(context.resources.getColor(R.color.ff323232))
                holder.tvUnit!!.setTextColor(context.resources.getColor(R.color.ff323232))

            }
        } else {
            holder.ivSelect!!.visibility = View.GONE
        }
        // The selected state is read from the bean after the lock rule above may have reset it. It
        // is still applied in non-selectable mode, where the icon is hidden.
        holder.ivSelect!!.isSelected = mList[position].whetherSelect =="1"



        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The click reads layoutPosition when the tap happens, not the position
                    // captured at bind time.
                    val position = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.ivSelect!!, position)
                }
            })
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    interface OnItemClickLitener {
        fun onItemClick(view: ImageView, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvGift = view.findViewById<TextView>(R.id.tvGift)
        var tvUnit = view.findViewById<TextView>(R.id.tvUnit)
        var tv: TextView? = view.findViewById(2131298572)
        var tvSeaBatchNo: TextView? = view.findViewById(R.id.tvSeaBatchNo)
        var ivSelect: ImageView? = view.findViewById(R.id.iv_select)
        var ivLock: ImageView? = view.findViewById(R.id.ivLock)
        var clickLayout: RelativeLayout? = view.findViewById(R.id.itemClickLayout)

    }
}
