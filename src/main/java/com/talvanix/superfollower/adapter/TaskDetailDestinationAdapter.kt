/*
 * Lists task destinations in a RecyclerView, showing one label per entry that is chosen from its
 * destinationType code. The list and context are fixed at construction. onCreateViewHolder
 * inflates item_rv_task_detail_basic. onBindViewHolder maps the code to text and, if a click
 * listener is already registered, wires the row's click layout so it reports the row's position.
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
 * 目的地
 *
 */
class TaskDetailDestinationAdapter(c: Context, list1: List<TaskDetailListBean.ResultBean.DestinationListBean>) : RecyclerView.Adapter<TaskDetailDestinationAdapter.MyViewHolder>() {

    private val context: Context
    /**
     * Fixed for the adapter's lifetime, so the item count changes only if the caller mutates the
     * list it passed in.
     */
    private val mListDestination: List<TaskDetailListBean.ResultBean.DestinationListBean>
    private var unit //单位
            : String = ""

    private var mOnItemClickLitener: OnItemClickLitener? = null


    init {
        context = c
        mListDestination = list1
    }

    override fun getItemCount(): Int {
        return mListDestination.size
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
        // Codes "1" to "4" map to four fixed Chinese labels; null or any other code leaves the row
        // blank.
        val destinationType = mListDestination[position].destinationType
        var destinationName = ""
        if (destinationType != null) {
            when (destinationType) {
                "1" -> destinationName = "发给客户"
                "2" -> destinationName = "发给仓库"
                "3" -> destinationName = "保留原厂"
                "4" -> destinationName = "发到其他厂"

            }

        }

        // The inflated layout must contain a TextView with id tv_basic_td, or this non-null
        // assertion throws during binding.
        holder!!.tvTech!!.text = destinationName

        /**
         * 绑定点击事件
         */
        if (mOnItemClickLitener != null) {
            if (holder.clickLayout != null) {
                // A listener is attached only when one was registered before binding; a row bound
                // earlier has no handler.
                holder.clickLayout!!.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // layoutPosition is read when the click happens, so the reported index
                        // follows the row's current place in the layout.
                        val pos = holder.layoutPosition
                        mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                    }
                })
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_task_detail_basic, parent, false)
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
