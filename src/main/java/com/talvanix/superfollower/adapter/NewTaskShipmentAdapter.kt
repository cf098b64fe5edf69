/*
 * Binds order entries into RecyclerView rows, one row per NewTaskShippingBean order entry.
 * onCreateViewHolder inflates the row layout, and MyViewHolder looks up its views once.
 * onBindViewHolder then builds each text from the entry's fields and picks the product summary by
 * orderType. The click listener is kept in a field set by setOnItemClickLitener and is attached to
 * rows only while they are bound, so it must be registered before binding for rows to respond.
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

/**
 * mList is read by index on every bind and its size is the item count, so any change to it needs
 * the matching notify call to keep the rows in step.
 */
class NewTaskShipmentAdapter(private val context: Context, private val mList: MutableList<NewTaskShippingBean.ResultBean.OrderListBean>) :
        RecyclerView.Adapter<NewTaskShipmentAdapter.MyViewHolder>() {

    /**
     * Row tap callback: the view passed is the row's click layout, and the position is the
     * holder's layout position at tap time.
     */
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    /**
     * holder is nullable in this signature, so a null holder ends the bind with nothing drawn.
     */
    override fun onBindViewHolder(holder: NewTaskShipmentAdapter.MyViewHolder?, position: Int) {
        if (holder == null) return
        // The row number is one-based, so position 0 shows 1.
        holder.tvPosition.text = (position + 1).toString()

        //合同编号显示：合同编号+(小程序订单)+业务员
        var tvNo = ""
        if (mList[position].contractNo.isNotNull()) tvNo = "合同编号：" + mList[position].contractNo
        if (mList[position].isMallOrderFlag) tvNo += "(小程序订单)"
        if (mList[position].salesmanNames.isNotNull()) {
            // The separator is added only after existing text. For example, contract "A1" with the
            // mall flag and salesman "S1" gives "合同编号：A1(小程序订单)   S1", while a salesman alone
            // gives just "S1".
            if (!tvNo.equals("")) tvNo += "   "
            tvNo += mList[position].salesmanNames
        }
        holder.tvNoText1!!.text = tvNo

        // Any other orderType leaves tvType untouched, so a reused row keeps the type text of the
        // entry it showed before.
        when (mList[position].orderType) {
            "1" -> holder.tvType!!.text = "大货生产"
            "2" -> holder.tvType!!.text = "匹样生产"
            "3" -> holder.tvType!!.text = "打样生产"
            "4" -> holder.tvType!!.text = "出货"
        }

        // Type "4" lists the product numbers of every shipping line, while other types show one
        // product with its totals.
        if (mList[position].orderType == "4") {
            //显示：产品：2601、1122、2366、3366、1352、3361
            var tvC = "产品："
            if (mList[position].shippingList != null) {
                for (i in mList[position].shippingList) {
                    if (i.productNo.isNotNull()) {
                        // Every number is followed by "、" and the last one is trimmed below. So
                        // "2601" and "1122" give "产品：2601、1122", and with no numbers the bare
                        // prefix stays.
                        tvC += i.productNo + "、"
                    }
                }
            }
            if (tvC.endsWith("、")) tvC = tvC.substring(0, tvC.length - 1)
            holder.tvName?.run { text = tvC }
        } else {
            //产品编号+" "+产品名称+" "+匹数+"匹"+数量+单位
            var tvC = ""
            if (mList[position].productNo.isNotNull()) tvC = mList[position].productNo + " "
            if (mList[position].productName.isNotNull()) tvC += mList[position].productName + " "
            if (mList[position].sumProductVolume.isNotNull()) tvC += mList[position].sumProductVolume + "匹"
            // Only kind "1" gives 米, and any other or missing kind gives 公斤. For example,
            // productNo "P1", name "N", volume "3", kgMeter "120" and kind "1" give "P1 N 3匹120米".
            if (mList[position].sumProductKgMeter.isNotNull()) {
                tvC += mList[position].sumProductKgMeter
                tvC += if (mList[position].kind.isNotNull() && mList[position].kind == "1") "米" else "公斤"
            }
            holder.tvName!!.text = tvC
        }

        // An empty customer or time hides its view and clears its text, so a reused row shows no
        // stale value.
        if (mList[position].customerName.isNotNull()) {
            holder.tvCustomer.run { text = mList[position].customerName;visibility = View.VISIBLE }
        } else {
            holder.tvCustomer.run { text = "";visibility = View.GONE }
        }
        if (mList[position].createTime.isNotNull()) {
            holder.tvTime.run { text = DateUtil.TimeYMD(mList[position].createTime);visibility = View.VISIBLE }
        } else {
            holder.tvTime.run { text = "";visibility = View.GONE }
        }

        if (mOnItemClickLitener != null) {
            // The listener and layoutPosition are read again when the row is tapped, so the
            // reported position follows any moves since the bind.
            holder.clickLayout?.setOnClickListener { mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, holder.layoutPosition) }
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * attachToRoot is false, so layout params come from parent and the RecyclerView does the
     * attaching itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): NewTaskShipmentAdapter.MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_new_task_shipment, parent, false)
        return MyViewHolder(view)
    }

    /**
     * tvCustomer, tvTime and tvPosition are platform types used without null checks, so the layout
     * must contain those ids.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvCustomer = view.findViewById<TextView>(R.id.tvCustomer)
        var tvTime = view.findViewById<TextView>(R.id.tvTime)
        var tvPosition = view.findViewById<TextView>(R.id.tvPosition)
        var tvName: TextView? = view.findViewById(R.id.tvName)
        var tvType: TextView? = view.findViewById(R.id.tv_type)
        var tvNoText1: TextView? = view.findViewById(R.id.tv_no_new_task)

        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout)
    }
}
