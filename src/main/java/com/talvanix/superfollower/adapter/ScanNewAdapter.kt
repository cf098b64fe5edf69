/*
 * Turns a list of recently scanned volumes into RecyclerView rows, each with one text view holding
 * two lines. The first line is the product number and a material label, built by the same rules as
 * ScanItemAdapter. The second line is the vat number, volume number and quantity.
 * onCreateViewHolder inflates the row layout, and onBindViewHolder builds the string and hands
 * clicks to the listener given to setOnItemClickLitener.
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
import com.talvanix.superfollower.bean.ScanBean
import com.talvanix.superfollower.top.isNotNull

class ScanNewAdapter(c: Context, list: MutableList<ScanBean.ResultBean.LastVolumeBean>) : RecyclerView.Adapter<ScanNewAdapter.MyViewHolder>() {
    private val context: Context = c
    private var mOnItemClickLitener: OnItemClickLitener? = null

    /**
     * Held by reference, so edits made by the caller show once the adapter is notified.
     */
    private val mList = list
    private var itemList = mutableListOf<ScanBean.ResultBean.MyStockMoreListBean.VolumeListBean>()

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_scan_new, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder != null && mList != null) {
            var productStr = ""
            var productLabel = ""

            val bean = mList[position]
            if (isNotNull(bean.productNo)) {
                productStr = "编号：" + bean.productNo + "    "
            }
            // The material label follows the same cases as in ScanItemAdapter; other types leave
            // it empty.
            when (bean.materialType) {
                "1" -> {
                    if (isNotNull(bean.greyCloth)) {
                        productLabel = if (isNotNull(bean.greyClothNo)) {
                            "麻灰/色号：" + bean.greyClothNo
                        } else {
                            context.resources.getString(R.string.grayColor1)
                        }
                    }
                }
                "2" -> {
                    if (isNotNull(bean.backgroundColor)) {
                        val softLabel = if (isNotNull(bean.addSoft)) {
                            // Only "1" gives the first suffix; any other non-null value gives the
                            // second one.
                            if (bean.addSoft == "1") "加软" else "未加软"
                        } else {
                            ""
                        }
                        productLabel = "颜色：" + bean.backgroundColor + softLabel
                    }
                }
                "3" -> {
                    if (isNotNull(bean.colorNo)) {
                        productLabel = "色号：" + bean.colorNo
                    }
                    // a print number replaces the color number
                    if (isNotNull(bean.printNo)) {
                        // When present, a print number replaces any colour-number label set just
                        // above.
                        productLabel = if (isNotNull(bean.backgroundColor)) {
                            "底色/花号：" + bean.backgroundColor + bean.printNo
                        } else {
                            "花号：" + bean.printNo
                        }
                    }
                }
            }

            // The newline is always added, so the second line starts even when both the number and
            // the label are empty. For example, vatNo "V3" alone gives a blank first line followed
            // by the vat label and "V3".
            productStr += productLabel + "\n"
            if (isNotNull(bean.vatNo)) {
                productStr = productStr + "缸号：" + bean.vatNo + "  "
            }
            // Unlike ScanItemAdapter, no sea batch number follows the volume number here.
            if (isNotNull(bean.volumeNo)) {
                productStr = productStr + "卷号:" + bean.volumeNo + "  "
            }
            // Quantity comes from kgMeter and unit, with the unit joined directly onto the amount.
            if (isNotNull(bean.kgMeter)) {
                productStr = productStr + "数量:" + bean.kgMeter + bean.unit
            }
            holder.tvContent.text = productStr


            if (mOnItemClickLitener != null) {
                // The listener receives layoutPosition as it is when the click happens.
                holder.clickLayout?.setOnClickListener {
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout, holder.layoutPosition)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The non-null assertions make holder creation throw at once if the layout lacks either
         * id.
         */
        var clickLayout: LinearLayout = view.findViewById<LinearLayout>(R.id.item_click_layout)!!
        var tvContent: TextView = view.findViewById<TextView>(R.id.tvContent)!!
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

}
