/*
 * A RecyclerView adapter that turns a possibly null list of product beans into rows; a null list
 * shows zero rows. Each bind fills a number/name line and one colour line picked by priority. It
 * also builds a list of tag strings from material type, grade, weave kind and dye, and hands it to
 * a nested horizontal ShipmentSelectProductItemAdapter. The constructor flag decides whether that
 * nested list is shown. A click listener only reaches rows bound after setOnItemClickLitener is
 * called.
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

class ReturnGoodWarehousingSelectProductAdapter(private val context: Context
                                                , private val mList: List<ProductItemListBean>?,
                                                showItem:Boolean) : RecyclerView.Adapter<ReturnGoodWarehousingSelectProductAdapter.MyViewHolder>() {
    private var mOnItemClickLitener: OnItemClickLitener? = null
    /**
     * Replaced by a new list on every bind, so each row's nested adapter keeps its own tags
     * instead of sharing one list that later binds would clear and refill.
     */
    private var itemList: MutableList<String> = mutableListOf()
    private var isShowItem = showItem

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null || mList == null) return
        val bean = mList[position]
        var tvNameNoStr = ""
        var tvColorStr = ""
        // The line appears if either field is present, with the missing one left blank, e.g.
        // productNo "A1" and no name gives "编号/品名：A1/".
        if (isNotNull(bean.productName) || isNotNull(bean.productNo)) {
            tvNameNoStr = "编号/品名："
            tvNameNoStr += bean.productNo ?: ""
            tvNameNoStr += "/"
            tvNameNoStr += bean.productName ?: ""
            holder.tvProductNameNo.text = tvNameNoStr
        }
        // Later checks overwrite earlier ones, so the last matching rule wins: addSoft with
        // backgroundColor beats grayNo or grayColor, which beat printNo, which beats colorNo.
        if (isNotNull(bean.colorNo)) tvColorStr = "色号：${bean.colorNo}"
        if (isNotNull(bean.printNo)) {
            tvColorStr = "花号：${bean.printNo}"
            if (isNotNull(bean.backgroundColor)) tvColorStr = "底色/花号：${bean.backgroundColor}/${bean.printNo}"
        }
        // grayNo takes precedence over grayColor; grayColor only uses a fixed string resource and
        // ignores its own value.
        if (isNotNull(bean.grayNo)) tvColorStr = "麻灰/色号"+bean.grayNo else if (isNotNull(bean.grayColor)) tvColorStr = context.resources.getString(R.string.grayColor1)
        // Any non-null addSoft other than "1" counts as not softened.
        if (isNotNull(bean.addSoft) && isNotNull(bean.backgroundColor)) {
            tvColorStr = "颜色：${bean.backgroundColor}"
            if (bean.addSoft == "1")
                tvColorStr += " 加软"
            else
                tvColorStr += " 未加软"
        }

        holder.tvColorStr.text = tvColorStr
        // With no colour rule matched, the whole colour row is hidden instead of showing an empty
        // label.
        if (tvColorStr == "") holder.colorStrLayout.visibility = View.GONE else holder.colorStrLayout.visibility = View.VISIBLE
        //布料类型、等级、大身类型、染色类型
        itemList = mutableListOf()
        var typeStr = ""
        var dyeStr = ""
        // Unknown materialType values add neither a type tag nor a dye tag. For example, type "3",
        // clothKind null, level "2", kind "2" gives four tags in order: 成品, 二等品, 针织, 印花.
        when (bean.materialType) {
            "1" -> {
                typeStr = "坯布"
                dyeStr = bean.grayColor ?: ""
            }
            "2" -> {
                typeStr = "半成品"
                dyeStr = "净色"
            }
            "3" -> {
                typeStr = "成品"
                if ("1" == bean.clothKind)
                    dyeStr = "净色"
                else
                    dyeStr = "印花"
            }
        }
        if (isNotNull(typeStr)) itemList.add(typeStr)
        var levelStr = ""
        // Only level codes "1" to "3" produce a grade tag.
        if (bean.level == "1") levelStr = "一等品" else if (bean.level == "2") levelStr = "二等品" else if (bean.level == "3") levelStr = "次品"
        if (isNotNull(levelStr)) itemList.add(levelStr)
        if (isNotNull(bean.kind)) {
            // Any non-empty kind other than "1" is labelled knitted.
            itemList.add(if (bean.kind == "1") "梭织" else "针织")
        }
        if (isNotNull(dyeStr)) itemList.add(dyeStr)

        var itemManager = LinearLayoutManager(context)
        itemManager.orientation = LinearLayoutManager.HORIZONTAL
        holder.itemRecyclerView?.layoutManager = itemManager

        holder.itemRecyclerView?.adapter = ShipmentSelectProductItemAdapter(context, itemList)
        if (isShowItem)
            holder.itemRecyclerView.visibility = View.VISIBLE
        else
            holder.itemRecyclerView.visibility = View.GONE

        if (mOnItemClickLitener != null) {
            // The position is read when the click happens, so it follows rows that moved after
            // binding.
            holder.clickLayout?.setOnClickListener { _ -> mOnItemClickLitener!!.onItemClick(holder.clickLayout, holder.layoutPosition) }
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_return_warehousing_select_product, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvProductNameNo = view.findViewById<TextView>(R.id.tvProductNameNo)
        val clickLayout = view.findViewById<LinearLayout>(R.id.item_click_layout)
        val tvColorStr = view.findViewById<TextView>(R.id.tv_color_str)
        val itemRecyclerView = view.findViewById<RecyclerView>(R.id.item_rv_select_material)
        val colorStrLayout = view.findViewById<LinearLayout>(R.id.colorStrLayout)
    }
}
