/*
 * Shows image thumbnails in RecyclerView rows inflated from item_rv_photo4, with Glide loading
 * each image from a URL built around the stored string. A null list gives zero items, and binding
 * returns early. Only the three-argument constructor can show the delete icon; the two-argument
 * one leaves the flag false. Each row's layout opens ShowIvActivity with the raw string, and an
 * item listener set before binding is attached to the same layout.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.ShowIvActivity
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.top.click

class PhotoShow4Adapter: RecyclerView.Adapter<PhotoShow4Adapter.MyViewHolder>{
    constructor(c: Context, list: MutableList<String>?){
        this.context=c
        mList = list
    }

    private val context: Context
    /**
     * May be null. getItemCount then reports 0 and onBindViewHolder returns before touching any
     * view.
     */
    private val mList: MutableList<String>?
    private var deletabel: Boolean = false

    /**
     * Runs the primary constructor first, then overrides the delete flag, which otherwise stays
     * false.
     */
    constructor(c: Context, list: MutableList<String>?, deletabel: Boolean) : this(c, list){
        this.deletabel=deletabel
    }

    class MyViewHolder(view: View): RecyclerView.ViewHolder(view){
        var ivPhoto = view.findViewById<ImageView>(R.id.iv_photo)
        var ivDelete = view.findViewById<ImageView>(R.id.ivDelete)
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }


    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if(holder==null||mList==null) return

        //加载图片
        Glide.with(context).load(KeyInterface.qiniuyun+mList!![position]+KeyInterface.suolue).placeholder(R.drawable.img_loading_up_img).into(holder.ivPhoto)

        //判断是否展示删除按钮
        if (deletabel){
            // Both branches set visibility because a recycled holder keeps the state left by its
            // previous row.
            holder.ivDelete.visibility=View.VISIBLE
        }else{
            holder.ivDelete.visibility=View.GONE
        }

        //查看大图
        holder.clickLayout.click {
            var intent = Intent(context, ShowIvActivity::class.java)
            // ShowIvActivity gets the flag "url" and the bare stored string, without the prefix
            // and suffix used for the thumbnail.
            intent.putExtra("flag","url")
            intent.putExtra("url",mList!![position])
            context.startActivity(intent)
        }

        //条目点击回调
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // Reports the holder's layout position at click time rather than the position
                    // captured at bind.
                    var pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                }


            })
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so the RecyclerView never asks for a row to bind.
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        var view = LayoutInflater.from(context).inflate(R.layout.item_rv_photo4, parent, false)
        return MyViewHolder(view)
    }
}
