/*
 * Shows a nullable list of ResultBean records as product cards. onCreateViewHolder inflates each
 * card, MyViewHolder keeps its views, and onBindViewHolder fills them from mList. Each card gets a
 * composed name and colour line, a line with vat count, bolt count and weight, a horizontal tag
 * list, a four-column photo grid and a back-store button. The item listener and the optional id
 * are shared by every row, and the listener must be set before rows bind.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.home.store.BackStoreActivity
import com.talvanix.superfollower.bean.FactoryGreyDetailListBean.ResultBean
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollGridLayoutManager

class FactoryByOrderProductListAdapter(c: Context, list: MutableList<ResultBean>?) : RecyclerView.Adapter<FactoryByOrderProductListAdapter.MyViewHolder>() {
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private val context: Context = c
    private val mList: MutableList<ResultBean>? = list
    private val itemList = ArrayList<String>()
    /**
     * Stays empty unless the three-argument constructor sets it, and is sent as the "id" extra to
     * BackStoreActivity.
     */
    private var id: String = ""


    constructor(c: Context, list: MutableList<ResultBean>?, id: String) : this(c, list) {
        this.id = id
    }


    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null) {
            return
        }
        // getItemCount reports 0 for a null list, so binding only happens when mList is non-null
        // and position lies within it.
        val bean = mList!![position]
        var productName = ""
        if (bean.productNo.isNotNull()) {
            productName += bean.productNo + " "
        }
        if (bean.productName.isNotNull()) {
            productName += bean.productName + " "
        }
        // Later checks overwrite earlier ones: colorNo "C1", printNo "P2" and backgroundColor
        // "white" give "white/P2".
        var colorInfo = ""
        if (bean.colorNo.isNotNull()) {
            colorInfo = bean.colorNo
        }

        if (bean.printNo.isNotNull()) {
            colorInfo = bean.printNo
            if (bean.backgroundColor.isNotNull()) {
                colorInfo = bean.backgroundColor + "/" + bean.printNo
            }
        }
        // Replaces any previous colour text when both fields are set, and "1" counts as softened
        // while any other value does not.
        if (bean.addSoft.isNotNull() && bean.backgroundColor.isNotNull()) {
            val color = bean.backgroundColor
            if (bean.addSoft == "1") {
                colorInfo = "$color 加软"
            } else {
                colorInfo = "$color 未加软"
            }
        }
        // Appended last with no trailing space, so the name reads as product number, product name,
        // then colour.
        if (colorInfo.isNotNull()) {
            productName += colorInfo
        }

        holder.tvMaterialName!!.text = productName
        holder.iv!!.setImageResource(R.drawable.img_select_product_grey)

        var num = ""
        if (bean.vatNumber != null && bean.vatNumber != "") {
            num = bean.vatNumber + "缸"
        }
        // For example, vatNumber "3", volume 10, kgMeter 25.5 and unit "kg" give "3缸  10匹 25.5kg";
        // null fields print as "null" in the template.
        holder.tvNum!!.text = "$num  ${bean.volume}匹 ${bean.kgMeter}${bean.unit}"
        // layoutPosition is read when the click happens, not at bind time, so the reported
        // position stays correct after items move.
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                val layoutPosition = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, layoutPosition)
            }
        }
        //标签
        val itemList = ArrayList<String>()
        if (bean.flag != null && bean.flag != "") {
            itemList.add(bean.flag)
        }
        if (bean.kind == "1") {
            itemList.add("梭织")
        } else if (bean.kind == "2") {
            itemList.add("针织")
        }
        // Here only "0" counts as not softened, and any other non-empty value adds the softened
        // tag.
        if (bean.addSoft != null && bean.addSoft != "") {
            if (bean.addSoft == "0") {
                itemList.add("未加软")
            } else {
                itemList.add("加软")
            }
        }

        // A LayoutManager can be attached to only one RecyclerView, so every bind creates a new
        // manager and tag adapter.
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        holder.rvItem?.layoutManager = manager
        val adapter = ShipmentSelectProductItemAdapter(context, itemList)
        holder.rvItem?.adapter = adapter

        //照片
        var photos = mutableListOf<String>()
        if (bean.image.isNotNull()) {
            // image holds comma-separated paths, so "a.jpg,b.jpg" gives two photos.
            photos = bean.image.split(",").toMutableList()
            if (holder.photoLayout != null)
                holder.photoLayout!!.visibility = View.VISIBLE
        } else {
            if (holder.photoLayout != null)
                holder.photoLayout!!.visibility = View.GONE
        }
        // The grid still gets an empty adapter when the photo area is hidden.
        holder.rvPhoto?.layoutManager = NoScrollGridLayoutManager(context, 4)
        holder.rvPhoto?.adapter = PhotoShow4Adapter(context, photos)

        holder.btBackStore?.visibility = View.VISIBLE
        holder.btBackStore?.setOnClickListener {
            val intent = Intent(context, BackStoreActivity::class.java)
            // The bean goes in as an extra, so ResultBean must match a putExtra overload such as
            // Serializable or Parcelable.
            intent.putExtra("bean", bean)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        // Passing parent with attachToRoot false gives correct layout params while leaving
        // attachment to the RecyclerView.
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_factory_by_order_product_list, parent, false)
        return MyViewHolder(view)
    }

    /**
     * onBindViewHolder dereferences tvMaterialName, tvNum and iv with !!, so the item layout must
     * contain those ids; the other views are used only through safe calls.
     */
    class MyViewHolder : RecyclerView.ViewHolder {
        var tvMaterialName: TextView? = null
        var tvNum: TextView? = null
        var clickLayout: LinearLayout? = null
        var photoLayout: LinearLayout? = null
        var rvItem: RecyclerView? = null
        var rvPhoto: RecyclerView? = null
        var iv: ImageView? = null
        var btBackStore: Button? = null

        constructor(view: View) : super(view) {
            tvMaterialName = view.findViewById(R.id.tv_MaterialName)
            tvNum = view.findViewById(R.id.tv_Num)
            clickLayout = view.findViewById(R.id.ll_ClickLayout)
            photoLayout = view.findViewById(R.id.photoLayout)
            rvItem = view.findViewById(R.id.rv_Item)
            rvPhoto = view.findViewById(R.id.rv_Photo)
            iv = view.findViewById(R.id.iv_Material)
            btBackStore = view.findViewById(R.id.bt_BackStore)
        }
    }
}
