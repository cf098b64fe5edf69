/*
 * Lets the user pick warehouses and their areas as a filter and hands the choice back to the
 * screen that opened it. On create it builds the list view, then fetches every warehouse of the
 * user's company. Only after that succeeds does it fetch the company's default warehouse and flag
 * it in the same list. The one mList belongs to the activity and is shared by reference with the
 * adapter, so it is always changed in place and then followed by notifyDataSetChanged. The next
 * button turns the selection flags into id lists and finishes with a result.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.StoreFilterAdapter
import com.talvanix.superfollower.bean.StoreFilterBean
import com.talvanix.superfollower.bean.StoreFilterConditionBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToolbarUtil
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollLinearLayoutManager
import kotlinx.android.synthetic.main.activity_store_filter.*
import java.io.Serializable
import org.json.JSONObject

class StoreFilterActivity : BaseActivity() {

    /**
     * The adapter holds this same list object, so it must be mutated with clear and addAll rather
     * than reassigned, or the adapter would keep showing a stale list.
     */
    private var mList: MutableList<StoreFilterBean.ResultBean> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_filter)
        initView()
        // initView runs first so the adapter is attached before the network callbacks call
        // notifyDataSetChanged on it.
        requestAllStore()
    }

    /**
     * 请求所有的仓库
     */
    private fun requestAllStore() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).getUser().baseToken)
        json.put("companyId", UserDbService.getInstance(this).getUser().company)
        Logger.d("test", "json:$json")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestStoreFilterList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "data:$data")
                val bean = Gson().fromJson(data.toString(), StoreFilterBean::class.java)
                // Clearing first keeps a repeated response from duplicating rows; a null result
                // leaves the list empty.
                mList.clear()
                bean.result?.let {
                    mList.addAll(it)
                }
                recyclerView.adapter.notifyDataSetChanged()
                // Chained here so the default-flag pass only runs once mList holds the warehouses;
                // on error the second request is never made.
                requestDefaultStoreArea()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "error:$meg")
                toast(KeyInterface.ERROR)
            }

        })
    }

    /**
     * 请求默认仓库的区
     */
    private fun requestDefaultStoreArea() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).getUser().baseToken)
        json.put("companyId", UserDbService.getInstance(this).getUser().company)
        json.put("userId", UserDbService.getInstance(this).getUser().id)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestCompanyDefaultStore, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "请求默认仓库的区 data:$data")
                val bean = Gson().fromJson(data.toString(), StoreFilterConditionBean::class.java)
                // With no default warehouseId in the response, existing whetherDefault values are
                // left as they were. Example: ids A and B with default B give A "0" and B "1".
                if (bean?.result?.warehouseId.isNotNull()) {
                    for (item in mList) {
                        if (item.warehouseId == bean.result.warehouseId) {
                            item.whetherDefault = "1"
                        } else {
                            item.whetherDefault = "0"
                        }
                    }
                }
                // This refresh redraws both the rows loaded by the first request and their default
                // flags.
                recyclerView.adapter.notifyDataSetChanged()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "请求默认仓库的区 error:$meg")
                toast(KeyInterface.ERROR)
            }

        })
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "仓库")
        recyclerView.layoutManager = NoScrollLinearLayoutManager(this)
        val adapter = StoreFilterAdapter(this, mList)
        recyclerView.adapter = adapter
        tvSelectedAll.setOnClickListener {
            // The button's label doubles as the toggle state. The select-all label marks every
            // warehouse and area selected and flips to the cancel label, while the cancel label
            // clears them all. Any other text changes nothing but still refreshes.
            if (tvSelectedAll.text.toString() == "全选") {
                for (item in mList) {
                    item.isSelected = true
                    for (areaItem in item.areaList) {
                        areaItem.isSelected = true
                    }
                }
                tvSelectedAll.text = "取消全选"
            } else if (tvSelectedAll.text.toString() == "取消全选") {
                for (item in mList) {
                    item.isSelected = false
                    for (areaItem in item.areaList) {
                        areaItem.isSelected = false
                    }
                }
                tvSelectedAll.text = "全选"
            }
            recyclerView.adapter.notifyDataSetChanged()
        }
        btNext.click {
            val wareIdList = arrayListOf<String>()
            val areaIdList = arrayListOf<String>()
            for (item in mList) {
                // A warehouse id depends only on the warehouse's own flag, not on its areas.
                if (item.isSelected) {
                    wareIdList.add(item.warehouseId)
                }
                // Area ids are only sent for warehouses whose areas are not all selected
                var isAllSelect = true
                val itemAreaIdList = arrayListOf<String>()
                for (areaItem in item.areaList) {
                    if (!areaItem.isSelected) {
                        isAllSelect = false
                    }
                    if (areaItem.isSelected) {
                        itemAreaIdList.add(areaItem.warehouseId)
                    }
                }
                // Example: areas X selected and Y not selected add only X's id. If both are
                // selected, nothing is added. A warehouse with no areas keeps isAllSelect true, so
                // it adds none.
                if (!isAllSelect) {
                    areaIdList.addAll(itemAreaIdList)
                }
            }
            val intent = Intent()
            intent.putExtra("wareIdList", wareIdList)
            intent.putExtra("areaIdList", areaIdList)
            // The whole list goes back so the caller can restore the selection; mutableListOf
            // yields an ArrayList, which is Serializable.
            intent.putExtra("mList", mList as Serializable)
            // The caller recognises this result by the code 3478.
            setResult(3478, intent)
            finish()
        }
    }
}
