/*
 * Shows a list of product stock rows followed by one trailing footer row. The constructors store
 * the context, the list and an optional mode string, and the mode decides whether the back-store
 * button shows. The row count is the list size plus one. The last position is typed as the footer,
 * so onCreateViewHolder inflates either a product row or an empty footer. Binding fills a row's
 * texts and builds a list of tag strings for a nested horizontal adapter. The click listener must
 * be set before rows bind for them to respond.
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
import com.talvanix.superfollower.bean.StoreFactoryByProductBean
import com.talvanix.superfollower.top.isNotNull

class StoreFactoryByProductAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stays "" unless the three-argument constructor is used; only the value "other" shows the
     * back-store button.
     */
    private var whoType = ""
    private val context: Context
    private val mList: List<StoreFactoryByProductBean.ResultBean>?
    private var itemList: MutableList<String> = mutableListOf()

    /**
     * Runs the two-argument constructor first, then overrides the mode.
     */
    constructor(c: Context, list: List<StoreFactoryByProductBean.ResultBean>, w: String) : this(c, list) {
        whoType = w
    }

    constructor(c: Context, list: List<StoreFactoryByProductBean.ResultBean>) {
        context = c
        mList = list
    }


    /**
     * onCreateViewHolder checks only normalType, so any other value, footType included, produces a
     * footer.
     */
    private val normalType = 0x01
    private var footType = 0x00

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    private var mOnItemClickLitener: OnItemClickLitener? = null

    /**
     * The listener is read while binding, so rows already bound get no click handler until they
     * are bound again.
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (mList == null){
            return
        }
        // The footer position holds a FootHolder and is skipped, so position here is always below
        // the list size.
        if (holder is MyViewHolder) {
            val bean = mList!![position]
            if (whoType == "other") {
                holder.btBackStore?.visibility = View.VISIBLE
                holder.btBackStore?.setOnClickListener { }
            } else {
                holder.btBackStore?.visibility = View.GONE
                holder.btBackStore?.setOnClickListener(null)
            }
            holder.tvMaterialName!!.setText(bean.productNo + " " + bean.productName)


            // For example volume 3, kgMeter 25.5 and unit "kg" give "3匹 25.5kg".
            holder.tvNum!!.setText(bean.volume.toString() + "匹 " + bean.kgMeter.toString() + bean.unit)
            itemList.clear()
            // Warehouse and area are joined by one space, and a space is appended. Warehouse "A"
            // with area "B" gives "A B ", area "B" alone gives "B ", and if neither passes
            // isNotNull no entry is added.
            var warehouseStr: String? = ""
            if (isNotNull(bean.warehouseName)){
                warehouseStr = bean.warehouseName
            }
            if (isNotNull(bean.areaName)){
                if (isNotNull(bean.warehouseName)){
                    warehouseStr += " "
                }
                warehouseStr += bean.areaName
            }
            if (isNotNull(warehouseStr)){
                warehouseStr += " "
                itemList.add(warehouseStr!!)
            }
            // An unknown material code still adds an empty entry, so the tag list keeps its
            // position. An unknown level also adds "".
            when (bean.materialType) {
                "1" //胚布
                -> {
                    itemList.add("胚布")
                }
                "2"//半成品
                -> {
                    itemList.add("半成品")
                }
                "3" //成品
                -> {
                    itemList.add("成品")
                }
                else -> {
                    itemList.add("")
                }
            }
            var level = ""
            if (bean.level == "1") {
                level = "一等品"
            } else if (bean.level == "2") {
                level = "二等品"
            } else if (bean.level == "3") {
                level = "次品"
            }
            itemList.add(level)
            // A new horizontal manager is set on every bind, replacing the one from the holder's
            // previous row.
            var manager = LinearLayoutManager(context)
            manager!!.orientation = LinearLayoutManager.HORIZONTAL
            holder.rvItem?.layoutManager = manager
            // The third argument is true only when the mode string is "1".
            holder.rvItem?.adapter = ShipmentSelectProductItemAdapter(context, ArrayList(itemList), whoType == "1")

            if (bean.whetherArrange == "1"){
                holder.tvArranging!!.visibility = View.VISIBLE
            }else{
                holder.tvArranging!!.visibility = View.GONE
            }
            // The position is read when the click happens, not at bind time, so it stays correct
            // after items move.
            if (mOnItemClickLitener != null) {
                holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val pos = holder.layoutPosition
                        mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                    }

                })
            }

            // For example a count of 4 shows "(4色)".
            if (isNotNull(bean.colorPrintCount)){
                holder.tvColorNumber!!.text = "("+bean.colorPrintCount+"色)"
                holder.tvColorNumber!!.visibility = View.VISIBLE
            }else{
                holder.tvColorNumber!!.visibility = View.GONE
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A position equal to the size is the slot after the last item, which is the footer.
        return if (mList != null && position == mList!!.size) {
            footType
        } else {
            normalType
        }
    }

    // one extra item at the end for the footer
    override fun getItemCount(): Int {
        // A null list yields zero rows, with no footer either.
        if (mList == null){
            return 0
        }
        return mList!!.size + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == normalType) {
            var view = LayoutInflater.from(context).inflate(R.layout.item_rv_store_factory_by_product, parent, false)
            return MyViewHolder(view)
        } else {
            var view = LayoutInflater.from(context).inflate(R.layout.layout_empty_foot, parent, false)
            return FootHolder(view)
        }

    }

    /**
     * Lookups return null if an id is missing from the layout. Binding dereferences
     * tvMaterialName, tvNum, tvArranging and tvColorNumber with !!, so those four ids must exist.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvMaterialName: TextView? = view.findViewById(R.id.tv_material_name)
        var tvNum:TextView? = view.findViewById(R.id.tv_num)
        var btBackStore:Button? = view.findViewById(R.id.bt_back_store)
        var rvItem: RecyclerView? = view.findViewById(R.id.item_rv_select_material)
        var tvWidthRange: TextView? = view.findViewById(R.id.tvWidthRange)
        var tvGramsRange: TextView? = view.findViewById(R.id.tvGramsRange)
        var widthGramsRangeLayout: LinearLayout? = view.findViewById(R.id.widthGramsRangeLayout)
        var ivIsHaveImg:ImageView? = view.findViewById(R.id.ivIsHaveImg)
        var tvArranging: TextView? = view.findViewById(R.id.tvArranging)
        var clickLayout: RelativeLayout? = view.findViewById(R.id.clickLayout)
        var tvColorNumber:TextView? = view.findViewById(R.id.tvColorNumber)
    }

    /**
     * Wraps the empty footer view; nothing is bound to it.
     */
    class FootHolder(view: View) : RecyclerView.ViewHolder(view) {

    }
}
