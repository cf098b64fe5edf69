/*
 * Declares the single start hook that presenters implement.
 */
package com.talvanix.superfollower.activity.presenter

interface IFBasePresenter {

    abstract fun start()
}
