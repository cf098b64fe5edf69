/*
 * Shows a list of ColorPrintImageListBean items as RecyclerView rows, each with a Glide-loaded
 * thumbnail, a multi-line text of technical details and prices, and optional delete, print and
 * edit/delete controls. Every onBindViewHolder call reads the adapter's flags (deleteAble,
 * printAble, editDeleteAble, priceGone) and materialType. From them it picks the item, builds the
 * text and decides which controls are visible. The listener setters only store callbacks, and
 * binding attaches them to row views, so they should be set before rows are bound. Of the setters,
 * only setMaterialType triggers a rebind of all rows itself.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.ColorPrintImageListBean
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.top.isNotNull

class ColorStrPhotoAdapter(c: Context, list: List<ColorPrintImageListBean>, type: String?) : RecyclerView.Adapter<ColorStrPhotoAdapter.MyViewHolder?>() {
    private val context: Context = c
    private val mList: List<ColorPrintImageListBean> = list
    /**
     * Selects which bean fields form the technical text. Null, or any value other than "1", "2" or
     * "3", leaves that text empty.
     */
    private var materialType: String? = type
    /**
     * Besides showing ivDelete, this flag reverses the order in which items are displayed.
     */
    private var deleteAble = false
    private var printAble = false
    /**
     * When true, all three price parts are dropped from the row text, but the technical text still
     * shows.
     */
    private var priceGone = false

    /**
     * The four-argument constructor is the only place deleteAble is set, so it is fixed for the
     * adapter's lifetime.
     */
    constructor(c: Context, list: List<ColorPrintImageListBean>, type: String?, b: Boolean) : this(c, list, type) {
        deleteAble = b
    }

    /**
     * Like setPrintAble and setEditDeleteAble, this does not call notifyDataSetChanged. The new
     * value reaches only rows bound after the call.
     */
    fun setPriceGone(isGone: Boolean) {
        priceGone = isGone
    }

    fun setPrintAble(printAble: Boolean) {
        this.printAble = printAble
    }

    fun setOnItemEditLitener(mOnItemEditListener: ColorStrPhotoAdapter.OnItemEditListener) {
        this.mOnItemEditListener = mOnItemEditListener
    }

    fun setOnItemPrintLitener(mOnItemPrintLitener: ColorStrPhotoAdapter.OnItemPrintListener) {
        mOnItemPrintListener = mOnItemPrintLitener
    }

    /**
     * Each listener is attached to a row's view only if it is non-null when that row is bound.
     */
    private var mOnItemClickLitener: ColorStrPhotoAdapter.OnItemClickLitener? = null
    private var mOnItemPrintListener: ColorStrPhotoAdapter.OnItemPrintListener? = null
    private var mOnItemEditListener: ColorStrPhotoAdapter.OnItemEditListener? = null
    private var editDeleteAble = false

    fun setEditDeleteAble(editDeleteAble: Boolean) {
        this.editDeleteAble = editDeleteAble
    }

    fun setOnItemClickLitener(mOnItemClickLitener: ColorStrPhotoAdapter.OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    private var mOnItemDeleteListener: OnItemDeleteListener? = null
    fun setOnItemDeleteListener(mOnItemDeleteListener: OnItemDeleteListener) {
        this.mOnItemDeleteListener = mOnItemDeleteListener
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_colorstr_photo, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder != null && mList != null) {
            // Keeps this holder out of the recycled pool, so its views and click listeners are not
            // reused for another position.
            holder.setIsRecyclable(false)
            var pos = position
            if (deleteAble) {
                // With deleteAble the last item is shown first: for a list of 5, position 0 reads
                // index 4 and position 4 reads index 0.
                pos = mList.size - 1 - position
            }
            //设置图片
            if (isNotNull(mList[pos].image)) {
                // The URL is the concatenation KeyInterface.qiniuyun + image +
                // KeyInterface.suolue. img_loading_up_img shows while loading, and items without
                // an image get the default drawable.
                Glide.with(context)
                        .load(KeyInterface.qiniuyun + mList[pos].image + KeyInterface.suolue)
                        .placeholder(R.drawable.img_loading_up_img)
                        .into(holder.ivPhoto)
            } else {
                Glide.with(context)
                        .load(R.drawable.img_default_no_img3)
                        .placeholder(R.drawable.img_loading_up_img)
                        .into(holder.ivPhoto)
            }
            var tech = ""
            val b = mList[pos]
            // Type "1" uses the gray fields, "2" the background color plus the addSoft flag, and
            // "3" the color or print numbers.
            if (materialType != null) {
                when (materialType) {
                    "1" -> {
                        if (isNotNull(b.grayColor)) {
                            if (isNotNull(b.grayNo)) tech = "麻灰/色号：" + b.grayNo else tech = context.resources.getString(R.string.grayColor1)
                        }
                    }
                    "2" -> {
                        if (isNotNull(b.backgroundColor)) {
                            var addSoft = ""
                            if (isNotNull(b.addSoft)) {
                                // Only "1" selects the first suffix; any other non-empty addSoft
                                // selects the second. A missing addSoft appends nothing after the
                                // color.
                                if (b.addSoft == "1") addSoft = "加软" else addSoft = "未加软"
                            }
                            tech = "颜色：" + b.backgroundColor + addSoft
                        }
                    }
                    "3" -> {
                        if (isNotNull(b.colorNo)) tech = "色号：" + b.colorNo
                        // A print number replaces the color-number text. With a background color
                        // the result is two lines, e.g. background "red" and printNo "A7" become
                        // the background line, then the print line.
                        if (isNotNull(b.printNo)) {
                            if (isNotNull(b.backgroundColor)) {
                                tech = "底色：${b.backgroundColor}\n花号：${b.printNo}"
                            } else {
                                tech = "花号：" + b.printNo
                            }
                        }
                    }
                }
            }
            var priceRmb = ""
            // Only "1" and "0" pick a prefix. Other values leave the price with no prefix.
            if (isNotNull(b.whetherIncludeTax)) {
                if (b.whetherIncludeTax == "1") {
                    priceRmb = "含税价格："
                } else if (b.whetherIncludeTax == "0") {
                    priceRmb = "不含税价格："
                }
            }
            // The unit is appended only when a unit price exists. For example, tax flag "1",
            // unitPrice "8" and unit "m" give the tax-included prefix + "8元/m". With no unitPrice,
            // only the prefix remains.
            if (isNotNull(b.unitPrice)) {
                if (isNotNull(b.unitPrice)) {
                    priceRmb = priceRmb + b.unitPrice
                }
                if (isNotNull(b.unit)) {
                    priceRmb = "${priceRmb}元/${b.unit}"
                }
            }
            var priceDollar = ""
            // The dollar price follows the same prefix-and-unit rules as the RMB price, with the
            // dollar unit word.
            if (isNotNull(b.dollarWhetherIncludeTax)) {
                if (b.dollarWhetherIncludeTax == "1") {
                    priceDollar = "含税价格："
                } else if (b.dollarWhetherIncludeTax == "0") {
                    priceDollar = "不含税价格："
                }
            }
            if (isNotNull(b.dollarUnitPrice)) {
                if (isNotNull(b.dollarUnitPrice)) {
                    priceDollar = priceDollar + b.dollarUnitPrice
                }
                if (isNotNull(b.dollarUnit)) {
                    priceDollar = "${priceDollar}美元/${b.dollarUnit}"
                }
            }
            var priceCost = ""
            // The cost price follows the same rules, with cost-specific prefixes.
            if (isNotNull(b.costWhetherIncludeTax)) {
                if (b.costWhetherIncludeTax == "1") {
                    priceCost = "含税成本："
                } else if (b.costWhetherIncludeTax == "0") {
                    priceCost = "不含税成本："
                }
            }
            if (isNotNull(b.costUnitPrice)) {
                if (isNotNull(b.costUnitPrice)) {
                    priceCost = priceCost + b.costUnitPrice
                }
                if (isNotNull(b.costUnit)) {
                    priceCost = "${priceCost}元/${b.costUnit}"
                }
            }

            //技术参数加上价格
            var techAndPrice = ""
            if (tech != "") {
                techAndPrice = tech
            }
            if (techAndPrice != "" && priceRmb != "") {
                techAndPrice = techAndPrice + "\n"
            }
            // When priceGone is true, none of the three price parts are appended.
            if (!priceGone) {
                if (priceRmb != "") {
                    techAndPrice = techAndPrice + priceRmb
                }
                if (techAndPrice != "" && priceDollar != "") {
                    techAndPrice = techAndPrice + "\n"
                }
                if (priceDollar != "") {
                    techAndPrice = techAndPrice + priceDollar
                }
                if (techAndPrice != "" && priceCost != "") {
                    techAndPrice = techAndPrice + "\n"
                }
                if (priceCost != "") {
                    techAndPrice = techAndPrice + priceCost
                }
            }
            holder.tv.text = techAndPrice
            //控制编辑删除View的显示
            if (deleteAble) {
                holder.ivDelete.visibility = View.VISIBLE
            } else {
                holder.ivDelete.visibility = View.GONE
            }
            if (printAble) {
                holder.ivDelete.visibility = View.GONE
                holder.ivPrint.visibility = View.VISIBLE
            } else {
                holder.ivPrint.visibility = View.GONE
            }
            if (editDeleteAble) {
                holder.editDelete.visibility = View.VISIBLE
                holder.ivDelete.visibility = View.GONE
                holder.ivPrint.visibility = View.GONE
            } else {
                holder.editDelete.visibility = View.GONE
            }

            // Callbacks receive holder.layoutPosition, the on-screen index. When deleteAble
            // reverses the order, callers must map it back to a list index themselves.
            if (mOnItemClickLitener != null && holder.clickLayout != null) {
                holder.clickLayout.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val layoutPosition = holder.layoutPosition
                        mOnItemClickLitener!!.onItemClick(holder.ivPhoto!!, layoutPosition)
                    }
                })
            }
            if (mOnItemPrintListener != null && holder.ivPrint != null) {
                holder.ivPrint.setOnClickListener { mOnItemPrintListener!!.onItemClick(holder.ivPrint!!, holder.layoutPosition) }
            }
            //编辑删除的显示与隐藏
            if (mList[position].isShowEdit) {
                holder.ivEdit.setImageResource(R.drawable.img_edit_up_blue)
                holder.editDeleteContent.visibility = View.VISIBLE
            } else {
                holder.ivEdit.setImageResource(R.drawable.img_edit_down_blue)
                holder.editDeleteContent.visibility = View.GONE
            }
            // Toggling updates this row's views directly instead of calling notify, so no other
            // row is rebound.
            holder.ivEdit.setOnClickListener { //如果是隐藏的，点击变化更换图标，显示编辑删除
                mList[position].isShowEdit = !mList[position].isShowEdit
                if (mList[position].isShowEdit) {
                    holder.ivEdit.setImageResource(R.drawable.img_edit_up_blue)
                    holder.editDeleteContent.visibility = View.VISIBLE
                } else {
                    holder.ivEdit.setImageResource(R.drawable.img_edit_down_blue)
                    holder.editDeleteContent.visibility = View.GONE
                }
            }
            //编辑监听
            if (mOnItemEditListener != null && holder.tvEditEdit != null) {
                holder.tvEditEdit.setOnClickListener { mOnItemEditListener!!.onItemClick(holder.tvEditEdit!!, holder.layoutPosition) }
            }
            //删除监听
            if (mOnItemDeleteListener != null && holder.tvEditDelete != null) {
                holder.tvEditDelete.setOnClickListener { mOnItemDeleteListener!!.onItemCLick(holder.tvEditDelete!!, holder.layoutPosition) }
            }
        }
    }

    ///设置各种监听
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    interface OnItemDeleteListener {
        fun onItemCLick(view: View, position: Int)
    }

    interface OnItemEditListener {
        fun onItemClick(view: View, position: Int)
    }

    interface OnItemPrintListener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * The count is taken from the list passed in. The list is not copied, so changes made through
     * other references need a notify call to appear.
     */
    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * View lookups run once per holder. Because holders are not recycled, each row does its
     * lookups only once.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ivPhoto = view.findViewById<ImageView>(R.id.ivPhoto)
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
        var tv = view.findViewById<TextView>(R.id.tv_tech)
        var ivDelete = view.findViewById<ImageView>(R.id.ivDelete)
        var tvEditEdit = view.findViewById<TextView>(R.id.tvEditEdit)
        var ivPrint = view.findViewById<ImageView>(R.id.ivPrint)
        var editDelete = view.findViewById<RelativeLayout>(R.id.editDelete)
        var tvEditDelete = view.findViewById<TextView>(R.id.tvEditDelete)
        var editDeleteContent = view.findViewById<LinearLayout>(R.id.editDeleteContent)
        var ivEdit = view.findViewById<ImageView>(R.id.ivEdit)

    }

    /**
     * Unlike the flag setters, this rebinds every row immediately, so the technical text switches
     * to the new type's fields.
     */
    fun setMaterialType(type: String) {
        materialType = type
        notifyDataSetChanged()
    }
}
