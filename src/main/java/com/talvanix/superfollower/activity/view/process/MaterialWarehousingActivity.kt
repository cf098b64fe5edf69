/*
 * Records a material (or product) going into the warehouse for one technology step. onCreate reads
 * the intent extras, lays out the form, and requests the material list for techId. The response
 * fills `bean` and a single-column picker. Choosing an entry copies that item's colour, print,
 * background, name, type and addSoft into fields that saveData later posts. After the user checks
 * the form, saveData sends it. On success it starts the photo upload and returns result 17.
 * `position` == "1" switches the form between two layouts and two ways of sending the vat fields.
 */
package com.talvanix.superfollower.activity.view.process

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bigkoo.pickerview.OptionsPickerView
import com.bigkoo.pickerview.listener.CustomListener
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.ProcessContract
import com.talvanix.superfollower.activity.presenter.BasePresenter
import com.talvanix.superfollower.activity.presenter.ProcessPresenter
import com.talvanix.superfollower.activity.view.base.BasePhotoActivity
import com.talvanix.superfollower.activity.view.home.store.SelectSupplierJustNameActivity
import com.talvanix.superfollower.bean.MaterialWarehousingBean
import com.talvanix.superfollower.bean.SupplierListBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.PhotoUtils
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil

import org.json.JSONObject

/**
 * 原料入仓页面
 */
class MaterialWarehousingActivity : BasePhotoActivity(), ProcessContract.View {
    /**
     * Assigned only through setPresenter; nothing else in this class reads it.
     */
    private var mPresenter: ProcessContract.Presenter? = null
    private var unit = ""
    private var orderId = ""
    /**
     * Compared only with "1". That value keeps the supplier row and sends vatNo. Any other value
     * relabels the form, hides the supplier row and makes the vat count required.
     */
    private var position = ""
    private var techId = ""
    private var techType = ""
    /**
     * Used in onActivityResult only together with result code 368, which writes the returned
     * "name" into the material label.
     */
    private val SELECT_MATERIAL = 378
    private val gson = Gson()
    /**
     * Replaced by each list response. Picker indexes are applied directly to its result list.
     */
    private var bean = MaterialWarehousingBean()
    /**
     * Sent only when non-null and non-empty, so a picked item without addSoft leaves the key out
     * of the request.
     */
    private var addSoft: String? = ""
    /**
     * This and the next four fields start as item 0 of the list and are overwritten on every
     * picker selection.
     */
    private var colorNo: String? = ""//色号
    private var printNo: String? = ""//印花号
    private var backgroundColor: String? = ""//底色
    private var materialName: String? = ""//名称
    private var materialType: String? = ""//成品类型 1：坯布，2：半成品，3：成品
    /**
     * Stays null until the list arrives, so tapping the name row before then does nothing.
     */
    var optionsPicker: OptionsPickerView<*>? = null
    /**
     * Set only from the supplier picker result. While it is null, the supplier values put into the
     * JSON are null, and org.json drops those keys.
     */
    private var selectedSupplier: SupplierListBean? = null

    /**
     * Ends the screen the same way a successful saveData does, with result 17.
     */
    override fun commitProcessSucceed(data: JSONObject) {
        setResult(17)
        finish()
    }

    override fun commitProcessError() {
        closeLoadingDialog()
    }

    override fun setPresenter(presenter: Any) {
        this.mPresenter = presenter as ProcessContract.Presenter
    }

