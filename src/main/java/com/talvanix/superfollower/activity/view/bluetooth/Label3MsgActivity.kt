/*
 * Collects consignee, address and label details for one product, starting from a MuchProductBean
 * passed in the launching intent and returning the updated bean as an activity result. onCreate
 * reads the bean first and only then builds the view, because reShowData fills the fields and
 * picks which sections are visible from the bean's materialType. Dialog clicks and the province
 * picker write into the text views and the three customer fields. The Next button runs checkData,
 * copies the visible fields back into the bean and finishes with result code 3. Layout visibility
 * is the shared state that decides both which fields are validated and which are saved.
 */
package com.talvanix.superfollower.activity.view.bluetooth

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.View
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.bean.MuchProductBean
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.getTimePicker
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.DateUtil
import com.talvanix.superfollower.utils.KeybordS
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil
import com.talvanix.superfollower.viewcustom.dialog.AddressDialog
import com.talvanix.superfollower.viewcustom.dialog.AddressSelectorDialog
import kotlinx.android.synthetic.main.activity_label3_msg.*

//标签3，收货人个人信息
class Label3MsgActivity : BaseActivity() {

    // Created on the first address tap and reused afterwards, so repeated taps show the same
    // dialog instance.
    private var addressSelectorDialog: AddressSelectorDialog? = null
    // Starts as an empty bean and is replaced in getData when the intent carries one; the Next
    // handler mutates it in place and sends it back.
    private var muchProductBean = MuchProductBean()
    // These three hold the province, city and district restored from the bean or last confirmed
    // in the picker; Next copies them into the bean as they are.
    private var customerProvince = ""
    private var customerCity = ""
    private var customerArea = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_label3_msg)

        // getData must run before initView, since reShowData reads the bean to fill fields and set
        // visibility.
        getData()
        initView()
    }

    private fun getData() {
        // With no intent or no extra the default bean is kept, so reShowData restores nothing and
        // the date falls back to the current time.
        if (intent == null) return
        if (intent.getSerializableExtra("muchProductBean") != null) {
            muchProductBean = intent.getSerializableExtra("muchProductBean") as MuchProductBean
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "标签信息")

        reShowData()

        // Both the row and the address field open the picker, so the address text is only set by a
        // confirmed selection or by reShowData.
        addressLayout.setOnClickListener {
            setCitySelectorDialog()
        }

        etAddress.setOnClickListener {
            setCitySelectorDialog()
        }

        // Swaps the domestic picker row for the abroad layout and back; the label always names the
        // mode the next tap switches to. checkData reads addressLayout visibility to decide which
        // address fields are required.
        tvAbroad.click {
            if (addressLayout.visibility == View.VISIBLE) {
                addressLayout.visibility = View.GONE
                abroadLayout.visibility = View.VISIBLE
                tvAbroad.text = "中国"
            } else {
                addressLayout.visibility = View.VISIBLE
                abroadLayout.visibility = View.GONE
                tvAbroad.text = "国外"
            }
        }

        addSoftLayout.click {

            // The chosen yes or no text is stored as shown; Next later maps it to "1" or "0".
            AlertDialog.Builder(this)
                    .setTitle("选择是否加柔软剂")
                    .setItems(addSoftList.toTypedArray(), { dialog, which ->
                        etAddSoft.text = addSoftList[which]
                    })
                    .show()
        }

        YanSeLayout.click {
            AlertDialog.Builder(this)
                    .setTitle("请选择颜色")
                    .setItems(colorList.toTypedArray(), { dialog, which ->
                        etYanse.text = colorList[which]
                        // Picking the last option, the other-colour entry, reveals a free-text
                        // field whose content replaces the picked colour when saved.
                        if (etYanse.text == "其他颜色") {
                            QiTaYanSelayout.visibility = View.VISIBLE
                        } else {
                            QiTaYanSelayout.visibility = View.GONE
                        }
                    })
                    .show()
        }

        backgroundColorFlowerNoLayout.click {
            AlertDialog.Builder(this)
                    .setTitle("请选择底色")
                    .setItems(backgroundColorList.toTypedArray(), { dialog, which ->
                        etBackgoundColor.text = backgroundColorList[which]
                        // Choosing the dyed-base option reveals the dye colour input, which
                        // overrides the base colour when saved.
                        if (etBackgoundColor.text == "染底") {
                            DyeColorLayout.visibility = View.VISIBLE
                        } else {
                            DyeColorLayout.visibility = View.GONE
                        }
                    })
                    .show()
        }

        selectTimeLayout.click {
            // getTimePicker may return null, hence the safe call; the picker writes into tvDate,
            // which Next saves as the date.
            val timePicker = getTimePicker(this, tvDate)
            timePicker?.show()
        }

        btNext.click {
            // Validation stops at the first empty required field with a toast and leaves the bean
            // untouched.
            if (!checkData()) return@click

            muchProductBean.consignee = etConsignee.text.toString().trim()
            muchProductBean.province = customerProvince
            muchProductBean.city = customerCity
            muchProductBean.area = customerArea
            muchProductBean.address = etDetailAddress.text.toString().trim()
            muchProductBean.clothCompany = tvClothCompany.text.toString().trim()
            muchProductBean.country = tvCountry.text.toString().trim()
            muchProductBean.moneyNo = etMoneyNo.text.toString().trim()
            muchProductBean.date = tvDate.text.toString().trim()

            // Several sections write backgroundColor, so the order of these blocks decides the
            // saved value: the dye colour overrides the base colour, and in the colour section the
            // free-text colour overrides the picked colour. Example: base set to the dyed option
            // with dye colour X saves X, not the base label.
            if (layout_color_follower_no.visibility == View.VISIBLE) {

                if (ColorNoLayout.visibility == View.VISIBLE)
                    muchProductBean.colorNo = etColorNo.text.toString().trim()
                if (PrintNoLayout.visibility == View.VISIBLE)
                    muchProductBean.printNo = etPrintNo.text.toString().trim()
                if (backgroundColorFlowerNoLayout.visibility == View.VISIBLE)
                    muchProductBean.backgroundColor = etBackgoundColor.text.toString().trim()
                if (DyeColorLayout.visibility == View.VISIBLE)
                    muchProductBean.backgroundColor = tvDyeColor.text.toString().trim()
            }

            if (yanseAllLayout.visibility == View.VISIBLE) {
                muchProductBean.backgroundColor = etYanse.text.toString().trim()
                if (QiTaYanSelayout.visibility == View.VISIBLE) {
                    muchProductBean.backgroundColor = etQiTaYanSe.text.toString().trim()
                }
            }

            if (mahuiSehaoLayout.visibility == View.VISIBLE) {
                muchProductBean.grayNo = etMahuiSehao.text.toString().trim()
            }

            if (addSoftLayout.visibility == View.VISIBLE) {
                // Any other text, such as an empty field, leaves addSoft as it arrived in the
                // bean.
                if (etAddSoft.text.toString().trim() == "是") {
                    muchProductBean.addSoft = "1"
                } else if (etAddSoft.text.toString().trim() == "否") {
                    muchProductBean.addSoft = "0"
                }
            }

            val intent = Intent()
            intent.putExtra("muchProductBean", muchProductBean)
            // Result code 3 carries the bean under the same "muchProductBean" key that getData
            // reads.
            setResult(3, intent)
            finish()
        }

    }

    // Returns false after showing a toast for the first missing value; a section is only checked
    // while its layout is visible, so hidden sections never block Next.
    private fun checkData(): Boolean {
        if (etConsignee.text.toString().trim() == "") {
            ToastUtils.showShort(this, "收货人不能为空")
            return false
        }
        // In domestic mode both the picker text and the detail address are required; in abroad
        // mode only the detail address is checked.
        if (addressLayout.visibility == View.VISIBLE) {
            if (etAddress.text.toString().trim() == "") {
                ToastUtils.showShort(this, "地址不能为空")
                return false
            }
            if (etDetailAddress.text.toString().trim() == "") {
                ToastUtils.showShort(this, "地址不能为空")
                return false
            }
        } else {
            if (etDetailAddress.text.toString().trim() == "") {
                ToastUtils.showShort(this, "地址不能为空")
                return false
            }
        }
        if (tvClothCompany.text.toString().trim() == "") {
            ToastUtils.showShort(this, "服装厂不能为空")
            return false
        }
        if (etMoneyNo.text.toString().trim() == "") {
            ToastUtils.showShort(this, "款号不能为空")
            return false
        }
        if (mahuiSehaoLayout.visibility == View.VISIBLE) {
            if (etMahuiSehao.text.toString().trim() == "") {
                ToastUtils.showShort(this, "麻灰/色号不能为空")
                return false
            }
        }
        if (layout_color_follower_no.visibility == View.VISIBLE) {
            if (ColorNoLayout.visibility == View.VISIBLE) {
                if (etColorNo.text.toString().trim() == "") {
                    ToastUtils.showShort(this, "色号不能为空")
                    return false
                }
            }
        }
        if (layout_color_follower_no.visibility == View.VISIBLE) {
            if (PrintNoLayout.visibility == View.VISIBLE) {
                if (etPrintNo.text.toString().trim() == "") {
                    ToastUtils.showShort(this, "花号不能为空")
                    return false
                }
            }
        }
        if (backgroundColorFlowerNoLayout.visibility == View.VISIBLE) {
            if (etBackgoundColor.text.toString().trim() == "") {
                ToastUtils.showShort(this, "底色不能为空")
                return false
            }
        }
        if (DyeColorLayout.visibility == View.VISIBLE) {
            if (tvDyeColor.text.toString().trim() == "") {
                ToastUtils.showShort(this, "染底颜色不能为空")
                return false
            }
        }
        if (yanseAllLayout.visibility == View.VISIBLE) {
            if (etYanse.text.toString().trim() == "") {
                ToastUtils.showShort(this, "颜色不能为空")
                return false
            }
            if (QiTaYanSelayout.visibility == View.VISIBLE) {
                if (etQiTaYanSe.text.toString().trim() == "") {
                    ToastUtils.showShort(this, "其他颜色不能为空")
                    return false
                }
            }
        }
        return true
    }

    /**
     * 选择省市区弹窗
     */
    private fun setCitySelectorDialog() {
        KeybordS.openKeybord(etAddress, this)
        // The dialog is built lazily here so later calls reuse it together with its last selection
        // state.
        if (addressSelectorDialog == null) {
            addressSelectorDialog = AddressSelectorDialog(this, R.style.CustomDialogStyle)
        }
        addressSelectorDialog!!.show()
        KeybordS.closeKeybord(etAddress, this)
        // The listener is set again on every open, replacing the previous one; cancel only
        // dismisses, leaving the address text and customer fields unchanged.
        addressSelectorDialog!!.setOnAddressChangedListener(object : AddressDialog.OnAddressChangedListener {
            override fun onCanceled() {
                addressSelectorDialog!!.dismiss()
            }

            override fun onConfirmed(currentProvinceName: String?, currentCityName: String?,
                                     currentDistrictName: String?, currentZipCode: String?) {
                // The display text joins the three names with no separator, while each part is
                // kept separately with null turned into an empty string.
                etAddress.setText((currentProvinceName ?: "") + (currentCityName ?: "") + (currentDistrictName ?: ""))
                customerProvince = currentProvinceName ?: ""
                customerCity = currentCityName ?: ""
                customerArea = currentDistrictName ?: ""
                addressSelectorDialog!!.dismiss()
            }
        })
    }

    // Property initializers run at construction, before onCreate, so these lists are ready when
    // the dialogs use them; the dialog index maps back into the same list.
    val colorList = mutableListOf("本白", "漂白", "其他颜色")
    val backgroundColorList = mutableListOf("本白", "漂白", "染底", "麻灰", "坯底")
    val addSoftList = mutableListOf("是", "否")

    private fun reShowData() {

        // Each field is restored only when isNotNull holds, so blank bean values leave the layout
        // defaults in place.
        if (isNotNull(muchProductBean.consignee))
            etConsignee.setText(muchProductBean.consignee)
        if (isNotNull(muchProductBean.province)) {
            // Only the province is tested; city and area are appended as they are.
            etAddress.setText(muchProductBean.province + muchProductBean.city + muchProductBean.area)
            customerProvince = muchProductBean.province ?: ""
            customerCity = muchProductBean.city ?: ""
            customerArea = muchProductBean.area ?: ""
        }
        if (isNotNull(muchProductBean.address)) {
            etDetailAddress.setText(muchProductBean.address)
        }
        if (isNotNull(muchProductBean.clothCompany)) {
            tvClothCompany.setText(muchProductBean.clothCompany)
        }
        if (isNotNull(muchProductBean.country)) {
            tvCountry.text = muchProductBean.country
        }
        if (isNotNull(muchProductBean.moneyNo)) {
            etMoneyNo.setText(muchProductBean.moneyNo)
        }
        if (isNotNull(muchProductBean.date)) {
            tvDate.text = muchProductBean.date
        } else {
            tvDate.text = DateUtil.getCurrentTime()
        }
        // materialType chooses which sections are shown; any value other than "1", "2" or "3"
        // leaves visibility as laid out.
        when (muchProductBean.materialType) {
            "1" -> {
                layout_color_follower_no.visibility = View.GONE
                // The gray number row is made visible only when both grayColor and grayNo are
                // present; with grayColor but no grayNo the field gets a string resource while the
                // row keeps its laid-out visibility.
                if (isNotNull(muchProductBean.grayColor)) {
                    if (isNotNull(muchProductBean.grayNo)) {
                        mahuiSehaoLayout.visibility = View.VISIBLE
                        etMahuiSehao.setText(muchProductBean.grayNo)
                    } else
                        etMahuiSehao.setText(resources.getString(R.string.grayColor1))
                }
            }
            "2" -> {
                layout_color_follower_no.visibility = View.GONE
                addSoftLayout.visibility = View.VISIBLE
                yanseAllLayout.visibility = View.VISIBLE
                if (isNotNull(muchProductBean.backgroundColor)) {
                    if (isNotNull(muchProductBean.addSoft)) {
                        // addSoft "1" shows yes and anything else shows no; it is restored only
                        // when backgroundColor is also set.
                        etAddSoft.text = if (muchProductBean.addSoft == "1") {
                            "是"
                        } else {
                            "否"
                        }
                    }
                    // A saved colour equal to one of the two fixed options is shown directly; any
                    // other value is treated as a custom colour, e.g. a saved "navy" selects the
                    // other-colour option and puts navy in the free-text field.
                    if (muchProductBean.backgroundColor == "本白" || muchProductBean.backgroundColor == "漂白") {
                        etYanse.text = muchProductBean.backgroundColor
                    } else {
                        QiTaYanSelayout.visibility = View.VISIBLE
                        etYanse.text = "其他颜色"
                        etQiTaYanSe.setText(muchProductBean.backgroundColor)
                    }
                }
            }
            "3" -> {
                layout_color_follower_no.visibility = View.VISIBLE
                addSoftLayout.visibility = View.GONE
                yanseAllLayout.visibility = View.GONE
                mahuiSehaoLayout.visibility = View.GONE
                if (isNotNull(muchProductBean.colorNo)) {
                    etColorNo.setText(muchProductBean.colorNo)
                }
                // A print number switches the section from colour number to print number; without
                // one the colour number row stays as laid out.
                if (isNotNull(muchProductBean.printNo)) {
                    ColorNoLayout.visibility = View.GONE
                    PrintNoLayout.visibility = View.VISIBLE
                    etPrintNo.setText(muchProductBean.printNo)
                    if (isNotNull(muchProductBean.backgroundColor)) {
                        backgroundColorFlowerNoLayout.visibility = View.VISIBLE
                        val strArray = resources.getStringArray(R.array.background)
                        // A background colour listed in R.array.background is shown as is;
                        // otherwise it is taken as a dye colour, so the base shows the dyed option
                        // and the value goes into the dye field, matching how Next saves it.
                        if (strArray.contains(muchProductBean.backgroundColor)) {
                            etBackgoundColor.text = muchProductBean.backgroundColor
                        } else {
                            etBackgoundColor.text = "染底"
                            DyeColorLayout.visibility = View.VISIBLE
                            tvDyeColor.setText(muchProductBean.backgroundColor)
                        }
                    }

                }

            }
        }
    }
}
