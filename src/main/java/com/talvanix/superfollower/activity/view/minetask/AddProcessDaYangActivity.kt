/*
 * Shows one of three panels of progress steps for a technology record and lets the user record a
 * step, either by posting it straight to the server or by handing it to a follow-up screen.
 * onCreate reads the intent extras into fields before building the view, because the panel choice
 * and every request depend on them. Direct steps go through requestAddProcess, which posts the
 * step with the stored user's identity. Follow-up screens are started with request code 77. When a
 * step is saved here, or a child screen reports result 17, this screen sets result 17 and
 * finishes, so the success signal passes back up to its own caller.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.activity.view.process.MakeSureGaoActivity
import com.talvanix.superfollower.activity.view.process.OtherDaYangProcessActivity
import com.talvanix.superfollower.activity.view.process.SameFlowerContrastActivity
import com.talvanix.superfollower.activity.view.process.SameLightActivity
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil
import com.talvanix.uperfollower.util.ProcessUtil
import org.json.JSONObject

class AddProcessDaYangActivity : BaseActivity() {
    /**
     * Sent as technologyId in every direct request and passed to every child screen, so an empty
     * value reaches both when getData skipped the extras.
     */
    private var techId : String = ""
    private var unit : String = ""
    private var orderId : String = ""
    private var position = ""
    private var factoryId =""
    private var destinationId =""

    /**
     * Selects the visible panel in initView: "1" shows dyeLayout, "2" printLayout and "3"
     * washLayout; any other value, including the default empty string, changes no visibility.
     */
    private var techType =""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_process_da_yang)
        // Must come before initView, since the when in initView reads techType once and does not
        // react to later changes.
        getData()
        initView()
    }

    private fun initView(){
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this,"添加进度");

        when(techType){
            "1" ->{
                var dyeLayout = findViewById<LinearLayout>(R.id.dyeLayout)
                dyeLayout.visibility = View.VISIBLE
            }
            "2" -> {
                var dyeLayout = findViewById<LinearLayout>(R.id.printLayout)
                dyeLayout.visibility = View.VISIBLE
            }
            "3" -> {
                findViewById<LinearLayout>(R.id.washLayout).visibility = View.VISIBLE
            }
        }
       // C021 -- C022 -- C023 --C024 --C025 --低葩开始
        findViewById<RelativeLayout>(R.id.getMsgLayoutDye).setOnClickListener {
            requestAddProcess("C021")
        }
        findViewById<RelativeLayout>(R.id.startBeltLayoutDye).setOnClickListener {
            requestAddProcess("C022")
        }
        findViewById<RelativeLayout>(R.id.BeltOutLayoutDye).setOnClickListener {
            requestAddProcess("C023")
        }
        // Step C024 is not posted here; SameLightActivity gets the step code, the technology id
        // and a type label. A result of 17 from it is handled in onActivityResult.
        findViewById<RelativeLayout>(R.id.HitGoodLayoutDye).setOnClickListener {
            var intent  = Intent(this,SameLightActivity::class.java)
            intent.putExtra("no","C024")
            intent.putExtra("technologyId",techId)
            intent.putExtra("type","同光源对比(打好了)")
            startActivityForResult(intent,77)
        }
        findViewById<RelativeLayout>(R.id.OtherHandLayoutDye).setOnClickListener {
            var intent  = Intent(this,OtherDaYangProcessActivity::class.java)
            intent.putExtra("no","C025")
            intent.putExtra("technologyId",techId)
            startActivityForResult(intent,77)
        }
        //打样结束

        // P021 --p022 --p023 --p024 --p025 --印花开始
        findViewById<RelativeLayout>(R.id.getMsgLayoutPrint).setOnClickListener {
            // In the print panel the first step, P021, goes to a confirmation screen instead of a
            // direct request, unlike C021 and W021.
            var intent  = Intent(this,MakeSureGaoActivity::class.java)
            intent.putExtra("no","P021")
            intent.putExtra("technologyId",techId)
            startActivityForResult(intent,77)
        }
        findViewById<RelativeLayout>(R.id.startBeltLayoutPrint).setOnClickListener {
            requestAddProcess("P022")
        }
        findViewById<RelativeLayout>(R.id.BeltOutLayoutPrint).setOnClickListener {
            requestAddProcess("P023")
        }
        findViewById<RelativeLayout>(R.id.HitGoodLayoutPrint).setOnClickListener {
            var intent  = Intent(this,SameFlowerContrastActivity::class.java)
            intent.putExtra("no","P024")
            intent.putExtra("technologyId",techId)
            startActivityForResult(intent,77)
        }
        findViewById<RelativeLayout>(R.id.OtherHandLayoutPrint).setOnClickListener {
            var intent  = Intent(this,OtherDaYangProcessActivity::class.java)
            intent.putExtra("no","P025")
            intent.putExtra("technologyId",techId)
            startActivityForResult(intent,77)
        }

        //W021 --W022 --W023 --W024 --W025 WASH 开始
        findViewById<RelativeLayout>(R.id.BeltOutLayoutWash).setOnClickListener {
            requestAddProcess("W021")
        }

        findViewById<RelativeLayout>(R.id.inVatWashLayoutWash).setOnClickListener {
            requestAddProcess("W022")
        }

        findViewById<RelativeLayout>(R.id.setLayoutWash).setOnClickListener {
            requestAddProcess("W023")
        }

        // W024 reuses SameLightActivity with a different type label, so that screen serves both
        // the dye and the wash comparison.
        findViewById<RelativeLayout>(R.id.downContrast).setOnClickListener {
            var intent  = Intent(this,SameLightActivity::class.java)
            intent.putExtra("no","W024")
            intent.putExtra("technologyId",techId)
            intent.putExtra("type","下机样对比")
            startActivityForResult(intent,77)
        }

        findViewById<RelativeLayout>(R.id.OtherHandLayoutWash).setOnClickListener {
            var intent  = Intent(this,OtherDaYangProcessActivity::class.java)
            intent.putExtra("no","W025")
            intent.putExtra("technologyId",techId)
            startActivityForResult(intent,77)
        }

    }


    /**
     * Builds the JSON body from the user stored in UserDbService and the given step code, then
     * posts it asynchronously. Success closes the screen with result 17, and an error only shows a
     * toast. Each tap starts a new request, so repeated taps can post the same step more than
     * once.
     */
    private fun requestAddProcess(no : String){
        var dbService = UserDbService.getInstance(this)
        var userBean = dbService.user
        var jsonObject = JSONObject()
        jsonObject.put("baseToken",userBean.baseToken)
        jsonObject.put("no",no)
        // The display name is taken from the step code through ProcessUtil, so the caller only
        // supplies the code.
        jsonObject.put("name", ProcessUtil.getProceNameWithNo(no))
        jsonObject.put("technologyId",techId)
        jsonObject.put("operatorId",userBean.id)
        jsonObject.put("operatorName",userBean.name)
        // log a copy without the token
        Logger.d("DaYang", "json:"+JSONObject(jsonObject.toString()).apply { remove("baseToken") }.toString())
        var okHttpUtil = OkHttpUtil()
        okHttpUtil.postJson(ApiConfig.getRequestSaveProcess(),jsonObject.toString(),object : OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("DaYang", "data:" +data.toString())
                // 17 is the same code onActivityResult watches for, so the success passes back
                // through each screen in the chain.
                setResult(17)
                finish()
            }
            // The screen stays open on failure, so the user can tap the step again.
            override fun onError(meg: String?) {
                Logger.d("DaYang", "error:" +meg)
                ToastUtils.showShort(this@AddProcessDaYangActivity, KeyInterface.ERROR)
            }

        })
    }




    private fun getData(){
        // The fields are filled only when techId, techType, orderId, position and factoryId are
        // all present. If any one is missing, every field keeps its empty default, no panel
        // becomes visible and requests carry an empty technologyId. unit and destinationId are not
        // part of this check.
        if(intent != null && intent.getStringExtra("techId") != null && intent.getStringExtra("techType") != null&&intent.getStringExtra("orderId") != null && intent.getStringExtra("position") != null &&intent.getStringExtra("factoryId") != null){
            techId = intent.getStringExtra("techId")
            techType = intent.getStringExtra("techType")
            unit = intent.getStringExtra("unit") ?: ""
            orderId = intent.getStringExtra("orderId")
            position = intent.getStringExtra("position")
            factoryId = intent.getStringExtra("factoryId")
            if(intent.getStringExtra("destinationId") != null){
                destinationId = intent.getStringExtra("destinationId")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 77 with result 17 closes this screen. A child screen that is backed out of
        // leaves this screen open for another choice.
        if(requestCode == 77 &&resultCode == 17){
            setResult(17)
            finish()
        }
    }
}
