/*
 * Binds stock search results to RecyclerView rows. Each row shows the product number and name, a
 * colour/print line, a quantity with unit, a storage location and a horizontal strip of tag
 * labels. onBindViewHolder builds every text from one StockListBean and reuses the shared itemList
 * field as scratch space before handing a copy to a nested ShipmentSelectProductItemAdapter.
 * setHaveColorStr and setOnItemClickLitener only affect rows bound after they are called, so
 * callers set them before the list is shown.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.StoreManagerSearchResultListBean
import com.talvanix.superfollower.top.isNotNull

/**
 * Stores the caller's list reference directly, so changes the caller makes show up only after it
 * notifies the adapter.
 */
class StoreSearchResultAdapter(c: Context, list: List<StoreManagerSearchResultListBean.ResultBean.StockListBean>) : RecyclerView.Adapter<StoreSearchResultAdapter.MyViewHolder>() {
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private val context: Context = c
    private val mList: List<StoreManagerSearchResultListBean.ResultBean.StockListBean> = list
    /**
     * Scratch list shared by every bind: it is cleared at the start of each row's tag step and
     * copied before being handed on.
     */
    private var itemList = mutableListOf<String>()
    //是否有色花号字段
    private var haveColorStr = true

    /**
     * Nothing is rebound here, so rows already on screen keep their old tags until RecyclerView
     * binds them again.
     */
    fun setHaveColorStr(haveColorStr: Boolean){
        this.haveColorStr = haveColorStr
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        holder?:return
        //填充值
        val bean = mList[position]
        holder.tvMaterialName!!.run {
            text = "${bean.productNo} ${bean.productName}"
        }
        //色号花号
        var colorStr = ""//色号/花号字符串
        // Colour-number text survives only when neither background colour nor print number is
        // present; otherwise the background/print text below replaces it.
        if (bean.colorNo != null && bean.colorNo != "") {
            colorStr += "色号${bean.colorNo}"
        }
        var middleStr: String = ""
        if (bean.backgroundColor != null && bean.backgroundColor != "") {
            middleStr = bean.backgroundColor
        }
        // The slash separator is added only when both background colour and print number are
        // non-empty.
        if (bean.backgroundColor != null && bean.backgroundColor != "" && bean.printNo != null && bean.printNo != "") {
            middleStr += "/"
        }
        if (bean.printNo != null && bean.printNo != "") {
            middleStr += "花号${bean.printNo}"
        }
        // For backgroundColor "red", printNo "A1" and colorNo "5", middleStr becomes "red/花号A1",
        // and that replaces the colour-number text on this line.
        if (middleStr != "") {
            colorStr = middleStr
        }
        holder.tvColorStr!!.run {
            text = colorStr
        }
        // Both branches set visibility, because a recycled holder may still be hidden from an
        // earlier row.
        if (colorStr == "") {
            holder.tvColorStr!!.visibility = View.GONE
        } else {
            holder.tvColorStr!!.visibility = View.VISIBLE
        }
        holder.tvNum!!.run {
            // For volume 3, kgMeter 120 and unit "kg", this reads "3匹 120kg".
            text = "${bean.volume}匹 ${bean.kgMeter}${bean.unit}"
        }
        // Location preference is the warehouse name with the area name appended directly, then the
        // factory abbreviation, then a fixed default label; every branch sets the text, so
        // recycled rows never keep a stale location.
        if (isNotNull(bean.warehouseName)) {
            //仓库名字
            var warehouseString = ""
            warehouseString = bean.warehouseName
            //库区名字
            if (isNotNull(bean.areaName)) {
                warehouseString += bean.areaName
            }
            holder.tvFactory!!.run {
                text = warehouseString
            }
        } else {
            if (isNotNull(bean.factoryAbbreviation)) {
                holder.tvFactory!!.run {
                    text = bean.factoryAbbreviation
                }
            } else {
                holder.tvFactory!!.run {
                    text = "我的仓库"
                }
            }
        }
        itemList.clear()
        //材质
        var materialString = ""
        // Unknown material codes leave an empty string, which is still added as a tag entry.
        when (bean.materialType) {
            "1" -> materialString = "坯布"
            "2" -> materialString = "半成品"
            "3" -> materialString = "成品"
        }
        itemList.add(materialString)
        //等级
        var gradeString = ""
        // Grade codes "1" to "3" map to labels; any other value adds an empty tag, as with
        // material.
        gradeString = if (bean.level == "1") {
            "一等品"
        } else if (bean.level == "2") {
            "二等品"
        } else if (bean.level == "3") {
            "次品"
        } else {
            ""
        }
        itemList.add(gradeString)
        //是否有色花号
        if (haveColorStr){
            if (bean.backgroundColor != null && bean.backgroundColor != "") {
                itemList.add(bean.backgroundColor)
            }
            //判断是否显示花号色号
            if (bean.printNo != null && bean.printNo != "") {
                itemList.add("花号" + bean.printNo)
            }
            if (bean.colorNo != null && bean.colorNo != "") {
                itemList.add("色号" + bean.colorNo)
            }
        }
        //创建一个LinearLayoutManager对象
        val linearLayoutManager = LinearLayoutManager(context)
        //设置RecyclerView 布局方向为横向
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL)
        holder.rvItem?.layoutManager = linearLayoutManager
        // A copy is passed because itemList is cleared and refilled on the next bind; sharing it
        // would change the tags of rows already bound.
        holder.rvItem?.adapter = ShipmentSelectProductItemAdapter(context, ArrayList(itemList))
        // The click listener is attached only if one was registered before this bind;
        // layoutPosition is read at click time, so the index reflects moves since binding.
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                }
            })
        }

    }

    override fun getItemCount(): Int {
        // The row count is the size of the caller's list at the moment RecyclerView asks.
        return mList!!.size
    }


    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_rv_store_search_result, parent, false)
        return MyViewHolder(view)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Looks up the row's views once when the holder is created, so binding does not repeat
     * findViewById; a field stays null if the layout lacks its id, and the binder's !! would then
     * throw.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        //物料名
        var tvMaterialName: TextView? = null
        //色号
        var tvColorStr: TextView? = null
        //数量
        var tvNum: TextView? = null
        //仓库名
        var tvFactory: TextView? = null
        //点击布局
        var clickLayout: RelativeLayout? = null
        //产品信息
        var rvItem:RecyclerView? = null

        init {
            tvMaterialName = view.findViewById(R.id.tv_material_name)
            tvColorStr = view.findViewById(R.id.tv_color_str)
            tvNum = view.findViewById(R.id.tv_num)
            tvFactory = view.findViewById(R.id.tv_factory)
            clickLayout = view.findViewById(R.id.item_click_layout)
            rvItem = view.findViewById(R.id.rv_item)
        }
    }

}
