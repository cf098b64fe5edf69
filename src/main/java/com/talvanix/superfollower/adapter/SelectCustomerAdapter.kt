/*
 * Shows a selectable RecyclerView list of customers. Each row gets a styled company name with an
 * optional abbreviation, a contact name and phone, and an address, and the contact or address
 * block is hidden when its data is absent. The caller passes the list at construction and
 * registers an OnItemClickLitener. That listener must be set before rows are bound, because
 * onBindViewHolder attaches a click handler only when one already exists. A click reports the
 * holder's current layout position, which the caller uses to index back into the list it supplied.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.CustomManagerListBean
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.SpanUtil

/**
 * The adapter stores the caller's list reference rather than a copy, and reads it by index and
 * size on each bind and count.
 */
class SelectCustomerAdapter(c: Context, private val mList: List<CustomManagerListBean.ResultBean.CustomerListBean>) : RecyclerView.Adapter<SelectCustomerAdapter.MyViewHolder>() {
    private val context: Context = c
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var mOnItemSelectOtherListener: OnItemSelectOtherListener? = null
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    fun setOnItemSelectOtherListener(mOnItemSelectOtherListener: OnItemSelectOtherListener) {
        this.mOnItemSelectOtherListener = mOnItemSelectOtherListener
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null || mList == null) return
        // Every view is written or hidden on each bind because holders are recycled. For example,
        // a name "Foo" with abbreviation "F" renders as "Foo(F)" at 15sp and 12sp. Without an
        // abbreviation, the second section is an empty string and only "Foo" shows.
        val customerListBean = mList[position]
        // Company name at 15sp, followed by the abbreviation in parentheses at 12sp
        SpanUtil.create()
                .addAbsSizeAndColorSection(if (customerListBean.companyName.isNotNull()) customerListBean.companyName else "", 15, context.resources.getColor(R.color.ff323232))
                .addAbsSizeAndColorSection(if (customerListBean.companyAbbreviation.isNotNull()) "(" + customerListBean.companyAbbreviation + ")" else "", 12, context.resources.getColor(R.color.ff323232))
                .showIn(holder.tvFactory)
        if (customerListBean.showContacts.isNotNull()) {
            holder.tvName.text = customerListBean.showContacts
        } else {
            holder.tvName.text = ""
        }
        if (customerListBean.showPhone.isNotNull()) {
            holder.tvPhone.text = customerListBean.showPhone
        } else {
            holder.tvPhone.text = ""
        }
        // The contact block is hidden only when both values are absent. With a phone but no
        // contact name, it stays visible, showing the phone beside an empty name.
        if (!customerListBean.showContacts.isNotNull() && !customerListBean.showPhone.isNotNull()) {
            holder.contractLayout.visibility = View.GONE
        } else {
            holder.contractLayout.visibility = View.VISIBLE
        }
        if (customerListBean.showAddress.isNotNull()) {
            holder.tvLocal.text = customerListBean.showAddress
            holder.localLayout.visibility = View.VISIBLE
        } else {
            // tvLocal is not cleared here, but hiding localLayout keeps any recycled address text
            // out of sight.
            holder.localLayout.visibility = View.GONE
        }
        // A listener registered after rows are bound affects them only once they are rebound.
        // layoutPosition is read when the click happens, so it gives the row's current position,
        // not the one from bind time.
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener { mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, holder.layoutPosition) }
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        // Passing the parent with attachToRoot false lets the row take the parent's layout params
        // while RecyclerView does the attaching.
        val v = LayoutInflater.from(context).inflate(R.layout.item_rv_select_customer, parent, false)
        return MyViewHolder(v)
    }

    /**
     * All row views are looked up once per holder, so binds avoid repeated findViewById calls.
     * clickLayout is nullable, which matches the safe call used when the click handler is
     * attached.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvFactory: TextView = view.findViewById(R.id.tvFactory)
        var tvAbbreviation: TextView = view.findViewById(R.id.tvAbbreviation)
        var tvName: TextView = view.findViewById(R.id.tvName)
        var tvPhone: TextView = view.findViewById(R.id.tvPhone)
        var tvLocal: TextView = view.findViewById(R.id.tvLocal)
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout)
        var textRecyclerView: RecyclerView = view.findViewById(R.id.item_rv_select_material)
        var localLayout: LinearLayout = view.findViewById(R.id.localLayout)
        var contractLayout: LinearLayout = view.findViewById(R.id.contractLayout)
        var tvStatus: TextView = view.findViewById(R.id.tvStatus)

    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    interface OnItemSelectOtherListener {
        fun onItemClick(view: View, position: Int)
    }
}
