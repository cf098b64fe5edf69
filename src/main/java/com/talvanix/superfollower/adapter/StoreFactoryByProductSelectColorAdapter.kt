/*
 * Shows factory-store product entries in a RecyclerView, with one empty footer row after the last
 * entry. Each bound row gets a name line, colour or print text, a quantity line, a horizontal
 * strip of tag strings handed to ShipmentSelectProductItemAdapter, and optional width and grams
 * ranges. The whoType string chooses the variant: "other" shows a back-to-store button, and "1"
 * hides the range block and passes true to the tag adapter. Warehouse and area names are shared by
 * every row and set through setWarehouseNameAreaName, which rebinds the whole list.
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
import com.talvanix.superfollower.top.isNotNullAndZero

class StoreFactoryByProductSelectColorAdapter(private val context: Context, private val mList: List<FactoryStoreInfoBean.ResultBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A new list is assigned on every bind, so a list handed to an earlier row's tag adapter is
     * never altered by later binds.
     */
    private var itemList: MutableList<String> = ArrayList()
    /**
     * View type codes: footType is returned only for the position just past the last entry.
     */
    private val normalType = 1
    private val footType = 0

    private var whoType = "1"
    /**
     * The secondary constructor picks the variant; the primary one leaves whoType at "1".
     */
    constructor(c: Context, list: List<FactoryStoreInfoBean.ResultBean>,w: String)
        : this(c,list) {
        whoType = w
    }
    private var mOnItemClickLitener: OnItemClickLitener? = null

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(mList==null){
            return
        }
        if (holder is MyViewHolder) {
            val bean = mList[position]
            // Both branches set visibility and the listener because recycled holders keep whatever
            // state the previous row left on them.
            if (whoType == "other") {
                holder.btBackStore?.visibility = View.VISIBLE
                holder.btBackStore?.setOnClickListener {
                }
            }else{
                holder.btBackStore?.visibility = View.GONE
                holder.btBackStore?.setOnClickListener(null)
            }

            holder.tvMaterialName!!.text = (bean.productNo +" "+bean.productName)

            // The colour text starts as the colour number, but any non-empty background or print
            // text replaces it. For example, colourNo "A1", backgroundColor "白" and printNo "P3"
            // give "白/花号P3", and "A1" is dropped.
            var colorStr = ""
            if (bean.colorNo != null && bean.colorNo != "") {
                colorStr += "色号"+bean.colorNo

            }
            var backgroundPrintStr = ""
            if (bean.backgroundColor != null && bean.backgroundColor != "") {
                backgroundPrintStr += bean.backgroundColor
            }
            if (bean.backgroundColor.isNotNull() && bean.printNo.isNotNull()) {
                backgroundPrintStr+="/"
            }
            if (bean.printNo != null && bean.printNo != "") {
                backgroundPrintStr += "花号"+bean.printNo
            }
            if (backgroundPrintStr != "") {
                colorStr=backgroundPrintStr
            }
            // An empty result hides the view so that no blank line is left in the row.
            holder.tvColorStr!!.text = (colorStr)
            if(colorStr==""){
                holder.tvColorStr!!.visibility = View.GONE
            }else{
                holder.tvColorStr!!.visibility = View.VISIBLE
            }

            // For example, volume "3", kgMeter "120" and unit "kg" give "3匹 120kg".
            holder.tvNum!!.text = (bean.volume + "匹 " + bean.kgMeter + bean.unit)

            if(bean.image.isNotNull()){
                holder.ivIsHaveImg!!.visibility = View.VISIBLE
            }else{
                holder.ivIsHaveImg!!.visibility = View.GONE
            }

            // The tag list is rebuilt from scratch for each row. It holds an optional warehouse
            // tag, the inventory and grade tags, and an optional kind tag, so two to four entries.
            itemList = ArrayList()
            var warehouseStr = ""
            // Warehouse and area are joined by a single space, so "A" and "B" become "A B". The
            // combined tag is added only when the result passes isNotNull.
            if(warehouseName.isNotNull()){
                warehouseStr+="$warehouseName"
            }
            if(areaName.isNotNull()) {
                if(warehouseName.isNotNull()) {
                    warehouseStr+=" "
                }
                warehouseStr += "$areaName"
            }

            if(warehouseStr.isNotNull()) {
                itemList!!.add(warehouseStr)
            }
            var inventoryStr = ""
            when (bean.materialType) {
                "1" -> inventoryStr = "坯布"
                "2" -> inventoryStr = "半成品"
                "3" -> inventoryStr = "成品"
            }
            // The inventory and grade tags are added even when their code matches no case and the
            // string stays empty, while the kind tag is added only for codes "1" and "2".
            itemList!!.add(inventoryStr)
            var grade = ""
            if (bean.level == "1") {
                grade = "一等品"
            } else if (bean.level == "2") {
                grade = "二等品"
            } else if (bean.level == "3") {
                grade = "次品"
            }
            itemList!!.add(grade)
            if (bean.kind == "1") {
                itemList!!.add("梭织")
            } else if (bean.kind == "2") {
                itemList!!.add("针织")
            }

            // Each bind sets a fresh horizontal layout manager on the nested list.
            val manager = LinearLayoutManager(context)

            manager.orientation = LinearLayout.HORIZONTAL

            holder.rvItem?.layoutManager = manager

            holder.rvItem?.adapter = ShipmentSelectProductItemAdapter(context, itemList, whoType == "1")

            if (bean.whetherArrange == "1") {
                holder.tvArranging!!.visibility = View.VISIBLE
            } else {
                holder.tvArranging!!.visibility = View.GONE
            }
            // A listener is attached only if one was registered before this row was bound.
            // layoutPosition is read at click time, so the reported position follows later moves
            // of the row.
            if (mOnItemClickLitener != null) {
                holder.clickLayout?.setOnClickListener(View.OnClickListener {
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!,pos )
                })
            }

            if(bean.vatNumber.isNotNull()){
                holder.tvVatNumber!!.text="("+bean.vatNumber+"缸)"
                holder.tvVatNumber!!.visibility = View.VISIBLE
            }else{
                holder.tvVatNumber!!.visibility = View.GONE
            }

            // Under variant "1" the whole range block is hidden. Otherwise each range is shown
            // only when both of its ends pass isNotNullAndZero.
            if(whoType=="1"){
                holder.widthGramsRangeLayout!!.visibility = View.GONE
            }else{
                //门幅
                if (bean.minWidth.isNotNullAndZero() && bean.maxWidth.isNotNullAndZero()) {

                    // Equal ends show a single value: 150 and 150 give "门幅(cm): 150", while 150
                    // and 160 give "门幅(cm): 150-160".
                    if(bean.minWidth != bean.maxWidth) {
                        holder.tvWidthRange!!.text = "门幅(cm): ${bean.minWidth}-${bean.maxWidth}"
                    }else{
                        holder.tvWidthRange!!.text = "门幅(cm): ${bean.minWidth}"
                    }
                    holder.tvWidthRange!!.visibility = View.VISIBLE
                } else {
                    holder.tvWidthRange!!.visibility = View.GONE
                }
                //克重
                if (bean.minGrams.isNotNullAndZero() && bean.maxGrams.isNotNullAndZero()) {

                    if(bean.minGrams != bean.maxGrams) {
                        holder.tvGramsRange!!.text = "克重(g/㎡): ${bean.minGrams}-${bean.maxGrams}"
                    }else{
                        holder.tvGramsRange!!.text = "克重(g/㎡): ${bean.minGrams}"
                    }
                    holder.tvGramsRange!!.visibility = View.VISIBLE
                } else {
                    holder.tvGramsRange!!.visibility = View.GONE
                }

                // The container is hidden only when both child ranges are hidden, so an empty
                // framed block never appears.
                if(holder.tvWidthRange!!.visibility == View.GONE && holder.tvGramsRange!!.visibility == View.GONE){
                    holder.widthGramsRangeLayout!!.visibility = View.GONE
                }else{
                    holder.widthGramsRangeLayout!!.visibility = View.VISIBLE
                }
            }

        }

    }

    override fun getItemViewType(position: Int): Int {
        // Position mList.size is the extra slot counted by getItemCount, so the footer always
        // comes after the last entry.
        return if (mList != null && position == mList!!.size) {
            footType
        } else {
            normalType
        }
    }

    // one extra row for the footer
    override fun getItemCount(): Int {
        // An empty list still gives a count of 1, so only the footer row is shown.
        return if(mList==null)0
        else
            mList!!.size+1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than normalType inflates the footer layout.
        if (viewType == normalType) {
            val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_rv_store_factory_by_product_select_color, parent, false)
            return MyViewHolder(view)
        } else {
            val view = LayoutInflater.from(context)
                    .inflate(R.layout.layout_empty_foot, parent, false)
            return FootHolder(view)
        }
    }

    /**
     * View lookups happen once when the holder is created; onBindViewHolder only reads these
     * fields.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvMaterialName: TextView? = view.findViewById(R.id.tv_material_name)
        var tvNum: TextView? = view.findViewById(R.id.tv_num)
        var btBackStore: Button? = view.findViewById(R.id.bt_back_store)
        var rvItem: RecyclerView? = view.findViewById(R.id.item_rv_select_material)
        var tvWidthRange: TextView? = view.findViewById(R.id.tvWidthRange)
        var tvGramsRange: TextView? = view.findViewById(R.id.tvGramsRange)
        var widthGramsRangeLayout: LinearLayout? = view.findViewById(R.id.widthGramsRangeLayout)

        var ivIsHaveImg: ImageView? = view.findViewById(R.id.ivIsHaveImg)
        var tvColorStr: TextView? = view.findViewById(R.id.tvColorStr)
        var tvArranging: TextView? = view.findViewById(R.id.tvArranging)

        var clickLayout: RelativeLayout? = view.findViewById(R.id.clickLayout)

        var tvVatNumber: TextView? = view.findViewById(R.id.tvVatNumber)
    }

    class FootHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * These names are adapter-wide rather than per entry, so every row shows the same warehouse
     * tag.
     */
    private var warehouseName = ""
    private var areaName = ""
    fun setWarehouseNameAreaName(warehouseName: String,areaName: String) {
        this.warehouseName = warehouseName
        this.areaName = areaName
        // Every row is rebound so that the new names reach the tag strips of rows already on
        // screen.
        notifyDataSetChanged()
    }
}
