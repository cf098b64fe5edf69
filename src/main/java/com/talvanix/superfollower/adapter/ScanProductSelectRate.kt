/*
 * Binds shipping-task rows for the scan screen into a RecyclerView, one row per
 * ShippingTaskSituation in the list it is given. onCreateViewHolder inflates the row layout and
 * MyViewHolder looks up its views once. onBindViewHolder then builds the product text, the
 * selected-amount text and a percentage bar from the bean at that position. A click listener set
 * through setOnItemClickLitener is shared by all rows, but it is attached only while binding, so
 * it must be set before rows are bound to reach them.
 */
package com.talvanix.superfollower.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.scan.ScanActivity
import com.talvanix.superfollower.bean.ScanBean
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.DensityUtils
import com.talvanix.superfollower.utils.StringUtil

class ScanProductSelectRate(c: ScanActivity, list: MutableList<ScanBean.ResultBean.ShippingTaskSituation>?) : RecyclerView.Adapter<ScanProductSelectRate.MyViewHolder>() {

    private val context=c
    /**
     * Kept as the same list the caller passed in; null makes getItemCount return 0, so no row is
     * bound.
     */
    private val mList: MutableList<ScanBean.ResultBean.ShippingTaskSituation>?=list
    /**
     * Stays null until setOnItemClickLitener is called, and it is read each time a row is bound.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null

    //先定义接口
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)             //单击监听
    }

    /**
     * 设置条目点击监听
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)       //点击整体
        var tvContent = view.findViewById<TextView>(R.id.tvContent)                     //内容
        var tvNewAdd = view.findViewById<TextView>(R.id.tvNewAdd)
        var tvSelectedNum = view.findViewById<TextView>(R.id.tvSelectedNum)             //已选数量
        var tvPercentProcess = view.findViewById<TextView>(R.id.tvPercentProcess)       //进度条
        var tvProcess = view.findViewById<TextView>(R.id.tvProcess)
        var tvPercent = view.findViewById<TextView>(R.id.tvPercent)                     //百分比
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        holder?.run {
            if (mList!=null){
                // The product number and name are joined with no separator, and the name is
                // followed by a space.
                var content="编号/品名："
                val bean=mList!![position]
                if (isNotNull(bean.productNo)){
                    content += bean.productNo
                }
                if (isNotNull(bean.productName)){
                    content+=bean.productName + " "
                }
                // Each later check overwrites other, so the last rule that matches wins, in order:
                // grey cloth, colorNo, printNo, then backgroundColor with addSoft. For example, a
                // bean with both colorNo and printNo shows only the print text.
                var other=""
                if (isNotNull(bean.greyClothNo)){
                    other=bean.greyClothNo
                }else if (isNotNull(bean.greyCloth)){
                    other= context.resources.getString(R.string.grayColor1)
                }
                if (isNotNull(bean.colorNo)){
                    other="色号：" + bean.colorNo
                }
                if (isNotNull(bean.printNo)){
                    other="花号：" + bean.printNo
                    if (isNotNull(bean.backgroundColor)){
                        other=bean.backgroundColor+"/"+bean.printNo
                    }
                }
                if (isNotNull(bean.addSoft)&&isNotNull(bean.backgroundColor)){
                    other="颜色：" + bean.backgroundColor
                    // Only the exact string "1" takes the first branch; any other non-empty
                    // addSoft value takes the else branch.
                    if (bean.addSoft == "1"){
                        other +=" 加软"
                    }else{
                        other +=" 未加软"
                    }
                }
                content+=other+"\n"
                // Zero quantities are skipped, so a row never shows a bare "0匹". The volume and
                // kg/meter figures share the second line.
                if (isNotNull(bean.orderVolume)&&bean.orderVolume.toDouble()!=0.0){
                    content+=bean.orderVolume + "匹 "
                }
                if (isNotNull(bean.orderKgMeter)&&bean.orderKgMeter.toDouble()!=0.0){
                    content+=bean.orderKgMeter
                    if (isNotNull(bean.unit)){
                        content+=bean.unit
                    }
                }

                tvContent.text=content
                // The selected kg/meter comes first, followed by the unit and a space, then the
                // selected volume. If neither is present, the text stays as the bare prefix.
                var selectedInfo="已选："
                if (isNotNull(bean.selectedKgMeter)&&bean.selectedKgMeter.toDouble()!=0.0){
                    selectedInfo+=bean.selectedKgMeter
                    if (isNotNull(bean.unit)){
                        selectedInfo+= bean.unit + " "
                    }
                }
                if (isNotNull(bean.selectedVolume)&& bean.selectedVolume.toInt()!=0){
                    selectedInfo+=bean.selectedVolume + "匹"
                }
                tvSelectedNum.text=selectedInfo


                // A missing percentage, or exactly "0%", collapses the bar to zero width without
                // parsing anything.
                if (!isNotNull(bean.percentage) || bean.percentage=="0%"){
                    tvPercent.text = "0%"  //百分比
                    val params=tvPercentProcess.layoutParams
                    params.width=0
                    tvPercentProcess.layoutParams=params
                }else{
                    // Text that is not a number once "%" is removed falls back to "0", which gives
                    // a zero-width bar and the label "0%".
                    var per=bean.percentage.replace("%","")
                    if (!StringUtil.isNumber(per)){
                        per="0"
                    }
                    // Rounded to the nearest whole percent: "7.6%" gives 8 and "0.3%" gives 0.
                    val num = Math.round(per.toDouble()).toInt()
                    // 进度条宽度：非零时至少18，最多100
                    var barNum = if (num >= 18||num==0){
                        num
                    }else{
                        18
                    }
                    // Caps the bar at full width. For example, "150%" gives a barNum of 100 while
                    // the label still reads "150%".
                    barNum = if (barNum <= 100){
                        barNum
                    }else{
                        100
                    }
                    val params=tvPercentProcess.layoutParams
                    // The width is barNum hundredths of 76dp converted to pixels. For example,
                    // "8%" is raised to 18, so the bar is 18% of 76dp.
                    params.width= ((barNum.toDouble() * DensityUtils.dp2px(context, 76.0f) / 100).toInt())
                    tvPercentProcess.layoutParams=params
                    tvPercent.text = "$num%"  //百分比
                }

                // A row bound before a listener is registered gets no click handler until it is
                // bound again.
                if (mOnItemClickLitener != null) {
                    if (clickLayout != null) {
                        clickLayout.setOnClickListener (object :View.OnClickListener{
                            override fun onClick(v:View?) {
                                // layoutPosition is read at click time, so the position reported
                                // is where the row is now, not where it was when bound.
                                val pos = layoutPosition
                                mOnItemClickLitener!!.onItemClick(clickLayout!!, pos)
                            }
                        })
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return if (mList==null)
            0
        else
            mList!!.size
    }

    /**
     * attachToRoot is false because RecyclerView adds the item view itself; parent is still passed
     * so the layout's params are applied.
     */
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_rv_scan_product_select_rate, parent, false)
        return MyViewHolder(itemView)
    }


}
