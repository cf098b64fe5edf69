/*
 * Lists the vats of one colour/print entry, each row captioned with its 1-based position and vat
 * number, holding a nested batch list and an optional batch-volume line. The colour/print adapter
 * creates it for each entry with the shared product adapter and product bean. Each bind hands
 * both, plus the vat itself, to a new ArrangeProductBatchNoDetailAdapter over the vat's
 * seaShipmentList.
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

class ArrangeProductVatDetailAdapter(
    private val context: Context,
    private val mList: MutableList<ArrangeTaskDetailBean.ResultBean.ProductListBean.PrintColorListBean.StockMoreListBean>?,
    private val selectable: Boolean,
    private val printable: Boolean,
    private val ProductAdapter:  ArrangeProductDetailAdapter
) : RecyclerView.Adapter<ArrangeProductVatDetailAdapter.MyViewHolder>() {


    /**
     * May stay null: setProductBean accepts null and the value is forwarded as is.
     */
    private var productBean: ProductListBean? = null;
    fun setProductBean(productBean:ProductListBean?)
    {
        this.productBean=productBean;
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        holder?: return
        mList?: return
        holder.setIsRecyclable(false)

        val  item= mList!![position];
        // Position 1 with vatNo "V9" gives 第2缸：V9; without a vat number only the prefix shows.
        var vetNo = "第"+(position+1)+"缸：";
        if(isNotNull(item.vatNo)) {
            vetNo+=item.vatNo;
        }
        holder.tvVatNo.setText(vetNo)
        holder.rvBatch.setLayoutManager(NoScrollLinearLayoutManager(context))
        // 设置适配器
        val myAdapter = ArrangeProductBatchNoDetailAdapter(context,  item.seaShipmentList,selectable,printable,ProductAdapter)
        // Both the product and the vat are set on the batch adapter before it is attached to
        // rvBatch.
        myAdapter.setProductBean(this.productBean)
        myAdapter.setVatBean(item);
        holder.rvBatch.adapter = myAdapter

        // The line appears only for a non-zero batchVolume, and parseInt needs that field to be a
        // whole number. For example, batchVolume "3" and batchKgMeter "25" give
        // 批量：-3匹-25公斤（仓库无系统有）; without a weight the 公斤 part is left out.
        if(isNotNull(item.batchVolume)&&Integer.parseInt(item.batchVolume)!=0) {
            holder.tvBatch.visibility = View.VISIBLE;
            var kgm = "批量：-";
            kgm+=item.batchVolume+"匹";
            if(isNotNull(item.batchKgMeter)) {
                kgm+="-"+item.batchKgMeter+"公斤";
            }
            kgm+="（仓库无系统有）";
            holder.tvBatch.setText(kgm)
        }
        else{
            // For a missing or zero volume, the line is hidden and takes no space in the row.
            holder.tvBatch.visibility = View.GONE;
        }


    }
    override fun getItemCount(): Int {
        return if (mList == null) 0 else mList!!.size
    }

    // 重写的自定义ViewHolder
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvVatNo = view.findViewById(R.id.tvVatNo) as TextView
        var rvBatch = view.findViewById(R.id.rvBatch) as RecyclerView
        var tvBatch = view.findViewById(R.id.tvBatch) as TextView

    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        // LayoutInflater是用来找layout文件夹下的xml布局文件，并且实例化
        val holder: MyViewHolder
        val view = LayoutInflater.from(context).inflate(
            R.layout.item_rv_arrange_product_vat_detail,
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
