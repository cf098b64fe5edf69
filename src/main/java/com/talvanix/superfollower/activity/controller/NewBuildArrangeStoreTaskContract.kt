/*
 * Declares the contract for building an arrange-store task. The presenter fetches an order number,
 * store options, task detail, product list and label detail, saves base data, adjusts counts, and
 * deletes products or the task. The view declares only success callbacks, some of which receive
 * nullable data.
 */
package com.talvanix.superfollower.activity.controller

import com.talvanix.superfollower.activity.presenter.IFBasePresenter
import com.talvanix.superfollower.activity.view.base.IFBaseView
import com.talvanix.superfollower.bean.ArrangeTaskDetailBean
import com.talvanix.superfollower.bean.CustomerLabelBean
import com.talvanix.superfollower.bean.StoreFilterBean
import com.talvanix.superfollower.bean.arrange.AdjustmentModifyBean

interface NewBuildArrangeStoreTaskContract {
    interface view : IFBaseView<Any> {
        fun getLabelDetailSucceed(it: CustomerLabelBean)
        fun getArrangeStoreOrderNoSucceed(res: String?)
        fun getProductListSucceed(data: AdjustmentModifyBean?)
        fun deleteTaskSucceed()
        fun saveBaseMsgSucceed(data: String)
        fun getTaskDetailSucceed(data: ArrangeTaskDetailBean.ResultBean)
        fun getAllStoreSelectDataSucceed(result: List<StoreFilterBean.ResultBean>)
    }
    interface presenter : IFBasePresenter {
        fun requestStoreSelectData()
        fun requestProductList(arrangeOrderId: String)
        fun requestLabelDetail(labelCustomizeId: String)
        fun requestDeleteProduct(arrangeOrderId: String)
        fun requestArrangeOrderDetail(arrangeOrderId: String)
        /**
         * Both counts are passed as Strings rather than numbers.
         */
        fun updateArrangeSubtractOrPlus(arrangeOrderId:String, subtractStoranceCount: String, addStoranceCount: String)
        /**
         * The warehouse, area and position values are nullable; follower ids and names come as two
         * separate strings.
         */
        fun requestSaveBaseMsg(orderNo: String, warehouseId: String?, warehouseName: String?, areaId: String?, areaName: String?, position: String?,
                               checkType: String, followerId: String, followerNames: String, remark: String, arrangeOrderId: String)
        fun requestArrangeStoreOrderNo()
        fun requestDeleteTask(arrangeOrderId: String)
    }
}
