/*
 * Edits a mutable list of WarehousingInfo entries, one card per vat/batch, and writes each field
 * change straight back into the list entry for that row. RecyclerView inflates a card in
 * onCreateViewHolder, and onBindViewHolder fills it and attaches text watchers and a delete action
 * that capture the bound position. Deleting removes the entry and rebinds every row so labels and
 * captured positions match the shortened list. updateAreaList keeps a list of area names alongside
 * the area beans for callers to read.
 */
package com.talvanix.superfollower.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.AreaListBean
import com.talvanix.superfollower.bean.WarehousingInfo
import com.talvanix.superfollower.minterface.mTextWatcher
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.limitDecimal2
import com.talvanix.superfollower.utils.ChineseNumberUtil

class DirectBatchAdapter(c: Context, list: MutableList<WarehousingInfo>?, random: String) :
    RecyclerView.Adapter<DirectBatchAdapter.MyViewHolder>() {

    private val context: Context = c
    private val mList: MutableList<WarehousingInfo>? = list
    private var mOnItemClickLitener: OnItemClickLitener? = null

    /**
     * Replaced only by updateAreaList; areaNameList mirrors its names in the same order.
     */
    private var areaList = mutableListOf<AreaListBean>()
    val areaNameList = mutableListOf<String>()

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        var clickLayout = view.findViewById<LinearLayout>(R.id.item_click_layout)

        var tvVatBatchNo = view.findViewById<EditText>(R.id.tvVatBatchNo)
        var tvVolume = view.findViewById<EditText>(R.id.tvVolume)
        var tvNumber = view.findViewById<EditText>(R.id.tvNumber)
        var selectAreaLayout = view.findViewById<LinearLayout>(R.id.selectAreaLayout)

        var tvRandomVat = view.findViewById<TextView>(R.id.tvRandomVat)
        var tvStoreArea = view.findViewById<TextView>(R.id.tvStoreArea)
        var etStorePosition = view.findViewById<EditText>(R.id.etStorePosition)

        var tvDelete = view.findViewById<TextView>(R.id.tvDelete)

    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null || mList == null) {
            return
        }
        // Each bind adds new text watchers to the same fields, so holders are kept out of reuse;
        // otherwise watchers from earlier binds would stay on a recycled view and write into other
        // rows' entries.
        holder.setIsRecyclable(false)
        val info = mList[position]
        // The title spells the 1-based row number in Chinese numerals, so position 0 passes "1" to
        // ChineseNumberUtil.toChinese.
        holder.tvTitle.text = "第${ChineseNumberUtil.toChinese((position + 1).toString())} 缸/批"

        holder.tvRandomVat.text = info.randomVatNo
        if (isNotNull(info.vatNo)) {
            holder.tvVatBatchNo.setText(info.vatNo)
        }
        // Text is set before the watcher is added, so filling the field during binding does not
        // write back into the entry.
        holder.tvVatBatchNo.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // Watchers keep the position captured at bind time; the bound check skips writes
                // after a delete has made the list shorter than that position.
                if (position < mList.size) {
                    // A null editable or the literal text "null" is stored as an empty vatNo.
                    if (s != null && s.toString() != "null") mList[position].vatNo = s.toString()
                    else {
                        mList[position].vatNo = ""
                    }
                }
            }
        })
        holder.tvVolume.setText(info.volume)
        holder.tvVolume.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (position < mList.size) mList[position].volume = s.toString()
            }
        })
        holder.tvNumber.setText(info.kgMeter)
        holder.tvNumber.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    // The editable is passed through limitDecimal2 before kgMeter is stored.
                    limitDecimal2(s)
                }
                if (position < mList.size) mList[position].kgMeter = s.toString()
            }
        })

        holder.tvDelete.click {
            // Removes by the position captured at bind time; notifyDataSetChanged then rebinds all
            // rows so their titles and captured positions renumber after the removal.
            mList.removeAt(position)
            notifyDataSetChanged()
        }

        //如果设置了回调，则设置每个Item的点击事件
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                }
            })
        }
    }

    override fun getItemCount(): Int {
        // A null list reports zero rows.
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_rv_direct_batch, parent, false)
        return MyViewHolder(view)
    }

    fun updateAreaList(areaList: List<AreaListBean>) {
        // The passed list becomes the adapter's list by cast rather than by copy.
        this.areaList = areaList as MutableList<AreaListBean>
        // Clearing first keeps repeated calls from stacking duplicate names.
        this.areaNameList.clear()
        areaList.forEach {
            this.areaNameList.add(it.name)
        }
    }
}
