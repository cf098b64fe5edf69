/*
 * Fills and updates a sample entry form in an activity that builds on BasePhotoActivity.
 * editColorStrPhoto copies one entry from getColorStrPhotoList into the price, unit, colour and
 * image widgets and records its index. onActivityResult receives data from the camera, the
 * gallery, two picture pickers, two contact pickers and a classification or edge picker, and
 * writes each result into its own widgets or lists. The state they share is editColorStrPosition,
 * commitBean and the two photo lists that the image RecyclerViews are refreshed from.
 */
package com.talvanix.superfollower.activity.view.arrange_store

import android.content.Intent
import android.support.v4.app.FragmentActivity
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.AddNewSampleContract
import com.talvanix.superfollower.activity.view.base.BasePhotoActivity
import com.talvanix.superfollower.bean.AddNewSampleBean
import com.talvanix.superfollower.bean.ColorPrintImageListBean
import com.talvanix.superfollower.bean.CustomClassificationBean
import com.talvanix.superfollower.bean.Person
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.Logger

/**
 * Serves as the view half of AddNewSampleContract, with the presenter handed in through
 * setPresenter.
 */
class AddNewSampleActivity : BasePhotoActivity(), AddNewSampleContract.view {

    /**
     * mPresenter is lateinit, so reading it before this call throws
     * UninitializedPropertyAccessException.
     */
    override fun setPresenter(presenter: AddNewSampleContract.presenter) {
        mPresenter = presenter
    }

    lateinit var mPresenter: AddNewSampleContract.presenter

    /**
     * Stays -1 until editColorStrPhoto stores the index of the entry being edited.
     */
    private var editColorStrPosition: Int = -1

    private var materialType = "3"
    /**
     * Looked up with commitBean.materialType.toInt() - 1, so the codes are 1-based: for example,
     * "2" selects index 1, "半成品".
     */
    private val productList = mutableListOf("坯布", "半成品", "成品")
    private val clothTypeList = mutableListOf("净色", "印花")
    /**
     * Within this code it is only appended to, from request 34, so photos from repeated picks pile
     * up instead of replacing each other.
     */
    private var insidePhoto: MutableList<String> = ArrayList()
    private var gongYiPhoto: MutableList<String> = ArrayList()
    /**
     * editColorStrPhoto reads its materialType and clothKind to restore the two pickers.
     */
    var commitBean = AddNewSampleBean()


