/*
 * Drives the add-sample form. Each picker choice arrives in PickerSucceed under a type key, which
 * writes the chosen label into the matching field and shows or hides the layouts that depend on
 * it. A product choice also sets materialType and passes it to the photo adapter when one exists.
 * The cloth branch reads the current product text, so the product label must already be set before
 * cloth logic runs. Presenter callbacks fill the supplier and factory lists and the sample number.
 */
package com.talvanix.superfollower.activity.view.arrange_store

import android.view.View
import com.talvanix.superfollower.activity.controller.AddNewSampleContract
import com.talvanix.superfollower.activity.view.base.BasePhotoActivity
import com.talvanix.superfollower.adapter.ColorStrPhotoAdapter
import com.talvanix.superfollower.bean.FactoryListBean
import com.talvanix.superfollower.bean.ProcessFactoryManagerBean
import com.talvanix.superfollower.bean.SupplierBean
import com.talvanix.superfollower.bean.SupplierListBean
import kotlinx.android.synthetic.main.activity_add_new_sample.*

class AddNewSampleActivity : BasePhotoActivity(), AddNewSampleContract.view {

    // Nullable, and every use below is null-checked, so a product pick made before the adapter
    // exists only updates materialType.
    private var colorStrPhotoAdapter: ColorStrPhotoAdapter? = null

    //布料类型
    private val clothTypeList = mutableListOf( "净色", "印花")

