/*
 * Binds the same beans as a fuller preview. Each row adds the product number and name, a color
 * description chosen from several optional fields, a separate unit label and a summed gift
 * quantity, ahead of the per-vat grid built by itemElectronicCodeSheetAdapter. The type field
 * chooses billing or shipment figures, and isNegative is handed to each nested grid adapter.
 * setType rebinds all rows, but setNegative and setOnItemClickLitener affect only rows bound after
 * they are called.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.minetask.ShippingElectronicCodeListBean
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.DensityUtils
import com.talvanix.superfollower.utils.StringUtil
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollGridLayoutManager
import com.talvanix.superfollower.viewcustom.recycleview.RecycleViewDivider

import java.text.DecimalFormat

class ElectronicodeSheetPreviewAllAdapter(c: Context, private val mList: List<ShippingElectronicCodeListBean>) :
    RecyclerView.Adapter<ElectronicodeSheetPreviewAllAdapter.MyViewHolder>() {
    /**
     * This flag is forwarded to each nested adapter on bind. Setting it does not refresh the list,
     * so call it before the rows are shown or before setType.
     */
    private var isNegative = false
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private val context: Context = c
    private var type = "bill"
    private var decoration = RecycleViewDivider(
        context, LinearLayoutManager.HORIZONTAL, DensityUtils.dp2px(context, 1f), context.resources
            .getColor(R.color.eaeaea)
    )

    //Item 点击 监听接口
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setNegative(isNegative: Boolean) {
        this.isNegative = isNegative
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null || mList == null) {
            return
        }
        val bean = mList[position]
        // Null product fields print as empty. For example, productNo "A1" with productName null
        // gives "编号/品名：A1/".
        holder.tvProductNameNo.text = "编号/品名：" + (bean.productNo ?: "") + "/" + (bean.productName ?: "")

        // The checks below run in order, and each later match overwrites grayColorStr. From lowest
        // to highest precedence: color number, then print number (or background/print), then gray
        // number or gray color, then background color with the softening flag. For example,
        // colorNo "C3" with printNo "P7" gives "花号：P7"; adding grayNo "G1" gives "麻灰/色号G1".
        var grayColorStr = ""
        if (bean.colorNo.isNotNull()) {
            //有色号
            grayColorStr = "色号：" + bean.colorNo
        }
        if (bean.printNo.isNotNull()) {
            //有花号 先显示花号
            grayColorStr = "花号：" + bean.printNo
            if (bean.backgroundColor.isNotNull()) {
                //有底色 显示底色/花号
                grayColorStr = "底色/花号：" + bean.backgroundColor + "/" + bean.printNo
            }
        }
        if (bean.grayNo.isNotNull()) {
            grayColorStr = "麻灰/色号" + bean.grayNo
        } else {
            // grayColor is consulted only when grayNo fails isNotNull. Even then, a fixed string
            // resource is shown rather than grayColor's own value.
            if (bean.grayColor.isNotNull()) {
                //有灰色色号
                grayColorStr = context.resources.getString(R.string.grayColor1)
            }
        }
        // addSoft changes the text only when backgroundColor also passes isNotNull. In that case
        // the result replaces every earlier choice: "1" appends 加软, and any other value appends
        // 未加软.
        if (bean.addSoft.isNotNull()) {
            if (bean.backgroundColor.isNotNull()) {
                //有底色
                grayColorStr = "颜色：" + bean.backgroundColor
                grayColorStr = if (bean.addSoft == "1") {
                    "$grayColorStr 加软"
                } else {  //未加软
                    "$grayColorStr 未加软"
                }
            }
        }
        holder.tvColorStr.text = grayColorStr

        holder.tvTitle!!.text = "缸号：" + bean.vatNo
        val splitStr = ArrayList<String>()
        var billingUnit: String
        var split: MutableList<String>
        var sum = 0.0

        if (type == "bill") {
            split = bean.billingKgMeter.split(",") as MutableList<String>//开单
            billingUnit = bean.billingUnit //单位
            //总匹数
            holder.tvAllNumber!!.text =
                "本缸总匹数：" + bean.sumBillingVolume + "匹     总数量：${DecimalFormat(context.resources.getString(R.string.twoDecimal)).format(
                    bean.sumBillingKgMeter.toDouble()
                )}"
        } else {
            split = bean.shipmentKgMeter.split(",")  as MutableList<String>//发货
            billingUnit = bean.shipmentUnit //单位
            //总匹数
            holder.tvAllNumber!!.text =
                "本缸总匹数：" + bean.sumShippingVolume + "匹     总数量：${DecimalFormat(context.resources.getString(R.string.twoDecimal)).format(
                    bean.sumShippingKgMeter.toDouble()
                )}"
        }
        holder.tvUnit.text = billingUnit

        if (split != null && split.size > 0) {
            //每缸团总和
            for (i in split) {
                if (i.contains("+")) {
                    val list = i.split("+")
                    if (list.size > 1) {
                        sum += list[1].toDouble()
                    }
                }
            }
        }
        //还有赠送 显示精确到小数点后两位
        if (sum != 0.0) {
            val double = StringUtil.doubleToString2(sum)
            holder.tvGift.text = "+" + double.toDouble()
            holder.tvGift.visibility = View.VISIBLE
        } else {
            //没有赠送不显示
            holder.tvGift.visibility = View.GONE
        }

        // Removing the shared decoration before adding it keeps recycled holders from accumulating
        // duplicate dividers.
        holder.itemRecyclerView!!.removeItemDecoration(decoration)
        holder.itemRecyclerView!!.addItemDecoration(decoration)

        val layoutManager = NoScrollGridLayoutManager(context, 3) //如果设置numColumns，则3列显示
        holder.itemRecyclerView!!.layoutManager = layoutManager //设置布局管理器
        // isNegative is applied before the adapter is attached, so the grid's first layout already
        // uses the flag.
        val adapter = itemElectronicCodeSheetAdapter(context, split, billingUnit)
        adapter.setNegative(isNegative)
        holder.itemRecyclerView!!.adapter = adapter

        // As in the sheet adapter, only rows bound after the listener is set get a click handler.
        // The position comes from layoutPosition at click time.
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                val position = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, position)
            }
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_electronicodesheet_preview_all, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvTitle = view.findViewById<TextView>(R.id.tv_title)
        var tvColorStr = view.findViewById<TextView>(R.id.tv_color_str)
        var tvAllNumber = view.findViewById<TextView>(R.id.tv_number)
        var clickLayout = view.findViewById<LinearLayout>(R.id.item_click_layout)//父布局
        var itemRecyclerView = view.findViewById<RecyclerView>(R.id.item_recyclerview)
        var tvProductNameNo = view.findViewById<TextView>(R.id.tvProductNameNo) //品名编号
        var tvGift = view.findViewById<TextView>(R.id.tvGift)
        var tvUnit = view.findViewById<TextView>(R.id.tvUnit)
    }

    fun setType(s: String) {
        type = s
        notifyDataSetChanged()
    }
}
