/*
 * Lets the user put a material into the warehouse one vat or batch at a time. onCreate reads the
 * intent extras, wires the views, then requests the material list for techId. The response fills
 * the material picker and copies the first material's fields into this activity's string fields.
 * It then sets which sections are visible through showColorStr and PickerSucceed, and seeds
 * batchList, which the adapter shares, so each change to it is followed by notifyDataSetChanged.
 * saveData checks the visible sections and every row, builds a FactoryWarehousingCommitBean from
 * the fields and views, posts it, and on success finishes with result 17.
 */
package com.talvanix.superfollower.activity.view.process

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bigkoo.pickerview.OptionsPickerView
import com.bigkoo.pickerview.listener.CustomListener
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.model.UpLoadImgModel
import com.talvanix.superfollower.activity.view.UpLoadImgActivity
import com.talvanix.superfollower.activity.view.base.BasePhotoActivity
import com.talvanix.superfollower.activity.view.home.store.SelectSupplierJustNameActivity
import com.talvanix.superfollower.adapter.MaterialWarehousingAdapter
import com.talvanix.superfollower.bean.FactoryWarehousingCommitBean
import com.talvanix.superfollower.bean.MaterialWarehousingBean
import com.talvanix.superfollower.bean.SupplierListBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.greendao.User3
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.checkEmpty
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.KeybordS
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.PhotoUtils
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollLinearLayoutManager

import org.json.JSONObject

/**
 * 入仓缸批
 */
class MaterialWarehousingBatchActivity : BasePhotoActivity() {
    /**
     * Built only once the material list has arrived; until then it is null, and tapping the
     * material row does nothing because show() is called through ?.
     */
    var optionsPicker: OptionsPickerView<*>? = null
    /**
     * Supplier sent by saveData. It is set from the first material's supplier and replaced by the
     * supplier picker's result; when null, saveData sends empty strings through orEmpty.
     */
    private var selectedSupplier: SupplierListBean? = null
    /**
     * Holds the same batchList instance, so edits to the list show only after
     * notifyDataSetChanged.
     */
    private var directBatchAdapter: MaterialWarehousingAdapter? = null
    /**
     * One entry per vat/batch row. A row's index is also the request code for that row's image
     * upload, so onActivityResult can find the row again.
     */
    private val batchList: MutableList<FactoryWarehousingCommitBean.FactoryStockListBean> = ArrayList()
    /**
     * The last material list response. The picker listener uses the chosen option index directly
     * as an index into result.
     */
    private var bean = MaterialWarehousingBean()
    /**
     * The order of these lists is relied on: showColorStr maps materialType "1", "2", "3" to
     * indices 0, 1, 2 of productList, and uses index 0 of clothTypeList for 净色 and index 1 for 印花.
     */
    private var unitChinaList = mutableListOf("公斤", "米", "码")
    private val productList = mutableListOf("坯布", "半成品", "成品")
    private val clothTypeList = mutableListOf("净色", "印花")
    /**
     * Read from the intent; it is sent as technologyId in the list request and as techId in the
     * saved bean.
     */
    private var techId = ""
    private var unit = ""
    private var orderId = ""
    /**
     * Compared with "1" when the picker labels are built.
     */
    private var position = ""
    private var techType = ""
    /**
     * Holds "1" or "0", shown as 是 or 否. The picker listener can set it to null.
     */
    private var addSoft: String? = ""
    private var colorNo: String? = ""
    private var clothKind = ""
    private var kind = ""
    private var printNo: String? = ""
    private var backgroundColor: String? = ""
    /**
     * These material fields are copied from one entry of bean.result: the first entry after
     * loading (with "" for null), and the picked entry after a picker choice (copied as is, so
     * they may become null).
     */
    private var materialName: String? = ""
    private var materialType: String? = ""
    private var costUnitPrice: String? = ""
    private var shippingUnitPrice: String? = ""
    private var factoryUnitPrice: String? = ""
    /**
     * These three stay non-null because every assignment falls back to "".
     */
    private var greyCloth = ""
    private var greyClothNo = ""
    private var factoryStockId = ""
    /**
     * Nullable because the extra is assigned without a fallback, so saveData may send a null
     * factoryId.
     */
    private var factoryId: String? = ""

    /**
     * getData must run first because requestMaterialList sends techId. initView must come before
     * the request because the response handler writes to the views and the adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_material_warehousing_batch)

        getData()
        initView()
        requestMaterialList()

    }

    /**
     * Each call asks for every row whose vatNo and randomVatNo are both missing, so a row that
     * already got a random number is not requested again.
     */
    private fun fillMissVat() {
        batchList.forEach { bean ->
            if (bean.vatNo.isNotNull().not() && bean.randomVatNo.isNotNull().not()) {
                requestRandomVatNo(bean)
            }
        }
    }

