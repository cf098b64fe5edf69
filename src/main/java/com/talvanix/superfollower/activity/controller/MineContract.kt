/*
 * Declares a single upload of a head image as bytes plus a picture string, answered by
 * updateHeadViewSucceed with the same parameter types.
 */
package com.talvanix.superfollower.activity.controller

import com.talvanix.superfollower.activity.presenter.IFBasePresenter
import com.talvanix.superfollower.activity.view.base.IFBaseView

interface MineContract {
    interface view : IFBaseView<Any> {
        fun updateHeadViewSucceed(picData: ByteArray, picture: String)
    }

    interface presenter : IFBasePresenter {
        fun updateIconImg(picData: ByteArray, picture: String)
    }
}
