/*
 * Feeds a ViewPager a fixed list of task fragments, with tab titles matched to them by position.
 */
package com.talvanix.superman.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import com.talvanix.superfollower.activity.view.minetask.TaskFragment

import java.util.ArrayList

/**
 * title_list must hold at least as many entries as fgLists, because both are read with the same
 * position index.
 */
class TaskpagerAdapter(fm: FragmentManager, private val fgLists: ArrayList<TaskFragment>,
                       private val title_list: Array<String>) : FragmentPagerAdapter(fm) {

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
