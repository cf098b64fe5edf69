/*
 * Binds OrderListBean orders into task rows. Each row has a contract-number header, a product
 * line, a status label, a horizontal nested list of tag strings and an upload indicator. Orders of
 * type "4" or "6" list the productNo of every shipment, and other orders show their own productNo
 * and productName. The tags are rebuilt on every bind from orderType, plus shippingType for type
 * "4", shippingProductType and customerName, and handed to a fresh SmallTextItemAdapter. A null
 * list shows no rows, and clicks reach the optional OnItemClickLitener only if it was set before
 * binding.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.OrderListBean
import com.talvanix.superfollower.top.isNotNull

class MineTaskAdapter(c: Context,private val mList:List<OrderListBean>?) : RecyclerView.Adapter<MineTaskAdapter.MyViewHolder>() {
    private var mOnItemClickLitener: MineTaskAdapter.OnItemClickLitener?=null
    /**
     * Replaced with a new list on every bind before it is handed to that row's
     * SmallTextItemAdapter, so each nested adapter keeps its own list instance and this initial
     * value is never displayed.
     */
    private var itemList= mutableListOf("大货生产")
    private val context = c

    fun setOnItemClickLitener(mOnItemClickLitener: MineTaskAdapter.OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }
    override fun onBindViewHolder(holder: MineTaskAdapter.MyViewHolder, position:kotlin.Int) {
        mList?.let {
            if(it[position]!=null) {

                // For order types "4" and "6" the product line is built from the shipping list
                // instead of the order's own product fields.
                if (mList[position].orderType == "4" || mList[position].orderType == "6") {
                    var s = "合同编号：${it[position].contractNo}"
                    // When isMallOrderFlag is set, a fixed suffix is appended to the header.
                    if (mList[position].isMallOrderFlag) {
                        s = s + "(小程序订单)"
                    }
                    holder.tvProductNo!!.text = s
                    var products = "产品："
                    if (mList[position].shippingList != null) {
                        // Example: shipments with productNo "A1" and "B2" build "产品：A1、B2、", which
                        // is then trimmed to "产品：A1、B2"; an empty or null shipping list leaves
                        // just "产品：".
                        for (bean in mList[position].shippingList) {
                            products += bean.productNo + "、"
                        }
                    }
                    // drop the trailing separator
                    if (products.endsWith("、")) products = products.substring(0, products.length - 1)
                    holder.tvGreyName?.text = products
                } else {
                    var s = "合同编号：${it[position].contractNo}"
                    if (mList[position].isMallOrderFlag) {
                        s = s + "(小程序订单)"
                    }
                    holder.tvProductNo!!.setText(s)
                    // productNo and productName are separated by two spaces.
                    holder.tvGreyName?.setText("${it[position].productNo}  ${it[position].productName}")
                }

                // An empty status clears the text so a recycled row does not show an old value;
                // codes that getOrderStatusStr does not know also come out as "".
                if(isNotNull(it[position].orderStatus))
                    holder.tvStatus!!.setText(getOrderStatusStr(it[position].orderStatus))
                else
                    holder.tvStatus!!.setText("")
                if (mOnItemClickLitener != null)
                    holder.clickLayout?.setOnClickListener {
                        val pos =  holder.getLayoutPosition()
                        mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                    }

                itemList = mutableListOf()
                var s = ""
                // Unlisted orderType codes, and type "4" with a shippingType other than "1" to
                // "3", leave s empty.
                when (it[position].orderType) {
                    "1" -> {
                        s = "大货生产"
                    }
                    "2" -> {
                        s= "匹样生产"
                    }
                    "3" -> {
                        s="打样生产"
                    }
                    "6" -> {
                        s="扫码出货"
                    }
                    "4"->{
                        when (it[position].shippingType) {
                            "1" -> {
                                 s="批量发货"
                            }
                            "2" -> {
                                 s="仓库调度"
                            }
                            "3" -> {
                                 s="细码发货"
                            }
                        }
                    }
                    "5"->{
                         s= "退货入仓"
                    }
                }
                // The separator "/" is added only when s already has text. Example: orderType "1"
                // with shippingProductType "2" gives "大货生产/寄样", while an unknown orderType with
                // shippingProductType "1" gives just "大货".
                if(it[position].shippingProductType == "1"){
                    if(s!=""){
                        s = s+"/大货"
                    }else{
                        s = s+"大货"
                    }
                }else if(it[position].shippingProductType == "2"){
                    if(s!=""){
                        s = s+"/寄样"
                    }else{
                        s = s+"寄样"
                    }
                }
                // s is added even when it is empty, so the first tag can be a blank string.
                itemList.add(s)

                // customerName becomes a second tag only when it is non-empty.
                if(isNotNull(it[position].customerName)){
                    itemList.add(it[position].customerName)
                }

                // Every bind installs a new horizontal LayoutManager and a new adapter on the
                // nested list, replacing whatever the recycled holder had before.
                val manager = LinearLayoutManager(context)
                manager.orientation = LinearLayoutManager.HORIZONTAL
                holder.rvItem?.layoutManager = manager
                holder.rvItem?.adapter = SmallTextItemAdapter(context,itemList)
                // The upload indicator is shown only when logisticsImage is non-empty.
                if(isNotNull(it[position].logisticsImage)){
                    holder.haveUploadLayout.visibility = View.VISIBLE
                }else{
                    holder.haveUploadLayout.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Maps status codes to labels; "-1" and "1" share the same label, and any code outside "-1"
     * and "1" to "9" returns an empty string.
     */
    private fun getOrderStatusStr(orderStatus: String): String {
        var orderStatusStr=""
        when (orderStatus){
            "-1"->{
                orderStatusStr="草稿"
            }
            "1"->{
                orderStatusStr="草稿"
            }
            "2"->{
                orderStatusStr="派单状态"
            }
            "3"->{
                orderStatusStr="接受状态"
            }
            "4"->{
                orderStatusStr="跟单状态"
            }
            "5"->{
                orderStatusStr="完成状态"
            }
            "6"->{
                orderStatusStr="数量不足退回状态"
            }
            "7"->{
                orderStatusStr="不合格退回状态"
            } "8"->{
                orderStatusStr="已评论"
            }
            "9"->{
                orderStatusStr="重新打样"
            }
        }
        return orderStatusStr
    }

    override fun getItemCount(): kotlin.Int {
        // A null list reports zero items, so onBindViewHolder is not called while mList is null.
        return if(mList != null) mList.size else 0

    }


    override fun onCreateViewHolder(parent: ViewGroup?, viewType:kotlin.Int): MineTaskAdapter.MyViewHolder {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.item_rv_mine_task,parent,false)
        return MyViewHolder(view)
    }

    class MyViewHolder(view: View): RecyclerView.ViewHolder(view){
        var haveUploadLayout = view.findViewById<LinearLayout>(R.id.haveUploadLayout)
        var tvLogHaveUpload = view.findViewById<TextView>(R.id.tvLogHaveUpload)
        var tvStatus: TextView? = view.findViewById(R.id.tvStatus)
        var tvProductNo: TextView? = view.findViewById(R.id.tvProductNo)
        var tvGreyName: TextView? = view.findViewById(R.id.tvGreyName)
        var btCancelTask: Button? = view.findViewById(R.id.btCancelTask)
        var clickLayout: RelativeLayout? = view.findViewById(R.id.clickLayout)
        var rvItem: RecyclerView? = view.findViewById(R.id.rvItem)
    }
    /**
     * Receives the row's clickLayout and the holder's layout position at the moment of the click.
     */
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: kotlin.Int)

    }


}
