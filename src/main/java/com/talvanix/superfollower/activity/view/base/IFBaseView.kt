/*
 * Generic view contract through which a view receives its presenter of type T.
 */
package com.talvanix.superfollower.activity.view.base

interface IFBaseView<T> {
    fun setPresenter(presenter: T)
}
