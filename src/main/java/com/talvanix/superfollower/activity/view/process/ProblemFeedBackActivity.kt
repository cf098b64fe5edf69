/*
 * Shows a problem-feedback form for one process step of a technology record, collects its fields,
 * photos, width and grams entries and defects, and submits them through the ProcessContract
 * presenter. onCreate reads the intent extras first, because filterView and initView branch on
 * type and techType. It then builds the pickers and list adapters and starts the color/print
 * number request, whose result later fills optionsPicker. Width and grams entries live in parallel
 * string lists that the add dialog and the row-delete handlers keep aligned by index. On submit,
 * requestCommitProcess checks only the fields the layout shows, joins each list into one
 * comma-separated string and passes the ProcessBean and photo data to the presenter, whose success
 * callback closes the screen.
 */
package com.talvanix.superfollower.activity.view.process

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bigkoo.pickerview.OptionsPickerView
import com.bigkoo.pickerview.listener.CustomListener
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.ProcessContract
import com.talvanix.superfollower.activity.presenter.ProcessPresenter
import com.talvanix.superfollower.activity.view.base.BasePhotoActivity
import com.talvanix.superfollower.adapter.AddGramsCenterSetAdapter
import com.talvanix.superfollower.adapter.AddWidthCenterSetAdapter
import com.talvanix.superfollower.adapter.AddWidthCenterSetAdapter_In
import com.talvanix.superfollower.adapter.DefectAdapt
import com.talvanix.superfollower.bean.DefectBean
import com.talvanix.superfollower.bean.PrintColorNo
import com.talvanix.superfollower.bean.ProcessBean
import com.talvanix.superfollower.bean.SelectItemBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.PhotoUtils
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil
import com.talvanix.superfollower.viewcustom.myGrideView

import org.json.JSONObject

/**
 * 问题反馈
 */
