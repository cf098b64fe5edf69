/*
 * Shows a form that gathers a vat number, a colour or pattern number, fabric widths, gram weights,
 * shrinkage rate, colour fastness, a remark and images, then hands them to the presenter as a
 * ProcessBean. The flow is as follows. getData reads the intent extras. initView wires four list
 * adapters and the add buttons. showWidthGramsDialog appends entries to parallel lists that the
 * adapters share. commitProcess validates the form, joins each list into a comma-separated string
 * and submits it. The presenter answers through commitProcessSucceed or commitProcessError.
 */
package com.talvanix.superfollower.activity.view.process

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.ProcessContract
import com.talvanix.superfollower.activity.model.UpLoadImgModel
import com.talvanix.superfollower.activity.presenter.ProcessPresenter
import com.talvanix.superfollower.activity.view.base.BaseColorFollowerNoActivity
import com.talvanix.superfollower.adapter.AddGramsCenterSetAdapter
import com.talvanix.superfollower.adapter.AddWidthCenterSetAdapter
import com.talvanix.superfollower.adapter.AddWidthCenterSetAdapter_In
import com.talvanix.superfollower.bean.ProcessBean
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil

import kotlinx.android.synthetic.main.activity_center_set.*

import org.json.JSONObject

class CenterSetProcessActivity : BaseColorFollowerNoActivity(), ProcessContract.View {

