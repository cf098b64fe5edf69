/*
 * Runs the direct warehousing entry screen as the view side of DirectWarehousingContract, handing
 * saves, lookups and clean-up to mPresenter. The fields hold the chosen warehouse and area, roll
 * start numbers, print count and conversion factors; several methods read and write them, so
 * mPresenter and mList must be set before any method here runs. Print settings go either to
 * PrintSettingActivity or to a count dialog, depending on fromType. Leaving through the exit
 * dialog clears stored data and may release roll numbers. The arrange check reads values from the
 * visible form views and sends them as JSON.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.DirectWarehousingContract
import com.talvanix.superfollower.activity.model.DialogModel
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.bean.WarehousingInfo
import com.talvanix.superfollower.minterface.NumberEditDialogInterface
import com.talvanix.superfollower.top.electronicBalanceStatus
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.viewcustom.ActionConfirmExplainDialog
import org.json.JSONObject

class DirectWarehousingActivity : BaseActivity(), DirectWarehousingContract.view {

    /**
     * lateinit, so calling any method that uses the presenter before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mPresenter: DirectWarehousingContract.presenter
    private var fromType: String? = null            // 调用入口
    var vatNo = ""                                  // 缸号
    private var areaName_quality: String? = null    // 仓库名称(次品)
    private var areaId_quality: String? = null      // 仓库ID(次品)
    /**
     * Set from the count dialog in printSetting and passed to PrintSettingActivity as the
     * "printNum" extra.
     */
    private var printNum = 0                        // 打印份数
    private var kg2MQuo: String? = null             // 折算系数
    private var m2KgQuo: String? = null             // 折算系数
    private var whetherAllProduct: String? = null   // 是否为次品程序判断（判断成品还是次品）
    private var isRefreshProcess = false            // 是否刷新仓库流程状态
    /**
     * Released on exit with state flag "0" when save-and-print is on.
     */
    private var startNoSameVat: String? = null      // 同缸，最大号
    /**
     * Released on exit with state flag "1" when save-and-print is on.
     */
    private var startNoSplitVat: String? = null     // 分缸，开始号
    var onLinePrint = false                         // 是否保存即打印
    var warehouseId: String? = null                 // 入库仓库ID
    var warehouseName: String? = null           // 入库仓库名称
    var startNo: String? = null                     // 开始卷号
    /**
     * printSetting reads mList[0], so it must be filled before print settings open.
     */
    lateinit var mList: MutableList<WarehousingInfo>
    var areaId: String? = null                  // 入库库区ID
    var areaName: String? = null            // 入库库区名称


    //设置次品默认为入库仓库
    private fun setQualityWidthGramsLevelStoreAsDefault() {
        // Width and grams are filled first, then level, store and position are copied from the
        // product section into the defect section.
        getQualityWidthGramsFromVat()
        showWidthGramsLevelStrQuality()
        // 等级
        findViewById<TextView>(R.id.tvLevelQuality).text = (findViewById<TextView>(R.id.tvLevel)).text
            .toString().trim()
        // 入库仓库
        if (fromType == "3") {
            // Entry type "3" copies only the shown store area and position text and leaves
            // areaId_quality unchanged.
            findViewById<TextView>(R.id.tvStoreAreaQuality).text =
                (findViewById<TextView>(R.id.tvStoreArea_product)).text.toString().trim()
            // 库位
            findViewById<EditText>(R.id.etPositionQuality).setText(
                findViewById<EditText>(R.id.etPosition_product).text.toString().trim()
            )
        } else {
            // 入库仓库
            areaName_quality = this.areaName
            // Other entry types take both the id and the name of the product area, so the defect
            // section uses the same area.
            areaId_quality = this.areaId
            findViewById<TextView>(R.id.tvStoreAreaQuality).text = areaName_quality

            // 库位
            findViewById<EditText>(R.id.etPositionQuality).setText(
                findViewById<EditText>(R.id.etPosition).text.toString().trim()
            )
        }

    }

    //打印设置
    private fun printSetting() {
        // Entry types "1" and "4" open the full print settings page; every other type falls
        // through to the plain count dialog.
        if (fromType == "1" || fromType == "4") {
            // Runs before the product fields below are read into the extras.
            initProductMsg()
            val intent = Intent(this, PrintSettingActivity::class.java)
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
            intent.putExtra("onLinePrint", onLinePrint)
            intent.putExtra("startNo", startNo)
            intent.putExtra("whetherAllProduct", whetherAllProduct)
            intent.putExtra("startNoSplitVat", startNoSplitVat)
            intent.putExtra("startNoSameVat", startNoSameVat)

            // With zero or one roll the factor stays editable; for example, three rolls send
            // quoEditable=false.
            if (mList[0].seaShipmentList.size <= 1) {
                intent.putExtra("quoEditable", true)
            } else {
                //如果卷数大于1卷，不能进行重算
                intent.putExtra("quoEditable", false) //quoEditable 重算系数，是否可以进行编辑
            }
            // The result comes back under request code 8777; return stops the dialog below from
            // also opening.
            startActivityForResult(intent, 8777) //进行页面跳转
            return
        }

        //其他情况,直接进行份数的手动填写
        DialogModel(this).showNumberEditTextDialog("打印份数", object : NumberEditDialogInterface {
            // The count is stored, shown in the label and then saved with savePrintNum, in that
            // order.
            override fun confirm(count: Int) {
                printNum = count
                findViewById<TextView>(R.id.tvPrintNum).text = "打印份数:" + printNum
                savePrintNum()
            }
        })
    }

    private fun exitDialog() {
        ActionConfirmExplainDialog()
            .build(this, "提示", "数据未保存是否仍退出当前页面？", "我要退出")
            .setCancelText("去保存数据")
            .setOnClickListener(object : ActionConfirmExplainDialog.OnClickListener {
                override fun onClick() {
                    // Stored data is deleted before either branch, so it is gone even when the
                    // page stays open.
                    mPresenter.deleteDBData()
                    // In save-and-print mode the page does not finish here and result 17 is not
                    // set; only roll states are updated.
                    if (onLinePrint) {
                        initProductMsg()
                        // 保存即打印时，更新分缸/同缸卷号状态
                        if (startNoSplitVat != "") //如果存在分缸信息
                            // A single-item list is sent so that only this one start number
                            // changes state.
                            mPresenter.requestEditVolumeState(mutableListOf(startNoSplitVat), "1")
                        if (startNoSameVat != "") //如果存在同缸信息
                            mPresenter.requestEditVolumeState(mutableListOf(startNoSameVat), "0")
                        return
                    }
                    // Result code 17 is set only when isRefreshProcess is true, before finish.
                    if (isRefreshProcess) setResult(17)
                    finish()
                }
            }).show()
    }

    var colorNo = ""
    var printNo = ""
    var backgroundNo = ""
    var productNo = ""
    var productName = ""
    var level = ""
    var materialType = ""
    var addSoft = ""

    /**
     * 判断是否需要理货(成品)
     * 根据入库仓库和物料，请求入库仓库结果
     */
    private fun whetherProductArrange() {
        Logger.d("test","判断 warehouseId："+warehouseId)
        Logger.d( "test","判断 warehouseName："+warehouseName)
        // Both id and name must pass isNotNull; otherwise the default store is requested and the
        // user has to tap again.
        if (!(isNotNull(warehouseId) && isNotNull(warehouseName))) {
            toast("初始化数据，请稍后重试")
            mPresenter.requestDefaultStoreArea() //获取默认入库仓库在系统的id和名称
            return
        }
        //等级
        val level = when (findViewById<TextView>(R.id.tvLevel).text.toString().trim()) {
            "一等品" -> "1"
            "二等品" -> "2"
            "次品" -> "3"
            else -> ""
        }
        //物料类型
        val materialType =
            when (findViewById<TextView>(R.id.tvProductType).text.toString().trim()) {
                "坯布" -> "1"
                "半成品" -> "2"
                "成品" -> "3"
                else -> ""
            }


        //背景色
        var backgroundNo = ""
        //印染
        var colorNo = ""
        //花号
        var printNo = ""
        //产品名称
        val productName = findViewById<EditText>(R.id.etFinishProductDirect).text.toString().trim()
        //型号
        val productNo = findViewById<EditText>(R.id.etFinishProductID).text.toString().trim()
        // These codes are read only while their layouts are visible; hidden ones stay "".
        if (findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility == View.VISIBLE) {
            //色号
            if (findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility == View.VISIBLE)
                colorNo = findViewById<EditText>(R.id.etColorNo).text.toString().trim()
            if (findViewById<RelativeLayout>(R.id.PrintNoLayout).visibility == View.VISIBLE)
                printNo = findViewById<EditText>(R.id.etPrintNo).text.toString().trim()
            if (findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).visibility == View.VISIBLE)
                backgroundNo = findViewById<TextView>(R.id.etBackgoundColor).text.toString().trim()
            //染色方式
            if (findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility == View.VISIBLE)
                // When dye color is visible it replaces the background color read just above.
                backgroundNo = findViewById<EditText>(R.id.tvDyeColor).text.toString().trim()
        }
        //颜色
        if (findViewById<LinearLayout>(R.id.yanseAllLayout).visibility == View.VISIBLE) {
            // The color section overwrites backgroundNo again, and a visible other-color field
            // wins last; with both visible, etQiTaYanSe is sent.
            backgroundNo = findViewById<TextView>(R.id.etYanse).text.toString().trim()
            if (findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility == View.VISIBLE)
                backgroundNo = findViewById<EditText>(R.id.etQiTaYanSe).text.toString().trim()
        }
        var addSoft = ""
        // "是" gives "1" and "否" gives "0"; a hidden layout or any other text sends "".
        if (findViewById<RelativeLayout>(R.id.addSoftLayout).visibility == View.VISIBLE) {
            addSoft =
                when (findViewById<TextView>(R.id.etAddSoft).text.toString().trim()) {
                    "是" -> "1"
                    "否" -> "0"
                    else -> ""
                }
        }
        // The JSON is built from local values read from the views, and backgroundNo goes out under
        // the key "backgroundColor".
        val json = JSONObject()
        json.put("addSoft", addSoft)
        json.put("backgroundColor", backgroundNo)
        json.put("colorNo", colorNo)
        json.put("productName", productName)
        json.put("productNo", productNo)
        json.put("materialType", materialType)
        json.put("level", level)
        json.put("printNo", printNo)

        // Warehouse and area are sent as separate arguments next to the JSON of material details.
        mPresenter.whetherProductArrange(
            warehouseId,
            warehouseName,
            areaId,
            areaName,
            json
        )
    }
    //显示和处理原始数据自增面板
    /*********************************************************************/
//*******             对于电子秤投放的原始数据的处理  相关功能函数          *******/
//*******              Logic & UI for original data                ******/
    /*********************************************************************/
    private fun showOriginalNumberMeter(oringinPointIncreaseStr: String, unit: String) {

        // While the electronic scale status is on, incoming original readings are ignored.
        if (electronicBalanceStatus) return                                                  //电子秤状态开启时不处理
        (findViewById<EditText>(R.id.etOriginalNumberBig)).setText(oringinPointIncreaseStr)                            //大字体米上更新字段，设置打印数值
        showTransData(oringinPointIncreaseStr)                                             //主界面更新字段
        // An empty unit keeps the unit label already shown.
        if (unit != "") (findViewById<TextView>(R.id.tvOriginalNumberUnit)).text = unit  //米/公斤，单位更改
    }

}
