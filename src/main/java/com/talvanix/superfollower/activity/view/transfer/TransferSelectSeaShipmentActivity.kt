/*
 * Lets the user choose sea-shipment items, grouped by vat, from a list passed in under
 * "selectedVatList", then returns the chosen vats under "mList". The activity and
 * TransferSelectSeaShipmentAdapter are given the same mList, and the adapter reports changes
 * through three callbacks. Item clicks, the per-vat select-all and the global select-all each
 * rewrite isSelected and the typed selectedVolume/selectedKgMeter fields. Each then recomputes the
 * select-all label and calls countAllNumber to redraw the totals. Items whose orderShippingId
 * passes isNotNull are never toggled, counted or used to decide "all selected".
 */
package com.talvanix.superfollower.activity.view.transfer

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.TransferSelectSeaShipmentAdapter
import com.talvanix.superfollower.bean.ProductItemVatBean
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.isNotNullAndZero
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.SpanUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.StringUtil
import kotlinx.android.synthetic.main.activity_transfer_select_seashipment.*
import java.io.Serializable

/**
 * 转单：塞选海运单
 *
 */
class TransferSelectSeaShipmentActivity : BaseActivity() {

    /**
     * Each bean holds its seaShipmentList plus typed selectedVolume/selectedKgMeter strings,
     * compared against noSeaShipmentSumVolume/noSeaShipmentSumKgMeter.
     */
    private var mList: MutableList<ProductItemVatBean> = ArrayList() //所有数据

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transfer_select_seashipment)
        initData()
        initView()
    }

    private fun initData() {
        if (null == intent) {
            return
        }
        // With no extra the list stays empty, and the totals are not drawn until a later callback.
        if (null != intent.getSerializableExtra("selectedVatList")) {
            val list = intent.getSerializableExtra("selectedVatList") as MutableList<ProductItemVatBean>
            mList.clear()
            mList.addAll(list)
            // setContentView has already run, so tvCountAll exists when the first totals are drawn
            // here.
            countAllNumber()
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ivBack.click {
            finish()
        }

        val layoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = layoutManager

        // The adapter gets mList itself, so clearing or replacing that list later would detach it
        // from what the adapter shows.
        val adapter = TransferSelectSeaShipmentAdapter(this, mList)
        recyclerView.adapter = adapter
        // One item was toggled, so the global label and the totals are rebuilt from the whole
        // list.
        adapter.setOnItemClickLitener(object : TransferSelectSeaShipmentAdapter.OnItemClickLitsener {
            override fun onItemClick(view: View, vatPos: Int, seaPos: Int) {
                if (getSelectedAllStatus()) {
                    tvSelectAll.text = "取消全选"
                } else {
                    tvSelectAll.text = "全选"
                }

                countAllNumber()
            }
        })

        adapter.setOnItemSelectedAll(object : TransferSelectSeaShipmentAdapter.OnItemSelectedAllListener {
            override fun onItemClick(tv: TextView, vatPos: Int) {
                // The vat counts as fully selected only if every selectable item is selected and
                // both typed fields equal the vat's unselected totals.
                var isSelected = true
                mList[vatPos].seaShipmentList?.forEach {
                    if (!it.orderShippingId.isNotNull()) {//用于计算是否还存在没被占用的
                        if (!it.isSelected) {
                            isSelected = false
                        }
                    }
                }
                // Typed fields are compared as strings, so a vat whose typed volume "3" differs
                // from its total "5" is not treated as fully selected, even when all its items are
                // ticked.
                isSelected = if (mList[vatPos].selectedVolume == mList[vatPos].noSeaShipmentSumVolume && mList[vatPos].selectedKgMeter == mList[vatPos].noSeaShipmentSumKgMeter) isSelected else false
                // Toggles the vat. For example, one selectable item left unticked gives false,
                // which becomes true here, so all items are ticked and both fields are filled.
                isSelected = !isSelected
                for (data in mList[vatPos].seaShipmentList.orEmpty()) {
                    if (!data.orderShippingId.isNotNull()) {
                        data.isSelected = isSelected
                    }
                }
                // Selecting fills the typed fields with the vat's totals. Clearing sets them to
                // "", which isNotNullAndZero treats as not filled.
                if (isSelected) {
                    mList[vatPos].selectedVolume = mList[vatPos].noSeaShipmentSumVolume
                    mList[vatPos].selectedKgMeter = mList[vatPos].noSeaShipmentSumKgMeter
                } else {
                    mList[vatPos].selectedVolume = ""
                    mList[vatPos].selectedKgMeter = ""
                }
                adapter.notifyDataSetChanged()

                if (getSelectedAllStatus()) {
                    tvSelectAll.text = "取消全选"
                } else {
                    tvSelectAll.text = "全选"
                }

                countAllNumber()
            }
        })
        // The adapter reports quantity edits here, so the totals are redrawn without changing
        // selection.
        adapter.setNotifyListener(object : TransferSelectSeaShipmentAdapter.NotifyCountNumListener {
            override fun notify(vatPos: Int) {
                countAllNumber()
            }
        })

        tvSelectAll.click {
            // The state is read once before any change, so every selectable item is set to the
            // same opposite value, not toggled one by one.
            var isSelectedAll = getSelectedAllStatus()
            for (root in mList) {
                for (data in root.seaShipmentList.orEmpty()) {
                    if (!data.orderShippingId.isNotNull()) {
                        //先判断是否是全选，全选，那就反着即可,未全选，则点全选
                        data.isSelected = !isSelectedAll
                    }
                }
            }
            recyclerView.adapter.notifyDataSetChanged()
            //标记，重置全选按钮文本
            if (isSelectedAll) {
                tvSelectAll.text = "全选"
            } else {
                tvSelectAll.text = "取消全选"
            }
            //再次标记，将选择后的数量作用，加到全局
            if (isSelectedAll) {
                // Clearing or filling the typed fields keeps them in step with the items, so
                // getSelectedAllStatus agrees with the new label.
                for (root in mList) {
                    root.selectedVolume = ""
                    root.selectedKgMeter = ""
                }
            } else {
                for (root in mList) {
                    root.selectedVolume = root.noSeaShipmentSumVolume
                    root.selectedKgMeter = root.noSeaShipmentSumKgMeter
                }
            }
            countAllNumber()
        }

        //下一步
        btNext.click {
            executeNext()
        }

    }

    /**
     * 执行下一步操作
     */
    private fun executeNext() {
        // isOverNumberVat records the index of the first vat whose two quantities disagree with
        // its totals, or -1 if none do.
        var isCorrect = true //是否正常
        var isOverNumberVat = -1 //数量超出范围的订单
        for ((pos, product) in mList.withIndex()) {
            // Volume and meter must both be filled and non-zero, or both be blank or zero. Any
            // other mix stops the loop with the "fill both" toast.
            if ((product.selectedVolume.isNotNullAndZero() && product.selectedKgMeter.isNotNullAndZero()) || (!product.selectedVolume.isNotNullAndZero() && !product.selectedKgMeter.isNotNullAndZero())) {//均有或均无
                // A vat is flagged when one quantity equals its total but the other does not. For
                // example, totals 5 pieces and 100.0, typed 5 and 80, fails on the meter.
                if (product.selectedVolume.isNotNull()
                        && product.noSeaShipmentSumVolume.isNotNull()
                        && product.selectedVolume.toInt() == product.noSeaShipmentSumVolume.toInt()
                        && product.selectedKgMeter.toDouble() != product.noSeaShipmentSumKgMeter.toDouble()) {
                    isOverNumberVat = pos
                } else if (product.selectedKgMeter.isNotNull()
                        && product.noSeaShipmentSumKgMeter.isNotNull()
                        && product.selectedKgMeter.toDouble() == product.noSeaShipmentSumKgMeter.toDouble()
                        && product.selectedVolume.toInt() != product.noSeaShipmentSumVolume.toInt()) {
                    isOverNumberVat = pos
                }
            } else {
                isCorrect = false
            }
            // Only the first faulty vat is reported.
            if (!isCorrect || isOverNumberVat != -1) {
                break
            }
        }

        if (!isCorrect) {
            toast("请同时填写匹数数量")
            return
        }
        if (isOverNumberVat != -1) {
            toast("请检查缸号${mList[isOverNumberVat].vatNo}匹数数量")
            return
        }

        //过滤
        val newList = ArrayList<ProductItemVatBean>()
        // A vat with no typed volume is returned only if at least one selectable item is ticked. A
        // vat with a typed volume is always returned.
        mList.forEach {
            if (!it.selectedVolume.isNotNullAndZero()) {//未选择匹数，则移除
                var isAdd = false
                for (item in it.seaShipmentList.orEmpty()) {
                    if (!item.orderShippingId.isNotNull() && item.isSelected) {
                        isAdd = true
                        break
                    }
                }
                if (isAdd) {
                    newList.add(it)
                }
            } else {
                newList.add(it)
            }
        }

        val intent = Intent()
        val args = Bundle()
        // The filtered list goes back under "mList" with result code 3498, and the caller reads it
        // in onActivityResult.
        args.putSerializable("mList", newList as Serializable)
        intent.putExtras(args)
        this.setResult(3498, intent)
        finish()
    }

    /**
     * 获取是否全选状态
     */
    private fun getSelectedAllStatus(): Boolean {
        // Returns true only when every vat is fully selected, which is the same test the per-vat
        // toggle uses, applied to the whole list. On an empty list it returns true.
        var isSelectedAll = true
        for (root in mList) {
            for (data in root.seaShipmentList.orEmpty()) {
                if (!data.orderShippingId.isNotNull()) {//防止选中了不可改的
                    if (!data.isSelected) {
                        isSelectedAll = false
                        // This break leaves only the inner loop. The remaining vats are still
                        // checked, but the result is already false.
                        break
                    }
                }
            }
            if (root.selectedVolume != root.noSeaShipmentSumVolume) {
                isSelectedAll = false
            }
            if (root.selectedKgMeter != root.noSeaShipmentSumKgMeter) {
                isSelectedAll = false
            }
        }
        return isSelectedAll
    }

    /**
     * Adds up two sources: each ticked selectable item counts as one piece plus its kgMeter under
     * its own unit, and each vat's typed quantities are added under the vat's unit.
     */
    private fun countAllNumber() {
        var totalSelectedVolume = 0 //总计匹数
        var totalSelectedKgMeter = 0.0//总计米数
        var totalSelectedKgWeight = 0.0
        var totalSelectedKgYard = 0.0
        var totalSelectedMGiftNum = 0.0
        var totalSelectedKGiftNum = 0.0
        var totalSelectedYGiftNum = 0.0
        for (item in mList) {
            item.seaShipmentList?.apply {
                // Item units are matched only as "m", "y" and "kg". Items with any other unit
                // still add one piece but no length or weight.
                for (pItem in item.seaShipmentList!!) {
                    if (!pItem.orderShippingId.isNotNull() && pItem.isSelected) {
                        totalSelectedVolume++

                        if (pItem.unit == "m") {
                            totalSelectedKgMeter += pItem.kgMeter.toDouble()
                            if (pItem.giftNumber.isNotNull()) {//赠送匹数
                                totalSelectedMGiftNum += pItem.giftNumber.toDouble()
                            }
                        } else if (pItem.unit == "y") {
                            totalSelectedKgYard += pItem.kgMeter.toDouble()
                            if (pItem.giftNumber.isNotNull()) {//赠送匹数
                                totalSelectedYGiftNum += pItem.giftNumber.toDouble()
                            }
                        } else if (pItem.unit == "kg") {
                            totalSelectedKgWeight += pItem.kgMeter.toDouble()
                            if (pItem.giftNumber.isNotNull()) {//赠送匹数
                                totalSelectedKGiftNum += pItem.giftNumber.toDouble()
                            }
                        }
                    }
                }
            }

            // Typed volumes are added on top of ticked items. For example, 2 ticked items plus a
            // typed "3" gives 5 pieces.
            if (item.selectedVolume.isNotNullAndZero()) {
                totalSelectedVolume += item.selectedVolume.toInt()
            }
            // Vat units accept both the Chinese and the short form. Any other unit adds nothing to
            // the length or weight totals.
            if (item.unit.isNotNull()) {
                when (item.unit) {
                    "米", "m" -> {
                        if (item.selectedKgMeter.isNotNullAndZero()) {
                            totalSelectedKgMeter += item.selectedKgMeter.toDouble()
                        }
                    }
                    "码", "y" -> {
                        if (item.selectedKgMeter.isNotNullAndZero()) {
                            totalSelectedKgYard += item.selectedKgMeter.toDouble()
                        }
                    }
                    "公斤", "kg" -> {
                        if (item.selectedKgMeter.isNotNullAndZero()) {
                            totalSelectedKgWeight += item.selectedKgMeter.toDouble()
                        }
                    }
                }
            }
        }

        // Each total goes through StringUtil's formatter and back to Double, so the printed value
        // follows that formatting, not the raw sum.
        totalSelectedKgWeight = StringUtil.doubleToString2(totalSelectedKgWeight).toDouble()
        totalSelectedKgMeter = StringUtil.doubleToString2(totalSelectedKgMeter).toDouble()
        totalSelectedKgYard = StringUtil.doubleToString2(totalSelectedKgYard).toDouble()
        totalSelectedKGiftNum = StringUtil.doubleToString1(totalSelectedKGiftNum).toDouble()
        totalSelectedMGiftNum = StringUtil.doubleToString1(totalSelectedMGiftNum).toDouble()
        totalSelectedYGiftNum = StringUtil.doubleToString1(totalSelectedYGiftNum).toDouble()

        // Each unit part is left empty when its total is 0.0. A gift part appears only when its
        // gift total is non-zero and the unit's total is too.
        val countStr2_1 = "合计：${totalSelectedVolume}匹  "
        var countStr2_2 = ""
        var countStr2_3 = ""
        var countStr2_4 = ""
        if (totalSelectedKgWeight != 0.0) {
            countStr2_2 = "${totalSelectedKgWeight}"
            if (totalSelectedKGiftNum != 0.0) {
                countStr2_3 = "+${totalSelectedKGiftNum}"
            }
            countStr2_4 = "kg"
        }

        var countStr2_5 = ""
        var countStr2_6 = ""
        var countStr2_7 = ""
        if (totalSelectedKgMeter != 0.0) {
            countStr2_5 = "${totalSelectedKgMeter}"
            if (totalSelectedMGiftNum != 0.0) {
                countStr2_6 = "+${totalSelectedMGiftNum}"
            }
            countStr2_7 = "m"
        }
        var countStr2_8 = ""
        var countStr2_9 = ""
        var countStr2_10 = ""
        if (totalSelectedKgYard != 0.0) {
            countStr2_8 = "${totalSelectedKgYard}"
            if (totalSelectedYGiftNum != 0.0) {
                countStr2_9 = "+${totalSelectedYGiftNum}"
            }
            countStr2_10 = "y"
        }
        // Sections are appended in the order pieces, kg, m, y. Numbers use size 12 and gift and
        // unit text use size 10. For example, a meter total of 50.5 with no gift shows "合计：2匹
        // 50.5m".
        SpanUtil.create()
                .addAbsSizeAndColorSection(countStr2_1, 12, resources.getColor(R.color.colorPrimary))
                .addAbsSizeAndColorSection(countStr2_2, 12, resources.getColor(R.color.colorPrimary))
                .addAbsSizeAndColorSection(countStr2_3, 10, resources.getColor(R.color.colorPrimary))
                .addAbsSizeAndColorSection(countStr2_4, 10, resources.getColor(R.color.colorPrimary))
                .addAbsSizeAndColorSection(countStr2_5, 12, resources.getColor(R.color.colorPrimary))
                .addAbsSizeAndColorSection(countStr2_6, 10, resources.getColor(R.color.colorPrimary))
                .addAbsSizeAndColorSection(countStr2_7, 10, resources.getColor(R.color.colorPrimary))
                .addAbsSizeAndColorSection(countStr2_8, 12, resources.getColor(R.color.colorPrimary))
                .addAbsSizeAndColorSection(countStr2_9, 10, resources.getColor(R.color.colorPrimary))
                .addAbsSizeAndColorSection(countStr2_10, 10, resources.getColor(R.color.colorPrimary))
                .showIn(tvCountAll)
    }


}
