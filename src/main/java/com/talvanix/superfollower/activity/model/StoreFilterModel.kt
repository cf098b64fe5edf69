/*
 * Runs a filter panel inside an activity's view, with two single-choice grids (material type and
 * level) and several text fields. On confirm, isHaveFilter first sets the selected state of the
 * switch icon from the current inputs, then requestFilterData collects the trimmed texts and the
 * selected ids, hands them to the callback and hides the mask. Both grids' click handlers, the
 * default setters and both filter methods share the two bean lists, so their order and flags must
 * stay consistent. setSwitch must be called before reset or confirm is pressed, and setCallBack
 * before confirm, or the values are collected but go nowhere.
 */
package com.talvanix.superfollower.activity.model

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.superfollower.FilterSelectAdapter
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.bean.PublicStringSelectedBean
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollGridLayoutManager

class StoreFilterModel {

    private var type = "1"
    private var byType = "0"
    private var view: View
    private var materialTypeAdapter: FilterSelectAdapter? = null
    private val materialTypeList = mutableListOf<PublicStringSelectedBean>()
    private var levelAdapter: FilterSelectAdapter? = null
    private val levelList = mutableListOf<PublicStringSelectedBean>()
    private var activity: BaseActivity
    /**
     * lateinit, so isHaveFilter and resetFilter throw UninitializedPropertyAccessException if
     * setSwitch has not run first.
     */
    private lateinit var ivSwitch: ImageView
    /**
     * Stays null until setCallBack; the safe call in requestFilterData then does nothing.
     */
    private var filterCallBack: FilterInterface? = null

    /**
     * Every argument is a string: the "全部" entries carry an empty id, so choosing them sends ""
     * for materialType or level, and whetherAccurate is "1" or "0".
     */
    interface FilterInterface {
        fun executeFilter(
            contractNo: String,
            productNo: String,
            productName: String,
            productColor: String,
            vatNo: String,
            materialType: String,
            level: String,
            whetherAccurate: String
        )
    }

    /**
     * initView runs here, so the passed view must already contain every id it looks up, or the
     * non-null accesses on findViewById's result throw.
     */
    constructor(c: BaseActivity, view: View, type: String, byType: String) {
        this.type = type
        this.byType = byType
        this.activity = c
        this.view = view
        initView()
    }

    /**
     * Hiding a row only changes visibility; its EditText is still read by requestFilterData and
     * isHaveFilter, so text left in a hidden field still filters.
     */
    fun setShowContractNo(show: Boolean) {
        if (show) {
            view.findViewById<RelativeLayout>(R.id.contractNoLayout).visibility = View.VISIBLE
        } else {
            view.findViewById<RelativeLayout>(R.id.contractNoLayout).visibility = View.GONE
        }
    }

    fun setShowProductNo(show: Boolean) {
        if (show) {
            view.findViewById<RelativeLayout>(R.id.filterProductNoLayout).visibility = View.VISIBLE
        } else {
            view.findViewById<RelativeLayout>(R.id.filterProductNoLayout).visibility = View.GONE
        }
    }

    fun setShowProductName(show: Boolean) {
        if (show) {
            view.findViewById<RelativeLayout>(R.id.filterProductNameLayout).visibility = View.VISIBLE
        } else {
            view.findViewById<RelativeLayout>(R.id.filterProductNameLayout).visibility = View.GONE
        }
    }

