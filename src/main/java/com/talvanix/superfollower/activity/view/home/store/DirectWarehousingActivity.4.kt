/*
 * Sets up a warehousing entry screen. initView reads the saved print count and label choice, shows
 * or hides layouts depending on fromType, and connects five RecyclerViews to lists the activity
 * owns. The quality-check rows, the reason grid and the deduction list work together through
 * currentQualityCheckPosition. At -1, picks from the reason and deduction lists fill the entry
 * fields for a new check; at any other value they edit the row at that index. Requests go through
 * mPresenter and SystemPresenter, so mPresenter, fromType, resultBean and randomVatNo must be set
 * before initView runs.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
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
import com.talvanix.superfollower.bean.CustomerLabelBean
import com.talvanix.superfollower.bean.DeductionListBean
import com.talvanix.superfollower.bean.DeliverGoodsDetailBean
import com.talvanix.superfollower.bean.MyStoreTaskWarehousing
import com.talvanix.superfollower.bean.PublicDefaultBean
import com.talvanix.superfollower.bean.QualityBean
import com.talvanix.superfollower.bean.ReasonListBean
import com.talvanix.superfollower.bean.WarehousingInfo
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.DateUtil
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.SPUtils
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.StringUtil
import com.talvanix.superfollower.viewcustom.TitleTextViewSelect
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollGridLayoutManager
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollLinearLayoutManager

/**
 * Implements DirectWarehousingContract.view, so the presenter held in mPresenter can call back
 * into this screen with label, vat number and other results.
 */
class DirectWarehousingActivity : BaseActivity(), DirectWarehousingContract.view {

    /**
     * Filled only from the first delivery entry of resultBean, when fromType is "2"; its tag name
     * is then echoed into tvLabel.
     */
    private var customerLabelBean: CustomerLabelBean? = null
    /**
     * Assigned in initView before its listeners are attached, which is why the listener calls use
     * !! on it.
     */
    var directAdapter: directWarehousingAdapter? = null
    private var directBatchAdapter: DirectBatchAdapter? = null
    /**
     * lateinit, so it must be assigned before initView. initView calls requestLabelDetail or
     * requestDefaultLabel on it directly, and reading it unassigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mPresenter: DirectWarehousingContract.presenter
    /**
     * Read only when fromType is "2" or "4". When it is non-null and fromType is "2", its first
     * delivery entry drives the data echo at the end of initView.
     */
    private var resultBean: DeliverGoodsDetailBean? = null
    /**
     * Created in initView, where both the width and the grams fields are set as not required.
     */
    private lateinit var widthGramsMode: WidthGramsModel
    //缓存入口类型里面的数据
    var mList: MutableList<WarehousingInfo> = ArrayList()
    /**
     * The same list instance is passed to qualityCheckListAdapter. The row callbacks change items
     * in place and then call notifyDataSetChanged so the list redraws.
     */
    var qualityCheckList: MutableList<QualityBean> = ArrayList()
    /**
     * Collects the reasons picked while no quality-check row is being edited. Every click appends,
     * so picking the same reason twice adds it twice.
     */
    private var addBufferReasonList: MutableList<ReasonListBean> = ArrayList()
    /**
     * Backs the four-column reason grid, whose click positions index straight into this list.
     */
    private var reasonList: MutableList<ReasonListBean> = ArrayList()
    private var deductionList: MutableList<DeductionListBean> = ArrayList()
    /**
     * Declared val because DirectBatchAdapter keeps this instance; replacing it would leave the
     * adapter showing a stale list.
     */
    private val batchList: MutableList<WarehousingInfo> = ArrayList()
    //前一个页面传值
    private var fromType: String? = ""

    //应交产品数量为0
    private var isZeroDeliver: Boolean = false
    //单据应增数量为0
    private var isZeroBill: Boolean = false
    //系统随机批号
    private var randomVatNo: String? = null

    //用于品质检查弹窗
    var currentQualityCheckPosition: Int = 0

    //提交制单的请求bean
    private var commitBean: MyStoreTaskWarehousing = MyStoreTaskWarehousing()

    //打印份数
    private var printNum: Int = 0

    /**
     * Stays empty unless a label type id is saved in SPUtils; a non-empty id is kept for the
     * commit and starts a label-detail request.
     */
    private var labelCustomizeId: String = ""

    //工艺默认值 逗号分隔
    private var technology: String = ""

