/*
 * Shows a header row, one row per product and a footer in a RecyclerView, and keeps product and
 * sub-item selection in sync. Each product row hosts a nested
 * SelectProductDeliverGoodsFoldItemAdapter over the product's moreList. Clicks in the header, on a
 * product's select icon or on a nested item change the isSelected flags on the beans in mList
 * directly. The code then recomputes the selected totals, redraws the rows and calls
 * context.showTopContent(). Adapter positions are mList indices plus one, because position 0 is
 * the header.
 */
package com.talvanix.superfollower.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.minetask.SelectProductDeliverGoodsFoldActivity
import com.talvanix.superfollower.bean.DeliverGoodsDetailBean
import com.talvanix.superfollower.bean.SelectProductDeliverGoodsFoldBean
import com.talvanix.superfollower.bean.SelectProductDeliverGoodsFoldItemBean
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.isNotNullAndZero
import com.talvanix.superfollower.utils.ColorPrintNoUtils
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.StringUtil

class SelectProductDeliverGoodsFoldAdapter(
    private val context: SelectProductDeliverGoodsFoldActivity,
    private val mList: List<SelectProductDeliverGoodsFoldBean.ResultBean>,
    private val resultBean: DeliverGoodsDetailBean?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View types: position 0 uses TYPE_HEAD, position mList.size + 1 uses TYPE_FOOT, and every
     * position in between uses TYPE_BODY.
     */
    private val TYPE_FOOT: Int = -1
    private val TYPE_HEAD: Int = 1
    private var TYPE_BODY: Int = 0

    /**
     * Values written to each row's itemView.tag. They mark the header row, the first product, a
     * product whose sticky group differs from the previous one, or one that continues the previous
     * group. The group text itself goes into contentDescription.
     */
    companion object {
        val FIRST_STICKY_VIEW = 1
        val HAS_STICKY_VIEW = 2
        val NONE_STICKY_VIEW = 3
        val Head_STICKY_VIEW = -1
    }

    /**
     * Drives the header label. executeSelectAll flips it and checkSelectAllUpdateView recomputes
     * it from the sub-items.
     */
    private var isSelectedAll: Boolean = false
    private var mOnItemClickLitener: OnItemClickLitener? = null
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    /**
     * Binds all three row kinds. Product rows rebuild their text, nested list and listeners on
     * every bind from the current bean state.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        if (holder != null) {
            if (mList == null) {
                return
            }
            // Takes this holder out of RecyclerView's reuse pool, so its views are not handed to
            // another position.
            holder.setIsRecyclable(false)
            if (holder is HeadHolder) {
                holder.itemView.tag = Head_STICKY_VIEW
                holder.itemView.contentDescription = Head_STICKY_VIEW.toString()
                if (isSelectedAll) {
                    holder.tvSelectAll.text = "取消全选"
                } else {
                    holder.tvSelectAll.text = "全选"
                }
                // The header click listener is set again on every bind. Tapping it toggles
                // selection of everything.
                holder.tvSelectAll.click {
                    executeSelectAll()
                }
            }
            if (holder is MyViewHolder) {
                // The header shifts body rows by one. Adapter position 3 reads mList[2] and is
                // labelled as task 3.
                val pt = position - 1
                val bean = mList[pt]
                holder.tvOrderPosition.text = "任务" + (pt + 1).toString() + "："
                // Joins productNo and productName with "/". With only productNo "A1" the text is
                // "A1", with both it is "A1/Shirt", and with neither it stays empty.
                var goodsName = ""
                if (isNotNull(bean.productNo)) {
                    goodsName = bean.productNo
                }
                if (isNotNull(bean.productName)) {
                    goodsName = if (goodsName == "") {
                        bean.productName
                    } else {
                        "$goodsName/${bean.productName}"
                    }
                }
                holder.tvProduct.text = goodsName
                // Starts from the colour/print summary plus a space. It then appends the volume,
                // the vat count when non-zero, and kgMeter followed by its unit only when kgMeter
                // is non-zero.
                var productNumber = ColorPrintNoUtils.instance.getColorNoTitleStr(
                    bean.grayNo,
                    bean.grayColor,
                    bean.colorNo,
                    bean.printNo,
                    bean.backgroundColor,
                    bean.addSoft,
                    bean.materialType
                ) + " "
                if (isNotNull(bean.volume)) {
                    productNumber = "$productNumber${bean.volume}匹 "
                }
                if (bean.vatNumber != 0) {
                    productNumber = "$productNumber${bean.vatNumber}缸 "
                }
                if (isNotNullAndZero(bean.kgMeter)) {
                    productNumber = "$productNumber${bean.kgMeter}"
                    if (isNotNull(bean.unit)) {
                        productNumber = "$productNumber${bean.unit}"
                    }
                }
                holder.tvColorNum.text = productNumber
                // Decides the group header. The first product always shows topLayout. A later
                // product shows it only when its sticky text differs from the previous product's,
                // so sticky values A, A, B give VISIBLE, GONE, VISIBLE.
                if (pt == 0) {
                    holder.topLayout.visibility = View.VISIBLE
                    holder.itemView.tag = FIRST_STICKY_VIEW
                } else {
                    if (!TextUtils.equals(bean.sticky, mList[pt - 1].sticky)) {
                        holder.topLayout.visibility = View.VISIBLE
                        holder.itemView.tag = HAS_STICKY_VIEW
                    } else {
                        holder.topLayout.visibility = View.GONE
                        holder.itemView.tag = NONE_STICKY_VIEW
                    }
                }
                Logger.d("initListener", "bean.sticky:" + bean.sticky)

                holder.itemView.contentDescription = bean.sticky
                // A new layout manager and nested adapter are created on each bind. pt is passed
                // in so the nested rows know which product they belong to.
                holder.itemRV.layoutManager = LinearLayoutManager(context)
                val adapter = SelectProductDeliverGoodsFoldItemAdapter(context, bean.moreList, pt, resultBean)
                holder.itemRV.adapter = adapter
                adapter.setOnItemClickLitener(object : SelectProductDeliverGoodsFoldItemAdapter.OnItemClickLitener {
                    // Non-selectable sub-items ignore clicks. Selecting one runs the one-argument
                    // overload, which marks the product selected only if all its selectable
                    // sub-items now are. Deselecting one clears the product flag directly. Totals
                    // and the activity's top content are refreshed afterwards.
                    override fun onItemClick(view: View, vatP: Int) {
                        if (!bean.moreList[vatP].isSelectable) {
                            return
                        }
                        if (!bean.moreList[vatP].isSelected) {
                            bean.moreList[vatP].isSelected = true
                            updateProductSelectStatus(pt)
                        } else {
                            bean.moreList[vatP].isSelected = false
                            updateProductSelectStatus(pt, false)
                        }
                        updateHaveSelectNumber(pt)
                        context.showTopContent()
                    }

                })
                // The fold toggle appears only for products with sub-items. bean.isOpen decides
                // whether the nested list shows, and tapping topLayout goes through openFoldItem.
                if (bean.moreList == null || bean.moreList.size == 0) {
                    holder.tvOpenFold.visibility = View.GONE
                } else {
                    holder.tvOpenFold.visibility = View.VISIBLE
                    holder.topLayout.click {
                        openFoldItem(pt)
                    }
                    if (bean.isOpen) {
                        holder.tvOpenFold.text = "折叠"
                        holder.itemRV.visibility = View.VISIBLE
                    } else {
                        holder.tvOpenFold.text = "展开"
                        holder.itemRV.visibility = View.GONE
                    }
                }
                // Only selectable products show the select icon, and its selected state mirrors
                // bean.isSelected.
                if (bean.isSelectable) {
                    holder.ivSelect.visibility = View.VISIBLE
                    holder.ivSelect.click {
                        executeSelectPosition(pt)
                    }
                    holder.ivSelect.isSelected = bean.isSelected
                } else {
                    holder.ivSelect.visibility = View.GONE
                }
                // The codes "2" and "3" show a warning text. Any other value, null included, hides
                // the warning.
                when (bean.whetherCanSelectVat) {
                    "2" -> {
                        holder.tvWarning.text = "仓库无可选缸"
                        holder.tvWarning.visibility = View.VISIBLE
                    }
                    "3" -> {
                        holder.tvWarning.text = "仓库可选缸已被占用"
                        holder.tvWarning.visibility = View.VISIBLE
                    }
                    else -> {
                        holder.tvWarning.visibility = View.GONE
                    }
                }

                // Each non-zero kg, metre or yard total appends its value, unit, a space and "+".
                // With 5 pieces and only kg set, the text ends in "公斤 +" before trimming. With no
                // unit totals it ends in "匹 " and nothing is trimmed.
                var haveSelectCount = "已选：${bean.selectVolumeCount}匹 "
                if (bean.selectKgCount != 0.0) {
                    haveSelectCount = haveSelectCount + StringUtil.doubleToString2(bean.selectKgCount) + "公斤 " + "+"
                }
                if (bean.selectMeterCount != 0.0) {
                    haveSelectCount = haveSelectCount + StringUtil.doubleToString2(bean.selectMeterCount) + "米 " + "+"
                }
                if (bean.selectYCount != 0.0) {
                    haveSelectCount = haveSelectCount + StringUtil.doubleToString2(bean.selectYCount) + "码 " + "+"
                }
                // drop the trailing " +"
                if (haveSelectCount != "" && haveSelectCount.get(haveSelectCount.length - 1) == '+') {
                    haveSelectCount = haveSelectCount.substring(0, haveSelectCount.length - 2)
                }
                holder.tvHaveSelect.text = haveSelectCount
                // No space separates the piece count from the delivered kgMeter.
                // shippingBillingUnit takes precedence over bean.unit as the suffix.
                var haveDeliver = "已发：${bean.shippingBillingVolume}匹"

                if (bean.shippingBillingKgMeter != 0.0) {
                    haveDeliver = "$haveDeliver${bean.shippingBillingKgMeter}"
                    if (bean.shippingBillingUnit != null) {
                        haveDeliver = "$haveDeliver${bean.shippingBillingUnit}"
                    } else {
                        if (isNotNull(bean.unit)) {
                            haveDeliver = "$haveDeliver${bean.unit}"
                        }
                    }
                }
                holder.tvHaveDeliver.text = haveDeliver
                // The click listener is installed only if a listener was registered before this
                // bind. It reads layoutPosition at click time, so the reported position is the
                // adapter position, which counts the header.
                if (mOnItemClickLitener != null) {
                    if (holder.clickLayout != null) {
                        holder.clickLayout.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                val pt = holder.layoutPosition
                                mOnItemClickLitener!!.onItemClick(holder.clickLayout, pt)
                            }
                        })
                    }

                }
            }
            if (holder is FootHolder) {

            }
        }
    }

    /**
     * Recalculates product pt's selected totals from its selectable, selected sub-items. kgMeter
     * sums every such item. The kg, metre and yard totals are split by billingUnit, accepting the
     * Chinese or the Latin unit name. Items with any other unit add only to the kgMeter total. A
     * product with no sub-items keeps its old totals.
     */
    private fun updateHaveSelectNumber(pt: Int) {
        if (pt < mList.size && mList[pt].moreList != null && mList[pt].moreList.size > 0) {
            var totalVolume = 0
            var totalKgMeter = 0.0
            var totalKg = 0.0
            var totalMeter = 0.0
            var totalY = 0.0
            for (item in mList[pt].moreList) {
                if (item.isSelectable && item.isSelected) {
                    val volume = item.sumBillingVolume
                    if (isNotNullAndZero(volume)) {
                        totalVolume += volume.toInt()
                    }
                    val kgMeter = item.sumBillingKgMeter
                    if (isNotNullAndZero(kgMeter)) {
                        totalKgMeter += kgMeter.toDouble()
                    }

                    if (isNotNull(item.billingUnit)) {
                        when (item.billingUnit) {
                            "公斤", "kg" -> {
                                if (isNotNullAndZero(item.sumBillingKgMeter)) {
                                    totalKg += item.sumBillingKgMeter.toDouble()
                                }

                            }
                            "米", "m" -> {
                                if (isNotNullAndZero(item.sumBillingKgMeter)) {
                                    totalMeter += item.sumBillingKgMeter.toDouble()
                                }
                            }
                            "码", "y" -> {
                                if (isNotNullAndZero(item.sumBillingKgMeter)) {
                                    totalY += item.sumBillingKgMeter.toDouble()
                                }
                            }
                        }
                    }
                }
            }
            mList[pt].selectVolumeCount = totalVolume
            mList[pt].selectKgMeterCount = totalKgMeter
            mList[pt].selectKgCount = totalKg
            mList[pt].selectMeterCount = totalMeter
            mList[pt].selectYCount = totalY
            // Plus one converts the list index back to an adapter position past the header.
            notifyItemChanged(pt + 1)
        }
    }

    /**
     * Toggles product pt and copies the new state to each of its selectable sub-items. It then
     * re-derives the header flag, recomputes this product's totals and refreshes the activity's
     * summary.
     */
    fun executeSelectPosition(pt: Int) {
        if (!mList[pt].isSelected) {
            mList[pt].isSelected = true
            if (mList[pt].moreList != null && mList[pt].moreList.size > 0) {
                for (item in mList[pt].moreList) {
                    if (item.isSelectable) {
                        item.isSelected = true
                    }
                }
            }
            notifyDataSetChanged()
        } else {
            mList[pt].isSelected = false

            if (mList[pt].moreList != null && mList[pt].moreList.size > 0) {
                for (item in mList[pt].moreList) {
                    if (item.isSelectable) {
                        item.isSelected = false
                    }
                }
            }
            notifyDataSetChanged()

        }
        checkSelectAllUpdateView()
        updateHaveSelectNumber(pt)
        context.showTopContent()
    }

    /**
     * The new state is the opposite of "everything is already selected", so a partial selection
     * becomes a full selection. Product flags change only for selectable products. Sub-item flags
     * change whenever the sub-item is selectable.
     */
    private fun executeSelectAll() {
        isSelectedAll = !checkSelectAll()
        for (bean in mList) {
            if (bean.isSelectable) {
                bean.isSelected = isSelectedAll
            }
            if (bean.moreList != null && bean.moreList.size > 0) {
                for (item in bean.moreList) {
                    if (item.isSelectable) {
                        item.isSelected = isSelectedAll
                    }
                }
            }
        }
        // Recomputes only the volume and kgMeter totals for every product. The per-unit kg, metre
        // and yard totals are not touched here.
        updateHaveSelectedNum()
        notifyDataSetChanged()
    }

    /**
     * The same summing as updateHaveSelectNumber, but for every product at once. Products without
     * sub-items are skipped and keep their previous totals.
     */
    fun updateHaveSelectedNum() {
        for (bean in mList) {
            if (bean.moreList != null && bean.moreList.size > 0) {
                var totalVolume = 0
                var totalKgMeter = 0.0

                for (item in bean.moreList) {
                    if (item.isSelectable && item.isSelected) {
                        val volume = item.sumBillingVolume
                        if (isNotNullAndZero(volume)) {
                            totalVolume += volume.toInt()
                        }
                        val kgMeter = item.sumBillingKgMeter
                        if (isNotNullAndZero(kgMeter)) {
                            totalKgMeter += kgMeter.toDouble()
                        }
                    }
                }
                bean.selectVolumeCount = totalVolume
                bean.selectKgMeterCount = totalKgMeter
            }
        }
    }

    /**
     * Re-derives the header's select-all flag and redraws every row, so the header label follows
     * the change.
     */
    private fun checkSelectAllUpdateView() {
        isSelectedAll = checkSelectAll()
        notifyDataSetChanged()
    }

    /**
     * Returns false as soon as any product has a selectable sub-item that is not selected.
     * Products with no sub-items do not count, and an empty mList gives true.
     */
    private fun checkSelectAll(): Boolean {
        var selectedAll = true
        for (bean in mList) {
            if (bean.moreList != null && bean.moreList.size > 0) {
                for (item in bean.moreList) {
                    if (item.isSelectable && !item.isSelected) {
                        selectedAll = false
                    }
                }
            }
        }
        return selectedAll
    }

    /**
     * Sets the product flag from the first selectable sub-item's state only. If no sub-item is
     * selectable, the flag becomes true.
     */
    private fun checkIsSelectAllVat(pt: Int) {
        if (mList[pt].moreList != null && mList[pt].moreList.size > 0) {
            var productSelected: Boolean = true
            for (items in mList[pt].moreList) {
                if (items.isSelectable) {
                    productSelected = items.isSelected
                    break
                }
            }
            mList[pt].isSelected = productSelected
            notifyItemChanged(pt)
        }

    }

    /**
     * Works like an accordion. Opening a product first closes every other product, and tapping an
     * open product closes it. A pt of -1 is ignored.
     */
    fun openFoldItem( pt: Int) {
        if (pt != -1) {
            val bean = mList[pt]
            if (!bean.isOpen) {
                for (item in mList) {
                    item.isOpen = false
                }
                bean.isOpen = true
            } else {
                bean.isOpen = false
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Marks the product selected only when no selectable sub-item is left unselected. An empty or
     * null moreList leaves the flag unchanged.
     */
    fun updateProductSelectStatus(productPosition: Int) {
        if (mList[productPosition].moreList != null && mList[productPosition].moreList.size > 0) {
            var allSelect = true
            for (items in mList[productPosition].moreList) {
                if (items.isSelectable && !items.isSelected) {
                    allSelect = false
                    break
                }
            }
            mList[productPosition].isSelected = allSelect
            notifyDataSetChanged()
        }
    }


    /**
     * Sets the product flag directly, without looking at its sub-items.
     */
    fun updateProductSelectStatus(productPosition: Int, selected: Boolean) {
            mList[productPosition].isSelected = selected
            notifyDataSetChanged()
    }

    /**
     * The header and footer are added only when there is at least one product. An empty list shows
     * no rows at all, not even the header.
     */
    override fun getItemCount(): Int {
        return if (mList == null || mList.size == 0) 0 else (mList.size + 2)
    }

    /**
     * With three products, position 0 is the header, 1 to 3 are products and 4 is the footer.
     */
    override fun getItemViewType(position: Int): Int {
        if (mList == null) {
            return 0
        }
        return when (position) {
            0 -> TYPE_HEAD
            mList.size + 1 -> TYPE_FOOT
            else -> TYPE_BODY
        }
    }

    /**
     * Any view type other than foot or head inflates a product row.
     */
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        when (viewType) {
            TYPE_FOOT -> {
                view = LayoutInflater.from(context)
                    .inflate(R.layout.layout_select_product_deliver_goods_fold_foot, parent, false)
                return FootHolder(view)
            }
            TYPE_HEAD -> {
                view = LayoutInflater.from(context)
                    .inflate(R.layout.layout_select_product_deliver_goods_fold_head, parent, false)
                return HeadHolder(view)
            }
            else -> {
                view = LayoutInflater.from(context)
                    .inflate(R.layout.item_rv_select_product_deliver_goods_fold, parent, false)
                return MyViewHolder(view)
            }
        }
    }

    /**
     * Looks up each product row's views once. clickLayout is the area reported to the outer item
     * listener, and topLayout is the group header and fold toggle.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout: LinearLayout = view.findViewById(R.id.item_click_layout)
        var topLayout: RelativeLayout = view.findViewById(R.id.topLayout)
        var tvOrderPosition: TextView = view.findViewById(R.id.tvOrderPosition)
        var itemRV: RecyclerView = view.findViewById(R.id.itemRV)
        var tvProduct: TextView = view.findViewById(R.id.tvProduct)
        var tvOpenFold: TextView = view.findViewById(R.id.tvOpenFold)
        var ivSelect: ImageView = view.findViewById(R.id.ivSelect)
        var tvWarning: TextView = view.findViewById(R.id.tvWarning)
        var tvHaveDeliver: TextView = view.findViewById(R.id.tvHaveDeliver)
        var tvHaveSelect: TextView = view.findViewById(R.id.tvHaveSelect)
        var tvColorNum: TextView = view.findViewById(R.id.tvColorNum)
    }

    /**
     * Holds the header row's views. tvSelectAll shows the select-all label and handles its tap.
     */
    class HeadHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvSelectAll: TextView = view.findViewById(R.id.tvSelectAll)
        val tvFactoryFollower: TextView = view.findViewById(R.id.tvFactoryFollower)
    }

    /**
     * The footer is inflated from its layout and needs no binding.
     */
    class FootHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

}
