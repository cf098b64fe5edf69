/*
 * Lets the user pick a processing factory from a server list and returns the chosen item to the
 * caller. requestFactory posts the token, page, size and the factoryName filter, then fills mList,
 * which SelectFactoryJustNameAdapter2 renders by reference. With no paging listener, one request
 * asks for up to 500 factories, and a keyword from the search screen becomes filter and triggers a
 * reload. A tap returns the whole list item as a Serializable extra under result code 34666 and
 * finishes.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.SearchPublicActivity
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.SelectFactoryJustNameAdapter2
import com.talvanix.superfollower.bean.distribute.FactoryMineListBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToolbarUtil
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollLinearLayoutManager
import kotlinx.android.synthetic.main.activity_select_factory_just_name2.*
import org.json.JSONObject
import java.io.Serializable

class SelectFactoryJustName2Activity : BaseActivity() {
    private var page = 1
    /**
     * Large enough to cover the list in one request, since page is never changed here.
     */
    private var size = 500
    private var mList = mutableListOf<FactoryMineListBean.mineFactory>()
    private var filter = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_factory_just_name2)
        initView()
        requestFactory(page, size)
    }

    private fun requestFactory(page: Int, size: Int) {
        val userDb = UserDbService.getInstance(this)
        val user = userDb.user
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("page", page)
        json.put("size", size)
        json.put("factoryName", filter)
        // Logs a copy of the request with baseToken removed.
        Logger.d("factory", "染厂json:" + JSONObject(json.toString()).apply { remove("baseToken") }.toString())
        OkHttpUtil().postJson(ApiConfig.requestAllFactory, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("factory", "染厂data:" + data.toString())
                val bean = Gson().fromJson(data.toString(), FactoryMineListBean::class.java)
                // page is always 1 in this class, so every response replaces the list.
                if (page == 1)
                    mList.clear()
                // A response whose result is null makes the !! throw inside the callback.
                mList.addAll(bean.result!!)
                // Once the activity's views are gone the lookup yields null, so the adapter
                // refresh is skipped even though mList already holds the new data.
                if (swipe_target == null) return
                swipe_target.adapter.notifyDataSetChanged()
            }

            override fun onError(meg: String?) {
                Logger.d("factory", "染厂error:" + meg)
                toast(KeyInterface.ERROR)
            }

        })
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "选择加工厂")
        swipe_target.layoutManager = NoScrollLinearLayoutManager(this)
        val adapter = SelectFactoryJustNameAdapter2(this, mList)
        swipe_target.adapter = adapter
        adapter.setOnItemClickLitener(object : SelectFactoryJustNameAdapter2.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent()
                // Sends the item itself, so mineFactory must implement Serializable or this cast
                // throws when the user taps.
                intent.putExtra("bean", mList[position] as Serializable)
                setResult(34666, intent)
                finish()
            }

        })
        searchLayout.click {
            val it = Intent(this, SearchPublicActivity::class.java).apply {
                putExtra("searchType", "factory")//加工厂
            }
            // Reply arrives in onActivityResult under request code 88.
            startActivityForResult(it, 88)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 88 && resultCode == 88) {//从搜索的地方传递回来
            if (data == null) return
            // A reply without a keyword keeps the previous filter but still reloads the list.
            if (data.getStringExtra("data") != null) {
                filter = data.getStringExtra("data")//搜索关键字
                etSearch.text = filter
            }
            requestFactory(page, size)
        }
    }
}
