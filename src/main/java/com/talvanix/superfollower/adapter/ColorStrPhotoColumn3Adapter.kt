/*
 * Binds a list of ColorPrintImageListBean items into RecyclerView photo cells. Each cell shows an
 * image loaded with Glide, a caption whose format depends on materialType, and an arranging label.
 * The constructors fix the context and list, and the optional deleteAble flag makes binding read
 * the list from the last item backwards. setMaterialType changes the caption rule and rebinds
 * every cell through notifyDataSetChanged. Clicks on a cell are forwarded to the listener
 * registered with setOnItemClickLitener, but only for cells bound after it was set.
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
import com.talvanix.superfollower.bean.ColorPrintImageListBean
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.top.isNotNull

class ColorStrPhotoColumn3Adapter : RecyclerView.Adapter<ColorStrPhotoColumn3Adapter.MyViewHolder> {
    private val context: Context
    private val mList: List<ColorPrintImageListBean>
    private var mOnItemClickLitener: ColorStrPhotoColumn3Adapter.OnItemClickLitener? = null
    private var mOnItemDeleteListener: ColorStrPhotoColumn3Adapter.OnItemDeleteListener? = null
    /**
     * When true, onBindViewHolder reads items back to front, so the last list entry is shown in
     * the first cell.
     */
    private var deleteAble = false//判断是否显示删除按钮
    /**
     * Selects the caption format in onBindViewHolder: "1", "2" or "3". Any other value, including
     * null, leaves the caption text unset during binding.
     */
    private var materialType: String? = null

    constructor(context: Context, mList: List<ColorPrintImageListBean>, materialType: String?) {
        this.context = context
        this.mList = mList
        this.materialType = materialType
    }

    /**
     * @param deleteAble 判断是否显示删除按钮
     */
    constructor(context: Context, mList: List<ColorPrintImageListBean>, materialType: String?, deleteAble: Boolean) {
        this.context = context
        this.mList = mList
        this.materialType = materialType
        this.deleteAble = deleteAble
    }

    fun setOnItemClickLitener(mOnItemClickLitener: ColorStrPhotoColumn3Adapter.OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    fun setOnItemDeleteListener(mOnItemDeleteListener: ColorStrPhotoColumn3Adapter.OnItemDeleteListener) {
        this.mOnItemDeleteListener = mOnItemDeleteListener
    }

    override fun onBindViewHolder(holder: ColorStrPhotoColumn3Adapter.MyViewHolder?, position: Int) {
        if (holder == null || mList == null) {
            return
        }
        // The caption branches below only set text when fields are present and never clear it.
        // Keeping this holder out of the recycle pool stops a reused cell from showing another
        // item's caption.
        holder.setIsRecyclable(false)
        var pos = position
        if (deleteAble) {
            // Example: with 5 items and deleteAble true, position 0 binds item 4 and position 4
            // binds item 0.
            pos = mList.size - 1 - pos
        }
        if (isNotNull(mList[pos].image)) {
            // The URL is the image path placed between the two KeyInterface values. An empty
            // image, or a failed load, falls back to the default drawable.
            Glide.with(context).load(KeyInterface.qiniuyun + mList[pos].image + KeyInterface.suolue).error(R.drawable.img_default_no_img3).into(holder.ivPhoto)
        } else {
            Glide.with(context).load(R.drawable.img_default_no_img3).into(holder.ivPhoto)
        }

        var mListBean: ColorPrintImageListBean
        mListBean = mList[pos]
        when (materialType) {
            "1" -> {
                if (isNotNull(mListBean?.grayColor)) {
                    if (isNotNull(mListBean?.grayNo)) {
                        holder.tv.setText("麻灰/色号：" + mListBean?.grayNo)
                    } else {
                        holder.tv.setText(context.getResources().getString(R.string.grayColor1))
                    }
                }
            }
            "2" -> {
                if (isNotNull(mListBean?.backgroundColor)) {
                    // A non-empty addSoft of "1" appends 加软, any other non-empty value appends
                    // 未加软, and an empty one appends nothing. Example: backgroundColor "red" with
                    // addSoft "0" gives "颜色：red未加软".
                    var addjia: String?
                    if (isNotNull(mListBean?.addSoft)) {
                        if (mListBean?.addSoft == "1") {
                            addjia = "加软"
                        } else {
                            addjia = "未加软"
                        }
                    } else {
                        addjia = ""
                    }
                    holder.tv.setText("颜色：" + mListBean?.backgroundColor + addjia)

                }
            }
            "3" -> {
                // When both colorNo and printNo are present, the printNo branch below overwrites
                // this color-number caption.
                if (isNotNull(mListBean?.colorNo)) {
                    holder.tv.setText("色号：" + mListBean?.colorNo)
                }
                if (isNotNull(mListBean?.printNo)) {
                    if (isNotNull(mListBean?.backgroundColor)) {
                        holder.tv.setText("底色：" + mListBean?.backgroundColor + "\n花号：" + mListBean?.printNo)
                    } else {
                        holder.tv.setText("花号：" + mListBean?.printNo)
                    }
                }
            }
        }
        // The click handler is attached only if a listener was registered before this bind. It
        // reports holder.layoutPosition at click time, which is the displayed position, not the
        // reversed list index used when deleteAble is true.
        if (mOnItemClickLitener != null && holder?.clickLayout != null) {
            holder?.clickLayout!!.setOnClickListener(View.OnClickListener { view ->
                var pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.ivPhoto!!, pos)
            })
        }
        var bean = mList[pos]
        // Only the exact value "1" shows the arranging label; any other value, including null,
        // hides it.
        if (bean.whetherArrange == "1") {
            holder.tvArranging.visibility = View.VISIBLE
        } else {
            holder.tvArranging.visibility = View.GONE
        }

    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ColorStrPhotoColumn3Adapter.MyViewHolder {
        var view = LayoutInflater.from(context).inflate(R.layout.item_rv_colorstr_photo_column_3, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ivPhoto = view.findViewById<ImageView>(R.id.ivPhoto)
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
        var tv = view.findViewById<TextView>(R.id.tv_tech)
        var tvArranging = view.findViewById<TextView>(R.id.tvArranging)
    }

    public interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    interface OnItemDeleteListener {
        fun onItemCLick(view: View, position: Int)
    }

    /**
     * Replaces the caption rule and forces every cell to rebind so the new format takes effect.
     */
    public fun setMaterialType(type: String) {
        this.materialType = type
        notifyDataSetChanged()
    }
}
