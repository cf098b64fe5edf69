/*
 * Shows each ScanStorageListBean as a row of a RecyclerView list. Each row gets a material text
 * whose form depends on materialType, plus the vat number, the quantity and a select icon that
 * mirrors the bean's isSelected. Each row also holds a nested horizontal list with one source
 * label, shown through ShipmentSelectProductItemAdapter. The click and edit listeners are attached
 * only if they were set before a row binds, and they report holder.layoutPosition as read at the
 * moment of the tap. The itemList scratch list is shared by all binds; each nested adapter gets
 * its own copy of it.
 */
package com.talvanix.superfollower.adapter

import android.annotation.SuppressLint
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.scan.ScanWarehousingActivity
import com.talvanix.superfollower.bean.ScanStorageListBean
import com.talvanix.superfollower.top.isNotNull

/**
 * 扫码入库
 */
class ScanWarehousingAdapter(private val context: ScanWarehousingActivity, private val mList: List<ScanStorageListBean>) : RecyclerView.Adapter<ScanWarehousingAdapter.MyViewHolder>() {
    /**
     * Set through setOnItemClickLitener; if it is still null when a row binds, that row's select
     * icon gets no click listener.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var mOnItemEditListener: OnItemEditListener? = null
    /**
     * Cleared and refilled on every bind, then copied into a new ArrayList, so the rows never
     * share one list.
     */
    private val itemList = ArrayList<String>()

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }
    fun setOnItemEditListener(mOnItemEditListener: OnItemEditListener) {
        this.mOnItemEditListener = mOnItemEditListener
    }

    override fun onBindViewHolder(holder: MyViewHolder?, @SuppressLint("RecyclerView") position: Int) {
        holder?:return
        mList?:return

        mList[position].let { bean ->
            var no = ""
            // The prefix is added only when productNo is present; for example, productNo "A12"
            // puts "编号：A12  " in front of the material text.
            if(isNotNull(bean.productNo))no="编号："+bean.productNo+"  "
            var isAddSoft = ""
            // Cleared first so a recycled row drops the old bean's text when materialType matches
            // no case or the needed fields are absent.
            holder.tvMaterialName.text = ""
            when(bean.materialType){
                "1"-> if(isNotNull(bean.greyCloth)){
                    if(isNotNull(bean.greyClothNo)){
                        holder.tvMaterialName.text = no+"麻灰/色号："+bean.greyClothNo
                    }else{
                        holder.tvMaterialName.text = no+context.resources.getString(R.string.grayColor1)
                    }
                }
                "2"-> if (isNotNull(bean.backgroundColor)){
                    if(isNotNull(bean.addSoft)){
                        // Any present addSoft other than "1" gives the second label; if addSoft is
                        // absent, nothing is appended.
                        isAddSoft = if(bean.addSoft == "1") "加软" else "未加软" //加软 1:是
                    }
                    holder.tvMaterialName.text = no+"颜色：" + bean.backgroundColor+isAddSoft
                }
                "3"->{
                    // For type "3", the colorNo text is set first and is replaced whenever printNo
                    // is present; backgroundColor and printNo are joined with no separator.
                    if(isNotNull(bean.colorNo))holder.tvMaterialName.text =no+ "色号：" + bean.colorNo
                    if(isNotNull(bean.printNo)){
                        if(isNotNull(bean.backgroundColor)){
                            holder.tvMaterialName.text = no+"底色/花号："+bean.backgroundColor+bean.printNo
                        }else{
                            holder.tvMaterialName.text = no+"花号：" + bean.printNo
                        }
                    }
                }
            }
            holder.tvVatNo.text = "缸号:"+bean.vatNo
            // Filled only when sumBillingKgMeter is present; for example, sumVolume 3, 120.5 and
            // "kg" give "数量:3匹 120.5kg", and otherwise the field is blanked.
            val units = if(isNotNull(bean.sumBillingKgMeter))"数量:"+bean.sumVolume+"匹 "+bean.sumBillingKgMeter+bean.billingUnit else ""
            holder.tvNum.text = units
            //选择
            holder.ivSelectProduct!!.isSelected= mList[position].isSelected

            itemList.clear()
            // sourceWay "2" maps to the first label; any other value, null included, maps to the
            // second.
            if("2" == bean.sourceWay){
                itemList.add("直接入仓")//2:直接入仓
            }else {
                itemList.add("订单入仓")
            }
            // A new layout manager and nested adapter are built on every bind, so a recycled row
            // shows only this bean's label.
            val layoutManager = LinearLayoutManager(context)
            //设置布局管理器
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            holder.rvItem?.layoutManager = layoutManager
            //设置adapter
            holder.rvItem?.adapter = ShipmentSelectProductItemAdapter(context, ArrayList(itemList))

            //点击事件回调出去
            if (mOnItemClickLitener != null) {
                // The position is read from the holder when the tap happens, not taken from the
                // bind argument, so it stays right if rows shift without a rebind.
                holder.ivSelectProduct?.setOnClickListener { v ->
                    val layoutPosition = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.ivSelectProduct!!, layoutPosition)
                }
            }
            //编辑
            if (mOnItemEditListener != null) {
                holder.tvEdit!!.setOnClickListener { v ->
                    val layoutPosition = holder.layoutPosition
                    mOnItemEditListener!!.onItemClick(holder.tvEdit!!, layoutPosition)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
            // attachToRoot is false because RecyclerView adds the row view itself.
            return MyViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_rv_scan_warehousing, parent, false))
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Same signature as OnItemClickLitener but kept apart, so edit taps reach their own handler
     * with the edit view.
     */
    interface OnItemEditListener {
        fun onItemClick(view: View, position: Int)
    }


    /**
     * Each row view is looked up once when the holder is created, so binding only sets values.
     */
    class MyViewHolder(view:View) : RecyclerView.ViewHolder(view) {
        var tvMaterialName: TextView = view.findViewById(R.id.tv_material_name)
        var clickLayout: RelativeLayout = view.findViewById(R.id.item_click_layout)
        var rvItem: RecyclerView? = view.findViewById(R.id.item_rv_select_material)
        var ivSelectProduct: ImageView? = view.findViewById(R.id.iv_select_product)
        var tvEdit: TextView? = view.findViewById(R.id.tvEdit)
        var tvNum: TextView = view.findViewById(R.id.tv_num)
        var tvVatNo: TextView = view.findViewById(R.id.tvVatNo)
    }

}
