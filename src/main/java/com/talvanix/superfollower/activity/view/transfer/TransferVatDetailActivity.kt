/*
 * Shows a detail screen for one vat's dispatch record, which is passed in the launching Intent as
 * the "vatBean" extra. onCreate sets the layout, then initData reads the bean, then initView fills
 * every view from it. initView covers the vat number, the counts with and without shipment lists,
 * a two-column grid of shipment entries and a combined total line.
 */
package com.talvanix.superfollower.activity.view.transfer

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.View

import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.TransferVatDetailItemAdapter
import com.talvanix.superfollower.bean.ProductItemVatBean
import com.talvanix.superfollower.bean.SeaShipmentListBean
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.isNotNullAndZero
import com.talvanix.superfollower.utils.SpanUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.StringUtil
import kotlinx.android.synthetic.main.activity_transfer_vat_detail.*

class TransferVatDetailActivity : BaseActivity() {

    // Assigned only in initData; because it is lateinit, reading it before that assignment throws.
    private lateinit var bean: ProductItemVatBean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transfer_vat_detail)
        initData()
        // Must run after initData, since every line of initView reads bean.
        initView()
    }

    private fun initData() {
        if (intent == null) {
            return
        }
        bean = intent.getSerializableExtra("vatBean") as ProductItemVatBean
    }

    private fun initView() {
        //状态栏颜色
        StatusBarUtil.setTransparent(this)
        toolbarTitle.text = "查看详情"

        toolbarBack.click {
            finish()
        }

        val vatNo = bean.vatNo ?: ""
        tvVatNo.text = "缸号：" + vatNo

        // The piece count shown here is the number of entries in seaShipmentList;
        // bean.haveSeaVolume is used instead for the overall total further down.
        val haveSeaVolume = bean.seaShipmentList?.size ?: 0
        val haveSeaKgMeter = bean.haveSeaKgMeter ?: "0.0"
        val unit = bean.unit

        // A non-zero gift count appears as "+n" next to the count; otherwise the text is cleared.
        if (bean.sumGiftNumber.isNotNullAndZero()) {

            val giftNo = "+" + bean.sumGiftNumber

            tvMaxNumberGift.text = giftNo

        } else {

            tvMaxNumberGift.text = ""
        }

        tvMaxNumber.text = "已有码单调度：" + haveSeaVolume.toString() + "匹" + " " + haveSeaKgMeter
        tvMaxNumberUnit.text = unit

        itemRvSeaShipment.layoutManager = GridLayoutManager(this, 2)
        val transferVatDetailItemAdapter = TransferVatDetailItemAdapter(this, bean.seaShipmentList, false)
        itemRvSeaShipment.adapter = transferVatDetailItemAdapter

        // The shipment section is visible only when the list exists and has entries.
        if (bean.seaShipmentList != null) {
            if (bean.seaShipmentList.size != 0) {
                haveSeaShipmentLayout.visibility = View.VISIBLE
            } else {
                haveSeaShipmentLayout.visibility = View.GONE
            }
        } else {
            haveSeaShipmentLayout.visibility = View.GONE
        }

        // Missing or zero values fall back to "0" and "0.0", and the check below compares against
        // exactly these strings to hide the no-list section.
        val noSeaVolume = if (bean.noSeaVolume.isNotNullAndZero()) bean.noSeaVolume else "0"
        val noSeaKgMeter = if (bean.noSeaKgMeter.isNotNullAndZero()) bean.noSeaKgMeter else "0.0"
        val unit1 = if (bean.unit.isNotNull()) bean.unit else ""
        tvNoSeaMaxNum.text = "无码单调度：" + noSeaVolume + "匹" + " " + noSeaKgMeter + unit1

        if (noSeaVolume == "0" && noSeaKgMeter == "0.0") {
            //没有无码单的情况下，隐藏无码单标题和详情
            noSeaShipmentLayout?.visibility = View.GONE
        } else {
            noSeaShipmentLayout?.visibility = View.VISIBLE
        }

        val haveVolume = if (bean.haveSeaVolume.isNotNullAndZero()) bean.haveSeaVolume else "0"
        val haveKgMeter = if (bean.haveSeaKgMeter.isNotNullAndZero()) bean.haveSeaKgMeter else "0.0"

        val allVolume = haveVolume.toInt() + noSeaVolume.toInt()
        val allMeter = StringUtil.doubleToString2(haveKgMeter.toDouble() + noSeaKgMeter.toDouble())

        var giftDouble = 0.0
        // Adds up giftNumber across the shipment entries, skipping any that are null or zero.
        for (transferBean: SeaShipmentListBean in bean.seaShipmentList ?: emptyList<SeaShipmentListBean>()) {
            if (transferBean.giftNumber.isNotNullAndZero()) {
                giftDouble += transferBean.giftNumber.toDouble()
            }
        }

        // With no gifts, the gift section is empty. Otherwise the text from doubleToString1 is
        // parsed back to a Double before printing, so a whole number shows with ".0", e.g. "+2.0".
        val gift = if (giftDouble.equals(0.0)){
            ""
        } else {
            "+" + StringUtil.doubleToString1(giftDouble).toDouble()
        }

        // Writes a single line to tvAllCount. The total is drawn at size 14, the gift suffix at 10
        // and the unit at 14, which places the gift between the amount and its unit.
        SpanUtil.create()
                .addAbsSizeAndColorSection("本缸调度：" + allVolume + "匹" + " " + allMeter, 14, resources.getColor(R.color.cFF333333))
                .addAbsSizeAndColorSection(gift, 10, resources.getColor(R.color.cFF333333))
                .addAbsSizeAndColorSection(unit1, 14, resources.getColor(R.color.cFF333333))
                .showIn(tvAllCount)
    }

}