    private fun initView() {
        val typeLayoutManager = NoScrollGridLayoutManager(activity, 4)
        // The "全部" entry starts selected and must stay at index 0, because isHaveFilter treats an
        // unselected first entry as an active filter.
        this.materialTypeList.add(PublicStringSelectedBean("", "全部", true))
        this.materialTypeList.add(PublicStringSelectedBean("3", "成品", false))
        this.materialTypeList.add(PublicStringSelectedBean("2", "半成品", false))
        this.materialTypeList.add(PublicStringSelectedBean("1", "坯布", false))
        view.findViewById<RecyclerView>(R.id.rvMaterialType).layoutManager = typeLayoutManager
        materialTypeAdapter = FilterSelectAdapter(activity, materialTypeList)
        view.findViewById<RecyclerView>(R.id.rvMaterialType).adapter = materialTypeAdapter
        // Keeps exactly one entry selected: clears every flag, sets the tapped one, then redraws
        // the grid; tapping position 2 makes materialType "2".
        materialTypeAdapter?.setOnItemClickLitener { view, position ->
            for (l in materialTypeList) {
                l.isSelected = false
            }
            materialTypeList[position].isSelected = true
            materialTypeAdapter?.notifyDataSetChanged()
        }

        val levelLayoutManager = NoScrollGridLayoutManager(activity, 4)
        this.levelList.add(PublicStringSelectedBean("", "全部", true))
        this.levelList.add(PublicStringSelectedBean("1", "一等品", false))
        this.levelList.add(PublicStringSelectedBean("2", "二等品", false))
        this.levelList.add(PublicStringSelectedBean("3", "次品", false))
        view.findViewById<RecyclerView>(R.id.rvLevel).layoutManager = levelLayoutManager
        levelAdapter = FilterSelectAdapter(activity, levelList)
        view.findViewById<RecyclerView>(R.id.rvLevel).adapter = levelAdapter
        levelAdapter?.setOnItemClickLitener { view, position ->
            for (l in levelList) {
                l.isSelected = false
            }
            levelList[position].isSelected = true
            levelAdapter?.notifyDataSetChanged()
        }

        //底部按钮
        activity.apply {
            view.findViewById<TextView>(R.id.tvFilterReset).click {
                resetFilter()
            }
        }
        activity.apply {
            // isHaveFilter runs before requestFilterData, so the switch icon reflects the same
            // field state that is sent to the callback.
            view.findViewById<TextView>(R.id.tvFilterSure).click {
                isHaveFilter()
                requestFilterData()
            }
        }
    }

    //执行筛选，获取筛选参数
    private fun requestFilterData() {
        // Accurate search is read from the layout's own selected state, not from a checkbox.
        val isAccurateSearch = view.findViewById<LinearLayout>(R.id.accurateSearchLayout).isSelected

        var whetherAccurate = "0"
        if (isAccurateSearch) {
            whetherAccurate = "1"
        }

        //合同
        var contractNo = ""
        // Trimmed, so a field holding only spaces is sent as "".
        contractNo = view.findViewById<EditText>(R.id.etContractNo).text.toString().trim()

        //产品编号
        var productNo = ""
        productNo = view.findViewById<EditText>(R.id.etProductNo).text.toString().trim()

        //产品名称
        var productName = ""
        productName = view.findViewById<EditText>(R.id.etProductName).text.toString().trim()

        //产品颜色
        var customerName = ""
        // The color field is read into customerName and passed in the productColor position of the
        // callback.
        customerName = view.findViewById<EditText>(R.id.etProductColor).text.toString().trim()

        var vatNo = ""
        vatNo = view.findViewById<EditText>(R.id.etVatNo).text.toString().trim()

        //货物类型
        var materialType = ""
        // Keeps the id of the last selected entry; with the single-choice handler there is one,
        // and if none is selected the value stays "".
        if (materialTypeList.size > 0) {
            for (l in materialTypeList) {
                if (l.isSelected) {
                    materialType = l.id
                }
            }
        }

        //级别
        var qLevel = ""
        if (levelList.size > 0) {
            for (l in levelList) {
                if (l.isSelected) {
                    qLevel = l.id
                }
            }
        }

        filterCallBack?.executeFilter(contractNo, productNo, productName, customerName, vatNo, materialType, qLevel, whetherAccurate)
        // Hiding the mask after the callback closes the panel.
        view.findViewById<LinearLayout>(R.id.maskLayout).visibility = View.GONE
    }

    //筛选过滤
    fun isHaveFilter() {
        var hasFilter = false
        var contract_no = ""
        var product_no = ""
        var product_name = ""
        var customer_name = ""
        var vatNo = ""
        contract_no = view.findViewById<EditText>(R.id.etContractNo).text.toString()
        if (contract_no.trim() != "") {
            hasFilter = true
        }
        product_no = view.findViewById<EditText>(R.id.etProductNo).text.toString()
        if (product_no.trim() != "") {
            hasFilter = true
        }
        product_name = view.findViewById<EditText>(R.id.etProductName).text.toString()
        if (product_name.trim() != "") {
            hasFilter = true
        }
        customer_name = view.findViewById<EditText>(R.id.etProductColor).text.toString()
        if (customer_name.trim() != "") {
            hasFilter = true
        }
        vatNo = view.findViewById<EditText>(R.id.etVatNo).text.toString()
        if (vatNo.trim() != "") {
            hasFilter = true
        }

        //type
        if (materialTypeList.size > 0) {
            if (!materialTypeList[0].isSelected) {
                hasFilter = true
            }
        }

        //级别
        if (levelList.size > 0) {
            if (!levelList[0].isSelected) {
                hasFilter = true
            }
        }
        ivSwitch.isSelected = hasFilter
    }

