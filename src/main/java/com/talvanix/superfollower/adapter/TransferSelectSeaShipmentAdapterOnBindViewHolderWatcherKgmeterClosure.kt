/*
 * Watches the weight/length field of one row in TransferSelectSeaShipmentAdapter. Each edit is
 * checked against the stock not yet shipped and stored in selectedKgMeter. When the entry equals
 * the full stock, the piece count is filled with the full volume and the list is refreshed. The
 * adapter, row position, bean, holder and stock totals are captured when the watcher is built, and
 * the row's selection state and the count listener are updated after every edit.
 */
package com.talvanix.superfollower.adapter

import android.text.Editable

import com.talvanix.superfollower.bean.ProductItemVatBean
import com.talvanix.superfollower.minterface.mTextWatcher
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.limitDecimal
import com.talvanix.superfollower.top.toast

class TransferSelectSeaShipmentAdapterOnBindViewHolderWatcherKgmeterClosure : mTextWatcher {
    private val adapter: TransferSelectSeaShipmentAdapter
    private val noSeaShipmentSumKgMeter: String?
    private val position: Int
    private val holder: TransferSelectSeaShipmentAdapter.MyViewHolder
    private val bean: ProductItemVatBean
    private val noSeaShipmentSumVolume: String?

    internal constructor(
        adapter: TransferSelectSeaShipmentAdapter,
        noSeaShipmentSumKgMeter: String?,
        position: Int,
        noSeaShipmentSumVolume: String?,
        bean: ProductItemVatBean,
        holder: TransferSelectSeaShipmentAdapter.MyViewHolder
    ) : super() {
        this.adapter = adapter
        this.noSeaShipmentSumKgMeter = noSeaShipmentSumKgMeter
        this.position = position
        this.noSeaShipmentSumVolume = noSeaShipmentSumVolume
        this.bean = bean
        this.holder = holder
    }

    override fun afterTextChanged(s: Editable?) {
        if (s != null && isNotNull(s.toString())) {
            // The text passes through limitDecimal before it is parsed as a Double.
            s.limitDecimal()
            val kgMeter = s.toString().toDouble()
            if (kgMeter > noSeaShipmentSumKgMeter!!.toDouble()) {
                "数量不能大于仓库库存".toast()
                // Drops the last typed character instead of storing the value. Editing s here
                // fires afterTextChanged again with the shorter text. For example, with a stock of
                // 12.5, typing "13" leaves "1", which is then stored.
                s.delete(s.lastIndex, s.lastIndex + 1)
            } else {
                adapter.mList!![position].selectedKgMeter = s.toString()
            }
        } else {
            // Empty input clears the stored weight.
            adapter.mList!![position].selectedKgMeter = ""
        }
        if (isNotNull(adapter.mList!![position].selectedKgMeter) && isNotNull(noSeaShipmentSumKgMeter)) {
            // Exact Double comparison, so stock "20" and input "20.0" match and trigger the
            // auto-fill.
            if (adapter.mList!![position].selectedKgMeter.toDouble() == noSeaShipmentSumKgMeter!!.toDouble()) {
                //判断是否需要自动填入匹数
                adapter.mList!![position].selectedVolume = noSeaShipmentSumVolume
                //当需要自动填入匹数的时候，刷新列表
                adapter.notifyDataSetChanged()
            }
        }
        // Runs after the weight has been stored or cleared. This is the reverse of the volume
        // watcher, which recomputes the status before its auto-fill.
        adapter.countVatSelectedStatus(bean, holder)
        //调度数-数量-实际装柜数量
        adapter.mNotifyCountNumListener?.notify(holder.layoutPosition)
    }
}
