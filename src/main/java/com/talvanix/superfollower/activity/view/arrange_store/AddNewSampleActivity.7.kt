/*
 * Validates the visible colour, print and price inputs into one ColorPrintImageListBean and puts
 * it in colorStrPhotoList, shown in rvColorStrPhoto. editColorStrPosition picks the mode: -1
 * appends a new item, while a valid index replaces the item at that index. The shared picture
 * field carries the chosen photo into the item and into the getQiniuToken call. After a save, the
 * photo and the form are reset so the next entry starts empty.
 */
package com.talvanix.superfollower.activity.view.arrange_store

import android.view.View
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.AddNewSampleContract
import com.talvanix.superfollower.activity.presenter.BasePresenter
import com.talvanix.superfollower.activity.view.base.BasePhotoActivity
import com.talvanix.superfollower.bean.ColorPrintImageListBean
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_add_new_sample.*

class AddNewSampleActivity : BasePhotoActivity(), AddNewSampleContract.view {


    // Index of the list item being edited, or -1 when a new item is being added; set back to -1
    // after every saved edit.
    private var editColorStrPosition = -1

    // Only the value "1" turns on capture of the gray colour and gray number below.
    private var materialType = "3"  //原材料种类



    /**
     * 添加或更新一个色号/花号图片项
     */
    private fun executeAddColorPhoto() {

        // A new bean is built on each call, so list items already stored are never changed in
        // place.
        var tempColorPrint = ColorPrintImageListBean()

        // Each visible section must be non-blank after trimming. The first empty one shows a toast
        // and returns, so nothing is saved and the form keeps its text.
        if (layout_color_follower_no.visibility == View.VISIBLE) {
            if (ColorNoLayout.visibility == View.VISIBLE) {
                if (!isNotNull(etColorNo.text.toString().trim())) {
                    ToastUtils.showShort(this, "请输入色号")
                    return
                } else {
                    tempColorPrint.colorNo = etColorNo.text.toString().trim()
                }
            }

            if (PrintNoLayout.visibility == View.VISIBLE) {
                if (!isNotNull(etPrintNo.text.toString().trim())) {
                    ToastUtils.showShort(this, "请输入花号")
                    return
                } else {
                    tempColorPrint.printNo =  etPrintNo.text.toString().trim()
                }

                // The background colour section is only checked when the print section is visible.
                if (backgroundColorFlowerNoLayout.visibility == View.VISIBLE) {
                    if (!isNotNull(etBackgoundColor.text.toString().trim())) {
                        ToastUtils.showShort(this, "请输入底色")
                        return
                    } else {
                        tempColorPrint.backgroundColor =  etBackgoundColor.text.toString().trim()
                    }

                    if (DyeColorLayout.visibility == View.VISIBLE) {
                        if (!isNotNull(tvDyeColor.text.toString().trim())) {
                            ToastUtils.showShort(this, "请输入染底颜色")
                            return
                        } else {
                            // Writes to the same backgroundColor field that was set just above.
                            tempColorPrint.backgroundColor =  tvDyeColor.text.toString().trim()
                        }
                    }
                }
            }


        }

        if (yanseAllLayout.visibility == View.VISIBLE) {
            if (!isNotNull(etYanse.text.toString().trim())) {
                ToastUtils.showShort(this, "请输入颜色")
                return
            } else {
                // Also writes backgroundColor, so a later visible field replaces any value set
                // earlier; the other-colour field below replaces it once more.
                tempColorPrint.backgroundColor =  etYanse.text.toString().trim()
            }

            if (QiTaYanSelayout.visibility == View.VISIBLE) {
                if (!isNotNull(etQiTaYanSe.text.toString().trim())) {
                    ToastUtils.showShort(this, "请输入其他颜色")
                    return
                } else {
                    tempColorPrint.backgroundColor =  etQiTaYanSe.text.toString().trim()
                }
            }
        }

        if (addSoftLayout.visibility == View.VISIBLE) {
            // Only an exact "是" gives "1"; any other text, blank included, gives "0".
            if (etAddSoft.text.toString().trim() == "是") {
                tempColorPrint.addSoft = "1"
            } else {
                tempColorPrint.addSoft = "0"
            }
        }

        if (materialType == "1") {
            // The gray colour is copied without a check; the gray number is required only while
            // its layout is visible.
            tempColorPrint.grayColor = tvPiType.text.toString().trim()
            if (mahuiSehaoLayout.visibility == View.VISIBLE) {
                if (!isNotNull(etMahuiSehao.text.toString().trim())) {
                    ToastUtils.showShort(this, "请输入麻灰/色号")
                    return
                } else {
                    tempColorPrint.grayNo = etMahuiSehao.text.toString().trim()
                }
            }
        }

        // A tax label counts as including tax unless it contains "不". The price fields after it
        // are stored without any check, so they can be empty strings.
        if (!tvTaxPrice.text.contains("不")) {
            tempColorPrint.whetherIncludeTax = "1"
        } else {
            tempColorPrint.whetherIncludeTax = "0"
        }
        tempColorPrint.unitPrice = etTaxPrice.text.toString().trim()
        // Removes the currency prefix, so "元/米" becomes "米".
        tempColorPrint.unit = tvPriceUnit.text.toString().trim().replace("元/", "")
        tempColorPrint.dollarPriceUnit = "美元"
        if (!tvTaxPriceDollar.text.contains("不")) {
            tempColorPrint.dollarWhetherIncludeTax = "1"
        } else {
            tempColorPrint.dollarWhetherIncludeTax = "0"
        }
        tempColorPrint.dollarUnitPrice = etTaxPriceDollar.text.toString().trim()
        // Same rule for the dollar price, so "美元/码" becomes "码".
        tempColorPrint.dollarUnit = tvPriceUnitDollar.text.toString().trim().replace("美元/", "")
        if (!tvTaxPriceCostPrice.text.contains("不")) {
            tempColorPrint.costWhetherIncludeTax = "1"
        } else {
            tempColorPrint.costWhetherIncludeTax = "0"
        }
        tempColorPrint.costUnitPrice = etTaxPriceCostPrice.text.toString().trim()
        tempColorPrint.costUnit = tvPriceUnitCostPrice.text.toString().trim().replace("元/", "")


        Logger.d("color","type:$materialType")
        Logger.d("color","item:"+tempColorPrint.toString())

        picture123

        if (editColorStrPosition != -1) {
            // If the index is out of range, the list is left as it is, but the photo and edit
            // state below are still reset.
            if (editColorStrPosition > -1 && editColorStrPosition < colorStrPhotoList.size) {

                // Keeps the old image unless a new photo was chosen after the edit began.
                tempColorPrint.image = (colorStrPhotoList[editColorStrPosition] as ColorPrintImageListBean).image

                if (picture != null) {
                    tempColorPrint.image = picture!!
                    BasePresenter(MyApplication.myApplicationContext).getQiniuToken(picData, null, null, picture, null, null)
                }
                // Removing and then inserting at the same index keeps the item's place in the
                // list.
                colorStrPhotoList.removeAt(editColorStrPosition)
                colorStrPhotoList.add(editColorStrPosition, tempColorPrint)
                rvColorStrPhoto.adapter.notifyDataSetChanged()
            }

            ivAddPhoto.setImageResource(R.drawable.img_default_picture)
            picture = null

            editColorStrPosition = -1


            // Puts the button back to its add icon, which ends edit mode.
            addColorPhoto.setImageResource(R.drawable.img_add_blue_circle)
        } else {

            if (picture != null) {
                tempColorPrint.image = picture
            }

            colorStrPhotoList.add((tempColorPrint))
            rvColorStrPhoto.adapter.notifyDataSetChanged()

            // In this branch the token request runs whether or not a photo was chosen.
            BasePresenter(MyApplication.myApplicationContext).getQiniuToken(picData, null, null, picture, null, null)
            ivAddPhoto.setImageResource(R.drawable.img_default_picture)
            picture = null

        }
        // The form is cleared only after a successful save, since every validation failure has
        // already returned.
        clearColor()

        // Shows the list section only while it holds at least one item.
        if (colorStrPhotoList.size == 0) {
            colorStrPhotoLayout.visibility = View.GONE
        } else {
            colorStrPhotoLayout.visibility = View.VISIBLE

        }


    }

}
