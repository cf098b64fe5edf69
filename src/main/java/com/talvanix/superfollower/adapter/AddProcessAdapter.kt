/*
 * Renders an ordered list of processing steps as numbered lines, and switches between a normal
 * mode and a reorder mode. onBindViewHolder builds each line's text from the step's type, quantity
 * and factory abbreviation. It shows either the edit controls or the sort handle, depending on
 * isSort, which setSort changes before redrawing every row. Each holder listens for touches on its
 * sort handle and hands itself to the ItemTouchHelper registered through setItemTouchHelper, so
 * that helper must be set for dragging to start.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.distribute.SaveProcessRequest
import com.talvanix.superfollower.utils.ChineseNumberUtil

class AddProcessAdapter(private val context: Context, private val mList: List<SaveProcessRequest>?) : RecyclerView.Adapter<AddProcessAdapter.MyViewHolder>() {

    /**
     * Read at bind time, so a listener set after rows are bound is not attached to them until they
     * are bound again.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var isSort: Boolean = false
    private var itemTouchHelper: ItemTouchHelper? = null
    /**
     * Suffix appended after the quantity; although it is a field, each bind resets it to empty, so
     * one row's unit does not carry over to the next.
     */
    private var unit: String = ""

    fun setItemTouchHelper(itemTouchHelper: ItemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: AddProcessAdapter.MyViewHolder?, position: Int) {
        if (mList != null && mList.size > 0) {
            if (isSort) {
                //排序状态
                holder!!.ivProcess!!.visibility = View.GONE
                holder.tvEditProcess!!.visibility = View.GONE
                holder.ivSort!!.visibility = View.VISIBLE
            } else {
                holder!!.ivProcess!!.visibility = View.VISIBLE
                holder.tvEditProcess!!.visibility = View.VISIBLE
                holder.ivSort!!.visibility = View.GONE
            }
            // Step numbers are one-based: position 0 becomes step 1, which is passed as a string
            // to ChineseNumberUtil.toChinese.
            val number = ChineseNumberUtil.toChinese((position + 1).toString() + "")
            var technologyType = ""
            val techNumber = mList[position].number
            var technologyNumber = ""
            unit = ""
            // Types "1" and "2" use fixed labels with their own unit, and "3" uses the step's
            // techName with no unit. Any other value leaves both label and unit empty.
            when (mList[position].technologyType) {
                "1" -> {
                    technologyType = "染色"
                    unit = "色"
                }
                "2" -> {
                    technologyType = "印花"
                    unit = "花"
                }
                "3" -> technologyType = mList[position].techName
            }
            // Example: number 3 with type "1" gives "3" plus the unit "色", while a number of 0 or
            // 1 adds nothing.
            if (techNumber != 0 && techNumber != 1) { //数量为0或1时不显示数量
                technologyNumber = mList[position].number.toString() + unit
            }
            var clothFactory = ""
            if (mList[position].factoryAbbreviation != null) {
                clothFactory = "   " + mList[position].factoryAbbreviation
            }
            // Example: position 0, type "1", number 3 and abbreviation "A" yield "第" +
            // toChinese("1") + "步：染色3色   A".
            holder.tvProcess!!.text = "第" + number + "步：" + technologyType + technologyNumber + clothFactory

            if (mOnItemClickLitener != null) {
                holder.addMaterialItemClickLayout?.setOnClickListener {
                    // layoutPosition is read at click time rather than using the bound position,
                    // so the index reflects where the row sits after drag reordering.
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.addMaterialItemClickLayout!!, pos)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): AddProcessAdapter.MyViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.item_rv_add_process, parent, false)
        return MyViewHolder(v)
    }

    /**
     * Toggles reorder mode; notifyDataSetChanged rebinds every row, so all handles and edit
     * controls switch together.
     */
    fun setSort(b: Boolean) {
        isSort = b
        notifyDataSetChanged()
    }

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnTouchListener {
        /**
         * Only touches on the sort handle start a drag, and returning false lets the touch
         * continue to the view's other handling.
         */
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {

            if (v == ivSort) {
                if (itemTouchHelper != null) {
                    itemTouchHelper!!.startDrag(this@MyViewHolder)
                }
            }

            return false
        }

        var tvProcess: TextView? = null
        var addMaterialItemClickLayout: RelativeLayout? = null
        var tvEditProcess: TextView? = null
        var ivProcess: ImageView? = null
        var ivSort: ImageView? = null

        init {
            tvProcess = view.findViewById<TextView>(R.id.tv_process)
            addMaterialItemClickLayout = view.findViewById<RelativeLayout>(R.id.rl_item_click_layout)
            tvEditProcess = view.findViewById<TextView>(R.id.tv_edit_process)
            ivProcess = view.findViewById<ImageView>(R.id.iv_process)
            ivSort = view.findViewById<ImageView>(R.id.iv_sort)
            // Registering this holder as the handle's touch listener is what lets onTouch start a
            // drag.
            ivSort!!.setOnTouchListener(this)
        }
    }
}
