/*
 * Collects the fields of a stop (中止) process step, validates them and hands a ProcessBean to the
 * presenter for submission. The fields are vat count, grade, softening, colour, piece count,
 * quantity, width and weight, remark and photos. onCreate reads the intent extras, wires the views
 * and click handlers, then passes the colour-number and background-colour views to initStart.
 * Grade and softening are exclusive button groups held in each button's selected flag, which
 * requestCommitData reads back as codes. On success the presenter calls commitProcessSucceed,
 * which returns result code 17 and closes the screen.
 */
package com.talvanix.superfollower.activity.view.process

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import com.bigkoo.pickerview.OptionsPickerView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.ProcessContract
import com.talvanix.superfollower.activity.model.UpLoadImgModel
import com.talvanix.superfollower.activity.model.WidthGramsModel
import com.talvanix.superfollower.activity.presenter.ProcessPresenter
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.activity.view.base.BaseColorFollowerNoActivity
import com.talvanix.superfollower.bean.ProcessBean
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil

import org.json.JSONObject

/**
 * 中止
 * 缸数，等级，软化，颜色（本白，漂白，其他颜色），匹数，数量，幅宽克重，备注
 */
class StoProcessActivity : BaseColorFollowerNoActivity(), ProcessContract.View {

    /**
     * Filled only by setPresenter; requestCommitData dereferences it with !!, so setPresenter must
     * have run before the submit button is pressed.
     */
    private var mPresenter: ProcessContract.Presenter? = null

    //公共参数
    private var unit = ""

    //颜色选择器
    var colorOptionsPicker: OptionsPickerView<*>? = null

