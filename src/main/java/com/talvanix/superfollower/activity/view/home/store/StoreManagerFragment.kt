/*
 * Shows the user's factory stock list and overall stock totals, and links to the warehousing,
 * own-store, search and transfer screens. initView runs once from onCreateView: it shows or hides
 * sections by the stored user's rights, binds StoreManagerAdapter to the shared `list` and wires
 * the click handlers. On every resume, requestFactory posts the user's credentials, parses the
 * reply with Gson, and getFactoryListSucceed refills that same `list` and redraws. The adapter
 * keeps a reference to `list`, so the list must be changed in place and never reassigned.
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
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.SearchPublicActivity
import com.talvanix.superfollower.activity.view.base.BaseFragment
import com.talvanix.superfollower.activity.view.home.store.factory_warehousing.FactoryWarehousingActivity
import com.talvanix.superfollower.activity.view.home.store.mine_store.MineStoreFactoryActivity
import com.talvanix.superfollower.activity.view.transfer.TransferHomeActivity
import com.talvanix.superfollower.adapter.StoreManagerAdapter
import com.talvanix.superfollower.bean.FactoryListBean
import com.talvanix.superfollower.bean.StoreManagerFactoryListBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.greendao.User3
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil

import org.json.JSONObject

class StoreManagerFragment :BaseFragment(){
    private lateinit var storeAdapter: StoreManagerAdapter
    /**
     * Backing list handed to StoreManagerAdapter; getFactoryListSucceed clears and refills this
     * same instance so the adapter sees the new rows.
     */
    private var list= mutableListOf<FactoryListBean>()
    /**
     * Created on the first successful response and then reused for every later parse.
     */
    private val gson: Gson by lazy {
        Gson()
    }
    private var factoryLayout: LinearLayout? = null
    private var myStoreLayout: LinearLayout? = null
    private var RVStoreManager:RecyclerView ?= null


    /**
     * If the inflater is null the view is null, and initView returns before touching any widget.
     */
    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view=inflater?.inflate(R.layout.layout_stock_manager,container,false)
        initView(view)
        return view
    }


    override fun onResume() {
        super.onResume()
        // Requesting here rather than once at creation reloads the list every time the fragment
        // becomes visible again.
        requestFactory()
    }
    /**
     * The request body carries the stored user's token, company id and user id, read from
     * UserDbService at call time.
     */
    private fun requestFactory(){
        val params = JSONObject()
        params.put("baseToken", UserDbService.getInstance(this.requireContext()).user.baseToken)
        params.put("companyId", UserDbService.getInstance(this.requireContext()).user.company)
        params.put("userId", UserDbService.getInstance(this.requireContext()).user.id)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestStoreManagerFactoryList, params.toString(),object :OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("storeManager","data:$data")
                // The whole response object is mapped onto StoreManagerFactoryListBean before the
                // UI update.
                val bean=gson.fromJson(data.toString(),StoreManagerFactoryListBean::class.java)
                getFactoryListSucceed(bean)
            }

            override fun onError(meg: String?) {
                Logger.d("storeManager","error:$meg")
                // On failure only a generic toast appears, and the list keeps whatever it showed
                // before.
                toast(KeyInterface.ERROR)
            }
        })
    }
    /**
     * A null bean leaves the old rows in place, while a bean with a null result empties the list.
     * For example, a result of 3 factories gives 3 rows, and totals with sumVolume 12, sumKg 5,
     * sumMeter 0 and sumY 0 show "12匹 " and "5公斤 + 0米 + 0码".
     */
    private fun getFactoryListSucceed( bean:StoreManagerFactoryListBean?){
        if(bean==null)return
        list.clear()
        if (bean.result!=null)
        list.addAll(bean.result!!)
        val root = view ?: return
        root.findViewById<RecyclerView>(R.id.rv_store_manager)?.adapter?.notifyDataSetChanged()
        root.findViewById<TextView>(R.id.tvAllStoreVolume)?.text = "${bean.getStockStatistic().sumVolume}匹 "
        root.findViewById<TextView>(R.id.tvAllStoreNumber)?.text = "${bean.getStockStatistic().sumKg}公斤 + ${bean.getStockStatistic().sumMeter}米 + ${bean.getStockStatistic().sumY}码"
    }
    private fun initView(view: View?) {
        if (view==null)return
        myStoreLayout = view.findViewById(R.id.storeLayout)
        RVStoreManager = view.findViewById(R.id.rv_store_manager)
        factoryLayout = view.findViewById(R.id.factoryLayout)
        val db = UserDbService.getInstance(MyApplication.getMyApplicationContext())
        val userList: List<User3> = db.loadAllUser()
        // Visibility is only changed when a stored user row exists; with none, the sections keep
        // their layout defaults.
        if (userList.isNotEmpty()) {
            val user: User3 = db.user
            if (user.rightShippingTasks)//库管显示 我的仓库
                myStoreLayout?.visibility = View.VISIBLE
            else
                myStoreLayout?.visibility = View.GONE
            if (user.rightProductionTasks)//跟单显示 工厂库存
                factoryLayout?.visibility = View.VISIBLE
            else
                factoryLayout?.visibility = View.GONE
            // The transfer entry needs both rights at once, unlike the two sections above.
            if (user.rightShippingTasks && user.rightProductionTasks)//都有显示调拨
                view.findViewById<TextView>(R.id.tvTransfer).visibility = View.VISIBLE
            else
                view.findViewById<TextView>(R.id.tvTransfer).visibility = View.GONE
        }
        RVStoreManager!!.setLayoutManager(LinearLayoutManager(context))
        // The adapter receives the field `list` itself, which is why later refreshes only need
        // notifyDataSetChanged.
        storeAdapter = StoreManagerAdapter(requireContext(), list)
        RVStoreManager!!.adapter = storeAdapter
        storeAdapter.setOnItemClickLitener(object : StoreManagerAdapter.OnItemClickLitener {
            // `position` indexes `list` directly, so the adapter's row order must match the list
            // order. Type "2" opens MineStoreFactoryActivity for one factory, using that row's id
            // and abbreviation.
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(activity, MineStoreFactoryActivity::class.java)
                intent.putExtra("type", "2")
                intent.putExtra("id", "${list[position].getFactoryId()}")
                intent.putExtra("factoryAbbreviation", "${list[position].getFactoryAbbreviation()}")
                startActivity(intent)
            }
        })

        view.findViewById<RelativeLayout>(R.id.factoryWharehousing)
                .click { startActivity(Intent(context, FactoryWarehousingActivity::class.java)) }

        // The same activity opens with type "1" and the user's company id, in place of a factory
        // id.
        myStoreLayout!!.setOnClickListener { v ->
            val intent = Intent(activity, MineStoreFactoryActivity::class.java)
            intent.putExtra("type", "1")
            intent.putExtra("id", "${UserDbService.getInstance(requireActivity()).user.company}")
            startActivity(intent)
        }
        view.findViewById<RelativeLayout>(R.id.SearchLayout).setOnClickListener { v ->
            val intent = Intent(context, SearchPublicActivity::class.java)
            intent.putExtra("searchType", "StockManager")
            // The search screen is started with request code 66 and search type "StockManager".
            startActivityForResult(intent, 66)
        }
        view.findViewById<TextView>(R.id.tvTransfer).click { startActivity(Intent(context, TransferHomeActivity::class.java)) }
    }

    companion object {
        fun newInstance(): StoreManagerFragment {
            return StoreManagerFragment()
        }
    }
}