    /**供应商*/
    internal val allSupplierList = mutableListOf<SupplierListBean>()
    /**加工厂*/
    internal val allFactoryList = mutableListOf<FactoryListBean>()
    /**供应商*/
    private val supplierList = mutableListOf<SupplierListBean>()
    /**materialType 1.坯布，2 半成品，3成品*/
    private var materialType = "3"

// Only options1 is read, as an index into cardItem, so it must be within that list's range or the
// lookup throws. A type key not listed below is ignored.
override fun PickerSucceed(type: String, cardItem: List<String>, options1: Int, options2: Int, options3: Int) {
    when (type) {
        "background" -> {
            etBackgoundColor.text = cardItem[options1]
            // Only the "染底" background label reveals the dye colour row; any other label hides it.
            if (cardItem[options1] == "染底") {
                DyeColorLayout.visibility = View.VISIBLE
            } else {
                DyeColorLayout.visibility = View.GONE
            }
        }
        "level" -> {
            tvLevel.text = cardItem[options1]
        }
        "width" -> {
            tvMenfuType.text = cardItem[options1]
        }
        "color" -> {
            etYanse.text = cardItem[options1]
            if (cardItem[options1] == "其他颜色") {
                QiTaYanSelayout.visibility = View.VISIBLE
            } else {
                QiTaYanSelayout.visibility = View.GONE
            }
        }
        "pi" -> {
            tvPiType.text = cardItem[options1]
            // "白坯" hides the mahuiSehao row and every other raw type shows it; the 坯布 product
            // branch below repeats this check.
            if (cardItem[options1] == "白坯") {
                mahuiSehaoLayout.visibility = View.GONE
            } else {
                mahuiSehaoLayout.visibility = View.VISIBLE
            }
        }
        "product" -> {
            tvProductType.text = cardItem[options1]
            // A label that matches none of these branches leaves materialType and the layouts as
            // they were.
            when (cardItem[options1]) {
                "坯布" -> {
                    materialType = "1"
                    if (colorStrPhotoAdapter != null) {
                        colorStrPhotoAdapter!!.setMaterialType(materialType)
                    }
                    addSoftLayout.visibility = View.GONE
                    layout_color_follower_no.visibility = View.GONE
                    yanseAllLayout.visibility = View.GONE
                    PiTypeLayout.visibility = View.VISIBLE
                    clothTypeLayout.visibility = View.GONE
                    // Reads the pi label already on screen, so going back to 坯布 restores the row
                    // state from the earlier pi pick.
                    if (tvPiType.text.toString().trim() == "白坯") {
                        mahuiSehaoLayout.visibility = View.GONE
                    } else {
                        mahuiSehaoLayout.visibility = View.VISIBLE
                    }
                }
                "半成品" -> {
                    materialType = "2"
                    if (colorStrPhotoAdapter != null) {
                        colorStrPhotoAdapter!!.setMaterialType(materialType)
                    }
                    addSoftLayout.visibility = View.VISIBLE
                    tvClothType.text = "净色"
                    // Re-enters this method as if index 0 ("净色") had been picked in the cloth
                    // picker. Because tvProductType already reads "半成品", the cloth branch takes
                    // its 半成品 path: the colour-follower row is hidden and the yanse rows are
                    // shown.
                    PickerSucceed("cloth", clothTypeList, 0, 0, 0)
                    yanseAllLayout.visibility = View.VISIBLE
                    layout_color_follower_no.visibility = View.GONE
                    PiTypeLayout.visibility = View.GONE
                    clothTypeLayout.visibility = View.VISIBLE
                    mahuiSehaoLayout.visibility = View.GONE
                }
                "成品" -> {
                    materialType = "3"
                    if (colorStrPhotoAdapter != null) {
                        colorStrPhotoAdapter!!.setMaterialType(materialType)
                    }
                    addSoftLayout.visibility = View.GONE
                    layout_color_follower_no.visibility = View.VISIBLE
                    yanseAllLayout.visibility = View.GONE
                    PiTypeLayout.visibility = View.GONE
                    // Cloth type becomes selectable again, but the colour and print rows keep
                    // whatever state the last cloth pick left.
                    clothTypeLayout.visibility = View.VISIBLE
                    mahuiSehaoLayout.visibility = View.GONE
                }
            }
            if (colorStrPhotoAdapter != null) {
                colorStrPhotoAdapter!!.setMaterialType(materialType)
            }
        }
        "addSoft" -> {
            etAddSoft.text = cardItem[options1]
        }
        "cloth" -> {
            tvClothType.text = cardItem[options1]
            tvClothType.text = cardItem[options1]
            if (cardItem[options1] == "净色") {
                ColorNoLayout.visibility = View.VISIBLE
                PrintNoLayout.visibility = View.GONE
                backgroundColorFlowerNoLayout.visibility = View.GONE
                DyeColorLayout.visibility = View.GONE
                // Depends on tvProductType having been set by the product branch, because this is
                // read from the screen rather than from materialType.
                if (tvProductType.text.toString().trim() == "半成品") {
                    layout_color_follower_no.visibility = View.GONE
                    yanseAllLayout.visibility = View.VISIBLE
                } else {
                    // Under 坯布 the colour-follower row is left untouched here, since the product
                    // branch already hid it.
                    if (tvProductType.text.toString().trim() != "坯布") {
                        layout_color_follower_no.visibility = View.VISIBLE
                    }
                    yanseAllLayout.visibility = View.GONE
                }
            } else {
                PrintNoLayout.visibility = View.VISIBLE
                backgroundColorFlowerNoLayout.visibility = View.VISIBLE
                ColorNoLayout.visibility = View.GONE
                // The dye colour row is only ever shown here; with any other background label its
                // visibility stays unchanged.
                if (etBackgoundColor.text.toString().trim() == "染底") {
                    DyeColorLayout.visibility = View.VISIBLE
                }
                layout_color_follower_no.visibility = View.VISIBLE
                yanseAllLayout.visibility = View.GONE
            }
        }
    }
}

override fun getSupplierSucceed(bean: SupplierBean?) {
    // A null bean, result or list is skipped. addAll appends without clearing, so repeated
    // callbacks add to what is already there.
    if (bean?.result?.supplierList != null) {
        allSupplierList.addAll(bean.result.supplierList)
    }
}

override fun getFactorySucceed(bean: ProcessFactoryManagerBean?) {
    if (bean?.result?.factoryCompanyList != null) {
        allFactoryList.addAll(bean.result.factoryCompanyList)
    }
}

override fun getSampleProductNoSucceed(result: String?) {
    // A null result clears the number field to an empty string.
    etNo.setText(result ?: "")
}

}
