/*
 * Builds a shipment screen from scanned stock items passed in the intent, then posts one
 * direct-shipment request. onCreate runs initData, which merges items sharing a myStockId and
 * writes the totals into tvCount. It then runs initView, which wires the pickers and the product
 * list, and requestContractNo, which fills in the contract number from the server. Salesperson and
 * customer picks come back through onActivityResult. The confirm button sends mList to
 * ScanShipmentAddUnitPriceActivity under request 3434, and when that returns with result 3434,
 * requestSave submits mList, fees, discounts and other fees as one JSON body.
 */
package com.talvanix.superfollower.activity.view.scan

import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.model.UpLoadImgModel
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.activity.view.home.store.SelectCustomerActivity
import com.talvanix.superfollower.activity.view.home.store.SelectSalerActivity
import com.talvanix.superfollower.adapter.ScanShipmentAdapter
import com.talvanix.superfollower.bean.OtherBean
import com.talvanix.superfollower.bean.ScanBean
import com.talvanix.superfollower.bean.ScanShipmentCommitBean
import com.talvanix.superfollower.bean.ShippingTaskDiscountRequest
import com.talvanix.superfollower.bean.ShippingTaskFeeRequest
import com.talvanix.superfollower.bean.distribute.FollowListBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.checkEmpty
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.getTimePicker
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.DateUtil
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.StringUtil
import com.talvanix.superfollower.utils.ToolbarUtil
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollLinearLayoutManager
import kotlinx.android.synthetic.main.activity_scan_shipment.*
import org.json.JSONObject
import java.io.Serializable

class ScanShipmentActivity : BaseActivity() {

    /**
     * Product list shown by rvProduct and sent as shippingList. After initData it is only cleared
     * and refilled in place, never reassigned.
     */
    private var mList: MutableList<ScanBean.ResultBean.MyStockMoreListBean> = mutableListOf()

    /**
     * This list, discountList and otherList are filled only from the 3434 result, right before
     * requestSave sends them.
     */
    private var feeList = mutableListOf<ShippingTaskFeeRequest>()
    private var discountList = mutableListOf<ShippingTaskDiscountRequest>()
    private var otherList= mutableListOf<OtherBean>()

    /**
     * Salesperson and customer fields start as empty strings and are sent as they stand if no pick
     * has filled them.
     */
    private var saleNames: String = ""
    private var saleIds: String = ""
    private var followName: String = ""
    private var followId: String = ""
    private var companyName: String = ""
    private var customerName: String = ""
    private var customerId: String = ""
    private var customerAddress: String = ""
    private var customerPhone: String = ""

