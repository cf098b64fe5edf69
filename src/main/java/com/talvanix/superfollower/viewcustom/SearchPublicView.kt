/*
 * Inflates a search field layout into a vertical LinearLayout and reports the keyboard's search
 * action to an optional listener. The editor listener is attached in onLayout, so it is set again
 * on every layout pass. getFilter reads the field's trimmed text on demand.
 */
package com.talvanix.superfollower.viewcustom

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.talvanix.superfollower.R

class SearchPublicView : LinearLayout {
    /**
     * Null until a listener is set; until then, pressing search does nothing.
     */
    var mOnSearchListener: OnSearchListener? = null

    interface OnSearchListener {
        fun executeSearch()
    }

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.layout_search_public_view, this)
        orientation = VERTICAL
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.layout_search_public_view, this)
        initView(context, attributeSet)
    }

    private fun initView(context: Context, attributeSet: AttributeSet) {
        orientation = VERTICAL
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        val etSearchView = findViewById<EditText>(R.id.etSearchView)
        etSearchView.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mOnSearchListener?.executeSearch()
                }
                // Returning false marks the action as unhandled, so the framework's default
                // handling still runs.
                return false
            }

        })
    }

    fun setOnSearchListener(mOnSearchListener: OnSearchListener) {
        this.mOnSearchListener = mOnSearchListener
    }

    fun getFilter(): String {
        val etSearchView = findViewById<EditText>(R.id.etSearchView)
        // Surrounding whitespace is dropped, so input of only spaces yields an empty string.
        return etSearchView.text.toString().trim()
    }
}
