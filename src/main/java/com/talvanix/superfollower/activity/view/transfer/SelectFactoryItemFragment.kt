/*
 * Shows a list of processing factories fetched from the server and hands the one the user taps
 * back to the host activity. onCreateView reads the factoryHadStore argument, onActivityCreated
 * binds a RecyclerView to mList, and onResume and setFilter both call requestData, which picks one
 * of two endpoints. Each success callback refills mList and tells the adapter to redraw. A tap
 * puts the chosen bean in an Intent, sets result code 34666 on the activity and finishes it.
 */
package com.talvanix.superfollower.activity.view.transfer

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseFragment
import com.talvanix.superfollower.adapter.SelectFactoryJustNameAdapter
import com.talvanix.superfollower.bean.FactoryListBean
import com.talvanix.superfollower.bean.ProcessFactoryManagerBean
import com.talvanix.superfollower.bean.StoreManagerFactoryListBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import org.json.JSONObject

/**
 * 选择工厂
 */
class SelectFactoryItemFragment : BaseFragment() {


    /**
     * Set from the "factoryHadStore" argument in onCreateView, and read by requestData to pick the
     * endpoint.
     */
    private var factoryHadStore: Boolean = false//为 true 时只请求有仓库的加工厂

    private var isAddAble = false
    /**
     * In the code shown, page is only ever set to 1, so every response replaces the list. Size 500
     * asks for one large page and is sent only with the all-factories request.
     */
    private var page = 1
    private var size = 500

    /**
     * Sent as "filter" in both requests. setFilter turns a null into an empty string.
     */
    private var filter: String? = ""

    /**
     * The adapter holds this same instance, so results must be written into it in place and
     * followed by a notify call.
     */
    private val mList = ArrayList<FactoryListBean>()

    companion object {

        fun newInstance(): SelectFactoryItemFragment {

            val args = Bundle()
            val fragment = SelectFactoryItemFragment()
            fragment.arguments = args
            return fragment
        }

        // Missing keys read back as false in onCreateView, so the no-argument and one-argument
        // variants both mean the all-factories endpoint.
        fun newInstance(isAddAble: Boolean): SelectFactoryItemFragment {

            val args = Bundle()
            args.putBoolean("isAddAble", isAddAble)
            val fragment = SelectFactoryItemFragment()
            fragment.arguments = args
            return fragment
        }

        fun newInstance(isAddAble: Boolean, factoryHadStore: Boolean): SelectFactoryItemFragment {

            val args = Bundle()
            args.putBoolean("isAddAble", isAddAble)
            args.putBoolean("factoryHadStore", factoryHadStore)
            val fragment = SelectFactoryItemFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val arguments = arguments
        // A fragment with no arguments, or without this key, falls back to false.
        factoryHadStore = arguments?.getBoolean("factoryHadStore", false) ?: false

        return inflater.inflate(R.layout.layout_select_factory_item_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // initView uses view!!, which is only safe after onCreateView has returned the inflated
        // layout.
        initView();
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so the list refreshes when the user comes back from another
        // screen.
        requestData(page, size)
    }

    private fun initView() {
        (view!!.findViewById(R.id.AllButtonNext) as RelativeLayout).visibility=View.GONE

        val recyclerView = view!!.findViewById(R.id.swipe_target) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(context)
        val adapter = SelectFactoryJustNameAdapter(context!!, mList)
        recyclerView.adapter = adapter

        // The activity that started the host receives the chosen FactoryListBean under
        // "FactoryBean" with result code 34666.
        adapter.setOnItemClickLitener(object : SelectFactoryJustNameAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val mIntent = Intent()
                mIntent.putExtra("FactoryBean", mList.get(position))
                activity?.setResult(34666, mIntent)
                activity?.finish()
            }
        })

    }

    private fun requestData(page: Int, size: Int) {
        if (factoryHadStore) {
            requestHaveStoreList()
        } else {
            requestAllList()
        }

    }

    /**
     * 请求有仓库的加工厂
     */
    private fun requestHaveStoreList() {

        // Token and company come from the locally stored user. No paging fields are sent, so the
        // server returns the full filtered list.
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(context!!).getUser().getBaseToken())
        json.put("companyId", UserDbService.getInstance(context!!).getUser().getCompany())
        json.put("filter", filter)

        Logger.d("ProcessFactory", "json:" + json.toString())
        OkHttpUtil().postJson(ApiConfig.requestStoreManagerFactoryList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("ProcessFactory", "data:" + data.toString())
                val bean = Gson().fromJson(data.toString(), StoreManagerFactoryListBean::class.java)
                // On page 1 the old rows are dropped, so this response replaces the list instead
                // of adding to it.
                if (page == 1) {
                    mList.clear()
                }

                FactoryListBean().setFactoryName("我的仓库")
                mList.addAll(bean.getResult())

                // The view can be gone if the response arrives after it was destroyed. Then mList
                // is still updated, but nothing is redrawn until the next bind.
                val recylerView = view?.findViewById<RecyclerView>(R.id.swipe_target)
                if (recylerView != null) {
                    recylerView.adapter?.notifyDataSetChanged()
                }
            }

            // On failure the code only logs and shows a toast, so mList keeps whatever it held
            // before.
            override fun onError(meg: String?) {
                Logger.d("ProcessFactory", "error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    //请求所有加工厂
    private fun requestAllList() {
        // This endpoint also gets page and size, which here are always 1 and 500.
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(context!!).getUser().getBaseToken())
        json.put("companyId", UserDbService.getInstance(context!!).getUser().getCompany())
        json.put("page", page)
        json.put("size", size)
        json.put("filter", filter)

        Logger.d("ProcessFactory", "json:" + json.toString())
        OkHttpUtil().postJson(ApiConfig.requestProcessFactoryList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("ProcessFactory", "data:" + data.toString())
                val bean = Gson().fromJson(data.toString(), ProcessFactoryManagerBean::class.java)
                if (page == 1) {
                    mList.clear()
                }

                FactoryListBean().setFactoryName("我的仓库")
                // The factories sit one level deeper than in the store response, under the
                // result's factory company list.
                mList.addAll(bean.getResult().getFactoryCompanyList())

                val recylerView = view?.findViewById<RecyclerView>(R.id.swipe_target)
                if (recylerView != null) {
                    recylerView.adapter?.notifyDataSetChanged()
                }
            }

            override fun onError(meg: String?) {
                Logger.d("ProcessFactory", "error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * 设置筛选条件
     */
    fun setFilter(name: String?) {
        // Resetting page to 1 makes the success handler clear the old rows, so the filtered
        // results replace the list.
        filter = name ?: ""
        page = 1
        requestData(page, size)
    }
}
