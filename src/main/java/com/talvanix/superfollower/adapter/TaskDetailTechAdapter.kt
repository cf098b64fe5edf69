/*
 * Shows each process entry of a production requirement as one text row in a RecyclerView, labelled
 * from its technology type. onCreateViewHolder inflates item_rv_task_detail_basic, and
 * MyViewHolder finds the text and click views. onBindViewHolder writes the label. If a listener
 * has been set through setOnItemClickLitener before binding, it also attaches a click handler that
 * reports the row's layout position at the time of the click.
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

/**
 * 加工流程
 */
internal class TaskDetailTechAdapter(
    c: Context,
    list1: List<TaskDetailListBean.ResultBean.ProductionRequireBean.TechListBean>
) : RecyclerView.Adapter<TaskDetailTechAdapter.MyViewHolder>() {
    private val context: Context
    private val mListMaterial: List<TaskDetailListBean.ResultBean.ProductionRequireBean.TechListBean>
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

    init {
        this.context = c
        this.mListMaterial = list1
    }
    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        var sType = ""
        // Types "1" and "2" map to fixed labels, and "3" puts the entry's own techName after
        // "流程-". A null or unknown type writes an empty string, which also clears text left in a
        // recycled row.
        if (mListMaterial[position].technologyType != null) {
            when (mListMaterial[position].technologyType) {
                "1" -> {
                    sType = "流程-染色"
                }
                "2" -> {
                    sType = "流程-印花"
                }
                "3" -> {
                    sType = "流程-" + mListMaterial[position].techName
                }
                else -> {}
            }
        }
        holder!!.tv!!.setText(sType)
        //如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            holder!!.clickLayout
            ?.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // The layout position is read at click time rather than captured from the
                        // bind position, so it stays correct after items move.
                        val pos = holder!!.getLayoutPosition() //position不是唯一确定位置的属性
                        mOnItemClickLitener!!.onItemClick(holder!!.clickLayout!!, pos)
                    }
                })
        }
    }

    override fun getItemCount(): Int {
        return mListMaterial.size
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val v: View = LayoutInflater.from(context)
            .inflate(R.layout.item_rv_task_detail_basic, parent, false)
        return MyViewHolder(v)
    }

    /**
     * The views are looked up once when the holder is created and reused on every later bind of a
     * recycled row.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tv: TextView? = null
        var clickLayout: RelativeLayout? = null

        init {
            tv = view.findViewById(R.id.tv)
            clickLayout = view.findViewById(R.id.click_layout)
        }
    }
}
