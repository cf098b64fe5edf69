/*
 * Turns a list of scanned volume records into RecyclerView rows for ScanActivity. Each row gets a
 * product line and a batch and quantity line, built from whichever fields are present.
 * onCreateViewHolder inflates the row layout and MyViewHolder looks up its views once.
 * onBindViewHolder fills those views and sets badges from string flags equal to "1". A long press
 * asks for confirmation and then passes the record's uniqueNo to context.update. A plain click
 * goes to the listener given to setOnItemClickLitener.
 */
package com.talvanix.superfollower.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.model.DialogModel
import com.talvanix.superfollower.activity.view.scan.ScanActivity
import com.talvanix.superfollower.bean.ScanBean
import com.talvanix.superfollower.minterface.CommonDialogInterface
import com.talvanix.superfollower.top.isNotNull

class ScanItemAdapter(c: ScanActivity, list: MutableList<ScanBean.ResultBean.MyStockMoreListBean.VolumeListBean>?)
    : RecyclerView.Adapter<ScanItemAdapter.MyViewHolder>() {
    val context: ScanActivity = c
    /**
     * Read at bind time, so only rows bound after setOnItemClickLitener is called get a click
     * handler.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null
    /**
     * Held by reference from the caller; when null, getItemCount reports 0 rows.
     */
    val mList: MutableList<ScanBean.ResultBean.MyStockMoreListBean.VolumeListBean>? = list

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_scan_item, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder != null && mList != null) {
            // Numbering is 1-based, so position 0 shows "1、".
            holder.tvPosition.text = (position + 1).toString() + "、"
            var productStr = ""
            var productLabel = ""

            val bean = mList[position]
            // A new volume shows the new badge in place of its row number.
            if ("1" == bean.whetherNewVolume) {
                holder.tvNewAdd.visibility = View.VISIBLE
                holder.tvPosition.visibility = View.GONE
            } else {
                holder.tvNewAdd.visibility = View.GONE
                holder.tvPosition.visibility = View.VISIBLE
            }

            // Only a status of exactly "1" shows the in-store badge; null or any other value hides
            // it.
            if ("1" == bean.status) {
                holder.tvInStore.visibility = View.VISIBLE
            } else {
                holder.tvInStore.visibility = View.GONE
            }

            if (isNotNull(bean.productNo)) {
                productStr = "编号：" + bean.productNo + "    "
            }
            // Any materialType other than "1", "2" or "3", including null, leaves productLabel
            // empty, so the line shows only the number part.
            when (bean.materialType) {
                "1" -> {
                    if (isNotNull(bean.greyCloth)) {
                        // Nothing is shown for type "1" unless greyCloth is present; greyClothNo,
                        // when given, takes the place of the string resource.
                        productLabel = if (isNotNull(bean.greyClothNo)) {
                            "麻灰/色号：" + bean.greyClothNo
                        } else {
                            context.resources.getString(R.string.grayColor1)
                        }
                    }
                }
                "2" -> {
                    if (isNotNull(bean.backgroundColor)) {
                        // addSoft "1" gives one suffix, any other present value gives the other,
                        // and an absent value adds nothing; the suffix is joined straight onto the
                        // colour.
                        val softLabel = if (isNotNull(bean.addSoft)) {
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
                        // Background colour and print number are joined with no separator, so "A"
                        // and "12" show as "A12" after the label.
                        productLabel = if (isNotNull(bean.backgroundColor)) {
                            "底色/花号：" + bean.backgroundColor + bean.printNo
                        } else {
                            "花号：" + bean.printNo
                        }
                    }
                }
            }
            holder.tvProduct.text = productStr + productLabel


            // Parts are appended in a fixed order: vat, volume, optional sea batch, then quantity,
            // each only when its field is present.
            var vatNumberStr = ""
            if (isNotNull(bean.vatNo)) {
                vatNumberStr = vatNumberStr + "缸号：" + bean.vatNo + "  "
            }
            if (isNotNull(bean.volumeNo)) {
                vatNumberStr = vatNumberStr + "卷号:" + bean.volumeNo + "  "

                // The sea batch number sits inside the volume check, so it appears only next to a
                // volume number.
                if (isNotNull(bean.seaBatchNo)) {
                    vatNumberStr = vatNumberStr + bean.seaBatchNo + "  "
                }
            }
            if (isNotNull(bean.billingKgMeter)) {
                // The unit is appended directly to the amount, for example "5" and "kg" show as
                // "5kg".
                vatNumberStr = vatNumberStr + "数量:" + bean.billingKgMeter + bean.billingUnit
            }

            holder.tvVatNumber.text = vatNumberStr

            // Only an explicit false shows the flag; true or null hides it.
            if (bean.isTaskExist == false) {
                holder.tvFlagWant.visibility = View.VISIBLE
            } else {
                holder.tvFlagWant.visibility = View.GONE
            }

            // Set on every bind, which replaces any listener left on a recycled holder. Returning
            // true consumes the long press, so no click also fires.
            holder.clickLayout.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(view: View?): Boolean {
                    val dialog = DialogModel(context)
                    dialog.showCommonDialog("是否确认删除", object : CommonDialogInterface {
                        override fun confirm() {
                            context.update(mList[position].uniqueNo)
                        }
                    })
                    return true
                }
            })

            if (mOnItemClickLitener != null) {
                holder.clickLayout?.setOnClickListener {
                    // layoutPosition is read when the click happens, not when the row is bound.
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, holder.layoutPosition)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    /**
     * Views are looked up once per holder, so rebinding does not search the view tree.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
        var tvPosition = view.findViewById<TextView>(R.id.tvPosition)
        var tvProduct = view.findViewById<TextView>(R.id.tvProduct)
        var tvVatNumber = view.findViewById<TextView>(R.id.tvVatNumber)
        var tvInStore = view.findViewById<TextView>(R.id.tvInStore)
        var tvNewAdd = view.findViewById<TextView>(R.id.tvNewAdd)
        var tvFlagWant = view.findViewById<TextView>(R.id.tvFlagWant)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

}
