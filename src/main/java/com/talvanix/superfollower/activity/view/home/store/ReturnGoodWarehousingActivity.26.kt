/*
 * Shows a return-goods warehousing screen as the view side of DirectWarehousingContract, with all
 * server work delegated to the presenter. The presenter is handed in through setPresenter and
 * later calls back with JSON results: random vat numbers are either shown or appended to
 * batchList, and warehousing results either close the screen or clear the form for another vat.
 * dataRetrieval refills the form from saved values by replaying picks through optionPickerCallBack
 * against the fixed option lists. Several resets reach into mList[0] and the RecyclerView
 * adapters, so those must exist before a success callback arrives.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.DirectWarehousingContract
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.DirectBatchAdapter
import com.talvanix.superfollower.bean.CustomerLabelBean
import com.talvanix.superfollower.bean.LabelDetailBean
import com.talvanix.superfollower.bean.WarehousingInfo
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import org.json.JSONObject

/**
 * All widgets are looked up with findViewById on each use rather than cached, so every callback
 * assumes the content view holding these ids is already set.
 */
class ReturnGoodWarehousingActivity : BaseActivity(), DirectWarehousingContract.view {
    // 客户标签
    private var customerLabelBean: CustomerLabelBean? = null
    /**
     * Starts empty and is only replaced when a label detail result carries an id that passes
     * isNotNull; otherwise the previous value is kept.
     */
    private var labelCustomizeId = ""

    override fun setPresenter(presenter: Any) {
        // The cast throws if another presenter type is passed, and this must run before any
        // callback that uses the lateinit mPresenter, which would otherwise throw on access.
        mPresenter = presenter as DirectWarehousingContract.presenter
    }
    override fun LoadingDialogShow() {

        showLoadingDialog()
    }

    override fun LoadingDialogClose() {

        closeLoadingDialog()
    }

