/*
 * Binds a width (门幅) and grams (克重) input block in the host activity's window and keeps its unit,
 * requirement and mandatory state in private fields, mirroring them into labels, star markers and
 * which inputs are visible. Clicks on the unit and requirement selectors toggle that state, and
 * the public setters let a screen restore it. checkEmpty then reads only the inputs matching the
 * current unit. The activity's content view must already contain every id used here, because the
 * init block looks them up and writes to them at construction.
 */
package com.talvanix.superfollower.activity.model

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.DensityUtils
import com.talvanix.superfollower.utils.Logger

/**
 * If any looked-up id is absent from the window, findViewById returns null and the first write to
 * it throws a NullPointerException, so the layout must be set before construction.
 */
class WidthGramsModel(c: BaseActivity) {

    /**
     * Only the selectWidthType click and setWidthRequireMent change this value. initView does not
     * write it to tvWidthType, so until one of them runs the label shows the layout's own text.
     */
    private var widthRequirement = "包边" //门幅要求

    private var widthTitle = "门幅" //门幅标题

    /**
     * Only "cm" or "in." is ever stored here. It decides which width inputs checkEmpty reads and
     * which code getWidthShowType returns.
     */
    private var widthUnit = "cm" //门幅单位

    private var widthIsMustFill = true //门幅是否必填

    private var gramsTitle = "克重" //克重标题

    private var gramsUnit = "g/m²" //克重单位

    private var gramsIsMustFill = true //克重是否必填

    /**
     * Gates only the selectWidthType click. setWidthRequireMent ignores it.
     */
    private var changeType = true

    private var activity = c

    /**
     * Captured once, so every lookup searches the whole window's view tree and each id must be
     * unique across it.
     */
    private var view = activity.window.decorView


    init {

        // Labels are written before the listeners are attached, so the first unit click already
        // sees "门幅(cm)" and "克重(g/m²)".
        initView()

        clickMethod()

    }

    private fun initView() {
        view.findViewById<TextView>(R.id.tvWidth).text = "${widthTitle}(${widthUnit})"

        view.findViewById<TextView>(R.id.tvGrams).text = "${gramsTitle}(${gramsUnit})"
    }

    private fun clickMethod() {
        view.findViewById<RelativeLayout>(R.id.selectWidthUnit).setOnClickListener {
            val tvWidth = view.findViewById<TextView>(R.id.tvWidth)
            // The toggle is chosen from the label text, not from widthUnit. For example, "门幅(cm)"
            // switches to "in.", hides the CM container and shows the inch container. Text already
            // typed in the hidden inputs stays in place.
            if (tvWidth.text.toString().contains("cm")) {
                widthUnit = "in."
                view.findViewById<RelativeLayout>(R.id.widthType_CM).setVisibility(View.GONE)
                view.findViewById<LinearLayout>(R.id.widthType_IN).setVisibility(View.VISIBLE)
            } else {
                widthUnit = "cm"
                view.findViewById<RelativeLayout>(R.id.widthType_CM).setVisibility(View.VISIBLE)
                view.findViewById<LinearLayout>(R.id.widthType_IN).setVisibility(View.GONE)
            }
            // The label is rewritten so that the next click's contains check sees the new unit.
            view.findViewById<TextView>(R.id.tvWidth).text = "${widthTitle}(${widthUnit})"
        }

        view.findViewById<RelativeLayout>(R.id.selectWidthType).setOnClickListener {
            if (!changeType) {
                return@setOnClickListener
            }
            // The trimmed label is compared with "包边". "包边" becomes "有效", and any other text,
            // including "有效", becomes "包边".
            widthRequirement =
                if (view.findViewById<TextView>(R.id.tvWidthType).text.toString().trim() == "包边") "有效" else "包边"
            view.findViewById<TextView>(R.id.tvWidthType).text = widthRequirement
        }

        view.findViewById<RelativeLayout>(R.id.selectGramsUnit).setOnClickListener {
            Logger.d("test", "selectGramsUnit clicked:${view.findViewById<TextView>(R.id.tvGrams).text}")
            val tvGrams = view.findViewById<TextView>(R.id.tvGrams)
            // "克重(g/m²)" switches to "g/m" and shows etGrams_m. Any label without "²" switches
            // back to g/m² and etGrams_m2.
            if (tvGrams.text.toString().contains("²")) {
                gramsUnit = "g/m"
                view.findViewById<EditText>(R.id.etGrams_m).visibility = View.VISIBLE
                view.findViewById<EditText>(R.id.etGrams_m2).visibility = View.GONE
            } else {
                gramsUnit = "g/m²"
                view.findViewById<EditText>(R.id.etGrams_m2).visibility = View.VISIBLE
                view.findViewById<EditText>(R.id.etGrams_m).visibility = View.GONE
            }
            view.findViewById<TextView>(R.id.tvGrams).text = "${gramsTitle}(${gramsUnit})"
            Logger.d("test", "selectGramsUnit clicked:${view.findViewById<TextView>(R.id.tvGrams).text}")
        }
    }

