/*
 * Binds stock rows for the scan shipment screen into a RecyclerView, one row per
 * MyStockMoreListBean. The product and color text come from the first entry of the bean's seaList,
 * while the quantity totals come from the bean itself. The click listener is attached during
 * binding and reports the row's layout position at click time.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.ScanBean
import com.talvanix.superfollower.top.isNotNull

class ScanShipmentAdapter(c: Context, list: MutableList<ScanBean.ResultBean.MyStockMoreListBean>?) : RecyclerView.Adapter<ScanShipmentAdapter.MyViewHolder>() {

    private val context=c
    /**
     * Kept as the same list the caller passed in; null makes getItemCount return 0, so no row is
     * bound.
     */
    private val mList: MutableList<ScanBean.ResultBean.MyStockMoreListBean>?=list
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
        var clickLayout = view.findViewById<LinearLayout>(R.id.item_click_layout)         //点击整体
        var tvProduct = view.findViewById<TextView>(R.id.tvProduct)
        var tvColorNumber = view.findViewById<TextView>(R.id.tvColorNumber)
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        holder?.run {
            if (mList!=null){
                val bean=mList!![position]
                // Only the first seaList entry is read. When seaList is null or empty, neither
                // text view is written for this row.
                if (bean.seaList!=null&&bean.seaList.size>0){
                    val firstSeaBean = bean.seaList[0]

                    var product = "编号/品名："
                    if (isNotNull(firstSeaBean.productNo)){
                        product += firstSeaBean.productNo
                    }
                    if (isNotNull(firstSeaBean.productName)){
                        // The "/" is added only when both number and name are present:
                        // "编号/品名：A1/Cotton", or "编号/品名：Cotton" when there is only a name.
                        if (isNotNull(firstSeaBean.productNo)){
                            product+="/"
                        }
                        product += firstSeaBean.productName
                    }
                    tvProduct.text=product

                    // Later checks overwrite earlier ones, so priority rises from grey cloth to
                    // colorNo, to printNo, to backgroundColor with addSoft.
                    var other=""
                    if (isNotNull(firstSeaBean.greyClothNo)){
                        other=firstSeaBean.greyClothNo
                    }else if (isNotNull(firstSeaBean.greyCloth)){
                        other= context.resources.getString(R.string.grayColor1)
                    }
                    if (isNotNull(firstSeaBean.colorNo)){
                        other="色号：" + firstSeaBean.colorNo
                    }
                    if (isNotNull(firstSeaBean.printNo)){
                        other="花号：" + firstSeaBean.printNo
                        if (isNotNull(firstSeaBean.backgroundColor)){
                            other=firstSeaBean.backgroundColor+"/"+firstSeaBean.printNo
                        }
                    }
                    if (isNotNull(firstSeaBean.addSoft)&&isNotNull(firstSeaBean.backgroundColor)){
                        other="颜色：" + firstSeaBean.backgroundColor
                        if (firstSeaBean.addSoft == "1"){
                            other +=" 加软"
                        }else{
                            other +=" 未加软"
                        }
                    }
                    // The totals are appended after the color text. For example, "色号：12" with sums
                    // "120.5", unit "kg" and volume "3" becomes "色号：12 120.5kg 3匹".
                    if (isNotNull(bean.sumBillingKgMeter)){
                        other += " "+ bean.sumBillingKgMeter + bean.billingUnit
                    }
                    if (isNotNull(bean.sumVolume)){
                        other +=  " "+ bean.sumVolume + "匹"
                    }
                    tvColorNumber.text=other
                }
                // Attached on each bind, so a listener set after rows are already bound reaches
                // only rows bound after that.
                if (mOnItemClickLitener != null) {
                    if (clickLayout != null) {
                        clickLayout.setOnClickListener (object :View.OnClickListener{
                            override fun onClick(v:View?) {
                                // Read when the click happens, so the position reported matches
                                // the row's current place in the layout.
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

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        // Inflated with attachToRoot false, since RecyclerView attaches the item view itself.
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_rv_scan_shipment, parent, false)
        return MyViewHolder(itemView)
    }


}
