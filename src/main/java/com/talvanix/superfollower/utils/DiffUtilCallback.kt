/*
 * Feeds two list snapshots to DiffUtil and judges both item identity and item content by equals.
 */
package com.talvanix.superfollower.utils

import android.support.v7.util.DiffUtil

/**
 * 新旧列表比较；setOldList 时复制一份，所以之后原列表的改动会被比出来
 */
class DiffUtilCallback : DiffUtil.Callback() {
    private var oldList: List<Any?> = emptyList()
    private var newList: List<Any?> = emptyList()

    fun setOldList(list: List<Any?>) {
        oldList = ArrayList(list)
    }

    fun setNewList(list: List<Any?>) {
        newList = ArrayList(list)
    }

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    /**
     * Both checks use equals, so an item whose equals result changed shows up as removed and
     * inserted, never as changed.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
