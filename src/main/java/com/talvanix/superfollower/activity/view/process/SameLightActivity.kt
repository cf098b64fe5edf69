/*
 * Collects a same-light process record from a colour-bias picker, three shade buttons, a remark
 * and photos, then posts it as JSON to the save-process endpoint. onCreate reads no, technologyId
 * and type from the intent before initView wires up the widgets. The picker and shade buttons only
 * update tvColorLight and currentColor, and btNext reads both when it is clicked. After a
 * successful save the photo data is handed on for upload and the screen closes with result 17.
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
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.PhotoUtils
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil
import com.talvanix.uperfollower.util.ProcessUtil

import kotlinx.android.synthetic.main.activity_same_light.*

import org.json.JSONObject

class SameLightActivity : BasePhotoActivity(){
	/**
	 * Assigned in initView, and the picker's own finish and cancel buttons reach the picker
	 * through this field.
	 */
	var optionsPicker: OptionsPickerView<*>? = null

	/**
	 * Process number from the intent. When saving, ProcessUtil also turns it into the process
	 * name; it stays empty if the extra is missing.
	 */
	var no:String = ""
	var technologyId:String = ""

	//选取选项（色差）
	private var itemList = mutableListOf("蓝色","红色","适中","黄色","绿色")

	//当前选择的色光（明暗）
	var currentColor = "偏深"

	/**
	 * Passed to ToolbarUtil.settoolbar and stays empty when the intent has no type extra.
	 */
	private var type = ""

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_same_light)
		// getData must run before initView because the toolbar reads type.
		getData()
		initView()
	}

	/**
	 * 初始化UI
	 */
	private fun initView(){
		StatusBarUtil.setTransparent(this)
		ToolbarUtil.settoolbar(this,type)
		btNext.text="保存"
		initPhotoSetting(this, 3)

		// Built before any click listener exists, so optionsPicker is non-null whenever
		// colorLightLayout is tapped.
		optionsPicker = initCustomOptionPicker(itemList as java.util.ArrayList<String>)
		colorLightLayout.setOnClickListener{
			optionsPicker!!.show()
		}

		// Each shade button stores its label in currentColor and highlights itself. With no click,
		// currentColor keeps its starting value 偏深.
		tvDeep.setOnClickListener{
			currentColor = "偏深"
			updateClick(tvDeep,tvNormal,tvShallow)
		}
		tvNormal.setOnClickListener{
			currentColor = "适中"
			updateClick(tvNormal,tvDeep,tvShallow)
		}
		tvShallow.setOnClickListener{
			currentColor = "偏浅"
			updateClick(tvShallow,tvNormal,tvDeep)
		}

		btNext.setOnClickListener{
			// Called before the JSON is built, ahead of reading pictureList for the image field.
			getPicture123()
			val user = UserDbService.getInstance(this).user
			val json = JSONObject()
			json.put("baseToken", user.baseToken)
			json.put("no", no)
			json.put("name", ProcessUtil.getProceNameWithNo(no))
			json.put("technologyId", technologyId)
			json.put("operatorId", user.id)
			json.put("operatorName", user.name)
			json.put("image",PhotoUtils.getPictureURL(pictureList))
			json.put("remark", remark.text.toString().trim())
			// Sends whatever tvColorLight shows, so if the picker was never confirmed this is the
			// layout's initial text.
			json.put("shadeBias", tvColorLight.text.toString().trim())
			json.put("colorSampleBias", currentColor)
			Logger.d("DaYang", "json:$json")
			val okHttpUtil = OkHttpUtil()
			okHttpUtil.postJson(ApiConfig.requestSaveProcess, json.toString(), object : OkHttpUtil.HttpCallBack {
				override fun onSuccess(data: JSONObject) {
					Logger.d("sameLight","data:$data")
					val basePresenter = BasePresenter()
					// The photo upload starts only after the record saves. On error nothing is
					// uploaded, and the screen stays open with a toast.
					basePresenter.getQiniuToken(datasPic, datasPic2, datasPic3, picture1, picture2, picture3)

					// The caller receives result code 17 only on this success path.
					setResult(17)
					finish()
				}

				override fun onError(meg: String?) {
					Logger.d("sameLight","error:$meg")
					ToastUtils.showShort(this@SameLightActivity,"$meg")
				}
			})
		}
	}

	/**
	 * 修改偏深偏浅按钮样式
	 */
	private fun updateClick(bt1: TextView, bt2: TextView, bt3: TextView) {
		// bt1 gets the selected style and bt2 and bt3 get the grey one, so argument order decides
		// which button looks chosen.
		bt1.setTextColor(resources.getColor(R.color.colorPrimary))
		bt1.setBackgroundResource(R.drawable.button_shap_blueline_blue_e1f2ff)
		bt2.setTextColor(resources.getColor(R.color.grey))
		bt2.setBackgroundResource(R.drawable.button_shap_grey_e0e0e0)
		bt3.setTextColor(resources.getColor(R.color.grey))
		bt3.setBackgroundResource(R.drawable.button_shap_grey_e0e0e0)
	}

	private fun getData() {
		// Each extra is copied only when present, so missing ones keep the empty defaults.
		if (intent == null) {
			return
		}
		if (intent.getStringExtra("no") != null) {
			no = intent.getStringExtra("no")
		}
		if (intent.getStringExtra("technologyId") != null) {
			technologyId = intent.getStringExtra("technologyId")
		}
		if (intent.getStringExtra("type") != null) {
			type = intent.getStringExtra("type")
		}
	}

	//自定义色光选择框
	private fun initCustomOptionPicker(cardItem: java.util.ArrayList<String>): OptionsPickerView<*> {
		// options1 indexes itemList, the same list given to setPicker, so the index maps straight
		// to the chosen label.
		val pvCustomOptions = OptionsPickerView.Builder(this, OptionsPickerView.OnOptionsSelectListener { options1, _, _, _ ->
			tvColorLight.text = itemList[options1]
		})
				.setLayoutRes(R.layout.pickerview_custom_options, object : CustomListener {
					override fun customLayout(v: View) {
						val tvSubmit = v.findViewById<View>(R.id.tv_finish) as TextView
						val ivCancel = v.findViewById<View>(R.id.iv_cancel) as TextView
						// returnData fires the select listener above before the dialog closes.
						// Cancel only dismisses, leaving tvColorLight unchanged.
						tvSubmit.setOnClickListener {
							optionsPicker!!.returnData()
							optionsPicker!!.dismiss()
						}
						ivCancel.setOnClickListener { optionsPicker!!.dismiss() }
					}
				}).isDialog(true).build<Any>()

		pvCustomOptions.setPicker(cardItem as List<Any>?)
		return pvCustomOptions
	}


	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		// A camera photo is first sent to a 1:1 crop, while a gallery result goes straight to
		// visitPhotoCallBack with the current adapter and edit state.
		if (requestCode == GET_IMAGE_BY_CAMERA_U) {
			imageUriFromCamera?.let { cropImage(it, 1, 1, CROP_IMAGE_U) }
		} else if (requestCode == CODE_GALLERY_REQUEST) {
			visitPhotoCallBack(data, rlAdapter, imgList, isEdit, editPosition)
		}
	}
}
