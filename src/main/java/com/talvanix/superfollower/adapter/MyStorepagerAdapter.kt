/*
 * Supplies a ViewPager with a fixed list of StoreTypeLevelFragment pages, taking each page's title
 * from title_list at the same index.
 */
package com.talvanix.superfollower.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import com.talvanix.superfollower.activity.view.home.store.StoreTypeLevelFragment

class MyStorepagerAdapter(fm: FragmentManager, fgLists: ArrayList<StoreTypeLevelFragment>, private val title_list: List<String>) : FragmentPagerAdapter(fm) {
    private val fgLists: ArrayList<StoreTypeLevelFragment>

    init {
        this.fgLists = fgLists
    }

    override fun getItem(position: Int): Fragment {
        return fgLists.get(position)
    }

    override fun getCount(): Int {
        return fgLists.size
    }

    /**
     * title_list must hold at least as many entries as fgLists, or a title lookup past its end
     * throws.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return title_list[position]
    }
}
