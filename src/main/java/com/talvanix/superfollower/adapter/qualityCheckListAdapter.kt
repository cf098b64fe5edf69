/*
 * Shows a list of QualityBean records in a RecyclerView in reverse order, so the last element of
 * the list appears as the first row. Each row has four text cells. onBindViewHolder fills the
 * position, reason and deduction cells from the bean, and tints one of them depending on
 * selectedStatus. The fourth cell reads as a delete or confirm action. Four optional listeners,
 * set through the setter methods, receive taps on those cells together with the list index of the
 * tapped bean rather than its row position. Listeners must be set before rows are bound, because
 * click handlers are only attached during binding when the matching listener is non-null.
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
import com.talvanix.superfollower.bean.QualityBean
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.StringUtil

/**
 * The list may be null, in which case the adapter reports no rows and binds nothing.
 */
class qualityCheckListAdapter(c: Context, list: List<QualityBean>?) :
    RecyclerView.Adapter<qualityCheckListAdapter.MyViewHolder>() {

    /**
     * Used only to get the LayoutInflater that builds each row.
     */
    private val context: Context = c
    private val mList: List<QualityBean>? = list

    /**
     * Each of these four listeners stays null until its setter is called, and binding checks them
     * to decide whether a cell gets a click handler at all.
     */
    private var mOnItemClickPositionLitener: OnItemClickPositionListener? = null

    private var mOnItemClickReasonListener: OnItemClickReasonListener? = null

    private var mOnItemClickDeductionListener: OnItemClickDeductionListener? = null

    private var mOnItemClickDeleteAndSureListener: OnItemClickDeleteAndSureListener? = null

    /**
     * Looks up the row's views once when the row layout is inflated, so binding only has to set
     * text and backgrounds.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvDelete = view.findViewById<TextView>(R.id.tvDelete)
        var tvBucklePoint = view.findViewById<TextView>(R.id.tvBucklePoint)
        var tvReason = view.findViewById<TextView>(R.id.tvReason)
        var tvPosition = view.findViewById<TextView>(R.id.tvPosition)

        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
    }

    /**
     * All four callbacks get the tapped TextView and the index into the bean list, already
     * converted from the reversed row order.
     */
    interface OnItemClickPositionListener {
        fun onItemClick(view: TextView, position: Int)
    }

    fun setOnItemClickPositionLitener(mOnItemClickPositionLitener: OnItemClickPositionListener) {
        this.mOnItemClickPositionLitener = mOnItemClickPositionLitener
    }

    interface OnItemClickReasonListener {
        fun onItemClick(view: TextView, position: Int)
    }

    fun setOnItemClickReasonListener(mOnItemClickReasonListener: OnItemClickReasonListener) {
        this.mOnItemClickReasonListener = mOnItemClickReasonListener
    }

    interface OnItemClickDeductionListener {
        fun onItemClick(view: TextView, position: Int)
    }

    fun setOnItemClickDeductionListener(mOnItemClickDeductionListener: OnItemClickDeductionListener) {
        this.mOnItemClickDeductionListener = mOnItemClickDeductionListener
    }

    interface OnItemClickDeleteAndSureListener {
        fun onItemClick(view: TextView, position: Int)
    }

    fun setOnItemClickDeleteAndSureListener(mOnItemClickDeleteAndSureListener: OnItemClickDeleteAndSureListener) {
        this.mOnItemClickDeleteAndSureListener = mOnItemClickDeleteAndSureListener
    }

    /**
     * Every branch below writes all three backgrounds and every text field because holders are
     * recycled; a field left untouched would keep the value from whatever bean the holder showed
     * before.
     */
    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder != null && mList != null) {


            // Rows are reversed: with 5 beans, row 0 shows mList[4] and row 4 shows mList[0].
            val j = mList.size - position - 1
            val bean = mList[j]

            //状态显示
            when {
                // A status of "1", "2" or "3" highlights the position, reason or deduction cell
                // respectively and labels the action cell 确认. A status of "-1", any other value or
                // an absent status leaves all three cells plain and shows 删除.
                isNotNull(bean.selectedStatus) -> when (bean.selectedStatus) {
                    //删除
                    "-1" -> {
                        holder.tvPosition.setBackgroundResource(R.drawable.button_shap_fff)
                        holder.tvReason.setBackgroundResource(R.drawable.button_shap_fff)
                        holder.tvBucklePoint.setBackgroundResource(R.drawable.button_shap_fff)
                        holder.tvDelete.text = "删除"
                    }
                    //确认
                    "1" -> {
                        holder.tvPosition.setBackgroundResource(R.drawable.button_shap_line_blue_bg_gray)
                        holder.tvReason.setBackgroundResource(R.drawable.button_shap_fff)
                        holder.tvBucklePoint.setBackgroundResource(R.drawable.button_shap_fff)
                        holder.tvDelete.text = "确认"
                    }
                    "2" -> {
                        holder.tvPosition.setBackgroundResource(R.drawable.button_shap_fff)
                        holder.tvReason.setBackgroundResource(R.drawable.button_shap_line_blue_bg_gray)
                        holder.tvBucklePoint.setBackgroundResource(R.drawable.button_shap_fff)
                        holder.tvDelete.text = "确认"
                    }
                    "3" -> {
                        holder.tvPosition.setBackgroundResource(R.drawable.button_shap_fff)
                        holder.tvReason.setBackgroundResource(R.drawable.button_shap_fff)
                        holder.tvBucklePoint.setBackgroundResource(R.drawable.button_shap_line_blue_bg_gray)
                        holder.tvDelete.text = "确认"
                    }
                    else -> {
                        holder.tvPosition.setBackgroundResource(R.drawable.button_shap_fff)
                        holder.tvReason.setBackgroundResource(R.drawable.button_shap_fff)
                        holder.tvBucklePoint.setBackgroundResource(R.drawable.button_shap_fff)
                        holder.tvDelete.text = "删除"
                    }
                }
                else -> {
                    holder.tvPosition.setBackgroundResource(R.drawable.button_shap_fff)
                    holder.tvReason.setBackgroundResource(R.drawable.button_shap_fff)
                    holder.tvBucklePoint.setBackgroundResource(R.drawable.button_shap_fff)
                    holder.tvDelete.text = "删除"
                }
            }

            //位置
            when {
                isNotNull(bean.position) -> {
                    holder.tvPosition.text = bean.position
                }
                else -> {
                    holder.tvPosition.text = ""
                }
            }

            //原因
            if (bean.reasonList!=null){
                // The reason cell shows whatever StringUtil.mergeSortCode builds from the bean's
                // reason list; a null list gives an empty cell.
                holder.tvReason.text =  StringUtil.mergeSortCode(bean.reasonList)
            }else{
                holder.tvReason.text =  ""
            }
            //扣分
            when {
                isNotNull(bean.deduction) -> holder.tvBucklePoint.text = bean.deduction
                else -> holder.tvBucklePoint.text = ""
            }

            // A handler is attached only if the listener exists at bind time, so a listener set
            // later only reaches rows bound after that.
            if (mOnItemClickPositionLitener != null) {
                holder.tvPosition?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {

                        // The index is recomputed from layoutPosition at click time instead of
                        // reusing the bound position, so a holder that has since been rebound or
                        // moved reports its current bean. Example: with 5 beans, a tap on row 1
                        // reports index 3.
                        val position = holder.layoutPosition
                        val j = mList.size - position - 1

                        mOnItemClickPositionLitener?.onItemClick(holder.tvPosition!!, j)
                            ?: throw NullPointerException()

                    }
                })
            }
            // As with the position cell, a tap reports the reason cell and the reversed list
            // index.
            if (mOnItemClickReasonListener != null) {
                holder.tvReason?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {

                        val position = holder.layoutPosition
                        val j = mList.size - position - 1

                        mOnItemClickReasonListener?.onItemClick(holder.tvReason!!, j)
                            ?: throw NullPointerException()

                    }
                })
            }
            // Taps on the deduction cell report that cell and the reversed list index.
            if (mOnItemClickDeductionListener != null) {
                holder.tvBucklePoint?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {

                        val position = holder.layoutPosition
                        val j = mList.size - position - 1

                        mOnItemClickDeductionListener?.onItemClick(holder.tvBucklePoint!!, j)
                            ?: throw NullPointerException()

                    }
                })
            }
            // The action cell's tap is passed on whether it currently reads 删除 or 确认; the callback
            // itself does not say which label was shown.
            if (mOnItemClickDeleteAndSureListener != null) {
                holder.tvDelete?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {

                        val position = holder.layoutPosition
                        val j = mList.size - position - 1

                        mOnItemClickDeleteAndSureListener?.onItemClick(holder.tvDelete!!, j)
                            ?: throw NullPointerException()

                    }
                })
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return if (mList == null) 0 else mList.size

    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(context)
        // Passing the parent with attachToRoot false gives the row layout parameters from the
        // RecyclerView while leaving the attaching to the RecyclerView itself.
        val item = inflater.inflate(R.layout.item_rv_quality_check_list, parent, false)
        return MyViewHolder(item);
    }
}
