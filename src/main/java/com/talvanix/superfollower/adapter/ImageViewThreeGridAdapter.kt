/*
 * Shows a grid of images, one per string in the list, loaded with Glide from KeyInterface.qiniuyun
 * followed by the entry. Item count and binding both come from the list given to the constructor.
 * A click listener, if set before binding, is attached to each cell's layout and receives that
 * layout plus the cell's position at the moment of the click.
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
import com.talvanix.superfollower.global.KeyInterface

class ImageViewThreeGridAdapter (c: Context, private val  mList:List<String>)
    : RecyclerView.Adapter<ImageViewThreeGridAdapter.MyViewHolder>() {

    private val context=c

    private var mOnItemClickLitener: ImageViewThreeGridAdapter.OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: ImageViewThreeGridAdapter.OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
              if (holder == null || mList==null)return

            // Loading into the holder's ImageView through Glide replaces whatever request that
            // recycled view still had running, so a fast scroll does not leave an older image in
            // the cell.
            Glide.with(context).load(KeyInterface.qiniuyun+mList[position]).
                    into(holder.iv!!)
          // With no listener registered, no handler is set here; a handler set during an earlier
          // bind stays on a recycled cell.
          if (mOnItemClickLitener != null) {
              holder.clickLayout?.let {
                  holder.clickLayout!!.setOnClickListener(object : View.OnClickListener {
                      override fun onClick(p0: View) {
                          // Read at click time so the reported index matches the cell's current
                          // place, not its place when bound.
                          val position = holder.getLayoutPosition()
                          mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, position)
                      }
                  })
              }
          }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(p0: ViewGroup?, p1: Int): MyViewHolder {
        return  MyViewHolder(LayoutInflater.from(context).
                inflate(R.layout.item_rv_grid_three_imageview, p0, false))
    }
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
    class MyViewHolder(view: View):RecyclerView.ViewHolder(view){
        var tv:TextView?=view.findViewById(R.id.tv)
        var iv:ImageView ?=view.findViewById(R.id.iv)
        var clickLayout:RelativeLayout?=view.findViewById(R.id.rl_rv)

    }
}