    /**
     * Set in initView and used with !! in the dialog's delayed keyboard call, so initView must run
     * before any dialog opens.
     */
    private var imm: InputMethodManager? = null
    /**
     * Stays null until setPresenter runs; commitProcess calls through ?. so the submit does
     * nothing while this is null.
     */
    private var mPresenter: ProcessContract.Presenter? = null
    /**
     * Comes from the "type" extra and drives the toolbar title, the dialog-independent layouts
     * ("中定" shows shrinkage, "成定" shows colour fastness) and the bean's name.
     */
    private var type = ""
    private var code = ""
    /**
     * Parallel with widthRequireList: every cm entry adds one item to each, and a row delete
     * removes the same index from both.
     */
    private var widthList: MutableList<String> = arrayListOf()
    private var widthRequireList: MutableList<String> = arrayListOf()//门幅是否有效
    /**
     * Parallel with maxWidthList: each inch entry appends its min and max at the same index, and a
     * row delete removes both.
     */
    private var minWidthList: MutableList<String> = arrayListOf()
    private var maxWidthList: MutableList<String> = arrayListOf()
    /**
     * Gets one "1" or "2" per added width in the order entries were added, across both units.
     */
    private var widthShowTypeList: MutableList<String> = arrayListOf()//门幅展示类型
    /**
     * gramsList holds g/m² entries and gramList holds g/m entries, each shown in its own list.
     */
    private var gramsList: MutableList<String> = arrayListOf()//克重
    private var gramList: MutableList<String> = arrayListOf()//克重(g/m)
    private var gramsShowTypeList: MutableList<String> = arrayListOf()///克重展示类型

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_center_set)
        // getData must run first because initView reads type for the toolbar and visible sections,
        // and initStart reads techType and techId.
        getData()
        initView()
        initStart(techType, techId,ColorNoLayout,backgroundColorFlowerNoLayout,tvColorNo,etBackgoundColor)
    }

    private fun getData() {
        // If any of the four extras is missing, every field keeps its empty default and the screen
        // still opens with a blank type.
        if (intent == null || intent.getStringExtra("type") == null || intent.getStringExtra("techId") == null
                || intent.getStringExtra("techType") == null || intent.getStringExtra("code") == null) {
            return
        }
        type = intent.getStringExtra("type")
        techId = intent.getStringExtra("techId")
        techType = intent.getStringExtra("techType")
        code = intent.getStringExtra("code")
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, type)
        // Only one of the two optional sections is shown, yet commitProcess sends both fields, so
        // the hidden one is sent as an empty string.
        if ("中定" == type) {
            ShrinkageRateLayout.visibility = View.VISIBLE
        }
        if ("成定" == type) {
            colorFastnessLayout.visibility = View.VISIBLE
        }
        UpLoadImgModel.instance().init(this, rvUpLoadImg)
        // Caps the image picker at 10 pictures.
        UpLoadImgModel.instance().setMaxLimit(10)

        btNext.text = "完成"
        ProcessPresenter(this)
        imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        rvAddWidthCenterSet.layoutManager = LinearLayoutManager(this)
        val addWidthAdapter = AddWidthCenterSetAdapter(this, widthList, widthRequireList)
        rvAddWidthCenterSet.adapter = addWidthAdapter
        addWidthAdapter.setOnItemClickLitener(object : AddWidthCenterSetAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Size checks keep a delete from throwing when the two parallel lists differ in
                // length.
                if (widthList.size > position) {
                    widthList.removeAt(position)
                }
                if (widthRequireList.size > position) {
                    widthRequireList.removeAt(position)
                }
                if (widthShowTypeList.size > position) {
                    widthShowTypeList.removeAt(position)
                }
                addWidthAdapter.notifyDataSetChanged()
            }
        })

        rvAddWidthCenterSet_In.layoutManager = LinearLayoutManager(this)
        val addWidthAdapterIn = AddWidthCenterSetAdapter_In(this, minWidthList, maxWidthList)
        rvAddWidthCenterSet_In.adapter = addWidthAdapterIn
        addWidthAdapterIn.setOnItemClickLitener(object : AddWidthCenterSetAdapter_In.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                if (minWidthList.size > position) {
                    minWidthList.removeAt(position)
                }
                if (maxWidthList.size > position) {
                    maxWidthList.removeAt(position)
                }
                if (widthShowTypeList.size > position) {
                    widthShowTypeList.removeAt(position)
                }
                addWidthAdapterIn.notifyDataSetChanged()
            }
        })

        rvAddGramsCenterSet.layoutManager = LinearLayoutManager(this)
        val addGramsAdapter = AddGramsCenterSetAdapter(this, gramsList)
        rvAddGramsCenterSet.adapter = addGramsAdapter
        addGramsAdapter.setOnItemClickLitener(object : AddGramsCenterSetAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                gramsList.removeAt(position)
                if (gramsShowTypeList.size > position) {
                    gramsShowTypeList.removeAt(position)
                }
                addGramsAdapter.notifyDataSetChanged()
            }
        })

        rvAddGramsCenterSet_m.layoutManager = LinearLayoutManager(this)
        val addGramsAdapterM = AddGramsCenterSetAdapter(this, gramList)
        rvAddGramsCenterSet_m.adapter = addGramsAdapterM
        addGramsAdapterM.setOnItemClickLitener(object : AddGramsCenterSetAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                gramList.removeAt(position)
                if (gramsShowTypeList.size > position) {
                    gramsShowTypeList.removeAt(position)
                }
                addGramsAdapterM.notifyDataSetChanged()
            }
        })
        // The unit is taken from the label text: a label containing "cm" opens the cm dialog, and
        // any other label opens the inch-range dialog.
        add_width_img.setOnClickListener {
            if (tvAddWidth.text.toString().contains("cm")) {
                showWidthGramsDialog("门幅", "cm")
            } else {
                showWidthGramsDialog("门幅", "in.")
            }
        }
        tvAddWidth.setOnClickListener {
            // The unit can be toggled only while no width exists in either unit, so entries
            // already added are never relabelled.
            if (widthList.size == 0&&minWidthList.size == 0) {//首次添加才能切换
                if (tvAddWidth.text.toString().contains("cm")) {
                    tvAddWidth.text = "添加门幅(in.)"
                } else {
                    tvAddWidth.text = "添加门幅(cm)"
                }
            } else {
                toast("单位不能切换")
            }
        }
        add_grams_img.setOnClickListener {
            // The "²" in the label separates g/m² from g/m, e.g. "添加克重(g/m²)" opens the g/m²
            // dialog.
            if (tvAddgrams.text.toString().contains("²")) {
                showWidthGramsDialog("克重", "g/m²")
            } else {
                showWidthGramsDialog("克重", "g/m")
            }
        }
        tvAddgrams.setOnClickListener {
            if (gramsList.size == 0&&gramList.size == 0) {//首次添加才能切换
                if (tvAddgrams.text.toString().contains("²")) {
                    tvAddgrams.text = "添加克重(g/m)"
                } else {
                    tvAddgrams.text = "添加克重(g/m²)"

                }
            } else {
                toast("单位不能切换")
            }
        }
        btNext.setOnClickListener {
            commitProcess()
        }
    }

    private fun showWidthGramsDialog(type: String, unit: String) {
        // Not cancelable, so only the confirm and cancel buttons close it.
        val builder = AlertDialog.Builder(this, R.style.dialog_transparent).setCancelable(false)
        val view = View.inflate(this, R.layout.dialog_add_width_grams, null)
        builder.setView(view)
        val decide = view.findViewById<TextView>(R.id.my_tishi_dialog_decide)
        val cancle = view.findViewById<TextView>(R.id.my_tishi_dialog_cancle)
        val etContent = view.findViewById<EditText>(R.id.et_content)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val widthType_IN = view.findViewById<LinearLayout>(R.id.widthType_IN)
        val etWidthInMin = view.findViewById<EditText>(R.id.etWidth_In_min)
        val etWidthInMax = view.findViewById<EditText>(R.id.etWidth_In_max)
        // For example, type "门幅" with unit "in." gives the title "添加门幅(in.)".
        tvTitle.text = "添加" + type + "(" + unit + ")"
        // Grams dialogs leave both input areas as the layout defines them; only widths switch
        // between the single field and the min/max row.
        if (type == "门幅") {
            if (unit == "in.") {
                etContent.visibility = View.GONE
                widthType_IN.visibility = View.VISIBLE

            } else {
                etContent.visibility = View.VISIBLE
                widthType_IN.visibility = View.GONE
            }
        }

        val dialog = builder.create()
        //弹出软件盘
        Handler().postDelayed({
            if (etContent.visibility == View.VISIBLE) {
                imm!!.showSoftInput(etContent, 0)
            }
            if (widthType_IN.visibility == View.VISIBLE) {
                imm!!.showSoftInput(etWidthInMin, 0)
            }
        }, 100)
        decide.setOnClickListener {
            // Read for every case, but inch widths use the min/max fields instead.
            val text = etContent.text.toString().trim()
            val isEmpty = if (type == "门幅" && unit == "in.") {
                etWidthInMin.text.toString().trim().isEmpty() || etWidthInMax.text.toString().trim().isEmpty()
            } else {
                text.isEmpty()
            }
            if (isEmpty) {
                toast(type + "不能为空")
                return@setOnClickListener
            }
            if (type == "门幅") {

                // An inch entry appends show type "2" plus the trimmed min and max as typed, then
                // refreshes only the inch list.
                if (unit == "in.") {
                    //按英寸
                    widthShowTypeList.add("2")//门幅展示类型(1-cm,2-inch)
                    minWidthList.add(etWidthInMin.text.toString().trim())
                    maxWidthList.add(etWidthInMax.text.toString().trim())
                    rvAddWidthCenterSet_In.adapter.notifyDataSetChanged()
                } else {
                    // A cm entry appends show type "1", the value and the marker "有效" together,
                    // keeping widthList and widthRequireList the same length.
                    widthShowTypeList.add("1")//门幅展示类型(1-cm,2-inch)
                    widthList.add(text)
                    widthRequireList.add("有效")
                    rvAddWidthCenterSet.adapter.notifyDataSetChanged()
                }
            } else {
                // g/m entries go to gramList with show type "2"; anything else goes to gramsList
                // with show type "1".
                if (unit == "g/m") {//克重展示类型(1-g/m²,2-g/m)
                    gramsShowTypeList.add("2")//克重展示类型(1-g/m²,2-g/m)
                    gramList.add(text)
                    rvAddGramsCenterSet_m.adapter.notifyDataSetChanged()
                } else {
                    gramsShowTypeList.add("1")//克重展示类型(1-g/m²,2-g/m)
                    gramsList.add(text)
                    rvAddGramsCenterSet.adapter.notifyDataSetChanged()
                }
            }
            // The dialog closes only after the entry has been stored and its list refreshed.
            dialog.dismiss()
        }
        cancle.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    private fun commitProcess() {
        // Checks run in a fixed order: vat number, then colour number (techType "1") or pattern
        // number (techType "2"), then widths, then grams. The first failure shows a toast and
        // stops.
        val vatNum = etVatNum.text.toString()
        if (vatNum.trim() == "") {
            ToastUtils.showShort(this, "缸数不能为空")
            return
        } else {
            if (techType == "1") {
                val colorNo = tvColorNo.text.toString()
                if (colorNo.trim() == "") {
                    ToastUtils.showShort(this, "色号不能为空")
                    return
                }
            } else if (techType == "2") {
                val backgroundNo = etBackgoundColor.text.toString()
                if (backgroundNo.trim() == "") {
                    ToastUtils.showShort(this, "花号不能为空")
                    return
                }
            }
        }
        // Widths pass if either unit has at least one entry.
        if (widthList.size == 0&&minWidthList.size==0&&maxWidthList.size==0) {
            ToastUtils.showShort(this, "门幅不能为空")
            return
        }
        // Grams pass if either the g/m² or the g/m list has an entry.
        if (gramList.size == 0&&gramsList.size==0) {
            ToastUtils.showShort(this, "克重不能为空")
            return
        }

        val bean = ProcessBean()
        // Token, operator id and name come from the locally stored user.
        val userDbService = UserDbService.getInstance(this)
        val user = userDbService.user
        bean.setTechnologyId(techId)
        bean.setBaseToken(user.getBaseToken())
        bean.setOperatorId("" + user.getId())
        bean.setOperatorName(user.getName())
        bean.setName(type)
        bean.setNo(code)
        bean.setVatNumber(etVatNum.text.toString().trim())
        // techType "1" sends the background colour and colour number, "2" sends the pattern
        // number, and any other value sends neither.
        if (techType == "1") {
            bean.setBackgroundColor(backgroundColor)
            bean.setColorNo(tvColorNo.text.toString().trim())
        } else if (techType == "2") {
            bean.setPrStringNo(etBackgoundColor.text.toString().trim())
        }
        bean.setShrinkageRate(etShrinkageRate.text.toString().trim())//缩水率
        bean.setColorFastness(etColorFastness.text.toString().trim())//色牢度
        // Builds "a,b," and then drops the last character, e.g. ["150","160"] becomes "150,160".
        // An empty list leaves the bean field unset.
        var width = ""
        for (s in widthList) {
            width += s + ","
        }
        if (width.length > 0) {
            width = width.substring(0, width.length - 1)
            bean.setWidth(width)
        }

        // Joined the same way as widths, so its items line up one-to-one with the width values.
        var widthRequire = ""
        for (s in widthRequireList) {
            widthRequire += s + ","
        }
        if (widthRequire.length > 0) {
            widthRequire = widthRequire.substring(0, widthRequire.length - 1)
            bean.setWidthRequire(widthRequire)
        }

        // Min and max strings are joined separately, with matching positions, e.g. min "58,60" and
        // max "60,62".
        var minWidthInch = ""
        for (s in minWidthList) {
            minWidthInch += s + ","
        }
        if (minWidthInch.length > 0) {
            minWidthInch = minWidthInch.substring(0, minWidthInch.length - 1)
            bean.setMinWidthInch(minWidthInch)
        }

        var maxWidthInch = ""
        for (s in maxWidthList) {
            maxWidthInch += s + ","
        }
        if (maxWidthInch.length > 0) {
            maxWidthInch = maxWidthInch.substring(0, maxWidthInch.length - 1)
            bean.setMaxWidthInch(maxWidthInch)
        }

        // The show-type string follows the order of additions across both units. For example,
        // adding cm 150 and then inch 58–60 gives "1,2" here, with width "150" and minWidthInch
        // "58".
        var widthShowType = ""
        for (s in widthShowTypeList) {
            widthShowType += s + ","
        }
        if (widthShowType.length > 0) {
            widthShowType = widthShowType.substring(0, widthShowType.length - 1)
            bean.setWidthShowType(widthShowType)
        }

        var grams = ""
        for (s in gramsList) {
            grams += s + ","
        }
        if (grams.length > 0) {
            grams = grams.substring(0, grams.length - 1)
            bean.setGrams(grams)
        }

        var gram = ""
        for (s in gramList) {
            gram += s + ","
        }
        if (gram.length > 0) {
            gram = gram.substring(0, gram.length - 1)
            bean.setGram(gram)
        }

        // Follows the order of additions across gramsList and gramList, e.g. "1,2" for one g/m²
        // entry followed by one g/m entry.
        var gramsShowType = ""
        for (s in gramsShowTypeList) {
            gramsShowType += s + ","
        }
        if (gramsShowType.length > 0) {
            gramsShowType = gramsShowType.substring(0, gramsShowType.length - 1)
            bean.setGramsShowType(gramsShowType)
        }


        // The image string is whatever UpLoadImgModel holds from the picker set up in initView.
        bean.setImage(UpLoadImgModel.instance().getImgStr())
        bean.setRemark(remark.text.toString().trim())
        // The presenter reports back through commitProcessSucceed or commitProcessError.
        mPresenter?.requestCommitProcess(bean, datasPic, datasPic2, datasPic3, picture1, picture2, picture3)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every activity result is forwarded to the image model, which handles the picker's
        // returned selection.
        UpLoadImgModel.instance().selectImgCallBack(requestCode, resultCode, data)
    }

    override fun setPresenter(presenter: Any) {
        // The cast throws ClassCastException if anything other than a ProcessContract.Presenter is
        // passed.
        this.mPresenter = presenter as ProcessContract.Presenter
    }

    override fun commitProcessSucceed(data: JSONObject) {
        // Result code 17 tells the calling screen that the commit completed before this screen
        // closes.
        setResult(17)
        finish()
    }

    override fun commitProcessError() {
        // Only the loading dialog is closed, so the form keeps its input and can be submitted
        // again.
        closeLoadingDialog()
    }
}
