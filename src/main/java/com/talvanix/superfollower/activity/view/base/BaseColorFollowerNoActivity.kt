/*
 * Shows a colour-number row or a background/print row for a given technology, and lets the user
 * choose from a server-loaded list. A subclass calls initStart with the technology type, the
 * technology id and its own views. That call sets which row is visible, points all three click
 * targets at one picker, and requests the list. The response fills mPrintColorList and builds a
 * dialog picker whose labels are colour numbers (type "1") or background/print strings (type "2").
 * The first entry is preselected. A later pick writes its label into the matching view and updates
 * printColorBean.
 */
package com.talvanix.superfollower.activity.view.base

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import com.bigkoo.pickerview.OptionsPickerView
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.PrintColorNo
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.ToastUtils

import java.util.ArrayList

import org.json.JSONObject

open class BaseColorFollowerNoActivity : BasePhotoActivity() {

    /**
     * The chosen entry. It is null until a non-empty list arrives. After that it is set to entry
     * 0, then to whichever index the picker returns.
     */
    var printColorBean: PrintColorNo.ResultBean? = null
    /**
     * Compared with "1" and "2" to choose the visible row, the label format and the target view.
     * Any other value hides both rows and gives the picker an empty list.
     */
    var techType: String = ""//技术类型
    var techId: String = ""//技术ID
    /**
     * Built only after the list loads, so taps before then open nothing.
     */
    var optionsPicker: OptionsPickerView<*>? = null//自定义选择器

    /**
     * Written while building type "2" labels. It ends up holding the background colour of the last
     * entry that had one, or keeps its old value if no entry had one.
     */
    var backgroundColor: String = ""//底色
    private var tvColorNo: EditText? = null//色号
    private var etBackgoundColor: TextView? = null//底色

    private var ColorNoLayout: RelativeLayout? = null
    private var backgroundColorFlowerNoLayout: RelativeLayout? = null

    private var gson = Gson()
    /**
     * Holds the full server list in response order. Picker selections are looked up in it by
     * position.
     */
    var mPrintColorList: MutableList<PrintColorNo.ResultBean> = mutableListOf()

