/*
 * Shows either coloring items or printing items as image tiles with a number label. It uses the
 * coloring list whenever that list is non-null and non-empty, and otherwise falls back to the
 * printing list. getItemCount and onBindViewHolder make the same choice, so a position always
 * indexes the list that was counted. Each tile's image is loaded with Picasso. Taps on a tile go
 * to an optional OnItemClickLitener, which must be set before rows are bound.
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
import com.squareup.picasso.Picasso
import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.distribute.SaveColoringList
import com.talvanix.superfollower.bean.distribute.SavePrintingList
import com.talvanix.superfollower.global.KeyInterface

class AddAdapter(private val context: Context, private val mListColor: List<SaveColoringList.Result.ColoringBriefInfo>?, private val mListPrint: List<SavePrintingList.Result.PrintingBriefInfo>) : RecyclerView.Adapter<AddAdapter.MyViewHolder>() {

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
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_add_dye_color, parent, false)
        return MyViewHolder(view)
    }


    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        // Example: with an empty coloring list and three printing items, getItemCount returns 3
        // and every position is read from mListPrint.
        if (mListColor != null && mListColor!!.size > 0) {
            (holder?.tvColor ?: throw NullPointerException()).text ="色号：" + mListColor!![position].colorNo
            // Only the first entry of the comma-separated images string is shown. For images
            // "a.jpg,b.jpg" the URL is KeyInterface.qiniuyun followed by "a.jpg".
            Picasso.with(context).load(KeyInterface.qiniuyun + mListColor!![position].images.split(",")[0]).into(holder!!.ivDyeColor)
        } else {
            (holder?.tvColor ?: throw NullPointerException()).text ="花号：" + mListPrint[position].printNo
            Picasso.with(context).load(KeyInterface.qiniuyun + mListPrint[position].images.split(",")[0]).into(holder!!.ivDyeColor)
        }

        if (mOnItemClickLitener != null) {
            if (holder!!.clickLayout != null) {
                holder.clickLayout!!.setOnClickListener(object : View.OnClickListener {

                    override fun onClick(v: View?) {
                        // layoutPosition is read when the tap happens, so the reported index
                        // follows the row if items have moved since binding.
                        val layoutPosition = holder!!.layoutPosition
                        if (mOnItemClickLitener == null)
                            throw NullPointerException()
                        if (holder!!.clickLayout == null)
                            throw NullPointerException()
                        mOnItemClickLitener!!.onItemClick(holder!!.clickLayout!!, layoutPosition)
                    }
                })
            }
        }
    }

    override fun getItemCount(): Int {
        // The printing list is non-null by type, so it serves as the fallback whenever the
        // coloring list is null or empty.
        return if (mListColor != null && mListColor!!.size > 0) mListColor!!.size else mListPrint.size
    }


    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvColor: TextView? = view.findViewById(R.id.tv_color)
        var clickLayout: RelativeLayout? = view.findViewById(R.id.rl_item_click_layout)
        var ivDyeColor: ImageView? = view.findViewById(R.id.iv_dye_color)
    }

}
