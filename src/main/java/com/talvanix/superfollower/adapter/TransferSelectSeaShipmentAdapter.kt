/*
 * Shows one row per vat (缸) for picking what to transfer, each with totals, a nested two-column
 * grid of shipment pieces and two inputs for pieces and weight that have no shipment.
 * onBindViewHolder fills the texts and sets which sections are visible from
 * whetherHaveSeaShipping, then calls countVatSelectedStatus, which reads that visibility to sum
 * the selected pieces, weight and gift and to label the select-all button. Tapping a piece flips
 * its isSelected in the bean inside mList, recounts the row and passes the vat and piece positions
 * to OnItemClickLitsener. The select-all tap goes to OnItemSelectedAllListener. Watcher closure
 * classes built from the row's bean, holder and totals handle typing in the two inputs.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.ProductItemVatBean
import com.talvanix.superfollower.minterface.mTextWatcher
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.isNotNullAndZero
import com.talvanix.superfollower.utils.StringUtil

/**
 * 调拨运输单 -- 选择码单
 */
class TransferSelectSeaShipmentAdapter(private val context: Context,
                                       internal val mList: MutableList<ProductItemVatBean>?) : RecyclerView.Adapter<TransferSelectSeaShipmentAdapter.MyViewHolder>() {

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // With no list there is nothing to bind; getItemCount also reports 0 in this case, so this
        // line is normally not reached.
        if (mList == null) return
        // Marks the holder as not recyclable, so RecyclerView does not hand this row's views, with
        // their nested adapter and watchers, to another position.
        holder.setIsRecyclable(false)
        val bean = mList[position]
        holder.tvVatNo.text = "缸号：${bean.vatNo}"
        val haveSeaSize = bean.seaShipmentList?.size ?: 0
        val vatKgMeter = bean.sumKgMeter ?: "0.0"
        val unit = bean.unit
        // The gift total gets a leading "+" only when it does not already hold a "-". For example
        // "2" becomes "+" plus the formatted 2, while "-1" keeps its own sign. A null or zero
        // value shows nothing.
        var vatGift = if (isNotNullAndZero(bean.sumGiftNumber)) {
            if (bean.sumGiftNumber!!.contains("-")) {//木有 +
                StringUtil.doubleToString1(bean.sumGiftNumber!!.toDouble())
            } else {
                "+" + StringUtil.doubleToString1(bean.sumGiftNumber!!.toDouble())
            }
        } else {
            ""
        }
        holder.tvMaxNumber.text = "已有码单：${haveSeaSize}匹 $vatKgMeter"
        holder.tvMaxNumberGift.text = vatGift//可能没有礼卷
        holder.tvMaxNumberUnit.text = unit


        //有码单时绑定码单列表
        if (bean.whetherHaveSeaShipping == "1" || bean.whetherHaveSeaShipping == "2") {
            // 码单Item
            val adapter = TransferSelectSeaShipmentItemAdapter(context, bean.seaShipmentList, true)
            // A new two-column grid and item adapter are built on every bind, over the same
            // seaShipmentList object, so selection flags set in the inner adapter live on in the
            // bean.
            holder.itemRvSeaShipment.layoutManager = GridLayoutManager(context, 2)
            holder.itemRvSeaShipment.adapter = adapter
            adapter.setOnItemClickLitener(object : TransferSelectSeaShipmentItemAdapter.OnItemClickLitener {
                // position is the outer row captured at bind time, and position1 is the piece
                // inside it. The toggle writes to mList, so the bean reached through the list and
                // the captured bean are the same object when the list is unchanged.
                override fun onItemClick(view: ImageView, position1: Int) {
                    //选中
                    mList!![position].seaShipmentList!![position1].isSelected = !mList[position].seaShipmentList!![position1].isSelected
                    holder.itemRvSeaShipment.adapter!!.notifyDataSetChanged()
                    // The recount comes after the toggle so the row's selected totals include the
                    // piece just tapped.
                    this@TransferSelectSeaShipmentAdapter.countVatSelectedStatus(bean, holder)
                    if (mOnItemClickLitsener != null) {
                        // The listener gets holder.layoutPosition, the row's current position,
                        // rather than the captured position, plus the index of the piece that was
                        // tapped.
                        mOnItemClickLitsener!!.onItemClick(view, holder.layoutPosition, position1)
                    }
                }
            })
        }

        // The click handler is attached only if a select-all listener is already set at bind time.
        // Setting it later has no effect on rows already bound.
        if (mOnItemSelectedAllListener != null && holder.tvSelectAll != null) {//本缸取消全选
            holder.tvSelectAll.setOnClickListener {
                if (mOnItemSelectedAllListener != null)
                    mOnItemSelectedAllListener!!.onItemClick(holder.tvSelectAll!!, holder.layoutPosition)
            }
        }

        // Codes: "1" means only pieces with a shipment list, "2" means both sections, "3" means
        // only the section without one. Any other value leaves visibility as the layout or an
        // earlier bind left it.
        if(isNotNull(bean.whetherHaveSeaShipping)){
            when(bean.whetherHaveSeaShipping){
                "1" -> {//有码单
                    holder.haveSeaShipmentLayout.visibility = View.VISIBLE
                    holder.noSeaShipmentLayout.visibility = View.GONE
                    holder.haveSeaSelectedLayout.visibility = View.GONE
                }
                "2" -> {//有码单 有无码单
                    holder.haveSeaShipmentLayout.visibility = View.VISIBLE
                    holder.noSeaShipmentLayout.visibility = View.VISIBLE
                    holder.haveSeaSelectedLayout.visibility = View.VISIBLE
                }
                "3" ->{//仅无码单
                    holder.haveSeaShipmentLayout.visibility = View.GONE
                    holder.noSeaShipmentLayout.visibility = View.VISIBLE
                    holder.haveSeaSelectedLayout.visibility = View.VISIBLE
                }
            }
        }

        // Has to run after the visibility switch above, because countVatSelectedStatus decides
        // which sections to count from the current visibility.
        this@TransferSelectSeaShipmentAdapter.countVatSelectedStatus(bean, holder)

        //无码单
        val volumeNum = if (isNotNullAndZero(bean.noSeaShipmentSumVolume)) bean.noSeaShipmentSumVolume else "0"
        // Null or zero sums fall back to "0" pieces and "0.0" weight. These values are shown and
        // also handed to the watchers below as the row's limits.
        val volumeWeight = if (isNotNullAndZero(bean.noSeaShipmentSumKgMeter)) bean.noSeaShipmentSumKgMeter else "0.0"
        val vatKgUnit = if (isNotNull(bean.unit)) bean.unit else ""

        holder.tvNoSeaMaxNum.text = "无码单：$volumeNum" + "匹 $volumeWeight$vatKgUnit"
        holder.tvNoSeaUnit.text = vatKgUnit
        //这里其实是有2个未知，匹数和  数量
        val volumeWatcher = TransferSelectSeaShipmentAdapterOnBindViewHolderWatcherVolumeClosure(this, volumeNum!!, position, bean, holder, volumeWeight!!)
        // The watcher from an earlier bind is kept in the tag and removed before setText.
        // Otherwise the programmatic text change would fire it and write into the bean it
        // captured.
        holder.etVolume.tag?.let {
            if (it is mTextWatcher) holder.etVolume.removeTextChangedListener(it)
        }
        holder.etVolume.setText(mList[position].selectedVolume)
        // The watcher is added after setText, so filling in the stored selectedVolume does not
        // trigger it.
        holder.etVolume.addTextChangedListener(volumeWatcher)
        holder.etVolume.tag = volumeWatcher


        val kgMeterWatcher = TransferSelectSeaShipmentAdapterOnBindViewHolderWatcherKgmeterClosure(this, volumeWeight!!, position, volumeNum, bean, holder)
        holder.etKgMeter.tag?.let {
            if (it is mTextWatcher) holder.etKgMeter.removeTextChangedListener(it)
        }
        // Same remove, set, add order as the pieces field, using the row's stored selectedKgMeter.
        holder.etKgMeter.setText(mList[position].selectedKgMeter)
        holder.etKgMeter.addTextChangedListener(kgMeterWatcher)
        holder.etKgMeter.tag = kgMeterWatcher

    }

    //计算本缸选中
    internal fun countVatSelectedStatus(bean: ProductItemVatBean, holder: MyViewHolder){
        // Starts as the bean's unit, or "kg" when it has none, then is replaced by each piece's
        // unit in turn, so the last piece's unit is what gets shown.
        var vatKgMeter =bean.unit?: "kg"

        var vatNum = 0.0
        var vatWeight = 0.0
        var vatSeaWeight = 0.0
        var noSeaNum = 0
        var noSeaWeight = 0.0
        // Stays true only if every counted piece is selected and the entered no-shipment values
        // equal the totals. A row with neither section visible therefore shows "本缸取消全选".
        var allSelected = true


        //有码单的

        if (holder.haveSeaShipmentLayout.visibility == View.VISIBLE && bean.seaShipmentList != null) {
            bean.seaShipmentList?.forEach {
                if (!isNotNull(it.orderShippingId)) {
                    //未有海运单
                    allSelected = if (it.isSelected) allSelected else false//这个是用来看 是否都选中
                }
                vatKgMeter = it.unit

                if (!isNotNull(it.orderShippingId)) {//排除 已经有海运单
                    if (it.isSelected) {//没有 海运单 且 选中
                        // Example: three pieces with no shipment, two selected with kgMeter 10.5
                        // and 20 and giftNumber 1. This gives vatNum 2, vatWeight 30.5 and
                        // vatSeaWeight 1.0, shown as "码单选中：2匹  30.5" with gift "+1.0".
                        vatNum++
                        if (isNotNull(it.kgMeter)) {
                            vatWeight += it.kgMeter!!.toDouble()
                        }
                        if (isNotNull(it.giftNumber)) vatSeaWeight += it.giftNumber!!.toDouble()
                    }
                }
            }

            // Rounded through StringUtil.doubleToString2 and parsed back, so the text shows the
            // formatted value rather than the raw floating sum.
            vatWeight = StringUtil.doubleToString2(vatWeight).toDouble()
            holder.tvSelectedSeaShipment.text = "码单选中：${vatNum.toInt()}匹  $vatWeight"
            val giftNumStr = if(vatSeaWeight != 0.0){
                vatSeaWeight =  StringUtil.doubleToString1(vatSeaWeight).toDouble()
                "+" + vatSeaWeight
            }else{
                ""
            }
            holder.tvSelectedSeaShipmentGift.text = giftNumStr
            holder.tvSelectedSeaShipmentUnit.text = vatKgMeter
        }


        //无码单的
        if(holder.noSeaShipmentLayout.visibility == View.VISIBLE){
            // Compares the entered strings with the total strings as text, not as numbers. A null
            // selected value against a non-null total counts as not all selected.
            allSelected = if(bean.selectedVolume != bean.noSeaShipmentSumVolume) false else allSelected
            allSelected = if(bean.selectedKgMeter != bean.noSeaShipmentSumKgMeter) false else  allSelected
            noSeaNum = if (isNotNull(bean.selectedVolume)) bean.selectedVolume!!.toInt() else 0
            noSeaWeight = if (isNotNull(bean.selectedKgMeter)) bean.selectedKgMeter!!.toDouble() else 0.0
        }
        if (allSelected) {
            holder.tvSelectAll.text = "本缸取消全选"
        } else {
            holder.tvSelectAll.text = "本缸全选"
        }

        //本缸汇总 = 码单选中 + 无码单选中
        val vatSumNum = vatNum.toInt() + noSeaNum
        val vatSumWeight = StringUtil.doubleToString2(vatWeight + noSeaWeight).toDouble()
        holder.tvVatKgMeter.text = "本缸调度：${vatSumNum}匹 ${vatSumWeight}"
        // Only the gift from the shipment pieces goes into the row total. It is the value possibly
        // already rounded in the shipment block above.
        val giftNumStr = if(vatSeaWeight != 0.0){
            "+" + vatSeaWeight
        }else{
            ""
        }
        holder.tvVatGift.text = giftNumStr
        holder.tvVatUnit.text = vatKgMeter

    }

    /**
     * A null list gives an empty RecyclerView instead of failing.
     */
    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_transfer_select_seashipment, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Looks up every child view once when the holder is created. The bind and count methods then
     * read and write these fields directly.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        //收缩布局点击区域
        var clickLayout = view.findViewById<LinearLayout>(R.id.item_click_layout)
        //缸号
        var tvVatNo = view.findViewById<TextView>(R.id.tvVatNo)
        //有海运单布局
        var haveSeaShipmentLayout = view.findViewById<LinearLayout>(R.id.haveSeaShipmentLayout)
        //码单View
        var itemRvSeaShipment = view.findViewById<RecyclerView>(R.id.itemRvSeaShipment)
        //码单全选
        var tvSelectAll = view.findViewById<TextView>(R.id.tvSelectAll)
        //有码单计算
        var tvSelectedSeaShipment = view.findViewById<TextView>(R.id.tvSelectedSeaShipment)

        //无海运单布局
        var noSeaShipmentLayout = view.findViewById<LinearLayout>(R.id.noSeaShipmentLayout)
        //无码单数量
        var tvNoSeaMaxNum = view.findViewById<TextView>(R.id.tvNoSeaMaxNum)
        //本缸 属性 kg、米
        var tvNoSeaUnit = view.findViewById<TextView>(R.id.tvNoSeaUnit)
        //本缸的数量
        var etKgMeter = view.findViewById<EditText>(R.id.etKgMeter)

        //匹数
        var etVolume = view.findViewById<EditText>(R.id.etVolume)

        //收缩布局
        var contentLayout = view.findViewById<LinearLayout>(R.id.contentLayout)

        var tvMaxNumber = view.findViewById<TextView>(R.id.tvMaxNumber)

        var tvMaxNumberUnit = view.findViewById<TextView>(R.id.tvMaxNumberUnit)

        var tvMaxNumberGift = view.findViewById<TextView>(R.id.tvMaxNumberGift)//码数送的
        var tvSelectedSeaShipmentUnit = view.findViewById<TextView>(R.id.tvSelectedSeaShipmentUnit)//码单选中单位
        var tvSelectedSeaShipmentGift = view.findViewById<TextView>(R.id.tvSelectedSeaShipmentGift)//码单选中赠送
        var tvVatKgMeter = view.findViewById<TextView>(R.id.tvVatKgMeter)//本缸选中数
        var tvVatGift = view.findViewById<TextView>(R.id.tvVatGift)//本缸选中赠送
        var tvVatUnit = view.findViewById<TextView>(R.id.tvVatUnit)//本缸单位

        var vatCountLayout = view.findViewById<RelativeLayout>(R.id.vatCountLayout)
        var haveSeaSelectedLayout = view.findViewById<LinearLayout>(R.id.haveSeaSelectedLayout)
    }

    //------------------------------------------------------------------------------------------------------------------------item点击
    internal var mOnItemClickLitsener: OnItemClickLitsener? = null

    /**
     * Called when a shipment piece is tapped, after the bean and the row's counts have been
     * updated.
     */
    fun setOnItemClickLitener(mOnItemClickLitsener: OnItemClickLitsener) {
        this.mOnItemClickLitsener = mOnItemClickLitsener
    }

    interface OnItemClickLitsener {
        /**
         * @param vatPos 缸的位置
         * @param seaPos 海运的位置
         */
        fun onItemClick(view: View, vatPos: Int, seaPos: Int)
    }

    //------------------------------------------------------------------------------------------------------------------------本缸全选点击
    internal var mOnItemSelectedAllListener: OnItemSelectedAllListener? = null

    /**
     * Must be set before rows are bound, because onBindViewHolder attaches the tap handler only
     * when this listener is already present.
     */
    fun setOnItemSelectedAll(mOnItemSelectedAllListener: OnItemSelectedAllListener) {
        this.mOnItemSelectedAllListener = mOnItemSelectedAllListener
    }

    interface OnItemSelectedAllListener {
        fun onItemClick(view: TextView, vatPos: Int)
    }


    /**
     * Held as an internal field so code in the same module can reach it. This class only stores
     * it.
     */
    internal var mNotifyCountNumListener: NotifyCountNumListener? = null

    fun setNotifyListener(mNotifyCountNumListener: NotifyCountNumListener) {
        this.mNotifyCountNumListener = mNotifyCountNumListener
    }

    interface NotifyCountNumListener {
        fun notify(vatPos: Int)
    }
}
