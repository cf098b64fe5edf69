/*
 * Shows a paged, pull-to-refresh list of store entries for either the user's own factory or
 * another factory, narrowed by a material-type tab row or a level tab row. The tabs, setKeyWord,
 * setFilter and requestContent all update the shared filter fields (materialType, level, keyWord
 * and the id lists), reset page to 1 and call the request path chosen by whoType. Each request
 * posts JSON through OkHttpUtil, Gson parses the reply, and getStoreInfoSucceed either replaces or
 * extends storeList depending on page. Load-more raises page before requesting, and a failed
 * request lowers it again.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseFragment
import com.talvanix.superfollower.adapter.ShipmentSelectProductAdapter
import com.talvanix.superfollower.bean.FactoryStoreInfoBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.ToastUtils
import kotlinx.android.synthetic.main.layout_my_store_fragment.view.*

import java.io.Serializable

import org.json.JSONArray
import org.json.JSONObject

/**
 * The fragment itself implements the swipe layout's load-more and refresh callbacks, and initView
 * registers this instance for both.
 */
class StoreTypeLevelFragment : BaseFragment(), OnLoadMoreListener, OnRefreshListener {


    private var type = ""                       //1按类型，2按等级
    private var whoType = ""                    // mine:查询我的厂，other:查询别人的厂
    private var recycleView: RecyclerView? = null
    private var swipeLayout: SwipeToLoadLayout? = null
    private var storeAdapter: ShipmentSelectProductAdapter? = null

    private var llType1: LinearLayout? = null
    private var llType2: LinearLayout? = null
    private var emptyLayout: LinearLayout? = null
    private var tvEmpty: TextView? = null

    private var All_1: TextView? = null
    private var Half_1: TextView? = null
    private var Finish_1: TextView? = null
    private var Grey_1: TextView? = null

    private var All_2: TextView? = null
    private var LevelOne_2: TextView? = null
    private var LevelTwo_2: TextView? = null
    private var LevelThree_2: TextView? = null

