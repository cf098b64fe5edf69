/*
 * Collects the results of one processing step for a technology record and submits them through the
 * ProcessContract presenter. The record holds a list of first-grade vat rows, an optional
 * second-grade block, an optional defective block, photos and a remark. onCreate reads unit,
 * techUnit, techId and techType from the launching Intent, builds the screen, and requests the
 * color or print numbers for techId. The first entry returned becomes printColorBean, which seeds
 * the width and weight defaults for every grade added afterward. techType "1" uses the
 * color-number field and "2" uses the print-number field. On a successful submit the screen sets
 * result code 17 and closes.
 */
package com.talvanix.superfollower.activity.view.process

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.bigkoo.pickerview.OptionsPickerView
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.ProcessContract
import com.talvanix.superfollower.activity.model.UpLoadImgModel
import com.talvanix.superfollower.activity.presenter.ProcessPresenter
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.activity.view.base.BasePhotoActivity
import com.talvanix.superfollower.adapter.InspectionPackageProcessAdapter
import com.talvanix.superfollower.bean.PrintColorNo
import com.talvanix.superfollower.bean.ProcessBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.User3
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollLinearLayoutManager
import kotlinx.android.synthetic.main.activity_inspection_package_process.*
import org.json.JSONObject

/**
 * 成检包装
 */
class InspectionPackageProcessActivity : BasePhotoActivity(), ProcessContract.View {



    /**
     * Filled only through setPresenter. The cast there throws if any other type is passed in.
     */
    private var mPresenter: ProcessContract.Presenter? = null
    override fun setPresenter(presenter: Any) {
        mPresenter = presenter as ProcessContract.Presenter
    }

    /**
     * Backs rvBest. The adapter is built with this same list, so every add or remove here must be
     * followed by notifyDataSetChanged. Each row copies its width and weight defaults from
     * printColorBean at the moment the row is created.
     */
    private var bestList = mutableListOf<ProcessBean.OneProductBean>()

    private var gson = Gson()

    /**
     * Holds the last color-number response in server order. A picker index selects the matching
     * entry from this list.
     */
    private var mPrintColorList = mutableListOf<PrintColorNo.ResultBean>()   //色号返回数据


    private lateinit var mInspectionPackageProcessAdapter: InspectionPackageProcessAdapter


    /**
     * Shown in the quantity labels of the second-grade and defective blocks.
     */
    private var unit = ""//数量单位
    /**
     * Passed to the first-grade adapter.
     */
    private var techUnit = ""//匹数单位
    /**
     * "1" means the color-number field is in use, "2" means the print-number field is in use. Any
     * other value hides both fields and skips their validation.
     */
    private var techType = ""
    /**
     * Sent both with the color-number request and with the submission.
     */
    private var techId = ""
    /**
     * Options for the width-requirement pickers of both blocks. The text that ends up in
     * tvMenfuType2 or tvMenfuType3 is what gets submitted as widthRequire.
     */
    private var cardItem = arrayListOf("包边", "有效")//门幅类型
    /**
     * Rebuilt every time a width-requirement row is tapped.
     */
    var widthPicker: OptionsPickerView<Any>? = null
    /**
     * The selected color or print entry. It is set to the first result when numbers load and
     * replaced on each picker selection. While it is null, new rows get "" for every default, and
     * new blocks get "" too, except the width type, which falls back to the first cardItem option.
     */
    private var printColorBean: PrintColorNo.ResultBean? = null


