/*
 * Binds each result row into a card whose text, icon, tag strip and photo grid depend on that
 * row's fields. onBindViewHolder does all the work: it chooses a date line or an order line from
 * the flag, builds a count line, gives a fresh horizontal tag adapter and a four-column photo
 * adapter to the row's nested lists, and makes the back-store button open BackStoreActivity with
 * the row and the adapter's id. Row clicks go to the listener, but only if it was set before the
 * row was bound.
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
import com.talvanix.superfollower.bean.FactoryGreyDetailListBean
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollGridLayoutManager

class FactoryGreyDetailListAdapter(c: Context,list:List<FactoryGreyDetailListBean.ResultBean>) : RecyclerView.Adapter<FactoryGreyDetailListAdapter.MyViewHolder>() {
    private val context = c
    private var type = ""
    //列表数据
    private val mList = list
    private var id = ""
    private val itemList: MutableList<String> = mutableListOf()

    /**
     * Only this constructor sets id; it is sent as the "id" extra with every back-store intent.
     */
    constructor(c: Context, list: List<FactoryGreyDetailListBean.ResultBean>, t: String, i: String):this(c,list) {
        type = t
        id = i
    }

    //定义回调接口
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null)
            return
        var bean = mList[position]
        holder.btBackStore?.visibility = View.VISIBLE
        // The button is shown on every row; putExtra needs bean to be Serializable or Parcelable
        // for this call to compile.
        holder.btBackStore?.setOnClickListener {
            var intent = Intent(context, BackStoreActivity::class.java)
            intent.putExtra("bean", bean)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }

        // Rows flagged as raw-material warehousing show the warehousing date with a clock icon;
        // every other row shows the order number, or just the label when orderId is missing.
        if (bean.flag == "原料入仓"){
            holder.tvMaterialName!!.text = "入仓日期：" + bean.wareDate
            holder.iv!!.setImageResource(R.drawable.img_time_icon)
        }else{
            if (bean.orderId.isNotNull()){
                holder.tvMaterialName!!.text = "订单单号：" + bean.orderId
            }else{
                holder.tvMaterialName!!.text = "订单单号："
            }

            holder.iv!!.setImageResource(R.drawable.img_mine_task_icon)
        }

        // The vat count is left out when null, "0" or empty; for example vatNumber "3", volume 10,
        // kgMeter 25 and unit "kg" give "3缸  10匹 25kg", while vatNumber "0" gives "  10匹 25kg".
        var vatNumber = ""
        if (bean.vatNumber != null && bean.vatNumber != "0" && bean.vatNumber != "")
            vatNumber = bean.vatNumber + "缸"
        holder.tvNum!!.text = vatNumber + "  " + bean.volume + "匹 " + bean.kgMeter + bean.unit

        //setListener
        if (mOnItemClickLitener != null){
            holder.clickLayout?.setOnClickListener {
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
            }
        }

        //设置标签
        val itemList: MutableList<String> = mutableListOf()
        if (bean.flag != null && bean.flag != ""){
            itemList.add(bean.flag!!)
        }
        if (bean.addSoft != null && bean.addSoft != ""){
            if ("0" == bean.addSoft){
                itemList.add("未加软")
            }else{
                itemList.add("加软")
            }
        }

        // A new layout manager and adapter are attached on every bind, so a recycled holder never
        // keeps the previous row's tags.
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        holder.rvItem?.layoutManager = manager
        holder.rvItem?.adapter = ShipmentSelectProductItemAdapter(context,itemList)

        //rv photolist
        var photo_list = mutableListOf<String>()
        // image holds comma-separated entries, one grid cell each; with no image the section is
        // hidden but still gets an empty adapter.
        if (bean.image.isNotNull()){
            photo_list = bean.image?.split(",")!!.toMutableList()
            holder.photoLayout?.visibility = View.VISIBLE
        }else{
            holder.photoLayout?.visibility = View.GONE
        }
        holder.rvPhoto?.layoutManager = NoScrollGridLayoutManager(context, 4)
        var mAdapt = PhotoShow4Adapter(context,photo_list)
        holder.rvPhoto?.adapter = mAdapt
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        //LayoutInflater.from指定写法
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_task_factory_grey_detail_list, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvMaterialName: TextView? = view.findViewById(R.id.tv_material_name)
        var tvNum: TextView? = view.findViewById(R.id.tv_num)
        var clickLayout: LinearLayout? = view.findViewById(R.id.task_order_click)
        var photoLayout:LinearLayout?=view.findViewById(R.id.photoLayout)
        var rvItem: RecyclerView? = view.findViewById(R.id.rv_item)
        var rvPhoto: RecyclerView? = view.findViewById(R.id.rv_photo)
        var btBackStore: Button? = view.findViewById(R.id.bt_back_store) // 退仓按钮
        var iv: ImageView? = view.findViewById(R.id.iv)//小图标
    }
}
