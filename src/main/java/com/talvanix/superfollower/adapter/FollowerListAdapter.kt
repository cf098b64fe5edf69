/*
 * Shows followers as rows with a name, a quality text, an avatar loaded over the network and a
 * selection icon, and reports row taps to a listener. The caller passes the context and list, sets
 * the listener before rows are bound, and RecyclerView creates rows in onCreateViewHolder and
 * fills them in onBindViewHolder. Selection state is read from each Follower, so the caller
 * changes selected or selectedAble and the icon reflects it when the row is bound again.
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

import com.squareup.picasso.Picasso
import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.distribute.FollowListBean
import com.talvanix.superfollower.global.KeyInterface

class FollowerListAdapter(c: Context, list: List<FollowListBean.Follower>?) : RecyclerView.Adapter<FollowerListAdapter.MyViewHolder>() {
    private val context: Context
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private val mList: List<FollowListBean.Follower>?

    init {
        this.context = c
        this.mList = list

    }

    /**
     * The listener is checked at bind time, so rows bound before it is set get no tap handler
     * until they are bound again.
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        // A null list yields a null follower, and the row is left unchanged.
        val follower: FollowListBean.Follower? = mList?.get(position)
        if (follower !=null && holder != null) {

            holder.tvNameNumber!!.text = follower.name
            holder.tvEvaluate!!.text = follower.productQuality
            // The avatar URL is the KeyInterface.qiniuyun prefix joined to headPicture; Picasso
            // loads it asynchronously and shows default_headview if the load fails.
            Picasso.with(context).load(KeyInterface.qiniuyun + follower.headPicture).error(R.drawable.default_headview).into(holder.headView)
            // There are three icon states: a row that cannot be selected shows the gray disabled
            // icon whatever selected holds, and a selectable row shows the blue check when
            // selected and the gray circle otherwise.
            if (follower.selectedAble){
                if (follower.selected){
                    holder.ivSelected!!.setImageResource(R.drawable.img_selected_blue_right)
                }else{
                    holder.ivSelected!!.setImageResource(R.drawable.circle_shap_gary_line_1_24)
                }
            }else{
                holder.ivSelected!!.setImageResource(R.drawable.img_unable_selected_gray)
            }
            //设置点击事件
            if (mOnItemClickLitener != null) {
                // Attached regardless of selectedAble, so the listener decides what a tap on a
                // disabled row does; layoutPosition is read at tap time so the row's current
                // position is reported.
                holder.clickLayout?.setOnClickListener {view->
                    val position = holder.layoutPosition
                    // Passes the selection icon so the listener can change its image without
                    // rebinding.
                    mOnItemClickLitener!!.onItemClick(holder.ivSelected!!, position)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_rv_follower_list, parent, false)
        return FollowerListAdapter.MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvNameNumber: TextView? = null
        var tvEvaluate: TextView? = null
        var clickLayout: LinearLayout? = null
        var headView: ImageView? = null
        var ivSelected : ImageView? = null
        init {
            this.tvNameNumber = view.findViewById(R.id.tv_name_number) as TextView?
            this.tvEvaluate = view.findViewById(R.id.tv_evaluate) as TextView?
            this.clickLayout = view.findViewById(R.id.click_item_layout) as LinearLayout?
            this.headView = view.findViewById(R.id.follow_head_view) as ImageView?
            this.ivSelected = view.findViewById(R.id.iv_follower_selected) as ImageView?
        }

    }

    interface OnItemClickLitener {
        fun onItemClick(view: ImageView,position: Int)
    }
}
