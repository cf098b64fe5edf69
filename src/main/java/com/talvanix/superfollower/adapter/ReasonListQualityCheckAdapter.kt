/*
 * Displays a list of reason beans as single-line text rows, each joining the bean's code and
 * content. getItemCount reports zero for a null list and onBindViewHolder returns early in that
 * case. Clicks are passed to an optional listener with the row's current layout position.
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
import com.talvanix.superfollower.bean.ReasonListBean
import com.talvanix.superfollower.top.isNotNull

/**
 * The list may be null, and it is read but never modified here.
 */
class ReasonListQualityCheckAdapter(c: Context,list: List<ReasonListBean>? ) : RecyclerView.Adapter<ReasonListQualityCheckAdapter.MyViewHolder>() {
    private val context = c
    private val mList = list
    private var mOnItemClickLitener: OnItemClickLitener? = null

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }
    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {

        // A null list already makes getItemCount return zero, so this guard only covers binds
        // without data.
        if(holder == null || mList == null){
            return
        }

        val bean = mList[position]
        // A space separates code and content only when both pass isNotNull. Code "A1" with content
        // "hole" gives "A1 hole"; content alone gives "hole"; neither gives an empty row.
        var content = ""
        if(isNotNull(bean.code)){
            content = bean.code!!
        }
        if(isNotNull(bean.content)){
            if(isNotNull(content)){
                content +=" "
            }
            content= content+  bean.content!!
        }
        holder.tvContent!!.text = content

        // The handler is attached only if a listener was set before this row was bound; it reports
        // the position at click time.
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    val position = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, position)
                }
            })
        }




    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ReasonListQualityCheckAdapter.MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_reason_list_quality_check, parent, false)
        return MyViewHolder(view)
    }


    /**
     * Holds the text view and the clickable container found in the inflated row layout.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvContent: TextView? = null
        var clickLayout: RelativeLayout? = null


        init {
            tvContent = view.findViewById<TextView>(R.id.tvContent)
            clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
        }

    }



}
