/*
 * Shows ProductItemListBean entries in a RecyclerView, one item_rv_shipping_car row each, with the
 * product name and a summary line built from whichever product fields hostType ("1", "2" or "3")
 * selects. onCreateViewHolder inflates a row, MyViewHolder looks up its views once, and
 * onBindViewHolder fills them and, if a listener is registered, hooks tvDelete up to
 * OnItemClickLitener. The listener is only read while binding, so it has to be set before rows
 * bind to reach them.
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

class ShippingCarAdapter(c: Context, list: MutableList<ProductItemListBean>, private val hostType: String) : RecyclerView.Adapter<ShippingCarAdapter.MyViewHolder>() {

    /**
     * The caller's own list, not a copy, so after adding or removing entries the caller must call
     * a notify method itself.
     */
    private val mList: MutableList<ProductItemListBean>?=list
    private val context: Context? = c


    //å®šä¹‰ä¸€ä¸ªç‚¹å‡»äº‹ä»¶æŽ¥å£ç±»
    interface OnItemClickLitener {
        /**
         * Gets the tapped tvDelete view and the row's position at the moment of the tap.
         */
        fun onItemClick(view: View, position: Int)
    }

    //å®šä¹‰ä¸€ä¸ªç‚¹å‡»äº‹ä»¶æŽ¥å£ç±»çš„å˜é‡
    private var mOnItemClickLitener: OnItemClickLitener? = null
    //æä¾›setæ–¹æ³•ç»™è°ƒç”¨è€…ï¼Œåˆ›å»ºæŽ¥å£çš„å®žä¾‹ï¼Œå¹¶å®žçŽ°æŽ¥å£ä¸­çš„æ–¹æ³•
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }


    /**
     * Looks views up once per inflated row; tvCloth and tvContent are used with !! when binding,
     * so the row layout must contain them.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvDelete: TextView? = null
        var tvContent: TextView? = null
        var tvCloth: TextView? = null
        var clickLayout: RelativeLayout? = null
        init {
            tvDelete = view.findViewById(R.id.tvDelete)
            clickLayout = view.findViewById(R.id.item_click_layout)
            tvContent = view.findViewById(R.id.tvContent)
            tvCloth = view.findViewById(R.id.tvCloth)
        }
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null || mList == null) {
            return
        }
        val product = mList[position]

        holder.tvCloth!!.text=product.productName

        var strContent: String = ""

        // Later checks overwrite earlier ones: with colorNo and printNo set and no
        // backgroundColor, only the printNo label shows, and a grayNo, or addSoft together with
        // backgroundColor, replaces both.
        if (hostType == "1") {
            if (product.colorNo.isNotNull()) {
                strContent = "色号：" + product.colorNo
            }
            if (product.printNo.isNotNull()) {
                strContent = "花号：" + product.printNo
                if (product.backgroundColor.isNotNull()) {
                    strContent = "底色/花号：" + product.backgroundColor + "/" + product.printNo
                }
            }
            if (product.grayNo.isNotNull()) {
                strContent = "麻灰/色号" + product.grayNo
            }

            if (product.addSoft.isNotNull() && product.backgroundColor.isNotNull()) {
                strContent = "颜色：" + product.backgroundColor
                // Only the value "1" gets the first suffix; any other value that passes isNotNull
                // gets the second.
                if (product.addSoft == "1") {
                    strContent += " 加软"
                } else {
                    strContent += " 未加软"
                }
            }

            // The quantity is appended to whatever label is left, with kgMeter and unit joined
            // directly, so "20" and "kg" give "20kg".
            if (product.kgMeter.isNotNull()) {
                strContent += "   数量：" + product.kgMeter + product.unit + " "
            }
        }

        // If hostType is none of "1", "2" or "3", strContent stays empty.
        if (hostType == "2") {

            if (product.materialProperty.isNotNull()) {
                strContent = "原料属性：" + product.materialProperty
            }
            if (product.gauzeDensity.isNotNull()) {
                strContent +=" 纱支密度："+product.gauzeDensity
            }

            if (product.kgMeter.isNotNull()) {
                strContent +="   数量："+product.kgMeter+product.unit+" "
            }
        }


        if (hostType == "3") {

            if (product.processTechnology.isNotNull()) {
                strContent="加工工艺："+product.processTechnology
            }

            if (product.kgMeter.isNotNull()) {
                strContent +="   数量："+product.kgMeter+product.unit+" "
            }
        }
        // Set on every bind, even when empty, so a recycled row never keeps the previous product's
        // text.
        holder.tvContent!!.text=strContent

        //点击
        if (mOnItemClickLitener != null) {
            if (null != holder.tvDelete)
                // layoutPosition is read when the tap happens, not captured at bind, so the index
                // follows the row after inserts or removals.
                holder.tvDelete!!.setOnClickListener({ view ->
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.tvDelete!!, pos)
                })
        }

    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself, while parent still
     * supplies layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val item = LayoutInflater.from(context).inflate(R.layout.item_rv_shipping_car, parent, false)
        return MyViewHolder(item)
    }

}
