/*
 * Edits the attributes of one scanned storage item (a ScanStorageListBean) and returns the edited
 * bean to the caller. onCreate reads the bean and an optional order id from the launching intent
 * and chooses between an order-summary row and free-entry fields. updateView then copies the bean
 * into the views and decides which attribute rows are visible. Pickers, the two quantity links and
 * the order row change views or launch child screens, and onActivityResult merges their results
 * back into the shared bean and runs updateView again. The Next button validates the visible
 * fields, writes them into the bean and finishes with result code 34 and the bean as the "bean"
 * extra.
 */
package com.talvanix.superfollower.activity.view.scan

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.bean.ProductItemListBean
import com.talvanix.superfollower.bean.ScanStorageListBean
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.clickWithTrigger
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils

import java.text.DecimalFormat

/**
 * 海运编辑扫码的数据
 */
class EditDetailAttributeActivity : BaseActivity() {

    /**
     * The item being edited, shared by every method. It starts as an empty bean so the screen
     * still builds when no "bean" extra arrives. It is replaced wholesale when the quantity screen
     * returns.
     */
    internal var bean = ScanStorageListBean()
    /**
     * An empty string means no order, and initView then shows the free-entry layout instead of the
     * order row. A non-empty value is forwarded to MoralCharacterActivity.
     */
    private var orderId = ""
    //等级
    internal val levelList = mutableListOf("一等品", "二等品", "次品")
    //加软
    internal val addSoftList = mutableListOf("否", "是")
    //底色
    internal val backgroundList = mutableListOf("本白", "漂白", "染底", "麻灰", "坯底")
    /**
     * The field lists back the pickers, while updateView compares bean values against resource
     * arrays of its own. Choosing "其他颜色" here opens a free-text colour row.
     */
    internal val colorList = mutableListOf("本白", "漂白", "其他颜色")


    /**
     * getData must run before initView, because initView picks the layout from orderId and
     * updateView fills the views from bean.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_detail_attribute)

        getData()
        initView()
    }

    /**
     * Leaves bean and orderId at their defaults when the intent or either extra is missing. Each
     * extra is read twice, once to test for null and once to take the value.
     */
    private fun getData() {
        if (intent == null) {
            return
        }
        if (intent.getSerializableExtra("bean") != null) {
            bean = intent.getSerializableExtra("bean") as ScanStorageListBean
        }
        if (intent.getStringExtra("orderId") != null) {
            orderId = intent.getStringExtra("orderId")!!
        }

    }

    /**
     * Sets the toolbar, chooses the layout and fills the views through updateView, then registers
     * every click handler. Registration happens once, while updateView may run again later from
     * onActivityResult.
     */
    @SuppressLint("SetTextI18n")
    private fun initView() {

        StatusBarUtil.setTransparent(this)//侵入状态栏

        val toolbarTitle: TextView = findViewById(R.id.toolbarTitle)//标题


        toolbarTitle.text = "修改详细属性"

        // This visibility is the switch later code reads. updateView builds the summary text only
        // when isOrderLayout is visible, and the Next handler writes name, number and level only
        // when notOrderLayout is visible, so this must come before updateView.
        if ("" != orderId) {
            findViewById<RelativeLayout>(R.id.isOrderLayout).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.notOrderLayout).visibility = View.GONE
        } else {
            findViewById<RelativeLayout>(R.id.isOrderLayout).visibility = View.GONE
            findViewById<LinearLayout>(R.id.notOrderLayout).visibility = View.VISIBLE
        }

        updateView()


        // Request code 88 opens MoralCharacterActivity for this order. onActivityResult accepts
        // its answer only when the result code is also 88.
        findViewById<RelativeLayout>(R.id.isOrderLayout).click {
            val intent = Intent(this, MoralCharacterActivity::class.java)
            intent.putExtra("orderId", orderId)
            startActivityForResult(intent, 88)
        }

        findViewById<ImageView>(R.id.toolbarBack).click(AttributeExitConfirmClick(this))

