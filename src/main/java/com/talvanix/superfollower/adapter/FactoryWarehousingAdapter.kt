/*
 * Shows one editable row per dye-vat batch from a shared bean list and writes each edit straight
 * back into that row's bean. Text watchers copy the batch number, volume, quantity and position
 * fields into the bean. Image deletions rewrite the bean's image string, and the delete button
 * removes the bean itself. Photo uploads are handed to the registered click listener, so the list
 * passed in is the live data the caller reads back when committing.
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
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.FactoryWarehousingCommitBean.FactoryStockListBean
import com.talvanix.superfollower.minterface.mTextWatcher
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.ChineseNumberUtil
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.PhotoUtils
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollGridLayoutManager

class FactoryWarehousingAdapter(c: Context, list: MutableList<FactoryStockListBean>?) : RecyclerView.Adapter<FactoryWarehousingAdapter.MyViewHolder>() {
    private val context: Context = c
    /**
     * The list is shared with the caller and changed in place, so callers see every edit; when it
     * is null the adapter shows no rows.
     */
    private val mList: MutableList<FactoryStockListBean>? = list

    /**
     * Only set listeners get a click handler on the upload button, and only rows bound after it is
     * set.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null
    //定义接口
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    class MyViewHolder : RecyclerView.ViewHolder {
        var tvTitle = this.itemView.findViewById<TextView>(R.id.tvTitle)
        var clickLayout = this.itemView.findViewById<LinearLayout>(R.id.item_click_layout)
        var tvVatBatchNo = this.itemView.findViewById<EditText>(R.id.tvVatBatchNo)
        var tvVolume = this.itemView.findViewById<EditText>(R.id.tvVolume)
        var tvNumber = this.itemView.findViewById<EditText>(R.id.tvNumber)
        var tvPosition = this.itemView.findViewById<EditText>(R.id.tvPosition)
        var tvRandomVat = this.itemView.findViewById<TextView>(R.id.tvRandomVat)
        var rvImg = this.itemView.findViewById<RecyclerView>(R.id.rvImg)
        var tvUpLoadImg = this.itemView.findViewById<TextView>(R.id.tvUpLoadImg)
        var tvDelete = this.itemView.findViewById<TextView>(R.id.tvDelete)

        constructor(view: View) : super(view)
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_factory_warehousing, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        // Marks the holder non-recyclable so its views are not handed to another position while
        // the watchers added below, which capture this position, stay attached.
        if (holder == null || mList == null) return
        holder.setIsRecyclable(false)
        val bean = mList[position]
        val numberStr = position + 1
        // Position 0 becomes the string "1" before conversion, so titles count from one.
        val chineseNumber = ChineseNumberUtil.toChinese(numberStr.toString())
        holder.tvTitle.text = "第$chineseNumber 缸/批"
        holder.tvRandomVat.text = bean.getRandomVatNo()
        // A stored vatNo has the form batch_random, e.g. "A12_R3" with random number "R3": the
        // replace leaves "A12", then the split sets the batch field to "A12" and the label to
        // "R3". Without an underscore, the whole value is shown as the random number.
        if (isNotNull(bean.getVatNo())) {
            if (bean.getVatNo().contains("_")) {//如果没有就没必要赋值了
                val tvVat = bean.getVatNo().replace("_" + holder.tvRandomVat.text.toString(), "")
                if (isNotNull(tvVat)) {
                    holder.tvVatBatchNo.setText(tvVat)
                }
                val split = bean.getVatNo().split("_")
                if (split.size > 1) {//检查获取结果
                    holder.tvVatBatchNo.setText(split[0])
                    holder.tvRandomVat.text = split[1]
                }
            } else {
                holder.tvRandomVat.text = bean.vatNo
            }
        }

        //设置缸批号
        holder.tvVatBatchNo.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // The list can shrink after a delete while watchers from older binds are still
                // attached, so writes are guarded by the current size.
                if (position < mList.size){
                    // Empty or literal "null" text still keeps the random suffix, storing "_R3"
                    // for the example above.
                    if (s != null && s.toString() != "null"){
                        mList[position].vatNo = s.toString() + "_" + bean.getRandomVatNo()
                    }else{
                        mList[position].vatNo = "_" + bean.getRandomVatNo()
                    }
                }
                Logger.d("test", " mList[position].vatNo :${mList[position].vatNo}")
            }

        })
        holder.tvVolume.setText(bean.volume)
        holder.tvVolume.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (position < mList.size) {
                    mList[position].volume = s.toString()
                }
            }
        })
        holder.tvNumber.setText(bean.kgMeter)
        holder.tvNumber.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (position < mList.size) {
                    mList[position].kgMeter = s.toString()
                }
            }
        })

        holder.tvPosition.setText(bean.position)
        holder.tvPosition.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (position < mList.size) {
                    mList[position].position = s.toString()
                }
            }
        })

        // The layout position is read at click time rather than using the bound position, so the
        // caller gets the row's current place.
        if (mOnItemClickLitener != null && holder.tvUpLoadImg != null){
            holder.tvUpLoadImg!!.setOnClickListener {
                val layoutPosition = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.tvUpLoadImg!!, layoutPosition)
            }
        }
        // The bean keeps images as one comma-separated string, e.g. "a.jpg,b.jpg" gives two
        // entries, shown in a three-column grid.
        val list = ArrayList<String>()
        if (isNotNull(bean.image)) {
            list.addAll(bean.image.split(","))
        }
        holder.rvImg.setLayoutManager(NoScrollGridLayoutManager(context, 3))
        var imgAdapter = Img2ColumnDeleteStringAdapter(context, list, false)
        holder.rvImg.setAdapter(imgAdapter)
        imgAdapter.setOnItemClickLitener(object : Img2ColumnDeleteStringAdapter.OnItemClickLitener {
            // Removes the tapped image, refreshes the grid and rebuilds the bean's image string
            // from what remains.
            override fun onItemClick(view: View, position: Int) {
                list.removeAt(position)
                imgAdapter.notifyDataSetChanged()
                bean.image = PhotoUtils.getPictureURL(list)
            }
        })

        // Removes the bean at the position captured at bind time, then rebinds all rows so the
        // titles renumber.
        click(holder.tvDelete) {
            mList.removeAt(position)
            notifyDataSetChanged()
        }

    }

    /**
     * Rebinds every row from the current list; the passed value is not read here.
     */
    fun updateRandomVat(randomVat: String) {
        notifyDataSetChanged()
    }
}