    /**
     * Factory id from the arguments. It is sent as factoryId only in the other-factory query, and
     * it is forwarded to both detail screens.
     */
    private var id_2 : String = ""
    /**
     * Search text that is kept across refreshes and page loads; only setKeyWord changes it.
     */
    private var keyWord : String = ""
    companion object {
        /**
         * Stores the three values under the keys that onCreateView reads back with !!, so the
         * fragment must be created through this factory.
         */
        fun newInstance(type: String, whoType: String, id: String): StoreTypeLevelFragment {
            val args = Bundle()
            args.putString("type", type)
            args.putString("whoType", whoType)
            args.putString("id", id)
            val fragment = StoreTypeLevelFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val gson = Gson()
    /**
     * getStoreInfoSucceed clears and appends to this same list object rather than assigning a new
     * one, then notifies the adapter built from it in initView. Item clicks also index into it by
     * position.
     */
    private var storeList: MutableList<FactoryStoreInfoBean.ResultBean> = arrayListOf()
    /**
     * Comma-separated values sent as they are. "1,2,3" is the unfiltered default that the All tabs
     * and setKeyWord restore.
     */
    private var materialType = "1,2,3"
    private var level = "1,2,3"
    /**
     * page and size go into every request body. Page 1 marks a fresh result that replaces the list
     * instead of extending it.
     */
    private var page = 1
    private var size = 20

    /**
     * Set by setFilter or requestContent, but only the mine-factory query sends these lists.
     */
    private var wareIdList: List<String> = arrayListOf()
    private var areaIdList: List<String> = arrayListOf()


    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // These are read before initView because initView uses type to pick the tab row, and the
        // click handlers use whoType and id_2.
        type = arguments!!.getString("type")
        whoType = arguments!!.getString("whoType")
        id_2 = arguments!!.getString("id")
        Logger.d("this", "id:$id_2")
        val view = inflater?.inflate(R.layout.layout_my_store_fragment, container, false)
        initView(view!!)
        return view
    }

    /**
     * Sends the current filter fields to the other-factory endpoint when whoType is "other", and
     * to the mine endpoint for any other value, including an empty one.
     */
    private fun requestData() {
        if (whoType == "other") {
            requestOtherFactoryInfo(materialType, level, keyWord)
        } else {
            requestMineFactoryInfo(materialType, level, keyWord)
        }
    }

    /**
     * Has the same effect as setFilter: it replaces both id lists, restarts at page 1 and queries
     * with the current material type, level and keyword.
     */
    fun requestContent(wareIdList: List<String>, areaIdList: List<String>) {
        this.wareIdList = wareIdList
        this.areaIdList = areaIdList
        page = 1
        if (whoType == "other") {
            requestOtherFactoryInfo(materialType, level, keyWord)
        } else {
            requestMineFactoryInfo(materialType, level, keyWord)
        }
    }

    // 查询我的仓库
    private fun requestMineFactoryInfo(materialType: String, level: String, filter: String) {
        val user = UserDbService.getInstance(MyApplication.getMyApplicationContext()).user
        val params = JSONObject()
        params.put("baseToken", user.baseToken)
        params.put("companyId", user.company)
        params.put("materialType", materialType)
        params.put("level", level)
        params.put("filter", filter)
        params.put("page", page)
        params.put("size", size)
        // Each id list is copied into a JSONArray before being attached to the request body.
        val array1 = JSONArray()
        for (element in wareIdList) {
            array1.put(element)
        }
        params.accumulate("wareIdList", array1)
        val array2 = JSONArray()
        for (element in areaIdList) {
            array2.put(element)
        }
        params.accumulate("areaIdList", array2)

        Logger.d("typeLevel", "我的厂json:${params}")
        // The callback parses the whole reply into FactoryStoreInfoBean and hands it to
        // getStoreInfoSucceed. The error branch only stops the spinners and leaves the list as it
        // was.
        OkHttpUtil.getInstance().postJson(ApiConfig.requestMineStore, params.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("typeLevel", "data:${data}")
                val factoryStoreInfoBean = gson.fromJson(data.toString(), FactoryStoreInfoBean::class.java)
                getStoreInfoSucceed(factoryStoreInfoBean)
            }

            override fun onError(meg: String?) {
                Logger.d("typeLevel", "error:${meg}")
                ToastUtils.showShort(MyApplication.getMyApplicationContext(), KeyInterface.ERROR)
                view?.swipeToLoadLayout?.isRefreshing = false
                view?.swipeToLoadLayout?.isLoadingMore = false
                // Undoes the increment from onLoadMore so the next load-more asks for the same
                // page again. For example, a failed page 3 sets page back to 2, and the retry
                // requests 3. Page never drops below 1.
                if (page > 1) page--
            }
        })


    }

    // 查询别人厂仓库
    private fun requestOtherFactoryInfo(materialType: String, level: String, filter: String) {
        val user = UserDbService.getInstance(requireContext()).user
        val params = JSONObject()
        params.put("baseToken", user.baseToken)
        params.put("companyId", user.company)
        // Unlike the mine query, this body names the factory by id_2 and carries no ware or area
        // id lists, so those lists have no effect on this query.
        params.put("factoryId", id_2)
        params.put("filter", filter)
        params.put("level", level)
        params.put("page", page)
        params.put("size", size)
        params.put("materialType", materialType)

        Logger.d("typeLevel", "其他厂 json:${params}")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestOtherFactoryInfo, params.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("typeLevel", "data:${data}")
                val factoryStoreInfoBean = gson.fromJson(data.toString(), FactoryStoreInfoBean::class.java)
                getStoreInfoSucceed(factoryStoreInfoBean)
            }

            override fun onError(meg: String?) {
                Logger.d("typeLevel", "error:${meg}")
                ToastUtils.showShort(MyApplication.getMyApplicationContext(), KeyInterface.ERROR)
                view?.swipeToLoadLayout?.isRefreshing = false
                view?.swipeToLoadLayout?.isLoadingMore = false
                // Same page rollback as the mine query's error path.
                if (page > 1) page--
            }
        })
    }

    /**
     * Always stops both spinners first, so a null reply ends the loading state without touching
     * the list.
     */
    private fun getStoreInfoSucceed(it: FactoryStoreInfoBean?) {
        if (view?.swipeToLoadLayout != null) {
            view?.swipeToLoadLayout?.isRefreshing = false
            view?.swipeToLoadLayout?.isLoadingMore = false
        }
        if (it == null) {
            return
        }

        // Page 1 means a refresh, a tab change or a new filter, so old entries are dropped. Later
        // pages append: for example, page 2 with 20 results grows a 20-entry list to 40.
        if (page == 1) {
            storeList.clear()
        }
        storeList.addAll(it.result)
        if (storeAdapter != null) {
            storeAdapter!!.notifyDataSetChanged()
        }
        // The empty hint depends on the whole accumulated list, so an empty later page still keeps
        // the earlier entries on screen.
        if (view?.llEmptyView != null)
            if (storeList.size == 0) {
                view?.llEmptyView?.visibility = View.VISIBLE
            } else {
                view?.llEmptyView?.visibility = View.GONE
            }
    }

    /**
     * page is raised before the request is sent, and both error handlers lower it again if the
     * request fails.
     */
    override fun onLoadMore() {
        page++
        requestData()
    }

    /**
     * Restarting at page 1 makes the reply replace the list rather than append to it.
     */
    override fun onRefresh() {
        page = 1
        requestData()
    }

    private fun initView(view: View) {
        recycleView = view.findViewById(R.id.recyclerView)
        swipeLayout = view.findViewById(R.id.swipeToLoadLayout)
        emptyLayout = view.findViewById(R.id.llEmptyView)

        llType1 = view.findViewById(R.id.ll_type1)
        llType2 = view.findViewById(R.id.ll_type2)

        tvEmpty = view.findViewById(R.id.tvEmpty)
        tvEmpty!!.text = "暂无仓储信息"

        // Only "1" shows the material-type tabs; any other type value, not just "2", shows the
        // level tabs.
        if (type == "1") {
            llType1!!.visibility = View.VISIBLE
            llType2!!.visibility = View.GONE
        } else {
            llType1!!.visibility = View.GONE
            llType2!!.visibility = View.VISIBLE
        }

        swipeLayout?.setOnLoadMoreListener(this)
        swipeLayout?.setOnRefreshListener(this)
        recycleView?.layoutManager = LinearLayoutManager(context)
        storeAdapter = ShipmentSelectProductAdapter(requireContext(), storeList)
        recycleView?.adapter = storeAdapter
        // Opens a different detail screen for another factory than for the user's own, passing the
        // tapped entry as a Serializable together with id_2 and type.
        storeAdapter!!.setOnItemClickLitener(object : ShipmentSelectProductAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                if (whoType == "other") {
                    val intent = Intent(context, FactoryGreyListActivity::class.java)
                    intent.putExtra("bean", storeList[position] as Serializable)
                    intent.putExtra("id", id_2)
                    intent.putExtra("type", type)
                    startActivity(intent)
                } else {
                    val intent = Intent(context, MineStoreGreyDetailActivity::class.java)
                    intent.putExtra("bean", storeList[position] as Serializable)
                    intent.putExtra("id", id_2)
                    intent.putExtra("type", type)
                    startActivity(intent)

                }
            }
        })


        All_1 = view.findViewById(R.id.tvAll_1)
        Finish_1 = view.findViewById(R.id.tvFinish_1)
        Half_1 = view.findViewById(R.id.tvHalf_1)
        Grey_1 = view.findViewById(R.id.tvGrey_1)
        // Material-type row: each tab sets materialType, puts level back to "1,2,3" and restarts
        // at page 1, so the reply replaces the list.
        All_1!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                selectType1(All_1!!, Finish_1!!, Half_1!!, Grey_1!!)
                materialType = "1,2,3"
                level = "1,2,3"
                page = 1
                requestData()
            }
        })

        Finish_1!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                selectType1(Finish_1!!, All_1!!, Half_1!!, Grey_1!!)
                materialType = "3"
                level = "1,2,3"
                page = 1
                requestData()
            }
        })

        Half_1!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                selectType1(Half_1!!, Finish_1!!, All_1!!, Grey_1!!)
                materialType = "2"
                level = "1,2,3"
                page = 1
                requestData()
            }
        })

        Grey_1!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                selectType1(Grey_1!!, Finish_1!!, Half_1!!, All_1!!)
                materialType = "1"
                level = "1,2,3"
                page = 1
                requestData()
            }
        })


        All_2 = view.findViewById(R.id.tvAll_2)
        LevelOne_2 = view.findViewById(R.id.tvLevelOne_2)
        LevelTwo_2 = view.findViewById(R.id.tvLevelTwo_2)
        LevelThree_2 = view.findViewById(R.id.tvLevelThree_2)

        // Level row: these tabs keep materialType at "1,2,3" and vary only level, so a type filter
        // and a level filter are never sent together.
        All_2!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                selectType1(All_2!!, LevelOne_2!!, LevelTwo_2!!, LevelThree_2!!)
                materialType = "1,2,3"
                level = "1,2,3"
                page = 1
                requestData()
            }
        })

        LevelOne_2!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                selectType1(LevelOne_2!!, All_2!!, LevelTwo_2!!, LevelThree_2!!)
                materialType = "1,2,3"
                level = "1"
                page = 1
                requestData()
            }
        })

        LevelTwo_2!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                selectType1(LevelTwo_2!!, LevelOne_2!!, All_2!!, LevelThree_2!!)
                materialType = "1,2,3"
                level = "2"
                page = 1
                requestData()
            }
        })

        LevelThree_2!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                selectType1(LevelThree_2!!, LevelOne_2!!, LevelTwo_2!!, All_2!!)
                materialType = "1,2,3"
                level = "3"
                page = 1
                requestData()
            }
        })


    }

    /**
     * Colours the first view with the primary colour and greys the other three, whose order does
     * not matter. It uses context!!, so it only works while the fragment is attached.
     */
    private fun selectType1(tSelected: TextView, t1: TextView, t2: TextView, t3: TextView) {
        tSelected.setTextColor(context!!.resources.getColor(R.color.colorPrimary))
        t1.setTextColor(context!!.resources.getColor(R.color.ff646464))
        t2.setTextColor(context!!.resources.getColor(R.color.ff646464))
        t3.setTextColor(context!!.resources.getColor(R.color.ff646464))
    }

    /**
     * Resets both tab rows to All and both filters to "1,2,3" before querying with the new
     * keyword. It uses the tab views with !!, so initView must have run first.
     */
    fun setKeyWord(k: String) {
        keyWord = k
        selectType1(All_1!!, Finish_1!!, Half_1!!, Grey_1!!)
        selectType1(All_2!!, LevelOne_2!!, LevelTwo_2!!, LevelThree_2!!)
        materialType = "1,2,3"
        level = "1,2,3"
        page = 1
        requestData()
    }

    /**
     * Replaces the ware and area id lists and restarts at page 1. The current material type, level
     * and keyword stay as they are.
     */
    fun setFilter(wareIdList: List<String>, areaIdList: List<String>) {
        this.wareIdList=wareIdList
        this.areaIdList=areaIdList
        page = 1
        requestData()
    }

}
