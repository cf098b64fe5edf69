/*
 * Collects the settings for a direct warehousing entry from several child screens and keeps them
 * in the activity's fields. onActivityResult is the single return point. Each branch matches one
 * request/result code pair, copies the returned extras into fields, and shows some of them in the
 * matching views. The presenter arrives later through setPresenter. After a print-settings result,
 * the print count is written to shared preferences. showListColumnWithZero sets which list column
 * header is shown from three zero flags, and passes the same flags to the list adapter.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.DirectWarehousingContract
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.directWarehousingAdapter
import com.talvanix.superfollower.bean.ProductItemListBean
import com.talvanix.superfollower.bean.SeaShipmentListBean
import com.talvanix.superfollower.bean.WarehousingInfo
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.SPUtils
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.viewcustom.TitleTextViewSelect

/**
 * Implements the contract's view. Its state is filled piece by piece, in whatever order the child
 * screens return.
 */
class DirectWarehousingActivity : BaseActivity(), DirectWarehousingContract.view {

    var directAdapter: directWarehousingAdapter? = null
    private var mPresenter: DirectWarehousingContract.presenter? = null
    /**
     * Set from the 8777 result together with repair. When true, the returned label number is
     * applied to the list and whetherAllProduct is kept; when false, whetherAllProduct is reset to
     * empty.
     */
    var onLinePrint: Boolean = false//是否补打  false:不补打（正常绑定打印）  true：补打打印
    private var repair: Boolean = false//补打标签
    /**
     * Replaced as a whole by the "mList" extra of the 3456 result. If that extra is absent, the
     * earlier list stays.
     */
    private var contractProductList: MutableList<ProductItemListBean> = ArrayList()//存放匹配的合同商品
    private var type: String = ""//"单个"和"多个"
    private lateinit var selectedProduct: ProductItemListBean
    private lateinit var muchProductBean: ProductItemListBean
    private lateinit var sampleBean: ProductItemListBean
    /**
     * The reprint branch reads index 0 of this list. It must be assigned and non-empty before such
     * a result arrives, or the access throws.
     */
    lateinit var mList: List<WarehousingInfo>//仓库信息列表

    //列表-数量为零的判断
    private var isZeroDeliver: Boolean = false//是否交货数量为0
    private var isZeroBill: Boolean = false//是否开票数量为0
    private var isZeroPaperTube: Boolean = false//是否纸管为0

    //匹配的合同信息
    private var contractProductItemsId: String? = null//合同商品编号

    private var materialProperty: String? = null  //物料性状

    private var contractNo: String? = null//合同编号
    private var saleContractId: String? = null//销售合同id
    private var saleContractNo: String? = null//销售合同编号
    private var contractPurchaseId: String? = null//采购合同id
    private var sourceName: String? = null//供方名称
    private var sourceId: String? = null//供方名称id
    private var sourceType: String? = null//供方类别
    private var technology: String? = null//工艺
    private var whetherAbnormal: String? = null//是否异常品
    var startNo: String? = null//开始编号-匀挡时用
    private var startNoSameVat: String? = null//开始编号-“同缸”
    private var startNoSplitVat: String? = null//开始编号-“拆缸”
    private var repairNo: String? = null//补打时的编号
    /**
     * Starts at 0. The 8777 result uses the current value as the default for getIntExtra, so a
     * missing extra keeps the last count.
     */
    private var printNum: Int = 0//打印张数
    private var kg2MQuo: String? = null//kg和M的换算
    private var m2KgQuo: String? = null//kg和M的换算
    private var whetherAllProduct: String? = null//是否整批合同量商品

