/*
 * Shows the shipment entries from the seaShipmentList of the first WarehousingInfo in a
 * RecyclerView, with the last entry at the top. Each row shows a volume number, an optional batch
 * number, and amounts plus gift amounts in four units. The host controls how rows look through
 * changeList, setSelectColumn, selectLastBatch and unSelectLastBatch. Each of these stores a flag
 * in the adapter, and all but unSelectLastBatch call notifyDataSetChanged so that onBindViewHolder
 * reads the flags again for every visible row. Click handlers are attached during binding, so
 * listeners should be set before rows are bound.
 */
package com.talvanix.superfollower.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.WarehousingInfo
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.StringUtil

/**
 * Only element 0 of list is ever read, so the list must hold at least one WarehousingInfo before
 * the RecyclerView asks for the item count.
 */
class directWarehousingAdapter(
        c: Context,
        list: List<WarehousingInfo>
) : RecyclerView.Adapter<directWarehousingAdapter.MyViewHolder>() {
    private val context: Context = c //上下文

    private val mList: List<WarehousingInfo> = list //填充数据列表的集合

    /**
     * Stays null until setOnItemClickLitener is called; onBindViewHolder attaches a click handler
     * only while this is non-null.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null

    private var mOnItemLongClickListener: OnItemLongClickListener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    fun setOnLongClickListener(mOnItemLongClickListener: OnItemLongClickListener) {
        this.mOnItemLongClickListener = mOnItemLongClickListener
    }

    //创建ViewHolder，相当于listview中getview中的孩子布局
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        //实例化自己创建的布局
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_direct, parent, false)
        //将布局加入holder中
        return MyViewHolder(view)
    }

    /**
     * Set only by selectLastBatch and unSelectLastBatch. While true, binding paints the top row
     * with divde_line_ededed and every other row with fff. While false, binding leaves row
     * backgrounds untouched.
     */
    private var selectLastBatch: Boolean = false
    /**
     * Holds the clickLayout of the row most recently bound as the top row while selectLastBatch
     * was true, so unSelectLastBatch can repaint it without a rebind.
     */
    private var lastLinearLayout: LinearLayout? = null
    /**
     * The three zero flags change only through changeList. While all three are true a row shows
     * only its equal layout; otherwise it shows the bill and deliver layouts.
     */
    private var zeroBill: Boolean = true
    private var zeroDeliver: Boolean = true
    private var zeroPaperTube: Boolean = true
    private var unitOriginal: String = "kg"
    private var unitBill: String = "kg"
    private var unitDeliver: String = "kg"
    private var unitEqual: String = "kg"
    /**
     * 0 is the starting value and matches no branch of the when in onBindViewHolder, so no text
     * colors are set until setSelectColumn is called.
     */
    private var selectedColumn: Int = 0// 1:点数选择，2:开单选择，3:发货选择，4:填匹选择

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null || mList == null) {
            return
        }
        //填充数据，position是索引
        val items = mList[0]
        // Reverses the order. With 5 shipments, position 0 maps to p = 4 and position 4 maps to p
        // = 0, so the last entry of seaShipmentList is drawn first.
        val p = items.seaShipmentList.size - position - 1 // 让list转向

        val itemData = items.seaShipmentList[p]
        //设置数据
        if (itemData.whetherShipping == "1") { // 是已发
            holder.tvVolume!!.text = "第" + itemData.volumeNo + " 匹(已发)"
        } else {
            holder.tvVolume!!.text = "第" + itemData.volumeNo + " 匹"
        }
        // When there is no batch number the view is set to GONE so it takes no space, and its text
        // is cleared so a recycled holder cannot show the previous row's number.
        if (itemData.seaBatchNo.isNotNull()) {
            holder.tvSeaBatchNo?.text = itemData.seaBatchNo
            holder.tvSeaBatchNo?.visibility = View.VISIBLE
        } else {
            holder.tvSeaBatchNo?.text = ""
            holder.tvSeaBatchNo?.visibility = View.GONE
        }

        if (itemData.kgMeter == "0") {
            holder.tvOriginalNum!!.text = ""
        } else {
            holder.tvOriginalNum!!.text = itemData.kgMeter //发货数量，以原单位为单位
        }
        if (itemData.billingKgMeter == "0") {
            holder.tvBillNum!!.text = ""
        } else {
            holder.tvBillNum!!.text = StringUtil.doubleToString1(itemData.billingKgMeter.toDouble()) //发货数量，以计量单位为单位
        }
        if (itemData.shipmentKgMeter == "0") {
            holder.tvDeliverNum!!.text = ""
        } else {
            holder.tvDeliverNum!!.text = StringUtil.doubleToString1(itemData.shipmentKgMeter.toDouble()) //发货数量，以发货单位为单位
        }
        if (itemData.equalKgMeter == "0") {
            holder.tvEqualNum!!.text = ""
        } else {
            holder.tvEqualNum!!.text = StringUtil.doubleToString1(itemData.equalKgMeter.toDouble()) //发货数量，以标准单位为单位
        }
        // A null unit is shown as empty text.
        holder.tvOriginalUnit!!.text = itemData.unit ?: ""
        holder.tvBillUnit!!.text = itemData.billingUnit ?: ""
        holder.tvDeliverUnit!!.text = itemData.shipmentUnit ?: ""
        holder.tvEqualUnit!!.text = itemData.equalUnit ?: ""

        if (selectLastBatch) { // 点击了最新的发货批号
            // p equals size - 1 only when position is 0, so only the top row is highlighted and
            // remembered.
            if (p == mList[0].seaShipmentList.size - 1) { // 最后一个发货
                lastLinearLayout = holder.clickLayout
                holder.clickLayout!!.setBackgroundColor(context.resources.getColor(R.color.divde_line_ededed))
            } else {
                holder.clickLayout!!.setBackgroundColor(context.resources.getColor(R.color.fff))
            }
        }
        // All three layouts are hidden first and then shown by the flags, so a recycled holder
        // never keeps a layout from its earlier binding.
        holder.billLayout!!.visibility = View.GONE
        holder.deliverLayout!!.visibility = View.GONE
        holder.equalLayout!!.visibility = View.GONE
        if (zeroBill && zeroDeliver && zeroPaperTube) { // 都不显示，仅显示填匹
            holder.equalLayout!!.visibility = View.VISIBLE
        } else {
            holder.billLayout!!.visibility = View.VISIBLE
            holder.deliverLayout!!.visibility = View.VISIBLE
            holder.deliverLayout!!.visibility = View.VISIBLE
            holder.billLayout!!.visibility = View.VISIBLE

        }
        // 根据赠送不同单位的数量，动态设置相应的文字显示
        if (itemData.giftNumber.isNotNull() && itemData.giftNumber.toDouble() != 0.0) {
            holder.tvOriginalGift.visibility = View.VISIBLE
            // Any "+" is removed before parsing and one "+" is put in front, so "+2.5" and "2.5"
            // display the same. The billing, shipping and equal gifts below follow the same
            // pattern.
            holder.tvOriginalGift.text = "+" + StringUtil.doubleToString1(itemData.giftNumber.replace("+", "").toDouble())
        } else {
            // Hidden when giftNumber fails isNotNull or parses to 0.0.
            holder.tvOriginalGift.visibility = View.GONE
        }
        if (itemData.billingGiftNumber.isNotNull() && itemData.billingGiftNumber.toDouble() != 0.0) {
            holder.tvBillGift.visibility = View.VISIBLE
            holder.tvBillGift.text = "+" + StringUtil.doubleToString1(itemData.billingGiftNumber.replace("+", "").toDouble())
        } else {
            holder.tvBillGift.visibility = View.GONE
        }
        if (itemData.shippingGiftNumber.isNotNull() && itemData.shippingGiftNumber.toDouble() != 0.0) {
            holder.tvDeliverGift.visibility = View.VISIBLE
            holder.tvDeliverGift.text = "+" + StringUtil.doubleToString1(itemData.shippingGiftNumber.replace("+", "").toDouble())
        } else {
            holder.tvDeliverGift.visibility = View.GONE
        }
        if (itemData.equalGiftNumber.isNotNull() && itemData.equalGiftNumber.toDouble() != 0.0) {
            holder.tvEqualGift.visibility = View.VISIBLE
            holder.tvEqualGift.text = "+" + StringUtil.doubleToString1(itemData.equalGiftNumber.replace("+", "").toDouble())
        } else {
            holder.tvEqualGift.visibility = View.GONE
        }
        // 根据选择维度，动态改变颜色
        when (selectedColumn) {
            // Each case colors the chosen column's amount and gift with colorPrimary and the other
            // three columns with ff323232. For any other selectedColumn value a holder keeps the
            // colors from its previous binding.
            1 -> { //选择了点数
                holder.tvOriginalNum!!.setTextColor(context.resources.getColor(R.color.colorPrimary))
                holder.tvBillNum!!.setTextColor(context.resources.getColor(R.color.ff323232))
                holder.tvDeliverNum!!.setTextColor(context.resources.getColor(R.color.ff323232))
                holder.tvEqualNum!!.setTextColor(context.resources.getColor(R.color.ff323232))
                holder.tvOriginalGift.setTextColor(context.resources.getColor(R.color.colorPrimary))
                holder.tvBillGift.setTextColor(context.resources.getColor(R.color.ff323232))
                holder.tvDeliverGift.setTextColor(context.resources.getColor(R.color.ff323232))
                holder.tvEqualGift.setTextColor(context.resources.getColor(R.color.ff323232))
            }
            2 -> { //选择了开单
                holder.tvOriginalNum!!.setTextColor(context.resources.getColor(R.color.ff323232))
                holder.tvBillNum!!.setTextColor(context.resources.getColor(R.color.colorPrimary))
                holder.tvDeliverNum!!.setTextColor(context.resources.getColor(R.color.ff323232))
                holder.tvEqualNum!!.setTextColor(context.resources.getColor(R.color.ff323232))
                holder.tvOriginalGift.setTextColor(context.resources.getColor(R.color.ff323232))
                holder.tvBillGift.setTextColor(context.resources.getColor(R.color.colorPrimary))
                holder.tvDeliverGift.setTextColor(context.resources.getColor(R.color.ff323232))
                holder.tvEqualGift.setTextColor(context.resources.getColor(R.color.ff323232))
            }
            3 -> { //选择了发货
                holder.tvOriginalNum!!.setTextColor(context.resources.getColor(R.color.ff323232))
                holder.tvBillNum!!.setTextColor(context.resources.getColor(R.color.ff323232))
                holder.tvDeliverNum!!.setTextColor(context.resources.getColor(R.color.colorPrimary))
                holder.tvEqualNum!!.setTextColor(context.resources.getColor(R.color.ff323232))
                holder.tvOriginalGift.setTextColor(context.resources.getColor(R.color.ff323232))
                holder.tvBillGift.setTextColor(context.resources.getColor(R.color.ff323232))
                holder.tvDeliverGift.setTextColor(context.resources.getColor(R.color.colorPrimary))
                holder.tvEqualGift.setTextColor(context.resources.getColor(R.color.ff323232))
            }
            4 -> { //选择了填匹
                holder.tvOriginalNum!!.setTextColor(context.resources.getColor(R.color.ff323232))
                holder.tvBillNum!!.setTextColor(context.resources.getColor(R.color.ff323232))
                holder.tvDeliverNum!!.setTextColor(context.resources.getColor(R.color.ff323232))
                holder.tvEqualNum!!.setTextColor(context.resources.getColor(R.color.colorPrimary))
                holder.tvOriginalGift.setTextColor(context.resources.getColor(R.color.ff323232))
                holder.tvBillGift.setTextColor(context.resources.getColor(R.color.ff323232))
                holder.tvDeliverGift.setTextColor(context.resources.getColor(R.color.ff323232))
                holder.tvEqualGift.setTextColor(context.resources.getColor(R.color.colorPrimary))
            }
        }

        //设置长按事件
        if (mOnItemLongClickListener != null) {
            // Returning true marks the long press as consumed, so a click handler on the same
            // layout does not also fire for it.
            holder.clickLayout?.setOnLongClickListener {
                // 取点击时的实际位置
                val layoutPosition = holder.layoutPosition
                // layoutPosition is read when the press happens rather than at bind time. It is
                // the displayed position, so the matching shipment index is seaShipmentList.size -
                // position - 1.
                mOnItemLongClickListener!!.onLongClick(holder.clickLayout!!, layoutPosition)
                true
            }
        }

        // 设置点击事件
        if (mOnItemClickLitener != null) {
            // A listener set after a row was bound reaches that row only once it is bound again.
            holder.clickLayout?.setOnClickListener {
                // 取点击时的实际位置
                val layoutPosition = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, layoutPosition)

            }
        }

    }


    override fun getItemCount(): Int { //数据的数量
        // The row count is the shipment count of the first entry; reading mList[0] throws
        // IndexOutOfBoundsException when mList is empty.
        return mList[0].seaShipmentList.size
    }

    /**
     * Replaces all three flags together and rebinds every row; passing true for all three switches
     * every row to the equal-only layout.
     */
    fun changeList(zeroBill: Boolean, zeroDeliver: Boolean, zeroPaperTube: Boolean) {
        this.zeroBill = zeroBill
        this.zeroDeliver = zeroDeliver
        this.zeroPaperTube = zeroPaperTube
        notifyDataSetChanged()
    }

    /**
     * Expects 1 to 4 as listed on the field; the rebind recolors every visible row.
     */
    fun setSelectColumn(selectedColumn: Int) {
        this.selectedColumn = selectedColumn
        notifyDataSetChanged()
    }

    /**
     * The gift TextViews are non-null and assigned in init, while the other views are nullable.
     * The ones dereferenced with !! in onBindViewHolder must exist in item_rv_direct, or binding
     * throws.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvVolume: TextView? = null // 大卷
        var tvSeaBatchNo: TextView? = null // 发货批号
        var tvOriginalNum: TextView? = null //原单位数量
        var tvBillNum: TextView? = null //开单单位数量
        var tvDeliverNum: TextView? = null //发货单位数量
        var tvEqualNum: TextView? = null //标准单位
        var tvOriginalGift: TextView // 原单位赠送数量
        var tvBillGift: TextView // 开单单位数量
        var tvDeliverGift: TextView // 发货单位数量
        var tvEqualGift: TextView // 标准单位
        var tvOriginalUnit: TextView? = null //原单位
        var tvBillUnit: TextView? = null //开单单位
        var tvDeliverUnit: TextView? = null //发货单位
        var tvEqualUnit: TextView? = null //标准单位
        var clickLayout: LinearLayout? = null // 包着所有东西的layout

        var billLayout: LinearLayout? = null
        var deliverLayout: LinearLayout? = null
        var equalLayout: LinearLayout? = null

        init {
            // findViewById infers TextView from the declared type of each gift field.
            tvOriginalGift = view.findViewById(R.id.tvOriginalGift)
            tvBillGift = view.findViewById(R.id.tvBillGift)
            tvDeliverGift = view.findViewById(R.id.tvDeliverGift)
            tvEqualGift = view.findViewById(R.id.tvEqualGift)

            tvVolume = view.findViewById<View>(R.id.tvVolume) as TextView?
            tvSeaBatchNo = view.findViewById<View>(R.id.tvSeaBatchNo) as TextView?

            tvOriginalNum = view.findViewById<View>(R.id.tv_original_num) as TextView?
            tvBillNum = view.findViewById<View>(R.id.tv_bill_num) as TextView?
            tvDeliverNum = view.findViewById<View>(R.id.tv_deliver_num) as TextView?
            tvEqualNum = view.findViewById<View>(R.id.tv_equal_num) as TextView?

            tvOriginalUnit = view.findViewById<View>(R.id.tv_original_unit) as TextView?
            tvBillUnit = view.findViewById<View>(R.id.tv_bill_unit) as TextView?
            tvDeliverUnit = view.findViewById<View>(R.id.tv_deliver_unit) as TextView?
            tvEqualUnit = view.findViewById<View>(R.id.tv_equal_unit) as TextView?
            clickLayout = view.findViewById(R.id.item_click_layout)
            billLayout = view.findViewById(R.id.item_bill_layout)
            deliverLayout = view.findViewById(R.id.item_deliver_layout)
            equalLayout = view.findViewById(R.id.item_equal_layout)


        }
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    interface OnItemLongClickListener {
        fun onLongClick(view: View, position: Int)
    }

    /**
     * Turns on the top-row highlight and rebinds, which also lets the row at position 0 store its
     * layout in lastLinearLayout.
     */
    fun selectLastBatch() {
        selectLastBatch = true
        notifyDataSetChanged()
    }

    /**
     * Does not call notifyDataSetChanged, so only the remembered layout is repainted white.
     * Binding skips background changes while the flag is false, so other rows keep whatever
     * background they already had.
     */
    fun unSelectLastBatch() {
        selectLastBatch = false
        if (lastLinearLayout != null)
            lastLinearLayout!!.setBackgroundColor(context.resources.getColor(R.color.fff))
        // 假如没有lastLinearLayout，则什么也不做
    }

}
