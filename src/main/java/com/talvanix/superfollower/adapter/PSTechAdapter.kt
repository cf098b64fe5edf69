/*
 * Binds a list of process tech records into RecyclerView rows inflated from item_rv_process_ps.
 * Each row shows the factory abbreviation and tech name, the follower names in parentheses, a
 * status label and, when both totals exist, a cumulative out-of-factory line. The list and the
 * display unit are read each time a row is bound, and updataUnit changes the unit for later binds.
 * A click listener must be set before rows bind, because onBindViewHolder wires clicks only when
 * one exists.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.ProcessSurveyBean
import com.talvanix.superfollower.utils.Logger

class PSTechAdapter(c: Context, list: MutableList<ProcessSurveyBean.ResultBean.TechListBean>,
                         u: String): RecyclerView.Adapter<PSTechAdapter.MyViewHolder>(){
    private val context: Context = c
    private val mList: MutableList<ProcessSurveyBean.ResultBean.TechListBean> = list
    /**
     * Text appended right after sumKgMeter in the out-of-factory line; it is a var so updataUnit
     * can replace it.
     */
    private var unit: String = u

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvName: TextView? = view.findViewById(R.id.tv_name_pps)
        var tvFactoryName: TextView? = view.findViewById(R.id.tv_factory_name_pps)
        var tvStatus: TextView? = view.findViewById(R.id.tv_status_pps)
        var tvOutFactory: TextView? = view.findViewById(R.id.tv_out_factory)
        var clickLayout: RelativeLayout?=view.findViewById(R.id.click_layout_item_pps)
        var lineBottom: TextView? = view.findViewById(R.id.line_item)
        var layout: LinearLayout? = view.findViewById(R.id.ll_factory_and_name)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }


    /**
     * Only rows bound after this call pick up the new unit, since onBindViewHolder reads the field
     * at bind time.
     */
    fun updataUnit(u: String){
        unit=u
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if(holder==null) return

        //判断是不是最后一条
        if (mList.size==position+1){
            // With 5 items, position 4 is the last row (4 + 1 == 5) and hides its divider. Both
            // branches set visibility because recycled holders keep whatever the previous row set.
            holder.lineBottom!!.visibility=View.GONE
        }else{
            holder.lineBottom!!.visibility=View.VISIBLE
        }

        //判断出厂数据存不存在
        if (mList[position].sumVolume!=null&&mList[position].sumVolume!=""
                &&mList[position].sumKgMeter!=null&&mList[position].sumKgMeter!=""){
            // With the extra line shown, CENTER_VERTICAL is removed so the name block keeps its
            // normal place. The else branch re-adds the rule so the block centres alone.
            // Reassigning layoutParams applies the rule change, and the cast requires the block's
            // parent to be a RelativeLayout.
            val layoutFactory = holder.layout!!.layoutParams as RelativeLayout.LayoutParams
            layoutFactory.removeRule(RelativeLayout.CENTER_VERTICAL)
            holder.layout!!.layoutParams = layoutFactory
            // For example, sumVolume "12", sumKgMeter "340.5" and unit "kg" give the label, then
            // 12, the 匹 suffix, two spaces and 340.5kg.
            holder.tvOutFactory!!.text="累计出厂："+mList[position].sumVolume+"匹  "+mList[position].sumKgMeter+unit
            holder.tvOutFactory!!.visibility=View.VISIBLE
        }else{
            holder.tvOutFactory!!.visibility=View.GONE
            val layoutFactory = holder.layout!!.layoutParams as RelativeLayout.LayoutParams
            layoutFactory.addRule(RelativeLayout.CENTER_VERTICAL)
            holder.layout!!.layoutParams = layoutFactory
        }


        holder.tvFactoryName!!.text=mList[position].factoryAbbreviation+" "+mList[position].techName
        //去掉","替换成空格
        var nameString = mList[position].followerNames.replace(",", " ")
        // For example, followerNames "A,B" is shown as "(A B)".
        holder.tvName!!.text="("+nameString+")"
        var statusCode = mList[position].status
        Logger.d("test", statusCode)
        // Only the codes "0" to "3" set the text. Any other status leaves the text a recycled
        // holder already had.
        when(mList[position].status){
            "0" ->holder.tvStatus!!.text="未开始"
            "1" ->holder.tvStatus!!.text="进行中"
            "2" ->holder.tvStatus!!.text="出厂"
            "3" ->holder.tvStatus!!.text="已完成"
        }



        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View?) {
                    // The position is read when the click happens, not captured at bind time, so
                    // it matches the row's current place after inserts or removals.
                    var pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                }


            })
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        // Passing parent with attachToRoot false gives the item its layout params, while
        // RecyclerView attaches the view itself.
        var view = LayoutInflater.from(context).inflate(R.layout.item_rv_process_ps, parent, false)
        return MyViewHolder(view)
    }
}
