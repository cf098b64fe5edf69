/*
 * Search screen for samples that shows past searches and returns the user's choice to the caller
 * with result code 77. Saved history is loaded from SPUtils under "historyList" and reduced to one
 * copy of each item before being bound to the list. The keyboard search action or tvSearch returns
 * the trimmed query as "filter", while tapping a history row returns that item as "itemBean".
 * While typing, tvSearch switches between a cancel and a search label.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.SampleSearchHistoryAdapter
import com.talvanix.superfollower.bean.ProductItemListBean
import com.talvanix.superfollower.minterface.mTextWatcher
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.SPUtils
import com.talvanix.superfollower.utils.StatusBarUtil
import kotlinx.android.synthetic.main.activity_sample_search_history.*

class SampleSearchHistoryActivity : BaseActivity() {

    private var historyList = ArrayList<ProductItemListBean>()
    private var isFindOCancel = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sample_search_history)
        initData()
        initView()
    }

    private fun initData() {
        // When no list is stored, nothing is loaded and the history stays empty.
        if (SPUtils.getList<ProductItemListBean>(this, "historyList") != null) {
            val sp = SPUtils.getList<ProductItemListBean>(this, "historyList") as List<ProductItemListBean>
            for (bean in sp) {
                if (historyList.size == 0) {
                    historyList.add(bean)
                } else {
                    // Ends as the last index whose element equals bean, because the loop keeps
                    // overwriting it; index and i are always equal here.
                    var position = -1
                    for ((index, i) in (0..historyList.size - 1).withIndex()) {
                        if (historyList[i] == bean) position = index
                    }
                    // Moving a repeated item to the end keeps one copy per item, ordered by its
                    // latest appearance. For example, stored [A, B, A] becomes [A], then [A, B],
                    // then [B, A].
                    if (position != -1) {//删除已有重复值
                        historyList.removeAt(position)
                        historyList.add(bean)
                    } else {
                        historyList.add(bean)
                    }
                }
            }
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        et_find_goods.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(edit: Editable) {
                isHaveText(edit.toString().trim { it <= ' ' })
            }
        })
        et_find_goods.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val intent = Intent()
                intent.putExtra("filter", et_find_goods.text.toString().trim())
                setResult(77, intent)
                finish()
            }
            // Returning false leaves the editor action unconsumed.
            false
        })
        // Does the same as the keyboard search action whatever the button's current label, so an
        // empty field returns an empty filter.
        tvSearch.click {
            val intent = Intent()
            intent.putExtra("filter", et_find_goods.text.toString().trim())
            setResult(77, intent)
            finish()
        }

        val manager = LinearLayoutManager(this)
        recyclerView.layoutManager = manager
        val adapter = SampleSearchHistoryAdapter(this, historyList)
        recyclerView.adapter = adapter
        adapter.setOnItemClickLitener(object : SampleSearchHistoryAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Row positions count back from the end of historyList. With 3 entries, row 0
                // picks index 2, the last item added.
                val location = historyList.size - position - 1
                val itemBean = historyList[location]
                val intent = Intent()
                intent.putExtra("itemBean", itemBean)
                setResult(77, intent)
                finish()
            }
        })
    }

    // Called with the trimmed text after every change. Blank input shows the cancel label,
    // anything else the search label, and isFindOCancel follows the same state.
    fun isHaveText(etContent: String) {
        Logger.d("search", "etContent:$etContent")
        if (etContent.isEmpty()) {
            tvSearch.text = "取消"
            isFindOCancel = false
        } else {
            tvSearch.text = "搜索"
            isFindOCancel = true
        }
    }

}
