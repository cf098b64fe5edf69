/*
 * Shows a stock list for picking a material and hands the picked row back to the host activity.
 * newInstance packs six string arguments into a Bundle, and onCreateView reads them back.
 * onActivityCreated binds the RecyclerView to mList and then posts a JSON stock query. The
 * response is parsed with Gson and copied into mList, and the adapter is then notified. Tapping a
 * row puts its fields into a result Intent and finishes the activity; if the row has a salesman
 * id, a confirmation dialog comes first.
 */
package com.talvanix.superfollower.activity.view.process

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.model.DialogModel
import com.talvanix.superfollower.activity.view.base.BaseFragment
import com.talvanix.superfollower.adapter.SelectMaterialOpenCardAdapter
import com.talvanix.superfollower.bean.OrderStockBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.minterface.CommonDialogInterface
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil

import java.util.ArrayList

import kotlinx.android.synthetic.main.layout_select_material_open_card.view.*

import org.json.JSONObject

class SelectMaterialOpenCardFragment: BaseFragment() {

    private var stockType = ""
    private var orderId  = ""
    private var factoryId = ""
    private var filter = ""
    private var materialType = ""
    private var position = ""
    /**
     * Holds the rows the adapter shows. It is refilled in place and never reassigned, because
     * initView hands this same instance to the adapter.
     */
    var mList = ArrayList<OrderStockBean.ResultBean>()


    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Each argument is read through arguments!!, so the fragment must be created by
        // newInstance or given a Bundle that carries every key. The position key ",position" is
        // read exactly as newInstance writes it, so the two places must change together.
        stockType = arguments!!.getString("stockType")
        orderId = arguments!!.getString("orderId")
        factoryId = arguments!!.getString("factoryId")
        filter = arguments!!.getString("filter")
        materialType = arguments!!.getString("materialType")
        position = arguments!!.getString(",position")
        return inflater?.inflate(R.layout.layout_select_material_open_card, container, false)   }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initView must run before requestData, so that the adapter is already attached when the
        // response arrives and getDataSucceed notifies it.
        initView()
        requestData()

    }

    /**
     * Builds the query from the stored user's token and company plus this fragment's arguments,
     * and posts it to requestStockGet. On success the body goes through Gson into getDataSucceed.
     * On error it only logs and shows the shared error toast, so the list stays as it was.
     */
    private fun requestData() {
        var user = UserDbService.getInstance(context).user
        var json = JSONObject()
        json.put("baseToken",user.baseToken)
        json.put("companyId",user.company)
        json.put("factoryId",factoryId)
        json.put("filter",filter)
        json.put("stockType", stockType)
        json.put("materialType", materialType)
        json.put("orderId",orderId)
        json.put("whetherAll","1")

        Logger.d("selectMaterial","json:${json.toString()}")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestStockGet,json.toString(),object :OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("selectMaterial","data:${data.toString()}")
                var bean = Gson().fromJson(data.toString(), OrderStockBean::class.java)
                getDataSucceed(bean)
            }

            override fun onError(meg: String?) {
                Logger.d("selectMaterial","error:${meg}")
                toast(KeyInterface.ERROR)
            }

        })
    }

    /**
     * Returns at once on a null bean. Otherwise it swaps mList's contents for result.result and
     * refreshes the adapter if it is set. For example, a response with three rows clears the old
     * list and leaves exactly those three.
     */
    private fun getDataSucceed(result: OrderStockBean?){
        result?:let{
            return
        }
        mList.clear()
        mList.addAll(result!!.result)
        view?.rvSelectMaterial?.apply {
            adapter?.notifyDataSetChanged()
        }
    }


    private fun initView() {
        view.rvSelectMaterial.layoutManager = LinearLayoutManager(context)
        val adapter = SelectMaterialOpenCardAdapter(context, mList, position)
        view.rvSelectMaterial.adapter = adapter
        adapter.setOnItemClickLitener(object : SelectMaterialOpenCardAdapter.OnItemClickLitener{
            // Here position is the tapped row index, and it shadows the fragment's position string
            // field.
            override fun onItemClick(view: View, position: Int) {
                // goods tied to a salesman's order need confirmation before use
                if (mList[position].salesmanId.isNotNull()){
                    // In this branch, selectFinish runs only from the dialog's confirm callback.
                    DialogModel(activity).showCommonDialog("此货品为" + mList[position].salesmanName + "订单货品信息，\n确认使用？", object : CommonDialogInterface{
                        override fun confirm() {
                            selectFinish(position)
                        }
                    })
                }else{
                    selectFinish(position)
                }
            }
        })
    }

    /**
     * Copies thirteen fields of the chosen row into a result Intent under fixed keys, returns it
     * with result code 368 and finishes the host activity. The caller must read these same keys
     * and this code.
     */
    fun selectFinish(position:Int){
        var intent = Intent()
        intent.putExtra("name",mList[position].productName)
        intent.putExtra("productNo",mList[position].productNo)
        intent.putExtra("factoryStockId",mList[position].factoryStockId)
        intent.putExtra("materialType",mList[position].materialType)
        intent.putExtra("level",mList[position].level)
        intent.putExtra("backgroundColor",mList[position].backgroundColor)
        intent.putExtra("volume",mList[position].volume)
        intent.putExtra("kgMeter",mList[position].kgMeter)
        intent.putExtra("unit",mList[position].unit)
        intent.putExtra("addSoft",mList[position].addSoft)
        intent.putExtra("colorNo",mList[position].colorNo)
        intent.putExtra("printNo",mList[position].printNo)
        intent.putExtra("afterProcess",mList[position].afterProcess)
        activity.setResult(368,intent)
        activity.finish()
    }

    companion object {
        fun newInstance(stockType: String,orderId:String,factoryId:String,filter:String,
                        materialType:String,position:String):SelectMaterialOpenCardFragment{
            var bundle = Bundle()
            bundle.putString("stockType",stockType)
            bundle.putString("orderId",orderId)
            bundle.putString("factoryId",factoryId)
            bundle.putString("filter",filter)
            bundle.putString("materialType",materialType)
            bundle.putString(",position",position)
            var fragment = SelectMaterialOpenCardFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
