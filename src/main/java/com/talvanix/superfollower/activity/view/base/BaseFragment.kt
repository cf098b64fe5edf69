/*
 * Open Fragment subclass, a shared base type for fragments.
 */
package com.talvanix.superfollower.activity.view.base

import android.support.v4.app.Fragment
import android.view.View

open class BaseFragment : Fragment() {
    /**
     * The root view from onCreateView; it fails when there is none yet (the support library 28
     * Fragment has no requireView of its own).
     */
    fun requireView(): View = view ?: throw IllegalStateException("Fragment $this has no view")
}
