/*
 * Binds a list of factory-store records to RecyclerView rows and adds one footer row after them.
 * Each record row shows the product number and name, a colour label, the quantity, and a set of
 * tag strings that a nested horizontal RecyclerView renders through
 * ShipmentSelectProductItemAdapter. whoType is fixed at construction and decides whether the
 * back-to-store button shows and which boolean the nested adapter receives. getItemCount and
 * getItemViewType reserve the last position for the footer, and onCreateViewHolder inflates the
 * layout that matches the type. Row clicks go to a listener, which has to be registered before
 * rows are bound.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.FactoryStoreInfoBean
import com.talvanix.superfollower.top.isNotNull

class StoreFactoryByProductColorAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private val normalType = 1   //正常的item
    /**
     * Stays 0. getItemViewType returns it only for the position just past the last record, and
     * onCreateViewHolder treats any type other than normalType as the footer.
     */
    private var footType: Int = 0   //判定是否是尾部

    private var mOnItemClickLitener: OnItemClickLitener? = null

    private val context: Context
    private val mList: List<FactoryStoreInfoBean.ResultBean>?
    private var itemList: MutableList<String> = ArrayList()  //item的数据
    /**
     * The two-argument constructor leaves this as "", so it matches neither "other" nor "1".
     */
    private var whoType: String? = ""

    constructor(c: Context, list: List<FactoryStoreInfoBean.ResultBean>) {
        this.context = c
        mList = list
    }

    constructor(c: Context, list: List<FactoryStoreInfoBean.ResultBean>, w: String) {
        this.context = c
        mList = list
        whoType = w
    }


    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * onBindViewHolder checks the listener only while binding, so rows bound before this call get
     * no click handler until they are rebound.
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder
        if (viewType == normalType) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_rv_store_factory_by_product_color, parent, false)
            holder = MyViewHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.layout_empty_foot, parent, false)
            holder = FootHolder(view)
        }
        return holder
    }

    /**
     * FootHolder rows bind nothing. Only MyViewHolder positions, which are always below
     * mList.size, index into mList.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        if (holder != null && mList != null) {
            if (holder is MyViewHolder) {
                val itemData = mList[position]
                //whoType为other时显示按钮
                if (whoType =="other") {
                    holder.btBackStore?.visibility=View.VISIBLE
                    holder.btBackStore?.setOnClickListener { }
                } else {
                    holder.btBackStore?.visibility=View.GONE
                    holder.btBackStore?.setOnClickListener(null)
                }

                holder.tvMaterialName!!.text = "${itemData.productNo} ${itemData.productName}"
                //有背景色或花号时显示背景色/花号，否则显示色号
                var colorStr = ""
                // Example: colorNo "12" gives "色号12". This is replaced further down if a
                // background colour or print number exists.
                if (itemData.colorNo != null && itemData.colorNo != "") {
                    colorStr = "色号${itemData.colorNo}"
                }
                var backgroundPrintStr = ""
                if (itemData.backgroundColor != null && itemData.backgroundColor != "") {
                    backgroundPrintStr = itemData.backgroundColor
                }
                // Adds the slash only when both parts are present, so "red" plus printNo "P5"
                // gives "red/花号P5".
                if (itemData.backgroundColor != null && itemData.backgroundColor != "" && itemData.printNo != null && itemData.printNo != "") {
                    backgroundPrintStr += "/"
                }
                if (itemData.printNo != null && itemData.printNo != "") {
                    backgroundPrintStr += "花号${itemData.printNo}"
                }
                // A non-empty background/print string takes priority over the colour-number text.
                // If every source is null or "", the label is empty and hidden below.
                if (backgroundPrintStr != "") {
                    colorStr = backgroundPrintStr
                }

                holder.tvColorStr!!.text = colorStr
                if (colorStr=="") {
                    holder.tvColorStr!!.visibility=View.GONE
                }else{
                    holder.tvColorStr!!.visibility=View.VISIBLE
                }

                // Example: volume 3, kgMeter 120, unit "kg" gives "3匹 120kg".
                holder.tvNum!!.text = "${itemData.volume}匹 ${itemData.kgMeter}${itemData.unit}"
                if (isNotNull(itemData.image)) {
                    holder.ivIsHaveImg?.visibility = View.VISIBLE
                } else {
                    holder.ivIsHaveImg?.visibility = View.GONE
                }
                // Clearing is needed because the same list is reused for every row. Without it,
                // tags from earlier records would pile up.
                itemList.clear()

                //仓库名称 + 库区名称
                var itemString = ""
                // Example: warehouseName "A" and areaName "B" give "A B", which is added as "A B
                // ". Only areaName "B" gives "B ". A single space separates the names only when
                // both exist.
                itemString = if (isNotNull(itemData.warehouseName)) {
                    itemData.warehouseName
                } else ""
                if (isNotNull(itemData.areaName)) {
                    itemString = if (isNotNull(itemData.warehouseName)) {
                        "$itemString "
                    } else {
                        itemString
                    }
                    itemString += itemData.areaName
                }
                if (isNotNull(itemString)) {
                    itemList.add(itemString+" ")
                }

                // An unmatched materialType gives an empty label, and that empty label is still
                // added to the list.
                val materialTypeStr = when (itemData.materialType) {
                    "1" -> "坯布"
                    "2" -> "半成品"
                    "3" -> "成品"
                    else -> ""
                }
                itemList.add("$materialTypeStr")

                val levelStr = if (itemData.level == "1") {
                    "一等品"
                } else if (itemData.level == "2") {
                    "二等品"
                } else if (itemData.level == "3") {
                    "次品"
                } else {
                    ""
                }
                itemList.add(levelStr)

                // Unlike material type and level, kind adds an entry only when its code matches.
                if (itemData.kind == "1") {
                    itemList.add("梭织")
                } else if (itemData.kind == "2") {
                    itemList.add("针织")
                }


                // Each bind creates a new layout manager and nested adapter, so a recycled holder
                // shows only the current record's tags.
                val linearLayoutManager = LinearLayoutManager(context)
                linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                holder.rvItem?.layoutManager = linearLayoutManager
                // The ArrayList copy keeps the next bind's clear() from changing the tags this
                // nested adapter shows.
                holder.rvItem?.adapter = ShipmentSelectProductItemAdapter(context, ArrayList(itemList), if (whoType=="1") true else false)

                //是否排产=1才显示
                if (itemData.whetherArrange == "1") {
                    holder.tvArranging?.visibility = View.VISIBLE
                } else {
                    holder.tvArranging?.visibility = View.GONE
                }

                //点击事件
                if (mOnItemClickLitener != null) {
                    holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // The position is read when the click happens, not when the row is
                            // bound, so the index stays current after items move.
                            val pos=holder.layoutPosition
                            mOnItemClickLitener!!.onItemClick(holder.clickLayout!!,pos)
                        }
                    })
                }

                if(isNotNull(itemData.vatNumber)){
                    holder.tvVatNumber?.run{
                        this.text = "(${itemData.vatNumber}缸)"
                    }
                    holder.tvVatNumber?.visibility = View.VISIBLE
                }else{
                    holder.tvVatNumber?.visibility = View.GONE
                }

            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Example: with 3 records, position 3 is the footer and positions 0–2 are normal rows.
        return if (mList != null && position == mList.size) {
            footType
        } else {
            normalType
        }
    }

    /**
     * The +1 adds the footer row, so an empty list still shows one footer row. A null list shows
     * nothing.
     */
    override fun getItemCount(): Int {
        return if (mList == null) {
            0
        } else {
            mList.size + 1  //尾部
        }
    }

    class FootHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Each view is looked up once, when the holder is created. The fields are nullable, and most
     * uses go through ?., but tvMaterialName and tvColorStr are dereferenced with !!.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvMaterialName: TextView? = null
        var tvNum: TextView? = null
        var btBackStore: Button? = null
        var rvItem: RecyclerView? = null
        var tvWidthRange: TextView? = null   //门幅范围
        var tvGramsRange: TextView? = null   //克重范围

        //门幅  克重 布局
        var widthGramsRangeLayout: LinearLayout? = null
        var ivIsHaveImg: ImageView? = null //缩略图
        var tvColorStr: TextView? = null //颜色
        var tvArranging: TextView? = null //是否排产,如果是则显示
        var clickLayout: RelativeLayout? = null   //点击
        var tvVatNumber: TextView? = null

        init {
            tvMaterialName = view.findViewById(R.id.tv_material_name)
            tvNum = view.findViewById(R.id.tv_num)
            btBackStore = view.findViewById(R.id.bt_back_store)
            rvItem = view.findViewById(R.id.item_rv_select_material)
            tvWidthRange = view.findViewById(R.id.tvWidthRange)
            tvGramsRange = view.findViewById(R.id.tvGramsRange)
            widthGramsRangeLayout = view.findViewById(R.id.widthGramsRangeLayout)    //门幅 克重 布局
            ivIsHaveImg = view.findViewById(R.id.ivIsHaveImg) //缩略图
            tvColorStr = view.findViewById(R.id.tvColorStr)
            tvArranging = view.findViewById(R.id.tvArranging)
            clickLayout = view.findViewById(R.id.clickLayout)
            tvVatNumber = view.findViewById(R.id.tvVatNumber)

        }
    }

}
