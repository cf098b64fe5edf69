/*
 * Shows one card per stock contract, with its contract number, up to two products and its latest
 * warehouse-entry date, and adds one footer row after the last card. getItemCount reports the list
 * size plus one, and getItemViewType marks that extra last position as the footer.
 * onCreateViewHolder inflates either a card layout or an empty footer layout from the type, and
 * onBindViewHolder fills only card holders. A click listener is attached to cards bound after
 * setOnItemClickLitener is called, and it reports the holder's current layout position.
 */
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

/**
 * Positions 0 until the list size map to list entries, and the position equal to the size is the
 * footer, so an empty list still yields a single footer row.
 */
class StoreFactoryByOrderTaskAdapter(c: Context,
                                     list: List<StoreProductByOrderBean.ResultBean.StockContractListBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val context: Context = c
    private val mList: List<StoreProductByOrderBean.ResultBean.StockContractListBean>? = list
    /**
     * onCreateViewHolder compares viewType only with normalType and treats any other value as the
     * footer, so these two constants must stay distinct.
     */
    private val normalType = 1//一般布局
    private val footType = 0
    private var whoType: String = ""


    private var mOnItemClickLitener: OnItemClickLitener? = null

    /**
     * Runs after the primary constructor and replaces whoType's empty default with w.
     */
    constructor(c: Context, list: List<StoreProductByOrderBean.ResultBean.StockContractListBean>,
                w: String) : this(c, list) {
        this.whoType = w
    }


    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * The listener is read in onBindViewHolder, so rows already bound get no handler until they
     * are bound again.
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?,
                                  position: Int) {
        // Footer holders pass this guard but fail the MyViewHolder check below, so nothing is
        // bound for them.
        if (holder == null || mList == null) {
            return
        }
        if (holder is MyViewHolder) {

            val bean = mList[position]
            // The label is always written, even without a number, so a recycled card never keeps a
            // previous contract's text.
            if (bean.contractNo.isNotNull()) {
                holder.tvContractNo.text = "合同号：${bean.contractNo}"
            } else {
                holder.tvContractNo.text = "合同号："
            }
            // A null or empty stockList hides both product lines, one entry shows only the first
            // line, and two or more show the first two entries while ignoring the rest.
            if (bean.stockList != null) {
                when (bean.stockList!!.size) {
                    0 -> {
                        holder.tvProduct1.visibility = View.GONE
                        holder.tvProduct2.visibility = View.GONE
                    }
                    1 -> {
                        holder.tvProduct1.visibility = View.VISIBLE
                        holder.tvProduct2.visibility = View.GONE
                        val firstStock = bean.stockList!![0]
                        // The product number adds a trailing space, so productNo "A12" and
                        // productName "Silk" give "产品1：A12 Silk "; without a number the name
                        // follows the label directly.
                        var product1Str = "产品1："
                        if (firstStock.productNo.isNotNull()) {
                            product1Str = "产品1：${firstStock.productNo} "
                        }
                        if (firstStock.productName.isNotNull()) {
                            product1Str += "${firstStock.productName} "
                        }
                        // printNo overrides colorNo, and with a backgroundColor it becomes
                        // "background/print": colorNo "C1", printNo "P9", backgroundColor "Red"
                        // gives "Red/P9", while colorNo "C1" alone gives "色号：C1".
                        var color1Str = ""
                        if (firstStock.colorNo.isNotNull()) {
                            color1Str = "色号：${firstStock.colorNo}"
                        }
                        if (firstStock.printNo.isNotNull()) {
                            color1Str = "花号：${firstStock.printNo}"
                            if (firstStock.backgroundColor.isNotNull()) {
                                color1Str = "${firstStock.backgroundColor}/${firstStock.printNo}"
                            }
                        }
                        // color1Str stays empty when no color field is set, and only a non-empty
                        // value is appended.
                        if (color1Str.isNotNull()) {
                            product1Str += color1Str
                        }
                        holder.tvProduct1.text = product1Str
                    }
                    else -> {
                        holder.tvProduct1.visibility = View.VISIBLE
                        holder.tvProduct2.visibility = View.VISIBLE
                        val firstStock = bean.stockList!![0]
                        var product1Str = "产品1："
                        if (firstStock.productNo.isNotNull()) {
                            product1Str = "产品1：${firstStock.productNo} "
                        }
                        if (firstStock.productName.isNotNull()) {
                            product1Str += "${firstStock.productName} "
                        }
                        var color1Str = ""
                        if (firstStock.colorNo.isNotNull()) {
                            color1Str = "色号：${firstStock.colorNo}"
                        }
                        if (firstStock.printNo.isNotNull()) {
                            color1Str = "花号：${firstStock.printNo}"
                            if (firstStock.backgroundColor.isNotNull()) {
                                color1Str = "${firstStock.backgroundColor}/${firstStock.printNo}"
                            }
                        }
                        if (color1Str.isNotNull()) {
                            product1Str += color1Str
                        }
                        holder.tvProduct1.text = product1Str

                        // The second entry follows the same number, name and colour rules as the
                        // first, writing to tvProduct2 with the "产品2" label.
                        val secondStock = bean.stockList!![1]
                        var product2Str = "产品2："
                        if (secondStock.productNo.isNotNull()) {
                            product2Str = "产品2：${secondStock.productNo} "
                        }
                        if (secondStock.productName.isNotNull()) {
                            product2Str += "${secondStock.productName} "
                        }
                        var color2Str = ""
                        if (secondStock.colorNo.isNotNull()) {
                            color2Str = "色号：${secondStock.colorNo}"
                        }
                        if (secondStock.printNo.isNotNull()) {
                            color2Str = "花号：${secondStock.printNo}"
                            if (secondStock.backgroundColor.isNotNull()) {
                                color2Str = "${secondStock.backgroundColor}/${secondStock.printNo}"
                            }
                        }
                        if (color2Str.isNotNull()) {
                            product2Str += color2Str
                        }
                        holder.tvProduct2.text = product2Str
                    }
                }
            } else {
                holder.tvProduct1.visibility = View.GONE
                holder.tvProduct2.visibility = View.GONE
            }
            // createTime is turned into a string by the template before DateUtil.TimeYMD receives
            // it, so a null value arrives as the text "null".
            holder.tvDate.text = "最新入仓：${DateUtil.TimeYMD("${bean.createTime}")}"


            // The handler reads layoutPosition when the click happens instead of capturing
            // position, so it reports the row's current place even after items move.
            if (mOnItemClickLitener != null) {
                holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        val pos = holder.layoutPosition
                        mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                    }
                })
            }
        }
    }


    /**
     * Only the index one past the last entry is the footer, and every other position is a card.
     */
    override fun getItemViewType(position: Int): Int {
        if (mList != null && position == mList.size) {
            return this.footType
        }
        return this.normalType
    }

    /**
     * The extra one is the footer, and a null list gives zero rows, so no footer is shown either.
     */
    override fun getItemCount(): Int {
        if (mList == null)
            return 0
        else
            return mList.size + 1
    }


    /**
     * Cards use item_rv_store_factory_by_order_task and any other view type uses
     * layout_empty_foot, and both are inflated without attaching them to parent.
     */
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

    /**
     * Each child view is looked up once when the holder is created, so binding only sets text,
     * visibility and click handlers.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var tvContractNo = view.findViewById<TextView>(R.id.tvContractNo)
        var btBackStore = view.findViewById<Button>(R.id.bt_back_store)
        var clickLayout = view.findViewById<RelativeLayout>(R.id.clickLayout)

        var tvProduct1 = view.findViewById<TextView>(R.id.tvProduct1)
        var tvProduct2 = view.findViewById<TextView>(R.id.tvProduct2)
        var tvDate = view.findViewById<TextView>(R.id.tvDate)
    }

    /**
     * Holds no view references, because the footer layout is never bound.
     */
    class FootHolder(view: View) : RecyclerView.ViewHolder(view) {
    }
}
