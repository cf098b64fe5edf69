/*
 * Lists the process steps of a task as numbered lines in a RecyclerView. Each line is built from
 * the step's position, its technologyType, quantity and factory abbreviation. onBindViewHolder
 * assembles that text, using the shared unit field as scratch space that it resets on every bind.
 * Rows report clicks through OnItemClickLitener with their current layout position, provided the
 * listener was set before binding.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.TaskDetailListBean
import com.talvanix.superfollower.utils.ChineseNumberUtil

/**
 * 工艺跟踪
 *
 */
class TaskDetailFactoryAdapter(c: Context, list1: List<TaskDetailListBean.ResultBean.FactoryListBean>) : RecyclerView.Adapter<TaskDetailFactoryAdapter.MyViewHolder>() {

    private val context: Context
    private val mListTech: List<TaskDetailListBean.ResultBean.FactoryListBean>
    /**
     * Scratch value shared by every bind call; it holds the unit suffix for the row currently
     * being bound.
     */
    private var unit //单位
            : String = ""

    private var mOnItemClickLitener: OnItemClickLitener? = null


    init {
        context = c
        mListTech = list1
    }

    override fun getItemCount(): Int {
        return mListTech.size
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * 设置点击事件
     * @param mOnItemClickLitener
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    /**
     * 绑定数据
     * @param holder
     * @param position
     */
    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        // The one-based step number is passed through ChineseNumberUtil.toChinese as a string;
        // position 0 becomes the text for "1".
        val techNum = ChineseNumberUtil.toChinese((position + 1).toString() + "")

        var techName = ""
        var count = ""
        var abbr = ""
        val num = mListTech[position].number
        val technologyType = mListTech[position].technologyType
        // This must be reset here: a type "3" row sets no unit, and without the reset it would
        // carry over the previous row's "色" or "花".
        unit = ""
        if (technologyType != null) {
            when (technologyType) {
                "1" -> {
                    techName = "染色"
                    unit = "色"
                }
                "2" -> {
                    techName = "印花"
                    unit = "花"
                }
                "3" -> techName = mListTech[position].techName ?: "水洗"

            }

        }

        // Example: number "3" with type "1" appends "3色"; number "0" or "1" appends nothing.
        if (num != "0" && num != "1") { //数量为0或1时不显示数字
            count = mListTech[position].number + unit
        }

        if (mListTech[position].factoryAbbreviation != null) {
            // The three leading spaces separate the factory abbreviation from the step text.
            abbr = "   " + mListTech[position].factoryAbbreviation
        }


        // Example: position 1, type "2", number "2", abbreviation "XY" gives "第" + toChinese("2")
        // + "步：印花2花   XY".
        holder!!.tvTech!!.text = "第" + techNum + "步：" + techName + count + abbr

        /**
         * 绑定点击事件
         */
        if (mOnItemClickLitener != null) {
            if (holder.clickLayout != null) {
                // The handler is attached only if a listener was registered before this bind, and
                // it reads layoutPosition when the click happens.
                holder.clickLayout!!.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        val pos = holder.layoutPosition
                        mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                    }
                })
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_task_detail_factory, parent, false)
        return MyViewHolder(view)
    }

    /**
     * 定义内部类viewholder
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvTech: TextView? = null
        var clickLayout: RelativeLayout? = null

        init {
            tvTech = view.findViewById(R.id.tv_basic_td)
            clickLayout = view.findViewById(R.id.click_layout)
        }
    }


}
