/*
 * Shows the detail of one recorded process step as a list of text lines plus a list of photos.
 * onCreate reads the step kind, process id, unit and code from the intent, attaches adapters built
 * on the two shared lists, then posts one request for the step's detail. The response is routed by
 * the code first and the step kind second to one renderer. Each renderer parses the JSON into its
 * bean, appends labelled lines to textList, splits the comma-separated image string into imgList
 * and tells each adapter to redraw, so the adapters must exist before any renderer runs.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View

import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.ShowIvActivity
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.TDIMGAdapter
import com.talvanix.superfollower.adapter.TDTextAdapter
import com.talvanix.superfollower.bean.CustomerProcessBean
import com.talvanix.superfollower.bean.EasyFollowUpBean
import com.talvanix.superfollower.bean.InspectionPackageBean
import com.talvanix.superfollower.bean.MakeSureGaoBean
import com.talvanix.superfollower.bean.MaterialWarehousingDetailBean
import com.talvanix.superfollower.bean.OpenCardBean
import com.talvanix.superfollower.bean.OtherDaYangBean
import com.talvanix.superfollower.bean.OutFactoryDeliverBean
import com.talvanix.superfollower.bean.SameFlowerBean
import com.talvanix.superfollower.bean.SameLightBean
import com.talvanix.superfollower.bean.ShowDestinationWarehousingBean
import com.talvanix.superfollower.bean.StopProcessBean
import com.talvanix.superfollower.bean.setProcessBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollLinearLayoutManager

import org.json.JSONObject

/**
 * Holds the intent values and the two lists the adapters display; all rendering happens by
 * appending to those lists once the response arrives.
 */
class XXXDetailDetailActivity : BaseActivity() {
    /**
     * Step kind taken from the "XXX" extra; it is both the toolbar title set in initView and the
     * key matched in getProcessDetailSucceed, where an empty or unlisted value falls through to
     * showCustomer.
     */
    private var xxxDetail = ""
    /**
     * Sent as processId in the detail request; it stays empty when getData finds any required
     * extra missing.
     */
    private var processId = ""
    /**
     * Unit from the intent; among the renderers only showStop reads it, appending it to the
     * stopped quantity instead of a unit from the response.
     */
    private var unit = ""
    /**
     * Code from the "no" extra, checked before xxxDetail so that its matching values override the
     * step kind.
     */
    private var no = ""
    /**
     * One parser reused by every renderer to map the response JSON onto its bean class.
     */
    private var gson = Gson()
    /**
     * Backing list of TDIMGAdapter; renderers append image entries to this same object and the
     * click handler reads it by position, so replacing the object would detach it from the
     * adapter.
     */
    private var imgList = ArrayList<String>()
    /**
     * Backing list of TDTextAdapter; each entry is one displayed line and an empty string gives a
     * blank spacer line. Nothing in this class clears it, so every renderer call appends after
     * whatever is already there.
     */
    private var textList = ArrayList<String>()

