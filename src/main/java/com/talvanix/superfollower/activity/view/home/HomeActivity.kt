/*
 * Hosts the main screen: a bottom tab bar swaps three fragments in one container, and a side
 * drawer holds three grids of filter choices (saler, colour-print factory, wash factory) whose
 * picks are handed to the follow-task fragment. On create it builds the tabs and drawer, sends an
 * address request and registers a receiver for scanner broadcasts. Every resume re-requests filter
 * data, a version check and an image request. Scanned codes, from the broadcast or from an
 * activity result, reach one string handler that parses JSON and opens a delivery, task-detail,
 * survey or scan screen. Activity results also cover search hand-off, list refresh and updating
 * the stored user's head picture.
 */
package com.talvanix.superfollower.activity.view.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BasePhotoActivity
import com.talvanix.superfollower.activity.view.home.store.StoreManagerFragment
import com.talvanix.superfollower.activity.view.home.store.StoreSearchResultActivity
import com.talvanix.superfollower.activity.view.minetask.ProcessSurveyActivity
import com.talvanix.superfollower.activity.view.minetask.ProcessSurveyDeliverGoodsActivity
import com.talvanix.superfollower.activity.view.minetask.TaskDetailActivity
import com.talvanix.superfollower.activity.view.scan.ScanActivity
import com.talvanix.superfollower.adapter.ItemAdapter
import com.talvanix.superfollower.bean.CheckVersionBean
import com.talvanix.superfollower.bean.FilterTaskBean
import com.talvanix.superfollower.bean.ScanResultBean
import com.talvanix.superfollower.bean.TaskDetailListBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.AtyContainer
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.greendao.User3
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.DensityUtils
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.PhotoUtils
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.viewcustom.ActionVersionUpdateDialog
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollGridLayoutManager

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_home.*

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.json.JSONObject

class HomeActivity : BasePhotoActivity() {
    /**
     * The tab keys are also the fragment tags in each transaction and the value kept in
     * mCurrentIndex. mCurrentIndex starts empty, so the first setTabFragment call always switches.
     */
    private val TAB_FOLLOW_TASK = "follow_task"
    private val TAB_STOCK = "stock"
    private val TAB_MINE = "mine"
    private var mCurrentIndex = ""
    private var mFragmentManager: FragmentManager? = null
    /**
     * Holds a transaction only while switchToFragment runs. The show helpers add to it and it is
     * committed at the end, so they must not be called outside that method.
     */
    private var mTransaction: FragmentTransaction? = null

    /**
     * Each fragment is created the first time its tab is shown and kept for the activity's life;
     * null means that tab has never been opened.
     */
    private var withTheTaskFragment: WithTheTaskFragment? = null
    private var stockManagerFragment: StoreManagerFragment? = null
    private var mineFragment: MineFragment? = null
    private var receiver: ScanBroadReceiver? = null
    /**
     * The adapters are created in initFilterRecyclerView. setFirstViewSelected and the click
     * handlers dereference them with !!, so they must only run after it.
     */
    private var saleAdapter: ItemAdapter? = null
    private var colorPrintAdapter: ItemAdapter? = null
    private var washAdapter: ItemAdapter? = null
    /**
     * Names and ids are parallel lists: salerList[i] names the entry whose id is IDsalerList[i].
     * Once filter data has loaded, index 0 is the 全部 entry with an empty id. The adapters hold
     * these same list objects, so the lists are cleared and refilled in place and never replaced.
     */
    private var salerList = ArrayList<String>()
    private var colorPrintFactoryList = ArrayList<String>()
    private var washFactoryList = ArrayList<String>()
    private var IDsalerList = ArrayList<String>()
    private var IDcolorPrintFactoryList = ArrayList<String>()
    private var IDwashFactoryList = ArrayList<String>()
    /**
     * The current pick for each group. An empty id means no restriction, and that is the value
     * bt_finish checks before joining ids.
     */
    private var salerName = "全部"
    private var colorPrintFactoryName = "全部"
    private var washFactoryName = "全部"
    private var salerId = ""
    private var colorPrintFactoryId = ""
    private var washFactoryId = ""
    /**
     * The first button of each grid (the 全部 entry), fetched from the adapter whenever it is
     * needed.
     */
    private var saleFB: Button? = null
    private var colorPrintFB: Button? = null
    private var washFB: Button? = null
    /**
     * True while the grid is collapsed to its fixed height; each toggle in clickMethod flips it.
     */
    private var OPEN_SALER = true
    private var OPEN_COLORPRINT = true
    private var OPEN_WASHING = true
    /**
     * The last button picked in each grid. It is deselected before a new pick is applied and
     * cleared by bt_refresh.
     */
    private var oldSalerBt: Button? = null
    private var oldColorPrintFactoryBt: Button? = null
    private var oldWashFactoryBt: Button? = null
    /**
     * Read from the user database once, when the activity is constructed. Later requests use this
     * copy even after onActivityResult saves a changed user record.
     */
    private var user: User3? = UserDbService.getInstance(MyApplication.myApplicationContext).user
    /**
     * The receiver is registered only after the views and tabs are set up, and it is unregistered
     * in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)

        initView()
        requestAllAddress()
        receiver = ScanBroadReceiver()
        val filter = IntentFilter()
        filter.addAction(KeyInterface.ACTION_DATA_CODE_RECEIVED)
        registerReceiver(receiver, filter)
    }

    /**
     * Builds its own client with a 5-second read timeout instead of the shared OkHttpUtil. The
     * reply is handed asynchronously to AddressCallback on an OkHttp worker thread, not the main
     * thread.
     */
    private fun requestAllAddress() {
        val client = OkHttpClient.Builder()
                .readTimeout(5, TimeUnit.SECONDS)//设置读取超时时间
                .build()
        val request = Request.Builder()
                .url(ApiConfig.requestAllProvinceCityArea)
                .build()
        client.newCall(request).enqueue(AddressCallback())
    }

