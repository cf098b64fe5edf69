/*
 * Collects a purchase warehousing entry for the material type named by the "type" extra, checks
 * the form and posts it as JSON. getData must run before initView, because initView sets typeInt
 * and picks the visible sections from type. One shared commitBean gathers data from three places:
 * onActivityResult merges the lot list (request 3477) and the extra detail fields (request 34)
 * returned by child screens, and requestCommitData writes the user, unit, colour and batch fields
 * just before Gson serialises it. Two option pickers write their choice into text views and toggle
 * dependent colour rows, and requestCommitData later reads those rows back by visibility.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bigkoo.pickerview.OptionsPickerView
import com.bigkoo.pickerview.listener.CustomListener
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BasePhotoActivity
import com.talvanix.superfollower.bean.MyStoreTaskWarehousing
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.PhotoUtils
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil

import kotlinx.android.synthetic.main.activity_finished_product_warehousing.*

import org.json.JSONObject

@Suppress("UNCHECKED_CAST")
class PurchaseWarehousingActivity : BasePhotoActivity() {

    /**
     * Rebuilt on every click of the base colour row. The confirm and cancel buttons in its custom
     * layout reach it through this field, so the field must hold the picker before those buttons
     * are tapped.
     */
    var optionsPicker: OptionsPickerView<*>? = null
    /**
     * Built once in initView from colorList. The confirm and cancel handlers inside
     * initCustomOptionPicker2 go through this field, not through the builder's local result.
     */
    var optionsPicker2: OptionsPickerView<*>? = null
    /**
     * 1 : 坯布 ； 2 : 半成品 ； 其他 : 3
     */
    private var typeInt = 0
    /**
     * A single bean shared by the detail screen, the lot screen and the submission. It is sent out
     * as an extra and merged back field by field in onActivityResult, never replaced, so values
     * set earlier survive each round trip.
     */
    private var commitBean:MyStoreTaskWarehousing = MyStoreTaskWarehousing()!!
    /**
     * Stays empty unless the launching intent carried a "type" extra. It drives the toolbar title,
     * the visible sections and typeInt.
     */
    private var type = ""
    /**
     * Options for the base colour picker. Choosing "染底" reveals the dye colour row.
     */
    private val cardItem = mutableListOf("本白", "漂白", "染底", "麻灰", "坯底")
    private val colorItem = mutableListOf("本白", "漂白", "其他颜色")
    /**
     * Options for the colour picker used on the "半成品" layout. Choosing the last entry, "其他颜色",
     * reveals the free-text other-colour row.
     */
    private var colorList = mutableListOf("本白", "漂白", "其他颜色")
    /**
     * Starts as "米" to match btSuoZhi being preselected in initView. The two unit buttons switch
     * it, and it goes both to WarehousingMSGActivity and into commitBean.unit.
     */
    private var unit = "米"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_finished_product_warehousing)
        // Order matters here: initView branches on type, which getData fills from the intent.
        getData()
        initView()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "${type}入仓")
//        设置照片选择
        initPhotoSetting(this, 3)
        // The picker copies colorList now, so later changes to the list would not reach it.
        optionsPicker2 = initCustomOptionPicker2(colorList as ArrayList<String>)

        //        默认选中
        var btSuoZhi = findViewById<Button>(R.id.btSuoZhi)
        // Preselecting one unit button means requestCommitData always finds a selected one and
        // sets clothKind.
        btSuoZhi.isSelected = true
