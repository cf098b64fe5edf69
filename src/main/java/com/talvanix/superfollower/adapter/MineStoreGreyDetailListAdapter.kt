/*
 * Fills RecyclerView rows from a list of stock records, building each row's batch or vat label,
 * inspection tag, with-list and without-list quantities, width and grams text, and a row of short
 * tags. onCreateViewHolder inflates the row and MyViewHolder looks up its views once.
 * onBindViewHolder then derives every label from the bean at that position. The tag strings go to
 * a nested horizontal list shown through ShipmentSelectProductItemAdapter. A row button opens
 * DirectWarehousingActivity with the record's myStockMoreId. The row click is wired only if
 * setOnItemClickLitener was called before the row is bound.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.content.Intent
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
import com.talvanix.superfollower.activity.view.home.store.DirectWarehousingActivity
import com.talvanix.superfollower.bean.MineFactoryGreyDetailListBean
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.click

/**
 * The list is kept as given and indexed by position during binding, so its size must stay in step
 * with getItemCount while the adapter is attached.
 */
class MineStoreGreyDetailListAdapter(c: Context, list: List<MineFactoryGreyDetailListBean.ResultBean>) : RecyclerView.Adapter<MineStoreGreyDetailListAdapter.MyViewHolder>() {
    private val context: Context = c
    private val mList: List<MineFactoryGreyDetailListBean.ResultBean> = list
    private var whoType: String = ""
    private var id_2 = ""
    private var type = ""

    /**
     * Runs the primary constructor first and then stores the three extra strings. With the
     * two-argument form they stay as empty strings.
     */
    constructor(c: Context, list: List<MineFactoryGreyDetailListBean.ResultBean>, w: String, t: String, i: String) : this(c, list) {
        this.whoType = w
        this.type = t
        this.id_2 = i
    }

    /**
     * Replaced with a new list on every bind, so each row's nested adapter keeps its own list and
     * a later bind cannot change an earlier row's tags.
     */
    private var itemList: MutableList<String> = ArrayList()

