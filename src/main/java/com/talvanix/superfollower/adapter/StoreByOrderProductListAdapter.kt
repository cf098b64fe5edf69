/*
 * Binds a list of stock product records to RecyclerView rows, turning each record's optional
 * string fields into composed labels, visibility flags, a status image and a row of tags. The list
 * given to the constructor is kept by reference and read by position, so getItemCount and
 * onBindViewHolder both follow whatever that list holds. Each bind fills a shared tag buffer and
 * gives a copy of it to a nested horizontal adapter. A click listener registered through
 * setOnItemClickLitener is attached to a row's click area only when that row is bound after
 * registration.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.MineFactoryGreyDetailListBean
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.top.isNotNull

class StoreByOrderProductListAdapter : RecyclerView.Adapter<StoreByOrderProductListAdapter.MyViewHolder> {
    private val context: Context
    /**
     * Rows in display order; the caller's list is assigned, not copied, so edits to it show up on
     * the next bind.
     */
    private val mList: MutableList<MineFactoryGreyDetailListBean.ResultBean>
    /**
     * Scratch buffer cleared and refilled on every bind; the nested adapter gets an ArrayList copy
     * so later binds don't change tags already on screen.
     */
    private var itemList: MutableList<String> = ArrayList()
    /**
     * These three are set only by the five-argument constructor and stay empty strings otherwise.
     */
    private var whoType = ""
    private var id_2 = ""
    private var type = ""
    /**
     * Null until setOnItemClickLitener is called; rows bound before then get no click handler
     * until they are bound again.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    /**
     * 重载构造函数
     */
    constructor(c: Context, list: MutableList<MineFactoryGreyDetailListBean.ResultBean>) {
        context = c
        mList = list
    }

    /**
     * 重载构造函数
     */
    constructor(c: Context, list: MutableList<MineFactoryGreyDetailListBean.ResultBean>, w: String, t: String, i: String) : this(c, list) {
        whoType = w
        type = t
        id_2 = i
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself; passing parent
        // still lets the layout's own parameters apply.
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_store_by_order_product_list, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Each section builds its text from the bean at this position and sets text and visibility
     * explicitly, because recycled holders keep whatever the previous row left.
     */
    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (null == holder) {
            return
        }
        val bean: MineFactoryGreyDetailListBean.ResultBean = mList.get(position)

        //胚布、色号、产品
        var productDes = ""
        if (isNotNull(bean.productNo)) {
            productDes = bean.productNo + " "
        }
        if (isNotNull(bean.productName)) {
            productDes += "${bean.productName} "
        }
        // Later checks overwrite earlier ones: with colorNo "12" and printNo "P3" but no
        // backgroundColor the result is the print label alone, and addSoft plus backgroundColor
        // replaces everything before it.
        var greyNoDes = ""
        if (isNotNull(bean.greyClothNo)) {
            greyNoDes = "${bean.greyClothNo}"
        } else if (isNotNull(bean.greyCloth)) {
            greyNoDes = "${context.resources.getString(R.string.grayColor1)}"
        }
        if (isNotNull(bean.colorNo)) {
            greyNoDes = "色号：${bean.colorNo}"
        }
        if (isNotNull(bean.printNo)) {
            greyNoDes = "花号：${bean.printNo}"
            if (isNotNull(bean.backgroundColor)) {
                greyNoDes = "${bean.backgroundColor}/${bean.printNo}"
            }
        }

        if (isNotNull(bean.addSoft) && isNotNull(bean.backgroundColor)) {
            greyNoDes = "颜色：${bean.backgroundColor}"
            // Any non-empty addSoft other than "1" takes the second label.
            if (bean.addSoft == "1") {
                greyNoDes += " 加软"
            } else {
                greyNoDes += " 未加软"
            }
        }
        holder.tvProductNameNo!!.text = productDes + greyNoDes

        //缸号/批号
        var vatAddBatchDes = ""
        // batchNo wins over vatNo; billingGap is appended to either one, or stands alone when
        // neither is set, e.g. "0.5" gives "(已加空差0.5)".
        if (isNotNull(bean.batchNo)) {
            vatAddBatchDes = "批号" + bean.batchNo
        } else if (isNotNull(bean.vatNo)) {
            vatAddBatchDes = "缸号" + bean.vatNo
        }
        if (isNotNull(bean.billingGap)) {
            vatAddBatchDes += "(已加空差" + bean.billingGap + ")"
        }
        holder.tvVatBatch!!.text = vatAddBatchDes

        // "99" and "1" each show their own label; any other value, null included, hides the view.
        if (bean.whetherQuality == "99") {
            holder.tvCompleteTest.text = "全检"
            holder.tvCompleteTest.visibility = View.VISIBLE
        } else if (bean.whetherQuality == "1") {
            holder.tvCompleteTest.text = "抽检"
            holder.tvCompleteTest.visibility = View.VISIBLE
        } else {
            holder.tvCompleteTest.visibility = View.GONE
        }

        //有码单、无码单的匹数和数量
        holder.tvNum!!.text = ""
        if (isNotNull(mList.get(position).whetherHaveSeaShipping)) {
            // "1" shows billing totals with billingUnit, "3" shows the no-shipment totals with
            // unit, and "2" shows both on two lines.
            when (mList.get(position).whetherHaveSeaShipping) {
                "1" ->
                    holder.tvNum!!.text = "有码单：" + bean.sumBillingVolume + "匹 " + bean.sumBillingKgMeter + "${bean.billingUnit}"
                "2" ->
                    holder.tvNum!!.text = "有码单：" + bean.sumBillingVolume + "匹 " + bean.sumBillingKgMeter + "${bean.billingUnit}" + "\n无码单：" + bean.noSeaShipmentSumBillingVolume + "匹 " + bean.noSeaShipmentSumBillingKgMeter + "${bean.unit}"
                "3" ->
                    holder.tvNum!!.text = "无码单：" + bean.noSeaShipmentSumBillingVolume + "匹 " + bean.noSeaShipmentSumBillingKgMeter + "${bean.unit}"
            }
        }

        // "1" and "0" load different drawables into the same view; any other value hides it. Glide
        // gets the application context, so the load follows the application's lifecycle, not the
        // screen's.
        if (bean.whetherAllShipping=="1"){//全部出货
            holder.ivSelectedReady?.visibility= View.VISIBLE
            Glide.with(MyApplication.myApplicationContext)
                .load(R.drawable.img_selected_ready_all)
                .into(holder.ivSelectedReady)
        }else if(bean.whetherAllShipping=="0"){  //部分出货
            holder.ivSelectedReady?.visibility= View.VISIBLE
            Glide.with(MyApplication.myApplicationContext)
                .load(R.drawable.img_selected_ready)
                .into(holder.ivSelectedReady)
        }else{  //未出货，隐藏
            holder.ivSelectedReady?.visibility= View.GONE
        }

        if (mOnItemClickLitener != null) {
            if (holder.clickLayout != null) {
                holder.clickLayout!!.setOnClickListener {
                    // layoutPosition is read at click time, so the index follows the current
                    // layout even if rows moved after this bind.
                    val pos: Int = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                }
            }
        }

        // Tags are added in this order: position, entry source, weave kind, softening, ware date;
        // a field that is empty adds no tag.
        itemList.clear()
        if (bean.position != null && bean.position != "") {
            //仓位
            itemList.add("仓位" + bean.position)
        }
        if (bean.sourceWay != null && bean.sourceWay != "") {
            //入仓方式  1订单入仓   其他直接入仓
            if (bean.sourceWay=="1"){
                itemList.add("订单入仓")
            }else{
                itemList.add("直接入仓")
            }
        }
        if (bean.kind=="1"){//梭织
            itemList.add("梭织")
        }else if (bean.kind=="2"){//针织
            itemList.add("针织")
        }
        if (bean.addSoft != null && bean.addSoft != "") {
            //是否加软   0未加软   其他加软
            if (bean.addSoft=="0"){
                itemList.add("未加软")
            }else{
                itemList.add("加软")
            }
        }
        if (isNotNull(bean.wareDate)) {
            itemList.add(bean.wareDate)
        }
        // A new horizontal layout manager and adapter are made on every bind, so the nested list
        // always shows only this row's tags.
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        holder.rvItem?.layoutManager = linearLayoutManager
        holder.rvItem?.adapter = ShipmentSelectProductItemAdapter(context, ArrayList(itemList))

        //门幅
        var showWidthDes = ""
        // With widthShowType "1" and a width, the cm form is used; otherwise the inch fields.
        // Without widthShowType, inches come first and width is the fallback. Example: min "58"
        // and max "60" give 门幅：58"60". A widthShowType other than "1" with no inch values yields
        // nothing even when width is set.
        if (isNotNull(bean.widthShowType)) {
            if (bean.widthShowType == "1" && isNotNull(bean.width)) {   //如果展示单独的
                // The default requirement is written back into the bean, so it stays set for later
                // binds of this record.
                if (!isNotNull(bean.widthRequirement)) bean.widthRequirement = "包边"
                showWidthDes = "门幅：${bean.width}cm(${bean.widthRequirement}) "
            } else if (isNotNull(bean.minWidthInch) || isNotNull(bean.maxWidthInch)) {
                showWidthDes += "门幅："
                if (isNotNull(bean.minWidthInch)) {
                    showWidthDes += "${bean.minWidthInch}\""
                }
                if (isNotNull(bean.maxWidthInch)) {
                    showWidthDes += "${bean.maxWidthInch}\""
                }
            }
        } else {
            if (isNotNull(bean.minWidthInch) || isNotNull(bean.maxWidthInch)) {
                showWidthDes += "门幅："
                if (isNotNull(bean.minWidthInch)) {
                    showWidthDes += "${bean.minWidthInch}\""
                }
                if (isNotNull(bean.maxWidthInch)) {
                    showWidthDes += "${bean.maxWidthInch}\""
                }
            } else if (isNotNull(bean.width)) {
                if (!isNotNull(bean.widthRequirement)) bean.widthRequirement = "包边"
                showWidthDes = "门幅：${bean.width}cm(${bean.widthRequirement}) "
            }
        }
        if (isNotNull(showWidthDes)) {  //非空的时候给幅度赋值并展示
            holder.tvWidthRange.text = showWidthDes
            holder.tvWidthRange.visibility = View.VISIBLE
        } else {
            holder.tvWidthRange.visibility = View.GONE
        }
        //克重
        var showGramsDes = ""
        // gramsShowType "1" with grams gives the g/m² form, otherwise gram gives g/m; without
        // gramsShowType, grams is tried first, then gram.
        if (isNotNull(bean.gramsShowType)) {
            if (bean.gramsShowType == "1" && isNotNull(bean.grams)) {
                showGramsDes = "克重：${bean.grams}g/m²"
            }
            else if (isNotNull(bean.gram)) {
                showGramsDes = "克重：${bean.gram}g/m"
            }
        } else {
            if (isNotNull(bean.grams)) {
                showGramsDes = "克重：${bean.grams}g/m²"
            }
            else if (isNotNull(bean.gram)) {
                showGramsDes = "克重：${bean.gram}g/m"
            }
        }
        if (isNotNull(showGramsDes)) {
            holder.tvGramsRange.text = showGramsDes
            holder.tvGramsRange.visibility = View.VISIBLE
        } else {
            holder.tvGramsRange.visibility = View.GONE
        }
        //门幅和克重展示
        if (holder.tvWidthRange.visibility == View.GONE) { //如果幅度没显示
            if (holder.tvGramsRange.visibility == View.GONE) {  //如果幅度和克重都没显示
                holder.widthGramsRangeLayout.visibility = View.GONE
            } else {  //幅度没显示，克重显示了
                holder.widthGramsRangeLayout.visibility = View.VISIBLE
            }
        } else { //如果幅度显示
            holder.widthGramsRangeLayout.visibility = View.VISIBLE
        }
        //整染线
        if (bean.whetherArrange == "1") {  //整染线
            holder.tvArranging.visibility = View.VISIBLE
        } else {
            holder.tvArranging.visibility = View.GONE
        }
    }

    /**
     * Five views are looked up in the constructor and the rest in property initializers; those run
     * after the super call, so itemView is already set when they read it.
     */
    class MyViewHolder : RecyclerView.ViewHolder {
        var tvProductNameNo: TextView?= null    //产品编号/产品名称 ；胚布名称/色号
        var tvVatBatch: TextView?= null
        var tvNum: TextView?= null
        var clickLayout: LinearLayout?= null
        var rvItem: RecyclerView?= null
        var iv = itemView.findViewById<ImageView>(R.id.iv)
        var tvWidthRange = itemView.findViewById<TextView>(R.id.tvWidthRange)   //门幅
        var tvGramsRange = itemView.findViewById<TextView>(R.id.tvGramsRange)   //克重
        var widthGramsRangeLayout = itemView.findViewById<LinearLayout>(R.id.widthGramsRangeLayout)
        var ivSelectedReady=itemView.findViewById<ImageView>(R.id.ivSelectedReady)
        var tvCompleteTest = itemView.findViewById<TextView>(R.id.tvCompleteTest) //是否抽检
        var tvArranging = itemView.findViewById<TextView>(R.id.tvArranging) //是否整染线

        var tvContractNo = itemView.findViewById<TextView>(R.id.tvContractNo) //合同编号
        constructor(view: View) : super(view) {
            // The casts throw if the inflated layout lacks these ids or holds another view type
            // there.
            tvVatBatch = view.findViewById(R.id.tv_vat_batch) as TextView
            tvProductNameNo = view.findViewById(R.id.tvProductNameNo) as TextView
            tvNum = view.findViewById(R.id.tv_num) as TextView
            clickLayout = view.findViewById(R.id.item_click_layout)
            rvItem = view.findViewById(R.id.item_rv_select_material) as RecyclerView
        }
    }

}
