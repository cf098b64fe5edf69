/*
 * Builds a fabric sample record from this screen's form and posts it to the save-sample endpoint.
 * saveData reads views by id into the shared commitBean and adds values held on the activity: the
 * remark price list, the width and gram model, the supplier and factory lists, the photo lists and
 * materialType, plus credentials from the stored user. Required fields are checked in a fixed
 * order, and the first one that fails shows a toast and returns before any request is made. The
 * bean is serialized with Gson and posted through OkHttpUtil, and success hands isContinue on to
 * saveDataSucceed.
 */
package com.talvanix.superfollower.activity.view.arrange_store

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.AddNewSampleContract
import com.talvanix.superfollower.activity.model.WidthGramsModel
import com.talvanix.superfollower.activity.view.base.BasePhotoActivity
import com.talvanix.superfollower.bean.AddNewSampleBean
import com.talvanix.superfollower.bean.FactoryListBean
import com.talvanix.superfollower.bean.SampleRemarkPriceListBean
import com.talvanix.superfollower.bean.SupplierListBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.PhotoUtils
import com.talvanix.superfollower.utils.ToastUtils
import org.json.JSONObject

class AddNewSampleActivity : BasePhotoActivity(), AddNewSampleContract.view {


    /**
     * The order matters: a level's stored code is its index here plus one.
     */
    private val levelList = mutableListOf("一等品", "二等品", "次品")
    private val supplierList = mutableListOf<SupplierListBean>()
    private val factoryList = mutableListOf<FactoryListBean>()
    private var insidePhoto: List<String> = ArrayList()
    private var gongYiPhoto: List<String> = ArrayList()


    /**
     * A single bean is reused for every save, so a field that one call skips keeps whatever value
     * an earlier call gave it.
     */
    var commitBean = AddNewSampleBean()

