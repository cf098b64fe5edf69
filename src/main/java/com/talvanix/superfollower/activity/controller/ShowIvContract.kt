/*
 * Declares a presenter that requests a bitmap by url; the view adds nothing to IFBaseView.
 */
package com.talvanix.superfollower.activity.controller

import com.talvanix.superfollower.activity.presenter.IFBasePresenter
import com.talvanix.superfollower.activity.view.base.IFBaseView

interface ShowIvContract {

    interface View : IFBaseView<Any>

    interface Presenter : IFBasePresenter {
        fun requestBitmap(url: String)
    }
}
