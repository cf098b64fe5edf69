/*
 * Shows one row per print-colour entry of a single product, each with a caption built from its
 * cloth, colour, print and softening fields and a nested list of vats. The parent product adapter
 * creates this adapter for each product, passes itself in and sets the product bean. On each bind,
 * both are handed to a fresh ArrangeProductVatDetailAdapter over that entry's stockMoreList, along
 * with the selectable and printable flags. setProductBean should be called before the list is
 * bound, or null is what reaches the vat level.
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
import com.talvanix.superfollower.bean.ArrangeTaskDetailBean.ResultBean.ProductListBean
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollLinearLayoutManager

class ArrangeProductColorPrintNoDetailAdapter(
    private val context: Context,
    private val mList: MutableList<ArrangeTaskDetailBean.ResultBean.ProductListBean.PrintColorListBean>?,
    private val selectable: Boolean,
    private val printable: Boolean,
    private val ProductAdapter:  ArrangeProductDetailAdapter
) : RecyclerView.Adapter<ArrangeProductColorPrintNoDetailAdapter.MyViewHolder>() {

    /**
     * Product that owns mList; it is forwarded unchanged to every vat adapter this adapter
     * creates.
     */
    private var productBean: ProductListBean? = null;
    fun setProductBean(productBean:ProductListBean)
    {
        this.productBean=productBean;
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        holder?: return
        mList?: return
        // Keeps this holder out of the recycle pool, so it is not reused for another position
        // along with its nested adapter.
        holder.setIsRecyclable(false)

        val  item= mList!![position];
        // 布的颜色
        var colorNo = "";
        if(isNotNull(item.greyClothNo)) {
            colorNo=item.greyClothNo;
        } else if(isNotNull(item.greyCloth)) {
            colorNo = context.resources.getString(
                R.string.grayColor1
            );
        }
        if(isNotNull(item.colorNo)) {
            colorNo = "色号："+item.colorNo;
        }
        if(isNotNull(item.printNo)) {
            colorNo = "花号："+item.printNo;
            if(isNotNull(item.backgroundColor))
            {
                colorNo = item.backgroundColor+"/"+item.printNo;
            }
        }
        if(isNotNull(item.addSoft)&&isNotNull(item.backgroundColor)) {
            colorNo = "颜色："+item.backgroundColor;
            if("1".equals( item.addSoft)) {
                colorNo+=" 加软";
            } else {
                colorNo+=" 未加软";
            }
        }
        holder.tvColorPrintNo.setText(colorNo)
        // A new layout manager and vat adapter are made on every bind, and each is given the
        // shared product adapter.
        holder.rvVat.setLayoutManager(NoScrollLinearLayoutManager(context))
        // 设置适配器
        val myAdapter = ArrangeProductVatDetailAdapter(context,  item.stockMoreList,selectable,printable,ProductAdapter)
        myAdapter.setProductBean(this.productBean)
        holder.rvVat.adapter = myAdapter

    }
    override fun getItemCount(): Int {
        // A null list counts as empty, so no row is ever bound.
        return if (mList == null) 0 else mList!!.size
    }

    // 重写的自定义ViewHolder
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvColorPrintNo = view.findViewById(R.id.tvColorPrintNo) as TextView
        var rvVat = view.findViewById(R.id.rvVat) as RecyclerView

    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        // LayoutInflater是用来找layout文件夹下的xml布局文件，并且实例化
        val holder: MyViewHolder
        // attachToRoot is false: the RecyclerView adds the view itself, while parent still
        // supplies the layout params.
        val view = LayoutInflater.from(context).inflate(
            R.layout.item_rv_arrange_product_color_print_no_detail,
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

}
