/*
 * Edits the detail record of one stock entry and posts the edited values back to the server. The
 * entry arrives as a serialized StockVatListBean under the "bean" intent extra. onCreate must run
 * getData, initView and reShowData in that order: the bean is read first, and reShowData then
 * dereferences the adapters and the WidthGramsModel that initView creates. Three single-choice
 * grids (light source, packing, hand feel) each mirror their chosen label in a string field.
 * Source and technology come back from child screens through onActivityResult, and the EditTexts
 * are read only when the confirm button is pressed. A successful post ends the screen with result
 * code 33.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.content.Context
import android.content.Intent
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.DisplayMetrics
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bigkoo.pickerview.OptionsPickerView
import com.bigkoo.pickerview.listener.CustomListener
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.model.WidthGramsModel
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.activity.view.home.store.source.SourceSelectSupplierFactoryActivity
import com.talvanix.superfollower.adapter.GridAdapter
import com.talvanix.superfollower.bean.SelectBean
import com.talvanix.superfollower.bean.StockVatListBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.DensityUtils
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.viewcustom.TitleTextViewSelect

import org.json.JSONObject

/**
 * Edit state lives in the fields below until requestModifyMsg reads it, so leaving through the
 * back arrow sends nothing.
 */
class StoreDetailModifyActivity : BaseActivity() {
    private val backgroundList = mutableListOf("本白", "漂白", "染底", "麻灰", "坯底")
    private val colorList = mutableListOf("本白", "漂白", "其他颜色")
    private val kindList = mutableListOf("针织", "梭织")
    private val addSoftList = mutableListOf("否", "是")
    private var imm: InputMethodManager? = null
    /**
     * Built in initView; its own confirm and cancel buttons reach it through this field.
     */
    var optionsPicker: OptionsPickerView<*>? = null
    private val packList: MutableList<SelectBean> = ArrayList()
    private val lightList: MutableList<SelectBean> = ArrayList()
    private val handList: MutableList<SelectBean> = ArrayList()
    private var lightAdapter : GridAdapter? = null
    private var handAdapter : GridAdapter? = null
    private var packAdapter : GridAdapter? = null
    /**
     * Assigned in initView, so reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var widthGramsMode: WidthGramsModel

    /**
     * Defaults to an empty bean, so reShowData and requestModifyMsg still run when no extra was
     * passed.
     */
    private var bean: StockVatListBean = StockVatListBean()

    /**
     * The two entries offered by the option picker; the chosen one is written to tvMenfuType.
     */
    private var cardItem = arrayListOf("包边","有效")     // 门幅单位
    private var areaName = "" // 地址
    private var position = ""
    /**
     * Each of these three holds the label selected in its grid, with "" meaning nothing is
     * selected, and that empty string is what gets posted.
     */
    private var lightRequired = ""   // 光源需求
    private var packingRequired = "" // 打包需求
    private var handRequired = ""  // 手感需求