    /**
     * 将入仓数据回填到输入框
     */
    private fun dataRetrieval(materialType: String?, level: String?, kind: String?, clothKind: String?,
                              grayColor: String?, productNo: String?, productName: String?, addSoft: String?,
                              backgroundColor: String?, colorNo: String?, printNo: String?, grayNo: String?,
                              wareDate: String?
    ) {
        // 0. 入仓日期
        if (wareDate.isNotNull()) {
            val tvDate: TextView = findViewById(R.id.tvWareDate_Return)
            tvDate.text = wareDate
        }

        // 1. 产品编号
        val etFinishProductID: EditText = findViewById(R.id.etFinishProductID)
        etFinishProductID.setText(productNo)
        // 2. 产品名称
        val etFinishProduct: EditText = findViewById(R.id.etFinishProductDirect)
        etFinishProduct.setText(productName)

        // 3. 产品类型
        if (materialType != null) {
            // materialType is a 1-based code, so it is shifted to a list index: "2" becomes index
            // 1, which is "半成品" in productList. A non-numeric string makes toInt throw.
            optionPickerCallBack.onOptionsSelect("product", productList, materialType.toInt() - 1, 0, 0, null)
        }
        // 4. 等级
        if (level != null) {
            optionPickerCallBack.onOptionsSelect("level", levelList, level.toInt() - 1, 0, 0, null)
        }
        // 5. 机器 和 单位
        if (kind == "1") {
            // Any kind other than "1", including null, falls into the else branch and selects 针织
            // with 公斤 as the unit.
            val tvKind: TextView = findViewById(R.id.tvKind)
            tvKind.text = "梭织"
            val tv_yds_m: TextView = findViewById(R.id.tvSelectUnit)
            tv_yds_m.text = "米"
        } else {
            val tvKind: TextView = findViewById(R.id.tvKind)
            tvKind.text = "针织"
            val tv_yds_m: TextView = findViewById(R.id.tvSelectUnit)
            tv_yds_m.text = "公斤"
        }
        // 7. 付别
        if (clothKind.isNotNull()) {
            // clothKind is also 1-based: "2" maps to index 1, "印花". The gray-cloth branch below is
            // used only when clothKind fails isNotNull.
            optionPickerCallBack.onOptionsSelect("cloth", clothTypeList, clothKind!!.toInt() - 1, 0, 0, null)
        } else {
            // 7. 原缸染色批号 打坯选项
            if (grayColor != null) {
                // Only the three names in PiList are matched, each to its position in that list;
                // any other value leaves the picker untouched.
                when (grayColor) {
                    "白坯" -> {
                        optionPickerCallBack.onOptionsSelect("pi", PiList, 0, 0, 0, null)
                    }
                    "色坯" -> {
                        optionPickerCallBack.onOptionsSelect("pi", PiList, 1, 0, 0, null)
                    }
                    "麻灰坯" -> {
                        optionPickerCallBack.onOptionsSelect("pi", PiList, 2, 0, 0, null)
                    }
                }
            }
        }
        //8. 原缸染色批号 打坯 纱号
        if (grayNo != "") {
            val etMahuiSeHao: EditText = findViewById(R.id.etMahuiSehao)
            etMahuiSeHao.setText(grayNo)
        }

        //9. 是否加软
        val addSoftLayout: RelativeLayout = findViewById(R.id.addSoftLayout)
        // The sections below are filled only when their layout is already visible, so whatever set
        // visibility earlier decides which saved values appear; hidden sections are skipped.
        if (addSoftLayout.visibility == View.VISIBLE) {
            // Values other than "1" and "0" leave the add-soft text as it was.
            if (addSoft == "1") {
                val etAddSoft: TextView = findViewById(R.id.etAddSoft)
                etAddSoft.text = "是"
            } else if (addSoft == "0") {
                val etAddSoft: TextView = findViewById(R.id.etAddSoft)
                etAddSoft.text = "否"
            }
        }

        //10. 色号/花号
        val OriginDyeBatchNo: LinearLayout = findViewById(R.id.layout_color_follower_no)
        if (OriginDyeBatchNo.visibility == View.VISIBLE) {
            val ColorNoLayout: RelativeLayout = findViewById(R.id.ColorNoLayout)
            if (ColorNoLayout.visibility == View.VISIBLE) {
                val etColorNo: EditText = findViewById(R.id.etColorNo)
                etColorNo.setText(colorNo)
            }
            val PrintNoLayout: RelativeLayout = findViewById(R.id.PrintNoLayout)
            if (PrintNoLayout.visibility == View.VISIBLE) {
                val etPrintNo: EditText = findViewById(R.id.etPrintNo)
                etPrintNo.setText(printNo)
            }
        }

        //11. 原印花批号/染底颜色
        val backgroundColorFlowerNoLayout: RelativeLayout = findViewById(R.id.backgroundColorFlowerNoLayout)
        if (backgroundColorFlowerNoLayout.visibility == View.VISIBLE) {
            val etBackgoundColor: TextView = findViewById(R.id.etBackgoundColor)
            // backgroundColor is first written here, then overwritten with "染底" when the dye-color
            // row is visible, in which case the actual value moves into tvDyeColor.
            etBackgoundColor.text = backgroundColor
            val DyeColorLayout: RelativeLayout = findViewById(R.id.DyeColorLayout)
            if (DyeColorLayout.visibility == View.VISIBLE) {
                val etBackgoundColor: TextView = findViewById(R.id.etBackgoundColor)
                etBackgoundColor.text = "染底"
                val tvDyeColor: EditText = findViewById(R.id.tvDyeColor)
                tvDyeColor.setText(backgroundColor)
            }
        }
        //9. 色纱颜色
        val yanseAllLayout: LinearLayout = findViewById(R.id.yanseAllLayout)

        if (yanseAllLayout.visibility == View.VISIBLE) {
            // A value found in the fixed list is shown directly; any other value, null included,
            // shows "其他颜色" and reveals the custom-color row holding the real value, e.g. a color
            // not in the list.
            if (mutableListOf("本白", "漂白", "其他颜色").contains(backgroundColor)) {
                val etYanse: TextView = findViewById(R.id.etYanse)
                etYanse.text = backgroundColor
            } else {
                val etYanse: TextView = findViewById(R.id.etYanse)
                etYanse.text = "其他颜色"
                val QiTaYanSelayout: RelativeLayout = findViewById(R.id.QiTaYanSelayout)
                QiTaYanSelayout.visibility = View.VISIBLE
                val etQiTaYanSe: EditText = findViewById(R.id.etQiTaYanSe)
                etQiTaYanSe.setText(backgroundColor)
            }
        }

    }

