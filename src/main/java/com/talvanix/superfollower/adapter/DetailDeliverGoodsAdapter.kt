/*
 * Shows detail text rows, taking its data from whichever list its constructor was given. The item
 * count comes from the first non-empty list, checked in the order material, tech, destination,
 * plain strings, then textBean. Rows are filled only from the textBean list. Each row is coloured
 * as highlighted or normal, and entries marked as newly added or deleted get an orange prefix tag
 * in front of dark grey content. Row clicks report the click layout and current position to a
 * listener registered beforehand.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.TaskDetailDestinationTextBean
import com.talvanix.superfollower.bean.TaskDetailMaterialBean
import com.talvanix.superfollower.bean.TaskDetailTechBean
import com.talvanix.superfollower.bean.textBean
import com.talvanix.superfollower.top.isNotNull

class DetailDeliverGoodsAdapter(private val c: Context) :
        RecyclerView.Adapter<DetailDeliverGoodsAdapter.MyViewHolder>() {
    private var materialList: List<TaskDetailMaterialBean.ResultBean.ResponseListBean>? = null
    private var textBeanList: List<textBean>? = null
    private var destinationList: List<TaskDetailDestinationTextBean>? = null
    private var textList: List<String>? = null
    private var techList: List<TaskDetailTechBean.ResultBean.TechResponseListBean.ResponseListBean>? = null

    /**
     * Each secondary constructor fills exactly one list. The trailing String, Boolean and Int
     * parameters are never read and only keep the signatures distinct.
     */
    constructor(c: Context, materiallist: List<TaskDetailMaterialBean.ResultBean.ResponseListBean>?) : this(c) {
        this.materialList = materiallist
    }

    constructor(techlist: List<TaskDetailTechBean.ResultBean.TechResponseListBean.ResponseListBean>, c: Context) : this(c) {
        this.techList = techlist
    }

    constructor(c: Context, destinationlist: List<TaskDetailDestinationTextBean>, s: String) : this(c) {
        this.destinationList = destinationlist
    }

    constructor(c: Context, list: List<String>, b: Boolean) : this(c) {
        this.textList = list
    }
    constructor(c: Context, list: List<textBean>,s:Int) : this(c) {
        this.textBeanList = list
    }


    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(c).inflate(R.layout.item_rv_detail_deliver_goods, parent, false)
        return MyViewHolder(view)
    }


    override fun getItemCount(): Int {
        // The lists are checked in this fixed order, so when several are non-empty the earliest
        // one sets the count. If all are null or empty, no rows are shown.
        return if (materialList != null && materialList!!.size > 0)
            materialList?.size ?: 0
        else if (techList != null && techList!!.size > 0)
            techList?.size ?: 0
        else if (destinationList != null && destinationList!!.size > 0)
            destinationList?.size ?: 0
        else if (textList != null && textList!!.size > 0)
            textList?.size ?: 0
        else if (textBeanList != null && textBeanList!!.size > 0)
            textBeanList?.size ?: 0
        else 0
    }

    private var mOnItemClickLitener: OnItemClickLitener? = null
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null) {
            return
        }
        // Binding reads only textBeanList, so when it is null the row keeps its inflated content.
        val bean = textBeanList?.get(position) ?: return
        // This colours the whole view. For tagged entries, the spans below then override the
        // colour range by range.
        if (bean.isLight) {
            holder.tvContent!!.setTextColor(c.resources.getColor(R.color.EB985E))
        } else {
            holder.tvContent!!.setTextColor(c.resources.getColor(R.color.ff323232))
        }
        // With no content, the view's text is left unchanged.
        if (isNotNull(bean.content)) {
            if (bean.isNewAdd) {
                // The tag "(新增)" is exactly four characters long, so range 0 to 4 covers the tag
                // and the content starts at index 4.
                var spanString = SpannableString("(新增)" + bean.content)
                spanString.setSpan(ForegroundColorSpan(
                        Color.parseColor("#EB985E")), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)//前缀标记设为橙色
                spanString.setSpan(ForegroundColorSpan(
                        Color.parseColor("#323232")), 4, spanString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)//正文设为深灰色
                holder.tvContent?.text = spanString
            } else if (bean.isDeleted) {
                var spanString = SpannableString("(" + bean.deleteOperatorName + "删除)" + bean.content)
                // The deleted tag is "(" + name + "删除)", which adds four characters to the name.
                // For example, a two-character name gives a six-character tag, and the content is
                // coloured from index 6.
                val width = bean.deleteOperatorName.length + 4
                spanString.setSpan(ForegroundColorSpan(
                        Color.parseColor("#EB985E")), 0, width, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)//前缀标记设为橙色
                spanString.setSpan(ForegroundColorSpan(
                        Color.parseColor("#323232")), width, spanString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)//正文设为深灰色
                holder.tvContent?.text = spanString
            } else {
                holder.tvContent?.text = bean.content
            }

        }

        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                // The position is read at click time, so it reflects the row's current place
                // rather than the place it had when bound.
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
            }
        }


    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvContent: TextView? = view.findViewById(R.id.tv_basic_td)
        var clickLayout: RelativeLayout? = view.findViewById(R.id.clickLayout)


    }

}