    /**
     * 设置包边or有效
     */
    fun setWidthRequireMent(widthType: String) {
        // Accepts any string and updates both the field and the label, regardless of changeType.
        widthRequirement = widthType
        view.findViewById<TextView>(R.id.tvWidthType).text = widthType
    }

    /**
     * 获取包边or有效
     */
    fun getWidthRequireMent(): String {
        return widthRequirement
    }

    /**
     * 设置门幅标题
     */
    fun setWidthTitle(widthTitle: String) {
        this.widthTitle = widthTitle
        // Keeps the current unit in the label. checkEmpty also uses this title in its toast.
        view.findViewById<TextView>(R.id.tvWidth).text = "${widthTitle}(${widthUnit})"
    }

    /**
     * 设置门幅是否是必填项
     */
    fun setWidthMustFill(widthIsMustFill: Boolean) {
        this.widthIsMustFill = widthIsMustFill
        // This flag controls both the star marker and whether checkEmpty checks the width inputs
        // at all.
        if (widthIsMustFill) {
            view.findViewById<TextView>(R.id.tvWidthXing).visibility = View.VISIBLE;
        } else {
            view.findViewById<TextView>(R.id.tvWidthXing).visibility = View.GONE;
        }
    }

    /**
     * 设置克重标题
     */
    fun setGramsTitle(gramsTitle: String) {
        this.gramsTitle = gramsTitle
        // Rebuilds the label with the current grams unit, as in setWidthTitle.
        view.findViewById<TextView>(R.id.tvGrams).text = "${gramsTitle}(${gramsUnit})"
    }

    /**
     * 设置克重是否是必填项
     */
    fun setGramsMustFill(gramsIsMustFill: Boolean) {
        this.gramsIsMustFill = gramsIsMustFill
        // As with width, the flag controls the marker and checkEmpty's grams check.
        if (gramsIsMustFill) {
            view.findViewById<TextView>(R.id.tvGramsXing).visibility = View.VISIBLE
        } else {
            view.findViewById<TextView>(R.id.tvGramsXing).visibility = View.GONE
        }
    }

    /**
     * 设置门幅布局是否显示
     */
    fun setWidthLayoutIsVisibleAll(isVisible: Boolean) {
        // When widthLayout is GONE, checkEmpty skips the width check even if width is mandatory.
        if (isVisible) {
            view.findViewById<RelativeLayout>(R.id.widthLayout).visibility = View.VISIBLE
        } else {
            view.findViewById<RelativeLayout>(R.id.widthLayout).visibility = View.GONE
        }
    }

    /**
     * 设置 CM门幅的值
     */
    fun setWidth_CM(width: String) {
        // Writes the input whether or not it is currently visible.
        view.findViewById<EditText>(R.id.etWidth_CM).setText(width)
    }

    /**
     * 获取CM门幅的值
     */
    fun getWidth_CM(): String {
        // Returns trimmed text, so an input holding only spaces reads as "".
        return view.findViewById<EditText>(R.id.etWidth_CM).text.toString().trim()
    }

    /**
     * 设置In门幅中较小的值
     */
    fun setWidth_in_min(width: String) {
        // Fills the lower inch input whether or not the inch container is shown.
        view.findViewById<EditText>(R.id.etWidth_In_min).setText(width)
    }

    /**
     * 获取In门幅中较小的值
     */
    fun getWidth_in_min(): String {
        return view.findViewById<EditText>(R.id.etWidth_In_min).text.toString().trim()
    }

    /**
     * 设置In门幅中较大的值
     */
    fun setWidth_in_max(width: String) {
        // Fills the upper inch input. Nothing compares it with the lower value.
        view.findViewById<EditText>(R.id.etWidth_In_max).setText(width)
    }

    /**
     * 获取In门幅中较大的值
     */
    fun getWidth_in_max(): String {
        return view.findViewById<EditText>(R.id.etWidth_In_max).text.toString().trim()
    }

    /**
     * 设置克重为g/m的值
     */
    fun setGrams_m(grams: String) {
        // Writes the g/m input whether or not it is shown.
        view.findViewById<EditText>(R.id.etGrams_m).setText(grams)
    }

    /**
     * 获取克重为g/m的值
     */
    fun getGrams_m(): String {
        return view.findViewById<EditText>(R.id.etGrams_m).text.toString().trim()
    }

    /**
     * 设置克重为g/m²的值
     */
    fun setGrams_m2(grams: String) {
        // Writes the g/m² input whether or not it is shown.
        view.findViewById<EditText>(R.id.etGrams_m2).setText(grams)
    }

