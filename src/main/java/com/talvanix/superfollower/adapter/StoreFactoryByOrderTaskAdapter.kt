package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.StoreProductByOrderBean
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.DateUtil

class StoreFactoryByOrderTaskAdapter(c: Context,
                                     list: List<StoreProductByOrderBean.ResultBean.StockContractListBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val context: Context = c
    private val mList: List<StoreProductByOrderBean.ResultBean.StockContractListBean>? = list
    private val normalType = 1//一般布局
    private val footType = 0
    private var whoType: String = ""


    private var mOnItemClickLitener: OnItemClickLitener? = null

    constructor(c: Context, list: List<StoreProductByOrderBean.ResultBean.StockContractListBean>,
                w: String) : this(c, list) {
        this.whoType = w
    }


    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?,
                                  position: Int) {
        if (holder == null || mList == null) {
            return
        }
        if (holder is MyViewHolder) {

            val bean = mList[position]
            if (bean.contractNo.isNotNull()) {
                holder.tvContractNo.text = "合同号：${bean.contractNo}"
            } else {
                holder.tvContractNo.text = "合同号："
            }
            if (bean.stockList != null) {
                when (bean.stockList!!.size) {
                    0 -> {
                        holder.tvProduct1.visibility = View.GONE
                        holder.tvProduct2.visibility = View.GONE
                    }
                    1 -> {
                        holder.tvProduct1.visibility = View.VISIBLE
                        holder.tvProduct2.visibility = View.GONE
                        val bean1 = bean.stockList!![0]
                        var tv1 = "产品1："
                        if (bean1.productNo.isNotNull()) {
                            tv1 = "产品1：${bean1.productNo} "
                        }
                        if (bean1.productName.isNotNull()) {
                            tv1 += "${bean1.productName} "
                        }
                        var tv2 = ""
                        if (bean1.colorNo.isNotNull()) {
                            tv2 = "色号：${bean1.colorNo}"
                        }
                        if (bean1.printNo.isNotNull()) {
                            tv2 = "花号：${bean1.printNo}"
                            if (bean1.backgroundColor.isNotNull()) {
                                tv2 = "${bean1.backgroundColor}/${bean1.printNo}"
                            }
                        }
                        if (tv2.isNotNull()) {
                            tv1 += tv2
                        }
                        holder.tvProduct1.text = tv1
                    }
                    else -> {
                        holder.tvProduct1.visibility = View.VISIBLE
                        holder.tvProduct2.visibility = View.VISIBLE
                        val bean1 = bean.stockList!![0]
                        var tv1 = "产品1："
                        if (bean1.productNo.isNotNull()) {
                            tv1 = "产品1：${bean1.productNo} "
                        }
                        if (bean1.productName.isNotNull()) {
                            tv1 += "${bean1.productName} "
                        }
                        var tv2 = ""
                        if (bean1.colorNo.isNotNull()) {
                            tv2 = "色号：${bean1.colorNo}"
                        }
                        if (bean1.printNo.isNotNull()) {
                            tv2 = "花号：${bean1.printNo}"
                            if (bean1.backgroundColor.isNotNull()) {
                                tv2 = "${bean1.backgroundColor}/${bean1.printNo}"
                            }
                        }
                        if (tv2.isNotNull()) {
                            tv1 += tv2
                        }
                        holder.tvProduct1.text = tv1

                        val bean2 = bean.stockList!![1]
                        var tv21 = "产品2："
                        if (bean2.productNo.isNotNull()) {
                            tv21 = "产品2：${bean2.productNo} "
                        }
                        if (bean2.productName.isNotNull()) {
                            tv21 += "${bean2.productName} "
                        }
                        var tv22 = ""
                        if (bean2.colorNo.isNotNull()) {
                            tv22 = "色号：${bean2.colorNo}"
                        }
                        if (bean2.printNo.isNotNull()) {
                            tv22 = "花号：${bean2.printNo}"
                            if (bean2.backgroundColor.isNotNull()) {
                                tv22 = "${bean2.backgroundColor}/${bean2.printNo}"
                            }
                        }
                        if (tv22.isNotNull()) {
                            tv21 += tv22
                        }
                        holder.tvProduct2.text = tv21
                    }
                }
            } else {
                holder.tvProduct1.visibility = View.GONE
                holder.tvProduct2.visibility = View.GONE
            }
            holder.tvDate.text = "最新入仓：${DateUtil.TimeYMD("${bean.createTime}")}"


            if (mOnItemClickLitener != null) {
                holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        val ps = holder.layoutPosition
                        mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, ps)
                    }
                })
            }
        }
    }


    override fun getItemViewType(position: Int): Int {
        if (mList != null && position == mList.size) {
            return this.footType
        }
        return this.normalType
    }

    override fun getItemCount(): Int {
        if (mList == null)
            return 0
        else
            return mList.size + 1
    }


    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == this.normalType) {

            val view: View = LayoutInflater.from(context).inflate(R.layout.item_rv_store_factory_by_order_task, parent, false)
            holder = MyViewHolder(view)
        } else {
            val view: View = LayoutInflater.from(context).inflate(R.layout.layout_empty_foot, parent, false)
            holder = FootHolder(view)
        }

        return holder
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var tvContractNo = view.findViewById<TextView>(R.id.tvContractNo)
        var btBackStore = view.findViewById<Button>(R.id.bt_back_store)
        var clickLayout = view.findViewById<RelativeLayout>(R.id.clickLayout)

        var tvProduct1 = view.findViewById<TextView>(R.id.tvProduct1)
        var tvProduct2 = view.findViewById<TextView>(R.id.tvProduct2)
        var tvDate = view.findViewById<TextView>(R.id.tvDate)
    }

    class FootHolder(view: View) : RecyclerView.ViewHolder(view) {
    }
}
