/*
 * Shows stock records as a selectable list of samples, with one extra empty footer row after the
 * data. getItemCount reports one more row than the list, getItemViewType marks that last position
 * as the footer, and onCreateViewHolder inflates either the item layout or the footer layout.
 * onBindViewHolder fills only item rows: name with article number, quantity text, image,
 * multi-image badge, incomplete-sample tag and creation date. Click listeners must be registered
 * before rows are bound, because each bind reads the current listener fields.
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

import com.bumptech.glide.Glide
import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.AddNewSampleBean
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.DateUtil

/**
 * 库存信息 -- 选择库存作为门店样本
 */

class SelectStoreAsSampleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 上下文
     */
    private val context: Context
    /**
     * 集合
     */
    private val mList: List<AddNewSampleBean>?

    /**
     * 底部布局类型
     */
    private var footType: Int = 0
    /**
     * 普通
     */
    private val normalType: Int = 1

    /**
     * Both listeners are read during binding, so rows bound before a setter is called stay without
     * a click handler until they are bound again.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var mOnItemClickMoreLitener: OnItemMoreClickLitener? = null

    /**
     * 是否显示更多的功能
     */
    private var isShowMore = true

    /**
     * The list is held by reference, so rows show its contents at the time they are bound.
     */
    constructor(c: Context, list: List<AddNewSampleBean>) {
        this.context = c
        this.mList = list
    }

    /**
     * Passing false hides the more button even when a more-listener is set.
     */
    constructor(c: Context, list: List<AddNewSampleBean>, isShowMore: Boolean) : this(c, list) {
        this.isShowMore = isShowMore
    }

    /**
     * 对外的接口
     */
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * 更多信息单独设置点击事件
     */
    interface OnItemMoreClickLitener {
        fun onItemClick(view: View, position: Int)
    }


    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }


    fun setOnItemClickMoreLitener(mOnItemClickMoreLitener: OnItemMoreClickLitener) {
        this.mOnItemClickMoreLitener = mOnItemClickMoreLitener
    }

    /**
     * onBindViewHolder实现数据展示
     * 只有普通条目填充数据，底部条目不处理
     */

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (mList == null) return
        // The footer row gets a FootHolder, so this check skips it and the index below never
        // reaches mList.size.
        if (holder is MyViewHolder) {
            var textName = ""
            // Name and article number are joined, e.g. "Cotton" and "A12" give "Cotton(A12)"; with
            // no name only "(A12)" is shown.
            val bean = mList!![position]
            //名称
            if (isNotNull(bean.productName)) {
                textName = bean.productName
            }
            //货号
            if (isNotNull(bean.productNo)) {
                textName += "(" + bean.productNo + ")"
            }
            holder.tvName.text = textName


            var amountText = ""

            //1.匹数

            if (isNotNull(bean.sumVolumeShow)) {
                amountText = "匹数：" + bean.sumVolumeShow + "匹" + "\n"
            }


            //2.数量
            if (isNotNull(bean.kgShow) || isNotNull(bean.meterShow) || isNotNull(bean.maShow)) {
                // Every unit part ends in "+", and the last character is cut off afterwards, e.g.
                // meter "10" and kg "5" give "数量：10米+5公斤+", then "数量：10米+5公斤".
                amountText += "数量："

                if (isNotNull(bean.meterShow)) {//米+
                    amountText += bean.meterShow + "米+"
                }

                if (isNotNull(bean.kgShow)) {//公斤+
                    amountText += bean.kgShow + "公斤+"
                }

                //码
                if (isNotNull(bean.maShow)) {
                    amountText += bean.maShow + "码+"
                }

                //去掉末尾的加号
                amountText = amountText.substring(0, amountText.length - 1)
            }
            holder.tvContent.text = amountText//设置数量

            //数据填充
            if (isNotNull(bean.firstColorPrintImage))//主图
                // The first-color image wins: it gets the KeyInterface prefix and suffix
                // constants. qiNiuAddress is used as given, and if both are empty the default
                // drawable is shown.
                Glide.with(context).load(KeyInterface.qiniuyun + bean.firstColorPrintImage + KeyInterface.suolue).error(R.drawable.img_default_no_img3).into(holder.ivImg)
            else if (isNotNull(bean.qiNiuAddress))//主图
                Glide.with(context).load(bean.qiNiuAddress).error(R.drawable.img_default_no_img3).into(holder.ivImg)
            else Glide.with(context).load(R.drawable.img_default_no_img3).into(holder.ivImg)
            //是否是多图
            if (bean.imageCount > 1) {
                // The badge appears only for two or more images.
                holder.ivMuchPicture.visibility = View.VISIBLE
            } else {
                holder.ivMuchPicture.visibility = View.GONE
            }


            /**
             * 点击事件
             */
            if (mOnItemClickLitener != null && holder.clickLayout != null) {
                // The listener is set again on every bind, replacing the one from the row's
                // earlier data.
                holder.clickLayout.setOnClickListener {
                    // layoutPosition is read at click time, so the callback gets the row's current
                    // position rather than the one it had when bound.
                    val pos = holder.layoutPosition//先获取点击位置
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                }
            }

            //更多按钮显示或隐藏
            if (holder.ivMore != null) holder.ivMore?.visibility = if (isShowMore && mOnItemClickMoreLitener != null) View.VISIBLE else View.GONE

            //更多
            if (mOnItemClickMoreLitener != null && holder.ivMore != null) {
                // The more button is visible only when isShowMore is true and a more-listener
                // exists; in that case it also gets this handler.
                holder.ivMore?.setOnClickListener {
                    val pos = holder.layoutPosition//先获取点击位置
                    mOnItemClickMoreLitener!!.onItemClick(holder.ivMore!!, pos)
                }
            }


            //是否录入完整的样本
            if (bean.whetherComplete == "0") {
                // Only the exact value "0" shows the missing-information tag; null or any other
                // value hides it.
                holder.tvMessageLost.visibility = View.VISIBLE
            } else {
                holder.tvMessageLost.visibility = View.GONE
            }

            //创建时间
            if (isNotNull(bean.createTime)) {
                // The date view is hidden when there is no creation time, so recycled rows do not
                // keep an older date.
                holder.tvDate.text = DateUtil.TimeYMD(bean.createTime)
                holder.tvDate.visibility = View.VISIBLE
            } else {
                holder.tvDate.visibility = View.GONE
            }


        }
    }

    /**
     * 返回数据的数量设置给Adapter
     *
     * @return 返回条目数量（含底部）
     */
    override fun getItemCount(): Int {
        // The added 1 is the footer row; a null list yields no rows at all, not even the footer.
        return if (mList == null) 0 else mList!!.size + 1
    }


    /**
     * Position mList.size is exactly the extra row counted in getItemCount, e.g. with 3 items,
     * position 3 is the footer (type 0) and positions 0–2 are type 1.
     */
    override fun getItemViewType(position: Int): Int {
        // 设置了两种不同布局,和两种不同的类型
        return if (mList != null && position == mList!!.size )
            footType
        else
            normalType
    }

    /**
     * CreateViewHolder------创建View(inflate)
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than normalType is given the empty footer layout.
        if (viewType == normalType) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_rv_store_as_sample, parent, false)
            return MyViewHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.layout_empty_foot, parent, false)
            return FootHolder(view)
        }

    }


    /**
     * View lookups happen once per holder, when it is created.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        //名字
        var tvName = view.findViewById<TextView>(R.id.tvName)
        //内容
        var tvContent = view.findViewById<TextView>(R.id.tvContent)
        //点击布局
        var clickLayout = view.findViewById<LinearLayout>(R.id.item_click_layout)
        //图片
        var ivImg = view.findViewById<ImageView>(R.id.ivImg)
        //更多
        var ivMore = view.findViewById<ImageView>(R.id.ivMore)
        //是否是完整的样本
        var tvMessageLost = view.findViewById<TextView>(R.id.tvMessageLost)
        //多图标识
        var ivMuchPicture = view.findViewById<ImageView>(R.id.ivMuchPicture)
        //创建时间
        var tvDate = view.findViewById<TextView>(R.id.tvDate)
    }

    /**
     * 脚部
     */
    class FootHolder(view: View) : RecyclerView.ViewHolder(view)
}
