/*
 * Records a fabric warehouse entry: the user fills in factory, supplier, product attributes, width
 * and weight, and one or more batches, then submits everything as one JSON body. Every picker
 * result, whether chosen by the user or replayed from code, goes through one shared handler that
 * shows and hides field groups. That visibility state drives three other steps: which fields
 * submission requires, which values it copies into the commit bean, and which values prefill fills
 * in. Child screens return through onActivityResult by request-code pairs. A supplier must be
 * chosen before the contract search row appears.
 */
package com.talvanix.superfollower.activity.view.home.store.factory_warehousing

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.TimePickerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.model.OptionPickerModel
import com.talvanix.superfollower.activity.model.UpLoadImgModel
import com.talvanix.superfollower.activity.model.WidthGramsModel
import com.talvanix.superfollower.activity.view.UpLoadImgActivity
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.activity.view.home.store.SelectFactoryJustNameActivity
import com.talvanix.superfollower.activity.view.home.store.SelectSampleActivity
import com.talvanix.superfollower.activity.view.home.store.SelectSupplierJustNameActivity
import com.talvanix.superfollower.adapter.FactoryWarehousingAdapter
import com.talvanix.superfollower.bean.FactoryListBean
import com.talvanix.superfollower.bean.FactoryWarehousingCommitBean
import com.talvanix.superfollower.bean.ProductItemListBean
import com.talvanix.superfollower.bean.SupplierListBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.minterface.OptionPickerInterface
import com.talvanix.superfollower.top.checkEmpty
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.getTimePicker
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.DateUtil
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.PhotoUtils
import com.talvanix.superfollower.utils.SPUtils
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollLinearLayoutManager
import kotlinx.android.synthetic.main.activity_factory_warehousing.*
import org.json.JSONObject

class FactoryWarehousingActivity : BaseActivity() {
    /**
     * Assigned in initView before any handler can run; turnUbEditable and requestFactoryStockSave
     * both read width and weight values from it.
     */
    private lateinit var widthGramsMode: WidthGramsModel

    /**
     * Submission only checks whether the chosen label contains "不", so "不含税单价" sends
     * whetherIncludeTax "0" and "含税单价" sends "1".
     */
    val taxPriceTitle = mutableListOf("含税单价", "不含税单价")
    /**
     * The "元/" prefix is stripped on submit, so only the unit after the slash, such as "kg", is
     * sent as priceUnit.
     */
    val taxPriceUnit = mutableListOf("元/kg", "元/m", "元/y")

    /**
     * Choosing a kind also overwrites the unit: "针织" forces "公斤" and anything else forces "米", so
     * a unit picked earlier is replaced.
     */
    private var unitChinaList = mutableListOf("公斤", "米", "码")
    /**
     * Order matters because reShowData maps the names 白坯, 色坯 and 麻灰坯 to indices 0, 1 and 2; any
     * choice other than 白坯 reveals the 麻灰/色号 field.
     */
    private val PiList = mutableListOf("白坯", "色坯", "麻灰坯")
    private val addSoftList = mutableListOf("是", "否")

    /**
     * Only "染底" reveals the dye-colour field, and on submit that dye colour replaces the
     * background colour value.
     */
    private val backgroundColorList = mutableListOf("本白", "漂白", "染底", "麻灰", "坯底")
    /**
     * Choosing "其他颜色" reveals a free-text colour field; reShowData treats any stored colour
     * outside these three labels as a custom colour.
     */
    private val colorList = mutableListOf("本白", "漂白", "其他颜色")
    /**
     * Position order here and in levelList, kindList and clothTypeList matches the server codes:
     * reShowData picks index code-1, and submission maps the label back to codes "1", "2", "3".
     */
    private val productList = mutableListOf("坯布", "半成品", "成品")
    private val levelList = mutableListOf("一等品", "二等品", "次品")
    private val kindList = mutableListOf("梭织", "针织")
    private val clothTypeList = mutableListOf("净色", "印花")
    /**
     * One handler instance is shared by every picker and by direct calls from code. Replaying a
     * selection through it, for example at startup or during prefill, runs exactly the same
     * visibility logic as a user pick.
     */
    private val selectPicker: FactoryWarehousingActivity.OptionPickerInterfaceClass by lazy { OptionPickerInterfaceClass() }
    private val widthRequireList = mutableListOf("包边", "有效")


    /*布号列表*/
    private val batchList = ArrayList<FactoryWarehousingCommitBean.FactoryStockListBean>()
    private var vatAdapter: FactoryWarehousingAdapter? = null
    private var selectedFactory: FactoryListBean? = null
    private var selectedSupplier: SupplierListBean? = null

