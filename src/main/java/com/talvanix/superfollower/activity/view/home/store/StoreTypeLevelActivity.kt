/*
 * Shows a store's goods on two tabbed pages, type and level, each a StoreTypeLevelFragment, and
 * keeps their search keyword and warehouse/area filter in step. The intent extras decide whether
 * the store is the user's own ("mine") or someone else's. That choice sets the toolbar and action
 * buttons. For their own store, the default warehouse is then fetched from the server. The search
 * screen (request 36) and the filter screen (request 3478) return results in onActivityResult.
 * There the shared wareIdList, areaIdList and keyWord are updated and pushed to both fragments,
 * and the area label at the top is rebuilt.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.SearchPublicActivity
import com.talvanix.superfollower.activity.view.arrange_store.QualityArrangeStoreListActivity
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.MyStorepagerAdapter
import com.talvanix.superfollower.bean.AreaListBean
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
import com.talvanix.superfollower.viewcustom.ActionBottomDialog

import org.json.JSONObject

class StoreTypeLevelActivity : BaseActivity() {

    //类型Fragment
    private var storeFragment1: StoreTypeLevelFragment? = null
    //等级Fragment
    private var storeFragment2: StoreTypeLevelFragment? = null
    //TAB FRAGMENT LIST
    private var fragmentList: ArrayList<StoreTypeLevelFragment>? = null
    //标题
    private val titleList: List<String> = mutableListOf("类型", "等级")
    //pageAdapter
    private var myStorePageAdapter: MyStorepagerAdapter? = null
    //搜索关键字
    private var keyWord = ""
    //默认为本人仓库 个别地方进入查看他人仓库
    private var whoType = ""
    /**
     * Read from the "id" extra and handed to both fragments and to the in/out record screen,
     * together with whoType.
     */
    private var id_2 = ""
    //请求参数的warehouseIdList
    private var wareIdList: MutableList<String> = arrayListOf()
    //请求参数的areaIdList
    private var areaIdList: MutableList<String> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_store)
        // Must run before initView, because initView reads whoType to pick the toolbar, the button
        // bar and the fragment arguments.
        getData()
        initView()
        //是自己本人的仓库再去请求筛选列表
        if (whoType == "mine") {
            // Runs after initView, so that the response callback finds both fragments already
            // created and can call requestContent on them.
            filterCondition()
        }

    }

    //筛选条件
    private fun filterCondition() {
        requestFilterConditions()
    }

    //网络请求筛选条件
    private fun requestFilterConditions() {
        //请求筛选条件默认仓库
        val json = JSONObject()
        // The request body is built from the logged-in user's token, company and user id as stored
        // by UserDbService.
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("companyId", UserDbService.getInstance(this).user.company)
        json.put("userId", UserDbService.getInstance(this).user.id)
        Logger.d("test", "json:" + json.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestCompanyDefaultStore, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "data:" + data.toString())
                val bean = Gson().fromJson(data.toString(), StoreFilterConditionBean::class.java)
                // With a null result nothing changes: the lists, the fragments and the area label
                // all stay as they were.
                if (bean.result != null) {
                    //首先清空之前的wareIdList 和 areaIdList
                    wareIdList.clear()
                    areaIdList.clear()
                    //放入默认仓库的wareId
                    if (bean.result?.warehouseId.isNotNull()) {
                        // Only the single default warehouse id goes into the list, and areaIdList
                        // stays empty. So both fragments load that whole warehouse with no area
                        // restriction.
                        bean.result?.warehouseId?.let { wareIdList.add(it) }
                    }
                    if (storeFragment1 != null) {
                        storeFragment1?.requestContent(wareIdList, areaIdList)
                    }
                    if (storeFragment2 != null) {
                        storeFragment2?.requestContent(wareIdList, areaIdList)
                    }
                    // The label starts with the warehouse name, and the names of the selected
                    // areas are appended without any separator. For example, warehouse "A" with
                    // selected areas "x" and "y" gives "Axy".
                    var idsMsg = bean.result?.name
                    if (bean.result?.areaList != null && bean.result?.areaList!!.size > 0) {
                        //保存选中的areaList
                        val areaList: MutableList<AreaListBean> = arrayListOf()
                        for (areaData in bean.result?.areaList!!) {
                            if (areaData.isSelected) {
                                areaList.add(areaData)
                            }
                        }
                        for (areaData in areaList) {
                            idsMsg += areaData.name
                        }

                    }
                    // An empty label falls back to the fixed "我的仓库" text.
                    if (idsMsg != "") {
                        findViewById<TextView>(R.id.tvStoreArea)?.text = idsMsg
                    } else {
                        findViewById<TextView>(R.id.tvStoreArea)?.text = "我的仓库"
                    }
                }

            }
            // On failure the user only sees a toast, and the current filter and fragments stay as
            // they were.
            override fun onError(meg: String?) {
                Logger.d("test", "error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    //接收传值数据 type id
    private fun getData() {
        // Both extras are read only when "type" is present. Without it, whoType stays "" and the
        // page behaves as another user's store: factory toolbar, no button bar and no
        // default-warehouse request.
        if (intent != null && intent.getStringExtra("type") != null) {
            whoType = intent.getStringExtra("type")
            id_2 = intent.getStringExtra("id")
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        if (whoType == "mine") {
            findViewById<View>(R.id.toolbar_my_store).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.toolbar_factory).visibility = View.VISIBLE
        }
        val rightShippingTasks = UserDbService.getInstance(this).user.rightShippingTasks
        // The warehousing/record button bar is shown only for the user's own store when the stored
        // user has rightShippingTasks.
        if (whoType == "mine" && rightShippingTasks) {
            findViewById<LinearLayout>(R.id.buttonLayout).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.buttonLayout).visibility = View.GONE
        }
        // The first argument picks the page kind, "1" for type and "2" for level, matching the
        // order of titleList.
        storeFragment1 = StoreTypeLevelFragment.newInstance("1", whoType, id_2)
        storeFragment2 = StoreTypeLevelFragment.newInstance("2", whoType, id_2)
        fragmentList = arrayListOf()
        fragmentList!!.add(storeFragment1!!)
        fragmentList!!.add(storeFragment2!!)
        myStorePageAdapter = MyStorepagerAdapter(supportFragmentManager, fragmentList!!, titleList)

        findViewById<ViewPager>(R.id.vpMyStore)!!.adapter = myStorePageAdapter
        findViewById<ViewPager>(R.id.vpMyStore)!!.currentItem = 0
        findViewById<TabLayout>(R.id.sliding_tabs)!!.setupWithViewPager(findViewById<ViewPager>(R.id.vpMyStore))
        // MODE_FIXED gives both tabs an equal share of the tab bar width instead of letting them
        // scroll.
        findViewById<TabLayout>(R.id.sliding_tabs)!!.tabMode = TabLayout.MODE_FIXED

        findViewById<ImageView>(R.id.ivBack).click {
            finish()
        }
        findViewById<ImageView>(R.id.ivBack_factory).click {
            finish()
        }
        findViewById<LinearLayout>(R.id.selectStoreAreaLayout).click {
            val intent = Intent(this, StoreFilterActivity::class.java)
            // The filter screen's answer is handled in onActivityResult only when it comes back
            // with result code 3478 as well.
            startActivityForResult(intent, 3478)
        }
        //搜索框点击事件
        findViewById<ImageView>(R.id.ivSearch).click {
            val intent = Intent(this, SearchPublicActivity::class.java)
            intent.putExtra("searchType", "MyStore")
            // The search screen's answer is used only when it returns result code 88 with the
            // keyword in the "data" extra.
            startActivityForResult(intent, 36)
        }
        //直接入仓
        findViewById<TextView>(R.id.tvWarehousing).click {
            val intent = Intent(this, DirectWarehousingActivity::class.java)
            intent.putExtra("batchWarehousing", true)
            intent.putExtra("fromType", "4")
            startActivity(intent)
        }
        //进出货记录
        findViewById<TextView>(R.id.tvInOutRecord).click {
            findViewById<TextView>(R.id.tvInOutRecord).visibility = View.GONE
            // The record screen receives the same id and whoType that the fragments were built
            // with.
            val intent = Intent(this, StoreRecordActivity::class.java)
            intent.putExtra("id", id_2)
            intent.putExtra("whoType", whoType)
            startActivity(intent)
        }
        //更多
        findViewById<RelativeLayout>(R.id.moreOperationsLayout).click(MoreOperationsClick(this))
    }


    override fun onResume() {
        super.onResume()
        findViewById<TextView>(R.id.tvInOutRecord)?.visibility = View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //搜索页返回的查询关键字
        if (requestCode == 36 && resultCode == 88) {
            // A missing intent or a missing "data" extra leaves the current keyword and both
            // fragments unchanged.
            if (data == null) {
                return
            }
            if (data.getStringExtra("data") == null) {
                return
            }
            keyWord = data.getStringExtra("data") ?: ""
            if (storeFragment1 != null) {
                // Both pages receive the same keyword, so the type and level tabs always search
                // the same text.
                storeFragment1?.setKeyWord(keyWord)
            }
            if (storeFragment2 != null) {
                storeFragment2?.setKeyWord(keyWord)
            }
        }
        //筛选后返回的结果
        if (requestCode == 3478 && resultCode == 3478) {
            if (data == null) {
                return
            }
            // Each id list is replaced only when its extra is present; otherwise the previous list
            // stays. The casts assume the filter screen put lists of these element types.
            if (data.getSerializableExtra("wareIdList") != null) {
                wareIdList = data.getSerializableExtra("wareIdList") as MutableList<String>
                Logger.d("test3478", "wareIdList:" + wareIdList)
            }
            if (data.getSerializableExtra("areaIdList") != null) {
                areaIdList = data.getSerializableExtra("areaIdList") as MutableList<String>
                Logger.d("test3478", "areaIdList:" + areaIdList)
            }
            // If "mList" is absent, the id lists may still be replaced above, but the label and
            // the fragments are not updated.
            if (data.getSerializableExtra("mList") != null) {
                val mList = data.getSerializableExtra("mList") as MutableList<StoreFilterBean.ResultBean>
                Logger.d("test3478", "mList:" + mList)
                // Collects one entry per selected warehouse, each followed by a space. A warehouse
                // whose areas are all selected, or which has no areas, shows only its name.
                // Otherwise the name is followed by its selected area names. Example: A with x
                // selected and y not, plus B fully selected, gives "Ax B ".
                var mStringBuilder1 = StringBuilder()
                for (mWareBean in mList) {
                    if (mWareBean.isSelected) {
                        var mStringBuilder = StringBuilder()
                        mStringBuilder.append(mWareBean.name)
                        var isAllArea = true
                        // areaList must be non-null for every selected warehouse, or this line
                        // throws.
                        for (mAreaBean in mWareBean.areaList!!) {
                            if (!mAreaBean.isSelected) {
                                isAllArea = false
                            }
                            if (mAreaBean.isSelected) {
                                mStringBuilder.append(mAreaBean.name)
                            }
                        }
                        if (!isAllArea) {
                            mStringBuilder1.append(mStringBuilder)
                        } else {
                            mStringBuilder1.append(mWareBean.name)
                        }
                        mStringBuilder1.append(" ")
                    }
                }
                //所有仓库都选中且未选区域时显示全部
                if (mList.size == wareIdList.size && areaIdList.size == 0) {
                    findViewById<TextView>(R.id.tvStoreArea).text = "全部"
                    storeFragment1!!.setFilter(wareIdList, areaIdList)
                    storeFragment2!!.setFilter(wareIdList, areaIdList)
                } else {
                    // A blank label means no warehouse was selected, so the default warehouse is
                    // requested again. That clears both id lists and reloads the fragments through
                    // requestContent.
                    if (mStringBuilder1.toString().trim() == "") {
                        requestFilterConditions()
                    } else {
                        findViewById<TextView>(R.id.tvStoreArea).text = mStringBuilder1
                        // With no warehouse id the label still changes, but the fragments keep
                        // their previous filter.
                        if (wareIdList.size > 0) {
                            storeFragment1!!.setFilter(wareIdList, areaIdList)
                            storeFragment2!!.setFilter(wareIdList, areaIdList)
                        }
                    }
                }
            }
        }
    }

}
