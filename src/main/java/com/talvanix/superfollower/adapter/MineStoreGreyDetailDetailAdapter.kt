/*
 * Binds a list of SeaShipmentListBean rows into RecyclerView items. Each item shows the volume
 * number with its billing kg/meter, the unit, an optional signed gift amount and an optional sea
 * batch number. Rows that have an orderShippingId are tinted with selectedColor and the others
 * with a fixed dark color; updataSelectedColor changes that tint and rebinds every row. Item
 * clicks go to the optional OnItemClickLitener, which has to be set before rows are bound because
 * the click handler is only attached while binding.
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
import com.talvanix.superfollower.bean.SeaShipmentListBean
import com.talvanix.superfollower.top.isNotNull

class MineStoreGreyDetailDetailAdapter(c: Context,private val kgMeterList: List<SeaShipmentListBean>): RecyclerView.Adapter<MineStoreGreyDetailDetailAdapter.MyViewHolder>() {
    /**
     * Holds a color resource id, not a resolved color value; it is resolved through
     * resources.getColor at bind time, so updataSelectedColor must also be given a resource id.
     */
    private var selectedColor=R.color.c71BC4E
    private var mOnItemClickLitener: MineStoreGreyDetailDetailAdapter.OnItemClickLitener?=null
    private val context = c

    fun setOnItemClickLitener(mOnItemClickLitener: MineStoreGreyDetailDetailAdapter.OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }
    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder != null&& kgMeterList!=null) {
            val bean = kgMeterList[position]
            // Example: volumeNo "12" and billingKgMeter "35.5" display as "12#：35.5".
            holder.tv!!.text = bean.volumeNo+"#："+bean.billingKgMeter
            holder.tvUnit.text = bean.billingUnit
            // The gift is shown only when it is non-empty and numerically nonzero, so "0" and
            // "0.00" hide it; a value without a minus sign gets a "+" prefix, e.g. "3" shows "+3"
            // while "-3" stays as is.
            if(isNotNull(bean.billingGiftNumber)&& bean.billingGiftNumber.toDouble()!=0.0){
                if(bean.billingGiftNumber.contains("-"))
                holder.tvGift.text = bean.billingGiftNumber
                else
                holder.tvGift.text = "+"+bean.billingGiftNumber
                holder.tvGift.visibility=View.VISIBLE
            }else{
                // Both branches set visibility because a recycled holder otherwise keeps the state
                // left by the previous row it displayed.
                holder.tvGift.visibility=View.GONE
            }
            if(isNotNull(bean.seaBatchNo)){
                holder.tvSeaBatchNo?.text=bean.seaBatchNo
                holder.tvSeaBatchNo?.visibility = View.VISIBLE
            }else{
                // The text is cleared as well as hidden, so a recycled view never carries over
                // another row's batch number.
                holder.tvSeaBatchNo?.text=""
                holder.tvSeaBatchNo?.visibility = View.GONE
            }
            // All three text views are recolored in both branches, so a recycled row cannot keep
            // the other branch's tint.
            if(isNotNull(bean.orderShippingId)){
                holder.tv!!.setTextColor(context.resources.getColor(selectedColor))
                holder.tvUnit!!.setTextColor(context.resources.getColor(selectedColor))
                holder.tvGift!!.setTextColor(context.resources.getColor(selectedColor))
            }
            else{
                holder.tv!!.setTextColor(context.resources.getColor(R.color.ff323232))
                holder.tvUnit!!.setTextColor(context.resources.getColor(R.color.ff323232))
                holder.tvGift!!.setTextColor(context.resources.getColor(R.color.ff323232))
            }
            if (mOnItemClickLitener != null)
                holder.clickLayout?.setOnClickListener {
                    view ->
                    val pos =  holder.getLayoutPosition()
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                }
        }
    }

    override fun getItemCount(): Int {
        return kgMeterList.size

    }


    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.item_rv_mine_store_detail_detail,parent,false)
        return MyViewHolder(view)
    }

    class MyViewHolder(view: View):RecyclerView.ViewHolder(view){
        var tvUnit = view.findViewById<TextView>(R.id.tvUnit)
        var tvGift = view.findViewById<TextView>(R.id.tvGift)
        var tv: TextView? = view.findViewById(R.id.tvProductNo)
        var tvSeaBatchNo: TextView? = view.findViewById(R.id.tvSeaBatchNo)
        var clickLayout: RelativeLayout? = view.findViewById(R.id.clickLayout)
    }
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)

    }

    /**
     * Expects a color resource id; notifyDataSetChanged rebinds all rows so the ones already on
     * screen pick up the new tint.
     */
    fun updataSelectedColor(color:Int){
        selectedColor = color
        notifyDataSetChanged()
    }
}
