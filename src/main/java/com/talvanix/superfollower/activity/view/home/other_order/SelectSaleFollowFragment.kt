/*
 * Shows a paged list of users for the current user's company, filtered by a user type, and hands
 * the tapped user's id and name back to the hosting activity. The user type comes from the
 * fragment arguments, and page 1 is requested as soon as the activity exists. Pull-to-refresh and
 * load-more both go through requestList, which posts the page number and reads the stored user for
 * the token and company. The response replaces or extends mList, which the adapter shares, and the
 * adapter is then notified.
 */
package com.talvanix.superfollower.activity.view.home.other_order

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseFragment
import com.talvanix.superfollower.adapter.SalerListAdapter
import com.talvanix.superfollower.bean.SalersFollowersListBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.ToastUtils
import kotlinx.android.synthetic.main.layout_select_sale_follow.*

import org.json.JSONObject

class SelectSaleFollowFragment : BaseFragment() {

    /**
     * Handed to the adapter only once, when the list is built, so changing it later does not reach
     * the adapter.
     */
    private var isMultiple: Boolean = false
    private var userType: String = "2"
    /**
     * Pages start at 1 and each request asks for size rows, so page 3 covers rows 41 to 60.
     */
    private var page: Int = 1
    private var size: Int = 20
    /**
     * The adapter is given this same list, so the callbacks fill it in place and only need to call
     * notifyDataSetChanged.
     */
    private var mList: MutableList<SalersFollowersListBean.ResultBean.UserListBean> = mutableListOf()

    companion object {
        fun newInstance(userType: String): SelectSaleFollowFragment {
            var bundle: Bundle = Bundle()
            bundle.putString("userType", userType)
            var fragment: SelectSaleFollowFragment = SelectSaleFollowFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Falls back to "2" when no arguments or no "userType" entry were supplied, for example
        // when the fragment was not built through newInstance.
        userType = arguments?.getString("userType") ?: "2"
        return inflater.inflate(R.layout.layout_select_sale_follow, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requestList()

        // Refresh sets page back to 1, so onSuccess clears mList before adding rows; load-more
        // moves to the next page, so new rows are appended.
        swipeToLoadLayout.setOnRefreshListener { page = 1;requestList() }
        swipeToLoadLayout.setOnLoadMoreListener { page++; requestList() }

        swipe_target.layoutManager = LinearLayoutManager(activity)
        var adapter: SalerListAdapter = SalerListAdapter(activity!!, mList)
        adapter.setMultiple(isMultiple)
        swipe_target.adapter = adapter
        // Returns the tapped row through result code 6543 with "id" and "name" extras, then closes
        // the hosting activity.
        adapter.setOnItemClickLitener { view, position ->
            var bean: SalersFollowersListBean.ResultBean.UserListBean = mList[position]
            var intent: Intent = Intent()
            intent.putExtra("id", bean.id)
            intent.putExtra("name", bean.name)
            activity?.setResult(6543, intent)
            activity?.finish()
        }
    }

    private fun requestList() {
        var json: JSONObject = JSONObject()
        // Reads the stored user once for the token and again for the company; activity!! throws if
        // the fragment is no longer attached.
        json.put("baseToken", UserDbService.getInstance(activity!!).user.baseToken)
        json.put("companyId", UserDbService.getInstance(activity!!).user.company)
        json.put("page", page)
        json.put("size", size)
        json.put("userType", userType)

        Logger.d("test", "获取列表 json:" + json.toString())

        OkHttpUtil.getInstance().postJson(ApiConfig.getUserByCompany, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                // The spinners are stopped before parsing, so they also stop when the parsed bean
                // turns out to be null.
                swipeToLoadLayout?.isLoadingMore = false
                swipeToLoadLayout?.isRefreshing = false

                Logger.d("test", "获取列表 data:" + data.toString())
                var bean: SalersFollowersListBean? = Gson().fromJson(data.toString(), SalersFollowersListBean::class.java)
                if (bean == null) {
                    return
                }

                // Page 1 replaces the list and later pages append: after pages 1 and 2 with 20
                // rows each, mList holds 40 rows.
                if (page == 1) {
                    mList.clear()
                }
                if (bean.result?.userList != null) {
                    mList.addAll(bean.result.userList)
                }

                swipe_target?.adapter?.notifyDataSetChanged()
            }

            override fun onError(meg: String?) {
                // Steps the page back after a failed load-more, so the next load-more asks for the
                // same page again; page 1 is never decremented.
                if (page > 1) page--
                swipeToLoadLayout?.isLoadingMore = false
                swipeToLoadLayout?.isRefreshing = false

                Logger.d("test", "获取列表 error:" + meg)
                ToastUtils.showShort(MyApplication.getMyApplicationContext(), KeyInterface.ERROR)
            }
        })

    }
}