    /**
     * Because the refresh in getRandomVatNoForAddVat uses a safe call, nothing is redrawn while
     * this is null, though batchList still grows.
     */
    private var directBatchAdapter: DirectBatchAdapter? = null
    lateinit var mPresenter: DirectWarehousingContract.presenter
    /**
     * MakeSureWarehousingSucceed clears mList[0].seaShipmentList for types "2" and "3", so this
     * list must hold at least one element by then.
     */
    var mList = ArrayList<WarehousingInfo>()
    private val batchList = mutableListOf<WarehousingInfo>()
    /**
     * Incremented once per vat continued through type "3".
     */
    private var currentVatPosition = 0
    /**
     * Holds the latest non-empty vat number received from the presenter.
     */
    private var randomVatNo = ""

    // 1. 产品类型
    private val productList = mutableListOf("坯布", "半成品", "成品")

    // 2. 等级
    private val levelList = mutableListOf("一等品", "二等品", "次品")

    // 3. 付别
    private val clothTypeList = mutableListOf("净色", "印花")

    //4. 原缸染色批号（打坯）
    private val PiList = mutableListOf("白坯", "色坯", "麻灰坯")

    /**
     * 选项选择回调
     */
    private var optionPickerCallBack = OptionPickerCallBack()

    override fun getRandomVatNoSucceed(data: JSONObject) {
        Logger.d("direct", "data:" + data.toString())
        // optString returns an empty string for a missing key as well as an empty value, so in
        // either case the previous randomVatNo and its label stay unchanged.
        if (data.optString("result") != "") {
            //可能返回空字符串
            randomVatNo = data.optString("result")
            val tvRandomVat: TextView = findViewById(R.id.tvRandomVat)
            tvRandomVat.text = randomVatNo
        }
    }

    override fun getRandomVatNoForAddVat(data: JSONObject) {
        if (data.optString("result") != "") {
            //可能返回空字符串
            val randomVatNumber = data.optString("result")
            // Each non-empty result appends a new WarehousingInfo carrying only the vat number,
            // and the batch adapter is then refreshed.
            var batch = WarehousingInfo()
            batch.randomVatNo = randomVatNumber
            batchList.add(batch)
            directBatchAdapter?.notifyDataSetChanged()
        }

    }

    override fun MakeSureWarehousingSucceed(data: JSONObject, type: String) {
        Logger.d("direct", "data:" + data.toString())
        // Type "1" closes the screen. Type "2" clears the product selection along with the vat
        // fields, while type "3" keeps the product and moves on to the next vat. Any other type
        // does nothing.
        when (type) {
            "1" -> {
                toast("入仓成功")
                finish()
            }
            "2" -> {
                LoadingDialogClose()
                val tvSelectProductNo: TextView =
                    findViewById(R.id.tvSelectProductNo)
                tvSelectProductNo.text = ""
                tvSelectProductNo.hint = "请选择产品编号"
                val tvSelectProductRemark: TextView =
                    findViewById(R.id.tvSelectProductRemark)
                tvSelectProductRemark.text = ""
                tvSelectProductRemark.hint = "请选择产品"
                val tvUnEditAble: TextView = findViewById(R.id.tvUnEditAble)
                tvUnEditAble.text = ""
                tvUnEditAble.visibility = View.GONE
                val unEditAbleWidthLayout: RelativeLayout =
                    findViewById(R.id.unEditAbleWidthGramsLayout)
                unEditAbleWidthLayout.visibility = View.GONE

                val tvUnEditAbleGrams: EditText =
                    findViewById(R.id.etOriginalNumberBig)
                tvUnEditAbleGrams.setText("")
                val tvTransDataValue: TextView = findViewById(R.id.tvTransData)
                tvTransDataValue.text = ""
                val etVatNum: EditText = findViewById(R.id.etVat)
                etVatNum.setText("")
                val tvVatAllNumber: TextView = findViewById(R.id.tvVatAllNumber)
                // The summary line is reset to zero pieces and zero quantity for the fresh vat.
                tvVatAllNumber.text = "本缸总匹数：0匹        总数量：0"
                val tvStationNameOld: TextView = findViewById(R.id.tv_station_name)
                tvStationNameOld.text = "1"
                mList[0].seaShipmentList.clear()
                val recyclerViewDirect: RecyclerView = findViewById(R.id.recyclerViewDirect)
                recyclerViewDirect.adapter.notifyDataSetChanged()
                // The new vat number arrives later through getRandomVatNoSucceed, which updates
                // tvRandomVat.
                mPresenter.requestRandomVatNo()
            }
            "3" -> {
                LoadingDialogClose()
                toast("入仓成功，继续入仓")
                val tvUnEditAbleGrams: EditText =
                    findViewById(R.id.etOriginalNumberBig)
                tvUnEditAbleGrams.setText("")
                val tvTransDataValue: TextView = findViewById(R.id.tvTransData)
                tvTransDataValue.text = ""
                val etVatNum: EditText = findViewById(R.id.etVat)
                etVatNum.setText("")
                // 本缸总
                val tvVatAllNumber: TextView = findViewById(R.id.tvVatAllNumber)
                tvVatAllNumber.text = "本缸总匹数：0匹        总数量：0"
                // 上一缸 分布板
                val tvStationNameOld: TextView = findViewById(R.id.tv_station_name)
                tvStationNameOld.text = "1"
                val upvat: TextView = findViewById(R.id.upVat)
                upvat.setTextColor(resources.getColor(R.color.colorPrimary))
                mList[0].seaShipmentList.clear()
                val recyclerViewDirect: RecyclerView = findViewById(R.id.recyclerViewDirect)
                recyclerViewDirect.adapter.notifyDataSetChanged()

                // Empty blocks are passed to click for the product-number, order-number and
                // product rows before the vat position advances.
                findViewById<RelativeLayout>(R.id.selectProductNo).click { }
                findViewById<RelativeLayout>(R.id.selectOrderNo).click { }
                findViewById<RelativeLayout>(R.id.SelectProductLayout).click { }
                currentVatPosition++
                mPresenter.requestRandomVatNo()

            }

        }
    }

