/*
 * Shows thumbnails built from string keys, each with a delete icon and, when isColor is true, a
 * label carrying the item's position. Only the secondary constructor can set isColor to false.
 * Images come from KeyInterface.qiniuyun, the key and KeyInterface.suolue joined, with a loading
 * drawable until ready. Delete taps go to the registered listener with the icon and the current
 * position.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.os.Handler
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.talvanix.superfollower.R
import com.talvanix.superfollower.global.KeyInterface

class Img2ColumnDeleteStringAdapter
(c: Context, private val  mList:List<String>) :
        RecyclerView.Adapter<Img2ColumnDeleteStringAdapter.MyViewHolder>() {

    private val context=c
    // Defaults to true, so an adapter built with the primary constructor always shows the label.
    private var isColor:Boolean=true
    private var mOnItemClickLitener: Img2ColumnDeleteStringAdapter.OnItemClickLitener? = null
    private var handler: Handler = Handler()

    fun setOnItemClickLitener(mOnItemClickLitener: Img2ColumnDeleteStringAdapter.OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    constructor(c: Context, mList:List<String>, isColor: Boolean) : this(c,mList){
      this.isColor=isColor
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null || mList==null)return

            // The label number is the zero-based adapter position, so the third image gets 2.
            holder.tv!!.text = "色号：" + position
            // An entry "a" is loaded from qiniuyun + "a" + suolue; the placeholder also covers a
            // recycled cell until the new image arrives.
            Glide.with(context).load(KeyInterface.qiniuyun+mList[position]+KeyInterface.suolue)
                    .placeholder(R.drawable.img_loading_up_img).
                    into(holder.ivPhoto)
        // Visibility is set in both branches so a recycled holder never keeps the previous
        // setting.
        if(isColor){
            holder.tv!!.visibility=View.VISIBLE
        }else{
            holder.tv!!.visibility=View.GONE
        }
        if (mOnItemClickLitener != null) {
            // Only the delete icon gets a handler here; clickLayout is looked up in the holder but
            // is given no listener by this adapter.
            holder.ivDelete?.let {
                holder.ivDelete!!.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(p0: View) {
                        // Read at click time so the index matches the item's current place, not
                        // its place when bound.
                        val position = holder.getLayoutPosition()
                        mOnItemClickLitener!!.onItemClick(holder.ivDelete!!, position)
                    }
                })
            }
        }
    }


    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(p0: ViewGroup?, p1: Int): MyViewHolder {
        return  Img2ColumnDeleteStringAdapter.MyViewHolder(LayoutInflater.from(context).
                inflate(R.layout.item_rv_img_2_column_delete_string, p0, false))
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    class MyViewHolder(view: View):RecyclerView.ViewHolder(view){
        var tv:TextView?=view.findViewById(R.id.tv)
        var ivPhoto:ImageView?=view.findViewById(R.id.iv_photo)
        var clickLayout:RelativeLayout?=view.findViewById(R.id.rl_rv)
        var ivDelete:ImageView?=view.findViewById(R.id.iv_delete)
    }
}
