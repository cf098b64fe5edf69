/*
 * Binds destination entries to rows. Each row shows a text saying where the goods go, chosen by
 * destinationType, and an editable follower name. Clicks on a row's click layout are reported with
 * the row's current layout position, but only to a listener registered before that row was bound.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.distribute.SaveDestinationList

/**
 * 去向 添加去向 适配器
 */
class SelectFollowerWhereAboutsAdapter(private val context: Context, private val mList: MutableList<SaveDestinationList.Result>?) : RecyclerView.Adapter<SelectFollowerWhereAboutsAdapter.MyViewHolder>() {


    private var mOnItemClickLitener: OnItemClickLitener? = null

    /**
     * Overwritten on each bind with the label for the bound entry's destinationType, so it
     * reflects the most recently bound row.
     */
    private var type = "1"



    interface OnItemClickLitener {

        /**
         * 点击事件
         */
        fun onItemClick(view: View, position: Int)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvProcess: TextView? = view.findViewById(R.id.tv_whereabout)
        var addMaterialItemClickLayout: RelativeLayout? = view.findViewById(R.id.rl_item_click_layout)//添加点击布局
        var followerName: EditText? = view.findViewById(R.id.et_select_follower)

    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {


        // The non-null assertion holds because RecyclerView binds only positions below
        // getItemCount, and getItemCount is 0 when the list is null.
        val saveResult: SaveDestinationList.Result = mList!![position]

        var processMethod = ""
        // Type "1" leaves the shown text empty, types "2" and "3" use fixed phrases, and type "4"
        // names the entry's factoryAbbreviation. Unknown types also leave the text empty.
        when (saveResult.destinationType) {
            "1" -> {
                type = "客户"

            }

            "2" -> {
                type = "仓库"
                processMethod = "发到仓库"
            }

            "3" -> {
                type = "原地"
                processMethod = "保留原地"
            }

            "4" -> {
                type = "其他"
                processMethod = "发到${mList!![position].factoryAbbreviation}"
            }
        }

        holder!!.tvProcess!!.text = processMethod

        holder.followerName!!.setText(mList!![position].followerName)

        // As in the other adapters, the listener is attached only when one is already set at bind
        // time.
        if (mOnItemClickLitener != null) {
            holder.addMaterialItemClickLayout?.apply {
                setOnClickListener {
                    // The position is read at click time, so it reflects the row's place in the
                    // layout when it is tapped.
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.addMaterialItemClickLayout!!, pos)
                }
            }
        }

    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val inflate =
            LayoutInflater.from(context)
                .inflate(
                    R.layout.item_rv_select_follower_whereabouts,
                    parent,
                    false
                )
        return MyViewHolder(
            inflate
        )
    }

}
