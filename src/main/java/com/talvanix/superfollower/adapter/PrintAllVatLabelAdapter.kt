/*
 * Binds a nullable list of SeaShipmentListBean rows into RecyclerView items. Each item shows the
 * volume number followed by a figure and unit, with the source chosen by selectNumberType, plus a
 * signed gift figure and a sea batch number. setType switches that source and rebinds every row.
 * The selectable flag decides whether rows show a select icon, or a lock for rows that do not
 * belong to this order. Binding writes whetherSelect back into the beans of the list it was given.
 * Clicks reach the registered OnItemClickLitener with the select icon and the row's current layout
 * position.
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

class PrintAllVatLabelAdapter(c: Context, list: List<SeaShipmentListBean>?, b: Boolean,t:String) : RecyclerView.Adapter<PrintAllVatLabelAdapter.MyViewHolder>() {

    private val context = c
    private val mList = list
    private val selectable = b
    /**
     * Chooses the field pair that feeds the figure and unit: "1" uses kgMeter/unit, "2"
     * billingKgMeter/billingUnit and "3" shipmentKgMeter/shipmentUnit. Any other value leaves the
     * figure empty and the unit text untouched.
     */
    private var selectNumberType: String = t
    /**
     * Switches the figure source for every row and rebinds all items through notifyDataSetChanged.
     */
    fun setType(s: String) {
        this.selectNumberType = s
        notifyDataSetChanged()
    }

    /**
     * Read only at bind time, so a listener set after rows are bound reaches just the rows bound
     * later.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        holder?.let {
            if (mList == null) return
            // Marks the holder as not recyclable, so each bound row keeps its own view instead of
            // taking one that was set up for another position.
            it.setIsRecyclable(false)
            val tempVolumeNo: String = "${mList[position].volumeNo}#："
            var tempKgMeter: String = ""

            // Stays empty when the chosen field fails isNotNull, leaving only the volume prefix.
            var number = ""
            val mBean = mList[position]
            when (selectNumberType) {
                "1" -> {
                    if (mBean.kgMeter.isNotNull()) {
                        number += mBean.kgMeter
                    }
                    if (mBean.unit.isNotNull()) {
                        // tvUnit is written only when the unit passes the check; otherwise it
                        // keeps whatever text the view already holds.
                        it.tvUnit.text = mBean.unit
                    }
                }
                "2" -> {
                    if (mBean.billingKgMeter.isNotNull()) {
                        number += mBean.billingKgMeter
                    }
                    if (mBean.billingUnit.isNotNull()) {
                        it.tvUnit.text = mBean.billingUnit
                    }
                }
                "3" -> {
                    if (mBean.shipmentKgMeter.isNotNull()) {
                        number += mBean.shipmentKgMeter
                    }
                    if (mBean.shipmentUnit.isNotNull()) {
                        it.tvUnit.text = mBean.shipmentUnit
                    }
                }
            }
            tempKgMeter = number
            //设置内容
            it.tv!!.text = "$tempVolumeNo$tempKgMeter"

            if (mBean.billingGiftNumber.isNotNull()) {
                if (mBean.billingGiftNumber.toDouble() != 0.0) {
                    // Negative values already carry their sign, and others get a leading "+", so
                    // "2" shows "+2" and "-2" shows "-2".
                    if (mBean.billingGiftNumber.contains("-")) {
                        it.tvGift.text = mBean.billingGiftNumber
                    }else {
                        it.tvGift.text = "+" + mBean.billingGiftNumber
                    }
                    it.tvGift.visibility = View.VISIBLE
                }else {
                    it.tvGift.visibility = View.GONE
                }
            }else {
                it.tvGift.visibility = View.GONE
            }

            if (mBean.seaBatchNo.isNotNull()) {
                it.tvSeaBatchNo?.text = mBean.seaBatchNo
                it.tvSeaBatchNo?.visibility = View.VISIBLE
            } else {
                it.tvSeaBatchNo?.text = ""
                it.tvSeaBatchNo?.visibility = View.GONE
            }


            if (selectable) {
                // Rows whose whetherBelongThisOrder is "0" are forced to unselected in the list
                // itself, show the lock instead of the select icon, and use grey text.
                if (mList[position].whetherBelongThisOrder == "0") {
                    mList[position].whetherSelect = "0"
                    it.ivSelect!!.visibility = View.GONE
                    it.ivLock!!.visibility = View.VISIBLE
                    it.tv!!.setTextColor(context.resources.getColor(R.color.cB8B8B8))
                } else {
                    it.ivSelect!!.visibility = View.VISIBLE
                    it.ivLock!!.visibility = View.GONE
                    it.tv!!.setTextColor(context.resources.getColor(R.color.ff323232))
                }
            }else {
                // In a non-selectable list only the select icon is hidden; the lock and the text
                // colour keep their layout defaults.
                it.ivSelect!!.visibility = View.GONE
            }
            // Runs after the forced reset above, so a row locked there always shows as unselected.
            it.ivSelect!!.isSelected = mList[position].whetherSelect == "1"
            //回调
            if (mOnItemClickLitener != null) {
                if (it.clickLayout!= null) {
                    it.clickLayout!!.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(p0: View?) {
                            // Reads layoutPosition at click time rather than capturing the bound
                            // position, so the index follows the row's current place.
                            val pos = holder.layoutPosition
                            // The listener receives the select icon, not the clicked layout.
                            mOnItemClickLitener!!.onItemClick(it.ivSelect!!, pos)
                        }

                    })
                }
            }
        }

    }

    /**
     * A null list gives zero rows.
     */
    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_rv_print_all_vat_label, parent, false)
        return MyViewHolder(view)
    }

    /**
     * tvGift and tvUnit are non-null lookups and must exist in item_rv_print_all_vat_label. The
     * other views are nullable, yet onBindViewHolder uses !! on tv, ivSelect and ivLock.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvGift: TextView = view.findViewById(R.id.tvGift)
        var tvUnit: TextView = view.findViewById(R.id.tvUnit)
        var tv: TextView? = view.findViewById(R.id.tv)
        var tvSeaBatchNo: TextView? = view.findViewById(R.id.tvSeaBatchNo)
        var ivSelect: ImageView? = view.findViewById(R.id.iv_select)
        var ivLock: ImageView? = view.findViewById(R.id.ivLock)
        var clickLayout: RelativeLayout? = view.findViewById(R.id.clickLayout)

    }


    interface OnItemClickLitener {
        fun onItemClick(view: ImageView, position: Int)
    }


}
