/*
 * Screen that collects one named progress record (cloth grade, defects, remark and photos) and
 * posts it as JSON to the save-process endpoint. onCreate reads "no" and "technologyId" from the
 * launching intent, then initView builds two option pickers and wires the layout clicks. Picker
 * confirmations write into tvCloth and defectBeanList. The Next handler later reads those,
 * together with the user stored by UserDbService, to build the request. On success it passes the
 * photo fields to BasePresenter.getQiniuToken, sets result 17 and finishes.
 */
package com.talvanix.superfollower.activity.view.process

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.OptionsPickerView
import com.bigkoo.pickerview.listener.CustomListener
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.presenter.BasePresenter
import com.talvanix.superfollower.activity.view.base.BasePhotoActivity
import com.talvanix.superfollower.adapter.DefectAdapt
import com.talvanix.superfollower.bean.DefectBean
import com.talvanix.superfollower.bean.SelectItemBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.PhotoUtils
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_other_da_yang_process.*
import org.json.JSONObject

class OtherDaYangProcessActivity : BasePhotoActivity() {


    /**
     * Both pickers are read back inside their own custom-layout button listeners, so these fields
     * must be assigned in initView before those buttons can be tapped; the !! calls throw
     * otherwise.
     */
    var ClothSituationOptionsPicker: OptionsPickerView<*>? = null
    var DefectSituationOptionsPicker: OptionsPickerView<*>? = null

    private var defectAdapt: DefectAdapt? = null
    /**
     * Labels for the single-level cloth picker; the selected wheel index indexes this list
     * directly.
     */
    private var clothSituation: List<String> = mutableListOf("A优", "B良", "C差", "D极差")
    /**
     * Shared by reference with DefectAdapt; entries are only appended here, one per confirmed
     * defect selection.
     */
    val defectBeanList = ArrayList<DefectBean>()

    /**
     * Filled once by getCardData: defect names from R.array.defect, and counts 1 to 20 in
     * cardItem2.
     */
    private val cardItem = ArrayList<SelectItemBean>()
    private val cardItem2 = ArrayList<SelectItemBean>()

