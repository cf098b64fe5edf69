/*
 * Lists stock products to pick from in a warehousing task. Each row shows product number and name,
 * an amount line, the order id, and a horizontal nested RecyclerView of tags. onBindViewHolder
 * fills the texts, then clears and refills the adapter-wide itemList with that product's tags. It
 * hands a fresh copy of those tags to a new ShipmentSelectProductItemAdapter on the row's inner
 * list. Clicks go to OnItemClickLitener with the layout position at click time, and only rows
 * bound after a listener was set get a handler.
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
import com.talvanix.superfollower.bean.MyStoreCloudProductListBean

internal class TaskWarehousingSelectProductAdapter(c: Context, list: List<MyStoreCloudProductListBean.ResultBean>) : RecyclerView.Adapter<TaskWarehousingSelectProductAdapter.MyViewHolder>() {
    private val context: Context
    private val mList: List<MyStoreCloudProductListBean.ResultBean>
    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    //监听
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    init {
        context = c
        mList = list
    }

    /**
     * One scratch list shared by all rows; it is cleared and refilled on every bind, so each
     * nested adapter must get its own copy.
     */
    private var itemList: MutableList<String> = ArrayList<String>() // 标签

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null) return
        val bean: MyStoreCloudProductListBean.ResultBean = mList.get(position)
        holder!!.tvMaterialName!!.setText(bean.productNo + " " + bean.productName)
        var amountStr = ""
        // Amount parts join in a fixed order: vat count, bolt count, then quantity with its unit.
        // E.g. vatNumber "2", volume "10", kgMeter "500", unit "kg" gives "2缸 10匹 500kg".
        if (bean.vatNumber != null && bean.vatNumber != "") {
            amountStr = amountStr + bean.vatNumber + "缸 "
        }
        if (bean.volume != "") {
            amountStr = amountStr + bean.volume + "匹 "
        }
        if (bean.kgMeter != "") {
            amountStr = amountStr + bean.kgMeter + bean.unit
        }
        holder!!.tvMaterialNum!!.setText(amountStr)
        // The order id is always shown after "订单单号：", whatever its value.
        holder!!.tvNo!!.setText("订单单号：" + bean.orderId)
        //如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            holder!!.clickLayout
                ?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        val pos: Int = holder!!.getLayoutPosition() //position不是唯一确定位置的属性
                        mOnItemClickLitener!!.onItemClick(holder!!.clickLayout!!, pos)
                    }
                })
        }

        /** RecyclerView设置子布局  */itemList!!.clear()
        // The material type and level tags are always added, even as empty strings for unknown
        // values, so the tag list always holds at least two entries.
        var materialTypeStr = ""
        if (bean.materialType != null) {
            when (bean.materialType) {
                "1" -> {
                    materialTypeStr = "坯布"
                }
                "2" -> {
                    materialTypeStr = "半成品"
                }
                "3" -> {
                    materialTypeStr = "成品"
                }
                else -> {}
            }
        }
        itemList!!.add(materialTypeStr)
        var sLevel = ""
        // Levels "1", "2" and "3" map to the grade labels; any other level gives an empty tag.
        if (bean.level == "1") {
            sLevel = "一等品"
        } else if (bean.level == "2") {
            sLevel = "二等品"
        } else if (bean.level == "3") {
            sLevel = "次品"
        }
        itemList!!.add(sLevel)
        // Print and color numbers only become tags when they are non-null and non-empty, each with
        // its own prefix.
        if (bean.printNo != null && bean.printNo != "") {
            itemList!!.add("花号" + bean.printNo)
        }
        if (bean.colorNo != null && bean.colorNo != "") {
            itemList!!.add("色号" + bean.colorNo)
        }
        // A new horizontal layout manager and nested adapter are created on each bind, replacing
        // whatever a recycled holder showed before.
        val listManager: LinearLayoutManager = LinearLayoutManager(context)
        listManager.setOrientation(LinearLayoutManager.HORIZONTAL)
        holder!!.rvItem?.setLayoutManager(listManager)
        // ArrayList(itemList) copies the tags, so this row keeps them after the shared list is
        // cleared for the next bind.
        holder!!.rvItem?.setAdapter(ShipmentSelectProductItemAdapter(context, ArrayList(itemList)))
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val v: View =
            LayoutInflater.from(context).inflate(R.layout.item_rv_select_product_shipment, parent, false)
        return MyViewHolder(v)
    }

    /**
     * All five views are looked up once per holder and reused when the row is recycled.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvMaterialName: TextView?
        var tvMaterialNum: TextView?
        var tvNo: TextView?
        var clickLayout: LinearLayout?
        var rvItem: RecyclerView?

        init {
            tvMaterialName = view.findViewById<TextView>(R.id.tv_material_name)
            tvMaterialNum = view.findViewById<TextView>(R.id.tv_material_num)
            tvNo = view.findViewById<TextView>(R.id.tv_no)
            clickLayout = view.findViewById<LinearLayout>(R.id.click_layout)
            rvItem = view.findViewById<RecyclerView>(R.id.rv_item)
        }
    }
}
