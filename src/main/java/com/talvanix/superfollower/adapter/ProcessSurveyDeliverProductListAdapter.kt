/*
 * Binds a nullable list of delivery entries into RecyclerView rows, one row per entry.
 * onCreateViewHolder inflates the row layout and MyViewHolder looks up its views once;
 * onBindViewHolder then builds several display strings from the entry's fields and shows or hides
 * the optional views. The click listener from setOnItemClickLitener is read during binding, so it
 * must be set before rows are bound for them to get a click handler. A null list reports zero rows
 * and binds nothing.
 */
package com.talvanix.superfollower.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.DeliverGoodsDetailBean
import com.talvanix.superfollower.bean.ProductStockVatBean
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.SpanUtil
import com.talvanix.superfollower.utils.StringUtil

class ProcessSurveyDeliverProductListAdapter(private val mContext: Context, private val mList: List<DeliverGoodsDetailBean.ResultBean.ShippingSpotDeliveryBean.DeliveryListBean>?) :
    RecyclerView.Adapter<ProcessSurveyDeliverProductListAdapter.MyViewHolder>() {


    /**
     * Stays null until setOnItemClickLitener is called; rows bound while it is null get no click
     * handler.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)

    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder != null && mList != null) {
            // Only the first row shows the top line, so the divider is not repeated between rows.
            if (position == 0) {
                holder.lineTop.visibility = View.VISIBLE
            } else {
                holder.lineTop.visibility = View.GONE
            }
            // The displayed number is one-based: position 0 shows "1".
            holder.tvPosition.text = (position + 1).toString()
            val bean = mList[position]

            if (bean.whetherAdd == "1") {
                holder.tvNew.visibility = View.VISIBLE
            } else {
                holder.tvNew.visibility = View.GONE
            }

            // The label prefix appears only with productNo, and the slash only when both parts
            // exist; productNo "A1" with productName "Cotton" gives the prefix plus "A1/Cotton",
            // while a name alone gives just "Cotton".
            var product = ""
            if (bean.productNo.isNotNull()) {
                product = "产品：${bean.productNo}"
            }

            if (bean.productNo.isNotNull() && bean.productName.isNotNull()) {
                product += "/"
            }

            if (bean.productName.isNotNull()) {
                product += "${bean.productName}"
            }
            holder.tvProduct.text = product

            if (bean.productRemark.isNotNull()) {
                holder.tvProductRemark.visibility = View.VISIBLE
                holder.tvProductRemark.text = "备注：${bean.productRemark}"

            } else {
                holder.tvProductRemark.visibility = View.GONE
            }

            // Collects material type, level, kind, cloth kind, gray color and specification; each
            // later part carries two leading spaces and unknown codes add nothing, so the result
            // can start with spaces or be empty.
            var type = ""
            when (bean.materialType) {
                "1" -> {
                    type += "坯布"
                }
                "2" -> {
                    type += "半成品"
                }
                "3" -> {
                    type += "成品"

                }
            }

            //一等品  2----二等品  3----次品
            when (bean.level) {
                "1" -> {
                    type += "  一等品"
                }
                "2" -> {
                    type += "  二等品"

                }
                "3" -> {
                    type += "  次品"

                }
            }

            //梭织  2----针织
            when (bean.kind) {
                "1" -> {
                    type += "  梭织"
                }
                "2" -> {
                    type += "  针织"

                }
            }
            if (bean.clothKind.isNotNull()) {
                when (bean.clothKind) {
                    "1" -> {
                        type += "  净色"
                    }
                    "2" -> {
                        type += "  印花"

                    }
                }
            }
            if (bean.grayColor.isNotNull()) {
                type += "  ${bean.grayColor}"
            }


            if (bean.specification.isNotNull()) {
                type += "  ${bean.specification}"
            }


            // Uses the same whetherAdd "1" flag that shows tvNew.
            val addCuxiao = if (bean.whetherAdd == "1") {
                "(新增)"
            } else {
                ""
            }

            val deleteCuxiao = if (bean.status == "-1") {
                "(${bean.deleteOperatorName}删除)"
            } else {
                ""
            }


            // Sections are appended in order: added marker, deleted marker, product, then type in
            // full-width parentheses at size 12; empty markers add no visible text, but the
            // parentheses always appear even when type is empty.
            SpanUtil.create().addForeColorSection(addCuxiao, mContext.resources.getColor(R.color.EB985E))
                .addForeColorSection(deleteCuxiao, mContext.resources.getColor(R.color.EB985E))
                .addForeColorSection(product, mContext.resources.getColor(R.color.ff323232))
                .addAbsSizeAndColorSection("（${type}）", 12, mContext.resources.getColor(R.color.cff909090))
                .showIn(holder.tvProductAll)

            // Text depends on materialType; for "3", a printNo replaces any colorNo text rather
            // than appending, so the color number shows only when printNo is absent.
            var content = ""
            when (bean.materialType) {
                "1" -> {
                    if (bean.grayColor.isNotNull()) {
                        if (bean.grayNo.isNotNull()) {
                            content += "麻灰/色号：${bean.grayNo}"
                        } else {
                            // A gray color without a gray number falls back to the string
                            // resource.
                            content += mContext.resources.getString(R.string.grayColor1)
                        }
                    }
                }
                "2" -> {
                    if (bean.backgroundColor.isNotNull()) {
                        // addSoft "1" gives one suffix, any other non-empty value the other, and a
                        // missing value adds nothing.
                        var addSoft = ""
                        if (bean.addSoft.isNotNull()) {
                            if (bean.addSoft == "1") {
                                addSoft = "加软"
                            } else {
                                addSoft = "未加软"
                            }
                        }
                        content += "颜色：${bean.backgroundColor}${addSoft}"
                    }
                }
                "3" -> {
                    if (bean.colorNo.isNotNull()) {
                        content += "色号：${bean.colorNo}"
                    }
                    if (bean.printNo.isNotNull()) {

                        if (bean.backgroundColor.isNotNull()) {
                            content = "底色/花号：${bean.backgroundColor}/${bean.printNo}"
                        } else {
                            content = "花号：${bean.printNo}"
                        }
                    }
                }
            }

            var juan_nu = ""
            // Volume is shown only when it is not null, empty or "0".
            if (bean.volume != null && bean.volume != "" && bean.volume != "0") {
                juan_nu = " 匹数：${bean.volume}"
                juan_nu += " "
            }

            var danwei = ""
            if (bean.kgMeter != null && bean.kgMeter != "") {
                danwei += " 数量：${StringUtil.doubleToString2(bean.kgMeter.toDouble())}"
                if (bean.unit.isNotNull()) {
                    danwei += "${bean.unit}"
                }
                danwei += " "
            }

            var vatNumber = ""
            if (bean.vatNumber.isNotNull()) {
                vatNumber = " 缸数：${bean.vatNumber} "
            }

            var danwei1 = ""
            // Shows the number of stock entries, e.g. three entries give a count of 3.
            if (bean.stockList != null && bean.stockList.size > 0) {
                danwei1 += "共${bean.stockList.size}缸 "
            }
            // Joined in order content, quantity, volume, vat number, vat count; each missing piece
            // is an empty string.
            holder.tvColor.text = "${content}${danwei}${juan_nu}${vatNumber}${danwei1}"


            //布缸数
            if (bean.stockList != null && bean.stockList.size > 0) {
                var vatContent = ""
                // Builds one line per stock entry, each ending with a newline.
                for (value in bean.stockList) {
                    vatContent += if (value.vatNo.isNotNull()) {
                        "缸号：${value.vatNo} "
                    } else {
                        ""
                    }
                    if (value.kgMeter.isNotNull()) {
                        vatContent += "数量：${value.kgMeter}"
                        if (value.unit.isNotNull()) {
                            vatContent += "${value.unit}"
                        }
                    }
                    if (value.volume.isNotNull()) {
                        vatContent += " 匹数：${value.volume}"
                    }
                    vatContent += "\n"
                }
                // Removes the newline after the last entry so the text has no trailing blank line.
                if (vatContent.isNotEmpty()) {
                    vatContent = vatContent.substring(0, vatContent.length - 1)
                }
                holder.tvVat.text = vatContent
                holder.tvVat.visibility = View.VISIBLE
            } else {
                holder.tvVat.visibility = View.GONE
            }

            //加减单
            if (bean.addReduceInfo.isNotNull()) {
                // Commas become line breaks, so "a,b" shows on two lines.
                val replace = bean.addReduceInfo.replace(",", "\n")
                holder.tvAddReduceInfo.text = replace
                holder.tvAddReduceInfo.visibility = View.VISIBLE
            } else {
                holder.tvAddReduceInfo.visibility = View.GONE

            }



            // The handler reads layoutPosition when clicked, so it reports the row's current
            // position rather than the position at bind time.
            mOnItemClickLitener?.let {
                //监听回调
                holder.clickLayout?.let {
                    holder.clickLayout?.setOnClickListener {
                        val pos = holder.layoutPosition
                        mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                    }
                }
            }

        }
    }

    /**
     * A null list counts as zero rows.
     */
    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_process_survey_deliver_product_list, parent, false)
        return MyViewHolder(view)
    }


    /**
     * Views are found once per inflated row so later binds reuse the references.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvProduct = itemView.findViewById<TextView>(R.id.tvProduct)
        var tvType = itemView.findViewById<TextView>(R.id.tvType)
        var tvColor = itemView.findViewById<TextView>(R.id.tvColor)
        var clickLayout = itemView.findViewById<LinearLayout>(R.id.item_click_layout)
        var tvNew = itemView.findViewById<TextView>(R.id.tvNew)
        var tvAddReduceInfo = itemView.findViewById<TextView>(R.id.tvAddReduceInfo)
        var tvProductAll = itemView.findViewById<TextView>(R.id.tvProductAll)
        var tvProductRemark = itemView.findViewById<TextView>(R.id.tvProductRemark)
        var tvPosition = itemView.findViewById<TextView>(R.id.tvPosition)
        var lineTop = itemView.findViewById<View>(R.id.lineTop)
        var tvVat = itemView.findViewById<TextView>(R.id.tvVat)
    }

}
