/*
 * Adapter that lists an order's process steps, one body row per step and a single footer row after
 * them, or no rows at all when the list is null or empty. Each body row shows the step's title and
 * remark, a horizontal nested list of its comma-separated images, its formatted time, a coloured
 * ellipse picked by step code, and a nested message list with a link to more messages. Clicks go
 * to the registered listener callbacks when there are any, and otherwise start activities directly
 * with the step's processId as an extra. setIsEditable rebinds every row because the first row's
 * top line depends on it.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.ShowIvActivity
import com.talvanix.superfollower.activity.view.home.other_order.OtherOrderItemProcessDetailActivity
import com.talvanix.superfollower.activity.view.minetask.MessageBoardActivity
import com.talvanix.superfollower.bean.OtherOrderProcessDetailbean
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.DateUtil
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollLinearLayoutManager

/**
 * mList may be null; null and empty lists are treated the same and give zero rows.
 */
class OtherOrderProcessDetailAdapter(private val context: Context, private val mList: List<OtherOrderProcessDetailbean.ResultBean>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var TYPE_BODY = 0
    private var feedbackList: List<String> = arrayListOf()
    private val TYPE_FOOT = 1
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var mOnItemClickMoreMsgLitener: OnItemClickMoreMsgLitener? = null

    private var isEditable = true

    /**
     * notifyDataSetChanged is needed because the top-line visibility of row 0 is only set during
     * binding, so rows already on screen would keep their old state.
     */
    fun setIsEditable(b: Boolean) {
        isEditable = b
        notifyDataSetChanged()
    }

    // 点击
    interface OnItemClickLitener {
        /**
         * Receives the row's ivMore view and the holder's layout position at click time.
         */
        fun onItemClick(view: ImageView, position: Int)
    }

    interface OnItemClickMoreMsgLitener{
        fun onItemMoreMsgClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    fun setOnItemClickMoreMsgLitener(mOnItemClickMoreMsgLitener: OnItemClickMoreMsgLitener) {
        this.mOnItemClickMoreMsgLitener = mOnItemClickMoreMsgLitener
    }
    /**
     * Only MyViewHolder rows are filled in here; the footer sits at position mList.size, so mList
     * is never indexed for it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (mList != null && mList.size != 0) {
            if (holder is MyViewHolder) {
                UserDbService.getInstance(context).user
                val bean = mList[position]
                // The top line shows only on row 0 and only when not editable; the else branch
                // resets recycled holders.
                if(!isEditable && position == 0) holder.tvTopLine!!.visibility = View.VISIBLE
                else holder.tvTopLine!!.visibility = View.GONE
                // Example: title "Cut" and remark "ok" give "Cut：ok", title alone gives "Cut：",
                // and remark alone gives "ok". A full-width colon joins the two.
                var content = ""
                if (bean.title.isNotNull()) {
                    content = "${bean.title}："
                }
                if (bean.remark.isNotNull()) {
                    content += bean.remark!!
                }
                holder.tvName!!.setText(content)
                val url = mList[position].images
                // A non-empty images string is split on commas, so "a.jpg,b.jpg" gives two
                // entries; a new horizontal layout manager and item adapter are set on every bind.
                if (url != null && url.length > 0) {
                    holder.imgLayout!!.visibility = View.VISIBLE
                    val strs = mList[position].images!!.split(",")
                    val layoutManager = LinearLayoutManager(context)
                    layoutManager.orientation = LinearLayoutManager.HORIZONTAL
                    holder.itemRVIv.layoutManager = layoutManager
                    holder.itemRVIv.adapter = OtherOrderProcessDetailItemAdapter(context, strs)
                } else {
                    // The image area is hidden for a null or empty string so that a recycled
                    // holder doesn't keep another step's images.
                    holder.imgLayout!!.visibility = View.GONE
                }
                //                展示时间
                if (holder.tvTime != null)
                    holder.tvTime!!.text = DateUtil.timeStamp2Date(mList[position].createTime)
                // Step code "P005" gets the red ellipse and "P099" the yellow one; any other code,
                // null included, gets the green one.
                if (mList[position].no == "P005") {
                    Glide.with(context).load(R.drawable.img_ellipse_red).into(holder.ivEllipse!!)
                } else if (mList[position].no == "P099") {
                    Glide.with(context).load(R.drawable.img_ellipse_yellow).into(holder.ivEllipse!!)
                } else {
                    Glide.with(context).load(R.drawable.img_ellipse_green).into(holder.ivEllipse!!)
                }

                // The message section is hidden when messageList is null or has no entries.
                if (mList[position].messageList == null || mList[position].messageList!!.size == 0) {
                    holder.lleaveMsgLayout?.visibility = View.GONE
                }else
                    holder.lleaveMsgLayout?.visibility = View.VISIBLE

//               留言列表
                holder.rvLeaveMsg?.isFocusableInTouchMode = false
                holder.rvLeaveMsg?.requestFocus()
                holder.rvLeaveMsg?.layoutManager = NoScrollLinearLayoutManager(context)
                // When messageList is null the adapter is set to null, which clears any list left
                // on a recycled holder.
                holder.rvLeaveMsg?.adapter = mList[position].messageList?.let { LeaveMsgAdapter(context, it) }
//               更多留言按钮
                if ((mList[position].messageList?.size ?: 0) > 1){
                    holder.tvMoreMsg!!.visibility = View.VISIBLE
                    holder.tvMoreMsg!!.text = "更多" + mList[position].messageCount + "条消息"
                } else
                    holder.tvMoreMsg!!.visibility = View.GONE
//               更多按钮点击事件
                if (mOnItemClickLitener != null) {
                    holder.ivMore?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            // layoutPosition is read at click time rather than taken from the
                            // bind-time position, so it tracks the row's current place in the
                            // layout.
                            val pos = holder.layoutPosition
                            mOnItemClickLitener!!.onItemClick(holder.ivMore!!, pos)
                        }
                    })
                }
//               更多留言点击回调
                if (mOnItemClickMoreMsgLitener != null){
                    holder.tvMoreMsg?.setOnClickListener (object : View.OnClickListener{
                        override fun onClick(p0: View?) {
                            val pos = holder.layoutPosition
                            mOnItemClickMoreMsgLitener!!.onItemMoreMsgClick(holder.tvMoreMsg!!, pos)
                        }
                    })
                } else {
//               更多留言列表
                holder.tvMoreMsg?.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(p0: View?) {
                        val intent = Intent(context, MessageBoardActivity::class.java)
                        // processId goes through a string template, so the extra is always a
                        // String even when processId is null.
                        intent.putExtra("processId","${mList[position].processId}")
                        context.startActivity(intent)
                    }

                })
                }
//               item点击事件
                holder.detailLayout?.setOnClickListener(View.OnClickListener {
                    // processId must be non-null when the row is tapped, because !! throws
                    // otherwise.
                    lookDetail(bean.processId!!)
                })



            }
        }

    }

    /**
     * Example: 3 steps give 4 rows, with positions 0 to 2 as body rows and position 3 as the
     * footer.
     */
    override fun getItemCount(): Int {
        return if (mList != null && mList.size != 0) {
            mList.size + 1
        } else {
            0
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only the position one past the last step is the footer; every other position is a body
        // row.
        return if (mList!=null && position == mList.size)  TYPE_FOOT else TYPE_BODY

    }

    /**
     * When the list is null or empty, a body holder is always returned, although getItemCount
     * returns 0 in that case.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (mList != null && mList.size != 0) {
            if (viewType == TYPE_BODY) {
                val view = LayoutInflater.from(context).inflate(R.layout.item_rv_process_other_order, parent, false)
                return MyViewHolder(view)
            } else {
                val view = LayoutInflater.from(context).inflate(R.layout.item_process_detail_foot, parent, false)
                return FootHolder(view)
            }

        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.item_rv_process_other_order, parent, false)
            return MyViewHolder(view)
        }
    }

    /**
     * Views are looked up by id with nullable casts, and bind reaches them with ?. or !!, so
     * tvName, tvTopLine, imgLayout, ivEllipse and tvMoreMsg must exist in the layout, and so must
     * itemRVIv, which bind uses directly.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvName: TextView? = view.findViewById(R.id.tv_name) as TextView?
        var tvMarginTop: TextView? = view.findViewById(R.id.tv_margin10) as TextView?
        var tvTopLine: TextView? = view.findViewById(R.id.tv_top_line) as TextView?
        var tvMoreMsg: TextView? = view.findViewById(R.id.tv_more_leave_msg) as TextView?
        var clickLayout: LinearLayout? = view.findViewById(R.id.ll_click) as LinearLayout?
        var problemLayout: LinearLayout? = view.findViewById(R.id.ll_problean_feedback) as LinearLayout?
        var ImgProblemLayout: LinearLayout? = view.findViewById(R.id.ll_problem_img) as LinearLayout?
        var detailLayout: RelativeLayout? = view.findViewById(R.id.rl_detail_layout) as RelativeLayout?
        var tvTime: TextView? = view.findViewById(R.id.tv_time) as TextView?
        var ivMore: ImageView? = view.findViewById(R.id.iv_more) as ImageView?
        var ivEllipse: ImageView? = view.findViewById(R.id.iv_ellipse) as ImageView?
        var rvLeaveMsg: RecyclerView? = view.findViewById(R.id.rv_leave_msg) as RecyclerView?

        //问题与反馈集合
        var rvProblemFeedBack: RecyclerView? = view.findViewById(R.id.rv_probleam_feedback) as RecyclerView?
        var ivProblemFeedBack1: ImageView? = view.findViewById(R.id.iv_problem_feedback_1) as ImageView?
        var ivProblemFeedBack2: ImageView? = view.findViewById(R.id.iv_problem_feedback_2) as ImageView?
        var ivProblemFeedBack3: ImageView? = view.findViewById(R.id.iv_problem_feedback_3) as ImageView?
        var iv1: ImageView? = view.findViewById(R.id.iv_1) as ImageView?
        var iv2: ImageView? = view.findViewById(R.id.iv_2) as ImageView?
        var iv3: ImageView? = view.findViewById(R.id.iv_3) as ImageView?
        var iv4: ImageView? = view.findViewById(R.id.iv_4) as ImageView?
        var ivMoreRight: ImageView? = view.findViewById(R.id.iv_more_pd) as ImageView?

        var lleaveMsgLayout: LinearLayout? = view.findViewById(R.id.leaveMsgLayout)

        //工序详情图片列表
        var itemRVIv = view.findViewById<RecyclerView>(R.id.itemRVIv)
        var imgLayout: LinearLayout? = view.findViewById(R.id.img_layout)

    }

    //    查看详情
    private fun lookDetail(processId:String){
        // Opens the step detail screen and passes the step id under the "processId" key.
        val intent = Intent(context, OtherOrderItemProcessDetailActivity::class.java )
        intent.putExtra("processId", processId)
        context.startActivity(intent)
    }

    private fun lookImg(url: String) {
        // Opens ShowIvActivity with flag "url" and the image address under "url".
        val intent = Intent(context, ShowIvActivity::class.java)
        intent.putExtra("flag", "url")
        intent.putExtra("url", url)
        context.startActivity(intent)
    }


    /**
     * The footer holder is never filled in by onBindViewHolder, so the footer shows whatever
     * item_process_detail_foot defines.
     */
    class FootHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvFoot : TextView? = view.findViewById(R.id.tv_foot) as TextView?
    }
}
