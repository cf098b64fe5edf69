/*
 * Shows the suppliers chosen for a new sample, one row per SupplierListBean, with a numbered
 * title, contact details, supply labels and a multi-line product summary. The adapter edits the
 * caller's MutableList in place: the delete button removes that row's entry and redraws the whole
 * list. The secondary constructors turn the delete and edit buttons on. Edit clicks go to the
 * OnItemClickLitener, which must be set before rows are bound to be attached.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.SupplierListBean
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull

class SupplierAddNewSampleAdapter(c: Context, list: MutableList<SupplierListBean>) : RecyclerView.Adapter<SupplierAddNewSampleAdapter.MyViewHolder>() {
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private val context: Context = c
    private val mList: MutableList<SupplierListBean> = list
    /**
     * Both flags are fixed at construction through the secondary constructors, and they default to
     * hidden buttons.
     */
    private var deleteAble = false
    private var editable = false

    constructor(c: Context, list: MutableList<SupplierListBean>, deleteAble: Boolean) : this(c, list) {
        this.deleteAble = deleteAble
    }

    constructor(c: Context, list: MutableList<SupplierListBean>, deleteAble: Boolean, editable: Boolean) : this(c, list, deleteAble) {
        this.editable = editable
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null)return
        if (mList == null)return
        val bean: SupplierListBean = mList[position]
        // Title numbering is one-based from the row position: position 0 with supplierName "X"
        // gives "供应商1：X", and with no name it is just "供应商1".
        var supplierPosition = "供应商" + (position + 1)
        if (isNotNull(bean.supplierName)) {
            supplierPosition += "："
            supplierPosition += bean.supplierName
        }
        holder.tvSupplierPosition.text = supplierPosition
        if (isNotNull(bean.supplierName)) {
            holder.tvSupplierName.text = "供应商：" + bean.supplierName
        } else {
            holder.tvSupplierName.text = "供应商："
        }
        if (isNotNull(bean.sampleSupplierLabel)) {
            // Comma-separated labels are joined with the enumeration comma, so "a,b" becomes
            // "a、b".
            holder.tvSupplierType.text = "供应：" + bean.sampleSupplierLabel.replace(",", "、")
            //设置可见
            holder.tvSupplierType.visibility = View.VISIBLE
        } else {
            holder.tvSupplierType.text = "供应："
            //设置不可见
            holder.tvSupplierType.visibility = View.GONE
        }
        if (isNotNull(bean.contractor)) {
            // The phone number joins the contact line only when a contact name exists;
            // tvContractPhone below shows it on its own as well.
            var contactText = "联系人：${bean.contractor}"
            if (isNotNull(bean.tel)){
                contactText += "    联系电话：${bean.tel}"
            }
            holder.tvContractName.text = contactText
        } else {
            holder.tvContractName.text = "联系人："
        }
        if (isNotNull(bean.tel)) {
            holder.tvContractPhone.text = "联系电话：${bean.tel}"
        } else {
            holder.tvContractPhone.text = "联系电话："
        }
        //显示产品型号、备注、单价
        if (bean.products != null) {
            //产品列表
            val dtoList = bean.products
            val size = dtoList.size
            var dtoString = ""
            // Builds one line per product. For productNo "P1", no remark, supplierUnit "m",
            // supplierWhetherIncludeTax "1" and price 12, the line is "产品1：P1 含税单价：12元/m" followed
            // by a newline. The price appears only when a unit is present, and any tax flag other
            // than "1" is labelled as excluding tax.
            for (index in 0 until size) {
                val dto = dtoList[index]
                dtoString += "产品" + (index + 1) + "："
                //产品名字
                if (isNotNull(dto.productNo)) {
                    dtoString += dto.productNo + " "
                }
                //备注
                if (isNotNull(dto.remark)) {
                    dtoString += dto.remark + " "
                }
                //判断单位
                if (isNotNull(dto.supplierUnit)) {
                    if (dto.supplierWhetherIncludeTax == "1") {
                        dtoString += "含税单价："
                    } else {
                        dtoString += "不含税单价："
                    }
                    dtoString += "${dto.price}元/${dto.supplierUnit}"
                }
                dtoString += "\n"
            }
            // An empty products list still leaves the view visible with empty text, because only
            // null hides it.
            holder.tvProduct.text = dtoString
            holder.tvProduct.visibility = View.VISIBLE
        }else{
            //隐藏
            holder.tvProduct.visibility = View.GONE
        }
        // Button visibility is reapplied on every bind because holders are recycled between rows.
        if(deleteAble){
            holder.tvDelete.visibility = View.VISIBLE
        }else{
            holder.tvDelete.visibility = View.GONE
        }
        if(editable){
            holder.tvEdit.visibility = View.VISIBLE
        }else{
            holder.tvEdit.visibility = View.GONE
        }
        // adapterPosition is read at click time and checked against NO_POSITION and the list size,
        // so a click during a pending update neither removes the wrong entry nor goes out of
        // range. The removal also changes the caller's list, and notifyDataSetChanged rebinds
        // every row so the one-based titles renumber.
        holder.tvDelete.click {
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION && pos < mList.size) {
                mList.removeAt(pos)
                notifyDataSetChanged()
            }
        }
        // The edit listener is attached only if one was registered before this bind, and it
        // reports the layout position read at click time.
        if (mOnItemClickLitener != null) {
            holder.tvEdit.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.tvEdit, pos)
                }
            })
        }
    }

    override fun getItemCount(): Int {
        // The count follows the shared list, so it drops by one after each delete.
        return mList!!.size
    }

    /**
     * Inflating against the parent without attaching gives the row the parent's layout params and
     * leaves attaching to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.item_rv_supplier_add_new_sample, parent, false)
        return MyViewHolder(view)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Every lookup is forced non-null with !!, so a layout missing any of these ids throws as soon
     * as the holder is created.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        //供应商序号及名称
        val tvSupplierPosition: TextView = view.findViewById<TextView>(R.id.tv_supplier_position)!!
        //供应商
        val tvSupplierName: TextView = view.findViewById<TextView>(R.id.tvSupplierName)!!
        //联系人
        val tvContractName:TextView = view.findViewById<TextView>(R.id.tvContractName)!!
        //产品型号
        val tvProductNo:TextView = view.findViewById<TextView>(R.id.tvProductNo)!!
        //点击布局
        val clickLayout: LinearLayout = view.findViewById<LinearLayout>(R.id.item_click_layout)!!
        //联系电话
        val tvContractPhone:TextView = view.findViewById<TextView>(R.id.tvContractPhone)!!
        //含税单价
        val tvTaxPrice:TextView = view.findViewById<TextView>(R.id.tvTaxPrice)!!
        val tvDelete:TextView = view.findViewById<TextView>(R.id.tvDelete)!!
        val tvEdit:TextView = view.findViewById<TextView>(R.id.tvEdit)!!
        val tvSupplierType:TextView = view.findViewById<TextView>(R.id.tvSupplierType)!!
        val tvProduct:TextView = view.findViewById<TextView>(R.id.tvProduct)!!
    }

}
