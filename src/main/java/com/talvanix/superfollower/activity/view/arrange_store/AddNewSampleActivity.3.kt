/*
 * Builds and runs the screen for adding or editing a sample. getData first puts the sample bean
 * passed in the launching intent into commitBean. initView then reads that bean for the title and
 * kind, and sets up every list on the page with its click handlers. Each list (supplier types,
 * supplier products, suppliers, factories, photos, remark prices) is a mutable list that its
 * adapter reads directly, so every handler changes the list in place and then calls
 * notifyDataSetChanged. Clicking a supplier or factory row copies it into the form and records its
 * index in editSupplierPosition or editCompanyPosition.
 */
package com.talvanix.superfollower.activity.view.arrange_store

import android.content.Intent
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.talvanix.superfollower.activity.controller.AddNewSampleContract
import com.talvanix.superfollower.activity.model.WidthGramsModel
import com.talvanix.superfollower.activity.presenter.AddNewSamplePresenter
import com.talvanix.superfollower.activity.view.ShowIvActivity
import com.talvanix.superfollower.activity.view.base.BasePhotoActivity
import com.talvanix.superfollower.adapter.ColorStrPhotoAdapter
import com.talvanix.superfollower.adapter.CompanyAddNewSampleAdapter
import com.talvanix.superfollower.adapter.GridMultiselect2Adapter
import com.talvanix.superfollower.adapter.Img2ColumnDeleteStringAdapter
import com.talvanix.superfollower.adapter.LinearLayoutSelectAdapter
import com.talvanix.superfollower.adapter.SampleSupplierProductAdapter
import com.talvanix.superfollower.adapter.SupplierAddNewSampleAdapter
import com.talvanix.superfollower.adapter.TextDeleteSampleAdapter
import com.talvanix.superfollower.bean.AddNewSampleBean
import com.talvanix.superfollower.bean.FactoryListBean
import com.talvanix.superfollower.bean.SampleRemarkPriceListBean
import com.talvanix.superfollower.bean.SampleSupplierProductsDTO
import com.talvanix.superfollower.bean.SelectedBean
import com.talvanix.superfollower.bean.SupplierListBean
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.top.checkEmpty
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.SPUtils
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollGridLayoutManager
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollLinearLayoutManager
import kotlinx.android.synthetic.main.activity_add_new_sample_new.*

class AddNewSampleActivity : BasePhotoActivity(),AddNewSampleContract.view{

    // initView calls requestDefaultProductNo on this in add mode, so it must hold a value by then
    // or lateinit throws UninitializedPropertyAccessException.
    lateinit var mPresenter: AddNewSampleContract.presenter

    // initView creates this with both must-fill flags set to false, so width and grams are
    // optional on this screen.
    private lateinit var widthGramsMode: WidthGramsModel

    // Starts as four fixed labels added in initView. Clicking a supplier row rebuilds it with only
    // the labels that supplier has, so it holds zero to four entries.
    var supplierTypeList = mutableListOf<SelectedBean>()       // 供应商类型
    // Stays null until a supplier row is clicked. After that the same object is reused, and only
    // the id, name and sampleSupplierId are copied into it.
    var selectedSupplier: SupplierListBean? = null
    // Works as a single choice: its click handler clears every flag and then sets one.
    private var supplierProductTypeList = mutableListOf<SelectedBean>()   //加供应商
    private val supplierList = mutableListOf<SupplierListBean>()    //供应商列表
    private val factoryList = mutableListOf<FactoryListBean>()  //加工厂列表
    // Stays null until a factory row is clicked. After that it is reused, and only the id, name
    // and factoryCompanyId are copied into it.
    var selectedFactory: FactoryListBean ?= null    //选中的工厂

    private var insidePhoto = mutableListOf<String>()    //内部图片
    private var gongYiPhoto = mutableListOf<String>()   //工艺单 照片
    private var colorStrPhotoAdapter: ColorStrPhotoAdapter? = null

