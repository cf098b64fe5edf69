/*
 * Lists past sample searches newest-first by reading the ProductItemListBean list from its end, so
 * row 0 shows the last element. Each row shows a thumbnail, the product name and a text built from
 * the product number plus one colour description. The colour fields are checked in a fixed order,
 * and each match replaces the text set by earlier ones, so the last field present decides what is
 * shown. Clicks report the displayed row position, not the list index.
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

import com.bumptech.glide.Glide
import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.ProductItemListBean
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.top.isNotNull

/**
 * 样品搜索的历史记录
 */
class SampleSearchHistoryAdapter(private val context: Context, private val mList: List<ProductItemListBean>?) : RecyclerView.Adapter<SampleSearchHistoryAdapter.MyViewHolder>() {
    /**
     * Must be set before binding, because the click handler is attached only in onBindViewHolder.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null


    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }
interface OnItemClickLitener {
    fun onItemClick(view: View, position: Int)
}
    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null || mList == null) return
        // Reverses the order, e.g. with 5 items, row 0 reads index 4 and row 4 reads index 0.
        val pos = mList.size - position - 1
        val item = mList.get(pos)
        if (isNotNull(item.image)) {
            Glide.with(context).load(KeyInterface.qiniuyun + item.image + KeyInterface.suolue).into(holder.ivImg)
        } else {
            Glide.with(context).load(R.drawable.img_default_no_img3).into(holder.ivImg)
        }
        holder.tvName.text = item.productName
        var number = ""
        if (isNotNull(item.productNo)) {
            number = "编号：" + item.productNo
        }
        var content = ""

        // Each later check overwrites content, so the order decides priority: colorNo is lowest,
        // then printNo, then grayNo or grayColor, then addSoft with backgroundColor.
        if (isNotNull(item.colorNo)) {
            content = "色号：" + item.colorNo
        }
        if (isNotNull(item.printNo)) {
            content = "花号：" + item.printNo
            if (isNotNull(item.backgroundColor)) {
                content = "底色/花号：" + item.backgroundColor + "/" + item.printNo
            }
        }
        if (isNotNull(item.grayNo)) {
            content = "麻灰/色号：" + item.grayNo
        } else if (isNotNull(item.grayColor)) {
            // In this branch the text is a fixed string resource, not the grayColor value.
            content = context.resources.getString(R.string.grayColor1)
        }
        if (isNotNull(item.addSoft) && isNotNull(item.backgroundColor)) {
            content = "颜色：" + item.backgroundColor
            // Only addSoft "1" gets the first label; any other non-empty value gets the second.
            if (item.addSoft == "1") content += " 加软"; else content += " 未加软"

        }
        // The product number goes on its own line above the colour text when it exists.
        if (isNotNull(number)) {
            holder.tvContent.text = number + "\n" + content
        } else {
            holder.tvContent.text = content
        }
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                // This is the displayed position; the caller must map it back with size - pos - 1
                // to reach the list item.
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
            }
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_sample_search_history, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ivImg: ImageView
        var clickLayout: RelativeLayout
        var tvName: TextView
        var tvContent: TextView

        init {
            ivImg = view.findViewById(R.id.ivImg)
            clickLayout = view.findViewById(R.id.item_click_layout)
            tvName = view.findViewById(R.id.tvName)
            tvContent = view.findViewById(R.id.tvContent)
        }
    }
}
