/*
 * Binds each FactoryStoreInfoBean.ResultBean into a row with the product number and name, one
 * colour line, a piece-and-quantity line, a horizontal strip of tags and optional width and grams
 * ranges. onBindViewHolder rebuilds every string from the bean on each bind and sets each
 * conditional view to both its shown and hidden state, so a recycled holder keeps nothing from its
 * last row. Tags are gathered in the shared itemList and then copied into a new
 * ShipmentSelectProductItemAdapter. The whoType given to the second constructor decides whether
 * the return button opens BackStoreActivity. Row clicks go to the listener from
 * setOnItemClickLitener, which must be set before rows bind.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.home.store.BackStoreActivity
import com.talvanix.superfollower.bean.FactoryStoreInfoBean
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.isNotNullAndZero
import com.talvanix.superfollower.utils.DateUtil

/**
 * 发货选择物料适配器
 */
class ShipmentSelectProductAdapter(c: Context, list: MutableList<FactoryStoreInfoBean.ResultBean>) :
        RecyclerView.Adapter<com.talvanix.superfollower.adapter.ShipmentSelectProductAdapter.MyViewHolder>() {

    private val context = c
    private val mList = list

    /**
     * Scratch buffer reused by every bind; it is cleared at the start of the tag step and copied
     * before it is handed to the child adapter.
     */
    private val itemList = ArrayList<String>()
    private var mOnItemClickLitener: OnItemClickLitener? = null
    //页面类型，为"other"时显示退货按钮
    private var whoType = ""

    /**
     * Same as the primary constructor, but also sets whoType; with the primary one whoType stays
     * empty and the return button is hidden.
     */
    constructor(c: Context, list: MutableList<FactoryStoreInfoBean.ResultBean>, w: String) : this(c, list) {
        this.whoType = w
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_task_warehousing_select_product, parent, false))
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null || mList == null) {
            return
        }

        val bean = mList[position]

        if (whoType == "other") {
            holder.btBackStore?.visibility = View.VISIBLE
            holder.btBackStore?.setOnClickListener {
                val intent = Intent(context, BackStoreActivity::class.java)
                // Always passes haveVat as true to BackStoreActivity; no row data is sent.
                intent.putExtra("haveVat", true)
                context.startActivity(intent)
            }
        } else {
            // Clearing the listener here stops a recycled row from keeping the click action of an
            // earlier "other" row.
            holder.btBackStore?.visibility = View.GONE
            holder.btBackStore?.setOnClickListener(null)
        }

        holder.tvMaterialName!!.text = "${bean.productNo} ${bean.productName}"

        var unitStr = ""
        if (bean.unit.isNotNull()) {
            unitStr = bean.unit
        }

        //灰布数据
        var grayStr = ""
        // Each later block below overwrites grayStr, so the last match wins: addSoft with
        // backgroundColor, then printNo, then colorNo, then grey cloth. For example, colorNo "12"
        // with printNo "P3" and backgroundColor "red" gives "red/P3".
        if (bean.greyClothNo.isNotNull()) {
            grayStr = bean.greyClothNo
        } else if (bean.greyCloth.isNotNull()) {
            // Used only when greyCloth is set but greyClothNo is not.
            grayStr = context.resources.getString(R.string.grayColor1)
        }

        //色号信息
        if (bean.colorNo.isNotNull()) {
            grayStr = "色号${bean.colorNo}"
        }

        //花号
        if (bean.printNo.isNotNull()) {
            grayStr = "花号${bean.printNo}"
            if (bean.backgroundColor.isNotNull()) {
                grayStr = "${bean.backgroundColor}/${bean.printNo}"
            }
        }

        //漂染
        if (bean.addSoft.isNotNull() && bean.backgroundColor.isNotNull()) {
            val col = "颜色${bean.backgroundColor}"
            // Only "1" gives 加软; any other value that passes isNotNull gives 未加软.
            grayStr = if (bean.addSoft == "1") {
                col + " 加软"
            } else {
                col + " 未加软"
            }
        }

        holder.tvColorStr.text = grayStr

        // An empty result means no block matched, so the colour line is hidden.
        if (grayStr == ""){
            holder.tvColorStr.visibility = View.GONE
        }else{
            holder.tvColorStr.visibility = View.VISIBLE
        }

        // For example, volume 5, kgMeter 120 and unit "kg" show "5匹 120kg"; without a unit the
        // quantity has no suffix.
        holder.tvNum!!.text = "${bean.volume}匹 ${bean.kgMeter}${unitStr}"

        //Item点击事件
        if (mOnItemClickLitener != null)
            // The listener is checked at bind time, and layoutPosition is read when the click
            // happens, so the reported position follows the row if it moves.
            holder.clickLayout?.setOnClickListener {
                //点击事件
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, holder.layoutPosition)

            }

        if (bean.image.isNotNull()) {
            holder.ivIsHaveImg.visibility = View.VISIBLE
        } else {
            holder.ivIsHaveImg.visibility = View.GONE
        }

        itemList.clear()
        //仓库名称
        var wareHouseName = ""
        if (bean.warehouseName.isNotNull()) {
            wareHouseName = bean.warehouseName
        }
        // Warehouse "A" with area "B" gives "A B"; area alone gives "B".
        if (bean.areaName.isNotNull()) {
            if ((bean.warehouseName.isNotNull()))
                wareHouseName += " "
            wareHouseName += bean.areaName
        }
        if (wareHouseName.isNotNull()) {
            // The warehouse tag is added only when there is a name, and it gets a trailing space.
            itemList.add("$wareHouseName ")
        }
        //物料类型：1坯布2半成品3成品
        var materialTypeStr = ""
        // Any other materialType leaves an empty string, and that empty tag is still added.
        when (bean.materialType) {
            "1" -> materialTypeStr = "坯布"
            "2" -> materialTypeStr = "半成品"
            "3" -> materialTypeStr = "成品"
        }
        itemList.add(materialTypeStr)

        //等级：1一等品 2二等品 3次品
        val levelStr = if (bean.level == "1") {
            "一等品"
        } else if (bean.level == "2") {
            "二等品"
        } else if (bean.level == "3") {
            "次品"
        } else {
            ""
        }
        // As with the material type, an unknown level adds an empty tag.
        itemList.add(levelStr)

        //createTime 时间
        if (bean.createTime.isNotNull()) {
            itemList.add(DateUtil.TimeYMD(bean.createTime))
        }

        //初始化列表
        val manager = LinearLayoutManager(context)
        // Each bind creates a new manager because a LayoutManager can be attached to only one
        // RecyclerView.
        manager.orientation = LinearLayoutManager.HORIZONTAL
        holder.rvItem?.layoutManager = manager
        // The list is copied because itemList is cleared on the next bind, which would otherwise
        // change this row's tags.
        holder.rvItem?.adapter = ShipmentSelectProductItemAdapter(context, ArrayList(itemList))

        //门幅门幅最小值，门幅最大值
        if (bean.minWidth.isNotNullAndZero() && bean.maxWidth.isNotNullAndZero()) {
            // Both values must pass isNotNullAndZero. Min 140 and max 160 show "门幅(cm): 140-160";
            // equal values of 150 show "门幅(cm): 150".
            if (bean.minWidth != bean.maxWidth) {
                holder.tvWidthRange.text = "门幅(cm): ${bean.minWidth}-${bean.maxWidth}"
            } else {
                holder.tvWidthRange.text = "门幅(cm): ${bean.minWidth}"
            }
            holder.tvWidthRange.visibility = View.VISIBLE
        } else {
            holder.tvWidthRange.visibility = View.GONE
        }

        //克重最小值，克重最大值
        if (bean.minGrams.isNotNullAndZero() && bean.maxGrams.isNotNullAndZero()) {
            // Works the same way as the width range: a single value when min equals max, otherwise
            // "min-max".
            if (bean.minGrams != bean.maxGrams) {
                holder.tvGramsRange.text = "克重(g/㎡): ${bean.minGrams}-${bean.maxGrams}"
            } else {
                holder.tvGramsRange.text = "克重(g/㎡): ${bean.minGrams}"
            }
            holder.tvGramsRange.visibility = View.VISIBLE
        } else {
            holder.tvGramsRange.visibility = View.GONE
        }

        //门幅和克重都不显示时隐藏整个布局
        if (holder.tvWidthRange.visibility == View.GONE && holder.tvGramsRange.visibility == View.GONE) {
            holder.widthGramsRangeLayout.visibility = View.GONE
        } else {
            holder.widthGramsRangeLayout.visibility = View.VISIBLE
        }

        // Only "1" shows the tag for arranging.
        if (bean.whetherArrange == "1") {
            holder.tvArranging.visibility = View.VISIBLE
        } else {
            holder.tvArranging.visibility = View.GONE
        }

    }

    fun setOnItemClickLitener(mOnItemClickLitener: com.talvanix.superfollower.adapter.ShipmentSelectProductAdapter.OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Finds each child view once, when the holder is created. The first five are nullable and are
     * reached with ?. or !!. in the bind code.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var tvMaterialName: TextView? = null
        var tvNum: TextView? = null
        var clickLayout: LinearLayout? = null//整个点击的布局
        var btBackStore: Button? = null
        var rvItem: RecyclerView? = null
        var tvWidthRange: TextView
        var tvGramsRange: TextView
        var widthGramsRangeLayout: LinearLayout
        var ivIsHaveImg: ImageView
        var tvColorStr: TextView
        var tvArranging: TextView

        init {
            tvMaterialName = itemView.findViewById(R.id.tv_material_name)
            tvNum = itemView.findViewById(R.id.tv_num)
            clickLayout = itemView.findViewById(R.id.item_click_layout)
            btBackStore = itemView.findViewById(R.id.bt_back_store)
            rvItem = itemView.findViewById(R.id.item_rv_select_material)
            tvWidthRange = itemView.findViewById(R.id.tvWidthRange)
            tvGramsRange = itemView.findViewById(R.id.tvGramsRange)
            widthGramsRangeLayout = itemView.findViewById(R.id.widthGramsRangeLayout)
            ivIsHaveImg = itemView.findViewById(R.id.ivIsHaveImg)
            tvColorStr = itemView.findViewById(R.id.tvColorStr)
            tvArranging = itemView.findViewById(R.id.tvArranging)
        }

    }

}
