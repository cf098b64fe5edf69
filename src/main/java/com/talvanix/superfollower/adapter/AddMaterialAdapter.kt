/*
 * Lists material requests as rows labelled by material kind and name, and reports row taps through
 * an optional OnItemClickLitener. onBindViewHolder turns each item's materialType code into a text
 * prefix. The click handler is attached only during binding, so the listener must be set before
 * rows are bound.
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
import com.talvanix.superfollower.bean.distribute.SaveMaterialRequest

class AddMaterialAdapter(private val context: Context, private val mList: List<SaveMaterialRequest>?) : RecyclerView.Adapter<AddMaterialAdapter.MyViewHolder>() {

    // 定义一个接口
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    // 声明接口变量
    private var mOnItemClickLitener: OnItemClickLitener? = null

    // 实现setOnItemClickLitener函数
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }


    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_add_material, parent, false)
        return MyViewHolder(view)
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        var name: String? = null
        // type and name stay null when the item at this position is null.
        val type = if (mList?.get(position) == null) null else mList?.get(position)?.materialType
        if (mList?.get(position) != null)
            name = mList?.get(position)?.name
        // The codes "1", "2" and "3" each pick one of three prefixes. Any other value, including
        // null, sets no text, so the row keeps whatever text it already had. A null name is joined
        // as the text "null", so type "2" with no name shows the second prefix followed by "null".
        when (type) {
            "1" -> (holder.tvMaterial?: throw NullPointerException()).text = "坯布：" + name
            "2" -> (holder.tvMaterial?: throw NullPointerException()).text ="半成品：" + name
            "3" -> (holder.tvMaterial?: throw NullPointerException()).text ="成品：" + name
        }

        if (mOnItemClickLitener != null) {
            if (holder.addMaterialItemClickLayout != null) {
                holder.addMaterialItemClickLayout!!.setOnClickListener { v ->
                    val layoutPosition = holder.layoutPosition
                    if (mOnItemClickLitener == null)
                        throw NullPointerException()
                    if (holder.addMaterialItemClickLayout == null)
                        throw NullPointerException()
                    mOnItemClickLitener!!.onItemClick(holder.addMaterialItemClickLayout!!, layoutPosition)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows, so onBindViewHolder is never called for it.
        return if (mList != null) mList!!.size else 0
    }


    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvMaterial: TextView? = view.findViewById(R.id.tv_material)
        var addMaterialItemClickLayout: RelativeLayout? = view.findViewById(R.id.rl_item_click_layout)
    }

}