    /**
     * All three requests run on every resume, so the filter lists and the update prompt are
     * refreshed each time the user comes back here. Refilling the lists does not reset the current
     * picks.
     */
    override fun onResume() {
        super.onResume()
        requestFilterData()
        requestVersionCheck()
        requestImgQiQiuYun()
    }
    override fun onDestroy() {
        super.onDestroy()
        if (receiver != null) {
            this@HomeActivity.unregisterReceiver(receiver)
        }
    }

    /**
     * Sends only the stored baseToken. If user is null, no token is sent, because JSONObject.put
     * with a null value removes the key.
     */
    private fun requestImgQiQiuYun() {
        val json = JSONObject()
        json.put("baseToken", user?.baseToken)//平台加密token

        OkHttpUtil.getInstance()
                .postJson(ApiConfig.requestQiNiuYunImageUri, json.toString(), QiniuImageCallback())
    }

    /**
     * The drawer starts locked closed, so it cannot be swiped open and only opens through
     * openDrawerLayout. While open it is unlocked so the user can swipe it shut, and it locks
     * again on close.
     */
    private fun setDrawerLayout() {
        val widthPixels = resources.displayMetrics.widthPixels// 屏幕宽度（像素）

        findViewById<DrawerLayout>(R.id.drawer_layout).setScrimColor(Color.TRANSPARENT)//设置蒙版

        val params = findViewById<View>(R.id.drawer_menu).layoutParams as DrawerLayout.LayoutParams
        // The multiplication runs before the integer division, so a 1080 px wide screen gives
        // 1080*7/9 = 840 px of drawer.
        params.width = widthPixels * 7 / 9//设置侧滑面板显示的宽度

        // Reassigning layoutParams is what applies the new width, since setting a layoutParams
        // field alone requests no layout.
        findViewById<View>(R.id.drawer_menu).layoutParams = params

        findViewById<DrawerLayout>(R.id.drawer_layout).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        findViewById<DrawerLayout>(R.id.drawer_layout).addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                Logger.d("test", "onDrawerSlide")
            }

            override fun onDrawerOpened(drawerView: View) {
                //抽屉打开后解锁，可手动关闭抽屉
                findViewById<DrawerLayout>(R.id.drawer_layout).setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                Logger.d("test", "open")

            }

            override fun onDrawerClosed(drawerView: View) {
                findViewById<DrawerLayout>(R.id.drawer_layout).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                Logger.d("test", "close")

            }

