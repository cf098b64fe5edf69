/*
 * Requests contact-reading permission and hands the outcome to SupplierContactPermissionListener,
 * which reaches the activity through this object.
 */
package com.talvanix.superfollower.activity.view.arrange_store

import android.widget.ImageView
import com.talvanix.superfollower.top.requestPermissionContract

internal class SupplierContactClick(val activity: AddNewSampleActivity) :Function1<ImageView,Unit>{

    override fun invoke(p1: ImageView) {
       requestPermissionContract( "联系人","获取联系人信息需要您同意读取手机通讯录",
            SupplierContactPermissionListener(this) )
    }

}