    /**
     * Collects the form input into the sample bean and posts it to the server.
     */
    private fun saveData(isContinue: Boolean) {
        val context: Context = this
        val user3 = UserDbService.getInstance(context).user
        // Fields set before a validation check stay written to commitBean even when that check
        // later returns early.
        commitBean.sampleRemarkPriceList = remarkPriceList
        commitBean.edgeType = findViewById<TextView>(R.id.tvEdge).text.toString().trim()
        commitBean.baseToken = user3.baseToken
        commitBean.companyId = user3.company
        commitBean.operatingUserId = user3.id.toString()
        commitBean.materialType = materialType

        // Label text is looked up by position, so the second entry gives "2`; text that matches no
        // entry gives indexOf -1, so the level is "0".
        commitBean.level = "${levelList.indexOf(findViewById<TextView>(R.id.tvLevel).text.toString().trim()) + 1}"

        //布种，
        if (findViewById<RelativeLayout>(R.id.clothTypeLayout).visibility == View.VISIBLE) {
            // Only an exact match on this label gives "1"; any other visible text, including an
            // empty one, gives "2".
            if ((findViewById<TextView>(R.id.tvClothType).text.toString().trim() == "净色")) {
                commitBean.clothKind = "1"
            } else {
                commitBean.clothKind = "2"
            }

        }
        if (findViewById<RelativeLayout>(R.id.PiTypeLayout).visibility == View.VISIBLE) {
            commitBean.grayColor = (findViewById<TextView>(R.id.tvPiType).text.toString().trim())
        }

        //麻灰色号
        if (findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility == View.VISIBLE) {
            commitBean.grayNo = (findViewById<EditText>(R.id.etMahuiSehao).text.toString().trim())
        }

        // The product number, then the name, classification and at least one colour image are
        // required, checked in that order.
        if (findViewById<EditText>(R.id.etNo).text.toString().trim() == "") {
            ToastUtils.showShort(context, "产品编号不能为空")
            return
        }
        commitBean.productNo = (findViewById<EditText>(R.id.etNo).text.toString().trim())




        if (findViewById<EditText>(R.id.etProductName).text.toString().trim() == "") {
            ToastUtils.showShort(context, "品名不能为空")
            return
        }
        commitBean.productName = (findViewById<EditText>(R.id.etProductName).text.toString().trim())

        commitBean.ingredient = (findViewById<EditText>(R.id.etComponent).text.toString().trim())
        commitBean.specification = (findViewById<EditText>(R.id.etGuiGe).text.toString().trim())




        // widthGramsMode is lateinit, so it must be assigned before saveData runs, or Kotlin
        // throws when it is read here.
        commitBean.width = widthGramsMode.width_CM
        commitBean.minWidthInch = widthGramsMode.width_in_min
        commitBean.maxWidthInch = widthGramsMode.width_in_max
        commitBean.widthRequirement = widthGramsMode.widthRequireMent
        commitBean.gram = widthGramsMode.grams_m
        commitBean.grams = widthGramsMode.grams_m2
        commitBean.gramsShowType = widthGramsMode.gramsShowType
        commitBean.widthShowType = widthGramsMode.widthShowType


        if (findViewById<TextView>(R.id.tvFenLei).text.toString().trim() == "") {
            ToastUtils.showShort(context, "分类不能为空")

            return
        }
        // The knit label sets classification and kind both to "2"; every other non-empty value
        // sets both to "1".
        if (findViewById<TextView>(R.id.tvFenLei).text.toString().trim() == "针织") {
            commitBean.classification = "2"
            commitBean.kind = "2"

        } else {
            commitBean.classification = "1"
            commitBean.kind = "1"
        }
        commitBean.sampleType = (findViewById<TextView>(R.id.tvCustomizedClassification).text.toString().trim())


        commitBean.price = (findViewById<EditText>(R.id.etTaxPrice).text.toString().trim())

        //tvTaxPrice含税单价不含税单价",
        if (findViewById<TextView>(R.id.tvTaxPrice).text.toString().trim().contains("不")) {
            commitBean.whetherIncludeTax = "0"
        } else {
            commitBean.whetherIncludeTax = "1"
        }
        //tvPriceUnit是单位   "元/米",
        if (findViewById<TextView>(R.id.tvPriceUnit).text.toString().trim().contains("公斤")) {
            commitBean.unit = "公斤"
        } else if (findViewById<TextView>(R.id.tvPriceUnit).text.toString().trim().contains("米")) {
            commitBean.unit = "米"
        }

        commitBean.overtRemark = (findViewById<EditText>(R.id.etOpenRemark).text.toString().trim())

        commitBean.samplePosition = (findViewById<EditText>(R.id.etSamplePosition).text.toString().trim())


        if (getColorStrPhotoList().size == 0) {
            ToastUtils.showShort(context, "请添加图片")
            return
        }
        commitBean.colorPrintImageList = (getColorStrPhotoList())


        commitBean.shrinkage = (findViewById<EditText>(R.id.etSuoLv).text.toString().trim())

        commitBean.technology = (findViewById<EditText>(R.id.etGongYi).text.toString().trim())

        // 工艺图片
        commitBean.technologyImage = PhotoUtils.getPictureURL(gongYiPhoto)

        if (findViewById<RelativeLayout>(R.id.ZhengShuCunShulayout).visibility == View.VISIBLE) {
            commitBean.needleInches = (findViewById<EditText>(R.id.etZhengShuCunShu).text.toString().trim())

        }
        if (findViewById<RelativeLayout>(R.id.ShaZhiMiDuLayout).visibility == View.VISIBLE) {
            commitBean.gauzeDensity = (findViewById<EditText>(R.id.etShaZhiMiDu).text.toString().trim())

        }
        commitBean.twist = (findViewById<EditText>(R.id.etNianDu).text.toString().trim())

        commitBean.supplierList = supplierList
        commitBean.factoryList = factoryList
        commitBean.hideRemark = (findViewById<EditText>(R.id.etHideRemark).text.toString().trim())


        // Runs before insidePhoto is converted, so whatever it does takes effect before
        // internalImage is set.
        getPicture123()
        commitBean.internalImage = PhotoUtils.getPictureURL(insidePhoto)

        //是否有样布含税价
        if (findViewById<TextView>(R.id.tvWhetherFaxSampleClothElement).text.toString() == "样布不含税单价") {
            commitBean.sampleRmbPriceWhetherIncludeTax = "0"
        } else {
            commitBean.sampleRmbPriceWhetherIncludeTax = "1"
        }

        commitBean.sampleRmbPrice = (findViewById<EditText>(R.id.etSampleClothUnitPrice).text.toString())
        //是否有样布含税价
        if (findViewById<TextView>(R.id.tvWhetherFaxSampleClothDollar).text.toString() == "样布不含税单价") {
            commitBean.sampleDollarPriceWhetherIncludeTax = "0"
        } else {
            commitBean.sampleDollarPriceWhetherIncludeTax = "1"
        }
        commitBean.sampleDollarPrice = (findViewById<EditText>(R.id.etSampleClothUnitPrice_dollar).text.toString())


        // The whole bean is serialized, so fields left over from an earlier save are sent as well.
        val json = Gson().toJson(commitBean)

        // The dialog opened here is closed in both callback branches.
        showLoadingDialog()
        OkHttpUtil.instance.postJson(ApiConfig.requestSaveSample, json, object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                closeLoadingDialog()

                Logger.d("sample", "data:$data")

                // isContinue is passed through unchanged; saveDataSucceed decides what happens
                // after a successful save.
                saveDataSucceed(isContinue)
            }

            // The server message is only logged; the user sees the fixed KeyInterface.ERROR text.
            override fun onError(meg: String?) {
                closeLoadingDialog()
                Logger.d("sample", "error:$meg")

                ToastUtils.showShort(this@AddNewSampleActivity, KeyInterface.ERROR)
            }
        })

    }

    /**
     * This list is copied by reference into commitBean.sampleRemarkPriceList on every save.
     */
    private var remarkPriceList: List<SampleRemarkPriceListBean> = ArrayList()
    private lateinit var widthGramsMode: WidthGramsModel

   /**
    * This value is sent as materialType on every save unless something reassigns it.
    */
   private var materialType = "3"


    }
