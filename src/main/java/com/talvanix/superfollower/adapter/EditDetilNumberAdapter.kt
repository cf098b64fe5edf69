/*
 * Binds shipment beans to rows that show the volume number followed by a quantity. Each bean's own
 * selectNumberType chooses which of four quantity and unit pairs is used. The select icon reflects
 * each bean's whetherSelect, and it is shown only when the adapter is selectable. Clicks pass the
 * select icon and the current position to the listener, which must be set before rows are bound.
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

class EditDetilNumberAdapter(private val context: Context, private val mList: List<SeaShipmentListBean>, private val selectable: Boolean, private var type: String) : RecyclerView.Adapter<EditDetilNumberAdapter.MyViewHolder>() {

    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setType(s: String) {
        type = s
        // onBindViewHolder here does not read type, so this call only triggers a rebind.
        notifyDataSetChanged()
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null || mList == null) return
        var number = "#："
        // num stays empty when selectNumberType is not "1" to "4" or the chosen quantity is empty,
        // leaving just volumeNo and "#：". For example, type "2" with billingKgMeter "12.5" and
        // billingUnit "kg" appends "数量:12.5kg".
        var num = ""
        val bean = mList[position]
        //根据selectNumberType显示item的数量
        when (bean.selectNumberType) {
            "1" -> {
                if (isNotNull(bean.kgMeter)) {
                    num = "数量:" + bean.kgMeter + bean.unit
                }
            }
            "2" -> {
                if (isNotNull(bean.billingKgMeter)) {
                    num = "数量:" + bean.billingKgMeter + bean.billingUnit
                }
            }
            "3" -> {
                if (isNotNull(bean.shipmentKgMeter)) {
                    num = "数量:" + bean.shipmentKgMeter + bean.shipmentUnit
                }
            }
            "4" -> {
                if (isNotNull(bean.equalKgMeter)) {
                    num = "数量:" + bean.equalKgMeter + bean.equalUnit
                }
            }
        }
        holder.tv!!.text = "${mList[position].volumeNo}$number$num"
        // Selection state is applied even when the icon is hidden, so a recycled holder never
        // keeps an old state.
        holder.ivSelect!!.isSelected = mList[position].whetherSelect == "1"
        if (selectable) holder.ivSelect!!.visibility = View.VISIBLE else holder.ivSelect!!.visibility = View.GONE

        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Reading the position at click time keeps it accurate after rows move without
                    // a rebind.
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
        val view = LayoutInflater.from(context).inflate(R.layout.item_item_rv_edit_detail_number, parent, false)
        return MyViewHolder(view)
    }


    /**
     * The views are looked up once per holder in init and reused on every rebind.
     */
    class MyViewHolder(arg0: View) : RecyclerView.ViewHolder(arg0) {
        var tv: TextView? = null
        var ivSelect: ImageView? = null
        var clickLayout: RelativeLayout? = null

        init {
            tv = arg0.findViewById(R.id.tv)
            ivSelect = arg0.findViewById(R.id.iv_select)
            clickLayout = arg0.findViewById(R.id.click_layout)
        }
    }

    interface OnItemClickLitener {
        fun onItemClick(view: ImageView, position: Int)
    }
}
