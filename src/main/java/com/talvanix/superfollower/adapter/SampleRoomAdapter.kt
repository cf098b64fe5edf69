/*
 * Shows sample-room products as RecyclerView rows, turning each SampleListBean into a title line,
 * a multi-line spec text, a thumbnail, an "incomplete" marker and a creation date.
 * onCreateViewHolder inflates the row and MyViewHolder caches its views; onBindViewHolder then
 * fills them from the item at that position. The click callback must be registered through
 * setOnItemClickLitener before rows are bound, because the click handler is only attached during
 * binding. Binding writes a default widthRequirement back into items that lack one, so the list
 * passed in is changed, not just read.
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
import com.talvanix.superfollower.bean.SampleRoomBean
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.DateUtil

class SampleRoomAdapter(private val context: Context, private val mList: List<SampleRoomBean.ResultBean.SampleListBean>) : RecyclerView.Adapter<SampleRoomAdapter.MyViewHolder>() {
    /**
     * Stays null until setOnItemClickLitener is called; rows bound while it is null get no click
     * handler.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null


    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null || mList == null) return
        val item = mList.get(position)
        var name = ""
        if (isNotNull(item.productName)) name = item.productName
        if (isNotNull(item.productNo)) {
            // Appends the product number in parentheses, e.g. productName "Silk" and productNo
            // "A12" give "Silk(A12)", or "(A12)" when the name is missing.
            name = "$name(${item.productNo})"
        }
        holder.tvName.text = name
        var content = ""
        if (isNotNull(item.ingredient)) {
            content = "成分：" + item.ingredient + "\n"
        }
        var spec = ""
        // With widthShowType "1" and a width, the cm form is used; any other show type uses the
        // inch range. With no show type, the inch range wins and cm is the fallback.
        if (isNotNull(item.widthShowType)) {
            if (item.widthShowType == "1" && isNotNull(item.width)) {
                //按cm显示
                if (!(isNotNull(item.widthRequirement))) {
                    // Writes the default label into the bean itself, so the item keeps it after
                    // this bind.
                    item.widthRequirement = "包边"
                }
                spec = "门幅：" + item.width + "cm(" + item.widthRequirement + ") "
            } else {
                if (isNotNull(item.minWidthInch) || isNotNull(item.maxWidthInch)) {
                    spec += "门幅："
                    if (isNotNull(item.minWidthInch)) {
                        // Min and max inch values are joined with no separator, e.g. "58" and "60"
                        // give 58"60".
                        spec += item.minWidthInch + "\""
                    }
                    if (isNotNull(item.maxWidthInch)) {
                        spec += item.maxWidthInch + "\""
                    }

                }
            }
        } else {
            if (isNotNull(item.minWidthInch) || isNotNull(item.maxWidthInch)) {
                spec += "门幅："
                if (isNotNull(item.minWidthInch)) {
                    spec += item.minWidthInch + "\""
                }
                if (isNotNull(item.maxWidthInch)) {
                    spec += item.maxWidthInch + "\""
                }

            } else {
                if (isNotNull(item.width)) {
                    if (!(isNotNull(item.widthRequirement))) {
                        item.widthRequirement = "包边"
                    }
                    spec = "门幅：" + item.width + "cm(" + item.widthRequirement + ") "
                }
            }
        }
        // Adds a space to separate the width part from the grams part that may follow.
        if (isNotNull(spec)) spec += " "
        var grams = ""
        // gramsShowType "1" with grams gives g/m²; any other type falls back to gram in g/m. With
        // no show type, grams is tried first.
        if (isNotNull(item.gramsShowType)) {
            if (item.gramsShowType == "1" && isNotNull(item.grams)) {
                grams = "克重：" + item.grams + "g/m²"
            } else {
                if (isNotNull(item.gram)) {
                    grams = "克重：" + item.gram + "g/m"
                }
            }
        } else {
            if (isNotNull(item.grams)) {
                grams = "克重：" + item.grams + "g/m²"
            } else {
                if (isNotNull(item.gram)) {
                    grams = "克重：" + item.gram + "g/m"
                }
            }
        }
        if (isNotNull(grams)) spec += grams
        // Width and grams are added only if non-blank, but the newline is always added, so content
        // always has a line break before the category.
        if (spec.trim() != "") content += spec
        content += "\n"
        // A materialType other than "1", "2" or "3" adds no category text.
        when (item.materialType) {
            "1" -> content += "类别：坯布 "
            "2" -> content += "类别：半成品 "
            "3" -> content += "类别：成品 "
        }
        content += " 分类："
        // Any kind other than "1", including null, gets the second label.
        if (item.kind == "1") {
            content += "梭织"
        } else {
            content += "针织"
        }
        if (isNotNull(item.sampleType)) content += "/" + item.sampleType
        holder.tvContent.text = content


        if (isNotNull(item.firstColorPrintImage)) {
            // The URL is KeyInterface.qiniuyun, then the image path, then KeyInterface.suolue; the
            // default drawable is shown if loading fails.
            Glide.with(context).load(KeyInterface.qiniuyun + item.firstColorPrintImage + KeyInterface.suolue).error(R.drawable.img_default_no_img3).into(holder.ivImg)
        } else {
            Glide.with(context).load(R.drawable.img_default_no_img3).into(holder.ivImg)
        }
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                // Reads layoutPosition when the click happens, not the bind-time position, so the
                // index still matches after items shift.
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
            }
        }
        // Only the exact value "0" shows the marker; every other value, null included, hides it.
        if (item.whetherComplete == "0") {
            holder.tvMessageLost.visibility = View.VISIBLE
        } else {
            holder.tvMessageLost.visibility = View.GONE
        }
        if (isNotNull(item.createTime)) {
            // DateUtil.TimeYMD formats the date text.
            holder.tvDate.text = DateUtil.TimeYMD(item.createTime)
            holder.tvDate.visibility = View.VISIBLE
        } else {
            holder.tvDate.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_sample_room, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Looks up each row view once when the holder is created, so later binds reuse the same
     * references.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvName: TextView
        var tvContent: TextView
        var clickLayout: LinearLayout
        var ivImg: ImageView
        var tvMessageLost: TextView
        var tvDate: TextView

        init {
            tvName = view.findViewById(R.id.tvName)
            tvContent = view.findViewById(R.id.tvContent)
            clickLayout = view.findViewById(R.id.item_click_layout)
            ivImg = view.findViewById(R.id.ivImg)
            tvMessageLost = view.findViewById(R.id.tvMessageLost)
            tvDate = view.findViewById(R.id.tvDate)
        }
    }
}
