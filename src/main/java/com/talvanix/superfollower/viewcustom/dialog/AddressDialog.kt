/*
 * Base dialog for picking an address: it only stores the listener, and a subclass builds the views
 * and calls it on cancel or confirm.
 */
package com.talvanix.superfollower.viewcustom.dialog

import android.app.Dialog
import android.content.Context

/**
 * 选择地址的弹窗：选好省市区后回调 OnAddressChangedListener
 */
open class AddressDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    protected var addressChangedListener: OnAddressChangedListener? = null

    fun setOnAddressChangedListener(listener: OnAddressChangedListener) {
        addressChangedListener = listener
    }

    interface OnAddressChangedListener {
        fun onCanceled()

        /**
         * A picker may pass null for any of the four values; AddressSelectorDialog always passes
         * null for the zip code.
         */
        fun onConfirmed(currentProvinceName: String?, currentCityName: String?,
                        currentDistrictName: String?, currentZipCode: String?)
    }
}
