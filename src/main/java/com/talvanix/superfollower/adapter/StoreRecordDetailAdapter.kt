/*
 * Renders stock detail rows, each with a composed summary title and a collapsible nested list of
 * seaShipment values. onBindViewHolder builds the title from grade, vat or batch number, storage
 * position, volume, and kgMeter with unit. It then splits seaShipment on commas into a new
 * ItemStoreRecordDetailAdapter for the row's inner RecyclerView. Tapping the detail header toggles
 * that nested list and swaps the arrow image, while tapping the row calls the optional
 * OnItemClickLitener with the current layout position.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.MineStoreRecordDetailBean
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollLinearLayoutManager

class StoreRecordDetailAdapter(private val context: Context, private val mList: List<MineStoreRecordDetailBean.ResultBean.StockMoreListBean>) : RecyclerView.Adapter<StoreRecordDetailAdapter.MyViewHolder>() {
    private var mOnItemClickLitener: OnItemClickLitener?=null
    /**
     * Holds the split seaShipment values of the row bound most recently; each bind replaces it
     * before handing it to that row's nested adapter.
     */
    private var textList: MutableList<String> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_store_record_detail, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null) return
        val bean=mList[position]
        // Rows are numbered from 1, so position 0 shows as 1 in the title.
        val number = position + 1
        // Level codes 1, 2 and 3 map to fixed grade labels; any other value leaves the label
        // empty.
        var level = ""
        if (bean.level.equals("1")) {
            level = "一等品"
        } else if (bean.level.equals("2")) {
            level = "二等品"
        } else if (bean.level.equals("3")) {
            level = "次品"
        }
        var vatNo = ""
        // A non-empty vatNo takes precedence over batchNo. The batch number is used only when
        // vatNo is null or empty, and if both are missing the segment stays empty.
        if (bean.vatNo!=null&&bean.vatNo.equals("") == false) {
            vatNo = "缸  缸号" + bean.vatNo
        } else if (bean.batchNo!=null&&bean.batchNo.equals("") == false) {
            vatNo = "批  批号" + bean.batchNo
        }
        var position = ""
        if (bean.position!=null&&bean.position.equals("") == false) {
            position = "仓位" + bean.position
        }
        // Example: position 0, vatNo A7, level 1, position B2, volume 20, kgMeter 1.5 and unit kg
        // give 第1, the vat segment with A7, a space, the grade label, the 仓位B2 segment, " 20", a
        // line break and "1.5kg".
        holder.tvTitle!!.text = ("第" + number + vatNo + " " + level + position + " " + bean.volume
                + "\n" + bean.kgMeter + bean.unit)
        val seaShipment = bean.seaShipment
        if (seaShipment != null && seaShipment.length > 0) {
            // A value such as "a,b" yields two nested entries; a null or empty seaShipment gives
            // an empty list instead.
            val list = seaShipment.split(",")
            textList = list as MutableList<String>
        } else {
            textList = ArrayList()
        }
        holder.recyclerView!!.layoutManager = NoScrollLinearLayoutManager(context)
        holder.recyclerView!!.adapter = ItemStoreRecordDetailAdapter(context, textList)
        // Every bind collapses the nested list and resets the arrow to the down image, so a
        // recycled row never keeps the open state of the row it showed before.
        holder.recyclerLayout!!.visibility = View.GONE
        Glide.with(context).load(R.drawable.img_more_down).into(holder.ivDirection)
        // The toggle checks the current visibility, so each tap flips between collapsed with the
        // down arrow and expanded with the up arrow.
        holder.DetailListLayout!!.setOnClickListener {
            if (holder.recyclerLayout!!.visibility == View.VISIBLE) {
                holder.recyclerLayout!!.visibility = View.GONE
                Glide.with(context).load(R.drawable.img_more_down).into(holder.ivDirection)
            } else {
                holder.recyclerLayout!!.visibility = View.VISIBLE
                Glide.with(context).load(R.drawable.img_more_up).into(holder.ivDirection)
            }
        }

        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val position = holder.layoutPosition

                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, position)
                }
            })

        }
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }


    class MyViewHolder : RecyclerView.ViewHolder {
        var tvTitle: TextView? = null
        var ivDirection: ImageView? = null
        var clickLayout: RelativeLayout? = null
        var DetailListLayout: LinearLayout? = null
        var recyclerLayout: LinearLayout? = null
        var recyclerView: RecyclerView? = null


        constructor(view: View) : super(view) {
            tvTitle = view.findViewById(R.id.tv_title)
            ivDirection = view.findViewById(R.id.iv_direction)
            clickLayout = view.findViewById(R.id.click_layout)
            DetailListLayout = view.findViewById(R.id.detail_list_layout)
            recyclerLayout = view.findViewById(R.id.recyclerLayout)
            recyclerView = view.findViewById(R.id.recycler_view)

        }
    }
}