    //初始化是传进来的views
    fun initStart(techType: String,
                  techId: String
                  , ColorNoLayout: RelativeLayout
                  , backgroundColorFlowerNoLayout: RelativeLayout
                  , tvColorNo: EditText
                  , etBackgoundColor: TextView) {
        // These are stored before initView runs, because initView reads them for visibility, click
        // wiring and the request body.
        this.techType = techType
        this.techId = techId
        this.ColorNoLayout = ColorNoLayout
        this.backgroundColorFlowerNoLayout = backgroundColorFlowerNoLayout
        this.tvColorNo = tvColorNo
        this.etBackgoundColor = etBackgoundColor
        //初始化展示页面
        initView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private fun initView() {
        if (techType == "1") {
            if (ColorNoLayout != null)
                ColorNoLayout!!.visibility = View.VISIBLE
            if (backgroundColorFlowerNoLayout != null)
                backgroundColorFlowerNoLayout!!.visibility = View.GONE
        } else if (techType == "2") {
            if (ColorNoLayout != null)
                ColorNoLayout!!.visibility = View.GONE
            if (backgroundColorFlowerNoLayout != null)
                backgroundColorFlowerNoLayout!!.visibility = View.VISIBLE
        } else {
            if (ColorNoLayout != null)
                ColorNoLayout!!.visibility = View.GONE
            if (backgroundColorFlowerNoLayout != null)
                backgroundColorFlowerNoLayout!!.visibility = View.GONE
        }

        // All three targets call selectDiSe, so whichever row is showing opens the same picker.
        etBackgoundColor!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                selectDiSe()
            }

        })
        if (backgroundColorFlowerNoLayout != null)
            backgroundColorFlowerNoLayout!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    selectDiSe()
                }
            })
        if (ColorNoLayout != null)
            ColorNoLayout!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    selectDiSe()
                }
            })

        //获取前列号列表
        getPrintColorNo()
    }

    //选择节点（自定义选择器）
    private fun selectDiSe() {
        // Does nothing until getPrintColorNoSucceed has built the picker.
        if (optionsPicker != null)
            optionsPicker!!.show()
    }

    //获取前列号列表
    private fun getPrintColorNo() {
        // The request body carries the stored user's baseToken and techId. The reply is parsed
        // with Gson into PrintColorNo, and its result is passed on.
        var json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).getUser().getBaseToken())
        json.put("technologyId", techId)
        Logger.d("turnCloth", "technologyId:" + techId)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestPrintColorNo, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("turnCloth", "data:" + data.toString())
                val printColorNo = gson.fromJson(data.toString(), PrintColorNo::class.java)
                getPrintColorNoSucceed(printColorNo.result)
            }

            override fun onError(meg: String?) {
                Logger.d("turnCloth", "error:" + meg)
                // On failure the user only sees a toast. The list, the picker and the views keep
                // their previous state.
                ToastUtils.showShort(this@BaseColorFollowerNoActivity, KeyInterface.ERROR)
            }
        })
    }

    //获取前列号列表成功
    private fun getPrintColorNoSucceed(printColorNoList: List<PrintColorNo.ResultBean>) {
        // Clearing first means a repeated load replaces the old entries instead of appending to
        // them.
        mPrintColorList.clear()
        mPrintColorList.addAll(printColorNoList)
        //用于显示
        var dates = ArrayList<String>()
        if (techType == "1") {//显示色号
            for (i in printColorNoList) {
                // Entries without a colour number get an empty label.
                if (i.colorNo != null) {
                    dates.add(i.colorNo)
                } else {
                    dates.add("")
                }
            }
        } else if (techType == "2") {//显示底色/印花号
            for (i in printColorNoList) {
                // Example: backgroundColor "B" and printNo "P" give "B/P", and only printNo "P"
                // gives "P". When both are null, an empty label is still added.
                var date = ""
                if (i.backgroundColor != null) {
                    backgroundColor = i.backgroundColor
                    date += "" + i.backgroundColor
                }
                if (i.backgroundColor != null && i.printNo != null) {
                    date += "/"
                }
                if (i.printNo != null) {
                    date += "" + i.printNo
                }
                dates.add(date)
            }
        }

        //初始化选择器
        optionsPicker = initCustomOptionPicker(dates)
        //设置默认选中第一个
        if (dates.size > 0) {
            // Shows the first label in both views and selects entry 0. An empty list leaves the
            // views and printColorBean unchanged.
            etBackgoundColor!!.text = dates.get(0)
            tvColorNo!!.setText(dates.get(0))
            printColorBean = mPrintColorList.get(0)
            Logger.d("test","获取数据成功第一个"+printColorBean)
        }

    }


    //自定义选择器  cardItem是需要显示的数据
    private fun initCustomOptionPicker(cardItem: ArrayList<String>): OptionsPickerView<*> {//条件选择器初始化，自定义布局
        // options1 is an index into cardItem. Type "1" writes the label into tvColorNo, and type
        // "2" writes it into etBackgoundColor.
        val pickerView = OptionsPickerView.Builder(this, OptionsPickerView.OnOptionsSelectListener { options1, option2, options3, v ->
            //返回的分别是三个级别的选中位置
            val tx = cardItem.get(options1)
            if (techType == "1") {
                if (tvColorNo != null) {
                    tvColorNo!!.setText(tx)
                }
            } else if (techType == "2") {
                if (etBackgoundColor != null) {
                    etBackgoundColor!!.text = tx
                }
            }
            // If the index falls beyond the list, printColorBean stays as it was.
            if (mPrintColorList.size > options1) {
                printColorBean = mPrintColorList.get(options1)
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options
                ) { v ->
                    val tvSubmit = v.findViewById<TextView>(R.id.tv_finish)
                    val ivCancel = v.findViewById<TextView>(R.id.iv_cancel)
                    // The finish button calls returnData, which fires the select listener above,
                    // and then closes the dialog. Cancel only closes it. optionsPicker is assigned
                    // by the caller once build returns, so it is set by the time these buttons can
                    // be tapped.
                    tvSubmit.setOnClickListener(View.OnClickListener {
                        optionsPicker!!.returnData()
                        optionsPicker!!.dismiss()
                    })
                    ivCancel.setOnClickListener(View.OnClickListener { optionsPicker!!.dismiss() })
                }
                .isDialog(true)
                .build<Any>()

        // The picker has a single level, so only options1 carries a selection.
        pickerView.setPicker(cardItem as List<Any>)

        return pickerView
    }
}