    /**
     * 修改页面
     */
    private fun editColorStrPhoto(position: Int) {
        // Posting the scroll defers it until after layout, when addNewSampleLayout.top holds a
        // measured value. The form is then scrolled so that section sits at the top.
        findViewById<NestedScrollView>(R.id.scrollView).post {
            findViewById<NestedScrollView>(R.id.scrollView).scrollTo(0, findViewById<View>(R.id.addNewSampleLayout).top)
        }
        editColorStrPosition = position
        findViewById<ImageView>(R.id.addColorPhoto).setImageResource(R.drawable.img_right_blue)
        // position must be a valid index of getColorStrPhotoList. The element must also be a
        // ColorPrintImageListBean, or the cast throws.
        val colorPhotoBean = getColorStrPhotoList().get(position) as ColorPrintImageListBean
        Logger.d("test", "编辑bean：" + colorPhotoBean.toString())
        //颜色部分
        if (colorPhotoBean.whetherIncludeTax == "1") {
            // Only the flag "1" gives the tax-included label. Any other value, null included,
            // falls to the tax-excluded one.
            findViewById<TextView>(R.id.tvTaxPrice).setText("含税价格")
        } else {
            findViewById<TextView>(R.id.tvTaxPrice).setText("不含税价格")
        }


        // Fields whose value is empty are skipped rather than cleared, so text left from a
        // previously edited entry can remain.
        if (isNotNull(colorPhotoBean.unitPrice)) {
            findViewById<EditText>(R.id.etTaxPrice).setText(colorPhotoBean.unitPrice)
        }

        if (isNotNull(colorPhotoBean.unit)) {
            findViewById<TextView>(R.id.tvPriceUnit).setText("元/" + colorPhotoBean.unit)
        }

        //判断美元价格是否含税
        if (colorPhotoBean.dollarWhetherIncludeTax == "0") {
            findViewById<TextView>(R.id.tvTaxPriceDollar).setText("不含税价格")
        } else {
            findViewById<TextView>(R.id.tvTaxPriceDollar).setText("含税价格")
        }

        if (isNotNull(colorPhotoBean.dollarUnitPrice)) {
            findViewById<EditText>(R.id.etTaxPriceDollar).setText(colorPhotoBean.dollarUnitPrice)
        }


        if (isNotNull(colorPhotoBean.dollarUnit)) {
            findViewById<TextView>(R.id.tvPriceUnitDollar).setText("美元/" + colorPhotoBean.dollarUnit)
        }


        //判断成本价格是否含税
        if (colorPhotoBean.costWhetherIncludeTax == "1") {
            findViewById<TextView>(R.id.tvTaxPriceCostPrice).setText("含税成本")
        } else {
            findViewById<TextView>(R.id.tvTaxPriceCostPrice).setText("不含税成本")
        }


        if (isNotNull(colorPhotoBean.costUnitPrice)) {
            findViewById<EditText>(R.id.etTaxPriceCostPrice).setText(colorPhotoBean.costUnitPrice)
        }

        if (isNotNull(colorPhotoBean.costUnit)) {
            findViewById<TextView>(R.id.tvPriceUnitCostPrice).setText("元/" + colorPhotoBean.costUnit)
        }



        // These restore sample-wide pickers from commitBean, not from the entry. For example,
        // clothKind "2" becomes index 1 of clothTypeList, "印花". A non-numeric code makes toInt
        // throw.
        if (isNotNull(commitBean.materialType)) {
            PickerSucceed("product", productList, commitBean.materialType.toInt() - 1, 0, 0)

        }

        if (isNotNull(commitBean.clothKind)) {
            PickerSucceed("cloth", clothTypeList, commitBean.clothKind.toInt() - 1, 0, 0)

        }

        //色号选项部分
        if (findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility == View.VISIBLE) {
            if (findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility == View.VISIBLE && isNotNull(colorPhotoBean.colorNo)) {
                findViewById<EditText>(R.id.etColorNo).setText(colorPhotoBean.colorNo)
            }
            if (findViewById<RelativeLayout>(R.id.PrintNoLayout).visibility == View.VISIBLE) {
                if (isNotNull(colorPhotoBean.printNo)) findViewById<EditText>(R.id.etPrintNo).setText(colorPhotoBean.printNo)

                if (findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).visibility == View.VISIBLE && isNotNull(colorPhotoBean.backgroundColor)) {
                    // A value outside the four preset base colours is shown as "染底", and the
                    // actual value goes into the dye colour row. For example, "藏青" gives the label
                    // "染底" and puts "藏青" in tvDyeColor.
                    if (mutableListOf(
                            "本白",
                            "漂白", "麻灰", "坯底"
                        ).contains(colorPhotoBean.backgroundColor)
                    ) {
                        findViewById<TextView>(R.id.etBackgoundColor).text = colorPhotoBean.backgroundColor
                    } else {
                        findViewById<TextView>(R.id.etBackgoundColor).text = "染底"
                        findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility = View.VISIBLE
                        findViewById<EditText>(R.id.tvDyeColor).setText(colorPhotoBean.backgroundColor)
                    }
                }
            }
        }

        if (findViewById<LinearLayout>(R.id.yanseAllLayout).visibility == View.VISIBLE) {
            if (isNotNull(colorPhotoBean.backgroundColor)) {
                // Here only two presets are recognised. Anything else shows as "其他颜色", with the
                // real value in etQiTaYanSe.
                if (mutableListOf("本白", "漂白").contains(colorPhotoBean.backgroundColor)) {
                    findViewById<TextView>(R.id.etYanse).text = colorPhotoBean.backgroundColor
                } else {
                    findViewById<TextView>(R.id.etYanse).text = "其他颜色"
                    findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility = View.VISIBLE
                    findViewById<EditText>(R.id.etQiTaYanSe).setText(colorPhotoBean.backgroundColor)
                }
            }
        }

        if (findViewById<RelativeLayout>(R.id.addSoftLayout).visibility == View.VISIBLE) {
            if (isNotNull(colorPhotoBean.addSoft)) {
                // Values other than "1" and "0" leave the previous text unchanged.
                if (colorPhotoBean.addSoft == "1") {
                    findViewById<TextView>(R.id.etAddSoft).text = "是"
                } else if (colorPhotoBean.addSoft == "0") {
                    findViewById<TextView>(R.id.etAddSoft).text = "否"
                }
            }
        }