    /**
     * 获取克重为g/m²的值
     */
    fun getGrams_m2(): String {
        return view.findViewById<EditText>(R.id.etGrams_m2).text.toString().trim()
    }

    /**
     * 设置包边/有效不显示
     */
    fun setWidthRequirementGone() {
        // Hides only the selector. widthRequirement keeps its value and is still returned by the
        // getter.
        view.findViewById<RelativeLayout>(R.id.selectWidthType).visibility = View.GONE
    }

    /**
     * 克重单位"g/m²" = 1 ,
     *      "g/m" = 2
     */
    fun getGramsShowType(): String {
        var showType = ""
        // gramsUnit is only ever assigned "g/m²" or "g/m", so this always yields "1" or "2", never
        // "".
        when (gramsUnit) {
            "g/m²" -> showType = "1"
            "g/m" -> showType = "2"
        }
        return showType
    }

    /**
     * 门幅单位"cm" = 1 ,
     *      "in." = 2
     */
    fun getWidthShowType(): String {
        var showType = ""
        // widthUnit is only ever assigned "cm" or "in.", so the result is always "1" or "2".
        when (widthUnit) {
            "cm" -> showType = "1"
            "in." -> showType = "2"
        }
        return showType
    }

    /**
     * 设置门幅单位 和 单位对应要填入的信息
     */
    fun setWidthUnitAndShow(widthShowType: String) {
        // Anything other than "1" selects inches, so "2", "" or "3" all switch to "in.".
        if (widthShowType == "1") {
            widthUnit = "cm"
            view.findViewById<RelativeLayout>(R.id.widthType_CM).visibility = View.VISIBLE
            view.findViewById<LinearLayout>(R.id.widthType_IN).visibility = View.GONE
        } else {
            widthUnit = "in."
            view.findViewById<RelativeLayout>(R.id.widthType_CM).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.widthType_IN).visibility = View.VISIBLE
        }
        view.findViewById<TextView>(R.id.tvWidth).text = "${widthTitle}(${widthUnit})"
    }

    /**
     * 设置克重单位 和 单位对应要填入的信息
     */
    fun setGramsUnitAndShow(gramsShowType: String) {
        // Anything other than "1" selects g/m, which mirrors setWidthUnitAndShow.
        if (gramsShowType == "1") {
            gramsUnit = "g/m²"
            view.findViewById<EditText>(R.id.etGrams_m2).visibility = View.VISIBLE
            view.findViewById<EditText>(R.id.etGrams_m).visibility = View.GONE
        } else {
            gramsUnit = "g/m"
            view.findViewById<EditText>(R.id.etGrams_m2).visibility = View.GONE
            view.findViewById<EditText>(R.id.etGrams_m).visibility = View.VISIBLE
        }
        view.findViewById<TextView>(R.id.tvGrams).text = "${gramsTitle}(${gramsUnit})"
    }

    /**
     * 清空所有和‘门幅’和‘克重’相关的数据
     */
    fun clearWidthAndGrams() {
        // Clears all five inputs whatever the units are. Units, titles and the requirement are
        // left unchanged.
        view.findViewById<EditText>(R.id.etWidth_CM).setText("")
        view.findViewById<EditText>(R.id.etWidth_In_min).setText("")
        view.findViewById<EditText>(R.id.etWidth_In_max).setText("")
        view.findViewById<EditText>(R.id.etGrams_m).setText("")
        view.findViewById<EditText>(R.id.etGrams_m2).setText("")
    }

    /**
     * 检查“门幅”和“克重”相关的数据
     */
    fun checkEmpty(): Boolean {

        // Returns at the first failure, so the user sees at most one toast, and width is checked
        // before grams.
        if (view.findViewById<RelativeLayout>(R.id.widthLayout).visibility == View.VISIBLE && widthIsMustFill) {
            if (widthUnit == "cm") {
                if (view.findViewById<EditText>(R.id.etWidth_CM).text.toString().trim() == "") {
                    toast("${widthTitle}不能为空")
                    return false
                }
            } else {
                // In inches the check fails only when both bounds are empty. For example, a filled
                // min and an empty max passes.
                if (view.findViewById<EditText>(R.id.etWidth_In_min).text.toString().trim() == "" && view.findViewById<EditText>(R.id.etWidth_In_max).text.toString().trim() == "") {
                    toast("${widthTitle}不能为空")
                    return false
                }
            }
        }

        // gramsLayout visibility is only read here. No method in this class changes it.
        if (view.findViewById<RelativeLayout>(R.id.gramsLayout).visibility == View.VISIBLE && gramsIsMustFill) {
            if (gramsUnit == "g/m") {
                if (view.findViewById<EditText>(R.id.etGrams_m).text.toString().trim() == "") {
                    toast("${gramsTitle}不能为空")
                    return false
                }
            } else {
                if (view.findViewById<EditText>(R.id.etGrams_m2).text.toString().trim() == "") {
                    toast("${gramsTitle}不能为空")
                    return false
                }
            }
        }
        return true
    }

    /**
     * 设置是否允许切换包边/有效
     */
    fun changeType(changeType: Boolean){
        // Takes effect on the next selectWidthType click and does not change the current label.
        this.changeType = changeType
    }

    /**
     * 设置输入框的左边距
     */
    fun setEditTextMarginLeft(marginLeft: Float) {
        // Each cast requires that view to sit directly in a RelativeLayout, otherwise a
        // ClassCastException is thrown. The dp value is converted to pixels by DensityUtils for
        // the activity's display.
        val params1 =
            view.findViewById<RelativeLayout>(R.id.widthType_CM).layoutParams as RelativeLayout.LayoutParams
        params1.leftMargin = DensityUtils.dp2px(activity, marginLeft)
        // Reassigning layoutParams applies the new margin. Changing the fetched params object
        // alone does not request a new layout.
        view.findViewById<RelativeLayout>(R.id.widthType_CM).layoutParams = params1

        val params2 =
            view.findViewById<LinearLayout>(R.id.widthType_IN).layoutParams as RelativeLayout.LayoutParams
        params2.leftMargin = DensityUtils.dp2px(activity, marginLeft)
        view.findViewById<LinearLayout>(R.id.widthType_IN).layoutParams = params2

        // The two grams inputs get the margin themselves, while the width margin is set on the CM
        // and inch containers rather than on their inputs.
        val params4 =
            view.findViewById<EditText>(R.id.etGrams_m2).layoutParams as RelativeLayout.LayoutParams
        params4.leftMargin = DensityUtils.dp2px(activity, marginLeft)
        view.findViewById<EditText>(R.id.etGrams_m2).layoutParams = params4

        val params5 =
            view.findViewById<EditText>(R.id.etGrams_m).layoutParams as RelativeLayout.LayoutParams
        params5.leftMargin = DensityUtils.dp2px(activity, marginLeft)
        view.findViewById<EditText>(R.id.etGrams_m).layoutParams = params5
    }

    // The same values in the property form that the warehousing screens read and write.
    var width_CM: String
        @JvmName("width_CM") get() = getWidth_CM()
        @JvmName("width_CM") set(width) = setWidth_CM(width)
    var width_in_min: String
        @JvmName("width_in_min") get() = getWidth_in_min()
        @JvmName("width_in_min") set(width) = setWidth_in_min(width)
    var width_in_max: String
        @JvmName("width_in_max") get() = getWidth_in_max()
        @JvmName("width_in_max") set(width) = setWidth_in_max(width)
    var grams_m: String
        @JvmName("grams_m") get() = getGrams_m()
        @JvmName("grams_m") set(grams) = setGrams_m(grams)
    var grams_m2: String
        @JvmName("grams_m2") get() = getGrams_m2()
        @JvmName("grams_m2") set(grams) = setGrams_m2(grams)
    var widthRequireMent: String
        @JvmName("widthRequireMent") get() = getWidthRequireMent()
        @JvmName("widthRequireMent") set(widthType) = setWidthRequireMent(widthType)
    val widthShowType: String
        @JvmName("widthShowType") get() = getWidthShowType()
    val gramsShowType: String
        @JvmName("gramsShowType") get() = getGramsShowType()
    /**
     * Reading returns the "1" or "2" code, and writing goes through setWidthUnitAndShow. A value
     * read here can therefore be written back to restore the same unit.
     */
    var widthUnitAndShow: String
        @JvmName("widthUnitAndShow") get() = getWidthShowType()
        @JvmName("widthUnitAndShow") set(widthShowType) = setWidthUnitAndShow(widthShowType)
    /**
     * Same round trip as widthUnitAndShow, using the grams code.
     */
    var gramsUnitAndShow: String
        @JvmName("gramsUnitAndShow") get() = getGramsShowType()
        @JvmName("gramsUnitAndShow") set(gramsShowType) = setGramsUnitAndShow(gramsShowType)
    var widthMustFill: Boolean
        /**
         * The getter reads the field directly, while the setter also shows or hides the star
         * marker.
         */
        @JvmName("widthMustFill") get() = widthIsMustFill
        @JvmName("widthMustFill") set(mustFill) = setWidthMustFill(mustFill)
    var gramsMustFill: Boolean
        /**
         * Same pattern as widthMustFill, applied to grams.
         */
        @JvmName("gramsMustFill") get() = gramsIsMustFill
        @JvmName("gramsMustFill") set(mustFill) = setGramsMustFill(mustFill)
}