    /**
     * Stays empty unless a contract is picked through the search screen (request 3456); it is sent
     * as is, empty or not.
     */
    private var contractProductItemsId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView, because the synthetic view properties it touches
        // resolve against this content view.
        setContentView(R.layout.activity_factory_warehousing)
        initView()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "入仓")
        widthGramsMode = WidthGramsModel(this)
        /*门幅克重不设置为必填*/
        widthGramsMode.setWidthMustFill(false)
        widthGramsMode.setGramsMustFill(false)
        // Defaults to the current time; the time picker writes its choice back into tvWareDate,
        // and submission reads that text.
        tvWareDate.text = DateUtil.getCurrentTime()
        wareDateLayout.click {
            // getTimePicker may return null, and then the click does nothing.
            var timePick: TimePickerView = getTimePicker(this@FactoryWarehousingActivity, tvWareDate) ?: return@click
            timePick.show()
        }
        /*面料或针织*/
        val kindName = SPUtils.getString(KeyInterface.KEY_KIND_FACTORY_WAREHOUSING)
        // Restores the kind saved by the "kind" branch of the picker handler, with the same unit
        // rule: 针织 gives 公斤, anything else gives 米. With nothing stored, the layout's own text
        // stays.
        if (kindName.isNotNull()) {
            tvKind.text = kindName
            if (kindName == "针织") tvSelectUnit.text = "公斤"
            else tvSelectUnit.text = "米"
        }
        /*设置产品类型*/
        tvProductType.text = "坯布"

        // The text alone does not set up the form, so the 坯布 choice (index 0) is replayed through
        // the handler to apply its field visibility.
        selectPicker.onOptionsSelect("product", productList, 0, 0, 0, null)

        rvVatBatch.layoutManager = NoScrollLinearLayoutManager(this)
        vatAdapter = FactoryWarehousingAdapter(this, batchList)
        rvVatBatch.adapter = vatAdapter

        // Tapping a batch row starts an image upload for that batch only, limited by how many
        // images it already holds.
        vatAdapter!!.setOnItemClickLitener(object : FactoryWarehousingAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val bean = batchList[position]
                val imgList = ArrayList<String>()
                // A batch's images are kept as one comma-separated string; an empty string means
                // no images, so nothing is added.
                if (bean.image.isNotNull()) {
                    imgList.addAll(bean.image.split(","))
                }
                val uploadImg = UpLoadImgModel.instance()
                // Worked example: if maxImgNum is 10 and the batch already stores 3 paths, 7 more
                // may be uploaded; at exactly 0 the upload screen is not opened.
                val needImgSize = uploadImg.maxImgNum - imgList.size
                if (needImgSize == 0) {
                    toast("图片数量已经达到上限")
                    return
                }
                val upLoad = Intent(this@FactoryWarehousingActivity, UpLoadImgActivity::class.java)
                upLoad.putExtra("prompt1", "入仓单/物流单")
                upLoad.putExtra("prompt2", "限10张")
                upLoad.putExtra("prompt2", "限${needImgSize} 张")
                // The row position is the request code, so onActivityResult can find the batch
                // whose images came back.
                startActivityForResult(upLoad, position)
            }
        })
        // This row only becomes visible after a supplier is chosen, when requestHostContract fills
        // in the match count.
        SearchResultLayout.click {
            val matchingNum = tvSucceedMatchingNumber.text.toString()
            // 只在匹配数量为 0 时提示
            if (matchingNum.filter { it.isDigit() } == "0") {
                toast("没有匹配结果")
                return@click
            }
            val search = Intent(this@FactoryWarehousingActivity, FactoryWarehousingSelectContractActivity::class.java)
            // The chosen supplier's id scopes the contract search; the picked contract comes back
            // under request and result code 3456.
            search.putExtra("hostId", selectedSupplier?.supplierId)
            startActivityForResult(search, 3456)
        }


        /*含税或不含税*/
        taxPriceTitleLayout.click {
            // This picker and the unit picker below use their own one-off callbacks that only
            // write the label, without going through the shared handler.
            OptionPickerModel(this@FactoryWarehousingActivity).initCustomOptionPicker(taxPriceTitle, "taxPriceTitle", object : OptionPickerInterface {
                override fun onOptionsSelect(type: String, cardItem: List<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                    tvTaxPrice.text = cardItem[options1]
                }
            }).show()
        }
        /*单价单位*/
        taxPriceUnitLayout.click {
            OptionPickerModel(this@FactoryWarehousingActivity).initCustomOptionPicker(taxPriceUnit, "taxPriceUnit", object : OptionPickerInterface {
                override fun onOptionsSelect(type: String, cardItem: List<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                    tvPriceUnit.text = cardItem[options1]
                }
            }).show()
        }
        /*选择入仓样品*/
        ivSelectSample.visibility = View.VISIBLE
        // The picked sample comes back under code 77 and prefills the form through reShowData,
        // without setting contractProductItemsId.
        ivSelectSample.click {
            val selectSample = Intent(this@FactoryWarehousingActivity, SelectSampleActivity::class.java)
            startActivityForResult(selectSample, 77)
        }

        /*自动生成布号*/
        addVatLayout.click { requestRandomVatNo() }


        /*提交入仓单*/
        btNext.click { requestFactoryStockSave() }
        /*选择加工厂*/
        SelectFactoryLayout.click {
            val selecFactory = Intent(this@FactoryWarehousingActivity, SelectFactoryJustNameActivity::class.java)
            // The chosen factory returns under code 34666; submission requires tvFactory to be
            // filled.
            startActivityForResult(selecFactory, 34666)
        }
        /*选择供应商*/
        SelectSupplierLayout.click {
            val selecSupplier = Intent(this@FactoryWarehousingActivity, SelectSupplierJustNameActivity::class.java)
            // The chosen supplier returns under code 34457, which also reveals the contract search
            // row and fetches its match count.
            startActivityForResult(selecSupplier, 34457)
        }
        /*产品名同产品编号*/
        tvSameAsID.click {
            // The product number is copied into the name field with surrounding whitespace
            // trimmed.
            val company_ProductIndex = etFinishProductID.text.toString()
            etFinishProductDirect.setText(company_ProductIndex.trim())
        }


        //编辑完成，按钮展开
        editLayout.click {
            // Collapsing rebuilds the one-line summary from the current fields. Expanding only
            // hides the summary, so the summary is refreshed only on the next collapse.
            if (EditAbleLayout.visibility == View.VISIBLE) {
                Glide.with(this).load(R.drawable.img_more_down).into(ivEdit)
                EditAbleLayout.visibility = View.GONE
                tvUnEditAble.visibility = View.VISIBLE
                turnUbEditable()
            } else {
                Glide.with(this).load(R.drawable.img_more_up).into(ivEdit)
                EditAbleLayout.visibility = View.VISIBLE
                tvUnEditAble.visibility = View.GONE
            }
        }
        ProductTypeSelectLayout.click {
            OptionPickerModel(this@FactoryWarehousingActivity).initCustomOptionPicker(productList, "product", selectPicker).show()
        }
        LevelSelectLayout.click {
            OptionPickerModel(this@FactoryWarehousingActivity).initCustomOptionPicker(levelList, "level", selectPicker).show()
        }
        kindLayout.click {
            OptionPickerModel(this@FactoryWarehousingActivity).initCustomOptionPicker(kindList, "kind", selectPicker).show()
        }
        clothTypeLayout.click {
            val productNow = tvProductType.text.toString()
            // The cloth-type picker is blocked for 半成品, because the product branch of the handler
            // fixes the cloth type to 净色 for it.
            if (productNow.trim() != "半成品")
                OptionPickerModel(this@FactoryWarehousingActivity).initCustomOptionPicker(clothTypeList, "cloth", selectPicker).show()

        }
        backgroundColorFlowerNoLayout.click {
            OptionPickerModel(this@FactoryWarehousingActivity).initCustomOptionPicker(backgroundColorList, "background", selectPicker).show()
        }
        SelectUnitLayout.click {
            OptionPickerModel(this@FactoryWarehousingActivity).initCustomOptionPicker(unitChinaList, "batchUnit", selectPicker).show()
        }
        PiTypeLayout.click {
            OptionPickerModel(this@FactoryWarehousingActivity).initCustomOptionPicker(PiList, "pi", selectPicker).show()
        }
        addSoftLayout.click {
            OptionPickerModel(this@FactoryWarehousingActivity).initCustomOptionPicker(addSoftList, "addSoft", selectPicker).show()
        }
        YanSeLayout.click {
            OptionPickerModel(this@FactoryWarehousingActivity).initCustomOptionPicker(colorList, "color", selectPicker).show()
        }
    }

    /**
     * Dispatches on the type key the picker was opened with; cardItem[options1] is the chosen
     * label. Each branch updates labels and the visibility of field groups, which later decide
     * what submission validates and sends and what reShowData fills in.
     */
    inner class OptionPickerInterfaceClass : OptionPickerInterface {
        override fun onOptionsSelect(type: String, cardItem: List<String>, options1: Int, option2: Int, options3: Int, v: View?) {
            when (type) {
                "background" -> {
                    etBackgoundColor.text = cardItem[options1]
                    // The dye-colour row follows the background choice; it is shown only for "染底".
                    if (cardItem[options1] == "染底") {
                        DyeColorLayout.visibility = View.VISIBLE
                    } else {
                        DyeColorLayout.visibility = View.GONE
                    }
                }
                "addSoft" -> {
                    // Any label other than "是" is written as "否", so only these two values reach
                    // the addSoft mapping on submit.
                    if (cardItem[options1] == "是") {
                        etAddSoft.text = "是"
                    } else {
                        etAddSoft.text = "否"
                    }
                }
                "batchUnit" -> {
                    tvSelectUnit.text = cardItem[options1]
                }
                /*成品    /半成品   坯布*/
                "product" -> {
                    // Each product type shows its own set of field groups: 坯布 shows the
                    // grey-fabric type, 半成品 shows the colour choice and softener, and 成品 shows
                    // colour and print numbers.
                    tvProductType.text = cardItem[options1]
                    when (cardItem[options1]) {
                        "坯布" -> {
                            tvProductNow.text = "坯布名"
                            addSoftLayout.visibility = View.GONE
                            layout_color_follower_no.visibility = View.GONE
                            yanseAllLayout.visibility = View.GONE
                            PiTypeLayout.visibility = View.VISIBLE
                            clothTypeLayout.visibility = View.GONE

                            // The 麻灰/色号 row is set from the grey-fabric type already on screen, so
                            // switching back to 坯布 keeps that row in step with the earlier pi
                            // choice.
                            val pickText = tvPiType.text.toString()
                            if (pickText.trim() == "白坯") {
                                mahuiSehaoLayout.visibility = View.GONE
                            } else {
                                mahuiSehaoLayout.visibility = View.VISIBLE
                            }
                        }
                        "半成品" -> {
                            tvProductNow.text = "半成品名"
                            addSoftLayout.visibility = View.VISIBLE
                            layout_color_follower_no.visibility = View.GONE
                            yanseAllLayout.visibility = View.VISIBLE
                            PiTypeLayout.visibility = View.GONE
                            clothTypeLayout.visibility = View.VISIBLE
                            mahuiSehaoLayout.visibility = View.GONE
                            // Semi-finished goods are always solid colour; the cloth branch is
                            // replayed so the colour and print rows are reset for that case.
                            tvClothType.text = "净色"
                            selectPicker.onOptionsSelect("cloth", cardItem = clothTypeList, options1 = 0, option2 = 0, options3 = 0, v = null)
                        }
                        "成品" -> {
                            tvProductNow.text = "产品名"
                            addSoftLayout.visibility = View.GONE
                            layout_color_follower_no.visibility = View.VISIBLE
                            yanseAllLayout.visibility = View.GONE
                            PiTypeLayout.visibility = View.GONE
                            clothTypeLayout.visibility = View.VISIBLE
                            mahuiSehaoLayout.visibility = View.GONE

                            // Finished goods keep whatever cloth type is on screen: 净色 replays
                            // index 0 and anything else replays index 1 (印花), to reapply that
                            // branch's visibility under the new product type.
                            val pickText = tvClothType.text
                            if (pickText == "净色") {
                                selectPicker.onOptionsSelect("cloth", cardItem = clothTypeList, options1 = 0, option2 = 0, options3 = 0, v = null)
                            } else {
                                selectPicker.onOptionsSelect("cloth", cardItem = clothTypeList, options1 = 1, option2 = 0, options3 = 0, v = null)
                            }
                        }
                    }

                }
                /*白坯    /色皮  麻灰坯*/
                "pi" -> {
                    tvPiType.text = cardItem[options1]
                    if (cardItem[options1] == "白坯") {
                        mahuiSehaoLayout.visibility = View.GONE
                    } else {
                        mahuiSehaoLayout.visibility = View.VISIBLE
                    }
                }
                "kind" -> {
                    tvKind.text = cardItem[options1]
                    // Saved so the next visit starts with the same kind and matching unit.
                    SPUtils.putString(KeyInterface.KEY_KIND_FACTORY_WAREHOUSING, cardItem[options1])
                    if (cardItem[options1] == "针织")
                        tvSelectUnit.text = "公斤"
                    else
                        tvSelectUnit.text = "米"
                }
                //印花或净色
                "cloth" -> {
                    tvClothType.text = cardItem[options1]
                    tvClothType.text = cardItem[options1]
                    // For solid colour the colour-number row replaces the print, background and
                    // dye rows. What happens next depends on product type: 半成品 uses the plain
                    // colour picker, 成品 shows colour numbers, and for 坯布 the colour-number group
                    // is left as the product branch set it.
                    if (cardItem[options1] == "净色") {
                        ColorNoLayout.visibility = View.VISIBLE
                        PrintNoLayout.visibility = View.GONE
                        backgroundColorFlowerNoLayout.visibility = View.GONE
                        DyeColorLayout.visibility = View.GONE


                        val productNow = tvProductType.text.toString()
                        if (productNow.trim() == "半成品") {
                            layout_color_follower_no.visibility = View.GONE
                            yanseAllLayout.visibility = View.VISIBLE
                        } else {
                            //选择坯布 的时候，砍掉色号等等
                            if (productNow.trim() != "坯布") {
                                layout_color_follower_no.visibility = View.VISIBLE
                            }
                            yanseAllLayout.visibility = View.GONE
                        }


                    } else {
                        // For print, the print number and background colour are shown. The
                        // dye-colour row reappears only if "染底" is already chosen as background,
                        // because picking the background is what normally toggles it.
                        PrintNoLayout.visibility = View.VISIBLE
                        backgroundColorFlowerNoLayout.visibility = View.VISIBLE
                        ColorNoLayout.visibility = View.GONE

                        val bgColorText = etBackgoundColor.text.toString()
                        if (bgColorText.trim() == "染底") {
                            DyeColorLayout.visibility = View.VISIBLE
                        }

                        layout_color_follower_no.visibility = View.VISIBLE
                        yanseAllLayout.visibility = View.GONE
                    }
                }

                "color" -> {
                    etYanse.text = cardItem[options1]
                    if (cardItem[options1] == "其他颜色") {
                        QiTaYanSelayout.visibility = View.VISIBLE
                    } else {
                        QiTaYanSelayout.visibility = View.GONE
                    }
                }
                "level" -> {
                    tvLevel.text = cardItem[options1]
                }
            }
        }

    }


    /**
     * Sends only the user's token. A non-empty "result" string becomes the number of a new,
     * otherwise empty batch; an empty result adds nothing and shows no message.
     */
    private fun requestRandomVatNo() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this@FactoryWarehousingActivity).user.baseToken)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestRandomVatNo, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("direct", "data:" + data)
                if (data.optString("result") != "") {
                    val vatNo = data.optString("result")
                    val bean = FactoryWarehousingCommitBean.FactoryStockListBean(vatNo)
                    batchList.add(bean)
                    // The adapter holds the same batchList, so a full refresh is enough to show
                    // the new row.
                    vatAdapter?.notifyDataSetChanged()
                }
            }

            override fun onError(meg: String?) {
                Logger.d("direct", "error:$meg")
                // Any failure shows the generic error text.
                ToastUtils.showShort(MyApplication.getMyApplicationContext(), KeyInterface.ERROR)
            }

        })

    }

    /*提交入仓单*/
    private fun requestFactoryStockSave() {
        // The checks run in a fixed order and return at the first empty field, so only one problem
        // is reported per tap.
        if (!tvFactory.checkEmpty("加工厂不能为空")) return

        if (!etFinishProductID.checkEmpty("产品编号不能为空")) return

        if (!etFinishProductDirect.checkEmpty("产品名不能为空")) return


        // Colour, print, background and dye fields are required only while both their own row and
        // the colour-number group are visible. The copy step below uses the same conditions, so a
        // hidden field is neither required nor sent.
        if (layout_color_follower_no.visibility == View.VISIBLE && ColorNoLayout.visibility == View.VISIBLE) {
            if (!etColorNo.checkEmpty("色号不能为空")) return
        }
        if (layout_color_follower_no.visibility == View.VISIBLE && PrintNoLayout.visibility == View.VISIBLE) {
            if (!etPrintNo.checkEmpty("花号不能为空")) return
        }
        if (layout_color_follower_no.visibility == View.VISIBLE && backgroundColorFlowerNoLayout.visibility == View.VISIBLE) {
            if (!etBackgoundColor.checkEmpty("底色不能为空")) return
        }
        if (layout_color_follower_no.visibility == View.VISIBLE && DyeColorLayout.visibility == View.VISIBLE) {
            if (!tvDyeColor.checkEmpty("染底颜色不能为空")) return
        }
        //麻灰/色号
        if (mahuiSehaoLayout.visibility == View.VISIBLE) {
            if (!etMahuiSehao.checkEmpty("麻灰/色号不能为空")) return
        }
        if (yanseAllLayout.visibility == View.VISIBLE) {
            if (!etYanse.checkEmpty("颜色不能为空")) return
            if (QiTaYanSelayout.visibility == View.VISIBLE) {
                if (!etQiTaYanSe.checkEmpty("其他颜色不能为空")) return
            }
        }
        if (!tvSelectUnit.checkEmpty("单位不能为空")) return

        // At least one batch must exist; batches come only from requestRandomVatNo.
        if (batchList.size == 0) {
            toast("缸数不能为0")
            return
        }
        var failFlag = false
        // Stops at the first batch missing either its piece count (volume) or its quantity
        // (kgMeter); the message counts from 1, so a problem in the third batch reads "第3 缸/批".
        for (i in batchList.indices) {
            val bean = batchList[i]
            if (!bean.volume.isNotNull()) {
                ToastUtils.showShort(this@FactoryWarehousingActivity, "第${(i + 1)} 缸/批  匹数不能为空")
                failFlag = true
                break
            }
            if (!bean.kgMeter.isNotNull()) {
                ToastUtils.showShort(this@FactoryWarehousingActivity, "第${(i + 1)} 缸/批  数量不能为空")
                failFlag = true
                break
            }
        }
        if (failFlag) return

        val user = UserDbService.getInstance(this@FactoryWarehousingActivity).user
        val commitBean = FactoryWarehousingCommitBean()
        commitBean.wareDate = tvWareDate.text.toString().trim()
        commitBean.contractProductItemsId = contractProductItemsId
        commitBean.baseToken = user.baseToken
        commitBean.companyId = "" + user.company
        commitBean.operatorId = "" + user.id
        commitBean.operatorName = "" + user.name
        // Factory and supplier fall back to empty strings when nothing was picked; only the
        // factory name was checked above.
        commitBean.factoryId = selectedFactory?.factoryId ?: ""
        commitBean.supplierId = selectedSupplier?.supplierId ?: ""
        commitBean.supplierAbbreviation = selectedSupplier?.supplierAbbreviation ?: ""
        commitBean.supplierName = selectedSupplier?.supplierName ?: ""
        // The list itself is assigned, so its current items, with their numbers and images, are
        // serialised as they stand.
        commitBean.factoryStockList = batchList

        /*门幅克重*/
        commitBean.width = widthGramsMode.getWidth_CM()
        commitBean.minWidthInch = widthGramsMode.getWidth_in_min()
        commitBean.maxWidthInch = widthGramsMode.getWidth_in_max()
        commitBean.widthRequirement = widthGramsMode.getWidthRequireMent()
        commitBean.gram = widthGramsMode.getGrams_m()
        commitBean.grams = widthGramsMode.getGrams_m2()
        commitBean.gramsShowType = widthGramsMode.getGramsShowType()
        commitBean.widthShowType = widthGramsMode.getWidthShowType()


        commitBean.productNo = etFinishProductID.text.toString().trim()
        commitBean.productName = etFinishProductDirect.text.toString().trim()
        commitBean.unit = tvSelectUnit.text.toString().trim()
        // The batch count is sent as text; for example, three batch rows give "3".
        commitBean.vatNumber = "${batchList.size}"

        //根据显示与否，获取对应值
        if (layout_color_follower_no.visibility == View.VISIBLE && ColorNoLayout.visibility == View.VISIBLE) {
            commitBean.colorNo = etColorNo.text.toString().trim()
        }
        if (layout_color_follower_no.visibility == View.VISIBLE && PrintNoLayout.visibility == View.VISIBLE) {
            commitBean.printNo = etPrintNo.text.toString().trim()
        }
        if (layout_color_follower_no.visibility == View.VISIBLE && backgroundColorFlowerNoLayout.visibility == View.VISIBLE) {
            commitBean.backgroundColor = etBackgoundColor.text.toString().trim()
        }
        // backgroundColor may be assigned several times in order: background, then dye colour,
        // then the plain colour, then a custom colour. Whichever visible source comes last is the
        // value that gets sent.
        if (layout_color_follower_no.visibility == View.VISIBLE && DyeColorLayout.visibility == View.VISIBLE) {
            commitBean.backgroundColor = tvDyeColor.text.toString().trim()
        }

        //颜色
        if (yanseAllLayout.visibility == View.VISIBLE) {
            commitBean.backgroundColor = etYanse.text.toString().trim()
            if (QiTaYanSelayout.visibility == View.VISIBLE) {
                commitBean.backgroundColor = etQiTaYanSe.text.toString().trim()
            }
        }
        // The grey-fabric type and its 麻灰/色号 value are sent only while their rows are visible,
        // which the product branch allows only for 坯布 and non-白坯 choices.
        if (PiTypeLayout.visibility == View.VISIBLE) {
            commitBean.greyCloth = tvPiType.text.toString().trim()
        }
        // 麻灰/色号
        if (mahuiSehaoLayout.visibility == View.VISIBLE) {
            commitBean.greyClothNo = etMahuiSehao.text.toString().trim()
        }


        // 是 maps to "1" and 否 to "0". When the row is hidden or the text is something else,
        // addSoft is not set.
        if (addSoftLayout.visibility == View.VISIBLE) {
            val addSoftText = etAddSoft.text.toString().trim()
            if (addSoftText == "是") {
                commitBean.addSoft = "1"
            } else if (addSoftText == "否") {
                commitBean.addSoft = "0"
            }
        }


        /*材质*/
        val productType = tvProductType.text.toString().trim()
        var materailType = ""
        // Label-to-code mapping that mirrors the list order: 坯布 "1", 半成品 "2", 成品 "3". An
        // unrecognised label sends an empty code, and the level, kind and cloth mappings below
        // work the same way.
        when (productType) {
            "坯布" -> {
                materailType = "1"
            }
            "半成品" -> {
                materailType = "2"
            }
            "成品" -> {
                materailType = "3"
            }
        }
        commitBean.materialType = materailType


        val level = tvLevel.text.toString().trim()
        var levelCode = ""
        when (level) {
            "一等品" -> levelCode = "1"
            "二等品" -> levelCode = "2"
            "次品" -> levelCode = "3"
        }
        commitBean.level = levelCode
        val kind = tvKind.text.toString().trim()
        var kindCode = ""
        when (kind) {
            "梭织" -> kindCode = "1"
            "针织" -> kindCode = "2"
        }
        commitBean.kind = kindCode
        val clothType = tvClothType.text.toString().trim()
        var clothTypeCode = ""
        when (clothType) {
            "净色" -> clothTypeCode = "1"
            "印花" -> clothTypeCode = "2"
        }
        commitBean.clothKind = clothTypeCode


        commitBean.costUnitPrice = etTaxPrice.text.toString().trim()
        val taxPriceStr = tvTaxPrice.text.toString().trim()
        // Example: "不含税单价" contains "不" and sends "0"; "含税单价" does not and sends "1". Any other
        // label also sends "1".
        if (taxPriceStr.contains("不")) {
            commitBean.whetherIncludeTax = "0"
        } else {
            commitBean.whetherIncludeTax = "1"
        }

        // Example: "元/kg" becomes "kg", and "元/y" becomes "y".
        commitBean.priceUnit = tvPriceUnit.text.toString().trim()
                .replace("元/", "")

        val gson = Gson()
        val json = gson.toJson(commitBean)
        Logger.d("factoryWarehousing", "json:" + json)

        // Success is assumed whenever the callback's onSuccess runs; the response is only logged
        // before the screen closes.
        OkHttpUtil.getInstance().postJson(ApiConfig.requestFactoryStockSave, json, object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("factoryWarehousing", "data:" + data)
                toast("入仓成功")
                finish()
            }

            override fun onError(meg: String?) {
                Logger.d("factoryWarehousing", "error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    /***
     * 收起编辑区时，把已填内容拼成一行摘要显示
     */
    private fun turnUbEditable() {
        // Builds the collapsed summary by joining the non-empty fields with four-space separators.
        // The 种类 entry is always added, using the grey-fabric type for 坯布 and the cloth type
        // otherwise.
        var allDiaplayString = ""
        val producType = tvProductType.text.toString().trim()
        val level = tvLevel.text.toString().trim()
        val kind = tvKind.text.toString().trim()

        val factoryCompanyID = etFinishProductID.text.toString().trim()
        val factoryItemName = etFinishProductDirect.text.toString().trim()

        val clothKind = tvClothType.text.toString().trim()
        val piKind = tvPiType.text.toString().trim()
        val factoryName = tvFactory.text.toString().trim()
        val supplierName = tvSupplier.text.toString().trim()

        if (producType != "") {
            allDiaplayString += "类型：" + producType
        }
        if (level != "") {
            allDiaplayString += "    等级：" + level
        }
        if (kind != "") {
            allDiaplayString += "    布种：" + kind
        }
        if (factoryCompanyID != "") {
            allDiaplayString += "    产品编号：" + factoryCompanyID
        }
        if (factoryItemName != "") {
            allDiaplayString += "    产品名：" + factoryItemName
        }
        if (producType == "坯布") {
            allDiaplayString += "    种类：" + piKind
        } else {
            allDiaplayString += "    种类：" + clothKind
        }
        /*门幅*/
        var widthDisplayString = ""
        // Width display rules. Show type "1" prefers centimetres and falls back to inches. Any
        // other show type uses inches only. With no show type, inches win over centimetres.
        // Example: "1", 150 cm and requirement 有效 give "门幅：150cm(有效) "; inches 58 and 60 give
        // "门幅：58\"60\"".
        if (widthGramsMode.getWidthShowType().isNotNull()) {
            if (widthGramsMode.getWidthShowType() == "1") {  //使用cm  作为门幅显示
                if (widthGramsMode.getWidth_CM().isNotNull()) {
                    widthDisplayString += "门幅：" + widthGramsMode.getWidth_CM() + "cm(" + widthGramsMode.getWidthRequireMent() + ") "
                } else if (widthGramsMode.getWidth_in_min().isNotNull() || widthGramsMode.getWidth_in_max().isNotNull()) {
                    widthDisplayString += "门幅："
                    if (widthGramsMode.getWidth_in_min().isNotNull())
                        widthDisplayString += widthGramsMode.getWidth_in_min() + "\""
                    if (widthGramsMode.getWidth_in_max().isNotNull())
                        widthDisplayString += widthGramsMode.getWidth_in_max() + "\""
                }
            } else if (widthGramsMode.getWidth_in_min().isNotNull() || widthGramsMode.getWidth_in_max().isNotNull()) {//使用 inch  作为门幅显示
                widthDisplayString += "门幅："
                if (widthGramsMode.getWidth_in_min().isNotNull())
                    widthDisplayString += widthGramsMode.getWidth_in_min() + "\""
                if (widthGramsMode.getWidth_in_max().isNotNull())
                    widthDisplayString += widthGramsMode.getWidth_in_max() + "\""
            }
        } else if (widthGramsMode.getWidth_in_min().isNotNull() || widthGramsMode.getWidth_in_max().isNotNull()) { //使用inch  作为门幅显示
            widthDisplayString += "门幅："
            if (widthGramsMode.getWidth_in_min().isNotNull())
                widthDisplayString += widthGramsMode.getWidth_in_min() + "\""
            if (widthGramsMode.getWidth_in_max().isNotNull())
                widthDisplayString += widthGramsMode.getWidth_in_max() + "\""
        } else {
            if (widthGramsMode.getWidth_CM().isNotNull()) {//使用cm  作为门幅显示
                widthDisplayString += "门幅：" + widthGramsMode.getWidth_CM() + "cm(" + widthGramsMode.getWidthRequireMent() + ") "
            }
        }

        if (widthDisplayString.isNotNull())
            allDiaplayString += widthDisplayString


        /*克重*/
        var gramsDisplayString = ""
        // Weight display rules. Show type "1" uses g/m² if it is filled, and otherwise falls back
        // to g/m. With no show type, g/m² is preferred over g/m.
        if (widthGramsMode.getGramsShowType().isNotNull()) {
            if (widthGramsMode.getGramsShowType() == "1" && widthGramsMode.getGrams_m2().isNotNull()) {  //使用g/m2   作为克重显示
                gramsDisplayString += "克重：" + widthGramsMode.getGrams_m2() + "g/m²"
            } else if (widthGramsMode.getGrams_m().isNotNull()) {//使用g/m   作为克重显示
                gramsDisplayString += "克重：" + widthGramsMode.getGrams_m() + "g/m"
            }
        } else if (widthGramsMode.getGrams_m2().isNotNull()) {
            gramsDisplayString += "克重：" + widthGramsMode.getGrams_m2() + "g/m²"
        } else if (widthGramsMode.getGrams_m().isNotNull()) {
            gramsDisplayString += "克重：" + widthGramsMode.getGrams_m() + "g/m"
        }
        if (gramsDisplayString.isNotNull())
            allDiaplayString += gramsDisplayString

        if (factoryName != "") {
            allDiaplayString += "    加工厂：" + factoryName
        }
        if (supplierName != "") {
            allDiaplayString += "    供应商：" + supplierName
        }
        // Looks up the same summary view that the collapse toggle shows.
        findViewById<TextView>(R.id.tvUnEditAble).text = allDiaplayString
    }

    /* 更新界面所有信息 */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each branch needs matching request and result codes, except the image branch. That
        // branch keys only on result code 34 and uses the request code as the batch position set
        // when the upload was started.
        if (requestCode == 3456 && resultCode == 3456) {
            data ?: return
            if (data.getSerializableExtra("bean") != null) {
                val bean: ProductItemListBean = data.getSerializableExtra("bean") as ProductItemListBean
                // Keeps the chosen contract's item id for submission before the form is refilled
                // from the same bean.
                this.contractProductItemsId = bean.contractProductItemsId
                reShowData(bean)


            }
        }
        if (resultCode == 34) {
            data ?: return
            // Example: if batch 2 already holds two comma-separated paths and three new ones
            // arrive, all five are merged, in that order, and stored back as batch 2's image
            // string.
            if (data.getStringArrayListExtra("pictureList") != null) {
                var pictureList = data.getStringArrayListExtra("pictureList")
                val imgList = ArrayList<String>()
                if (batchList[requestCode].image.isNotNull()) {
                    imgList.addAll(batchList[requestCode].image.split(","))
                }
                imgList.addAll(pictureList)
                batchList[requestCode].image = PhotoUtils.getPictureURL(imgList)
                Logger.d("test", "  batchList[requestCode].image:" + batchList[requestCode].image)
                rvVatBatch.adapter.notifyDataSetChanged()
            }
        }
        if (requestCode == 34666 && resultCode == 34666) {
            data ?: return
            if (data.getSerializableExtra("bean") != null) {
                selectedFactory = data.getSerializableExtra("bean") as FactoryListBean
                Logger.d("test", "selectedFactory:" + selectedFactory)
                tvFactory.text = selectedFactory?.factoryName ?: ""
            }
        }
        if (requestCode == 34457 && resultCode == 34457) {
            data ?: return
            if (data.getSerializableExtra("bean") != null) {
                // Choosing a supplier reveals the contract search and refreshes its match count,
                // so the search only works after this step.
                SearchResultLayout.visibility = View.VISIBLE
                selectedSupplier = data.getSerializableExtra("bean") as SupplierListBean
                Logger.d("test", "selectedSupplier:" + selectedSupplier)
                tvSupplier.text = selectedSupplier?.supplierName ?: ""
                requestHostContract()
            }
        }
        if (requestCode == 77 && resultCode == 77) {
            data ?: return
            val bean: ProductItemListBean = data.getSerializableExtra("bean") as ProductItemListBean
            reShowData(bean)
        }
    }

    /**
     * Asks the server how many contracts exist for the chosen supplier. The reply's "result" fills
     * the label that the search click parses; for example, result "5" shows "已成功匹配5 条数据".
     */
    private fun requestHostContract() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this@FactoryWarehousingActivity).user.baseToken)
        json.put("contractType", "2")
        json.put("hostType", "2")
        json.put("hostId", selectedSupplier?.supplierId ?: "")
        Logger.d("factoryWarehousing", "合同数量json:" + json.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestHostContractNumber, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("factoryWarehousing", "合同数量data:" + data.toString())
                val matchingNum = data.optString("result")
                tvSucceedMatchingNumber.text = "已成功匹配" + matchingNum + " 条数据"
            }

            override fun onError(meg: String?) {
                Logger.d("factoryWarehousing", "合同数量error:$meg")
                toast(KeyInterface.ERROR)
            }

        })
    }

    /*更新界面所有信息*/
    private fun reShowData(bean: ProductItemListBean) {
        // Fills the form from a contract or sample bean. Codes are turned into picker replays (for
        // example, materialType "2" gives index 1, 半成品), and the product replay comes first so the
        // visibility checks further down see the matching field groups.
        Logger.d("test", "reShowData:$bean")
        etFinishProductDirect.setText(bean.productName)
        etFinishProductID.setText(bean.productNo)
        if (bean.materialType.isNotNull()) {
            selectPicker.onOptionsSelect("product", cardItem = productList, options1 = Integer.parseInt(bean.materialType) - 1, option2 = 0, options3 = 0, v = null)
        }
        if (bean.level.isNotNull()) {
            //1 一等品 2 二等品 3次品
            selectPicker.onOptionsSelect("level", cardItem = levelList, options1 = Integer.parseInt(bean.level) - 1, option2 = 0, options3 = 0, v = null)
        }

        if (bean.clothKind.isNotNull()) {
            // The cloth type is replayed after the product type, so its visibility adjustments
            // reflect the product just applied.
            selectPicker.onOptionsSelect("cloth", cardItem = clothTypeList, options1 = Integer.parseInt(bean.clothKind!!) - 1, option2 = 0, options3 = 0, v = null)
        }
        if (bean.kind.isNotNull()) {
            selectPicker.onOptionsSelect("kind", cardItem = kindList, options1 = Integer.parseInt(bean.kind!!) - 1, option2 = 0, options3 = 0, v = null)
        }
        if (bean.grayColor.isNotNull()) {
            // Grey-fabric names are matched by label to PiList positions; an unknown name leaves
            // the current choice unchanged.
            when (bean.grayColor) {
                "白坯" -> {
                    selectPicker.onOptionsSelect("pi", cardItem = PiList, options1 = 0, option2 = 0, options3 = 0, v = null)
                }
                "色坯" -> {
                    selectPicker.onOptionsSelect("pi", cardItem = PiList, options1 = 1, option2 = 0, options3 = 0, v = null)
                }
                "麻灰坯" -> {
                    selectPicker.onOptionsSelect("pi", cardItem = PiList, options1 = 2, option2 = 0, options3 = 0, v = null)
                }
            }
        }
        if (bean.grayNo != "") {
            etMahuiSehao.setText(bean.grayNo)
        }

        // Softener, colour numbers and print numbers are filled only when the replays above have
        // made their rows visible.
        if (addSoftLayout.visibility == View.VISIBLE) {
            if (bean.addSoft == "1") {
                etAddSoft.text = "是"
            } else if (bean.addSoft == "0") {
                etAddSoft.text = "否"
            }
        }
        if (layout_color_follower_no.visibility == View.VISIBLE) {
            if (ColorNoLayout.visibility == View.VISIBLE) {
                etColorNo.setText(bean.colorNo)
            }
            if (PrintNoLayout.visibility == View.VISIBLE) {
                etPrintNo.setText(bean.printNo)
            }
        }
        if (backgroundColorFlowerNoLayout.visibility == View.VISIBLE) {

            // When the dye-colour row is visible, the stored colour goes into the dye-colour field
            // and the background is set to "染底". This mirrors submission, where the dye colour
            // takes the place of the background value.
            etBackgoundColor.text = bean.backgroundColor
            if (DyeColorLayout.visibility == View.VISIBLE) {
                etBackgoundColor.text = "染底"
                tvDyeColor.setText(bean.backgroundColor)
            }
        }
        if (yanseAllLayout.visibility == View.VISIBLE) {
            // A stored colour matching one of the three labels is shown as chosen; any other value
            // is shown as 其他颜色, with the value placed in the revealed custom field.
            if (bean.backgroundColor in mutableListOf("本白", "漂白", "其他颜色")) {
                etYanse.text = bean.backgroundColor
            } else {
                etYanse.text = "其他颜色"
                QiTaYanSelayout.visibility = View.VISIBLE
                etQiTaYanSe.setText(bean.backgroundColor)
            }
        }

        // Width and weight values are set first and their show types after them; each is applied
        // only when the bean carries it.
        if (bean.width.isNotNull()) {
            widthGramsMode.setWidth_CM(bean.width)
        }
        if (bean.minWidthInch.isNotNull()) {
            widthGramsMode.setWidth_in_min(bean.minWidthInch)
        }
        if (bean.maxWidthInch.isNotNull()) {
            widthGramsMode.setWidth_in_max(bean.maxWidthInch)
        }
        if (bean.widthRequirement.isNotNull()) {
            widthGramsMode.setWidthRequireMent(bean.widthRequirement)
        }

        if (bean.grams.isNotNull()) {
            widthGramsMode.setGrams_m2(bean.grams)
        }
        if (bean.gram.isNotNull()) {
            widthGramsMode.setGrams_m(bean.gram)
        }
        if (bean.widthShowType.isNotNull()) {
            widthGramsMode.setWidthUnitAndShow(bean.widthShowType)
        }
        if (bean.gramsShowType.isNotNull()) {
            widthGramsMode.setGramsUnitAndShow(bean.gramsShowType)
        }


        if (!bean.materialType.isNotNull()) {
            tvProductType.text = "坯布"
            selectPicker.onOptionsSelect("product", cardItem = productList, options1 = 0, option2 = 0, options3 = 0, v = null)
            tvClothType.text = "白坯"
        }
    }

}
