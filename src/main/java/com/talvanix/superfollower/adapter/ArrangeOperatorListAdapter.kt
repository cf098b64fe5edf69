/*
 * Renders a list of followers in a RecyclerView, each row showing the follower's name and an icon
 * for whether it can be picked and whether it is picked. Selection state lives in the
 * FollowListBean.Follower items rather than in the adapter, so callers change those flags and
 * refresh the adapter to update the icons. Row taps reach the caller only through the
 * OnItemClickLitener, and only for rows bound after it is set.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.distribute.FollowListBean

class ArrangeOperatorListAdapter(private val context: Context, private val mList: List<FollowListBean.Follower>?) : RecyclerView.Adapter<ArrangeOperatorListAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_arrange_operator, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so no rows are created.
        return mList?.size ?: 0
    }


    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {

        val data = mList?.get(position)
        // When the item or the holder is null, binding stops here and the row keeps whatever
        // content it already had.
        if (data == null || holder == null)
            return

        holder.tvNameNumber!!.text = data.name
        // There are three icon states: a row that cannot be selected always gets the gray disabled
        // icon, whatever its selected flag says; a selectable, selected row gets the blue tick; a
        // selectable, unselected row gets the gray circle.
        if(data.selectedAble){
            if(data.selected)holder.ivSelected!!.setImageResource(R.drawable.img_selected_blue_right) else holder.ivSelected!!.setImageResource(R.drawable.circle_shap_gary_line_1_24)

        }else{
            holder.ivSelected!!.setImageResource(R.drawable.img_unable_selected_gray)
        }

        //列表
        if (mOnItemClickLitener != null) {
            //设置了layout布局的监听
            holder.clickLayout?.setOnClickListener { mOnItemClickLitener!!.onItemClick(holder.ivSelected!!,holder.layoutPosition) }
        }
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvNameNumber: TextView? = view.findViewById(R.id.tvNameNumber)
        var tvEvaluate: TextView? = view.findViewById(R.id.tv_evaluate)
        var clickLayout: LinearLayout? = view.findViewById(R.id.item_click_layout)
        var headView: ImageView? = view.findViewById(R.id.follow_head_view)
        var ivSelected: ImageView? = view.findViewById(R.id.iv_follower_selected)

    }
    //带选择
    private var mOnItemClickLitener: OnItemClickLitener? = null

    interface OnItemClickLitener {
        //添加点击了按钮之后的
        fun onItemClick(view: ImageView, position: Int)
    }

    /**
     * Only rows bound after this call get a tap handler, because onBindViewHolder attaches one
     * only when a listener already exists; call it before the list is shown.
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }
}
