/*
 * Acts as the view side of the direct-warehousing contract for returned goods: presenter callbacks
 * land here and fill the warehouse and area pickers, the quality-check reason and deduction grids,
 * the default return contract number and the barcode list. The store and area callbacks rebuild
 * OptionsPickerView instances whose selection listeners write the chosen warehouse or area back
 * into fields and TextViews. Those fields, with the print-setting fields, are later packed into
 * the Intent that opens PrintSettingActivity. Reasons and deductions are padded so that each
 * deduction lines up with a row of four reasons, and exitSucceed tells the caller whether
 * downstream data changed.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.content.Intent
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
import com.talvanix.superfollower.adapter.directWarehousingAdapter
import com.talvanix.superfollower.bean.DeductionListBean
import com.talvanix.superfollower.bean.ReasonListBean
import com.talvanix.superfollower.bean.SeaShipmentListBean
import com.talvanix.superfollower.bean.StoreFilterBean
import com.talvanix.superfollower.bean.StoreFilterConditionBean
import com.talvanix.superfollower.bean.WarehousingInfo
import com.talvanix.superfollower.bean.WhetherArrangeBean
import com.talvanix.superfollower.minterface.OptionPickerInterface
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.viewcustom.ActionConfirmExplainOnlySureDialog
import org.json.JSONObject

class ReturnGoodWarehousingActivity : BaseActivity(), DirectWarehousingContract.view {

    internal var directAdapter: directWarehousingAdapter? = null
    private var directBatchAdapter: DirectBatchAdapter? = null
    /**
     * Read only by exitSucceed: when true, result code 17 is set before the activity finishes.
     */
    internal var isRefreshProcess = false   //下游数据是否发生变化

    /**
     * In this code it is only forwarded as the "repair" extra when print settings open.
     */
    private var repair: Boolean = false
    /**
     * Built from the same id and name lists as storeAreaOptionsQuality, but it writes to areaId
     * and areaName instead of the quality pair.
     */
    internal var storeAreaOptions: OptionsPickerView<*>? = null     //区
    private var storeAreaOptionsQuality: OptionsPickerView<*>? = null     //区--质检选择区
    /**
     * Rebuilt every time a non-empty store list arrives; an empty list keeps the previous picker.
     */
    private var storeOptionPicker: OptionsPickerView<Any>? = null       //所有仓库

    /**
     * getCurrentNoSucceed appends barcodes to mList[0], so the first entry must exist before that
     * callback delivers a barcode item.
     */
    internal var mList: MutableList<WarehousingInfo> = ArrayList()    //直入库数据列表集合
    //----------------添加仓库位置信息------------------
    internal var warehouseId = ""
    internal var warehouseName = ""
    /**
     * Filled in the same loop as areaNameList, so index i in both lists names the same area; both
     * area pickers rely on this.
     */
    internal val areaIdList: MutableList<String> = ArrayList()// area id列表
    private val areaNameList: MutableList<String> = ArrayList()//area name列表
    internal var areaId = ""
    internal var areaName = ""
    internal var allStoreList: MutableList<StoreFilterBean.ResultBean> = ArrayList()  //所有仓库
    //-----质检-----
    private var reasonList: MutableList<ReasonListBean> = ArrayList()
    private var deductionList: MutableList<DeductionListBean> = ArrayList()
    /**
     * Set only by the quality-area picker, separately from areaId and areaName.
     */
    private var areaName_quality = ""
    private var areaId_quality = ""

    //----------------中间变量------------------
    internal var orderReturnId = ""//退回单id
    /**
     * Starts as "0" and is forwarded unchanged to the print settings page.
     */
    private var whetherAbnormal: String = "0"
    private var startNo: String = ""
    //-----打印设置信息-----
    private var printNum = 1
    /**
     * This and the following print fields are passed to PrintSettingActivity by repairSucceed
     * under their own names as keys.
     */
    private var kg2MQuo = ""
    private var m2KgQuo = ""
    private var vatNo = ""
    private var addSoft = ""
    private var whetherAllProduct = ""
    private var backgroundNo = ""//底色号
    private var colorNo = ""//色号
    private var printNo = ""//花型
    private var productNo = ""//合同号
    private var level = ""//等级
    private var productName = ""//品名
    private var materialType = ""//布匹料号

    //仓库下拉列表 部分
    override fun getAllStoreSelectDataSucceed(result: List<StoreFilterBean.ResultBean>) {
        // Clearing before copying makes allStoreList mirror the latest result; on an empty result
        // the method returns without building a picker.
        allStoreList.clear()
        allStoreList.addAll(result)
        if(allStoreList.size == 0){
            return
        }
        // Names are mapped in list order, so the picker's options1 index also indexes
        // allStoreList.
        val dispatchPickerList = allStoreList.map { d -> d.name }
        storeOptionPicker = OptionPickerModel(this).initCustomOptionPicker(dispatchPickerList as MutableList<String>, "", object : OptionPickerInterface {
            override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                // Only the name and label change here; warehouseId keeps whatever
                // getDefaultStoreAreaSucceed set.
                warehouseName = cardItem[options1]
                findViewById<TextView>(R.id.tvStorePosition)?.text = warehouseName
            }
        })

    }

    override fun getDefaultStoreAreaSucceed(result: StoreFilterConditionBean?) {
        // A null response or null inner result leaves all warehouse and area state untouched.
        if (result == null || result.result == null){
            return
        }
        // Null id or name fall back to empty strings, so both fields are never null.
        warehouseId = result.result.warehouseId ?: ""
        warehouseName = result.result.name ?: ""
        findViewById<TextView>(R.id.tvStorePosition)?.text = warehouseName
        findViewById<TextView>(R.id.tvStorePosition_product)?.text = warehouseName
        // Area lists and pickers are rebuilt only when areaList is present; otherwise the previous
        // areas stay in use.
        if (result.result?.areaList != null) {
            areaIdList.clear()
            areaNameList.clear()
            for (bean in result.result.areaList) {
                // Each area's id is taken from its warehouseId field.
                areaIdList.add(bean.warehouseId)
                areaNameList.add(bean.name)
            }
            storeAreaOptions = OptionPickerModel(this).initCustomOptionPicker(areaNameList,"areaNameList", object : OptionPickerInterface {
                override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                    findViewById<TextView>(R.id.tvStoreArea_product).text = cardItem[options1]
                    areaId = areaIdList[options1]
                    areaName = areaNameList[options1]
                }
            })


            // Shares areaIdList and areaNameList with the product picker, but writes to
            // tvStoreAreaQuality and the quality fields.
            storeAreaOptionsQuality = OptionPickerModel(this).initCustomOptionPicker(areaNameList,"areaNameQualityList",object : OptionPickerInterface {
                override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int, option2: Int, options3: Int,v: View?) {
                    findViewById<TextView>(R.id.tvStoreAreaQuality).text = cardItem[options1]
                    areaId_quality = areaIdList[options1]
                    areaName_quality = areaNameList[options1]
                }
            })
        }
        // The batch adapter is updated only if it already exists, and receives the raw area beans.
        if (directBatchAdapter != null && result.result?.areaList != null){
            directBatchAdapter?.updateAreaList(result.result.areaList)
        }
    }

    //原因下拉列表 部分
    override fun getQualityCheckReasonListSucceed(r: List<ReasonListBean>, d: List<DeductionListBean>) {
        // Working copies keep the passed lists unmodified while padding is added.
        val buffer = mutableListOf<ReasonListBean>()
        buffer.addAll(r)
        val bufferDeductionList = mutableListOf<DeductionListBean>()
        bufferDeductionList.addAll(d)
        //补全buffer长度，使其为4的倍数---
        val mod = buffer.size % 4//取模
        // Pads the reasons to whole rows of four; for example, 6 reasons give mod 2 and fill 2,
        // making 8 reasons in 2 rows.
        val fill = if (mod in 1..3) 4 - mod else 0
        for (i in 1..fill) {
            buffer.add(ReasonListBean())
        }
        Logger.d("test", "原因列表reason长度:" + buffer.size)

        //扣点数量保持为原因行数（每行4个）减一
        //补全扣点数量
        while (bufferDeductionList.size < (buffer.size / 4 - 1)) {
            val item = DeductionListBean("扣点")    //新建一个扣点
            bufferDeductionList.add(item)
        }
        //补全原因数量（用空原因填充）
        while (bufferDeductionList.size > (buffer.size / 4 - 1)) {
            buffer.add(ReasonListBean())
            buffer.add(ReasonListBean())
            buffer.add(ReasonListBean())
            buffer.add(ReasonListBean())
        }
        Logger.d("test", "原因列表deductionList长度:" + bufferDeductionList.size)
        reasonList.clear()
        reasonList.addAll(buffer)
        // The adapter is refreshed only if the RecyclerView already has one attached.
        if (findViewById<RecyclerView>(R.id.rvReasonQuality)?.adapter != null) {
            findViewById<RecyclerView>(R.id.rvReasonQuality).adapter.notifyDataSetChanged()
        }
        deductionList.clear()
        deductionList.addAll(bufferDeductionList)
        if (findViewById<RecyclerView>(R.id.rvDeduction)?.adapter != null) {
            findViewById<RecyclerView>(R.id.rvDeduction).adapter.notifyDataSetChanged()
        }
    }

    /**
     * 查询是否有盘点任务的结果
     */
    override fun whetherArrange(resultBean: WhetherArrangeBean?) {
        // A null bean, a null flag or "0" proceeds to adding data; "1" shows a dialog; any other
        // value does nothing.
        if (resultBean == null || resultBean.whetherProductArrange == null || resultBean.whetherProductArrange == "0") {//没有盘点单，执行数据添加
            executeBluePrintAddData()
        }else if (resultBean.whetherProductArrange == "1") {//有正在进行的盘点单
            // The dialog is informational only: its confirm handler is empty, and a null arrange
            // number shows as blank.
            ActionConfirmExplainOnlySureDialog()
                .build(this, "", "该任务中有布匹正在盘点中，请先完成\n盘点任务${resultBean.arrangeOrderNo ?: ""}", "确认")
                .setTitleGone()
                .setOnClickListener(object : ActionConfirmExplainOnlySureDialog.OnClickListener {
                    override fun onSureClick() {
                    }
                })
                .show()
        }
    }
    /**
     * Errors from the arrange check are ignored, so nothing is added and no dialog appears.
     */
    override fun whetherArrangeError() { }

    /**
     * Replaces the deductions with the edited list as given, without the row padding that the
     * reason callback applies.
     */
    override fun EditDeductionSucceed(bufferDeductionList: MutableList<DeductionListBean>) {
        deductionList.clear()
        deductionList.addAll(bufferDeductionList)
        if (findViewById<RecyclerView>(R.id.rvDeduction)?.adapter != null) {
            findViewById<RecyclerView>(R.id.rvDeduction).adapter.notifyDataSetChanged()
        }
    }

    /**
     * The id is kept for later requests, while the contract number goes into the editable field.
     */
    override fun getDefaultReturnContractNoSucceed(orderReturnId: String, returnContractNo: String) {
        this.orderReturnId = orderReturnId
        findViewById<EditText>(R.id.etReturnProductContractNo).setText(returnContractNo)
    }

    override fun exitSucceed() {
        if (isRefreshProcess) { //下游数据发生变化，需要刷新上级页面
            setResult(17)
        }
        finish()
    }

    /**
     * Inside the branch, s replaces startNo and is forced non-null; the Bluetooth clear call at
     * the end runs whether or not the branch is taken.
     */
    override fun getCurrentNoSucceed(s: String?, lastOne : SeaShipmentListBean?, guid: String) {
        //修改新增的标识
        if (startNo.isNotNull){
            startNo = s!!
            findViewById<TextView>(R.id.tv_station_name).text = startNo
            if (lastOne != null) { //添加本地一个新的条码项，便于显示
                // The new barcode item is stamped with the new number before it is appended to the
                // first list entry.
                lastOne.volumeNo = startNo
                mList[0].seaShipmentList.add(lastOne)
                directAdapter!!.notifyDataSetChanged()
            }
        }
        //清理打印机蓝牙数据
        executeBluePrintClear(guid)
    }

    //打开打印设置页
    override fun repairSucceed() {
        // warehouseId travels under the key "wareId"; the page is started for a result with
        // request code 8777.
        val intent = Intent(this, PrintSettingActivity::class.java)
        //准备打印设置所需数据
        intent.putExtra("printNum", printNum)
        intent.putExtra("kg2MQuo", kg2MQuo)
        intent.putExtra("m2KgQuo", m2KgQuo)
        intent.putExtra("vatNo", vatNo)
        intent.putExtra("addSoft", addSoft)
        intent.putExtra("backgroundNo", backgroundNo)
        intent.putExtra("colorNo", colorNo)
        intent.putExtra("printNo", printNo)
        intent.putExtra("productNo", productNo)
        intent.putExtra("productName", productName)
        intent.putExtra("level", level)
        intent.putExtra("materialType", materialType)
        intent.putExtra("areaId", areaId)
        intent.putExtra("wareId", warehouseId)
        intent.putExtra("repair", repair)
        intent.putExtra("startNo", startNo)
        intent.putExtra("whetherAbnormal", whetherAbnormal)
        intent.putExtra("whetherAllProduct", whetherAllProduct)
        startActivityForResult(intent, 8777)
    }

    /**
     * No action is taken when data for a vat number arrives.
     */
    override fun requestMsgWithVatNoSucceed(data: JSONObject) {
    }

    /**
     * Picker results passed through this callback are ignored.
     */
    override fun PickerSucceed(type: String, cardItem: MutableList<String>, option1: Int, options2: Int, options3: Int) {
    }

}
