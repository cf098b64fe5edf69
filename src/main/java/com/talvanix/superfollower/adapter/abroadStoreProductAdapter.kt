/*
 * Builds one RecyclerView row per StoreProductListBean.ResultBean, each row containing a nested
 * RecyclerView, and reports row clicks to an optional listener. A listener set after a row is
 * bound only reaches that row once it is bound again.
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
import com.talvanix.superfollower.bean.StoreProductListBean
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollLinearLayoutManager

class abroadStoreProductAdapter(private val context: Context, private val mList: List<StoreProductListBean.ResultBean>) : RecyclerView.Adapter<abroadStoreProductAdapter.MyViewHolder>() {
    private var mOnItemClickLitener: OnItemClickLitener? = null

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    /**
     * Inflating with attachToRoot false leaves attaching the row to RecyclerView itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        //实例化展示的view
        val v = LayoutInflater.from(context).inflate(R.layout.item_rv_abroad_store_product, parent, false)
        //实例化viewholder
        return MyViewHolder(v)
    }

    override fun onBindViewHolder(
            holder: MyViewHolder?,
            position: Int
    ) {
        //绑定数据
        if (holder != null && mList != null) {
            var bean = mList[position]

            // A new NoScrollLinearLayoutManager is created on every bind, so a recycled row
            // replaces the manager it had before.
            holder.abroadRV!!.setLayoutManager(NoScrollLinearLayoutManager(context))

            if (mOnItemClickLitener != null) {
                holder.clickLayout?.setOnClickListener {
                    // The position is looked up at click time through layoutPosition instead of
                    // reusing the bound position.
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    /**
     * Caches the row's views; abroad_recyclerview must exist in item_rv_abroad_store_product
     * because binding dereferences it with !!.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tv: TextView? = null
        var clickLayout: RelativeLayout? = null
        var abroadRV: RecyclerView? = null

        init {
            tv = view.findViewById(R.id.tvXName)
            clickLayout = view.findViewById(R.id.clickLayout)
            abroadRV = view.findViewById(R.id.abroad_recyclerview)
        }
    }
}
