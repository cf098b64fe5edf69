/*
 * Shows a paged, pull-to-refresh list of process factories for the current user's company and
 * hands the tapped one back to the host activity as its result. onActivityCreated wires the
 * SwipeToLoadLayout listeners and the adapter, then fetches page 1. Refresh, load-more and
 * setFilter each adjust the shared page and filter fields before calling requestFactoryList again.
 * The adapter holds the same mList instance that the response handler clears or appends to, so
 * notifyDataSetChanged is enough to redraw.
 */
package com.talvanix.superfollower.activity.view.home.store.source

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseFragment
import com.talvanix.superfollower.adapter.SourceSelectFactoryAdapter
import com.talvanix.superfollower.bean.FactoryListBean
import com.talvanix.superfollower.bean.ProcessFactoryManagerBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.ToastUtils
import org.json.JSONObject

class SourceSelectFactoryFragment : BaseFragment(), OnLoadMoreListener, OnRefreshListener {
    /**
     * The adapter keeps a reference to this list, so it must be changed in place; assigning a new
     * list would leave the adapter showing the old one.
     */
    private var mList: MutableList<FactoryListBean> = ArrayList()

    /**
     * One-based page sent to the server; page 1 replaces the list, higher pages are appended.
     */
    private var page: Int = 1
    private var size: Int = 20
    /**
     * Sent as-is with each request; setFilter maps null to an empty string, so this is never null.
     */
    private var filter: String = ""
    
    companion object {
        /**
         * The arguments bundle is empty; no parameters are passed in.
         */
        fun newInstance(): SourceSelectFactoryFragment {
            val f = SourceSelectFactoryFragment()
            val bundle = Bundle()
            f.arguments = bundle
            return f
        }
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.layout_source_select_factory, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        requestFactoryList()
    }


    /**
     * Needs the inflated layout, so it runs from onActivityCreated, after onCreateView;
     * requireView throws if there is no view.
     */
    private fun initView() {
        requireView().findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)
                .setOnRefreshListener(this)
        requireView().findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)
                .setOnLoadMoreListener(this)


        requireView().findViewById<RecyclerView>(R.id.swipe_target)
                .layoutManager = LinearLayoutManager(context)


        val adapter = SourceSelectFactoryAdapter(context!!, mList)
        requireView().findViewById<RecyclerView>(R.id.swipe_target)
            .adapter = adapter
        adapter.setOnItemClickLitener(object : SourceSelectFactoryAdapter.OnItemClickLitener {
            // position indexes mList directly, which matches only because the adapter is built
            // over this same list.
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent()
                intent.putExtra("sourceName", mList[position].factoryName)
                intent.putExtra("sourceId", mList[position].factoryId)
                // This picker sends sourceType "2" and the customer picker sends "3" under the
                // same extra keys, so the receiver can tell them apart.
                intent.putExtra("sourceType", "2")

                // Finishing hands the extras back to the activity that started this one, with
                // result code 349.
                activity!!.setResult(349, intent)
                activity!!.finish()
            }
        })
    }



    /**
     * Posts the stored user's token and company with the current page, size and filter; the
     * callback reads page when the response arrives to decide between replacing and appending.
     */
    private fun requestFactoryList() {
        val obj: JSONObject = JSONObject()
        obj.put("baseToken", UserDbService.getInstance(context).user.baseToken)
        obj.put("companyId", UserDbService.getInstance(context).user.company)
        obj.put("page", page)
        obj.put("size", size)
        obj.put("filter", filter)
        // baseToken is left out of the log
        Logger.d("ProcessFactory", "json:" + JSONObject(obj, arrayOf("companyId", "page", "size", "filter")).toString())



        OkHttpUtil().postJson(ApiConfig.requestProcessFactoryList, obj.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("ProcessFactory", "data:" + data.toString())
                // Both spinners are stopped whichever gesture started the request; view?. skips
                // this if the fragment's view is already gone.
                view?.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.setRefreshing(false)
                view?.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.setLoadingMore(false)

                val factoryManagerBean = Gson().fromJson(data.toString(), ProcessFactoryManagerBean::class.java)
                // Page 1 (first load, refresh or new filter) replaces the rows; any later page is
                // added after them.
                if (page == 1) mList.clear()
                mList.addAll(factoryManagerBean.result.factoryCompanyList)



                (view?.findViewById<RecyclerView>(R.id.swipe_target)?.adapter)?.notifyDataSetChanged()
            }

            override fun onError(meg: String?) {
                Logger.d("ProcessFactory", "error:" + meg)
                // Undoes the increment from onLoadMore so a retry asks for the same page: a failed
                // page 3 sets page back to 2, and the next load-more requests 3 again.
                if (page > 1) page--
                view?.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.setRefreshing(false)
                view?.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.setLoadingMore(false)
                ToastUtils.showShort(MyApplication.myApplicationContext, KeyInterface.ERROR)
            }
        });
    }

    override fun onLoadMore() {
        // Advanced before the request; onError rolls it back if the request fails.
        page++
        requestFactoryList()
    }

    override fun onRefresh() {
        // Resetting to 1 makes the response replace the list instead of appending.
        page = 1
        requestFactoryList()
    }

    /**
     * Starts a new search from page 1, so the results replace the current rows; null clears the
     * filter.
     */
    fun setFilter(filter: String?) {
        page = 1
        this.filter = filter ?: ""
        requestFactoryList()
    }

}
