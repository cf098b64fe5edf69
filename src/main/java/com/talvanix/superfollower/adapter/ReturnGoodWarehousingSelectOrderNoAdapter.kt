/*
 * Shows return-product orders as RecyclerView rows, each with contract number, customer, order id,
 * up to two products, creation date and a warehousing-status badge. onCreateViewHolder inflates a
 * row, MyViewHolder caches its child views, and onBindViewHolder fills them from the list entry at
 * the given position. Both listener setters must be called before rows are bound, because
 * onBindViewHolder attaches a click handler only when the matching listener is already non-null.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.ProductItemListBean
import com.talvanix.superfollower.bean.ReturnGoodWarehousingSelectOrderNoBean
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.DateUtil

class ReturnGoodWarehousingSelectOrderNoAdapter : RecyclerView.Adapter<ReturnGoodWarehousingSelectOrderNoAdapter.MyViewHolder> {

    private val context: Context
    /**
     * The list is kept by reference, so later changes to it appear only after the caller notifies
     * the adapter.
     */
    private val mList: List<ReturnGoodWarehousingSelectOrderNoBean.ResultBean.ReturnProductOrderListBean>?
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var mOnItemWhetherSaleListener: OnItemWhetherSaleListener? = null
    private var hostType = ""

    constructor(c: Context, list: List<ReturnGoodWarehousingSelectOrderNoBean.ResultBean.ReturnProductOrderListBean>) {
        context = c
        mList = list
    }

    constructor(c: Context, list: List<ReturnGoodWarehousingSelectOrderNoBean.ResultBean.ReturnProductOrderListBean>, hostType: String) : this(c, list) {
        this.hostType = hostType
    }

    class MyViewHolder : RecyclerView.ViewHolder {

        /**
         * Nullable, so binding reaches it with a safe call; if the row layout has no
         * item_click_layout, no item click is wired.
         */
        var clickLayout: RelativeLayout? = null
        var tvContractNo: TextView
        var tvOrderNo: TextView
        var tvProduct1: TextView
        var tvProduct2: TextView
        var tvDate: TextView
        var lockStatusLayout: LinearLayout
        var tvLockStatus: TextView
        /**
         * Nullable here, but the status listener call unwraps it with !!.
         */
        var ivLockStatus: ImageView?

        var tvCustomer: TextView

        constructor(view: View) : super(view) {
            clickLayout = view.findViewById(R.id.item_click_layout)
            tvContractNo = view.findViewById(R.id.tvContractNo)
            tvOrderNo = view.findViewById(R.id.tvOrderNo)
            tvProduct1 = view.findViewById(R.id.tvProduct1)
            tvProduct2 = view.findViewById(R.id.tvProduct2)
            tvDate = view.findViewById(R.id.tvDate)
            lockStatusLayout = view.findViewById(R.id.lockStatusLayout)
            tvLockStatus = view.findViewById(R.id.tvLockStatus)
            ivLockStatus = view.findViewById(R.id.ivLockStatus)
            tvCustomer = view.findViewById(R.id.tvCustomer)
        }
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    interface OnItemWhetherSaleListener {
        fun onItemClick(view: ImageView, tv: TextView, position: Int)
    }

    /**
     * Takes effect only for rows bound after this call, since the listener is checked at bind
     * time.
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    fun setOnItemWhetherSaleListener(mOnItemWhetherSaleListener: OnItemWhetherSaleListener) {
        this.mOnItemWhetherSaleListener = mOnItemWhetherSaleListener
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (null != holder && null != mList) {
            val bean = mList!![position]
            //合同号
            if (isNotNull(bean.contractNo)){
                holder.tvContractNo.text = "合同号：${bean.contractNo}"
            }else{
                holder.tvContractNo.text = ""
            }
            //客户公司名称
            if (isNotNull(bean.customerCompanyName)){
                holder.tvCustomer.text = "客户：${bean.customerCompanyName}"
                holder.tvCustomer.visibility = View.VISIBLE
            }else{
                holder.tvCustomer.visibility = View.GONE
            }
            //订单号
            if (isNotNull(bean.id)) {
                holder.tvOrderNo.text = "订单号：${bean.id}"
            } else {
                holder.tvOrderNo.text = ""
            }
            //产品名称
            holder.tvProduct1.visibility = View.GONE
            holder.tvProduct2.visibility = View.GONE
            if (null != bean.returnProductList) {
                if (bean.returnProductList.isNotEmpty()) {
                    // The element is cast to ProductItemListBean, so an element of another type
                    // throws ClassCastException.
                    var bean1 = bean.returnProductList[0] as ProductItemListBean
                    holder.tvProduct1.visibility = View.VISIBLE
                    var title = "产品1：" + bean1.productName
                    // The product number is appended after two spaces only when present; otherwise
                    // the line shows just the name.
                    if (isNotNull(bean1.productNo))
                        title += "  ${bean1.productNo}"
                    holder.tvProduct1.text = title
                }
                if (bean.returnProductList.size >= 2) {
                    holder.tvProduct2.visibility = View.VISIBLE
                    var bean1 = bean.returnProductList[1] as ProductItemListBean
                    var title = "产品2：" + bean1.productName
                    if (isNotNull(bean1.productNo))
                        title += "  ${bean1.productNo}"
                    holder.tvProduct2.text = title
                }
            }
            //创建时间
            holder.tvDate.text = "日期：${DateUtil.TimeYMD(bean.createTime)}"

            //--判断入库状态
            when (bean.whetherArrival) {
                "1" -> {
                    Glide.with(context).load(R.drawable.img_lock_open).into(holder.ivLockStatus)
                    holder.tvLockStatus.text = "入仓中"
                    holder.lockStatusLayout.visibility = View.VISIBLE
                }
                "99" -> {
                    Glide.with(context).load(R.drawable.img_lock_close).into(holder.ivLockStatus)
                    holder.tvLockStatus.text = "已入仓"
                    holder.lockStatusLayout.visibility = View.VISIBLE
                }
                else -> {
                    holder.lockStatusLayout.visibility = View.GONE
                }
            }

            // layoutPosition is read when the click happens, not at bind time, so the reported
            // position follows the row's current place in the layout.
            if (null != mOnItemClickLitener) {
                holder.clickLayout?.click {
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, holder.layoutPosition)
                }
            }

            if (null != mOnItemWhetherSaleListener) {
                // Passes the badge's image and text views so the listener can update the badge in
                // place.
                holder.lockStatusLayout.click {
                    mOnItemWhetherSaleListener!!.onItemClick(holder.ivLockStatus!!, holder.tvLockStatus, holder.layoutPosition)
                }
            }
        }
    }


    /**
     * Counts every entry in the list; an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return mList!!.size
    }

    /**
     * Inflating with the parent but attachToRoot false applies the parent's layout params while
     * leaving it to RecyclerView to attach the view.
     */
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view: View
        view = LayoutInflater.from(context).inflate(R.layout.item_rv_return_good_warehousing_select_order_no, parent, false)
        return MyViewHolder(view)
    }

}