    /**
     * These start from the loaded bean and are replaced when the supplier screen returns a choice.
     */
    private var sourceName= ""
    private var sourceId= ""
    private var sourceType= ""
    private var technology= ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_detail_modify)
        getData()
        initView()

        reShowData()
    }

    /**
     * For each grid, a stored value equal to a preset label marks that preset as selected. A
     * stored value that matches no preset and passes isNotNull is appended as an extra, selected
     * item. For example, stored light "D65" selects the first preset, while a stored "F2" becomes
     * a seventh, selected entry.
     */
    private fun reShowData(){
        // Normalising null to "" gives the equality test and the String field a real value.
        if(bean.lightRequired == null)bean.lightRequired = ""
        for(i in lightList.indices){
            if(lightList[i].content == bean.lightRequired){
                lightList[i].isSelected = true
                lightRequired = bean.lightRequired
            }

        }
        // An empty field here means no preset matched; this holds because the field still has its
        // initial "" on this first call.
        if(lightRequired == "" && isNotNull(bean.lightRequired) ){
            lightRequired = bean.lightRequired
            lightList.add(SelectBean(bean.lightRequired,true))
        }

        // The !! depends on initView having created the adapter already.
        lightAdapter!!.notifyDataSetChanged()

        if(bean.packingRequired == null)bean.packingRequired = ""
        for(i in packList.indices){
            if(packList[i].content == bean.packingRequired){
                packList[i].isSelected = true
                packingRequired = bean.packingRequired
            }

        }
        if(packingRequired == "" && isNotNull( bean.packingRequired)){
            packingRequired = bean.packingRequired
            packList.add(SelectBean(bean.packingRequired,true))
        }

        packAdapter!!.notifyDataSetChanged()


        if(bean.handRequired == null)bean.handRequired = ""
        for(i in handList.indices){
            if(handList[i].content == bean.handRequired){
                handList[i].isSelected = true
                handRequired = bean.handRequired
            }

        }
        if(handRequired == "" && isNotNull( bean.handRequired)){
            handRequired = bean.handRequired
            handList.add(SelectBean(bean.handRequired,true))
        }

        handAdapter!!.notifyDataSetChanged()


        // Only values that pass isNotNull overwrite the model's own defaults.
        if(isNotNull(  bean.width ))widthGramsMode.width_CM = bean.width
        if(isNotNull(  bean.minWidthInch ))widthGramsMode.width_in_min = bean.minWidthInch
        if(isNotNull( bean.maxWidthInch  ))widthGramsMode.width_in_max = bean.maxWidthInch
        if(isNotNull(  bean.widthRequirement ))widthGramsMode.widthRequireMent = bean.widthRequirement
        if(isNotNull(  bean.grams ))widthGramsMode.grams_m2 = bean.grams
        if(isNotNull(bean.gram))widthGramsMode.grams_m = bean.gram

        // The show types are applied after all the raw values have been copied in.
        if(isNotNull(bean.widthShowType))widthGramsMode.setWidthUnitAndShow(bean.widthShowType)
        if(isNotNull(bean.gramsShowType))widthGramsMode.setGramsUnitAndShow(bean.gramsShowType)

        // The elvis defaults keep these fields non-null, so the request always sends strings.
        sourceName = bean.sourceName?:""
        sourceId = bean.sourceId?:""
        sourceType = bean.sourceType?:""

        technology = bean.technology?:""
        findViewById<TitleTextViewSelect>(R.id.ttvSource).setContent(sourceName)
        findViewById<TitleTextViewSelect>(R.id.ttvTechnology).setContent(technology)

        // An EditText is filled only when its value exists; otherwise it keeps the text from the
        // layout.
        if(bean.needleInches != null)findViewById<EditText>(R.id.etZhengShu).setText(bean.needleInches )
        if(bean.yarnSticks != null)findViewById<EditText>(R.id.etShaZhi).setText(bean.yarnSticks )
        if(bean.salivaFastness!= null)findViewById<EditText>(R.id.etTuoYe).setText(bean.salivaFastness)
        if(bean.lightFastness!= null)findViewById<EditText>(R.id.etRiShai).setText(bean.lightFastness)

        if(bean.fireFastness!= null)findViewById<EditText>(R.id.etFangHuo).setText(bean.fireFastness)
        if(bean.slidingJoints!= null)findViewById<EditText>(R.id.etJieFeng).setText(bean.slidingJoints)
        if(bean.moisturePerspiration!= null)findViewById<EditText>(R.id.etXiShi).setText(bean.moisturePerspiration)
        if(bean.ph!= null)findViewById<EditText>(R.id.etPH).setText( bean.ph)
        if(bean.burstFastness != null)findViewById<EditText>(R.id.etDingPo).setText( bean.burstFastness )

        areaName = bean.areaName ?:""
        position = bean.position?:""

        // Area and position are joined with no separator, so "A" and "12" show as "A12". Nothing
        // else in this class changes these two fields, so the request sends the values that were
        // loaded.
        findViewById<TextView>(R.id.etPosition).setText(areaName + position)



    }

    /**
     * When the extra is missing, bean keeps its empty default. A Serializable of another type
     * would fail the cast with ClassCastException.
     */
    private fun getData() {
        if(intent != null && intent.getSerializableExtra("bean") != null){
            bean = intent.getSerializableExtra("bean") as StockVatListBean
            Logger.d("test","getData  id:"+bean.myStockMoreId)

        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        // Kept so that the add-item dialog can raise the keyboard later.
        imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        optionsPicker = initCustomOptionPicker(cardItem)
        widthGramsMode = WidthGramsModel(this)
        // Width and grams are optional on this screen.
        widthGramsMode.setWidthMustFill(false)
        widthGramsMode.setGramsMustFill(false)

        // The presets must exist before reShowData compares stored values against them, and any
        // custom values are appended after them.
        packList.add(SelectBean("打卷"))
        packList.add(SelectBean("挂码"))
        packList.add(SelectBean("套装"))
        packList.add(SelectBean("打包"))
        lightList.add(SelectBean("D65"))
        lightList.add(SelectBean("CWF"))
        lightList.add(SelectBean("TL84"))
        lightList.add(SelectBean("A灯"))
        lightList.add(SelectBean("U300"))
        lightList.add(SelectBean("U3500"))
        handList.add(SelectBean("一般软"))
        handList.add(SelectBean("较软"))
        handList.add(SelectBean("硬挺剂"))
        handList.add(SelectBean("客户来样"))
        handList.add(SelectBean("不上软"))


        // Positions the three add buttons before the grids are filled.
        alignBtToRV()
        findViewById<RecyclerView>(R.id.rvLightRequire).layoutManager = GridLayoutManager(this,3)
        lightAdapter = GridAdapter(this, lightList)
        findViewById<RecyclerView>(R.id.rvLightRequire).adapter = lightAdapter
        lightAdapter!!.setOnItemClickLitener(object : GridAdapter.OnItemClickLitener{
            override fun onItemClick(view: View, position: Int) {
                // This gives single selection: every entry except the clicked one is cleared, and
                // the field takes the clicked label, so position 2 selects "TL84".
                for(i in lightList.indices){
                    lightList[i].isSelected = i == position
                }
                lightRequired = lightList[position].content
                lightAdapter!!.notifyDataSetChanged()
            }
        })
        findViewById<RecyclerView>(R.id.rvPackRequire).layoutManager = GridLayoutManager(this,3)
        packAdapter = GridAdapter(this, packList)
        findViewById<RecyclerView>(R.id.rvPackRequire).adapter = packAdapter
        packAdapter!!.setOnItemClickLitener(object : GridAdapter.OnItemClickLitener{
            override fun onItemClick(view: View, position: Int) {
                for(i in packList.indices){
                    packList[i].isSelected = i == position
                }
                packingRequired = packList[position].content
                packAdapter!!.notifyDataSetChanged()
            }
        })
        findViewById<RecyclerView>(R.id.rvHandRequire).layoutManager = GridLayoutManager(this,3)
        handAdapter = GridAdapter(this, handList)
        findViewById<RecyclerView>(R.id.rvHandRequire).adapter = handAdapter
        handAdapter!!.setOnItemClickLitener(object : GridAdapter.OnItemClickLitener{
            override fun onItemClick(view: View, position: Int) {
                for(i in handList.indices){
                    handList[i].isSelected = i == position
                }
                handRequired = handList[position].content
                handAdapter!!.notifyDataSetChanged()
            }
        })
        // The type codes "1", "2" and "3" tell addItem which requirement field to update.
        findViewById<Button>(R.id.btAddLightRequire).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                showDialogAddItem(lightList, lightAdapter,"1")
            }
        })
        findViewById<Button>(R.id.btAddPackRequire).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                showDialogAddItem(packList, packAdapter,"2")
            }
        })
        findViewById<Button>(R.id.btHandRequire).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                showDialogAddItem(handList, handAdapter,"3")
            }
        })

        // This screen receives only the id and is not started for a result, so nothing from it
        // returns here.
        findViewById<TextView>(R.id.tvEditStorePosition).click {
            val intent = Intent(this,EditStorePositionActivity::class.java)
            intent.putExtra("myStockMoreId",bean.myStockMoreId)
            startActivity(intent)
        }
        findViewById<TitleTextViewSelect>(R.id.ttvSource).setOnClickListener(object : TitleTextViewSelect.OnClickListener{
            override fun onClick() {
                val intent = Intent(this@StoreDetailModifyActivity,SourceSelectSupplierFactoryActivity::class.java)
                // onActivityResult accepts this request only when the result code is also 349.
                startActivityForResult(intent,349)
            }

        })

        findViewById<TitleTextViewSelect>(R.id.ttvTechnology).setOnClickListener(object : TitleTextViewSelect.OnClickListener{
            override fun onClick() {
                val intent = Intent(this@StoreDetailModifyActivity,TechnologyManagerActivity::class.java)
                // This request is likewise accepted back only with result code 3455.
                startActivityForResult(intent,3455)
            }

        })


        findViewById<ImageView>(R.id.ivBack).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })

        // The shared next button is relabelled here and submits the edit.
        findViewById<Button>(R.id.btNext).setText("确定")
        findViewById<Button>(R.id.btNext).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                requestModifyMsg()
            }
        })
    }

    /**
     * Builds one JSON body from the requirement and source fields, the current EditText text, the
     * width and grams model and the loaded bean. It then posts that body. On success the screen
     * closes with result 33; on error it stays open with its input, so the user can retry.
     */
    private fun requestModifyMsg(){
        val json = JSONObject()
        json.put("sourceName",sourceName)
        json.put("sourceId",sourceId)
        json.put("sourceType",sourceType)
        json.put("technology",technology)

        json.put("areaName",areaName)
        json.put("position",position)
        // The token is read from the locally stored user at send time.
        json.put("baseToken",UserDbService.getInstance(this).getUser().baseToken)
        json.put("myStockMoreId",bean.myStockMoreId)

        Logger.d("test","json  id:"+bean.myStockMoreId)
        json.put("burstFastness",findViewById<EditText>(R.id.etDingPo).text.toString().trim())//胀破色牢度
        json.put("fireFastness",findViewById<EditText>(R.id.etFangHuo).text.toString().trim())//防火色
        json.put("lightFastness",findViewById<EditText>(R.id.etRiShai).text.toString().trim())//日晒色牢度
        json.put("salivaFastness",findViewById<EditText>(R.id.etTuoYe).text.toString().trim())//唾液型
        json.put("needleInches",findViewById<EditText>(R.id.etZhengShu).text.toString().trim())//针织针寸
        json.put("yarnSticks",findViewById<EditText>(R.id.etShaZhi).text.toString().trim())//纱支



        json.put("moisturePerspiration",findViewById<EditText>(R.id.etXiShi).text.toString().trim())
        json.put("slidingJoints",findViewById<EditText>(R.id.etJieFeng).text.toString().trim())

        // Width and grams are taken from the model as they stand after the user's edits.
        json.put("width",widthGramsMode.width_CM)
        json.put("widthRequirement",widthGramsMode.widthRequireMent)
        json.put("minWidthInch",widthGramsMode.width_in_min)
        json.put("maxWidthInch",widthGramsMode.width_in_max)
        json.put("grams",widthGramsMode.grams_m2)
        json.put("gram",widthGramsMode.grams_m)
        json.put("gramsShowType",widthGramsMode.gramsShowType)
        json.put("widthShowType",widthGramsMode.widthShowType)
        json.put("handRequired",handRequired)
        json.put("lightRequired",lightRequired)
        json.put("packingRequired",packingRequired)
        json.put("ph", findViewById<EditText>(R.id.etPH).text.toString().trim())

        // This is passed through unchanged from the loaded bean, because the screen has no input
        // for it.
        json.put("physicalIndicators", bean.physicalIndicators)


        // the token is kept out of the log
        val logJson = JSONObject(json.toString())
        // Parsing the text into a new object means the removal touches only the copy, so the body
        // posted below still carries baseToken.
        logJson.remove("baseToken")
        Logger.d("StoreDetailModifyActivity", "json:" + logJson.toString())

        OkHttpUtil().postJson(ApiConfig.requestUpdateDetailInfo,json.toString(),object : OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("StoreDetailModifyActivity", "data:" + data.toString())
                // 33 is the result code the calling screen receives.
                setResult(33)
                finish()
            }

            override fun onError(meg: String?) {
                Logger.d("StoreDetailModifyActivity", "error:" + meg)
                // The user sees only a generic error toast; the message itself goes only to the
                // log.
                ToastUtils.showShort(this@StoreDetailModifyActivity,KeyInterface.ERROR)
            }

        })
    }


    /**
     * Opens an input dialog for a custom label. Confirming passes the trimmed text and the list's
     * type code to addItem, and cancelling just closes the dialog.
     */
    private fun showDialogAddItem(list: MutableList<SelectBean>, adapter: GridAdapter?,type: String){
        val dialog: Dialog = Dialog(this, R.style.add_dialog)
        dialog.setContentView(R.layout.dialog_edit) // 为对话框设置内容
        val btSubmit = dialog.findViewById(R.id.my_tishi_dialog_decide) as TextView
        val btCancel = dialog.findViewById(R.id.my_tishi_dialog_cancle) as TextView
        val et = dialog.findViewById(R.id.dialog_et) as EditText
        // Posting defers the showSoftInput call until after this method has finished, including
        // dialog.show() at the end.
        Handler().postDelayed(object : Runnable{
            override fun run() {
                imm!!.showSoftInput(et, 0)
            }

        },100)
        btSubmit.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The trimmed text is passed on as it is, even when it is empty.
                val content = et.text.toString().trim()
                addItem(content, list, adapter,type)
                dialog. dismiss()
            }

        })
        btCancel.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                dialog.dismiss()
            }
        })

        dialog.show()
    }

    /**
     * Runs its work 1000 ms later on the main thread. It clears every selection, appends the new
     * label as the only selected item and redraws the grid. The last element is the item just
     * appended, so the field chosen by type takes the new label. Inside the loop, bean is the list
     * element and shadows the activity's bean field.
     */
    private fun addItem(content: String,list: MutableList<SelectBean>, adapter: GridAdapter?,type: String){
        Handler().postDelayed(object : Runnable{
            override fun run() {
                for(bean in list){
                    bean.isSelected = false
                }
                list.add(SelectBean(content,true))
                adapter?.notifyDataSetChanged()
                // Any type other than "1", "2" or "3" leaves all three fields unchanged.
                when(type){
                    "1"->{
                        lightRequired = list[list.size -1].content
                    }
                    "2"->{
                        packingRequired = list[list.size -1].content
                    }
                    "3"->{
                        handRequired = list[list.size -1].content
                    }
                }
            }

        },1000)
    }

    /**
     * Builds a dialog-style picker over cardItem. Selecting index 1 writes the second label into
     * tvMenfuType.
     */
    private fun initCustomOptionPicker(cardItem: ArrayList<String>): OptionsPickerView<*> {
        val pvCustomOptions = OptionsPickerView.Builder(this, object : OptionsPickerView.OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                val tx = cardItem[options1]
                findViewById<TextView>(R.id.tvMenfuType).text = tx
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, CustomListener { v ->
                    val tvSubmit = v.findViewById<TextView>(R.id.tv_finish)
                    // These listeners use the optionsPicker field, which is assigned only after
                    // this builder returns. They run on a later click, when the field is already
                    // set.
                    val ivCancel = v.findViewById<TextView>(R.id.iv_cancel)
                    tvSubmit.setOnClickListener {
                        // returnData hands the current choice to the select listener above, before
                        // the picker closes.
                        optionsPicker?.returnData()
                        optionsPicker?.dismiss()
                    }
                    ivCancel.setOnClickListener { optionsPicker?.dismiss() }
                })
                .isDialog(true)
                .build<Any>()
        // The cast matches the picker's Any type parameter from build<Any>().
        pvCustomOptions.setPicker(cardItem as List<Any>)
        return pvCustomOptions
    }

    /**
     * Sets a start margin on each add button equal to one sixth of the width left after
     * dp2px(350F), plus dp2px(40F). With a 1080 px screen, where dp2px returns 1050 and 120, the
     * leftover is 30 and perWidth is 5, which gives a margin of 125.
     */
    private fun alignBtToRV(){
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        val screenWidth = dm.widthPixels

        val realRVWidth = screenWidth - DensityUtils.dp2px(this,350F)
        // Integer division drops the remainder, so 35 leftover pixels also give 5.
        val perWidth = realRVWidth/6
        val marginLeft = perWidth + DensityUtils.dp2px(this,40F)

        // The cast requires each button's parent to be a LinearLayout; any other parent throws
        // ClassCastException.
        val lp1 = findViewById<Button>(R.id.btAddLightRequire).layoutParams as LinearLayout.LayoutParams
        lp1.setMarginStart(marginLeft)
        findViewById<Button>(R.id.btAddLightRequire).layoutParams = lp1

        val lp2 = findViewById<Button>(R.id.btAddPackRequire).layoutParams as LinearLayout.LayoutParams
        lp2.setMarginStart(marginLeft)
        findViewById<Button>(R.id.btAddPackRequire).layoutParams = lp2
        val lp3 = findViewById<Button>(R.id.btHandRequire).layoutParams as LinearLayout.LayoutParams
        lp3.setMarginStart(marginLeft)
        findViewById<Button>(R.id.btHandRequire).layoutParams = lp3
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the request code and the result code must match; any other result is ignored.
        if(requestCode == 349 && resultCode == 349){
            // Returning here also skips the technology check below for the same call.
            if(data == null)return
            // A missing extra becomes "", which keeps the field non-null.
            sourceName = data.getStringExtra("sourceName")?:""
            sourceId = data.getStringExtra("sourceId")?:""
            sourceType = data.getStringExtra("sourceType")?:""
            findViewById<TitleTextViewSelect>(R.id.ttvSource).setContent(sourceName)
        }

        if(requestCode == 3455 && resultCode == 3455){
            // The technology text changes only when the result carries a "bean" extra, and the
            // displayed text follows the field.
            if(data?.getSerializableExtra("bean") != null){
                technology = data?.getStringExtra("bean")?:""
                findViewById<TitleTextViewSelect>(R.id.ttvTechnology).setContent(technology)


            }
        }
    }
}
