/*
 * Shows one row per vat from a list shared with StoreProductDeliverActivity, each with a nested
 * two-column grid of that vat's shipment items drawn by DeliverReduceNumberItemAdapter. Tapping an
 * item flips its whetherSelect flag on the shared bean in place; an item held by another order
 * (whetherBelongThisOrder "0") opens a details dialog instead and cannot be selected. After every
 * toggle or select-all, countNumber recomputes the row totals and the screen-top per-unit totals
 * across all vats. The activity's showTopContent, countTotalNumber and updateSelectAllStatus then
 * run in that order. The type field picks billing or shipment quantities for row totals, and
 * setType rebinds every row.
 */
package com.talvanix.superfollower.adapter

import android.annotation.SuppressLint
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.minetask.StoreProductDeliverActivity
import com.talvanix.superfollower.bean.StockVatListBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.DateUtil
import com.talvanix.superfollower.utils.DensityUtils
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StringUtil
import com.talvanix.superfollower.viewcustom.ActionConfirmOccupyDialog
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollGridLayoutManager
import com.talvanix.superfollower.viewcustom.recycleview.RecycleViewDivider

import java.text.DecimalFormat

import org.json.JSONObject

/**
 * The primary constructor only stores the activity and list; the secondary constructors run it
 * first and then fill billUnit and the optional header views.
 */