//给精色
        var btJingSeBu = findViewById<Button>(R.id.btJingSeBu)
        btJingSeBu.isSelected = true
        // "坯布" gives typeInt 1, relabels the name field and hides both the type row and the whole
        // colour block, so requestCommitData skips every colour check. "半成品" gives 2 and swaps the
        // colour block for the single colour picker row. Any other value, including an empty type,
        // gives 3 and keeps the layout's default sections.
        when (type) {
            "坯布" -> {
                typeInt = 1
//                坯布名
                var tvFinishProduct = findViewById<TextView>(R.id.tvFinishProduct)
                tvFinishProduct.text = "坯布名"
                var etVat = findViewById<EditText>(R.id.etVat)
                etVat.setHint(SpannableString("请输入坯布名"))
//                隐藏类型
                var typeLayout = findViewById<RelativeLayout>(R.id.typeLayout)
                typeLayout.visibility = View.GONE
//                隐藏颜色
                var layout_color_follower_no = findViewById<LinearLayout>(R.id.layout_color_follower_no)
                layout_color_follower_no.visibility = View.GONE
                var line10 = findViewById<TextView>(R.id.line10)
                line10.visibility = View.GONE
            }
            "半成品" -> {
                typeInt = 2
                var typeLayout = findViewById<RelativeLayout>(R.id.typeLayout)
                typeLayout.visibility = View.GONE
//                设置颜色
                var typeLayout2 = findViewById<RelativeLayout>(R.id.colorLayout)
                typeLayout2.visibility = View.VISIBLE

//                隐藏颜色
                var layout_color_follower_no = findViewById<LinearLayout>(R.id.layout_color_follower_no)
                layout_color_follower_no.visibility = View.GONE
                var line10 = findViewById<TextView>(R.id.line10)
                line10.visibility = View.GONE
            }
            else -> {
                typeInt = 3
            }
        }
        var btNext = findViewById<Button>(R.id.btNext)
        btNext.text = "确定"

        // optionsPicker2 was assigned above in initView, so the non-null assertion holds for every
        // click.
        findViewById<RelativeLayout>(R.id.colorLayout).setOnClickListener {
            optionsPicker2!!.show()
        }

        // The two unit buttons work as a radio pair: each selects itself, clears the other and
        // sets unit.
        findViewById<Button>(R.id.btSuoZhi).setOnClickListener {
            var btSuoZhi = findViewById<Button>(R.id.btSuoZhi)
            btSuoZhi.isSelected = true
            var btZhengZhi = findViewById<Button>(R.id.btZhengZhi)
            btZhengZhi.isSelected = false
            unit = "米"
        }
        findViewById<Button>(R.id.btZhengZhi).setOnClickListener {
            var btSuoZhi = findViewById<Button>(R.id.btSuoZhi)
            btSuoZhi.isSelected = false
            var btZhengZhi = findViewById<Button>(R.id.btZhengZhi)
            btZhengZhi.isSelected = true
            unit = "公斤"
        }
        // Solid colour mode shows only the colour number row. As a result, requestCommitData
        // requires a colour number but not a print number, base colour or dye colour.
        findViewById<Button>(R.id.btJingSeBu).setOnClickListener {
            var btJingSe = findViewById<Button>(R.id.btJingSeBu)
            btJingSe.isSelected = true
            var btYinHua = findViewById<Button>(R.id.btYinHuaBu)
            btYinHua.isSelected = false

            var ColorNoLayout = findViewById<RelativeLayout>(R.id.ColorNoLayout)
            ColorNoLayout.visibility = View.VISIBLE
            var backgroundColorFlowerNoLayout = findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout)
            backgroundColorFlowerNoLayout.visibility = View.GONE
            var PrintNoLayout = findViewById<RelativeLayout>(R.id.PrintNoLayout)
            PrintNoLayout.visibility = View.GONE
            var DyeColorLayout = findViewById<RelativeLayout>(R.id.DyeColorLayout)
            DyeColorLayout.visibility = View.GONE
        }
        // Print mode shows the base colour and print number rows. This handler makes the dye
        // colour row visible only when the base colour text equals "染底"; otherwise it leaves that
        // row as it was.
        findViewById<Button>(R.id.btYinHuaBu).setOnClickListener {
            var btJingSe = findViewById<Button>(R.id.btJingSeBu)
            btJingSe.isSelected = false
            var btYinHua = findViewById<Button>(R.id.btYinHuaBu)
            btYinHua.isSelected = true

            var ColorNoLayout = findViewById<RelativeLayout>(R.id.ColorNoLayout)
            ColorNoLayout.visibility = View.GONE
            var backgroundColorFlowerNoLayout = findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout)
            backgroundColorFlowerNoLayout.visibility = View.VISIBLE
            var PrintNoLayout = findViewById<RelativeLayout>(R.id.PrintNoLayout)
            PrintNoLayout.visibility = View.VISIBLE
            if (etBackgoundColor.text == "染底") {
                var DyeColorLayout = findViewById<RelativeLayout>(R.id.DyeColorLayout)
                DyeColorLayout.visibility = View.VISIBLE
            }
        }
        // A new picker is built and stored in optionsPicker on each click, before it is shown, so
        // its confirm button acts on the picker now on screen.
        findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).setOnClickListener {
            optionsPicker = initCustomOptionPicker(cardItem as ArrayList<String>, "colorNoFollowerNo")
            optionsPicker?.show()
        }
        // Sends the current bean to the detail screen. A result of 0x22 for request 34 copies the
        // edited detail fields back.
        findViewById<RelativeLayout>(R.id.moreDetailLayout).setOnClickListener {
            val intent = Intent(this, PurchaseWarehousingDetailActivity::class.java)
            intent.putExtra("bean",commitBean)
            startActivityForResult(intent, 34)
        }
        // Lot entry needs a batch count first: the trimmed text must be non-empty and no more than
        // 300. For example, "12" passes, while "301" stops here with a toast. The count, bean,
        // unit and typeInt go to WarehousingMSGActivity, whose result 3477 fills commitBean.list.
        findViewById<RelativeLayout>(R.id.wharehousingMsgLayout).setOnClickListener {
            if (etPiCi.getText().toString().trim() == "") {
                ToastUtils.showShort(this, "请先填写 缸数/批次")
                return@setOnClickListener
            }
            if (etPiCi.getText().toString().trim().toIntOrNull()?.let { it > 300 } ?: true) {
                ToastUtils.showShort(this, "请检查 缸数/批次")
                return@setOnClickListener
            }
            val intent = Intent(this, WarehousingMSGActivity::class.java)
            intent.putExtra("vatNum", etPiCi.getText().toString().trim())
            intent.putExtra("commitBean", commitBean)
            intent.putExtra("unit", unit)
            intent.putExtra("materialType", "" + typeInt) //1 : 坯布，2 : 半成品，其他 : 3

            intent.putExtra("sourceType", "purchaseWarehousing")
            startActivityForResult(intent, 3477)
        }
        findViewById<Button>(R.id.btNext).setOnClickListener { requestCommitData() }
    }

    /**
     * Fills the bean step by step and validates as it goes. Each failed check shows a toast and
     * returns early, leaving the bean partly updated until the next attempt. Later writes to
     * backgroundColor override earlier ones.
     */
    private fun requestCommitData() {
        val user = UserDbService.getInstance(this).user
        commitBean.sourceWay = "2"
        commitBean.baseToken =user.baseToken
        commitBean.companyId ="" + user.company
        commitBean.operatorId = "" + user.id
        commitBean.operatorName ="" + user.name
        commitBean.materialType = "" + typeInt
        // The colour comes from the picker row first, and the other-colour text overrides it when
        // that row is visible. An empty text leaves the previous value in place.
        if (findViewById<RelativeLayout>(R.id.colorLayout).visibility == View.VISIBLE) {
            if (findViewById<TextView>(R.id.tvColor).text.toString().trim() != "") {
                commitBean.backgroundColor = findViewById<TextView>(R.id.tvColor).text.toString().trim()
            }
        }
        if (findViewById<RelativeLayout>(R.id.otherColorLayout).visibility == View.VISIBLE) {
            if (findViewById<EditText>(R.id.etOtherColor).text.toString().trim() != "") {
                commitBean.backgroundColor = findViewById<EditText>(R.id.etOtherColor).text.toString().trim()
            }
        }

        // Product number and name are required. The name is checked trimmed but stored untrimmed.
        if (etFinishProductID.text.toString().trim() == "") {
            ToastUtils.showShort(this, "请输入产品编号")
            return
        } else {
            commitBean.productNo = etFinishProductID.text.toString().trim()
        }
        if (etVat.text.toString().trim() == "") {
            ToastUtils.showShort(this, "请输入${type} 名")
            return
        } else {
            commitBean.productName = etVat.text.toString()
        }
//        判断单位
        if (btSuoZhi.isSelected) {
            commitBean.clothKind = "1"
            commitBean.unit = unit
        }
        if (btZhengZhi.isSelected) {
            commitBean.clothKind = "2"
            commitBean.unit = unit
        }
//        判断颜色
        if (layout_color_follower_no.visibility == View.VISIBLE) {

            if (ColorNoLayout.visibility == View.VISIBLE) {
                if (etColorNo.text.toString().trim() == "") {
                    ToastUtils.showShort(this, "请输入色号")
                    return
                } else {
                    commitBean.colorNo = etColorNo.text.toString().trim()
                }
            }
            if (PrintNoLayout.visibility == View.VISIBLE) {
                if (etPrintNo.text.toString().trim() == "") {
                    ToastUtils.showShort(this, "请输入花号")
                    return
                } else {
                    commitBean.printNo = etPrintNo.text.toString().trim()
                }
            }
            if (backgroundColorFlowerNoLayout.visibility == View.VISIBLE) {
                if (etBackgoundColor.text.toString().trim() == "") {
                    ToastUtils.showShort(this, "请选择底色")
                    return
                } else {
                    commitBean.backgroundColor = etBackgoundColor.text.toString().trim()
                }
            }

            if (DyeColorLayout.visibility == View.VISIBLE) {
                if (tvDyeColor.text.toString().trim() == "") {
                    ToastUtils.showShort(this, "请输入染底颜色")
                    return
                } else {
                    commitBean.backgroundColor = tvDyeColor.text.toString().trim()
                }
            }
        }

        // While PiCiLayout is visible, the batch text is only checked for emptiness before
        // batchNumber is written.
        if (PiCiLayout.visibility == View.VISIBLE) {
            if (etPiCi.text.toString().trim() == "") {
                ToastUtils.showShort(this, "请输入批次")
                return
            }
            commitBean.batchNumber = etPiCi.text.toString().trim()
        } else {
            commitBean.batchNumber = etPiCi.text.toString().trim()
        }
        // The lot list arrives only through onActivityResult for request 3477, so the user must
        // visit the lot screen before submitting.
        if (commitBean.list == null || commitBean.list.size == 0) {
            ToastUtils.showShort(this, "请填写入仓信息")
            return
        }

        // getPicture123 runs before getPictureList is read. PhotoUtils.getPictureURL then turns
        // that list into the image value.
        getPicture123()
        commitBean.image = PhotoUtils.getPictureURL(pictureList)
        val gson = Gson()
        val json = gson.toJson(commitBean)
        Logger.d("taskWarehousing", "json:$json")
        val okHttpUtil = OkHttpUtil()
        // The post is asynchronous. Success closes the screen. An error only shows a toast and
        // keeps the filled bean, so pressing the button again resends it.
        okHttpUtil.postJson(ApiConfig.requestMyStoreWarehousing, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("taskWarehousing", "data:$data")
                finish()
            }

            override fun onError(meg: String?) {
                Logger.d("taskWarehousing", "error:$meg")
                ToastUtils.showShort(this@PurchaseWarehousingActivity, KeyInterface.ERROR)
            }

        })

    }

    /**
     * options1 indexes the given list. Only the "colorNoFollowerNo" type has an effect: it writes
     * the item into etBackgoundColor, then shows the dye colour row for "染底" and hides it for any
     * other item. The custom confirm button calls returnData on the optionsPicker field, which
     * fires this select listener.
     */
    private fun initCustomOptionPicker(cardItem: ArrayList<String>, pickerType: String): OptionsPickerView<*> {//条件选择器初始化（自定义布局）
        val pvCustomOptions = OptionsPickerView.Builder(this, OptionsPickerView.OnOptionsSelectListener { options1, option2, options3, v1 ->
            val item = cardItem[options1]
            when (pickerType) {
                "colorNoFollowerNo" -> {
                    var etBackgoundColor = findViewById<TextView>(R.id.etBackgoundColor)
                    etBackgoundColor.text = item
                    when (item) {
                        "染底" -> {
                            var DyeColorLayout = findViewById<RelativeLayout>(R.id.DyeColorLayout)
                            DyeColorLayout.visibility = View.VISIBLE
                        }
                        else ->{
                            var DyeColorLayout = findViewById<RelativeLayout>(R.id.DyeColorLayout)
                            DyeColorLayout.visibility = View.GONE
                        }
                    }
                }
            }
            //返回的分别是三个级别的选中位置
        })
                .setLayoutRes(R.layout.pickerview_custom_options, CustomListener { v ->
                    // 自定义布局中的确定与取消
                    val tvSubmit = v.findViewById<TextView>(R.id.tv_finish)
                    // Cancel dismisses without returnData, so the listener never runs and the
                    // fields keep their values.
                    val ivCancel = v.findViewById<View>(R.id.iv_cancel)
                    tvSubmit.setOnClickListener {
                        optionsPicker?.returnData()
                        optionsPicker?.dismiss()
                    }
                    ivCancel.setOnClickListener { optionsPicker?.dismiss() }
                })
                .isDialog(true)
                .build<Any>()
        // A single-level picker, so only options1 carries a selection.
        pvCustomOptions.setPicker(cardItem)
        return pvCustomOptions
    }


    /**
     * 获取额外数据
     */
    private fun getData() {
        // type keeps its empty default when the extra is missing, which leads initView to typeInt
        // 3.
        if (intent != null) {
            if (intent.getStringExtra("type") != null) {
                type = intent.getStringExtra("type")
            }
        }
    }


    /**
     * Successful camera results are cropped 1:1 when a capture URI exists, and gallery results go to
     * visitPhotoCallBack. Request 3477 is handled only with result 3477, and request 34 only with
     * result 0x22. Any other result code, such as a back press, leaves commitBean untouched, and
     * so does a null data intent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 照相
        if (requestCode == GET_IMAGE_BY_CAMERA_U) {
            if (resultCode == Activity.RESULT_OK && imageUriFromCamera != null) {
//                裁剪照片
                cropImage(imageUriFromCamera, 1, 1, CROP_IMAGE_U)
            }
        } else if (requestCode == CODE_GALLERY_REQUEST) {
            visitPhotoCallBack(data, rlAdapter, imgList, isEdit, editPosition)
        } else if (requestCode == 3477) {
//            入仓信息返回
            when (resultCode) {
                3477 -> {
                    if (data == null) {
                        return
                    }
                    val bean = data.getSerializableExtra("commitBean") as MyStoreTaskWarehousing
                    // Only the lot list is taken from the returned bean; its other fields are
                    // ignored.
                    commitBean.setList(bean.getList())
                    Logger.d("taskWarehousing", "commitBean:" + commitBean.getList().toString())
                }
            }
        } else if (requestCode==34) {
//            更多数据
            when (resultCode) {
                0x22 -> {
                    if (data == null) {
                        return
                    }
                    // Exactly these eight detail fields are copied. The user, colour and batch
                    // fields set elsewhere are kept.
                    val bean = data.getSerializableExtra("bean") as MyStoreTaskWarehousing
                    commitBean.width = bean.width
                    commitBean.widthRequirement = bean.widthRequirement
                    commitBean.grams = bean.grams
                    commitBean.needleInches = bean.needleInches
                    commitBean.yarnSticks = bean.yarnSticks
                    commitBean.price = bean.price
                    commitBean.provider = bean.provider
                    commitBean.remark = bean.remark
                    Logger.d("taskWarehousing", "更多详情" + bean.toString())
                }
            }
        }
    }


    /**
     * Writes the chosen item into tvColor. The other-colour row is shown for "其他颜色" and hidden
     * otherwise, so requestCommitData takes its typed text only in that case.
     */
    private fun initCustomOptionPicker2(cardItem: ArrayList<String>): OptionsPickerView<*> {//条件选择器初始化（自定义布局）
        val pvCustomOptions = OptionsPickerView.Builder(this, OptionsPickerView.OnOptionsSelectListener { options1, option2, options3, v1 ->
            val item = cardItem[options1]
            findViewById<TextView>(R.id.tvColor).text = item
            if (item == "其他颜色") {
                var otherColorLayout = findViewById<RelativeLayout>(R.id.otherColorLayout)
                otherColorLayout.visibility = View.VISIBLE
            } else {
                var otherColorLayout = findViewById<RelativeLayout>(R.id.otherColorLayout)
                otherColorLayout.visibility = View.GONE

            }
            //返回的分别是三个级别的选中位置
        })
                .setLayoutRes(R.layout.pickerview_custom_options, CustomListener { v ->
                    // 自定义布局中的确定与取消
                    val tvSubmit = v.findViewById<TextView>(R.id.tv_finish)
                    val ivCancel = v.findViewById<View>(R.id.iv_cancel)
                    tvSubmit.setOnClickListener {
                        optionsPicker2?.returnData()
                        optionsPicker2?.dismiss()
                    }
                    ivCancel.setOnClickListener { optionsPicker2?.dismiss() }
                })
                .isDialog(true)
                .build<Any>()
        pvCustomOptions.setPicker(cardItem)
        return pvCustomOptions as OptionsPickerView<Any>
    }
}