    override fun batchWarehousingSucceed(data: JSONObject, type: String) {
        Logger.d("direct", "data:" + data.toString())
        // For type "1" the screen finishes; for any other type the screen stays open and the batch
        // form is reset below.
        if (type == "1") {
            toast("入仓成功")
            finish()
        }

        closeLoadingDialog()
        val tvSelectOrderNo: TextView = findViewById(R.id.tvSelectOrderNo)
        tvSelectOrderNo.text = ""
        val tvSelectProductRemark: TextView =
            findViewById(R.id.tvSelectProductRemark)
        tvSelectProductRemark.text = ""
        val etVatBatch: EditText = findViewById(R.id.etVatBatch)
        etVatBatch.setText("")

        val tvWidthGramsValue: TextView =
            findViewById(R.id.tvUnEditAble)
        tvWidthGramsValue.text = ""
        val tvUnEditAble: TextView = findViewById(R.id.tvUnEditAble)
        tvUnEditAble.visibility = View.GONE

        // 是否可编辑幅宽 框
        val unEditAbleWidthLayout: RelativeLayout = findViewById(R.id.unEditAbleWidthGramsLayout)
        unEditAbleWidthLayout.visibility = View.GONE

        // 单位
        val tvSelectUnit: TextView = findViewById(R.id.tvSelectUnit)
        tvSelectUnit.text = ""
        // Clearing batchList empties the vat batch list, and the adapter is notified only if the
        // view and its adapter are both present.
        batchList.clear()
        val rvVatBatch: RecyclerView? = findViewById(R.id.rvVatBatch)
        if (rvVatBatch?.adapter != null) {
            findViewById<RecyclerView>(R.id.rvVatBatch).adapter.notifyDataSetChanged()
        }
    }

    override fun getLabelDetailSucceed(bean: LabelDetailBean?) {
        // A null bean sets customerLabelBean to null, so both checks fail and the existing
        // labelCustomizeId and label text are kept.
        customerLabelBean = bean?.result
        if (customerLabelBean?.labelCustomizeId.isNotNull()) {
            labelCustomizeId = customerLabelBean!!.labelCustomizeId!!
        }
        if (customerLabelBean?.tagName.isNotNull()) {
            findViewById<TextView>(R.id.tvLabel)?.text = customerLabelBean?.tagName
        }
    }

}
