/*
 * Shows one row per destination of a process survey, with a text and icon chosen by destination
 * type, the follower names, and a status label chosen by status code. onBindViewHolder looks at
 * the row's position to hide the divider under the last row, and maps the string codes in each
 * record to fixed labels. Row clicks reach the listener registered with setOnItemClickLitener, but
 * only for rows bound after it was set.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.ProcessSurveyBean
import com.talvanix.superfollower.utils.Logger

class PSDestinationAdapter(c: Context, list: List<ProcessSurveyBean.ResultBean.DestinationListBean>) : RecyclerView.Adapter<PSDestinationAdapter.MyViewHolder>() {
    private val context: Context
    private val mList: List<ProcessSurveyBean.ResultBean.DestinationListBean>
    private var mOnItemClickLitener: OnItemClickLitener? = null

    /**
     * Register before the list is shown; onBindViewHolder attaches row click handlers only when a
     * listener is already set.
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    init {
        context = c
        mList = list
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null)
            return
        // The last row (position + 1 equal to the list size) hides its bottom divider; all other
        // rows show it.
        if (mList.size == position + 1) {
            holder.lineBottom!!.visibility = View.GONE
        } else {
            holder.lineBottom!!.visibility = View.VISIBLE
        }
        // Only types "1", "2" and "4" are mapped to a text and icon; type "4" appends the record's
        // factoryAbbreviation to the text.
        when (mList[position].destinationType) {
            "1" -> {
                holder.tvDestination!!.text = "发给客户"
                Glide.with(context)
                        .load(R.drawable.img_send_to_customer)
                        .into(holder.iv!!)
            }
            "2" -> {
                holder.tvDestination!!.text = "发到仓库"
                Glide.with(context)
                        .load(R.drawable.img_my_stock_blue)
                        .into(holder.iv!!)
            }
            "4" -> {
                holder.tvDestination!!.text = "发到" + mList[position].factoryAbbreviation
                Glide.with(context)
                        .load(R.drawable.img_stock_location)
                        .into(holder.iv!!)
            }
        }
        // Follower names are shown inside parentheses exactly as the record holds them.
        holder.tvName!!.text = "(${mList[position].followerNames})"
        Logger.d("test", mList[position].status)
        // Status codes "0" to "3" map to fixed labels; any other code leaves tvStatus untouched by
        // this bind.
        when (mList[position].status) {
            "0" -> holder.tvStatus!!.text = "未开始"
            "1" -> holder.tvStatus!!.text = "进行中"
            "2" -> holder.tvStatus!!.text = "出厂"
            "3" -> holder.tvStatus!!.text = "已完成"
        }

        //点击事件
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // The position is read at click time from the holder, so it matches the row's
                    // current place in the list.
                    val position = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, position)
                }
            })
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_destination_ps, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Holds the row's child views, found once at inflation; lineBottom is the divider that the
     * last row hides.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var tvDestination: TextView? = view.findViewById<TextView>(R.id.tv_destination)
        var lineBottom: TextView? = view.findViewById<TextView>(R.id.line_item)
        var iv: ImageView? = view.findViewById<ImageView>(R.id.iv_destination)
        var tvName: TextView? = view.findViewById<TextView>(R.id.tvName)
        var tvStatus: TextView? = view.findViewById<TextView>(R.id.tv_status_d)
        var clickLayout: LinearLayout? = view.findViewById<LinearLayout>(R.id.clickLayout)

    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
