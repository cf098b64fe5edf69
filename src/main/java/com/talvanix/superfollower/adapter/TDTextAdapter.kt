/*
 * Displays one text line per item in a RecyclerView, drawing rows from whichever of four lists the
 * chosen constructor supplied: material, tech or destination beans, or plain strings.
 * onCreateViewHolder inflates item_rv_td_text and MyViewHolder looks up its text view and click
 * layout once. onBindViewHolder writes the text for that position. getItemCount reports the size
 * of the list in use. Clicks go to the OnItemClickLitener, which must be registered before rows
 * are bound for those rows to respond.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.TaskDetailDestinationTextBean
import com.talvanix.superfollower.bean.TaskDetailMaterialBean
import com.talvanix.superfollower.bean.TaskDetailTechBean

/**
 * 通用
 *
 */
class TDTextAdapter : RecyclerView.Adapter<TDTextAdapter.MyViewHolder> {

    /**
     * Used only to get the LayoutInflater in onCreateViewHolder.
     */
    private val context: Context
    /**
     * Each secondary constructor assigns exactly one of these four lists and leaves the others
     * null, so only one data source is active per adapter.
     */
    private var materialList: List<TaskDetailMaterialBean.ResultBean.ResponseListBean>? = null

    private var destinationList: List<TaskDetailDestinationTextBean>? = null
    private var textList: List<String>? = null

    private var techList: List<TaskDetailTechBean.ResultBean.TechResponseListBean.ResponseListBean>? = null

    private var mOnItemClickLitener: OnItemClickLitener? = null

    /**
     * With only this constructor, all lists stay null, getItemCount returns 0 and no rows are
     * shown.
     */
    constructor(c: Context) {
        context = c
    }

    constructor(c: Context, materiallist: List<TaskDetailMaterialBean.ResultBean.ResponseListBean>?) : this(c) {
        materialList = materiallist
    }


    constructor(techlist: List<TaskDetailTechBean.ResultBean.TechResponseListBean.ResponseListBean>, c: Context) : this(c) {
        techList = techlist
    }

    /**
     * The String argument is never read; it gives this overload a JVM signature distinct from the
     * List<String> constructor, since both list types erase to List.
     */
    constructor(c: Context, destinationlist: List<TaskDetailDestinationTextBean>, s: String) : this(c) {
        destinationList = destinationlist

    }

    /**
     * The Boolean argument is never read; like the String in the previous constructor, it only
     * selects this overload.
     */
    constructor(c: Context, list: List<String>, b: Boolean) : this(c) {
        textList = list
    }


    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * 设置点击事件
     * @param mOnItemClickLitener
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        // Rows already bound keep no handler until they are bound again, because listeners are
        // attached in onBindViewHolder.
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    /**
     * 绑定数据
     * @param holder
     * @param position
     */
    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        // A null holder is skipped rather than dereferenced.
        if (holder == null) return

        // Bean rows show title and content joined by a full-width colon; for example, title "A"
        // and content "B" give "A：B".
        if (materialList != null && materialList!!.size > 0) {
            if (holder.tvContent != null) {
                holder.tvContent!!.text = materialList!!.get(position).title + "：" + materialList!!.get(position).content
            }
        }

        if (techList != null && techList!!.size > 0) {
            if (holder.tvContent != null) {
                holder.tvContent!!.text = techList!!.get(position).title + "：" + techList!!.get(position).content
            }
        }

        if (destinationList != null && destinationList!!.size > 0) {
            if (holder.tvContent != null) {
                holder.tvContent!!.text = destinationList!!.get(position).title + "：" + destinationList!!.get(position).content
            }
        }

        // Plain strings are shown unchanged, with no title prefix.
        if (textList != null && textList!!.size > 0) {
            if (holder.tvContent != null) {
                holder.tvContent!!.text = textList!!.get(position)
            }
        }

        // 绑定点击事件
        if (mOnItemClickLitener != null) {
            if (holder.clickLayout != null) {
                holder.clickLayout!!.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // The position is read at click time, so it matches the row's current
                        // layout position rather than the position it had when bound.
                        val pos = holder.layoutPosition
                        mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                    }
                })
            }
        }
    }

    override fun getItemCount(): Int {
        // Lists are checked in the same order onBindViewHolder uses; the first non-empty list
        // gives the count, and 0 is returned when none is.
        if (materialList != null && materialList!!.size > 0) {
            return if (materialList == null) 0 else materialList!!.size

        }

        if (techList != null && techList!!.size > 0) {
            return if (techList == null) 0 else techList!!.size

        }

        if (destinationList != null && destinationList!!.size > 0) {
            return if (destinationList == null) 0 else destinationList!!.size

        }

        if (textList != null && textList!!.size > 0) {
            return if (textList == null) 0 else textList!!.size
        }

        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        // The parent is passed so the row gets its layout params, but with attachToRoot false,
        // because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_td_text, parent, false)
        return MyViewHolder(view)
    }

    /**
     * 定义内部类viewholder
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvContent: TextView? = null
        var clickLayout: RelativeLayout? = null

        init {
            tvContent = view.findViewById(R.id.tv_basic_td)
            clickLayout = view.findViewById(R.id.click_layout)
        }
    }

}
