/*
 * Binds a list of processDetail records into a RecyclerView timeline, with one body row per record
 * plus one trailing footer row whenever the list is non-empty. getItemCount and getItemViewType
 * together place the footer at index equal to the list size, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills only MyViewHolder rows, leaving the footer as
 * inflated. Each body row builds its title from the record's code and shows the operator and time,
 * a nested leave-message list, an optional problem-feedback block and up to four attachment
 * thumbnails. Taps open a detail screen or an image viewer, or go to the two listener interfaces,
 * which must be set before rows are bound.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.ShowIvActivity
import com.talvanix.superfollower.activity.view.minetask.XXXDetailDetailActivity
import com.talvanix.superfollower.bean.processDetail
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.DateUtil
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollLinearLayoutManager
import com.talvanix.uperfollower.util.ProcessUtil

/**
 * The list may be null; every method treats null and empty the same, giving zero items. The
 * boolean e is kept as editOrLook and only controls the top divider of the first row.
 */
class ProcessDetailAdapter(c: Context, list: List<processDetail>?,
                           ll_msg_layout: LinearLayout, ivProblemRecord: ImageView,
                           tvSend: TextView, etMsg: EditText,
                           unit: String, techType: String, e: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val editOrLook = e
    private val context = c
    private val mList = list
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var mOnItemClickMoreMsgLitener: OnItemClickMoreMsgLitener? = null
    private val TYPE_BODY = 0
    private val TYPE_FOOT = 1
    var msgLayout = ll_msg_layout
    var problemRecordLayout = ivProblemRecord
    var tvSendMSG = tvSend
    var etMSGContent = etMsg
    /**
     * Forwarded unchanged as the "unit" extra when a row's detail screen is opened.
     */
    private var unit = unit
    /**
     * Compared with "1" when labelling a problem's colorPrintNo; any other value selects the
     * alternative label.
     */
    private val techType = techType

    private var feedbackList = mutableListOf<String>()

    /**
     * Only stored here; onBindViewHolder checks it while binding, so a listener set after rows are
     * bound reaches only rows bound later.
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    /**
     * Receives the ivMore view and the holder's layout position at click time.
     */
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Same timing rule as setOnItemClickLitener: the tvMoreMsg click handler is attached only if
     * this listener is already set when the row is bound.
     */
    fun setOnItemClickMoreMsgLitener(mOnItemClickMoreMsgLitener: OnItemClickMoreMsgLitener) {
        this.mOnItemClickMoreMsgLitener = mOnItemClickMoreMsgLitener
    }

    /**
     * Receives the tvMoreMsg view and the holder's layout position at click time.
     */
    interface OnItemClickMoreMsgLitener {
        fun onItemMoreMsgClick(view: View, position: Int)
    }

    /**
     * Fills one body row. Footer holders skip the MyViewHolder branch, so the extra position
     * (equal to the list size) never indexes mList. Because holders are recycled, each view state
     * below is set on every bind, both when shown and when hidden.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // With a null or empty list getItemCount is 0, so this guard only protects against a stray
        // call.
        if (holder == null || mList == null || mList.size == 0) {
            return
        }
        val isFootHolder = holder is FootHolder
        if (holder is MyViewHolder) {
            // The top line and top margin appear only on the first row, and only when editOrLook
            // is false.
            if (!editOrLook && position == 0) {
                holder.tvTopLine!!.visibility = View.VISIBLE
                holder.tvMarginTop!!.visibility = View.VISIBLE
            } else {
                holder.tvTopLine!!.visibility = View.GONE
                holder.tvMarginTop!!.visibility = View.GONE
            }

            // The default title comes from ProcessUtil by code; the when below then replaces it
            // with the record's own name or appends extra detail for some codes.
            var name = ProcessUtil.getProceNameWithNo(mList[position].no)
            when (mList[position].no) {
                "P001" -> {
                    name = mList[position].name
                }
                "P002" -> {
                    // Appends the vat number and a unit suffix only when vatNumber is non-null;
                    // otherwise the default title stays unchanged.
                    name += if (mList[position].vatNumber != null) "：" + mList[position].vatNumber + "缸" else ""
                }
                "P003" -> {
                    name += if (mList[position].title != null) "：" + mList[position].title else ""
                }
                "P005" -> {
                    name += if (mList[position].vatNumber != null) "：" + mList[position].vatNumber + "缸" else ""
                }
                "P008" -> {
                    name = mList[position].name
                }
                "P025" -> {
                    name = mList[position].name
                }
                "W012" -> {
                    name = mList[position].name
                }
                "W025" -> {
                    name = mList[position].name
                }
                "T001" -> {
                    name = mList[position].name
                }
                "T002" -> {
                    name = mList[position].name
                }
                "T003" -> {
                    name = mList[position].name
                }
                "P102" -> {
                    // For P102 the title, then the remark, are appended directly to the default
                    // name, each only if isNotNull accepts it.
                    if (isNotNull(mList[position].title)) {
                        name += "${mList[position].title}："
                    }
                    if (isNotNull(mList[position].remark)) {
                        name += "${mList[position].remark}"
                    }
                }
                "C010" -> {
                    name = mList[position].name
                }
                "C025" -> {
                    name = mList[position].name
                }
                "F011" -> {
                    name = mList[position].name
                }
            }
            holder.tvName!!.text = name
            // Operator label first, then createTime formatted by DateUtil.timeStamp2Date; either
            // part is left out when isNotNull rejects it, so the text can be empty.
            var timeAndOperator = ""
            if (isNotNull(mList[position].operatorName)) {
                timeAndOperator += "操作人：" + mList[position].operatorName + "  "
            }
            if (isNotNull(mList[position].createTime)) {
                timeAndOperator += DateUtil.timeStamp2Date(mList[position].createTime)
            }
            holder.tvTime?.let {
                it.text = timeAndOperator
            }

            // Chooses the timeline dot drawable: the red one for P005, the yellow one for P099,
            // and the green one for all other codes.
            if (mList[position].no == "P005") {
                Glide.with(context).load(R.drawable.img_ellipse_red).into(holder.ivEllipse)
            } else if (mList[position].no == "P099") {
                Glide.with(context).load(R.drawable.img_ellipse_yellow).into(holder.ivEllipse)
            } else {
                Glide.with(context).load(R.drawable.img_ellipse_green).into(holder.ivEllipse)
            }

            // The leave-message area is hidden when messageList is null or empty and shown
            // otherwise.
            if (mList[position].messageList == null || mList[position].messageList.size == 0) {
                holder.lleaveMsgLayout?.visibility = View.GONE
            } else {
                holder.lleaveMsgLayout?.visibility = View.VISIBLE
            }


            // Focus is requested on the nested list after turning off focus in touch mode.
            holder.rvLeaveMsg?.isFocusableInTouchMode = false
            holder.rvLeaveMsg?.requestFocus()
            holder.rvLeaveMsg?.layoutManager = NoScrollLinearLayoutManager(context)
            // A fresh LeaveMsgAdapter is built on every bind; when messageList is null the adapter
            // is set to null.
            holder.rvLeaveMsg?.adapter = mList[position].messageList?.let { LeaveMsgAdapter(context, it) }
            // The "more messages" link shows only when more than one message is present, and its
            // text uses messageCount, not the list size. For example, 2 loaded messages and a
            // messageCount of 7 display the count 7.
            if (mList[position].messageList != null && mList[position].messageList.size > 1) {
                holder.tvMoreMsg!!.visibility = View.VISIBLE
                holder.tvMoreMsg!!.text = "更多" + mList[position].messageCount + "条消息"
            } else {
                holder.tvMoreMsg!!.visibility = View.GONE
            }
            if (mOnItemClickLitener != null) {
                holder.ivMore?.setOnClickListener {
                    // layoutPosition is read when the click happens, not captured at bind time, so
                    // it stays current after items shift.
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder?.ivMore!!, pos)
                }
            }

            if (mOnItemClickMoreMsgLitener != null) {
                holder.tvMoreMsg?.setOnClickListener {
                    val pos = holder.layoutPosition
                    mOnItemClickMoreMsgLitener!!.onItemMoreMsgClick(holder?.tvMoreMsg!!, pos)
                }
            }

            // Unlike the listeners above, this handler uses the position captured at bind time.
            // processId must be non-null when the row is tapped, because !! throws otherwise. For
            // P099 rows the handler is removed again further down.
            holder.detailLayout?.setOnClickListener {
                lookDetail(mList[position].name, mList[position].processId!!, mList[position].no)
            }

            // Attachment thumbnails: images is a comma-separated list of names, and at most the
            // first four are displayed.
            val imgs = mList[position].images
            if (imgs != null && imgs.length > 0) {
                holder.imgLayout!!.visibility = View.VISIBLE
                // For example, "a.jpg,b.jpg" gives two entries, so iv1 and iv2 are filled while
                // iv3 and iv4 are made invisible.
                val imageList = mList[position].images.split(",")
                Logger.d("processDetail", "---图片：" + imageList.toString())
                // The view loads KeyInterface.qiniuyun plus the name, but the viewer intent gets
                // the bare name with flag "url".
                Glide.with(context).load(KeyInterface.qiniuyun + imageList[0]).into(holder.iv1)
                holder.iv1?.setOnClickListener {
                    val intent = Intent(context, ShowIvActivity::class.java)
                    intent.putExtra("flag", "url")
                    intent.putExtra("url", imageList[0])
                    context.startActivity(intent)
                }
                if (imageList.size > 1) {
                    holder.iv2?.visibility = View.VISIBLE
                    Glide.with(context).load(KeyInterface.qiniuyun + imageList[1]).into(holder.iv2)
                    holder.iv2?.setOnClickListener {
                        val intent = Intent(context, ShowIvActivity::class.java)
                        intent.putExtra("flag", "url")
                        intent.putExtra("url", imageList[1])
                        context.startActivity(intent)
                    }
                } else {
                    // Unused slots are INVISIBLE, so they still take up space and the row layout
                    // keeps its width. Their listener is cleared so a recycled holder does not
                    // open an image from an earlier record.
                    holder.iv2?.visibility = View.INVISIBLE
                    holder.iv2?.setOnClickListener(null)
                }

                if (imageList.size > 2) {
                    holder.iv3?.visibility = View.VISIBLE
                    Glide.with(context).load(KeyInterface.qiniuyun + imageList[2]).into(holder.iv3)
                    holder.iv3?.setOnClickListener {
                        val intent = Intent(context, ShowIvActivity::class.java)
                        intent.putExtra("flag", "url")
                        intent.putExtra("url", imageList[2])
                        context.startActivity(intent)
                    }
                } else {
                    holder.iv3?.visibility = View.INVISIBLE
                    holder.iv3?.setOnClickListener(null)
                }

                if (imageList.size > 3) {
                    holder.iv4?.visibility = View.VISIBLE
                    Glide.with(context).load(KeyInterface.qiniuyun + imageList[3]).into(holder.iv4)
                    holder.iv4?.setOnClickListener {
                        val intent = Intent(context, ShowIvActivity::class.java)
                        intent.putExtra("flag", "url")
                        intent.putExtra("url", imageList[3])
                        context.startActivity(intent)
                    }
                } else {
                    holder.iv4?.visibility = View.INVISIBLE
                    holder.iv4?.setOnClickListener(null)
                }

            } else {
                // With no images the whole thumbnail row is removed.
                holder.imgLayout!!.visibility = View.GONE
            }


            // Only P099 records show the problem-feedback block. For them the right arrow is
            // hidden and the detail tap is turned off.
            if (mList[position].no == "P099") {
                holder.problemLayout?.visibility = View.VISIBLE
                // This local list shadows the field of the same name and is rebuilt on every bind.
                // Each non-empty field adds one labelled line, in a fixed order.
                val feedbackList = mutableListOf<String>()
                val problem = mList[position].problem
                holder.ivMoreRight?.visibility = View.GONE
                holder.detailLayout?.setOnClickListener(null)
                // Problem text fields are skipped when null or an empty string.
                if (problem.currentProgress != null && problem.currentProgress != "") {
                    feedbackList.add("当前进度：" + problem.currentProgress)
                }
                if (problem.clothCar != null && problem.clothCar != "") {
                    feedbackList.add("布车号：" + problem.clothCar)
                }
                if (problem.vatNo != null && problem.vatNo != "") {
                    feedbackList.add("缸号：" + problem.vatNo)
                }
                // techType "1" selects the first colour label; any other value selects the
                // alternative label.
                if (problem.colorPrintNo != null && problem.colorPrintNo != "") {
                    if (techType == "1") {
                        feedbackList.add("色号：" + problem.colorPrintNo)
                    } else {
                        feedbackList.add("底色/花号：" + problem.colorPrintNo)
                    }

                }
                // The width line is chosen from the record's fields. If widthShowType is set, its
                // first comma-separated value "1" (with width present) selects centimetres;
                // otherwise the inch values are used if either one exists. If widthShowType is
                // absent, inch values come first and centimetre width second.
                var widthText = ""
                if (isNotNull(mList[position].widthShowType)) {
                    // Only the first element is checked. For example, "1,2" selects centimetres
                    // and "2,1" does not.
                    if (mList[position].widthShowType.split(",")[0] == "1" && isNotNull(mList[position].width)) {
                        // Pairs each width with the widthRequire entry at the same index, putting
                        // the requirement before the value. For width "150,160" and widthRequire
                        // "A,B" the result is "A150,B160".
                        val widthList = mList[position].width.split(",")
                        val widthRequireList = mList[position].widthRequire.split(",")
                        var width = ""
                        for (i in widthList.indices){
                            if (widthRequireList.size>i&& isNotNull(widthRequireList[i])) {
                                width += widthRequireList[i]
                            }
                            if (widthList.size>i&& isNotNull(widthList[i])) {
                                width += widthList[i]
                            }
                            width+=","
                        }
                        // Drops the trailing comma. split always returns at least one element, so
                        // the loop has run and the string is never empty here.
                        width = width.substring(0, width.length - 1)
                        widthText = "门幅(cm)：$width"
                    } else if (isNotNull(mList[position].minWidthInch) || isNotNull(mList[position].maxWidthInch)) {
                        // Pairs min and max inch values by index, each followed by a double-quote
                        // mark. For min "58,60" and max "60,62" the result is 58"60",60"62". Extra
                        // max entries beyond the min list's length are ignored.
                        val minWidthInchList = mList[position].minWidthInch.split(",")
                        val maxWidthInchList = mList[position].maxWidthInch.split(",")
                        var width = ""
                        for (i in minWidthInchList.indices){
                            if (minWidthInchList.size>i&& isNotNull(minWidthInchList[i])) {
                                width += minWidthInchList[i]+"\""
                            }
                            if (maxWidthInchList.size>i&& isNotNull(maxWidthInchList[i])) {
                                width += maxWidthInchList[i]+"\""
                            }
                            width+=","
                        }
                        width = width.substring(0, width.length - 1)
                        widthText = "门幅(in.)：$width"
                    }
                } else if (isNotNull(mList[position].minWidthInch) || isNotNull(mList[position].maxWidthInch)) {
                    val minWidthInchList = mList[position].minWidthInch.split(",")
                    val maxWidthInchList = mList[position].maxWidthInch.split(",")
                    var width = ""
                    for (i in minWidthInchList.indices){
                        if (minWidthInchList.size>i&& isNotNull(minWidthInchList[i])) {
                            width += minWidthInchList[i]+"\""
                        }
                        if (maxWidthInchList.size>i&& isNotNull(maxWidthInchList[i])) {
                            width += maxWidthInchList[i]+"\""
                        }
                        width+=","
                    }
                    width = width.substring(0, width.length - 1)
                    widthText = "门幅(in.)：$width"
                }else if (isNotNull(mList[position].width)) {
                    val widthList = mList[position].width.split(",")
                    val widthRequireList = mList[position].widthRequire.split(",")
                    var width = ""
                    for (i in widthList.indices){
                        if (widthRequireList.size>i&& isNotNull(widthRequireList[i])) {
                            width += widthRequireList[i]
                        }
                        if (widthList.size>i&& isNotNull(widthList[i])) {
                            width += widthList[i]
                        }
                        width+=","
                    }
                    width = width.substring(0, width.length - 1)
                    widthText = "门幅(cm)：$width"
                }
                // Added even when no branch matched, so the width line and the grams line below
                // are always present in the feedback list, possibly as empty strings.
                feedbackList.add(widthText)
                var grams = ""
                // When gramsShowType contains "1" and grams is set, the per-square-metre value is
                // shown; otherwise gram is shown per metre. Without a show type, grams takes
                // priority over gram.
                if (isNotNull(mList[position].gramsShowType)) {
                    if (mList[position].gramsShowType.contains("1") && isNotNull(mList[position].grams)) {
                        grams = "克重(g/m²)：${mList[position].grams}"
                    } else if (isNotNull(mList[position].gram)) {
                        grams = "克重(g/m)：${mList[position].gram}"
                    }
                }else if (isNotNull(mList[position].grams)) {
                    grams = "克重(g/m²)：${mList[position].grams}"
                } else if (isNotNull(mList[position].gram)) {
                    grams = "克重(g/m)：${mList[position].gram}"
                }
                feedbackList.add(grams)
                if (problem.clothLevel != null && problem.clothLevel != "") {
                    feedbackList.add("布面等级：" + problem.clothLevel)
                }
                // The line added shows the raw defect string; the joined defects value built here
                // is not used in the output.
                if (problem.defect != null && problem.defect != "") {
                    var defects = ""
                    val defectList = problem.defect.split(",")
                    defectList.forEach { it ->
                        defects += it + ","
                    }
                    defects = defects.substring(0, defects.length - 1)
                    feedbackList.add("布面瑕疵：" + problem.defect)
                }
                if (problem.remark != null && problem.remark != "") {
                    feedbackList.add("问题备注：" + problem.remark)
                }
                // The layout manager is installed only the first time this holder shows feedback;
                // the adapter is replaced on every bind with the current lines.
                if (holder.rvProblemFeedBack?.adapter == null) {
                    holder.rvProblemFeedBack?.layoutManager = NoScrollLinearLayoutManager(context)
                    holder.rvProblemFeedBack?.adapter = ProbleanFeedBackProcessDetailAdapter(context, feedbackList)
                } else {
                    holder.rvProblemFeedBack?.adapter = ProbleanFeedBackProcessDetailAdapter(context, feedbackList)
                }

                // Splitting happens before the length check. An empty images string gives one
                // empty entry, so the first slot is governed by the length test rather than by the
                // list size.
                val imgList = problem.images.split(",")
                // Only the first three problem images are shown. Unlike the attachment row, unused
                // slots here are GONE rather than INVISIBLE.
                if (problem.images.length > 0) {
                    holder.imgProblemLayout?.visibility = View.VISIBLE
                    Glide.with(context).load(KeyInterface.qiniuyun + imgList[0]).into(holder.ivProblemFeedBack1)
                    holder.ivProblemFeedBack1?.setOnClickListener {
                        lookImg(imgList[0])
                    }
                } else {
                    holder.imgProblemLayout?.visibility = View.GONE
                    holder.ivProblemFeedBack1?.setOnClickListener(null)
                }
                if (imgList.size > 1) {
                    holder.ivProblemFeedBack2?.visibility = View.VISIBLE
                    Glide.with(context).load(KeyInterface.qiniuyun + imgList[1]).into(holder.ivProblemFeedBack2)
                    holder.ivProblemFeedBack2?.setOnClickListener {
                        lookImg(imgList[1])
                    }
                } else {
                    holder.ivProblemFeedBack2?.visibility = View.GONE
                    holder.ivProblemFeedBack2?.setOnClickListener(null)
                }
                if (imgList.size > 2) {
                    holder.ivProblemFeedBack3?.visibility = View.VISIBLE
                    Glide.with(context).load(KeyInterface.qiniuyun + imgList[2]).into(holder.ivProblemFeedBack3)
                    holder.ivProblemFeedBack3?.setOnClickListener {
                        lookImg(imgList[2])
                    }
                } else {
                    holder.ivProblemFeedBack3?.visibility = View.GONE
                    holder.ivProblemFeedBack3?.setOnClickListener(null)
                }
            } else {
                holder.problemLayout?.visibility = View.GONE
                holder.ivMoreRight?.visibility = View.VISIBLE
            }
        }

    }

    /**
     * One extra slot for the footer. For example, 3 records give 4 items, and position 3 is the
     * footer. An empty list gives 0 items, with no footer.
     */
    override fun getItemCount(): Int {
        return if (mList == null || mList.size == 0) {
            0
        } else {
            mList.size + 1
        }
    }

    /**
     * Only the position just past the last record is the footer; every index inside the list is a
     * body row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (mList != null && position == mList.size) {
            TYPE_FOOT
        } else {
            TYPE_BODY
        }
    }

    /**
     * Body rows and the null or empty case both inflate item_rv_process_detail2; only TYPE_FOOT
     * gets item_process_detail_foot and a FootHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        if (mList == null || mList.size == 0) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_rv_process_detail2, parent, false)
            return MyViewHolder(view)
        } else if (viewType == TYPE_BODY) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_rv_process_detail2, parent, false)
            return MyViewHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.item_process_detail_foot, parent, false)
            return FootHolder(view)
        }
    }

    /**
     * Opens XXXDetailDetailActivity with the record's name under the "XXX" key, the id as a
     * string, the adapter's unit and the record code.
     */
    private fun lookDetail(processType: String, processId: Long, no: String) {
        val intent = Intent(context, XXXDetailDetailActivity::class.java)
        intent.putExtra("XXX", processType)
        intent.putExtra("processId", processId.toString() + "")
        intent.putExtra("unit", unit)
        intent.putExtra("no", no)
        context.startActivity(intent)
    }

    /**
     * Opens ShowIvActivity in "url" mode with the bare image name; used by the problem-image
     * thumbnails.
     */
    private fun lookImg(url: String) {
        val intent = Intent(context, ShowIvActivity::class.java)
        intent.putExtra("flag", "url")
        intent.putExtra("url", url)
        context.startActivity(intent)
    }

    /**
     * Looks up every view once when the holder is created. Each field is nullable, and
     * onBindViewHolder uses !! on tvTopLine, tvMarginTop, tvName, tvMoreMsg and imgLayout, so the
     * row layout must contain those views.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout: LinearLayout? = view.findViewById(R.id.ll_click)
        var problemLayout: LinearLayout? = view.findViewById(R.id.ll_problean_feedback)
        var imgProblemLayout: LinearLayout? = view.findViewById(R.id.ll_problem_img)
        var tvName: TextView? = view.findViewById(R.id.tv_name)
        var detailLayout: RelativeLayout? = view.findViewById(R.id.rl_detail_layout)
        var tvTime: TextView? = view.findViewById(R.id.tv_time)
        var ivMore: ImageView? = view.findViewById(R.id.iv_more)
        var ivEllipse: ImageView? = view.findViewById(R.id.iv_ellipse)
        var rvLeaveMsg: RecyclerView? = view.findViewById(R.id.rv_leave_msg)
        var rvProblemFeedBack: RecyclerView? = view.findViewById(R.id.rv_probleam_feedback)
        var ivProblemFeedBack1: ImageView? = view.findViewById(R.id.iv_problem_feedback_1)
        var ivProblemFeedBack2: ImageView? = view.findViewById(R.id.iv_problem_feedback_2)
        var ivProblemFeedBack3: ImageView? = view.findViewById(R.id.iv_problem_feedback_3)
        var iv1: ImageView? = view.findViewById(R.id.iv_1)
        var iv2: ImageView? = view.findViewById(R.id.iv_2)
        var iv3: ImageView? = view.findViewById(R.id.iv_3)
        var iv4: ImageView? = view.findViewById(R.id.iv_4)
        var tvMoreMsg: TextView? = view.findViewById(R.id.tv_more_leave_msg)
        var tvMarginTop: TextView? = view.findViewById(R.id.tv_margin10)
        var lleaveMsgLayout: LinearLayout? = view.findViewById(R.id.leaveMsgLayout)
        var ivMoreRight: ImageView? = view.findViewById(R.id.iv_more_pd)
        var tvTopLine: TextView? = view.findViewById(R.id.tv_top_line)
        var imgLayout: LinearLayout? = view.findViewById(R.id.img_layout)
    }

    /**
     * The footer keeps its inflated content, since onBindViewHolder writes nothing to this holder.
     */
    class FootHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvFoot: TextView? = view.findViewById(R.id.tv_foot)

    }
}
