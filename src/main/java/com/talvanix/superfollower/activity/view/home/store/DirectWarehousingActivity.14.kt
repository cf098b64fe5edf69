/*
 * Backs the direct-warehousing screen: presenter callbacks fill the quality reason and deduction
 * lists, build a warehouse picker and two area pickers, and store the chosen warehouse and area in
 * shared fields. Those fields are written by the picker listeners and by
 * getDefaultStoreAreaSucceed. The area pickers exist only after getDefaultStoreAreaSucceed has
 * received an area list, and the warehouse picker only after getAllStoreSelectDataSucceed has
 * received a non-empty result. sureEnterWarehousing checks the knit/woven kind against the
 * warehouse's existing kind code before handing off to storeWarehousing or makeSureWarehousing.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.bigkoo.pickerview.OptionsPickerView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.DirectWarehousingContract
import com.talvanix.superfollower.activity.model.OptionPickerModel
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.DirectBatchAdapter
import com.talvanix.superfollower.bean.CustomerLabelBean
import com.talvanix.superfollower.bean.DeductionListBean
import com.talvanix.superfollower.bean.ReasonListBean
import com.talvanix.superfollower.bean.StoreFilterBean
import com.talvanix.superfollower.bean.StoreFilterConditionBean
import com.talvanix.superfollower.minterface.OptionPickerInterface
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.KeybordS
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.viewcustom.ActionConfirmEditTextDialog

class DirectWarehousingActivity : BaseActivity(), DirectWarehousingContract.view {

    /**
     * Stays null until getDefaultStoreAreaSucceed receives a non-null area list, so callers
     * showing it must allow for null.
     */
    var storeAreaOptions: OptionsPickerView<*>? = null
    private var storeAreaOptionsQuality: OptionsPickerView<*>? = null
    private var storeOptionPicker: OptionsPickerView<Any>? = null

    private var customerLabelBean: CustomerLabelBean? = null

    private var reasonList: MutableList<ReasonListBean> = ArrayList()
    private var deductionList: MutableList<DeductionListBean> = ArrayList()

    private var directBatchAdapter: DirectBatchAdapter? = null
    /**
     * A value of "3" routes confirmation to storeWarehousing, and "1" stops the default warehouse
     * from overwriting the current one.
     */
    private var fromType: String? = null


    /**
     * The trimmed text is written into every chosen tag whose correspondAttributes is "remark"; if
     * none matches, the text is only toasted. customerLabelBean must be set first, or the !!
     * throws.
     */
    private fun showAddLabelRemarkDialog() {
        val dialog = ActionConfirmEditTextDialog()
        dialog.build(
                this, "备注", "", "确认",
                null
        ).setOnClickListener(object : ActionConfirmEditTextDialog.OnClickListener {
            override fun onClick(etContent: EditText) {
                KeybordS.closeKeybord(etContent, this@DirectWarehousingActivity)
                for (item in customerLabelBean!!.chooseTagItemsList) {
                    if (item.correspondAttributes == "remark") {
                        item.tagContent = etContent.text.toString().trim()
                    }
                }
                toast("已添加备注：${etContent.text.toString().trim()}")
            }
        }).show()
    }

    /**
     * Both lists are cleared and refilled in place rather than reassigned, then each RecyclerView
     * is notified; if a view or its adapter is missing, that notify is skipped.
     */
    override fun getQualityCheckReasonListSucceed(reason: List<ReasonListBean>, deduction: List<DeductionListBean>) {
        reasonList.clear()
        reasonList.addAll(reason)
        findViewById<RecyclerView>(R.id.rvReasonQuality)?.adapter?.notifyDataSetChanged()
        deductionList.clear()
        deductionList.addAll(deduction)
        findViewById<RecyclerView>(R.id.rvDeduction)?.adapter?.notifyDataSetChanged()
    }

    var warehouseId: String? = null
    var warehouseName: String? = null
    var areaId: String? = null
    var areaName: String? = null
    /**
     * Parallel to areaNameList: index i in both lists is the same area, and both area pickers read
     * them by the selected options1.
     */
    val areaIdList: MutableList<String> = ArrayList()
    private val areaNameList: MutableList<String> = ArrayList()
    private var areaName_quality: String? = null
    private var areaId_quality: String? = null

    private var allStoreList: MutableList<StoreFilterBean.ResultBean> = ArrayList()

    override fun sureEnterWarehousing(type: String, k: String) {
        val kindName = findViewById<TextView>(R.id.tvKind).text.toString().trim()
        // The opposite kind, used only in the rejection message.
        val oKindName = if (kindName == "针织") {
            "梭织"
        } else {
            "针织"
        }

        // Kind code mapping: 针织 gives "2", 梭织 gives "1", and any other label gives "", so any
        // non-empty single k is then rejected.
        val kindCode = when (kindName) {
            "针织" -> "2"
            "梭织" -> "1"
            else -> ""
        }

        Logger.d("test", "针织梭织： k:$k   kind:$kindCode")
        // A k that fails isNotNull or is the literal text "null" means the warehouse holds nothing
        // yet, so entry proceeds. For example, k "2,1" is refused as mixed, and k "2" with 梭织
        // selected (code "1") is refused as a conflict.
        if (!k.isNotNull() || k == "null") { // 仓库为空
            // 正常运行
        } else if (k == "1,2" || k == "2,1") {
            toast("该产品同时存在针织梭织，请联系客服处理")
            return
        } else if (k != kindCode) { // 存在不一样的
            toast("仓库里有${oKindName}当前入的${kindName}不能入仓")
            return
        }


        if (fromType == "3") {
            storeWarehousing(type)
        } else {
            makeSureWarehousing(type)
        }

    }

    /**
     * An empty result returns early and leaves any earlier storeOptionPicker in place, while
     * allStoreList is already emptied.
     */
    override fun getAllStoreSelectDataSucceed(result: List<StoreFilterBean.ResultBean>) {
        allStoreList.clear()
        allStoreList.addAll(result)
        if (allStoreList.size == 0) {
            return
        }
        val nameList: MutableList<String> = ArrayList()

        for (item in allStoreList) {
            nameList.add(item.name)
        }

        storeOptionPicker = OptionPickerModel(this)
                .initCustomOptionPicker(nameList, "", object : OptionPickerInterface {
                    override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                        // nameList was built in allStoreList order, so the picked index maps
                        // straight back; picking index 1 of [A, B] takes B's id.
                        warehouseId = allStoreList[options1].id
                        warehouseName = cardItem[options1]
                        findViewById<TextView>(R.id.tvStorePosition)?.text = warehouseName
                        findViewById<TextView>(R.id.tvStorePosition_product)?.text = warehouseName
                    }

                })
    }

    /**
     * Nothing changes when either the response or its inner result is null.
     */
    override fun getDefaultStoreAreaSucceed(result: StoreFilterConditionBean?) {
        if (result == null || result.result == null) {
            return
        } else {
            // For fromType "1" the warehouse already chosen is kept; otherwise the default
            // replaces it, with "" when a field is null.
            if (fromType != "1") {
                warehouseId = result.result?.warehouseId ?: ""
                warehouseName = result.result?.name ?: ""
                findViewById<TextView>(R.id.tvStorePosition)?.text = warehouseName
                findViewById<TextView>(R.id.tvStorePosition_product)?.text = warehouseName
            }

            Logger.d("test", "获取 warehouseId：$warehouseId")
            Logger.d("test", "获取 warehouseName：$warehouseName")

            if (result.result?.areaList == null) {
            } else {
                areaIdList.clear()
                areaNameList.clear()
                // Each entry's warehouseId goes into areaIdList, and the lists are cleared first
                // so repeated callbacks don't append duplicates.
                for (item in result.result!!.areaList) {
                    areaIdList.add(item.warehouseId)
                    areaNameList.add(item.name)
                }

                // Both pickers share the same lists. This one sets areaId and areaName and both
                // store-area labels, and the quality picker below sets only the quality fields and
                // label.
                storeAreaOptions = OptionPickerModel(this)
                        .initCustomOptionPicker(areaNameList, "areaNameList", object : OptionPickerInterface {
                            override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                                findViewById<TextView>(R.id.tvStoreArea).text = cardItem[options1]
                                findViewById<TextView>(R.id.tvStoreArea_product).text = cardItem[options1]
                                areaId = areaIdList[options1]
                                areaName = areaNameList[options1]
                            }

                        })
                storeAreaOptionsQuality = OptionPickerModel(this)
                        .initCustomOptionPicker(areaNameList, "areaNameQualityList", object : OptionPickerInterface {
                            override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                                findViewById<TextView>(R.id.tvStoreAreaQuality).text = cardItem[options1]
                                areaId_quality = areaIdList[options1]
                                areaName_quality = areaNameList[options1]
                            }

                        })
            }


            // The adapter only gets the new areas if it was created before this callback arrives.
            if (directBatchAdapter != null
                    && result.result?.areaList != null) {
                directBatchAdapter?.updateAreaList(result.result.areaList)
            }
        }

    }

}
