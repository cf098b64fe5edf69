/*
 * Lets the user pick a processing factory and returns it to the caller as a FactoryListBean extra
 * "bean" with result code 34666. onCreate sets up the list and calls requestData, which posts the
 * token, company, paging values and filter, then refills mList from the reply. onActivityResult
 * handles two child screens: the search screen (code 88) sets a new filter and reloads, and
 * SelectFactoryJustName2Activity (code 34666) returns a factory that is converted and passed
 * straight up.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.SearchPublicActivity
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.SelectFactoryJustNameAdapter
import com.talvanix.superfollower.bean.FactoryListBean
import com.talvanix.superfollower.bean.ProcessFactoryManagerBean
import com.talvanix.superfollower.bean.distribute.FactoryMineListBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollLinearLayoutManager

import kotlinx.android.synthetic.main.activity_select_factory_just_name.*

import org.json.JSONObject

class SelectFactoryJustNameActivity : BaseActivity(){
    /**
     * Requests clear and refill this same instance, and item clicks index into it by position.
     */
    private var mList = mutableListOf<FactoryListBean>()
    /**
     * page and size are never changed here, so every request asks for page 1 with up to 500
     * factories.
     */
    private var page: Int = 1
    private var size: Int = 500
    /**
     * Search text sent with each request; it is empty until the search screen returns one, and it
     * is kept for later reloads.
     */
    private var filter = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_factory_just_name)
        initView()
        requestData(page, size)
    }
    private fun initView(){
       StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this,"选择加工厂")
        swipe_target.layoutManager = NoScrollLinearLayoutManager(this)
        val adapter = SelectFactoryJustNameAdapter(this,mList)
        swipe_target.adapter = adapter
        adapter.setOnItemClickLitener(object : SelectFactoryJustNameAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, pos: Int) {
                val intent = Intent()
                intent.putExtra("bean", mList[pos])
                setResult(34666,intent)
                finish()
            }
        })
        searchLayout.click {
            val intent = Intent(this,SearchPublicActivity::class.java)
            intent.putExtra("searchType","factory")
            startActivityForResult(intent,88)
        }
        moreFactoryLayout.click {
            val intent = Intent(this,SelectFactoryJustName2Activity::class.java)
            startActivityForResult(intent,34666)
        }
    }
    private fun requestData(page : Int,size : Int){
        val jsondata = JSONObject()
        jsondata.put("baseToken",UserDbService.getInstance(this).user.baseToken)
        jsondata.put("companyId", UserDbService.getInstance(this).user.company)
        jsondata.put("page", page)
        jsondata.put("size", size)
        jsondata.put("filter", filter)

        // the token is left out of the log
        Logger.d("ProcessFactory","json:" + JSONObject(jsondata.toString()).apply { remove("baseToken") }.toString())

        // jsondata still carries baseToken when posted, because the logged copy above is reparsed
        // from a string before the token is removed.
        OkHttpUtil().postJson(ApiConfig.requestProcessFactoryList,jsondata.toString(),object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("ProcessFactory","data:" + data.toString())
                val bean = Gson().fromJson(data.toString(), ProcessFactoryManagerBean::class.java)
                // Each success replaces the list wholesale rather than appending, which fits the
                // fixed page 1.
                mList.clear()
                mList.addAll(bean.result.factoryCompanyList)
                // If swipe_target is null when the reply arrives, the data is updated but no
                // refresh is attempted, so the !! below is never reached with a null view.
                if(null == swipe_target){
                    return
                }
                swipe_target.adapter!!.notifyDataSetChanged()
            }
            override fun onError(meg: String?) {
                Logger.d("ProcessFactory","error:" + meg)
                // On failure mList keeps whatever it held before, and only a toast is shown.
                ToastUtils.showShort(MyApplication.getMyApplicationContext(), KeyInterface.ERROR)
            }
        })
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?){
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == 88 && resultCode == 88){
            if(data == null){
                return
            }
            // A reply without a "data" string keeps the old filter but still reloads below.
            if(data.getStringExtra("data") != null){
                filter = data.getStringExtra("data")
                etSearch.text = filter
            }
            requestData(page, size)
        }
        if(requestCode == 34666 && resultCode == 34666){
            if(data == null){
                return
            }
            if(data.getSerializableExtra("bean") != null){
                // The extra must be a FactoryMineListBean.mineFactory. Its fields are copied into
                // a FactoryListBean so the caller gets the same bean type as from a list tap, with
                // factoryId turned into a String and factoryAddress mapped to address.
                val mineFactory = data.getSerializableExtra("bean") as FactoryMineListBean.mineFactory
                val bean = FactoryListBean()
                bean.factoryId = mineFactory.factoryId.toString()
                bean.factoryName = mineFactory.factoryName
                bean.factoryAbbreviation = mineFactory.factoryAbbreviation
                bean.address = mineFactory.factoryAddress
                val intent = Intent()
                intent.putExtra("bean", bean)
                setResult(34666,intent)
                finish()
            }
        }
    }

}
