/*
 * Declares three label number requests (plain, split and split other). Each takes a
 * CustomerLabelBean that may be null and a guid, and each has a view callback of matching name
 * that takes a number that may be null and a guid. Label detail and public label printing complete
 * the contract.
 */
package com.talvanix.superfollower.activity.controller

import com.talvanix.superfollower.activity.presenter.IFBasePresenter
import com.talvanix.superfollower.activity.view.base.IFBaseView
import com.talvanix.superfollower.bean.CustomerLabelBean
import com.talvanix.superfollower.bean.LabelDetailBean
import com.talvanix.superfollower.bean.MuchProductBean

import org.json.JSONException

interface OpenSpellVolumeContract {
    interface view : IFBaseView<Any> {
        fun getLabelNoSucceedSplitOther(no: String?, guid: String)
        fun getLabelNoSucceedSplit(no: String?, guid: String)
        fun getLabelDetailSucceed(bean: LabelDetailBean?)
        fun getLabelNoSucceed(no: String?, guid: String)

    }

    interface presenter : IFBasePresenter {
        fun printPublicLabel(labelBean: MuchProductBean)
        /**
         * Of the three label number requests, only this one is marked to throw JSONException.
         */
        @Throws(JSONException::class)
        fun requestLabelNoForSplitOther(labelCustomize: CustomerLabelBean?, guid: String)
        fun requestLabelNoForSplit(labelCustomize: CustomerLabelBean?, guid: String)
        fun requestLabelDetail(id: String?)
        fun requestLabelNo(labelCustomize: CustomerLabelBean?, guid: String)
    }
}
