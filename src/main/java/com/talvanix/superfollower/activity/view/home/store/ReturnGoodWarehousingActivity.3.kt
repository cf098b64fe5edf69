/*
 * Builds the return-goods warehousing screen, with a vat batch list, a product list and a
 * quality-check section whose reason and deduction pickers write into either a header field or one
 * quality-check row. The activity is the contract's view and calls its presenter for label detail
 * and random vat numbers, so mPresenter must be assigned before initView runs.
 * currentQualityCheckPosition is the shared switch: -1 means no row is being edited, and any other
 * value sends reason and deduction taps into that row. Each adapter gets the activity's own
 * mutable list, so list changes show only after a notify call.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.DirectWarehousingContract
import com.talvanix.superfollower.activity.model.WidthGramsModel
import com.talvanix.superfollower.activity.presenter.SystemPresenter
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.DeductionAdapter
import com.talvanix.superfollower.adapter.DirectBatchAdapter
import com.talvanix.superfollower.adapter.ReasonListQualityCheckAdapter
import com.talvanix.superfollower.adapter.directWarehousingAdapter
import com.talvanix.superfollower.adapter.qualityCheckListAdapter
import com.talvanix.superfollower.bean.DeductionListBean
import com.talvanix.superfollower.bean.PublicDefaultBean
import com.talvanix.superfollower.bean.QualityBean
import com.talvanix.superfollower.bean.ReasonListBean
import com.talvanix.superfollower.bean.WarehousingInfo
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.DateUtil
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.SPUtils
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.StringUtil
import com.talvanix.superfollower.viewcustom.TitleTextViewSelect
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollGridLayoutManager
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollLinearLayoutManager

class ReturnGoodWarehousingActivity : BaseActivity(), DirectWarehousingContract.view {

    /**
     * lateinit, so reading it before assignment throws; initView already uses it when it requests
     * the label detail.
     */
    private lateinit var mPresenter: DirectWarehousingContract.presenter
    private lateinit var widthGramsMode: WidthGramsModel

    var mList: MutableList<WarehousingInfo> = arrayListOf()
    var directAdapter: directWarehousingAdapter? = null

    private var directBatchAdapter: DirectBatchAdapter? = null
    private val batchList: MutableList<WarehousingInfo> = arrayListOf()
    /**
     * Still empty when the batch adapter is built, and a String is passed by value, so later
     * reassigning this field does not change what that adapter holds.
     */
    private var randomVatNo = ""

    private var labelCustomizeId = "" // 标签
    private var technology = "" // 技术

    var qualityCheckList: MutableList<QualityBean> = arrayListOf()
    /**
     * Reasons picked while no row is being edited; the shown code only appends, so picking a
     * reason twice adds it twice.
     */
    private var addBufferReasonList: MutableList<ReasonListBean> = arrayListOf()
    private var reasonList: MutableList<ReasonListBean> = arrayListOf()
    private var deductionList: MutableList<DeductionListBean> = arrayListOf()

    /**
     * -1 means no quality-check row is open for editing, and any other value is an index into
     * qualityCheckList.
     */
    var currentQualityCheckPosition = -1
    /**
     * Stays 1 unless a stored print count other than -1 is found.
     */
    private var printNum = 1
    
    private fun initView() {

        StatusBarUtil.setTransparent(this)
        findViewById<TextView>(R.id.toolbarTitle).text = "退货入仓"

        widthGramsMode = WidthGramsModel(this)
        // Width and grams are optional on this screen.
        widthGramsMode.widthMustFill = false
        widthGramsMode.gramsMustFill = false

        findViewById<TextView>(R.id.tvWareDate_Return).text = DateUtil.getCurrentTime()

        findViewById<TextView>(R.id.tvLabel).text = "默认标签"
        // Starts with the default label, id "1", and asks the presenter for its details right
        // away.
        labelCustomizeId = "1"
        mPresenter.requestLabelDetail(labelCustomizeId)

        // -1 is read as no stored value, which keeps the default of 1.
        if (SPUtils.getInt(KeyInterface.KEY_PRINT_NUM)!=-1){
            printNum = SPUtils.getInt(KeyInterface.KEY_PRINT_NUM)
            findViewById<TextView>(R.id.tvPrintNum).text = "打印份数:$printNum"
        }

        // Joins a list default with commas, e.g. ["A","B"] gives "A,B," and then "A,B" after
        // trimming. An empty list leaves the field unchanged, and a non-list value is only logged.
        SystemPresenter.getDefault("stock:technology",object :SystemPresenter.DefaultListener{
            override fun get(json: String) {
                val bean = Gson().fromJson(json.toString(),PublicDefaultBean::class.java)
                val data = bean.value
                if (data is List<*>) {
                    if (data.isNotEmpty()) {
                        technology = ""
                        for (d in data) {
                            technology += "$d,"
                        }
                        // The list is non-empty here, so the string always ends in a comma; the
                        // check keeps substring from getting a negative end.
                        if (technology != "") {
                            technology = technology.substring(0,technology.length - 1)
                        }
                        findViewById<TitleTextViewSelect>(R.id.ttvTechnologyReturn).setContent(technology)
                    }
                }else {
                    Logger.d("test","类型不符")
                }
            }
        })

        findViewById<RelativeLayout>(R.id.SelectProductLayout).visibility = View.VISIBLE
        // Runs before any adapter below is created.
        selectDirectReturn()

        // 加缸
        findViewById<RecyclerView>(R.id.rvVatBatch).layoutManager = NoScrollLinearLayoutManager(this)
        directBatchAdapter = DirectBatchAdapter(this, batchList, randomVatNo)
        findViewById<RecyclerView>(R.id.rvVatBatch).adapter = directBatchAdapter
        click(findViewById<RelativeLayout>(R.id.addVatLayout)) {
            // Adding a vat only asks the presenter for a random vat number; nothing is added to
            // batchList here.
            mPresenter.requestRandomVatNoAddVat()
        }

        findViewById<RecyclerView>(R.id.recyclerViewDirect).layoutManager = NoScrollLinearLayoutManager(this)
        directAdapter = directWarehousingAdapter(this, mList)
        findViewById<RecyclerView>(R.id.recyclerViewDirect).adapter = directAdapter
        directAdapter!!.setOnItemClickLitener(object : directWarehousingAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Hands both the tapped view and its position to selectSeaShipment.
                selectSeaShipment(view, position)
            }
        })
        directAdapter!!.setOnLongClickListener(InitViewLongClickListener(this))

        // 质检数量
        findViewById<RecyclerView>(R.id.rvQualityCheck).layoutManager = NoScrollLinearLayoutManager(this)
        val qualityAdapter = qualityCheckListAdapter(this, qualityCheckList)
        findViewById<RecyclerView>(R.id.rvQualityCheck).adapter = qualityAdapter
        qualityAdapter.setOnItemClickPositionLitener(object :qualityCheckListAdapter.OnItemClickPositionListener{
            override fun onItemClick(tv: TextView, position: Int) {
                // Only one row can be edited at a time; a second tap shows a toast and changes
                // nothing until the open edit is confirmed.
                if (currentQualityCheckPosition != -1) {
                    toast("请先确认编辑")
                }else{
                    currentQualityCheckPosition = position
                    // The quantity tap marks the row "1", the reason tap "2" and the deduction tap
                    // "3", so the adapter can tell which edit is open.
                    qualityCheckList[position].selectedStatus = "1"
                    if (findViewById<RecyclerView>(R.id.rvQualityCheck)?.adapter != null) {
                        findViewById<RecyclerView>(R.id.rvQualityCheck).adapter.notifyDataSetChanged()
                    }
                    // Only the quantity path opens a dialog; reason and deduction edits continue
                    // through the picker grids below.
                    updateQualityCheckPositionDialog()
                }
            }
        })
        qualityAdapter.setOnItemClickReasonListener(object :qualityCheckListAdapter.OnItemClickReasonListener{
            override fun onItemClick(tv: TextView, position: Int) {

                if (currentQualityCheckPosition != -1) {
                    toast("请先确认编辑")
                }else{
                    currentQualityCheckPosition = position
                    qualityCheckList[position].selectedStatus = "2"

                    // The row's reasons are cleared first, so reasons picked next replace the old
                    // set instead of adding to it.
                    qualityCheckList[position].reasonList.clear()

                    if (findViewById<RecyclerView>(R.id.rvQualityCheck)?.adapter != null) {
                        findViewById<RecyclerView>(R.id.rvQualityCheck).adapter.notifyDataSetChanged()
                    }
                }
            }
        })
        qualityAdapter.setOnItemClickDeductionListener(object :qualityCheckListAdapter.OnItemClickDeductionListener{
            override fun onItemClick(tv: TextView, position: Int) {

                if (currentQualityCheckPosition != -1) {
                    toast("请先确认编辑")
                }else{
                    currentQualityCheckPosition = position
                    qualityCheckList[position].selectedStatus = "3"
                    if (findViewById<RecyclerView>(R.id.rvQualityCheck)?.adapter != null) {
                        findViewById<RecyclerView>(R.id.rvQualityCheck).adapter.notifyDataSetChanged()
                    }
                }
            }
        })
        // Delete and confirm for a row go to a separate listener that gets both the activity and
        // this adapter.
        qualityAdapter.setOnItemClickDeleteAndSureListener(InitViewDeleteAndSureListener(this, qualityAdapter))

        //质检原因
        findViewById<RecyclerView>(R.id.rvReasonQuality).layoutManager = NoScrollGridLayoutManager(this, 4)
        val reasonAdapter = ReasonListQualityCheckAdapter(this, reasonList)
        findViewById<RecyclerView>(R.id.rvReasonQuality).adapter = reasonAdapter
        reasonAdapter.setOnItemClickLitener(object :ReasonListQualityCheckAdapter.OnItemClickLitener{
            override fun onItemClick(view: View, position: Int) {
                val tempReasonCode = reasonList[position].code

                // With no row open, the tap goes to the header buffer, otherwise to the row being
                // edited.
                if (currentQualityCheckPosition == -1) {
                    val codeReason = findViewById<TextView>(R.id.tvQualityReason).text.toString()

                    //buffer
                    addBufferReasonList.add(reasonList[position])

                    // The header text is rebuilt from the whole buffer on every tap, not just from
                    // the new reason.
                    val re = StringUtil.mergeSortCode(addBufferReasonList)
                    findViewById<TextView>(R.id.tvQualityReason).text = re

                }else{

                    // Appends without a duplicate check, so tapping the same reason twice lists it
                    // twice in the row.
                    qualityCheckList[currentQualityCheckPosition].reasonList.add(reasonList[position])
                    if (findViewById<RecyclerView>(R.id.rvQualityCheck)?.adapter != null) {
                        findViewById<RecyclerView>(R.id.rvQualityCheck).adapter.notifyDataSetChanged()
                    }
                }
            }
        })

        // 质检扣分
        findViewById<RecyclerView>(R.id.rvDeduction).layoutManager = NoScrollLinearLayoutManager(this)
        val deductionAdapter = DeductionAdapter(this, deductionList)
        findViewById<RecyclerView>(R.id.rvDeduction).adapter = deductionAdapter
        deductionAdapter.setOnItemClickLitener(object :DeductionAdapter.OnItemClickLitener{
            override fun onItemClick(view: View, position: Int) {

                if (currentQualityCheckPosition == -1) {

                    // Replaces the header deduction text, and empty content is ignored.
                    if (isNotNull(deductionList[position].content)) findViewById<TextView>(R.id.tvQualityBucklePoint).text = deductionList[position].content

                }else{
                    if (isNotNull(deductionList[position].content)) {
                        // The row takes the chosen deduction text, overwriting any earlier choice
                        // for that row.
                        qualityCheckList[currentQualityCheckPosition].deduction = deductionList[position].content
                        if (findViewById<RecyclerView>(R.id.rvQualityCheck)?.adapter != null) {
                            findViewById<RecyclerView>(R.id.rvQualityCheck).adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        })

        // Runs after all lists have adapters, so whatever it shows has views bound.
        showListColumnWithZero()

        // Remaining click handlers are attached last, once the views and adapters above exist.
        clickListenerMethod()
    }

}
