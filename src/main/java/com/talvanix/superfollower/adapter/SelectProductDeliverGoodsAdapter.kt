/*
 * Binds a list of product beans to rows that each show a name/number line, a combined info line, a
 * quantity line and a horizontal strip of small tags built with SmallTextItemAdapter. Each bind
 * reads only the bean at its position and builds the text from whichever optional fields are
 * non-null and non-empty. A row tap reports the selection image view and the row's layout position
 * to a listener, if one was registered before the row was bound.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.SelectProductDeliverGoodsFoldItemBean

import java.util.ArrayList

class SelectProductDeliverGoodsAdapter(
    c: Context,
    list: List<SelectProductDeliverGoodsFoldItemBean>
) : RecyclerView.Adapter<SelectProductDeliverGoodsAdapter.MyViewHolder>() {

    /**
     * Read during binding, so rows bound before a listener is set get no click handler until they
     * are bound again.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private val context: Context = c
    private val mList: List<SelectProductDeliverGoodsFoldItemBean> = list
    /**
     * Scratch list shared by every bind; it is cleared and refilled each time.
     */
    private var itemList: MutableList<String> = ArrayList()

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }


    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val itemView: View = LayoutInflater.from(context).inflate(
            R.layout.item_rv_select_product_deliver_goods,
            parent, false
        )
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null || mList == null)
            return
        val bean = mList[position]
        holder.tvProductNameNo?.text = "编号/品名：" + (bean.productNo ?: "") + "/" + (bean.productName ?: "")
        var vatNoStr = ""
        if ((bean.vatNo != null) and (bean.vatNo != ""))
            vatNoStr = "缸号：" + bean.vatNo
        // When both vat and batch numbers are present, the batch text replaces the vat text, so
        // only one of them shows.
        if ((bean.batchNo != null) and (bean.batchNo != ""))
            vatNoStr = "批号：" + bean.batchNo
        var colorNoStr = ""
        var printNoStr = ""
        // Color number takes priority. Otherwise a print number shows, with the background color
        // if it has one. Otherwise the background color shows alone. For example, no color number,
        // print "P1" and background "B2" gives the background/print label followed by "B2/P1".
        if ((bean.colorNo != null) and (bean.colorNo != ""))
            colorNoStr = " 色号：" + bean.colorNo
        else if ((bean.printNo != null) and (bean.printNo != "")) {
            if ((bean.backgroundColor != null) and (bean.backgroundColor != ""))
                printNoStr = " 底色/花号：" + bean.backgroundColor + "/" + bean.printNo
            else
                printNoStr = " 花号：" + bean.printNo
        } else if ((bean.backgroundColor != null) and (bean.backgroundColor != "")
        ) {
            printNoStr = " 颜色：" + bean.backgroundColor
        }
        var greyStr = ""
        // A non-null grey-cloth value adds the labelled grey-cloth number, or a string resource
        // when that number is empty.
        if (bean.greyCloth != null)
            if (bean.greyCloth != null) {
                if ((bean.greyClothNo != null) and (bean.greyClothNo != ""))
                    greyStr = " 麻灰/色号：" + bean.greyClothNo
                else
                    greyStr = context.resources.getString(R.string.grayColor1)
            }
        holder.tvProductInfo?.text = vatNoStr + colorNoStr + printNoStr + greyStr
        holder.tvNumber!!.text = bean.volume + "匹" + bean.kgMeter + bean.unit
        if (mOnItemClickLitener != null && (holder.clickLayout != null)) {
            holder.clickLayout!!.setOnClickListener({
                // The position is read when the tap happens rather than captured at bind time, so
                // it follows the holder's current layout position.
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.ivSelected!!, pos)
            })
        }
        itemList.clear()
        if ((bean.position != null) and (bean.position != ""))
            itemList.add("仓位：" + bean.position!!)
        if ((bean.sourceWay != null) and (bean.sourceWay != ""))
            if (bean.sourceWay == "1")
                itemList.add("订单入仓")
            else
                itemList.add("直接入仓")
        // A new horizontal layout manager is created on every bind, one for each nested list.
        val manager = LinearLayoutManager(context)
        manager.setOrientation(LinearLayoutManager.HORIZONTAL)
        holder.rvItem?.setLayoutManager(manager)
        // A copy is passed because itemList is cleared and refilled when the next row binds.
        holder.rvItem?.adapter = SmallTextItemAdapter(context, ArrayList(itemList))
        // The selection image mirrors the bean's isSelected flag, so rebinding restores the
        // selected state.
        holder.ivSelected!!.isSelected = mList[position].isSelected
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvProductNameNo: TextView? = null//品名编号
        var tvProductInfo: TextView? = null//色号缸号
        var tvNumber: TextView? = null//匹数
        var rvItem: RecyclerView? = null//仓位之类的信息
        var ivSelected: ImageView? = null//选中标记
        var clickLayout: LinearLayout? = null


        init {
            tvProductNameNo = view.findViewById(R.id.tv_product_no)
            tvProductInfo = view.findViewById(R.id.tv_product_info)
            tvNumber = view.findViewById(R.id.tv_product_number)
            rvItem = view.findViewById(R.id.rv_item)
            ivSelected = view.findViewById(R.id.iv_select)
            // Every lookup may yield null when the layout lacks the id. That is why the fields are
            // nullable.
            clickLayout = view.findViewById(R.id.clickLayout)
        }
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
