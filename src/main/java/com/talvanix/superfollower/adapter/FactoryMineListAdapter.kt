/*
 * Shows a list of factories by name and address, with each row showing either a remove button or a
 * drag handle. removeAble is fixed when the adapter is built, while setSort flips isSort and
 * rebinds every row. When the handle is touched, the inner holder starts a drag through the
 * ItemTouchHelper given by setItemTouchHelper. Clicks on a row and on its remove button go to
 * separate listeners, which must be set before binding.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.distribute.FactoryMineListBean

class FactoryMineListAdapter(c: Context, list: List<FactoryMineListBean.mineFactory>?):RecyclerView.Adapter<FactoryMineListAdapter.MyViewHolder>() {
    private val context = c
    /**
     * Only the three-argument constructor sets this; it decides whether the remove button can ever
     * appear.
     */
    private var removeAble: Boolean = false
    private val mList = list
    private var isSort: Boolean = false

    private var itemTouchHelper: ItemTouchHelper? = null

    fun setItemTouchHelper(itemTouchHelper: ItemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper
    }

    constructor(c: Context, list: List<FactoryMineListBean.mineFactory>?, r: Boolean):this(c,list) {
        removeAble = r
    }



    //定义回调接口
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    interface OnRemoveListener{
        fun onRemoveClick(view: View, position: Int)
    }

    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var mRemoveListener: OnRemoveListener? = null


    fun setOnRemoveClickListener(mRemoveListener: OnRemoveListener) {
        this.mRemoveListener = mRemoveListener
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener){
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        // A null list binds nothing, and getItemCount reports 0 for it.
        if (holder == null || mList == null)
            return

        // removeAble with sorting shows only the handle, and removeAble without sorting shows only
        // the remove button; when not removable the button stays hidden and only isSort decides
        // the handle.
        if (removeAble){
            if (isSort){
                holder.ivSort!!.visibility = View.VISIBLE
                holder.btRemove?.visibility = View.GONE
            }else{
                holder.ivSort!!.visibility = View.GONE
                holder.btRemove?.visibility = View.VISIBLE
            }
        }else{
            holder.btRemove?.visibility = View.GONE
            if (isSort)
                holder.ivSort!!.visibility = View.VISIBLE
            else
                holder.ivSort!!.visibility = View.GONE
        }

        holder.tvName!!.text = mList[position].factoryName

        holder.tvAddress!!.text = mList[position].factoryAddress

        //setListener
        if (mOnItemClickLitener != null){
            holder.clickLayout?.setOnClickListener {
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
            }
        }
        if (mRemoveListener != null){
            holder.btRemove?.setOnClickListener {
                val pos = holder.layoutPosition
                mRemoveListener!!.onRemoveClick(holder.btRemove!!, pos)
            }
        }

    }

    override fun getItemCount(): Int {
        return if(mList != null) mList.size else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_mine_factory, parent, false)
        return MyViewHolder(view)
    }

    /**
     * notifyDataSetChanged rebinds every row so all the handles and buttons switch at once.
     */
    fun setSort(b: Boolean) {
        isSort = b
        notifyDataSetChanged()
    }

    /**
     * The holder is inner so it can reach the adapter's itemTouchHelper; its init needs iv_sort in
     * the layout, or the !! throws when the holder is created.
     */
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnTouchListener {
        var tvName: TextView? = view.findViewById(R.id.tv_name)
        var tvAddress: TextView? = view.findViewById(R.id.tv_factory_address)
        var clickLayout: RelativeLayout? = view.findViewById(R.id.factory_item_click)
        var btRemove: Button? = view.findViewById(R.id.bt_remove)
        var ivSort: ImageView? = view.findViewById(R.id.iv_sort) // 拖动排序的图标

        init {
            ivSort!!.setOnTouchListener(this)
        }

        /**
         * startDrag is called for every event that reaches the handle, not just the first press,
         * and nothing happens until a helper is set; returning false leaves the event unconsumed.
         */
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            if (v == ivSort) {
                itemTouchHelper?.startDrag(this)
            }
            return false
        }

    }
}
