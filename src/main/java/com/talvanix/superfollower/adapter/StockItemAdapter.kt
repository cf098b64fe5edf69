/*
 * Renders each StockBean.data entry as a row that shows its volume and a selection icon chosen
 * from two flags. Taps on the row's click layout go to a listener along with the row's icon view.
 * The list is fixed at construction. The listener is attached only during binding, so rows bound
 * before it is set get no click handler.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.StockBean
import com.talvanix.superfollower.utils.Logger

class StockItemAdapter(c: Context, list: List<StockBean.data>?) : RecyclerView.Adapter<StockItemAdapter.MyViewHolder>() {
    private val context: Context = c

    private var mList: List<StockBean.data>? = list

    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The list is asserted non-null here. getItemCount returns zero for a null list, so
        // binding is not reached in that case.
        holder.tvVolume?.text = mList!![position].volume

        val data = mList!![position]
        Logger.d("StockItem", "p:$position${data.selectedAble} "  + data.selected)
        // When selectedAble is false, the gray disabled icon is shown whatever selected says.
        // Otherwise, selected true shows the blue check and false shows the gray outline circle.
        // For example, selectedAble=true with selected=false gives circle_shap_gary_line_1_24.
        if (data.selectedAble) {
            if (data.selected) {
                holder.ivSelected?.setImageResource(R.drawable.img_selected_blue_right)
            } else {
                holder.ivSelected?.setImageResource(R.drawable.circle_shap_gary_line_1_24)
            }
        }else {
            holder.ivSelected?.setImageResource(R.drawable.img_unable_selected_gray)
        }
        if (mOnItemClickLitener == null) return
        holder.clickLayout?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                val layoutPos = holder.layoutPosition
                // The callback receives the selection ImageView rather than the tapped layout, and
                // ivSelected is asserted non-null. The item_rv_stock_item layout must therefore
                // contain iv_stock_item_selected, or this throws.
                mOnItemClickLitener!!.onItemClick(holder.ivSelected!!, layoutPos)
            }
        })
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.item_rv_stock_item, parent, false)
        return MyViewHolder(v)
    }

    class MyViewHolder(v: View)  : RecyclerView.ViewHolder(v){
        var tvVolume: TextView? = null
        var clickLayout: RelativeLayout? = null
        var ivSelected: ImageView? = null

        init {
            tvVolume = v.findViewById(R.id.tv_stock_item_volume)
            clickLayout = v.findViewById(R.id.rl_grey_stock_click_layout)
            ivSelected = v.findViewById(R.id.iv_stock_item_selected)
        }
    }

    interface OnItemClickLitener {
        fun onItemClick(view: ImageView, pos: Int)
    }
}
