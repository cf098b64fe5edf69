/*
 * Shows images chosen for upload as cells, optionally followed by one placeholder cell drawn with
 * the default picture. getItemCount decides how many cells exist from singlePhoto, isEditable and
 * the list size, and onBindViewHolder treats the position equal to the list size as that
 * placeholder. Each image comes from its local path or from a remote address built around its
 * name. Both setters redraw everything because both flags change the cell count and the delete
 * icons. Click listeners are attached during binding only if they were registered beforehand.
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
import com.lzy.imagepicker.bean.ImageItem
import com.makeramen.roundedimageview.RoundedImageView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.top.isNotNull

/**新增 编辑 上传图片*/
class UpLoadImgAdapter(c: Context, list: List<ImageItem>?) : RecyclerView.Adapter<UpLoadImgAdapter.MyViewHolder>() {

    private val context: Context
    private val mList: List<ImageItem>?
    private var mOnItemClickListener: OnItemClickListener? = null
    private var mOnItemDeleteListener: OnItemDeleteListener? = null
    private var singlePhoto: Boolean = false//是否只有一个图片
    private var isEditable: Boolean = true//是否可以删除图片

    init {
        this.context = c
        this.mList = list
    }

    fun setSinglePhoto(b: Boolean) {
        singlePhoto = b
        notifyDataSetChanged()
    }

    fun setIsEdit(isEdit: Boolean) {
        this.isEditable = isEdit
        notifyDataSetChanged()
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    interface OnItemDeleteListener {
        fun onItemDelete(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener
    }

    fun setOnItemDeleteLitener(mOnItemDeleteListener: OnItemDeleteListener) {
        this.mOnItemDeleteListener = mOnItemDeleteListener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // With a null list the cell is left as inflated, even though getItemCount can still report
        // one cell.
        if (mList == null) {
            return
        }
        // The position equal to the list size is the placeholder: for example, two images in
        // editable mode give three cells, and position 2 lands here with no delete icon.
        if (position == mList.size) {
            holder.ivDelete.visibility = View.GONE
            Glide.with(context).load(R.drawable.img_default_picture)
                    .into(holder.ivImg)
        } else {
            val item = mList[position]
            if (isNotNull(item.path)) {
                // Paths containing drawable get the default picture rather than being loaded as a
                // file path.
                if (item.path.contains("drawable")) {
                    Glide.with(context).load(R.drawable.img_default_picture)
                            .into(holder.ivImg)
                } else {
                    Glide.with(context).load(item.path).error(R.drawable.img_default_no_img3).into(holder.ivImg)
                }
            } else if (isNotNull(item.name)) {
                // Without a local path, the image is loaded from KeyInterface.qiniuyun plus the
                // name plus KeyInterface.suolue, with a fallback picture on error.
                Glide.with(context).load(KeyInterface.qiniuyun + item.name + KeyInterface.suolue).error(R.drawable.img_default_no_img3).into(holder.ivImg)
            }
            // In single-photo mode deletion is offered only for items that have a name; otherwise
            // the icon follows isEditable.
            if (singlePhoto) {
                if (isNotNull(item.name)) {
                    holder.ivDelete.visibility = View.VISIBLE
                } else {
                    holder.ivDelete.visibility = View.GONE
                }
            } else {
                if (isEditable) {
                    holder.ivDelete.visibility = View.VISIBLE
                } else {
                    holder.ivDelete.visibility = View.GONE
                }
            }
        }
        if (mOnItemClickListener != null) {
            holder.clickLayout?.setOnClickListener {// 其他如支持触摸 长按等操作的还有很多
                // layoutPosition is read at click time, so the reported index matches the cell's
                // current place rather than the one it was bound at.
                val pos = holder.layoutPosition
                mOnItemClickListener!!.onItemClick(holder.ivImg, pos)
            }
        }
        if (mOnItemDeleteListener != null) {
            holder.ivDelete.setOnClickListener {
                val pos = holder.layoutPosition
                mOnItemDeleteListener!!.onItemDelete(holder.ivDelete, pos)
            }
        }
    }

    /**
     * Looks up a drawable id by field name through reflection on R.drawable, returning 0 when no
     * such field exists or it can't be read; getInt's argument is ignored because the field is
     * static.
     */
    fun getResource(imageName: String): Int {
        var resId = 0
        try {
            val field = R.drawable::class.java.getField(imageName)
            resId = field.getInt(imageName)
        } catch (e: NoSuchFieldException) {
            resId = 0
        } catch (e: IllegalAccessException) {
            resId = 0
        }

        return resId
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_upload_img, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        // One cell in single-photo mode. Editable mode adds one placeholder after the images.
        // Otherwise the count is exactly the images, or none for a null list.
        return if (singlePhoto) {
            1
        } else {
            if (isEditable) {
                if (mList != null) mList.size + 1 else 1
            } else {
                if (mList != null) {
                    mList.size
                } else
                    0
            }
        }
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivImg: RoundedImageView
        val ivDelete: ImageView
        val clickLayout: LinearLayout

        init {
            ivImg = view.findViewById(R.id.iv_img)
            ivDelete = view.findViewById(R.id.iv_delete)
            clickLayout = view.findViewById(R.id.clickLayout)
        }
    }
}