    override fun getItemCount(): Int = mList.size

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder = MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_mine_store_grey_detail_list, parent, false))//用来承载 ItemView 的对象

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {

        if (holder == null) {//防止holder空值报错
            return
        }

        // Views are recycled, so every branch below must set both the text and the visibility it
        // controls, or values from an earlier row would remain.
        val bean = mList[position]

        // Batch number wins over vat number, and the fixed "none" label is the fallback. For
        // example, batchNo "A12" with billingGap "3" gives "批号A12(已加空差3)".
        var vatNo = ""
        if (bean.batchNo.isNotNull()) {//有批号,就是批号
            vatNo = "批号${bean.batchNo}"
        } else if (bean.vatNo.isNotNull()) {//没批号，就是缸号
            vatNo = "缸号${bean.vatNo}"
        } else {//缸号也没有，填上”缸号无“
            vatNo = "缸号无"
        }

        if (bean.billingGap.isNotNull()) {//如果有空差标识
            vatNo += "(已加空差${bean.billingGap})"
        }

        holder.tvVatBatch!!.text = vatNo


        //是否是全检布
        when (bean.whetherQuality) {
            "99" -> {
                // "99" marks full inspection and "1" marks sampling. Any other value, null
                // included, hides the tag.
                holder.tvCompleteTest.text = "全检"
                holder.tvCompleteTest.visibility = View.VISIBLE
            }
            "1" -> {
                holder.tvCompleteTest.text = "抽检"
                holder.tvCompleteTest.visibility = View.VISIBLE
            }
            else -> {
                holder.tvCompleteTest.visibility = View.GONE
            }
        }

        //是否有海运码单
        holder.tvNum!!.text = ""
        // The text is cleared just above, so a null or unmatched flag leaves the field blank. Flag
        // "2" produces two lines: the with-list line uses billingUnit and the without-list line
        // uses unit.
        if(isNotNull(mList[position].whetherHaveSeaShipping)){
            when(mList[position].whetherHaveSeaShipping){
                "1" -> {
                    holder.tvNum!!.text = "有码单：${bean.sumBillingVolume}匹 ${bean.sumBillingKgMeter}${bean.billingUnit}"
                }
                "2" -> {
                    holder.tvNum!!.text = "有码单：${bean.sumBillingVolume}匹 ${bean.sumBillingKgMeter}${bean.billingUnit}\n无码单：${bean.noSeaShipmentSumBillingVolume}匹 ${bean.noSeaShipmentSumBillingKgMeter}${bean.unit}"
                }
                "3" -> {
                    holder.tvNum!!.text = "无码单：${bean.noSeaShipmentSumBillingVolume}匹 ${bean.noSeaShipmentSumBillingKgMeter}${bean.unit}"
                }
            }
        }

        // Tag order is position, intake method, weave kind, list status, then intake date. Each is
        // added only when its source field passes the check.
        itemList = ArrayList()
        if (bean.position.isNotNull()) {//仓位
            itemList.add("仓位：${bean.position}")
        }
        if (bean.sourceWay.isNotNull()) {//入仓方式
            // Any non-empty sourceWay other than "1" is shown as direct intake.
            if (bean.sourceWay == "1") {//订单入仓
                itemList.add("订单入仓")
            } else {
                itemList.add("直接入仓")
            }
        }
        //kind:”1”，是梭织，”2”是针织
        if (bean.kind == "1") {
            itemList.add("梭织")
        } else if (bean.kind == "2") {
            itemList.add("针织")
        }
        if(isNotNull(mList[position].whetherHaveSeaShipping)){
            when(mList[position].whetherHaveSeaShipping){
                "1" -> {
                    itemList.add("有码单")
                }
                "2" -> {
                    itemList.add("码单不全")
                }
                "3" -> {
                    itemList.add("无码单")
                }
            }
        }
        if (bean.wareDate.isNotNull()) {//入仓时间
            itemList.add(bean.wareDate)
        }

        //横向的布局管理器
        val manager = LinearLayoutManager(context)
        // A new layout manager and nested adapter are built on every bind, so a recycled row never
        // shows another record's tags.
        manager.orientation = LinearLayoutManager.HORIZONTAL
        holder.rvItem?.layoutManager = manager
        holder.rvItem?.adapter = ShipmentSelectProductItemAdapter(context, itemList)

        // "1" and "0" show different images loaded through Glide with the application context. Any
        // other value hides the image.
        when (bean.whetherAllShipping) {
            "1" -> {
                holder.ivSelectedReady?.visibility = View.VISIBLE
                Glide.with(MyApplication.myApplicationContext).load(R.drawable.img_selected_ready_all).into(holder.ivSelectedReady)
            }
            "0" -> {
                holder.ivSelectedReady?.visibility = View.VISIBLE
                Glide.with(MyApplication.myApplicationContext).load(R.drawable.img_selected_ready).into(holder.ivSelectedReady)
            }
            else -> {
                holder.ivSelectedReady?.visibility = View.GONE
            }
        }

        //是否有海运码单
        if(mList[position].whetherHaveSeaShipping != "1"){
            holder.tvRepairCodeSheet?.text = "继续入仓/补码单"
        }else {
            holder.tvRepairCodeSheet?.text = "继续入仓"
        }

        // The lambda captures the bound position and reads mList at that index when tapped.
        holder.tvRepairCodeSheet?.click {
            val intent = Intent(context, DirectWarehousingActivity::class.java)
            intent.putExtra("myStockMoreId",mList[position].myStockMoreId)
            context.startActivity(intent)
        }

        //条目Click事件
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                val pos = holder.layoutPosition
                //一个控件的点击事件有两个参数，第一个是控件本身，第二个是控件的点击位置，也就是当前item的位置
                //匿名函数调用也是按下标传的
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
            }
        }

        // Only "1" swaps the intake button for the pending label. Every other value shows the
        // button.
        if (bean.whetherArrange == "1") {//待安排
            holder.tvArranging.visibility = View.VISIBLE
            holder.tvRepairCodeSheet.visibility = View.GONE
        } else {//非待安排
            holder.tvArranging.visibility = View.GONE
            holder.tvRepairCodeSheet.visibility = View.VISIBLE
        }


        if (bean.orderId.isNotNull()) {
            holder.tvContractNo.text = "合同号：${bean.orderId}"
            holder.tvContractNo.visibility = View.VISIBLE
        } else {
            holder.tvContractNo.visibility = View.GONE
        }

        //门幅
        var tvWidthRangeText = ""
        // When widthShowType is "1" and width exists, the cm form is used. A missing
        // widthRequirement is written back into the bean, so later binds of the same record see
        // that default. For example, width "150" gives "门幅：150cm(包边) ". Otherwise the inch bounds
        // are appended one after the other, so min 58 and max 60 give 门幅：58"60".
        if (bean.widthShowType.isNotNull()) {
            if (bean.widthShowType == "1" && bean.width.isNotNull()) {//门幅显示模式为1时显示门幅
                if (!bean.widthRequirement.isNotNull()) {//如果门幅要求没数据，就给他赋个值
                    bean.widthRequirement = "包边"
                }
                tvWidthRangeText = "门幅：${bean.width}cm(${bean.widthRequirement}) "
            } else if (bean.minWidthInch.isNotNull() || bean.maxWidthInch.isNotNull()) {
                tvWidthRangeText = "门幅："
                if (bean.minWidthInch.isNotNull()) {
                    tvWidthRangeText += "${bean.minWidthInch}\""
                }
                if (bean.maxWidthInch.isNotNull()) {
                    tvWidthRangeText += "${bean.maxWidthInch}\""
                }
            }
        } else {//没有门幅显示类型的数据，直接按照有门幅的判断吧
            // With no show type, the inch bounds take precedence and the cm width is used only
            // when both bounds are absent. This is the reverse of the branch above.
            if (bean.minWidthInch.isNotNull() || bean.maxWidthInch.isNotNull()) {
                tvWidthRangeText = "门幅："
                if (bean.minWidthInch.isNotNull()) {
                    tvWidthRangeText += "${bean.minWidthInch}\""
                }
                if (bean.maxWidthInch.isNotNull()) {
                    tvWidthRangeText += "${bean.maxWidthInch}\""
                }
            } else if (bean.width.isNotNull()) {
                if (!bean.widthRequirement.isNotNull()) {//如果门幅要求没数据，就给他赋个值
                    bean.widthRequirement = "包边"
                }
                tvWidthRangeText = "门幅：${bean.width}cm(${bean.widthRequirement}) "
            }
        }

        // The width line is shown only if one of the branches above built any text.
        if (tvWidthRangeText.isNotNull()) {
            holder.tvWidthRange.text = tvWidthRangeText
            holder.tvWidthRange.visibility = View.VISIBLE
        } else {
            holder.tvWidthRange.visibility = View.GONE
        }


        //克重
        var tvGramsText = ""
        // With gramsShowType "1" and grams present, the per-square-metre value is used. Any other
        // type falls back to the per-metre gram. With no type, grams is tried first, then gram.
        if (bean.gramsShowType.isNotNull()) {
            if (bean.gramsShowType == "1" && bean.grams.isNotNull()) {//写的是平米克重
                tvGramsText = "克重：${bean.grams}g/m²"
            } else if (bean.gram.isNotNull()) {//写的是米克重
                tvGramsText = "克重：${bean.gram}g/m"
            }
        } else {//没有定义模式，先看平米克重
            if (bean.grams.isNotNull()) {
                tvGramsText = "克重：${bean.grams}g/m²"
            } else if (bean.gram.isNotNull()) {
                tvGramsText = "克重：${bean.gram}g/m"
            }
        }

        if (tvGramsText.isNotNull()) {
            holder.tvGramsRange.text = tvGramsText
            holder.tvGramsRange.visibility = View.VISIBLE
        } else {
            holder.tvGramsRange.visibility = View.GONE
        }

        // This depends on both visibilities being set just above. The surrounding layout is hidden
        // only when width and grams are both hidden.
        if (holder.tvWidthRange.visibility == View.GONE &&
                holder.tvGramsRange.visibility == View.GONE) {//门幅和克重都没有值，小layout全局隐藏
            holder.widthGramsRangeLayout.visibility = View.GONE
        } else {
            holder.widthGramsRangeLayout.visibility = View.VISIBLE
        }

    }

    //需要一个点击事件的接口实现类
    interface OnItemClickLitener {
        /**
         * Receives the clicked layout and its layout position.
         */
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Stays null until the setter is called. Rows bound while it is null get no click listener.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    /**
     * Each view is looked up once per inflated row and reused across binds. findViewById returns
     * null if an id is absent from the layout.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvVatBatch = view.findViewById<TextView>(R.id.tv_vat_batch)
        var tvRepairCodeSheet = view.findViewById<TextView>(R.id.tvRepairCodeSheet)
        var tvNum = view.findViewById<TextView>(R.id.tv_num)
        var rvItem = view.findViewById<RecyclerView>(R.id.item_rv_select_material)
        var iv = view.findViewById<ImageView>(R.id.iv)
        var ivSelectedReady = view.findViewById<ImageView>(R.id.ivSelectedReady)
        var tvWidthRange = view.findViewById<TextView>(R.id.tvWidthRange)
        var tvGramsRange = view.findViewById<TextView>(R.id.tvGramsRange)
        var widthGramsRangeLayout = view.findViewById<LinearLayout>(R.id.widthGramsRangeLayout)
        var tvCompleteTest = view.findViewById<TextView>(R.id.tvCompleteTest)
        var tvArranging = view.findViewById<TextView>(R.id.tvArranging)
        var tvContractNo = view.findViewById<TextView>(R.id.tvContractNo)
        var clickLayout = view.findViewById<LinearLayout>(R.id.item_click_layout)
    }

}