    /**
     * 新增一条缸批
     */
    private fun addVat() {
        // The new empty row shows up on the next notifyDataSetChanged, which the success callback
        // of requestRandomVatNo issues.
        batchList.add(
            FactoryWarehousingCommitBean.FactoryStockListBean()
        )
        fillMissVat()
    }

    /**
     * 请求随机缸批号
     */
    private fun requestRandomVatNo(item: FactoryWarehousingCommitBean.FactoryStockListBean) {
        // The body carries only the user's token; the server's reply string becomes the row's
        // randomVatNo.
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        showLoadingDialog()
        OkHttpUtil.getInstance().postJson(
            ApiConfig.requestRandomVatNo,
            json.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    closeLoadingDialog()
                    Logger.d("direct", "data:$data")
                    // optString gives "" for a missing key as well as for an empty value, so in
                    // both cases the row is left unchanged.
                    if (data.optString("result") != "") {
                        item.randomVatNo = data.optString("result")
                        // The safe calls mean a missing list or adapter skips the refresh instead
                        // of throwing.
                        findViewById<RecyclerView>(R.id.rvVatBatch)?.adapter?.notifyDataSetChanged()
                    }
                }

                override fun onError(meg: String?) {
                    closeLoadingDialog()
                    Logger.d("direct", "error:$meg")
                    ToastUtils.showShort(MyApplication.getMyApplicationContext(), KeyInterface.ERROR)
                }
            })
    }


    /**
     * 页面
     */
    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "原料入仓")

        // The layout's next button is relabelled as the final step. The colour-number and
        // print-number fields take no focus, so they only show what showColorStr writes into them.
        findViewById<Button>(R.id.btNext).text="完成"
        findViewById<EditText>(R.id.etColorNo).isFocusable = false
        findViewById<EditText>(R.id.etPrintNo).isFocusable = false
        findViewById<ImageView>(R.id.etYanseMore).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.selectAddSoft).visibility = View.GONE
        findViewById<ImageView>(R.id.ivBackgroundMore).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility = View.GONE
        // First grade is selected from the start, so level is "1" unless the user picks another
        // button.
        findViewById<Button>(R.id.OneLevel).isSelected = true
        // A layout manager that does not scroll, so the rows are laid out inside the page rather
        // than scrolling on their own.
        findViewById<RecyclerView>(R.id.rvVatBatch).layoutManager = NoScrollLinearLayoutManager(this)
        directBatchAdapter = MaterialWarehousingAdapter(this, batchList)
        findViewById<RecyclerView>(R.id.rvVatBatch).adapter = directBatchAdapter
        // Tapping a row opens image upload for that row. The request code is the row position, so
        // the result can be matched back to the row.
        directBatchAdapter!!.setOnItemClickLitener(object : MaterialWarehousingAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val bean = batchList[position]
                val html = ArrayList<String>()
                // A row's images are stored as one comma-joined string. The number of existing
                // images limits how many more may be added.
                if (bean.image.isNotNull()) {
                    html.addAll(bean.image.split(","))
                }
                // For example, if maxImgNum is 9 and image is "a,b,c", maxLimit is 6. Only a
                // remainder of exactly 0 blocks the upload.
                val maxLimit = UpLoadImgModel.instance().maxImgNum - html.size
                if (maxLimit == 0) {
                    "图片数量已经达到上限".toast()
                    return
                }

                val intent = Intent(this@MaterialWarehousingBatchActivity, UpLoadImgActivity::class.java)
                intent.putExtra("prompt1", "入仓单/物流单")
                intent.putExtra("prompt2", "限$maxLimit" + " 张")
                intent.putExtra("maxLimit", maxLimit)
                startActivityForResult(intent, position)
            }

        })

        //新增缸批
        findViewById<RelativeLayout>(R.id.addVatLayout).click {
            addVat()
        }
        //修改缸批号
        findViewById<TextView>(R.id.tvModifyVat).click {
            updateVatNumber()
        }
        //删除供应商
        findViewById<ImageView>(R.id.ivDeleteSupplier).click {
            // The displayed name and the icons change here, and selectedSupplier is cleared.
            selectedSupplier = null
            findViewById<ImageView>(R.id.ivDeleteSupplier).visibility = View.GONE
            findViewById<ImageView>(R.id.ivMoreSupplier).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvSupplier).text = ""
        }
        //选择供应商
        findViewById<RelativeLayout>(R.id.supplierLayout).click {
            // onActivityResult accepts the supplier only when both the request code and the result
            // code equal 34457.
            startActivityForResult(Intent(this, SelectSupplierJustNameActivity::class.java), 34457)
        }
        //一级品
        findViewById<Button>(R.id.OneLevel).click {
            // The three grade buttons act as one choice: setSelected marks the tapped one and
            // clears the other two.
            setSelected(findViewById(R.id.OneLevel), findViewById(R.id.TwoLevel), findViewById(R.id.DefectiveLevel))
        }
        //二级品
        findViewById<Button>(R.id.TwoLevel).click {
            setSelected(findViewById(R.id.TwoLevel), findViewById(R.id.OneLevel), findViewById(R.id.DefectiveLevel))
        }
        //不合格
        findViewById<Button>(R.id.DefectiveLevel).click {
            setSelected(findViewById(R.id.DefectiveLevel), findViewById(R.id.OneLevel), findViewById(R.id.TwoLevel))
        }
        //选择物料
        findViewById<RelativeLayout>(R.id.materialLayout).click {
            // Does nothing until getMaterialListSucceed has built the picker.
            optionsPicker?.show()
        }


        //完成
        findViewById<Button>(R.id.btNext).click { saveData() }
    }


    /**
     * 空缺判断
     */
    private fun saveData() {
        // This local bean hides the field bean. Every check below shows a toast and returns on the
        // first failure, so nothing is posted.
        val bean = FactoryWarehousingCommitBean()
        val user: User3 = UserDbService.getInstance(this).user
        // Colour number is required only when both its outer container and its own row are
        // visible. The cloth type shown by PickerSucceed decides which of these rows appear.
        if (findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility == View.VISIBLE
            && findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility == View.VISIBLE
        ) {
            if (!checkEmpty(findViewById<EditText>(R.id.etColorNo), "色号不能为空")) {
                return
            }
        }

        if (findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility == View.VISIBLE
            && findViewById<RelativeLayout>(R.id.PrintNoLayout).visibility == View.VISIBLE
        ) {
            if (!checkEmpty(findViewById<EditText>(R.id.etPrintNo), "花号不能为空")) {
                return
            }
        }

        // Each check applies only to a visible section, so sections hidden for the current
        // material type never block saving.
        if (findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).visibility == View.VISIBLE) {
            if (!checkEmpty(findViewById<TextView>(R.id.etBackgoundColor), "底色不能为空")) {
                return
            }
        }

        if (findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility == View.VISIBLE) {
            if (!checkEmpty(findViewById<EditText>(R.id.tvDyeColor), "染底颜色不能为空")) {
                return
            }
        }

        if (findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility == View.VISIBLE) {
            if (!checkEmpty(findViewById<EditText>(R.id.etMahuiSehao), "麻灰/色号不能为空")) {
                return
            }
        }

        if (findViewById<LinearLayout>(R.id.yanseAllLayout).visibility == View.VISIBLE) {
            if (!checkEmpty(findViewById<TextView>(R.id.etYanse), "颜色不能为空")) {
                return
            }
            if (findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility == View.VISIBLE) {
                if (!checkEmpty(findViewById<EditText>(R.id.etQiTaYanSe), "其他颜色不能为空")) {
                    return
                }
            }
        }
        //单位
        if (!checkEmpty(findViewById<TextView>(R.id.tvSelectUnit), "单位不能为空")) {
            return
        }
        if (findViewById<EditText>(R.id.etVatBatch).text.toString().trim() != "") {
            val vatNumber: Int = Integer.parseInt(findViewById<EditText>(R.id.etVatBatch).text.toString().trim())
        }
        var allRowsFilled = true
        // Every row needs both volume and kgMeter. Volume is checked first, and rows are counted
        // from 1: if the second row has no volume, the toast reads 第2 缸/批 匹数不能为空.
        if (batchList.size == 0) {
            "请先添加缸".toast()
            return
        } else {
            for (i in 0 until batchList.size) {
                if (!batchList[i].volume.isNotNull()) {
                    ToastUtils.showShort(this, "第${i + 1} 缸/批  匹数不能为空")
                    allRowsFilled = false
                    break
                }
                if (!batchList[i].kgMeter.isNotNull()) {
                    ToastUtils.showShort(this, "第${i + 1} 缸/批  数量不能为空")
                    allRowsFilled = false
                    break
                }
            }
        }
        if (!allRowsFilled) {
            return
        }
        // factoryStockId, the prices and greyCloth come from the chosen material, not from the
        // views.
        bean.factoryId = factoryId
        bean.factoryStockId = factoryStockId
        bean.baseToken = user.baseToken
        bean.companyId = user.company.toString() + ""
        bean.operatorId = user.id.toString() + ""
        bean.operatorName = user.name + ""
        // With no supplier chosen, all three supplier fields are sent as empty strings.
        bean.supplierId = selectedSupplier?.supplierId.orEmpty()
        bean.supplierAbbreviation = selectedSupplier?.supplierAbbreviation.orEmpty()
        bean.supplierName = selectedSupplier?.supplierName.orEmpty()
        bean.productName = materialName
        bean.materialType = materialType
        bean.costUnitPrice = costUnitPrice
        bean.factoryUnitPrice = factoryUnitPrice
        bean.shippingUnitPrice = shippingUnitPrice
        bean.greyCloth = greyCloth
        bean.greyClothNo = greyClothNo
        // The same list the adapter shows, including each row's image string and randomVatNo.
        bean.factoryStockList = batchList
        // Unit is taken from the view, which getMaterialListSucceed sets from kind, not from the
        // intent's unit field.
        bean.unit = findViewById<TextView>(R.id.tvSelectUnit).text.toString().trim()
        bean.vatNumber = findViewById<EditText>(R.id.etVatBatch).text.toString().trim()

        // backgroundColor is written by several sections in turn, and a later visible section
        // wins. For 印花 with the 染底 row visible, the value sent is the dye colour text, not 染底.
        if (findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility == View.VISIBLE) {
            //净色色号
            if (findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility == View.VISIBLE) {
                bean.colorNo = findViewById<EditText>(R.id.etColorNo).text.toString().trim()
            }
            //印花花号
            if (findViewById<RelativeLayout>(R.id.PrintNoLayout).visibility == View.VISIBLE) {
                bean.printNo = findViewById<EditText>(R.id.etPrintNo).text.toString().trim()
            }
            //底色
            if (findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).visibility == View.VISIBLE) {
                bean.backgroundColor = findViewById<TextView>(R.id.etBackgoundColor).text.toString().trim()
            }
            //染底颜色
            if (findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility == View.VISIBLE) {
                bean.backgroundColor = findViewById<EditText>(R.id.tvDyeColor).text.toString().trim()
            }
        }
        //颜色
        if (findViewById<LinearLayout>(R.id.yanseAllLayout).visibility == View.VISIBLE) {
            // In the colour section, a custom colour replaces the chosen preset when the 其他颜色 row
            // is visible.
            bean.backgroundColor = findViewById<TextView>(R.id.etYanse).text.toString().trim()
            if (findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility == View.VISIBLE) {
                bean.backgroundColor = findViewById<EditText>(R.id.etQiTaYanSe).text.toString().trim()
            }
        }
        //麻灰/色号
        if (findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility == View.VISIBLE) {
            // Overrides the greyClothNo copied from the material whenever that row is shown.
            bean.greyClothNo = findViewById<EditText>(R.id.etMahuiSehao).text.toString().trim()
        }
        //求软
        if (findViewById<RelativeLayout>(R.id.addSoftLayout).visibility == View.VISIBLE) {
            // Only 是 or 否 set addSoft; any other text leaves it unset on the bean.
            if (findViewById<TextView>(R.id.etAddSoft).text.toString().trim() == "是") {
                bean.addSoft = "1"
            } else if (findViewById<TextView>(R.id.etAddSoft).text.toString().trim() == "否") {
                bean.addSoft = "0"
            }
        }
        //等级
        if (findViewById<Button>(R.id.OneLevel).isSelected) {
            bean.level = "1"
        }
        if (findViewById<Button>(R.id.TwoLevel).isSelected) {
            bean.level = "2"
        }
        if (findViewById<Button>(R.id.DefectiveLevel).isSelected) {
            bean.level = "3"
        }

        // Reached only when no grade button is selected.
        if (!bean.level.isNotNull()) {
            ToastUtils.showShort(this, "请选择等级")
            return
        }
        bean.kind = kind
        bean.clothKind = clothKind
        bean.techId = techId
        // The posted string still holds baseToken; only the logged copy drops it.
        val json: String = Gson().toJson(bean)
        // the token is left out of the log
        Logger.d("materialWarehousing", "json:" + JSONObject(json).apply { remove("baseToken") })
        showLoadingDialog()
        OkHttpUtil.getInstance().postJson(ApiConfig.requestFactoryStockSave, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                closeLoadingDialog()
                Logger.d("materialWarehousing", "data:$data")
                // Result 17 tells the caller the save succeeded; on error the screen stays open so
                // the user can retry.
                setResult(17)
                finish()
            }

            override fun onError(meg: String?) {
                closeLoadingDialog()
                Logger.d("materialWarehousing", "error:$meg")
                ToastUtils.showShort(MyApplication.getMyApplicationContext(), KeyInterface.ERROR)
            }
        })
    }

    /**
     * Makes bt the only selected button of the three.
     */
    private fun setSelected(bt: Button, otherBt: Button, otherBt2: Button) {
        bt.isSelected = true
        otherBt.isSelected = false
        otherBt2.isSelected = false
    }

    /**
     * 请求物料列表
     */
    private fun requestMaterialList() {
        // No loading dialog is shown here. techId is "" when the intent had no techId extra.
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("technologyId", techId)

        OkHttpUtil.getInstance().postJson(ApiConfig.getMaterialWarehousingList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("materialList", "data:${data.toString()}")
                // The whole response is parsed; its result list is what the picker and the copied
                // fields read from.
                val bean: MaterialWarehousingBean = Gson().fromJson(data.toString(), MaterialWarehousingBean::class.java)
                getMaterialListSucceed(bean)
            }

            override fun onError(meg: String?) {
                Logger.d("materialList", "error:$meg")
                ToastUtils.showShort(this@MaterialWarehousingBatchActivity, KeyInterface.ERROR)
            }
        })
    }

    /**
     * 获取物料列表成功
     */
    private fun getMaterialListSucceed(bean: MaterialWarehousingBean?) {
        // Picker labels are "number + type：name". For example, result[0] with materialType "2" and
        // name X gives "1半成品：X". Entries with other types get no label.
        if (bean == null) return
        this.bean = bean
        val proJoinList = ArrayList<String>()
        if (position == "1") {

            for (i in 0 until bean.result.size) {
                val item = bean.result[i]
                when (item.materialType) {
                    "1" -> proJoinList.add((i + 1).toString() + "坯布：" + item.materialName)
                    "2" -> proJoinList.add((i + 1).toString() + "半成品：" + item.materialName)
                    "3" -> proJoinList.add((i + 1).toString() + "成品：" + item.materialName)
                }
            }
        } else {
            for (i in 0 until bean.result.size) {
                val item = bean.result[i]
                when (item.materialType) {
                    "1" -> proJoinList.add((i + 1).toString() + "坯布：" + item.materialName)
                    "2" -> proJoinList.add((i + 1).toString() + "半成品：" + item.materialName)
                    "3" -> proJoinList.add((i + 1).toString() + "成品：" + item.materialName)
                }
            }
        }
        Logger.d("test", "itemList.size:" + proJoinList.size)
        // The picker is rebuilt on every response, so it always matches the latest list.
        optionsPicker = initOptionPicker(proJoinList)

        // The first label is shown as the default choice, matching the fields copied from
        // result[0] below.
        if (bean.result != null && proJoinList.size > 0) {
            findViewById<TextView>(R.id.tvMaterialName).text = proJoinList[0]
            if (bean.result.size > 0 && bean.result[0].addSoft != null) {
                addSoft = bean.result[0].addSoft!!
            }
        }

        // With an empty result the defaults stay as they are; no empty row is added and no random
        // vat numbers are requested.
        if (bean.result.size == 0) {
            return
        }
        // Fields copied from the first material, with "" for null, so showColorStr and saveData
        // start from that material.
        colorNo = bean.result[0].colorNo ?: ""
        clothKind = bean.result[0].clothKind ?: ""
        kind = bean.result[0].kind ?: ""
        printNo = bean.result[0].printNo ?: ""
        backgroundColor = bean.result[0].backgroundColor ?: ""
        materialName = bean.result[0].materialName ?: ""
        materialType = bean.result[0].materialType ?: ""
        costUnitPrice = bean.result[0].costUnitPrice ?: ""
        shippingUnitPrice = bean.result[0].shippingUnitPrice ?: ""
        factoryUnitPrice = bean.result[0].factoryUnitPrice ?: ""
        greyCloth = bean.result[0].greyCloth ?: ""
        greyClothNo = bean.result[0].greyClothNo ?: ""
        factoryStockId = bean.result[0].factoryStockId ?: ""
        // A new supplier built from only the material's supplier name and id; other supplier
        // fields keep their default values.
        selectedSupplier = SupplierListBean()
        selectedSupplier!!.supplierName = bean.result[0].supplier ?: ""
        selectedSupplier!!.supplierId = bean.result[0].supplierId ?: ""
        findViewById<TextView>(R.id.tvSupplier).text = selectedSupplier!!.supplierName
        //单位
        if (kind == "1") {
            findViewById<TextView>(R.id.tvSelectUnit).setText("米")
        } else {
            findViewById<TextView>(R.id.tvSelectUnit).setText("公斤")
        }
        // Must run after the fields above are set, because it reads them to decide which sections
        // to show and fill.
        showColorStr()

        // Stored stock rows replace batchList only when there is at least one. Only vatNo, kgMeter
        // and volume are copied.
        if (bean.result[0].factoryStockList != null && bean.result[0].factoryStockList.size > 0) {
            batchList.clear()
            for (stock in bean.result[0].factoryStockList) {
                val bean = FactoryWarehousingCommitBean.FactoryStockListBean()
                bean.vatNo = stock.vatNo
                bean.kgMeter = stock.kgMeter
                bean.volume = stock.volume
                batchList.add(bean)
            }
        }
        // This refresh runs before the fallback empty row is added; that row appears with the
        // refresh in the random-number callback.
        findViewById<RecyclerView>(R.id.rvVatBatch).adapter.notifyDataSetChanged()
        if (batchList.size == 0) batchList.add(FactoryWarehousingCommitBean.FactoryStockListBean())
        // Rows loaded with a vatNo are skipped; only rows without one get a random number.
        fillMissVat()
    }

    /**
     * 获取接口物料返回后，更新颜色，属性
     */
    private fun showColorStr() {
        // materialType must be a numeric string from 1 to 3; anything else makes parseInt or the
        // list index throw.
        Logger.d("test", "materialType:" + materialType)
        if (materialType != null) {
            // The product branch runs first, since it decides whether the soft, colour and number
            // sections are visible for the checks below.
            PickerSucceed("product", productList, Integer.parseInt(materialType!!) - 1, 0, 0)
        }
        // A colour number selects 净色 and a print number selects 印花. When both are present, 印花 is
        // applied last and wins.
        if (colorNo.isNotNull()) {
            PickerSucceed("cloth", clothTypeList, 0, 0, 0)
        }
        if (printNo.isNotNull()) {
            PickerSucceed("cloth", clothTypeList, 1, 0, 0)
        }
        // This row is visible only for 半成品, which the product branch above has just decided.
        if (findViewById<RelativeLayout>(R.id.addSoftLayout).visibility == View.VISIBLE) {
            if (addSoft == "1") {
                findViewById<TextView>(R.id.etAddSoft).setText("是")
            } else if (addSoft == "0") {
                findViewById<TextView>(R.id.etAddSoft).setText("否")
            }
        }

        if (findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility == View.VISIBLE) {
            if (findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility == View.VISIBLE) {
                findViewById<EditText>(R.id.etColorNo).setText(colorNo)
            }
            if (findViewById<RelativeLayout>(R.id.PrintNoLayout).visibility == View.VISIBLE) {
                findViewById<EditText>(R.id.etPrintNo).setText(printNo)
            }
        }
        // When the dye row is visible, the background field shows 染底 and the real colour goes into
        // the dye colour field.
        if (findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).visibility == View.VISIBLE) {
            findViewById<TextView>(R.id.etBackgoundColor).setText(backgroundColor)
            if (findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility == View.VISIBLE) {
                findViewById<TextView>(R.id.etBackgoundColor).setText("染底")
                findViewById<EditText>(R.id.tvDyeColor).setText(backgroundColor)
            }
        }
        // A value from the preset list is shown as is. Any other value, for example "X", shows
        // 其他颜色 in the colour field and puts "X" in the other-colour row, which is made visible.
        // A null backgroundColor is treated as empty here.
        if (findViewById<LinearLayout>(R.id.yanseAllLayout).visibility == View.VISIBLE) {
            val colorList = mutableListOf("本白", "漂白", "其他颜色")
            if (colorList.contains(backgroundColor.orEmpty())) {
                findViewById<TextView>(R.id.etYanse).setText(backgroundColor)
                findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.etYanse).setText("其他颜色")
                findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility = View.VISIBLE
                findViewById<EditText>(R.id.etQiTaYanSe).setText(backgroundColor)
            }
        }
    }
    /**
     * 选择底色 颜色 等等
     */
    private fun PickerSucceed(type: String, cardItem: List<String>, options1: Int, options2: Int, options3: Int) {
        // Switches sections and fills fields for one picked value. options1 indexes cardItem;
        // options2 and options3 are not read.
        when (type) {
            "addSoft" -> {
                //求软
                if (cardItem[options1] == "1") {
                    findViewById<TextView>(R.id.etAddSoft).setText("是")
                } else {
                    findViewById<TextView>(R.id.etAddSoft).setText("否")
                }
            }
            "product" -> {
                // 半成品 shows the soft and colour sections. 成品 shows the colour/print number
                // section. 坯布 hides all three but leaves the grey-mix row as it was.
                when (cardItem[options1]) {
                    "半成品" -> {
                        //显示求软选项框
                        findViewById<RelativeLayout>(R.id.addSoftLayout).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.yanseAllLayout).visibility = View.VISIBLE
                        //隐藏色号花号
                        findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility = View.GONE
                        //隐藏麻灰
                        findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility = View.GONE
                    }
                    "成品" -> {
                        findViewById<RelativeLayout>(R.id.addSoftLayout).visibility = View.GONE
                        //显示色号花号
                        findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility = View.VISIBLE
                        //隐藏颜色
                        findViewById<LinearLayout>(R.id.yanseAllLayout).visibility = View.GONE
                        //隐藏麻灰
                        findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility = View.GONE
                    }
                    "坯布" -> {
                        findViewById<RelativeLayout>(R.id.addSoftLayout).visibility = View.GONE
                        //隐藏色号花号
                        findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility = View.GONE
                        //隐藏颜色
                        findViewById<LinearLayout>(R.id.yanseAllLayout).visibility = View.GONE
                    }
                }
            }
            "cloth" -> {
                // 印花 shows the print-number and background rows and hides the colour number row.
                // The dye row appears only if the background already reads 染底. 净色 does the reverse
                // and also hides the dye row.
                when (cardItem[options1]) {
                    "印花" -> {
                        findViewById<RelativeLayout>(R.id.PrintNoLayout).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).visibility = View.VISIBLE

                        findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility = View.GONE
                        val backgroundColorFlowerNo = findViewById<TextView>(R.id.etBackgoundColor).text.toString().trim()
                        if (backgroundColorFlowerNo == "染底") {
                            findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility = View.VISIBLE
                        }
                    }
                    "净色" -> {
                        findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility = View.VISIBLE

                        findViewById<RelativeLayout>(R.id.PrintNoLayout).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility = View.GONE
                    }
                }
            }
            "pi" -> {
                // Any item except 白坯 shows the grey-mix number row.
                when (cardItem[options1]) {
                    "白坯" -> findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility = View.GONE
                    else -> findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility = View.VISIBLE
                }
            }
            "color" -> {
                // The other-colour row is shown only for 其他颜色, so saveData requires that field
                // only then.
                findViewById<TextView>(R.id.etYanse).setText(cardItem[options1])
                when (cardItem[options1]) {
                    "其他颜色" -> findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility = View.VISIBLE
                    else -> findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility = View.GONE
                }

            }
            "background" -> {
                // The dye colour row follows the background choice, and saveData checks it
                // whenever it is visible.
                findViewById<TextView>(R.id.etBackgoundColor).setText(cardItem[options1])
                if (cardItem[options1] == "染底") {
                    findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility = View.VISIBLE
                } else {
                    findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility = View.GONE
                }
            }
        }
    }


    /**
     *  修改缸批号
     */
    private fun updateVatNumber() {
        // Resizes batchList to the typed count while keeping existing rows in order. For example,
        // with 3 rows: 5 keeps all three and adds two empty ones, 1 keeps only the first, and 0
        // clears the list. Text that is not a number makes parseInt throw.
        val textNumber = findViewById<EditText>(R.id.etVatBatch).text.toString().trim()
        if (textNumber == "") return
        val vatNumber = Integer.parseInt(textNumber)
        val voList = ArrayList<FactoryWarehousingCommitBean.FactoryStockListBean>()
        voList.clear()
        if (vatNumber < batchList.size) {
            for (i in 0 until batchList.size) {
                if (i < vatNumber) {
                    voList.add(batchList[i])
                }
            }
        } else if (vatNumber > batchList.size) {
            for (i in 0 until vatNumber) {
                if (i < batchList.size) {
                    voList.add(batchList[i])
                } else {
                    // Padded rows start empty. No random vat number is requested for them here;
                    // the next fillMissVat call requests one.
                    voList.add(FactoryWarehousingCommitBean.FactoryStockListBean())
                }
            }
        } else {
            voList.addAll(batchList)
        }
        batchList.clear()
        batchList.addAll(voList)
        // The list is refilled in place rather than replaced, so the adapter, which holds the same
        // instance, sees the new rows.
        findViewById<RecyclerView>(R.id.rvVatBatch).adapter.notifyDataSetChanged()
        KeybordS.closeKeybord(findViewById<EditText>(R.id.etVatBatch), this)
    }

    private fun getData() {
        // Each extra replaces its field's default only when present, so missing extras leave "".
        if (intent == null) return
        if (intent.getStringExtra("techId") != null) {
            techId = intent.getStringExtra("techId")!!
        }

        if (intent.getStringExtra("techType") != null) {
            techType = intent.getStringExtra("techType")!!
        }

        if (intent.getStringExtra("unit") != null) {
            unit = intent.getStringExtra("unit")!!
        }

        if (intent.getStringExtra("orderId") != null) {
            orderId = intent.getStringExtra("orderId")!!
        }

        if (intent.getStringExtra("position") != null) {
            position = intent.getStringExtra("position")!!
        }

        if (intent.getStringExtra("factoryId") != null) {
            factoryId = intent.getStringExtra("factoryId")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The supplier is replaced only when both codes match and a bean is present. The delete
        // icon appears only if the supplier's name is not blank.
        if (requestCode == 34457 && resultCode == 34457) {
            if (data == null) return
            if (data.getSerializableExtra("bean") != null) {

                selectedSupplier = data.getSerializableExtra("bean") as SupplierListBean

                findViewById<TextView>(R.id.tvSupplier).text = selectedSupplier?.supplierName
                if (findViewById<TextView>(R.id.tvSupplier).text.toString().trim() != "") {
                    findViewById<ImageView>(R.id.ivDeleteSupplier).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.ivMoreSupplier).visibility = View.GONE
                }
            }
        }

        // Any result code of 34 is treated as an image upload; requestCode is taken as the row
        // index set when the row was tapped.
        if (resultCode == 34) {
            if (data == null) return
            if (data.getStringArrayListExtra("pictureList") != null) {
                val newImgList = data.getStringArrayListExtra("pictureList")
                val images = ArrayList<String>()
                // Existing images are split on commas, the new ones are appended, and
                // PhotoUtils.getPictureURL turns the combined list into the row's new image
                // string.
                if (batchList[requestCode].image.isNotNull()) {
                    images.addAll(batchList[requestCode].image.split(","))
                }
                images.addAll(newImgList)
                batchList[requestCode].image = PhotoUtils.getPictureURL(images)
                Logger.d("test", "  batchList[requestCode].image:${batchList[requestCode].image}")
                findViewById<RecyclerView>(R.id.rvVatBatch).adapter.notifyDataSetChanged()
            }
        }

    }

    /**
     * Builds a one-level picker over the labels. Choosing an entry copies that material's fields
     * and refreshes the sections through showColorStr. Supplier, kind, clothKind and batchList are
     * not changed by a choice.
     */
    private fun initOptionPicker(cardItem: ArrayList<String>): OptionsPickerView<*> {//条件选择器初始化
        return OptionsPickerView.Builder(this, OptionsPickerView.OnOptionsSelectListener { options1, option2, options3, v ->
            Logger.d("test", "options1:" + options1)
            val item = cardItem.getOrNull(options1) ?: return@OnOptionsSelectListener
            findViewById<TextView>(R.id.tvMaterialName).text = item
            //条件判断
            if (bean.result != null
                && bean.result.size > options1
            ) {

                Logger.d("test", "bean.result[options1]:" + bean.result[options1].toString())
                if (bean.result[options1].addSoft != null) {
                    // Unlike the first load, these fields are copied without a "" fallback, so
                    // null values from the server stay null.
                    addSoft = bean.result[options1].addSoft
                } else {
                    addSoft = null
                    findViewById<TextView>(R.id.etAddSoft).setText("")
                }
                colorNo = bean.result[options1].colorNo
                printNo = bean.result[options1].printNo
                backgroundColor = bean.result[options1].backgroundColor
                materialType = bean.result[options1].materialType
                materialName = bean.result[options1].materialName
                costUnitPrice = bean.result[options1].costUnitPrice
                shippingUnitPrice = bean.result[options1].shippingUnitPrice
                factoryUnitPrice = bean.result[options1].factoryUnitPrice
                greyCloth = bean.result[options1].greyCloth ?: ""
                greyClothNo = bean.result[options1].greyClothNo ?: ""
                factoryStockId = bean.result[options1].factoryStockId ?: ""
                showColorStr()
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, MaterialWarehousingBatchOptionsLayoutListener(this))
                .isDialog(true).build<Any>().apply {
                    // Labels are set as a single column, so only options1 carries a meaningful
                    // index.
                    setPicker(cardItem)
                }
    }

}
