/*
 * Fills the rows of a RecyclerView from a list of OrderListBean items, one row per item.
 * onCreateViewHolder inflates the row layout, MyViewHolder looks up its child views once, and
 * onBindViewHolder writes the item at each position into them. Shipping orders (order type "4" or
 * "6") take a separate path: their product line is built from shippingList and they get a progress
 * bar instead of a due-date reminder. The item-click callback is attached only while binding, so
 * it must be set before rows are bound. The customer field depends on the user stored through
 * UserDbService.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.OrderListBean
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.DensityUtils
import com.talvanix.superfollower.utils.ProcessEnum

class WithTheTaskItemRVAdapter(c: Context, list: MutableList<OrderListBean>?) : RecyclerView.Adapter<WithTheTaskItemRVAdapter.MyViewHolder>() {
    /**
     * Optional callback; stays null until setOnItemClickLitener is called, and rows bound while it
     * is null get no click handler.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null
    /**
     * May be null, in which case the adapter reports zero rows and binding does nothing.
     */
    private val mList: MutableList<OrderListBean>? = list
    private val context: Context = c

    /**
     * 点击事件
     */
    // 定义接口
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Affects only rows bound after this call; rows already on screen keep their old state until
     * they are bound again.
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        // Passes the parent with attachToRoot false so the row gets the parent's layout params,
        // while the RecyclerView itself attaches the view.
        return MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_with_the_task, parent, false))
    }

    /**
     * Looks up every child view once per inflated row, so each later bind writes to cached
     * references.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvProductNo: TextView? = view.findViewById(R.id.tv_name)
        var tvOrderType: TextView? = view.findViewById(R.id.tv_order_type)
        var tvProducts: TextView? = view.findViewById(R.id.tvProducts)
        var tvTime: TextView? = view.findViewById(R.id.tv_time)
        var tvStatus: TextView? = view.findViewById(R.id.tv_status)
        var tvProcessCurrent: TextView? = view.findViewById(R.id.tv_contract_no)
        var tvReminding: TextView? = view.findViewById(R.id.tv_reminding)
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout)//条目点击事件
        var processLayout: RelativeLayout? = view.findViewById(R.id.processLayout)//进度条
        var tvPercentProcess: TextView? = view.findViewById(R.id.tvPercentProcess)//进度条百分比
        var tvProcess: TextView? = view.findViewById(R.id.tvProcess)//进度条下占位
        var tvPercent: TextView? = view.findViewById(R.id.tvPercent)//百分比数值
        var tvCustomer: TextView? = view.findViewById(R.id.tv_customer)//客户

    }

    /**
     * Every visibility and text is set on both branches because rows are recycled, so stale values
     * from an earlier item would otherwise remain.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        mList?.let {
            // The bean is read again through mList[position] further down, so both reads must
            // point at the same list entry.
            val orderListBean = it[position]
            orderListBean?.let { bean ->
                val currentFactoryName: String?
                if (bean.currentFactoryName.isNotNull()) {
                    currentFactoryName = bean.currentFactoryName
                } else {
                    currentFactoryName = "无"
                }
                val currentProcess: String?
                if (bean.currentProcess.isNotNull()) {
                    currentProcess = bean.currentProcess
                } else {
                    currentProcess = "无"
                }
                // The placeholder is shown once only when both factory and process are missing; if
                // just one is missing, the line still shows "factory—process" with that one filled
                // by the placeholder.
                val processCurrentStr = if (currentProcess == "无" && currentFactoryName == "无") "当前进度： 无" else "当前进度：$currentFactoryName—$currentProcess"
                holder.tvProcessCurrent!!.text = processCurrentStr
                val statusStr = if (bean.shippingStatus.isNotNull()) {
                    // shippingStatus must be a numeric string, because Integer.parseInt throws
                    // NumberFormatException on anything else.
                    val statusIndex = Integer.parseInt(bean.shippingStatus!!)
                    if (statusIndex == 6) {//状态6显示产品和匹数的增减
                        var productChange = ""
                        if (bean.addProduct == "1" && bean.reduceProduct == "1") {
                            productChange = "增减产品"
                        } else if (bean.addProduct == "1") {
                            productChange = "增加产品"
                        } else if (bean.reduceProduct == "1") {
                            productChange = "减少产品"
                        }
                        var volumeChange = ""
                        if (bean.addSea == "1" && bean.reduceSea == "1") {
                            volumeChange = "增减匹数"
                        } else if (bean.addSea == "1") {
                            volumeChange = "增加匹数"
                        } else if (bean.reduceSea == "1") {
                            volumeChange = "减少匹数"
                        }
                        // With both parts present they are joined on two lines. With one part,
                        // only that part is shown, and with none the status is an empty string.
                        if (productChange != "" && volumeChange != "") productChange + "\n" + volumeChange else productChange + volumeChange
                    } else {
                        // Every status except 6 gets its display name from ProcessEnum.
                        ProcessEnum.index(statusIndex).getName()
                    }
                } else {
                    ""
                }
                holder.tvStatus!!.text = statusStr
                mOnItemClickLitener?.let {
                    holder.clickLayout?.let {
                        // The click reads holder.layoutPosition when the tap happens, not the
                        // bound position, so it reports the row's current place even after items
                        // move.
                        holder.clickLayout?.setOnClickListener { v ->
                            val layoutPosition = holder.layoutPosition
                            mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, layoutPosition)
                        }
                    }
                }
                // Cleared first so that an order type matching none of the cases does not keep the
                // text of a recycled row.
                holder.tvOrderType!!.text = ""
                bean.orderType?.let {
                    when (it) {
                        "1" -> holder.tvOrderType!!.text = "大货生产"
                        "2" -> holder.tvOrderType!!.text = "匹样生产"
                        "3" -> holder.tvOrderType!!.text = "打样生产"
                        "4" -> holder.tvOrderType!!.text = "出货"
                        "6" -> holder.tvOrderType!!.text = "出货"
                        else -> {
                        }
                    }
                }
                var name = "合同号：" + bean.contractNo
                if (bean.isMallOrderFlag) {
                    name += "(小程序订单)"
                }
                holder.tvProductNo!!.text = name
                //订单类型：1--大货 2--匹样 3--打样 4、6--出货
                if (bean.orderType == "4" || bean.orderType == "6") {
                    var productStr = "产品："
                    // Each shipping entry adds its product number followed by the separator "、".
                    // For example, entries A and B give "产品：A、B、", and the trailing separator is
                    // removed on the next line.
                    mList[position].shippingList?.let { list ->
                        for (orderListBean in list) {
                            productStr += orderListBean.productNo + "、"
                        }
                    }
                    if (productStr.endsWith("、")) productStr = productStr.substring(0, productStr.length - 1)
                    holder.tvProducts?.text = productStr
                    holder.tvProducts?.visibility = View.VISIBLE
                } else {
                    // Null productNo or productName end up as the text "null", because string
                    // concatenation is used here.
                    var product = bean.productNo + " " + bean.productName + " "
                    if (bean.sumProductVolumeStr.isNotNull()) {
                        product += bean.sumProductVolumeStr + "匹 "
                    }
                    if (bean.sumProductKgMeterStr.isNotNull()) {
                        product += bean.sumProductKgMeterStr
                        // kind "1" gives the meter unit, and every other value, null included,
                        // gives the kilogram unit.
                        product += if (bean.kind == "1") "米" else "公斤"
                    }
                    holder.tvProducts!!.text = product
                    holder.tvProducts?.let {
                        holder.tvProducts?.visibility = View.VISIBLE
                    }
                }

                if (bean.orderType == "4" || bean.orderType == "6") {
                    holder.processLayout!!.visibility = View.VISIBLE
                    if (!bean.shippingProgressRate.isNotNull() && bean.shippingProgressRate != "0") {
                        holder.tvPercent!!.text = "0%"
                        val layoutParams = holder.tvPercentProcess!!.layoutParams
                        layoutParams.width = 0
                        holder.tvPercentProcess!!.layoutParams = layoutParams
                    } else {
                        // The rate is rounded to a whole percent. The bar width is raised to at
                        // least 18 unless the percent is exactly 0, and capped at 100. For
                        // example, "7.6" rounds to 8, so the bar uses 18, and 120 becomes 100.
                        val percent = Math.round(bean.shippingProgressRate!!.toDouble()).toInt()
                        var barPercent = if (percent < 18) 18 else percent
                        if (percent == 0)
                            barPercent = percent
                        if (barPercent > 100)
                            barPercent = 100
                        val layoutParams = holder.tvPercentProcess!!.layoutParams
                        // The width is scaled against 56dp converted to pixels. For example, at 50
                        // percent the bar is half of that pixel width, while the label still shows
                        // the unclamped percent.
                        layoutParams.width = (barPercent.toDouble() * DensityUtils.dp2px(context, 56F) / 100).toInt()
                        holder.tvPercentProcess!!.layoutParams = layoutParams
                        holder.tvPercent!!.text = "$percent%"
                    }
                } else {
                    holder.processLayout!!.visibility = View.GONE
                }
                bean.currentProcessTime?.let {
                    holder.tvTime!!.visibility = View.VISIBLE
                    // Only the part before the first space is shown, e.g. "2020-01-02 10:00" shows
                    // "2020-01-02".
                    val split = it.split(" ")
                    if (split.isNotEmpty()) {
                        holder.tvTime!!.text = split[0]
                    }
                } ?: run {
                    holder.tvTime!!.visibility = View.GONE
                }

                //交期提醒：0 今日到期，正数为剩余天数，负数为逾期天数
                if (bean.orderType == "4" || bean.orderType == "6") {
                    holder.tvReminding!!.visibility = View.GONE
                } else {
                    if (mList[position].submitDateEarlyWarning .isNotNull()) {
                        holder.tvReminding!!.visibility = View.VISIBLE
                        // The value must be a numeric string: 0 means due today, a positive number
                        // is days remaining, and a negative number is days overdue.
                        val number = Integer.parseInt(mList[position].submitDateEarlyWarning!!)
                        if (number == 0) {
                            holder.tvReminding!!.setTextColor(context.resources.getColor(R.color.F7921B))
                            holder.tvReminding!!.text = "今日到期"
                        } else if (number > 0) {
                            holder.tvReminding!!.setTextColor(context.resources.getColor(R.color.F7921B))
                            holder.tvReminding!!.text = "剩交期" + number + "天" + " "
                        } else {
                            // The sign is flipped so the overdue count is shown as a positive
                            // number, e.g. -3 shows 3 days overdue.
                            var overdueDays = -number
                            holder.tvReminding!!.setTextColor(context.resources.getColor(R.color.ff0000))
                            holder.tvReminding!!.text = "逾期" + overdueDays + "天" + " "
                        }
                    } else {
                        holder.tvReminding!!.visibility = View.GONE
                    }
                }
                //有出货任务权限时显示客户
                val userList = UserDbService.getInstance(context).loadAllUser()
                // The user table is queried on every bind. The customer name appears only when a
                // stored user exists, that user has rightShippingTasks, and the bean has a
                // customerName.
                if (userList.isNotEmpty()) {
                    val user = UserDbService.getInstance(context).user
                    if (user.rightShippingTasks) {
                        if(bean.customerName.isNotNull()){
                            holder.tvCustomer!!.text = bean.customerName
                            holder.tvCustomer!!.visibility = View.VISIBLE
                        }else{
                            holder.tvCustomer!!.visibility = View.GONE
                        }
                    } else {
                        holder.tvCustomer!!.visibility = View.GONE
                    }
                } else {
                    holder.tvCustomer!!.visibility = View.GONE
                }
            }
        }

    }
}
