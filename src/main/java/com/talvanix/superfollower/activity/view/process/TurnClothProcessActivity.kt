/*
 * Records one cloth-processing step. The screen fills in its title, technology ids and code from
 * the intent, and the base class handles the colour fields and the option picker. The "完成" button
 * checks that a vat count is entered, then builds a ProcessBean from the form, the local user
 * record and the uploaded-image string. It passes that bean and the base class's picture lists to
 * the presenter. Success sets result 17 and closes the screen; an error only closes the loading
 * dialog.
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
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil

import kotlinx.android.synthetic.main.activity_turn_cloth_process.*

import org.json.JSONObject

class TurnClothProcessActivity : BaseColorFollowerNoActivity(),ProcessContract.View {
    private var mPrensenter : ProcessContract.Presenter? = null
    private var processName : String = ""//节点名称
    private var code : String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_turn_cloth_process)
        getData()
        initView()
        // initStart runs after getData because it needs the techType and techId that getData
        // stores in the base class.
        initStart(techType,techId,ColorNoLayout,backgroundColorFlowerNoLayout,tvColorNo,etBackgoundColor)
    }
    private fun getData(){
        // If any extra is missing, processName stays empty, which gives an empty toolbar title.
        if (intent == null || intent.getStringExtra("techId") == null || intent.getStringExtra("techType") == null || intent.getStringExtra("type") == null || intent.getStringExtra("code") == null){
            return
        }
        processName = intent.getStringExtra("type")
        techId = intent.getStringExtra("techId")
        techType = intent.getStringExtra("techType")
        code = intent.getStringExtra("code")
    }
    //初始化界面
    private fun initView(){
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this,processName)
        // mPrensenter is assigned only through setPresenter. While it is null, the safe call in
        // saveData sends nothing.
        ProcessPresenter(this)
        btNext.text = "完成"
        UpLoadImgModel.instance()!!.init(this,rvUpLoadImg)
        btNext.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                saveData()
            }
        })
    }

    /**
     * 填写底色
     */
    private fun selectDiSe(){
        optionsPicker!!.show()
    }
    private fun saveData(){
        //缸数必须要填写
        if (etVatNum.text.toString().trim()==""){
            ToastUtils.showShort(this,"缸数不能为空")
            return
        }
        var bean = ProcessBean()
        var userBean = UserDbService.getInstance(this).user
        bean.technologyId = techId
        bean.baseToken = userBean.baseToken
        bean.vatNumber = etVatNum.text.toString().trim()
        // operatorId is sent as a string, so the numeric user id is turned into text.
        bean.operatorId = ""+userBean.id
        bean.operatorName = userBean.name
        bean.name = processName
        bean.no = code
        // techType "1" sends the background colour and colour number. Type "2" sends only
        // prStringNo, read from etBackgoundColor. Any other type sends neither.
        if (techType == "1"){
            bean.backgroundColor = backgroundColor
            bean.colorNo = tvColorNo.text.toString().trim()
        }else if (techType == "2"){
            bean.prStringNo = etBackgoundColor.text.toString().trim()
        }
        bean.image = UpLoadImgModel.instance()!!.getImgStr()
        bean.remark = remark.text.toString().trim()
        mPrensenter?.requestCommitProcess(bean,datasPic,datasPic2,datasPic3,picture1,picture2,picture3)
    }

    override fun commitProcessSucceed(data: JSONObject) {
        // Result code 17 tells the caller that the step was saved.
        setResult(17)
        finish()
    }

    override fun commitProcessError() {
        closeLoadingDialog()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every activity result is passed to the upload model whatever its request code, so the
        // model has to pick out its own image results.
        UpLoadImgModel.instance()!!.selectImgCallBack(requestCode,resultCode,data)
    }


    override fun setPresenter(presenter: Any) {
        this.mPrensenter = presenter as ProcessContract.Presenter
    }

}
