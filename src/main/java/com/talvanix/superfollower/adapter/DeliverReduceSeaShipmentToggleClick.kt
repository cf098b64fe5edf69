/*
 * Click handler that expands or collapses a row's nested list. It mirrors that state into the
 * bean's whetherShowSeaShipment flag: "1" when shown and "0" when hidden.
 */
package com.talvanix.superfollower.adapter

import android.view.View
import android.widget.RelativeLayout

import com.talvanix.superfollower.bean.StockVatListBean

class DeliverReduceSeaShipmentToggleClick(
    private val holder: DeliverReduceNumberAdapter.MyViewHolder,
    private val bean: StockVatListBean
) :
    (RelativeLayout) -> Unit {
    override fun invoke(layout: RelativeLayout) {
        // A null itemRecyclerView fails the VISIBLE check, so the else branch runs and only the
        // flag changes, to "1".
        if (holder.itemRecyclerView?.visibility == View.VISIBLE) {
            holder.itemRecyclerView?.visibility = View.GONE
            bean.whetherShowSeaShipment = "0"
        } else {
            holder.itemRecyclerView?.visibility = View.VISIBLE
            bean.whetherShowSeaShipment = "1"
        }
    }
}
