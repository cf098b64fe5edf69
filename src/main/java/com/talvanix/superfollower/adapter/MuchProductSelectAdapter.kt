/*
 * Fills a list of ProductItemListBean rows, each showing a number/name line, one colour line and,
 * when enabled, a horizontal strip of tag labels. Each bind computes the colour line through a
 * chain of checks in which later matches overwrite earlier ones, then builds a fresh tag list and
 * hands it to a new ShipmentSelectProductItemAdapter inside the row. A null list gives zero items,
 * and the click listener is attached only if it was set before the row was bound.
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

class MuchProductSelectAdapter(c: Context, list: List<ProductItemListBean>?, showItem: Boolean) :
    RecyclerView.Adapter<MuchProductSelectAdapter.MyViewHolder>() {

    private var mOnItemClickLitener: OnItemClickLitener? = null
    private val context = c
    private val mList = list
    private var itemList = mutableListOf<String>()
    /**
     * Fixed at construction; it only toggles the tag strip's visibility, and the strip is still
     * filled on every bind.
     */
    private var isShowItem = showItem

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null || mList == null) {
            return
        }

        val bean = mList[position]

        if (isNotNull(bean.productName) || isNotNull(bean.productNo)) {
            // Either part may be missing, e.g. productNo "7" with a null productName gives
            // "编号/品名：7/".
            holder.tvProductNameNo.text =
                "编号/品名：${bean.productNo ?: ""}/${bean.productName ?: ""}"
        } else {
            holder.tvProductNameNo.text = ""
        }

        var colorStr: String? = null
        // Precedence runs from the bottom up: the addSoft/backgroundColor check wins, then
        // printNo, then colorNo, then the gray fields; with none of them set the grayColor1
        // resource is shown.
        if (isNotNull(bean.grayNo)) {
            colorStr = "麻灰/色号：" + bean.grayNo
        } else if (isNotNull(bean.grayColor)) {
            colorStr = bean.grayColor
        } else {
            colorStr = context.resources.getString(R.string.grayColor1)
        }

        if (isNotNull(bean.colorNo)) {
            colorStr = "色号：" + bean.colorNo
        }
        if (isNotNull(bean.printNo)) {
            colorStr = "花号：" + bean.printNo
            if (isNotNull(bean.backgroundColor)) {
                colorStr = "底色/花号：${bean.backgroundColor}/${bean.printNo}"
            }
        }

        // Example: colorNo "C", addSoft "0" and backgroundColor "B" give "颜色：B 未加软", discarding
        // the colour-number label.
        if (isNotNull(bean.addSoft) && isNotNull(bean.backgroundColor)) {
            colorStr = "颜色：${bean.backgroundColor}"
            if ("1" == bean.addSoft) {
                colorStr += " 加软"
            } else {
                colorStr += " 未加软"
            }
        }

        holder.tvColorStr.text = colorStr

        // A new list on each bind means the list handed to an earlier row's inner adapter is never
        // cleared or appended to.
        itemList = mutableListOf()

        var tag = ""

        var kindStr = ""

        when (bean.materialType) {
            "1" -> {
                //坯布
                tag = "坯布"
                kindStr = bean.grayColor ?: ""
            }
            "2" -> {
                //半成品
                tag = "半成品"
                kindStr = "净色"
            }
            "3" -> {
                //成品
                tag = "成品"
                kindStr = if ("1" == bean.clothKind) {
                    //净色
                    "净色"
                } else {
                    //印花
                    "印花"
                }

            }
        }
        // The type tag and the grade are added even when empty, so an unmatched materialType or
        // level leaves an empty entry in the strip.
        itemList.add(tag)

        var levelStr = ""
        if (bean.level == "1") {
            levelStr = "一等品"
        } else if (bean.level == "2") {
            levelStr = "二等品"
        } else if (bean.level == "3") {
            levelStr = "次品"
        }

        itemList.add(levelStr)

        // kind "1" maps to one label, and any other value that passes isNotNull maps to the other.
        if (isNotNull(bean.kind)) {
            if (bean.kind == "1") {
                //梭织
                itemList.add("梭织")
            } else {
                //针织
                itemList.add("针织")
            }

        }

        // Example: materialType "3", clothKind "2", level "2" and kind "1" give the tags [成品, 二等品,
        // 梭织, 印花].
        if (isNotNull(kindStr)) {
            itemList.add(kindStr)
        }

        // A new horizontal LinearLayoutManager and a new inner adapter are created on every bind,
        // replacing those left on the recycled view.
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        holder.itemRecyclerView?.layoutManager = manager
        holder.itemRecyclerView?.adapter = ShipmentSelectProductItemAdapter(context, itemList)

        if (isShowItem) {
            holder.itemRecyclerView.visibility = View.VISIBLE
        } else {
            holder.itemRecyclerView.visibility = View.GONE
        }

        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener { v ->
                val layoutPosition = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout, layoutPosition)
            }
        }

    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }


    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_rv_much_product_select, parent, false)
        return MyViewHolder(view)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val tvProductNameNo: TextView = view.findViewById(R.id.tvProductNameNo)

        val clickLayout: LinearLayout = view.findViewById(R.id.item_click_layout)

        val tvColorStr: TextView = view.findViewById(R.id.tv_color_str)

        val itemRecyclerView: RecyclerView = view.findViewById(R.id.item_rv_select_material)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