    /**
     * The order matters: getData fills xxxDetail for the toolbar title, initView attaches the
     * adapters that the renderers notify, and only then is the request sent with the processId
     * that getData read.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_xxxdetail_detail)
        getData()
        initView()
        // One request per creation; the lists fill when it succeeds and stay empty when it fails.
        requestProcessDetail(processId)
    }

    /**
     * 根据工序id获取工序详情
     */
    private fun requestProcessDetail(processId: String) {
        // The body is a JSON object with two keys: the logged-in user's baseToken read from the
        // local user table, and the process id passed in.
        val json = JSONObject()
        //获取用户表
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("processId", processId)

        Logger.d("processDetail", "processId:" + processId)

        // Posts the body to ApiConfig.requestDetailInfo; the callback either renders the response
        // or shows a toast, and no retry is made here.
        OkHttpUtil.getInstance().postJson(ApiConfig.requestDetailInfo, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("processDetail", "data:" + data.toString())
                // The whole response object is handed on; each renderer reads its own fields under
                // result.
                getProcessDetailSucceed(data)
            }

            override fun onError(meg: String?) {
                Logger.d("processDetail", "error:" + meg)
                // On failure nothing is rendered, so both lists stay empty and the screen shows
                // only the toolbar and the toast.
                ToastUtils.showShort(this@XXXDetailDetailActivity, KeyInterface.ERROR)
            }
        })

    }

    /**
     * Chooses one renderer per response. The code checks come first, so a response for code "P102"
     * goes to showEasyDetail whatever xxxDetail holds. Otherwise the step kind picks the renderer;
     * several kinds share one, e.g. three kinds render through showXSet and two through
     * showSameLight.
     */
    private fun getProcessDetailSucceed(data: JSONObject) {
        if (no == "C025" || no == "P025" || no == "W025") {//打样

            showOtherDaYang(data)
        } else if (no == "P102") {//易跟进
            showEasyDetail(data)
        } else {
            // Adding a new step kind means adding a branch here; without one, that kind is shown
            // with the generic showCustomer layout.
            when (xxxDetail) {
                "成定" -> {//成定   XSet

                    showXSet(data)
                }
                "自定义" -> {//自定义

                    showCustomer(data)
                }
                "入仓" -> {//入仓

                    showDestinationWarehousing(data)
                }
                "开卡" -> {//开卡

                    showOpenCard(data)
                }
                "成检包装" -> {//成检包装

                    showInspectionPackage(data)
                }
                "出厂发货" -> {//出厂发货

                    showOutFactoryDeliver(data)
                }
                "中定" -> {//中定 XSet

                    showXSet(data)
                }
                "坯定" -> {//坯定 XSet

                    showXSet(data)
                }
                "同光源对比(打好了)" -> {//同光源对比(打好了)

                    showSameLight(data)
                }
                "同花位对比(印好了)" -> {//同花位对比(印好了)

                    showSameFlower(data)
                }
                "下机样对比" -> {//下机样对比

                    showSameLight(data)
                }
                "确认稿片(拿到资料)" -> {//确认稿片(拿到资料)

                    showMakeSureGao(data)
                }
                "原料入仓" -> {//原料入仓

                    showMaterialWarehousing(data)
                }
                "中止" -> {//中止

                    showStop(data)
                }
                else -> showCustomer(data)

            }
        }

    }

    /**
     * Renders a follow-up record: up to three labelled lines for title, remark and operator, each
     * skipped when isNotNull rejects it, then the photos.
     */
    private fun showEasyDetail(data: JSONObject) {
        var bean = gson.fromJson<EasyFollowUpBean>(data.toString(), EasyFollowUpBean::class.java)
        val result = bean.result
        if (isNotNull(result.title)) {
            textList.add("跟进标题：" + result.title)
        }
        if (isNotNull(result.remark)) {
            textList.add("跟进内容：" + result.remark)
        }
        if (isNotNull(result.operatorName)) {
            textList.add("操作人：" + result.operatorName)
        }
        var rvDetailTD = findViewById<RecyclerView>(R.id.rvDetailTD)
        // The text adapter is notified before images are parsed, so the text lines are refreshed
        // even when there are no images.
        rvDetailTD.adapter.notifyDataSetChanged()

        // Images arrive as one comma-separated string, e.g. "a.jpg,b.jpg" becomes two entries in
        // imgList; the image adapter is notified only when that string is non-empty.
        if (result.images != null && result.images!!.length > 0) {
            var images = result.images
            for (img in images!!.split(",")) {
                imgList.add(img)
            }
            findViewById<RecyclerView>(R.id.rvIMGDetailTD).adapter.notifyDataSetChanged()

        }
    }

    /**
     * Used for both comparison kinds routed here; shows shade bias, sample bias, remark and
     * operator, each only when present, then the photos split the same way as in showEasyDetail.
     */
    private fun showSameLight(data: JSONObject) {
        var bean = gson.fromJson<SameLightBean>(data.toString(), SameLightBean::class.java)
        val result = bean.result
        if (result.shadeBias != null && result.shadeBias!!.length > 0) {
            textList.add("色光偏向：" + result.shadeBias)
        }
        if (result.colorSampleBias != null && result.colorSampleBias!!.length > 0) {
            textList.add("色样偏向：" + result.colorSampleBias)
        }
        if (result.remark != null && result.remark!!.length > 0) {
            textList.add("备注：" + result.remark)
        }
        if (isNotNull(result.operatorName)) {
            textList.add("操作人：" + result.operatorName)
        }
        findViewById<RecyclerView>(R.id.rvDetailTD).adapter.notifyDataSetChanged()

        if (result.images != null && result.images!!.length > 0) {
            var images = result.images
            for (img in images!!.split(",")) {
                imgList.add(img)
            }
            findViewById<RecyclerView>(R.id.rvIMGDetailTD).adapter.notifyDataSetChanged()

        }
    }

    /**
     * Reached through the code checks rather than the step kind; lists progress name, cloth
     * condition, defects, remark and operator in that order, each skipped when null or empty (the
     * operator through isNotNull).
     */
    private fun showOtherDaYang(data: JSONObject) {
        var bean = gson.fromJson<OtherDaYangBean>(data.toString(), OtherDaYangBean::class.java)
        val result = bean.result
        if (result.name != null && result.name!!.length > 0) {
            textList.add("进度：" + result.name)
        }
        if (result.clothLevel != null && result.clothLevel!!.length > 0) {
            textList.add("布面情况：" + result.clothLevel)
        }
        if (result.defect != null && result.defect!!.length > 0) {
            textList.add("瑕疵及数量：" + result.defect)
        }
        if (result.remark != null && result.remark!!.length > 0) {
            textList.add("备注：" + result.remark)
        }
        if (isNotNull(result.operatorName)) {
            textList.add("操作人：" + result.operatorName)
        }
        findViewById<RecyclerView>(R.id.rvDetailTD).adapter.notifyDataSetChanged()

        if (result.images != null && result.images!!.length > 0) {
            var images = result.images
            for (img in images!!.split(",")) {
                imgList.add(img)
            }
            findViewById<RecyclerView>(R.id.rvIMGDetailTD).adapter.notifyDataSetChanged()

        }
    }

    private fun showSameFlower(data: JSONObject) {
        var bean = gson.fromJson<SameFlowerBean>(data.toString(), SameFlowerBean::class.java)
        val result = bean.result
        // Size is skipped when null or equal to the empty string, the same effect as the length
        // checks used for remark.
        if (result.size != null && result.size != "") {
            textList.add("尺寸：" + result.size)
        }
        if (result.remark != null && result.remark!!.length > 0) {
            textList.add("备注：" + result.remark)
        }
        if (isNotNull(result.operatorName)) {
            textList.add("操作人：" + result.operatorName)
        }
        findViewById<RecyclerView>(R.id.rvDetailTD).adapter.notifyDataSetChanged()

        if (result.images != null && result.images!!.length > 0) {
            var images = result.images
            for (img in images!!.split(",")) {
                imgList.add(img)
            }
            findViewById<RecyclerView>(R.id.rvIMGDetailTD).adapter.notifyDataSetChanged()

        }
    }

    /**
     * Lists pattern similarity, return position, remark and operator; a missing field drops its
     * line rather than leaving a blank one.
     */
    private fun showMakeSureGao(data: JSONObject) {
        var bean = gson.fromJson<MakeSureGaoBean>(data.toString(), MakeSureGaoBean::class.java)
        val result = bean.result
        if (result.patternSimilarity != null && result.patternSimilarity!!.length > 0) {
            textList.add("花型相似度：" + result.patternSimilarity)
        }
        if (result.returnPosition != null && result.returnPosition!!.length > 0) {
            textList.add("回位：" + result.returnPosition)
        }
        if (result.remark != null && result.remark!!.length > 0) {
            textList.add("备注：" + result.remark)
        }
        if (isNotNull(result.operatorName)) {
            textList.add("操作人：" + result.operatorName)
        }
        findViewById<RecyclerView>(R.id.rvDetailTD).adapter.notifyDataSetChanged()

        if (result.images != null && result.images!!.length > 0) {
            var images = result.images
            for (img in images!!.split(",")) {
                imgList.add(img)
            }
            findViewById<RecyclerView>(R.id.rvIMGDetailTD).adapter.notifyDataSetChanged()

        }
    }

    private fun showDestinationWarehousing(data: JSONObject) {
        Logger.d("test", "去向  入仓 data:" + data.toString())
        var bean = gson.fromJson<ShowDestinationWarehousingBean>(data.toString(), ShowDestinationWarehousingBean::class.java)
        val result = bean.result
        // Unlike most lines here, the material line is added without any check.
        textList.add("原料：" + result.materialName)
        var levelName = ""
        // Level codes "1", "2" and "3" map to the three grade labels; any other value leaves levelName
        // empty and the grade line is skipped.
        if (result.level == "1") {
            levelName = "一等品"
        } else if (result.level == "2") {
            levelName = "二等品"
        } else if (result.level == "3") {
            levelName = "次品"
        }
        if (levelName != "") {
            textList.add("等级：" + levelName)
        }
        // Builds one combined quantity line. With kgMeter "100", unit "kg", billingKgMeter "98"
        // and billingUnit "kg", it reads the quantity label and 100kg, two spaces, then the
        // billing label and 98kg. A billing quantity of "0" drops the billing part, while
        // billingUnit is appended on its own separate check.
        var quantityLine = ""

        if (result.kgMeter != null && result.kgMeter!!.length > 0) {
            quantityLine = "数量：" + result.kgMeter + result.unit
        }
        if (isNotNull(result.billingKgMeter) && result.billingKgMeter != "0") {
            quantityLine = quantityLine + "  " + "账单联：" + result.billingKgMeter
        }
        if (isNotNull(result.billingUnit)) {
            quantityLine = quantityLine + result.billingUnit
        }
        // The line is added even when every part was skipped, which leaves an empty spacer line in
        // the list.
        textList.add(quantityLine)


        if (result.volume != null && result.volume!!.length > 0) {
            textList.add("匹数：" + result.volume)
        }

        if (result.vatNo != null && result.vatNo!!.length > 0) {
            textList.add("批号/缸号：" + result.vatNo)
        }

        if (result.remark != null && result.remark!!.length > 0) {
            textList.add("备注：" + result.remark)
        }
        if (isNotNull(result.operatorName)) {
            textList.add("操作人：" + result.operatorName)
        }
        findViewById<RecyclerView>(R.id.rvDetailTD).adapter.notifyDataSetChanged()

        if (result.images != null && result.images!!.length > 0) {
            var images = result.images
            for (img in images!!.split(",")) {
                imgList.add(img)
            }
            findViewById<RecyclerView>(R.id.rvIMGDetailTD).adapter.notifyDataSetChanged()

        }
    }

    /**
     * Renders a material intake record: material, grade, supplier, colour or print, volume,
     * quantity, weight, batch, remark, location and operator, then photos.
     */
    private fun showMaterialWarehousing(data: JSONObject) {
        Logger.d("test", "data:" + data.toString())
        var bean = gson.fromJson<MaterialWarehousingDetailBean>(data.toString(), MaterialWarehousingDetailBean::class.java)
        val result = bean.result
        if (result.materialName != null) {
            textList.add("原料：" + result.materialName)
        }


        // Same level mapping as showDestinationWarehousing, but the grade line below is added even
        // when the level is unknown, showing only its label.
        var levelName = ""
        if (result.level == "1") {
            levelName = "一等品"
        } else if (result.level == "2") {
            levelName = "二等品"
        } else if (result.level == "3") {
            levelName = "次品"
        }
        textList.add("等级：" + levelName)
        if (isNotNull(result.supplierName)) {
            textList.add("供应商：" + result.supplierName)
        }

        // Each check below replaces colorLine instead of adding to it, so the last matching one wins.
        // With printNo "P1" and backgroundColor "B", the combined background/print text is built
        // and then replaced by the colour line; with only colorNo set, the colour-number line is
        // what gets added.
        var colorLine = ""
        if (isNotNull(result.colorNo)) {
            colorLine = "色号：" + result.colorNo
        }
        if (isNotNull(result.printNo)) {
            colorLine = "花号：" + result.printNo
            if (isNotNull(result.backgroundColor)) {
                colorLine = "底色/花号：" + result.backgroundColor + "/" + result.printNo
            }

        }
        if (isNotNull(result.backgroundColor)) {
            colorLine = "颜色：" + result.backgroundColor
        }
        if (colorLine != "") {
            textList.add(colorLine)
        }

        if (result.volume != null && result.volume!!.length > 0) {
            textList.add("匹数：" + result.volume)
        }

        if (result.kgMeter != null && result.kgMeter!!.length > 0) {
            textList.add("数量：" + result.kgMeter + result.unit)
        }
        // grams takes priority; gram is shown only when grams fails the isNotNull check.
        if (isNotNull(result.grams)) {
            textList.add("克重：" + result.grams)
        } else if (isNotNull(result.gram)) {
            textList.add("克重：" + result.gram)
        }
        if (result.vatNo != null && result.vatNo!!.length > 0) {
            textList.add("缸/批号：" + result.vatNo)
        }
        if (result.vatNumber != null && result.vatNumber!!.length > 0) {
            textList.add("缸/批数：" + result.vatNumber)
        }
        if (result.remark != null && result.remark!!.length > 0) {
            textList.add("备注：" + result.remark)
        }
        if (isNotNull(result.position)) {
            textList.add("仓位：" + result.position)
        }
        if (isNotNull(result.operatorName)) {
            textList.add("操作人：" + result.operatorName)
        }

        findViewById<RecyclerView>(R.id.rvDetailTD).adapter.notifyDataSetChanged()

        if (result.images != null && result.images!!.length > 0) {
            var images = result.images
            for (img in images!!.split(",")) {
                imgList.add(img)
            }
            findViewById<RecyclerView>(R.id.rvIMGDetailTD).adapter.notifyDataSetChanged()

        }
    }

    /**
     * 出厂发货
     */
    private fun showOutFactoryDeliver(data: JSONObject) {
        // Parses the delivery record, which holds a list of stock entries plus remark, charge and
        // discount totals.
        var bean = gson.fromJson<OutFactoryDeliverBean>(data.toString(), OutFactoryDeliverBean::class.java)
        // With no stock list the method returns before touching either list or adapter, so remark,
        // totals and images are not shown either.
        if (bean?.result?.stockList == null) return
        val result = bean?.result

        // One block per stock entry, numbered from 1 through i + 1; each block ends with an empty
        // line as a separator.
        for ((i, any) in result!!.stockList.withIndex()) {
            if (any.materialType != null)
                when (any.materialType!!) {
                    "1" -> {

                    }
                    "2" -> {

                    }
                    "3" -> {

                    }
                }
            // Grade label for this entry, empty for any level other than "1", "2" or "3".
            var levelName = ""
            if (any.level == "1") {
                levelName = "一等品"
            } else if (any.level == "2") {
                levelName = "二等品"
            } else if (any.level == "3") {
                levelName = "次品"
            }
            //成品
            if (any.materialType == "3") {

                // For finished goods a set printNo replaces a set colorNo, so only one of them
                // appears. E.g. colorNo "C1", printNo "P2" and level "1" give product 1 as
                // finished goods with the print number and the first-grade label.
                var colorText = ""
                if (any.colorNo != null) colorText = "色号" + any.colorNo + "，"
                if (any.printNo != null) colorText = "花号" + any.printNo + "，"
                textList.add("产品${i + 1}：成品，" + colorText + levelName)
            }
            //半成品
            if (any.materialType == "2") {
                var backgroundColorText = ""
                // Semi-finished entries show the background colour and a softening label: addSoft
                // "0" gives the not-softened label, any other non-empty value the softened one,
                // and a null or empty value adds nothing.
                if (any.backgroundColor != null && any.backgroundColor != "") backgroundColorText = any.backgroundColor + "，"

                var softText = ""
                if (any.addSoft != null && any.addSoft != "")
                    softText = if (any.addSoft == "0") "未加软，" else "加软，"
                textList.add("产品${i + 1}：半成品，" + backgroundColorText + softText + levelName)
            }
            // These lines are added for every material type, so an entry of type "1" shows them
            // without a product header line.
            if (any.vatNumber != null && any.vatNumber!!.length > 0) {
                textList.add("缸数：" + any.vatNumber)
            }
            if (any.volume != null && any.volume!!.length > 0) {
                textList.add("匹数：" + any.volume)
            }
            if (any.kgMeter != null && any.kgMeter!!.length > 0) {
                textList.add("数量：" + any.kgMeter + any.unit)
            }
            if (any.price != null && any.price!!.length > 0) {
                textList.add("更新加工费(元/公斤)：" + any.price)
            }
            textList.add("")
        }


        // Totals follow all the stock blocks: remark, extra charge and discount, each only when
        // non-empty, then the operator.
        if (result!!.remark != null && result!!.remark!!.length > 0) {
            textList.add("备注：" + result!!.remark)
        }
        if (result!!.zaPrice != null && result!!.zaPrice!!.length > 0) {
            textList.add("+杂费(元)：" + result!!.zaPrice)
        }
        if (result!!.discountPrice != null && result!!.discountPrice!!.length > 0) {
            textList.add("+优惠(元)：" + result!!.discountPrice)
        }
        if (isNotNull(result.operatorName)) {
            textList.add("操作人：" + result.operatorName)
        }
        findViewById<RecyclerView>(R.id.rvDetailTD).adapter.notifyDataSetChanged()

        if (result.images != null && result.images!!.length > 0) {
            var images = result.images
            for (img in images!!.split(",")) {
                imgList.add(img)
            }
            findViewById<RecyclerView>(R.id.rvIMGDetailTD).adapter.notifyDataSetChanged()

        }
    }

    /**
     * 开卡
     */
    private fun showOpenCard(data: JSONObject) {
        // Shows the card header (colour or print number, vat count, remark), a blank line, then
        // one block per card entry, then operator and photos.
        val bean = gson.fromJson<OpenCardBean>(data.toString(), OpenCardBean::class.java)
        val result = bean.result
        if (result.colorPrintNo != null && result.colorPrintNo!!.length > 0) {
            // technologyType "1" selects the colour-number label; any other value, including null,
            // selects the background/print label.
            var colorLabel = if (result.technologyType == "1") "色号：" else "底色/花号："
            textList.add(colorLabel + result.colorPrintNo)
        }

        if (result.vatNumber != null && result.vatNumber!!.length > 0) {
            textList.add("缸数：" + result.vatNumber)
        }
        if (result.remark != null && result.remark!!.length > 0) {
            textList.add("备注：" + result.remark)
        }
        textList.add("")
        // Each entry becomes a header plus optional quantity and volume lines. An entry with
        // productName "X", materialType "2" and level "1" gives raw material 1 as X followed by
        // the semi-finished and first-grade labels; the leading space in each label separates the
        // parts, and unknown codes add nothing.
        for ((i, any) in result.cardList.withIndex()) {
            var name = ""
            if (result.cardList[i].productName != null) {//名称
                name = result.cardList[i].productName!!
            }
            //类型
            var type = ""
            result.cardList[i].materialType?.run {
                when (this) {
                    "1" -> type = " 坯布"
                    "2" -> type = " 半成品"
                    "3" -> type = " 成品"
                }
            }
            //等级
            var level = ""
            result.cardList[i].level?.run {
                when (this) {
                    "1" -> level = " 一等品"
                    "2" -> level = " 二等品"
                    "3" -> level = " 次品"
                }
            }
            Logger.d("test", "name:" + name)
            Logger.d("test", "type:" + type)
            Logger.d("test", "level:" + level)
            textList.add("原料" + (i + 1) + "：" + name + type + level)
            // Quantity is the kgMeter text followed directly by the entry's unit, e.g. "50" and
            // "kg" give 50kg.
            if (result.cardList[i].kgMeter != null && result.cardList[i].kgMeter!!.length > 0) {
                textList.add("数量：" + result.cardList[i].kgMeter + result.cardList[i].unit)
            }
            if (result.cardList[i].volume != null && result.cardList[i].volume!!.length > 0) {
                textList.add("匹数：" + result.cardList[i].volume)
            }
            textList.add("")
        }
        if (isNotNull(result.operatorName)) {
            textList.add("操作人：" + result.operatorName)
        }
        findViewById<RecyclerView>(R.id.rvDetailTD).adapter.notifyDataSetChanged()

        if (result.images != null && result.images!!.length > 0) {
            var images = result.images
            for (img in images!!.split(",")) {
                imgList.add(img)
            }
            findViewById<RecyclerView>(R.id.rvIMGDetailTD).adapter.notifyDataSetChanged()

        }
    }

    /**
     * 成检包装
     */
    private fun showInspectionPackage(data: JSONObject) {
        // Builds up to three grade blocks from numbered fields in result.content: suffix 1, 2 and
        // 3 hold the first-grade, second-grade and defective data.
        val bean = gson.fromJson<InspectionPackageBean>(data.toString(), InspectionPackageBean::class.java)
        val result = bean.result
        if (result.colorPrintNo != null && result.colorPrintNo!!.length > 0) {
            var colorLabel = if (result.technologyType == "1") "色号：" else "底色/花号："
            textList.add(colorLabel + result.colorPrintNo)
        }

        if (result.remark != null && result.remark!!.length > 0) {
            textList.add("备注：" + result.remark)
        }
        textList.add("")
        // A block appears only when its kgMeter value is non-empty; blocks 2 and 3 start with a
        // blank line so the grades stay apart. Vat number and vat count lines are optional, while
        // volume and quantity lines are always added inside a shown block.
        if (result.content?.kgMeter1 != null && result.content.kgMeter1!!.length > 0) {
            textList.add("一等品")

            if (isNotNull(result.content.vatNo1)) {
                textList.add("缸号：" + result.content.vatNo1)
            }
            if (result.content.vatQuantity1 != null && result.content.vatQuantity1 != "") {
                textList.add("缸数：" + result.content.vatQuantity1)
            }
            textList.add("匹数：" + result.content.volume1)
            textList.add("数量：" + result.content.kgMeter1 + result.content.unit)

            // Width choice: widthShowType1 "1" with a width gives centimetres; otherwise any inch
            // bound gives the inch form with min and max appended back to back, e.g. "58" and "60"
            // give 58"60"; otherwise, with no show type set, a width falls back to centimetres.
            // When none applies the line is added empty.
            var widthLine = ""

            if (isNotNull(result.content.widthShowType1) && result.content.widthShowType1 == "1" && isNotNull(result.content.width1)) {
                widthLine = "门幅：" + result.content.width1 + "cm "
            } else {
                if (isNotNull(result.content.minWidthInch1) || isNotNull(result.content.maxWidthInch1)) {
                    widthLine = "" + "门幅："

                    if (isNotNull(result.content.minWidthInch1)) {
                        widthLine += result.content.minWidthInch1 + "\""
                    }
                    if (isNotNull(result.content.maxWidthInch1)) {
                        widthLine += result.content.maxWidthInch1 + "\""

                    }
                } else if (!isNotNull(result.content.widthShowType1) && isNotNull(result.content.width1)) {
                    widthLine = "门幅：" + result.content.width1 + "cm"
                }
            }
            textList.add(widthLine)
            // Weight choice: when gramsShowType1 is set, "1" picks grams1 in g/m² and any other
            // value falls to gram1 in g/m; without a show type, grams1 is preferred over gram1. An
            // empty result still adds a blank line.
            var gram = ""
            if (isNotNull(result.content.gramsShowType1)) {
                if (result.content.gramsShowType1 == "1" && isNotNull(result.content.grams1)) {
                    gram = "克重：" + result.content.grams1 + "g/m²"
                } else if (isNotNull(result.content.gram1)) {
                    gram = "克重：" + result.content.gram1 + "g/m"
                }
            } else if (isNotNull(result.content.grams1)) {
                gram = "克重：" + result.content.grams1 + "g/m²"
            } else if (isNotNull(result.content.gram1)) {
                gram = "克重：" + result.content.gram1 + "g/m"
            }

            textList.add(gram)

        }
        if (result.content?.kgMeter2 != null && result.content.kgMeter2!!.length > 0) {
            textList.add("")
            textList.add("二等品")

            if (isNotNull(result.content.vatNo2)) {
                textList.add("缸号：" + result.content.vatNo2)
            }
            if (result.content.vatQuantity2 != null && result.content.vatQuantity2 != "") {
                textList.add("缸数：" + result.content.vatQuantity2)
            }
            textList.add("匹数：" + result.content.volume2)
            textList.add("数量：" + result.content.kgMeter2 + result.content.unit)

            // Same width and weight rules as the first block, applied to the suffix 2 fields.
            var widthLine = ""

            if (isNotNull(result.content.widthShowType2) && result.content.widthShowType2 == "1" && isNotNull(result.content.width2)) {
                widthLine = "门幅：" + result.content.width2 + "cm "
            } else {
                if (isNotNull(result.content.minWidthInch2) || isNotNull(result.content.maxWidthInch2)) {
                    widthLine = "" + "门幅："

                    if (isNotNull(result.content.minWidthInch2)) {
                        widthLine += result.content.minWidthInch2 + "\""
                    }
                    if (isNotNull(result.content.maxWidthInch2)) {
                        widthLine += result.content.maxWidthInch2 + "\""

                    }
                } else if (!isNotNull(result.content.widthShowType2) && isNotNull(result.content.width2)) {
                    widthLine = "门幅：" + result.content.width2 + "cm"
                }
            }
            textList.add(widthLine)
            var gram = ""
            if (isNotNull(result.content.gramsShowType2)) {
                if (result.content.gramsShowType2 == "1" && isNotNull(result.content.grams2)) {
                    gram = "克重：" + result.content.grams2 + "g/m²"
                } else if (isNotNull(result.content.gram2)) {
                    gram = "克重：" + result.content.gram2 + "g/m"
                }
            } else if (isNotNull(result.content.grams2)) {
                gram = "克重：" + result.content.grams2 + "g/m²"
            } else if (isNotNull(result.content.gram2)) {
                gram = "克重：" + result.content.gram2 + "g/m"
            }

            textList.add(gram)

        }
        if (result.content?.kgMeter3 != null && result.content.kgMeter3!!.length > 0) {
            textList.add("")
            textList.add("次品")

            if (isNotNull(result.content.vatNo3)) {
                textList.add("缸号：" + result.content.vatNo3)
            }
            if (result.content.vatQuantity3 != null && result.content.vatQuantity3 != "") {
                textList.add("缸数：" + result.content.vatQuantity3)
            }
            textList.add("匹数：" + result.content.volume3)
            textList.add("数量：" + result.content.kgMeter3 + result.content.unit)

            // Same width and weight rules again, applied to the suffix 3 fields.
            var widthLine = ""

            if (isNotNull(result.content.widthShowType3) && result.content.widthShowType3 == "1" && isNotNull(result.content.width3)) {
                widthLine = "门幅：" + result.content.width3 + "cm "
            } else {
                if (isNotNull(result.content.minWidthInch3) || isNotNull(result.content.maxWidthInch3)) {
                    widthLine = "" + "门幅："

                    if (isNotNull(result.content.minWidthInch3)) {
                        widthLine += result.content.minWidthInch3 + "\""
                    }
                    if (isNotNull(result.content.maxWidthInch3)) {
                        widthLine += result.content.maxWidthInch3 + "\""

                    }
                } else if (!isNotNull(result.content.widthShowType3) && isNotNull(result.content.width3)) {
                    widthLine = "门幅：" + result.content.width3 + "cm"
                }
            }
            textList.add(widthLine)
            var gram = ""
            if (isNotNull(result.content.gramsShowType3)) {
                if (result.content.gramsShowType3 == "1" && isNotNull(result.content.grams3)) {
                    gram = "克重：" + result.content.grams3 + "g/m²"
                } else if (isNotNull(result.content.gram3)) {
                    gram = "克重：" + result.content.gram3 + "g/m"
                }
            } else if (isNotNull(result.content.grams3)) {
                gram = "克重：" + result.content.grams3 + "g/m²"
            } else if (isNotNull(result.content.gram3)) {
                gram = "克重：" + result.content.gram3 + "g/m"
            }

            textList.add(gram)

        }
        // The content remark comes after all grade blocks behind a blank line, and is separate
        // from the result remark shown near the top.
        if (isNotNull(result.content?.remark)) {
            textList.add("")
            textList.add("备注：" + result.content.remark)
        }
        if (isNotNull(result.operatorName)) {
            textList.add("操作人：" + result.operatorName)
        }
        findViewById<RecyclerView>(R.id.rvDetailTD).adapter.notifyDataSetChanged()

        if (result.images != null && result.images!!.length > 0) {
            var images = result.images
            for (img in images!!.split(",")) {
                imgList.add(img)
            }
            findViewById<RecyclerView>(R.id.rvIMGDetailTD).adapter.notifyDataSetChanged()

        }
    }


    /**
     * Generic renderer, also used for any step kind the dispatcher does not list; shows progress
     * name, colour or print number, remark and operator, then photos.
     */
    private fun showCustomer(data: JSONObject) {//自定义

        val bean = gson.fromJson<CustomerProcessBean>(data.toString(), CustomerProcessBean::class.java)
        val result = bean.result
        if (result.name != null && result.name!!.length > 0) {
            textList.add("进度：" + result.name)
        }
        if (result.colorPrintNo != null && result.colorPrintNo!!.length > 0) {
            // Same label rule as showOpenCard: technologyType "1" means colour number, anything
            // else the background/print label.
            var colorLabel = if (result.technologyType == "1") "色号：" else "底色/花号："
            textList.add(colorLabel + result.colorPrintNo)
        }
        if (result.remark != null && result.remark!!.length > 0) {
            textList.add("备注：" + result.remark)
        }
        if (isNotNull(result.operatorName)) {
            textList.add("操作人：" + result.operatorName)
        }
        findViewById<RecyclerView>(R.id.rvDetailTD).adapter.notifyDataSetChanged()

        if (result.images != null && result.images!!.length > 0) {
            var images = result.images
            for (img in images!!.split(",")) {
                imgList.add(img)
            }
            findViewById<RecyclerView>(R.id.rvIMGDetailTD).adapter.notifyDataSetChanged()

        }
    }

    /**
     * Renders a stopped step from result.content; unlike the other renderers, its remark and
     * images come from content, while the operator still comes from result.
     */
    private fun showStop(data: JSONObject) {//中止

        val bean = gson.fromJson<StopProcessBean>(data.toString(), StopProcessBean::class.java)
        val result = bean.result
        val stopContent = result.content
        if (stopContent.vatQuantityStop != null && stopContent.vatQuantityStop!!.length > 0) {
            textList.add("缸数：" + result.content.vatQuantityStop)
        }

        // The level code maps to a grade label with a leading space; an unknown code leaves
        // levelStop empty and the grade line is skipped.
        var levelStop = ""
        if (stopContent.levelStop != null && stopContent.levelStop!!.length > 0)
            stopContent?.run {
                when (this.levelStop) {
                    "1" -> levelStop = " 一等品"
                    "2" -> levelStop = " 二等品"
                    "3" -> levelStop = " 次品"
                }
            }
        if (levelStop != "") {
            textList.add("等级：" + levelStop)
        }

        // addSoftStop "0" gives the not-softened answer and any other non-empty value the softened
        // one.
        if (stopContent.addSoftStop != null && stopContent.addSoftStop!!.length > 0) {
            if (stopContent.addSoftStop == "0") {
                textList.add("是否加软：未加软")
            } else {
                textList.add("是否加软：加软")
            }

        }

        if (stopContent.colorStop != null && stopContent.colorStop!!.length > 0) {
            textList.add("颜色：" + stopContent.colorStop)
        }


        if (stopContent.volumeStop != null && stopContent.volumeStop!!.length > 0) {
            textList.add("匹数：" + stopContent.volumeStop)
        }

        if (stopContent.kgMeterStop != null && stopContent.kgMeterStop!!.length > 0) {
            // The unit here is the activity's unit field from the intent, e.g. kgMeterStop "30"
            // with unit "kg" shows 30kg.
            textList.add("数量：" + stopContent.kgMeterStop + unit)
        }

        if (stopContent.remark != null && stopContent.remark!!.length > 0) {
            textList.add("备注：" + stopContent.remark)
        }

        if (isNotNull(result.operatorName)) {
            textList.add("操作人：" + result.operatorName)
        }
        findViewById<RecyclerView>(R.id.rvDetailTD).adapter.notifyDataSetChanged()


        if (stopContent.images != null && stopContent.images!!.length > 0) {
            var images = stopContent.images
            for (img in images!!.split(",")) {
                imgList.add(img)
            }
            findViewById<RecyclerView>(R.id.rvIMGDetailTD).adapter.notifyDataSetChanged()

        }
    }

    /**
     * Shared by the three set-type step kinds. Width, requirement and inch values arrive as
     * parallel comma-separated lists, one position per item, and are joined position by position
     * into one width line.
     */
    private fun showXSet(data: JSONObject) {
        val bean = gson.fromJson<setProcessBean>(data.toString(), setProcessBean::class.java)
        val result = bean.result
        if (result.vatNumber != null && result.vatNumber!!.length > 0) {
            textList.add("缸数：" + result.vatNumber)
        }
        if (result.colorPrintNo != null && result.colorPrintNo!!.length > 0) {
            var colorLabel = if (result.technologyType == "1") "色号：" else "底色/花号："
            textList.add(colorLabel + result.colorPrintNo)
        }

        var widthLine = ""


        // The centimetre form is chosen when the first entry of widthShowType is "1" and a width
        // exists. With widthRequire "a,b" and width "150,160" the line becomes a150,b160, the
        // trailing comma being cut by the substring call.
        if (isNotNull(result.widthShowType) && result.widthShowType!!.split(",")[0] == "1" && isNotNull(result.width)) {//门幅，要求

            val resultWidth = result.width!!.split(",")

            val resultWidthRequire = result.widthRequire!!.split(",")
            var widthText = ""

            // The loop runs over the width entries; requirement entries beyond that count are
            // ignored, and a missing one just leaves the width on its own.
            for ((i, s) in resultWidth.withIndex()) {

                if (resultWidthRequire.size > i && isNotNull(resultWidthRequire[i])) {
                    widthText += resultWidthRequire[i]
                }
                if (resultWidth.size > i && isNotNull(resultWidth[i])) {

                    widthText += resultWidth[i]
                }
                widthText += ","
            }
            widthText = widthText.substring(0, widthText.length - 1)
            widthLine = "门幅(cm)：" + widthText

        } else if (isNotNull(result.minWidthInch) || isNotNull(result.maxWidthInch)) {

            // Inch form: minimum and maximum lists are paired by position, each value followed by
            // an inch mark, e.g. min "58,60" and max "59,62" give 58"59",60"62".
            var minWidthInches = result.minWidthInch!!.split(",")

            var maxWidthInches = result.maxWidthInch!!.split(",")

            var widthText = ""

            for ((index, any) in minWidthInches.withIndex()) {
                if (minWidthInches.size > index && isNotNull(minWidthInches[index])) {
                    widthText += minWidthInches[index] + "\""
                }
                if (maxWidthInches.size > index && isNotNull(maxWidthInches[index])) {
                    widthText += maxWidthInches[index] + "\""
                }
                widthText += ","
            }
            widthText = widthText.substring(0, widthText.length - 1)

            widthLine = "门幅(in.)：" + widthText
        } else if (!isNotNull(result.widthShowType) && isNotNull(result.width)) {

            // Reached when no show type is set but a width exists; it uses the same centimetre
            // joining as the first branch.
            var resultWidth = result.width!!.split(",")

            var resultWidthRequire = result.widthRequire!!.split(",")

            var widthText = ""

            for ((i, printWidth) in resultWidth.withIndex()) {
                if (resultWidthRequire.size > i && isNotNull(resultWidthRequire[i])) {
                    widthText += resultWidthRequire[i]
                }
                if (resultWidth.size > i && isNotNull(resultWidth[i])) {
                    widthText += resultWidth[i]
                }
                widthText += ","
            }
            widthText = widthText.substring(0, widthText.length - 1)

            widthLine = "门幅(cm)：" + widthText
        }

        // The width line is added even when no branch matched, giving an empty line.
        textList.add(widthLine)
        var gram = ""
        if (isNotNull(result.gramsShowType)) {
            // contains looks for the character anywhere in gramsShowType, so a multi-entry value
            // such as "0,1" also selects g/m².
            if (result.gramsShowType!!.contains("1") && isNotNull(result.grams)) {
                gram = "克重(g/m²)：" + result.grams
            } else if (isNotNull(result.gram)) {//克重
                gram = "克重(g/m)：" + result.gram
            }
        } else if (isNotNull(result.grams)) {
            gram = "克重(g/m²)：" + result.grams
        } else if (isNotNull(result.gram)) {
            gram = "克重(g/m)：" + result.gram
        }

        textList.add(gram)
        // Shrinkage and colour-fastness lines follow the weight, then remark and operator close
        // the text.
        if (isNotNull(result.shrinkageRate)) {
            textList.add("烫缩（缩水率）：" + result.shrinkageRate)
        }
        if (isNotNull(result.colorFastness)) {
            textList.add("色牢度自测：" + result.colorFastness)
        }
        if (result.remark != null && result.remark!!.length > 0) {
            textList.add("备注：" + result.remark)
        }
        if (isNotNull(result.operatorName)) {
            textList.add("操作人：" + result.operatorName)
        }
        findViewById<RecyclerView>(R.id.rvDetailTD).adapter.notifyDataSetChanged()

        if (result.images != null && result.images!!.length > 0) {
            var images = result.images
            for (img in images!!.split(",")) {
                imgList.add(img)
            }
            findViewById<RecyclerView>(R.id.rvIMGDetailTD).adapter.notifyDataSetChanged()

        }
    }

    /**
     * Sets the toolbar with xxxDetail as its title and attaches both adapters; it must run before
     * any renderer, since every renderer calls notifyDataSetChanged on these adapters.
     */
    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, xxxDetail)

        var rvDetailTD = findViewById<RecyclerView>(R.id.rvDetailTD)
        rvDetailTD.layoutManager = NoScrollLinearLayoutManager(this)
        // The adapters are built on textList and imgList themselves, so renderers fill those same
        // list objects later and then notify.
        var tdTextAdapter = TDTextAdapter(this, textList, true)
        rvDetailTD.adapter = tdTextAdapter

        var rvIMGDetailTD = findViewById<RecyclerView>(R.id.rvIMGDetailTD)
        rvIMGDetailTD.layoutManager = NoScrollLinearLayoutManager(this)
        var slectPhotoAdapter = TDIMGAdapter(this, imgList)
        rvIMGDetailTD.adapter = slectPhotoAdapter

        // Tapping a photo opens ShowIvActivity with flag "url" and the tapped entry from imgList,
        // read by position when the tap happens.
        slectPhotoAdapter.setOnItemClickLitener(object : TDIMGAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                var intent = Intent(this@XXXDetailDetailActivity, ShowIvActivity::class.java)
                intent.putExtra("flag", "url")
                intent.putExtra("url", imgList[position])
                startActivity(intent)
            }
        })
    }

    /**
     * Copies the extras only when "XXX", "processId" and "unit" are all present. If any is
     * missing, all four fields keep their empty defaults, the request goes out with an empty
     * process id and a successful response is shown through showCustomer.
     */
    private fun getData() {
        if (intent != null) {
            if (intent.getStringExtra("XXX") != null && intent.getStringExtra("processId") != null && intent.getStringExtra("unit") != null) {

                xxxDetail = intent.getStringExtra("XXX")
                processId = intent.getStringExtra("processId")
                unit = intent.getStringExtra("unit")
                // The code extra is read inside the same check but is not itself one of the tested
                // extras.
                no = intent.getStringExtra("no")
            }
        }
    }
}
