/*
 * Shows the user's tasks in three swipeable tabs, with a back button and a search button.
 * `initView` builds the pages, hands them to the pager adapter, and links the tab strip to the
 * pager. Search opens `SearchPublicActivity` with `searchType` "task". When it returns,
 * `onActivityResult` forwards any non-empty keyword to `TaskSearchResultActivity`.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.SearchPublicActivity
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.activity.view.base.BaseFragment
import com.talvanix.superfollower.activity.view.home.other_order.WithTheOtherOrderFragment
import com.talvanix.superfollower.adapter.PublicViewPagerAdapter
import com.talvanix.superfollower.utils.StatusBarUtil
import kotlinx.android.synthetic.main.activity_mine_task.*

class MineTaskActivity : BaseActivity() {

    private lateinit var mAdapter : PublicViewPagerAdapter<BaseFragment>

    private lateinit var dahuoFragment : TaskFragment

    private lateinit var fahuoFragment : TaskFragment

    private lateinit var otherFragment : WithTheOtherOrderFragment

    private lateinit var fragmentList: ArrayList<BaseFragment>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_task)
        initView()

    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        //fragmentList
        fragmentList = ArrayList()
        // The two `TaskFragment` pages differ only by the comma-separated string they are given.
        // The order in which pages are added to `fragmentList` is the tab order, and titles from
        // `task_type2` are matched to pages by position.
        dahuoFragment = TaskFragment.newInstance("1,2,3")
        fahuoFragment = TaskFragment.newInstance("4,5,6")
        otherFragment = WithTheOtherOrderFragment.newInstance("5")
        fragmentList.add(dahuoFragment)
        fragmentList.add(fahuoFragment)
        fragmentList.add(otherFragment)
        //titles
        val titles : Array<String> = resources.getStringArray(R.array.task_type2)
        //adapter
        mAdapter =
            PublicViewPagerAdapter(
                supportFragmentManager,
                fragmentList,
                titles
            )
        viewPagerTask.adapter = mAdapter
        // Keeps one page on each side of the current one alive. With three pages, the middle tab
        // holds both neighbours, while the first tab lets the third page's view be released.
        viewPagerTask.offscreenPageLimit = 1
        viewPagerTask.currentItem = 0
        sliding_tabs.setupWithViewPager(viewPagerTask)

        sliding_tabs.tabMode = TabLayout.MODE_FIXED


        ivBack.setOnClickListener {
            finish()
        }

        ivMineTaskSearch.setOnClickListener {
            val intent = Intent(this@MineTaskActivity, SearchPublicActivity::class.java)
            intent.putExtra("searchType", "task")
            // Request code 88 is not checked when the result comes back.
            startActivityForResult(intent, 88)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Branches on `resultCode`, not `requestCode`, so the search screen must finish with
        // result 88. Any other code, or null data, does nothing.
        when (resultCode) {
            88 -> {
                val result = data ?: run {
                    return
                }
                val keyword = result.getStringExtra("data")
                // A missing extra yields null, which passes this check, so only an empty string
                // stops the result screen from opening.
                if (keyword != "") {
                    val intent = Intent(this, TaskSearchResultActivity::class.java)
                    intent.putExtra("data", keyword)
                    startActivity(intent)
                }
            }
        }

    }


}
