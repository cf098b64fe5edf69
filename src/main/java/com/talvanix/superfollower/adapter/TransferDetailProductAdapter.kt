/*
 * Shows a read-only list of transfer products, one row per ProductItemVatBean. onCreateViewHolder
 * inflates the row layout and MyViewHolder looks up its views once. onBindViewHolder then fills a
 * title line and a multi-line detail text, which ends with the combined piece count and weight or
 * length. The listener from setOnItemClickLitener is attached only to the optional tvSeaShipment
 * view, and only on rows bound after it was set.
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

class TransferDetailProductAdapter : RecyclerView.Adapter<TransferDetailProductAdapter.MyViewHolder>{
    /**
     * A null list is treated as empty: getItemCount returns 0 and binding does nothing.
     */
    private var mList : List<ProductItemVatBean>? = null
    private var context: Context

    constructor(c: Context, list: List<ProductItemVatBean>?){
        this.context = c
        this.mList = list
    }

    /**
     * Rows bound before this is set get no click handler until they are bound again.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null

    //设置点击监听事件
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if(mList != null){
            // Hides the divider on the last row only. For example, with size 3, position 2 gives
            // 2+1 == 3, so the divider is GONE.
            if(position+1 == mList!!.size){
                holder.line.visibility = View.GONE
            }else{
                holder.line.visibility = View.VISIBLE
            }
            val bean = mList!![position]

            //商品编号+商品名
            var producNameNo = ""
            // Code and name are joined with no separator, and a missing part is skipped. If both
            // are missing, the title is empty.
            if (isNotNull(bean.productNo)) {
                producNameNo = bean.productNo
            }
            if (isNotNull(bean.productName)) {
                producNameNo += bean.productName
            }
            holder.tvProductNameNo.text = producNameNo
            //商品信息
            var productMsg = ""
            //颜色
            val colorStr = ColorPrintNoUtils.instance.getColorStr(bean.grayNo,bean.grayColor,
                    bean.colorNo,bean.printNo,bean.backgroundColor,bean.addSoft,bean.materialType)
            // The colour and vat lines each end with a newline, so the totals line is always
            // printed last.
            if (isNotNull(colorStr)) productMsg += "$colorStr\n"

            if (isNotNull(bean.vatNo)) productMsg += "缸号：${bean.vatNo}\n"

            //米/公斤 匹数
            var noSeaVolume = if(isNotNullAndZero(bean.noSeaVolume)) bean.noSeaVolume else "0"
            var noSeaKgMeter = if(isNotNullAndZero(bean.noSeaKgMeter)) bean.noSeaKgMeter else "0.0"
            var haveSeaVolume = if(isNotNullAndZero(bean.haveSeaVolume)) bean.haveSeaVolume else "0"
            var haveSeaKgMeter = if(isNotNullAndZero(bean.haveSeaKgMeter)) bean.haveSeaKgMeter else "0.0"
            // Totals add the sea and non-sea amounts. For example, volumes "3" and "2" give 5, and
            // weights 10.5 and 4.25 give 14.75 before StringUtil.doubleToString2 formats it.
            // Fields that fail isNotNullAndZero fall back to "0" or "0.0" before parsing.
            val volume = haveSeaVolume.toInt()+noSeaVolume.toInt()
            val kgMeter = StringUtil.doubleToString2(haveSeaKgMeter.toDouble()+noSeaKgMeter.toDouble())
            //单位
            var unit = if (isNotNull(bean.unit)) bean.unit else ""
            // Known Chinese unit names become short symbols. Any other unit, including an empty
            // one, is shown unchanged.
            when (unit) {
                "公斤" -> {
                    unit = "kg"
                }
                "米" -> {
                    unit = "m"
                }
                "码" -> {
                    unit = "y"
                }
            }
            // With the numbers above and unit kg, the line reads 调度数：5匹 14.75kg with a trailing
            // space.
            productMsg += "调度数：${volume}匹 $kgMeter$unit "
            holder.tvProductMsg.text = productMsg

            if (mOnItemClickLitener != null) {
                //调度明细-选择海运货柜
                holder.tvSeaShipment?.setOnClickListener {
                    // layoutPosition is read when the click happens, not when the row is bound, so
                    // the index reflects the row's current place.
                    val pos = holder.layoutPosition
                    mOnItemClickLitener?.onItemClick(holder.tvSeaShipment!!, pos)
                }
            }
        }
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Returns 0 when mList is null.
     */
    override fun getItemCount(): Int {
        return mList?.size?:0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_transfer_detail_product, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view){
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
        var tvProductNameNo = view.findViewById<TextView>(R.id.tvProductNameNo)
        var tvProductMsg = view.findViewById<TextView>(R.id.tvProductMsg)
        /**
         * Nullable because findViewById returns null when the layout has no view with this id.
         */
        var tvSeaShipment: TextView? = view.findViewById(R.id.tvSeaShipment)
        var line = view.findViewById<View>(R.id.line)
    }
}
