/*
 * Lets the user review and edit one warehousing entry per vat, then hands the edited list back to
 * the screen that opened it. getData reads the intent extras and picks labels from sourceType and
 * materialType. It then either reuses the list already held by commitBean or builds new entries
 * from vatNum. initView shows infoList in a RecyclerView. Tapping a row opens VatDetailActivity
 * with request code 17, and onActivityResult puts the returned entry back at its position. Leaving
 * through the back arrow or the back key runs saveBack, which writes infoList into commitBean and
 * returns it with result code 3477. getData must run before initView because the adapter is built
 * on infoList.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.WhareHousingMsgAdapter
import com.talvanix.superfollower.bean.MyStoreTaskWarehousing
import com.talvanix.superfollower.bean.WarehousingInfo
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils

import java.io.Serializable

class WarehousingMSGActivity : BaseActivity() {

    /**
     * Set only when the vatNum and commitBean extras are both present; saveBack dereferences it.
     */
    private var commitBean: MyStoreTaskWarehousing? = null
    private var vatNum = ""
    private var unit = ""
    private var sourceType = ""
    private var materialType = ""
    private var infoList = mutableListOf<WarehousingInfo>()
    /**
     * Sent only to the detail screen, while vatBatchShow is also stored in each newly built
     * WarehousingInfo.
     */
    private var vatBatchContent = ""
    private var vatBatchShow = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_whare_houing_msg)

        getData()
        initView()
    }

    private fun getData() {
        // Without vatNum or commitBean every field keeps its default and infoList stays empty, so
        // the list shows no rows.
        if (intent == null || intent.getStringExtra("vatNum") == null || intent.getSerializableExtra("commitBean") == null) return
        if (intent.getStringExtra("unit") != null) {
            unit = intent.getStringExtra("unit")
            Logger.d("test", "WarehousingMSGActivity  unit:$unit")
        }
        if (intent.getStringExtra("sourceType") != null) {
            sourceType = intent.getStringExtra("sourceType")
        }
        materialType = intent.getStringExtra("materialType")
        vatNum = intent.getStringExtra("vatNum")
        commitBean = intent.getSerializableExtra("commitBean") as MyStoreTaskWarehousing?
        Logger.d("test", "isGrey:$materialType")
        Logger.d("test", "vatNum:$vatNum")
        Logger.d("test", "commitBean:$commitBean")

        // taskWarehousing picks its labels by materialType "1" versus anything else.
        // DestinationWarehousing sets only vatBatchShow, and an unknown sourceType leaves both
        // labels at their defaults.
        if (sourceType == "taskWarehousing") {
            if (materialType == "1") {
                vatBatchShow = "批"
                vatBatchContent = "批号"
            } else {
                vatBatchShow = "缸"
                vatBatchContent = "缸号"
            }
        } else if (sourceType == "purchaseWarehousing") {
            vatBatchShow = "缸/批数"
            vatBatchContent = "批号"
        } else if (sourceType == "DestinationWarehousing") {
            vatBatchShow = "缸号"

        }


        //如果已有该数据，则延用。这时需要判断commitBean.list的长度与缸数是否一致
        if (commitBean?.list != null && commitBean != null && commitBean!!.list != null && commitBean!!.list.size == vatNum.toInt()) {
            infoList.clear()
            infoList.addAll(commitBean!!.list)
            return
        }

        //按缸数生成条目
        if (vatNum.toInt() < 300) {
            for (i in 1..vatNum.toInt()) {
                infoList.add(WarehousingInfo(i, vatBatchShow))
            }
        } else {
            ToastUtils.showShort(this, "请检查缸数是否正确")
        }

    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        //返回键
        val ivBack = findViewById<ImageView>(R.id.ivBack)
        // The back arrow goes through saveBack so the edits are returned instead of dropped.
        ivBack.setOnClickListener { saveBack() }


        val rvWhareHousingMsg = findViewById<RecyclerView>(R.id.rvWhareHousingMsg)
        rvWhareHousingMsg.layoutManager = LinearLayoutManager(this@WarehousingMSGActivity)

        // The adapter holds this same infoList instance, so replacing an element in
        // onActivityResult shows after notifyDataSetChanged.
        val adapter = WhareHousingMsgAdapter(this@WarehousingMSGActivity, infoList)
        rvWhareHousingMsg.adapter = adapter

        //设置item监听器
        adapter.setOnItemClickLitener(object : WhareHousingMsgAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(this@WarehousingMSGActivity, VatDetailActivity::class.java)
                intent.putExtra("bean", infoList[position] as Serializable)
                intent.putExtra("materialType", materialType)
                intent.putExtra("unit", unit)
                // The position travels to the detail screen and back so the returned entry lands
                // at the same index.
                intent.putExtra("position", position)
                intent.putExtra("vatBatchShow", vatBatchShow)
                intent.putExtra("vatBatchContent", vatBatchContent)
                startActivityForResult(intent, 17)
            }
        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result whose request code and result code are both 17 is applied; any other
        // result is ignored.
        if (requestCode == 17 && resultCode == 17) {
            if (data == null) return
            val info = data.getSerializableExtra("bean") as WarehousingInfo
            val position = data.getIntExtra("position", -1)
            infoList[position] = info
            findViewById<RecyclerView>(R.id.rvWhareHousingMsg).adapter.notifyDataSetChanged()
        }

    }

    private fun saveBack() {
        if (commitBean == null) {
            finish()
            return
        }
        // With no list on commitBean, infoList itself is attached; otherwise the existing list is
        // cleared and refilled, so either way it ends with infoList's elements.
        if (commitBean!!.list == null) {
            commitBean!!.list = infoList
        } else {
            commitBean!!.list.clear()
            commitBean!!.list.addAll(infoList)
        }

        Logger.d("test", "infoList:" + infoList.toString())
        Logger.d("test", "commitBean:" + commitBean!!.list.toString())
        val intent = Intent()
        intent.putExtra("commitBean", commitBean as Serializable)
        // The caller receives the updated commitBean under result code 3477.
        setResult(3477, intent)
        finish()
    }

    override fun onBackPressed() {
        saveBack()
        super.onBackPressed()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the first back-key event (repeatCount 0) runs saveBack and returns false; repeated
        // or other key events fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.repeatCount == 0) {
            saveBack()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }
}
