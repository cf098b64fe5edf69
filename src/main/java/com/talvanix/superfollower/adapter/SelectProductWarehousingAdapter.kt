/*
 * Renders warehousing product rows from an optional list of ProductItemListBean. A row shows the
 * product number and name, one colour description line and a horizontal strip of tag labels drawn
 * by ShipmentSelectProductItemAdapter. A null list gives zero rows, and bind returns early. The
 * showItem flag, fixed at construction, shows or hides the tag strip on every row. A click
 * listener registered before binding reports the clicked layout and its current position.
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
import com.talvanix.superfollower.bean.ProductItemListBean
import com.talvanix.superfollower.top.isNotNull

class SelectProductWarehousingAdapter(c: Context, list: List<ProductItemListBean>?, showItem: Boolean) :
    RecyclerView.Adapter<SelectProductWarehousingAdapter.MyViewHolder>() {

    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    private val context = c
    private val mList = list

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val tvProductNameNo = view.findViewById<TextView>(R.id.tvProductNameNo)
        val clickLayout = view.findViewById<LinearLayout>(R.id.item_click_layout)

        val tvColorStr = view.findViewById<TextView>(R.id.tv_color_str)
        val itemRecyclerView = view.findViewById<RecyclerView>(R.id.item_rv_select_material)
        val colorStrLayout = view.findViewById<LinearLayout>(R.id.colorStrLayout)
    }

    /**
     * Scratch buffer reused by every bind and cleared first each time. The nested adapter gets a
     * copy, so earlier rows keep their own tags.
     */
    private var itemList = mutableListOf<String>()

    private var isShowItem = false

    init {
        this.isShowItem = showItem
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        holder ?: return
        mList ?: return
        val bean = mList[position]
        // If either field is present, both halves are shown with empty text for the missing one.
        // For example, number "P1" with no name ends in "P1/".
        if (isNotNull(bean.productName) || isNotNull(bean.productNo)) {
            holder.tvProductNameNo.text = "编号/品名：${bean.productNo ?: ""}/${bean.productName ?: ""}"
        } else {
            holder.tvProductNameNo.text = ""
        }

        // The rules below overwrite rather than append. The colour number comes first, a print
        // number replaces it, a background with a print number replaces that, and a non-empty
        // addSoft with a background replaces everything with the background plus a softening
        // label.
        var colorStr = ""
        if (isNotNull(bean.colorNo)) {
            colorStr += "色号：" + bean.colorNo
        }
        if (isNotNull(bean.printNo)) {
            colorStr = "花号：" + bean.printNo
            if (isNotNull(bean.backgroundColor)) {
                colorStr = "底色/花号：" + bean.backgroundColor + "/" + bean.printNo
            }
        }
        // Example: colour C, print P, background B and addSoft "1" end as the background-B text
        // with the softened label. Without addSoft the same bean ends as the background/print text
        // "B/P".
        if (isNotNull(bean.addSoft)) {
            if (isNotNull(bean.backgroundColor)) {
                val backStr = "颜色：" + bean.backgroundColor
                colorStr =
                    if (bean.addSoft == "1") {
                        "$backStr 加软"
                    } else {
                        "$backStr 未加软"
                    }
            }
        }
        // The whole layout is collapsed when there is no text; the old text is left in place but
        // is not visible.
        if (colorStr == "") {
            holder.colorStrLayout.visibility = View.GONE
        } else {
            holder.colorStrLayout.visibility = View.VISIBLE
            holder.tvColorStr.text = colorStr
        }

        itemList.clear()
        var type = ""
        var color = ""
        // An unrecognised materialType leaves type empty, yet it is still added as the first tag,
        // like the level. Only the colour tag is filtered by isNotNull below.
        when (bean.materialType) {
            "1" -> {//坯布
                type = "坯布"
            }
            "2" -> {//半成品
                type = "半成品"
                color = "净色"
            }
            "3" -> {//成品
                type = "成品"
                // clothKind "1" gives the plain label and "2" the printed label. Any other value
                // gives empty text, which is then skipped.
                color = if ("1" == bean.clothKind) {
                    "净色"
                } else if ("2" == bean.clothKind) {
                    "印花"
                } else {
                    ""
                }
            }
        }
        itemList.add(type)
        val levelStr = if(bean.level == "1"){"一等品"} else if (bean.level == "2"){"二等品"} else if(bean.level == "3"){"次品"} else{""}
        itemList.add(levelStr)
        if (isNotNull(bean.kind)) {
            // Kind values other than "1" and "2" add no tag.
            if (bean.kind == "1") {
                itemList.add("梭织")
            } else if (bean.kind == "2") {
                itemList.add("针织")
            }
        }
        if (isNotNull(color)) {
            itemList.add(color)
        }
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        holder.itemRecyclerView?.layoutManager = linearLayoutManager
        holder.itemRecyclerView?.adapter = ShipmentSelectProductItemAdapter(context, ArrayList(itemList))

        // The strip is always built, and showItem only controls whether it is seen.
        if (isShowItem) {
            holder.itemRecyclerView.visibility = View.VISIBLE
        } else {
            holder.itemRecyclerView.visibility = View.GONE
        }
        // Rows bound before a listener is registered stay without one until they are bound again.
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
            }
        }
    }

    override fun getItemCount() = mList?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_rv_much_product_select, parent, false)
        return MyViewHolder(view)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
