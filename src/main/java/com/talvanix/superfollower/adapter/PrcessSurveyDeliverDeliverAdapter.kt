/*
 * Turns a nullable list of delivery-line beans into RecyclerView rows. onCreateViewHolder inflates
 * one row layout, and MyViewHolder looks up its child views once. onBindViewHolder then builds
 * every text on the row from the bean's string fields. Those fields include product, type codes,
 * colour, quantities, shipped and returned totals, and price adjustments. An optional click
 * listener is stored on the adapter but attached to a row only while it is being bound, so it must
 * be set before binding to take effect.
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
import com.talvanix.superfollower.bean.DeliverGoodsDetailBean
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.SpanUtil

class PrcessSurveyDeliverDeliverAdapter(private val context: Context,
                                              private val mList: List<DeliverGoodsDetailBean.ResultBean.ShippingSpotDeliveryBean.DeliveryListBean>?)
    : RecyclerView.Adapter<PrcessSurveyDeliverDeliverAdapter.MyViewHolder>() {

    /**
     * Stays null until setOnItemClickLitener is called; while it is null, onBindViewHolder
     * attaches no click handler to the rows it binds.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null


    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {

        // When the list is null, getItemCount reports 0, so binding normally never reaches this
        // point with a null list.
        if (holder == null || mList == null)
            return
        // Only the first row shows the top divider, so the list starts with a single line above
        // it.
        if (position == 0) {
            holder.lineTop.visibility = View.VISIBLE
        } else {
            holder.lineTop.visibility = View.GONE
        }

        // The visible index is one-based: position 0 shows "1".
        holder.tvPosition.text = (position + 1).toString()

        val bean = mList.get(position)

        if (isNotNull(bean.productRemark)) {
            holder.tvProductRemark!!.visibility = View.VISIBLE
            holder.tvProductRemark!!.text = "备注：" + bean.productRemark
        } else {
            holder.tvProductRemark!!.visibility = View.GONE
        }
        // The same "1" flag also adds the new-item prefix to the coloured span built below.
        if (bean.whetherAdd == "1") {
            holder.tvNew.visibility = View.VISIBLE
        } else {
            holder.tvNew.visibility = View.GONE
        }

        //产品
        var productAll = ""

        // The label prefix is added only with productNo. For example, number "A1" and name
        // "Cotton" give label + "A1/Cotton". A name alone gives just "Cotton", and both missing
        // give an empty string.
        if (isNotNull(bean.productNo)) {
            productAll = "产品：" + bean.productNo
        }
        if (isNotNull(bean.productNo) && isNotNull(bean.productName)) {
            productAll = productAll + "/"
        }

        if (isNotNull(bean.productName)) {
            productAll = productAll + bean.productName
        }

        holder.tvProduct.text = productAll



        //产品类型：1-坯布，2-半成品，3-成品
        var productTypeName = ""

        // Each code table appends a fixed label, with two spaces before every segment after the
        // material type. Codes outside the listed values add nothing.
        when (bean.materialType) {
            "1" -> productTypeName = productTypeName + "坯布"
            "2" -> productTypeName = productTypeName + "半成品"
            "3" -> productTypeName = productTypeName + "成品"
        }

        //等级：1-一等品，2-二等品，3-次品
        when (bean.level) {
            "1" -> productTypeName = productTypeName + "  一等品"
            "2" -> productTypeName = productTypeName + "  二等品"
            "3" -> productTypeName = productTypeName + "  次品"
        }

        //种类：1-梭织，2-针织
        when (bean.kind) {
            "1" -> productTypeName = productTypeName + "  梭织"
            "2" -> productTypeName = productTypeName + "  针织"
        }

        //布种：1-净色，2-印花

        if (isNotNull(bean.clothKind)) {
            when (bean.clothKind) {
                "1" -> productTypeName = productTypeName + "  净色"
                "2" -> productTypeName = productTypeName + "  印花"
            }
        }

        // grayColor is appended whatever the material type is, after all the coded labels.
        if (isNotNull(bean.grayColor)) {
            productTypeName = productTypeName + "  " + bean.grayColor
        }
        if (productTypeName != "") {
            holder.tvType.text = "（" + productTypeName + "）"
        }


        // The combined line joins, in order, the new marker, the deletion marker, the product text
        // and the small grey type text in brackets. Empty segments add no characters.
        var spanNew: String = ""
        if (bean.whetherAdd == "1") {
            spanNew = "(新增)"
        }
        var spanDelete: String = ""
        // A status of "-1" marks a deleted line and names the operator who deleted it.
        if (bean.status == "-1") {
            spanDelete = "(" + bean.deleteOperatorName + "删除)"
        }
        SpanUtil.create().addForeColorSection(spanNew, context.resources.getColor(R.color.EB985E))
                .addForeColorSection(spanDelete, context.resources.getColor(R.color.EB985E))
                .addForeColorSection(productAll, context.resources.getColor(R.color.ff323232))
                .addAbsSizeAndColorSection("（" + productTypeName + "）", 12, context.resources.getColor(R.color.cff909090))
                .showIn(holder.tvProductAll)

        //颜色
        var color: String = ""

        // Which colour fields are read depends on the material type, and any other type leaves
        // color empty. Type 1 needs grayColor, then shows grayNo or, without one, a string
        // resource. Type 2 needs backgroundColor and adds a softening suffix only when addSoft is
        // present.
        when (bean.materialType) {
            "1" -> {
                if (bean.materialType == "1"
                        && isNotNull(bean.grayColor)) {
                    if (isNotNull(bean.grayNo)) {
                        color = "麻灰/色号：" + bean.grayNo
                    } else {
                        color = context.resources.getString(R.string.grayColor1)
                    }
                }

            }
            "2" -> {
                if (bean.materialType == "2"
                        && isNotNull(bean.backgroundColor)) {
                    var isAddSoft = ""
                    if (isNotNull(bean.addSoft)) {
                        isAddSoft = if (bean.addSoft == "1") {
                            "加软"
                        } else {
                            "未加软"
                        }
                    }
                    color = "颜色：" + bean.backgroundColor + isAddSoft
                }

            }
            "3" -> {
                // For type 3, a print number replaces any colour-number text. It is paired with
                // the background colour when one exists, for example background "Red" and print
                // "P9" give "…Red/P9".
                if (bean.materialType == "3") {
                    if (isNotNull(bean.colorNo)) {
                        color = "色号：" + bean.colorNo
                    }

                    if (isNotNull(bean.printNo)) {
                        if (isNotNull(bean.backgroundColor)) {
                            color = "底色/花号：" + bean.backgroundColor + "/" + bean.printNo
                        } else {
                            color = "花号：" + bean.printNo
                        }

                    }
                }
            }
        }
        //缸数
        var vatNumber = ""
        if (isNotNull(bean.vatNumber)) {
            vatNumber = " 缸数：" + bean.vatNumber
        }
        //匹数
        var volume = ""
        // A piece count of "0" is treated like a missing one and omitted.
        if (bean.volume != null && bean.volume != "" && bean.volume != "0") {
            volume = " 匹数：" + bean.volume
        }

        //数量
        var kgMeter = ""
        if (bean.kgMeter != null && bean.kgMeter != "") {
            kgMeter = " 数量：" + bean.kgMeter + bean.unit
        }
        // The detail line concatenates colour, quantity with unit, piece count and vat count, each
        // optional part carrying its own leading space.
        holder.tvColor.text = color + kgMeter + volume + vatNumber

        var deli = ""
        // The shipped summary appears if either shipped weight/length or shipped pieces is
        // present, and each missing number prints as "0". The unit falls back to the line's own
        // unit. For example, shippingKgMeter "50" with unit "kg" and no billing data gives "…50kg
        // 账单联0 0匹)".
        if (isNotNull(bean.shippingKgMeter) || isNotNull(bean.shippingVolume)) {
            val qty = if (isNotNull(bean.shippingKgMeter)) {
                bean.shippingKgMeter
            } else {
                "0"
            }
            val billQty = if (isNotNull(bean.shippingBillingKgMeter)) bean.shippingBillingKgMeter else "0"
            val volume = if (isNotNull(bean.shippingVolume)) bean.shippingVolume else "0"

            val unit = if (isNotNull(bean.shippingUnit)) {
                bean.shippingUnit
            } else {
                if (isNotNull(bean.unit)) bean.unit else ""
            }
            val billing = if (isNotNull(bean.shippingBillingUnit)) {
                bean.shippingBillingUnit
            } else {
                ""
            }
            deli = "(已发货：原数" + qty + unit + " " + "账单联" + billQty + billing + " " + volume + "匹)"
        }

        var returnDeli = ""
        // The returned summary is triggered by the billing quantity or the billing volume. The
        // amounts it prints come from returnKgMeter, returnBillingKgMeter and returnVolume, each
        // defaulting to "0", and it always uses the line's unit.
        if (isNotNull(bean.returnBillingKgMeter) || isNotNull(bean.returnBillingVolume)) {
            val qty = if (isNotNull(bean.returnKgMeter)) bean.returnKgMeter else "0"
            val billQty = if (isNotNull(bean.returnBillingKgMeter)) bean.returnBillingKgMeter else "0"
            val volume = if (isNotNull(bean.returnVolume)) bean.returnVolume else "0"

            val unit = if (isNotNull(bean.unit)) {
                bean.unit
            } else {
                ""
            }
            val billing = if (isNotNull(bean.returnBillingUnit)) {
                bean.returnBillingUnit
            } else {
                ""
            }

            returnDeli = "(已退货：原数" + qty + unit + " " + "账单联" + billQty + billing +
                    " " + volume + "匹)"
        }

        // With neither summary the view is hidden. With both, they are stacked on two lines; with
        // one, it is shown alone.
        if (deli == "" && returnDeli == "") {
            holder.tvDeliver.visibility = View.GONE
        } else {
            holder.tvDeliver.visibility = View.VISIBLE
            val deliInfo = if (deli != "" && returnDeli != "") {
                deli + "\n" + returnDeli
            } else {
                deli + returnDeli
            }
            holder.tvDeliver.text = deliInfo
        }

        if (isNotNull(bean.addReduceInfo)) {
            // Commas become line breaks, so "a,b" is shown as two lines.
            val newPrices = bean.addReduceInfo.replace(",", "\n")
            holder.tvAddReduceInfo.text = newPrices
            holder.tvAddReduceInfo.visibility = View.VISIBLE
        } else {
            holder.tvAddReduceInfo.visibility = View.GONE
        }

        //点击事件
        if (mOnItemClickLitener != null) {
            // The handler reads layoutPosition when the click happens rather than capturing
            // position, so it reports the row's current place even if items moved after binding.
            holder.clickLayout?.setOnClickListener {
                val index = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, index)
            }

        }
    }


    override fun getItemCount(): Int {
        // A null list is shown as empty rather than failing.
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        // Passing parent with attachToRoot false lets the row's layout parameters resolve against
        // the RecyclerView while leaving attachment to it.
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_process_survey_deliver_deliver, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Holds the row's child views, looked up once per inflated row and reused on every later bind.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvProduct: TextView
        var tvType: TextView
        var tvColor: TextView
        var clickLayout: LinearLayout?
        var tvNew: TextView
        var tvDeliver: TextView
        var tvProductAll : TextView
        var tvPosition: TextView
        var tvProductRemark: TextView?
        var tvAddReduceInfo: TextView
        var lineTop: View

        init {
            tvProduct = view.findViewById(R.id.tvProduct)
            tvType = view.findViewById(R.id.tvType)
            tvColor = view.findViewById(R.id.tvColor)
            clickLayout = view.findViewById(R.id.item_click_layout)
            tvNew = view.findViewById(R.id.tvNew)
            tvDeliver = view.findViewById(R.id.tvDeliver)
            tvProductAll = view.findViewById(R.id.tvProductAll)
            tvPosition =view.findViewById(R.id.tvPosition)
            tvProductRemark =view.findViewById(R.id.tvProductRemark)
            tvAddReduceInfo =view.findViewById(R.id.tvAddReduceInfo)
            lineTop =view.findViewById(R.id.lineTop)
        }
    }


    /**
     * Receives the clicked row layout and the row's adapter position at the moment of the click.
     */
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
