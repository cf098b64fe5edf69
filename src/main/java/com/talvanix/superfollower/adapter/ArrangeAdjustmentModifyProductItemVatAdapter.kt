/*
 * Shows an editable list of vats, one row per ArrangeStockMoreListBean, with each row holding a
 * nested RecyclerView of its seaShipmentList batches. Edits to the vat number, gap, batches and
 * deletions are written straight into the beans in mList. After each such change, the product
 * adapter's summary and this adapter's summary TextView are refreshed. setProductAdapter should be
 * called before rows bind, because every bind passes the current productAdapter into a new batch
 * adapter.
 */
package com.talvanix.superfollower.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.bean.arrange.ArrangeSeaShipmentListBean
import com.talvanix.superfollower.bean.arrange.ArrangeStockMoreListBean
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.StringUtil
import com.talvanix.superfollower.viewcustom.ActionEditTextInputDialog

class ArrangeAdjustmentModifyProductItemVatAdapter(c: BaseActivity, mList: MutableList<ArrangeStockMoreListBean>?) : RecyclerView.Adapter<ArrangeAdjustmentModifyProductItemVatAdapter.MyViewHolder>() {
    val context = c

    private var mList: MutableList<ArrangeStockMoreListBean>? = null

    init {
        this.mList = mList
    }

    private var productAdapter: ArrangeAdjustmentModifyProductAdapter? = null

    fun setProductAdapter(productAdapter: ArrangeAdjustmentModifyProductAdapter) {
        this.productAdapter = productAdapter
    }

    private var unit = "公斤"

    /**
     * Copies the unit into every batch bean so nested rows and the total all show the same unit,
     * then rebinds every row and recomputes the summary.
     */
    fun setUnit(unit: String) {
        this.unit = unit

        mList?.let { list ->
            for (item in list) {
                item.seaShipmentList?.let {
                    for (bean in it) {
                        bean.unit = unit
                    }
                }
            }
        }

        notifyDataSetChanged()
        updateSummary()
    }

    private var tvSummary: TextView? = null

    fun setSummaryEditText(tvSummary: TextView) {
        this.tvSummary = tvSummary
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.item_rv_arrange_adjustment_modify_product_item_vat, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Builds a new batch adapter on each bind, so any rebind of this row also rebuilds its nested
     * list from bean.seaShipmentList.
     */
    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null || mList == null) return

        val bean = mList!![position]

        holder.tvVatPosition.text = "第${position + 1}缸"

        holder.rvModifyProductBatch.layoutManager = LinearLayoutManager(context)
        val batchAdapter = ArrangeAdjustmentModifyProductItemBatchAdapter(context, bean.seaShipmentList, this)
        batchAdapter.setProductAdapter(productAdapter)
        holder.rvModifyProductBatch.adapter = batchAdapter

        // Removes by the position captured at bind time; notifyDataSetChanged rebinds every row,
        // so later rows pick up their shifted positions and labels.
        holder.tvDeleteVat.click {
            mList?.removeAt(position)
            productAdapter?.updateSummary()
            notifyDataSetChanged()
            updateSummary()
        }

        if (bean.vatNo.isNotNull()) {
            holder.tvVatNo.text = bean.vatNo
        } else {
            holder.tvVatNo.setText("")
        }

        holder.ivEditVatNo.click {
            ActionEditTextInputDialog(context)
                    .builder()
                    .setOnClickItemListener(object : ActionEditTextInputDialog.OnClickItemListener {
                        override fun onItemClick(s: String) {
                            holder.tvVatNo.text = s
                            bean.vatNo = s
                        }
                    }).show()
        }

        if (bean.billingGap.isNotNull()) {
            holder.tvGap.text = "空差" + bean.billingGap
        } else {
            holder.tvGap.text = "空差0"
        }
        holder.ivEditGap.click {
            ActionEditTextInputDialog(context)
                    .builder()
                    .setDigist("0123456789+-.")
                    .setOnClickItemListener(object : ActionEditTextInputDialog.OnClickItemListener {
                        // A sign may appear only as the first character. For example, "-1.5" is
                        // accepted, but "1-2" is rejected with a toast and the bean is left
                        // unchanged.
                        override fun onItemClick(s: String) {
                            //判断符号是否正确
                            var isSymCode = true
                            for ((index, c) in s.toCharArray().withIndex()) {
                                if (index == 0) continue
                                if (c.toString() == "+" || c.toString() == "-") {
                                    isSymCode = false
                                }
                            }
                            if (!isSymCode) {
                                "数据不合法".toast()
                                return
                            }

                            holder.tvGap.text = "空差$s"
                            bean.billingGap = s
                        }
                    }).show()
        }

        // The new batch's volumeNo is one past the current batch count, so a vat with 3 batches
        // gets "4". notifyItemChanged then rebinds this row so the nested list shows the added
        // batch.
        holder.tvAddBatch.click {
            val batch = ArrangeSeaShipmentListBean()
            batch.volumeNo = (bean.seaShipmentList.size+1).toString()
            if (unit.isNotNull()) {
                batch.unit = unit
            }
            bean.seaShipmentList.add(batch)
            productAdapter?.updateSummary()
            notifyItemChanged(position)
            updateSummary()
        }

        // Binding the last row triggers a summary refresh, so the total is computed once the list
        // has been laid out.
        if (position == mList!!.size - 1) {
            updateSummary()
        }


        // The click listener is attached only if one was registered before this row bound. It
        // reads layoutPosition at click time instead of the captured bind position.
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.let {
                it.setOnClickListener { _ ->
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                }
            }
        }
    }

    /**
     * 刷新汇总：缸数、匹数和总重量
     */
    fun updateSummary() {
        if (mList == null) return
        var tongshu = 0
        var zongjiweight = 0.0
        mList!!.forEach { gc ->
            gc.seaShipmentList.forEach { bean ->
                tongshu++
                if (bean.kgMeter.isNotNull()) {
                    zongjiweight += bean.kgMeter.toDouble()
                }
            }
        }

        // The summed weight goes through StringUtil.doubleToString2 and is parsed back to a Double
        // before it is shown.
        val tmpWeight = StringUtil.doubleToString2(zongjiweight).toDouble()

        // Writes nothing if setSummaryEditText has not been called, but the totals are still
        // computed.
        tvSummary?.text = "总计：${mList!!.size}缸${tongshu}匹${tmpWeight}${unit}"
    }


    /**
     * Set through setOnItemClickLitener. It only takes effect for rows bound after it is set.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    /**
     * Looks up each child view once per holder. clickLayout is used with safe calls, so a layout
     * without item_click_layout simply gets no click listener.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout = view.findViewById<LinearLayout>(R.id.item_click_layout)
        var rvModifyProductBatch = view.findViewById<RecyclerView>(R.id.rvModifyProductBatch)
        var tvDeleteVat = view.findViewById<TextView>(R.id.tvDeleteVat)
        var tvVatNo = view.findViewById<TextView>(R.id.tvVatNo)
        var ivEditVatNo = view.findViewById<ImageView>(R.id.ivEditVatNo)
        var ivEditGap = view.findViewById<ImageView>(R.id.ivEditGap)
        var tvGap = view.findViewById<TextView>(R.id.tvGap)
        var tvAddBatch = view.findViewById<TextView>(R.id.tvAddBatch)
        var tvVatPosition = view.findViewById<TextView>(R.id.tvVatPosition)
    }
}
