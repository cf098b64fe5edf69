/*
 * Turns each ShippingRequestsBean into one two-line text row. The first line holds a stock-type
 * label followed by a parenthesised, comma-separated list of grade, background colour, print
 * number and colour number. The second line holds the vat count, volume, kgMeter and unit. A click
 * handler that reports the row layout and its current position is attached only if a listener was
 * registered before the row bound.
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
import com.talvanix.superfollower.bean.ShippingRequestsBean
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.Logger

class OutFactoryDeliveryAdapter(private val context: Context, private val mList: List<ShippingRequestsBean>) : RecyclerView.Adapter<OutFactoryDeliveryAdapter.MyViewHolder>() {
    private var mOnItemClickLitener: OnItemClickLitener? = null
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_factory_delivery, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null)
            return
        val list: ShippingRequestsBean = mList[position]
        var content = ""
        // Only stockType "3" and "2" have labels, and any other value leaves the part before the
        // parenthesis empty.
        if (list.stockType == "3") {
            content = "成品"
        } else if (list.stockType == "2") {
            content = "半成品"
        }
        // Grade codes "1" to "3" map to labels that carry their own trailing comma, and any other
        // code adds nothing.
        var content1 = if (list.level == "1") {
            "一等品,"
        } else if (list.level == "2") {
            "二等品,"
        } else if (list.level == "3") {
            "次品,"
        } else {
            ""

        }
        var content2 = if (list.printNo != null) {
            "花号${list.printNo},"
        } else {
            ""
        }
        var content3 = if (list.colorNo != null) {
            "色号${list.colorNo},"
        } else {
            ""
        }
        var content4 = if (list.backgroundColor != null) {
            "${list.backgroundColor},"
        } else {
            ""
        }
        // Each present piece ends in a comma, so the joined string either is empty or ends in one
        // comma. For example, with only colorNo "A5" set it is "色号A5,".
        var weightContent = "$content1$content4$content2$content3"
        weightContent = weightContent.trim()
        Logger.d("test", "s:$weightContent" + "mmmm")
        // Drop the trailing comma
        if (weightContent.isNotEmpty()) {
            // Cutting one character turns "色号A5," into "色号A5". An empty string is skipped, so
            // every field missing yields "()".
            weightContent = weightContent.substring(0, weightContent.length - 1)
        }
        var content5 = if (list.vatNumber.isNotNull()) {
            "${list.vatNumber}缸,"
        } else {
            ""
        }
        var content6 = "${list.volume}匹,"
        var content7 = "${list.kgMeter}"
        var content8 = "${list.unit}"


        // The first line is "label(details)". The second line starts with a space and separates
        // vat, volume, weight value and unit with spaces; vat and volume keep their own trailing
        // commas.
        holder.tv!!.text = "$content($weightContent)\n $content5 $content6  $content7 $content8"
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The click reads layoutPosition when the tap happens, so it reflects the
                    // row's place at that moment rather than at bind time.
                    val position = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, position)
                }

            })
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tv: TextView? = view.findViewById(2131298531)
        var clickLayout: RelativeLayout? = view.findViewById(R.id.itemClickLayout)

    }
}
