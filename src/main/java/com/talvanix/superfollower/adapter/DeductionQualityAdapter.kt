/*
 * Shows each DeductionListBean's content in an editable field and writes edits back into that
 * bean, so the list itself ends up holding the user's input. A recycled holder still carries its
 * old text watcher, kept in the EditText's tag. onBindViewHolder removes that watcher, sets the
 * new text, then attaches a fresh watcher and stores it in the tag. Row clicks go to an optional
 * OnItemClickLitener.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout

import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.DeductionListBean
import com.talvanix.superfollower.minterface.mTextWatcher
import com.talvanix.superfollower.top.isNotNull

class DeductionQualityAdapter(c: Context, list: List<DeductionListBean>?): RecyclerView.Adapter<DeductionQualityAdapter.MyViewHolder>() {

    private val context = c

    private val mList = list

    // 为mOnItemClickLitener定义监听器
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null || mList == null) {
            return
        }

        // 先移除复用时遗留的监听，避免setText写入其他条目
        if (holder.etContent!!.tag != null && holder.etContent!!.tag is mTextWatcher) {
            holder.etContent!!.removeTextChangedListener(holder.etContent!!.tag as mTextWatcher)
        }

        // 内容
        if (mList[position].content.isNotNull()) {
            holder.etContent!!.setText(mList[position].content)
        } else {
            holder.etContent!!.setText("")
        }

        // The watcher writes the edited text into the bean at the position captured by this bind,
        // and ignores a null Editable.
        val listener1 = object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                s?.run {
                    mList[position].content = s.toString()
                }
            }
        }

        // The text is set before the watcher is added, so filling the field does not itself write
        // back into the list.
        holder.etContent!!.setText(mList[position].content)
        holder.etContent!!.addTextChangedListener(listener1)
        // The next bind of this holder finds this watcher through the tag and removes it; without
        // the tag, each rebind would stack another watcher on the field.
        holder.etContent!!.tag = listener1

        // 如果设置了回调，则设置点击事件
        mOnItemClickLitener?.let {
            holder.clickLayout?.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    val position = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, position)
                }
            })
        }
    }

    override fun getItemCount(): Int = mList?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_deduction_quality, parent, false)
        return MyViewHolder(view)
    }

    private var mOnItemClickLitener: OnItemClickLitener? = null

    //define interface
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    class MyViewHolder(view: View): RecyclerView.ViewHolder(view) {
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout)
        var etContent: EditText? = view.findViewById(R.id.etContent)
    }
}
