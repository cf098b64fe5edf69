/*
 * Lists stock-in or stock-out records, either for the user's own company or for another factory,
 * in a RecyclerView inside a SwipeToLoadLayout. newInstance packs the direction, factory id and
 * whoType into the arguments, and onActivityCreated reads those arguments, builds the list and
 * sends the first request. Refresh, load-more and setKeyWord update page or keyWord, then re-issue
 * the request chosen by whoType. Each successful reply replaces the contents of mList, or for a
 * later page of own records appends to them; the adapter shares mList, and the empty view is
 * shown or hidden.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseFragment
import com.talvanix.superfollower.adapter.RVStoreRecordAdapter
import com.talvanix.superfollower.bean.MineAndFactoryInOutRecordListBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.ToastUtils

import org.json.JSONObject

@SuppressLint("ValidFragment")
/**
 * @param isInbound 入库表示true 出库表示false
 * @param whoType 是查看谁的库存 mine or other
 * @param id type等于other的时候，id代表本工厂id
 */
class StoreRecordFragment: BaseFragment(), OnRefreshListener, OnLoadMoreListener {

    private var isInbound = false
    /**
     * The same instance is handed to RVStoreRecordAdapter in initView, so it is only cleared and
     * refilled, never reassigned.
     */
    private var mList: MutableList<MineAndFactoryInOutRecordListBean.ResultBean> = ArrayList()
    private var whoType : String = ""
    private var factoryId : String = ""
    private var keyWord : String = ""
    /**
     * page starts at 1 and returns to 1 on refresh or a new keyword, and size asks for 10 rows per request. Only
     * the own-records request sends these two values.
     */
    private var page = 1
    private var size = 10
    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.layout_store_record, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initView needs the view inflated in onCreateView, so it runs here, and the request goes
        // last so the adapter exists when the reply arrives.
        // These keys must match the ones written in newInstance.
        isInbound = arguments.getBoolean("b")
        factoryId = arguments.getString("id")
        whoType = arguments.getString("whoType")
        initView()
        Logger.d("StoreRecordFragment","whoType:$whoType")
        // Only the exact string "mine" selects the own-records endpoint, and any other value,
        // including an empty one, queries the factory endpoint.
        if (whoType == "mine"){
            requestMineRecord()
        }else{
            requestOtherRecord()
        }
    }

    /**
     * 请求自己的入库或者出库记录
     */
    private fun requestMineRecord(){
        // The user comes from the local database, and its company is sent as companyId.
        val user = UserDbService.getInstance(context).user
        val json = JSONObject()
        json.put("baseToken",user.baseToken)
        json.put("companyId",user.company)
        json.put("page",page)
        json.put("size",size)
        // inOut carries the direction flag: true for stock-in and false for stock-out.
        json.put("inOut",isInbound)
        json.put("condition",keyWord)
        // 日志中不输出token
        val logJson = JSONObject(json.toString())
        logJson.remove("baseToken")
        Logger.d("storeRecord", "json:" + logJson.toString())
        OkHttpUtil().postJson(ApiConfig.requestMineRecord, json.toString(),object : OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("storeRecord", "data:$data")
                val bean = Gson().fromJson(data.toString(), MineAndFactoryInOutRecordListBean::class.java)
                getDataSucceed(bean)
            }

            override fun onError(meg: String?) {
                Logger.d("storeRecord", "error:$meg")
                ToastUtils.showShort(MyApplication.myApplicationContext,KeyInterface.ERROR)
                view?.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.setRefreshing(false)
                view?.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.setLoadingMore(false)
                if (page > 1) page--
            }
        })

    }

    /**
     * 请求其他公司的入库或者出库记录
     */
    private fun requestOtherRecord(){
        // This request sends companyId plus the target factoryId, but no page or size.
        val json = JSONObject()
        json.put("baseToken",UserDbService.getInstance(context).user.baseToken)
        json.put("companyId",UserDbService.getInstance(context).user.company)
        json.put("factoryId",factoryId)
        json.put("condition",keyWord)
        json.put("inOut",isInbound)
        // 日志中不输出token
        val logJson = JSONObject(json.toString())
        logJson.remove("baseToken")
        Logger.d("storeRecord", "json:" + logJson.toString())
        OkHttpUtil().postJson(ApiConfig.requestRecordWithFactory, json.toString(),object :
            OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("storeRecord", "data:$data")
                val bean = Gson().fromJson(data.toString(), MineAndFactoryInOutRecordListBean::class.java)
                getDataSucceed(bean)
            }

            override fun onError(meg: String?) {
                Logger.d("storeRecord", "error:$meg")
                ToastUtils.showShort(MyApplication.myApplicationContext,KeyInterface.ERROR)
                view?.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.setRefreshing(false)
                view?.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.setLoadingMore(false)
            }
        })

    }

    /**
     * 数据处理
     */
    private fun getDataSucceed(bean : MineAndFactoryInOutRecordListBean?){
        if (view == null){
            return
        }
        view.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.setRefreshing(false)
        view.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.setLoadingMore(false)
        // A null bean leaves the current list and empty view unchanged.
        if (bean == null){
            return
        }
        if (page == 1 || whoType != "mine"){
            mList.clear()
        }
        mList.addAll(bean.result)
        // The RecyclerView is looked up by id each time instead of being kept in a field, and a
        // failed lookup skips the notify.
        if (view.findViewById<RecyclerView>(R.id.swipe_target) != null){
            view.findViewById<RecyclerView>(R.id.swipe_target).adapter.notifyDataSetChanged()
        }
        if (view.findViewById<LinearLayout>(R.id.llEmptyView) != null){
            // The empty view is shown when the reply has zero rows and hidden otherwise.
            if (mList.size == 0){
                view.findViewById<LinearLayout>(R.id.llEmptyView).visibility = View.VISIBLE
            }else{
                view.findViewById<LinearLayout>(R.id.llEmptyView).visibility = View.GONE

            }
        }
    }

    /**
     * 初始化布局
     */
    private fun initView(){
        view.findViewById<RecyclerView>(R.id.swipe_target).layoutManager = LinearLayoutManager(context)
        val adapter = RVStoreRecordAdapter(context,mList,whoType)
        view.findViewById<RecyclerView>(R.id.swipe_target).adapter = adapter
        adapter.setOnItemClickLitener(object : RVStoreRecordAdapter.OnItemClickLitener{
            override fun onItemClick(view: View, position: Int) {
                // Rows from another factory ignore taps, so only own records open the detail
                // screen.
                if (whoType == "other" ){//只有自己的才可以查看详情
                    return
                }
                val intent = Intent(context,StoreRecordDetailActivity::class.java)
                // Concatenating with an empty string always gives a String extra, so
                // StoreRecordDetailActivity.getData finds both extras present even when an id is
                // null, which arrives as "null".
                intent.putExtra("myStockLogId","" + mList[position].myStockLogId)
                intent.putExtra("orderId",""+ mList[position].orderId)
                startActivity(intent)
            }
        })
        // The fragment itself is the listener for both the pull-to-refresh and the load-more
        // gestures.
        view.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout).setOnRefreshListener(this)
        view.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout).setOnLoadMoreListener(this)

    }

    override fun onRefresh() {
        // A refresh restarts from the first page before re-requesting.
        page = 1
        if (whoType == "mine"){
            requestMineRecord()
        }else{
            requestOtherRecord()
        }
    }

    override fun onLoadMore() {
        // The next page number takes effect only on the own-records request, which sends page.
        page++
        if (whoType == "mine"){
            requestMineRecord()
        }else{
            requestOtherRecord()
        }
    }

    /**
     * 给该Fragment发送关键字
     */
    fun setKeyWord(k : String){
        // The keyword is stored, so later refresh and load-more requests keep sending it as
        // condition.
        keyWord = k
        page = 1
        if (whoType == "mine"){
            requestMineRecord()
        }else{
            requestOtherRecord()
        }
    }

    companion object {
        /**
         * isInbound 入库表示true 出库表示false
         */
        fun newInstance(isInbound: Boolean,id : String,whoType : String) = StoreRecordFragment().apply {
            val bundle = Bundle()
            bundle.putString("whoType",whoType)
            bundle.putString("id",id)
            bundle.putBoolean("b", isInbound)
            arguments = bundle
        }
    }

}
