/*
 * Fills a customer label with label-number data and hands it to printing. generatorLabelNo copies
 * fields of the selected vat, plus the given quantity string, unit and volume number, into a new
 * LabelNoBean, and picks the title and suffix from the tag item according to the label's tag
 * language. executePrintLabel then passes the label and the print count to topPrint, so
 * selectedVat must be assigned before labels are generated.
 */
package com.talvanix.superfollower.activity.view.minetask

import com.talvanix.superfollower.activity.controller.OpenSpellVolumeContract
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.bean.CustomerLabelBean
import com.talvanix.superfollower.bean.StockVatListBean
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.topPrint

/**
 * Activity that builds the label number data for an open spell volume
 * from the selected stock vat and the chosen tag item, and sends the label to print.
 */
class OpenSpellVolumeActivity : BaseActivity(), OpenSpellVolumeContract.view {

    /**
     * 选中的缸信息
     */
    lateinit var selectedVat: StockVatListBean

    /**
     * 生成标签编号数据
     */
    private fun generatorLabelNo(
        customerLabelBean: CustomerLabelBean,
        item: CustomerLabelBean.ChooseTagItemsListBean?,
        unit: String?,
        numStr: String,
        volumeNo: String
    ) {
        // Each call replaces any earlier labelNoBean; reading the lateinit selectedVat before it
        // is set throws.
        customerLabelBean.labelNoBean = CustomerLabelBean.LabelNoBean().apply {
            productName = selectedVat.productName
            productNo = selectedVat.productNo
            kgMeter = numStr
            colorNo = selectedVat.colorNo
            printNo = selectedVat.printNo
            backgroundColor = selectedVat.backgroundColor
            grayColor = selectedVat.greyCloth
            grayColorNo = selectedVat.greyClothNo
            addSoft = selectedVat.addSoft
            level = selectedVat.level
            this.volumeNo = volumeNo
            // A null unit is stored as an empty string.
            this.unit = unit?.let { it } ?: ""
            // Drop the last "_" segment of the vat number and join the rest
            if (selectedVat.vatNo.contains("_")) {
                // For example "A_B_C" splits into three parts, the loop keeps the first two and
                // joins them with no separator, giving "AB".
                val vatNoInit = selectedVat.vatNo.split("_")
                var productVat = ""
                for (i in 0 until (vatNoInit.size - 1)) {
                    productVat += vatNoInit[i]
                }
                this.productVat = productVat
            } else {
                this.productVat = selectedVat.vatNo
            }

            var title = ""
            var suffix = ""
            // Any other tag language matches no branch, so title stays empty.
            when (customerLabelBean.tagLang) {
                "中文" -> {
                    // The item!! below relies on isNotNull rejecting the null that item?. yields
                    // for a missing item.
                    if (isNotNull(item?.chinese)) {
                        title = item!!.chinese
                    }
                }

                "英文" -> {
                    if (isNotNull(item?.english)) {
                        title = item!!.english
                    }
                }

                "自定义" -> {
                    if (isNotNull(item?.customize)) {
                        title = item!!.customize
                    }
                }
            }
            if (isNotNull(item?.suffix)) {
                suffix = item!!.suffix
            }
            this.title = title
            this.suffix = suffix
        }
    }

    /**
     * 打印数量
     */
    private var printNum: Int = 1

    /**
     * 执行标签打印
     */
    private fun executePrintLabel(customerLabelBean: CustomerLabelBean?) {
        // Throws if customerLabelBean is null; printNum starts at 1.
        topPrint(this, customerLabelBean!!, printNum)
    }
}
