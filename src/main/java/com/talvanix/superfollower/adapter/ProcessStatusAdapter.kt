/*
 * Renders process steps from SelectedBean items and chooses one of two looks for each row. An item
 * whose content is "中止" uses the stop icon and the stop title. Every other item uses the select
 * icon, a 1-based step number, and its content as the title. The bean's isSelected is copied onto
 * whichever icon and title are visible, and isNecessary shows or hides the tvXing marker. Taps go
 * to a listener registered before binding, together with the row's current layout position.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.SelectedBean

class ProcessStatusAdapter(c: Context, list: List<SelectedBean>?) : RecyclerView.Adapter<ProcessStatusAdapter.MyViewHolder>() {
    private val context: Context = c
    private val mList: List<SelectedBean>? = list
    private var mOnItemClickLitener: OnItemClickLitener? = null
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }
    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        mList ?: return
        holder ?: return
        val bean = mList[position]

        // Both branches set the visibility of both icons and both titles. That fully resets a
        // recycled holder that last showed the other kind of row.
        if (bean.content=="中止"){
            holder.ivStop.isSelected=bean.isSelected
            holder.ivSelect.visibility=View.GONE
            holder.ivStop.visibility=View.VISIBLE
        }else{
            holder.ivSelect.isSelected=bean.isSelected
            holder.ivSelect.visibility=View.VISIBLE
            holder.ivStop.visibility=View.GONE
        }

        // The step number appears only on unselected rows other than "中止", as position plus one,
        // so position 2 shows "3". Selected rows and the "中止" row hide it.
        if(bean.content=="中止"){
            holder.tvP.visibility=View.GONE
        }else if(bean.isSelected){
            holder.tvP.visibility=View.GONE
        } else{
            holder.tvP.visibility=View.VISIBLE
            holder.tvP.text=(position+1).toString()
        }

        if(bean.content=="中止"){
            holder.tvProcessName.visibility=View.GONE
            holder.tvProcessNameStop.visibility=View.VISIBLE
            // The stop title takes the selected state but keeps the text from its layout. Only the
            // normal title receives bean.content.
            holder.tvProcessNameStop.isSelected=bean.isSelected
        }else{
            holder.tvProcessName.visibility=View.VISIBLE
            holder.tvProcessNameStop.visibility=View.GONE
            holder.tvProcessName.isSelected=bean.isSelected
            holder.tvProcessName.text=bean.content
        }
        if(bean.isNecessary){
            holder.tvXing.visibility=View.VISIBLE
        }else{
            holder.tvXing.visibility=View.GONE
        }



        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // layoutPosition is read when the tap happens, so the listener gets the row's
                    // index at that moment.
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                }
            })
        }
        return
    }

    /**
     * These lookups use the generic findViewById without null checks, and onBindViewHolder uses
     * them directly. A row layout missing any of these ids will therefore fail at bind time.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ivSelect = view.findViewById<ImageView>(R.id.ivSelect)
        var ivStop = view.findViewById<ImageView>(R.id.ivStop)
        var tvP = view.findViewById<TextView>(R.id.tvP)
        var tvProcessName = view.findViewById<TextView>(R.id.tvProcessName)
        var tvProcessNameStop = view.findViewById<TextView>(R.id.tvProcessNameStop)
        var tvXing = view.findViewById<TextView>(R.id.tvXing)
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_process_status, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    //定义点击监听的接口
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