    /**
     * Null until getPrintColorNo succeeds, so taps on the number fields before then do nothing.
     */
    var optionsPicker: OptionsPickerView<Any>? = null
    /**
     * For techType "2", each entry with a non-null backgroundColor overwrites this field, so it
     * ends up holding the last such entry, not the selected one. For example, entries with "x"
     * then "y" leave "y".
     */
    private var backgroundColor = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inspection_package_process)
        // getData must run before initView, because initView puts unit into the labels and
        // techUnit into the adapter. It must also run before getPrintColorNo, which sends techId.
        getData()
        initView()
        if(techType == "1"){
            ColorNoLayout?.visibility = View.VISIBLE
            backgroundColorFlowerNoLayout?.visibility = View.GONE
        }else if(techType == "2"){
            ColorNoLayout?.visibility = View.GONE
            backgroundColorFlowerNoLayout?.visibility = View.VISIBLE
        }else{
            ColorNoLayout?.visibility = View.GONE
            backgroundColorFlowerNoLayout?.visibility = View.GONE
        }
        // All three views open the same color/print picker.
        etBackgoundColor!!.setOnClickListener{
          selectDiSe()
        }
        backgroundColorFlowerNoLayout?.setOnClickListener{
           selectDiSe()
        }
        ColorNoLayout?.setOnClickListener{
            selectDiSe()
        }

        // Called after the views exist, because the success handler writes into etBackgoundColor
        // and tvColorNo.
        getPrintColorNo()
    }


    private fun selectDiSe() {
        // Does nothing until getPrintColorNoSucceed has built the picker.
        if (optionsPicker != null) {
            optionsPicker!!.show()
        }
    }


    private fun getData() {
        if (intent == null) {
            return
        }
        // If unit, techId or techType is missing, every field keeps "", including techUnit. Both
        // number fields then stay hidden, and techId "" is sent with the requests.
        if (intent.getStringExtra("unit") == null
                || intent.getStringExtra("techId") == null
                || intent.getStringExtra("techType") == null) {
            return
        }
        // The Elvis fallbacks only matter for techUnit, since the other three were checked above.
        unit = intent.getStringExtra("unit") ?: ""
        techUnit = intent.getStringExtra("techUnit") ?: ""
        techId = intent.getStringExtra("techId") ?: ""
        techType = intent.getStringExtra("techType") ?: ""
        Logger.d("test", "传递之后：" + techType)

    }

    /**
     * 初始化
     */
    private fun initView() {

        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "成检包装")

        btNext.setText("完成")
        // Binds rvUpLoadImg to the shared upload model with a 10-image limit. Its imgStr is read
        // at submit time.
        UpLoadImgModel.instance().init(this as BaseActivity, rvUpLoadImg)
        UpLoadImgModel.instance().setMaxLimit(10)
        // The instance is not kept here; mPresenter is filled only through setPresenter.
        ProcessPresenter(this)

        tvNumberLevel2.text = "数量(" + unit + ")"
        tvNumberLevel3.text = "数量(" + unit + ")"
        rvBest.layoutManager = NoScrollLinearLayoutManager(this)
        mInspectionPackageProcessAdapter = InspectionPackageProcessAdapter(this@InspectionPackageProcessActivity, bestList)
        mInspectionPackageProcessAdapter.setTechUnit(techUnit)
        rvBest.adapter = mInspectionPackageProcessAdapter
        // Removing the last row returns the section to its empty state: the add button is shown
        // again, and the list and the extra-vat button are hidden.
        mInspectionPackageProcessAdapter.setOnItemClickLitener(object : InspectionPackageProcessAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                bestList.removeAt(position)
                rvBest.adapter.notifyDataSetChanged()
                if (bestList.size == 0) {
                    addOneLayout.visibility = View.VISIBLE//添加一等品按钮
                    rvBest.visibility = View.GONE
                    addOneLevelVat.visibility = View.GONE
                }


            }
        })

        // The first tap reveals the list and requests a vat number. The row itself appears only
        // when that request succeeds.
        addOneLayout.setOnClickListener {
            addOneLayout.visibility = View.GONE//添加一等品按钮
            rvBest.visibility = View.VISIBLE
            addOneLevelVat.visibility = View.VISIBLE
            requestRandomVatNoAddVat()
        }

        // Each tap adds one more row through a fresh vat-number request.
        addOneLevelVat.click {
            requestRandomVatNoAddVat()
        }


        // Opening the block refills every field from printColorBean each time, overwriting earlier
        // input, because tvDelete2 only hides the block. A widthShowType of "2" shows the inch
        // min/max pair; any other value shows the cm field and the width-type row. A gramsShowType
        // of "2" shows the g/m field; anything else shows g/m².
        addTwoLayout.setOnClickListener {
            addTwoLayout.visibility = View.GONE
            TwoLevelLayoutInspectionPackage.visibility = View.VISIBLE
            etWidthLevel2.setText(printColorBean?.width ?: "")
            tvMenfuType2.text = printColorBean?.widthRequirement ?: "包边"
            etWidth_In_min2.setText(printColorBean?.minWidthInch ?: "")
            etWidth_In_max2.setText(printColorBean?.maxWidthInch ?: "")

            if (printColorBean?.widthShowType == "2") {
                widthType_IN2.visibility = View.VISIBLE
                tvWidthLevel2.text = "门幅(in.)"
                etWidthLevel2.visibility = View.GONE
                rlMenFuType2.visibility = View.GONE
            } else {
                widthType_IN2.visibility = View.GONE
                tvWidthLevel2.text = "门幅(cm)"
                etWidthLevel2.visibility = View.VISIBLE
                rlMenFuType2.visibility = View.VISIBLE
            }
            etGramsLevel2.setText(printColorBean?.grams ?: "")
            etGramLevel2.setText(printColorBean?.gram ?: "")
            if (printColorBean?.gramsShowType == "2") {
                tvGramsLevel2.text = "克重(g/m)"
                etGramsLevel2.visibility = View.GONE
                etGramLevel2.visibility = View.VISIBLE
            } else {
                tvGramsLevel2.text = "克重(g/m²)"
                etGramsLevel2.visibility = View.VISIBLE
                etGramLevel2.visibility = View.GONE
            }

        }

        // Mirrors the second-grade handler, using the level-3 views of the defective block.
        addDefectiveLayout.setOnClickListener {
            addDefectiveLayout.visibility = View.GONE
            ThreeLevelLayoutInspectionPackage.visibility = View.VISIBLE
            etWidthLevel3.setText(printColorBean?.width ?: "")
            tvMenfuType3.text = printColorBean?.widthRequirement ?: "包边"
            etWidth_In_min3.setText(printColorBean?.minWidthInch ?: "")
            etWidth_In_max3.setText(printColorBean?.maxWidthInch ?: "")

            if (printColorBean?.widthShowType == "2") {
                widthType_IN3.visibility = View.VISIBLE
                tvWidthLevel3.text = "门幅(in.)"
                etWidthLevel3.visibility = View.GONE
                rlMenFuType3.visibility = View.GONE
            } else {
                widthType_IN3.visibility = View.GONE
                tvWidthLevel3.text = "门幅(cm)"
                etWidthLevel3.visibility = View.VISIBLE
                rlMenFuType3.visibility = View.VISIBLE
            }
            etGramsLevel3.setText(printColorBean?.grams ?: "")
            etGramLevel3.setText(printColorBean?.gram ?: "")
            if (printColorBean?.gramsShowType == "2") {
                tvGramsLevel3.text = "克重(g/m)"
                etGramsLevel3.visibility = View.GONE
                etGramLevel3.visibility = View.VISIBLE
            } else {
                tvGramsLevel3.text = "克重(g/m²)"
                etGramsLevel3.visibility = View.VISIBLE
                etGramLevel3.visibility = View.GONE
            }
        }

        // Hiding the block is what removes it from validation and submission. The values it held
        // stay in the fields.
        tvDelete2.setOnClickListener {
            addTwoLayout.visibility = View.VISIBLE
            TwoLevelLayoutInspectionPackage.visibility = View.GONE
        }

        tvDelete3.setOnClickListener {
            addDefectiveLayout.visibility = View.VISIBLE
            ThreeLevelLayoutInspectionPackage.visibility = View.GONE
        }

        btNext.setText("完成")
        btNext.setOnClickListener{

            requestCommitData()



        }



        /**
         * 下拉选择
         */
        rlMenFuType2.setOnClickListener {
            // A fresh picker is created on every tap. It is built from cardItem and bound to
            // tvMenfuType2.
            widthPicker = initCustomOptionPicker(cardItem, tvMenfuType2)
            widthPicker?.show()
        }

        // The label text itself is the mode state: containing "cm" means centimetre mode.
        // requestCommitData reads this text to send widthShowType2 as "1" (cm) or "2" (inch), so
        // changing these strings changes what is submitted.
        tvWidthLevel2.setOnClickListener {
            if (tvWidthLevel2.text.toString().contains("cm")) {
                tvWidthLevel2.text = "门幅(in.)"
                etWidthLevel2.visibility = View.GONE
                rlMenFuType2.visibility = View.GONE
                widthType_IN2.visibility = View.VISIBLE
            } else {
                tvWidthLevel2.text = "门幅(cm)"
                etWidthLevel2.visibility = View.VISIBLE
                rlMenFuType2.visibility = View.VISIBLE
                widthType_IN2.visibility = View.GONE
            }
        }

        // Same as the second-grade picker, but bound to tvMenfuType3.
        rlMenFuType3.setOnClickListener {
            widthPicker = initCustomOptionPicker(cardItem, tvMenfuType3)
            widthPicker?.show()
        }


        tvWidthLevel3.setOnClickListener {
            if (tvWidthLevel3.text.toString().contains("cm")) {
                tvWidthLevel3.text = "门幅(in.)"
                etWidthLevel3.visibility = View.GONE
                rlMenFuType3.visibility = View.GONE
                widthType_IN3.visibility = View.VISIBLE
            } else {
                tvWidthLevel3.text = "门幅(cm)"
                etWidthLevel3.visibility = View.VISIBLE
                rlMenFuType3.visibility = View.VISIBLE
                widthType_IN3.visibility = View.GONE
            }
        }

        // A "²" in the label marks g/m² mode, which is submitted as gramsShowType "1"; otherwise
        // it is submitted as "2".
        tvGramsLevel2.setOnClickListener {
            if (tvGramsLevel2.text.toString().contains("²")) {
                tvGramsLevel2.text = "克重(g/m)"
                etGramsLevel2.visibility = View.GONE
                etGramLevel2.visibility = View.VISIBLE
            } else {
                tvGramsLevel2.text = "克重(g/m²)"
                etGramsLevel2.visibility = View.VISIBLE
                etGramLevel2.visibility = View.GONE
            }
        }

        tvGramsLevel3.setOnClickListener {
            if (tvGramsLevel3.text.toString().contains("²")) {
                tvGramsLevel3.text = "克重(g/m)"
                etGramsLevel3.visibility = View.GONE
                etGramLevel3.visibility = View.VISIBLE
            } else {
                tvGramsLevel3.text = "克重(g/m²)"
                etGramsLevel3.visibility = View.VISIBLE
                etGramLevel3.visibility = View.GONE
            }
        }
    }

    /**
     * Builds a dialog-style picker with the custom options layout and fills it with cardItem as a
     * single column.
     */
    private fun initCustomOptionPicker(cardItem: ArrayList<String>, tvMenfu: TextView): OptionsPickerView<Any> {//条件选择器初始化，自定义布局

        val pvCustomOptions: OptionsPickerView<Any>;
        pvCustomOptions = OptionsPickerView.Builder(this, InspectionPackageOptionsSelectListener(cardItem, tvMenfu))
                .setLayoutRes(R.layout.pickerview_custom_options, InspectionPackageWidthPickerLayoutListener(this))
                .isDialog(true)
                .build()

        pvCustomOptions.setPicker(cardItem)
        return pvCustomOptions

    }




    /**
     * 提交成检包装数据
     */
    private fun requestCommitData(){

        // Validation stops at the first failure and shows a toast. It checks, in order: the color
        // or print number, each first-grade row, then the second-grade and defective blocks, but
        // only when they are visible.
        if (techType == "1"){
            if (tvColorNo.text.toString().trim() == ""){
                ToastUtils.showShort(this,"色号不能为空")
                return
            }
        }else if (techType == "2"){
            if (etBackgoundColor.text.toString().trim()==""){
                ToastUtils.showShort(this,"花号不能为空")
                return
            }
        }

        // Each first-grade row needs a quantity and a volume. Width passes when any one of the cm
        // width, min inch or max inch passes isNotNull; weight passes when either grams or gram
        // does. For example, a row with width1 "" and minWidthInch1 "58" passes the width check.
        if (bestList.size>0){
            for (item in bestList){
                if (!isNotNull(item.kgMeter1)){
                    toast("数量不能为空")
                    return
                }
                if (!isNotNull(item.volume1)){
                    toast("匹数不能为空")
                    return
                }
                if (!isNotNull(item.width1) &&
                    !isNotNull(item.minWidthInch1) &&
                    !isNotNull(item.maxWidthInch1)){
                    toast("门幅不能为空")
                    return
                }
                if (!isNotNull(item.grams1) && !isNotNull(item.gram1)){
                    toast("克重不能为空")
                    return
                }

            }
        }

        if (TwoLevelLayoutInspectionPackage.visibility == View.VISIBLE){
            if (etVolumeLevel2.text.toString().trim() == ""){
                ToastUtils.showShort(this,"二等品匹数不能为空")
                return
            }
            if (etNumberLevel2.text.toString().trim() == ""){
                ToastUtils.showShort(this,"二等品数量不能为空")
                return
            }

            // Only the width input visible in the current mode is checked. In inch mode one bound
            // is enough, so min "58" with max "" passes.
            if (etWidthLevel2.visibility == View.VISIBLE && etWidthLevel2.text.toString().trim() == ""){
                ToastUtils.showShort(this,"二等品门幅不能为空")
                return
            }

            if (widthType_IN2.visibility == View.VISIBLE && (etWidth_In_min2.text.toString().trim() == "" && etWidth_In_max2.text.toString().trim()=="")){
                ToastUtils.showShort(this,"二等品门幅不能为空")
                return
            }


            // As with width, only the visible weight field is required.
            if (etGramsLevel2.visibility == View.VISIBLE && etGramsLevel2.text.toString().trim() == ""){
                ToastUtils.showShort(this,"二等品克重不能为空")
                return
            }

            if (etGramLevel2.visibility == View.VISIBLE && etGramLevel2.text.toString().trim() == ""){
                ToastUtils.showShort(this,"二等品克重不能为空")
                return
            }


        }
        if (ThreeLevelLayoutInspectionPackage.visibility == View.VISIBLE){
            if (etVolumeLevel3.text.toString().trim() == ""){
                ToastUtils.showShort(this,"次品匹数不能为空")
                return
            }
            if (etNumberLevel3.text.toString().trim() == ""){
                ToastUtils.showShort(this,"次品数量不能为空")
                return
            }

            // Same visibility-driven width checks as the second-grade block.
            if (etWidthLevel3.visibility == View.VISIBLE && etWidthLevel3.text.toString().trim() == ""){
                ToastUtils.showShort(this,"次品门幅不能为空")
                return
            }

            if (widthType_IN3.visibility == View.VISIBLE && (etWidth_In_min3.text.toString().trim() == "" && etWidth_In_max3.text.toString().trim()=="")){
                ToastUtils.showShort(this,"次品门幅不能为空")
                return
            }


            if (etGramsLevel3.visibility == View.VISIBLE && etGramsLevel3.text.toString().trim() == ""){
                ToastUtils.showShort(this,"次品克重不能为空")
                return
            }

            if (etGramLevel3.visibility == View.VISIBLE && etGramLevel3.text.toString().trim() == ""){
                ToastUtils.showShort(this,"次品克重不能为空")
                return
            }


        }

       /**
        * 组织数据
        */
        val contentRequest = ProcessBean.SaveProcessContentRequest()
        val mDataproduct = ProcessBean()
        mDataproduct.setContentRequest(contentRequest)
        // The operator comes from the locally stored user. The id is sent as its string form.
        val user: User3 = UserDbService.getInstance(this).user
        mDataproduct.setTechnologyId(techId)
        mDataproduct.setBaseToken(user.baseToken)
        mDataproduct.operatorId = user.id.toString() + ""
        mDataproduct.setOperatorName(user.getName())
        mDataproduct.setName("成检包装")
        mDataproduct.setNo("P003")
        // These values are replaced below whenever printColorBean is set.
        if (techType == "1"){
            mDataproduct.setColorNo(tvColorNo.text.toString().trim())
        }else if (techType == "2"){
            mDataproduct.setBackgroundColor(backgroundColor)
            mDataproduct.setPrintNo(etBackgoundColor.text.toString().trim())
        }

        mDataproduct.setImage(UpLoadImgModel.instance().getImgStr())
        mDataproduct.setRemark(remark.text.toString().trim())

        // Rows with no vat number entered fall back to the random number fetched when the row was
        // created. This changes the beans inside bestList itself.
        for (item in bestList!!) {
            if (!isNotNull(item.vatNo1)) {
                item.setVatNo1(item.randomVatNo)
            }
        }
        contentRequest.setOneProductList(bestList)
        if (TwoLevelLayoutInspectionPackage.visibility == View.VISIBLE){//二等品
            // Every field of the block is sent whatever the display mode; only the show types
            // record which one is active.
            contentRequest.setVatQuantity2(etGangShuLevel2.text.toString().trim())
            contentRequest.setVolume2(etVolumeLevel2.text.toString().trim())
            contentRequest.setKgMeter2(etNumberLevel2.text.toString().trim())
            contentRequest.setWidth2(etWidthLevel2.text.toString().trim())
            contentRequest.setWidthRequire2(tvMenfuType2.text.toString().trim())
            contentRequest.setGrams2(etGramsLevel2.text.toString().trim())
            contentRequest.minWidthInch2 = etWidth_In_min2.text.toString().trim()
            contentRequest.maxWidthInch2 = etWidth_In_max2.text.toString().trim()
            contentRequest.gram2 = etGramLevel2.text.toString().trim()
            // Derived from the label text, the same way the toggle handlers set it.
            contentRequest.widthShowType2 = if (tvWidthLevel2.text.toString().contains("cm")) "1" else "2"
            contentRequest.gramsShowType2 = if (tvGramsLevel2.text.toString().contains("²")) "1" else "2"

        }
        if (ThreeLevelLayoutInspectionPackage.visibility == View.VISIBLE){//次品
            // Mirrors the second-grade payload for the defective block.
            contentRequest.setVatQuantity3(etGangShuLevel3.text.toString().trim())
            contentRequest.setVolume3(etVolumeLevel3.text.toString().trim())
            contentRequest.setKgMeter3(etNumberLevel3.text.toString().trim())
            contentRequest.setWidth3(etWidthLevel3.text.toString().trim())
            contentRequest.setWidthRequire3(tvMenfuType3.text.toString().trim())
            contentRequest.setGrams3(etGramsLevel3.text.toString().trim())
            contentRequest.minWidthInch3 = etWidth_In_min3.text.toString().trim()
            contentRequest.maxWidthInch3 = etWidth_In_max3.text.toString().trim()
            contentRequest.gram3 = etGramLevel3.text.toString().trim()
            contentRequest.widthShowType3 = if (tvWidthLevel3.text.toString().contains("cm")) "1" else "2"
            contentRequest.gramsShowType3 = if (tvGramsLevel3.text.toString().contains("²")) "1" else "2"

        }

        // When an entry is selected, its color number, print number and background color replace
        // whatever was copied from the text fields above, both on the process and on the content
        // request.
        if (printColorBean != null) {
            contentRequest.backgroundColor = printColorBean!!.backgroundColor
            contentRequest.printNo = printColorBean!!.printNo
            contentRequest.colorNo = printColorBean!!.colorNo

            mDataproduct.setColorNo(printColorBean!!.colorNo)
            mDataproduct.setPrintNo(printColorBean!!.printNo)
            mDataproduct.setBackgroundColor(printColorBean!!.backgroundColor)
            Logger.d("test","获取到的:"+mDataproduct.toString())
        }

        // tvColorNo is assigned second, so it wins when both fields are non-empty. After a
        // successful load both hold the same first label.
        if (etBackgoundColor.text.toString().trim() != ""){
            contentRequest.colorPrintNo = etBackgoundColor.text.toString().trim()
        }
        if (tvColorNo.text.toString().trim() != ""){
            contentRequest.colorPrintNo = tvColorNo.text.toString().trim()
        }
        // The dialog is closed by commitProcessSucceed or commitProcessError.
        showLoadingDialog()//展示加载对话框
        if (mPresenter != null) {
            mPresenter!!.requestCommitProcess(mDataproduct,datasPic,datasPic2,datasPic3,picture1,picture2,picture3)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        //添加照片返回操作
        UpLoadImgModel.instance().selectImgCallBack(requestCode, resultCode, data)
    }


    override fun commitProcessSucceed(data: JSONObject) {
        closeLoadingDialog()
        // Result code 17 tells the launching screen that the step was saved.
        setResult(17)
        finish()

    }

    override fun commitProcessError() {
        // The screen stays open with all input intact, so the user can submit again.
        closeLoadingDialog()
    }






    /**
     * 随机获取码
     */
    private fun requestRandomVatNoAddVat() {
        // Posts only baseToken. On success one new first-grade row is appended, carrying the
        // returned number as randomVatNo plus width and weight defaults from printColorBean.
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestRandomVatNo, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("direct", "data:" + data.toString())
                // Yields the "result" string, or "" when that key is absent.
                val randomVatNo = if (data.optString("result") != "") data.optString("result") else ""
                val bean = ProcessBean.OneProductBean()
                bean.setRandomVatNo(randomVatNo)
                bean.setWidth1(printColorBean?.width ?: "")
                bean.setWidthRequire1(printColorBean?.widthRequirement ?: "")
                bean.minWidthInch1 = printColorBean?.minWidthInch ?: ""
                bean.maxWidthInch1 = printColorBean?.maxWidthInch ?: ""
                bean.widthShowType1 = printColorBean?.widthShowType ?: ""
                bean.gram1 = printColorBean?.gram ?: ""
                bean.grams1 = printColorBean?.grams ?: ""
                bean.gramsShowType1 = printColorBean?.gramsShowType ?: ""


                bestList.add(bean)
                rvBest.adapter.notifyDataSetChanged()
            }

            // No row is added on failure, so the list may stay visible but empty after the first
            // tap.
            override fun onError(meg: String?) {
                Logger.d("direct", "error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }


    /**
     * 获取色号
     */
    private fun getPrintColorNo() {
        // Asks for the entries that belong to techId. The success path parses them and hands the
        // list to getPrintColorNoSucceed.
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("technologyId",techId)
        Logger.d("turnCloth", "technologyId:" + techId)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestPrintColorNo, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("turnCloth", "data:" + data.toString())
                // Parsed with Gson into PrintColorNo; result is the list of entries.
                val printColorNo = gson.fromJson<PrintColorNo>(data.toString(), PrintColorNo::class.java)
                val resultList = printColorNo.result
                getPrintColorNoSucceed(resultList)
            }

            override fun onError(meg: String?) {
                Logger.d("turnCloth", "error:" + meg)
                ToastUtils.showShort(this@InspectionPackageProcessActivity, KeyInterface.ERROR)
            }
        })
    }

    /**
     * Stores the entries and builds the picker labels. For techType "1" the labels are the
     * non-null colorNo values. For "2" each label is "background/print", with the slash only when
     * both parts exist: "B1" and "P7" give "B1/P7", a lone printNo "P7" gives "P7". Other techType
     * values produce no labels.
     */
    private fun getPrintColorNoSucceed(printColorNoList: List<PrintColorNo.ResultBean>) {
        mPrintColorList.clear()
        mPrintColorList.addAll(if (techType == "1") printColorNoList.filter { it.colorNo != null } else printColorNoList)
        val dates = mutableListOf<String>()


        if(techType == "1"){
            for (item in printColorNoList){
                if (item.colorNo != null){
                    dates.add(item.colorNo)
                }
            }

        }else if(techType == "2"){
            for (item in printColorNoList){
                var titleType = ""
                if (item.backgroundColor != null){
                    backgroundColor = item.backgroundColor
                    titleType += item.backgroundColor
                }
                if (item.backgroundColor != null && item.printNo != null){
                    titleType += "/"
                }
                if (item.printNo != null){
                    titleType += "${item.printNo}"
                }

               dates.add(titleType)
            }
        }

        // The picker is replaced on every successful load.
        optionsPicker = initCustomOptionPicker(dates as ArrayList<String>)
        // The first label is written into both number fields, and the first entry becomes
        // printColorBean, so a submit without any picking still carries a default. An empty list
        // leaves the fields and the bean unchanged.
        if (dates.size > 0) {
            etBackgoundColor!!.setText(dates[0])
            tvColorNo!!.setText(dates[0])
            printColorBean = mPrintColorList[0]
            Logger.d("test","获取数据成功第一个"+printColorBean)
        }
    }



   /**
    * On selection, the chosen label is written into the field that techType uses, found by id, and
    * printColorBean is set to the entry at the same index.
    */
   private fun initCustomOptionPicker(cardItem : ArrayList<String>): OptionsPickerView<Any> {//条件选择器初始化，自定义布局

        val pvCustomOptions: OptionsPickerView<Any>;
        pvCustomOptions = OptionsPickerView.Builder(this, OptionsPickerView.OnOptionsSelectListener { options1, option2, options3, v ->
            val tx = cardItem[options1]
            if (techType=="1") {
                var mTvColorNo = findViewById(R.id.tvColorNo) as EditText?
                if (mTvColorNo != null){
                    mTvColorNo.setText(tx)
                }
            }else if(techType == "2"){
                var mTvPrintNo = findViewById(R.id.etBackgoundColor) as EditText?
                if (mTvPrintNo != null){
                    mTvPrintNo.setText(tx)
                }
            }
            // Guards the index against mPrintColorList being shorter than the label list.
            if (mPrintColorList.size > options1) {
                printColorBean = mPrintColorList.get(options1)
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, InspectionPackageOptionsPickerLayoutListener(this))
                .isDialog(true)
                .build()

        pvCustomOptions.setPicker(cardItem)
        return pvCustomOptions

    }

}