        // The picked index selects from backgroundList. Choosing "染底" reveals the dye-colour row
        // and any other choice hides it; for example, index 2 gives "染底" and makes DyeColorLayout
        // visible, which checkData and the Next handler then require to be filled.
        findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).click {
            OptionsPickerBuilder(this) { options1, _, _, _ ->
                val tx = backgroundList[options1]

                findViewById<TextView>(R.id.etBackgoundColor).text = tx

                if (tx == "染底") {
                    findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility = View.VISIBLE
                } else {
                    findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility = View.GONE
                }

            }
                .setTitleText("底色")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .build<String>().run {
                    setPicker(backgroundList)
                    show()
                }


        }

        // Index 0 shows "否" and index 1 shows "是". The Next handler later turns "是" into "1" and
        // anything else into "0".
        findViewById<RelativeLayout>(R.id.addSoftLayout).click {

            OptionsPickerBuilder(this, OnOptionsSelectListener { options1, _, _, _ ->

                val tx = addSoftList[options1]
                findViewById<TextView>(R.id.etAddSoft).text = tx


            })
                .setTitleText(resources.getString(R.string.addSoft1))
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .build<String>().run {
                    setPicker(addSoftList)
                    show()
                }


        }

        // Picking "其他颜色" reveals the free-text colour row. Any other pick hides that row, so the
        // picked name itself becomes the saved colour.
        findViewById<RelativeLayout>(R.id.YanSeLayout).click {

            OptionsPickerBuilder(this) { options1, _, _, _ ->
                val tx = colorList[options1]

                findViewById<TextView>(R.id.etYanse).text = tx

                if (tx == "其他颜色") {
                    findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility = View.VISIBLE
                } else {
                    findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility = View.GONE
                }

            }
                .setTitleText("颜色")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .build<String>().run {
                    setPicker(colorList)
                    show()
                }


        }

        // Only the label is set here. The Next handler maps it to "1", "2" or "3", and only when
        // the free-entry layout is visible.
        findViewById<RelativeLayout>(R.id.levelLayout).click {

            OptionsPickerBuilder(this) { options1, _, _, _ ->
                val tx = levelList[options1]
                findViewById<TextView>(R.id.etLevel).text = tx
            }
                .setTitleText("等级")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .build<String>().run {
                    setPicker(levelList)
                    show()
                }

        }

        // SaveNumberColor runs first so the bean sent to EditDetailNumberActivity carries what the
        // user typed. When that screen returns, updateView refills every field from the returned
        // bean, so without this save the typed edits would be overwritten. Both quantity links use
        // request code 34.
        findViewById<TextView>(R.id.tvEditNumber).clickWithTrigger {

            SaveNumberColor()

            val intent = Intent(this, EditDetailNumberActivity::class.java)
            intent.putExtra("bean", bean)
            startActivityForResult(intent, 34)
        }

        findViewById<TextView>(R.id.tvEditVolume).clickWithTrigger {

            SaveNumberColor()

            val intent = Intent(this, EditDetailNumberActivity::class.java)
            intent.putExtra("bean", bean)
            startActivityForResult(intent, 34)
        }


        // checkData stops at the first empty required field with a toast. The blocks below check
        // again while writing, and each return@click leaves the screen open without setting a
        // result.
        findViewById<Button>(R.id.btNext).click {
            if (checkData()) {
                if (findViewById<LinearLayout>(R.id.notOrderLayout).visibility == View.VISIBLE) {
                    bean.productName = findViewById<EditText>(R.id.etName).text.toString().trim()//名称
                    bean.productNo = findViewById<EditText>(R.id.etID).text.toString().trim()//编号

                    // A label other than the three known ones leaves bean.level unchanged.
                    when (findViewById<TextView>(R.id.etLevel).text.toString().trim()) {
                        "一等品" -> bean.level = "1"
                        "二等品" -> bean.level = "2"
                        "次品" -> bean.level = "3"
                    }
                }

                bean.position = findViewById<EditText>(R.id.etPosition).text.toString().trim() //位置
                // The batch number is the typed part, then "_", then the displayed random part;
                // with an empty input it is the random part alone. For example, "A12" and "7731"
                // give "A12_7731", and an empty input gives "7731". updateView splits on "_" to
                // restore both parts.
                bean.vatNo = if (findViewById<EditText>(R.id.etVatNo).text.toString().trim() == "") {
                    findViewById<TextView>(R.id.tvRandomVat).text.toString().trim()
                } else {
                    findViewById<EditText>(R.id.etVatNo).text.toString().trim() + "_" + findViewById<TextView>(R.id.tvRandomVat).text.toString().trim()
                }//缸号


                // backgroundColor can be written by several blocks below: background picker, dye
                // row, colour picker and other-colour row. They run in that order, so the last
                // visible source supplies the saved value.
                if (findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility == View.VISIBLE) {
                    if (findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility == View.VISIBLE) {
                        if (isNotNull(findViewById<EditText>(R.id.etColorNo).text.toString().trim())) {
                            bean.colorNo = findViewById<EditText>(R.id.etColorNo).text.toString().trim() //色号
                        } else {
                            ToastUtils.showShort(this, "请输入色号")
                            return@click
                        }

                    }

                    if (findViewById<RelativeLayout>(R.id.PrintNoLayout).visibility == View.VISIBLE) {
                        if (isNotNull(findViewById<EditText>(R.id.etPrintNo).text.toString().trim())) {
                            bean.printNo = findViewById<EditText>(R.id.etPrintNo).text.toString().trim() //花号
                        } else {
                            ToastUtils.showShort(this, "请输入花号")
                            return@click
                        }



                        // This check sits inside the print-number branch, so background and dye
                        // colour are saved only when the print-number row is visible. A dye
                        // colour, when its row shows, replaces the picker text just stored.
                        if (findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).visibility == View.VISIBLE) {
                            if (isNotNull(findViewById<TextView>(R.id.etBackgoundColor).text.toString().trim())) {
                                bean.backgroundColor =
                                    findViewById<TextView>(R.id.etBackgoundColor).text.toString().trim() //底色
                            } else {
                                ToastUtils.showShort(this, "请输入底色")
                                return@click
                            }
                            if (findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility == View.VISIBLE) {
                                if (isNotNull(findViewById<EditText>(R.id.tvDyeColor).text.toString().trim())) {
                                    bean.backgroundColor = findViewById<EditText>(R.id.tvDyeColor).text.toString().trim()//底色
                                } else {
                                    ToastUtils.showShort(this, "请输入染底颜色")
                                    return@click
                                }

                            }


                        }
                    }

                }

                // For material type "2", updateView hides layout_color_follower_no and shows this
                // block. Here the colour picker text, or the other-colour text when that row is
                // visible, becomes backgroundColor.
                if (findViewById<LinearLayout>(R.id.yanseAllLayout).visibility == View.VISIBLE) {
                    if (isNotNull(findViewById<TextView>(R.id.etYanse).text.toString().trim())) {
                        bean.backgroundColor = findViewById<TextView>(R.id.etYanse).text.toString().trim()
                    } else {
                        ToastUtils.showShort(this, "请输入颜色")
                        return@click
                    }
                    if (findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility == View.VISIBLE) {
                        if (isNotNull(findViewById<EditText>(R.id.etQiTaYanSe).text.toString().trim())) {
                            bean.backgroundColor = findViewById<EditText>(R.id.etQiTaYanSe).text.toString().trim()
                        } else {
                            ToastUtils.showShort(this, "请输入其他颜色")
                            return@click
                        }

                    }


                }

                // Only the label "是" stores "1"; an empty label also stores "0".
                if (findViewById<RelativeLayout>(R.id.addSoftLayout).visibility == View.VISIBLE) {
                    bean.addSoft = if (findViewById<TextView>(R.id.etAddSoft).text.toString().trim() == "是") {
                        "1"
                    } else {
                        "0"
                    }
                }

                // updateView shows this row when the bean has greyCloth set, and its text is saved
                // as greyClothNo.
                if (findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility == View.VISIBLE) {
                    if (isNotNull(findViewById<EditText>(R.id.etMahuiSehao).text.toString().trim())) {
                        bean.greyClothNo = findViewById<EditText>(R.id.etMahuiSehao).text.toString().trim()
                    } else {
                        ToastUtils.showShort(this, "请输入麻灰/色号")
                        return@click
                    }

                }


                // The same code 34 used for the child request is the result code here, and the
                // edited bean travels under "bean".
                val intent = Intent()
                intent.putExtra("bean", bean)
                setResult(34, intent)
                finish()
            }


        }
    }

    /**
     * Returns false at the first failing check after showing a toast. Name, number, quantity and
     * piece count are always required. Colour number, print number, dye colour, the mahuiSehao
     * field and other colour are required only when their rows are visible, so row visibility, set
     * by updateView and the pickers, decides what is validated.
     */
    private fun checkData(): Boolean {
        if (findViewById<EditText>(R.id.etName).text.toString().trim() == "") {
            ToastUtils.showShort(this, "请输入名称")
            return false
        }
        if (findViewById<EditText>(R.id.etID).text.toString().trim() == "") {
            ToastUtils.showShort(this, "请输入编号")
            return false
        }

        if (findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility == View.VISIBLE) {
            if (findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility == View.VISIBLE) {
                if (findViewById<EditText>(R.id.etColorNo).text.toString().trim() == "") {
                    ToastUtils.showShort(this, "请输入色号")
                    return false
                }
            }

            if (findViewById<RelativeLayout>(R.id.PrintNoLayout).visibility == View.VISIBLE) {
                if (findViewById<EditText>(R.id.etPrintNo).text.toString().trim() == "") {
                    ToastUtils.showShort(this, "请输入花号")
                    return false
                }
            }
        }

        if (findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility == View.VISIBLE) {
            if (findViewById<EditText>(R.id.tvDyeColor).text.toString().trim() == "") {
                ToastUtils.showShort(this, "请输入染底颜色")
                return false
            }
        }

        if (findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility == View.VISIBLE) {
            if (findViewById<EditText>(R.id.etMahuiSehao).text.toString().trim() == "") {
                ToastUtils.showShort(this, "请输入麻灰/色号")
                return false
            }
        }

        if (findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility == View.VISIBLE) {
            if (findViewById<EditText>(R.id.etQiTaYanSe).text.toString().trim() == "") {
                ToastUtils.showShort(this, "请输入其他颜色")
                return false
            }
        }


        // When the bean has shipments, these fields are disabled and hold the totals written by
        // updateView. etKgMeter stays empty if selectNumberType is not "1" to "4", and then this
        // check fails.
        if (findViewById<EditText>(R.id.etKgMeter).text.toString().trim() == "") {
            ToastUtils.showShort(this, "请输入数量")
            return false
        }
        if (findViewById<EditText>(R.id.etVolume).text.toString().trim() == "") {
            ToastUtils.showShort(this, "请输入匹数")
            return false
        }


        return true
    }


    /**
     * 把当前输入的属性写回 bean
     */
    private fun SaveNumberColor() {
        // Unlike the Next handler, this does no validation and writes name and number whatever
        // layout is shown, so empty values can be stored before the quantity screen opens.
        bean.productName = findViewById<EditText>(R.id.etName).text.toString().trim() //名称
        bean.productNo = findViewById<EditText>(R.id.etID).text.toString().trim() //编号

        bean.vatNo = if (findViewById<EditText>(R.id.etVatNo).text.toString().trim() == "") {
            findViewById<TextView>(R.id.tvRandomVat).text.toString().trim()
        } else {
            findViewById<EditText>(R.id.etVatNo).text.toString().trim() + "_" + findViewById<TextView>(R.id.tvRandomVat).text.toString().trim()
        }//缸号


        // Colour is written here first and the background block below afterwards. When both rows
        // are visible, the background or dye text is what remains in backgroundColor.
        if (findViewById<LinearLayout>(R.id.yanseAllLayout).visibility == View.VISIBLE) {
            bean.backgroundColor = findViewById<TextView>(R.id.etYanse).text.toString().trim()
            if (findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility == View.VISIBLE) {
                bean.backgroundColor = findViewById<EditText>(R.id.etQiTaYanSe).text.toString().trim()//底色
            }
        }
        if (findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility == View.VISIBLE) {
            if (findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility == View.VISIBLE) {
                bean.colorNo = findViewById<EditText>(R.id.etColorNo).text.toString().trim() //色号
            }

            if (findViewById<RelativeLayout>(R.id.PrintNoLayout).visibility == View.VISIBLE) {
                bean.printNo = findViewById<EditText>(R.id.etPrintNo).text.toString().trim() //花号
            }
        }

        // Unlike the Next handler, this check is not nested under the print-number row.
        if (findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).visibility == View.VISIBLE) {
            bean.backgroundColor =
                findViewById<TextView>(R.id.etBackgoundColor).text.toString().trim() //底色

            if (findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility == View.VISIBLE) {
                bean.backgroundColor = findViewById<EditText>(R.id.tvDyeColor).text.toString().trim()//底色
            }

        }

        if (findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility == View.VISIBLE) {
            bean.greyClothNo = findViewById<EditText>(R.id.etMahuiSehao).text.toString().trim()
        }

        bean.position = findViewById<EditText>(R.id.etPosition).text.toString().trim() //位置

    }

    /**
     * Copies the bean into the views and sets row visibility from which bean fields are filled. It
     * runs once from initView and again after each accepted child result.
     */
    @SuppressLint("SetTextI18n")
    private fun updateView() {
        // Example summary: name "Cotton", number "C01", materialType "3", level "1", printNo "P9"
        // and backgroundColor "漂白" give "名称：Cotton\n编号：C01\n成品 一等品 底色/花号：漂白P9".
        if (findViewById<RelativeLayout>(R.id.isOrderLayout).visibility == View.VISIBLE) {
            //如果有历史订单，显示该属性文字
            var content = ""
            if (isNotNull(bean.productName)) {
                content = "名称：" + bean.productName + "\n"
            }

            if (isNotNull(bean.productNo)) {
                content += "编号：" + bean.productNo + "\n"
            }

            if (isNotNull(bean.materialType)) {
                when (bean.materialType) {
                    "1" -> content += "坯布 "
                    "2" -> content += "半成品 "
                    "3" -> content += "成品 "
                }
            }

            if (isNotNull(bean.level)) {
                when (bean.level) {
                    "1" -> content += "一等品 "
                    "2" -> content += "二等品 "
                    "3" -> content += "次品 "
                }
            }


            // content1 holds the type-specific line: grey-cloth number for type "1", colour plus
            // softening for "2", and colour number or print number for "3". A print number
            // replaces a colour number because it is assigned second.
            var content1 = ""
            if (bean.materialType == "1") {
                if (isNotNull(bean.greyCloth)) {
                    // When greyCloth is set but greyClothNo is empty, a fixed label from the
                    // string resources is shown instead.
                    content1 = if (isNotNull(bean.greyClothNo)) {
                        "麻灰/色号：" + bean.greyClothNo
                    } else {
                        resources.getString(R.string.grayColor1)
                    }
                }
            } else if (bean.materialType == "2") {
                if (isNotNull(bean.backgroundColor)) {
                    val addSoft = if (isNotNull(bean.addSoft)) {
                        if (bean.addSoft == "1") {
                            "加软"
                        } else {
                            "未加软"
                        }
                    } else {
                        ""
                    }

                    content1 = "颜色：" + bean.backgroundColor + addSoft
                }
            } else if (bean.materialType == "3") {
                if (isNotNull(bean.colorNo)) {
                    content1 = "色号：" + bean.colorNo
                }
                if (isNotNull(bean.printNo)) {
                    content1 = if (isNotNull(bean.backgroundColor)) {
                        "底色/花号：" + bean.backgroundColor + bean.printNo
                    } else {
                        "花号：" + bean.printNo
                    }
                }
            }
            if (isNotNull(content1)) {
                content += content1
            }
            findViewById<TextView>(R.id.tvAttribute).text = content
        }


        //单个数据
        if (bean.productName != null) {
            findViewById<EditText>(R.id.etName).setText(bean.productName)//名称
        }
        if (bean.productNo != null) {
            findViewById<EditText>(R.id.etID).setText(bean.productNo)//编号
        }
        // An unknown level code leaves the level label unchanged.
        if (bean.level != null) {
            when (bean.level) {
                "1" -> findViewById<TextView>(R.id.etLevel).text = "一等品"
                "2" -> findViewById<TextView>(R.id.etLevel).text = "二等品"
                "3" -> findViewById<TextView>(R.id.etLevel).text = "次品"
            }
        }

        if (isNotNull(bean.colorNo)) {
            findViewById<EditText>(R.id.etColorNo).setText(bean.colorNo)
        }
        // A print number swaps the colour-number row for the print-number row and shows the
        // background row. checkData and the Next handler then require a print number instead of a
        // colour number.
        if (isNotNull(bean.printNo)) {
            findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.PrintNoLayout).visibility = View.VISIBLE
            findViewById<EditText>(R.id.etPrintNo).setText(bean.printNo)

            findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).visibility = View.VISIBLE
            if (isNotNull(bean.backgroundColor)) {
                findViewById<TextView>(R.id.etBackgoundColor).text = bean.backgroundColor

                // This local array shadows the backgroundList field. A backgroundColor found in
                // the resource array is shown as it is. Any other value is shown as "染底" with the
                // value placed in the dye-colour field, so the Next handler reads it back from
                // there.
                val backgroundList = resources.getStringArray(R.array.background)

                if (backgroundList.contains(bean.backgroundColor)) {
                    findViewById<TextView>(R.id.etBackgoundColor).text = bean.backgroundColor
                } else {
                    findViewById<TextView>(R.id.etBackgoundColor).text = "染底"
                    findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility = View.VISIBLE
                    findViewById<EditText>(R.id.tvDyeColor).setText(bean.backgroundColor)
                }

            }
        }

        // greyCloth replaces the colour/print block with the mahuiSehao row. greyClothNo, when
        // present, overwrites the greyCloth text just set.
        if (isNotNull(bean.greyCloth)) {
            findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility = View.VISIBLE
            findViewById<EditText>(R.id.etMahuiSehao).setText(bean.greyCloth)
            if (isNotNull(bean.greyClothNo)) {
                findViewById<EditText>(R.id.etMahuiSehao).setText(bean.greyClothNo)
            }
        }

        // Material type "2" uses the colour picker and the softening row. As at the background
        // check, a colour missing from the resource array, including a null one, is shown as
        // "其他颜色" with the value in the free-text row.
        if (bean.materialType == "2") {
            findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.YanSeLayout).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.yanseAllLayout).visibility = View.VISIBLE

            val colorList = resources.getStringArray(R.array.color)
            if (colorList.contains(bean.backgroundColor)) {
                findViewById<TextView>(R.id.etYanse).text = bean.backgroundColor
            } else {
                findViewById<TextView>(R.id.etYanse).text = "其他颜色"
                findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility = View.VISIBLE
                findViewById<EditText>(R.id.etQiTaYanSe).setText(bean.backgroundColor)
            }

            findViewById<RelativeLayout>(R.id.addSoftLayout).visibility = View.VISIBLE
            // Only "1" shows "是"; null or any other value shows "否".
            if ("1" == bean.addSoft) {
                findViewById<TextView>(R.id.etAddSoft).text = "是"
            } else {
                findViewById<TextView>(R.id.etAddSoft).text = "否"
            }
        }



        // Reverses the "_" join: "A12_7731" gives "A12" and "7731". A value without "_" goes
        // wholly to the random part. A value with two or more "_" splits into three or more parts
        // and changes neither field.
        if (isNotNull(bean.vatNo)) {
            val vatNo = bean.vatNo.split("_")

            if (vatNo.size == 2) {
                if (isNotNull(vatNo[0])) {
                    findViewById<EditText>(R.id.etVatNo).setText(vatNo[0])
                }

                if (isNotNull(vatNo[1])) {
                    findViewById<TextView>(R.id.tvRandomVat).text = vatNo[1]
                }
            } else if (vatNo.size == 1) {
                findViewById<TextView>(R.id.tvRandomVat).text = bean.vatNo
            }
        }

        //数量单位
        var unit = ""
        // selectNumberType picks which unit labels the quantity. Outside "1" to "4", the label
        // reads "数量()".
        when (bean.selectNumberType) {
            "1" -> unit = bean.unit
            "2" -> unit = bean.billingUnit
            "3" -> unit = bean.shipmentUnit
            "4" -> unit = bean.equalUnit
        }
        findViewById<TextView>(R.id.tvNumber).text = "数量($unit)"


        // Totals only shipments with a non-empty kgMeter and whetherSelect "1", and each counts as
        // one piece. For example, kgMeter "10.5" selected, "" selected and "20" unselected give
        // sumWeight 10.5 and sumVolume "1". The sums are formatted with the pattern held in the
        // oneDecimal string resource.
        if (bean.seaShipmentList != null && bean.seaShipmentList.size > 0) {
            var sumWeight = 0.0
            var sumBillingKgMeter = 0.0
            var sumShipmentKgMeter = 0.0
            var sumWantVolume = 0
            for (shipment in bean.seaShipmentList) {
                if (shipment.kgMeter != null && shipment.kgMeter != "" && shipment.whetherSelect == "1") {
                    sumWeight += shipment.kgMeter.toDouble()
                    sumBillingKgMeter += shipment.billingKgMeter.toDouble()
                    sumShipmentKgMeter += shipment.shipmentKgMeter.toDouble()
                    sumWantVolume += 1
                }
            }
            bean.sumKgMeter = DecimalFormat(resources.getString(R.string.oneDecimal)).format(sumWeight)
            bean.sumBillingKgMeter = DecimalFormat(resources.getString(R.string.oneDecimal)).format(sumBillingKgMeter)
            bean.sumShipmentKgMeter = DecimalFormat(resources.getString(R.string.oneDecimal)).format(sumShipmentKgMeter)
            bean.sumVolume = sumWantVolume.toString()


            // Type "4" uses sumEqualKgMeter as already stored in the bean, since the loop above
            // does not compute it.
            var num = ""
            when (bean.selectNumberType) {
                "1" -> if (isNotNull(bean.sumKgMeter)) {
                    num = bean.sumKgMeter + bean.unit
                }
                "2" -> if (isNotNull(bean.sumBillingKgMeter)) {
                    num = bean.sumBillingKgMeter + bean.billingUnit
                }
                "3" -> if (isNotNull(bean.sumShipmentKgMeter)) {
                    num = bean.sumShipmentKgMeter + bean.shipmentUnit
                }
                "4" -> if (isNotNull(bean.sumEqualKgMeter)) {
                    num = bean.sumEqualKgMeter + bean.equalUnit
                }
            }
            findViewById<EditText>(R.id.etKgMeter).setText(num)
            // The piece count shown is the number of counted shipments followed by "匹".
            findViewById<EditText>(R.id.etVolume).setText("$sumWantVolume" + "匹")
        }

        //位置
        findViewById<EditText>(R.id.etPosition).setText(bean.position)


        // With shipments, the quantity fields are read-only and change only through the links to
        // EditDetailNumberActivity. Without shipments, the links hide and the fields become
        // editable. Both requestFocus calls run, so focus ends on etVolume.
        if (bean.seaShipmentList != null && bean.seaShipmentList.size > 0) {
            findViewById<TextView>(R.id.tvEditNumber).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvEditVolume).visibility = View.VISIBLE

            findViewById<EditText>(R.id.etKgMeter).isFocusable = false
            findViewById<EditText>(R.id.etKgMeter).isEnabled = false

            findViewById<EditText>(R.id.etVolume).isFocusable = false
            findViewById<EditText>(R.id.etVolume).isEnabled = false
        } else {
            findViewById<TextView>(R.id.tvEditNumber).visibility = View.GONE
            findViewById<TextView>(R.id.tvEditVolume).visibility = View.GONE

            findViewById<EditText>(R.id.etKgMeter).isFocusable = true
            findViewById<EditText>(R.id.etKgMeter).isEnabled = true
            findViewById<EditText>(R.id.etKgMeter).requestFocus()

            findViewById<EditText>(R.id.etVolume).isFocusable = true
            findViewById<EditText>(R.id.etVolume).isEnabled = true
            findViewById<EditText>(R.id.etVolume).requestFocus()
        }

    }


    /**
     * Each branch needs both the request code and a matching result code. A missing data intent or
     * bean extra leaves the current state untouched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        //修改卷的数量，和匹数
        if (requestCode == 34 && resultCode == 34) {
            if (data == null) {
                return
            }
            // The returned bean replaces the whole current one, shipments and totals included,
            // before the views are refilled.
            if (data.getSerializableExtra("bean") != null) {
                bean = data.getSerializableExtra("bean") as ScanStorageListBean
                updateView()
            }
        }

        //修改订单上的属性
        if (requestCode == 88 && resultCode == 88) {
            if (data == null) {
                return
            }
            if (data.getSerializableExtra("bean") != null) {
                // This local val shadows the field, hence this.bean below. Only attribute fields
                // are copied from the ProductItemListBean, so quantities, shipments, position and
                // batch number stay as they were; grayNo goes to greyClothNo and grayColor to
                // greyCloth.
                val bean = data.getSerializableExtra("bean") as ProductItemListBean
                this.bean.colorNo = bean.colorNo
                this.bean.backgroundColor = bean.backgroundColor
                this.bean.addSoft = bean.addSoft
                this.bean.printNo = bean.printNo
                this.bean.greyClothNo = bean.grayNo
                this.bean.greyCloth = bean.grayColor
                this.bean.productNo = bean.productNo
                this.bean.productName = bean.productName
                this.bean.level = bean.level
                this.bean.kind = bean.kind
                this.bean.clothKind = bean.clothKind
                this.bean.materialType = bean.materialType

                // updateView runs again so the rows follow the new material type and attribute
                // values.
                updateView()
            }
        }
    }


}