            override fun onDrawerStateChanged(newState: Int) {
                Logger.d("test", "onDrawerStateChanged")

            }
        })
    }

    /**
     * Posts an empty JSON body and reads only the entry at index 3 of result, so the reply must
     * carry at least four entries. versionNo must parse as an integer; Integer.parseInt throws
     * otherwise.
     */
    private fun requestVersionCheck() {
        val json = JSONObject()
        OkHttpUtil.getInstance().postJson(ApiConfig.requestCheckVersion, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("SplashActivity", "data:" + data.toString())
                val checkVersionBean = Gson().fromJson<CheckVersionBean>(data.toString(), CheckVersionBean::class.java)
                val bean = checkVersionBean.result[3]
                val versionNo = bean.versionNo
                // For example, a server versionNo of "12" against a local versionCode of 11 shows
                // the dialog when flag is "1". A versionNo of "11" against 11 does nothing.
                if (Integer.parseInt(versionNo) > localVersion) {//版本号大于本地版本号才进行更新
                    if (bean.flag == "1") {//flag=1 时更新
                        ActionVersionUpdateDialog(this@HomeActivity)
                                .builder(bean)
                                .show()
                    }
                }

            }

            override fun onError(meg: String?) {
                Logger.d("SplashActivity", "error:$meg")
                ToastUtils.showShort(this@HomeActivity, KeyInterface.ERROR)
            }
        })

    }

    /**
     * Posts the user's token and id, parses the reply into FilterTaskBean and lets
     * getFilterSucceed refill the three grids. Errors toast through the application context, which
     * does not depend on this activity still being alive.
     */
    private fun requestFilterData() {
        val json = JSONObject()
        json.put("baseToken", user?.baseToken)//平台加密token
        json.put("followerId", user?.id)
        Logger.d("HomeActivity", "json:$json")
        OkHttpUtil.getInstance()
                .postJson(ApiConfig.requestFilterData, json.toString(), object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("HomeActivity", "data:$data")
                        val bean = Gson().fromJson<FilterTaskBean>(data.toString(), FilterTaskBean::class.java)
                        getFilterSucceed(bean)
                    }

                    override fun onError(meg: String?) {
                        Logger.d("HomeActivity", "error:$meg")
                        ToastUtils.showShort(MyApplication.myApplicationContext, KeyInterface.ERROR)
                    }
                })
    }

    /**
     * Rebuilds each group present in the reply: the 全部 entry with an empty id goes first, then one
     * name and one id per server item, so both lists keep the same length. A null group keeps its
     * previous entries. For example, two salers with ids 7 and 9 give names [全部, first, second]
     * and ids ["", "7", "9"].
     */
    private fun getFilterSucceed(bean: FilterTaskBean?) {
        if (null == bean) return
        if (null != bean.result.salerList) {
            salerList.clear()//相当于setNull(刷新list)
            IDsalerList.clear()
            salerList.add("全部")
            IDsalerList.add("")
            if (bean.result.salerList.size > 0) {
                for (list in bean.result.salerList) {
                    salerList.add(list.userName)
                    // Appending an empty string turns the id into text, so 7 becomes "7".
                    IDsalerList.add(list.userId.toString() + "")
                }
            }
            // Notifying the adapter redraws the grid from the shared list that was just refilled.
            rvSale?.adapter?.notifyDataSetChanged()
        }
        if (null != bean.result.colorPrintFactoryList) {
            colorPrintFactoryList.clear()//相当于setNull(刷新list)
            IDcolorPrintFactoryList.clear()
            colorPrintFactoryList.add("全部")
            IDcolorPrintFactoryList.add("")
            // No size check is needed here: an empty list just adds nothing after the 全部 entry.
            for (list in bean.result.colorPrintFactoryList) {
                colorPrintFactoryList.add(list.factoryAbbreviation)
                IDcolorPrintFactoryList.add(list.factoryId.toString() + "")
            }
            rvFactoryDye.adapter.notifyDataSetChanged()
        }
        if (null != bean.result.washFactoryList) {
            washFactoryList.clear()//相当于setNull(刷新list)
            IDwashFactoryList.clear()
            washFactoryList.add("全部")
            IDwashFactoryList.add("")
            for (list in bean.result.washFactoryList) {
                washFactoryList.add(list.factoryAbbreviation)
                IDwashFactoryList.add(list.factoryId.toString() + "")
            }
            rvFactoryWashing.adapter.notifyDataSetChanged()
        }
    }

    /**
     * Order matters here. The fragment manager must be set before the first tab switch, and
     * initFilterRecyclerView must run before bt_refresh can be clicked, because
     * setFirstViewSelected dereferences the adapters it creates.
     */
    private fun initView() {
        Logger.d("PushHelper", "initView")
        try {
            Thread(Runnable {
                Logger.d("PushHelper", "initView thread")
            }).start()
        } catch (e: Exception) {
        }

        mFragmentManager = supportFragmentManager
        // Showing the follow-task tab first also creates withTheTaskFragment. bt_finish and the
        // result-code 99 branch later dereference it with !!.
        setTabFragment(TAB_FOLLOW_TASK)
        setDrawerLayout()
        clickFollowTask.click {
            setTabFragment(TAB_FOLLOW_TASK)
        }
        clickDistribute.click {
            setTabFragment(TAB_STOCK)
        }
        clickMe.click {
            setTabFragment(TAB_MINE)
        }
        //完成筛选
        bt_finish.setOnClickListener { view ->
            Logger.d("test", "筛选数据：salerId:$salerId  colorPrintFactoryId:$colorPrintFactoryId  washFactoryId:$washFactoryId")
            // Joins the dye and wash ids with a comma and leaves out whichever is empty. Dye "3"
            // with wash "8" gives "3,8", wash "8" alone gives "8", and both empty give "", meaning
            // no factory filter.
            var factoryId = ""//染厂和洗厂的id用逗号拼接
            if (colorPrintFactoryId != "") factoryId = colorPrintFactoryId
            if (washFactoryId != "")
                if (factoryId == "") factoryId = washFactoryId
                else factoryId = "$factoryId,$washFactoryId"
            withTheTaskFragment!!.filterUpdate(salerId, factoryId)
            // Setting LOCK_MODE_LOCKED_CLOSED also closes the open drawer, which then fires
            // onDrawerClosed.
            findViewById<DrawerLayout>(R.id.drawer_layout).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }
        //清空数据
        bt_refresh.click {
            // Resets every group to the 全部 entry with an empty id, marks each grid's first button
            // selected and forgets the remembered picks. Nothing is sent to the fragment until
            // bt_finish is pressed.
            salerId = ""
            colorPrintFactoryId = ""
            washFactoryId = ""
            salerName = "全部"
            colorPrintFactoryName = "全部"
            washFactoryName = "全部"
            setFirstViewSelected()
            oldSalerBt?.isSelected = false
            oldSalerBt = null
            oldColorPrintFactoryBt?.isSelected = false
            oldColorPrintFactoryBt = null
            oldWashFactoryBt?.isSelected = false
            oldWashFactoryBt = null
        }

        initFilterRecyclerView()
        clickMethod()
    }

    /**
     * Needs the three adapters from initFilterRecyclerView. The ?. calls skip any first button
     * that comes back null.
     */
    private fun setFirstViewSelected() {
        saleFB = saleAdapter!!.getFirstView()
        saleFB?.isSelected = true
        colorPrintFB = colorPrintAdapter!!.getFirstView()
        colorPrintFB?.isSelected = true
        washFB = washAdapter!!.getFirstView()
        washFB?.isSelected = true
    }

    /**
     * Each toggle switches its grid between full height (wrap content) and a fixed 100 dp, then
     * flips its flag and label. The layoutParams is assigned back to the view because changing
     * height alone does not request a new layout.
     */
    private fun clickMethod() {
        findViewById<TextView>(R.id.tvOpenSale).click {
            if (OPEN_SALER) {
                findViewById<RecyclerView>(R.id.rvSale).layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                findViewById<RecyclerView>(R.id.rvSale).layoutParams = findViewById<RecyclerView>(R.id.rvSale).layoutParams
                OPEN_SALER = false
                findViewById<TextView>(R.id.tvOpenSale).text = "关闭"
            } else {
                findViewById<RecyclerView>(R.id.rvSale).layoutParams.height = DensityUtils.dp2px(this, 100f)
                findViewById<RecyclerView>(R.id.rvSale).layoutParams = findViewById<RecyclerView>(R.id.rvSale).layoutParams
                OPEN_SALER = true
                findViewById<TextView>(R.id.tvOpenSale).text = "展开"
            }
        }
        findViewById<TextView>(R.id.tvOpenFactoryDye).click {
            if (OPEN_COLORPRINT) {
                findViewById<RecyclerView>(R.id.rvFactoryDye).layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                findViewById<RecyclerView>(R.id.rvFactoryDye).layoutParams = findViewById<RecyclerView>(R.id.rvFactoryDye).layoutParams
                OPEN_COLORPRINT = false
                findViewById<TextView>(R.id.tvOpenFactoryDye).text = "关闭"
            } else {
                findViewById<RecyclerView>(R.id.rvFactoryDye).layoutParams.height = DensityUtils.dp2px(this, 100f)
                findViewById<RecyclerView>(R.id.rvFactoryDye).layoutParams = findViewById<RecyclerView>(R.id.rvFactoryDye).layoutParams
                OPEN_COLORPRINT = true
                findViewById<TextView>(R.id.tvOpenFactoryDye).text = "展开"
            }
        }
        findViewById<TextView>(R.id.tvOpenFactoryWashing).click {
            if (OPEN_WASHING) {
                findViewById<RecyclerView>(R.id.rvFactoryWashing).layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                findViewById<RecyclerView>(R.id.rvFactoryWashing).layoutParams = findViewById<RecyclerView>(R.id.rvFactoryWashing).layoutParams
                OPEN_WASHING = false
                findViewById<TextView>(R.id.tvOpenFactoryWashing).text = "关闭"
            } else {
                findViewById<RecyclerView>(R.id.rvFactoryWashing).layoutParams.height = DensityUtils.dp2px(this, 100f)
                findViewById<RecyclerView>(R.id.rvFactoryWashing).layoutParams = findViewById<RecyclerView>(R.id.rvFactoryWashing).layoutParams
                OPEN_WASHING = true
                findViewById<TextView>(R.id.tvOpenFactoryWashing).text = "展开"
            }
        }
    }

    /**
     * Each grid uses a three-column NoScrollGridLayoutManager, and its adapter wraps the shared
     * name list directly. A click records the name and id at that position and clears the previous
     * pick. The first (全部) button is also cleared unless 全部 itself was clicked. Finally the
     * clicked button is toggled and remembered.
     */
    private fun initFilterRecyclerView() {
        //禁止recyclerView滑动
        rvSale.layoutManager = NoScrollGridLayoutManager(this, 3)
        saleAdapter = ItemAdapter(salerList, this@HomeActivity)
        rvSale.adapter = saleAdapter
        saleAdapter!!.setOnItemClickLitener(object : ItemAdapter.OnItemClickLitener {
            override fun onItemClick(view: Button, position: Int) {
                oldSalerBt?.isSelected = false
                salerName = salerList[position]
                salerId = IDsalerList[position]
                saleFB = saleAdapter!!.getFirstView()

                if ("全部" != salerName) {//控制“全部”一直会被选中
                    if (saleFB != null) {
                        saleFB?.isSelected = false
                    }
                }
                // The previous pick was cleared just above, so clicking the same button twice
                // turns it false and then true, and it stays selected.
                view.isSelected = !view.isSelected
                oldSalerBt = view
            }
        })
        rvFactoryDye.layoutManager = NoScrollGridLayoutManager(this, 3)
        colorPrintAdapter = ItemAdapter(colorPrintFactoryList, this@HomeActivity)
        rvFactoryDye.adapter = colorPrintAdapter
        colorPrintAdapter!!.setOnItemClickLitener(object : ItemAdapter.OnItemClickLitener {
            override fun onItemClick(view: Button, position: Int) {
                oldColorPrintFactoryBt?.isSelected = false
                colorPrintFactoryName = colorPrintFactoryList[position]
                colorPrintFactoryId = IDcolorPrintFactoryList[position]
                colorPrintFB = colorPrintAdapter!!.getFirstView()

                if ("全部" != colorPrintFactoryName) {//控制“全部”一直会被选中
                    if (colorPrintFB != null) {
                        colorPrintFB?.isSelected = false
                    }
                }
                view.isSelected = !view.isSelected
                oldColorPrintFactoryBt = view
            }
        })
        rvFactoryWashing.layoutManager = NoScrollGridLayoutManager(this, 3)
        washAdapter = ItemAdapter(washFactoryList, this@HomeActivity)
        rvFactoryWashing.adapter = washAdapter
        washAdapter!!.setOnItemClickLitener(object : ItemAdapter.OnItemClickLitener {
            override fun onItemClick(view: Button, position: Int) {
                oldWashFactoryBt?.isSelected = false
                washFactoryName = washFactoryList[position]
                washFactoryId = IDwashFactoryList[position]
                washFB = washAdapter!!.getFirstView()

                if ("全部" != washFactoryName) {//控制“全部”一直会被选中
                    if (washFB != null) {
                        washFB?.isSelected = false
                    }
                }
                view.isSelected = !view.isSelected
                oldWashFactoryBt = view
            }
        })
    }

    /**
     * Picking the tab that is already showing calls alreadyAtFragment, whose branches are empty,
     * so only a different tab starts a transaction.
     */
    private fun setTabFragment(tabName: String) {
        if (tabName != mCurrentIndex) {
            switchToFragment(tabName)
        } else {
            alreadyAtFragment(mCurrentIndex)
        }
    }

    private fun alreadyAtFragment(currentIndex: String) {
        if (currentIndex == TAB_FOLLOW_TASK) {

        } else if (currentIndex == TAB_MINE) {

        }
    }

    //切换到对应的Fragment
    private fun switchToFragment(index: String) {

        // One transaction hides every existing fragment, then adds or shows the chosen one, and
        // commits once so the swap appears as a single step.
        mTransaction = mFragmentManager?.beginTransaction()
        this.hideAllFragments(mTransaction!!)
        if (index == TAB_FOLLOW_TASK) {
            showFollowTaskFragment()
        } else if (index == TAB_MINE) {
            showMineFragment()
        } else if (index == TAB_STOCK) {
            showStockFragment()
        }
        // mCurrentIndex is updated before commit. The commit itself is carried out asynchronously
        // by the fragment manager.
        mCurrentIndex = index
        mTransaction?.commit()
    }

    /**
     * On first use the new fragment is added under its tab tag; after that it is only shown, so
     * its state survives tab switches.
     */
    private fun showStockFragment() {
        clickDistribute.isSelected = true

        if (stockManagerFragment == null) {
            stockManagerFragment = StoreManagerFragment.newInstance()
            mTransaction?.add(R.id.placeview, stockManagerFragment!!, TAB_STOCK)
        } else {
            mTransaction?.show(stockManagerFragment!!)
        }
    }


    private fun showFollowTaskFragment() {
        clickFollowTask.isSelected = true

        if (withTheTaskFragment == null) {
            withTheTaskFragment = WithTheTaskFragment.newInstance()
            mTransaction?.add(R.id.placeview, withTheTaskFragment!!, TAB_FOLLOW_TASK)
        } else {
            mTransaction?.show(withTheTaskFragment!!)
        }
    }

    private fun showMineFragment() {
        clickMe.isSelected = true
        if (mineFragment == null) {
            // MineFragment is given this activity when created. Its head view is later updated
            // from onActivityResult after a camera or gallery pick.
            mineFragment = MineFragment.newInstance(this@HomeActivity)
            mTransaction?.add(R.id.placeview, mineFragment!!, TAB_MINE)
        } else {
            mTransaction?.show(mineFragment!!)
        }
    }


    /**
     * Also clears the selected state of all three tab buttons, so only the button set by the
     * following show helper stays selected.
     */
    private fun hideAllFragments(transaction: FragmentTransaction) {
        if (withTheTaskFragment != null) {
            transaction.hide(withTheTaskFragment!!)
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment!!)
        }
        if (stockManagerFragment != null) {
            transaction.hide(stockManagerFragment!!)
        }

        clickFollowTask.isSelected = false
        clickMe.isSelected = false
        clickDistribute.isSelected = false
    }

    /**
     * Consumes the first back press (repeat count 0), so back does not close this screen. Repeated
     * back events and all other keys get the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.repeatCount == 0) {
            //拦截返回键
            true
        } else
            super.onKeyDown(keyCode, event)
    }

    /**
     * The result checks are separate ifs, not else-if, so one result can run several branches; any
     * RESULT_OK result also reaches the scan handler. The 88 and 99 branches return when data is
     * null, which skips the photo and scan branches as well.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == 88) {//搜索成功
            if (data == null) return
            val whetherAccurate = data.getStringExtra("whetherAccurate") ?: ""
            val key = data.getStringExtra("data")
            // Only a non-empty key opens the search results. A missing accuracy flag is passed on
            // as an empty string.
            if (key != null && key != "") {
                val in_app = Intent(this@HomeActivity, StoreSearchResultActivity::class.java)
                in_app.putExtra("keyWord", key)
                in_app.putExtra("whetherAccurate", whetherAccurate)
                startActivity(in_app)
            }
        }
        if (resultCode == 99) {//回调刷新界面
            if (data == null) return
            val flag = data.getStringExtra("data")
            if (flag != null) {
                withTheTaskFragment!!.refreshData(flag)
            }
        }
        if (requestCode == GET_IMAGE_BY_CAMERA_U) {//调用系统相机相关
            // Depends on imageUriFromCamera having been set by the base class before the capture.
            // The photo is decoded, compressed, then re-encoded as JPEG at quality 80 to get the
            // bytes for the head view.
            if (imageUriFromCamera != null) {
                if (!PhotoUtils.hasSdcard()) {
                    ToastUtils.showShort(this, "设备没有SD卡！")
                    return
                }
                val bitmap = PhotoUtils.getBitmapFromUri(imageUriFromCamera, this)
                        ?: return
                val newbitmap = PhotoUtils.compressBitmap(bitmap)


                completeURI = imageUriFromCamera!!.toString()
                // The file name is the last non-empty path segment, so .../images/head.jpg gives
                // head.jpg. dropLastWhile removes the empty piece a trailing slash would leave.
                val intentSplit = completeURI!!.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                picture = intentSplit[intentSplit.size - 1]//获取存储的文件名称


                val baos = ByteArrayOutputStream()
                newbitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos)//质量压缩方法，这里80表示压缩20%，把压缩后的数据放到baos中
                picData = baos.toByteArray()
                // The record is replaced by deleting all users and saving the changed one, so the
                // database then holds only this user. The activity's user field is not reloaded.
                val user = UserDbService.getInstance(this).user
                user.picture = picture
                UserDbService.getInstance(this).deleteAllUser()
                UserDbService.getInstance(this).saveUser(user)

                if (picData != null && picture != null) {
                    if (mineFragment != null) {
                        mineFragment?.updateHeadView(picData!!, picture!!)
                    }
                }

            }

        } else if (requestCode == CODE_GALLERY_REQUEST) {
            if (!PhotoUtils.hasSdcard()) {
                ToastUtils.showShort(this, "设备没有SD卡！")
                return
            }
            data ?: return
            // Resolves the picked content to a file path, takes its last segment as the picture
            // name and lets PhotoUtils load and compress the bytes.
            val uri = Uri.parse(
                    PhotoUtils.getPath(this, data.data))
            picture = uri.toString()
            val intentSplit = picture!!.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            picture = intentSplit[intentSplit.size - 1]//获取存储的文件名
            picData = PhotoUtils.getPictureAndCompress2(data, uri, this)
            val user = UserDbService.getInstance(this).user
            user.picture = picture
            UserDbService.getInstance(this).deleteAllUser()
            UserDbService.getInstance(this).saveUser(user)
            if (picData != null && picture != null) {
                if (mineFragment != null) {
                    mineFragment?.updateHeadView(picData!!, picture!!)
                }
            }
        }

        //扫码回调
        if (resultCode == RESULT_OK) {
            scavengingResult(data)
        }

    }

    /**
     * Handles a scan by posting the code to a main-thread Handler with a 500 ms delay. The string
     * handler acts only when HomeActivity is the top activity, so that check runs half a second
     * after the result arrives rather than at once.
     */
    private fun scavengingResult(data: Intent?) {

        if (data == null) return
        if (data.getStringExtra("barCode") != null) {
            val content = data.getStringExtra("barCode")
            var handler = Handler()//这个Looper是主线程
            handler.postDelayed({ scavengingResult(content) }, 500)
        }
    }

    /**
     * Shared by scanner broadcasts and scan results. Single quotes become double quotes, so a code
     * such as {'type':'3','GUID':'x'} parses as JSON. Type "1" opens the delivery screen when
     * orderType is "4" and otherwise fetches task detail. Type "3" opens ScanActivity with the
     * GUID, and any other type does nothing. A parse error shows the invalid-code toast.
     */
    private fun scavengingResult(barCode: String) {
        Logger.d("test", "scavengingResult")
        Logger.d("test", "BaseActivity topActivity() 执行")
        if (AtyContainer.getInstance().topActivity() !is HomeActivity) {
            Logger.d("test", "当前界面不是HomeActivity")
            return
        }
        Logger.d("test", "回调参数content:$barCode")
        val replace = barCode.replace("'", "\"")
        Logger.d("test", "替换后回调参数content:$replace")
        try {
            val scanResultBean = Gson().fromJson<ScanResultBean>(replace, ScanResultBean::class.java)
            if ("1" == scanResultBean.type) {
                if ("4"==scanResultBean.orderType) {
                    val intent = Intent(this@HomeActivity, ProcessSurveyDeliverGoodsActivity::class.java)
                    intent.putExtra("orderId", scanResultBean.orderId)
                    startActivity(intent)
                } else {
                    requestTaskDetail(scanResultBean.orderId)
                }
            } else if ("3" == scanResultBean.type) {
                val intent = Intent(this@HomeActivity, ScanActivity::class.java)
                intent.putExtra("guid", scanResultBean.GUID)
                startActivity(intent)
            }
        } catch (e: Exception) {
            Logger.d("error", "错误：${e.toString()}")
            ToastUtils.showShort(MyApplication.myApplicationContext, "无效码")
        }
    }


    /**
     * Fetches the order and picks the screen. Status "2" opens TaskDetailActivity with a
     * permission flag, and any other status opens ProcessSurveyActivity.
     */
    private fun requestTaskDetail(orderId: String?) {
        val json = JSONObject()
        json.put("orderId", orderId)
        // Uses user!!, so this throws when no user record was loaded.
        json.put("baseToken", user!!.baseToken)//平台加密token

        OkHttpUtil.getInstance()
            .postJson(ApiConfig.getOrderDeatilList, json.toString(), object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("test", "D data:$data")
                    val bean = Gson().fromJson<TaskDetailListBean>(data.toString(), TaskDetailListBean::class.java)
                    // The ?. reads mean a missing result leaves status null, which falls to the
                    // survey screen.
                    val status = bean?.result?.orderStatus
                    if (status == "2") {
                        //permission = 0 有权限 permission = 1 无权限
                        var permission = "1"
                        // permission becomes "0" only when the user's name is a whole entry in
                        // some follower's comma-separated followerName. For example, "x,yz"
                        // matches "yz" but not "y".
                        if (bean.result?.followerList != null) {
                            for (follower in bean.result?.followerList!!) {
                                if (follower.followerName.isNotNull()) {
                                    val followerList = follower.followerName!!.split(",")
                                    if (followerList.contains(user!!.name.toString())) {
                                        permission = "0"
                                        break
                                    }
                                }
                            }
                        }
                        val intent = Intent(this@HomeActivity, TaskDetailActivity::class.java)
                        intent.putExtra("orderId", orderId)
                        intent.putExtra("permission", permission)
                        startActivity(intent)
                    } else {
                        val intent = Intent(this@HomeActivity, ProcessSurveyActivity::class.java)
                        intent.putExtra("orderId", orderId)
                        startActivity(intent)
                    }

                }

                override fun onError(meg: String?) {
                    Logger.d("taskDetail", "error:$meg")
                    // Shows the server's message when there is one, else the generic error text.
                    toast(meg ?: KeyInterface.ERROR)
                }
            })
    }

    /**
     * 打开侧滑筛选菜单
     */
    fun openDrawerLayout() {
        // Opens only when the drawer is closed. Opening from code works even under
        // LOCK_MODE_LOCKED_CLOSED, and onDrawerOpened then unlocks it.
        if (!findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(findViewById<View>(R.id.drawer_menu))) {
            findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(findViewById<View>(R.id.drawer_menu))
        }
    }

    /**
     * Registered in onCreate for KeyInterface.ACTION_DATA_CODE_RECEIVED. A non-empty data extra
     * goes straight to the string handler, without the 500 ms delay used for activity results.
     */
    inner class ScanBroadReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return
            val data = intent.getStringExtra("data")
            if (data == null || data.length == 0) return
            //接收扫码器广播，处理数据
            scavengingResult(data)
        }
    }

    //=============================================极光推送=================================================
    fun requestNewMessageNumber() {//请求跟单未读数量
        // Does nothing until the follow-task tab has been created.
        if (withTheTaskFragment != null) {
            Logger.d("JPush", "refresh")
            withTheTaskFragment!!.requestNewTaskNumber()
        }
    }

    //=============================================更新=================================================

    /**
     * 获取本地版本代码
     * @return 当前应用的versionCode
     */
    private val localVersion:Int
        get(){
            // Falls back to 0 when this package cannot be found, which makes any server versionNo
            // above 0 count as newer.
            var versionCode = 0
            val pm = packageManager
            try {
                val packageInfo = pm.getPackageInfo(packageName, 0)
                versionCode = packageInfo.versionCode
            }catch (e:PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            return versionCode
        }

}
