/*
 * Lists the products picked for a transfer in a RecyclerView, newest first: display position p
 * shows mList element size - 1 - p. Each row shows the product number and name, a color line from
 * ColorPrintNoUtils, the vat number, and a piece count and quantity totalled from selected
 * shipments plus manual selections. Two callbacks, one for the delete view and one for the edit
 * view, are kept in fields and attached during binding. Both report display positions, which count
 * from the end of mList.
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
import com.talvanix.superfollower.bean.ProductItemVatBean
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.isNotNullAndZero
import com.talvanix.superfollower.utils.ColorPrintNoUtils
import com.talvanix.superfollower.utils.StringUtil

/**
 * 调度产品列表（倒序显示）
 */
class NewTransferProductListAdapter(private val context: Context, private val mList: MutableList<ProductItemVatBean>?) :
        RecyclerView.Adapter<NewTransferProductListAdapter.MyViewHolder>() {
    /**
     * Fired by the delete view.
     */
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Fired by the edit view. It has the same shape as OnItemClickLitener but is a separate type,
     * so each can be set on its own.
     */
    interface OnItemEditListener {
        fun onItemClick(view: View, position: Int)
    }

    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var mOnItemEditListener: OnItemEditListener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    fun setOnItemEditListener(mOnItemEditListener: OnItemEditListener) {
        this.mOnItemEditListener = mOnItemEditListener
    }

    override fun onBindViewHolder(holder: NewTransferProductListAdapter.MyViewHolder, position: Int) {
        // A null list gives zero items from getItemCount, and this guard stops a bind with nothing
        // to read.
        if (mList == null) return

        // The divider is hidden on the last displayed row, which holds mList[0] because of the
        // reversed read.
        if (position + 1 == mList.size) {
            holder.line.visibility = View.GONE
        } else {
            holder.line.visibility = View.VISIBLE
        }
        // The index is reversed: with 3 items, position 0 reads index 2 and position 2 reads index
        // 0.
        val bean = mList!![mList.size - position - 1]

        //显示：产品编号产品名称，颜色信息，缸号，调度数量
        var tvC = ""
        if (bean!!.productNo.isNotNull()) tvC = bean.productNo
        if (bean.productName.isNotNull()) tvC += bean.productName
        holder.tvProductNameNo.text = tvC

        var tvETVatNo = ""
        val colorStr = ColorPrintNoUtils.instance.getColorStr(bean.grayNo, bean.grayColor, bean.colorNo,
                bean.printNo, bean.backgroundColor, bean.addSoft, bean.materialType)
        if (colorStr.isNotNull()) tvETVatNo = colorStr+"\n"
        if (bean.vatNo.isNotNull()) tvETVatNo += "缸号：" + bean.vatNo + "\n"

        // Each selected shipment adds one piece and its kgMeter, and selectedVolume and
        // selectedKgMeter are added when isNotNullAndZero passes. For example, selected shipments
        // of 10.5 and 20, selectedVolume "3" and selectedKgMeter "4.25" give 5 pieces and 34.75.
        var ldSumNum = 0//调度数量
        var ldKgMeterSum = 0.0
        if (bean.seaShipmentList != null)
            for (productListBean in bean.seaShipmentList!!) {
                if (productListBean.isSelected) {
                    if (productListBean.kgMeter.isNotNull()) ldKgMeterSum += productListBean.kgMeter.toDouble()
                    ldSumNum++
                }
            }
        if (bean.selectedVolume.isNotNullAndZero()) ldSumNum += bean.selectedVolume.toInt()
        if (bean.selectedKgMeter.isNotNullAndZero()) ldKgMeterSum += bean.selectedKgMeter.toDouble()
        // The total goes through StringUtil.doubleToString2 and is parsed back to a Double before
        // display.
        var ldSum = StringUtil.doubleToString2(ldKgMeterSum).toDouble()

        // Known unit names map to short symbols, any other unit is shown as given, and a missing
        // one is empty. With 米 the text ends "调度数：5匹 34.75m ".
        var unit = if (bean.unit.isNotNull()) bean.unit else ""
        when (unit) {
            "码" -> unit = "y"
            "米" -> unit = "m"
            "公斤" -> unit = "kg"
        }

        tvETVatNo += "调度数：${ldSumNum}匹 $ldSum$unit "
        holder.tvProductMsg.text = tvETVatNo

        // Handlers are attached only if a listener is already set at bind time, and each reads its
        // listener again when tapped.
        if (mOnItemClickLitener != null) {
            holder.tvDelete?.setOnClickListener { mOnItemClickLitener?.onItemClick(holder.tvDelete!!, holder.layoutPosition) }
        }

        if (mOnItemEditListener != null) {
            holder.tvEdit?.setOnClickListener { mOnItemEditListener?.onItemClick(holder.tvEdit!!, holder.layoutPosition) }
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_new_transfer_product_list, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
        var tvProductNameNo = view.findViewById<TextView>(R.id.tvProductNameNo)
        var tvProductMsg = view.findViewById<TextView>(R.id.tvProductMsg)
        var line = view.findViewById<View>(R.id.line)
        var tvEdit = view.findViewById<TextView>(R.id.tvEdit)
        var tvDelete = view.findViewById<TextView>(R.id.tvDelete)
    }
}
