/*
 * Renders each arranged sea-shipment line as a four-line text block: product, colour, vat, and
 * volume with quantity. The adapter never changes the list. Its delete view removes nothing itself
 * and only forwards the click, with the holder's current layout position, to the listener. That
 * listener is attached only to rows bound after it is set, and a null list gives zero rows.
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
import com.talvanix.superfollower.bean.ScanForArrangeStoreBean
import com.talvanix.superfollower.top.isNotNull

class ScanForArrangeStoreAdapter(c: Context, list: List<ScanForArrangeStoreBean.ResultBean.ArrangeSeaShipmentListBean>?) : RecyclerView.Adapter<ScanForArrangeStoreAdapter.MyViewHolder>() {
    private val context: Context = c
    private val mList: List<ScanForArrangeStoreBean.ResultBean.ArrangeSeaShipmentListBean>? = list


    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
        /**
         * Nullable, so a layout without a delete view still binds; such rows then forward no
         * click.
         */
        var tvDelete = view.findViewById<TextView?>(R.id.tvDelete)
        var tvContent = view.findViewById<TextView>(R.id.tvContent)
    }


    private var mOnItemClickLitener: OnItemClickLitener? = null
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null || mList == null) {
            return
        }
        val mBean = mList[position]
        // The label is always shown, and number and name are joined by a slash only when both
        // exist. For example, P01 and Cotton give P01/Cotton after the label.
        var productStr = "产品："
        if (mBean.productNo.isNotNull()) {
            productStr = "产品：" + mBean.productNo
        }
        if (mBean.productName.isNotNull()) {
            if (mBean.productNo.isNotNull()) {
                productStr += "/"
            }
            productStr += mBean.productName
        }


        // Each later matching rule overwrites the colour text, so the last match wins. The order
        // is: grey-cloth number or grey string resource, then colour number, then print number
        // (prefixed by background colour when present), then background colour with the softening
        // flag when both exist. For example, colorNo C3 with printNo F8 and no background shows
        // only the print label and F8.
        var colorStr = ""
        if (mBean.greyClothNo.isNotNull()) {
            colorStr = mBean.greyClothNo
        } else {
            if (mBean.greyCloth.isNotNull()) {
                colorStr = context.resources.getString(R.string.grayColor1)
            }
        }
        if (mBean.colorNo.isNotNull()) {
            colorStr = "色号：" + mBean.colorNo
        }
        if (mBean.printNo.isNotNull()) {
            colorStr = "花号：" + mBean.printNo
            if (mBean.backgroundColor.isNotNull()) {
                colorStr = mBean.backgroundColor + "/" + mBean.printNo
            }
        }
        if (mBean.addSoft.isNotNull() && mBean.backgroundColor.isNotNull()) {
            colorStr = "颜色：" + mBean.backgroundColor
            // Only "1" counts as softened; any other value shows the not-softened text.
            colorStr += if (mBean.addSoft == "1") {
                " 加软"
            } else {
                " 未加软"
            }
        }
        // The vat label always appears, and the billing gap is appended in parentheses even when
        // there is no vat number.
        var vatStr = "缸号："
        if (mBean.vatNo.isNotNull()) {
            vatStr = "缸号：" + mBean.vatNo
        }
        if (mBean.billingGap.isNotNull()) {
            vatStr += "(空差" + mBean.billingGap + ")"
        }

        // The volume number gets a trailing #, then the sea batch in parentheses, then the
        // quantity with its unit. For example, volume 12, batch B2 and 25.3 kg yield 12#(B2)
        // followed by the quantity 25.3kg.
        var volumeStr = "卷号："
        if (mBean.volumeNo.isNotNull()) {
            volumeStr = "卷号：" + mBean.volumeNo + "#"
        }
        if (mBean.seaBatchNo.isNotNull()) {
            volumeStr += "(" + mBean.seaBatchNo + ")"
        }
        if (mBean.kgMeter.isNotNull()) {
            volumeStr += "  数量：" + mBean.kgMeter
            if (mBean.unit.isNotNull()) {
                volumeStr += mBean.unit
            }
        }
        // The four parts are joined with newlines, so an empty colour part still leaves a blank
        // second line.
        val content = "$productStr\n$colorStr\n$vatStr\n$volumeStr"
        holder.tvContent.text = content
        if (mOnItemClickLitener != null) {
            // The delete view only reports the click; any removal and refresh is left to the
            // listener.
            holder.tvDelete?.setOnClickListener(View.OnClickListener {
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.tvDelete!!, pos)

            })
        }


    }


    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_scan_for_arrange_store, parent, false)
        return MyViewHolder(view)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }


}
