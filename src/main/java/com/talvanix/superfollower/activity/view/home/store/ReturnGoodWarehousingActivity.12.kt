/*
 * Checks returned-goods batch entries and submits them as one JSON request through the presenter.
 * The source customer, company, technology and width/gram values are kept in fields that
 * BatchWarehousing reads, and widthGramsMode must be initialized before it runs. Each batch is
 * stamped with shared source and kind data. Width and gram measurements are then copied into
 * commitBean, which Gson serializes and passes with the type to
 * mPresenter.requestBatchWarehousing.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.widget.TextView
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.DirectWarehousingContract
import com.talvanix.superfollower.activity.model.WidthGramsModel
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.bean.MyStoreTaskWarehousing
import com.talvanix.superfollower.bean.WarehousingInfo
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.ToastUtils

class ReturnGoodWarehousingActivity : BaseActivity(), DirectWarehousingContract.view {

lateinit var mPresenter: DirectWarehousingContract.presenter
private lateinit var widthGramsMode: WidthGramsModel
private val batchList: MutableList<WarehousingInfo> = mutableListOf()
private var randomVatNo: String = ""
private var commitBean: MyStoreTaskWarehousing = MyStoreTaskWarehousing()
private var customerId: String = ""
private var companyName: String = ""
private var technology: String = ""
var vatNo: String = ""

// Checks each batch entry, fills in its source and vat data, and sends the
// assembled commit bean to the presenter.
private fun BatchWarehousing(type: String) {
    // An empty list stops with a toast before any entry is changed.
    if (batchList.size == 0) {
        ToastUtils.showShort(this, "缸/匹数列表不能为空")
        return
    }
    // The loop stops at the first entry missing volume or kgMeter, but entries before it have
    // already been changed in place.
    var flag = true
    for (index in batchList.indices) {
        if (!batchList[index].volume.isNotNull()) {
            ToastUtils.showShort(this, "第${index + 1} 缸/批  匹数不能为空")
            flag = false
            break
        }
        if (!batchList[index].kgMeter.isNotNull()) {
            ToastUtils.showShort(this, "第${index + 1} 缸/批  数量不能为空")
            flag = false
            break
        }

        // For example, vatNo "A1" with randomVatNo "7" becomes "A1_7", and a repeat submit finds
        // "7" already present and leaves it alone. A blank or literal "null" vatNo becomes
        // randomVatNo alone.
        if (batchList[index].vatNo.isNotNull() && batchList[index].vatNo != "null") {
            if (!batchList[index].vatNo.contains(batchList[index].randomVatNo)) {
                batchList[index].vatNo = "${batchList[index].vatNo}_${batchList[index].randomVatNo}"
            }
        } else {
            batchList[index].vatNo = batchList[index].randomVatNo
        }

        batchList[index].kind = commitBean.kind
        batchList[index].sourceId = customerId
        batchList[index].sourceName = companyName
        // Every entry sent from here gets source type "3".
        batchList[index].sourceType = "3"
        batchList[index].technology = technology
    }

    if (!flag) {
        return
    } else {
        // The unit is read from the on-screen label when the request is sent.
        commitBean.unit = findViewById<TextView>(R.id.tvSelectUnit).text.toString().trim()
        commitBean.width = widthGramsMode.width_CM
        commitBean.minWidthInch = widthGramsMode.width_in_min
        commitBean.maxWidthInch = widthGramsMode.width_in_max
        commitBean.widthRequirement = widthGramsMode.widthRequireMent
        commitBean.gram = widthGramsMode.grams_m
        commitBean.grams = widthGramsMode.grams_m2
        commitBean.gramsShowType = widthGramsMode.gramsShowType
        commitBean.widthShowType = widthGramsMode.widthShowType
        commitBean.stockDetailList = batchList
        // The grey cloth fields are copied from the header onto each detail entry before
        // serializing.
        for (item in commitBean.stockDetailList) {
            item.greyCloth = commitBean.greyCloth
            item.grayColor = commitBean.grayColor
            item.greyClothNo = commitBean.greyClothNo
        }
        val json: String = Gson().toJson(commitBean)
        mPresenter.requestBatchWarehousing(json, type)
    }
}
}