        // The block runs only while this row is visible, and it hides the row for "白坯" or an empty
        // grayColor. After that, later calls skip the whole block, tvPiType included, until
        // something else shows the row again.
        if (findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility == View.VISIBLE) {
            if (isNotNull(colorPhotoBean.grayColor)) {
                findViewById<TextView>(R.id.tvPiType).text = colorPhotoBean.grayColor
                if (colorPhotoBean.grayColor == "白坯") {
                    findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility = View.GONE
                } else {
                    findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility = View.VISIBLE
                    findViewById<EditText>(R.id.etMahuiSehao).setText(colorPhotoBean.grayNo)

                }

            } else {
                findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility = View.GONE
            }
        }



        // The load address joins KeyInterface.qiniuyun, the stored image key and
        // KeyInterface.suolue. An entry with no image shows the default picture.
        if (isNotNull(colorPhotoBean.image)) {
            Glide.with(this as FragmentActivity)
                .load(KeyInterface.qiniuyun + colorPhotoBean.image + KeyInterface.suolue)
                .into(findViewById<ImageView>(R.id.ivAddPhoto))

        } else {
            Glide.with(this as FragmentActivity)
                .load(R.mipmap.img_default_picture)
                .into(findViewById<ImageView>(R.id.ivAddPhoto))
        }
    }

    /**
     * intent返回事件
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        //拍照回来
        if (requestCode == GET_IMAGE_BY_CAMERA_U) {
            // The camera branch passes the URI stored by the base class to cropImage, with
            // CROP_IMAGE_U as the follow-up request. It does nothing if no URI was recorded.
            if (imageUriFromCamera != null) {
                cropImage(imageUriFromCamera, 1, 1, CROP_IMAGE_U)
            }
        } else if (requestCode == CODE_GALLERY_REQUEST) {
            // Gallery results are handed to the base class together with the shared adapter, image
            // list and edit position.
            visitPhotoCallBack(data, rlAdapter, imgList, isEdit, editPosition)
        }


        //内页
        if (requestCode == 34 && resultCode == 34) {
            // Returning here ends the whole method. The other branches need different request
            // codes, so none of them would have matched anyway.
            if (data == null) return
            if (data.getStringArrayListExtra("pictureList") != null) {
                val strList = data.getStringArrayListExtra("pictureList")
                // The returned paths are appended, and the adapter is then told that its data
                // changed.
                insidePhoto.addAll(strList)
                findViewById<RecyclerView>(R.id.rvImg).adapter.notifyDataSetChanged()
            }

        }

        //工艺
        if (requestCode == 3477 && resultCode == 34) {
            if (data == null) return
            if (data.getStringArrayListExtra("pictureList") != null) {
                val strList = data.getStringArrayListExtra("pictureList")
                gongYiPhoto.addAll(strList)
                findViewById<RecyclerView>(R.id.rvImgGongYi).adapter.notifyDataSetChanged()
                // The process-photo divider follows the list size. It is set only after new paths
                // arrive, so it is never hidden again from here.
                if (gongYiPhoto.size > 0) findViewById<TextView>(R.id.LineGongYi).visibility = View.VISIBLE else findViewById<TextView>(R.id.LineGongYi).visibility = View.GONE
            }

        }


        //选择联系人
        if (requestCode == 66 && resultCode == 116) {
            if (data == null) return
            if (data.getSerializableExtra("person") != null) {
                val person = data.getSerializableExtra("person") as Person
                findViewById<EditText>(R.id.etContract).setText(person.name)
                findViewById<EditText>(R.id.etPhone).setText(person.phone)
            }
        }
        //选择工厂联系人
        if (requestCode == 77 && resultCode == 116) {
            if (data == null) return
            if (data.getSerializableExtra("person") != null) {
                val person = data.getSerializableExtra("person") as Person
                findViewById<EditText>(R.id.etContract_factory).setText(person.name)
                findViewById<EditText>(R.id.etPhone_factory).setText(person.phone)
            }
        }

        //自定义分类、布边选择结果
        if (requestCode == 3455 && resultCode == 3455) {
            if (data == null) return
            if (data.getSerializableExtra("bean") != null) {
                val bean = data.getSerializableExtra("bean") as CustomClassificationBean.ResultBean
                // A "type" of "1" fills the custom classification. Any other value, null included,
                // goes to the edge field.
                if (data.getStringExtra("type") == "1") {
                    findViewById<TextView>(R.id.tvCustomizedClassification).setText(bean.content)
                } else {
                    findViewById<TextView>(R.id.tvEdge).setText(bean.content)
                }
            }
        }


    }


}
