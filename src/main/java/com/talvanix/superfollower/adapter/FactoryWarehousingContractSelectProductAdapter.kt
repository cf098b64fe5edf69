/*
 * RecyclerView adapter for a selectable product list. Each row shows a 1-based index, the product
 * number and name, a colour description from ColorPrintNoUtils, and a horizontal nested list of
 * tag labels. The tags come from the material type, grade, weave kind and colour kind. A click
 * callback is wired onto each row only if one was registered before that row was bound. The
 * showItem flag hides or shows the tag list for every row.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.ProductItemListBean
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.ColorPrintNoUtils

/**
 * A null mList is treated as an empty list. showItem is fixed for the adapter's lifetime because
 * no setter is shown.
 */
class FactoryWarehousingContractSelectProductAdapter(private val c: Context, private val mList: List<ProductItemListBean>?, private var showItem: Boolean) : RecyclerView.Adapter<FactoryWarehousingContractSelectProductAdapter.MyViewHolder>() {

    /**
     * Replaced with a new list on every bind, so each nested tag adapter keeps its own list.
     */
    private var itemList:MutableList<String> = ArrayList()

    /**
     * Read during binding, so rows bound before this is set get no click handler until they are
     * rebound.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }


    /**
     * If either the holder or the list is null, nothing is bound and the row keeps whatever it
     * showed before.
     */
    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder != null && mList != null) {
            // The displayed index is 1-based, so position 0 shows "1".
            holder.tvPosition.text = (position+1).toString()
            val bean = mList[position]
            // A missing part prints as empty, e.g. productNo "A1" with a null productName gives
            // "编号/品名：A1/".
            if (isNotNull(bean.productName) || isNotNull(bean.productNo)) {
                holder.tvProductNameNo.text = "编号/品名：${bean.productNo ?: ""}/${bean.productName ?: ""}"
            } else {
                holder.tvProductNameNo.text = ""
            }
            val colorStr = ColorPrintNoUtils.instance.getColorStr(bean.grayNo, bean.grayColor, bean.colorNo, bean.printNo,
                    bean.backgroundColor, bean.addSoft, bean.materialType)
            holder.tvColorStr.text = colorStr
            // An empty colour string collapses the whole colour row instead of leaving a blank
            // line.
            if (colorStr == "") {
                holder.colorStrLayout.visibility = View.GONE
            } else {
                holder.colorStrLayout.visibility = View.VISIBLE
            }
            // A fresh list is needed here; otherwise tags from earlier rows would pile up in the
            // same list.
            itemList = ArrayList()
            //原料
            var materialTypeStr = ""
            var materialTypeStr1 = ""
            // Any materialType other than "1", "2" or "3" leaves both strings empty, so neither a
            // type tag nor a colour tag is added.
            when (bean.materialType) {
                "1" -> {
                    //坯布
                    materialTypeStr = "坯布"
                    materialTypeStr1 = if (bean.grayColor != null) {
                        bean.grayColor.toString()
                    } else {
                        ""
                    }
                }
                "2" -> {
                    //半成品
                    materialTypeStr = "半成品"
                    materialTypeStr1 = "净色"
                }
                "3" -> {
                    //成品
                    materialTypeStr = "成品"
                    // For finished goods, only clothKind "1" counts as solid colour; any other
                    // value, including null, is shown as printed.
                    materialTypeStr1 = if ("1" == bean.clothKind) {
                        "净色"
                    } else {
                        "印花"
                    }
                }
            }
            if (isNotNull(materialTypeStr)) {
                itemList.add(materialTypeStr)
            }
            var levelStr = ""
            // A level other than "1" to "3" adds no grade tag.
            if (bean.level == "1") {
                levelStr = "一等品"
            } else if (bean.level == "2") {
                levelStr = "二等品"
            } else if (bean.level == "3") {
                levelStr = "次品"
            }
            if (isNotNull(levelStr)) {
                itemList.add(levelStr)
            }
            // kind "1" means woven; any other non-empty value is labelled knitted.
            if (isNotNull(bean.kind)) {
                if (bean.kind == "1") {
                    itemList.add("梭织")
                } else {
                    itemList.add("针织")
                }
            }
            // The final tag order is type, grade, weave, colour; e.g. type "3", level "1", kind
            // "1", clothKind "1" gives 成品, 一等品, 梭织, 净色.
            if (isNotNull(materialTypeStr1)) {
                itemList.add(materialTypeStr1)
            }

            // A new layout manager and tag adapter are created on every bind, so recycled rows
            // never show stale tags.
            val manager = LinearLayoutManager(c)
            manager.orientation = LinearLayoutManager.HORIZONTAL
            holder.itemRecyclerView?.layoutManager = manager
            holder.itemRecyclerView?.adapter = ShipmentSelectProductItemAdapter(c, itemList)
            if (showItem) {
                holder.itemRecyclerView.visibility = View.VISIBLE
            } else {
                holder.itemRecyclerView.visibility = View.GONE
            }
            if (mOnItemClickLitener != null) {
                holder.clickLayout?.setOnClickListener {
                    // layoutPosition is read when the click happens, so the callback gets the
                    // row's current position rather than the one it had when bound.
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                }
            }

        }
    }


    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {

        // attachToRoot is false because the RecyclerView adds the row to itself.
        val view = LayoutInflater.from(c)
                .inflate(R.layout.item_rv_factory_warehousing_select_product, parent, false)
        return MyViewHolder(view)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }


    /**
     * Views are looked up once per holder and reused each time the row is rebound.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvProductNameNo = view.findViewById<TextView>(R.id.tvProductNameNo)
        val tvColorStr = view.findViewById<TextView>(R.id.tv_color_str)
        val itemRecyclerView = view.findViewById<RecyclerView>(R.id.item_rv_select_material)
        val colorStrLayout = view.findViewById<LinearLayout>(R.id.colorStrLayout)
        val clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
        val tvPosition = view.findViewById<TextView>(R.id.tvPosition)
    }


}
