/*
 * Turns each shipping entry into one multi-line description shown in a single text view. The
 * description holds the product name and number, the grade, colour or pattern details for the
 * material type, and then the quantity and weight or length. The text is built by appending pieces
 * in order, and each piece is skipped when its source field fails isNotNull. The list is only read
 * here. An optional listener, set through the setter, receives the tapped row's layout and
 * position.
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
import com.talvanix.superfollower.bean.ToadyShipmentBean
import com.talvanix.superfollower.top.isNotNull

class TodayShipmentAdapter(private val context: Context, private val mList: List<ToadyShipmentBean.ResultBean.ShippingListBean>) :
        RecyclerView.Adapter<TodayShipmentAdapter.MyViewHolder>() {

    private var mOnItemClickLitener: OnItemClickLitener? = null

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null || mList == null) return
        val bean = mList[position]
        var productDes = "产品："
        if (bean.productName.isNotNull()) {
            productDes = productDes + bean.productName + " "
        }

        if (bean.productNo.isNotNull()) {
            // The grade label and its line break are added only when a product number is present,
            // so without one any grade text stays on the first line.
            productDes = productDes + bean.productNo + "\n" + "品性：";
        }

        if (bean.level.isNotNull()) {
            // Level values other than "1", "2" or "3" add nothing.
            when (bean.level) {
                "1" -> {
                    productDes += "一等品 "
                }
                "2" -> {
                    productDes += "二等品 "
                }
                "3" -> {
                    productDes += "次品 "
                }
            }
        }


        when {
            // Type "1" and any unrecognised material type add no colour or pattern detail.
            bean.materialType == "1" -> {
            }
            bean.materialType == "2" -> {
                // For type "2", the soft-finish flag is shown only together with a background
                // colour; if the colour is missing, neither appears.
                if (bean.backgroundColor.isNotNull()) {
                    var isAddSoft = ""
                    if (bean.addSoft.isNotNull()) {
                        isAddSoft = if ("1" == bean.addSoft) "加软" else "未加软"
                    }
                    productDes = productDes + "颜色：" + bean.backgroundColor + isAddSoft
                }
            }
            bean.materialType == "3" -> {
                if (bean.colorNo.isNotNull()) {
                    productDes = productDes + "色号：" + bean.colorNo
                }

                if (bean.printNo.isNotNull()) {
                    // The background colour is written before the pattern number only when both
                    // exist.
                    if (bean.backgroundColor.isNotNull()) {
                        productDes = productDes + "底色/花号：" + bean.backgroundColor + bean.printNo
                    } else {
                        productDes = productDes + "花号：" + bean.printNo
                    }
                }
            }
        }

        productDes = productDes + "\n数量："
        if (bean.volume.isNotNull()) {
            productDes = productDes + bean.volume + "匹 "
        }


        if (bean.kgMeter.isNotNull()) {
            // Only "kg" or "公斤" as the unit give kilograms. A null or any other unit falls through
            // to metres, so a null unit with kgMeter "120" ends the text with "120米".
            if ("kg" == bean.unit || "公斤" == bean.unit) {
                productDes = productDes + bean.kgMeter + "公斤"
            } else {
                productDes = productDes + bean.kgMeter + "米"
            }
        }
        holder.tvContent.text = productDes


        // The listener must be registered before binding, or rows bound earlier get no click
        // handler.
        if (mOnItemClickLitener != null) {
            holder?.clickLayout?.setOnClickListener {
                val position = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, position)
            }
        }

    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_today_shipment, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvContent = view.findViewById<TextView>(R.id.tvContent)
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
