/*
 * Shows a list of selectable string beans as buttons, one per row, each button's selected state
 * copied from its bean. Clicks go to one listener set through setOnItemClickLitener, which
 * receives the button and its position. The adapter never changes selection on a click.
 * resetFilter clears every flag, marks the first entry selected and redraws all rows.
 */
package com.talvanix.superfollower

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.talvanix.superfollower.bean.PublicStringSelectedBean

class FilterSelectAdapter (private val context: Context, private var list: List<PublicStringSelectedBean>) : RecyclerView.Adapter<FilterSelectAdapter.MyViewHolder>() {

    private var mOnItemClickLitener: OnItemClickLitener? = null
    var firstView: Button? = null
        private set

    fun interface OnItemClickLitener {
        fun onItemClick(view: Button, position: Int): Unit

    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }


    //创建新View，被LayoutManager所调用
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_filter_saler, viewGroup, false)
        return MyViewHolder(view)
    }

    //重写的自定义ViewHolder
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var bt: Button = view.findViewById<View>(R.id.bt_name_item_follow_home) as Button
    }

    //将数据与界面进行绑定的操作
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val bean = list[position]
        holder.bt.text = bean.content
        holder.bt.isSelected = bean.isSelected
        //如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            // The handler is attached only if a listener exists at bind time, so rows bound before
            // setOnItemClickLitener stay unclickable until they are rebound.
            holder.bt.setOnClickListener {
                // The position is read at click time, so a moved or recycled row reports where it
                // is now.
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.bt, pos)
            }
        }
    }

    fun resetFilter() {
        for (bean in list) {
            bean.isSelected = false
        }
        // Guards against an empty list; with three beans, for example, only index 0 ends up
        // selected.
        if (list.size>0){
            list[0].isSelected = true
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
