/*
 * Screen for recording goods directly into a warehouse, where each sea-shipment batch of the first
 * WarehousingInfo in mList is shown as a list row and its data fills the form and quality-check
 * panel. Tapping a row runs selectSeaShipment, which maps the row to a batch, may stamp the
 * current width, grams, level and area onto it, and then hands it to updateQualityCheckView. That
 * method copies the batch's quality entries into qualityCheckList, which backs the quality-check
 * list, and caches the width and grams strings for showWidthGramsLevelStrQuality. turnBatch
 * empties the batches and switches between single and batch entry, using the tvBatch label text as
 * the mode flag.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.DirectWarehousingContract
import com.talvanix.superfollower.activity.model.WidthGramsModel
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.directWarehousingAdapter
import com.talvanix.superfollower.bean.QualityBean
import com.talvanix.superfollower.bean.SeaShipmentListBean
import com.talvanix.superfollower.bean.WarehousingInfo
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.isNotNullAndZero
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.KeybordS
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.StringUtil
import kotlinx.android.synthetic.main.activity_direct_warehousing.*

class DirectWarehousingActivity : BaseActivity(), DirectWarehousingContract.view {
    // Only element 0 is ever read here; its seaShipmentList holds the batches shown in
    // recyclerViewDirect.
    var mList = listOf<WarehousingInfo>()
    // Refilled from the selected batch's qualityList; rvQualityCheck is refreshed after each
    // change.
    var qualityCheckList: MutableList<QualityBean> = ArrayList()
    // Index of the quality entry being edited; the dialog buttons index with it and then set it to
    // -1, so it must be set again before the dialog is reopened.
    var currentQualityCheckPosition = 0
    private var currentVatPosition = 0
    // One-based batch index derived from the tapped row, or -1 when the newest batch was tapped
    // and filled from the current form values.
    var clickItemPosition = 0
    var directAdapter:directWarehousingAdapter?=null
    private lateinit var widthGramsMode: WidthGramsModel
    var areaId = ""
    var areaName = ""
    private var width_quality = ""
    private var maxWidthInch_quality = ""
    private var minWidthInch_quality = ""
    private var widthRequirement_quality = ""
    private var grams_quality = ""
    private var gram_quality = ""
    private var widthShowType_quality = ""
    private var gramsShowType_quality = ""
    private var level: String = ""
    /**
     * 更新品质检查位置选择界面
     */
    private fun updateQualityCheckPositionDialog() {
        val addDialog  = Dialog(this, R.style.add_dialog)//创建Dialog并设置样式主题

        addDialog.setCancelable(false)//设置是否可以通过点击Back键取消
        addDialog.setContentView(R.layout.dialog_update_quality_check_position)//设置dialog布局

        val decideView = addDialog.findViewById<TextView>(R.id.my_tishi_dialog_decide)
        val cancelView = addDialog.findViewById<TextView>(R.id.my_tishi_dialog_cancle)
        val etContent = addDialog.findViewById<EditText>(R.id.et_content)
        KeybordS.openKeybord(etContent, this)

        //点击“确定”的点击事件
        decideView.setOnClickListener {

            // The status is reset before the empty check, so blank input still clears the
            // selection while the dialog stays open.
            qualityCheckList[currentQualityCheckPosition].selectedStatus = "-1"
            var content = etContent.text.toString().trim()

            if (content.isEmpty()) {
                toast("位置不能为空")
                return@setOnClickListener
            }

            qualityCheckList[currentQualityCheckPosition].position =content

            if (rvQualityCheck?.adapter != null) {
                rvQualityCheck.adapter.notifyDataSetChanged()
            }

            // Both buttons end by clearing the index, so the edited entry keeps no pending state.
            currentQualityCheckPosition = -1

            KeybordS.closeKeybord(etContent, this@DirectWarehousingActivity)
            addDialog.dismiss()
        }

        //点击“取消”的点击事件
        cancelView.setOnClickListener {

            qualityCheckList[currentQualityCheckPosition].selectedStatus = "-1"
            if (rvQualityCheck?.adapter != null) {
                rvQualityCheck.adapter.notifyDataSetChanged()
            }

            currentQualityCheckPosition = -1

            KeybordS.closeKeybord(etContent, this@DirectWarehousingActivity)
            addDialog.dismiss()
        }

        addDialog.show()
    }


    //上一次点击的条目视图
    private var oldView: View? = null

    /**
     * 选择海运批次
     */
    private fun selectSeaShipment(view: View, position: Int) {
        directAdapter!!.unSelectLastBatch()
        view.setBackgroundColor(resources.getColor(R.color.divde_line_ededed))
        if (oldView != null) {
            oldView!!.setBackgroundColor(resources.getColor(R.color.fff))
        }
        oldView = view
        // Rows run in reverse list order. With 5 batches, row 0 gives 5 (the last batch, index 4)
        // and row 4 gives 1 (index 0).
        clickItemPosition = mList[0].seaShipmentList.size - position
        Logger.d("test", "clickItemPosition:${clickItemPosition}")
        // A negative row would give a value above the size; such taps are ignored.
        if(clickItemPosition>mList[0].seaShipmentList.size)return
        // A row equal to the size maps to 0, which has no batch.
        if (clickItemPosition == 0) {
            return
        }
        val seaShipmentListBean = mList[0].seaShipmentList[clickItemPosition-1]

        switch_button.setChecked(seaShipmentListBean.whetherQuality == "1")

        tv_station_name.text = seaShipmentListBean.volumeNo
        etSeaBatchNo.setText(seaShipmentListBean.seaBatchNo)

        //赋值当前的宽度和克重
        val currentWidthRequirement = widthGramsMode.widthRequireMent
        val currentWidthType = widthGramsMode.widthShowType
        val currentWidth = widthGramsMode.width_CM
        val currentWidthMax = widthGramsMode.width_in_max
        val currentWidthMin = widthGramsMode.width_in_min
        val currentGrams = widthGramsMode.grams_m2
        val currentGram = widthGramsMode.grams_m
        val currentGramsType = widthGramsMode.gramsShowType

        // The top row is the newest batch, so the current form values are written into it before
        // it is shown.
        if (clickItemPosition == mList[0].seaShipmentList.size) {
            //点击最后一个时，用当前的宽度、克重、等级、库区和位置填充
            clickItemPosition =-1
            seaShipmentListBean.width = currentWidth
            seaShipmentListBean.widthRequirement = currentWidthRequirement
            seaShipmentListBean.minWidthInch = currentWidthMin
            seaShipmentListBean.maxWidthInch = currentWidthMax
            seaShipmentListBean.widthShowType = currentWidthType
            seaShipmentListBean.gram = currentGram
            seaShipmentListBean.grams = currentGrams
            seaShipmentListBean.gramsShowType = currentGramsType
            seaShipmentListBean.level = tvLevel.text.toString()
            seaShipmentListBean.areaName= areaName
            seaShipmentListBean.areaId = areaId
            seaShipmentListBean.position = etPosition.text.toString()
        }

        //显示赠送数量
        if(isNotNull(seaShipmentListBean.shippingGiftNumber)){
            // The stored gift number may carry a leading "+", which is stripped before display; a
            // zero value is not shown.
            val giftNumber = seaShipmentListBean.shippingGiftNumber.replace("+","")
            if(isNotNullAndZero(giftNumber)){
                etGiftNumber.setText(giftNumber)
            }
        }
        //显示原始数量（kgMeter 加上 giftNumber）
        if(isNotNull(seaShipmentListBean.kgMeter)){
            // Original quantity is kgMeter plus giftNumber. For example, "100" and "+5" give
            // 105.0, which is formatted by doubleToString1; a total of 0 shows an empty field.
            var totalKg = seaShipmentListBean.kgMeter.toDouble()
            if (isNotNull(seaShipmentListBean.giftNumber)) {
                totalKg += seaShipmentListBean.giftNumber.replace("+", "").toDouble()
            }
            if(totalKg==0.0){
                etOriginalNumberBig.setText("")
            }else{
                etOriginalNumberBig.setText(StringUtil.doubleToString1(totalKg))
            }
        }else{
            etOriginalNumberBig.setText("")
        }

        updateQualityCheckView(seaShipmentListBean)

        // Focus moves to the quantity field with the cursor at the end, so the user can edit the
        // value at once.
        etOriginalNumberBig.requestFocus()
        etOriginalNumberBig.setSelection(etOriginalNumberBig.text.length)
    }

    /**
     * 更新品质检查界面信息
     */
    private fun updateQualityCheckView(seaShipmentListBean: SeaShipmentListBean) {

        // The list is cleared and refilled in place rather than replaced, and the adapter is then
        // notified.
        qualityCheckList.clear()
        if (seaShipmentListBean.qualityList != null) qualityCheckList.addAll(seaShipmentListBean.qualityList)

        //更新品质检查数据
        if (rvQualityCheck?.adapter != null) {
            rvQualityCheck.adapter.notifyDataSetChanged()
        }

        //更新品质检查界面品质
        if (isNotNull(seaShipmentListBean.level)) {
            // Level codes "1", "2" and "3" map to first grade, second grade and defective; any
            // other code leaves the previous label in place.
            when (seaShipmentListBean.level) {
                "1" -> tvLevelQuality.text = "一等品"
                "2" -> tvLevelQuality.text = "二等品"
                "3" -> tvLevelQuality.text = "次品"
            }

        }

        //更新品质检查界面库区
        if (isNotNull(seaShipmentListBean.areaName)) {
             tvStoreAreaQuality.text = seaShipmentListBean.areaName
        }else{
            tvStoreAreaQuality.text = ""
        }

        //更新品质检查界面位置
        if (isNotNull(seaShipmentListBean.position)) {
            etPositionQuality.setText(seaShipmentListBean.position )
        }else{
            etPositionQuality.setText(  "")
        }


       //品质界面更新宽度，幅宽，克重等数值
        width_quality = seaShipmentListBean.width?:""
        maxWidthInch_quality = seaShipmentListBean.maxWidthInch?:""
        minWidthInch_quality = seaShipmentListBean.minWidthInch?:""
        widthRequirement_quality = seaShipmentListBean.widthRequirement?:""
        grams_quality = seaShipmentListBean.grams?:""
        gram_quality = seaShipmentListBean.gram?:""
        widthShowType_quality = seaShipmentListBean.widthShowType?:""
        gramsShowType_quality = seaShipmentListBean.gramsShowType?:""
        // Called only after all eight cached fields are set, so the quality panel shows a single
        // batch's values.
        showWidthGramsLevelStrQuality()
    }

    fun turnBatch(){
        // All batches are dropped on every mode switch, so entries are never carried from one mode
        // to the other.
        mList[0].seaShipmentList.clear()
        recyclerViewDirect.adapter.notifyDataSetChanged()
        showCountNumber()
        // Batch numbering starts again, and the station label is reset to match.
        currentVatPosition = 0
        tv_station_name.text = "1"
        // The button's own label decides the mode. "批量入仓" means single mode is active and switches
        // to batch mode; any other label switches back.
        if (tvBatch.text.toString().trim() == "批量入仓") {
            tvBatch.text = "取消批量"
            noBatchLayout.visibility = View.GONE
            batchLayout.visibility = View.VISIBLE
        } else {
            tvBatch.text = "批量入仓"
            noBatchLayout.visibility = View.VISIBLE
            batchLayout.visibility = View.GONE
        }
    }
}
