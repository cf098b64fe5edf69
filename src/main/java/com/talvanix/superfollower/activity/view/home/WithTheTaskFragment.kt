package com.talvanix.superfollower.activity.view.home

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.SearchPublicActivity
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.activity.view.base.BaseFragment
import com.talvanix.superfollower.activity.view.home.other_order.WithTheOtherOrderFragment
import com.talvanix.superfollower.activity.view.message.MessageActivity
import com.talvanix.superfollower.activity.view.scan.ScanActivity
import com.talvanix.superfollower.adapter.PublicViewPagerAdapter
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.greendao.User3
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.SPUtils
import com.talvanix.superfollower.utils.StringUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.viewcustom.ActionBottomDialog

import me.leolin.shortcutbadger.ShortcutBadger

import org.json.JSONObject

class WithTheTaskFragment : BaseFragment() {
    private var user: User3? = null
    private var fragmentList: ArrayList<BaseFragment>? = null
    private var mAdapter: PublicViewPagerAdapter<BaseFragment>? = null
    private var dahuoFragment: WithTheTaskItemFragment? = null
    private var fahuoFragment: WithTheTaskItemFragment? = null
    private var otherFragment: WithTheOtherOrderFragment? = null
    private var btNewTask: Button? = null
    var tabLayout: TabLayout? = null
    var viewPager: ViewPager? = null
    private var tvSearch: TextView? = null
    var messageLayout: RelativeLayout? = null
    private var searchLayout: RelativeLayout? = null
    private val KEY_SELECT_COLUME = "KEY_SELECT_COLUME"
    private var RlScreen: RelativeLayout? = null
    private var ivScreen: ImageView? = null
    private var scavengingLayout: RelativeLayout? = null

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater!!.inflate(R.layout.with_the_task_fragment, container, false)
        initView(view)
        return view
    }
    override fun onResume() {
        super.onResume()
        if (UserDbService.getInstance(MyApplication.myApplicationContext).loadAllUser().isNotEmpty()) {
            //得到user
            user = UserDbService.getInstance(MyApplication.myApplicationContext).user
            requestNewTaskNumber()
            requestNewMessageNumber()
        }
    }
    private fun initView(view: View) {

        messageLayout = view.findViewById<RelativeLayout>(R.id.message_layout)
        searchLayout = view.findViewById<RelativeLayout>(R.id.rl_task)
        viewPager = view.findViewById<ViewPager>(R.id.viewPager)
        tabLayout = view.findViewById<TabLayout>(R.id.tab_layout)
        btNewTask = view.findViewById<Button>(R.id.bt_new_task)
        tvSearch = view.findViewById<TextView>(R.id.tv_search)
        RlScreen = view.findViewById<RelativeLayout>(R.id.rl_screen)
        ivScreen = view.findViewById<ImageView>(R.id.iv_screen)
        scavengingLayout = view.findViewById<RelativeLayout>(R.id.scavenging_layout)


        fragmentList = ArrayList<BaseFragment>()
        // 创建fragment
        dahuoFragment = WithTheTaskItemFragment.newInstance("1,2,3")
        fahuoFragment = WithTheTaskItemFragment.newInstance("4,6")
        otherFragment = WithTheOtherOrderFragment.newInstance("3,4")
        // 添加fragment
        fragmentList!!.add(dahuoFragment!!)
        fragmentList!!.add(fahuoFragment!!)
        fragmentList!!.add(otherFragment!!)
        // 添加对应的title
        val title: Array<String> = resources.getStringArray(R.array.task_type2)

        // 创建ViewPager适配器
        val childFragmentManager = activity.supportFragmentManager
        mAdapter = PublicViewPagerAdapter<BaseFragment>(childFragmentManager, fragmentList!!, title)
        // 给ViewPager设置适配器
        viewPager!!.setAdapter(mAdapter)
        viewPager!!.offscreenPageLimit = 0
        if (SPUtils.getInt(KEY_SELECT_COLUME) != -1) {
            viewPager!!.setCurrentItem(SPUtils.getInt(KEY_SELECT_COLUME))
        }
        tabLayout!!.setupWithViewPager(viewPager)
        tabLayout!!.tabMode = TabLayout.MODE_FIXED
        viewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                SPUtils.putInt(KEY_SELECT_COLUME, position)
            }
        })
        btNewTask!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                startActivity(Intent(context, NewTaskHomeActivity::class.java))
            }

        })
        click(scavengingLayout!!) {
            ActionBottomDialog(activity as BaseActivity)
                    .builder(list = mutableListOf("扫码查看", "扫码入库", "扫码出货"))
                    .setOnClickItemListener(object : ActionBottomDialog.OnClickItemListener {
                        override fun onItemClick(btDialog: Button, pos: Int) {
                            when (pos) {
                                0 -> {
                                    val intent = Intent(activity, ScanActivity::class.java)
                                    intent.putExtra("scanType", "3")
                                    activity?.startActivityForResult(intent, 78)

                                }
                                1 -> {
                                    val intent = Intent(activity, ScanActivity::class.java)
                                    intent.putExtra("scanType", "1")
                                    activity?.startActivityForResult(intent, 78)
                                }
                                2 -> {
                                    val intent = Intent(activity, ScanActivity::class.java)
                                    intent.putExtra("scanType", "2")
                                    activity?.startActivityForResult(intent, 78)
                                }
                            }
                        }
                    }).show()
        }
        tvSearch!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val intent = Intent(context, SearchPublicActivity::class.java)
                intent.putExtra("searchType", "withTheTask")
                startActivityForResult(intent, 99)
            }
        })
        RlScreen!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                (activity as HomeActivity).openDrawerLayout()
            }

        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (messageLayout != null) {
            messageLayout!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    startActivity(Intent(context, MessageActivity::class.java))

                }
            })
        }
    }

    /**
     * 获取新任务数量成功
     *
     * @param data
     */
    private fun getNewTaskNumberSucceed(data: JSONObject) {
        val newOrderCount = JSONObject(data.optString("result")).optString("newOrderCount")
        if ("0" == newOrderCount) {
            btNewTask?.visibility = View.GONE
        } else {
            btNewTask?.visibility = View.VISIBLE
            btNewTask?.setText("${newOrderCount}个\n新任务")
        }
        var num = 0
        if (isNotNull(newOrderCount)) {
            if (StringUtil.isInteger(newOrderCount)) {
                num = newOrderCount.toInt()
            }
        }
        ShortcutBadger.applyCount(context, num)

    }

    /**
     * 获取消息数量成功
     *
     * @param data
     */
    private fun getNewMessageNumberSucceed(data: JSONObject) {
        val number = data.optString("result")
        if (number != null) {
            if ("0" == number) {
                view?.findViewById<Button>(R.id.bt_msg_number)?.visibility = View.INVISIBLE
            } else {
                view?.findViewById<Button>(R.id.bt_msg_number)?.visibility = View.VISIBLE
            }

        }
    }

    /**
     * 请求消息数量
     */
    private fun requestNewMessageNumber() {
        val json = JSONObject()
        json.put("baseToken", user?.baseToken)
        json.put("acceptUserId", user?.id)
        OkHttpUtil().postJson(ApiConfig.requestUnReadMessageNumber, json.toString(),
                object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("task", "data:" + data.toString())
                        getNewMessageNumberSucceed(data)
                    }

                    override fun onError(meg: String?) {
                        Logger.d("task", "error" + meg)
                        ToastUtils.showShort(MyApplication.myApplicationContext, KeyInterface.ERROR)
                    }
                })
    }

    /**
     * 请求新任务数量
     */
    fun requestNewTaskNumber() {
        val json = JSONObject()
        json.put("baseToken", user?.baseToken)
        json.put("followerId", user?.id)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestNewTaskNumber, json.toString(),
                object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("task", "data:" + data.toString())
                        getNewTaskNumberSucceed(data)
                    }

                    override fun onError(meg: String?) {
                        Logger.d("task", "error" + meg)
                        ToastUtils.showShort(MyApplication.myApplicationContext, KeyInterface.ERROR)
                    }
                })
    }

    fun refreshData(keyWord: String) {
        if (fahuoFragment == null) {
            return
        }
        tvSearch!!.text = keyWord
        view!!.findViewById<TextView>(R.id.tv_search).setHint(SpannableString("搜索成品名、产品、合同号"))
        dahuoFragment!!.refreshData(keyWord)
        fahuoFragment!!.refreshData(keyWord)
        otherFragment!!.refreshData(keyWord)
    }

    fun filterUpdate(saleId: String, factoryId: String) {
        if ("" == saleId && "" == factoryId) {
            ivScreen?.setImageResource(R.drawable.icon_screen_btn_black)
        } else {
            ivScreen?.setImageResource(R.drawable.icon_screen_btn_blue)
        }
        dahuoFragment!!.filterUpdate(saleId, factoryId)
        fahuoFragment!!.filterUpdate(saleId, factoryId)
    }

    companion object {
        fun newInstance() = WithTheTaskFragment()
    }
}
