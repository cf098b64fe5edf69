/*
 * Supplies a ViewPager with a fixed list of WithTheTaskItemFragment pages and their titles.
 */
package com.talvanix.superfollower.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import com.talvanix.superfollower.activity.view.home.WithTheTaskItemFragment

class WithTheTaskpagerAdapter(fm: FragmentManager, private val fgLists: ArrayList<WithTheTaskItemFragment>, private val title_list: Array<String>) : FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        return fgLists[position]
    }

    override fun getCount(): Int {
        return fgLists.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        // getCount follows fgLists, so title_list needs an entry for every fragment index or this
        // throws.
        return title_list[position]
    }
}