    /**
     * getData must run before initView because initView reads unit and position. The list request
     * then uses techId.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_material_warehousing)
        getData()
        initView()
        requestMaterialList()
    }

    //请求原料或成品列表
    private fun requestMaterialList() {
        // The body holds only the user's baseToken and techId. A failure only shows the generic
        // error toast.
        val json = JSONObject()
        json.put("baseToken",UserDbService.getInstance(this).getUser().baseToken)
        json.put("technologyId",techId)
        OkHttpUtil.getInstance().postJson(ApiConfig.getMaterialWarehousingList,json.toString(),object :OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("materialList","data:$data")
                var bean = gson.fromJson(data.toString(),MaterialWarehousingBean::class.java)
                getMaterialListSucceed(bean)
            }

            override fun onError(meg: String?) {
                Logger.d("materialList","error:$meg")
                ToastUtils.showShort(this@MaterialWarehousingActivity,KeyInterface.ERROR)
            }
        })
    }

    //请求成功
    private fun getMaterialListSucceed(bean:MaterialWarehousingBean?){
        if (bean == null) return
        this.bean = bean
        val cardItem=ArrayList<String>()
        if (position == "1"){

            for (item in bean.result){
                when(item.materialType){
                    "1"-> cardItem.add("坯布："+item.materialName)
                    "2"-> cardItem.add("半成品："+item.materialName)
                    "3"-> cardItem.add("成品："+item.materialName)
                }
            }
        }else{
            for (item in bean.result){
                cardItem.add(item.processPrintColorStr)
            }
        }
        // The picker is built even from an empty label list, so the name row still opens it.
        optionsPicker = initOptionPicker(cardItem)

        //显示
        if (bean.result != null && cardItem.size > 0){
            (findViewById(R.id.tvMaterialName) as TextView).text = cardItem[0]
            if (bean.result.size > 0){
                if (bean.result[0].addSoft != null)
                    addSoft = bean.result[0].addSoft!!
            }
        }

        if (bean.result.isEmpty()) return
        colorNo = bean.result[0].colorNo
        printNo = bean.result[0].printNo
        backgroundColor = bean.result[0].backgroundColor
        materialName = bean.result[0].materialName
        materialType = bean.result[0].materialType
    }

    /**
     * All five extras must be present. If any one is missing, none is read and every field stays
     * "".
     */
    private fun getData() {
        if (intent != null
                && intent.getStringExtra("unit") != null
                && intent.getStringExtra("techId") != null
                && intent.getStringExtra("techType") != null
                && intent.getStringExtra("orderId") != null
                && intent.getStringExtra("position") != null) {

            techId = intent.getStringExtra("techId")
            techType = intent.getStringExtra("techType")
            unit = intent.getStringExtra("unit")//单位
            orderId = intent.getStringExtra("orderId")//生产单号
            position = intent.getStringExtra("position")
            Logger.d("test","position:$position")
        }
    }

