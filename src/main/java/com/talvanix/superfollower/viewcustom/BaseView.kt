package com.talvanix.superfollower.viewcustom

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Base of the form rows such as TitleTextViewSelect: a container for the row's own layout that
 * names its title and tells whether its entry is complete, still missing or wrong.
 */
abstract class BaseView : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /** The state of a row's entry; checkData() returns its value i. */
    enum class Bar(val i: Int) { error(-1), inComplete(0), complete(1) }

    abstract fun checkData(): Int

    abstract fun getTitleName(): String
}
