/*
 * Lists vats, each row showing its vat number above a two-column grid of its sea shipment pieces,
 * which is driven by a nested OpenSpellVolumeSeaItemAdapter. Tapping a piece toggles its
 * whetherSelect flag ("1" selected, "0" not). At most two pieces can be selected across all vats,
 * and they must share one billing unit, which is kept in activity.selectedUnit. After each
 * accepted toggle the activity's updateView is called with shippingId and that piece's id.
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
import com.talvanix.superfollower.activity.view.minetask.OpenSpellVolumeActivity
import com.talvanix.superfollower.bean.StockVatListBean
import com.talvanix.superfollower.utils.DensityUtils
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollGridLayoutManager
import com.talvanix.superfollower.viewcustom.recycleview.RecycleViewDivider

class OpenSpellVolumeItemAdapter(
    private val activity: OpenSpellVolumeActivity,
    private val mList: MutableList<StockVatListBean>
) : RecyclerView.Adapter<OpenSpellVolumeItemAdapter.MyViewHolder>() {

    private var billUnit = ""
    /**
     * Empty unless the four-argument constructor is used; it is passed to activity.updateView on
     * every accepted toggle.
     */
    private var shippingId = ""

    constructor(
        activity: OpenSpellVolumeActivity,
        list: MutableList<StockVatListBean>,
        billUnit: String,
        shippingId: String
    ) : this(activity, list) {
        this.billUnit = billUnit
        this.shippingId = shippingId
    }

    private var selectedNum = 0
    /**
     * A single divider shared by every row; onBindViewHolder removes it before adding it, so a
     * recycled row that is bound again never stacks a second divider.
     */
    private val decoration =
        RecycleViewDivider(
            activity,
            LinearLayoutManager.HORIZONTAL,
            DensityUtils.dp2px(activity, 1f),
            activity.resources.getColor(R.color.eaeaea)
        )

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    private var mOnItemClickLitener: OnItemClickLitener? = null

    /**
     * Must be called before rows are bound, because onBindViewHolder attaches the row click only
     * when a listener already exists.
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvTitle: TextView? = view.findViewById(R.id.tv_title)
        var itemRecyclerView: RecyclerView? =
            view.findViewById(R.id.open_spell_volume_sea_recyclerView)
        var clickLayout: LinearLayout? = view.findViewById(R.id.layout_card_item_item)

    }

    override fun onBindViewHolder(viewHolder: MyViewHolder?, position: Int) {
        viewHolder?.run {
            val bean = mList[position]
            tvTitle!!.text = "缸号：" + bean.vatNo
            itemRecyclerView!!.removeItemDecoration(decoration)
            itemRecyclerView!!.addItemDecoration(decoration)
            itemRecyclerView!!.layoutManager =
                NoScrollGridLayoutManager(activity, 2)
            // A fresh nested adapter is built on each bind, carrying the current type.
            val adapter = OpenSpellVolumeSeaItemAdapter(activity, bean.seaShipmentList, true ,type)

            itemRecyclerView!!.adapter = adapter
            adapter.setOnItemClickLitener(object : OpenSpellVolumeSeaItemAdapter.OnItemClickLitener {
                override fun onItemClick(iv: ImageView, p: Int) {
                    // A hidden icon marks a piece that cannot be picked, so the tap is ignored.
                    if (iv.visibility == View.GONE) {
                        return
                    }
                    // count the pieces already selected across all vats
                    selectedNum = 0
                    for (beans in mList) {
                        for (bean in beans.seaShipmentList) {
                            if (bean.whetherSelect == "1") selectedNum++
                        }
                    }
                    if (mList[position].seaShipmentList[p].whetherSelect == "1") {
                        mList[position].seaShipmentList[p].whetherSelect = "0"
                        iv.isSelected = false
                        Logger.d("test", "进入这个方法")
                        if (selectedNum == 1) activity.selectedUnit = ""
                    } else {
                        // With two pieces already selected, a third tap is refused with a toast
                        // and nothing changes.
                        if (selectedNum >= 2) {
                            ToastUtils.showShort(activity, "最多选两个")
                            return
                        }
                        selectedNum = 0
                        val b = mList[position].seaShipmentList[p]
                        // The first pick fixes the unit. A later pick must match it, or it is
                        // refused with a toast.
                        if (activity.selectedUnit == "" || activity.selectedUnit == b.billingUnit) {
                            activity.selectedUnit = b.billingUnit!!
                            mList[position].seaShipmentList[p].whetherSelect = "1"
                            iv.isSelected = true
                        } else {
                            ToastUtils.showShort(activity, "两匹的单位必须一致")
                            return
                        }
                    }
                    // Reached only when a piece was actually selected or deselected; every refused
                    // tap returns before this line.
                    activity.updateView(shippingId, mList[position].seaShipmentList[p].seaShipmentId)
                    Logger.d(
                        "openSpellVolume  拿到最后选的一匹",
                        "uniqueNo:" + mList[position].seaShipmentList[p].uniqueNo
                    )
                }
            })
            if (mOnItemClickLitener != null) {
                // Reads layoutPosition at click time, so the reported position stays current even
                // if rows have shifted since binding.
                clickLayout?.setOnClickListener { mOnItemClickLitener!!.onItemClick(clickLayout!!, layoutPosition) }
            }
        }
    }

    override fun getItemCount() = mList.size

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.item_rv_open_spell_volume_item, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Defaults to "bill". Changing it rebinds every row so each nested adapter is rebuilt with the
     * new value.
     */
    private var type = "bill"
    fun setType(s: String) {
        type = s
        notifyDataSetChanged()
    }
}
