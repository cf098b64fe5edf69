/*
 * Pairs a presenter and a view for adding a sample: each request for a product number, factory or
 * supplier has a matching view callback whose argument may be null.
 */
package com.talvanix.superfollower.activity.controller

import com.bigkoo.pickerview.OptionsPickerView
import com.talvanix.superfollower.activity.presenter.IFBasePresenter
import com.talvanix.superfollower.activity.view.base.IFBaseView
import com.talvanix.superfollower.bean.ProcessFactoryManagerBean
import com.talvanix.superfollower.bean.SupplierBean

interface AddNewSampleContract {
    interface view : IFBaseView<Any> {
        fun getSampleProductNoSucceed(result: String?)
        fun PickerSucceed(s:String, mList:MutableList<String>, option1:Int, options2:Int, options3:Int)
        fun getFactorySucceed(factory: ProcessFactoryManagerBean?)
        fun getSupplierSucceed(supplier: SupplierBean?)
    }
    interface presenter : IFBasePresenter {
        fun requestDefaultProductNo(str: String)
        /**
         * Returns the built picker to the caller; the view's PickerSucceed takes a string, the
         * list and three option indexes.
         */
        fun initCustomOptionPicker(mCardItemList:MutableList<String>, str:String):OptionsPickerView<Any>
        fun requestFactory()
        fun requestSupplier()
    }
}
