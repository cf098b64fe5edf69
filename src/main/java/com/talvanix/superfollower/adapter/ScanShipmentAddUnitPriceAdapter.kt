/*
 * Adapter with one row per stock entry, filled from the first element of that entry's seaList.
 * Each row shows product and spec text, takes a typed unit price and toggles a tax flag. Price and
 * tax edits are written straight into the beans of the passed list, so that list holds the edited
 * state. Rows whose seaList is null or empty skip all text, price and tax binding.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.ScanBean
import com.talvanix.superfollower.minterface.mTextWatcher
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.click

/**
 * 出货添加单价
 */
class ScanShipmentAddUnitPriceAdapter(c: Context, private val mList: List<ScanBean.ResultBean.MyStockMoreListBean>?) : RecyclerView.Adapter<ScanShipmentAddUnitPriceAdapter.MyViewHolder>() {

    private val context: Context = c

    /**
     * Read only during binding, so rows bound before it is set get no row click handler until they
     * are rebound.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout = view.findViewById<LinearLayout>(R.id.item_click_layout)

        var tvProduct: TextView = view.findViewById(R.id.tvProduct)
        var tvColorNumber: TextView = view.findViewById(R.id.tvColorNumber)
        var etUnitPrice: EditText = view.findViewById(R.id.etUnitPrice)
        var tvWhetherTax: TextView = view.findViewById(R.id.tvWhetherTax)
        var selectWhetherTaxLayout = view.findViewById<LinearLayout>(R.id.selectWhetherTaxLayout)


    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_rv_scan_shipment_add_unitprice, parent, false)
        return MyViewHolder(view)
    }


    override fun getItemCount(): Int {
        // A null list gives zero rows.
        return mList?.size ?: 0
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        // Guards the nullable parameters of this adapter signature; nothing is bound if either is
        // null.
        if (holder == null || mList == null) return
        val bean = mList[position]
        //取第1个结果

        if ((bean.seaList?.size ?: 0) > 0) {
            // Only the first seaList element is displayed and edited; any further elements are
            // ignored here.
            val firstSeaBean = bean.seaList[0]
            //编号  /  品名
            var productName = "编号/品名："
            if (firstSeaBean.productNo.isNotNull()) {
                productName += firstSeaBean.productNo
            }
            if (firstSeaBean.productName.isNotNull()) {
                if (firstSeaBean.productNo.isNotNull()) {
                    productName += "/"//如果 有编号在 加 /
                }
                productName += firstSeaBean.productName
            }
            holder.tvProduct.text = productName
            //坯布号/颜色/花号/加软  件数 米数
            var colorNumber = ""
            // Each later matching field overwrites the label, so the last non-empty field wins;
            // e.g. colorNo "12" plus printNo "A3" with no backgroundColor ends as "花号：A3".
            if (firstSeaBean.greyClothNo.isNotNull()) {
                colorNumber = firstSeaBean.greyClothNo
            } else if (firstSeaBean.greyCloth.isNotNull()) {
                colorNumber = context.resources.getString(R.string.grayColor1)
            }
            if (firstSeaBean.colorNo.isNotNull()) {
                colorNumber = "色号：" + firstSeaBean.colorNo
            }
            if (firstSeaBean.printNo.isNotNull()) {
                colorNumber = "花号：" + firstSeaBean.printNo
                if (firstSeaBean.backgroundColor.isNotNull()) {
                    colorNumber = firstSeaBean.backgroundColor + "/" + firstSeaBean.printNo
                }
            }
            // Overrides every earlier label; an addSoft of "1" appends 加软, and any other non-empty
            // value appends 未加软.
            if (firstSeaBean.addSoft.isNotNull() && firstSeaBean.backgroundColor.isNotNull()) {
                colorNumber = "颜色：" + firstSeaBean.backgroundColor
                colorNumber = if (firstSeaBean.addSoft == "1") {
                    "$colorNumber 加软"
                } else {
                    "$colorNumber 未加软"
                }
            }
            // The quantity is appended to whichever label won; e.g. "20" with unit "kg" adds "
            // 20kg". With no label the text starts with a space.
            if (bean.sumBillingKgMeter.isNotNull()) {
                colorNumber = colorNumber + " " + bean.sumBillingKgMeter + bean.billingUnit
            }
            if (bean.sumVolume.isNotNull()) {
                colorNumber += " " + bean.sumVolume + "匹"
            }
            holder.tvColorNumber.text = colorNumber
            //add 单价
            val listener = object : mTextWatcher() {
                // Runs on every edit and copies the text into both the entry and its first sea
                // bean.
                override fun afterTextChanged(s: Editable?) {
                    if (s != null) {
                        firstSeaBean.unitPrice = s.toString()
                        bean.unitPrice = s.toString()
                    }
                }
            }
            //移除复用视图上的旧监听
            if (holder.etUnitPrice.tag != null && holder.etUnitPrice.tag is mTextWatcher) {
                holder.etUnitPrice.removeTextChangedListener(holder.etUnitPrice.tag as TextWatcher)
            }
            // Clears text left over from a recycled row when neither bean has a price.
            holder.etUnitPrice.setText("")
            firstSeaBean.unitPrice?.let {
                if (it.isNotNull()) {
                    holder.etUnitPrice.setText(it)
                }
            }
            // Applied after the sea bean's price, so the entry's price takes precedence when both
            // are set.
            bean.unitPrice?.let {
                if (it.isNotNull()) {
                    holder.etUnitPrice.setText(it)
                }
            }
            // Attached only after the initial text is set, so filling the field does not write
            // back to the beans.
            holder.etUnitPrice.addTextChangedListener(listener)
            holder.etUnitPrice.tag = listener

            //显示是否含税
            holder.tvWhetherTax.text = if (firstSeaBean.whetherIncludeTax == "1") "含税单价" else "不含税单价"

            //选择是否含税
            holder.selectWhetherTaxLayout.click {
                // The toggle reads the shown label, not the bean field, and then stores "0" or "1"
                // to match the new label.
                val text = holder.tvWhetherTax.text.toString()
                if (text.trim() == "含税单价") {
                    holder.tvWhetherTax.text = "不含税单价"
                    firstSeaBean.whetherIncludeTax = "0"
                } else {
                    holder.tvWhetherTax.text = "含税单价"
                    firstSeaBean.whetherIncludeTax = "1"
                }
            }
        }
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                // Position is read at click time, so it reflects the row's current layout position
                // rather than the bound one.
                val layoutPosition = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, layoutPosition)
            }
        }
    }

}
