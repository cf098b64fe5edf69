/*
 * Collects a free-form process step from the user and submits it through a presenter. onCreate
 * reads the intent extras, sets up the views and a ProcessPresenter, and then calls initStart with
 * the color fields for the current techType. Pressing the button labelled "完成" builds a
 * ProcessBean from the stored user, the form fields and the uploaded images, and passes it to the
 * presenter. On success the activity returns result 17, which XProcessActivity passes on before
 * closing itself. An error only closes the loading dialog.
 */
package com.talvanix.superfollower.activity.view.process

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.ProcessContract
import com.talvanix.superfollower.activity.model.UpLoadImgModel
import com.talvanix.superfollower.activity.presenter.ProcessPresenter
import com.talvanix.superfollower.activity.view.base.BaseColorFollowerNoActivity
import com.talvanix.superfollower.bean.ProcessBean
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_custom_process.*

import org.json.JSONObject

class CustomProcessActivity : BaseColorFollowerNoActivity(), ProcessContract.View {

    /**
     * This is assigned only in setPresenter. While it is null, the ?. call in commitProcess sends
     * nothing.
     */
    private var mPrensenter: ProcessContract.Presenter? = null
    private var type = ""
    private var code = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_process)
        // getData must run before initStart, which receives the inherited techType and techId
        // fields that getData fills.
        getData()
        initView()
        initStart(techType,techId, ColorNoLayout,backgroundColorFlowerNoLayout,tvColorNo,etBackgoundColor)

    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "自定义")
        UpLoadImgModel.instance().init(this, rvUpLoadImg)
        // The created instance is not stored here. The presenter reference arrives only through
        // setPresenter.
        ProcessPresenter(this)
        btNext.text = "完成"
        btNext.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                commitProcess()
            }
        })
    }


    /**
     * 提交流程
     */
    private fun commitProcess() {
        val processBean = ProcessBean()
        val user = UserDbService.getInstance(this).user
        processBean.technologyId = techId
        processBean.baseToken = user.baseToken
        processBean.operatorId = "" + user.id
        processBean.operatorName = user.name
        processBean.no = code
        processBean.name = etProcess.text.toString().trim()
        processBean.vatNumber = etVatNum.text.toString().trim()
        // techType "1" sends a background color and a color number, and "2" sends the
        // etBackgoundColor text as prStringNo. Any other type sends neither.
        if (techType == "1") {
            processBean.backgroundColor = backgroundColor
            processBean.colorNo = tvColorNo.text.toString().trim()
        } else if (techType == "2") {
            processBean.prStringNo = etBackgoundColor.text.toString().trim()
        }
        // The image string comes from the UpLoadImgModel singleton that initView bound to
        // rvUpLoadImg.
        processBean.image = UpLoadImgModel.instance().getImgStr()
        processBean.remark = remark.text.toString().trim()
        mPrensenter?.requestCommitProcess(
            processBean, datasPic, datasPic2, datasPic3, picture1, picture2, picture3
        )
    }


    private fun selectDiSe() {
        optionsPicker!!.show()

    }


    private fun getData() {
        // All four extras are required. If any one is missing, none is copied and the code and
        // type stay empty.
        if (intent != null &&
            intent.getStringExtra("type") != null &&
            intent.getStringExtra("techId") != null &&
            intent.getStringExtra("techType") != null &&
            intent.getStringExtra("code") != null
        ) {
            type = intent.getStringExtra("type")
            techId = intent.getStringExtra("techId")
            techType = intent.getStringExtra("techType")
            code = intent.getStringExtra("code")
        }

    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result goes to the image picker model, and super is not called.
        UpLoadImgModel.instance().selectImgCallBack(requestCode, resultCode, data)
    }


    override fun setPresenter(presenter: Any) {
        mPrensenter = presenter as ProcessContract.Presenter
    }

    /**
     * 17 is the result XProcessActivity checks for request 7 before closing itself as well.
     */
    override fun commitProcessSucceed(data: JSONObject) {
        setResult(17)
        finish()
    }

    /**
     * The screen stays open with its inputs, so the user can submit again.
     */
    override fun commitProcessError() {
        closeLoadingDialog()
    }
}
