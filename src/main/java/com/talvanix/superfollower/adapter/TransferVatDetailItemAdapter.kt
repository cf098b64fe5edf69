/*
 * Binds a nullable list of SeaShipmentListBean rows into RecyclerView rows with the same volume,
 * kgMeter, unit, signed gift and sea batch fields. In selectable mode, rows whose
 * whetherBelongThisOrder is "0" are locked, greyed and have whetherSelect forced to "0" in the
 * shared list. The icon's checked state is read from whetherSelect after that reset. Taps on a row
 * go to the listener set beforehand.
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
import com.talvanix.superfollower.bean.SeaShipmentListBean
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.isNotNullAndZero
import com.talvanix.superfollower.utils.StringUtil

/**
 * Writes to whetherSelect during binding change the caller's list itself; a null list makes
 * getItemCount return 0.
 */
class TransferVatDetailItemAdapter(private val context: Context, private val mList: MutableList<SeaShipmentListBean>?, private val selectable: Boolean) : RecyclerView.Adapter<TransferVatDetailItemAdapter.MyViewHolder>(){
    //自己定义一个监听器接口
    private var mOnItemClickLitener: OnItemClickLitener? = null

    interface  OnItemClickLitener{
        fun onItemClick(view: ImageView, position: Int)
    }
    /**
     * Must run before binding, because the click handler is attached only if a listener is present
     * at bind time.
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }


    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvGift: TextView = view.findViewById(R.id.tvGift)
        var tvUnit: TextView = view.findViewById(R.id.tvUnit)
        var tv: TextView? = view.findViewById(R.id.tv)
        var tvSeaBatchNo: TextView? = view.findViewById(R.id.tvSeaBatchNo)
        var ivSelect:ImageView?=view.findViewById(R.id.iv_select)
        var ivLock:ImageView?=view.findViewById(R.id.ivLock)
        var clickLayout:RelativeLayout?=view.findViewById(R.id.clickLayout)

    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList==null){
            return
        }

        // A non-recyclable holder keeps its own position, so tvUnit, written only when unit is
        // present, can't show another row's unit.
        holder.setIsRecyclable(false)
        // For volumeNo 7 and kgMeter "20" this yields "7#：20".
        var volumeNoStr="${mList[position].volumeNo}#："

        var kgMeter:String =""

        val bean=mList[position]

        if (bean.kgMeter.isNotNull()){
            kgMeter="${kgMeter}${bean.kgMeter}"
        }
        holder.tv!!.setText(volumeNoStr+kgMeter)
        if (bean.unit.isNotNull()){
            holder.tvUnit.setText(bean.unit)
        }

        if (bean.giftNumber.isNotNullAndZero()){
            var giftNumber=""
            giftNumber=if (bean.giftNumber.contains("-")){
                "-${StringUtil.doubleToString1(bean.giftNumber.replace("-","").toDouble())}"
            }else{
                "+${StringUtil.doubleToString1(bean.giftNumber.toDouble())}"
            }

            holder.tvGift.setText(giftNumber)
            holder.tvGift.visibility=View.VISIBLE
        }else{
            holder.tvGift.visibility=View.GONE
        }


        if (bean.seaBatchNo.isNotNull()){
            holder.tvSeaBatchNo?.setText(bean.seaBatchNo)
            holder.tvSeaBatchNo?.visibility=View.VISIBLE
        }else{
            holder.tvSeaBatchNo?.setText("")
            holder.tvSeaBatchNo?.visibility=View.GONE
        }
        if (selectable){
            // Only the main label changes colour here; gift, unit and batch texts keep their
            // layout colours.
            if (mList.get(position).whetherBelongThisOrder == "0"){
                mList[position].whetherSelect = "0"
                holder.ivSelect!!.visibility=View.GONE
                holder.ivLock!!.visibility=View.VISIBLE
                holder.tv!!.setTextColor(context.resources.getColor(R.color.cB8B8B8))
            }else{
                holder.ivSelect!!.visibility=View.VISIBLE
                holder.ivLock!!.visibility=View.GONE
                holder.tv!!.setTextColor(context.resources.getColor(R.color.ff323232))
            }
        }else{
            // When not selectable, only the select icon is hidden; the lock icon stays as the
            // layout set it.
            holder.ivSelect!!.visibility=View.GONE
        }


        // This runs after the lock branch, so a locked row previously set to "1" shows as
        // unchecked.
        holder.ivSelect!!.isSelected = mList[position].whetherSelect=="1"

        //如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    // layoutPosition is read at click time, so the listener gets the row's current
                    // position.
                    val position = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.ivSelect!!, position)
                }
            })

        }
    }



    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder =
            MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_transfer_vat_detail, parent, false))

}
