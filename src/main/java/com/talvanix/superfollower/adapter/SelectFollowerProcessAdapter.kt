/*
 * Binds a list of process steps to rows. Each row shows a numbered step label, made from the row
 * position, the process name, a count with its unit and an optional factory abbreviation, plus an
 * editable follower name taken from the same entry. The host registers a listener with
 * setOnItemClickLitener before rows are bound, so that taps on a row's click layout report that
 * row's current position. setSort stores a flag and forces every visible row to rebind.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.distribute.SaveProcessRequest
import com.talvanix.superfollower.utils.ChineseNumberUtil

/**
 * 选择工序跟单员适配器
 */
class SelectFollowerProcessAdapter(private val context: Context, private val mList: MutableList<SaveProcessRequest>?) : RecyclerView.Adapter<SelectFollowerProcessAdapter.MyViewHolder>() {

    private var isSort = false

    private var itemTouchHelper: ItemTouchHelper? = null

    private var mOnItemClickLitener: OnItemClickLitener? = null

    /**
     * Holds the measure word for the row being bound. It is set in onBindViewHolder from
     * technologyType and read a few lines later to build the count text.
     */
    private var unit = ""//单位

    interface OnItemClickLitener {

        /**
         * 点击事件
         */
        fun onItemClick(view: View, position: Int)
    }


    fun setItemTouchHelper(itemTouchHelper: ItemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper
    }


    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var selectProcessLayout: RelativeLayout? = view.findViewById(R.id.select_process_layout)
        var tvProcess: TextView? = view.findViewById(R.id.tv_select_follower_process)
        var addMaterialItemClickLayout: RelativeLayout? = view.findViewById(R.id.rl_item_click_layout)//添加点击布局
        var followerName: EditText? = view.findViewById(R.id.et_add_process_follower)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        // With a null or empty list nothing is bound, which matches getItemCount returning 0 in
        // those cases.
        if (mList != null && mList.size>0) {

            // Positions are zero-based, so the step number is position + 1. For example, position
            // 2 passes "3" to ChineseNumberUtil.toChinese.
            var chinaNumber = ChineseNumberUtil.toChinese((position + 1).toString())//将数字转为汉字
            var processName = ""//名称
            var processNumber = mList[position].number// 数量
            var processUnit = ""//单位
            // Types "1" and "2" use fixed names and measure words, and type "3" uses the entry's
            // own techName with no measure word. Any other value leaves processName empty.
            when (mList[position].technologyType) {

                "1" -> {
                    processName =
                        "染色"
                    unit = "色"
                }

                "2" -> {
                    processName =
                        "印花"
                    unit = "花"
                }

                "3" -> {
                    processName =
                        "${mList[position].techName}"
                    unit = ""
                }

            }

            // A count of 0 or 1 adds no count text. Otherwise the count is followed by the measure
            // word; for example, number 3 with type "1" gives "3色".
            if (processNumber == 0 || processNumber == 1){

                processUnit = ""

            } else {

                processUnit = "${mList[position].number}${unit}"
            }

            var other:String

            // A missing abbreviation adds nothing. A present one is set off from the process text
            // by three spaces.
            if (mList[position].factoryAbbreviation == null ){
                other = ""
            } else {
                other = "   ${mList[position].factoryAbbreviation}"
            }

            holder!!.tvProcess!!.text = "第${chinaNumber}步：${processName}${processUnit}${other}"

            holder.followerName!!.setText(mList[position].followerName)

            // The click listener is attached only if one was registered before this bind. Rows
            // bound earlier get it only after they are rebound.
            if (mOnItemClickLitener != null) {
                holder.addMaterialItemClickLayout?.apply {
                    setOnClickListener {
                        // The position is read when the click happens, not taken from the bind, so
                        // it stays correct after rows move without a rebind.
                        val pos = holder.layoutPosition
                        mOnItemClickLitener!!.onItemClick(holder.addMaterialItemClickLayout!!, pos)
                    }
                }
            }

        }

    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    /**
     * The row is inflated with the parent's layout params but not attached, because RecyclerView
     * attaches rows itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val inflate =
            LayoutInflater.from(context)
                .inflate(
                    R.layout.item_rv_select_follower_process,
                    parent,
                    false
                )
        return MyViewHolder(
            inflate
        )
    }

    /**
     * 设置排序状态，刷新adapter
     */
    fun setSort(sort: Boolean) {
        isSort = sort
        // Rebinds every visible row so the new sort state is applied to all of them.
        notifyDataSetChanged()
    }


}