    /**
     * Created in initView; it is lateinit, so reading it before initView runs throws.
     */
    private lateinit var widthGramsMode: WidthGramsModel
    /**
     * The picker's selected index maps straight into this list, and the exact text 其他颜色 is
     * compared elsewhere to show and require the other-colour field.
     */
    private val colorList: MutableList<String> = mutableListOf("本白", "漂白", "其他颜色")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sto_process)

        // getData looks up tvNumber, so it must follow setContentView. It must also precede
        // initStart, which receives the techType and techId that getData sets.
        getData()
        initView()

        // Captured after getData, so initStart sees the intent values; if getData skipped them,
        // they keep their prior values.
        val mTechType = techType
        val mTechId = techId

        val mColorLayout = findViewById<RelativeLayout>(R.id.ColorNoLayout)
        val mBgColorLayout = findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout)
        val mColorNoTv = findViewById<EditText>(R.id.tvColorNo)
        val mBgColorEt = findViewById<EditText>(R.id.etBackgoundColor)

        initStart(mTechType, mTechId, mColorLayout, mBgColorLayout, mColorNoTv, mBgColorEt)
    }

    private fun getData() {
        // All three extras must be present; if any one is missing, none of unit, techId or
        // techType is taken and the quantity label stays as laid out.
        if (intent != null && intent.getStringExtra("unit") != null && intent.getStringExtra("techId") != null && intent.getStringExtra("techType") != null) {
            unit = intent.getStringExtra("unit")
            val tvNumber = findViewById<TextView>(R.id.tvNumber)
            // For example, unit "kg" gives the label 数量(kg).
            tvNumber.text = "数量($unit)"
            techId = intent.getStringExtra("techId")
            techType = intent.getStringExtra("techType")
        }
    }

    private fun initView() {
        //状态栏
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "中止")

        //初始化照片
        UpLoadImgModel.instance().init(this as BaseActivity, findViewById(R.id.rvUpLoadImg))
        // Caps the photo list at 10 images.
        UpLoadImgModel.instance().setMaxLimit(10)

        //自定义选择器（颜色：本白，漂白，其他颜色）
        colorOptionsPicker = initCustomOptionPicker(colorList as java.util.ArrayList<String>)

        //提交按钮文字
        findViewById<Button>(R.id.btNext).text = "完成"

        //等级
        findViewById<Button>(R.id.OneLevel).isSelected = true

        //软化
        findViewById<Button>(R.id.btNoSoft).isSelected = true

        //MVP初始化
        ProcessPresenter(this@StoProcessActivity)

        //宽幅，克重
        widthGramsMode = WidthGramsModel(this)
        // Width and grams are optional here; their values are later copied into the request
        // without any check.
        widthGramsMode.setWidthMustFill(false)
        widthGramsMode.setGramsMustFill(false)
        widthGramsMode.setWidthRequirementGone()

        //等级一
        findViewById<Button>(R.id.OneLevel).setOnClickListener {
            val bt1 = findViewById<Button>(R.id.OneLevel)
            val bt2 = findViewById<Button>(R.id.TwoLevel)
            val bt3 = findViewById<Button>(R.id.DefectiveLevel)
            // setSelected marks the first button and clears the others, so exactly one grade stays
            // selected; OneLevel is preselected, so a grade is always sent.
            setSelected(bt1, bt2, bt3)
        }

        //等级二
        findViewById<Button>(R.id.TwoLevel).setOnClickListener {
            val bt1 = findViewById<Button>(R.id.TwoLevel)
            val bt2 = findViewById<Button>(R.id.OneLevel)
            val bt3 = findViewById<Button>(R.id.DefectiveLevel)

            setSelected(bt1, bt2, bt3)
        }

        //等级三
        findViewById<Button>(R.id.DefectiveLevel).setOnClickListener {
            val bt1 = findViewById<Button>(R.id.DefectiveLevel)
            val bt2 = findViewById<Button>(R.id.OneLevel)
            val bt3 = findViewById<Button>(R.id.TwoLevel)
            setSelected(bt1, bt2, bt3)
        }

        //软化不选择
        findViewById<Button>(R.id.btNoSoft).setOnClickListener {
            val bt1 = findViewById<Button>(R.id.btNoSoft)
            val bt2 = findViewById<Button>(R.id.btSoft)
            setSelected(bt1, bt2, null)
        }

        //软化选择
        findViewById<Button>(R.id.btSoft).setOnClickListener {
            val bt1 = findViewById<Button>(R.id.btSoft)
            val bt2 = findViewById<Button>(R.id.btNoSoft)
            setSelected(bt1, bt2, null)
        }

        //颜色选择器
        findViewById<RelativeLayout>(R.id.colorLayout).setOnClickListener {
            // colorOptionsPicker is assigned earlier in initView, before any click can arrive, so the
            // !! holds.
            colorOptionsPicker!!.show() //弹出自定义条件选择器
        }

        //提交按钮
        findViewById<Button>(R.id.btNext).setOnClickListener {
            requestCommitData()
        }
    }

    /**
     * 点击提交按钮，校验数据并提交
     */
    private fun requestCommitData() {
        val mContext = this
        // The stored user supplies the token, id and name written into the bean below.
        val mSqlUser = UserDbService.getInstance(mContext).user
        val processBean = ProcessBean()
        val mRequest = ProcessBean.SaveProcessContentRequest()

        processBean.contentRequest = mRequest
        //基本信息
        processBean.technologyId = techId
        processBean.baseToken = mSqlUser.baseToken
        processBean.operatorId = mSqlUser.id.toString()
        processBean.operatorName = mSqlUser.name
        //名称，编号
        processBean.name = "中止"
        // This fixed name and code identify the step in the submitted bean.
        processBean.no = "P005"

        //公共参数
        if (techType == "1") {
            //色号
            mRequest.colorNo = findViewById<EditText>(R.id.tvColorNo).text.toString().trim { it <= ' ' }
        } else if (techType == "2") {
            //底布颜色
            mRequest.backgroundColor = backgroundColor
            //底布花号
            mRequest.printNo = findViewById<EditText>(R.id.etBackgoundColor).text.toString().trim { it <= ' ' }
        }
        //色号或花号
        if (findViewById<EditText>(R.id.etBackgoundColor).text.toString().trim { it <= ' ' } != "") {
            // When both fields hold text, the later tvColorNo check overwrites this value, so the
            // colour number wins. For example, "A12" in tvColorNo and "H7" here give colorPrintNo
            // "A12".
            mRequest.colorPrintNo =
                findViewById<EditText>(R.id.etBackgoundColor).text.toString().trim { it <= ' ' }
        }
        //色号或花号
        if (findViewById<EditText>(R.id.tvColorNo).text.toString().trim { it <= ' ' } != "") {
            mRequest.colorPrintNo =
                findViewById<EditText>(R.id.tvColorNo).text.toString().trim { it <= ' ' }
        }
        //图片
        mRequest.images = UpLoadImgModel.instance().getImgStr()

        //自定义参数
        if (findViewById<EditText>(R.id.etVatNum).text.toString().trim { it <= ' ' } != "") {
            // trim { it <= ' ' } strips leading and trailing spaces and control characters, so
            // input made only of spaces counts as empty.
            mRequest.vatQuantityStop =
                findViewById<EditText>(R.id.etVatNum).text.toString().trim { it <= ' ' }
        } else {
            ToastUtils.showShort(mContext, "缸数不能为空")
            // Validation stops at the first empty required field with a toast. The order is vat
            // count, colour, other colour, piece count, then quantity, and nothing is sent until
            // all of them pass.
            return
        }
        // The same vat count goes to both the bean's vatNumber and the request's vatQuantityStop.
        processBean.vatNumber = findViewById<EditText>(R.id.etVatNum).text.toString().trim { it <= ' ' }

        //等级
        if (findViewById<Button>(R.id.OneLevel).isSelected) {
            // Codes are 1 for first grade, 2 for second and 3 for defective. Only one button is
            // selected, so only one of these assignments runs.
            mRequest.levelStop = "1"
        }
        if (findViewById<Button>(R.id.TwoLevel).isSelected) {
            mRequest.levelStop = "2"
        }
        if (findViewById<Button>(R.id.DefectiveLevel).isSelected) {
            mRequest.levelStop = "3"
        }
        //软化
        if (findViewById<Button>(R.id.btSoft).isSelected) {
            // "1" means softening added and "0" means none; the group always has one button
            // selected.
            mRequest.addSoftStop = "1"
        }
        if (findViewById<Button>(R.id.btNoSoft).isSelected) {
            mRequest.addSoftStop = "0"
        }
        //颜色
        val color = findViewById<TextView>(R.id.tvColor).text.toString().trim { it <= ' ' }
        if (color != "") {
            mRequest.colorStop = color
            // Other-colour text is required only when 其他颜色 is chosen. For 本白 or 漂白, otherColorStop
            // stays unset even if the field holds text.
            if (color == "其他颜色") {
                if (findViewById<EditText>(R.id.etOtherColor).text.toString().trim { it <= ' ' } != "") {
                    mRequest.otherColorStop =
                        findViewById<EditText>(R.id.etOtherColor).text.toString()
                            .trim { it <= ' ' }//满足条件
                } else {//其他颜色未填写
                    ToastUtils.showShort(mContext, "请输入其他颜色")
                    return
                }
            }
        } else {
            ToastUtils.showShort(mContext, "请输入颜色")
            return
        }
        //匹数
        if (findViewById<EditText>(R.id.etVolume).text.toString().trim { it <= ' ' } != "") {
            mRequest.volumeStop = findViewById<EditText>(R.id.etVolume).text.toString().trim { it <= ' ' }
        } else {
            ToastUtils.showShort(mContext, "请输入匹数")
            return
        }
        //数量
        if (findViewById<EditText>(R.id.etNumber).text.toString().trim { it <= ' ' } != "") {
            mRequest.kgMeterStop = findViewById<EditText>(R.id.etNumber).text.toString().trim { it <= ' ' }
        } else {
            ToastUtils.showShort(mContext, "请输入数量")
            return
        }
        //幅宽克重
        mRequest.widthStop = widthGramsMode.getWidth_CM()
        mRequest.minWidthInchStop = widthGramsMode.getWidth_in_min()
        mRequest.maxWidthInchStop = widthGramsMode.getWidth_in_max()
        mRequest.gramsStop = widthGramsMode.getGrams_m2()
        mRequest.gramStop = widthGramsMode.getGrams_m()
        mRequest.gramsShowTypeStop = widthGramsMode.getGramsShowType()
        mRequest.widthShowTypeStop = widthGramsMode.getWidthShowType()
        //备注
        mRequest.remark = findViewById<EditText>(R.id.remark).text.toString().trim { it <= ' ' }
        //提交
        mPresenter!!.requestCommitProcess(
            processBean,
            datasPic,
            datasPic2,
            datasPic3,
            picture1,
            picture2,
            picture3
        )
    }

    /**
     * 自定义布局颜色选择框
     */
    private fun initCustomOptionPicker(cardItem: java.util.ArrayList<String>): OptionsPickerView<*> {
        // Choosing index options1 writes cardItem[options1] into tvColor. For example, index 2
        // gives 其他颜色 and shows otherColorLayout, while indexes 0 and 1 hide it.
        val pvCustomOptions: OptionsPickerView<Any> =
            OptionsPickerView.Builder(this, OptionsPickerView.OnOptionsSelectListener { options1, _, _, _ ->
                val tx = cardItem[options1]
                findViewById<TextView>(R.id.tvColor).text = tx
                if (tx == "其他颜色") {
                    findViewById<RelativeLayout>(R.id.otherColorLayout).visibility = View.VISIBLE
                } else {
                    findViewById<RelativeLayout>(R.id.otherColorLayout).visibility = View.GONE
                }
            })
                .setLayoutRes(R.layout.pickerview_custom_options, StoProcessCustomLayoutListener(this))
                .isDialog(true)
                .build()
        pvCustomOptions.setPicker(cardItem)//添加数据

        return pvCustomOptions
    }

    /**
     * The third button is nullable so the same helper serves the two-button softening group.
     */
    private fun setSelected(bt: Button, other_bt: Button, other_bt2: Button?) {
        bt.isSelected = true
        other_bt.isSelected = false
        other_bt2?.isSelected = false//这个参数可能为空
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwards image-picker results to UpLoadImgModel so its photo list and imgStr reflect the
        // chosen images.
        UpLoadImgModel.instance().selectImgCallBack(requestCode, resultCode, data)
    }

    override fun setPresenter(presenter: Any) {
        mPresenter = presenter as ProcessContract.Presenter
    }

    override fun commitProcessSucceed(data: JSONObject) {
        // Returns result code 17 to the caller, then closes this screen.
        setResult(17)
        finish()
    }

    override fun commitProcessError() {
        // On failure only the loading dialog closes; the entered values remain, so the user can
        // submit again.
        closeLoadingDialog()
    }
}
