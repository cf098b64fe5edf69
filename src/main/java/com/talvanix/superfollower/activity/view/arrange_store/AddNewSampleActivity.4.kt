/*
 * Wires every click and focus listener on the screen for entering a new sample. Picker rows pass
 * one of the fixed option lists, plus a tag string, to mPresenter.initCustomOptionPicker, so
 * mPresenter must be set before any click arrives. The inline handlers build and edit shared lists
 * (remark prices, bound suppliers, supplier types and supplier product numbers) that the
 * RecyclerView adapters display. Other handlers start activities for a result and tell them apart
 * by request code or by an extra.
 */
package com.talvanix.superfollower.activity.view.arrange_store

import android.content.Intent
import android.view.View
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.AddNewSampleContract
import com.talvanix.superfollower.activity.view.UpLoadImgActivity
import com.talvanix.superfollower.activity.view.base.BasePhotoActivity
import com.talvanix.superfollower.bean.SampleRemarkPriceListBean
import com.talvanix.superfollower.bean.SampleSupplierProductsDTO
import com.talvanix.superfollower.bean.SelectedBean
import com.talvanix.superfollower.bean.SupplierListBean
import com.talvanix.superfollower.top.checkEmpty
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_add_new_sample.*

class AddNewSampleActivity : BasePhotoActivity(), AddNewSampleContract.view {
    // Set elsewhere when a supplier is picked; the bind handler refuses to run while it is null
    // and copies only its supplierId into the new bean.
    var selectedSupplier: SupplierListBean? = null
    // Fixed choices for the option pickers; each is always shown together with the tag that the
    // presenter receives.
    private val productList = mutableListOf("坯布", "半成品", "成品")
    private val levelList = mutableListOf("一等品", "二等品", "次品")
    private val clothTypeList = mutableListOf("净色", "印花")
    private val PiList = mutableListOf("白坯", "色坯", "麻灰坯")
    private val addSoftList = mutableListOf("是", "否")
    private val backgroundColorList = mutableListOf("本白", "漂白", "染底", "麻灰", "坯底")
    private val colorList = mutableListOf("本白", "漂白", "其他颜色")
    // Supplier type chips; each SelectedBean's content and isSelected are joined into
    // comma-separated labels when a supplier is bound.
    var supplierTypeList = mutableListOf<SelectedBean>()
    /**
     * 主供应商信息
     */
    private val supplierList = mutableListOf<SupplierListBean>()
    // -1 means the next bind appends a new supplier; any other value is the index in supplierList
    // that the bind replaces.
    private var editSupplierPosition = -1
    // Grows by one bean for each successful "add remark price" click and is never trimmed here.
    private var remarkPriceList = mutableListOf<SampleRemarkPriceListBean>()

