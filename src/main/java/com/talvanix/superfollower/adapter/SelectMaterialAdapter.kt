/*
 * Binds material entries to rows. Each row shows the product name, the volume together with an
 * amount and unit, and a nested horizontal list of tags derived from the entry's codes. The
 * constructor's third argument decides whether the name area is visible. For each bind, tags are
 * gathered in a list shared by the whole adapter, then copied into a new SmallTextItemAdapter for
 * that row. Clicks on the row's click layout report its current layout position to a listener
 * registered before binding.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.MaterialListOpenCardBean

/**
 * 选择面料适配器
 */
class SelectMaterialAdapter(
    private val context: Context,
    private val mList: MutableList<MaterialListOpenCardBean.ResultBean>?,
    position: String
) : RecyclerView.Adapter<SelectMaterialAdapter.MyViewHolder>() {

    /**
     * Only the value "1" shows the name layout. Any other value hides it with GONE, so it takes no
     * space.
     */
    private val type = position

    private var mOnItemClickLitener: OnItemClickLitener? = null

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvMaterialName: TextView? = view.findViewById(R.id.tv_material_name)
        var tvMaterialNumber: TextView? = view.findViewById(R.id.tv_material_number)
        var clickLayout: LinearLayout? = view.findViewById(R.id.ll_item_click_layout)
        var nameLayout: LinearLayout? = view.findViewById(R.id.llNameLayout)
        var rvItem: RecyclerView? = view.findViewById(R.id.rv_item)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    /**
     * Scratch buffer reused by every bind. It is cleared before each row's tags are collected, so
     * it holds only the current row's tags.
     */
    private val itemList = arrayListOf<String>()

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {

        if (holder != null && mList != null) {
            if (type == "1") {
                holder.nameLayout!!.visibility = View.VISIBLE
            } else {
                holder.nameLayout!!.visibility = View.GONE
            }
            holder.tvMaterialName!!.text = mList!![position].productName

            // A null or empty unit falls back to 米. For example, volume 5, kgMeter 120 and a null
            // unit show "5匹  120米".
            holder.tvMaterialNumber!!.text =

                "${mList?.get(position)?.volume}匹  ${mList?.get(position)?.kgMeter}${if (mList?.get(position)?.unit.isNullOrEmpty()) "米" else mList?.get(position)?.unit}"

            if (mOnItemClickLitener != null) {
                holder.clickLayout?.apply {
                    setOnClickListener {
                        val pos = holder.layoutPosition
                        mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                    }
                }
            }

            // Clearing is required because the list still holds the previous row's tags.
            itemList.clear()

            // Tags are added in a fixed order: material type, grade, softening state, then
            // background color. A null field or an unknown code adds no tag.
            mList?.get(position)?.materialType?.apply {
                when (this) {
                    "1" -> {
                        itemList.add("坯布")
                    }

                    "2" -> {
                        itemList.add("半成品")
                    }

                    "3" -> {
                        itemList.add("成品")
                    }
                }
            }



            mList?.get(position)?.level?.apply {
                when (this) {
                    "1" -> {
                        itemList.add("一等品")
                    }

                    "2" -> {
                        itemList.add("二等品")
                    }

                    "3" -> {
                        itemList.add("次品")
                    }
                }
            }


            mList?.get(position)?.addSoft?.apply {
                when (this) {
                    "0" -> {
                        itemList.add("未加软")
                    }

                    "1" -> {
                        itemList.add("已加软")
                    }
                }
            }


            // An empty background color is skipped, so only real color text becomes a tag.
            mList?.get(position)?.backgroundColor?.apply {
                if (this.isNotEmpty()) {
                    itemList.add(this)
                }
            }


            // Each bind installs a new horizontal LinearLayoutManager on the nested list, together
            // with its new adapter.
            holder.rvItem?.layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            // each row gets its own copy, itemList is reused by the next bind
            holder.rvItem?.adapter = SmallTextItemAdapter(context, ArrayList(itemList))

        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    /**
     * Inflated with parent params but not attached, because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.item_rv_select_material, parent, false)
        return MyViewHolder(inflate)
    }

    /**
     * Implemented by the host to receive the tapped click layout and its current position.
     */
    interface OnItemClickLitener {
        /**
         * 点击事件
         */
        fun onItemClick(view: View, position: Int)
    }
}