    /*
   显示 交货数量 开票数量 等于 某一列 (默认不显示，只显示一个)
    */
    private fun showListColumnWithZero() {
        Logger.d(
            "test",
            "isZeroBill:" + isZeroBill + " isZeroDeliver" + isZeroDeliver + "  isZeroPaperTube" + isZeroPaperTube
        )
        // Every column group is hidden first so that only the branch below decides visibility. If
        // all three flags are true, only the equal group shows and column 4 is selected. If any
        // flag is false, e.g. only isZeroBill is true, the bill and deliver groups show and column
        // 3 is selected.
        findViewById<ImageView>(R.id.ivBillSelect).visibility = View.GONE
        findViewById<LinearLayout>(R.id.volumeBillSelect).visibility = View.GONE
        findViewById<ImageView>(R.id.ivDeliverSelect).visibility = View.GONE
        findViewById<LinearLayout>(R.id.volumeDeliverSelect).visibility = View.GONE
        findViewById<ImageView>(R.id.ivEqualSelect).visibility = View.GONE
        findViewById<LinearLayout>(R.id.volumeEqualSelect).visibility = View.GONE

        if (isZeroBill && isZeroDeliver && isZeroPaperTube) {
            findViewById<ImageView>(R.id.ivEqualSelect).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.volumeEqualSelect).visibility = View.VISIBLE
            selectPrintColumn(4)
        } else {
            findViewById<ImageView>(R.id.ivBillSelect).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.volumeBillSelect).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ivDeliverSelect).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.volumeDeliverSelect).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ivBillSelect).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.volumeBillSelect).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ivDeliverSelect).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.volumeDeliverSelect).visibility = View.VISIBLE
            selectPrintColumn(3)
        }
        // The adapter gets the same flags after the header is set. If the adapter is still null,
        // nothing happens.
        directAdapter?.changeList(
            isZeroBill, isZeroDeliver, isZeroPaperTube
        )
    }

    /**
     * The unchecked cast throws if the object is not the contract's presenter type.
     */
    override fun setPresenter(presenter: Any) {
        this.mPresenter = presenter as DirectWarehousingContract.presenter
    }

    /**
     * Every branch except the label one needs requestCode and resultCode to carry the same value,
     * so at most one branch runs. In several branches a null data returns from the whole method.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.d("test", "回调：requestCode" + requestCode + "   resultCode" + resultCode)
        //选择工艺
        if (requestCode == 3455 && resultCode == 3455) {
            // The presence check uses getSerializableExtra, but the value is read with
            // getStringExtra and falls back to empty.
            if (data?.getSerializableExtra("bean") != null) {
                technology = data?.getStringExtra("bean") ?: ""
                findViewById<TitleTextViewSelect>(R.id.ttvTechnology).setContent(technology)
                updateUneditableColorContent()
            }
        }
        if (requestCode == 8777 && resultCode == 8777) {
            // Returning here leaves every print field unchanged.
            if (data == null) return//容错
            repair = data?.getBooleanExtra("repair", false)//标记 是否是补打
            onLinePrint = data?.getBooleanExtra("onLinePrint", false)//标记 是否是补打
            // The Elvis fallbacks keep earlier values when an extra is missing. E.g. a result
            // without "kg2MQuo" leaves the last conversion value in place.
            whetherAbnormal = data.getStringExtra("whetherAbnormal") ?: whetherAbnormal
            kg2MQuo = data.getStringExtra("kg2MQuo") ?: kg2MQuo
            m2KgQuo = data.getStringExtra("m2KgQuo") ?: m2KgQuo
            //以下 并缸拆缸用
            startNo = data.getStringExtra("startNo") ?: startNo
            startNoSameVat = data.getStringExtra("startNoSameVat") ?: startNoSameVat
            startNoSplitVat = data.getStringExtra("startNoSplitVat") ?: startNoSplitVat
            printNum = data.getIntExtra("printNum", printNum)
            //补打用
            whetherAllProduct = if (onLinePrint) {
                // Kept only for reprints. Normal printing clears it to empty.
                data.getStringExtra("whetherAllProduct") ?: whetherAllProduct
            } else ""

            //保存打印张数
            savePrintNum()
            //补打
            if (onLinePrint && startNo != "") {
                // Shows the returned number when reprinting. The check skips only an empty string.
                findViewById<TextView>(R.id.tv_station_name).text = startNo
                // Only the last sea shipment entry of the first warehouse gets the number, written
                // to both volumeNo and whetherAllProduct.
                if (mList[0].seaShipmentList != null && mList[0].seaShipmentList.size > 0) {
                    (mList[0].seaShipmentList[mList[0].seaShipmentList.lastIndex] as SeaShipmentListBean).volumeNo =
                        startNo
                    (mList[0].seaShipmentList[mList[0].seaShipmentList.lastIndex] as SeaShipmentListBean).whetherAllProduct =
                        startNo
                    // The list is redrawn so the edited entry shows its new values.
                    findViewById<RecyclerView>(R.id.recyclerViewDirect)?.adapter?.notifyDataSetChanged()
                }
                // Remembers the number used for this reprint.
                repairNo = startNo
            }
        }
        /**
         * 在匹配合同页面完成点击
         */
        if (requestCode == 3456 && resultCode == 3456) {
            if (data == null) return
            if (data.getStringExtra("type") != null) {
                (data.getStringExtra("type")).also { type = it }
                Logger.d("test", "匹配合同回调type:$type")
            }
            if (data.getSerializableExtra("bean") != null) {
                (data.getSerializableExtra("bean") as ProductItemListBean).also {
                    // Missing values become empty strings before the bean is handed on to
                    // selectSampleCallBack.
                    contractProductItemsId = it.contractProductItemsId ?: ""
                    materialProperty = it.materialProperty ?: ""
                    selectSampleCallBack(it)
                }
            }

            if (data.getSerializableExtra("mList") != null) {
                // Clearing first makes the returned list replace the old one rather than append to
                // it.
                contractProductList.clear()
                contractProductList.addAll(data.getSerializableExtra("mList") as MutableList<ProductItemListBean>)
            }

            // These two are always overwritten, with empty when absent. The fields below keep
            // their old values when their extras are missing.
            saleContractId = data.getStringExtra("saleContractId") ?: ""
            contractNo = data.getStringExtra("contractNo") ?: ""
            if (data.getStringExtra("saleContractNo") != null) {
                (data.getStringExtra("saleContractNo")).also { saleContractNo = it }
                Logger.d("test", "匹配合同回调saleContractNo:$saleContractNo")
            }

            if (data.getStringExtra("supplierName") != null) {
                (data.getStringExtra("supplierName")).also { sourceName = it }
                Logger.d("test", "匹配合同回调supplierName:$sourceName")
                // Only the supplier name is shown. Its id and the purchase contract id are stored
                // without display.
                findViewById<TitleTextViewSelect>(R.id.ttvSource).setContent(sourceName)
            }

            if (data.getStringExtra("supplierId") != null) {
                (data.getStringExtra("supplierId")).also { sourceId = it }
                Logger.d("test", "匹配合同回调supplierId:$sourceId")

            }
            if (data.getStringExtra("contractPurchaseId") != null) {
                (data.getStringExtra("contractPurchaseId")).also { contractPurchaseId = it }
                Logger.d("test", "匹配合同回调contractPurchaseId:$contractPurchaseId")

            }

        }
        /*
        标签专项商品的选择
         */
        if (requestCode == 3478 && resultCode == 88) {
            // Here the result code differs from the request code, and data is passed on even when
            // null.
            selectLabelCallBack(data)
        }
        /*
        从多个产品或者批量 选择到商品 带有所有的默认值
         */
        if (requestCode == 34 && resultCode == 34) {
            if (data == null) return
            if (data.getSerializableExtra("bean") != null) {
                // Kept in a field so the chosen product outlives this callback.
                muchProductBean = data.getSerializableExtra("bean") as ProductItemListBean
                muchProductCallBack(muchProductBean)
                updateUneditableColorContent()
            }
        }


        /*
         * 选择规格进来后，匹配数值，
         */
        if (requestCode == 256 && resultCode == 256) {
            if (data == null) return
            if (data.getSerializableExtra("bean") != null) {
                // The selected specification bean is stored, then matched through
                // selectProductCallBack.
                selectedProduct = data.getSerializableExtra("bean") as ProductItemListBean
                selectProductCallBack(selectedProduct)
                updateUneditableColorContent()
            }
        }
        /*
        从选择货源选择物品 成功后统一回调到这里
         */
        if (requestCode == 77 && resultCode == 77) {
            if (data == null) return
            sampleBean = data.getSerializableExtra("bean") as ProductItemListBean
            //货源选择颜色号 去掉供应商合同编号
            sampleBean.contractNo = ""
            selectSampleCallBack(sampleBean)
            updateUneditableColorContent()
        }

        if (requestCode == 33 && resultCode == 33) {
            //蓝牙已经停用
            ToastUtils.showShort(MyApplication.myApplicationContext, "蓝牙已经停用，可重新开启")
            // When this result arrives, the large original-number field is made editable by touch
            // and given focus, so it can be typed into by hand.
            findViewById<EditText>(R.id.etOriginalNumberBig).isFocusable = true//允许手动输入
            findViewById<EditText>(R.id.etOriginalNumberBig).isFocusableInTouchMode = true//允许手动输入
            findViewById<EditText>(R.id.etOriginalNumberBig).requestFocus()
        }
        /*
        带入对应的供方名称
         */
        if (requestCode == 349 && resultCode == 349) {
            if (data == null) return
            // All three source fields are overwritten together, each with empty when absent, so no
            // earlier supplier's id or type remains.
            sourceName = data.getStringExtra("sourceName") ?: ""
            sourceId = data.getStringExtra("sourceId") ?: ""
            sourceType = data.getStringExtra("sourceType") ?: ""
            findViewById<TitleTextViewSelect>(R.id.ttvSource).setContent(sourceName)//显示 供应商名称
            updateUneditableColorContent()
        }
    }

    /**
     * 将打印张数存到SP中
     */
    private fun savePrintNum() {
        // Stored under KEY_PRINT_NUM after every 8777 result, so the saved count always matches
        // the latest printNum.
        SPUtils.putInt(KeyInterface.KEY_PRINT_NUM, printNum)
    }

}
