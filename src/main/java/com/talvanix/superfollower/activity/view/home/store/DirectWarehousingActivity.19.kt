/*
 * Activity view for direct warehousing: it asks its presenter for the current number of an area
 * and warehouse, and the presenter answers through getCurrentNoSucceed. That callback shows the
 * number, records it per split mode, tags the pending shipment with it and adds the shipment to
 * the adapter's first group.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.DirectWarehousingContract
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.directWarehousingAdapter
import com.talvanix.superfollower.bean.SeaShipmentListBean
import com.talvanix.superfollower.bean.WarehousingInfo
import com.talvanix.superfollower.top.isNotNull

class DirectWarehousingActivity : BaseActivity(),DirectWarehousingContract.view{
    private lateinit var mPresenter: DirectWarehousingContract.presenter
    lateinit var mList: MutableList<WarehousingInfo>
    var directAdapter: directWarehousingAdapter? = null

    var warehouseId: String? = null
    var areaId: String? = null

    private var startNo: String?=null
    private var startNoSameVat: String?=null//同一增值服务下的号
    private var startNoSplitVat: String?=null//拆分增值服务下的号

    //是否拆分入库
    private var whetherAllProduct: String? = null

    /**
     * Passes lastOne and guid through the presenter unchanged, so the callback can finish the same
     * record.
     */
    private fun requestCurrentNo(lastOne: SeaShipmentListBean?,guid:String) {
        initProductMsg()
        mPresenter.requestCurrentNo(areaId, warehouseId,whetherAllProduct,lastOne,guid)
    }

    /**
     * 获取当前编号成功
     */
    override fun getCurrentNoSucceed(currentNo: String?, lastOne: SeaShipmentListBean?,guid:String) {
        if (startNo.isNotNull()){
            startNo = currentNo!!
            // For example, "1" keeps the number as the split one and "0" as the same-service one;
            // any other value updates only startNo.
            if (whetherAllProduct == "1"){
                startNoSplitVat = startNo
            }else if (whetherAllProduct == "0"){
                startNoSameVat = startNo
            }

            findViewById<TextView>(R.id.tv_station_name).text = startNo

            lastOne?.let {
                //添加到当前数据源
                it.volumeNo = startNo
                it.whetherAllProduct = whetherAllProduct
                // Adds only to the first group, so mList must be non-empty here.
                mList[0].seaShipmentList.add(it)
                directAdapter!!.notifyDataSetChanged()
            }

        }

        // Runs on every callback, whether or not a number was applied.
        executeBluePrintClear(guid)
    }


}
