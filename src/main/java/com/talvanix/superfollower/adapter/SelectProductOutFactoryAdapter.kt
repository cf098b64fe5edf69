/*
 * Displays outbound product rows from a list of ShippingRequestsBean. Each row shows the product
 * number and name, a colour/print line that collapses when empty, a batch, volume and weight line,
 * and a horizontal strip of tag labels drawn by SmallTextItemAdapter. The stock type given at
 * construction decides whether a softening tag is added. A click listener is only attached to rows
 * bound after it has been registered, and it receives the row's clickable layout and its current
 * position.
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
import com.talvanix.superfollower.bean.ShippingRequestsBean

/**
 * 出厂 选择商品 RecyclerView 适配器
 */
class SelectProductOutFactoryAdapter(c: Context, list: List<ShippingRequestsBean>,s:String) :
	RecyclerView.Adapter<SelectProductOutFactoryAdapter.MyViewHolder>() {

	private var mOnItemClickLitener: OnItemClickLitener? = null

	fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
		this.mOnItemClickLitener = mOnItemClickLitener
	}

	private val context = c
	private val mList = list
	private val stockType = s
	/**
	 * Scratch buffer shared by every bind. Its starting contents are cleared before first use, and
	 * each bind passes a copy to the nested adapter, so later clears don't change rows already
	 * bound.
	 */
	private var itemList = mutableListOf("一等品","色号248787589899")
	class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

		var tvName: TextView? = view.findViewById(R.id.tv_name)
		var tvColorStr: TextView? = view.findViewById(R.id.tv_color_str)
		var tvContent: TextView? = view.findViewById(R.id.tv_content)
		var rvItem: RecyclerView? = view.findViewById(R.id.rv_item)
		var clickLayout: LinearLayout? = view.findViewById(R.id.item_click_layout)
	}

	override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
		holder ?: return
		val bean = mList[position]
		val vatNumberStr = if (bean.vatNumber != null && bean.vatNumber != "") bean.vatNumber + "缸  " else ""
		holder.tvName!!.text = "${bean.productNo} ${bean.productName}"
		val color = if (bean.colorNo != null && bean.colorNo != "") "色号" + bean.colorNo else ""
		val bottomColorNo = if (bean.backgroundColor != null && bean.backgroundColor != "") bean.backgroundColor else ""
		// The print label gets a leading slash only when a background colour will come before it.
		// Background "B" with a print number gives "B/" plus the print label, while a print number
		// alone gives the bare print label.
		val printNo = if (bean.backgroundColor != null && bean.backgroundColor != "") {
			if (bean.printNo != null && bean.printNo != "") {
				"/".plus("花号${bean.printNo}")
			} else {
				""
			}
		} else {
			if (bean.printNo != null && bean.printNo != "") {
				"花号${bean.printNo}"
			} else {
				""
			}
		}
		// Priority is background plus print text, then background alone, then colour number, so
		// the colour number only shows when both background and print are empty.
		val colorStr = if (printNo != "") {
			bottomColorNo.plus(printNo)
		} else {
			if (bottomColorNo != "") {
				bottomColorNo
			} else {
				color
			}
		}
		holder.tvColorStr!!.text = colorStr
		// Visibility is reset on every bind because a recycled holder may carry the previous row's
		// state.
		if (colorStr == "") {
			holder.tvColorStr!!.visibility = View.GONE
		} else {
			holder.tvColorStr!!.visibility = View.VISIBLE
		}

		// The batch prefix is empty when the batch number is missing, so the line then starts with
		// the volume.
		holder.tvContent!!.text = vatNumberStr + bean.volume + "匹  " + bean.kgMeter + bean.unit

		if (mOnItemClickLitener != null) {
			holder.clickLayout?.setOnClickListener {
				// The position is read when the click happens rather than captured at bind time,
				// so a row that has moved since binding reports where it is now.
				val pos = holder.layoutPosition
				mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
			}
		}
		itemList.clear()
		// Levels "1" to "3" map to labels; any other value still adds an empty-string tag.
		val levelStr = if(bean.level == "1"){"一等品"} else if (bean.level == "2"){"二等品"} else if(bean.level == "3"){"次品"} else{""}
		itemList.add("$levelStr")
        if (bean.backgroundColor != null){
            itemList.add(bean.backgroundColor)
        }
		if (bean.printNo != null){
			itemList.add("花号${bean.printNo}")
		}
		if (bean.colorNo != null){
			itemList.add("色号${bean.colorNo}")
		}
		// Stock type "3" leaves out the softening tag. Otherwise addSoft "0" gives the
		// not-softened label, and any other value, including null, gives the softened one.
		if(stockType != "3"){
			if (bean.addSoft == "0"){
				itemList.add("未加软")
			}else{
				itemList.add("加软")
			}
		}
		// A new horizontal layout manager and nested adapter are set on each bind, since the
		// holder may have been recycled from another row.
		val linearLayoutManager = LinearLayoutManager(context)
		linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
		holder.rvItem?.layoutManager = linearLayoutManager
		holder.rvItem?.adapter = SmallTextItemAdapter(context, ArrayList(itemList))
	}

	override fun getItemCount() = mList.size

	override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
		val view =
			LayoutInflater.from(context).inflate(R.layout.item_rv_select_product_out_factory, parent, false)
		return MyViewHolder(view)
	}

	interface OnItemClickLitener {
		fun onItemClick(view: View, position: Int)
	}
}
