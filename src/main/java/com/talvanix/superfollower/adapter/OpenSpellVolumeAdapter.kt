/*
 * Shows one row per stock product, with a heading of product number and name and a title chosen by
 * material type. Each row hosts a nested list whose adapter is rebuilt from that product's stock
 * list, billing unit and shipping id on every bind. A click on the row's click layout goes to an
 * optional callback. The owning activity supplies both the inflater context and the string
 * resources.
 */
package com.talvanix.superfollower.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.minetask.OpenSpellVolumeActivity
import com.talvanix.superfollower.bean.StoreProductListBean
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollLinearLayoutManager

class OpenSpellVolumeAdapter(a: OpenSpellVolumeActivity, list: List<StoreProductListBean.ResultBean>) : RecyclerView.Adapter<OpenSpellVolumeAdapter.MyViewHolder>() {

    private val activity: OpenSpellVolumeActivity = a
    private val mList: List<StoreProductListBean.ResultBean> = list
    private var mOnItemClickLitener: OnItemClickLitener? = null
    /**
     * Not read by any code here.
     */
    private var type = "bill"

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.item_rv_open_spell_volume, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null || mList == null)
            return
        val bean = mList.get(position)
        // The heading is shown if either field passes isNotNull, with a null part printed as
        // empty. For example, number "P1" and a null name give "编号/品名：P1/".
        if (isNotNull(bean.getProductNo()) || isNotNull(bean.getProductName())) {
            holder.tvProductNameNo!!.text = "编号/品名：" + (bean.getProductNo() ?: "") + "/" + (bean.getProductName() ?: "")
        } else {
            holder.tvProductNameNo!!.text = ""
        }
        // Cleared first, so a material type or field combination with no match leaves an empty
        // title instead of text from an earlier bind.
        holder.tvTitle!!.text = ""
        if (bean.getMaterialType() != null)
            when (bean.getMaterialType()) {
                "1" -> {
                    // For type "1", the title appears only when a gray colour is set. It shows the
                    // gray number when there is one, and otherwise the fixed string resource.
                    if (isNotNull(bean.getGrayColor())) {
                        if (isNotNull(bean.getGrayNo()))
                            holder.tvTitle!!.text = "麻灰/色号：" + bean.getGrayNo()
                        else
                            holder.tvTitle!!.text = activity.getResources().getString(R.string.grayColor1)
                    }
                }
                "2" -> {
                    if (isNotNull(bean.getBackgroundColor())) {
                        var addSoftS = ""
                        if (isNotNull(bean.getAddSoft())) {
                            // "1" maps to 加软 and any other non-empty value maps to 未加软. The result
                            // is appended with no separator, so colour "红" with "1" gives
                            // "颜色：红加软".
                            addSoftS = if (bean.getAddSoft().equals("1")) "加软" else "未加软"
                        }
                        holder.tvTitle!!.text = "颜色：" + bean.getBackgroundColor() + addSoftS
                    }
                }
                "3" -> {
                    if (isNotNull(bean.getColorNo())) {
                        holder.tvTitle!!.text = "色号：" + bean.getColorNo()
                    }
                    // Because this runs after the colour-number branch, a print number overwrites
                    // it. For example, colorNo "C5", printNo "H2" and background "白" end as
                    // "底色/花号：白/H2".
                    if (isNotNull(bean.getPrintNo())) {
                        if (isNotNull(bean.getBackgroundColor()))
                            holder.tvTitle!!.text = "底色/花号：" + bean.getBackgroundColor() + "/" + bean.getPrintNo()
                        else
                            holder.tvTitle!!.text = "花号：" + bean.getPrintNo()
                    }
                }
            }

        // A fresh layout manager and child adapter are created on every bind, so the nested list
        // always reflects this row's bean.
        holder.itemRecyclerView!!.layoutManager = NoScrollLinearLayoutManager(activity)

        /**
         * 设置RecyclerView的Adapter
         */
        holder.itemRecyclerView!!.adapter = OpenSpellVolumeItemAdapter(activity, bean.getStockMoreList(),
                bean.getBillingUnit(),bean.getShippingId())

        // As in the card adapter, the handler is attached only if a callback was set before
        // binding, and the position is read when the click happens.
        if (mOnItemClickLitener != null) {//点击事件
            holder.clickLayout?.setOnClickListener() { view ->
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
            }
        }
    }

    override fun getItemCount(): Int {
        // 如果mList为空的话，就会报空指针异常
        return mList!!.size
    }

    /**
     * Caches View#findViewById(int) results for faster access.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Filled once in init; a missing id leaves a field null, which the !! accesses in
         * onBindViewHolder would throw on.
         */
        var tvProductNameNo: TextView? //编号品名
        var tvTitle: TextView?
        var clickLayout: LinearLayout?
        var itemRecyclerView: RecyclerView? //列表

        init {
            tvTitle = view.findViewById(R.id.tv_title) as TextView?
            clickLayout = view.findViewById(R.id.item_click_layout) as LinearLayout?
            itemRecyclerView = view.findViewById(R.id.item_recyclerview) as RecyclerView?
            tvProductNameNo = view.findViewById(R.id.tvProductNameNo) as TextView?
        }
    }

    /**
     * 点击事件回调接口
     */
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
