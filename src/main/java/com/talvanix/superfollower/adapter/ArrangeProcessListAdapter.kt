/*
 * Shows one row per ArrangeProcessBean.ResultBean: the warehouse name, its arrangeWarehouseSize
 * value, its products joined into one text line, and a nested list built from its areaList. Each
 * row creates its own ArrangeProcessListAreaItemAdapter and passes it the row index. Tapping a row
 * calls updateAdapter on the owning ArrangeStoreProcessActivity, and also calls an
 * OnItemClickLitener if one is registered. The product line is shown or hidden by each item's
 * selected1 flag.
 */
package com.talvanix.superfollower.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.arrange_store.ArrangeStoreProcessActivity
import com.talvanix.superfollower.bean.ArrangeProcessBean
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollLinearLayoutManager

class ArrangeProcessListAdapter(private val context: ArrangeStoreProcessActivity, private val mList: List<ArrangeProcessBean.ResultBean>?) : RecyclerView.Adapter<ArrangeProcessListAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_arrange_process_list, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }


    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null)
            return
        if (mList == null)
            return

        // The holder is kept out of the recycle pool, so a view never carries another row's nested
        // adapter or listeners into this bind. The cost is that rows scrolling back into view need
        // new holders.
        holder.setIsRecyclable(false)

        val data = mList[position]
        //仓库名
        holder.tvStoreName.text = data.warehouseName ?: ""

        //已盘次数
        val wareSize = data.arrangeWarehouseSize ?: "0"
        // A null count is shown as 0, giving "已盘：0".
        holder.tvHadArrange.text = "已盘：" + wareSize

        //已盘区域
        var areaStr = "已盘："
        // The product line is built by appending each name followed by "、" and then cutting off
        // the last separator. For example, ["A","B"] gives "已盘：A、B、" and then "已盘：A、B". For null
        // or empty products the cut is skipped, so the label stays "已盘：" and its colon is not
        // removed.
        if (data.products != null && data.products.size > 0) {
            data.products.forEach {
                areaStr += it + "、"
            }
            areaStr = areaStr.substring(0, areaStr.length - 1)
        }

        holder.tvContent.text = areaStr
        //area list
        holder.rvArea.layoutManager = NoScrollLinearLayoutManager(context)
        holder.rvArea.adapter = ArrangeProcessListAreaItemAdapter(context, mList[position].areaList, position)

        // selected1 sets the highlighted state of selectLayout and also decides whether the
        // product line is shown; GONE takes that line out of the layout, so unselected rows
        // collapse.
        holder.selectLayout.isSelected = data.selected1
        if (data.selected1) {
            holder.tvContent.visibility = View.VISIBLE
        } else {
            holder.tvContent.visibility = View.GONE
        }


        holder.clickLayout.click {
            // Passes the position captured at bind time, with -1 for both remaining arguments.
            context.updateAdapter(position, -1, -1)
        }

        //列表
        if (mOnItemClickLitener != null) {
            //设置了layout布局的监听
            holder.clickLayout.setOnClickListener { view -> mOnItemClickLitener!!.onItemClick(holder.clickLayout, holder.layoutPosition) }
        }
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvStoreName: TextView = view.findViewById(R.id.tvStoreName)
        var tvHadArrange: TextView = view.findViewById(R.id.tvHadArrange)
        var tvNoArrange: TextView = view.findViewById(R.id.tvNoArrange)
        var tvContent: TextView = view.findViewById(R.id.tvContent)
        var rvArea: RecyclerView = view.findViewById(R.id.rvArea)
        var selectLayout: RelativeLayout = view.findViewById(R.id.selectLayout)
        var clickLayout: LinearLayout = view.findViewById(R.id.item_click_layout)
    }

    //带选择
    private var mOnItemClickLitener: OnItemClickLitener? = null

    interface OnItemClickLitener {
        //添加点击了按钮之后的
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Affects only rows bound after this call. The listener receives holder.layoutPosition read at
     * tap time, not the bind-time position that updateAdapter gets.
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }
}
