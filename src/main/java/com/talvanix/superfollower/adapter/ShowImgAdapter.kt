/*
 * Shows images from a list of string paths in a RecyclerView, each loaded by Glide from
 * KeyInterface.qiniuyun followed by the path, with a fallback drawable if loading fails. Taps on a
 * row's clickLayout go to OnItemClickListener and taps on ivDelete go to OnItemDeleteListener,
 * both with the row's position at tap time. setIsEdit shows or hides every delete icon by
 * rebinding all rows. Both listeners are read during binding, so they have to be registered before
 * rows bind, or before a notify call, to take effect.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.global.KeyInterface

class ShowImgAdapter(c: Context, list: MutableList<String>?) : RecyclerView.Adapter<ShowImgAdapter.MyViewHolder>() {

    private val mList: MutableList<String>? = list
    private val context: Context? = c
    /**
     * Starts true, so delete icons show until setIsEdit(false) is called.
     */
    private var isEditable = true//判断可不可编辑去更改状态

    fun setIsEdit(isEditable: Boolean) {
        this.isEditable = isEditable
        // Rebinds every row so each visible delete icon picks up the new visibility.
        notifyDataSetChanged()
    }

    //定义一个点击事件接口类
    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    //定义一个点击事件接口类的变量
    private var mOnItemClickListener: OnItemClickListener? = null
    //提供set方法给调用者，创建接口的实例，并实现接口中的方法
    fun setOnItemClickLitener(mOnItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener
    }

    //定义一个点击事件接口类
    interface OnItemDeleteListener {
        fun onItemDelete(view: View, position: Int)
    }

    //定义一个点击事件接口类的变量
    private var mOnItemDeleteListener: OnItemDeleteListener? = null
    //提供set方法给调用者，创建接口的实例，并实现接口中的方法
    fun setOnItemDeleteLitener(mOnItemDeleteListener: OnItemDeleteListener) {
        this.mOnItemDeleteListener = mOnItemDeleteListener
    }


    /**
     * Views are looked up when the holder is built; the click handler uses ivImg with !!, so the
     * layout must contain iv_img.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivImg: RoundedImageView? = view.findViewById(R.id.iv_img)

        val ivDelete:ImageView?=view.findViewById(R.id.iv_delete)

        val clickLayout:LinearLayout?=view.findViewById(R.id.clickLayout)

    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }
        val url = mList[position]
        // The prefix and path are joined with no separator. Glide ties the request to context, and
        // shows img_default_no_img3 if the load fails.
        Glide.with(context).load(KeyInterface.qiniuyun+url).error(R.drawable.img_default_no_img3).into(holder.ivImg)

        if (mOnItemClickListener != null) {
            if (null != holder.clickLayout)
                holder.clickLayout!!.setOnClickListener({ view ->
                    val pos = holder.layoutPosition
                    // Passes ivImg to the listener, not the clickLayout that was tapped.
                    mOnItemClickListener!!.onItemClick(holder.ivImg!!, pos)
                })
        }

        // Set on every bind because holders are reused across rows with the edit state of the
        // moment.
        holder.ivDelete?.visibility = if (isEditable) View.VISIBLE else View.GONE
        if (mOnItemDeleteListener != null) {
            if (null != holder.ivDelete)
                holder.ivDelete!!.setOnClickListener({ view ->
                    val pos = holder.layoutPosition
                    mOnItemDeleteListener!!.onItemDelete(holder.ivDelete!!, pos)
                })
        }

    }

    /**
     * Looks up a public static field of R.drawable by name through reflection and returns its int
     * resource id. For example, "img_default_no_img3" gives R.drawable.img_default_no_img3. A
     * missing name returns 0, which Android never uses as a resource id.
     */
    fun getResource(imageName: String): Int {
        try {
            val drawableClass = R.drawable::class.java
            val field = drawableClass.getField(imageName)
            return field.getInt(imageName)
        } catch (e: NoSuchFieldException) {
            return 0;
        } catch (e: IllegalAccessException) {
            return 0;
        }
    }


    /**
     * attachToRoot is false because RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val item = LayoutInflater.from(context).inflate(R.layout.item_rv_show_img, parent, false)
        return MyViewHolder(item)
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }


}
