/*
 * Fills rows of item_rv_cq_task_num from two parallel lists. Each row's title comes from
 * titleList, and its three content texts come from the ThreeStringBean at the same index. The row
 * count follows list alone, so titleList needs at least as many entries as list. During binding, a
 * callback registered through setOnItemClickLitener is attached to the row's click layout and
 * receives that layout with the position read at click time.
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
import com.talvanix.superfollower.bean.ThreeStringBean

class CQTaskNumAdapter(c: Context, list: List<ThreeStringBean>, titleList: List<String>) :
    RecyclerView.Adapter<CQTaskNumAdapter.MyViewHolder>() {

    private val context: Context = c
    private val mList: List<ThreeStringBean> = list
    /**
     * For a three-item list, binding position 2 reads titleList[2], so a two-entry titleList would
     * throw IndexOutOfBoundsException.
     */
    private val titleList: List<String> = titleList
    /**
     * This is checked only in onBindViewHolder. Rows bound before it is set stay unclickable until
     * they are rebound.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }


    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvContent1: TextView? = view.findViewById(R.id.tv_content1)
        var tvContent2: TextView? = view.findViewById(R.id.tv_content2)
        var tvContent3: TextView? = view.findViewById(R.id.tv_content3)
        var tvTitle: TextView? = view.findViewById(R.id.tv_title)
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout)
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null || mList == null) {
            return
        }

        holder.tvTitle!!.text = titleList[position]
        val item = mList[position]
        holder.tvContent1!!.text = item.content1
        holder.tvContent2!!.text = item.content2
        holder.tvContent3!!.text = item.content3

        // 如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null && holder.clickLayout != null) {
            holder.clickLayout!!.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        //点击的位置
                        val pos = holder.layoutPosition
                        mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                    }
                }
            )
        }
    }

    override fun getItemCount(): Int = mList?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(
                R.layout.item_rv_cq_task_num,
                parent, false
            )
        return MyViewHolder(view)
    }
}
