/*
 * Lists the colors of one product as selectable samples, one row per ProductItemListBean.
 * onBindViewHolder first maps the row position to a list index, then loads the image, builds the
 * color text according to materialType, and builds the stock text. The label format depends on the
 * material: "1" grey cloth, "2" dyed cloth, "3" printed cloth. The click listener must be set
 * before binding.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.ProductItemListBean
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.top.isNotNull

/**
 * 颜色类库存
 * 门店样本选择颜色展示
 */
class SelectStoreColorAsSampleAdapter : RecyclerView.Adapter<SelectStoreColorAsSampleAdapter.MyViewHolder> {
    /**
     * getItemCount reads this list's size directly, so the list must not be null.
     */
    private val mList: MutableList<ProductItemListBean>?
    private val context: Context
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var mOnItemDeleteListener: OnItemDeleteListener? = null
    /**
     * 是否可以编辑，可编辑时倒序显示
     */
    private var deleteAble = false

    constructor(c: Context, list: MutableList<ProductItemListBean>) {
        this.context = c
        this.mList = list
    }

    //设置回调接口
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    interface OnItemDeleteListener {
        fun onItemCLick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    fun setOnItemDeleteListener(mOnItemDeleteListener: OnItemDeleteListener) {
        this.mOnItemDeleteListener = mOnItemDeleteListener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        if (mList == null)
            return

        // Holders are never reused for another row. This matters because tvColor is written only
        // in some branches, and a reused holder could otherwise keep text from an earlier row.
        holder.setIsRecyclable(false)

        var newPosistion = position

        // When deleteAble is true the index is mirrored, e.g. with 5 items, position 0 shows index
        // 4 and position 4 shows index 0.
        if (deleteAble) {
            newPosistion = mList!!.size - 1 - position
        }

        //图片
        if (isNotNull(mList!![newPosistion].image))
            // The image name gets the KeyInterface prefix and suffix constants; without one, the
            // default drawable is loaded.
            Glide.with(context).load(KeyInterface.qiniuyun + mList!![newPosistion].image + KeyInterface.suolue).into(holder.ivPhoto)
        else Glide.with(context)
                .load(R.drawable.img_default_no_img3)
                .into(holder.ivPhoto)
        val bean = mList!![newPosistion]
        var text = ""
        var softLabel = ""

        // Any materialType other than "1", "2" or "3" leaves tvColor untouched.
        if (bean.materialType != null)
            when (bean.materialType) {
                "1"//坯布
                -> if (isNotNull(bean.grayColor))
                    if (isNotNull(bean.grayNo))
                        holder.tvColor.text = "麻灰/色号：" + bean.grayNo
                    else holder.tvColor.text = context.resources.getString(R.string.grayColor1)
                else if (isNotNull(bean.greyCloth))
                    if (isNotNull(bean.greyClothNo))
                        holder.tvColor.text = "麻灰/色号：" + bean.greyClothNo
                    else holder.tvColor.text = context.resources.getString(R.string.grayColor1)

                "2"//染色布
                -> {
                    if (isNotNull(bean.backgroundColor)) {
                        if (isNotNull(bean.addSoft)) {
                            // The soft label is added only when addSoft is present: "1" gives "加软"
                            // and any other value gives "未加软".
                            softLabel = if (bean.addSoft == "1") "加软" else "未加软"
                        }
                        holder.tvColor.text = "颜色：" + bean.backgroundColor + softLabel
                    }
                }
                "3"//印花布
                -> {
                    // For printed cloth, a present printNo replaces this color-number text with
                    // the pattern number, preceded by the base color when one exists.
                    if (isNotNull(bean.colorNo))
                        holder.tvColor.text = "色号：" + bean.colorNo
                    //花号
                    if (isNotNull(bean.printNo))
                        if (isNotNull(bean.backgroundColor))
                            holder.tvColor.text = "底色：" + bean.backgroundColor + "\n" + "花号：" + bean.printNo
                        else holder.tvColor.text = "花号：" + bean.printNo
                }
                else -> {
                }
            }

        //库存信息
        if (isNotNull(bean.volumeShow))
            // The stock text is built from parts, e.g. volume "3", amount "120" and unit "kg" give
            // "3匹\n120kg"; any empty part is left out.
            text = bean.volumeShow + "匹\n"
        if (isNotNull(bean.kgMeterShow))
            text += bean.kgMeterShow
        if (isNotNull(bean.unit))
            text += bean.unit
        //库存
        holder.tvStock.text = text

        //item点击事件
        if (mOnItemClickLitener != null && holder.clickLayout != null) {
            // layoutPosition is read at click time, so the reported position follows the row even
            // after the list shifts.
            holder.clickLayout!!.setOnClickListener {
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.ivPhoto!!, pos)
            }
        }

    }

    override fun getItemCount(): Int {
        // The count is the list size, with no footer row.
        return mList!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view: View? = LayoutInflater.from(context).inflate(R.layout.item_rv_select_store_color_as_sample, parent, false)
        return MyViewHolder(view!!)
    }

    /**
     * View lookups happen once per holder, when it is created.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ivPhoto = view.findViewById<ImageView>(R.id.ivPhoto)
        var clickLayout = view.findViewById<LinearLayout>(R.id.item_click_layout)
        var tvColor = view.findViewById<TextView>(R.id.tv_tech)
        var tvStock = view.findViewById<TextView>(R.id.tvStock)
    }
}
