/*
 * Shows a scanned item's pieces, lets the user toggle each piece's selection, keeps a running
 * piece count and total, and hands the edited bean back to the caller. getData must run before
 * initView, because every label and the adapter read the bean it fills. The adapter and the
 * activity share bean.seaShipmentList. Clicks flip whetherSelect on those same objects, and
 * countNumber re-sums them and writes the totals back into the bean. Confirming the dialog on
 * btNext returns the whole mutated bean with result code 34.
 */
package com.talvanix.superfollower.activity.view.scan

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.model.DialogModel
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.EditDetilNumberAdapter
import com.talvanix.superfollower.bean.ScanStorageListBean
import com.talvanix.superfollower.minterface.CommonDialogInterface
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollGridLayoutManager
import kotlinx.android.synthetic.main.activity_edit_detail_number.*
import java.text.DecimalFormat

class EditDetailNumberActivity : BaseActivity() {

    /**
     * Starts as an empty bean so the screen can still bind when no extra is passed.
     */
    var bean: ScanStorageListBean = ScanStorageListBean()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_detail_number)
        getData()
        initView()
    }

    private fun getData() {
        if (intent == null) return
        // When the extra is missing, the default bean is kept.
        if (intent.getSerializableExtra("bean") != null) {
            bean = intent.getSerializableExtra("bean") as ScanStorageListBean
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        toolbarTitle.text = "修改数量"
        // The first count reflects whatever whetherSelect values the incoming pieces already
        // carry.
        countNumber()
        toolbarBack.click {
            val dialogModel = DialogModel(this)
            dialogModel.showCommonDialog("是否退出当前页面", object : CommonDialogInterface {
                override fun confirm() {
                    finish()
                }
            })
        }
        tvNameNo.text = "编号/品名：${bean.productNo}${bean.productName}"
        tvVatNo.text = "缸号：${bean.vatNo}"
        // tvColorStr is set by several independent checks in sequence, and each later match
        // overwrites the earlier one. Grey cloth therefore wins over material type "2", which wins
        // over print number, which wins over color number.
        if (bean.colorNo != null&&bean.colorNo!="") {
            tvColorStr.text = "色号：${bean.colorNo}"
        }
        if (bean.printNo != null&&bean.printNo!="") {
            var patternStr = bean.printNo!!
            if(bean.backgroundColor!=null&&bean.backgroundColor!="") {
                patternStr = bean.backgroundColor!!+"/"+patternStr
                tvColorStr.text = "底色/花号：${patternStr}"
            } else {
                tvColorStr.text = "花号：${patternStr}"
            }
        }
        if (bean.materialType == "2") {
            if (bean.backgroundColor != null&&bean.backgroundColor!="") {
                tvColorStr.text = "颜色：${bean.backgroundColor}"
            }
            if (bean.addSoft != null&&bean.addSoft!="") {
                if (bean.addSoft == "1") {
                    // Appends to whatever color text the earlier checks left, trimming it first.
                    tvColorStr.text = tvColorStr.text.toString().trim() + " 已加软"
                } else if (bean.addSoft == "0") {
                    tvColorStr.text = tvColorStr.text.toString().trim() + " 未加软"
                }
            }
        }
        if (bean.greyCloth != null&&bean.greyCloth!="") {
            if (bean.greyClothNo != null&&bean.greyClothNo!="") {
                tvColorStr.text = "麻灰/色号：${bean.greyClothNo}"
            } else {
                tvColorStr.text = resources.getString(R.string.grayColor1)
            }
        }
        recyclerView.layoutManager = NoScrollGridLayoutManager(this, 2)
        val mAdapter = EditDetilNumberAdapter(this, bean.seaShipmentList, true, "original")
        recyclerView.adapter = mAdapter
        //点击回调
        mAdapter.setOnItemClickLitener(object : EditDetilNumberAdapter.OnItemClickLitener {
            override fun onItemClick(iv: ImageView, p: Int) {
                // Any value other than "1", including null, counts as unselected and becomes "1".
                if (bean.seaShipmentList[p].whetherSelect == "1") {
                    bean.seaShipmentList[p].whetherSelect = "0"
                    iv.isSelected = false

                } else {
                    bean.seaShipmentList[p].whetherSelect = "1"
                    iv.isSelected = true
                }
                // Recounts after every toggle so the summary label and the bean totals stay in
                // step with the selections.
                countNumber()
            }
        })

        btNext.click {
            val dialogModel = DialogModel(this)
            dialogModel.showCommonDialog("确认删除后，被删除的数据无法恢复", object : CommonDialogInterface {
                override fun confirm() {
                    val intent = Intent()
                    intent.putExtra("bean", bean)
                    // The caller must match result code 34 and read the "bean" extra to pick up
                    // the changed selections and totals.
                    setResult(34, intent)
                    finish()
                }
            })
        }
    }

    /**
     * Sums only the pieces whose whetherSelect is "1", then shows the piece count and one of four
     * totals chosen by selectNumberType. It also stores the kgMeter total and the count back into
     * the bean.
     */
    fun countNumber() {
        var numberUnit = ""
        var sumKgMeter:Double = 0.0
        var sumNumber = 0
        var billingNumber = 0.0
        var shipmentNumber = 0.0
        var equalNumber = 0.0
        for (item in bean.seaShipmentList) {
            if (item.whetherSelect == "1") {
                sumNumber++
                sumKgMeter += item.kgMeter.toDouble()
                billingNumber +=item.billingKgMeter.toDouble()
                shipmentNumber +=item.shipmentKgMeter.toDouble()
                equalNumber += item.equalKgMeter.toDouble()
            }
        }
        var resultNumber = ""
        // Picks which sum and unit to display. For example, with two selected pieces of
        // billingKgMeter "10.5" and "20", type "2" shows 30.5 in billingUnit. An unmatched type
        // leaves both the number and the unit blank.
        when(bean.selectNumberType){
            "1" ->{
                resultNumber = DecimalFormat(resources.getString(R.string.oneDecimal)).format(sumKgMeter)
                numberUnit = bean.unit
            }
            "2" ->{
                resultNumber = DecimalFormat(resources.getString(R.string.oneDecimal)).format(billingNumber)
                numberUnit = bean.billingUnit
            }
            "3" ->{
                resultNumber = DecimalFormat(resources.getString(R.string.oneDecimal)).format(shipmentNumber)
                numberUnit = bean.shipmentUnit
            }
            "4" ->{
                resultNumber = DecimalFormat(resources.getString(R.string.oneDecimal)).format(equalNumber)
                numberUnit = bean.equalUnit
            }
        }
        tv_number!!.text = "总匹数：${sumNumber} 匹     总数量：${resultNumber} ${numberUnit}"
        // Always stores the kgMeter sum whatever the display type. Double.toString gives "30.0"
        // for 30.
        bean.sumKgMeter = sumKgMeter.toString()
        bean.sumVolume = sumNumber.toString()
    }
}
