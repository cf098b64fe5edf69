/*
 * Lists the process stages for one item type and opens a feedback screen for the tapped stage.
 * onCreate reads the type, techId and techType extras, picks a stage list, then builds the adapter
 * over it. A tap starts ProblemFeedBackActivity with request code 77, passing the stage name as
 * its type.
 */
package com.talvanix.superfollower.activity.view.process

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.ProblemRecordAdapter
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_problem_record.*

class ProblemRecordActivity : BaseActivity() {

    private var type: String = ""
    private var techId: String = ""
    private var techType: String = ""
    // Stays empty unless getData matches a type, so the list then shows no rows.
    private var mList: MutableList<String> = arrayListOf()
    private val dyeList = mutableListOf("原料入仓", "翻布", "坯定", "前处理", "中定", "复色", "染色", "出缸样对比", "成定", "成检包装", "出厂发货", "自定义")
    private val printingList = mutableListOf("原料入仓", "翻布", "坯定", "前处理", "中定", "机头样对比", "印花", "蒸化", "水洗", "成定", "成检包装", "出厂发货", "自定义")
    private val washingList = mutableListOf("原料入仓", "翻布", "坯定", "前处理", "复色", "进缸水洗", "平幅水洗", "出缸样对比", "脱水", "成定", "上油", "成检包装", "出厂发货", "自定义")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_problem_record)

        // Must run before initView, because the adapter is given mList when it is built.
        getData()

        initView()
    }

    private fun getData() {
        // All three extras must be present; if any is missing, the fields and the list stay empty.
        if (intent != null && intent.getStringExtra("type") != null && intent.getStringExtra("techId") != null && intent.getStringExtra("techType") != null) {
            type = intent.getStringExtra("type")
            techId = intent.getStringExtra("techId")
            techType = intent.getStringExtra("techType")

            // Any other type leaves mList empty; otherwise mList refers to the chosen list itself,
            // not a copy.
            when (type) {
                "印花" -> mList = printingList
                "水洗" -> mList = washingList
                "染色" -> mList = dyeList
            }
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "问题记录")
        rvProblemRecord.layoutManager = LinearLayoutManager(this)

        val adapter = ProblemRecordAdapter(this, mList)
        rvProblemRecord.adapter = adapter

        adapter.setOnItemClickLitener(object : ProblemRecordAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(this@ProblemRecordActivity, ProblemFeedBackActivity::class.java)
                // The tapped stage name becomes the next screen's type; for example, type 印花 with
                // position 6 sends 印花 again.
                intent.putExtra("type", mList[position])
                intent.putExtra("techId", techId)
                intent.putExtra("techType", techType)
                startActivityForResult(intent, 77)
            }
        })
    }

    //问题反馈页返回结果码17时关闭本页
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Checking 77 as well limits this to the item-click launch; setResult(17) passes the same
        // code up to this page's caller.
        if (requestCode == 77 && resultCode == 17) {
            setResult(17)
            finish()
        }
    }
}
