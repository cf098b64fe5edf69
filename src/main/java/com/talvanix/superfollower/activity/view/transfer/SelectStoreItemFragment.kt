/*
 * Lets the user pick one warehouse entry from a list fetched from the server, then returns the
 * chosen entry to the hosting activity as its result and closes that activity. initView attaches
 * the adapter to the shared mList. requestAllStore posts the token, company id and current filter,
 * refills mList in place and asks the adapter to redraw. A fetch runs on every onResume and again
 * whenever setFilter is called.
 */
package com.talvanix.superfollower.activity.view.transfer

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseFragment
import com.talvanix.superfollower.adapter.SelectStoreJustNameAdapter
import com.talvanix.superfollower.bean.StoreFilterBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import kotlinx.android.synthetic.main.layout_select_store_item_fragment.*


import org.json.JSONObject

/**********
 * 仓库条目选择列表
 */
class SelectStoreItemFragment : BaseFragment() {

    /**
     * The same list object is given to the adapter, so it is cleared and refilled in place rather
     * than replaced; a new list object would leave the adapter showing the old one.
     */
    private var mList = mutableListOf<StoreFilterBean.ResultBean>()
    /**
     * Fuzzy-match keyword sent with every request; setFilter always stores a non-null value here.
     */
    private var filter = ""

    companion object {
        fun newInstance() = SelectStoreItemFragment().apply {
            val args = Bundle()
            arguments = args
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.layout_select_store_item_fragment, container,false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after the view exists, so the synthetic recyclerView reference resolves.
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Refetches each time the fragment becomes visible, using the last filter set.
        requestAllStore()
    }

    private fun initView() {

        recyclerView.layoutManager = LinearLayoutManager(context)
        val adapter = SelectStoreJustNameAdapter(activity!!, mList)
        recyclerView.adapter = adapter
        adapter.setOnItemClickLitener(object : SelectStoreJustNameAdapter.OnItemClickLitener{
            override fun onItemClick(view: View, position: Int) {

                val intent = Intent()
                // The entry is Serializable, so it can travel as the "StoreBean" extra.
                intent.putExtra("StoreBean", mList[position])
                activity!!.setResult(34666, intent)
                activity!!.finish()
            }

        })

    }

    /**
     *  请求仓库列表
     */
    private fun requestAllStore(){

        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(activity!!).user.baseToken)
        json.put("companyId",UserDbService.getInstance(activity!!).user.company)  //当前公司id
        json.put("filter",filter)  //模糊查询
        // 日志中不输出 token
        val logJson = JSONObject(json.toString())
        logJson.remove("baseToken")
        Logger.d("test","json:${logJson.toString()}")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestStoreFilterList, json.toString(), object : OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("test","data:${data.toString()}")
                val result = Gson().fromJson<StoreFilterBean>(data.toString(), StoreFilterBean::class.java)
                // Clearing before adding keeps repeated fetches from stacking duplicate rows; a
                // null result leaves the list empty.
                mList.clear()
                if (result.result != null) {
                    mList.addAll(result.result)
                }
                // Safe calls are used because the reply can arrive after the view is gone.
                recyclerView?.adapter?.notifyDataSetChanged()
            }

            override fun onError(meg: String?) {
                Logger.d("test","error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     *  按关键字搜索
     */
    fun setFilter(filter: String?){
        this.filter = filter ?: ""
        requestAllStore()
    }


}
