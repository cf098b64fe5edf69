/*
 * Builds one text row per ProductItemListBean for a RecyclerView: onBindViewHolder first picks a
 * colour part according to materialType, then joins the name, number, material-type and grade
 * labels in that order and appends the colour part last. Clicks reach the OnItemClickLitener only
 * if it was set before the row was bound, because the listener is attached during binding.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.ProductItemListBean
import com.talvanix.superfollower.top.isNotNull

class MoralCharacterAdapter(c: Context, list: List<ProductItemListBean>) :
        RecyclerView.Adapter<MoralCharacterAdapter.MyViewHolder>() {

    private var mOnItemClickLitener: OnItemClickLitener? = null
    private val context = c
    private val mList = list


    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }


    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null || mList == null) {
            return
        }
        val bean = mList[position]
        // Stays empty when materialType matches no branch or when that branch's required field
        // fails isNotNull.
        var colorStr = ""
        when (bean.materialType) {
            "1" -> {
                // For type "1" nothing shows unless grayColor passes, yet grayColor's own value is
                // never displayed: grayNo gives the label, otherwise the grayColor1 resource is
                // used.
                if (isNotNull(bean.grayColor)) {
                    colorStr = if (isNotNull(bean.grayNo)) {
                        "麻灰/色号：${bean.grayNo}"
                    } else {
                        context.resources.getString(R.string.grayColor1)
                    }
                }

            }
            "2" -> {
                if (isNotNull(bean.backgroundColor)) {
                    var addSoft = ""
                    if (isNotNull(bean.addSoft)) {
                        addSoft = if ("1" == bean.addSoft) {
                            "加软"
                        } else {
                            "未加软"
                        }
                    }

                    // The soft label follows with no separator, e.g. backgroundColor "red" and
                    // addSoft "1" give "颜色：red加软"; any other non-empty addSoft gives 未加软.
                    colorStr = "颜色：${bean.backgroundColor}$addSoft"
                }
            }
            "3" -> {
                if (isNotNull(bean.colorNo)) {
                    colorStr = "色号：" + bean.colorNo
                }
                // printNo replaces the colour-number text entirely, so colorNo "C", printNo "P"
                // and backgroundColor "B" give "底色/花号：BP".
                if (isNotNull(bean.printNo)) {
                    colorStr = if (isNotNull(bean.backgroundColor)) {
                        "底色/花号：" + bean.backgroundColor + bean.printNo
                    } else {
                        "花号：" + bean.printNo
                    }
                }
            }
        }
        //最后的显示文本
        var tvText = ""
        if (isNotNull(bean.productName)) {
            // Name and number are joined directly: productName "X" and productNo "7" give
            // "名称：X编号：7" followed by a line break, and the later labels each end with a space.
            tvText += "名称：${bean.productName}"
        }
        if (isNotNull(bean.productNo)) {
            tvText += "编号：${bean.productNo}\n"
        }
        if (isNotNull(bean.materialType)) {
            when (bean.materialType) {
                "1" -> {
                    tvText += "坯布 "
                }
                "2" -> {
                    tvText += "半成品 "
                }
                "3" -> {
                    tvText += "成品 "
                }
            }
        }
        if (isNotNull(bean.level)) {
            when (bean.level) {
                "1" -> {
                    tvText += "一等品 "
                }
                "2" -> {
                    tvText += "二等品 "
                }
                "3" -> {
                    tvText += "次品 "
                }
            }


        }
        tvText += colorStr
        holder.tvContent.text = tvText
        if (mOnItemClickLitener != null ) {
            // layoutPosition is read at click time, so the reported index reflects the row's
            // current place rather than the position it was bound at.
            holder.clickLayout?.setOnClickListener { v ->
                val layoutPosition = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, layoutPosition)
            }
        }
    }


    override fun getItemCount(): Int {
        return mList.size
    }


    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_moral_character, parent, false)
        return MyViewHolder(view)
    }


    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Both views are looked up once per inflated row and reused on every later bind of that
         * holder.
         */
        var tvContent = view.findViewById<TextView>(R.id.tv_name1)
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

}
