/*
 * Shows one shipping-request item passed in the starting Intent, collects vat count, piece count,
 * quantity and processing fee, and hands the updated bean back to the caller with result code
 * 7856. getData must run before initView, because initView dereferences bean and reads edit.
 * getData also writes into the edit fields, so it must run after setContentView. In edit mode the
 * result also carries "edit" and "position" so the caller can find the item again. The delete
 * button returns only those two extras, without a bean.
 */
package com.talvanix.superfollower.activity.view.process

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.SmallTextItemAdapter
import com.talvanix.superfollower.bean.ShippingRequestsBean
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_out_factory_number.*

class OutFactoryNumberActivity : BaseActivity() {
    // Filled from the "bean" extra in getData; every later step reads it with !!.
    private var bean: ShippingRequestsBean? = null
    // True only when the caller passed "edit" = true; it decides which of delete or auto-fill is
    // shown and which extras go into the result.
    private var edit = false
    // Stays -1 unless edit mode supplied "position"; it is echoed back unchanged so the caller can
    // match the item.
    private var position = -1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_out_factory_number)
        // Runs after setContentView because in edit mode it pre-fills the synthetic input views.
        getData()
        initView()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        btNext.text="完成"
        val unit = bean!!.unit
        // Both labels reuse the bean's unit, so a unit of "米" gives "数量(米)".
        evProcessCost.text = "更新加工费\n(元/$unit)"
        tvNumber!!.text = "数量($unit)"
        etProcessCost.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        if (bean != null) {
            tvName.text = bean!!.productNo + " " + bean!!.productName
            // Color text starts as "色号"+colorNo, but any background or print value replaces it
            // entirely; e.g. background "红" and print "P1" give "红/花号P1".
            var colorStr = ""
            if (bean!!.colorNo != null && bean!!.colorNo != "") {
                colorStr += "色号" + bean!!.colorNo
            }
            var backgroundPrint = ""
            if (bean!!.backgroundColor != null && bean!!.backgroundColor != "") {
                backgroundPrint = bean!!.backgroundColor
            }
            if (bean!!.backgroundColor != null && bean!!.backgroundColor != "" && bean!!.printNo != null && bean!!.printNo != "") {
                // The slash is added only when both background and print values are non-empty.
                backgroundPrint += "/"
            }
            if (bean!!.printNo != null && bean!!.printNo != "") {
                backgroundPrint += "花号" + bean!!.printNo
            }
            if (backgroundPrint != "") colorStr = backgroundPrint
            tvColorStr.text = colorStr
            if (colorStr == "") {
                tvColorStr.visibility = View.GONE
            } else {
                tvColorStr.visibility = View.VISIBLE
            }
            // The vat part is included only when vatNumber is non-empty; e.g. vat "2", volume
            // "10", kgMeter "500", unit "米" gives "2缸  10匹 500米".
            var vatNum = ""
            if (bean!!.vatNumber != null && bean!!.vatNumber != "") {
                vatNum += bean!!.vatNumber + "缸  "
            }
            tv_Number.text = (vatNum
                    + bean!!.volume + "匹 "
                    + bean!!.kgMeter + bean!!.unit)
            /*等级 1 一等品   2 二等品 3 次品*/
            //物料类别  1 为坯布 2.半成品  3 成品
            val list: MutableList<String> = ArrayList()
            var level = ""
            if (bean!!.level == "1") {
                level = "一等品"
            } else if (bean!!.level == "2") {
                level = "二等品"
            } else if (bean!!.level == "3") {
                level = "次品"
            }
            // Level and material type are always added, as an empty string when the code is not 1
            // to 3.
            list.add(level)
            var materialType = ""
            if (bean!!.materialType == "1") {
                materialType = "坯布"
            } else if (bean!!.materialType == "2") {
                materialType = "半成品"
            } else if (bean!!.materialType == "3") {
                materialType = "成品"
            }
            list.add(materialType)
            // These tags test only for null, so an empty colorNo still adds a bare "色号" tag,
            // unlike the tvColorStr text above.
            if (bean!!.colorNo != null) {
                list.add("色号" + bean!!.colorNo)
            }
            if (bean!!.printNo != null) {
                list.add("花号" + bean!!.printNo)
            }
            if (bean!!.backgroundColor != null) {
                list.add(bean!!.backgroundColor)
            }
            // The softening tag is skipped for stockType "3"; any addSoft other than "0" counts as
            // softened.
            if (bean!!.stockType != "3") {
                val strSoft: String
                strSoft = if (bean!!.addSoft == "0") "未加软" else "加软"
                list.add(strSoft)
            }
            val layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            if (item_rv_select_material != null) {
                item_rv_select_material!!.layoutManager = layoutManager
            }
            if (item_rv_select_material != null) {
                item_rv_select_material!!.adapter = SmallTextItemAdapter(this, list)
            }
        }
        // In edit mode the delete button replaces the auto-fill shortcut.
        if (edit) {
            tv_auto_edit.visibility = View.GONE
            tv_delete.visibility = View.VISIBLE
        } else {
            tv_auto_edit.visibility = View.VISIBLE
            tv_delete.visibility = View.GONE
        }
        // Only level "1" items show the vat input, and btNext requires a vat count only while it
        // is visible.
        if (bean!!.level == "1") {
            cylinderLayout.visibility = View.VISIBLE
        } else {
            cylinderLayout.visibility = View.GONE
        }

        iv_back.setOnClickListener  {
            finish()
        }
        // Sends no returnBean, so the caller can tell a delete from a save by the missing bean.
        tv_delete.setOnClickListener  {
            val intent = Intent()
            intent.putExtra("edit", true)
            intent.putExtra("position",position)
            setResult(7856, intent)
            finish()
        }

        // Copies the bean's stored vat, volume and quantity into the inputs; it leaves the fee
        // field unchanged.
        tv_auto_edit.setOnClickListener  {
            if (bean != null) {
                etVatNum.setText(bean!!.vatNumber)
                etVolume.setText(bean!!.volume)
                etNumber.setText(bean!!.kgMeter)
            } else {
                ToastUtils.showShort(this@OutFactoryNumberActivity, "请手动输入")
            }
        }
        btNext.setOnClickListener {
            // Checks run in order (vat if shown, pieces, quantity), and the first empty one shows
            // a toast and stops; the fee may stay empty.
            if (cylinderLayout.visibility == View.VISIBLE) {
                if (etVatNum.text.toString().trim() == "") {
                    ToastUtils.showShort(this@OutFactoryNumberActivity, "缸数必填")
                    return@setOnClickListener
                }
            }
            if (etVolume.text.toString().trim() == "") {
                ToastUtils.showShort(this@OutFactoryNumberActivity, "匹数必填")
                return@setOnClickListener
            }
            if (etNumber.text.toString().trim()=="") {
                ToastUtils.showShort(this@OutFactoryNumberActivity,"数量必填")
                return@setOnClickListener
            }
            // Both branches store the same four trimmed fields into bean; the edit branch
            // additionally returns "edit" and "position".
            if (edit) {
                bean!!.vatNumber = etVatNum.text.toString().trim()
                bean!!.volume = etVolume.text.toString().trim()
                bean!!.kgMeter = etNumber.text.toString().trim()
                bean!!.price = etProcessCost.text.toString().trim()
                val intent = Intent()
                intent.putExtra("returnBean", bean)
                intent.putExtra("edit", true)
                intent.putExtra("position",position)
                setResult(7856, intent)
                finish()
            } else {
                bean!!.vatNumber = etVatNum.text.toString().trim()
                bean!!.volume = etVolume.text.toString().trim()
                bean!!.kgMeter = etNumber.text.toString().trim()
                bean!!.price = etProcessCost.text.toString().trim()
                val intent = Intent()
                intent.putExtra("returnBean", bean)
                setResult(7856, intent)
                finish()
            }
        }
    }

    private fun getData() {
        if (intent == null) {
            return
        }
        // The extra is cast straight to ShippingRequestsBean.
        bean = intent.getSerializableExtra("bean") as ShippingRequestsBean
        edit = intent.getBooleanExtra("edit", false)
        // Pre-fills the inputs from the bean, including the price, which the auto-fill button does
        // not restore.
        if (edit) {
            etVatNum.setText(bean!!.vatNumber)
            etVolume.setText(bean!!.volume)
            etNumber.setText(bean!!.kgMeter)
            etProcessCost.setText(bean!!.price)
            // Read only in edit mode, so a new item keeps position -1.
            position = intent.getIntExtra("position", -1)
        }
    }
}
