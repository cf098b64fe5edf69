/*
 * Shows a grid of strings as buttons that can each be toggled on or off, with the selection kept
 * inside the adapter in selectedOtherTechList rather than in the items. Each bound button is
 * tagged with its position and cached in btList, so multiselectBt can recolor the visible button
 * directly instead of rebinding. Clicks only go to the listener. Toggling happens only when
 * multiselectBt is called. A null list gives zero rows.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.talvanix.superfollower.R
import kotlinx.android.synthetic.main.item_rv_light.view.*

/**
 * 可多选标签列表
 */
class GridMultiselectAdapter(private val context: Context, private val mList: List<String>?) : RecyclerView.Adapter<GridMultiselectAdapter.MyViewHolder>() {
    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        holder?.bt!!.text = if (mList != null) mList[position] else null
        // The tag lets multiselectBt find the button that shows a given row.
        holder?.bt!!.tag = position
        // Selection is matched by string value, so two rows with the same text are colored alike;
        // for example, once "A" is selected, every "A" row shows colorPrimary.
        holder?.bt!!.setTextColor(context.resources.getColor(if (mList != null && selectedOtherTechList.contains(mList[position])) R.color.colorPrimary else R.color.ff323232))
        // Each button object is cached only once; when a holder is reused, its cached entry stays
        // and only the tag changes to the new position.
        if (!btList.contains(holder?.bt!!)) btList.add(holder?.bt!!)
        if (mOnItemClickLitener != null)
            holder.bt?.setOnClickListener {
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.bt!!, pos)
            }

    }

    override fun getItemCount(): Int = if (mList != null) mList.size else 0

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): GridMultiselectAdapter.MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_light, parent, false)
        return MyViewHolder(view)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var bt: Button? = view.bt_rv_light
    }

    private val btList: MutableList<Button> = ArrayList()

    private val selectedOtherTechList: MutableList<String> = ArrayList()

    // This returns the same list the adapter keeps changing, not a copy, so later toggles show up
    // in it.
    fun getSelectedOtherTechList(): List<String> = selectedOtherTechList

    // Toggles the string at position. If position 2 holds "B" and "B" is not selected, "B" is
    // added and the button tagged 2 turns colorPrimary; a second call removes "B" and turns it
    // back to ff323232. If no cached button has that tag, only the list changes, and the color
    // follows on the next bind.
    fun multiselectBt(position: Int) {
        var str = mList!![position]
        if (selectedOtherTechList.contains(str)) {
            btList.firstOrNull { it.tag == position }?.setTextColor(context.resources.getColor(R.color.ff323232))
            selectedOtherTechList.remove(str)
        } else {
            btList.firstOrNull { it.tag == position }?.setTextColor(context.resources.getColor(R.color.colorPrimary))
            selectedOtherTechList.add(str)
        }
    }

    // Clears the button cache; until rows are bound again, multiselectBt changes the selection
    // list but recolors no buttons.
    fun deletebtList() {
        btList.clear()
    }
}
