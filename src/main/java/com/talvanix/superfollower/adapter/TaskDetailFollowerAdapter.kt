/*
 * Binds a list of follower entries into single-line rows of a RecyclerView. onCreateViewHolder
 * inflates item_rv_task_detail_factory, and MyViewHolder looks up the text and click views once
 * per row. onBindViewHolder then builds each line from the entry at that position. Whether the
 * entry has a technology id decides the form: a numbered process-step line, or a
 * shipping-destination line. A listener given to setOnItemClickLitener is only attached at bind
 * time, so it must be set before rows are bound. The list is held as passed in and is never
 * changed here.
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
 * 绑定对象
 */
internal class TaskDetailFollowerAdapter(c: Context, list1: List<TaskDetailListBean.ResultBean.FollowerListBean>) : RecyclerView.Adapter<TaskDetailFollowerAdapter.MyViewHolder>() {
    private val context: Context
    private val mListFollower: List<TaskDetailListBean.ResultBean.FollowerListBean>
    //声明监听
    private var mOnItemClickLitener: OnItemClickLitener? = null
    //添加监听功能的函数
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }
    //监听
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
    // 当前工艺对应的数量单位
    private var unit = ""
    init {
        this.context = c
        this.mListFollower = list1
    }
    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        // Step numbers are 1-based: position 0 is passed to ChineseNumberUtil.toChinese as "1",
        // position 4 as "5".
        val stepNo = ChineseNumberUtil.toChinese((position + 1).toString() + "")
        var sStep = ""
        val number = mListFollower[position].getNumber()
        var sNum = ""
        var sName = ""
        unit = ""
        // Types "1" and "2" give a fixed step name plus a quantity unit, "3" takes the entry's
        // techName (empty if null), and a null or unknown type leaves both empty.
        if (mListFollower[position].getTechnologyType() != null) {
            when (mListFollower[position].getTechnologyType()) {
                "1" -> {
                    sStep = "染色"
                    unit = "色"
                }
                "2" -> {
                    sStep = "印花"
                    unit = "花"
                }
                "3" -> {
                    sStep = mListFollower[position].techName ?: ""
                }
                else -> {}
            }
        }

        // A quantity of "0" or "1" is not shown at all; e.g. number "3" with type "1" gives "3色",
        // while number "1" gives nothing.
        if (number == "0" || number == "1") {
            sNum = ""
        } else {
            sNum = mListFollower[position].getNumber() + unit
        }
        // Three leading spaces separate the follower name from the step text in front of it.
        if (mListFollower[position].getFollowerName() != null) {
            sName = "   " + mListFollower[position].getFollowerName()
        } else {
            sName = ""
        }
        // Entries with a non-empty technology id are process steps, e.g. "第" + "一" + "步：" + "染色" +
        // "3色" + "   " + name.
        if (mListFollower[position].getTechnologyId() != null && mListFollower[position].getTechnologyId() != "") {
            holder!!.tvTech!!.setText("第" + stepNo + "步：" + sStep + sNum + sName)
        } else {
            // Without a technology id the entry is treated as a shipment: destination types "1",
            // "2" and "4" pick a prefix, and any other type leaves only the follower name.
            var sWork = ""
            if (mListFollower[position].getDestinationType() != null) {
                when (mListFollower[position].getDestinationType()) {
                    "1"    //客户
                    -> {
                        sWork = "发给客户："
                    }
                    "2"    //仓库
                    -> {
                        sWork = "发到仓库："
                    }
                    "4"    //工厂
                    -> {
                        // The factory abbreviation is placed inside the "发到…：" prefix for
                        // destination type "4".
                        sWork =
                            "发到" + mListFollower[position].getDestinationFactoryAbbreviation() + "："
                    }
                    else -> {}
                }
            }
            holder!!.tvTech!!.setText(sWork + (mListFollower[position].getFollowerName() ?: ""))
        }
        //如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            holder!!.clickLayout
            ?.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // The position is read when the click happens, because the position given
                        // to onBindViewHolder can be out of date once items move.
                        val pos = holder!!.getLayoutPosition() //position不是唯一确定位置的属性
                        mOnItemClickLitener!!.onItemClick(holder!!.clickLayout!!, pos)
                    }
                })
        }
    }

    override fun getItemCount(): Int {
        return mListFollower.size
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val v: View = LayoutInflater.from(context)
            .inflate(R.layout.item_rv_task_detail_factory, parent, false)
        return MyViewHolder(v)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvTech: TextView? = null
        var clickLayout: RelativeLayout? = null

        init {
            tvTech = view.findViewById(R.id.tv)
            clickLayout = view.findViewById(R.id.click_layout)
        }
    }
}
