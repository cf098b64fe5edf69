/*
 * Shows a store's inbound and outbound records on two ViewPager pages, each a StoreRecordFragment
 * built from the "id" and "whoType" intent extras. getData must run before initView because the
 * fragments are created from id_2 and whoType. The two header tabs and the pager stay in sync both
 * ways: a tab click restyles the tabs and then sets the page, and a swipe reaches onPageSelected,
 * which calls the same styling method. A keyword returned from SearchPublicActivity is pushed into
 * both fragments.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.content.Intent
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.util.TypedValue
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.SearchPublicActivity
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.StoreRecordpagerAdapter
import com.talvanix.superfollower.utils.StatusBarUtil

class StoreRecordActivity : BaseActivity() {
    /**
     * Both stay empty strings when the intent has no "id" extra.
     */
    private var id_2 = ""
    private var whoType = ""
    private var keyWord = ""
    private var fragmentList: ArrayList<StoreRecordFragment>? = null
    /**
     * Kept apart from fragmentList so onActivityResult can set the keyword on each page directly.
     */
    private var inFragment: StoreRecordFragment? = null
    private var outFragment: StoreRecordFragment? = null
    /**
     * Title order matches fragmentList: index 0 is the inbound page, index 1 the outbound page.
     */
    private var title_list = mutableListOf("进", "出")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_record)
        getData()
        initView()
    }

    private fun getData() {
        // Without an "id" extra, whoType is not read either, even if it was supplied.
        if (intent == null || intent.getStringExtra("id") == null) return
        id_2 = intent.getStringExtra("id")
        whoType = intent.getStringExtra("whoType")
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        findViewById<ImageView>(R.id.ivShutDown).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvSendCustomer).setOnClickListener {
            selectedLeftIn()
            findViewById<ViewPager>(R.id.vpStoreRecord).currentItem = 0
        }
        findViewById<TextView>(R.id.tvStockSend).setOnClickListener {
            selectedRightOut()
            findViewById<ViewPager>(R.id.vpStoreRecord).currentItem = 1
        }
        findViewById<RelativeLayout>(R.id.SearchLayout).setOnClickListener {
            val intent = Intent(this, SearchPublicActivity::class.java)
            intent.putExtra("searchType","StoreRecord")
            startActivityForResult(intent, 36)
        }
        fragmentList = ArrayList()
        // Both fragments share the same id and whoType and differ only in the first flag, true for
        // inFragment and false for outFragment.
        inFragment = StoreRecordFragment.newInstance(true, id_2, whoType)
        outFragment = StoreRecordFragment.newInstance(false, id_2, whoType)
        fragmentList!!.add(inFragment!!)
        fragmentList!!.add(outFragment!!)
        val adapter = StoreRecordpagerAdapter(supportFragmentManager, fragmentList!!, title_list)
        findViewById<ViewPager>(R.id.vpStoreRecord).adapter = adapter
        findViewById<ViewPager>(R.id.vpStoreRecord).addOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // With exactly two fragments, only positions 0 and 1 occur.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    selectedLeftIn()
                } else if (position == 1) {
                    selectedRightOut()
                }
            }
        })
    }

    /**
     * Fills tvStockSend with the primary colour, white 15sp text, and resets tvSendCustomer to the
     * outlined 14sp primary style. selectedLeftIn is the mirror image. Each sets both views, so
     * the last call decides which tab looks selected.
     */
    private fun selectedRightOut() {
        findViewById<TextView>(R.id.tvStockSend).setBackgroundColor(resources.getColor(R.color.colorPrimary))
        findViewById<TextView>(R.id.tvStockSend).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        findViewById<TextView>(R.id.tvStockSend).setTextColor(resources.getColor(R.color.albumWhite))
        findViewById<TextView>(R.id.tvSendCustomer).setBackgroundResource(R.drawable.button_shap_blueline_white_r0_1)
        findViewById<TextView>(R.id.tvSendCustomer).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        findViewById<TextView>(R.id.tvSendCustomer).setTextColor(resources.getColor(R.color.colorPrimary))
    }

    private fun selectedLeftIn() {
        findViewById<TextView>(R.id.tvSendCustomer).setBackgroundColor(resources.getColor(R.color.colorPrimary))
        findViewById<TextView>(R.id.tvSendCustomer).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        findViewById<TextView>(R.id.tvSendCustomer).setTextColor(resources.getColor(R.color.albumWhite))
        findViewById<TextView>(R.id.tvStockSend).setBackgroundResource(R.drawable.button_shap_blueline_white_r0_1)
        findViewById<TextView>(R.id.tvStockSend).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        findViewById<TextView>(R.id.tvStockSend).setTextColor(resources.getColor(R.color.colorPrimary))
    }

    /**
     * Acts only when request code 36 (from the search click) comes back with result code 88. A
     * missing intent or "data" extra returns with nothing changed. An empty keyword leaves the
     * search label as it was but is still given to both fragments. For example, "abc" sets the
     * label to abc and keyWord to "abc" on both pages.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 36 && resultCode == 88){
            keyWord = data?.getStringExtra("data") ?: return
            if (keyWord != "") findViewById<TextView>(R.id.tv_search).text = keyWord
            inFragment!!.setKeyWord(keyWord)
            outFragment!!.setKeyWord(keyWord)
        }


    }
}
