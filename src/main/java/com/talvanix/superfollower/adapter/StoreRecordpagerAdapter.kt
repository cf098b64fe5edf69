/*
 * Supplies a fixed list of StoreRecordFragment pages to a view pager, taking each page's tab title
 * from title_list at the same index, so title_list needs at least as many entries as fgLists.
 */
package com.talvanix.superfollower.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import com.talvanix.superfollower.activity.view.home.store.StoreRecordFragment

class StoreRecordpagerAdapter(fm: FragmentManager, private val fgLists: ArrayList<StoreRecordFragment>, private val title_list: List<String>) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return fgLists[position]
    }

    override fun getCount(): Int {
        return fgLists.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return title_list[position]
    }

}