class ProblemFeedBackActivity : BasePhotoActivity(), ProcessContract.View {
    /**
     * Color/print number picker; it stays null until getPrintColorNoSucceed runs after the network
     * request returns.
     */
    var optionsPicker: OptionsPickerView<*>? = null
    private var imm: InputMethodManager? = null
    /**
     * Picker for the cloth level, filled from clothSituation and shown when etClothLevel is
     * tapped.
     */
    var ClothSituationOptionsPicker: OptionsPickerView<*>? = null
    /**
     * Two-column picker of defect kind and count; each confirmed choice appends one entry to
     * defectBeanList.
     */
    var DefectSituationOptionsPicker: OptionsPickerView<*>? = null
    private var defectAdapt: DefectAdapt? = null
    private var mPresenter: ProcessContract.Presenter? = null
    /**
     * Step name from the intent; it picks the visible fields in filterView, prefills
     * etCurrentProcess and is sent as processBean.name.
     */
    private var type: String = ""
    private var techId: String = ""
    /**
     * "1" selects the color number fields and "2" the print number fields; any other value leaves
     * both layouts as the XML sets them.
     */
    private var techType: String = ""
    /**
     * widthList and widthRequireList are parallel: each cm width is added with a fixed requirement
     * at the same index, and a row delete removes that index from both.
     */
    private var widthList: ArrayList<String> = ArrayList()
    private var widthRequireList: ArrayList<String> = ArrayList()
    /**
     * Parallel inch width bounds: one dialog confirm adds a min and a max together, so index i in
     * both lists is one range.
     */
    private var minWidthList: ArrayList<String> = ArrayList()
    private var maxWidthList: ArrayList<String> = ArrayList()
    /**
     * One entry per confirmed width, "1" for cm and "2" for inch, in the order they were added
     * across both units.
     */
    private var widthShowTypeList: ArrayList<String> = ArrayList()
    /**
     * Grams entered in g/m; gramsList below holds those entered in g/m², and gramsShowTypeList
     * records "2" or "1" for each in add order.
     */
    private var gramList: ArrayList<String> = ArrayList()
    private var gramsShowTypeList: ArrayList<String> = ArrayList()
    private var gramsList: ArrayList<String> = ArrayList()
    /**
     * Choices for the cloth level picker; the picked string goes into etClothLevel as is.
     */
    private var clothSituation: MutableList<String> = mutableListOf(
        "A优",
        "B良",
        "C差",
        "D极差"
    )
    /**
     * Options for the defect picker: cardItem holds the defect kinds from the string array,
     * cardItem2 the counts 1 to 20.
     */
    private val cardItem: ArrayList<SelectItemBean> = ArrayList()
    private val cardItem2: ArrayList<SelectItemBean> = ArrayList()
    /**
     * Defects chosen so far; shared with defectAdapt and joined into problemRequest.defect on
     * submit.
     */
    private val defectBeanList: ArrayList<DefectBean> = ArrayList()
    private val gson = Gson()
    /**
     * Written from each color result with a non-null background color, so after the loop it holds
     * the last one seen.
     */
    private var backgroundColor = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_problem_feed_back)
        // getData must run right after setContentView: it writes into etCurrentProcess and sets
        // type and techType, which filterView and initView read.
        getData()
        filterView()
        initView()
        // Started last because its callback builds optionsPicker, which selectDiSe uses when the
        // color/print number row is tapped.
        getPrintColorNo()
    }

    //获取色号或花号 列表
    private fun getPrintColorNo() {
        // The token and techId go in a JSON body; techId is still empty if the intent lacked any
        // of the three extras.
        val baseToken = UserDbService.getInstance(this).getUser().baseToken
        val json = JSONObject()
        json.put("baseToken", baseToken)
        json.put("technologyId", techId)
        OkHttpUtil().postJson(ApiConfig.requestPrintColorNo, json.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("turnCloth", "data:$data")
                    // The whole response is parsed as PrintColorNo and only its result list is
                    // passed on.
                    val printColorNo = gson.fromJson(
                        data.toString()
                        , PrintColorNo::class.java
                    )
                    Logger.d("turnCloth", "1")
                    getPrintColorNoSucceed(printColorNo.result)
                }

                override fun onError(meg: String?) {
                    Logger.d("turnCloth", "error:$meg")
                    // On failure optionsPicker is never built.
                    ToastUtils.showShort(this@ProblemFeedBackActivity, KeyInterface.ERROR)
                }

            })
    }

    //获取色号或花号成功
    private fun getPrintColorNoSucceed(printColorNoList: List<PrintColorNo.ResultBean>) {
        // Builds the picker labels from the results; the list index is what the picker later hands
        // back as options1.
        var dataStr: ArrayList<String> = ArrayList()
        // For color work each label is the background color followed by the color number, skipping
        // null parts; a background of "A" and number "12" give "A12", and a null background gives
        // just "12".
        if (techType == "1") {
            for (result in printColorNoList) {
                var color = ""
                if (result.backgroundColor != null) {
                    result.backgroundColor?.let { backgroundColor = it }
                    color = "" + result.backgroundColor
                }
                if (result.colorNo != null) {
                    color += result.colorNo
                }
                dataStr.add(color)
            }
        } else if (techType == "2") {
            // For print work only results with a print number add a label, so a null printNo is
            // dropped.
            for (result in printColorNoList) {
                if (result.printNo != null) {
                    dataStr.add(result.printNo)
                }
            }
        }
        optionsPicker = initColorNoFollowerNoOptionPicker(dataStr)
    }

    //下拉选择框
    private fun initColorNoFollowerNoOptionPicker(choices: ArrayList<String>): OptionsPickerView<*> {
        val optionsPicker1: OptionsPickerView<Any> =
            OptionsPickerView.Builder(this, object : OptionsPickerView.OnOptionsSelectListener {
                override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                    // The index is checked against the list size, so an index past the end writes
                    // an empty label instead of throwing; with two labels and options1 = 3 the
                    // text becomes "".
                    val choice = if (choices.size > options1) {
                        choices[options1]
                    } else {
                        ""
                    }
                    if (techType == "1") {
                        findViewById<TextView>(R.id.tvColorNo).text = choice
                    } else if (techType == "2") {
                        findViewById<TextView>(R.id.tvBackGround).text = choice
                    }
                }
            }).setLayoutRes(
                R.layout.pickerview_custom_options,
                //自定义布局：确定与取消按钮
                ColorNoFollowerCustomLayoutListener(this)
            )
                .isDialog(true).build()
        optionsPicker1.setPicker(choices)
        return optionsPicker1
    }

    /**
     * Shows or hides form sections by step name; requestCommitProcess later checks only the
     * sections left visible, so this choice also sets which fields are required.
     */
    private fun filterView() {
        Logger.d("problemFeedBack", "techType$type")
        when (type) {
            "中定" -> {
                xSet()
            }
            "坯定" -> {
                xSet()
            }
            "成定" -> {
                xSet()
            }
            "翻布" -> {
                // For this step the vat number section and the cm width and g/m² grams lists are
                // hidden, and the cloth car section is shown, so a cloth car number is required on
                // submit and a vat number is not.
                findViewById<RelativeLayout>(R.id.gangLayout).visibility = View.GONE
                findViewById<RecyclerView>(R.id.rvAddWidthCenterSet).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.ll_add_width).visibility = View.GONE
                findViewById<RecyclerView>(R.id.rvAddGramsCenterSet).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.ll_add_grams).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.clothCarNumberLayout).visibility = View.VISIBLE
            }
            "原料入仓" -> {
                // Shows two extra sections; requestCommitProcess does not read them.
                findViewById<RelativeLayout>(R.id.kongChaLayout).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.zhiGuanLayout).visibility = View.VISIBLE
            }
            "成检包装" -> {
                xSet()
            }
            else -> {
                // Every unlisted step keeps the vat number field but hides the cm width and g/m²
                // grams lists and their add rows.
                findViewById<TextView>(R.id.tvGang).text = "缸号"
                findViewById<RecyclerView>(R.id.rvAddWidthCenterSet).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.ll_add_width).visibility = View.GONE
                findViewById<RecyclerView>(R.id.rvAddGramsCenterSet).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.ll_add_grams).visibility = View.GONE
            }
        }
    }

    /**
     * Shared by four step names: sets the vat number label and shows the color/print number row,
     * which makes that number required on submit.
     */
    private fun xSet() {
        findViewById<TextView>(R.id.tvGang).text = "缸号"
        findViewById<LinearLayout>(R.id.ColorNoFollowerNoLayout).visibility =
            View.VISIBLE
    }

    /**
     * Builds the pickers, the four entry lists, the defect grid and all click handlers; it runs
     * after filterView, so it only sets visibility of the color and print rows, by techType.
     */
    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this as AppCompatActivity?, "问题反馈")
        //输入法Service
        imm =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        //初始化布料情况 下拉列表
        initPhotoSetting(this, 3)
        ClothSituationOptionsPicker = initCustomOptionPicker(clothSituation)
        DefectSituationOptionsPicker = initDefectCustomOptionPicker()

        // No reference to the presenter is kept here; mPresenter is set only when setPresenter is
        // called.
        ProcessPresenter(this as Context)
        // Only one of the color row and the print row is shown, by techType.
        if (techType == "1") {
            findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).visibility =
                View.GONE
        } else if (techType == "2") {
            findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).visibility =
                View.VISIBLE
        }

        // 声明一个垂直方向的组
        //rvAddWidthCenterSet 门幅
        findViewById<RecyclerView>(R.id.rvAddWidthCenterSet).layoutManager =
            LinearLayoutManager(this as Context)
        // The adapter shares the activity's lists, so adding or removing items in them followed by
        // notifyDataSetChanged updates the rows.
        val addWidthAdapter =
            AddWidthCenterSetAdapter(this as Context, widthList, widthRequireList)
        findViewById<RecyclerView>(R.id.rvAddWidthCenterSet).adapter = addWidthAdapter
        addWidthAdapter.setOnItemClickLitener(object :
            AddWidthCenterSetAdapter.OnItemClickLitener {
            // Deleting a row removes the same index from both parallel lists; each removal is
            // bounds-checked, so a shorter list is left as it is.
            override fun onItemClick(view: View, position: Int) {

                if (widthList.size > position) {
                    widthList.removeAt(position)
                    removeShowType(widthShowTypeList, "1", position)
                }
                if (widthRequireList.size > position) {
                    widthRequireList.removeAt(position)
                }
                addWidthAdapter.notifyDataSetChanged()
            }
        })

        // 声明一个垂直方向的组入门幅
        findViewById<RecyclerView>(R.id.rvAddWidthCenterSet_In).layoutManager =
            LinearLayoutManager(this as Context)
        val addWidthAdapterIn =
            AddWidthCenterSetAdapter_In(this as Context, minWidthList, maxWidthList)
        findViewById<RecyclerView>(R.id.rvAddWidthCenterSet_In).adapter = addWidthAdapterIn
        addWidthAdapterIn.setOnItemClickLitener(object :
            AddWidthCenterSetAdapter_In.OnItemClickLitener {
            // Removes both bounds of the same inch range, each guarded by the list size.
            override fun onItemClick(view: View, position: Int) {
                if (minWidthList.size > position) {
                    minWidthList.removeAt(position)
                    removeShowType(widthShowTypeList, "2", position)
                }
                if (maxWidthList.size > position) {
                    maxWidthList.removeAt(position)
                }
                addWidthAdapterIn.notifyDataSetChanged()
            }
        })

        // 声明一个垂直方向的组 克重
        findViewById<RecyclerView>(R.id.rvAddGramsCenterSet).layoutManager =
            LinearLayoutManager(this as Context)
        val addGramsAdapter = AddGramsCenterSetAdapter(this as Context, gramsList)
        findViewById<RecyclerView>(R.id.rvAddGramsCenterSet).adapter = addGramsAdapter
        addGramsAdapter.setOnItemClickLitener(object :
            AddGramsCenterSetAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {

                // Removes the tapped g/m² entry and its matching marker in gramsShowTypeList.
                gramsList.removeAt(position)
                removeShowType(gramsShowTypeList, "1", position)
                addGramsAdapter.notifyDataSetChanged()
            }
        })
        // 声明一个垂直方向的组
        findViewById<RecyclerView>(R.id.rvAddGramsCenterSet_m).layoutManager =
            LinearLayoutManager(this as Context)
        val addGramsAdapterM = AddGramsCenterSetAdapter(this as Context, gramList)
        findViewById<RecyclerView>(R.id.rvAddGramsCenterSet_m).adapter = addGramsAdapterM
        addGramsAdapterM.setOnItemClickLitener(object :
            AddGramsCenterSetAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                gramList.removeAt(position)
                removeShowType(gramsShowTypeList, "2", position)
                addGramsAdapterM.notifyDataSetChanged()
            }
        })
        // The grid adapter holds defectBeanList; the defect picker appends to it and passes it
        // back through getData.
        defectAdapt = DefectAdapt(this as Context, defectBeanList)
        findViewById<myGrideView>(R.id.defectList)!!.adapter = defectAdapt

        // The unit for a new width comes from the label text: "cm" in it opens the cm dialog,
        // anything else the inch dialog.
        findViewById<ImageView>(R.id.add_width_img).setOnClickListener {
            if (findViewById<TextView>(R.id.tvAddWidth).text.toString().contains("cm")) {
                showWidthGramsDialog("门幅", "cm")
            } else {
                showWidthGramsDialog("门幅", "in.")
            }
        }
        // Tapping the label switches the width unit, but only while no cm or inch width has been
        // added; otherwise a toast refuses, so the entries never mix units with the label.
        findViewById<TextView>(R.id.tvAddWidth).setOnClickListener {
            if (widthList.size == 0 && minWidthList.size == 0) {
                if (findViewById<TextView>(R.id.tvAddWidth).text.toString().contains("cm")) {
                    findViewById<TextView>(R.id.tvAddWidth).text = "添加门幅(in.)"
                } else {
                    findViewById<TextView>(R.id.tvAddWidth).text = "添加门幅(cm)"
                }
            } else {
                toast("单位不能切换")
            }
        }
        // A "²" in the label selects g/m², otherwise g/m.
        findViewById<ImageView>(R.id.add_grams_img).setOnClickListener {
            if (findViewById<TextView>(R.id.tvAddgrams).text.toString().contains("²")) {
                showWidthGramsDialog("克重", "g/m²")
            } else {
                showWidthGramsDialog("克重", "g/m")
            }
        }
        // The same unit lock as for width: the grams unit switches only while both grams lists are
        // empty.
        findViewById<TextView>(R.id.tvAddgrams).setOnClickListener {
            if (gramsList.size == 0 && gramList.size == 0) {
                if (findViewById<TextView>(R.id.tvAddgrams).text.toString().contains("²")) {
                    findViewById<TextView>(R.id.tvAddgrams).text = "添加克重(g/m)"
                } else {
                    findViewById<TextView>(R.id.tvAddgrams).text = "添加克重(g/m²)"
                }
            } else {
                toast("单位不能切换")
            }
        }
        //初始化布料情况下拉列表
        findViewById<EditText>(R.id.etClothLevel).setOnClickListener {
            // Each confirmed choice replaces the text of etClothLevel.
            ClothSituationOptionsPicker!!.show()
        }
        //布疵数量选择
        findViewById<RelativeLayout>(R.id.flawNumberLayout).setOnClickListener {
            // Every confirm adds another defect; earlier picks are kept, and the same kind can be
            // added more than once.
            DefectSituationOptionsPicker!!.show()
        }
        findViewById<Button>(R.id.btNext).setOnClickListener {
            requestCommitProcess()
        }
        //花号色号点击事件
        findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).setOnClickListener {
            // Both the print row and the color row open the same picker that
            // getPrintColorNoSucceed builds.
            selectDiSe()
        }
        findViewById<LinearLayout>(R.id.ColorNoFollowerNoLayout).setOnClickListener {
            selectDiSe()
        }
    }

    /**
     * type is the quantity label and unit the unit text; both go into the title and pick the input
     * layout and the list that gets the value.
     */
    private fun showWidthGramsDialog(type: String, unit: String) {
        val builder = AlertDialog.Builder(this, R.style.dialog_transparent)
            .setCancelable(false)
        val inflate =
            View.inflate(this, R.layout.dialog_add_width_grams, null)
        builder.setView(inflate)
        val decide = inflate.findViewById<View>(R.id.my_tishi_dialog_decide) as TextView
        val cancle = inflate.findViewById<View>(R.id.my_tishi_dialog_cancle) as TextView
        val etContent = inflate.findViewById<View>(R.id.et_content) as EditText
        val tvTitle = inflate.findViewById<View>(R.id.tv_title) as TextView
        val widthTypeIn = inflate.findViewById<View>(R.id.widthType_IN) as LinearLayout
        val etWidth_In_min = inflate.findViewById<View>(R.id.etWidth_In_min) as EditText
        val etWidth_In_max = inflate.findViewById<View>(R.id.etWidth_In_max) as EditText
        tvTitle.text = "添加$type($unit)"
        // Only an inch width uses the two-field min/max layout; cm width and both grams units use
        // the single etContent field.
        if (type == "门幅") {
            if (unit == "in.") {
                etContent.visibility = View.GONE
                widthTypeIn.visibility = View.VISIBLE
            } else {
                etContent.visibility = View.VISIBLE
                widthTypeIn.visibility = View.GONE
            }
        }

        val open = builder.create()
        // Keyboard opening is delayed 100 ms so the dialog shown below is on screen before
        // showSoftInput targets a field in it.
        Handler().postDelayed({
            if (etContent.visibility == View.VISIBLE) {
                imm!!.showSoftInput(etContent, 0)
            }

            if (widthTypeIn.visibility == View.VISIBLE) {
                imm!!.showSoftInput(etWidth_In_min, 0)
            }
        }, 100)
        // On confirm an empty field is refused with a toast; the value is not checked to be numeric.
        decide.setOnClickListener {
            var content = etContent.text.toString().trim()
            val isEmpty = if (type == "门幅" && unit == "in.") {
                etWidth_In_min.text.toString().trim().isEmpty() || etWidth_In_max.text.toString().trim().isEmpty()
            } else {
                content.isEmpty()
            }
            if (isEmpty) {
                toast(type + "不能为空")
                return@setOnClickListener
            }
            if (type == "门幅") {
                if (unit == "in.") {
                    // An inch entry adds "2" to the show type list and its min and max to their
                    // own lists at the same index.
                    widthShowTypeList.add("2")
                    minWidthList.add(etWidth_In_min.text.toString().trim())
                    maxWidthList.add(etWidth_In_max.text.toString().trim())

                    findViewById<RecyclerView>(R.id.rvAddWidthCenterSet_In).adapter!!.notifyDataSetChanged()
                } else {
                    // A cm entry adds "1" to the show type list and the width with a fixed
                    // requirement string, keeping widthList and widthRequireList the same length.
                    widthShowTypeList.add("1")
                    widthList.add(content)
                    widthRequireList.add("包边")
                    findViewById<RecyclerView>(R.id.rvAddWidthCenterSet).adapter!!.notifyDataSetChanged()
                }
            } else {
                // The unit string alone decides the list: "g/m" goes to gramList and any other
                // unit to gramsList.
                if (unit == "g/m") {
                    gramsShowTypeList.add("2")
                    gramList.add(content)
                    findViewById<RecyclerView>(R.id.rvAddGramsCenterSet_m).adapter!!.notifyDataSetChanged()
                } else {
                    gramsShowTypeList.add("1")
                    gramsList.add(content)
                    findViewById<RecyclerView>(R.id.rvAddGramsCenterSet).adapter!!.notifyDataSetChanged()
                }
            }
            open.dismiss()
        }
        // Cancel only closes the dialog; no list changes.
        cancle.setOnClickListener { open.dismiss() }
        open.show()
    }

    private fun selectDiSe() {
        optionsPicker?.show()
    }

    private fun removeShowType(showTypeList: ArrayList<String>, marker: String, position: Int) {
        var count = 0
        for (i in showTypeList.indices) {
            if (showTypeList[i] == marker) {
                if (count == position) {
                    showTypeList.removeAt(i)
                    return
                }
                count++
            }
        }
    }

    /**
     * Collects the form into a ProcessBean and hands it to the presenter; it stops with a toast at
     * the first required visible field left empty, in order: current progress, cloth car, vat
     * number, color or print number.
     */
    private fun requestCommitProcess() {
        val user = UserDbService.getInstance(this).getUser()
        val processBean = ProcessBean()
        processBean.problemRequest = ProcessBean.SaveProcessProblemRequest()
        processBean.technologyId = techId
        processBean.baseToken = user.baseToken
        // vatNumber is read here whether or not the vat section is visible; problemRequest.vatNo
        // below is set only when it is visible.
        processBean.vatNumber = findViewById<EditText>(R.id.etGang).text.toString().trim()
        processBean.operatorId = "" + user.id
        processBean.operatorName = user.name
        processBean.name = type
        // A fixed code sent with every feedback.
        processBean.no = "P099"
        getPicture123()
        processBean.problemRequest.setImages(PhotoUtils.getPictureURL(pictureList))
        val currentProcess = findViewById<EditText>(R.id.etCurrentProcess).text.toString()
        if (currentProcess.trim() == "") {
            ToastUtils.showShort(this, "当前进度不能为空")
            return
        }
        processBean.problemRequest.currentProgress = findViewById<EditText>(R.id.etCurrentProcess).text.toString().trim()
        // The cloth car number is required only when filterView has shown its section.
        if (findViewById<RelativeLayout>(R.id.clothCarNumberLayout).visibility == View.VISIBLE) {
            val etClothCarNumberText = findViewById<EditText>(R.id.etClothCarNumber).text.toString()
            if (etClothCarNumberText.trim() == "") {
                ToastUtils.showShort(this, "布车号不能为空")
                return
            } else {
                processBean.problemRequest.clothCar = findViewById<EditText>(R.id.etClothCarNumber).text.toString().trim()
            }
        }
        if (findViewById<RelativeLayout>(R.id.gangLayout).visibility == View.VISIBLE) {
            val etGangText = findViewById<EditText>(R.id.etGang).text.toString()
            if (etGangText.trim() == "") {
                ToastUtils.showShort(this, "缸号不能为空")
                return
            } else {
                processBean.problemRequest.vatNo = findViewById<EditText>(R.id.etGang).text.toString().trim()
            }
        }
        // The color/print number is required only when the row is visible, and techType picks
        // which text view is checked and sent.
        if (findViewById<LinearLayout>(R.id.ColorNoFollowerNoLayout).visibility == View.VISIBLE) {
            if (techType == "1") {
                val tvColorNoText = findViewById<TextView>(R.id.tvColorNo).text.toString()
                if (tvColorNoText.trim() == "") {
                    ToastUtils.showShort(this, "色号不能为空")
                    return
                } else {
                    processBean.problemRequest.colorPrStringNo = findViewById<TextView>(R.id.tvColorNo).text.toString().trim()
                }
            } else if (techType == "2") {
                val tvBackGroundText = findViewById<TextView>(R.id.tvBackGround).text.toString()
                if (tvBackGroundText.trim() == "") {
                    ToastUtils.showShort(this, "花号不能为空")
                    return
                } else {
                    processBean.problemRequest.colorPrStringNo = findViewById<TextView>(R.id.tvBackGround).text.toString().trim()
                }
            }
        }
        //门幅
        var width = ""
        for (img in widthList) {
            width += "$img,"
        }
        if (width.length > 0) {
            processBean.width = width.substring(0, width.length - 1)
        }
        var widthRequire = ""
        for (img in widthRequireList) {
            widthRequire += "$img,"
        }
        if (widthRequire.length > 0) {
            processBean.widthRequire = widthRequire.substring(0, widthRequire.length - 1)
        }

        var minWidthInch = ""
        for (img in minWidthList) {
            minWidthInch += "$img,"
        }
        if (minWidthInch.length > 0) {
            processBean.minWidthInch = minWidthInch.substring(0, minWidthInch.length - 1)
        }

        var maxWidthInch = ""
        for (img in maxWidthList) {
            maxWidthInch += "$img,"
        }
        if (maxWidthInch.length > 0) {
            processBean.maxWidthInch = maxWidthInch.substring(0, maxWidthInch.length - 1)
        }

        // Carries the unit of each width in add order, so the server can match the cm and inch
        // lists back to one sequence.
        var widthShowType = ""
        for (img in widthShowTypeList) {
            widthShowType += "$img,"
        }
        if (widthShowType.length > 0) {
            processBean.widthShowType = widthShowType.substring(0, widthShowType.length - 1)
        }
        //克重

        var grams = ""
        for (gram in gramsList) {
            grams += "$gram,"
        }
        if (grams.length > 0) {
            processBean.grams = grams.substring(0, grams.length - 1)
        }
        var gram = ""
        for (grammage in gramList) {
            gram += "$grammage,"
        }
        if (gram.length > 0) {
            processBean.gram = gram.substring(0, gram.length - 1)
        }

        var gramsShowType = ""
        for (img in gramsShowTypeList) {
            gramsShowType += "$img,"
        }
        if (gramsShowType.length > 0) {
            processBean.gramsShowType = gramsShowType.substring(0, gramsShowType.length - 1)
        }
        //布料情况
        processBean.problemRequest.clothLevel = findViewById<EditText>(R.id.etClothLevel).text.toString().trim()
        //布疵数量
        var defect = ""
        // Defect names are joined the same way; each name already includes its count, as built in
        // the defect picker.
        for (img in defectBeanList) {
            defect += "${img.defectName},"
        }
        if (defect.length > 0) {
            defect = defect.substring(0, defect.length - 1)
            processBean.problemRequest.defect = defect
        }

        // The photo list is refreshed again so images set after the first read are in the upload.
        getPicture123()

        processBean.problemRequest.setImages(PhotoUtils.getPictureURL(pictureList))
        processBean.problemRequest.remark = findViewById<EditText>(R.id.remark).text.toString().trim()
        // Sends the bean and the three photo sets; the presenter answers through
        // commitProcessSucceed or commitProcessError, and nothing is sent while mPresenter is
        // null.
        mPresenter?.requestCommitProcess(processBean, datasPic, datasPic2, datasPic3, picture1, picture2, picture3)
    }

    /**
     * 页面传输数据
     */
    private fun getData() {
        // All three extras must be present; if any is missing none are read, so type, techId and
        // techType stay empty and filterView takes its default branch.
        if (intent != null && intent.getStringExtra("type") != null && intent.getStringExtra("techId") != null && intent.getStringExtra(
                "techType"
            ) != null
        ) {
            type = intent.getStringExtra("type")
            techId = intent.getStringExtra("techId")
            techType = intent.getStringExtra("techType")
            // Prefills the current progress with the step name; the user can still edit it before
            // submit.
            findViewById<EditText>(R.id.etCurrentProcess).setText(type)
        } else {
            return
        }
    }

    protected override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // A camera shot is passed to cropImage when its URI exists; a gallery pick goes to
        // visitPhotoCallBack with the base class's adapter and image list.
        if (requestCode == GET_IMAGE_BY_CAMERA_U) {  //如果是使用相机
            if (imageUriFromCamera != null) {
                cropImage(imageUriFromCamera, 1, 1, CROP_IMAGE_U)
            }
        } else if (requestCode == CODE_GALLERY_REQUEST) {  //走相册
            visitPhotoCallBack(data, rlAdapter, imgList, isEdit, editPosition)
        }

    }

    /**
     * Builds the cloth level picker; unlike the color picker it indexes choices without a size
     * check.
     */
    private fun initCustomOptionPicker(choices: List<String>): OptionsPickerView<*> {
        val optionsPicker1: OptionsPickerView<Any> =
            OptionsPickerView.Builder(this, object : OptionsPickerView.OnOptionsSelectListener {
                override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                    findViewById<EditText>(R.id.etClothLevel).setText(choices[options1])
                }
            }).setLayoutRes(
                R.layout.pickerview_custom_options,
                //自定义布局：确定与取消按钮
                ClothSituationCustomLayoutListener(this)
            )
                .isDialog(true).build()
        optionsPicker1.setPicker(choices)
        return optionsPicker1
    }

    /**
     * 加载布疵种类与数量(1~20)选项
     */
    private fun getCardData() {
        val mDataType = resources.getStringArray(R.array.defect)
        for (n in mDataType.indices) {
            cardItem.add(SelectItemBean(n, mDataType[n]))
        }
        // Counts run 1 to 20 inclusive, each item holding the number and its text.
        for (i in 1..20) {
            cardItem2.add(SelectItemBean(i, i.toString() + ""))
        }
    }

    /**
     * 初始化自定义选项选择器
     */
    private fun initDefectCustomOptionPicker(): OptionsPickerView<*> {//条件选择器初始化，自定义布局
        // Both option lists are filled before the picker is built, since setNPicker takes them
        // below.
        getCardData()
        //选项选择器
        val pvCustomOptions: OptionsPickerView<Any> =
            OptionsPickerView.Builder(this, object : OptionsPickerView.OnOptionsSelectListener {
                override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                    // The two columns are read separately; the kind text, the count text and a
                    // fixed suffix make one name, so kind "X" with count 3 gives "X3个".
                    val defectKind = cardItem[options1].getPickerViewText()
                    val defectCount = cardItem2[option2].getPickerViewText()
                    Logger.d("xiaci", "$defectKind num =$defectCount")
                    val defectBean = DefectBean()
                    defectBean.defectName = defectKind + defectCount + "个"
                    defectBeanList.add(defectBean)
                    // Once one defect is added, the placeholder text is hidden for good; removing
                    // defects does not show it again.
                    findViewById<TextView>(R.id.tvDefectNumber).visibility = View.GONE
                    defectAdapt?.getData(defectBeanList)
                }
            })
                .setLayoutRes(R.layout.xiaci_pickerview_custom_options,
                    //自定义布局：确定与取消按钮
                    DefectCustomLayoutListener(this))
                .isDialog(true)
                .build()
        // The two columns are independent (not linked), and the third column is unused.
        pvCustomOptions.setNPicker(cardItem, cardItem2, null)
        return pvCustomOptions
    }

    /**
     * The presenter reference is stored here; requestCommitProcess needs it to submit.
     */
    override fun setPresenter(presenter: Any) {
        this.mPresenter = presenter as ProcessContract.Presenter?
    }

    /**
     * On success the screen returns result code 17 to its caller and closes.
     */
    override fun commitProcessSucceed(data: JSONObject) {
        ToastUtils.showShort(MyApplication.getMyApplicationContext(), "问题反馈提交成功")
        setResult(17)
        finish()
    }

    /**
     * On failure only the loading dialog is closed; the form and its data stay so the user can
     * submit again.
     */
    override fun commitProcessError() {
        closeLoadingDialog()
    }

}
