/*
 * Shows a caller-supplied list of supplier products as one text row each in a RecyclerView. Each
 * row's delete button removes that entry from the list and redraws every row. The list is held by
 * reference, not copied, so removals also change the caller's list. An item-click listener, if it
 * is set before rows are bound, is attached to each row's click layout and receives the holder's
 * current layout position.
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
import com.talvanix.superfollower.bean.SampleSupplierProductsDTO
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull

class SampleSupplierProductAdapter(c: Context, list: MutableList<SampleSupplierProductsDTO>?) : RecyclerView.Adapter<SampleSupplierProductAdapter.MyViewHolder>() {
    private val context: Context = c
    /**
     * A null list gives zero rows, and binding then returns at once.
     */
    private val mList: MutableList<SampleSupplierProductsDTO>? = list


    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvDelete = view.findViewById<TextView>(R.id.tvDelete)
        var tvContent = view.findViewById<TextView>(R.id.tvMoney)
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout)
    }


    /**
     * Only rows bound after this is set get a click handler; rows already on screen keep none
     * until they are rebound.
     */
    private var mOnItemClickLitener: SampleSupplierProductAdapter.OnItemClickLitener? = null
    fun setOnItemClickLitener(mOnItemClickLitener: SampleSupplierProductAdapter.OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null || mList == null) {
            return
        }
        val mBean = mList[position]
        // Text is built in a fixed order: 1-based label, product number, remark, then price. For
        // example, position 0, productNo A1, no remark, price 12, tax flag "1" and unit 米 give the
        // label for product 1, then "A1 ", then the tax-included label and 12元/米.
        var content = "产品" + (position + 1) + "："
        if (mBean.productNo.isNotNull()) {
            content += mBean.productNo + " "
        }
        if (mBean.remark.isNotNull()) {
            content += mBean.remark + " "
        }
        if (mBean.price.isNotNull()) {
            // Only the exact string "1" selects the tax-included label; any other value selects
            // the tax-excluded one.
            content += if (mBean.supplierWhetherIncludeTax == "1") {
                "含税单价："
            } else {
                "不含税单价："
            } + mBean.price + "元/" + mBean.supplierUnit
        }
        holder.tvContent.text = content
        // Removes by the position captured at bind time, then refreshes all rows, so each
        // remaining row is rebound and its 1-based label renumbered.
        holder.tvDelete.click {
            mList.removeAt(position)
            notifyDataSetChanged()
        }
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener(View.OnClickListener {
                // Reads the position at click time instead of the bound one, so it stays current
                // after inserts or removals.
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)

            })
        }


    }


    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }


    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_sample_supplier_product, parent, false)
        return MyViewHolder(view)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }


}
