/*
 * Shows a list of TransferOrderDetailBean records as RecyclerView rows, one item_rv_transfer
 * layout per record. onCreateViewHolder inflates a row and MyViewHolder looks up its views once.
 * onBindViewHolder then turns each bean into display strings: a labelled number, date and
 * operator, a summed piece count with per-unit totals, a source and a destination path, and up to
 * two product lines. An optional click callback is stored by setOnItemClickLitener and is read
 * both when a row binds and when it is clicked.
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
import com.talvanix.superfollower.bean.TransferOrderDetailBean
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.ColorPrintNoUtils
import com.talvanix.superfollower.utils.DateUtil

/**
 * Takes a nullable list; a null list shows as an empty adapter.
 */
class TransferAdapter(c: Context, list: List<TransferOrderDetailBean>?)
    : RecyclerView.Adapter<TransferAdapter.MyViewHolder>() {

    private val context: Context = c
    private val mList: List<TransferOrderDetailBean>? = list
    /**
     * Stays null until setOnItemClickLitener is called; onBindViewHolder checks it on every bind.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null

    /**
     * Row views are found once when the holder is created; clickLayout is reached with a safe call
     * when the listener is set in onBindViewHolder.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout = view.findViewById<LinearLayout>(R.id.item_click_layout)
        var tvTransferNo = view.findViewById<TextView>(R.id.tvTransferNo)
        var tvTime = view.findViewById<TextView>(R.id.tvTime)//日期
        var tvNum = view.findViewById<TextView>(R.id.tvNum)//数量
        var tvProduct = view.findViewById<TextView>(R.id.tvProduct)//信息
        var tvFromType = view.findViewById<TextView>(R.id.tvFromType)//来源类型
        var tvFrom = view.findViewById<TextView>(R.id.tvFrom)//来源需要处理
        var tvToType = view.findViewById<TextView>(R.id.tvToType)//目的类型
        var tvTo = view.findViewById<TextView>(R.id.tvTo)//目的需要处理
        var tvOperator = view.findViewById<TextView>(R.id.tvOperator)//操作人
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // Inflates with attachToRoot false so RecyclerView attaches the view itself, while parent
        // still supplies the layout params.
        val view = LayoutInflater.from(context)
                .inflate(R.layout.item_rv_transfer, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Binds nothing when the list is null; getItemCount reports 0 in that case, so this is
        // rarely reached.
        mList ?: return
        val bean = mList[position]
        //调度单码
        if (bean.distributionNo.isNotNull()) {
            // Both branches set the text so a recycled holder never keeps the previous row's
            // value.
            holder.tvTransferNo.text = "调度单号" + bean.distributionNo
        } else {
            holder.tvTransferNo.text = "调度单号"
        }
        //调度日期
        if (bean.distributionDate.isNotNull()) {
            holder.tvTime.text = "调度日期：" + DateUtil.TimeYMD(bean.distributionDate)
        } else {
            holder.tvTime.text = "调度日期："
        }
        //操作人
        if (bean.operatorName.isNotNull()) {
            holder.tvOperator.text = "操作人：" + bean.operatorName
        } else {
            holder.tvOperator.text = "操作人："
        }
        //数量处理
        var kg = 0.0
        var m = 0.0
        var y = 0.0
        var totalNum = 0
        // Piece counts from both volume fields of every item are summed, and each item's two
        // weight or length fields are added to one bucket chosen by its unit.
        bean.productItemList?.forEach { item ->
            //计算修码数量
            if (item.haveSeaVolume.isNotNull()) {
                totalNum += item.haveSeaVolume.toInt()
            }
            if (item.noSeaVolume.isNotNull()) {
                totalNum += item.noSeaVolume.toInt()
            }
            //计算修公斤 修米 修码

            var num = 0.0
            if (item.haveSeaKgMeter.isNotNull()) {
                num += item.haveSeaKgMeter.toDouble()
            }
            if (item.noSeaKgMeter.isNotNull()) {
                num += item.noSeaKgMeter.toDouble()
            }
            // An item whose unit matches none of the three alias pairs adds to the piece count
            // only.
            when (item.unit) {
                "公斤", "kg" -> {
                    kg += num
                }
                "米", "m" -> {
                    m += num
                }
                "y", "码" -> {
                    y += num
                }
            }
        }
        // Example: volumes 3 and 2 with kg fields 10.5 and 4.5 give "调度数：5匹 15.0kg "; zero buckets
        // are skipped and the trailing space stays.
        var totalNumStr = "调度数：" + totalNum + "匹 "
        if (kg != 0.0) {
            totalNumStr += (kg.toString() + "kg ")
        }
        if (m != 0.0) {
            totalNumStr += (m.toString() + "m ")
        }
        if (y != 0.0) {
            totalNumStr += (y.toString() + "y ")
        }
        holder.tvNum.text = totalNumStr

        //---------------来源---------------
        var from = ""
        holder.tvFromType.text = ""
        // A factory id takes precedence over a warehouse id; with neither present the type label
        // stays blank and the path empty.
        if (bean.distributionOutFactoryId.isNotNull()) {
            //厂
            holder.tvFromType.text = "厂"
            if (bean.distributionOutFactoryName.isNotNull()) {
                from += (bean.distributionOutFactoryName + "-")
            }
        } else if (bean.distributionOutWareId.isNotNull()) {
            //仓
            holder.tvFromType.text = "仓"
            if (bean.distributionOutWareName.isNotNull()) {
                from += (bean.distributionOutWareName + "-")
            }
            if (bean.distributionOutAreaName.isNotNull()) {
                from += (bean.distributionOutAreaName + "-")
            }
            if (bean.distributionOutPosition.isNotNull()) {
                from += (bean.distributionOutPosition + "-")
            }
        }
        // Drops the trailing dash: warehouse "A", no area and position "3" build "A-3-", which
        // becomes "A-3".
        if (from != "") {
            from = from.substring(0, from.length - 1)
        }
        holder.tvFrom.text = from

        //---------------目的---------------
        var to = ""
        holder.tvToType.text = ""
        // Same rules as the source side: factory before warehouse, and a blank label when neither
        // id is present.
        if (bean.distributionInFactoryId.isNotNull()) {
            //厂
            holder.tvToType.text = "厂"
            if (bean.distributionInFactoryName.isNotNull()) {
                to += (bean.distributionInFactoryName + "-")
            }
        } else if (bean.distributionInWareId.isNotNull()) {
            //仓
            holder.tvToType.text = "仓"
            if (bean.distributionInWareName.isNotNull()) {
                to += (bean.distributionInWareName + "-")
            }
            if (bean.distributionInAreaName.isNotNull()) {
                to += (bean.distributionInAreaName + "-")
            }
            if (bean.distributionInPosition.isNotNull()) {
                to += (bean.distributionInPosition + "-")
            }
        }
        if (to != "") {
            to = to.substring(0, to.length - 1)
        }
        holder.tvTo.text = to

        var productStr = ""
        if (bean.productItemList != null) {
            // Only the first two items are listed, one per line; later items still count in the
            // quantity line.
            for (index in 0 until bean.productItemList.size) {
                if (index == 2) {
                    break
                }
                val model = bean.productItemList[index]
                if (model.productNo.isNotNull()) {
                    productStr += (model.productNo + " ")
                }
                if (model.productName.isNotNull()) {
                    productStr += (model.productName + " ")
                }
                // One color text is built from the item's color fields and is added only if it
                // passes isNotNull.
                val colorNo = ColorPrintNoUtils.instance.getColorStr(
                        model.grayNo,
                        model.grayColor,
                        model.colorNo,
                        model.printNo,
                        model.backgroundColor,
                        model.addSoft,
                        model.materialType)
                if (colorNo.isNotNull()) {
                    productStr += (colorNo + " ")
                }
                if (model.vatNo.isNotNull()) {
                    productStr += model.vatNo
                }
                productStr += "\n"
            }
        }
        if (productStr != "") {
            // Removes only the final newline; a line with no vatNo still ends in a space.
            productStr = productStr.substring(0, productStr.length - 1)
        }
        holder.tvProduct.text = productStr


        // The click listener is attached only if the callback was set before this bind; rows bound
        // earlier get none until they bind again.
        if (mOnItemClickLitener != null) {
            //如果设置了回调，则设置点击事件
            holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // layoutPosition is read at click time, so the callback gets the row's current
                    // position rather than the one it had when it was bound.
                    val pos=holder.layoutPosition
                    mOnItemClickLitener?.onItemClick(holder.clickLayout!!, pos)
                }
            })

        }
    }


    override fun getItemCount() = if (mList != null) mList.size else 0

    /**
     * Replaces any earlier callback; rows that already have a click listener read this field at
     * click time, so they call the new one.
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    /**
     * The callback receives the clicked clickLayout view and the row's layout position.
     */
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