    // Keeps the default empty bean unless the intent carries "intentBean". A blank sampleId means
    // the screen is adding rather than editing.
    var commitBean = AddNewSampleBean()

    // Passed unchanged to ColorStrPhotoAdapter when that adapter is created.
    private var materialType = "3"

    // -1 means no supplier row is being edited. Otherwise it holds the index into supplierList of
    // the clicked row.
    private var editSupplierPosition = -1  //编辑位置
    // Same rule as editSupplierPosition, but for factoryList.
    private var editCompanyPosition = -1  //编辑位置

    // Handler() binds to the looper of the thread that constructs the activity. initView posts r
    // on it after 100 ms.
    private val handler = Handler();

    // The adapters hold these same list instances, so each list must be changed in place rather
    // than reassigned for the views to follow.
    private var remarkPriceList = mutableListOf<SampleRemarkPriceListBean>()
    private var supplierProductList = mutableListOf<SampleSupplierProductsDTO>()

    // Sets the colour-strip section's visibility before the intent check, so that still happens
    // when the intent is null.
    private fun getData() {
        if (getColorStrPhotoList().size != 0){
            colorStrPhotoLayout.visibility = View.VISIBLE
        }else{
            colorStrPhotoLayout.visibility = View.GONE
        }
        if (intent == null){
            return
        }
        // If the extra is missing, commitBean keeps its default. A null intent returns early, so
        // setSpecial is skipped.
        if (intent.getSerializableExtra("intentBean") != null){
            commitBean = intent.getSerializableExtra("intentBean") as AddNewSampleBean
        }
        setSpecial(true)
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        initPhotoSetting(this,3)
        // The presenter is given this view, and its instance is not stored in this method.
        AddNewSamplePresenter(this)

        handler.postDelayed(r, 100)

        // A non-empty sampleId gives the edit title; a blank one gives the add title.
        if (isNotNull(commitBean.sampleId)){
            ToolbarUtil.settoolbar(this, "编辑样品")
        }else{
            ToolbarUtil.settoolbar(this, "添加新样品")
        }

        widthGramsMode = WidthGramsModel(this)
        widthGramsMode.widthMustFill  = false
        widthGramsMode.gramsMustFill  = false

        // The stored kind is the default and commitBean.kind overrides it: "1" becomes 梭织 and any
        // other non-empty value becomes 针织. If both are empty, the label stays blank and the whole
        // branch is skipped. In that case no default product number is requested and the unit
        // labels keep their layout text.
        var kind = SPUtils.getString(KeyInterface.KEY_KIND)         //通过分类限制性状的显示
        if (isNotNull(commitBean.kind)){
            kind = if ("1" == commitBean.kind){
                "梭织"
            }else{
                "针织"
            }
        }
        tvFenLei.text = kind
        if (isNotNull(kind)){
            if ("针织" == kind){
                ZhengShuCunShulayout.visibility = View.VISIBLE
                ShaZhiMiDuLayout.visibility = View.GONE
                tvPriceUnit.text = "元/公斤"
                tvPriceUnitDollar.text = "美元/公斤"
                tvPriceUnitCostPrice.text = "元/公斤"
                tvPriceUnitSupplier.text = "元/公斤"

                // Only in add mode: the default product number is requested with "2" for 针织 and
                // "1" otherwise, the same codes that commitBean.kind uses.
                if(!isNotNull(commitBean.sampleId)){
                    mPresenter.requestDefaultProductNo("2")
                }
            }else{
                ZhengShuCunShulayout.visibility = View.GONE
                ShaZhiMiDuLayout.visibility = View.VISIBLE
                tvPriceUnit.text = "元/米"
                tvPriceUnitDollar.text = "美元/米"
                tvPriceUnitCostPrice.text = "元/米"
                tvPriceUnitSupplier.text = "元/米"
                if(!isNotNull(commitBean.sampleId)){
                    mPresenter.requestDefaultProductNo("1")
                }
            }
        }

        // These four labels can each be toggled separately, so several can be selected at once.
        supplierTypeList.add(SelectedBean("纱线"))
        supplierTypeList.add(SelectedBean("布料"))
        supplierTypeList.add(SelectedBean("染料"))
        supplierTypeList.add(SelectedBean("物料"))
        val linearLayoutManager = NoScrollLinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        RVsupplierType.layoutManager = linearLayoutManager

        val adapter = LinearLayoutSelectAdapter(this, supplierTypeList)
        RVsupplierType.adapter = adapter
        adapter.setOnItemClickLitener(object : LinearLayoutSelectAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                supplierTypeList[position].isSelected = !supplierTypeList[position].isSelected
                RVsupplierType?.adapter?.notifyDataSetChanged()
            }

        })

        //常用备注和供应商后面的备注
        supplierProductTypeList.add(SelectedBean("纱线"))
        supplierProductTypeList.add(SelectedBean("布料"))
        supplierProductTypeList.add(SelectedBean("染料"))
        supplierProductTypeList.add(SelectedBean("物料"))
        // A two-column grid where choosing one attribute clears the others.
        RVsupplierProductTypeRemark.layoutManager = NoScrollGridLayoutManager(this,2)

        val adapter2 = GridMultiselect2Adapter(this, supplierProductTypeList)
        RVsupplierProductTypeRemark.adapter = adapter2
        adapter2.setOnItemClickLitener(object : GridMultiselect2Adapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                for(item in supplierProductTypeList){
                    item.isSelected = false
                }
                supplierProductTypeList[position].isSelected = true
                RVsupplierProductTypeRemark?.adapter?.notifyDataSetChanged()
            }

        })

        //供应商后面的备注列表===========  供应商的产品
        rvSupplierProduct.layoutManager = NoScrollLinearLayoutManager(this)
        rvSupplierProduct.adapter = SampleSupplierProductAdapter(this,supplierProductList)

        //供应商 旁边的购物车，把产品加入供应商产品列表
        addSupplierRemarkLayout.click {
            // Stops here when checkEmpty reports false for the product number.
            if(!this.etProductNo.checkEmpty("产品编号不能为空")){
                return@click
            }
            val supplierRemark = SampleSupplierProductsDTO()
            supplierRemark.productNo = etProductNo.text.toString().trim()
            // The last selected entry wins. Because the grid is single choice, at most one entry
            // can be selected.
            for(type in supplierProductTypeList){
                if (type.isSelected){
                    supplierRemark.remark = type.content
                }
            }
            if (!isNotNull(supplierRemark.remark)){
                toast("产品属性不能为空")
                return@click
            }

            supplierRemark.price =  etTaxPrice_supplier.text.toString().trim()
            // Keeps only the unit: "元/公斤" becomes "公斤", and "元/米" becomes "米".
            supplierRemark.supplierUnit = tvPriceUnitSupplier.text.toString().trim().replace("元/","")
            // The value is "1" only when the label text is exactly "含税单价"; any other text gives
            // "0".
            supplierRemark.supplierWhetherIncludeTax = if (tvTaxPrice_supplier.text.toString().trim() == "含税单价"){
                "1"
            }else{
                "0"
            }

            supplierProductList.add(supplierRemark)
            rvSupplierProduct?.adapter?.notifyDataSetChanged()

            // Clears the product number, the attribute choice and the price so the next product
            // starts blank.
            etProductNo.setText("")
            for(type in supplierProductTypeList){
                type.isSelected = false
            }
            RVsupplierProductTypeRemark?.adapter?.notifyDataSetChanged()

            etTaxPrice_supplier.setText("")
        }

        //供应商表格-供应商类型
        rvSupplier.layoutManager = NoScrollLinearLayoutManager(this)
        val supplieradapter = SupplierAddNewSampleAdapter(this,supplierList,true,true)
        rvSupplier.adapter = supplieradapter
        supplieradapter.setOnItemClickLitener(object : SupplierAddNewSampleAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                ToastUtils.showShort(this@AddNewSampleActivity, "请编辑数据")
                // Loads the clicked supplier into the form fields for editing.
                val bean = supplierList[position]
                tvSupplier.text = bean.supplierName
                etContract.setText(bean.contractor)
                if (isNotNull(bean.showPhone)){
                    etPhone.setText(bean.showPhone)
                }
                // tel is set after showPhone, so tel wins when both are non-empty.
                if (isNotNull(bean.tel)){
                    etPhone.setText(bean.tel)
                }
                Logger.d("test","编辑bean.supplierLabelAll："+bean.supplierLabelAll)
                Logger.d("test","编辑bean.sampleSupplierLabel："+bean.sampleSupplierLabel)


                // Rebuilds the chips from the supplier's own labels. For example, a
                // supplierLabelAll containing 纱线 and 布料, with a sampleSupplierLabel containing
                // only 布料, gives two chips with only 布料 selected. A null sampleSupplierLabel
                // leaves every chip unselected.
                supplierTypeList.clear()

                if (isNotNull(bean.supplierLabelAll)){
                    if (bean.supplierLabelAll!!.contains("纱线")){
                        supplierTypeList.add(SelectedBean("纱线",bean.sampleSupplierLabel?.contains("纱线") ?: false))
                    }
                    if (bean.supplierLabelAll!!.contains("布料")){
                        supplierTypeList.add(SelectedBean("布料",bean.sampleSupplierLabel?.contains("布料") ?: false))
                    }
                    if (bean.supplierLabelAll!!.contains("染料")){
                        supplierTypeList.add(SelectedBean("染料",bean.sampleSupplierLabel?.contains("染料") ?: false))
                    }
                    if (bean.supplierLabelAll!!.contains("物料")){
                        supplierTypeList.add(SelectedBean("物料",bean.sampleSupplierLabel?.contains("物料") ?: false))
                    }
                }

                RVsupplierType?.adapter?.notifyDataSetChanged()

                if (bean.products != null){
                    // The supplier's products are appended to the products already listed.
                    supplierProductList.addAll(bean.products)
                    rvSupplierProduct?.adapter?.notifyDataSetChanged()
                }

                // Creates the holder once; later clicks overwrite only these three fields on the
                // same object.
                if(selectedSupplier == null){
                    selectedSupplier = SupplierListBean()
                }
                selectedSupplier?.supplierId = bean.supplierId
                selectedSupplier?.supplierName = bean.supplierName
                selectedSupplier?.sampleSupplierId = bean.sampleSupplierId

                // Relabels the button and records which row is being edited for the save path.
                tvAdd.text = "保存供应商"
                editSupplierPosition = position
            }
        })

        rvCompany.layoutManager = NoScrollLinearLayoutManager(this)
        val companyadapter = CompanyAddNewSampleAdapter(this,factoryList,true,true)
        rvCompany.adapter = companyadapter
        companyadapter.setOnItemClickLitener(object : CompanyAddNewSampleAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                ToastUtils.showShort(this@AddNewSampleActivity, "请编辑数据")
                val bean = factoryList[position]

                tvCompany.text = bean.factoryName
                etContract_factory.setText(bean.factoryContacts)
                etPhone_factory.setText(bean.tel)
                etTaxPrice_factory.setText(bean.price)
                // The unit label is rebuilt with the "元/" prefix, so the factoryUnit "米" shows as
                // "元/米".
                tvPriceUnitFactory.text = "元/"+bean.factoryUnit

                if(selectedFactory == null){
                    selectedFactory = FactoryListBean()
                }
                selectedFactory?.factoryId = bean.factoryId
                selectedFactory?.factoryName = bean.factoryName
                selectedFactory?.factoryCompanyId = bean.factoryCompanyId

                // Only "0" picks the label without tax; any other value, null included, picks the
                // label with tax.
                if (bean.whetherIncludeTax == "0"){
                    tvTaxPrice_supplier.text = "不含税加工价格"
                }else{
                    tvTaxPrice_supplier.text = "含税加工价格"
                }

                tvAddFactory.text = "保存加工厂"
                editCompanyPosition = position
            }
        })

        //色条照片
        rvColorStrPhoto.layoutManager = NoScrollGridLayoutManager(this,2)
        colorStrPhotoAdapter = ColorStrPhotoAdapter(this,getColorStrPhotoList(),materialType, true)
        rvColorStrPhoto.adapter = colorStrPhotoAdapter
        colorStrPhotoAdapter?.setEditDeleteAble(true)
        colorStrPhotoAdapter?.setOnItemClickLitener(object : ColorStrPhotoAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Adapter positions run in reverse of list order. With 3 photos, position 0 maps
                // to index 2 and position 2 maps to index 0.
                val pos = getColorStrPhotoList().size - 1 - position
                val intent = Intent(this@AddNewSampleActivity, ShowIvActivity::class.java)
                intent.putExtra("flag", "url")
                intent.putExtra("url", getColorStrPhotoList()[pos].image)
                startActivity(intent)
            }
        })
        colorStrPhotoAdapter?.setOnItemDeleteListener(object : ColorStrPhotoAdapter.OnItemDeleteListener {
            override fun onItemCLick(view: View, position: Int) {
                val pos = getColorStrPhotoList().size - 1 - position
                // Removes the photo, then hides the section once the last photo is gone.
                getColorStrPhotoList().removeAt(pos)
                if(getColorStrPhotoList().size == 0){
                    colorStrPhotoLayout.visibility = View.GONE
                }else{
                    colorStrPhotoLayout.visibility = View.VISIBLE
                }
                // Clears every isShowEdit flag so no item is left showing its edit controls after
                // the change.
                for (item in getColorStrPhotoList()){
                    item.isShowEdit = false
                }
                colorStrPhotoAdapter?.notifyDataSetChanged()
            }
        })

        colorStrPhotoAdapter?.setOnItemEditLitener(object : ColorStrPhotoAdapter.OnItemEditListener {
            override fun onItemClick(view: View, position: Int) {
                val pos = getColorStrPhotoList().size - 1 - position
                // editColorStrPhoto receives the list index, not the adapter position.
                editColorStrPhoto(pos)
                for (item in getColorStrPhotoList()){
                    item.isShowEdit = false
                }
                colorStrPhotoAdapter?.notifyDataSetChanged()
            }
        })

        //样品照片
        rvImg.layoutManager = NoScrollGridLayoutManager(this,3)
        val imgAdapter = Img2ColumnDeleteStringAdapter(this, insidePhoto,false)
        rvImg.adapter = imgAdapter
        imgAdapter.setOnItemClickLitener(object : Img2ColumnDeleteStringAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Sample photos are removed at the adapter position directly, with no reversal as
                // there is for colour strips.
                insidePhoto.removeAt(position)
                imgAdapter.notifyDataSetChanged()
            }

        })

        // 工艺单 照片
        rvImgGongYi.layoutManager = NoScrollGridLayoutManager(this,3)
        val imgGongYiadapter = Img2ColumnDeleteStringAdapter(this, gongYiPhoto,false)
        rvImgGongYi.adapter = imgGongYiadapter
        imgGongYiadapter.setOnItemClickLitener(object : Img2ColumnDeleteStringAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                gongYiPhoto.removeAt(position)
                rvImgGongYi.adapter.notifyDataSetChanged()
                // The section is hidden when the last process-sheet photo is removed and shown
                // again while any remain.
                if (gongYiPhoto.size > 0){
                    LineGongYi.visibility = View.VISIBLE
                }else{
                    LineGongYi.visibility = View.GONE
                }
            }

        })

        //备注价格
        rvRemarkPrice.layoutManager = NoScrollLinearLayoutManager(this)
        // Remark prices are shown with a delete-capable adapter over the shared remarkPriceList.
        rvRemarkPrice.adapter = TextDeleteSampleAdapter(this,remarkPriceList)

        // Called last, so every adapter and list above already exists when the remaining listeners
        // are set.
        clickListenerMethod()
    }
}