    /**
     * Clears inputs and the switch icon only; it neither calls the callback nor hides the mask, so
     * the shown results change only after the next confirm.
     */
    private fun resetFilter() {
        view.findViewById<EditText>(R.id.etContractNo).setText("")
        view.findViewById<EditText>(R.id.etProductNo).setText("")
        view.findViewById<EditText>(R.id.etProductName).setText("")
        view.findViewById<EditText>(R.id.etProductColor).setText("")
        view.findViewById<EditText>(R.id.etVatNo).setText("")

        materialTypeAdapter?.resetFilter()
        levelAdapter?.resetFilter()
        ivSwitch.isSelected = false
    }

    /**
     * A prefilled color counts as an active filter in the next isHaveFilter.
     */
    fun setDefaultColor(colorStr: String) {
        view.findViewById<EditText>(R.id.etProductColor).setText(colorStr)
    }

    fun setShowVat(show: Boolean) {
        if (show) {
            view.findViewById<RelativeLayout>(R.id.vatLayout).visibility = View.VISIBLE
        } else {
            view.findViewById<RelativeLayout>(R.id.vatLayout).visibility = View.GONE
        }
    }

    /**
     * Only acts when the list is non-empty and the argument passes isNotNull; it rebuilds the four
     * entries with "全部" unselected and marks the match, so "3" selects "成品". A value matching
     * none, such as "5", leaves nothing selected: requestFilterData then sends "" while
     * isHaveFilter still reports a filter.
     */
    fun setDefaultMaterialType(materialType: String?) {
        if (materialTypeList.size > 0 && materialType.isNotNull()) {
            materialTypeList.clear()
            materialTypeList.add(PublicStringSelectedBean("", "全部", false))
            materialTypeList.add(PublicStringSelectedBean("3", "成品", materialType == "3"))
            materialTypeList.add(PublicStringSelectedBean("2", "半成品", materialType == "2"))
            materialTypeList.add(PublicStringSelectedBean("1", "坯布", materialType == "1"))
            // The grid is refreshed through the RecyclerView's current adapter rather than through
            // the materialTypeAdapter field.
            view.findViewById<RecyclerView>(R.id.rvMaterialType)?.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Same rebuild as setDefaultMaterialType for the level list; "2" selects "二等品", and an
     * unmatched value leaves no entry selected.
     */
    fun setDefaultLevel(level: String?) {
        if (levelList.size > 0 && level.isNotNull()) {
            levelList.clear()
            levelList.add(PublicStringSelectedBean("", "全部", false))
            levelList.add(PublicStringSelectedBean("1", "一等品", level == "1"))
            levelList.add(PublicStringSelectedBean("2", "二等品", level == "2"))
            levelList.add(PublicStringSelectedBean("3", "次品", level == "3"))
            view.findViewById<RecyclerView>(R.id.rvLevel)?.adapter?.notifyDataSetChanged()
        }
    }

    fun setSwitch(ivSwitch: ImageView) {
        this.ivSwitch = ivSwitch
    }

    /**
     * Toggles the panel: VISIBLE becomes GONE, and any other state, including INVISIBLE, becomes
     * VISIBLE.
     */
    fun updateFilterView() {
        if (view.findViewById<LinearLayout>(R.id.maskLayout).visibility == View.VISIBLE) {
            view.findViewById<LinearLayout>(R.id.maskLayout).visibility = View.GONE
        } else {
            view.findViewById<LinearLayout>(R.id.maskLayout).visibility = View.VISIBLE
        }
    }

    fun setCallBack(filter: FilterInterface) {
        this.filterCallBack = filter
    }
}
