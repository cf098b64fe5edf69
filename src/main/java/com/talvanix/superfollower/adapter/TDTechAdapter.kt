/*
 * Lists tech responses in a RecyclerView, and each row holds two nested lists that are built fresh
 * on every bind. One is a TDTextAdapter over the item's responseList, and the other is a
 * TDIMGAdapter over the images named in the item's comma-separated image field. Tapping an image
 * opens ShowIvActivity with that image's entry as the url extra. Row clicks go to an optional
 * listener, which is attached only if it was set through setOnItemClickLitener before the row is
 * bound.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.ShowIvActivity
import com.talvanix.superfollower.bean.TaskDetailTechBean

class TDTechAdapter : RecyclerView.Adapter<TDTechAdapter.MyViewHolder> {

    constructor(context: Context,
                list:MutableList<TaskDetailTechBean.ResultBean.TechResponseListBean>
    ) : super() {
        this.context = context
        this.mList = list
    }

    private val context: Context
    private val mList:MutableList<TaskDetailTechBean.ResultBean.TechResponseListBean>
    private var mOnItemClickLitener: OnItemClickLitener? = null


    /**
     * 自定义接口，用于回调点击事件
     */
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)

    }

    /**
     * 设置Item点击监听
     *
     * @param mOnItemClickLitener
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {

        if (holder == null) return

        if (mOnItemClickLitener != null) {

            holder.clickLayout?.setOnClickListener {

                // The position is read when clicked, so the index tracks the row after the outer
                // list changes.
                val pos = holder.getLayoutPosition()
                mOnItemClickLitener!!.onItemClick(holder.clickLayout ?: throw NullPointerException(), pos
                )
            }
        }

        // A new layout manager and new adapters are created on each bind, so a recycled row shows
        // the current item's responses and images instead of those of the item it held before.
        holder.rvTech?.setLayoutManager(LinearLayoutManager(context))
        holder.rvTech?.setAdapter(
                TDTextAdapter(mList[position].responseList,context))

        var images= mutableListOf<String>()

        // A null or empty image field leaves the list empty, which gives no image rows, while
        // "x.jpg,y.jpg" gives the two entries "x.jpg" and "y.jpg".
        mList[position].image?.let {
            if(mList[position].image.length>0){
                images=mList[position].image.split(",") as MutableList<String>
            }
        }

        // 嵌套建立图片的recyclerView
        holder.rvTechImg?.setLayoutManager(LinearLayoutManager(context))
        val adapter =TDIMGAdapter(context,images)
        holder.rvTechImg?.setAdapter(adapter)

        // 设置图片的点击事件
        adapter.setOnItemClickLitener(object : TDIMGAdapter.OnItemClickLitener{
            override fun onItemClick(view: View, position: Int) {
                // The extra carries the raw entry from images, without the KeyInterface.qiniuyun
                // prefix that the image adapter adds when loading. This position belongs to the
                // nested image row, not the outer row.
                val intent= Intent(context,ShowIvActivity::class.java)
                intent.putExtra("flag","url")
                intent.putExtra("url",images[position])
                context.startActivity(intent)
            }

        })

    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_rv_td_tech, parent, false)

        return MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var tv: TextView? = view.findViewById(R.id.layout_text_tech)

        var clickLayout: LinearLayout? = view.findViewById(R.id.tech_click_layout)

        var rvTech:RecyclerView? = view.findViewById(R.id.rv_tech)

        var rvTechImg:RecyclerView? = view.findViewById(R.id.rv_tech_img)

    }
}
