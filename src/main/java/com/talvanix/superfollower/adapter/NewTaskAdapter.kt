/*
 * Binds order beans to item_rv_new_task rows in a RecyclerView, one row per list entry.
 * onCreateViewHolder inflates a row and MyViewHolder caches its views. onBindViewHolder then fills
 * those views from the bean at that position, joining only the fields that isNotNull accepts.
 * Shipment orders (orderType "4") list the product numbers from shippingList, while other types
 * show one product with its quantities. setOnItemClickLitener must be called before rows are
 * bound, because binding is where the click handler is attached.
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
import com.talvanix.superfollower.bean.NewTaskShippingBean
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.DateUtil

class NewTaskAdapter(c: Context, list: List<NewTaskShippingBean.ResultBean.OrderListBean>) : RecyclerView.Adapter<NewTaskAdapter.MyViewHolder>() {
    private val context = c
    private val mList = list
    /**
     * Stays null until setOnItemClickLitener is called; while it is null, rows bound in that time
     * get no click handler.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }
    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null){
            return
        }
        // The shown number is 1-based, so position 0 displays "1".
        holder!!.tvPosition.text = (position + 1).toString()
        // Joins the contract number and salesman names with three spaces when both are present.
        // Either one alone is shown without the separator, and the line is empty when both are
        // missing.
        var salesmanString = ""
        if (isNotNull(mList[position].contractNo)) {
            salesmanString = "合同编号：" + mList[position].contractNo
        }
        if (isNotNull(mList[position].salesmanNames)) {
            if (salesmanString != "") {
                salesmanString += "   "
            }
            salesmanString += mList[position].salesmanNames
        }
        holder.tvNoText1!!.text = salesmanString
        // Every branch, including else, writes the text, so a recycled holder never keeps the
        // label of a previous order.
        when(mList[position].orderType){
            "1"->{
                holder.tvType!!.text = "大货生产"
            }
            "2"->{
                holder.tvType!!.text = "匹样生产"
            }
            "3"->{
                holder.tvType!!.text = "打样生产"
            }
            "4"->{
                holder.tvType!!.text = "出货"
            }
            else->{
                holder.tvType!!.text = ""
            }
        }

        // Shipment orders carry their products in shippingList, so this line lists every non-empty
        // productNo from it instead of using the single-product fields.
        if (mList[position].orderType.equals("4")){//出货的单子（查询的时候是出货单）
            var nameString = "产品："
            if (mList[position].shippingList != null){
                for (item in mList[position].shippingList){
                    if (isNotNull(item.productNo)){
                        nameString += item.productNo + "、"
                    }
                }
            }
            // Drops the separator added after the last product, so products A and B give the label
            // followed by "A、B". With no product numbers, only the label remains.
            if (nameString.endsWith("、")) nameString = nameString.substring(0,nameString.lastIndex)
            holder.tvName?.text = nameString
        }else{
            var nameString = ""
            if (isNotNull(mList[position].productNo)) {
                nameString = mList[position].productNo + " "
            }
            if (isNotNull(mList[position].productName)) {
                nameString += mList[position].productName + " "
            }
            if (isNotNull(mList[position].sumProductVolume)) {
                nameString += mList[position].sumProductVolume + "匹"
            }
            if (isNotNull(mList[position].sumProductKgMeter)) {
                nameString += mList[position].sumProductKgMeter
                nameString += if (isNotNull(mList[position].kind) &&
                        mList[position].kind == "1") "米" else "公斤"//1：米   2：公斤
            }
            holder.tvName!!.text = nameString
        }

        if (isNotNull(mList[position].customerName)) {
            holder.tvCustomer.text = mList[position].customerName
            holder.tvCustomer.visibility = View.VISIBLE
        } else {
            holder.tvCustomer.text = ""
            holder.tvCustomer.visibility = View.GONE
        }
        if (isNotNull(mList[position].createTime)) {
            holder.tvTime.text = DateUtil.TimeYMD(mList[position].createTime)
            holder.tvTime.visibility = View.VISIBLE
        } else {
            holder.tvTime.visibility = View.GONE
        }
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Reads the position at click time rather than capturing the bound position,
                    // so the index matches the row's current place even after items move without a
                    // rebind.
                    var pos = holder.getLayoutPosition()
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                }

            });
        }
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvPosition = view.findViewById<TextView>(R.id.tvPosition)
        var tvName: TextView? = view.findViewById<TextView>(R.id.tvName)
        var tvType: TextView? = view.findViewById<TextView>(R.id.tv_type)
        var tvNoText1: TextView? = view.findViewById<TextView>(R.id.tv_no_new_task)
        var tvCustomer = view.findViewById<TextView>(R.id.tvCustomer)
        var tvTime = view.findViewById<TextView>(R.id.tvTime)
        var clickLayout: RelativeLayout? = view.findViewById<RelativeLayout>(R.id.item_click_layout)
    }

    /**
     * Inflates with the parent so the row gets its layout params, but with attachToRoot false
     * because RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_new_task, parent, false)
        return MyViewHolder(view)
    }

    public interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }


}
