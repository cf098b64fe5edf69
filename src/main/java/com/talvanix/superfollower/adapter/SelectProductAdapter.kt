/*
 * Binds product entries to selectable rows in a list for picking finished goods. Each row shows a
 * type label from the material type code and the material name. A vertical nested list of the
 * entry's infoList is drawn through SelectProductItemAdapter, and a check or empty-circle image
 * reflects the selected flag. Taps go to a listener that receives the selection image, so the
 * caller can update it.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.distribute.SelectProductBean

/**
 * Description:选择成品列表页
 */

class SelectProductAdapter(c: Context, list: MutableList<SelectProductBean>?) : RecyclerView.Adapter<SelectProductAdapter.MyViewHolder>() {

    private val context = c

    private val mList = list

    private var mOnItemClickLitener : SelectProductAdapter.OnItemClickLitener? = null

    /**
     * A null list yields zero rows, so the !! in onBindViewHolder is not reached with a null list.
     */
    override fun getItemCount(): Int = mList?.size ?: 0

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var tvType: TextView? = view.findViewById(R.id.tv_material_type)

        var tvName: TextView? = view.findViewById(R.id.tv_material_item_name)

        var recyclerView: RecyclerView?=view.findViewById(R.id.select_product_rv)

        var ivSelected: ImageView?=view.findViewById(R.id.iv_selected)

        var clickLayout: RelativeLayout? = view.findViewById(R.id.click_layout)

    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.item_select_product, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {

        val bean = mList!![position]

        // Only codes "1", "2" and "3" set the type label; any other value leaves the text
        // unchanged.
        when(bean.materialType){
            "1" -> {
                holder?.tvType!!.text = "坯布："
            }
            "2" -> {
                holder?.tvType!!.text = "半成品："
            }
            "3" -> {
                holder?.tvType!!.text = "成品："
            }
        }

        holder!!.tvName!!.text = bean.materialName

        // A new layout manager and child adapter are created on every bind, so recycled rows
        // always show the current entry's infoList.
        holder.recyclerView?.layoutManager = LinearLayoutManager(context)
        holder.recyclerView?.adapter = SelectProductItemAdapter(context, bean.infoList)

        // The image is driven only by bean.selected. Toggling selection therefore needs the flag
        // changed and the row rebound.
        if(bean.selected){
            holder.ivSelected?.setImageResource(R.drawable.img_selected_blue_right)
        }else {
            holder.ivSelected?.setImageResource(R.drawable.circle_shap_gary_line_1_24)
        }

        //子项目Item的监听事件
        if (mOnItemClickLitener != null) {
            // The handler is set only if a listener was registered before binding. It passes the
            // selection ImageView rather than the tapped layout, with the position read at click
            // time.
            holder.clickLayout?.setOnClickListener {
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.ivSelected!!, pos)
            }
        }
    }

    //点击监听
    fun setOnItemClickLitener(mOnItemClickLitener: SelectProductAdapter.OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    //IemView点击事件回调接口
    interface OnItemClickLitener {
        fun onItemClick(view: ImageView, pos: Int)
    }

}