    private var Editable = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_shipment)
        // initData must come first so the merged mList exists before initView hands it to the
        // adapter. requestContractNo is asynchronous and only fills etContractNo later.
        initData()
        initView()
        requestContractNo()
    }

    private fun initData() {
        // With no intent, mList stays empty and tvCount is not set.
        intent ?: return
        // A missing extra means editable (true).
        Editable = intent.getBooleanExtra("Editable", true)
        // The caller must put a serializable list of MyStockMoreListBean under "mList". The cast
        // does not check element types.
        mList = intent.getSerializableExtra("mList") as MutableList<ScanBean.ResultBean.MyStockMoreListBean>

        mergeSampleProduct()
        countNumber()
    }

    /**
     * 合并商品:myStockId相同的合并到同一个主单下面
     * 1、遍历mList,补充主单数据并合计布匹数量
     * 2、按myStockId合并到一个新的list中
     * 3、用新的list替换mList
     */
    private fun mergeSampleProduct() {
        for (bean in mList) {
            //面料补充数据
            val greyCloth = bean.greyCloth
            val greyClothNo = bean.greyClothNo
            bean.grayColor = greyCloth
            bean.grayNo = greyClothNo

            //补充布匹数据
            if (bean.volumeList != null) {
                // volumeList entries are appended into seaList, so every later step reads seaList
                // only.
                if (bean.seaList == null) {
                    bean.seaList = mutableListOf()
                }
                bean.seaList.addAll(bean.volumeList)

            }
            // The first entry supplies the header fields. Its myStockIdFk becomes the bean's
            // myStockId, which is the key the grouping loop below merges on.
            if ((bean.seaList?.size ?: 0) > 0) {
                val volumeListBean = bean.seaList[0]
                //色号和颜色
                bean.productName = volumeListBean.productName
                bean.productNo = volumeListBean.productNo
                bean.colorNo = volumeListBean.colorNo
                bean.backgroundColor = volumeListBean.backgroundColor
                bean.printNo = volumeListBean.printNo
                bean.addSoft = volumeListBean.addSoft
                bean.greyCloth = volumeListBean.greyCloth
                bean.greyClothNo = volumeListBean.greyClothNo
                bean.grayColor = volumeListBean.greyCloth
                bean.grayNo = volumeListBean.greyClothNo

                bean.unitPrice = volumeListBean.unitPrice
                // A null tax flag is stored as "0".
                bean.whetherIncludeTax = volumeListBean.whetherIncludeTax ?: "0"
                bean.myStockId = volumeListBean.myStockIdFk
                bean.materialType = volumeListBean.materialType
            }

            var volumeKgMeter = 0.0//kg / m
            var volumeBillingKgMeter = 0.0//开单数量
            var volumeShipmentKgMeter = 0.0//出货数量
            var volumeEqualKgMeter = 0.0//留样数量
            // Each quantity string on every entry must parse as a number. For example, kgMeter
            // values "10.5" and "20" give doubleToString2(30.5).
            for (volumeListBean in bean.seaList ?: emptyList()) {
                volumeKgMeter += volumeListBean.kgMeter.toDouble() //主单下每个布匹米数合计
                volumeBillingKgMeter += volumeListBean.billingKgMeter.toDouble()//开单数量
                volumeShipmentKgMeter += volumeListBean.shipmentKgMeter.toDouble()//出货数量
                volumeEqualKgMeter += volumeListBean.equalKgMeter.toDouble()//留样数量
            }
            bean.kgMeter = StringUtil.doubleToString2(volumeKgMeter) //主单米数
            bean.sumBillingKgMeter = StringUtil.doubleToString2(volumeBillingKgMeter)//计量kg
            bean.sumShipmentKgMeter = StringUtil.doubleToString2(volumeShipmentKgMeter)//出货kg
            bean.sumEqualKgMeter = StringUtil.doubleToString2(volumeEqualKgMeter)//留样kg
        }
        //重组树型mList
        val temp = mutableListOf<ScanBean.ResultBean.MyStockMoreListBean>()
        // The first bean seen for a myStockId becomes the group head. Later beans with that id are
        // not added; their entries and totals go into the head. For ids A, B, A the result is [A1,
        // B], and A1 also holds the third bean's entries.
        for (bean in mList) {
            //查询temp中是否存在
            var existingIndex = -1
            // temp never holds two beans with the same id, so at most one index matches.
            for (i in 0 until temp.size) {
                if (temp[i].myStockId == bean.myStockId) {
                    existingIndex = i
                }
            }
            //不存在 新增
            if (existingIndex == -1) {
                temp.add(bean)
            } else {
                //存在 合并小项 不再新增自己
                if (temp[existingIndex].seaList == null) {
                    temp[existingIndex].seaList = mutableListOf()
                }
                if (bean.seaList != null) {
                    temp[existingIndex].seaList.addAll(bean.seaList)
                    // sumVolume is reset to the merged entry count only here. A bean that is never
                    // merged keeps the sumVolume it arrived with.
                    temp[existingIndex].sumVolume = temp[existingIndex].seaList.size.toString()
                    //信息
                    temp[existingIndex].sumBillingKgMeter = StringUtil.doubleToString2(temp[existingIndex].sumBillingKgMeter.toDouble() + bean.sumBillingKgMeter.toDouble())
                    // sumKgMeter is not computed by the first loop, so this adds values already on
                    // the beans.
                    temp[existingIndex].sumKgMeter = StringUtil.doubleToString2(temp[existingIndex].sumKgMeter.toDouble() + bean.sumKgMeter.toDouble())
                    temp[existingIndex].sumShipmentKgMeter = StringUtil.doubleToString2(temp[existingIndex].sumShipmentKgMeter.toDouble() + bean.sumShipmentKgMeter.toDouble())
                    temp[existingIndex].sumEqualKgMeter = StringUtil.doubleToString2(temp[existingIndex].sumEqualKgMeter.toDouble() + bean.sumEqualKgMeter.toDouble())
                    temp[existingIndex].kgMeter = StringUtil.doubleToString2(temp[existingIndex].kgMeter.toDouble() + bean.kgMeter.toDouble())
                }
            }
        }
        // The list is refilled rather than replaced, so mList stays the same object.
        mList.clear()
        mList.addAll(temp)

    }

    /**
     * 合计所有商品
     * 匹
     * 米
     * 公斤
     * 码
     */
    private fun countNumber() {
        // Sums pieces from sumVolume and billed quantity from sumBillingKgMeter, bucketed by
        // billingUnit. Units other than m, kg and y, and non-numeric quantities, are left out.
        var count = "合计："
        var countJian = 0
        var countMi = 0.0
        var countGongJin = 0.0
        var countMa = 0.0
        for (bean in mList) {
            //总数量
            countJian += bean.sumVolume?.toInt() ?: 0
            var billingKgMeter = bean.sumBillingKgMeter ?: ""
            val billingUnit = bean.billingUnit ?: ""

            //默认取开单
            if (isNotNull(billingKgMeter) && StringUtil.isNumber(billingKgMeter)) {
                val value = billingKgMeter.toDouble()
                when (billingUnit) {
                    "m" -> countMi += value
                    "kg" -> countGongJin += value
                    "y" -> countMa += value

                }
            }
        }

        // Zero totals are omitted, so with nothing counted the label is just the prefix. Two items
        // of 5 and 3 pieces billed as 100 m and 20 kg give "合计：8匹 100.0米 20.0公斤 ".
        if (countJian != 0) {
            count = count + "${countJian}匹" + " "
        }
        if (countMi != 0.0) {
            count = count + "${countMi}米" + " "
        }
        if (countGongJin != 0.0) {
            count = count + "${countGongJin}公斤" + " "
        }
        if (countMa != 0.0) {
            count = count + "${countMa}码" + " "
        }

        tvCount.text = count
    }

    private fun requestContractNo() {
        val userBean = UserDbService.getInstance(this).user
        val jsonObject = JSONObject()
        jsonObject.put("baseToken", userBean.baseToken)
        jsonObject.put("companyId", userBean.company)

        //日志中不输出token
        val logJson = JSONObject(jsonObject.toString())
        logJson.remove("baseToken")
        Logger.d("test", "获取出货合同json:$logJson")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestShippingContractNo, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "获取出货合同data:$data")
                val result = data.optString("result") ?: ""
                // The returned number stays editable in etContractNo. requestSave reads whatever
                // the field holds at submit time.
                etContractNo.setText(result)
            }

            override fun onError(meg: String?) {
                Logger.d("test", "获取出货合同error:$meg")
                // On error the field keeps its previous text.
                toast(KeyInterface.ERROR)

            }
        })
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "扫码出货")
        // Up to 10 images can be picked. requestSave later reads their combined imgStr as
        // logisticsImage.
        UpLoadImgModel.instance().init(this, rvUpLoadImg)
        UpLoadImgModel.instance().setMaxLimit(10)

        btNext.text = "确认出货"


        val userBean = UserDbService.getInstance(this).user

        // The follower defaults to the logged-in user.
        followId = userBean.id.toString()
        followName = userBean.name.toString()
        tvFollow.text = followName

        rvProduct.layoutManager = NoScrollLinearLayoutManager(this)
        rvProduct.adapter = ScanShipmentAdapter(this, mList)

        // Both dates start at the current time. The pickers write back into these TextViews, which
        // requestSave reads as text.
        tvSubmitTime.text = DateUtil.getCurrentTime()
        selectSubmitTimeLayout.click {
            val timePicker = getTimePicker(tvSubmitTime)
            timePicker?.show()
        }
        tvOrderTime.text = DateUtil.getCurrentTime()
        selectOrderTimeLayout.click {
            val timePicker = getTimePicker(tvOrderTime)
            timePicker?.show()
        }

        selectSaleLayout.click {
            val intent = Intent(this, SelectSalerActivity::class.java)
            // 3456 and 3488 are matched in onActivityResult together with result codes 101 and
            // 1145.
            startActivityForResult(intent, 3456)
        }
        selectCustomerLayout.click {
            val intent = Intent(this, SelectCustomerActivity::class.java)
            startActivityForResult(intent, 3488)
        }
        //跟单员：onActivityResult 按 3478 / 35 接收
        tvFollow.click {
            startActivityForResult(Intent(this, SelectFollowerUpActivity::class.java), 3478)
        }

        btNext.click {
            tvSale.apply {
                // When checkEmpty returns false the click ends here, so the price screen opens
                // only once a salesperson and a customer are shown.
                if (!checkEmpty("业务不能为空")) {
                    return@click
                }
            }
            //客户不能空
            tvCustom.apply {
                if (!checkEmpty("客户不能为空")) {
                    return@click
                }
            }

            // Nothing is saved here. Saving starts only when this screen returns under 3434.
            val intent = Intent(this,ScanShipmentAddUnitPriceActivity::class.java)
            intent.putExtra("mList",mList as Serializable)
            startActivityForResult(intent,3434)
        }

    }

    /**
     * 取得返回的数据,请求保存出库任务
     */
    private fun requestSave() {

        // Gathers screen state, picked people and the lists returned by the price screen into one
        // ScanShipmentCommitBean.
        val userBean = UserDbService.getInstance(this).user


        val bean = ScanShipmentCommitBean()
        //附件
        bean.logisticsImage = UpLoadImgModel.instance().getImgStr()
        bean.baseToken = userBean.baseToken
        bean.companyId = userBean.company
        bean.operatorId = userBean.id.toString()
        bean.operatorName = userBean.name

        //合同单号
        bean.contractNo = etContractNo.text.toString().trim()

        // submitDate and shippingTime both take the submit-time field. sendDate takes the
        // order-time field.
        bean.submitDate = tvSubmitTime.text.toString().trim()
        bean.shippingTime = tvSubmitTime.text.toString().trim()
        bean.sendDate = tvOrderTime.text.toString().trim()

        bean.customerPhone = customerPhone
        bean.customerAddress = customerAddress
        bean.customerCompanyName = companyName
        bean.customerId = customerId
        bean.customerName = customerName

        bean.followerId = followId
        bean.followerName = followName

        bean.salesmanIds = saleIds
        bean.salesmanNames = saleNames

        //费用
        bean.feeList = feeList
        //折扣及扣款
        bean.discountList = discountList
        //其他费用
        bean.disFeeList = otherList
        //出货发货单
        bean.shippingList = mList

        // Gson serializes the whole bean, including the nested lists, as the request body.
        val json = Gson().toJson(bean)

        //日志中不输出token
        val logJson = JSONObject(json)
        logJson.remove("baseToken")
        Logger.d("test", "直接出货 json:$logJson")
        showLoadingDialog()
        OkHttpUtil.getInstance().postJson(ApiConfig.requestShippingDirect, json, object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "直接出货 data:$data")
                toast("出货成功")
                // Result 88 tells the caller the shipment was created before the screen closes.
                setResult(88)
                finish()
            }

            override fun onError(meg: String?) {
                // On failure the screen stays open with all state kept, so confirming again
                // resends the same data.
                closeLoadingDialog()
                Logger.d("test", "直接出货 error:$meg")
                toast("$meg")
            }
        })

    }


    /**
     * 填充值
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //图片
        UpLoadImgModel.instance().selectImgCallBack(requestCode, resultCode, data)

        //业务员
        if (requestCode == 3456 && resultCode == 101) {
            // The request codes are distinct, so returning early on null data skips no other
            // branch.
            data ?: return
            saleNames = data.getStringExtra("salerName")
            saleIds = data.getStringExtra("salerId")

            tvSale.text = saleNames
        }

        //跟单员
        if (requestCode == 3478 && resultCode == 35) {
            data ?: return
            val followerListBean = data.getSerializableExtra("bean") as FollowListBean.Follower

            followName = followerListBean.name ?: ""
            followId = followerListBean.userId.toString()
            tvFollow.text = followName
        }
        //客户
        if (requestCode == 3488 && resultCode == 1145) {
            data ?: return
            // Missing extras become empty strings. tvCustom shows companyName, and that is the
            // text checkEmpty validates.
            companyName = data.getStringExtra("companyName") ?: ""
            customerName = data.getStringExtra("customerName") ?: ""//客户名
            customerId = data.getStringExtra("customerId") ?: "" //客户id
            customerAddress = data.getStringExtra("address") ?: "" //地址
            customerPhone = data.getStringExtra("phone") ?: "" //电话

            tvCustom.text = companyName
        }


        //add费用及单价
        if (requestCode == 3434&&resultCode == 3434) {
            //接收额外的数据
            data?:return
            // The price screen's list replaces the merged list in place. It must return all four
            // list extras, since each cast expects a list.
            mList.clear()
            val returnedList = data.getSerializableExtra("mList") as MutableList<ScanBean.ResultBean.MyStockMoreListBean>
            mList.addAll(returnedList)
            val returnedFeeList = data.getSerializableExtra("feeList") as MutableList<ShippingTaskFeeRequest>
            feeList.clear()
            feeList.addAll(returnedFeeList)

            val returnedDiscountList = data.getSerializableExtra("discountList") as MutableList<ShippingTaskDiscountRequest>
            discountList.clear()
            discountList.addAll(returnedDiscountList)

            val returnedOtherList = data.getSerializableExtra("otherList") as MutableList<OtherBean>
            otherList.clear()
            otherList.addAll(returnedOtherList)

            // This is the only path that calls requestSave, so a shipment is posted only after
            // prices and fees come back.
            requestSave()
        }


    }


}
