/*
 * Shows a list of processing factories as cards, each numbered by position and showing name,
 * contact, and a tax-inclusive or tax-exclusive unit price. The list is the caller's own mutable
 * list and is changed in place: the delete button removes an entry and redraws every card.
 * Constructor flags show or hide the delete and edit buttons. Edit clicks go to the listener
 * registered through setOnItemClickLitener, provided it was set before the card was bound.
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
import com.talvanix.superfollower.bean.FactoryListBean
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull

class CompanyAddNewSampleAdapter : RecyclerView.Adapter<CompanyAddNewSampleAdapter.MyViewHolder> {
    private val context: Context
    private val mList: MutableList<FactoryListBean>
    private var mOnItemClickLitener: CompanyAddNewSampleAdapter.OnItemClickLitener? = null
    /**
     * Only controls whether the delete button is visible. The removal handler in onBindViewHolder
     * is attached either way.
     */
    private var deleteAble = false//判断是否显示删除按钮
    private var editable = false

    constructor(context: Context, mList: MutableList<FactoryListBean>) {
        this.context = context
        this.mList = mList

    }

    constructor(context: Context, mList: MutableList<FactoryListBean>, deleteAble: Boolean) {
        this.context = context
        this.mList = mList
        this.deleteAble = deleteAble

    }

    constructor(context: Context, mList: MutableList<FactoryListBean>, deleteAble: Boolean, editable: Boolean) {
        this.context = context
        this.mList = mList
        this.deleteAble = deleteAble
        this.editable = editable
    }

    fun setOnItemClickLitener(mOnItemClickLitener: CompanyAddNewSampleAdapter.OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: CompanyAddNewSampleAdapter.MyViewHolder?, position: Int) {
        if (holder == null || mList == null) {
            return
        }
        var mListBean = mList!![position]
        // Numbering comes from the position: position 0 with factoryName "A" gives "加工厂1：A".
        // Because every delete rebinds the whole list, the remaining cards are renumbered.
        var name = "加工厂" + (position + 1).toString()
        if (isNotNull(mListBean.factoryName)) {
            name += "：" + mListBean.factoryName
        }
        holder.tvCompanyPosition.text = name
        var strName = ""
        // The contact is followed by four spaces, then the phone. With only a phone, the text
        // starts at 联系电话; with neither, the line is empty.
        if (isNotNull(mListBean.contractor)) {
            strName = "联系人：" + mListBean.contractor + "    "
        };
        if (isNotNull(mListBean.tel)) {
            strName += "联系电话：" + mListBean.tel
        }
        holder.tvContractName.text = strName
        if (isNotNull(mListBean.price)) {
            // Only whetherIncludeTax "1" selects the 含税 label; other values, including null,
            // select 不含税. Example: price "12" with factoryUnit "米" gives "含税单价：12元/米".
            if (mListBean.whetherIncludeTax == "1") {
                holder.tvTaxPrice.text = "含税单价：" + mListBean.price + "元/" + mListBean.factoryUnit
            } else {
                holder.tvTaxPrice.text = "不含税单价：" + mListBean.price + "元/" + mListBean.factoryUnit
            }
        } else {
            if (mListBean.whetherIncludeTax == "1") {
                holder.tvTaxPrice.text = "含税单价："
            } else {
                holder.tvTaxPrice.text = "不含税单价："
            }
        }
        if (deleteAble) {
            holder.tvDelete.visibility = View.VISIBLE
        } else {
            holder.tvDelete.visibility = View.GONE
        }
        // Removes the entry at the position this card was bound with from the caller's list.
        // notifyDataSetChanged then rebinds every card, which refreshes both the numbering and
        // each handler's captured position.
        holder.tvDelete.click {
            mList!!.removeAt(position)
            notifyDataSetChanged()
        }

        if (editable) {
            holder.tvEditFactory.visibility = View.VISIBLE
        } else {
            holder.tvEditFactory.visibility = View.GONE
        }

        if (mOnItemClickLitener != null) {
            // Passes the edit button as the view, along with the card's layout position at the
            // moment of the click.
            holder.tvEditFactory.setOnClickListener { v ->
                var pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.tvEditFactory, pos)
            }

        }

    }

    override fun getItemCount(): Int {
        return mList!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): CompanyAddNewSampleAdapter.MyViewHolder {
        var view = LayoutInflater.from(context).inflate(R.layout.item_rv_company_add_new_sample, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Each view lookup is asserted non-null, so a layout missing any of these ids fails as
         * soon as a holder is created.
         */
        val tvCompanyPosition = view.findViewById<TextView>(R.id.tv_company_position)!!
        val tvContractName = view.findViewById<TextView>(R.id.tvContractName)!!
        val clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)!!
        val tvTaxPrice = view.findViewById<TextView>(R.id.tvTaxPrice)!!
        val tvDelete = view.findViewById<TextView>(R.id.tvDelete)!!
        val tvEditFactory = view.findViewById<TextView>(R.id.tvEditFactory)!!
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
