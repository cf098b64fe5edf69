/*
 * Loads a list of image path strings into a RecyclerView with Picasso, one image row per string.
 * Each path is appended to the prefix KeyInterface.qiniuyun to form the address that is loaded,
 * and a failed load shows the img_load_error drawable instead. Row clicks go to an optional
 * listener. It is attached during binding only when one was set beforehand and the row has a click
 * layout, and it receives that layout and the row's current position.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import com.squareup.picasso.Picasso
import com.talvanix.superfollower.R
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.utils.Logger

class TDIMGAdapter : RecyclerView.Adapter<TDIMGAdapter.MyViewHolder> {

    constructor(context: Context,
                list: MutableList<String>) : super() {
        this.context = context
        this.mList = list
    }

    private val context: Context
    private val mList: MutableList<String>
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

        Logger.d("test","mList[position]:"+mList[position])
        // For a path "a.jpg", the loaded address is the prefix followed directly by "a.jpg"; no
        // separator is added here, so any separator must already be part of the prefix or the
        // path.
        Picasso.with(context).load(KeyInterface.qiniuyun+mList[position]).error(R.drawable.img_load_error).into(holder.imgMaterial)

        if (mOnItemClickLitener != null) {
            holder.clickLayout?.let {
                holder.clickLayout?.setOnClickListener {

                    // The position is taken at click time, so the index reported to the listener
                    // follows the row if items have moved since it was bound.
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout ?: throw NullPointerException(),pos)
                }
            }
        }

    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_rv_material_img, parent, false)

        return MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var imgMaterial: ImageView? = view.findViewById(R.id.iv_img_material)

        var clickLayout: RelativeLayout? = view.findViewById(R.id.tech_click_layout)

    }
}
