/*
 * Binds a list of contract records to rows for picking a contract to receive or dispatch against.
 * The type string chooses both the source list and which fields show. Values "1" and "2" read the
 * purchase list, and any other value reads the dispatch list for the count. onCreateViewHolder
 * inflates one row layout, and onBindViewHolder fills it from the chosen list. The two click
 * listeners must be set before rows are bound, because a row only gets a handler if a listener
 * exists when it is bound.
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

import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.ContractListBean
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.DateUtil

/**
 * Either list may be null, which gives zero rows. The adapter reads the lists passed in, so
 * changes made by the caller show up after the adapter is notified.
 */
class SelectContractWarehousingAdapter(private val context: Context,
                                       private val type: String,  //1、2采购收货，3、4发货
                                       private val mOrderPurchaseList: MutableList<ContractListBean>?, //采购收货
                                       private val mProductDispatchList: MutableList<ContractListBean>?)//发货
    : RecyclerView.Adapter<SelectContractWarehousingAdapter.MyViewHolder>() {
    /**
     * Looks up every child view once, when the holder is created, so that binding never calls
     * findViewById.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvContractNo: TextView = view.findViewById(R.id.tvContractNo)
        var tvSupplier: TextView = view.findViewById(R.id.tvSupplier)
        var tvProduct1: TextView = view.findViewById(R.id.tvProduct1)
        var tvProduct2: TextView = view.findViewById(R.id.tvProduct2)
        var tvSaler: TextView = view.findViewById(R.id.tvSaler)
        var tvDate: TextView = view.findViewById(R.id.tvDate)

        var clickLayout: RelativeLayout = view.findViewById(R.id.item_click_layout)

        var lockStatusLayout: LinearLayout = view.findViewById(R.id.lockStatusLayout)
        var ivLockStatus: ImageView = view.findViewById(R.id.ivLockStatus)
        var tvLockStatus: TextView = view.findViewById(R.id.tvLockStatus)
    }

    /**
     * Because holders are recycled, each field is set to either VISIBLE or GONE on every bind;
     * otherwise a row would keep text from the item it showed before.
     */
    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null) {
            return
        }

        // Only "1" to "4" fill the text fields; any other type leaves the row's text untouched and
        // only attaches the click handlers below.
        when (type) {
            "1", "2" -> {
                // Returning here also skips attaching the click handlers for this row.
                if (mOrderPurchaseList == null) {
                    return
                }
                val bean = mOrderPurchaseList[position]
                if (isNotNull(bean.contractNo)) {
                    holder.tvContractNo.text = "合同号：" + bean.contractNo
                    holder.tvContractNo.visibility = View.VISIBLE
                } else {
                    holder.tvContractNo.text = ""
                    holder.tvContractNo.visibility = View.GONE
                }
                // The supplier line is considered only for type "2". Even then it is hidden when
                // hostName fails isNotNull.
                if (type == "2") {
                    holder.tvSupplier.visibility = View.VISIBLE
                    if (isNotNull(bean.hostName)) {
                        holder.tvSupplier.text = "供应商：" + bean.hostName
                        holder.tvSupplier.visibility = View.VISIBLE
                    } else {
                        holder.tvSupplier.text = ""
                        holder.tvSupplier.visibility = View.GONE
                    }
                } else {
                    holder.tvSupplier.visibility = View.GONE
                }

                // Both product lines are hidden first and only re-shown for items that exist, so a
                // recycled row that showed two products shows none when productItemsList is null
                // or empty.
                holder.tvProduct1.visibility = View.GONE
                holder.tvProduct2.visibility = View.GONE
                if (bean.productItemsList != null) {
                    if (bean.productItemsList.size > 0) {
                        val product = bean.productItemsList[0]
                        holder.tvProduct1.visibility = View.VISIBLE
                        var showText = "产品1："
                        if (isNotNull(product.productName)) {
                            showText = "产品1：" + product.productName
                        }
                        if (isNotNull(product.productNo)) {
                            showText += "  " + product.productNo
                        }
                        holder.tvProduct1.text = showText
                    }
                    // Only the first two items are shown. With three items, the third is ignored.
                    // An item with name "A" and no number shows as "产品2：A", and with number "N1"
                    // it shows as "产品2：A  N1".
                    if (bean.productItemsList.size >= 2) {
                        holder.tvProduct2.visibility = View.VISIBLE
                        val product = bean.productItemsList[1]
                        var showText = "产品2："
                        if (isNotNull(product.productName)) {
                            showText = "产品2：" + product.productName
                        }
                        if (isNotNull(product.productNo)) {
                            showText += "  " + product.productNo
                        }
                        holder.tvProduct2.text = showText
                    }
                }
                // The salesman line is shown for type "1" only and takes its value from
                // salesmanName.
                if (type == "1") {
                    holder.tvSaler.visibility = View.VISIBLE
                    if (isNotNull(bean.salesmanName)) {
                        holder.tvSaler.text = "业务：" + bean.salesmanName
                        holder.tvSaler.visibility = View.VISIBLE
                    } else {
                        holder.tvSaler.visibility = View.GONE
                    }
                } else {
                    holder.tvSaler.visibility = View.GONE
                }
                // createTime is formatted by DateUtil.TimeYMD, and the date line is hidden when
                // createTime fails isNotNull.
                if (isNotNull(bean.createTime)) {
                    holder.tvDate.text = "日期：" + DateUtil.TimeYMD(bean?.createTime)
                    holder.tvDate.visibility = View.VISIBLE
                } else {
                    holder.tvDate.visibility = View.GONE
                }
            }
            "3", "4" -> {
                // The dispatch branch reads productList and salesmanNames rather than the purchase
                // fields productItemsList and salesmanName.
                if (mProductDispatchList == null) {
                    return
                }
                val bean = mProductDispatchList[position]
                if (isNotNull(bean.contractNo)) {
                    holder.tvContractNo.text = "合同号：" + bean.contractNo
                    holder.tvContractNo.visibility = View.VISIBLE
                } else {
                    holder.tvContractNo.text = ""
                    holder.tvContractNo.visibility = View.GONE
                }
                holder.tvProduct1.visibility = View.GONE
                holder.tvProduct2.visibility = View.GONE
                if (bean.productList != null) {
                    if (bean.productList.size > 0) {
                        val product = bean.productList[0]
                        holder.tvProduct1.visibility = View.VISIBLE
                        var showText = "产品1："
                        if (isNotNull(product.productName)) {
                            showText = "产品1：" + product.productName
                        }
                        if (isNotNull(product.productNo)) {
                            showText += "  " + product.productNo
                        }
                        holder.tvProduct1.text = showText
                    }
                    if (bean.productList.size >= 2) {
                        holder.tvProduct2.visibility = View.VISIBLE
                        val product = bean.productList[1]
                        var showText = "产品2："
                        if (isNotNull(product.productName)) {
                            showText = "产品2：" + product.productName
                        }
                        if (isNotNull(product.productNo)) {
                            showText += "  " + product.productNo
                        }
                        holder.tvProduct2.text = showText
                    }
                }
                // Type "3" is the dispatch counterpart of type "1": it is the only dispatch type
                // that shows the salesman line.
                if (type == "3") {
                    holder.tvSaler.visibility = View.VISIBLE
                    if (isNotNull(bean.salesmanNames)) {
                        holder.tvSaler.text = "业务：" + bean.salesmanNames
                        holder.tvSaler.visibility = View.VISIBLE
                    } else {
                        holder.tvSaler.visibility = View.GONE
                    }
                } else {
                    holder.tvSaler.visibility = View.GONE
                }
                if (isNotNull(bean.createTime)) {
                    holder.tvDate.text = "日期：" + DateUtil.TimeYMD(bean?.createTime)
                    holder.tvDate.visibility = View.VISIBLE
                } else {
                    holder.tvDate.visibility = View.GONE
                }
            }
        }
        // The handler is attached only if the listener was set before this bind. Setting it later
        // does not affect rows that are already bound until they are bound again.
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener { _ ->
                val position = holder.layoutPosition
                // The position is read from layoutPosition when the click happens, not captured at
                // bind time, so it still matches the row after the list has shifted. The lock icon
                // and text are passed so the listener can update them in place.
                mOnItemClickLitener!!.onItemClick(holder.ivLockStatus, holder.tvLockStatus, position)
            }
        }
        if (mOnItemWhetherSaleListener != null) {
            //解锁
            holder.lockStatusLayout?.click { _ ->
                val position = holder.layoutPosition
                // Same as the row click, but triggered from the lock area. Both callbacks get the
                // same icon and text views.
                mOnItemWhetherSaleListener!!.onItemClick(holder.ivLockStatus, holder.tvLockStatus, position)
            }
        }
    }

    /**
     * This must agree with the list that onBindViewHolder indexes for the same type. A type
     * outside "1" and "2" counts the dispatch list.
     */
    override fun getItemCount(): Int {
        return when (type) {
            "1", "2" -> mOrderPurchaseList?.size ?: 0
            else -> mProductDispatchList?.size ?: 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself. Passing parent
        // still lets the layout params from the XML apply.
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_select_contract_warehousing, parent, false)
        return MyViewHolder(view)
    }

    private var mOnItemClickLitener: OnItemClickLitener? = null

    /**
     * Receives the row's lock icon and lock text along with its adapter position.
     */
    interface OnItemClickLitener {
        fun onItemClick(view: View, tv: TextView, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    private var mOnItemWhetherSaleListener: OnItemWhetherSaleListener? = null

    /**
     * Has the same shape as OnItemClickLitener but declares the view as an ImageView.
     */
    interface OnItemWhetherSaleListener {
        fun onItemClick(view: ImageView, tv: TextView, position: Int)
    }

    fun setOnItemWhetherSaleListener(mOnItemWhetherSaleListener: OnItemWhetherSaleListener) {
        this.mOnItemWhetherSaleListener = mOnItemWhetherSaleListener
    }
}
