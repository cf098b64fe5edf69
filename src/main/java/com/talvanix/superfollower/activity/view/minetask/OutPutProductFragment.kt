/*
 * Lists stock entries fetched from the server for one type code and lets the user submit a
 * quantity change for an entry. newInstance packs the type, factory, order and destination into
 * the arguments. onCreateView unpacks them, builds the list and calls requestData at once.
 * requestData posts those filters with the stored user's token and company. A successful response
 * replaces the contents of mList and refreshes the adapter, which reads the same list object.
 * Tapping a row opens a dialog whose confirm button calls requestToMaterial, and its success
 * re-runs requestData so the list shows the change.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.app.Dialog
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseFragment
import com.talvanix.superfollower.adapter.OutPutProductFragmentAdapter
import com.talvanix.superfollower.bean.OrderStockBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.KeybordS
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.ToastUtils
import org.json.JSONObject

/**
 * 出品库存列表
 */
class OutPutProductFragment : BaseFragment() {
    private var swipeLayout:SwipeToLoadLayout?=null
    private var rvStock:RecyclerView?=null
    private var orderType = ""
    private var factoryId=""
    private var orderId=""
    private var destinationId=""
    /**
     * The adapter holds this same list object, so it must be changed in place with clear and
     * addAll, not reassigned, or the adapter stops seeing updates.
     */
    private var mList= mutableListOf<OrderStockBean.ResultBean>()
    companion object {
        // The values go into a Bundle so the framework can recreate the fragment with them;
        // onCreateView reads back the same four keys.
        fun newInstance(orderType: String,factoryId:String,orderId:String,destinationId:String): OutPutProductFragment {
            val args = Bundle()
            args.putString("orderType", orderType)
            args.putString("factoryId", factoryId)
            args.putString("orderId", orderId)
            args.putString("destinationId", destinationId)
            val fragment = OutPutProductFragment()
            fragment.arguments = args
            return fragment
        }
    }
    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Assumes all four keys are present, which holds for fragments made through newInstance.
        orderType = arguments.getString("orderType")
        factoryId = arguments.getString("factoryId")
        orderId = arguments.getString("orderId")
        destinationId = arguments.getString("destinationId")
        val view = inflater?.inflate(R.layout.layout_out_put_product,container,false)
        // initView must run before requestData so that rvStock and swipeLayout are set when the
        // response arrives.
        initView(view!!)
        //请求
        requestData()

        return view
    }

    private fun requestData() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(context).user.baseToken)
        json.put("companyId", UserDbService.getInstance(context).user.company)
        json.put("stockType",orderType)
        // The same type code is sent as both stockType and materialType.
        json.put("materialType",orderType)
        json.put("factoryId",factoryId)
        json.put("orderId",orderId)
        json.put("destinationId",destinationId)

        Logger.d("StockFragment", "json:$json")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestStockGet, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("StockFragment", "data:$data")
                // Both the refresh and the load-more indicators are stopped, because either
                // gesture can have started this request.
                swipeLayout?.isRefreshing=false
                swipeLayout?.isLoadingMore=false
                // Parses the whole response into OrderStockBean; getDataSucceed then ignores a
                // null bean.
                val bean = Gson().fromJson<OrderStockBean>(data.toString(), OrderStockBean::class.java)
                getDataSucceed(bean)
            }

            override fun onError(meg: String?) {
                Logger.d("StockFragment", "error:$meg")
                ToastUtils.showShort(MyApplication.myApplicationContext, KeyInterface.ERROR)
                swipeLayout?.isRefreshing=false
                swipeLayout?.isLoadingMore=false
            }
        })
    }
    /**
     * Replaces the list instead of appending to it, so load-more gives the same result as refresh:
     * 5 shown rows followed by a response with 3 leaves 3 rows.
     */
    private fun getDataSucceed(bean: OrderStockBean?) {
        if (bean==null)
            return
        mList.clear()
        mList.addAll(bean.result)
        rvStock!!.adapter.notifyDataSetChanged()
        // The empty view is shown only when the result has no rows, and the lookup is skipped when
        // the layout has no llEmptyView.
        if (view?.findViewById<LinearLayout>(R.id.llEmptyView)!=null){
            if (mList.size==0){
                view.findViewById<LinearLayout>(R.id.llEmptyView).visibility=View.VISIBLE
            }else{
                view.findViewById<LinearLayout>(R.id.llEmptyView).visibility=View.GONE
            }
        }

    }
    private fun initView(view:View) {
        rvStock = view.findViewById(R.id.rvStock)
        swipeLayout= view.findViewById(R.id.swipe_refresh)
        rvStock?.layoutManager= LinearLayoutManager(context)
        val adapter = OutPutProductFragmentAdapter(context,mList)
        rvStock?.adapter=adapter
        adapter.setOnItemClickLitener(object :OutPutProductFragmentAdapter.OnItemClickLitener{
            override fun onItemClick(view: View, position: Int) {

                // Each tap builds a new dialog, and the captured position picks which row's
                // factoryStockId the confirm button submits.
                val dialog = Dialog(context, R.style.add_dialog)
                dialog.setContentView(R.layout.layout_dialog_output_product)
                val etVolume = dialog.findViewById<EditText>(R.id.etVolume)
                val etKgMeter = dialog.findViewById<EditText>(R.id.etKgMeter)
                val decideView = dialog.findViewById<TextView>(R.id.my_tishi_dialog_decide)
                val cancelView = dialog.findViewById<TextView>(R.id.my_tishi_dialog_cancle)
                // Focus and the keyboard go to the volume field when the dialog opens.
                KeybordS.openKeybord(etVolume, context)
                decideView.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(p0: View?) {
                        // The keyboard is closed before the dialog is dismissed, on both confirm
                        // and cancel.
                        KeybordS.closeKeybord(etVolume,context)
                        // Both inputs are trimmed and sent as strings; empty text is passed on
                        // unchanged.
                        val kgMeter = etKgMeter.text.toString().trim()
                        val volume = etVolume.text.toString().trim()
                        val factoryStockId = mList[position].factoryStockId
                        requestToMaterial(kgMeter,volume,factoryStockId)
                        dialog.dismiss()
                    }
                })
                cancelView.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(p0: View?) {
                        KeybordS.closeKeybord(etVolume,context)
                        dialog.dismiss()
                    }
                })
                dialog.show()
            }
        })
        // Refresh and load-more both call requestData, which reloads the whole list.
        swipeLayout?.setOnRefreshListener(object :OnRefreshListener{
            override fun onRefresh() {
                requestData()
            }
        })
        swipeLayout?.setOnLoadMoreListener(object :OnLoadMoreListener{
            override fun onLoadMore() {
                requestData()
            }
        })


    }
 /**
  * Posts the stock change with the current user's id and name as the operator. On success it
  * reloads the list through requestData; on error it only shows a toast and leaves the list as it
  * was.
  */
 internal fun         requestToMaterial(kgMeter:String,volume:String,factoryStockId:String){
        val user = UserDbService.getInstance(context).user
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.company)
        json.put("operatorId", user.id)
        json.put("operatorName", user.name)

        json.put("factoryStockId", factoryStockId)
        json.put("kgMeter", kgMeter)
        json.put("volume", volume)
        Logger.d("outPut", "json:$json")
        OkHttpUtil().postJson(ApiConfig.requestStockChange, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("outPut", "data:$data")
                requestData()
            }

            override fun onError(meg: String?) {
                Logger.d("outPut", "error:$meg")
                toast(KeyInterface.ERROR)
            }
        })

    }
    }