    /**
     * Order matters here: adapters and listeners are set up before the echo of resultBean,
     * showListColumnWithZero and clickListenerMethod run.
     */
    private fun initView() {
        //设置状态栏颜色
        StatusBarUtil.setTransparent(this)
        //打印设置默认份数
        if (SPUtils.getInt(KeyInterface.KEY_PRINT_NUM) != -1) {
            // A stored value of -1 counts as "no setting", leaving printNum at 0; a stored 3 makes
            // the label read "打印份数:3".
            printNum = SPUtils.getInt(KeyInterface.KEY_PRINT_NUM)
        }
        //显示打印份数或打印设置
        if (fromType != "1" && fromType != "4") {
            // Every fromType except "1" and "4", including the default empty string, shows the
            // copy count rather than the settings text.
            findViewById<TextView>(R.id.tvPrintNum).text = "打印份数:$printNum"
        } else {
            findViewById<TextView>(R.id.tvPrintNum).text = "打印设置"
        }
        //设置标题
        findViewById<TextView>(R.id.toolbarTitle).text = "入仓"
        //入仓默认布灰幅可选填
        widthGramsMode = WidthGramsModel(this)
        widthGramsMode.setWidthMustFill(false)
        widthGramsMode.setGramsMustFill(false)

        //设置时间
        findViewById<TextView>(R.id.tvWareDate).text = DateUtil.getCurrentTime()
        // The branches cover "1", "2"/"3" and "4". Any other fromType keeps the visibilities
        // defined in the layout XML.
        if (fromType == "1") {
            findViewById<RelativeLayout>(R.id.SelectProductLayout).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.StorePosition_product).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.editLayout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvUnEditAble).visibility = View.VISIBLE
            //选择单个颜色布局隐藏  显示批量增加
            findViewById<View>(R.id.EditAbleLayout).visibility = View.VISIBLE
            findViewById<View>(R.id.UnEditAbleLayout).visibility = View.GONE
            findViewById<LinearLayout>(R.id.everyColorLayout).visibility = View.VISIBLE
        } else if (fromType == "2" || fromType == "3") {
            findViewById<RelativeLayout>(R.id.SelectProductLayout).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.StorePosition_product).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.editLayout).visibility = View.GONE
            findViewById<LinearLayout>(R.id.everyColorLayout).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.selectColorProductLayout).visibility = View.GONE
            findViewById<TextView>(R.id.tvUnEditAble).visibility = View.GONE
        } else if (fromType == "4") {
            findViewById<View>(R.id.EditAbleLayout).visibility = View.VISIBLE
            findViewById<View>(R.id.UnEditAbleLayout).visibility = View.GONE
        }



        // Label setup runs for every fromType except "1" and "2". A saved id takes priority;
        // without one the default label is requested from the network instead.
        if (fromType != "1" && fromType != "2") {
            //初始化标签显示 这里获取本地数据
            if (isNotNull(SPUtils.getString(KeyInterface.KEY_LABEL_TYPE_ID))) {
                //显示的客户id或则是默认
                if (isNotNull(SPUtils.getString(KeyInterface.KEY_LABEL_TYPE))) {
                    val tagName = SPUtils.getString(KeyInterface.KEY_LABEL_TYPE)
                    if (isNotNull(tagName)) {
                        findViewById<TextView>(R.id.tvLabel).text = tagName
                    }
                }
                //保存Id 用于提交
                labelCustomizeId = SPUtils.getString(KeyInterface.KEY_LABEL_TYPE_ID)
                if (labelCustomizeId != "") {
                    //请求标签详情
                    mPresenter.requestLabelDetail(labelCustomizeId)
                }
            } else {
                //网络请求默认标签
                mPresenter.requestDefaultLabel()
            }
        }

        // Only fromType "1", "3" and "4" get the "点击选择" hint; all other values get an empty hint.
        if (fromType != "1" && fromType != "3" && fromType != "4") {
            findViewById<TextView>(R.id.tvLabel).hint = ""
        } else {
            findViewById<TextView>(R.id.tvLabel).hint = "点击选择  "
        }

        if (fromType == "4") {
            // The technology default arrives asynchronously, so ttvTechnology is filled later than
            // the rest of initView.
            SystemPresenter.getDefault("stock:technology", object : SystemPresenter.DefaultListener {
                override fun get(json: String) {
                    val s=json.toString()
                    val model=Gson().fromJson(s, PublicDefaultBean::class.java)
                    // A value that is not a list is only logged. An empty list leaves technology
                    // unchanged.
                    if (model.value is List<*>) {
                        val list=model.value as List<*>
                        if (list.size>0) {
                            // Joins the items with commas. For ["A","B"] the loop builds "A,B,"
                            // and the substring call drops the last comma, giving "A,B".
                            technology=""
                            for (item in list) {
                                technology+="$item,"
                            }
                            if (technology!="") {
                                technology=technology.substring(0,technology.length-1)
                            }
                            findViewById<TitleTextViewSelect>(R.id.ttvTechnology).setContent(technology)
                        }
                    } else {
                        Logger.d("test","类型不符")
                    }
                }
            })
        }

        //初始化批量的数据
        findViewById<RecyclerView>(R.id.rvVatBatch).layoutManager = NoScrollLinearLayoutManager(this)
        // randomVatNo is passed in when the adapter is built, so the adapter gets whatever value
        // the field holds at this moment.
        directBatchAdapter = DirectBatchAdapter(this, batchList, randomVatNo)
        findViewById<RecyclerView>(R.id.rvVatBatch).adapter = directBatchAdapter
        //新增缸号
        click(findViewById<RelativeLayout>(R.id.addVatLayout)) {
            // The click only sends the request for a new random vat number; nothing here adds a
            // row to batchList directly.
            mPresenter.requestRandomVatNoAddVat()
        }

        //初始化布颜色和单据数量的数据
        findViewById<RecyclerView>(R.id.recyclerViewDirect).layoutManager = LinearLayoutManager(this)
        directAdapter = directWarehousingAdapter(this, mList)
        findViewById<RecyclerView>(R.id.recyclerViewDirect).adapter = directAdapter
        //直接入仓 行点击
        directAdapter!!.setOnItemClickLitener(object : directWarehousingAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // A row click hands both the clicked view and its position to selectSeaShipment.
                selectSeaShipment(view, position)
            }
        })

        //布颜色和单据数量的数据的长按事件
        directAdapter!!.setOnLongClickListener(LongClickListener(this))

        //初始化品质检查的数据
        findViewById<RecyclerView>(R.id.rvQualityCheck).layoutManager = NoScrollLinearLayoutManager(this)
        val qualityCheckListAdapter = qualityCheckListAdapter(this, qualityCheckList)
        findViewById<RecyclerView>(R.id.rvQualityCheck).adapter = qualityCheckListAdapter
        //条数修改位置
        qualityCheckListAdapter.setOnItemClickPositionLitener(object : qualityCheckListAdapter.OnItemClickPositionListener {
            override fun onItemClick(tv: TextView, position: Int) {
                // Only one row may be edited at a time. Any value other than -1 blocks a new edit
                // until the current one is confirmed.
                if (currentQualityCheckPosition != -1) {
                    toast("请先确认编辑")
                    return
                }
                currentQualityCheckPosition = position
                // Status "1" marks position editing and opens the position dialog. Status "2"
                // marks reason editing and status "3" marks deduction editing.
                qualityCheckList[position].setSelectedStatus("1")
                if (findViewById<RecyclerView>(R.id.rvQualityCheck)?.adapter != null) {
                    findViewById<RecyclerView>(R.id.rvQualityCheck).adapter.notifyDataSetChanged()
                }
                updateQualityCheckPositionDialog()
            }
        })

        //条数修改原因
        qualityCheckListAdapter.setOnItemClickReasonListener(object : qualityCheckListAdapter.OnItemClickReasonListener {
            override fun onItemClick(tv: TextView, position: Int) {
                if (currentQualityCheckPosition != -1) {
                    toast("请先确认编辑")
                    return
                }
                currentQualityCheckPosition = position
                qualityCheckList[position].setSelectedStatus("2")
                // Clearing the row's reasons means that, during this edit, the reasons picked from
                // the grid replace the old ones instead of adding to them.
                qualityCheckList[position].reasonList.clear()
                if (findViewById<RecyclerView>(R.id.rvQualityCheck)?.adapter != null) {
                    findViewById<RecyclerView>(R.id.rvQualityCheck).adapter.notifyDataSetChanged()
                }
            }
        })

        //条数修改扣分点
        qualityCheckListAdapter.setOnItemClickDeductionListener(object : qualityCheckListAdapter.OnItemClickDeductionListener {
            override fun onItemClick(tv: TextView, position: Int) {
                if (currentQualityCheckPosition != -1) {
                    toast("请先确认编辑")
                    return
                }
                currentQualityCheckPosition = position
                qualityCheckList[position].setSelectedStatus("3")
                if (findViewById<RecyclerView>(R.id.rvQualityCheck)?.adapter != null) {
                    findViewById<RecyclerView>(R.id.rvQualityCheck).adapter.notifyDataSetChanged()
                }
            }
        })

        //品质检查删除和确定按钮的回调事件
        qualityCheckListAdapter.setOnItemClickDeleteAndSureListener(DeleteAndSureListener(this, qualityCheckListAdapter))

        //品质检查原因调取列表
        findViewById<RecyclerView>(R.id.rvReasonQuality).layoutManager = NoScrollGridLayoutManager(this, 4)
        val reasonListQualityCheckAdapter = ReasonListQualityCheckAdapter(this, reasonList)
        findViewById<RecyclerView>(R.id.rvReasonQuality).adapter = reasonListQualityCheckAdapter
        reasonListQualityCheckAdapter.setOnItemClickLitener(object : ReasonListQualityCheckAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Two modes. With no row being edited, picks build up in addBufferReasonList; for
                // example, picking indexes 0 and then 2 stores two reasons, which mergeSortCode
                // turns into the tvQualityReason text. Otherwise the pick is appended to the
                // edited row.
                if (currentQualityCheckPosition == -1) {
                    addBufferReasonList.add(reasonList[position])
                    val reasonCodes = StringUtil.mergeSortCode(addBufferReasonList)
                    findViewById<TextView>(R.id.tvQualityReason).text = reasonCodes
                } else {
                    qualityCheckList[currentQualityCheckPosition].reasonList.add(reasonList[position])
                    if (findViewById<RecyclerView>(R.id.rvQualityCheck)?.adapter != null) {
                        findViewById<RecyclerView>(R.id.rvQualityCheck).adapter.notifyDataSetChanged()
                    }
                }
            }
        })

        //品质检查扣分点调取列表
        findViewById<RecyclerView>(R.id.rvDeduction).layoutManager = NoScrollLinearLayoutManager(this)
        val deductionAdapter = DeductionAdapter(this, deductionList)
        findViewById<RecyclerView>(R.id.rvDeduction).adapter = deductionAdapter
        deductionAdapter.setOnItemClickLitener(object : DeductionAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                if (currentQualityCheckPosition == -1) {
                    // A deduction whose content is empty is ignored in both modes, so the earlier
                    // text or value stays.
                    if (isNotNull(deductionList[position].getContent())) {
                        findViewById<TextView>(R.id.tvQualityBucklePoint).text = deductionList[position].getContent()
                    }
                } else {
                    if (isNotNull(deductionList[position].getContent())) {
                        qualityCheckList[currentQualityCheckPosition].setDeduction(deductionList[position].getContent())
                        if (findViewById<RecyclerView>(R.id.rvQualityCheck)?.adapter != null) {
                            findViewById<RecyclerView>(R.id.rvQualityCheck).adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        })


        //有数据回显 海运入仓 带出来物料类型 等级  类别 产品编号  产品名称
        //传过来的单据没有创建初始化弹窗的回显时候 设置单据默认值
        if (fromType == "2" || fromType == "4") {
            // Product type "2" skips the saved defaults. An empty or "0" saved value leaves both
            // the text and its flag unchanged, and these lines only ever set the flags to false.
            if (resultBean?.getResult()?.getShippingProductType() != "2") {
                var billEmptyDifference = SPUtils.getString(KeyInterface.KEY_BILL)
                if (isNotNull(billEmptyDifference) && billEmptyDifference != "0") {
                    findViewById<TextView>(R.id.tvBillEmptyDifference).text = billEmptyDifference
                    isZeroBill = false
                }
                var outProductEmptyDifference = SPUtils.getString(KeyInterface.KEY_SHIPMENT)
                if (isNotNull(outProductEmptyDifference) && outProductEmptyDifference != "0") {
                    findViewById<TextView>(R.id.tvOutProductEmptyDifference).text = outProductEmptyDifference
                    isZeroDeliver = false
                }
            }
        }
        // resultBean!! below holds because of the null check here. The delivery list must hold at
        // least one entry, because get(0) reads the first one.
        if (fromType == "2" && resultBean != null) {
            if (isNotNull(resultBean?.getResult()?.getId())) {
                // The system order id is copied into commitBean only when it is non-empty, so it
                // is ready for the later commit request.
                commitBean.setSystemOrderId(resultBean!!.getResult().getId())
            }
            val spotDelivery = resultBean!!.getResult().getShippingSpotDelivery()
            val deliveryListBean = spotDelivery.getDeliveryList().get(0)
            customerLabelBean = deliveryListBean.getLabelCustomize()
            if (isNotNull(customerLabelBean?.getTagName())) {
                findViewById<TextView>(R.id.tvLabel).text = customerLabelBean?.getTagName() ?: ""
            }
            Logger.d("direct", "数据回显:" + spotDelivery.toString())
            // Passes the first delivery entry's product fields to dataRetrieval in a fixed order,
            // with null as the last argument.
            dataRetrieval(deliveryListBean.getMaterialType(), deliveryListBean.getLevel(), deliveryListBean.getKind(), deliveryListBean.getClothKind(),
                    deliveryListBean.getGrayColor(), deliveryListBean.getProductNo(), deliveryListBean.getProductName(),
                    deliveryListBean.getAddSoft(), deliveryListBean.getBackgroundColor(), deliveryListBean.getColorNo(), deliveryListBean.getPrintNo(),
                    deliveryListBean.getGrayNo(), deliveryListBean.getUnit(), null)
        }

        //阅读直接入仓 表格如果产品数量为零则不显示整个表格
        showListColumnWithZero()

        //点击事件的处理逻辑
        clickListenerMethod()
    }

}
