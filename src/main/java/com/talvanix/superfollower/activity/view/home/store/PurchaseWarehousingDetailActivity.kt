/*
 * Lets the user fill in optional details for a purchase warehousing record and returns them to the
 * calling screen. onCreate reads the record from the intent extra "bean" and copies its non-null
 * fields into the inputs. It then wires the width-requirement picker and the confirm button. On
 * confirm, every input is trimmed and written back into the same record, which is returned through
 * setResult.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import com.bigkoo.pickerview.OptionsPickerView
import com.bigkoo.pickerview.listener.CustomListener
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.bean.MyStoreTaskWarehousing
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToolbarUtil

import kotlinx.android.synthetic.main.activity_purchase_warehousing_detail.*

import java.util.ArrayList

/**
 * 采购入库(选填内容)详情
 */
class PurchaseWarehousingDetailActivity : BaseActivity() {
    /**
     * Stays null when the intent has no "bean" extra; reShowData then shows nothing, and saveData
     * expects it to be set.
     */
    private var commitBean: MyStoreTaskWarehousing? = null
    var widthPicker: OptionsPickerView<*>? = null //幅宽要求选择

    /**
     * Labels for the width-requirement picker; the picked index maps straight into this list, so
     * index 1 yields "有效".
     */
    private var cardItem: List<String> = mutableListOf("包边", "有效")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purchase_warehousing_detail)
        // getData must run before reShowData, because reShowData reads commitBean.
        getData()
        reShowData()
        initView()
    }


    //回显本地已填选项
    private fun reShowData() {
        // Null fields are skipped, so those inputs keep their layout defaults.
        commitBean ?: return
        if (commitBean!!.width != null) {
            etMenFu.setText(commitBean!!.width)
        }
        if (commitBean!!.grams != null) {
            etKeZhong.setText(commitBean!!.grams)
        }
        if (commitBean!!.widthRequirement != null) {
            tvMenfuType.setText(commitBean!!.widthRequirement)
        }
        if (commitBean!!.needleInches != null) {
            etZhengShu.setText(commitBean!!.needleInches)
        }
        if (commitBean!!.yarnSticks != null) {
            etShaZhi.setText(commitBean!!.yarnSticks)
        }
        if (commitBean!!.price != null) {
            etUnitPrice.setText(commitBean!!.price)
        }
        if (commitBean!!.provider != null) {
            etSupplier.setText(commitBean!!.provider)
        }
        if (commitBean!!.remark != null) {
            remark.setText(commitBean!!.remark)
        }
    }

    private fun getData() {
        if (intent != null && intent.getSerializableExtra("bean") != null) {
            commitBean = intent.getSerializableExtra("bean") as MyStoreTaskWarehousing
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "更多详情")
        btNext.text = "确定"

        rlMenFuType.setOnClickListener {
            // A new picker is built on each tap and stored in widthPicker before show, because the
            // custom layout's buttons act on that field.
            widthPicker = initCustomOptionPicker(cardItem as ArrayList<String>, tvMenfuType)
            widthPicker?.show()
        }

        btNext.setOnClickListener {
            saveData()
        }
    }

    private fun saveData() {
        // Blank inputs become empty strings rather than null, so a later reShowData writes them
        // back as empty text.
        commitBean!!.width = etMenFu.text.toString().trim()
        commitBean!!.widthRequirement = tvMenfuType.text.toString().trim()
        commitBean!!.grams = etKeZhong.text.toString().trim()
        commitBean!!.needleInches = etZhengShu.text.toString().trim()
        commitBean!!.yarnSticks = etShaZhi.text.toString().trim()
        commitBean!!.price = etUnitPrice.text.toString().trim()
        commitBean!!.provider = etSupplier.text.toString().trim()
        commitBean!!.remark = remark.text.toString().trim()

        val intent = Intent()
        intent.putExtra("bean", commitBean)
        // The caller gets result code 34, with the updated record under the same "bean" key it was
        // read from.
        setResult(34, intent)
        finish()
    }

    private fun initCustomOptionPicker(
        cardItem: ArrayList<String>,
        tvMenfu: TextView?,
    ): OptionsPickerView<*> {//条件选择器初始化，自定义布局
        val optionsPickerView = OptionsPickerView.Builder(
            this,
            OptionsPickerView.OnOptionsSelectListener { options1, option2, options3, v ->//选中事件回调
                val tx = cardItem[options1]
                // Runs when returnData is called from the finish button; options1 indexes
                // cardItem, so 0 writes "包边" into the given TextView.
                tvMenfu?.text = tx
            })
            .setLayoutRes(R.layout.pickerview_custom_options,
                CustomListener { v ->
                    val tvAdd: TextView = v.findViewById(R.id.tv_finish)
                    val ivCancel: TextView = v.findViewById(R.id.iv_cancel)
                    tvAdd.setOnClickListener { //确定
                        // returnData passes the current selection to the select listener before
                        // the dialog closes; cancel only dismisses, leaving the text unchanged.
                        widthPicker!!.returnData()
                        widthPicker!!.dismiss()
                    }
                    ivCancel.setOnClickListener { //取消
                        widthPicker!!.dismiss()
                    }
                })
            .isDialog(true)
            .build<Any>()
        optionsPickerView.setPicker(cardItem) //添加数据
        return optionsPickerView
    }

}
