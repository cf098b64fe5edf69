/*
 * Wires the direct-warehousing form so that every editable field responds to taps only while the
 * record is still changeable. The activity keeps the form's option lists, the chosen contract,
 * supplier and area ids, and the built pickers in its fields. updateProductAttributeEditable reads
 * them to decide what each tap does: open a picker through mPresenter, start another activity for
 * a result, or flip a unit label. Every handler reads mList[0], so mList must be set and non-empty
 * before the user can tap anything.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.content.Intent
import android.view.View
import com.bigkoo.pickerview.OptionsPickerView
import com.talvanix.superfollower.activity.controller.DirectWarehousingContract
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.activity.view.home.store.factory_warehousing.FactoryWarehousingContractSelectProductActivity
import com.talvanix.superfollower.activity.view.home.store.factory_warehousing.SelectContractHomeActivity
import com.talvanix.superfollower.activity.view.home.store.source.SourceSelectSupplierFactoryActivity
import com.talvanix.superfollower.bean.ProductItemListBean
import com.talvanix.superfollower.bean.StoreFilterBean
import com.talvanix.superfollower.bean.WarehousingInfo
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.getTimePicker
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.viewcustom.TitleTextViewSelect
import kotlinx.android.synthetic.main.activity_direct_warehousing.*
import java.io.Serializable

class DirectWarehousingActivity : BaseActivity(), DirectWarehousingContract.view {
    /**
     * Passed unchanged as the "type" extra when the contract product picker is opened.
     */
    private var type = ""
    /**
     * The value "1" makes the whole form read-only; see isSmart below.
     */
    private var fromType: String? = ""
    /**
     * An empty list makes both area selectors ignore the tap.
     */
    val areaIdList = ArrayList<String>()
    /**
     * Passed as an extra to the contract product picker, together with contractPurchaseId.
     */
    private var saleContractId: String? = null
    private var contractPurchaseId: String? = null
    /**
     * An empty list makes both store selectors ignore the tap, even if storeOptionPicker exists.
     */
    var allStoreList = ArrayList<StoreFilterBean.ResultBean>()
    /**
     * sourceName and sourceId are sent as the "supplierName" and "supplierId" extras to the
     * contract product picker.
     */
    private var sourceName: String? = null
    private var sourceId: String? = null
    /**
     * Shared by selectAreaLayout and selectAreaLayout_product; taps do nothing while it is null.
     */
    var storeAreaOptions: OptionsPickerView<*>? = null
    /**
     * Shared by storeSelectLayout and storeSelectLayout_product; taps do nothing while it is null.
     */
    private var storeOptionPicker: OptionsPickerView<Any?>? = null

    /**
     * Only the first element is read here; its seaShipmentList size decides whether the form can
     * still be edited.
     */
    lateinit var mList: MutableList<WarehousingInfo>
    /**
     * Cast to Serializable as the "productItemsList" extra; the cast holds because it is created
     * as an ArrayList.
     */
    private var contractProductList: MutableList<ProductItemListBean> = ArrayList()
    /**
     * The same unit list feeds three pickers (original, deliver, equal), each told apart by its
     * tag string.
     */
    private var unitList = ArrayList<String>()
    /**
     * The same list serves both the "bill" and the "deliver" empty-difference pickers.
     */
    private val emptyDifference = ArrayList<String>()
    private val clothTypeList = ArrayList<String>()
    private val productList = ArrayList<String>()
    private val levelList = ArrayList<String>()
    private val kindList = ArrayList<String>()
    private val backgroundColorList = ArrayList<String>()
    private val PiList = ArrayList<String>()

    /**
     * Installs click handlers on the form fields. Each handler allows the action only when
     * mList[0].seaShipmentList has at most one entry and fromType is not "1"; otherwise it shows
     * KeyInterface.NOCHANGE. Call it after mList is filled.
     */
    private fun updateProductAttributeEditable() {
        var isSmart = true

        // isSmart is fixed once here and captured by every handler below, so a later change to
        // fromType does not unlock fields already wired.
        if (fromType == "1") {
            isSmart = false
        }

        ttvTechnology.setOnClickListener(object : TitleTextViewSelect.OnClickListener {
            override fun onClick() {
                if (mList[0].seaShipmentList.size <= 1 && isSmart) {
                    val intent: Intent = Intent(
                        this@DirectWarehousingActivity,
                        TechnologyManagerActivity::class.java
                    )
                    // Request code 3455 identifies the technology selection result.
                    startActivityForResult(intent, 3455)
                } else {
                    toast(KeyInterface.NOCHANGE)
                }
            }
        })

        //点击日期
        wareDateLayout.click {
            if (mList[0].seaShipmentList.size <= 1 && isSmart) {
                // The picker is given tvWareDate, which it fills with the chosen date.
                val pvTime = getTimePicker(this, tvWareDate)
                pvTime?.show()
            } else {
                toast(KeyInterface.NOCHANGE)
            }
        }

        //选择门幅单位
        selectWidthUnit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (mList[0].seaShipmentList.size <= 1 && isSmart) {
                    var mUnit = "cm"
                    // Toggles between units: a label of "门幅(cm)" becomes "门幅(in.)" and shows the
                    // inch input, while any label without "cm" goes back to cm and shows the cm
                    // input.
                    if (tvWidth.text.toString().contains("cm")) {
                        mUnit = "in."
                        widthType_CM.visibility = View.GONE
                        widthType_IN.visibility = View.VISIBLE
                    } else {
                        widthType_CM.visibility = View.VISIBLE
                        widthType_IN.visibility = View.GONE
                    }
                    tvWidth.text = "门幅($mUnit)"
                } else {
                    ToastUtils.showShort(this@DirectWarehousingActivity, KeyInterface.NOCHANGE)
                }
            }
        })

        //选择克重单位
        selectGramsUnit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (mList[0].seaShipmentList.size <= 1 && isSmart) {
                    Logger.d("test", "selectGramsUnit clicked:${tvGrams.text.toString()}")
                    var mUnit = "g/m"
                    // Toggles on the superscript: "克重(g/m²)" becomes "克重(g/m)" with etGrams_m
                    // shown, and any label without "²" becomes g/m² with etGrams_m2 shown. Both
                    // branches overwrite the initial mUnit.
                    if (tvGrams.text.toString().contains("²")) {
                        mUnit = "g/m"
                        etGrams_m.visibility = View.VISIBLE
                        etGrams_m2.visibility = View.GONE
                    } else {
                        mUnit = "g/m²"
                        etGrams_m2.visibility = View.VISIBLE
                        etGrams_m.visibility = View.GONE
                    }
                    tvGrams.text = "克重(${mUnit})"
                    Logger.d("test", "selectGramsUnit clicked:${tvGrams.text.toString()}")
                } else {
                    ToastUtils.showShort(this@DirectWarehousingActivity, KeyInterface.NOCHANGE)
                }
            }
        })

        ttvSource.setOnClickListener(object : TitleTextViewSelect.OnClickListener {
            override fun onClick() {
                if (mList[0].seaShipmentList.size <= 1 && isSmart) {
                    if (mList[0].seaShipmentList.size <= 1 && isSmart) {
                        var intent: Intent = Intent(
                            this@DirectWarehousingActivity,
                            SourceSelectSupplierFactoryActivity::class.java
                        )
                        // Request code 349 identifies the supplier or factory selection result.
                        startActivityForResult(intent, 349)

                    } else {
                        ToastUtils.showShort(this@DirectWarehousingActivity, KeyInterface.NOCHANGE)
                    }
                } else {
                    ToastUtils.showShort(this@DirectWarehousingActivity, KeyInterface.NOCHANGE)
                }

            }
        })

        //手动填写门幅和克重信息

        tvEditWidthGram.click {
            if (mList[0].seaShipmentList.size <= 1 && isSmart) {
                // Lets the user type width and gram weight by hand instead of picking them.
                EditWidthGramDialog()
            } else {
                ToastUtils.showShort(this@DirectWarehousingActivity, KeyInterface.NOCHANGE)
            }
        }

        //与产品一致的ID填充
        tvSameAsID.click {
            if (mList[0].seaShipmentList.size <= 1 && isSmart) {
                // Copies the trimmed product ID into the finished-product field. An empty ID
                // clears that field.
                val etFinish = etFinishProductDirect
                val etID = etFinishProductID
                val input = etID.text.toString().trim()
                etFinish.setText(input)
            } else {
                ToastUtils.showShort(this@DirectWarehousingActivity, KeyInterface.NOCHANGE)
            }
        }

        //选择PI
        PiTypeLayout.click {
            if (mList[0].seaShipmentList.size <= 1 && isSmart) {
                // The second argument is a tag that tells the presenter which field the selected
                // option belongs to; this picker uses "pi".
                mPresenter.initCustomOptionPicker(PiList, "pi", 0).show()
            } else {
                ToastUtils.showShort(this@DirectWarehousingActivity, KeyInterface.NOCHANGE)
            }
        }

        //商品原数量单位
        selectUnitOriginal.click {
            if (mList[0].seaShipmentList.size <= 1 && isSmart) {
                mPresenter.initCustomOptionPicker(unitList, "unitOriginal", 0).show()
            } else {
                ToastUtils.showShort(this@DirectWarehousingActivity, KeyInterface.NOCHANGE)
            }
        }

        //商品数量单位
        volumeDeliverSelect.click() {
            if (mList[0].seaShipmentList.size <= 1 && isSmart) {
                mPresenter.initCustomOptionPicker(unitList, "unitDeliver", 0).show()
            } else {
                ToastUtils.showShort(this@DirectWarehousingActivity, KeyInterface.NOCHANGE)
            }
        }
        volumeEqualSelect.click() {
            if (mList[0].seaShipmentList.size <= 1 && isSmart) {
                mPresenter.initCustomOptionPicker(unitList, "unitEqual", 0).show()
            } else {
                ToastUtils.showShort(this@DirectWarehousingActivity, KeyInterface.NOCHANGE)
            }
        }

        //选择销售合同
        ivSelectOrder.click {
            // In read-only mode this returns without a toast, unlike most other fields.
            if (!isSmart) {
                return@click
            }
            if (mList[0].seaShipmentList.size <= 1 && isSmart) {
                var intent: Intent =
                    Intent(
                        this@DirectWarehousingActivity,
                        SelectContractHomeActivity::class.java
                    )
                // Shares request code 3456 with the contract product picker below, so the result
                // handler cannot tell the two apart by request code alone.
                startActivityForResult(intent, 3456)
            } else {
                ToastUtils.showShort(this@DirectWarehousingActivity, KeyInterface.NOCHANGE)
            }

        }

        //选择成品质检编号

        ivSelectSample.click {
            if (mList[0].seaShipmentList.size <= 1 && isSmart) {
                // The trimmed order number chooses the path: when it is empty the user picks a
                // sample by itself (request 77); otherwise products are picked within the current
                // contract.
                val sampleFinishNo = etOrderNo.text.toString().trim()
                if (sampleFinishNo == "") { //成品团单单号为空
                    val intent: Intent = Intent(
                        this@DirectWarehousingActivity,
                        SelectSampleActivity::class.java
                    )
                    startActivityForResult(intent, 77)
                } else { //成品团单单号不为空
                    val intent: Intent =
                        Intent(
                            this@DirectWarehousingActivity,
                            FactoryWarehousingContractSelectProductActivity::class.java
                        )
                    intent.putExtra("saleContractId", saleContractId)
                    intent.putExtra("contractPurchaseId", contractPurchaseId)
                    intent.putExtra("type", type)
                    intent.putExtra("supplierName", sourceName)
                    intent.putExtra("supplierId", sourceId)
                    // Sends the already loaded contract products so the next screen can list them.
                    intent.putExtra("productItemsList", contractProductList as Serializable)
                    startActivityForResult(intent, 3456)
                }
            } else {
                ToastUtils.showShort(this@DirectWarehousingActivity, KeyInterface.NOCHANGE)
            }
        }

        //选择产品品种
        ProductTypeSelectLayout.click {
            if (mList[0].seaShipmentList.size <= 1 && isSmart) {
                mPresenter.initCustomOptionPicker(productList, "product", 0).show()
            } else {
                ToastUtils.showShort(this@DirectWarehousingActivity, KeyInterface.NOCHANGE)
            }
        }

        //选择等级
        LevelSelectLayout.click {
            if (mList[0].seaShipmentList.size <= 1 && isSmart) {
                mPresenter.initCustomOptionPicker(levelList, "level", 0).show()
            } else {
                ToastUtils.showShort(this@DirectWarehousingActivity, KeyInterface.NOCHANGE)
            }
        }

        //选择半/成品
        kindLayout.click {
            if (mList[0].seaShipmentList.size <= 1 && isSmart) {
                mPresenter.initCustomOptionPicker(kindList, "kind", 0).show()
            } else {
                ToastUtils.showShort(this@DirectWarehousingActivity, KeyInterface.NOCHANGE)
            }
        }

        clothTypeLayout.click {
            if (mList[0].seaShipmentList.size <= 1 && isSmart) {
                val kind = tvProductType.text.toString().trim()
                // When the kind reads "半成品" the tap is ignored without a toast, so cloth type can
                // only be chosen for other kinds.
                if (kind != "半成品") {
                    mPresenter.initCustomOptionPicker(clothTypeList, "cloth", 0).show()
                }
            } else {
                ToastUtils.showShort(this@DirectWarehousingActivity, KeyInterface.NOCHANGE)
            }
        }

        backgroundColorFlowerNoLayout.click {
            if (mList[0].seaShipmentList.size <= 1 && isSmart) {
                mPresenter.initCustomOptionPicker(backgroundColorList, "background", 0).show()
            } else {
                ToastUtils.showShort(this@DirectWarehousingActivity, KeyInterface.NOCHANGE)
            }
        }
        storeSelectLayout.click {
            if (mList[0].seaShipmentList.size <= 1 && isSmart) {
                // Stops before the picker is shown if no stores are loaded.
                if (allStoreList.size == 0) {
                    return@click
                }
                if (storeOptionPicker != null) {
                    storeOptionPicker?.show()
                }
            } else {
                toast(KeyInterface.NOCHANGE)
            }
        }

        storeSelectLayout_product.click {
            if (mList[0].seaShipmentList.size <= 1 && isSmart) {
                // Same rules as storeSelectLayout; both open the same storeOptionPicker.
                if (allStoreList.size == 0) {
                    return@click
                }
                if (storeOptionPicker != null) {
                    storeOptionPicker?.show()
                }
            } else {
                toast(KeyInterface.NOCHANGE)
            }
        }

        selectAreaLayout.click {
            // In read-only mode this returns without a toast, while selectAreaLayout_product below
            // shows NOCHANGE in the same case.
            if (!isSmart) {
                return@click
            }
            if (mList[0].seaShipmentList.size <= 1 && isSmart) {
                // The fromType check repeats isSmart, so this return only runs when the outer test
                // has already passed.
                if (fromType == "1") {
                    return@click
                }
                // No area ids means no picker, even if storeAreaOptions exists.
                if (areaIdList.size == 0) {
                    return@click
                }
                if (storeAreaOptions != null) {
                    storeAreaOptions?.show()
                }
            } else {
                toast(KeyInterface.NOCHANGE)
            }
        }
        selectAreaLayout_product.click {
            // Same rules as selectAreaLayout but without its silent early return, so in read-only
            // mode the toast is shown here.
            if (mList[0].seaShipmentList.size <= 1 && isSmart) {
                if (fromType == "1") {
                    return@click
                }
                if (areaIdList.size == 0) {
                    return@click
                }
                if (storeAreaOptions != null) {
                    storeAreaOptions?.show()
                }
            } else {
                toast(KeyInterface.NOCHANGE)
            }
        }

        //账单空差实际值
        billEmptyDifferenceLayout.click {
            if (mList[0].seaShipmentList.size <= 1 && isSmart) {
                // The "bill" tag sends the choice to the bill's empty-difference field.
                mPresenter.initCustomOptionPicker(emptyDifference, "bill", 0).show()
            } else {
                ToastUtils.showShort(this@DirectWarehousingActivity, KeyInterface.NOCHANGE)
            }
        }

        outProductEmptyDifference.click() {
            if (mList[0].seaShipmentList.size <= 1 && isSmart) {
                // Uses the same emptyDifference options as the bill picker, with the "deliver" tag
                // so the choice goes to the outgoing field.
                mPresenter.initCustomOptionPicker(emptyDifference, "deliver", 0).show()
            } else {
                ToastUtils.showShort(this@DirectWarehousingActivity, KeyInterface.NOCHANGE)
            }
        }
    }
}
