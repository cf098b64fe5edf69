/*
 * Binds each fabric stock record to one row of a selectable list for opening a material card. The
 * row shows product name, a colour or print line, quantity with unit and vat or batch number,
 * order number, salesman and an "belongs to order" marker. Each bind builds a list of short
 * attribute tags from the record's type, grade and softening codes and its background colour.
 * Those tags go to a horizontal SmallTextItemAdapter nested in the row. Taps are passed to an
 * OnItemClickLitener, but only if one was registered before the row was bound.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.OrderStockBean
import com.talvanix.superfollower.top.isNotNull

/**
 * Description:面料开卡
 */

class SelectMaterialOpenCardAdapter(c: Context, list: MutableList<OrderStockBean.ResultBean>?, position: String) : RecyclerView.Adapter<SelectMaterialOpenCardAdapter.MyViewHolder>() {

    private val context = c
    private val mList = list
    private val p = position
    /**
     * Shared scratch list reused by every bind. It is cleared and refilled per row, so it never
     * holds tags from more than one row at a time.
     */
    private var itemList = mutableListOf<String>()
    private var mOnItemClickLitener: OnItemClickLitener? = null

    /**
     * A null list counts as empty, so onBindViewHolder is never called in that case.
     */
    override fun getItemCount(): Int = mList?.size ?: 0

    /**
     * The bind method dereferences most of these views with !!, so the inflated row layout must
     * contain those ids.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvMaterialName: TextView? = view.findViewById(R.id.tv_material_item_name)
        var tvColorStr: TextView? = view.findViewById(R.id.tv_color_str)
        var tvPeopleName: TextView? = view.findViewById(R.id.tvPeopleName)
        var tvOrderId: TextView? = view.findViewById(R.id.tvOrderId)
        var tvMaterialNumber: TextView? = view.findViewById(R.id.tv_material_num)
        var tvWhetherBelongOrder: TextView? = view.findViewById(R.id.tvWhetherBelongOrder)
        var clickLayout: RelativeLayout? = view.findViewById(R.id.click_layout)
        var NameLayout: LinearLayout? = view.findViewById(R.id.llNameLayout)
        var rvItem: RecyclerView? = view.findViewById(R.id.rv_item)
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.item_rv_select_material_open_card, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null || mList == null) return
        val bean = mList[position]
        holder.tvMaterialName!!.text = mList[position].productName
        var colorStr = ""
        if (bean.colorNo != null && bean.colorNo != "") {
            colorStr = "色号${bean.colorNo}"
        }
        // Builds the colour/print line. For example, background "red" and print "A1" give
        // "red/花号A1". The slash is added only when both parts are non-empty.
        var huahao = ""
        if (bean.backgroundColor != null && bean.backgroundColor != "") {
            huahao = bean.backgroundColor
        }
        if (bean.backgroundColor != null && bean.backgroundColor != "" && bean.printNo != null && bean.printNo != "") {
            huahao+="/"
        }
        if (bean.printNo != null && bean.printNo != "") {
            huahao += "花号${bean.printNo}"
        }
        // When there is neither a background colour nor a print number, the line falls back to the
        // colour-number text, which may itself be empty.
        huahao = if (huahao != "") {
            huahao
        } else {
            colorStr
        }
        holder.tvColorStr!!.text = huahao
        // An empty line is hidden rather than shown blank. Visibility is set in both branches
        // because recycled holders keep the previous row's state.
        if (huahao == ""){
            holder.tvColorStr!!.visibility = View.GONE
        }else{
            holder.tvColorStr!!.visibility = View.VISIBLE
        }
        // Uses the record's unit when it is non-empty, otherwise the default unit text shown here.
        val unit = if (mList[position].unit != null && mList[position].unit != "") mList[position].unit else "米"
        var vatBatchStr=""
        if(isNotNull(mList[position].vatNo)){//缸号
            vatBatchStr="  缸号："+ mList[position].vatNo
        }
        if(isNotNull(mList[position].batchNo)){//批号
            vatBatchStr="  批号："+ mList[position].batchNo
        }
        // The quantity text has the form "<volume>匹  <kgMeter><unit>" followed by the optional vat
        // or batch suffix.
        holder.tvMaterialNumber!!.text = "${mList[position].volume}匹  ${mList[position].kgMeter}$unit"+vatBatchStr
        // The label is written in both branches so a recycled row never shows another record's
        // order number.
        if(isNotNull(mList[position].contractNo)){//订单号
            holder.tvOrderId!!.text = "订单号：${mList[position].contractNo}"
        }else{
            holder.tvOrderId!!.text = "订单号："
        }
        if(isNotNull(mList[position].salesmanName)){
            holder.tvPeopleName!!.text = "${ mList[position].salesmanName}订单"
            holder.tvPeopleName!!.visibility=View.VISIBLE
        }else{
            holder.tvPeopleName!!.visibility=View.GONE
        }

        //子项目Item的监听事件
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                // Reads the position at click time, so the reported index matches the row's
                // current place in the list.
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
            }
        }
        itemList.clear()

        //加属性
        when (mList[position].materialType) {
            "1" -> itemList.add("坯布")//类型（1坯布、2半成品、3成品）
            "2" -> itemList.add("半成品")//类型（1坯布、2半成品、3成品）
            "3" -> itemList.add("成品")//类型（1坯布、2半成品、3成品）
        }
        when (mList[position].level) {
            "1" -> itemList.add("一等品")//等级（1一等品、2二等品、3次品）
            "2" -> itemList.add("二等品")//等级（1一等品、2二等品、3次品）
            "3" -> itemList.add("次品")//等级（1一等品、2二等品、3次品）
        }
        when (mList[position].addSoft) {
            "0" -> itemList.add("未加软")//是否已加软（0否、1是）
            "1" -> itemList.add("已加软")//是否已加软（0否、1是）
        }
        if (mList[position].backgroundColor != null && mList[position].backgroundColor != "") {//背景颜色
            itemList.add("${mList[position].backgroundColor}")
        }
        if("1"==mList[position].whetherBelongOrder){
            holder.tvWhetherBelongOrder?.visibility=View.VISIBLE
        }else{
            holder.tvWhetherBelongOrder?.visibility=View.GONE
        }

        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        holder?.rvItem?.layoutManager=linearLayoutManager
        // Passes a copy because itemList is cleared and refilled on the next bind. Sharing the
        // same list would change this row's tags.
        val adapter = SmallTextItemAdapter(context, ArrayList(itemList))
        holder?.rvItem?.adapter = adapter
    }

    //点击监听
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        // Must be called before rows are bound to take effect on them.
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    //IemView点击事件回调接口
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
