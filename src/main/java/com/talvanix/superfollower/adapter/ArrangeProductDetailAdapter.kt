/*
 * Top of a four-level nested list for an arrange task: one row per product, captioned with its
 * position, number and name, holding a colour/print adapter that in turn nests vat and batch
 * adapters. This adapter passes itself down the chain, so every nested level shares one reference
 * to it. countSummary walks the same product → printColorList → stockMoreList → seaShipmentList
 * path to count selected entries. The summary is shown only after setTvSummary has supplied a
 * TextView.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.ArrangeTaskDetailBean
import com.talvanix.superfollower.bean.CustomerLabelBean
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollLinearLayoutManager

class ArrangeProductDetailAdapter(
    private val context: Context,
    private val mList: MutableList<ArrangeTaskDetailBean.ResultBean.ProductListBean>?,
    private val selectable: Boolean,
    private val printable: Boolean
) : RecyclerView.Adapter<ArrangeProductDetailAdapter.MyViewHolder>() {
    /**
     * Optional target for countSummary; while it is null the count is computed but not displayed.
     */
    private var tvSummary: TextView? = null;

    fun setTvSummary(tvSummary:TextView) {
        this.tvSummary=tvSummary
    }

    /**
     * Counts every seaShipmentList entry whose isSelect is true across all products. For example,
     * two products with 3 and 1 selected shipments show 本次打印：4张. A null or empty product list
     * returns without touching the text, so any previous summary stays visible.
     */
    fun countSummary() {
        if(mList!=null&&mList!!.size>0) {
            var count = 0;
            mList!!.forEach {
                it.printColorList.forEach {
                    it.stockMoreList.forEach {
                        it.seaShipmentList.forEach {
                            if (it.isSelect) {
                                count++;
                            }
                        }
                    }
                }
            }
            if(tvSummary!=null) {
                tvSummary!!.setText("本次打印：" + count + "张");
            }
        }
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        holder?: return
        mList?: return
        holder.setIsRecyclable(false)

        val  item= mList!![position];
        // The caption starts with the 1-based position, then productNo and productName, joined by
        // "/" only when both pass isNotNull. Position 0 with "P01" and "Shirt" gives
        // 产品1：P01/Shirt; with no number it gives 产品1：Shirt.
        var productNoName = "产品"+(position+1)+"：";
        if(isNotNull(item.productNo))
        {
             productNoName+=  item.productNo;
        }
        if(isNotNull(item.productName))
        {
            if(isNotNull(item.productNo)) {
                productNoName+="/";
            }
            productNoName+=  item.productName;
        }
        holder.tvProductNameNo.setText(productNoName)
        holder.rvProductColorPrintNo.setLayoutManager(NoScrollLinearLayoutManager(context))
        // 设置适配器
        val myAdapter = ArrangeProductColorPrintNoDetailAdapter(context,  item.printColorList,selectable,printable,this)
        myAdapter.setProductBean(item);
        holder.rvProductColorPrintNo.adapter = myAdapter

    }

    override fun getItemCount(): Int {
        return if (mList == null) 0 else mList!!.size
    }



    // 重写的自定义ViewHolder
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvProductNameNo = view.findViewById(R.id.tvProductNameNo) as TextView
        var rvProductColorPrintNo = view.findViewById(R.id.rvProductColorPrintNo) as RecyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        // LayoutInflater是用来找layout文件夹下的xml布局文件，并且实例化
        val holder: MyViewHolder
        val view = LayoutInflater.from(context).inflate(
            R.layout.item_rv_arrange_product_detail,
            parent,
            false
        )
        holder = MyViewHolder(view)
        return holder
    }

    //define interface
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener:OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    /**
     * Assigning any value, including null, rebinds every row through notifyDataSetChanged.
     */
    var customerLabelBean: CustomerLabelBean? = null
        set(customerLabelBean) {
            field = customerLabelBean
            notifyDataSetChanged()
                }

}
