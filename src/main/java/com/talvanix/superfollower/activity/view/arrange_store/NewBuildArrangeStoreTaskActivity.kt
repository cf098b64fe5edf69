/*
 * Drives a screen that creates, edits or shows a stock-take task, acting as the view half of a
 * contract whose presenter makes every request and answers through the succeed methods here.
 * onCreate reads the intent extras and builds the views and listeners. It then asks the presenter
 * for either a fresh order number (no id) or the saved order's detail, plus the store options and
 * label detail. Callbacks such as getTaskDetailSucceed and getProductListSucceed fill shared
 * fields like selectedStoreBean, mList and shippingList, then reapply visibility through
 * updateBaseMessageViewShow. Child screens started for a result report back through
 * onActivityResult, which reloads the detail and the product list.
 */
package com.talvanix.superfollower.activity.view.arrange_store

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bigkoo.pickerview.OptionsPickerView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.NewBuildArrangeStoreTaskContract
import com.talvanix.superfollower.activity.model.OptionPickerModel
import com.talvanix.superfollower.activity.presenter.NewBuildArrangeStoreTaskPresenter
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.ArrangeProductDetailAdapter
import com.talvanix.superfollower.bean.AreaListBean
import com.talvanix.superfollower.bean.ArrangeTaskDetailBean
import com.talvanix.superfollower.bean.CustomerLabelBean
import com.talvanix.superfollower.bean.StoreFilterBean
import com.talvanix.superfollower.bean.arrange.AdjustmentModifyBean
import com.talvanix.superfollower.bean.arrange.ArrangeProductListBean
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.noDoubleClick
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToolbarUtil
import com.talvanix.superfollower.viewcustom.ActionConfirmExplainOnlySureDialog
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollLinearLayoutManager

import java.io.Serializable

class NewBuildArrangeStoreTaskActivity : BaseActivity(), NewBuildArrangeStoreTaskContract.view {

    /**
     * Assigned only in setPresenter, so the presenter built in initView must have called
     * setPresenter before onCreate makes its first request through this field, or the lateinit
     * access throws.
     */
    lateinit var mPresenter: NewBuildArrangeStoreTaskContract.presenter //P层接口变量
    /**
     * Read-only mode from the intent extra: it picks the "查看" title and makes
     * updateArrangeSummaryViewShow hide the edit, add, scan, clear and button controls.
     */
    private var isJustLook: Boolean = false
    /**
     * Stays null until getAllStoreSelectDataSucceed receives a non-empty list; until then the
     * ?.show() on the store layout tap does nothing.
     */
    private var storeOptionPicker: OptionsPickerView<Any>? = null
    /**
     * Shown only after a store is chosen; while null, the area tap passes the store check and then
     * shows nothing.
     */
    var areaOptionPicker: OptionsPickerView<Any>? = null

    var isEdit: Boolean = false  //是否为编辑状态

    /**
     * The chosen warehouse; its warehouseId and name go to the child screens and to the save
     * request. Save and the area picker both refuse while it is null, and getTaskDetailSucceed
     * replaces it with a bean built from the loaded order.
     */
    var selectedStoreBean: StoreFilterBean.ResultBean? = null

    /**
     * The chosen area. Its warehouseId field carries the area id: every "areaId" extra and the
     * save request read selectedAreaBean?.warehouseId.
     */
    var selectedAreaBean: AreaListBean? = null

    private var customerLabelBean: CustomerLabelBean? = null

    /**
     * Products of the order from requestProductList, handed whole to the add-product screen;
     * refilled in place in getProductListSucceed.
     */
    private var shippingList: MutableList<ArrangeProductListBean> = mutableListOf()
    /**
     * Cleared when a child screen returns with request code 78 and set again only in
     * getProductListSucceed, so addProduct ignores taps while the product list is reloading.
     */
    private var isAddProduct: Boolean = true //是否可以继续添加产品

    var allStoreList: MutableList<StoreFilterBean.ResultBean> = mutableListOf()

    /**
     * Operator name and id start as the logged-in user in initView and are replaced by the loaded
     * order or by the operator picker result; an empty id blocks saving.
     */
    private var followerNames: String = ""
    private var followerId: String = ""

    /**
     * Empty means the task has not been saved yet; title, editable fields, function area
     * visibility and the save outcome all branch on comparing it with "". saveBaseMsgSucceed fills
     * it after the first save.
     */
    var arrangeOrderId: String = ""

    /**
     * Rows shown by arrangeProductDetailAdapter, which holds this same list, so it is always
     * cleared and refilled in place and then followed by notifyDataSetChanged rather than
     * replaced.
     */
    private var mList: MutableList<ArrangeTaskDetailBean.ResultBean.ProductListBean> = mutableListOf()

    /**
     * Label template id sent to requestLabelDetail; starts at "1" and is replaced by what the
     * print screen returns with result code 7878.
     */
    private var labelCustomizeId: String = "1"

