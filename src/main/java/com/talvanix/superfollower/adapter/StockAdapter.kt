/*
 * Shows stock groups as rows, and each row holds a nested list of fabric items driven by its own
 * StockItemAdapter. Nested adapters are created lazily while binding and cached by row position,
 * so the cache index matches the group index. Clicks in any nested list reach
 * FabricItemClickListener, which toggles the item and records it in selectedGreyList. It also
 * flips selectedAble on the other groups' items, so selections stay inside one group. After each
 * toggle, every cached nested adapter is refreshed so that locked and selected marks redraw.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.StockBean
import com.talvanix.superfollower.utils.Logger

class StockAdapter(c: Context, list: List<StockBean>?) : RecyclerView.Adapter<StockAdapter.MyViewHolder>() {
    private val context: Context
    private val stockList: List<StockBean>?
    private var stockItemAdapterList: MutableList<StockItemAdapter>

    /**
     * Highest row position that already has a cached nested adapter, where -1 means none.
     * stockItemAdapterList always holds maxPosition + 1 entries.
     */
    private var maxPosition = -1

    /**
     * Shared by every listener. While it is non-empty, items outside the group of the first
     * selection stay locked.
     */
    private var selectedGreyList: MutableList<StockBean.data>//已选中的面料信息

    init {
        this.context = c
        this.stockList = list
        this.stockItemAdapterList = ArrayList()
        selectedGreyList = ArrayList()
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        Logger.d("SelectStock", "stockList!![position].name:" + stockList!![position].name)
        holder?.tvStockName?.text = stockList[position].name
        // Fills any gap in the cache up to this row, because rows can bind out of order. For
        // example, with maxPosition at -1, binding row 2 creates adapters for groups 0, 1 and 2
        // and sets maxPosition to 2.
        if (position > maxPosition) {
            for (i in maxPosition + 1..position) {
                val stockRVAdapter = StockItemAdapter(context, stockList!![i].list)
                stockItemAdapterList.add(stockRVAdapter)
            }
            maxPosition = position
        }
        Logger.d("SelectStock", "StockItemAdapterList:" + stockItemAdapterList.size)
        Logger.d("SelectStock", "position:" + position)
        // The cached adapter is reattached on every bind with a listener carrying this row's group
        // position, so a recycled holder reports clicks for the group it now shows.
        holder?.rvStockItem?.layoutManager = LinearLayoutManager(context)
        holder?.rvStockItem?.adapter = stockItemAdapterList[position]
        stockItemAdapterList[position].setOnItemClickLitener(FabricItemClickListener(position))
    }

    override fun getItemCount(): Int {
        return stockList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_stock, parent, false)
        return MyViewHolder(view)
    }

    /**
     * 面料item的点击事件
     */
    inner class FabricItemClickListener(p: Int) : StockItemAdapter.OnItemClickLitener {
        /**
         * Index of the outer group whose nested list this listener serves; pos in onItemClick
         * indexes into that group's list.
         */
        var position = p
        override fun onItemClick(view: ImageView, pos: Int) {
            Logger.d("SelectStock", "内部position:" + position)
            val data = stockList!![position].list!![pos]
            // Items locked because another group holds a selection ignore clicks.
            if (!data.selectedAble) return
            if (!selectedGreyList.contains(data) && !(stockList!![position].list!![pos].selected)) {
                Logger.d("selected", "点击选中")
                selectedGreyList.add(data)
                stockList!![position].list!![pos].selected = true
                view.setImageResource(R.drawable.img_selected_blue_right)
                // Locks every item in every other group so that later clicks there return early;
                // items in this group keep their flags.
                for (i in 0 until stockList!!.size) {
                    if (i != position) {
                        for (j in 0 until stockList!![i].list!!.size) {
                            stockList!![i].list!![j].selectedAble = false
                            Logger.d("SelectStock", "i:" + i + " j:" + j + " b:" + stockList!![i].list!![j].selectedAble)
                        }
                    }
                }

            } else {
                Logger.d("selected", "点击不选中")
                selectedGreyList.remove(data)
                stockList!![position].list!![pos].selected = false
                view.setImageResource(R.drawable.circle_shap_gary_line_1_24)
                // Only when the last selection is removed are all groups unlocked again, this one
                // included.
                if (selectedGreyList.size == 0) {
                    for (i in 0 until stockList!!.size) {
                        for (j in 0 until stockList!![i].list!!.size) {
                            stockList!![i].list!![j].selectedAble = true
                            Logger.d("SelectStock", "i:" + i + " j:" + j + " b:" + stockList!![i].list!![j].selectedAble)
                        }
                    }
                }
            }

            // Refreshes every cached nested adapter, not just this row's, because lock flags in
            // other groups may have changed.
            for (i in 0 until stockItemAdapterList.size) {
                stockItemAdapterList[i].notifyItemChanged(0)
                stockItemAdapterList[i].notifyItemChanged(1)
                stockItemAdapterList[i].notifyDataSetChanged()
            }
            Logger.d("Stock", "选中的数据" + selectedGreyList.size)
            Logger.d("Stock", "Adapter集合数量" + stockItemAdapterList.size)
        }

    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvStockName: TextView? = view.findViewById(R.id.tv_stock_name)
        var rvStockItem: RecyclerView? = view.findViewById(R.id.rv_stock_item)
    }
}
