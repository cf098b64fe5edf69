/*
 * Shows one row per entry of mList, with a second label taken from requireList at the same index,
 * and lets the user change that label through a bottom options picker. Tapping a row's delete icon
 * passes the icon and the row's current position to the registered OnItemClickLitener. The
 * listener must be registered before rows are bound, or those rows get no delete handler. Tapping
 * the select area builds a picker over cardItem and keeps it in optionsPicker. The picker's own
 * finish and cancel buttons use that field. A finished selection updates both the row's text and
 * requireList in place.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bigkoo.pickerview.OptionsPickerView
import com.bigkoo.pickerview.listener.CustomListener
import com.talvanix.superfollower.R

class AddWidthCenterSetAdapter(private val context: Context, private val mList: List<String>?) : RecyclerView.Adapter<AddWidthCenterSetAdapter.MyViewHolder>() {

    /**
     * Stays null until setOnItemClickLitener is called; onBindViewHolder only wires delete clicks
     * when it is set.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null
    /**
     * Matched to mList by index and set only by the secondary constructor. With the primary
     * constructor it stays null, so every bind returns early and rows stay empty.
     */
    private var requireList: MutableList<String>? = null
    /**
     * The fixed choices shown in the picker. The picker's first-level index selects from this
     * list.
     */
    private var cardItem: MutableList<String>? = mutableListOf("包边", "有效")
    /**
     * Keeps the most recently built picker. The custom layout's click handlers are created before
     * build() returns, so they reach the picker through this field when clicked.
     */
    var optionsPicker: OptionsPickerView<*>? = null

    constructor(c: Context, list: List<String>?, widthRequireList:MutableList<String>) : this(c, list){
        requireList=widthRequireList
    }

    class MyViewHolder (view: View) : RecyclerView.ViewHolder(view) {
        var tv: TextView? = view.findViewById(R.id.tv_sq) as TextView?
        var clickLayout: RelativeLayout? = view.findViewById(R.id.rl_title) as RelativeLayout?
        var imgDelete: ImageView? = view.findViewById(R.id.img_delete) as ImageView?
        var selectType: RelativeLayout? = view.findViewById(R.id.rl_select_menfu) as RelativeLayout?
        var tvMenfu: TextView? = view.findViewById(R.id.tv_select_menfu) as TextView?
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_add_width_center_set, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        // Any missing piece skips binding entirely instead of throwing.
        if (holder==null||mList==null||requireList==null){
            return
        }
        holder.tv!!.text = mList[position]
        // requireList needs at least as many entries as mList, since getItemCount counts mList; a
        // shorter list throws IndexOutOfBoundsException here.
        holder.tvMenfu!!.text=requireList!![position]
        // 如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            // layoutPosition is read at click time, so the index reflects where the row is now.
            holder.imgDelete?.setOnClickListener { mOnItemClickLitener!!.onItemClick(holder.imgDelete!!, holder.layoutPosition) }
        }
        holder.selectType?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A new picker is built on every tap and replaces the one stored in optionsPicker.
                optionsPicker=initCustomOptionPicker(cardItem as ArrayList<String>,holder.tvMenfu,position)
                optionsPicker!!.show()
            }
        })
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    //条件选择器初始化，自定义布局
    private fun initCustomOptionPicker(cardItem: ArrayList<String>,tvMenfu:TextView?,position:Int): OptionsPickerView<*> {//条件选择器初始化，自定义布局
        val optionsPickerView = OptionsPickerView.Builder(context, OptionsPickerView.OnOptionsSelectListener { options1, options2, options3, v ->
            //返回的分别是三个级别的选中位置
            val label = cardItem.get(options1)
            tvMenfu?.text=label.toString()
            // Writing back keeps requireList in step with the text shown, so later rebinds show
            // the chosen value.
            requireList!![position]=label.toString()
        })
                .setLayoutRes(R.layout.pickerview_custom_options, object : CustomListener{
                    override fun customLayout(v: View) {
                        val tv_finish=v.findViewById(R.id.tv_finish) as TextView
                        val iv_cancel=v.findViewById(R.id.iv_cancel) as TextView

                        //完成
                        tv_finish?.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                // returnData delivers the current selection to the select listener
                                // above; dismiss then closes the dialog.
                                optionsPicker!!.returnData()
                                optionsPicker!!.dismiss()
                            }
                        })

                        //取消
                        iv_cancel?.setOnClickListener(object :View.OnClickListener{
                            override fun onClick(v: View?) {
                                optionsPicker!!.dismiss()
                            }
                        })

                    }
                })
                .isDialog(true)//设置是否悬浮在界面最前面
                .build<Any>()
        // Only one level of data is supplied, so options2 and options3 carry no choice.
        optionsPickerView.setPicker(cardItem)
        return optionsPickerView
    }
}
