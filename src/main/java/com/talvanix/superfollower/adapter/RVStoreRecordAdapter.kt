/*
 * Binds store in/out record beans to list rows, each showing a header number, material, quantity,
 * time, operator and a horizontal strip of tag labels. onCreateViewHolder inflates the row and
 * MyViewHolder caches its views; onBindViewHolder then fills them from mList[position]. whoType,
 * fixed at construction, picks which header rule applies. The tag strip is rebuilt on every bind
 * as a new string list handed to a new nested ShipmentSelectProductItemAdapter. A click listener
 * reaches rows only if setOnItemClickLitener is called before they are bound.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.MineAndFactoryInOutRecordListBean
import com.talvanix.superfollower.utils.DateUtil

/**
 * whoType equal to "mine" gives order-id-first headers; any other value gives the batch, vat or
 * entry-method header rules.
 */
class RVStoreRecordAdapter(c: Context,list: List<MineAndFactoryInOutRecordListBean.ResultBean>, w :String  ) : RecyclerView.Adapter<RVStoreRecordAdapter.MyViewHolder>() {
    private val context = c
    private val mList = list
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private val whoType = w
    private var itemList = ArrayList<String>()

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }
    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {

        if(holder == null){
            return
        }
        val bean = mList.get(position)

        // Rows are recycled, so the header is cleared first; if no rule below matches, it stays
        // empty instead of showing an earlier row's number.
        holder.tvNo!!.text = ""
        // For "mine", the first non-empty of orderId, vatNumber and batchNumber wins, in that
        // order.
        if(this.whoType == "mine"){
            if(bean.orderId != null && bean.orderId != "" ){
                holder.tvNo!!.text = "任务单号：" + bean.orderId
            }else if(bean.vatNumber != null && bean.vatNumber != ""){
                holder.tvNo!!.text = "缸号：" + bean.vatNumber
            }else if(bean.batchNumber != null && bean.batchNumber != ""){
                holder.tvNo!!.text = "批号：" + bean.batchNumber
            }

        }else{
             if(bean.vatNumber != null && bean.vatNumber != ""){
                holder.tvNo!!.text = "缸号：" + bean.vatNumber
            }else if(bean.batchNumber != null && bean.batchNumber != ""){
                holder.tvNo!!.text = "批号：" + bean.batchNumber
            }
            // A non-empty sourceWay overrides the vat/batch header just set. For example,
            // vatNumber "A7" with sourceWay "2" ends up showing the entry date from createTime,
            // not the vat number.
            if(bean.sourceWay != null && bean.sourceWay != ""){
                if(bean.sourceWay == "1"){
                    //任务入仓：显示任务单号
                    holder.tvNo!!.text = "任务单号：" + bean.orderId
                }else{
                    //采购入仓：显示入仓日期
                    holder.tvNo!!.text = "入仓日期：" + DateUtil.timeStamp2Date("" + bean.createTime)
                }
            }

        }
        holder.tvMaterialName!!.text = bean.productNo +" "+bean.productName
        // Quantity prefix: the vat number is preferred over the batch number. With vatNumber "12",
        // volume 3, kgMeter 25 and unit "kg", the line reads "12缸 3匹 25kg".
        var s =  ""
        if(bean.vatNumber != null && bean.vatNumber != ""){
            s = bean.vatNumber + "缸"
        }else if(bean.batchNumber != null && bean.batchNumber != ""){
            s =bean.batchNumber + "批"
        }
        holder.tvNumber!!.text =  s +" "+  bean.volume + "匹 " + bean.kgMeter + bean.unit
        holder.tvTime!!.text = DateUtil.timeStamp2Date(bean.createTime.toString())
        holder.tvName!!.text = bean.operatorName
        // The listener is captured when the row is bound, so rows bound before it is set get no
        // click handler.
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // layoutPosition is read at click time rather than using the bound position,
                    // so the index reflects the row's current place in the layout.
                    val position = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, position)
                }
            })
        }


        // A new list is built for each bind because the nested adapter receives this list object,
        // and a reused one would be shared across rows.
        itemList = ArrayList()

            var stockTypeName = ""
            // Only stock types "1" to "3" yield a tag; any other value adds nothing.
            when(bean.stockType){
                "1" -> {
                    stockTypeName = "坯布"

                }
                "2" -> {
                    stockTypeName = "半成品"

                }
                "3" -> {
                    stockTypeName = "成品"
                }
            }
            if(stockTypeName != ""){
                itemList.add(stockTypeName)
            }
        if(bean.backgroundColor != null && bean.backgroundColor != ""){
            itemList.add(bean.backgroundColor!!)
        }
        if(bean.printNo != null && bean.printNo != ""){
            itemList.add("花号"+bean.printNo!!)
        }
        if(bean.colorNo != null && bean.colorNo != ""){
            itemList.add("色号"+bean.colorNo!!)
        }
        if(bean.addSoft != null && bean.addSoft != ""){
            // "0" selects the unsoftened label; any other non-empty value selects the softened
            // one.
            if(bean.addSoft == "0"){
                itemList.add("未加软")
            }else{
                itemList.add("加软")
            }
        }
        if(bean.operateType != null && bean.operateType != ""){
            itemList.add(bean.operateType!!)
        }


        //入仓方式
        if(bean.sourceWay != null && bean.sourceWay != ""){
            if(bean.sourceWay == "1"){
                itemList.add("任务入仓")
            }else{
                itemList.add("采购入仓")
            }
        }
        // Grades "1" to "3" map to labels; other or null values add no grade tag.
        var level = ""
        if(bean.level == "1"){
            level = "一等品"
        }else if(bean.level == "2"){
            level = "二等品"
        }else if(bean.level == "3"){
            level = "次品"
        }


        if(level != ""){
            itemList.add(level)
        }




        // Each bind creates its own horizontal layout manager and item adapter, so a row's tags
        // are in this order: stock type, background colour, print, colour, softening, operate
        // type, entry method, grade.
        val manager = LinearLayoutManager(context)
        manager.setOrientation(LinearLayoutManager.HORIZONTAL)
        holder.rvItem?.setLayoutManager(manager)
        val adapter = ShipmentSelectProductItemAdapter(context, itemList)
        holder.rvItem?.setAdapter(adapter)

    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    /**
     * The view is inflated against parent without attaching, because the RecyclerView adds it
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RVStoreRecordAdapter.MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_store_record, parent, false)
        return MyViewHolder(view)
    }


    /**
     * Looks up the row's views once, so binds reuse the same references.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvMaterialName: TextView? = null
        var tvNumber: TextView? = null
        var tvNo: TextView? = null
        var tvTime: TextView? = null
        var clickLayout: LinearLayout? = null
        var tvName: TextView? = null
        var rvItem: RecyclerView? = null

        init {
            tvMaterialName = view.findViewById<TextView>(R.id.tv_materialName)
            tvNumber = view.findViewById<TextView>(R.id.tv_number)

            tvNo = view.findViewById<TextView>(R.id.tv_no)
            tvTime = view.findViewById<TextView>(R.id.tv_time)
            tvName = view.findViewById<TextView>(R.id.tv_name)
            clickLayout = view.findViewById<LinearLayout>(R.id.item_click_layout)
            rvItem= view.findViewById<RecyclerView>(R.id.rv_item)
        }

    }



}