    /**
     * 网络请求参数
     */
    var no = ""
    /**
     * Stay empty when the intent lacks the extra, and are then sent as empty strings.
     */
    var technologyId = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_other_da_yang_process)
        getData()
        initView()
    }


    private fun getData() {
        if (intent == null) {
            return
        }
        // Null is checked first because the fields are non-null Strings.
        if (intent.getStringExtra("no") != null) {
            no = intent.getStringExtra("no")
        }
        if (intent.getStringExtra("technologyId") != null) {
            technologyId = intent.getStringExtra("technologyId")
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "其他")
        initPhotoSetting(this, 3)


        ClothSituationOptionsPicker = initCustomOptionPicker(clothSituation)

        DefectSituationOptionsPicker = initDefectCustomOptionPicker()





        defectAdapt = DefectAdapt(this, defectBeanList)
        defectList!!.setAdapter(defectAdapt)


        flawNumberLayout.setOnClickListener {
            DefectSituationOptionsPicker!!.show()
        }


        clothLayout.setOnClickListener {
            ClothSituationOptionsPicker!!.show()

        }

        btNext.setOnClickListener {

            // A name that is blank after trimming stops the request with a toast.
            if (etProcessName.text.toString().trim() == "") {
                ToastUtils.showShort(this, "请填写进度名称")
                return@setOnClickListener
            }
            getPicture123()
            val user = UserDbService.getInstance(this).user
            val map = JSONObject()
            map.put("baseToken", user.baseToken)
            map.put("no", no)
            map.put("name", etProcessName.text.toString().trim())
            map.put("technologyId", technologyId)
            map.put("operatorId", user.id)
            map.put("remark", remark.text.toString().trim())
            map.put("operatorName", user.name)
            map.put("clothLevel", tvCloth.text.toString().trim())
            // Joins defect names with commas and then drops the trailing comma, so entries "A2"
            // and "B5" give "A2,B5,", which becomes "A2,B5". With no defects, the "defect" key is
            // left out entirely.
            var defectNames = ""
            for (defectBean: DefectBean in defectBeanList) {

                defectNames += defectBean.defectName + ","
            }
            if (defectNames.isNotEmpty()) {
                defectNames = defectNames.substring(0, defectNames.length - 1)
                map.put("defect", defectNames)
            }
            map.put("image", PhotoUtils.getPictureURL(pictureList))
            map.put("remark", remark.text.toString().trim())

            OkHttpUtil().postJson(ApiConfig.getRequestSaveProcess(), map.toString(), object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("Other", "data:" + data.toString())

                    // The photo upload starts only after the save succeeds. On error the screen
                    // stays open and shows the message instead.
                    val basePresenter = BasePresenter()
                    basePresenter.getQiniuToken(
                        datasPic,
                        datasPic2,
                        datasPic3,
                        picture1,
                        picture2,
                        picture3)
                    setResult(17)
                    finish()

                }

                override fun onError(meg: String?) {
                    Logger.d("Other", "error:" + meg)
                    ToastUtils.showShort(this@OtherDaYangProcessActivity, meg.toString())

                }

            })

        }

    }

    private fun initCustomOptionPicker(cardItem: List<String>): OptionsPickerView<Any> {

        // options1 indexes the same list passed to setPicker below, so the chosen label is copied
        // into tvCloth.
        val pvOptions = OptionsPickerView.Builder(this, OptionsPickerView.OnOptionsSelectListener { options1, option2, options3, v ->
            //返回的分别是三个级别的选中位置

            tvCloth.text = cardItem[options1]


        }).setLayoutRes(R.layout.pickerview_custom_options, CustomListener({ v ->
            val tvFinish = v.findViewById<TextView>(R.id.tv_finish)
            // The finish button calls returnData, which fires the select listener above, and then
            // closes the dialog. Cancel only closes it.
            val ivCancel = v.findViewById<TextView>(R.id.iv_cancel)


            tvFinish.setOnClickListener {
                ClothSituationOptionsPicker!!.returnData()
                ClothSituationOptionsPicker!!.dismiss()
            }
            ivCancel.setOnClickListener { ClothSituationOptionsPicker!!.dismiss() }
        }))
                .isDialog(true)
                .build<Any>()
        pvOptions.setPicker(cardItem)//一级选择器


        return pvOptions

    }


    private fun initDefectCustomOptionPicker(): OptionsPickerView<Any> {

        // The lists must be populated before setNPicker reads them. Running this again would
        // append duplicate entries.
        getCardData()


        val pvOptions = OptionsPickerView.Builder(this, OptionsPickerView.OnOptionsSelectListener { options1, option2, options3, v ->
            //返回的分别是三个级别的选中位置

            val defectKind = cardItem[options1].pickerViewText
            val defectCount = cardItem2[option2].pickerViewText

            Logger.d("xiaci", defectKind + " num =" + defectCount)

            val defectBean = DefectBean()
            defectBean.defectName = defectKind + defectCount + "个"
            defectBeanList.add(defectBean)
            // Hides the placeholder text once at least one defect exists, then refreshes the
            // adapter with the shared list.
            tvDefectNumber.visibility = View.GONE
            defectAdapt?.getData(defectBeanList)

        }).setLayoutRes(R.layout.xiaci_pickerview_custom_options, CustomListener({ v ->
            val tvFinish = v.findViewById<TextView>(R.id.tv_finish_xc)
            val ivCancel = v.findViewById<TextView>(R.id.iv_cancel_xc)

            tvFinish.setOnClickListener {
                DefectSituationOptionsPicker?.returnData()
                DefectSituationOptionsPicker?.dismiss()
            }
            ivCancel.setOnClickListener { DefectSituationOptionsPicker?.dismiss() }
        }))
                .isDialog(true)
                .build<Any>()
        // Two independent wheels, defect name and count, with no third level.
        pvOptions.setNPicker(cardItem, cardItem2, null)


        return pvOptions

    }


    private fun getCardData() {

        val array = resources.getStringArray(R.array.defect)
        val length = array.size
        // Each defect's array index becomes its SelectItemBean id.
        for (i in 0..length - 1) {
            val bean = SelectItemBean(i, array[i])
            cardItem.add(bean)
        }
        // Counts run from 1 to 20 inclusive, and each id equals its displayed value.
        for (i in 1..20) {
            cardItem2.add(SelectItemBean(i, i.toString()))
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A camera capture goes to cropImage under CROP_IMAGE_U, and only when imageUriFromCamera
        // is set. A gallery result is handed, with the adapter and edit state, to
        // visitPhotoCallBack. The result code is not checked.
        if (requestCode == GET_IMAGE_BY_CAMERA_U) {
            if (imageUriFromCamera != null) {
                cropImage(imageUriFromCamera, 1, 1, CROP_IMAGE_U)
            }
        } else if (requestCode == CODE_GALLERY_REQUEST) {
            visitPhotoCallBack(data, rlAdapter, imgList, isEdit, editPosition)
        }
    }


}
