/*
 * Shows the batch rows of one product as a RecyclerView list bound to a mutable list of
 * ArrangeSeaShipmentListBean. Each row shows a label built from volumeNo and seaBatchNo, the unit,
 * and an editable kgMeter value. Edits to kgMeter are written straight back into the list and then
 * refresh the summary of whichever product or VAT adapter was attached. Deleting a row removes it
 * from the shared list and notifies the product adapter if one is set, or else this adapter. The
 * edit icon opens a text dialog whose result replaces seaBatchNo and rebuilds the label.
 */
package com.talvanix.superfollower.adapter

import android.annotation.SuppressLint
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.bean.arrange.ArrangeSeaShipmentListBean
import com.talvanix.superfollower.minterface.mTextWatcher
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.limitDecimal2
import com.talvanix.superfollower.viewcustom.ActionEditTextInputDialog

/**
 * 批次
 */
class ArrangeAdjustmentModifyProductItemBatchAdapter(
    c: BaseActivity,
    private val mList: MutableList<ArrangeSeaShipmentListBean>?
) : RecyclerView.Adapter<ArrangeAdjustmentModifyProductItemBatchAdapter.MyViewHolder>() {


    /**
     * Optional; when set, its updateSummary runs after every kgMeter edit and it is notified
     * instead of this adapter after a delete.
     */
    private var productAdapter: ArrangeAdjustmentModifyProductAdapter? = null
    private var vatAdapter: ArrangeAdjustmentModifyProductItemVatAdapter? = null
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private val context: BaseActivity = c

    /**
     * Lets a VAT adapter be given at construction so its summary is refreshed on edits.
     */
    constructor(
        c: BaseActivity,
        list: MutableList<ArrangeSeaShipmentListBean>?,
        vatAdapter: ArrangeAdjustmentModifyProductItemVatAdapter
    ) : this(c, list) {
        this.vatAdapter = vatAdapter
    }

    fun setProductAdapter(productAdapter: ArrangeAdjustmentModifyProductAdapter?) {
        this.productAdapter = productAdapter
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewholder: MyViewHolder?, i: Int) {
        if (viewholder != null && mList != null) {
            // Holders are not reused, so the listeners bound below for position i stay with this
            // row.
            viewholder.setIsRecyclable(false)
            val bean = mList[i]
            // Builds the label, e.g. volumeNo "3" and seaBatchNo "A1" give "3#\n(A1)"; only "A1"
            // gives "(A1)"; neither gives an empty label.
            var text = ""
            if (isNotNull(bean.volumeNo)) {
                text = "${bean.volumeNo}#"
            }
            if (isNotNull(bean.seaBatchNo)) {
                if (isNotNull(text)) {
                    text += "\n"
                }
                text += "(${bean.seaBatchNo})"
            }
            viewholder.tvBatchNo.text = text
            if (isNotNull(bean.unit)) viewholder.tvUnit.text = bean.unit else viewholder.tvUnit.text =
                ""
            if (isNotNull(bean.kgMeter)) viewholder.etKgMeter.setText(bean.kgMeter) else viewholder.etKgMeter.setText(
                ""
            )
            // Captures i, so each watcher always writes into the bean at the position it was bound
            // for.
            val mTextWatcher1 = object : mTextWatcher() {
                override fun afterTextChanged(editable: Editable?) {
                    if (editable != null) {
                        limitDecimal2(editable)
                        // Stores the text after limitDecimal2 has run on the editable, then
                        // refreshes any attached summaries.
                        mList[i].kgMeter = editable.toString()


                        productAdapter?.let {
                            productAdapter!!.updateSummary()
                        }
                        vatAdapter?.let {
                            vatAdapter!!.updateSummary()
                        }
                    }
                }

            }
            // The previous watcher is kept in the tag; removing it before setText keeps that text
            // change from writing into the list again.
            if (viewholder.etKgMeter.tag != null && viewholder.etKgMeter.tag is mTextWatcher) {
                viewholder.etKgMeter.removeTextChangedListener(viewholder.etKgMeter.tag as mTextWatcher)
            }
            viewholder.etKgMeter.setText(mList[i].kgMeter)
            // Added only after setText, so filling the field does not fire this watcher.
            viewholder.etKgMeter.addTextChangedListener(mTextWatcher1)
            viewholder.etKgMeter.tag = mTextWatcher1

            // The last row takes focus.
            if (i == mList.size - 1) {
                viewholder.etKgMeter.requestFocus()
            }
            viewholder.tvDeleteBatch.click {
                // Removes by the index captured at bind time.
                mList.removeAt(i)
                if (productAdapter != null) {
                    productAdapter!!.notifyDataSetChanged()
                } else {
                    notifyDataSetChanged()
                }

            }

            // The dialog result is written into the bean, and the label is rebuilt with the same
            // rules as at bind time.
            viewholder.ivEditBatchNo.click {
                ActionEditTextInputDialog(context).builder().setOnClickItemListener(object :
                    ActionEditTextInputDialog.OnClickItemListener {
                    override fun onItemClick(s: String) {
                        bean.seaBatchNo = s
                        var text1 = ""
                        if (isNotNull(bean.volumeNo)) {
                            text1 = "${bean.volumeNo}#"
                        }
                        if (isNotNull(bean.seaBatchNo)) {
                            if (isNotNull(text1)) {
                                text1 += "\n"
                            }
                            text1 += "(${bean.seaBatchNo})"
                        }
                        viewholder.tvBatchNo.text = text1
                    }

                }).show()
            }
            // A click listener is attached only if one was registered before binding and the
            // layout contains item_click_layout.
            if (mOnItemClickLitener != null && viewholder.clickLayout != null) {
                viewholder.clickLayout!!.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        // current position of the holder at click time
                        val position =
                            viewholder.layoutPosition
                        mOnItemClickLitener!!.onItemClick(viewholder.clickLayout!!, position)
                    }
                })
            }
        }
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    override fun getItemCount(): Int {
        // A null list shows no rows.
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup?, i: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.item_rv_arrange_adjustment_modify_product_item_batch, viewGroup, false)
        )
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Stays null when the inflated layout has no view with this id.
         */
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout)
        var tvBatchNo: TextView
        var etKgMeter: EditText
        var tvUnit: TextView
        var tvDeleteBatch: TextView
        var ivEditBatchNo: ImageView

        init {
            tvBatchNo = view.findViewById(R.id.tvBatchNo)
            etKgMeter = view.findViewById(R.id.etKgMeter)
            tvUnit = view.findViewById(R.id.tvUnit)
            tvDeleteBatch = view.findViewById(R.id.tvDeleteBatch)
            ivEditBatchNo = view.findViewById(R.id.ivEditBatchNo)
        }
    }
}
