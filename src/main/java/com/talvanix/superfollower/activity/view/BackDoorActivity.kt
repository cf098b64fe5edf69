package com.talvanix.superfollower.activity.view

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.BackDoorAdapter
import com.talvanix.superfollower.bean.BaseUrlBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.AtyContainer
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.SPUtils
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToolbarUtil
import com.talvanix.superfollower.viewcustom.ActionEditTextInputDialog

class BackDoorActivity : BaseActivity() {

    /**
     * Holds the same list object as ApiConfig.mList, not a copy, so the adapter and the click
     * handler index into the shared list.
     */
    private var mList: MutableList<BaseUrlBean> = ApiConfig.mList

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_back_door)


        initView()


    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "切换网络")

        val currentAddress = ApiConfig.BASE_URL


        Logger.d("backDoor", "currentAddress:$currentAddress")

        var cur = "外网地址"
        for (item in mList) {
            Logger.d("backDoor", "item:" + item.address)
            if (currentAddress.contains(item.address)) {
                cur = item.name
                Logger.d("backDoor", "contains :" + cur)
            }
        }

        (findViewById(R.id.tvCurrentAddress) as TextView).text = cur + "\n" + currentAddress



        val recyclerView = findViewById(R.id.recyclerView) as RecyclerView

        recyclerView.layoutManager = GridLayoutManager(this, 2)
        val adapter = BackDoorAdapter(this, mList)

        recyclerView.adapter = adapter

        adapter.setOnItemClickLitener(object : BackDoorAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // position indexes mList, the same list the adapter was built from, so the tapped
                // cell and the stored entry line up. The online address is stored with https, the
                // local ones with http.
                val currentAddress = (if (ApiConfig.BASE_URL_W == "https://" + mList[position].address) "https://" else "http://") + mList[position].address
                SPUtils.putString(KeyInterface.KEY_BASE_URL, currentAddress)
                toast("当前地址：" + mList[position].name + mList[position].address)

                exitSystem()
            }
        })

        val btAdd = findViewById<Button>(R.id.btAdd)

        btAdd.click {
            ActionEditTextInputDialog(this).builder()
                    .setDigist("0123456789.:")
                    .setOnClickItemListener(object : ActionEditTextInputDialog.OnClickItemListener {
                        override fun onItemClick(s: String) {
                            val currentAddress = "http://" + s
                            SPUtils.putString(KeyInterface.KEY_BASE_URL, currentAddress)
                            toast("当前地址：" + currentAddress)

                            exitSystem()
                        }
                    }).show()
        }
    }

    /**
     * 强制关闭应用程序，然后重新开启
     */
    internal fun exitSystem() {

        // After a one second delay, an RTC alarm set 100 ms ahead is armed to fire the launcher
        // intent. Then all tracked activities are finished and System.exit(0) ends the process.
        // The alarm outlives the process and starts the app again, and FLAG_ONE_SHOT lets the
        // pending intent be used only once.
        Handler().postDelayed(Runnable {
            val mStartActivity = baseContext.packageManager.getLaunchIntentForPackage(baseContext.packageName)
            val mPendingIntentId = 0
            val mPendingIntent = PendingIntent.getActivity(applicationContext, mPendingIntentId, mStartActivity,
                    PendingIntent.FLAG_ONE_SHOT)
            val mgr = getSystemService(Context.ALARM_SERVICE) as AlarmManager
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent)
            AtyContainer.getInstance().finishAllActivity()
            System.exit(0)
        }, 1000)

    }

}
