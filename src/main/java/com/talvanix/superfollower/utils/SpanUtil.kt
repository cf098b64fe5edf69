/*
 * Builds one styled text by appending sections to a single SpannableStringBuilder, each section
 * with its own spans, and then sets it on a TextView.
 */
package com.talvanix.superfollower.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView

/**
 * 分段设置文字颜色和大小：SpanUtil.create().addForeColorSection(..).showIn(textView)
 */
class SpanUtil private constructor() {
    private val builder = SpannableStringBuilder()

    fun addForeColorSection(text: CharSequence?, color: Int): SpanUtil =
        add(text, ForegroundColorSpan(color))

    /** size 以 dp 计 */
    fun addAbsSizeAndColorSection(text: CharSequence?, size: Int, color: Int): SpanUtil =
        add(text, AbsoluteSizeSpan(size, true), ForegroundColorSpan(color))

    private fun add(text: CharSequence?, vararg spans: Any): SpanUtil {
        val str = text ?: ""
        // start is taken before the append so the spans cover only this section;
        // EXCLUSIVE_EXCLUSIVE keeps later sections from inheriting them. A null text adds a
        // zero-length section.
        val start = builder.length
        builder.append(str)
        for (span in spans) builder.setSpan(span, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun showIn(textView: TextView?) {
        textView?.text = builder
    }

    companion object {
        fun create(): SpanUtil = SpanUtil()
    }
}
