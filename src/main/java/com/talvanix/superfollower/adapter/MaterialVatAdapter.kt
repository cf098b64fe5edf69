/*
 * Shows a nullable list of ProductStockVatBean as RecyclerView rows, each with a vat-number line
 * and a quantity line built from optional bean fields. A null list gives zero rows. The click
 * listener stored by setOnItemClickLitener is attached to each row's click layout only while that
 * row is bound. It must therefore be set before binding, or rows already on screen stay without it
 * until they are rebound.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.ProductStockVatBean
import com.talvanix.superfollower.top.isNotNull

class MaterialVatAdapter(private val context: Context,private val mList: List<ProductStockVatBean>?) : RecyclerView.Adapter<MaterialVatAdapter.MyViewHolder>() {

    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_rv_material_vat,parent,false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        holder?.let { itemVH ->
            mList?.let {
                val bean = it[position]
                // A null vatNo still shows the label prefix, so the text is never left empty.
                itemVH.tvVatNo.text = if (bean.vatNo.isNotNull()) "缸号："+bean.vatNo else "缸号："
                val stringBuffer = StringBuffer()
                stringBuffer.apply {
                    // unit and the separating space are only written after a quantity
                    if (bean.kgMeter.isNotNull()) append("数量："+bean.kgMeter).also {
                        if (bean.unit.isNotNull()) append(bean.unit)
                    }.also {
                        append(" ")
                    }
                    // With kgMeter "12", unit "kg" and volume "3", the text becomes "数量：12kg
                    // 匹数：3". With only volume set, just "匹数：3" is shown. With neither set, the
                    // text is empty.
                    if (bean.volume.isNotNull()) append("匹数："+bean.volume)
                }
                itemVH.tvNumber.text = stringBuffer.toString()
                if (mOnItemClickLitener != null) {
                    // layoutPosition is read when the click happens, not when the row is bound, so
                    // the reported index follows later moves of the row.
                    itemVH.clickLayout?.setOnClickListener { mOnItemClickLitener!!.onItemClick(itemVH.clickLayout!!,itemVH.layoutPosition) }
                }
            }
        }
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view){
        var tvVatNo = view.findViewById<TextView>(R.id.tvVatNo)
        var tvNumber = view.findViewById<TextView>(R.id.tvNumber)
        var clickLayout = view.findViewById<LinearLayout>(R.id.item_click_layout)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