class DeliverReduceNumberAdapter(c: StoreProductDeliverActivity, list: List<StockVatListBean>) : RecyclerView.Adapter<DeliverReduceNumberAdapter.MyViewHolder>() {
    private val context: StoreProductDeliverActivity = c
    /**
     * The list is the activity's own list, so flags changed here are what the activity reads when
     * it recounts.
     */
    private val mList: List<StockVatListBean>? = list
    internal var mOnItemClickLitener: OnItemClickLitener? = null
    /**
     * "bill" sums the billing fields; any other value sums the shipment fields.
     */
    private var type = "bill"
    /**
     * One decoration instance is shared by every row's inner grid: a 1dp divider in colour eaeaea.
     */
    private var decoration = RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, DensityUtils.dp2px(context!!, 1F), context!!.resources.getColor(R.color.eaeaea))
    /**
     * Overwritten with each item's billingUnit while counting, so after a loop it holds the last
     * item's unit; a vat with no items leaves the previous value in place.
     */
    private var billUnit = ""
    /**
     * Header views exist only when the long constructor is used; without them every header update
     * below is skipped by the safe calls.
     */
    private var tvSelectedVolumeTop: TextView? = null
    private var tvKgTop: TextView? = null
    private var tvKgMeterGiftTop:TextView? = null
    private var tvKgUnit: TextView? = null
    private var tvMeterTop: TextView?= null
    private var tvMeterGiftTop:TextView?= null
    private var tvMeterUnit: TextView? = null
    private var tvYTop: TextView? = null
    private var tvYGiftTop:TextView? = null
    private var tvYUnit: TextView? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Only sets an initial unit; the header views stay null, so countNumber updates just the row.
     */
    constructor(c: StoreProductDeliverActivity, list: List<StockVatListBean>, billUnit: String) : this(c, list) {
        this.billUnit = billUnit
    }

    /**
     * Supplies the screen-top views that countNumber fills with kg, meter and other-unit totals
     * and their gift amounts.
     */
    constructor(c: StoreProductDeliverActivity, list: List<StockVatListBean>, tvSelectedVolumeTop: TextView,
                billUnit: String?, tvKgTop: TextView, tvKgMeterGiftTop:TextView, tvKgUnit: TextView,
                tvMeterTop: TextView,tvMeterGiftTop:TextView, tvMeterUnitTop: TextView,
                tvYTop: TextView, tvYGiftTop:TextView, tvYUnit: TextView) : this(c, list) {
        // A null unit becomes an empty string.
        this.billUnit = billUnit ?: ""
        this.tvSelectedVolumeTop = tvSelectedVolumeTop
        this.tvKgTop = tvKgTop
        this.tvKgMeterGiftTop = tvKgMeterGiftTop
        this.tvKgUnit = tvKgUnit
        this.tvMeterTop = tvMeterTop
        this.tvMeterGiftTop = tvMeterGiftTop
        this.tvMeterUnit = tvMeterUnitTop
        this.tvYTop = tvYTop
        this.tvYGiftTop = tvYGiftTop
        this.tvYUnit = tvYUnit
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null || mList == null)
            return
        // Keeps this holder out of the recycle pool, so listeners bound below stay tied to this
        // row's data.
        holder.setIsRecyclable(false)
        val bean: StockVatListBean = mList!![position]
        holder.tvTitle!!.text = "缸号：${bean.vatNo}"
        var posName = ""
        if (bean.warehouseName.isNotNull())
            posName = bean.warehouseName + " "
        if (bean.areaName.isNotNull())
            posName += bean.areaName + " "
        if (bean.position.isNotNull())
            posName += bean.position + " "
        holder.tvStorePosition!!.text = "仓位：$posName"
        var designNumber = ""
        if (bean.designVolume.isNotNull())
            designNumber = bean.designVolume + "匹"
        // Builds text such as "3匹" followed by kg/meter and unit, for example "3匹" + "120.5" +
        // "kg"; with neither field present the line is hidden.
        if (bean.designKgMeter.isNotNull()) {
            designNumber += bean.designKgMeter
            if (bean.unit.isNotNull())
                designNumber += bean.unit
        }
        if (designNumber != "") {
            holder.tvDesignNumber!!.text = "指定数量：$designNumber"
            holder.tvDesignNumber!!.visibility = View.VISIBLE
        } else {
            holder.tvDesignNumber!!.visibility = View.GONE
        }

        //计算缸总数量

        var allNumber = 0.0
        var giftNumber = 0.0
        var volumeNum = 0 //已选匹数
        // Counts only items that are selected and not owned by another order. For example, with
        // flags ("1", own), ("1", other order) and ("0", own), volumeNum is 1 and only the first
        // item's quantity is added.
        for (item in mList!![position].seaShipmentList) {
            billUnit = item.billingUnit
            if (item.whetherSelect == "1" && item.whetherBelongThisOrder != "0") { //单选
                volumeNum++
                if (type == "bill") {
                    allNumber += item.billingKgMeter?.toDouble() ?: 0.0
                    giftNumber += item.billingGiftNumber?.toDouble() ?: 0.0
                } else {
                    allNumber += item.shipmentKgMeter?.toDouble() ?: 0.0
                    giftNumber += item.shippingGiftNumber?.toDouble() ?: 0.0
                }
            }
        }
        // The first bind formats through StringUtil.doubleToString2, while countNumber later uses
        // a DecimalFormat pattern from resources.
        val showNumber = StringUtil.doubleToString2(allNumber)
        holder.tvAllNumber!!.text = "总匹数：$volumeNum 匹     总数量：$showNumber "
        if (giftNumber == 0.0) {
            holder.tvGift.visibility = View.GONE
        } else {
            // The rounded gift string is parsed back to a Double, so the label shows Double's own
            // text form, for example "+2.0".
            val giftStr = StringUtil.doubleToString1(giftNumber).toDouble()
            holder.tvGift.text = "+$giftStr"
            holder.tvGift.visibility = View.VISIBLE
        }
        holder.tvUnit!!.text = billUnit


        // The select-all label depends only on this vat's own items: any unselected item of this
        // order shows the select-all text.
        var hasUnselected = false
        for (j in 0 until mList!![position].seaShipmentList.size) {
            if (mList!![position].seaShipmentList[j].whetherSelect == "0" &&
                    bean.seaShipmentList[j].whetherBelongThisOrder != "0") {
                hasUnselected = true
                break
            }
        }
        if (hasUnselected)
            holder.tvSelectAll?.text = "全选本缸"
        else
            holder.tvSelectAll?.text = "取消全选本缸"
        //设置分割线
        holder.itemRecyclerView!!.removeItemDecoration(decoration)
        // Removing before adding keeps the shared decoration from being added twice when this
        // RecyclerView is bound again.
        holder.itemRecyclerView!!.addItemDecoration(decoration)
        val gridLayoutManager = NoScrollGridLayoutManager(context, 2)
        holder.itemRecyclerView!!.layoutManager = gridLayoutManager
        // The inner adapter gets the bean's own list, so its selected icons and the flags edited
        // here are the same data.
        val itemAdapter = DeliverReduceNumberItemAdapter(context!!, bean.seaShipmentList, true, type)
        holder.itemRecyclerView!!.adapter = itemAdapter
        itemAdapter.setOnItemClickLitener(object : DeliverReduceNumberItemAdapter.OnItemClickLitener {
            override fun onItemClick(iv: ImageView, p: Int) {
                // position is the one captured at bind time and p comes from the inner adapter;
                // both are bounds-checked before the list is indexed.
                if (position >= mList!!.size || p >= mList!![position].seaShipmentList.size)
                    return
                // The dialog lists occupying piece number, salesperson, customer and date, each
                // included only when present; the flag is not changed.
                if (mList!![position].seaShipmentList[p].whetherBelongThisOrder == "0") {   //是其他订单的匹，显示占用信息
                    var content = ""
                    if (bean.seaShipmentList[p].volumeNo.isNotNull())
                        content = "占用匹号：${bean.seaShipmentList[p].volumeNo}#\n"
                    if (bean.seaShipmentList[p].occupy.salesmanNames.isNotNull())
                        content += "占用业务员：${bean.seaShipmentList[p].occupy.salesmanNames}\n"
                    if (bean.seaShipmentList[p].occupy.customerName.isNotNull())
                        content += "占用客户：${bean.seaShipmentList[p].occupy.customerName}\n"
                    if (bean.seaShipmentList[p].occupy.time != null)
                        content += "占用日期：${DateUtil.TimeYMD(bean.seaShipmentList[p].occupy.time.toString())}"
                    ActionConfirmOccupyDialog()
                            .build(context!!, "占用详情", content, "确认")
                            .show()
                    return
                }

                // Deselecting always makes select-all possible again, so the label is set
                // directly; selecting needs a rescan to see whether every own item is now
                // selected.
                if (mList!![position].seaShipmentList[p].whetherSelect == "1") {
                    mList!![position].seaShipmentList[p].whetherSelect = "0"
                    iv.isSelected = false
                    holder.tvSelectAll?.text = "全选本缸"
                } else {
                    mList!![position].seaShipmentList[p].whetherSelect = "1"
                    iv.isSelected = true
                    var hasUnselected = false
                    for (j in 0 until mList!![position].seaShipmentList.size) {
                        if (mList!![position].seaShipmentList[j].whetherSelect == "0" &&
                                bean.seaShipmentList[j].whetherBelongThisOrder != "0") {
                            hasUnselected = true
                            break
                        }
                    }
                    if (hasUnselected)
                        holder.tvSelectAll?.text = "全选本缸"
                    else
                        holder.tvSelectAll?.text = "取消全选本缸"
                }

                // Runs before the activity callbacks, so the row and header totals are current
                // when the activity recounts its own totals.
                countNumber(holder, position)

                context!!.showTopContent()   //更新顶部数据
                context!!.countTotalNumber()  //重新赋值总单选匹数、总数量、总数量单位
                context!!.updateSelectAllStatus() //更新全选状态

            }

        })
        //是否展开
        if (bean.whetherShowSeaShipment == "1") {
            // Only "1" expands the item grid; any other value, including null, collapses it.
            holder.itemRecyclerView?.visibility = View.VISIBLE
        } else {
            holder.itemRecyclerView?.visibility = View.GONE
        }
        holder.vatLayout.click(DeliverReduceSeaShipmentToggleClick(holder, bean))

        //全选
        holder.tvSelectAll?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                //检查是否全选
                var hasUnselected = false
                // Scans first to decide direction: any unselected own item means select all,
                // otherwise clear all.
                for (index in 0 until bean.seaShipmentList.size) {
                    if (bean.seaShipmentList[index].whetherSelect == "0" &&
                            bean.seaShipmentList[index].whetherBelongThisOrder != "0") {
                        hasUnselected = true
                        break
                    }
                }
                // Selecting skips items of other orders, but clearing sets every item, including
                // other orders' items, to "0".
                for (j in 0 until bean.seaShipmentList.size) {
                    if (hasUnselected) {
                        if (bean.seaShipmentList[j].whetherBelongThisOrder != "0")
                            bean.seaShipmentList[j].whetherSelect = "1"
                        holder.tvSelectAll?.text = "取消全选本缸"
                    } else {
                        bean.seaShipmentList[j].whetherSelect = "0"
                        holder.tvSelectAll?.text = "全选本缸"
                    }
                }
                // The flags were changed on the beans directly, so the inner grid must be told to
                // redraw its icons.
                holder.itemRecyclerView!!.adapter!!.notifyDataSetChanged()

                countNumber(holder, position)

                context!!.showTopContent()   //显示顶部数据
                context!!.countTotalNumber()  //重新赋值总单选匹数、总数量、总数量单位
                context!!.updateSelectAllStatus() //更新全选状态


            }
        })

        //整个条目点击事件
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    // Reads the holder's position at click time rather than the position captured
                    // at bind.
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                }
            })
        }
    }

    //获取海运信息
    private fun requestData(orderShippingId: String) {
        // Sends the stored user's baseToken and the shipping id as a JSON body to
        // ApiConfig.requestShipping; the response goes to
        // DeliverReduceNumberAdapterRequestDataClosure.
        val paramObject = JSONObject()
        paramObject.put("baseToken", UserDbService.getInstance(context!!).user.baseToken)
        paramObject.put("orderShippingId", orderShippingId)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestShipping, paramObject.toString(), DeliverReduceNumberAdapterRequestDataClosure())
    }

    /**
     * 方法描述：计算当前缸数据
     */
    private fun countNumber(holder:MyViewHolder, position: Int) {
        //选匹后显示当前总单位
        var allNumber = 0.0
        var giftNumber = 0.0
        var volumeNum = 0 //已选匹数
        for (item in mList!![position].seaShipmentList) {
            billUnit = item.billingUnit
            if (item.whetherSelect == "1" && item.whetherBelongThisOrder != "0") { //单选
                volumeNum++
                if (type == "bill") {
                    allNumber += item.billingKgMeter?.toDouble() ?: 0.0
                    giftNumber += item.billingGiftNumber?.toDouble() ?: 0.0
                } else {
                    allNumber += item.shipmentKgMeter?.toDouble() ?: 0.0
                    giftNumber += item.shippingGiftNumber?.toDouble() ?: 0.0
                }
            }
        }
        // Repeats the per-row count from onBindViewHolder with the same selection rule and type
        // choice, then writes the result into this holder.
        val df1 = DecimalFormat(context!!.resources.getString(R.string.twoDecimal))
        val showNumber = df1.format(allNumber)
        holder.tvAllNumber!!.text = "总匹数：$volumeNum 匹     总数量：$showNumber "
        if (giftNumber == 0.0) {
            holder.tvGift.visibility = View.GONE
        } else {
            val giftStr = StringUtil.doubleToString1(giftNumber).toDouble()
            holder.tvGift.text = "+$giftStr"
            holder.tvGift.visibility = View.VISIBLE
        }
        // This unit is the last item's billingUnit from the loop above.
        holder?.tvUnit?.text = billUnit

        //统计所有缸中已选匹数，按计价单位分别累计数量和赠送数量
        var selectedVolume = 0
        var kgNumber = 0.0
        var meterNumber = 0.0
        var yNumber = 0.0
        var kgGiftNumber = 0.0
        var meterGiftNumber = 0.0
        var yGiftNumber = 0.0
        // The header totals walk every vat, not just this row, and always use the billing fields
        // whatever type is set.
        for (vat in mList!!) {
            for (j in vat.seaShipmentList) {
                if (j.whetherSelect == "1" && j.whetherBelongThisOrder != "0") {
                    // Units are matched by exact string. "kg" or "公斤" goes to the kg bucket and
                    // "m" or "米" to the meter bucket; any other unit, including null, lands in the
                    // third bucket.
                    selectedVolume++
                    if (j.billingUnit == "kg" || j.billingUnit == "公斤") {
                        kgNumber += j.billingKgMeter?.toDouble() ?: 0.0
                        kgGiftNumber += j.billingGiftNumber?.toDouble() ?: 0.0
                    } else if (j.billingUnit == "m" || j.billingUnit == "米") {
                        meterNumber += j.billingKgMeter?.toDouble() ?: 0.0
                        meterGiftNumber += j.billingGiftNumber?.toDouble() ?: 0.0
                    } else {
                        yNumber += j.billingKgMeter?.toDouble() ?: 0.0
                        yGiftNumber += j.billingGiftNumber?.toDouble() ?: 0.0
                    }
                }
            }
        }
        // Each bucket is formatted with the same resource pattern that the visibility checks below
        // compare against.
        val kgStr = DecimalFormat(context.resources.getString(R.string.twoDecimal)).format(kgNumber)
        val meterStr = DecimalFormat(context.resources.getString(R.string.twoDecimal)).format(meterNumber)
        val yStr = DecimalFormat(context.resources.getString(R.string.twoDecimal)).format(yNumber)
        // Counts selected pieces of this order across all vats.
        tvSelectedVolumeTop?.text = "当前已选   $selectedVolume 匹 "

        tvKgTop?.text = kgStr
        // Gift totals are printed unformatted, so 1.5 shows as "+1.5" and zero as "+0.0".
        tvKgMeterGiftTop?.text = "+$kgGiftNumber"
        // A group is hidden when its formatted total reads "0.00", even if its gift sum is
        // non-zero; its gift and unit views are hidden with it.
        if (kgStr == "0.00") {
            tvKgTop?.visibility = View.GONE
            tvKgMeterGiftTop?.visibility = View.GONE
            tvKgUnit?.visibility = View.GONE
        } else {
            tvKgTop?.visibility = View.VISIBLE
            tvKgMeterGiftTop?.visibility = View.VISIBLE
            tvKgUnit?.visibility = View.VISIBLE
        }

        tvMeterTop?.text = meterStr
        tvMeterGiftTop?.text = "+$meterGiftNumber"
        if (meterStr == "0.00") {
            tvMeterTop?.visibility = View.GONE
            tvMeterGiftTop?.visibility = View.GONE
            tvMeterUnit?.visibility = View.GONE
        } else {
            tvMeterTop?.visibility = View.VISIBLE
            tvMeterGiftTop?.visibility = View.VISIBLE
            tvMeterUnit?.visibility = View.VISIBLE
        }

        tvYTop?.text = yStr
        tvYGiftTop?.text = "+$yGiftNumber"
        if (yStr == "0.00") {
            tvYTop?.visibility = View.GONE
            tvYGiftTop?.visibility = View.GONE
            tvYUnit?.visibility = View.GONE
        } else {
            tvYTop?.visibility = View.VISIBLE
            tvYGiftTop?.visibility = View.VISIBLE
            tvYUnit?.visibility = View.VISIBLE
        }
    }


    /**
     * A null list yields no rows.
     */
    override fun getItemCount(): Int {
        return if (mList != null) mList!!.size else 0
    }

    /**
     * Inflates against the parent without attaching, leaving attachment to the RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.item_rv_deliver_reduce_number1, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Looks up every child view once per holder. The first five fields use the types findViewById
     * returns, and the rest are declared nullable.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvGift = view.findViewById<TextView>(R.id.tvGift)
        var tvUnit = view.findViewById<TextView>(R.id.tvUnit)
        var tvStorePosition = view.findViewById<TextView>(R.id.tvStorePosition)
        var vatLayout = view.findViewById<RelativeLayout>(R.id.vatLayout)
        var tvDesignNumber = view.findViewById<TextView>(R.id.tvDesignNumber)
        var tvTitle: TextView? = view.findViewById(R.id.tvTitle)
        var tvSelectAll: TextView? = view.findViewById(R.id.tvSelectAll)
        var tvAllNumber: TextView? = view.findViewById(R.id.tvAllNumber)
        var itemRecyclerView: RecyclerView? = view.findViewById(R.id.itemRecyclerView)
        var clickLayout: LinearLayout? = view.findViewById(R.id.clickLayout)
    }

    /**
     * Rebinding all rows is what makes the new quantity source take effect in row totals and the
     * inner adapters.
     */
    fun setType(type: String) {
        this.type = type
        notifyDataSetChanged()
    }

}