    /**
     * Sets the default level to OneLevel. For position other than "1", it swaps labels and hints
     * to piece and vat counts, shows the vat star and hides the supplier row.
     */
    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "原料入仓")
        (findViewById(R.id.btNext) as Button).text = "完成"
        (findViewById(R.id.tvThrowNum) as TextView).text = "数量(" + unit + ")"

        // The photo grid is set up here, before any camera or gallery result can arrive in
        // onActivityResult.
        initPhotoSetting(this, 3)//添加图片设置
        ProcessPresenter(this)
        (findViewById(R.id.OneLevel) as Button).isSelected = true
        if (position != "1"){

            (findViewById(R.id.tvThrowVolume) as TextView).text = "匹数"
            (findViewById(R.id.etThrowVolume) as EditText).hint = SpannableString("请输入入仓匹数")

            (findViewById(R.id.tvNo) as TextView).text = "缸数"
            (findViewById(R.id.etVat) as EditText).hint = SpannableString("请输入入仓缸数")

            (findViewById(R.id.tvThrowNum) as TextView).text = "数量(" + unit + ")"
            (findViewById(R.id.etThrowNum) as EditText).hint = SpannableString("请输入入仓数量")

            (findViewById(R.id.xingxingGang) as TextView).visibility = View.VISIBLE

            //供应商
            (findViewById(R.id.supplierLayout) as RelativeLayout).visibility = View.GONE
        }

        //等级
        findViewById<View>(R.id.OneLevel).click {
            // Each level handler selects its own button and clears the other two. At most one
            // level is selected at a time, so saveData puts a single "level".
            setSelected(findViewById(R.id.OneLevel) as Button,findViewById(R.id.TwoLevel)as Button,findViewById(R.id.DefectiveLevel) as Button)
        }
        findViewById<View>(R.id.TwoLevel).click {
            setSelected(findViewById(R.id.TwoLevel) as Button,findViewById(R.id.OneLevel) as Button,findViewById(R.id.DefectiveLevel) as Button)
        }
        findViewById<View>(R.id.DefectiveLevel).click {
            setSelected(findViewById(R.id.DefectiveLevel) as Button,findViewById(R.id.OneLevel) as Button,findViewById(R.id.TwoLevel) as Button)
        }

        //选择名称
        findViewById<View>(R.id.materialLayout).click {
            optionsPicker?.show()
        }

        //供应商
        findViewById<View>(R.id.ivDeleteSupplier).click {
            (findViewById(R.id.ivDeleteSupplier) as ImageView).visibility = View.GONE
            (findViewById(R.id.ivMoreSupplier) as ImageView).visibility = View.VISIBLE
            (findViewById(R.id.tvSupplier) as TextView).text = ""
        }
        findViewById<View>(R.id.supplierLayout).click {
            // 34457 is used as both request and result code, and onActivityResult checks for both.
            startActivityForResult(Intent(this, SelectSupplierJustNameActivity::class.java), 34457)
        }

        findViewById<View>(R.id.btNext).click {
            saveData()//保存数据
        }

    }

    //保存数据
    private fun saveData() {
        val user = UserDbService.getInstance(this).getUser()
        val json = JSONObject()
        json.put("supplierId", selectedSupplier?.supplierId)//供应商
        json.put("supplierName", selectedSupplier?.supplierName)
        json.put("supplierAbbreviation", selectedSupplier?.supplierAbbreviation)
        json.put("baseToken", user.baseToken)
        json.put("operatorId", user.id)
        json.put("operatorName", user.name)
        json.put("technologyId", techId)
        json.put("materialType", materialType)//1：坯布，2：半成品，3：成品
        json.put("materialName", materialName)//名称（原料名称）
        //等级
        if ((findViewById(R.id.OneLevel) as Button).isSelected) json.put("level", "1")
        if ((findViewById(R.id.TwoLevel) as Button).isSelected) json.put("level", "2")
        if ((findViewById(R.id.DefectiveLevel) as Button).isSelected) json.put("level", "3")

        //缸数
        if (((findViewById(R.id.etVat))as EditText).text.toString().trim() == "" && position != "1") {
            ToastUtils.showShort(this, "请输入缸数")
            return
        }
        // With position "1", vatNumber is fixed at 1 and the vat box text goes to vatNo, even when
        // empty. Otherwise the box text is the vatNumber.
        if (position == "1"){
            json.put("vatNumber",1)
            json.put("vatNo",(findViewById(R.id.etVat)as EditText).text.toString().trim())
        }else{
            json.put("vatNumber",(findViewById(R.id.etVat)as EditText).text.toString().trim())
        }

        //匹数
        if (((findViewById(R.id.etThrowVolume))as EditText).text.toString().trim() == "") {
            ToastUtils.showShort(this, "请输入匹数")
            return
        }
        json.put("volume", ((findViewById(R.id.etThrowVolume))as EditText).text.toString().trim())

        //数量
        if (((findViewById(R.id.etThrowNum))as EditText).text.toString().trim() == "") {
            ToastUtils.showShort(this, "请输入数量")
            return
        }
        json.put("kgMeter", ((findViewById(R.id.etThrowNum))as EditText).text.toString().trim())
        json.put("unit",unit)//单位
        // Called before the picture list is turned into the "image" URLs.
        getPicture123()
        json.put("image",PhotoUtils.getPictureURL(pictureList))//图片
        json.put("remark", ((findViewById(R.id.remark))as EditText).text.toString().trim())
        if (addSoft != null && addSoft != "")
            json.put("addSoft", addSoft)
        json.put("printNo",printNo)//印花号
        json.put("colorNo",colorNo)//色号
        json.put("backgroundColor",backgroundColor)//底色（原料）
        // The label is split on the full-width colon. "坯布：棉布" gives ["坯布", "棉布"], so "棉布" replaces
        // the materialName put earlier. A label without a colon gives one part and the earlier
        // value stays. This local shadows the field.
        var materialName = ((findViewById(R.id.tvMaterialName))as TextView).text.toString().trim().split("：")
        if (materialName.size > 1)
            json.put("materialName",materialName[1])//名称带类型前缀时取冒号后的名称


        Logger.d("materialWarehousing","json:$json")
        // The dialog is closed in both callbacks.
        showLoadingDialog()
        OkHttpUtil().postJson(ApiConfig.materialWarehousing, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                closeLoadingDialog()
                Logger.d("materialWarehousing", "data:$data")
                // The photo upload starts only after the warehousing post succeeds, using the same
                // picture lists that gave the "image" URLs.
                BasePresenter().getQiniuToken(datasPic,datasPic2,datasPic3,picture1,picture2,picture3)
                setResult(17)
                finish()
            }

            override fun onError(meg: String?) {
                closeLoadingDialog()
                Logger.d("materialWarehousing", "error:$meg")
                ToastUtils.showShort(this@MaterialWarehousingActivity,meg.toString())
            }
        })
    }

    /**
     * 设置等级保持状态
     *
     * @param bt          被点击的的Button
     * @param otherBt     另外一个Button
     * @param otherBt_two （被点击的和另外两个都不同所以传参数3个）
     */
    private fun setSelected(bt: Button, otherBt: Button, otherBt_two: Button) {
        bt.isSelected = true
        otherBt.isSelected = false
        otherBt_two.isSelected = false
    }

    /**
     * 拍照--=相册返回的照片，需要做回调照片处理
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A camera result is cropped with a 1:1 aspect. The crop result then comes back under
        // getCROP_IMAGE_U().
        if (requestCode == GET_IMAGE_BY_CAMERA_U) {//拍照返回
            if (imageUriFromCamera != null) {
                cropImage(imageUriFromCamera, 1, 1, CROP_IMAGE_U)
            }
        } else if (requestCode == CODE_GALLERY_REQUEST) {//相册返回
            // Gallery results are handed to the photo helper with the grid's adapter, list and
            // edit state.
            visitPhotoCallBack(data, rlAdapter, imgList, isEdit, editPosition)
        } else if (requestCode == SELECT_MATERIAL && resultCode == 368 && data != null) {
            val materialName = data.getStringExtra("name")
            (findViewById(R.id.tvMaterialName) as TextView).text = materialName
        }

        // Checked separately from the chain above, so a supplier result is handled whatever the
        // earlier branches did.
        if(requestCode == 34457 && resultCode == 34457){
            if (data == null) return
            if (data.getSerializableExtra("bean") != null){

                selectedSupplier = data.getSerializableExtra("bean") as SupplierListBean
                (findViewById(R.id.tvSupplier) as TextView).text = selectedSupplier?.supplierName
                // The delete icon replaces the more icon only when the chosen supplier has a
                // non-blank name.
                if ((findViewById(R.id.tvSupplier) as TextView).text.toString().trim() != "") {
                    (findViewById(R.id.ivDeleteSupplier) as ImageView).visibility = View.VISIBLE
                    (findViewById(R.id.ivMoreSupplier) as ImageView).visibility = View.GONE
                }
            }
        }
    }

    /**
     * Builds a one-column dialog picker over the labels. options1 is used both as a label index
     * and as an index into bean.result. This assumes one label was added per result item.
     */
    private fun initOptionPicker(cardItem: ArrayList<String>): OptionsPickerView<*>{
        return OptionsPickerView.Builder(this, object :OptionsPickerView.OnOptionsSelectListener{
            override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                val tx = cardItem.getOrNull(options1) ?: return
                (findViewById(R.id.tvMaterialName) as TextView).text = tx
                // The label is updated before this guard, so an out-of-range index changes the
                // text but keeps the previous item's fields.
                if (bean.result == null || bean.result.size <= options1) return
                // A missing addSoft becomes null, so saveData leaves it out.
                addSoft = if (bean.result[options1].addSoft != null)
                    bean.result[options1].addSoft
                else
                    null
                colorNo = bean.result[options1].colorNo
                printNo = bean.result[options1].printNo
                backgroundColor = bean.result[options1].backgroundColor
                materialType = bean.result[options1].materialType
                materialName = bean.result[options1].materialName
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, MaterialWarehousingOptionsLayoutListener(this))
                .isDialog(true).build<Any>()
                .apply {
                    setPicker(cardItem)
                }
    }

}
