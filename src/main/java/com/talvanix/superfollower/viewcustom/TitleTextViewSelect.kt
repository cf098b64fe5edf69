/*
 * A form-row widget that shows a title, a read-only content text and a trailing arrow or clear
 * icon, inflated from a layout and added as its only child here. XML attributes are read into
 * fields first, then applied to the inflated views, so the lateinit view must exist before any
 * setter that touches it runs. Row taps reach the custom OnClickListener only while the row is
 * selectable. A warning remark ties the row to an original value, and setContent and checkData use
 * that state to report error, incomplete or complete.
 */
package com.talvanix.superfollower.viewcustom

import android.content.Context
import android.graphics.Color
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.DensityUtils

class TitleTextViewSelect : BaseView {

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(context, attrs)
    }

    private var contentHint: String? = null
    private lateinit var view: View
    private var titleName: String? = null
    private var contentAttr: String? = null
    /**
     * Set from the View's own context during construction; initView inflates with it instead of
     * the init parameter.
     */
    private var mContext: Context = context
    private var mXingColor: Int = Color.parseColor("#CF1717")
    private var mOnClickListener: OnClickListener? = null
    private var isMust = false
    private var isSelectable = true
    private var isCancelable = false
    private var isJustNumber = false
    private var titleMarginStart = DensityUtils.dp2px( context, 15.0f)
    private var contentMarginStart = DensityUtils.dp2px(context, 100.0f)
    private var warningRemark = ""
    private var warningColor = Color.parseColor("#29FF4A4A")
    private var warningTextColor = Color.parseColor("#ffff4a4a")
    private var correctTextColor = Color.parseColor("#888888")
    /**
     * While false, checkData returns the error status no matter what the content is.
     */
    var isCorrect = true
    /**
     * Content must differ from this value for a warned row to count as corrected.
     */
    var originalContent = ""

    private fun init(context: Context, attrs: AttributeSet?) {
        // initData must run first because initView reads the fields it fills from XML.
        initData(context, attrs)
        initView(context, attrs)
    }

    private fun initView(context: Context, attributeSet: AttributeSet?) {
        view = LayoutInflater.from(mContext).inflate(R.layout.layout_title_text_select_public, null, false)
        view.findViewById<TextView>(R.id.tvTitle).text = titleName
        view.findViewById<TextView>(R.id.tvContent).text = contentAttr
        view.findViewById<TextView>(R.id.tvContent).hint = contentHint
        view.findViewById<LinearLayout>(R.id.rootLayout).click {
            // The listener is skipped entirely while the row is not selectable, so disabled rows
            // ignore taps.
            if (isSelectable)
            mOnClickListener?.onClick()
        }
        view.findViewById<ImageView>(R.id.ivCancel).click {
            setContent("")
            updateViewMoreDelete()
        }
        if (isMust) {
            view.findViewById<TextView>(R.id.tvXing).visibility = View.VISIBLE
        } else {
            view.findViewById<TextView>(R.id.tvXing).visibility = View.GONE
        }

        view.findViewById<TextView>(R.id.tvXing).setTextColor(mXingColor)

        if (isJustNumber)
        view.findViewById<TextView>(R.id.tvContent).inputType = InputType.TYPE_CLASS_NUMBER

        // These setters run after inflation so the arrow and clear icon visibility match the XML
        // flags; before view is assigned they would throw, because view is lateinit.
        setEditable(isSelectable)
        setCancelable(isCancelable)

        addView(view)
    }

    /**
     * Only attributes actually present in the XML are visited, so missing ones keep the field
     * defaults declared above; the typed array is recycled afterwards.
     */
    private fun initData(context: Context?, attrs: AttributeSet?) = if (context == null) Unit else mContext.obtainStyledAttributes(attrs, R.styleable.TitleTextViewSelect).run {
        for (i in 0 until indexCount) {
            when (val index = getIndex(i)) {
                R.styleable.TitleTextViewSelect_titleMarginStart -> titleMarginStart = getInteger(index, titleMarginStart)
                R.styleable.TitleTextViewSelect_contentMarginStart -> contentMarginStart = getInteger(index, contentMarginStart)
                R.styleable.TitleTextViewSelect_titleName -> titleName = getString(index)
                R.styleable.TitleTextViewSelect_contentHint -> contentHint = getString(index)
                R.styleable.TitleTextViewSelect_mContent -> {
                    contentAttr = getString(index)
                }
                // This fallback applies only when the attribute is present but cannot be read as a
                // color.
                R.styleable.TitleTextViewSelect_mXingColor -> mXingColor = getColor(index, Color.parseColor("#89CFF0"))
                R.styleable.TitleTextViewSelect_isMust -> {
                    isMust = getBoolean(index, false)
                }
                R.styleable.TitleTextViewSelect_isCancelable -> {
                    isCancelable = getBoolean(index, isCancelable)
                }
                R.styleable.TitleTextViewSelect_isSelectable -> {
                    isSelectable = getBoolean(index, true)
                }
                R.styleable.TitleTextViewSelect_isJustNumber -> {
                    isJustNumber = getBoolean(index, isJustNumber)
                }
            }
        }
        recycle()
    }

    fun setContent(content: String) {
        view.findViewById<TextView>(R.id.tvContent).text = content
        // The corrected check runs only while a warning remark is set; otherwise only the text and
        // icons change.
        if (warningRemark.isNotNull()) {
            // For example, with originalContent "abc", setting "abc" keeps isCorrect false and the
            // warning background, while "abd" sets it true and turns the row white.
            isCorrect = content != originalContent
            if (isCorrect) {
                view.findViewById<LinearLayout>(R.id.rootLayout).setBackgroundColor(Color.WHITE)
                view.findViewById<TextView>(R.id.tvWarningRemark).setTextColor(correctTextColor)
            } else {
                view.findViewById<LinearLayout>(R.id.rootLayout).setBackgroundColor(warningColor)
                view.findViewById<TextView>(R.id.tvWarningRemark).setTextColor(warningTextColor)
            }
        }
        updateViewMoreDelete()
    }

    fun setEditable(isEditable: Boolean) {
        isSelectable = isEditable
        updateViewMoreDelete()
    }

    fun getEditable() = isSelectable

    fun setCancelable(isCancelable: Boolean) {
        this.isCancelable = isCancelable
        updateViewMoreDelete()
    }

    // Shows the clear icon when cancelable with content, otherwise the "more" arrow
    fun updateViewMoreDelete() {
        when {
            isSelectable -> when {
                // getContent is trimmed, so content made only of spaces counts as empty and shows
                // the arrow, not the clear icon.
                isCancelable -> when (getContent()) {
                    "" -> {
                        view.findViewById<ImageView>(R.id.ivMore).visibility = View.VISIBLE
                        view.findViewById<ImageView>(R.id.ivCancel).visibility = View.GONE
                    }
                    else -> {
                        view.findViewById<ImageView>(R.id.ivCancel).visibility = View.VISIBLE
                        view.findViewById<ImageView>(R.id.ivMore).visibility = View.GONE
                    }
                }
                else -> {
                    view.findViewById<ImageView>(R.id.ivMore).visibility = View.VISIBLE
                    view.findViewById<ImageView>(R.id.ivCancel).visibility = View.GONE
                }
            }
            else -> {
                view.findViewById<ImageView>(R.id.ivMore).visibility = View.GONE
                view.findViewById<ImageView>(R.id.ivCancel).visibility = View.GONE
            }
        }
    }

    fun getContent() = view.findViewById<TextView>(R.id.tvContent).text.toString().trim()

    /**
     * Checks run in priority order: an uncorrected warning gives error; otherwise a required row
     * with empty trimmed content gives inComplete; anything else gives complete. For example,
     * isMust true with content "  " returns inComplete.
     */
    override fun checkData(): Int = when {
        isCorrect ->
            when {
                isMust -> when {
                    getContent() == "" -> {
                        Bar.inComplete
                    }
                    else -> {
                        Bar.complete
                    }
                }
                else -> Bar.complete
            }
        else -> Bar.error
    }.i

    override fun getTitleName(): String = view.findViewById<TextView>(R.id.tvTitle).text.toString().trim()

    fun setIsMust(isMust: Boolean) {
        this.isMust = isMust
        // Only the marker visibility changes; the flag also drives checkData.
        if (isMust) {
            view.findViewById<TextView>(R.id.tvXing).visibility = View.VISIBLE
        } else {
            view.findViewById<TextView>(R.id.tvXing).visibility = View.GONE
        }
    }


    fun setWarningRemark(warningRemark: String?, content: String) {
        // The original value is saved before the remark is applied, so later setContent calls
        // compare against it.
        originalContent = content
        // Marks the row as needing correction until setContent receives different content.
        isCorrect = false
        setWarningRemark(warningRemark)
    }

    fun setWarningRemark(warningRemark: String?) {
        // A non-null remark shows the warning state and makes the row editable; otherwise the
        // warning is cleared and the row becomes non-editable, which also hides both trailing
        // icons.
        if (warningRemark.isNotNull()) {
            this.warningRemark = warningRemark ?: throw NullPointerException()
            view.findViewById<LinearLayout>(R.id.rootLayout).setBackgroundColor(this.warningColor)
            view.findViewById<TextView>(R.id.tvWarningRemark).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tvLine).visibility = View.GONE
            // The remark is displayed wrapped in parentheses, for example "(wrong name)".
            view.findViewById<TextView>(R.id.tvWarningRemark).text = "($warningRemark)"
            setEditable(true)
        } else {
            this.warningRemark = ""
            view.findViewById<LinearLayout>(R.id.rootLayout).setBackgroundColor(Color.WHITE)
            view.findViewById<TextView>(R.id.tvWarningRemark).visibility = View.GONE
            view.findViewById<TextView>(R.id.tvLine).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tvWarningRemark).text = ""
            setEditable(false)
        }
    }

    /**
     * This interface is separate from View.OnClickListener, and the row-click handler calls it.
     */
    interface OnClickListener {
        fun onClick()
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        mOnClickListener = onClickListener
    }
}
