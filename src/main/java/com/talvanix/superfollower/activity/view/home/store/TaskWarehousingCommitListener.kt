/*
 * Fills the warehousing activity's commitBean from the logged-in user, the product picked in the
 * activity and the form fields, checks the entry details, then posts the bean as JSON. It reads
 * the activity's commitBean, selectedProduct and pictureList directly, so commitBean and
 * selectedProduct must be set before the button is tapped. The reply goes to
 * SubmitCallBack with the same activity.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.view.View
import android.widget.EditText

import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.PhotoUtils
import com.talvanix.superfollower.utils.ToastUtils

class TaskWarehousingCommitListener(private val activity : TaskWarehousingActivity)
    :View.OnClickListener{
    /**
     * Fields are written into commitBean before any check runs, so a failed check leaves them set
     * on the bean for the next tap.
     */
    override fun onClick(v: View?) {
        val user = UserDbService.getInstance(activity).user

        activity.commitBean!!.sourceWay = "1"//入库来源
        activity.commitBean!!.baseToken = user.baseToken
        activity.commitBean!!.companyId = "" + user.company
        activity.commitBean!!.operatorId = "" + user.id
        activity.commitBean!!.operatorName = "" + user.name

        if (activity.selectedProduct == null) {
            ToastUtils.showShort(activity, "请先选择产品")
            return
        }

        // addSoft is copied only when the product has a non-empty value; otherwise the bean keeps
        // whatever it held before.
        if (activity.selectedProduct!!.addSoft != null && activity.selectedProduct!!.addSoft != "") {
            activity.commitBean!!.addSoft = "" + activity.selectedProduct!!.addSoft
        }

        activity.commitBean!!.level = activity.selectedProduct!!.level
        activity.commitBean!!.productNo = activity.selectedProduct!!.productNo
        activity.commitBean!!.productName = activity.selectedProduct!!.productName
        activity.commitBean!!.printNo = activity.selectedProduct!!.printNo
        activity.commitBean!!.colorNo = activity.selectedProduct!!.colorNo
        activity.commitBean!!.backgroundColor = activity.selectedProduct!!.backgroundColor
        activity.commitBean!!.materialType = activity.selectedProduct!!.materialType

        activity.commitBean!!.factoryId = activity.selectedProduct!!.factoryId
        activity.commitBean!!.orderId = activity.selectedProduct!!.orderId
        activity.commitBean!!.stockType = activity.selectedProduct!!.stockType
        activity.commitBean!!.afterProcess = activity.selectedProduct!!.afterProcess
        activity.commitBean!!.unit = activity.selectedProduct!!.unit


        val etContract = activity.findViewById<EditText>(R.id.etContract)
        // The trimmed text of the etContract field is stored as vatNumber and is later read as the
        // number of entries that must be edited.
        activity.commitBean!!.vatNumber = etContract.text.toString().trim()

        if (activity.commitBean!!.stockDetailList == null) {
            ToastUtils.showShort(activity, "请输入入仓信息")
            return
        }

        //获取入仓数据
        var num = 0
        for (item in activity.commitBean!!.stockDetailList) {
            if (item.haveEdit) {
                num += 1
            }
        }
        // toIntOrNull yields null for blank or non-numeric text, which never equals num, so the
        // submit stops here; for example vatNumber "3" with two edited entries gives 2 != 3 and a
        // prompt to complete the details.
        if (num != activity.commitBean!!.vatNumber!!.toIntOrNull()) {
            ToastUtils.showShort(activity, "请完善入仓信息")
            return
        }

        //获取图片
        activity.commitBean!!.image = PhotoUtils.getPictureURL(activity.pictureList)

        //获取备注
        val remark = activity.findViewById<EditText>(R.id.remark)
        activity.commitBean!!.remark = remark.text.toString().trim()

        // Gson serializes the whole bean, with every field set above, as the request body.
        val gson = Gson()
        val jsonData = gson.toJson(activity.commitBean)
        OkHttpUtil().postJson(ApiConfig.requestMyStoreWarehousing, jsonData, SubmitCallBack(SubmitClickListener(activity)))
    }

}
