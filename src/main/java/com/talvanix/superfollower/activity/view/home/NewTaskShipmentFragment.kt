/*
 * Shows a paged, pull-to-refresh list of follower orders filtered by an order type taken from the
 * fragment arguments. Each resume or refresh resets to page 1 and posts a JSON request, while
 * load-more increments the page first. Gson parses successful responses into taskList, which the
 * adapter holds by reference, so the list is changed in place and the adapter notified. Errors
 * roll the page back and stop both swipe indicators.
 */
package com.talvanix.superfollower.activity.view.home

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseFragment
import com.talvanix.superfollower.adapter.NewTaskShipmentAdapter
import com.talvanix.superfollower.bean.NewTaskShippingBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.ToastUtils
import kotlinx.android.synthetic.main.layout_new_task.*

import org.json.JSONObject

class NewTaskShipmentFragment: BaseFragment() {
    
    private var page = 1
    private var size = 10
    private var orderType="1,2,3"
    private var gson = Gson()
    /**
     * The adapter receives this same list instance, so it must be cleared and filled in place
     * rather than reassigned.
     */
    private var taskList = mutableListOf<NewTaskShippingBean.ResultBean.OrderListBean>()
    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Falls back to "1,2,3" when the fragment was built without arguments instead of through
        // newInstance.
        orderType=arguments?.getString("orderType")?:"1,2,3"
        return inflater?.inflate(R.layout.layout_new_task, container, false)
    }
    
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }
    
    companion object {
        /**
         * Puts orderType in the arguments Bundle so onCreateView can read it back when the
         * fragment is created again.
         */
        fun newInstance(orderType:String): NewTaskShipmentFragment {
            val taskShippingFragment=NewTaskShipmentFragment()
            val bundle=Bundle()
            bundle.putString("orderType",orderType)
            taskShippingFragment.arguments=bundle
            return taskShippingFragment
        }
    }
    
    private fun initView() {
        swipe_target.layoutManager = LinearLayoutManager(activity)
        val shippingAdapter = NewTaskShipmentAdapter(activity, taskList)
        swipe_target.adapter = shippingAdapter
        shippingAdapter.setOnItemClickLitener(object :NewTaskShipmentAdapter.OnItemClickLitener{
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(activity,ShipmentTaskDetailActivity::class.java)
                // The id is read before taskList.clear() below; clearing first would make this
                // index an empty list.
                intent.putExtra("id",taskList[position].id)
                Logger.d("test","newTask :"+taskList[position].id)
                startActivity(intent)
                // The list is emptied after the detail screen starts, and onResume reloads page 1
                // when this fragment becomes visible again.
                taskList.clear()
                if(swipe_target?.adapter!=null){
                    swipe_target.adapter.notifyDataSetChanged()
                }
            }
        })
        swipeToLoadLayout.setOnRefreshListener(object:OnRefreshListener{
            override fun onRefresh() {
                page = 1
                requestNewTask()
            }
            
        })
        swipeToLoadLayout.setOnLoadMoreListener(object:OnLoadMoreListener{
            override fun onLoadMore() {
                // The page is incremented before the request, and onError undoes it, so a failed
                // load-more retries the same page.
                page++
                requestNewTask()
            }
            
        })
    }
    
    
    override fun onResume() {
        super.onResume()
        // Every resume reloads from the first page, so getTaskSucceed replaces the existing items
        // rather than appending to them.
        page = 1
        requestNewTask()
    }
    
    fun requestNewTask() {
        val user=UserDbService.getInstance(activity).user
        val json=JSONObject()
        json.put("baseToken",user.baseToken)
        // orderStatus and permission are fixed, and only page and orderType change between
        // requests.
        json.put("orderStatus","2,3,4")
        json.put("permission","0")
        json.put("page",page)
        json.put("orderType",orderType)
        json.put("size",size)
        json.put("followerId",user.id)
        Logger.d("task","json:"+json.toString())
        OkHttpUtil.getInstance()
            .postJson(ApiConfig.requestFollowerOrder,json.toString(),object :OkHttpUtil.HttpCallBack{
                override fun onSuccess(data: JSONObject) {
                    Logger.d("task","data:"+data.toString())
                    getTaskSucceed(gson.fromJson(data.toString(), NewTaskShippingBean::class.java))
                }
                
                override fun onError(meg: String?) {
                    Logger.d("task","error"+meg)
                    ToastUtils.showShort(MyApplication.myApplicationContext,KeyInterface.ERROR)
                    // A failed page 3 goes back to 2, and a failed page 1 stays at 1.
                    if (page > 1) page--
                    swipeToLoadLayout?.setRefreshing(false)
                    swipeToLoadLayout?.setLoadingMore(false)
                }
                
            })
    }
    
    
   private fun getTaskSucceed(newTaskShippingBean: NewTaskShippingBean?) {
        // A null bean returns here without clearing the refresh or load-more indicators.
        if (newTaskShippingBean == null) return
        // Page 1 replaces the list, and later pages append: ten items on page 2 after ten on page
        // 1 give twenty.
        if (page == 1)
            taskList.clear()
        if (newTaskShippingBean.result.orderList != null)
            taskList.addAll(newTaskShippingBean.result.orderList)
        swipe_target?.adapter?.notifyDataSetChanged()
        // The empty view depends on the merged list, so an empty later page leaves earlier items
        // visible.
        if (taskList.size == 0)
            llEmptyView?.visibility = View.VISIBLE
        else
            llEmptyView?.visibility = View.GONE
        swipeToLoadLayout?.setLoadingMore(false)
        swipeToLoadLayout?.setRefreshing(false)
    }
}
