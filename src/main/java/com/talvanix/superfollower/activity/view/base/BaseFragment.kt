/*
 * Empty open Fragment subclass, a shared base type for fragments.
 */
package com.talvanix.superfollower.activity.view.base

import android.support.v4.app.Fragment

open class BaseFragment : Fragment()
