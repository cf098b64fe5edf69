/*
 * Shows one editable row per card-request material, with a title summarising remaining stock and a
 * read-only-style description built from coded fields. Two input fields write what the user types
 * straight back into the shared list item through text watchers. Each field keeps its current
 * watcher in its view tag, so the next bind can detach it before calling setText. Row clicks on
 * the material field go to an optional callback, while the delete action removes the item from the
 * same list the caller passed in.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.ProcessBean
import com.talvanix.superfollower.minterface.mTextWatcher

/**
 * 建卡
 */
class OpenCardAdapter(c: Context, list: MutableList<ProcessBean.CardRequestBean>) : RecyclerView.Adapter<OpenCardAdapter.MyViewHolder>() {

    /**
     * Used only to get the layout inflater for new rows.
     */
    private val context: Context = c
    /**
     * Held by reference, so edits and deletions made here change the caller's list.
     */
    private val mList: MutableList<ProcessBean.CardRequestBean> = list
    private var mOnItemClickLitener: OnItemClickLitener? = null


    /**
     * Must be set before rows are bound, because onBindViewHolder attaches the click handler only
     * when this is non-null.
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_open_card, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null)
            return
        // Stops RecyclerView from reusing this holder for another position, which keeps the
        // position captured by the watchers tied to these views.
        holder.setIsRecyclable(false)
        //显示数据
        val pos = position + 1
        // Null stock fields fall back to "0" and unit "米". For example, position 0 with allvolume
        // "2", allkgMeter "72" and unit "米" gives "原料1（剩余库存：2 匹，72 米）".
        var allVolume = "0"
        if (mList!![position].getAllvolume() != null)
            allVolume = mList[position].getAllvolume() //原料所有匹数
        var allMeter = "0"
        if (mList[position].getAllkgMeter() != null)
            allMeter = mList[position].getAllkgMeter() //原料所有（多单位）数量
        var unit = "米"
        if (mList[position].getUnit() != null)
            unit = mList[position].getUnit() //原料单位

        holder.tvTitle?.text = "原料" + pos + "（剩余库存：" + allVolume + " 匹，" + allMeter + " " + unit + "）"

        var productName = ""
        if (mList[position].getProductName() != null)
            productName = mList[position].getProductName()
        // Codes outside the listed values leave the part empty, as does null.
        var materialType = ""  //"1":"坯布" "2":"半成品" "3":"成品"
        if (mList[position].getMaterialType() != null) {
            when (mList[position].getMaterialType()) {
                "1" -> materialType = " 坯布"
                "2" -> materialType = " 半成品"
                "3" -> materialType = " 成品"
            }
        }
        var addSoft = "" //"1":"已加软" "0":"未加软"
        if (mList[position].getAddSoft() != null) {
            when (mList[position].getAddSoft()) {
                "0" -> addSoft = " 未加软"
                "1" -> addSoft = " 已加软"
            }
        }
        var color = ""
        // The literal text "null" is treated the same as a missing colour.
        if (mList[position].getBackgroundColor() != null && mList[position].getBackgroundColor() != "null")
            color = " " + mList[position].getBackgroundColor()
        var level = ""//"1":"一等品" "2":"二等品" "3":"次品"
        if (mList[position].getLevel() != null) {
            when (mList[position].getLevel()) {
                "1" -> level = " 一等品"
                "2" -> level = " 二等品"
                "3" -> level = " 次品"
            }
        }
        // Every part except the product name starts with a space. For example, name "A", type "1"
        // and addSoft "0" give "A 坯布 未加软".
        holder.etMaterial?.setText(productName + materialType + addSoft + color + level)

        val volumeWatch = object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (s != null)
                    mList[position].setVolume(s.toString())
            }
        }
        // The old watcher is removed before setText; otherwise setText would fire it and copy this
        // row's value into the item it was bound to before.
        if (holder.etThrowVolume?.getTag() != null)
            if (holder.etThrowVolume?.getTag() is mTextWatcher)
                holder.etThrowVolume?.removeTextChangedListener(holder.etThrowVolume?.getTag() as mTextWatcher)
        holder.etThrowVolume?.setText(mList[position].getVolume())  //投坯卷数
        holder.etThrowVolume?.addTextChangedListener(volumeWatch)
        // The tag is where the next bind finds this watcher to detach it.
        holder.etThrowVolume?.setTag(volumeWatch)

        val kgMeterWatch = object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (s != null)
                    mList[position].setKgMeter(s.toString())
            }
        }
        if (holder.etThrowNum?.getTag() != null)
            if (holder.etThrowNum?.getTag() is mTextWatcher)
                holder.etThrowNum?.removeTextChangedListener(holder.etThrowNum?.getTag() as mTextWatcher)
        holder.etThrowNum?.setText(mList[position].getKgMeter())  //投坯数量
        holder.etThrowNum?.addTextChangedListener(kgMeterWatch)
        holder.etThrowNum?.setTag(kgMeterWatch)

        // layoutPosition is read at click time rather than using the bound position.
        if (mOnItemClickLitener != null) {//点击事件
            holder.etMaterial?.setOnClickListener() { view ->
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.etMaterial!!, pos)
            }
        }
        // Removes the item at the position captured at bind time, then rebinds every row so titles
        // renumber.
        holder.tvDelete?.setOnClickListener { _ ->
            mList.removeAt(position)
            notifyDataSetChanged()
        }
    }

    /**
     * The list is non-null by type, so the count is just its size; an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        // 如果mList为空的话，就会报空指针异常
        return mList!!.size
    }

    /**
     * Caches View#findViewById(int) results for faster access.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var tvDelete: TextView? = null
        var tvTitle: TextView? = null  //原料1（剩余库存：2 匹，72 米）
        var tvNum: TextView? = null
        var etMaterial: EditText? = null //原料内容
        var etThrowVolume: EditText? = null //投坯卷数
        var etThrowNum: EditText? = null //投坯数量
        var clickLayout: LinearLayout? = null
        var selectMaterialLayout: RelativeLayout? = null

        /**
         * Each lookup is done once per holder; an id absent from the layout leaves that field
         * null, and the bind code skips it through safe calls.
         */
        init {
            tvDelete = view.findViewById(R.id.tv_delete) as TextView?
            tvTitle = view.findViewById(R.id.tv_open_card_title) as TextView?
            tvNum = view.findViewById(R.id.tv_num_open_card) as TextView?
            etMaterial = view.findViewById(R.id.et_material_content) as EditText?
            etThrowVolume = view.findViewById(R.id.et_throw_volume) as EditText?
            etThrowNum = view.findViewById(R.id.et_throw_num) as EditText?
            clickLayout = view.findViewById(R.id.click_layout) as LinearLayout?
            selectMaterialLayout = view.findViewById(R.id.material_open_card) as RelativeLayout?
        }


    }

    /**
     * 点击事件回调接口
     */
    interface OnItemClickLitener {
        /**
         * Receives the material field and the row's layout position.
         */
        fun onItemClick(view: View, position: Int)
    }
}
