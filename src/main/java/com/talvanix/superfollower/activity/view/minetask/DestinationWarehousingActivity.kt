/*
 * Records the intake of a product into a destination warehouse. On create, it reads the intent
 * extras, sets up the views according to the destination type, and fetches the products available
 * for this destination, which fill a single-column picker. The user picks a product, a grade and a
 * batch, and can open WarehousingMSGActivity to collect detail rows. Those rows come back through
 * onActivityResult into the shared commitBean. On submit, commitBean is filled from the picked
 * product and the input fields and posted to the server. Once the server accepts it, the pictures
 * are uploaded and the screen finishes with result 88.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.bigkoo.pickerview.OptionsPickerView
import com.bigkoo.pickerview.listener.CustomListener
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.presenter.BasePresenter
import com.talvanix.superfollower.activity.view.base.BasePhotoActivity
import com.talvanix.superfollower.activity.view.home.store.WarehousingMSGActivity
import com.talvanix.superfollower.bean.DestinationWareshousingBean
import com.talvanix.superfollower.bean.MyStoreTaskWarehousing
import com.talvanix.superfollower.bean.ProductItemListBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.PhotoUtils
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil

import kotlinx.android.synthetic.main.activity_destination_warehousing.*

import org.json.JSONObject

class DestinationWarehousingActivity : BasePhotoActivity() {
    /**
     * Comes from the intent and defaults to empty. "2" hides the grade, volume and number rows,
     * and "4" hides the warehousing-info entry, which also lifts the detail-row check at submit.
     */
    private var destinationType: String = ""
    /**
     * Picker labels, one per entry of allProduct.result and in the same order, so a picker index
     * maps straight to a product.
     */
    private var itemList = ArrayList<String>()
    /**
     * The last product list from the server; the picker reads result[options1] from it.
     */
    private var allProduct: DestinationWareshousingBean? = null
    /**
     * Created in initView. Its list is filled from WarehousingMSGActivity's result, and every
     * other field is written at submit.
     */
    private var commitBean: MyStoreTaskWarehousing? = null
    /**
     * Set only when the picker reports a selection; stays null until then.
     */
    private var selectedProduct: ProductItemListBean? = null
    private var destinationId = ""
    private var unit = ""

    /**
     * Built only after the product list arrives. Before that itemList is empty, so tapping
     * selectProduct shows the "used up" toast instead of opening the picker.
     */
    var optionsPicker: OptionsPickerView<*>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_destination_warehousing)
        // getData must run before initView, because initView reads destinationType to choose which
        // rows to hide.
        getData()
        initView()
        requestData()
    }

    /**
     * Sends the user's baseToken and the destinationId, parses the reply into
     * DestinationWareshousingBean, and hands it to getDataSucceed to build the picker.
     */
    private fun requestData() {
        val params = JSONObject()
        params.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        params.put("destinationId", destinationId)
        OkHttpUtil().postJson(ApiConfig.requestDestinationWarehousing, params.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("DestinationWarehousingActivity", "data:${data.toString()}")
                val bean = Gson().fromJson<DestinationWareshousingBean>(data.toString(), DestinationWareshousingBean::class.java)
                getDataSucceed(bean)
            }

            override fun onError(meg: String?) {
                Logger.d("DestinationWarehousingActivity", "error:$meg")
                ToastUtils.showShort(this@DestinationWarehousingActivity, KeyInterface.ERROR)
            }
        })
    }

    /**
     * Builds one label per product: its name followed by the material type word. For example, name
     * "A" with materialType "3" becomes "A成品". Any other type code appends nothing.
     */
    private fun getDataSucceed(bean: DestinationWareshousingBean?) {
        val result = bean!!.result
        allProduct = bean
        result.iterator().forEach {
            var types = ""
            when (it.materialType) {
                "1" -> types = "坯布"
                "2" -> types = "半成品"
                "3" -> types = "成品"
            }
            itemList.add(it.materialName + types)
        }
        optionsPicker = initCustomOptionPicker(itemList)
    }


    /**
     * 自定义联动
     * cardItem: spinner componentList
     * return:OptionsPickerView<*>
     */
    private fun initCustomOptionPicker(cardItem: ArrayList<String>): OptionsPickerView<*> {
        // The confirm listener uses options1 to index both cardItem and allProduct.result, which
        // works only because both lists were built in the same order.
        val pvCustomOptionWarehouse
                = OptionsPickerView.Builder(this,
                OptionsPickerView.OnOptionsSelectListener { options1, options2, options3, v ->
                    val result = cardItem[options1]
                    etProduct.text = result
                    if (allProduct != null) {
                        selectedProduct = allProduct!!.result[options1]
                    } else
                        ToastUtils.showShort(this, KeyInterface.ERROR)
                })
                .setLayoutRes(R.layout.pickerview_custom_options, object : CustomListener {
                    override fun customLayout(v: View) {
                        val tvSubmit = v.findViewById<TextView>(R.id.tv_finish)
                        val ivCancel = v.findViewById<View>(R.id.iv_cancel)
                        // returnData makes the picker call its OnOptionsSelectListener with the
                        // current index, which sets etProduct and selectedProduct before the
                        // dialog closes.
                        tvSubmit.setOnClickListener {
                            optionsPicker?.returnData()
                            optionsPicker?.dismiss()
                        }
                        ivCancel.setOnClickListener {
                            optionsPicker?.dismiss()
                        }
                    }
                })
                .isDialog(true)
                .build<Any>()
        pvCustomOptionWarehouse.setPicker(cardItem)
        return pvCustomOptionWarehouse
    }

    /**
     * Missing extras keep their empty-string defaults.
     */
    private fun getData() {
        if (intent == null) return
        if (intent.getStringExtra("destinationType") != null)
            destinationType = intent.getStringExtra("destinationType")
        if (intent.getStringExtra("destinationId") != null)
            destinationId = intent.getStringExtra("destinationId")
        if (intent.getStringExtra("unit") != null)
            unit = intent.getStringExtra("unit")
    }

    /**
     * 描述:view逻辑处理
     */
    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "入仓")
        initPhotoSetting(this@DestinationWarehousingActivity, 3)
        val OneLevel = findViewById<Button>(R.id.OneLevel)
        // OneLevel starts selected, so stockLevel is "1" unless another grade is tapped.
        OneLevel.setSelected(true)
        commitBean = MyStoreTaskWarehousing()
        if (destinationType == "2"){
            gradeLayout.visibility = View.GONE
            volumeLayout.visibility = View.GONE
            numberLayout.visibility = View.GONE
        }else if (destinationType == "4")
            wharehousingMsg.visibility = View.GONE

        //选择等级
        OneLevel.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // The first button becomes selected and the other two are cleared, so exactly one
                // grade is selected at any time.
                setSelected(OneLevel, TwoLevel, DefectiveLevel)
            }
        })
        TwoLevel.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                setSelected(TwoLevel,OneLevel, DefectiveLevel )
            }
        })
        DefectiveLevel.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                setSelected(DefectiveLevel,OneLevel, TwoLevel )
            }
        })

        //入仓信息
        wharehousingMsg.setOnClickListener({
            // Opening the detail screen needs a product and a batch first, because the batch text
            // and the product's materialType are passed on to it.
            if ("" == etProduct.text.toString().trim()){
                ToastUtils.showShort(this@DestinationWarehousingActivity, "请先选择产品")
                return@setOnClickListener
            }

            if ("" == etContract.text.toString().trim()){
                ToastUtils.showShort(this@DestinationWarehousingActivity,"请先填写 缸数/批次")
                return@setOnClickListener
            }

            val intent = Intent(this@DestinationWarehousingActivity, WarehousingMSGActivity::class.java)
            intent.putExtra("vatNum", etContract.text.toString().trim())
            intent.putExtra("commitBean", commitBean)
            intent.putExtra("materialType", selectedProduct!!.materialType)
            intent.putExtra("unit", unit)
            intent.putExtra("sourceType", "DestinationWarehousing")
            // The request code 3477 is matched in onActivityResult, which also requires resultCode
            // 3477 before copying the rows back.
            startActivityForResult(intent, 3477)
        })
        //选择产品
        selectProduct.setOnClickListener({
            if (itemList.size == 0) ToastUtils.showShort(this, "成品已用完")
            else{
                if (optionsPicker != null)
                    optionsPicker!!.show()
            }
        })
        //提交信息
        btTaskWarehousing.setOnClickListener({
            requestCommitData()
        })
    }

    /**
     * 开始处理提交数据
     */
    private fun requestCommitData() {

        // The logged-in user from the local database supplies the token, company, operator id and
        // operator name.
        val userBean = UserDbService.getInstance(this).user

        //数据处理
        commitBean!!.sourceWay = "1"
        commitBean!!.baseToken = userBean.baseToken
        // Appending "" turns these values into strings.
        commitBean!!.companyId = userBean.company.toString() + ""
        commitBean!!.operatorId = userBean.id.toString() + ""
        commitBean!!.operatorName = userBean.name.toString() + ""
        commitBean!!.destinationId = destinationId
        // With exactly one grade button selected, this maps OneLevel, TwoLevel and DefectiveLevel
        // to stockLevel "1", "2" and "3".
        when{
            OneLevel.isSelected -> commitBean!!.stockLevel = "1"
            TwoLevel.isSelected -> commitBean!!.stockLevel = "2"
            DefectiveLevel.isSelected -> commitBean!!.stockLevel = "3"
        }
        // Every product-derived field is copied from the picked entry, so the submitted record
        // describes exactly what the picker showed.
        if (selectedProduct == null) {
            ToastUtils.showShort(this, "请先选择产品")
            return
        }
        commitBean!!.kind = selectedProduct!!.kind
        commitBean!!.clothKind = selectedProduct!!.clothKind
        commitBean!!.level = selectedProduct!!.level
        commitBean!!.printNo = selectedProduct!!.printNo
        commitBean!!.colorNo = selectedProduct!!.colorNo
        commitBean!!.backgroundColor = selectedProduct!!.backgroundColor
        commitBean!!.materialType = selectedProduct!!.materialType
        commitBean!!.materialName = selectedProduct!!.materialName
        commitBean!!.factoryId = selectedProduct!!.factoryId
        commitBean!!.orderId = selectedProduct!!.orderId
        commitBean!!.stockType = selectedProduct!!.stockType
        commitBean!!.afterProcess = selectedProduct!!.afterProcess
        commitBean!!.unit = unit
        commitBean!!.productNo = selectedProduct!!.productNo
        commitBean!!.productName = selectedProduct!!.productName
        commitBean!!.vatNumber = etContract.text.toString().trim()
        commitBean!!.volume = etVolume.text.toString().trim()
        commitBean!!.kgMeter = etNumber.text.toString().trim()
        // Detail rows are required only while the info entry is visible, that is, when
        // destinationType is not "4". Returning here sends nothing to the server.
        if (wharehousingMsg.visibility == View.VISIBLE) {
            if (commitBean!!.list == null) {
                ToastUtils.showShort(this, "请输入入仓信息")
                return
            }
        }

        //非这不可的图操作
        getPicture123()
        // getPicture123 is called just before this, and pictureList is then turned into the image
        // value through PhotoUtils.getPictureURL.
        commitBean!!.image = PhotoUtils.getPictureURL(pictureList)
        commitBean!!.remark = remark.text.toString().trim()

        // The whole commitBean, including the rows copied back from WarehousingMSGActivity, is
        // serialized as the request body.
        val json = Gson().toJson(commitBean)
        Logger.d("taskWarehousing", "json:" + json)
        //发布到服务器
        OkHttpUtil().postJson(ApiConfig.requestDestinationWarehousint, json, object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("taskWarehousing", "data:" + data.toString())
                // The picture upload starts only after the server has accepted the record, passing
                // the three picture data sets and picture slots from the base class.
                BasePresenter().getQiniuToken(
                        datasPic,
                        datasPic2, datasPic3,
                        picture1, picture2, picture3)

                // Result code 88 tells the calling screen that the warehousing was submitted.
                setResult(88)
                finish()
            }

            override fun onError(meg: String?) {
                Logger.d("taskWarehousing", "error:$meg")
                ToastUtils.showShort(MyApplication.myApplicationContext, KeyInterface.ERROR)
            }
        })
    }

    /**
     * bt3 may be null, in which case only the first two buttons change.
     */
    private fun setSelected(bt1: Button, bt2: Button, bt3: Button?) {
        bt1.setSelected(true)
        bt2.setSelected(false)
        bt3?.setSelected(false)
    }

    /**
     * Dispatches on request code. A camera shot is cropped 1:1, a gallery pick goes to
     * visitPhotoCallBack, and the warehousing-info screen's result supplies the detail rows.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == GET_IMAGE_BY_CAMERA_U) {
            if (imageUriFromCamera != null) cropImage(imageUriFromCamera, 1, 1, CROP_IMAGE_U)
        } else if (requestCode == CODE_GALLERY_REQUEST) {
            visitPhotoCallBack(data, rlAdapter, imgList, isEdit, editPosition)
        } else if (requestCode == 3477 && resultCode == 3477) {
            if (data == null) return
            // Only the list is taken from the returned bean, so commitBean stays the same instance
            // and keeps every other field set on this screen.
            commitBean!!.list = (data.getSerializableExtra("commitBean") as MyStoreTaskWarehousing).list
            Logger.d("task", "commitBean:" + commitBean!!.list.toString())
        }
    }
}
