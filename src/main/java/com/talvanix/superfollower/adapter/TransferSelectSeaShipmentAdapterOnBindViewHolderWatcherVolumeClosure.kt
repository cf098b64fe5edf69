/*
 * Watches the piece-count field of one row in TransferSelectSeaShipmentAdapter. Each entry is
 * parsed as an Int, limited by the unshipped stock volume, and stored in selectedVolume. When the
 * entry equals the full stock, the full weight/length is filled in and the list is refreshed. It
 * recomputes the row status through countVatSelectedStatus before that auto-fill, then notifies
 * the count listener with the holder's current position.
 */
package com.talvanix.superfollower.adapter

import android.text.Editable

import com.talvanix.superfollower.bean.ProductItemVatBean
import com.talvanix.superfollower.minterface.mTextWatcher
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.toast

class TransferSelectSeaShipmentAdapterOnBindViewHolderWatcherVolumeClosure : mTextWatcher {
    private val adapter: TransferSelectSeaShipmentAdapter
    private val noSeaShipmentSumVolume: String?
    private val position: Int
    private val bean: ProductItemVatBean
    private val holder: TransferSelectSeaShipmentAdapter.MyViewHolder
    private val noSeaShipmentSumKgMeter: String?

    internal constructor(
        adapter: TransferSelectSeaShipmentAdapter,
        noSeaShipmentSumVolume: String?,
        position: Int,
        bean: ProductItemVatBean,
        holder: TransferSelectSeaShipmentAdapter.MyViewHolder,
        noSeaShipmentSumKgMeter: String?
    ) : super() {
        // position is the row index at bind time and is used to index adapter.mList.
        this.adapter = adapter
        this.noSeaShipmentSumVolume = noSeaShipmentSumVolume
        this.position = position
        this.bean = bean
        this.holder = holder
        this.noSeaShipmentSumKgMeter = noSeaShipmentSumKgMeter
    }

    override fun afterTextChanged(s: Editable?) {
        if (s != null && isNotNull(s.toString())) {
            val volume = s.toString().toInt()
            if (volume > noSeaShipmentSumVolume!!.toInt()) {
                "匹数不能大于仓库库存".toast()
                // Removes the last character. For example, with a stock of 12, typing "15" becomes
                // "1", and the watcher runs again to store it.
                s.delete(s.lastIndex, s.lastIndex + 1)
            } else {
                adapter.mList!![position].selectedVolume = s.toString()
            }
        } else {
            // Empty input clears the stored piece count.
            adapter.mList!![position].selectedVolume = ""
        }
        //计算当前选中的商品是否可以编辑以及操作
        adapter.countVatSelectedStatus(bean, holder)
        if (isNotNull(adapter.mList!![position].selectedVolume) && isNotNull(noSeaShipmentSumVolume)) {
            // For example, with a stock of 8, typing "8" matches, so selectedKgMeter takes the
            // full stock weight.
            if (adapter.mList!![position].selectedVolume.toInt() == noSeaShipmentSumVolume!!.toInt()) {
                //判断是否需要自动填入公斤数
                adapter.mList!![position].selectedKgMeter = noSeaShipmentSumKgMeter
                //当需要自动填入公斤数的时候，刷新列表
                adapter.notifyDataSetChanged()
            }
        }
        //调度数-匹数-实际装柜数量
        adapter.mNotifyCountNumListener?.notify(holder.layoutPosition)
    }
}