    /**
     * 供应商的货号数据
     */
    private var supplierProductList = mutableListOf<SampleSupplierProductsDTO>()
    // Uses Kotlin synthetic view references, so it has to run after the layout is set as the
    // content view.
    private fun clickListenerMethod() {
        /**
         * 开票费用备注
         */
        remarkInvoice.click {
            // The label text itself is the tax state; the add handler below reads it to set
            // whetherIncludeTax.
            if (tvRemark.text.toString() == "不开票费用备注") tvRemark.text = "开票费用备注" else tvRemark.text = "不开票费用备注"
        }
        /**
         * 新增备注金额
         */
        addRemarkPrice.click {
            // Both fields must pass checkEmpty; a false result leaves remarkPriceList unchanged
            // and keeps the typed text.
            if (!etRemark_price.checkEmpty("备注不能为空")) return@click
            if (!etPrice_price.checkEmpty("金额不能为空")) return@click
            val bean = SampleRemarkPriceListBean()
            // For example, a label of "不开票费用备注" stores "0" and any other label stores "1".
            if (tvRemark.text.toString() == "不开票费用备注") bean.whetherIncludeTax = "0" else bean.whetherIncludeTax = "1"
            bean.remark = etRemark_price.text.toString()
            bean.price = etPrice_price.text.toString()
            remarkPriceList.add(bean)
            // The safe calls skip the refresh when the list has no adapter yet; the item is still
            // added.
            rvRemarkPrice?.adapter?.notifyDataSetChanged()
            // Clears the inputs only after a successful add, so the same entry can't be added
            // twice by accident.
            etRemark_price.setText("")
            etPrice_price.setText("")
        }
        /**
         * 绑定联系人
         */
        ivContractSupplier.click(contractSupplierListener(this))
        /**
         * 绑定联系人
         */
        ivContractFactory.click(contractFactoryListener(this))
        tvUpLoadImgMore.click {
            val intent = Intent(this, UpLoadImgActivity::class.java)
            intent.putExtra("prompt1", "内部图片")
            intent.putExtra("prompt2", "")
            // Request codes 34 and 3477 tell the two image-upload results apart when they return
            // to onActivityResult.
            startActivityForResult(intent, 34)
        }
        tvUpLoadImgMoreGongYi.click {
            val intent = Intent(this, UpLoadImgActivity::class.java)
            intent.putExtra("prompt1", "工艺图片")
            intent.putExtra("prompt2", "")
            startActivityForResult(intent, 3477)
        }
        /**
         * 产品类型选择
         */
        ProductTypeSelectLayout.click {
            // The picker opens only when checkColorPhoto() returns true.
            if (checkColorPhoto()) mPresenter!!.initCustomOptionPicker(productList, "product").show()
        }
        /**
         * 等级
         */
        LevelSelectLayout.click {
            mPresenter!!.initCustomOptionPicker(levelList, "level").show()
        }
        /**
         * 布料类型选择
         */
        clothTypeLayout.click {
            // Also does nothing while the trimmed product type reads "半成品", so the cloth type
            // can't be picked for that product.
            if (checkColorPhoto()) if (tvProductType.text.toString().trim() != "半成品") mPresenter!!.initCustomOptionPicker(clothTypeList, "cloth").show()
        }
        /**
         * 色坯
         */
        PiTypeLayout.click {
            if (checkColorPhoto()) mPresenter!!.initCustomOptionPicker(PiList, "pi").show()
        }
        /**
         * 加柔
         */
        addSoftLayout.click {
            mPresenter!!.initCustomOptionPicker(addSoftList, "addSoft").show()
        }
        /**
         * 颜色
         */
        YanSeLayout.click {
            mPresenter!!.initCustomOptionPicker(colorList, "color").show()
        }
        /**
         * 底色
         */
        backgroundColorFlowerNoLayout.click {
            mPresenter!!.initCustomOptionPicker(backgroundColorList, "background").show()
        }

        /**
         * 颜色的成分
         */
        etComponent.setOnFocusChangeListener { view, b ->
            if (b) {
                lineComponent.visibility = View.GONE
                componentLayout.visibility = View.VISIBLE
            } else {
                lineComponent.visibility = View.VISIBLE
                componentLayout.visibility = View.GONE
            }
        }
        /**
         * 显示、隐藏更多信息
         */
        showMoreLayout.click {
            // Visibility is the only state here; the arrow icon is switched along with it so the
            // two stay in step.
            if (moreMsgLayout.visibility == View.VISIBLE) {
                moreMsgLayout.visibility = View.GONE
                ivMoreMSG.setImageResource(R.drawable.img_down_blue)
            } else {
                moreMsgLayout.visibility = View.VISIBLE
                ivMoreMSG.setImageResource(R.drawable.img_up_blue)
            }
        }
        /**
         * 选择梭率
         */
        ivSelectSuoLv.click(selectSuoLvListener(this))
        /**
         * 供应商的含税单位
         */
        taxPriceUnitLayoutSupplier.click(taxPriceUnitSupplierListener(this))
        /**
         * 供应商是否含税
         */
        isTaxSupplierLayout.click(isTaxSupplierListener(this))
        /**
         * 供应商的选择
         */
        selectSupplierLayout.click(selectSupplierListener(this))
        /**
         * 绑定供应商
         */
        addSupplierLayout.click {
            if (selectedSupplier == null) {
                ToastUtils.showShort(this, "请先选择供应商")
                return@click
            }
            val bean = SupplierListBean()
            bean.supplierName = tvSupplier.text.toString().trim()
            bean.contractor = etContract.text.toString().trim()
            bean.showPhone = etPhone.text.toString().trim()
            // The same trimmed phone text fills both showPhone and tel.
            bean.tel = etPhone.text.toString().trim()
            bean.supplierId = selectedSupplier?.supplierId
            var sampleSupplierLabel = ""
            var supplierLabelAll = ""
            // Example: with four types where the first two are selected, supplierLabelAll becomes
            // "纱线,布料,染料,物料" and sampleSupplierLabel becomes "纱线,布料" once the trailing comma is cut
            // below; an empty string stays empty.
            supplierTypeList.forEach {
                supplierLabelAll = supplierLabelAll + "${it.content},"
                if (it.isSelected) sampleSupplierLabel = sampleSupplierLabel + "${it.content},"
            }
            if (supplierLabelAll.isNotEmpty()) supplierLabelAll = supplierLabelAll.substring(0, supplierLabelAll.length - 1)
            bean.supplierLabelAll = supplierLabelAll
            if (sampleSupplierLabel.isNotEmpty()) sampleSupplierLabel = sampleSupplierLabel.substring(0, sampleSupplierLabel.length - 1)
            bean.sampleSupplierLabel = sampleSupplierLabel
            // A new list receives the current product numbers, so clearing supplierProductList
            // later doesn't empty the bound supplier's products.
            bean.products = mutableListOf()
            bean.products.addAll(supplierProductList)
            // Appends in add mode and replaces in edit mode; an index at or past the list size
            // does neither, but the form is still reset below.
            if (editSupplierPosition == -1) {
                supplierList.add(bean)
                rvSupplier?.adapter?.notifyDataSetChanged()
                ToastUtils.showShort(this, "新增成功")
            } else if (editSupplierPosition < supplierList.size) {
                supplierList.removeAt(editSupplierPosition)
                supplierList.add(editSupplierPosition, bean)
                rvSupplier.adapter.notifyDataSetChanged()
                ToastUtils.showShort(this, "编辑成功")
            }
            // From here the whole supplier form returns to add mode: the button text, the edit
            // index, the inputs and the product list.
            tvAdd.text = "+ 添加供应商"

            editSupplierPosition = -1
            tvSupplier.text = ""
            etContract.setText("")
            etPhone.setText("")
            // Rebuilt with the same four types in a fixed order, dropping any selections made for
            // the supplier just bound.
            supplierTypeList.clear()
            supplierTypeList.add(SelectedBean("纱线"))
            supplierTypeList.add(SelectedBean("布料"))
            supplierTypeList.add(SelectedBean("染料"))
            supplierTypeList.add(SelectedBean("物料"))
            RVsupplierType?.adapter?.notifyDataSetChanged()
            etProductNo.setText("")
            supplierProductList.clear()
            rvSupplierProduct?.adapter?.notifyDataSetChanged()
            etTaxPrice_supplier.setText("")
        }
        /**
         * 工厂价格含税单位
         */
        taxPriceUnitLayoutFactory.click(taxPriceUnitFactoryListener(this))
        /**
         * 工厂是否含税
         */
        isTaxFactoryLayout.click(isTaxFactoryListener(this))
        /**
         * 加工类型
         */
        processFactoryLayout.click(processFactoryListener(this))
        /**
         * 绑定工厂
         */
        addFactoryLayout.click {
            // Binding a factory is left entirely to executeAddCompany.
            executeAddCompany()
        }
        /**
         * 跟货号一致
         */
        sameAsNo.click {
            val tNo = etNo.text.toString().trim()
            // Copies the item number into the product name only when the trimmed number is not
            // blank.
            if (tNo != "") etProductName.setText(tNo)
        }
        /**
         * 标准单位
         */
        taxPriceTitleLayout.click(taxPriceTitleListener(this))
        /**
         * 标准单位
         */
        taxPriceUnitLayout.click(taxPriceUnitListener(this))

        taxPriceTitleLayoutDollar.click(taxPriceTitleDollarListener(this))

        taxPriceUnitLayoutDollar.click(taxPriceUnitDollarListener(this))

        costPriceTaxPriceTitleLayout.click(costPriceTitleListener(this))

        CostPriceTaxPriceUnitLayout.click(costPriceUnitListener(this))
        /**
         * 所属分类
         */
        fenleiLayout.click(fenleiListener(this))
        /**
         * 自定义分类
         */
        customizedClassification.click {
            val intent = Intent(this, CustomClassificationActivity::class.java)
            // Both classification rows use request code 3455; only the "type" extra ("1" or "2")
            // tells the two purposes apart.
            intent.putExtra("type", "1")//自定义分类
            startActivityForResult(intent, 3455)
        }
        /**
         * 分边
         */
        edgeLayout.click {
            val intent = Intent(this, CustomClassificationActivity::class.java)
            intent.putExtra("type", "2")//分边类别
            startActivityForResult(intent, 3455)
        }
        /**
         * 样布单价是否含税
         */
        tvWhetherFaxSampleClothElement.click {
            // Each click flips between the tax-inclusive and tax-exclusive captions; as with the
            // remark label, the shown text is the state.
            if (tvWhetherFaxSampleClothElement.text.toString() == "样布不含税单价") tvWhetherFaxSampleClothElement.text = "样布含税单价" else tvWhetherFaxSampleClothElement.text = "样布不含税单价"
        }
        /**
         * 样布单价是否含税
         */
        tvWhetherFaxSampleClothDollar.click {
            if (tvWhetherFaxSampleClothDollar.text.toString() == "样布不含税单价") tvWhetherFaxSampleClothDollar.text = "样布含税单价" else tvWhetherFaxSampleClothDollar.text = "样布不含税单价"
        }
        ivAddPhoto.click {
            // Opens the photo source dialog that BasePhotoActivity provides for this activity.
            showImgDialog(this)
        }
        /**
         * 添加颜色
         */
        addColorPhoto.click { executeAddColorPhoto() }
        /**
         * 成分的选择
         */
        componentSelectClick()
        /**
         * 保存
         */
        btSave.click {
            // Save passes false and "save and continue" passes true; the flag is the only
            // difference between the two buttons.
            saveData(false)
        }
        /**
         * 保存并继续
         */
        btContinue.click {
            saveData(true)
        }
    }
}
