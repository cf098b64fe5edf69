/*
 * Binds an editable list of stock batches to rows, showing each row's ordinal title, vat number,
 * volume, weight, gram weight, position and images. Each edit field writes back into the matching
 * bean in the shared list through a text watcher, so the list always holds what the user typed. A
 * per-row timer refreshes the nested image grid every five seconds, but only while that grid is
 * attached to a window. Deleting a row removes its bean and rebinds every row so that positions
 * line up again.
 */
package com.talvanix.superfollower.adapter

import android.os.Handler
import android.support.v4.view.ViewCompat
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
import com.talvanix.superfollower.activity.view.process.MaterialWarehousingBatchActivity
import com.talvanix.superfollower.bean.FactoryWarehousingCommitBean.FactoryStockListBean
import com.talvanix.superfollower.minterface.mTextWatcher
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.ChineseNumberUtil
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollGridLayoutManager

/**
 * The list is owned by the caller and changed in place by edits and deletes; a null list gives an
 * empty adapter.
 */
class MaterialWarehousingAdapter constructor(
        private val context: MaterialWarehousingBatchActivity,
        private val mList: MutableList<FactoryStockListBean>?) : RecyclerView.Adapter<MaterialWarehousingAdapter.MyViewHolder>() {


    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {


        if (holder == null || mList == null) {
            return;
        }

        // Rows are kept out of recycling, which makes each holder stay tied to the bean it was
        // bound with.
        holder.setIsRecyclable(false)
        val bean = mList[position]

        // 获取 当前的 ChineseNumber
        val s = ChineseNumberUtil.toChinese((position + 1).toString()) //当前第几条数据
        holder.tvTitle.text = "第$s 缸/批"

        //产品批号
        holder.tvRandomVat.text = bean.randomVatNo
        if (isNotNull(bean.vatNo)) {
            // For a vatNo of "A12_7", the split gives ["A12","7"], so the batch field shows "A12"
            // and the random field shows "7". Any value containing "_" splits into at least two
            // parts, so the split's result is what ends up shown.
            if (bean.vatNo.contains("_")) {
                val vatAfter = bean.vatNo.replace("_${holder.tvRandomVat.text.toString()}", "") //去掉随机后缀的缸号
                if (isNotNull(vatAfter)) {
                    holder.tvVatBatchNo.setText(vatAfter)
                }
                val list = bean.vatNo.split("_")
                if(list.size > 1 ){
                    holder.tvVatBatchNo.setText(list[0])
                    holder.tvRandomVat.text = list[1]
                }
            } else {
                // A vatNo with no "_" is shown whole in the random field, and the batch field
                // keeps its text.
                holder.tvRandomVat.text = bean.vatNo
            }
        }
        //缸号
        holder.tvVatBatchNo.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {

                // The position is fixed at bind time; this check stops a write past the end after
                // a delete has shrunk the list.
                if (position < mList.size) { //注意角标问题
                    // An empty field stores "_" plus the random suffix, so the suffix is always
                    // kept after the separator.
                    if (editable != null && editable.toString() != "null") { //注意文本为null
                        mList[position].vatNo = editable.toString() + "_" + bean.randomVatNo
                    } else {
                        mList[position].vatNo = "_" + bean.randomVatNo
                    }
                }
                Logger.d("test", " mList[position].vatNo :" + mList[position].vatNo)
            }
        })

        //卷数
        holder.tvVolume.setText(bean.volume)
        holder.tvVolume.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {

                if (position < mList.size) {
                    mList[position].volume = editable.toString()
                }
            }
        })
        //kg数字
        holder.tvNumber.setText(bean.kgMeter)
        holder.tvNumber.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                if (position < mList.size) {
                    mList[position].kgMeter = editable.toString()
                }
            }
        })

        //克重

        //单位切换
        /** 1.gn/m² */
        /** 2.gn/m */
        holder.etGrams_m2.setText(bean.grams)
        // The g/m² and g/m fields write to separate bean fields, grams and gram, so switching
        // units keeps both values.
        holder.etGrams_m2.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {

                if (position < mList.size) {
                    mList[position].grams = editable.toString()
                }
            }
        })

        holder.etGrams_m.setText(bean.gram)
        holder.etGrams_m.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {

                if (position < mList.size) {
                    mList[position].gram = editable.toString()
                }
            }
        })

        // The unit is read back from the label's text, and any label containing "²" switches to
        // g/m. The choice is saved in gramsShowType so the next bind restores it.
        holder.selectGramsUnit.click {
            var title: String
            Logger.d("test", "selectGramsUnit clicked:" + holder.tvGrams.text.toString())

            if (holder.tvGrams.text.toString().contains("²")) {
                title = "g/m"
                holder.etGrams_m.visibility = View.VISIBLE
                holder.etGrams_m2.visibility = View.GONE
                bean.gramsShowType = "2"

            } else {
                title = "g/m²"
                holder.etGrams_m2.visibility = View.VISIBLE
                holder.etGrams_m.visibility = View.GONE
                bean.gramsShowType = "1"
            }
            holder.tvGrams.text = "克重($title)"

            Logger.d("test", "selectGramsUnit clicked:" + holder.tvGrams.text.toString())

        }

        // Any gramsShowType other than "2", including null, shows the g/m² field.
        if (bean.gramsShowType == "2") { //gn/m 单位 显示
            holder.etGrams_m.visibility = View.VISIBLE
            holder.etGrams_m2.visibility = View.GONE
            holder.tvGrams.text = "克重(g/m)"

        } else {
            holder.etGrams_m2.visibility = View.VISIBLE
            holder.etGrams_m.visibility = View.GONE
            holder.tvGrams.text = "克重(g/m²)"
        }


        //放置点
        holder.tvPosition.setText(bean.position)
        holder.tvPosition.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {

                if (position < mList.size) {
                    mList[position].position = editable.toString()
                }
            }
        })

        //点击布匹图片
        if (mOnItemClickLitener != null && holder.tvUpLoadImg != null) {
            holder.tvUpLoadImg.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.tvUpLoadImg!!, pos)
                }
            })
        }

        var listUrl = ArrayList<String>()

        // The image field holds comma-separated URLs; an empty field leaves the grid empty.
        if (isNotNull(bean.image)) {
            val imgs = bean.image
            val listImgs = imgs.split(",")
            listUrl.addAll(listImgs)
        }

        holder.rvImg.layoutManager = NoScrollGridLayoutManager(context, 3)
        var imgAdapter: Img2ColumnDeleteStringAdapter? = null
        imgAdapter = Img2ColumnDeleteStringAdapter(context, listUrl, false)
        holder.rvImg.adapter = imgAdapter
        // The delete listener gets the same list the grid shows, plus the bean, so a removal can
        // update both.
        imgAdapter.setOnItemClickLitener(MaterialWarehousingImageDeleteListener(listUrl, imgAdapter, bean))

        // Handler() takes the looper of the thread it is built on, here the binding thread.
        val handler = Handler()
        // Reposts itself every 5000 ms until its callbacks are removed, redrawing the image grid
        // each time.
        val refresh = object : Runnable {
            override fun run() {
                if (imgAdapter != null) {
                    imgAdapter.notifyDataSetChanged()
                }
                handler.postDelayed(this, 5000)
            }
        }
        // Detaching and removing the listener from an earlier bind stops that bind's timer, so
        // each holder runs one refresh loop at most.
        holder.imgRefreshListener?.let {
            it.onViewDetachedFromWindow(holder.rvImg)
            holder.rvImg.removeOnAttachStateChangeListener(it)
        }
        val refreshListener = object : View.OnAttachStateChangeListener {
            // Clearing pending callbacks before posting stops two loops from running at once when
            // the view is attached again.
            override fun onViewAttachedToWindow(v: View) {
                handler.removeCallbacks(refresh)
                handler.postDelayed(refresh, 100)
            }

            override fun onViewDetachedFromWindow(v: View) {
                handler.removeCallbacks(refresh)
            }
        }
        holder.imgRefreshListener = refreshListener
        holder.rvImg.addOnAttachStateChangeListener(refreshListener)
        // When the grid is already attached, the attach event has passed, so the listener is
        // called by hand to start the timer.
        if (ViewCompat.isAttachedToWindow(holder.rvImg)) {
            refreshListener.onViewAttachedToWindow(holder.rvImg)
        }

        //删除
        holder.tvDelete.click {
            // Removes the bean at the bind-time position and rebinds all rows, so titles and
            // watcher positions move to the new indexes.
            mList.removeAt(position)
            notifyDataSetChanged()
        }

    }

    /**
     * Holds the row's views, looked up once per inflate. It also keeps the attach listener so a
     * later bind can remove it.
     */
    class MyViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
        var tvTitle = view.findViewById<TextView>(R.id.tvTitle) //第几缸/批
        var clickLayout = view.findViewById<LinearLayout>(R.id.item_click_layout) //item
        var tvVatBatchNo = view.findViewById<EditText>(R.id.tvVatBatchNo)
        var tvVolume = view.findViewById<EditText>(R.id.tvVolume)
        var tvNumber = view.findViewById<EditText>(R.id.tvNumber)
        var tvPosition = view.findViewById<EditText>(R.id.tvPosition)
        var tvRandomVat = view.findViewById<TextView>(R.id.tvRandomVat) // random vat
        var rvImg = view.findViewById<RecyclerView>(R.id.rvImg) //rvImg
        var tvUpLoadImg = view.findViewById<TextView>(R.id.tvUpLoadImg) //布匹图片
        var tvDelete = view.findViewById<TextView>(R.id.tvDelete) //删除

        var etGrams_m2 = view.findViewById<EditText>(R.id.etGrams_m2) //克重g/m2,_float
        var etGrams_m = view.findViewById<EditText>(R.id.etGrams_m) //克重，g/m,_float
        var selectGramsUnit = view.findViewById<RelativeLayout>(R.id.selectGramsUnit) //克重单位切换
        var tvGrams = view.findViewById<TextView>(R.id.tvGrams) //克重单位gramsunit
        /**
         * Set by onBindViewHolder and read on the next bind of the same holder.
         */
        var imgRefreshListener: View.OnAttachStateChangeListener? = null
    }

    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun getItemCount(): Int {
        // Returns 0 when no list was given.
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        // Inflates with the parent for layout params but does not attach, since the RecyclerView
        // adds the row itself.
        return MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_material_warehousing, parent, false))
    }

    /**
     * The argument is not read. The call only rebinds every row so each shows its bean's current
     * values.
     */
    fun updateRandomVat(randomVat: String) {

        notifyDataSetChanged()
    }

    /**
     * Called when a row's upload text is clicked, with that view and the row's layout position.
     */
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

}
