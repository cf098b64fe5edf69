/*
 * Drives a return-goods warehousing screen. Tapping a sea-shipment row copies that batch's volume
 * number, weight, batch number, quality rows, grade, area, position and width/grams text into the
 * form. A dialog edits the position of one quality-check row. Both paths write into
 * qualityCheckList, the list the rvQualityCheck adapter reads, and then call notifyDataSetChanged
 * so the table follows the data. Width and grams come from the batch when it has both; otherwise
 * they come from widthGramsMode through getWidthGramsStr.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.app.Dialog
import android.support.v7.widget.RecyclerView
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
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.KeybordS
import com.talvanix.superfollower.utils.Logger

class ReturnGoodWarehousingActivity : BaseActivity(), DirectWarehousingContract.view {
    internal var directAdapter: directWarehousingAdapter? = null
    /**
     * The row highlighted by the last tap, kept so the next tap can give it back its plain
     * background and only one row stays marked.
     */
    private var oldView: View? = null
    private lateinit var widthGramsMode: WidthGramsModel
    /**
     * Only element 0 is ever read, so the list must be non-empty before a row is tapped.
     */
    internal var mList: List<WarehousingInfo> = ArrayList()
    /**
     * A 1-based index into the shipment list, or -1 when the tapped row maps to its last element.
     */
    internal var clickItemPosition = -1
    private var level: String = ""//质检等级
    //选中质检表格的位置
    internal var currentQualityCheckPosition = -1
    //质检列表
    internal var qualityCheckList: MutableList<QualityBean> = ArrayList()


    private fun selectSeaShipment(view: View, position: Int) {
        // The adapter's own selection is cleared first, so that its mark and this view-level
        // highlight do not show two rows at once.
        directAdapter!!.unSelectLastBatch()
        view.setBackgroundColor(resources.getColor(R.color.divde_line_ededed))

        if (oldView != null)
            oldView!!.setBackgroundColor(resources.getColor(R.color.fff))
        oldView = view

        // Rows map to the list in reverse. With 5 shipments, position 0 gives 5 and reads index 4,
        // while position 4 gives 1 and reads index 0. A position outside 0..size-1 makes the index
        // below fail.
        clickItemPosition = mList[0].seaShipmentList.size - position

        Logger.d("test", "clickItemPosition:$clickItemPosition")

        val bean: SeaShipmentListBean = mList[0].seaShipmentList[clickItemPosition - 1]
        // The last element is stored as -1 rather than size, after the bean has already been read.
        if (clickItemPosition == mList[0].seaShipmentList.size)
            clickItemPosition = -1
        val tvStationName = findViewById(R.id.tv_station_name) as TextView
        tvStationName.text = bean.volumeNo
        val etOriginalNumberBig = findViewById(R.id.etOriginalNumberBig) as EditText
        etOriginalNumberBig.setText(bean.kgMeter)
        val etSeaBatchNo = findViewById(R.id.etSeaBatchNo) as EditText
        etSeaBatchNo.setText(bean.seaBatchNo)
        // The list is cleared and refilled in place rather than replaced, because the quality
        // table's adapter reads this same list object.
        qualityCheckList.clear()
        if (bean.qualityList != null) {
            qualityCheckList.addAll(bean.qualityList)
        }
        val rvQualityCheck = findViewById(R.id.rvQualityCheck) as? RecyclerView
        if (rvQualityCheck?.adapter != null)
            (findViewById(R.id.rvQualityCheck) as? RecyclerView)?.adapter?.notifyDataSetChanged()
        // Only the codes "1", "2" and "3" change the grade label. Any other non-empty value leaves
        // whatever the previous row put there.
        if (isNotNull(bean.level)) {
            when (bean.level) {
                "1" -> (findViewById(R.id.tvLevelQuality) as TextView).text = "一等品"
                "2" -> (findViewById(R.id.tvLevelQuality) as TextView).text = "二等品"
                "3" -> (findViewById(R.id.tvLevelQuality) as TextView).text = "次品"
            }
        }
        if (isNotNull(bean.areaName)) {
            (findViewById(R.id.tvStoreAreaQuality) as TextView).text = bean.areaName
        } else {
            (findViewById(R.id.tvStoreAreaQuality) as TextView).text = ""
        }
        if (isNotNull(bean.position)) {
            (findViewById(R.id.etPositionQuality) as EditText).setText(bean.position)
        } else {
            (findViewById(R.id.etPositionQuality) as EditText).setText("")
        }
        //门幅和克重
        var widthGrams: String
        // The batch's own width, width requirement and grams are used only when width and grams
        // are both present. Otherwise the text falls back to the shared width/grams model.
        if (isNotNull(bean.width) && isNotNull(bean.grams)) {
            widthGrams = "门幅(cm)：" + bean.width + "(" + bean.widthRequirement + ")" +
                    "  克重(g/㎡)：" + bean.grams

        } else {
            widthGrams = getWidthGramsStr()
        }
        (findViewById(R.id.tvWidthGramsQuality) as TextView).text = widthGrams
        (findViewById(R.id.etOriginalNumberBig) as EditText).requestFocus()
        // The cursor goes to the end of the weight field so the user can keep typing after the
        // filled value.
        etOriginalNumberBig.setSelection(etOriginalNumberBig.text.length)
    }

    /**
     * Builds the width part, then the grams part, and joins them; either part, or both, can be
     * empty. widthGramsMode is lateinit, so reading it before it is assigned throws.
     */
    private fun getWidthGramsStr(): String {
        //门幅
        var widthStr = ""
        //克重
        var gramsStr = ""
        // With widthShowType "1", only width_CM is shown. Any other set type shows only the inch
        // values, so width_CM is dropped. When the type is unset, width_CM is used only if both
        // inch values are empty.
        if (isNotNull(widthGramsMode.widthShowType)) {
            if (widthGramsMode.widthShowType == "1" && isNotNull(widthGramsMode.width_CM)) {
                widthStr = widthStr + "门幅：" + widthGramsMode.width_CM + "cm(" + "包边" + ") "
            } else if (isNotNull(widthGramsMode.width_in_min) || isNotNull(widthGramsMode.width_in_max)) {
                widthStr = widthStr + "门幅："
                if (isNotNull(widthGramsMode.width_in_min)) {
                    widthStr = widthStr + widthGramsMode.width_in_min + "\""
                }
                if (isNotNull(widthGramsMode.width_in_max)) {
                    widthStr = widthStr + widthGramsMode.width_in_max + "\""
                }
            }
        } else if (!isNotNull(widthGramsMode.width_in_min) && !isNotNull(widthGramsMode.width_in_max)) {
            if (isNotNull(widthGramsMode.width_CM)) {
                widthStr = widthStr + "门幅：" + widthGramsMode.width_CM + "cm(" + "包边" + ") "
            }
        } else {
            widthStr = widthStr + "门幅："
            if (isNotNull(widthGramsMode.width_in_min)) {
                widthStr = widthStr + widthGramsMode.width_in_min + "\""
            }
            if (isNotNull(widthGramsMode.width_in_max)) {
                widthStr = widthStr + widthGramsMode.width_in_max + "\""
            }
        }
        var result = "" + widthStr

        // A set gramsShowType of "1" needs grams_m2, and any other set type reads only grams_m. An
        // unset type prefers grams_m2 and falls back to grams_m.
        if (isNotNull(widthGramsMode.gramsShowType)) {
            if (widthGramsMode.gramsShowType == "1" && isNotNull(widthGramsMode.grams_m2)) {
                gramsStr = gramsStr + "克重：" + widthGramsMode.grams_m2 + "g/m²"
            } else if (isNotNull(widthGramsMode.grams_m)) {
                gramsStr = gramsStr + "克重：" + widthGramsMode.grams_m + "g/m"
            }
        } else if (isNotNull(widthGramsMode.grams_m2)) {
            gramsStr = gramsStr + "克重：" + widthGramsMode.grams_m2 + "g/m²"
        } else if (isNotNull(widthGramsMode.grams_m)) {
            gramsStr = gramsStr + "克重：" + widthGramsMode.grams_m + "g/m"
        }
        result = result + gramsStr
        return result
    }
    //更新质检位置
    private fun updateQualityCheckPositionDialog() {
        val dialog = Dialog(this@ReturnGoodWarehousingActivity, R.style.add_dialog)
        // The dialog cannot be dismissed by back or outside taps; only the two buttons close it,
        // and both reset the selection state.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_update_quality_check_position)

        val decide = dialog.findViewById(R.id.my_tishi_dialog_decide) as TextView
        val cancle = dialog.findViewById(R.id.my_tishi_dialog_cancle) as TextView
        val et_content = dialog.findViewById(R.id.et_content) as EditText

        KeybordS.openKeybord(et_content, this)
        decide.setOnClickListener {
            // The row's selectedStatus is reset before the input is checked. On empty input the
            // dialog stays open and currentQualityCheckPosition keeps its value, so a second press
            // still reaches the same row.
            qualityCheckList[currentQualityCheckPosition].selectedStatus = "-1"
            val content = et_content.text.toString().trim()
            if (content == "") {
                toast("位置不能为空")
            } else {
                qualityCheckList[currentQualityCheckPosition].position = content
                val rvQualityCheck = findViewById(R.id.rvQualityCheck) as? RecyclerView
                if (rvQualityCheck?.adapter != null)
                    (findViewById(R.id.rvQualityCheck) as? RecyclerView)?.adapter?.notifyDataSetChanged()
                // The index is reset only after a save, so a later dialog needs a new index set
                // before it opens.
                currentQualityCheckPosition = -1
                KeybordS.closeKeybord(et_content, this)
                dialog.dismiss()
            }
        }
        cancle.setOnClickListener {
            // Cancel clears the row's selection and refreshes the table without changing its
            // position.
            qualityCheckList[currentQualityCheckPosition].selectedStatus = "-1"
            val rvQualityCheck = findViewById(R.id.rvQualityCheck) as? RecyclerView

            if (rvQualityCheck?.adapter != null)
                (findViewById(R.id.rvQualityCheck) as? RecyclerView)?.adapter?.notifyDataSetChanged()
            currentQualityCheckPosition = -1

            KeybordS.closeKeybord(et_content, this)
            dialog.dismiss()
        }
        dialog.show()
    }
}
