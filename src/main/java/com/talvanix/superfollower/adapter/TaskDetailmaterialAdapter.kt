/*
 * Shows each raw-material entry of a production requirement as one text row, labelled from its
 * materialType. It uses the same item_rv_task_detail_basic layout and holder shape as the process
 * adapter, with a text view and a click layout. onBindViewHolder sets the label. Only if a
 * listener was already given to setOnItemClickLitener does it wire a click that reports the row's
 * current layout position.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.TaskDetailListBean

internal class TaskDetailmaterialAdapter(
    c: Context,
    list1: List<TaskDetailListBean.ResultBean.ProductionRequireBean.MaterialListBean>
) : RecyclerView.Adapter<TaskDetailmaterialAdapter.MyViewHolder>() {
    private val context: Context
    private val mListMaterial: List<TaskDetailListBean.ResultBean.ProductionRequireBean.MaterialListBean>
    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    //监听
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    init {
        context = c
        this.mListMaterial = list1
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        // The entry is read once into bean, and every field used below comes from it.
        val bean: TaskDetailListBean.ResultBean.ProductionRequireBean.MaterialListBean = mListMaterial[position]
        var sType = ""
        // "1", "2" and "3" give the "原料-坯布", "原料-半成品" and "原料-成品" labels. A null or any other
        // value writes an empty string, so a recycled row never keeps an old label.
        if (bean.materialType != null) {
            when (bean.materialType) {
                "1" -> {
                    sType = "原料-坯布"
                }
                "2" -> {
                    sType = "原料-半成品"
                }
                "3" -> {
                    sType = "原料-成品"
                }
                else -> {}
            }
        }
        holder!!.tv!!.setText(sType)

        //如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            holder!!.clickLayout
                ?.setOnClickListener(
                    object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            // The position is taken from the holder at click time, since the bound
                            // position can change as items are inserted or removed.
                            val pos: Int = holder!!.getLayoutPosition() //position不是唯一确定位置的属性
                            mOnItemClickLitener!!.onItemClick(holder!!.clickLayout!!, pos)
                        }
                    })
        }
    }

    override fun getItemCount(): Int {
        return mListMaterial.size
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val v: View =
            LayoutInflater.from(context).inflate(R.layout.item_rv_task_detail_basic, parent, false)
        return MyViewHolder(v)
    }

    /**
     * Both views are found once per holder and reused whenever the row is recycled.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tv: TextView?
        var clickLayout: RelativeLayout?

        init {
            tv = view.findViewById<TextView>(R.id.tv)
            clickLayout = view.findViewById<RelativeLayout>(R.id.click_layout)
        }
    }
}
