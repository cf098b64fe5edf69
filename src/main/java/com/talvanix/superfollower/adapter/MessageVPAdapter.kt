/*
 * Supplies a ViewPager with the given MessageFragment instances, one page per list entry in list
 * order. getItem returns the stored fragment itself, and every page title is empty.
 */
package com.talvanix.superfollower.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import com.talvanix.superfollower.activity.view.message.MessageFragment

class MessageVPAdapter(fm: FragmentManager, private val msgList: ArrayList<MessageFragment>) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return msgList[position]
    }

    override fun getCount(): Int {
        return msgList.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return ""
    }
}
