/*
 * Item click listener for the transfer product list. It asks for delete confirmation and, on
 * confirm, removes the product from the activity's mList. It then refreshes the adapter and calls
 * countAllNumber so totals follow the shorter list.
 */
package com.talvanix.superfollower.activity.view.transfer

import android.view.View

import com.talvanix.superfollower.adapter.NewTransferProductListAdapter
import com.talvanix.superfollower.viewcustom.ActionConfirmExplainDialog

class TransferProductDeleteClick internal constructor(private val activity: TransferNewAddActivity, private val adapter: NewTransferProductListAdapter):NewTransferProductListAdapter.OnItemClickLitener{
    override fun onItemClick(view: View, position: Int) {
        ActionConfirmExplainDialog().build(activity, "确认删除", "删除产品后可以重新添加", "删除")
                .setOnClickListener(object : ActionConfirmExplainDialog.OnClickListener {
                    override fun onClick() {
                        // position counts from the end of mList
                        val i = activity.mList.size - position - 1
                        // With 5 items, tapping position 0 removes index 4 and tapping position 4
                        // removes index 0.
                        activity.mList.removeAt(i)
                        adapter.notifyDataSetChanged()
                        // Runs after the removal and refresh, so the recount sees the list without
                        // the deleted product.
                        activity.countAllNumber()
                    }
                })
                .show()
    }
}
