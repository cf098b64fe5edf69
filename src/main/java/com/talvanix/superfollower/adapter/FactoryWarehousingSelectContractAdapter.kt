/*
 * Shows a list of contracts as rows. Each row has a contract number, an optional supplier, up to
 * two product summary lines and a date, and taps on two areas of a row go to listeners that the
 * caller supplies. The caller passes the context and the list to the constructor and registers
 * listeners through the two setters. RecyclerView then calls getItemCount, calls
 * onCreateViewHolder to inflate a row whose views MyViewHolder looks up, and calls
 * onBindViewHolder to fill them. The list is stored as passed, so later changes to it show only
 * after the caller notifies the adapter.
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
import com.talvanix.superfollower.bean.ProductItemListBean
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.DateUtil

class FactoryWarehousingSelectContractAdapter(c: Context, list: List<ContractListBean>?) : RecyclerView.Adapter<FactoryWarehousingSelectContractAdapter.MyViewHolder>() {

    private val context: Context
    private val mList: List<ContractListBean>?
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var mOnItemWhetherSaleListener: OnItemWhetherSaleListener? = null
    private var hostType = "2"

    init {
        this.context = c
        this.mList = list

    }

    /**
     * The listener is checked when a row is bound, so it must be set before binding; rows bound
     * earlier get no tap handler until they are bound again.
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    fun setOnItemWhetherSaleListener(mOnItemWhetherSaleListener: OnItemWhetherSaleListener) {
        this.mOnItemWhetherSaleListener = mOnItemWhetherSaleListener
    }

    /**
     * Every view that depends on the item gets its text or visibility set in each branch, because
     * RecyclerView reuses holders and a previous item's content would otherwise stay visible.
     */
    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {

        // With a null list getItemCount returns 0, so no binds happen; the check also satisfies
        // the nullable types.
        if (holder == null || mList == null) {
            return
        }
        val contractBean = mList[position]

        if (contractBean.contractNo.isNotNull()) {
            holder.tvContractNo!!.text = "合同号：" + contractBean.contractNo
        } else {
            // The empty branch still writes the label so that a reused row does not keep the
            // previous contract number.
            holder.tvContractNo!!.text = "合同号："
        }
        if (contractBean.hostName.isNotNull()) {
            holder.tvSupplier!!.text = "供应商：" + contractBean.hostName
            holder.tvSupplier!!.visibility = View.VISIBLE
        } else {
            // Hidden for the same reuse reason; the text is written only when the view is shown.
            holder.tvSupplier!!.visibility = View.GONE
        }
        // Both product lines start hidden and are shown only when an item exists at that index: 0
        // items shows neither, 1 shows the first, and 3 or more still shows only two.
        holder.tvProduct1!!.visibility = View.GONE
        holder.tvProduct2!!.visibility = View.GONE
        if (contractBean.productItemsList != null) {
            if (contractBean.productItemsList!!.size > 0) {
                // The cast throws ClassCastException if the element is not a ProductItemListBean.
                val productBean1 = contractBean.productItemsList!![0] as ProductItemListBean
                holder.tvProduct1!!.visibility = View.VISIBLE
                // Parts are joined with no separators except the two single spaces. For example,
                // productNo P01, productName Tee, colorNo C5, addSoft 1, backgroundColor Red,
                // volume 3, kgMeter 1.2 and unit kg, with the rest absent, give "产品1：P01Tee C5Red
                // 加软 3匹1.2kg".
                var product1 = "产品1："
                if (productBean1.productNo.isNotNull()) {
                    product1 += productBean1.productNo
                }
                if (productBean1.productName.isNotNull()) {
                    product1 += productBean1.productName
                }
                product1 += " "
                // grayNo takes precedence over grayColor; when only grayColor is present, a fixed
                // string resource is appended instead of the grayColor value.
                if (productBean1.grayNo.isNotNull()) {
                    product1 += productBean1.grayNo
                } else if (productBean1.grayColor.isNotNull()) {
                    product1 += context.resources.getString(R.string.grayColor1)
                }
                if (productBean1.colorNo.isNotNull()) {
                    product1 += productBean1.colorNo
                }
                if (productBean1.printNo.isNotNull()) {
                    // With printNo present, backgroundColor and printNo are joined by a slash;
                    // without printNo, backgroundColor is added only by the addSoft block below.
                    if (productBean1.backgroundColor.isNotNull()) {
                        product1 += productBean1.backgroundColor + "/" + productBean1.printNo
                    } else {
                        product1 += productBean1.printNo
                    }
                }
                // Requires both addSoft and backgroundColor; addSoft "1" selects the first suffix
                // and any other present value selects the second.
                if (productBean1.addSoft.isNotNull() && productBean1.backgroundColor.isNotNull()) {
                    product1 += productBean1.backgroundColor
                    if (productBean1.addSoft == "1") {
                        product1 += " 加软"
                    } else {
                        product1 += " 未加软"
                    }
                }
                product1 += " "
                if (productBean1.volume.isNotNull()) {
                    product1 += productBean1.volume + "匹"
                }
                // unit is appended only after kgMeter, never on its own.
                if (productBean1.kgMeter.isNotNull()) {
                    product1 += productBean1.kgMeter
                    if (productBean1.unit.isNotNull()) {
                        product1 += productBean1.unit
                    }
                }
                holder.tvProduct1!!.text = product1
            }
            // Builds the second line from index 1 with the same rules as the first.
            if (contractBean.productItemsList!!.size >= 2) {
                holder.tvProduct2!!.visibility = View.VISIBLE
                val productBean2 = contractBean.productItemsList!![1] as ProductItemListBean
                var product2 = "产品2："
                if (productBean2.productNo.isNotNull()) {
                    product2 += productBean2.productNo
                }
                if (productBean2.productName.isNotNull()) {
                    product2 += productBean2.productName
                }
                product2 += " "
                if (productBean2.grayNo.isNotNull()) {
                    product2 += productBean2.grayNo
                } else if (productBean2.grayColor.isNotNull()) {
                    product2 += context.resources.getString(R.string.grayColor1)
                }
                if (productBean2.colorNo.isNotNull()) {
                    product2 += productBean2.colorNo
                }
                if (productBean2.printNo.isNotNull()) {
                    if (productBean2.backgroundColor.isNotNull()) {
                        product2 += productBean2.backgroundColor + "/" + productBean2.printNo
                    } else {
                        product2 += productBean2.printNo
                    }
                }
                if (productBean2.addSoft.isNotNull() && productBean2.backgroundColor.isNotNull()) {
                    product2 += productBean2.backgroundColor
                    if (productBean2.addSoft == "1") {
                        product2 += " 加软"
                    } else {
                        product2 += " 未加软"
                    }
                }
                product2 += " "
                if (productBean2.volume.isNotNull()) {
                    product2 += productBean2.volume + "匹"
                }
                if (productBean2.kgMeter.isNotNull()) {
                    product2 += productBean2.kgMeter
                    if (productBean2.unit.isNotNull()) {
                        product2 += productBean2.unit
                    }
                }
                holder.tvProduct2!!.text = product2
            }
        }


        // The date is always shown; its format, including for a missing createTime, depends on
        // DateUtil.TimeYMD.
        holder.tvDate!!.text = "日期：" + DateUtil.TimeYMD(contractBean.createTime)
        //设置点击事件
        if (mOnItemClickLitener != null) {
            // layoutPosition is read at tap time instead of capturing position, so a row that
            // moved after binding reports where it is now.
            holder.clickLayout?.setOnClickListener {
                val layoutPosition = holder.layoutPosition
                // Passes the lock-status icon and text instead of the tapped layout, so the
                // listener can update those views directly; both must exist in the layout or the
                // !! throws.
                mOnItemClickLitener!!.onItemClick(holder.ivLockStatus!!, holder.tvLockStatus!!, layoutPosition)
            }
        }
        if (mOnItemWhetherSaleListener != null) {
            // Taps on the lock-status area go to the second listener with the same views and the
            // same position scheme.
            holder.lockStatusLayout?.click {
                val position = holder.layoutPosition
                mOnItemWhetherSaleListener!!.onItemClick(holder.ivLockStatus!!, holder.tvLockStatus!!, position)
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as empty.
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_rv_factory_warehousing_select_contract, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Looks up the row's views once per inflated layout so that binding does not search the tree
     * again; a missing id leaves the field null, and a view of another type makes the cast throw.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout: RelativeLayout? = null
        var tvContractNo: TextView? = null
        var tvMatchingSaleContractNo: TextView? = null
        var tvProduct1: TextView? = null
        var tvProduct2: TextView? = null
        var tvDate: TextView? = null
        var lockStatusLayout: LinearLayout? = null
        var tvLockStatus: TextView? = null
        var ivLockStatus: ImageView? = null
        var tvSupplier: TextView? = null

        init {
            this.clickLayout = view.findViewById(R.id.item_click_layout) as RelativeLayout?
            this.tvContractNo = view.findViewById(R.id.tvContractNo) as TextView?
            this.tvMatchingSaleContractNo = view.findViewById(R.id.tvMatchingSaleContractNo) as TextView?
            this.tvProduct1 = view.findViewById(R.id.tvProduct1) as TextView?
            this.tvProduct2 = view.findViewById(R.id.tvProduct2) as TextView?
            this.tvDate = view.findViewById(R.id.tvDate) as TextView?
            this.lockStatusLayout = view.findViewById(R.id.lockStatusLayout) as LinearLayout?
            this.tvLockStatus = view.findViewById(R.id.tvLockStatus) as TextView?
            this.ivLockStatus = view.findViewById(R.id.ivLockStatus) as ImageView?
            this.tvSupplier = view.findViewById(R.id.tvSupplier) as TextView?
        }

    }

    /**
     * Receives the row-body tap; the view argument is the lock-status ImageView typed as a plain
     * View.
     */
    interface OnItemClickLitener {
        fun onItemClick(view: View, tv: TextView, position: Int)
    }

    interface OnItemWhetherSaleListener {
        fun onItemClick(view: ImageView, tv: TextView, position: Int)
    }
}
