/*
 * Shows a list of messages in a RecyclerView where every bean fills two rows: a time header row
 * followed by a message row. getItemCount doubles the list size, getItemViewType picks the row
 * kind from the position's parity, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder maps the row position back to the bean index. Clicks on a message row go to a
 * listener that must be set before rows are bound.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.squareup.picasso.Picasso
import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.MessageBean
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.utils.DateUtil

class MessageAdapter(c: Context, list: List<MessageBean.ResultBean>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Compared against viewType in onCreateViewHolder: even rows get type 0 and a TimeHolder, and
     * any other type gets a MyViewHolder.
     */
    private var TimeType: Int = 0
    private val OtherType: Int = 1
    private val context: Context = c
    private val mList: List<MessageBean.ResultBean>? = list
    private var mOnItemClickLitener: OnItemClickLitener? = null

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TimeHolder) {
            // Even rows map to bean position/2, so row 4 shows the date of bean 2. mList is
            // non-null here because a null list gives zero rows and nothing is bound.
            val bean = mList!![position / 2]
            holder.Time?.let { it.setText(DateUtil.timeStamp2Date(bean.createTime.toString())) }
        }
        if (holder is MyViewHolder) {
            // Odd rows map to bean (position-1)/2, so row 5 shows bean 2, the same bean as the
            // time row above it.
            val bean = mList!![(position - 1) / 2]
            holder.Title!!.text = bean.title
            holder.Name!!.text = "(" + bean.operateUserName + ")"
            Picasso.with(context).load(KeyInterface.qiniuyun + bean.headImage + KeyInterface.suolue).error(R.drawable.default_headview).into(holder.HeadView)
            val content = bean.content
            val s = content.replace("%", "   ")
            holder.Content!!.text = s

            // Only a read value of exactly "0" shows the unread dot. Any other value hides it with
            // INVISIBLE, so the dot keeps its space in the layout.
            if(bean.read == "0"){
                holder.msgRed!!.visibility =View.VISIBLE
            }else{
                holder.msgRed!!.visibility =View.INVISIBLE
            }

            if (mOnItemClickLitener != null) {
                // The reported position is the layout position in the doubled list, which is
                // always odd for a message row. The listener has to apply (position-1)/2 to find
                // the bean.
                holder.clickLayout?.let { it.setOnClickListener { mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, holder.layoutPosition) } }
            }
        }
    }

    // 偶数位为时间条目，奇数位为消息条目
    override fun getItemViewType(position: Int): Int {
        return position % 2
    }

    override fun getItemCount(): Int {
        if (mList == null) return 0
        return mList.size * 2
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == TimeType) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_message_time_adapter, parent, false)
            holder = TimeHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.item_message_adapter, parent, false)
            holder = MyViewHolder(view)
        }
        return holder
    }

    class TimeHolder(view: View) : RecyclerView.ViewHolder(view) {
        var Time: TextView? = view.findViewById(R.id.tv_time_message)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var Title: TextView? = view.findViewById(R.id.tv_title)
        var tvDetail: TextView? = view.findViewById(R.id.tv_more_detail)
        var Name: TextView? = view.findViewById(R.id.tv_name)
        var Content: TextView? = view.findViewById(R.id.tv_content)
        var HeadView: ImageView? = view.findViewById(R.id.head_view)
        var clickLayout: RelativeLayout? = view.findViewById(R.id.click_layout)
        var msgRed: Button? = view.findViewById(R.id.msg_red)

    }
}
