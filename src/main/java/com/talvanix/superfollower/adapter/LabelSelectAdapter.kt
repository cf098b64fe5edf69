/*
 * Shows one row per LabelSelectBean.ResultBean, with its size text and a horizontal nested list of
 * CustomerLabelBean buttons driven by a LabelSelectItemAdapter. Selection is single across the
 * whole list: a label tap clears isSelected on every label of every row and then marks only the
 * tapped one. The adapter keeps the selected button in oldBt, which inner adapters fill through
 * getOlderBt while binding, so a tap can deselect the old button directly. The tap then calls
 * context.showPreView with the chosen label. updatePosition sets which row's strip is scrolled to
 * which label the next time that row is bound.
 */
package com.talvanix.superfollower.adapter

import android.annotation.SuppressLint
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.home.store.LabelSelectActivity
import com.talvanix.superfollower.bean.CustomerLabelBean
import com.talvanix.superfollower.bean.LabelSelectBean

class LabelSelectAdapter(c: LabelSelectActivity, list: List<LabelSelectBean.ResultBean>?) : RecyclerView.Adapter<LabelSelectAdapter.MyViewHolder>() {
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private val context: LabelSelectActivity = c
    private val mList: List<LabelSelectBean.ResultBean>? = list
    /**
     * Button currently drawn as selected, possibly in another row; the click handler deselects it
     * directly instead of rebinding the lists.
     */
    private var oldBt: Button? = null
    /**
     * Row index whose label strip is scrolled on bind; with the default 0/0, binding row 0 scrolls
     * its strip to label 0.
     */
    private var p1: Int = 0
    private var p2: Int = 0

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tv: TextView? = view.findViewById(R.id.tv_1)
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout)
        var item_recyclerview = view.findViewById<RecyclerView>(R.id.item_recyclerview)
    }

    //define interface
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    /**
     * A new LayoutManager and inner adapter are made on every bind, so a row's scroll offset is
     * not kept across rebinding except through the p1/p2 scroll below.
     */
    override fun onBindViewHolder(holder: MyViewHolder?, @SuppressLint("RecyclerView") position: Int) {


        if (holder != null && mList != null) {
            holder.tv!!.text = mList[position].size
            val manager = LinearLayoutManager(context)
            manager.orientation = LinearLayoutManager.HORIZONTAL
            holder.item_recyclerview.layoutManager = manager
            val adapter = LabelSelectItemAdapter(context, mList[position].labelCustomizeList, this)
            holder.item_recyclerview.adapter = adapter

            adapter.setOnItemClickLitener(object : LabelSelectItemAdapter.OnItemClickLitener {
                override fun onItemClick(bt: Button, p: Int) {

                    // All rows' labels are flattened and cleared first, so after a tap only one
                    // label in the whole data set has isSelected true.
                    var list = arrayListOf<CustomerLabelBean>()
                    for (bean in mList!!) {
                        list.addAll(bean.labelCustomizeList)
                    }
                    for (bean in list) {
                        bean.isSelected = false
                    }
                    // This changes only the model; the visible buttons are updated by hand below
                    // because no adapter is notified.
                    mList[position].labelCustomizeList[p].isSelected = true

                    // Clearing the previous button here updates a visible label in another row
                    // without rebinding that row.
                    if (oldBt != null) {
                        oldBt!!.isSelected = false
                    }
                    bt.isSelected = true
                    oldBt = bt
                    if (mList[position].labelCustomizeList[p] != null) {
                        context.showPreView(mList[position].labelCustomizeList[p])
                    }
                }
            })

            // Example: after updatePosition(2, 5), binding row 2 scrolls its strip so label 5 sits
            // at the left edge, while the other rows start at their first label.
            if (p1 == position) {
                manager.scrollToPositionWithOffset(p2, 0)
            }

            // The listener is read at bind time, so rows bound before setOnItemClickLitener was
            // called get no click handler; layoutPosition is read at click time, not the bound
            // position.
            if (mOnItemClickLitener != null) {
                holder.clickLayout?.setOnClickListener {
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): LabelSelectAdapter.MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_label_select, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Takes effect only when row p1 is next bound, for example after a notify call.
     */
    fun updatePosition(p1: Int, p2: Int) {
        this.p1 = p1
        this.p2 = p2
    }

    /**
     * Called by LabelSelectItemAdapter whenever it binds a selected label, so oldBt follows the
     * selected button that was bound last.
     */
    fun getOlderBt(oldBt: Button){
        this.oldBt = oldBt
    }

}