    /**
     * Entry point through which the presenter attaches itself; the cast throws if it is handed
     * anything that is not the contract's presenter type.
     */
    override fun setPresenter(presenter: Any) {
        mPresenter = presenter as NewBuildArrangeStoreTaskContract.presenter
    }

    private lateinit var arrangeProductDetailAdapter: ArrangeProductDetailAdapter
    /**
     * Order matters: iniData fills arrangeOrderId and isJustLook before initView reads them for
     * the title, and initView creates the presenter before the requests below use mPresenter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_build_arrange_store_task)
        iniData()
        initView()
        // A new task only needs a server-issued order number; an existing one loads its full
        // detail, which also fills the order number.
        if (arrangeOrderId == "") {
            mPresenter.requestArrangeStoreOrderNo()
        } else {
            mPresenter.requestArrangeOrderDetail(arrangeOrderId)
        }
        mPresenter.requestStoreSelectData()
        mPresenter.requestLabelDetail(labelCustomizeId)
    }


    /**
     * Missing string extras fall back to "", so a screen started without "arrangeOrderId" behaves
     * as a new task.
     */
    private fun iniData() {
        if (intent == null) {
            return
        } else {
            arrangeOrderId = intent.getStringExtra("arrangeOrderId") ?: ""
            isJustLook = intent.getBooleanExtra("isJustLook",false)
            isEdit = intent.getBooleanExtra("isEdit",false)
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        // Three titles: read-only view, new task (no id), or editing an existing task, which also
        // starts with the base fields collapsed into their read-only texts.
        if (isJustLook) {
            ToolbarUtil.settoolbar(this, "查看盘仓任务")
        } else {
            if (arrangeOrderId == "") {
                ToolbarUtil.settoolbar(this, "新建盘仓任务")
            } else {
                ToolbarUtil.settoolbar(this, "修改盘仓任务")
                updateBaseMessageViewShow(false)
            }
        }

        // The created presenter is not stored here; it reaches this view only through
        // setPresenter.
        NewBuildArrangeStoreTaskPresenter(this) //初始化P层并关联V层

        findViewById<Button>(R.id.btNext).visibility = View.GONE // 顶部下一步按钮隐藏，使用底部的2个按钮
        findViewById<LinearLayout>(R.id.bt2Layout).visibility = View.VISIBLE

        findViewById<Button>(R.id.btUp2).text = "取消"
        findViewById<Button>(R.id.btNext2).text = "确认"

        // The current user from the local database becomes the default operator, with the numeric
        // id kept as a String for the save request.
        val loginUser = UserDbService.getInstance(this).getUser()
        followerNames = loginUser.name
        followerId = loginUser.id.toString()
        findViewById<TextView>(R.id.tvOperator).text = followerNames

        findViewById<RecyclerView>(R.id.rvArrangeStoreDetail).layoutManager = NoScrollLinearLayoutManager(this)
        arrangeProductDetailAdapter = ArrangeProductDetailAdapter(this, mList, false, true)
        findViewById<RecyclerView>(R.id.rvArrangeStoreDetail).adapter = arrangeProductDetailAdapter

        // The three mode TextViews act as one radio group: each tap selects itself and clears the
        // other two. requestSaveBaseMsg maps product, color and vat to "1", "2" and "3".
        findViewById<TextView>(R.id.tvModeVat).isSelected = true //默认选中按缸盘点
        click(findViewById<TextView>(R.id.tvModeProduct)) { tvModeProduct ->
            findViewById<TextView>(R.id.tvModeProduct).isSelected = true
            findViewById<TextView>(R.id.tvModeColor).isSelected = false
            findViewById<TextView>(R.id.tvModeVat).isSelected = false
        }
        click(findViewById<TextView>(R.id.tvModeColor)) { tvModeColor ->
            findViewById<TextView>(R.id.tvModeProduct).isSelected = false
            findViewById<TextView>(R.id.tvModeColor).isSelected = true
            findViewById<TextView>(R.id.tvModeVat).isSelected = false
        }
        click(findViewById<TextView>(R.id.tvModeVat)) { tvModeVat ->
            findViewById<TextView>(R.id.tvModeProduct).isSelected = false
            findViewById<TextView>(R.id.tvModeColor).isSelected = false
            findViewById<TextView>(R.id.tvModeVat).isSelected = true
        }

        // Switches the base section into edit mode; updateBaseMessageViewShow(false) later shows
        // or hides this icon again.
        click(findViewById<ImageView>(R.id.ivEditBaseMsg)) { ivEditBaseMsg ->
            updateBaseMessageViewShow(true)
        }

        click(findViewById<ImageView>(R.id.ivExplain)) { ivExplain ->

            ActionConfirmExplainOnlySureDialog().build(
                    this,
                    "提示", "1. 按产品盘点：只对单据涉及到的产品和系统对应的产品的库存量进行比对（选择这种盘点方式，必须一次性将本次盘点的产品全部盘点出来）。\n" +
                    "2. 按色号盘点：只对单据涉及到的产品/色号和系统对应的产品/色号的库存量进行比对（选择这种盘点方式，必须一次性将本次盘点的色号全部盘点出来）。\n" +
                    "3. 按缸盘点：只对单据涉及到的产品/色号/缸和系统对应的产品/色号/缸的库存量进行比对（选择这种盘点方式，必须一次性将本次盘点的缸全部盘点出来）",
                    "确认")
                    .setGravityLeft()
                    .setOnClickListener(CheckModeExplainOkListener())
                    .show()

        }

        // Operator selection uses request code 34567, and onActivityResult accepts its data only
        // when the result code is also 34567. This listener is removed in read-only mode and bound
        // again in edit mode.
        click(findViewById<RelativeLayout>(R.id.filterFollowLayout)) { filterFollowLayout ->
            val intent = Intent(this, ArrangeSelectOperatorActivity::class.java)
            startActivityForResult(intent, 34567)
        }
        click(findViewById<Button>(R.id.btUp2), CancelTaskClick(this))
        // Confirm runs validation and the save request through noDoubleClick, while the cancel
        // button uses a plain click listener object.
        noDoubleClick(findViewById<Button>(R.id.btNext2)) { btNext2 -> //确认
            requestSaveBaseMsg()
        }

        click(findViewById<LinearLayout>(R.id.selectStoreLayout)) { selectStoreLayout ->
            storeOptionPicker?.show()
        }
        // The area list depends on the chosen store, so both the shown store text and
        // selectedStoreBean must be present.
        click(findViewById<LinearLayout>(R.id.selectAreaLayout)) { selectAreaLayout ->
            if (findViewById<TextView>(R.id.tvStoreContent).text == "" || selectedStoreBean == null) {
                "请先选择仓库".toast()
            } else { //选择了仓库,点击才能出对应的区域
                areaOptionPicker?.show()
            }
        }

        click(findViewById<TextView>(R.id.tvEmptyAddProduct)) {
            addProduct()
        }

        click(findViewById<ImageView>(R.id.ivExecuteAdd)) {
            addProduct()
        }

        // The scan screen gets the order id, area, store and trimmed position. Request code 78
        // means its return reloads the detail and the product list.
        click(findViewById<ImageView>(R.id.ivExecuteScan)) {
            val intent = Intent(this, ScanForArrangeStoreActivity::class.java)

            intent.putExtra("arrangeOrderId", arrangeOrderId)

            intent.putExtra("areaId", selectedAreaBean?.warehouseId)
            intent.putExtra("areaName", selectedAreaBean?.name)

            intent.putExtra("warehouseId", selectedStoreBean?.warehouseId)
            intent.putExtra("warehouseName", selectedStoreBean?.name)

            intent.putExtra("position", findViewById<EditText>(R.id.etPosition).text.toString().trim())

            startActivityForResult(intent, 78)
        }

        // Clearing is handled by a separate listener object that holds this activity.
        click(findViewById<ImageView>(R.id.executeClear), ClearProductsClick(this))

        // Sends the current rows, via a Java Serializable cast, and the current label template id.
        // It shares request code 78, so returning always refreshes, and result code 7878 also
        // brings back a new label id.
        click(findViewById<ImageView>(R.id.ivExecutePrint)) {
            val intent = Intent(this, ArrangeStorePrintLabelActivity::class.java)
            intent.putExtra("mList", mList as Serializable)//实际盘点添加到了列表中的产品
            intent.putExtra("labelCustomizeId", labelCustomizeId)//标签模板id
            startActivityForResult(intent, 78)
        }

        //实际没有、系统中有的布匹：是否从系统中减去
        findViewById<TextView>(R.id.tvReduceFromSystem).isSelected = true //默认减去
        // Each option pair below is a two-way toggle, and every change immediately pushes both
        // pairs to the server through updateSubtractOrPlus.
        click(findViewById<TextView>(R.id.tvReduceFromSystem)) {
            findViewById<TextView>(R.id.tvReduceFromSystem).isSelected = true
            findViewById<TextView>(R.id.tvNoReduceFromSystem).isSelected = false
            updateSubtractOrPlus()
        }
        click(findViewById<TextView>(R.id.tvNoReduceFromSystem)) {
            findViewById<TextView>(R.id.tvReduceFromSystem).isSelected = false
            findViewById<TextView>(R.id.tvNoReduceFromSystem).isSelected = true
            updateSubtractOrPlus()
        }

        //实际有、系统中没有的布匹：是否新增到系统
        findViewById<TextView>(R.id.tvAddToSystem).isSelected = true
        click(findViewById<TextView>(R.id.tvAddToSystem)) {
            findViewById<TextView>(R.id.tvAddToSystem).isSelected = true
            findViewById<TextView>(R.id.tvNoAddToSystem).isSelected = false
            updateSubtractOrPlus()
        }
        click(findViewById<TextView>(R.id.tvNoAddToSystem)) {
            findViewById<TextView>(R.id.tvAddToSystem).isSelected = false
            findViewById<TextView>(R.id.tvNoAddToSystem).isSelected = true
            updateSubtractOrPlus()
        }


        click(findViewById<ImageView>(R.id.ivSummaryRedExplain)) { ivSummaryRedExplain ->

            ActionConfirmExplainOnlySureDialog().build(
                    this,
                    "提示", "建议您去仓库再次确认下是否缺失了这些布匹。1.若找到了缺失的布，则直接点击扫码录入布匹\n" +
                    "                    2.若找到了缺失的布，码已经不在，则打印出码单后扫码录入布匹或者直接添加新的布匹\n" +
                    "                    3.若确认布匹已经不在了，则点击「在系统中减去这些布匹」，系统在审核通过以后减去这些布匹\n" +
                    "                    4.若您还不确认布匹是否丢失了，可以点击「维持原状不变」， 系统将不会减去这些缺失的布匹",
                    "确认")
                    .setOnClickListener(MissingRollsExplainOkListener())
                    .show()

        }


        click(findViewById<ImageView>(R.id.ivSummaryGreenExplain)) { ivSummaryGreenExplain ->

            ActionConfirmExplainOnlySureDialog().build(
                    this,
                    "提示", "根据您盘点的产品与系统内的产品进行比对，系统中缺失的布匹默认会在审核通过以后被新增；您也可以选择「维持原状不变」，系统将不会新增这些布匹。 ",
                    "确认")
                    .setOnClickListener(ExtraRollsExplainOkListener())
                    .show()
        }


    }


    //提交减去/新增这两项选择
    private fun updateSubtractOrPlus() {

        // Maps each pair to "1" (reduce or add) or "0" (keep unchanged); for example reduce
        // selected and no-add selected send "1" and "0".
        var subtractFlag = "" //减去选项：1 减去产品，0 维持原状不变
        if (findViewById<TextView>(R.id.tvReduceFromSystem).isSelected) {
            subtractFlag = "1" //选择了在系统中减去这些布匹
        } else {
            subtractFlag = "0"
        }

        var plusFlag = ""
        if (findViewById<TextView>(R.id.tvAddToSystem).isSelected) {
            plusFlag = "1"
        } else {
            plusFlag = "0"
        }
        //两项都维持原状不变时不请求接口，直接跳出
        if (subtractFlag == "0" && plusFlag == "0") {
            return
        }
        // Only combinations with at least one "1" reach the server, matching the check in
        // requestSaveBaseMsg that rejects both "keep unchanged" options.
        mPresenter.updateArrangeSubtractOrPlus(arrangeOrderId, subtractFlag, plusFlag)

    }

    /**
     * 部分可编辑状态的显隐
     * 编辑状态： 仓库/区域/货位 操作人 备注
     */
    private fun updateBaseMessageViewShow(editMode: Boolean) {
        // Edit mode: hides the edit icon, shows the mode selectors, enables the operator picker
        // and remarks, and hides the stock-take sections so only base data and the bottom buttons
        // remain.
        if (editMode) { //进入编辑状态
            //编辑icon隐藏
            this.findViewById<ImageView>(R.id.ivEditBaseMsg).visibility = View.GONE


            // The store, area and position editors show only for a new task; for a saved task the
            // location stays as read-only text even while editing.
            if (arrangeOrderId == "") {
                this.findViewById<TextView>(R.id.tvStoreLookStatus).visibility = View.GONE
                findViewById<LinearLayout>(R.id.storeEditStatusLayout).visibility = View.VISIBLE
            } else {
                this.findViewById<TextView>(R.id.tvStoreLookStatus).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.storeEditStatusLayout).visibility = View.GONE
            }

            //进入编辑状态
            findViewById<RelativeLayout>(R.id.typeEditStatusLayout).visibility = View.VISIBLE
            this.findViewById<TextView>(R.id.tvTypeLookStatus).visibility = View.GONE
            this.findViewById<ImageView>(R.id.ivSelectOperatorMore).visibility = View.VISIBLE
            //添加选择操作人点击事件
            click(findViewById<RelativeLayout>(R.id.filterFollowLayout)) { filterFollowLayout ->
                val intent = Intent(this, ArrangeSelectOperatorActivity::class.java)
                startActivityForResult(intent, 34567)
            }


            //备注开始  可编辑
            findViewById<EditText>(R.id.etRemark).isFocusable = true
            findViewById<EditText>(R.id.etRemark).isFocusableInTouchMode = true
            findViewById<EditText>(R.id.etRemark).isEnabled = true
            findViewById<EditText>(R.id.etRemark).isClickable = true


            // These sections are hidden while editing and shown again by the read-only branch
            // depending on arrangeOrderId and mList.
            findViewById<View>(R.id.arrangeFunction).visibility = View.GONE
            findViewById<View>(R.id.arrangeStoreSummaryLayout).visibility = View.GONE
            findViewById<View>(R.id.arrangeStoreDetailLayout).visibility = View.GONE
            findViewById<View>(R.id.emptyLayout).visibility = View.GONE


            findViewById<RelativeLayout>(R.id.AllButtonNext).visibility = View.VISIBLE

        } else {


            // Read-only mode: the edit icon appears only once the task has an id, since a new
            // unsaved task has nothing to switch back to.
            if (arrangeOrderId == "") {
                this.findViewById<ImageView>(R.id.ivEditBaseMsg).visibility = View.GONE
            } else {
                this.findViewById<ImageView>(R.id.ivEditBaseMsg).visibility = View.VISIBLE
            }


            // Store, area and position are joined with no separator; store "A", area "B2" and
            // position " 05 " show as "AB205".
            var storeContent = ""
            if (selectedStoreBean != null) {
                storeContent = selectedStoreBean?.name ?: ""
            }
            if (selectedAreaBean != null) {
                storeContent += selectedAreaBean?.name ?: ""
            }
            var positionStr = findViewById<EditText>(R.id.etPosition).text.toString().trim() //货位
            this.findViewById<TextView>(R.id.tvStoreLookStatus).text = storeContent + positionStr //仓库区域货位查看
            this.findViewById<TextView>(R.id.tvStoreLookStatus).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.storeEditStatusLayout).visibility = View.GONE


            // Copies the label of the selected mode into the read-only text; if several were
            // somehow selected, the vat label wins because it is checked last.
            var type = ""
            if (findViewById<TextView>(R.id.tvModeProduct).isSelected) {
                type = findViewById<TextView>(R.id.tvModeProduct).text.toString().trim()
            }
            if (findViewById<TextView>(R.id.tvModeColor).isSelected) {
                type = findViewById<TextView>(R.id.tvModeColor).text.toString().trim()
            }
            if (findViewById<TextView>(R.id.tvModeVat).isSelected) {
                type = findViewById<TextView>(R.id.tvModeVat).text.toString().trim()
            }
            this.findViewById<TextView>(R.id.tvTypeLookStatus).text = type
            findViewById<RelativeLayout>(R.id.typeEditStatusLayout).visibility = View.GONE
            this.findViewById<TextView>(R.id.tvTypeLookStatus).visibility = View.VISIBLE


            this.findViewById<ImageView>(R.id.ivSelectOperatorMore).visibility = View.GONE
            //操作人位置，隐藏向右的箭头，解绑操作人方法事件
            findViewById<RelativeLayout>(R.id.filterFollowLayout).setOnClickListener(null)

            //备注 点击不弹出键盘
            findViewById<EditText>(R.id.etRemark).isFocusable = false
            findViewById<EditText>(R.id.etRemark).isFocusableInTouchMode = false
            findViewById<EditText>(R.id.etRemark).isEnabled = false
            findViewById<EditText>(R.id.etRemark).isClickable = false

            // The function area (add, scan, clear, print) appears only after the task has an id to
            // attach products to.
            if (arrangeOrderId == "") {
                findViewById<View>(R.id.arrangeFunction).visibility = View.GONE
            } else {
                findViewById<View>(R.id.arrangeFunction).visibility = View.VISIBLE
            }


            // With no rows the empty prompt appears and the buttons, detail and summary are
            // hidden; once rows exist, the reverse holds.
            if (mList.size == 0) {
                findViewById<View>(R.id.emptyLayout)?.visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.AllButtonNext)?.visibility = View.GONE
                findViewById<View>(R.id.arrangeStoreDetailLayout)?.visibility = View.GONE
                findViewById<View>(R.id.arrangeStoreSummaryLayout)?.visibility = View.GONE
            } else {
                findViewById<View>(R.id.emptyLayout)?.visibility = View.GONE
                findViewById<RelativeLayout>(R.id.AllButtonNext)?.visibility = View.VISIBLE
                findViewById<View>(R.id.arrangeStoreDetailLayout)?.visibility = View.VISIBLE
                findViewById<View>(R.id.arrangeStoreSummaryLayout)?.visibility = View.VISIBLE

            }
        }

    }

    /**
     * 选择产品相关操作
     */
    private fun addProduct() {
        // Refuses while a reload started by onActivityResult is pending, so the add screen is
        // never opened with a stale shippingList.
        if (!isAddProduct) {
            return
        }
        val intent = Intent(this, ArrangeAddSelectSampleActivity::class.java)

        intent.putExtra("arrangeOrderId", arrangeOrderId)

        intent.putExtra("warehouseId", selectedStoreBean?.warehouseId)
        intent.putExtra("warehouseName", selectedStoreBean?.name)

        intent.putExtra("areaId", selectedAreaBean?.warehouseId)
        intent.putExtra("areaName", selectedAreaBean?.name)

        // shippingList comes from mutableListOf, a java.util.ArrayList, so the Serializable cast
        // succeeds.
        intent.putExtra("shippingList", shippingList as Serializable)
        startActivityForResult(intent, 78)
    }

    /**
     * Collects the base fields and checks them in order: order number, store, mode, operator, then
     * the summary option pair. The first failure shows a toast and returns without calling the
     * presenter.
     */
    private fun requestSaveBaseMsg() {

        val warehouseId = selectedStoreBean?.warehouseId
        val warehouseName = selectedStoreBean?.name
        val areaId = selectedAreaBean?.warehouseId
        val areaName = selectedAreaBean?.name
        // A blank position is sent as null and any other is trimmed; "  " becomes null and " A3 "
        // becomes "A3".
        var position: String? = findViewById<EditText>(R.id.etPosition).text.toString()
        if (position?.trim() != "") {
            position = findViewById<EditText>(R.id.etPosition).text.toString().trim()
        } else {
            position = null
        }
        val remark = findViewById<EditText>(R.id.etRemark).text.toString().trim()

        val orderNo = findViewById<TextView>(R.id.tvArrangeStoreOrderNo).text.toString().trim()

        var checkTypeStr = ""
        if (findViewById<TextView>(R.id.tvModeProduct).isSelected) {
            checkTypeStr = "1"
        }
        if (findViewById<TextView>(R.id.tvModeColor).isSelected) {
            checkTypeStr = "2"
        }
        if (findViewById<TextView>(R.id.tvModeVat).isSelected) {
            checkTypeStr = "3"
        }

        if (!orderNo.isNotNull()) {
            "盘仓单号不能为空".toast()
            return
        }
        if (selectedStoreBean == null) {
            "仓库信息不能为空".toast()
            return
        }
        if (!checkTypeStr.isNotNull()) {
            "盘点方式不能为空".toast()
            return
        }
        if (!followerId.isNotNull()) {
            "操作人不能为空".toast()
            return
        }

        // The option check applies only when the summary is visible, which requires a saved task
        // with rows; for a new task the both-"keep" combination is not checked.
        if (findViewById<View>(R.id.arrangeStoreSummaryLayout).visibility == View.VISIBLE) {

            if (findViewById<TextView>(R.id.tvNoReduceFromSystem).isSelected && findViewById<TextView>(R.id.tvNoAddToSystem).isSelected) {
                "请至少选择一种变动（不能同时选择维持原状不变）".toast()
                return

            }
        }

        // An empty arrangeOrderId goes with the request for a new task; the outcome arrives in
        // saveBaseMsgSucceed.
        mPresenter.requestSaveBaseMsg(orderNo, warehouseId, warehouseName, areaId, areaName, position, checkTypeStr, followerId, followerNames, remark, arrangeOrderId)
    }

    /**
     * Request code 78 is shared by the add, scan and print screens. Any return with it, whatever
     * the result code, reloads the detail and product list, and adding stays blocked until the
     * list arrives.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 78 ) { //从下一个页面返回都需要刷新界面
          //刷新盘点数据
            mPresenter.requestArrangeOrderDetail(arrangeOrderId)
            isAddProduct = false
            mPresenter.requestProductList(arrangeOrderId)
        }
        // Only the print screen's result code 7878 carries a new label template id; an absent
        // extra becomes "" before being requested.
        if (requestCode == 78 && resultCode ==7878){
            if(data==null)return // 打印小票的标签id
            labelCustomizeId = data.getStringExtra("labelCustomizeId")?:""
            mPresenter.requestLabelDetail(labelCustomizeId)
        }
        // A cancelled or mismatched operator pick leaves the current operator unchanged.
        if (requestCode == 34567 && resultCode == 34567) {
            if (data == null) return
            followerId = data.getStringExtra("followerId") ?: ""
            followerNames = data.getStringExtra("followerNames") ?: ""
            findViewById<TextView>(R.id.tvOperator).text = followerNames

        }

    }


    /**
     * Rebuilds the screen from a loaded order: order number, location beans, mode, operator,
     * remark, summary counts and option pairs, then the rows chosen by checkType. It ends by
     * reapplying read-only mode and the summary edit or view state.
     */
    override fun getTaskDetailSucceed(resultBean: ArrangeTaskDetailBean.ResultBean) {
        findViewById<TextView>(R.id.tvArrangeStoreOrderNo).text = resultBean.orderNo ?: ""

        //仓库
        selectedStoreBean = StoreFilterBean.ResultBean()
        selectedStoreBean?.warehouseId = resultBean.warehouseId
        selectedStoreBean?.name = resultBean.warehouseName
        findViewById<TextView>(R.id.tvStoreContent).text = resultBean.warehouseName
        //区域
        selectedAreaBean = AreaListBean()
        selectedAreaBean?.warehouseId = resultBean.areaId
        selectedAreaBean?.name = resultBean.areaName
        findViewById<TextView>(R.id.tvAreaContent).text = resultBean.areaName
        //货位
        findViewById<EditText>(R.id.etPosition).setText(resultBean.position)

        // A checkType other than "1", "2" or "3" leaves the current mode selection as it was.
        when (resultBean.checkType) {
            "1" -> {
                findViewById<TextView>(R.id.tvModeProduct).isSelected = true
                findViewById<TextView>(R.id.tvModeColor).isSelected = false
                findViewById<TextView>(R.id.tvModeVat).isSelected = false
            }
            "2" -> {
                findViewById<TextView>(R.id.tvModeProduct).isSelected = false
                findViewById<TextView>(R.id.tvModeColor).isSelected = true
                findViewById<TextView>(R.id.tvModeVat).isSelected = false
            }
            "3" -> {
                findViewById<TextView>(R.id.tvModeProduct).isSelected = false
                findViewById<TextView>(R.id.tvModeColor).isSelected = false
                findViewById<TextView>(R.id.tvModeVat).isSelected = true
            }
        }

        followerNames = resultBean.followerNames ?: ""
        followerId = resultBean.followerIds ?: ""
        findViewById<TextView>(R.id.tvOperator).text = followerNames

        findViewById<EditText>(R.id.etRemark).setText(resultBean.remark)

        // The server counts are placed straight into the labels; a null count shows up as the text
        // "null".
        findViewById<TextView>(R.id.tvSystemHave).text = "实际仓库没有  系统中有：-" + resultBean.inStockVolume + "匹"
        findViewById<TextView>(R.id.tvSystemNoHave).text = "实际仓库有  系统中没有：+" + resultBean.inWareHouseVolume + "匹"

        // Only "0" selects "keep unchanged"; any other value, including null, selects reduce, and
        // the add pair below follows the same rule.
        if (resultBean.subtractOrNotChange == "0") { //选择了维持原状不变
            findViewById<TextView>(R.id.tvReduceFromSystem).isSelected = false
            findViewById<TextView>(R.id.tvNoReduceFromSystem).isSelected = true
        } else {
            findViewById<TextView>(R.id.tvReduceFromSystem).isSelected = true
            findViewById<TextView>(R.id.tvNoReduceFromSystem).isSelected = false
        }
        if (resultBean.plusOrNotChange == "0") {
            findViewById<TextView>(R.id.tvAddToSystem).isSelected = false
            findViewById<TextView>(R.id.tvNoAddToSystem).isSelected = true
        } else {
            findViewById<TextView>(R.id.tvAddToSystem).isSelected = true
            findViewById<TextView>(R.id.tvNoAddToSystem).isSelected = false
        }

        // Product mode shows productList, color mode shows colorPrintList and vat mode shows
        // vatList; an unrecognised non-empty checkType leaves the list empty.
        mList.clear()
        if (resultBean.checkType.isNotNull()) {//产品盘点/色号盘点/缸盘点
            when (resultBean.checkType) {
                "1" -> {
                    mList.addAll(resultBean.productList)
                }
                "2" -> {
                    mList.addAll(resultBean.colorPrintList)
                }
                "3" -> {
                    mList.addAll(resultBean.vatList)
                }
            }
        } else { //未指定盘点方式时按缸显示
            mList.addAll(resultBean.vatList)

        }
        mList.toString()
        Logger.d("test", "数据mList:" + mList.toString())

        // Every row takes the order-level position so the adapter can show it, with a null
        // position becoming "".
        mList.forEach {
            it.position = resultBean.position ?: ""
        }

        findViewById<RecyclerView>(R.id.rvArrangeStoreDetail)?.adapter?.notifyDataSetChanged()
        updateBaseMessageViewShow(false)
        updateArrangeSummaryViewShow(isJustLook)
    }

    /**
     * Both branches copy the text of the selected option into the read-only labels; only which
     * layout, editor or label, is visible differs, and read-only mode also hides the action
     * controls.
     */
    private fun updateArrangeSummaryViewShow(isJustLook: Boolean) {
        if (isJustLook) {
            findViewById<ImageView>(R.id.ivEditBaseMsg).visibility = View.GONE
            findViewById<ImageView>(R.id.ivExecuteAdd).visibility = View.GONE
            findViewById<ImageView>(R.id.ivExecuteScan).visibility = View.GONE
            findViewById<ImageView>(R.id.executeClear).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.AllButtonNext).visibility = View.GONE

            findViewById<LinearLayout>(R.id.reduceFromSystemEditLayout).visibility = View.GONE
            findViewById<LinearLayout>(R.id.reduceFromSystemLookLayout).visibility = View.VISIBLE
            if (findViewById<TextView>(R.id.tvReduceFromSystem).isSelected) {
                findViewById<TextView>(R.id.tvReduceFromSystemLook).text = findViewById<TextView>(R.id.tvReduceFromSystem).text.toString().trim()
            }
            if (findViewById<TextView>(R.id.tvNoReduceFromSystem).isSelected) {
                findViewById<TextView>(R.id.tvReduceFromSystemLook).text = findViewById<TextView>(R.id.tvNoReduceFromSystem).text.toString().trim()
            }

            findViewById<LinearLayout>(R.id.addToSystemEditLayout).visibility = View.GONE
            findViewById<LinearLayout>(R.id.addToSystemLookLayout).visibility = View.VISIBLE
            if (findViewById<TextView>(R.id.tvAddToSystem).isSelected) {
                findViewById<TextView>(R.id.tvAddToSystemLook).text = findViewById<TextView>(R.id.tvAddToSystem).text.toString().trim()
            }
            if (findViewById<TextView>(R.id.tvNoAddToSystem).isSelected) {
                findViewById<TextView>(R.id.tvAddToSystemLook).text = findViewById<TextView>(R.id.tvNoAddToSystem).text.toString().trim()
            }
        } else {

            findViewById<LinearLayout>(R.id.reduceFromSystemEditLayout).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.reduceFromSystemLookLayout).visibility = View.GONE
            if (findViewById<TextView>(R.id.tvReduceFromSystem).isSelected) {
                findViewById<TextView>(R.id.tvReduceFromSystemLook).text = findViewById<TextView>(R.id.tvReduceFromSystem).text.toString().trim()
            }
            if (findViewById<TextView>(R.id.tvNoReduceFromSystem).isSelected) {
                findViewById<TextView>(R.id.tvReduceFromSystemLook).text = findViewById<TextView>(R.id.tvNoReduceFromSystem).text.toString().trim()
            }

            findViewById<LinearLayout>(R.id.addToSystemEditLayout).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.addToSystemLookLayout).visibility = View.GONE
            if (findViewById<TextView>(R.id.tvAddToSystem).isSelected) {
                findViewById<TextView>(R.id.tvAddToSystemLook).text = findViewById<TextView>(R.id.tvAddToSystem).text.toString().trim()
            }
            if (findViewById<TextView>(R.id.tvNoAddToSystem).isSelected) {
                findViewById<TextView>(R.id.tvAddToSystemLook).text = findViewById<TextView>(R.id.tvNoAddToSystem).text.toString().trim()
            }
        }
    }

    override fun deleteTaskSucceed() {
        "删除成功".toast()
        finish()
    }

    /**
     * A null number leaves the field as it was, and an empty order number later fails the first
     * save check.
     */
    override fun getArrangeStoreOrderNoSucceed(orderNo: String?) {
        if (orderNo != null) {
            findViewById<TextView>(R.id.tvArrangeStoreOrderNo).text = orderNo
        }
    }

    /**
     * The first save of a new task adopts the returned id, switches to read-only mode and loads
     * the detail so the product functions appear. Saving an existing task closes the screen.
     */
    override fun saveBaseMsgSucceed(arrangeOrderId: String) {
        "保存成功".toast()
        if (this.arrangeOrderId =="") { //新建保存成功后刷新详情
            this.arrangeOrderId = arrangeOrderId
            updateBaseMessageViewShow(false)
            mPresenter.requestArrangeOrderDetail(this.arrangeOrderId)
        } else { //编辑后保存成功，返回上一活动
            this.finish()
        }
    }

    /**
     * The adapter receives the label template, which holds whatever requestLabelDetail last
     * returned.
     */
    override fun getLabelDetailSucceed(result: CustomerLabelBean) {
        this.customerLabelBean = result
        arrangeProductDetailAdapter.customerLabelBean = customerLabelBean
    }

    /**
     * On a null result isAddProduct stays false, so adding remains blocked until a later
     * successful product list.
     */
    override fun getProductListSucceed(resultBean: AdjustmentModifyBean?) {
        if (resultBean == null) return
        this.shippingList.clear()
        this.shippingList.addAll(resultBean.result)
        isAddProduct = true
    }

    /**
     * With an empty result the old picker is kept, or stays null on the first call, so tapping the
     * store layout does nothing.
     */
    override fun getAllStoreSelectDataSucceed(result: List<StoreFilterBean.ResultBean>) {

        allStoreList.clear()
        allStoreList.addAll(result)

        if (allStoreList.size == 0) {
            return
        }
        // The picker lists store names in the same order as allStoreList; the cast works because
        // map builds an ArrayList.
        val storeList: MutableList<String> = allStoreList.map { (it.name) } as MutableList<String>
        storeOptionPicker = OptionPickerModel(this).initCustomOptionPicker(storeList, "", NewBuildArrangeStoreTaskActivityGetAllStoreSelectDataSucceedClosure(this))

    }
}
