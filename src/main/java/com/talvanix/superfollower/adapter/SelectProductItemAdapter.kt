/*
 * Binds a list of SelectProductBean.Info entries to RecyclerView rows, each showing one text label
 * built from the entry's technology type name and, when present, its technology number in
 * parentheses. Rows are inflated from one layout and no click handling is attached.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.distribute.SelectProductBean

/**
 * 选择商品 item
 */
class SelectProductItemAdapter(c: Context, list: List<SelectProductBean.Info>) :
	RecyclerView.Adapter<SelectProductItemAdapter.MyViewHolder>() {
	private val context = c
	private val mList = list

	/**
	 * Holds the views looked up once per inflated row; clickLayout is found here but this adapter
	 * never gives it a listener.
	 */
	class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

		var tvItem: TextView? = view.findViewById(R.id.tv_select_product_item)

		var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout)
	}

	override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
		val info = mList[position]
		var technologyStr = info.technologyTypeName
		if (info.technologyNo != null) {
			// For example, type name "A" with number 5 becomes "A(5)"; with a null number the name
			// is shown alone.
			technologyStr = "$technologyStr(${info.technologyNo})"
		}
		holder?.tvItem!!.text = technologyStr
	}

	override fun getItemCount() = mList.size

	override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
		val view =
			LayoutInflater.from(context).inflate(R.layout.item_select_product_recyclerview, parent, false)
		return MyViewHolder(view)
	}

}
