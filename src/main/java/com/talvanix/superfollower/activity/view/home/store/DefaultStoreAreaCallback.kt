/*
 * Handles the HTTP reply that loads the default warehouse and its areas into
 * EditStorePositionActivity. On success it parses the JSON into StoreFilterConditionBean and
 * stores the warehouse id and name on the activity. It then builds an area option picker whose
 * selection writes the chosen area back to the activity and to tvStoreArea. On error it only logs
 * the message and shows a toast.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.model.OptionPickerModel
import com.talvanix.superfollower.bean.StoreFilterConditionBean
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.minterface.OptionPickerInterface
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import org.json.JSONObject

/**
 * 默认仓区回调
 */
class DefaultStoreAreaCallback(private val activity: EditStorePositionActivity) : OkHttpUtil.HttpCallBack {

    override fun onError(meg: String?) {
        Logger.d("test", "error:" + meg)
        toast(KeyInterface.ERROR)
    }

    override fun onSuccess(data: JSONObject) {
        Logger.d("test", "data:" + data.toString())
        val bean = Gson().fromJson(data.toString(), StoreFilterConditionBean::class.java)
        if (bean == null || bean.result == null) {
            // With no result, the activity's warehouse fields keep their previous values.
            return
        }
        // A missing id or name becomes an empty string, so these fields are never null.
        activity.warehouseId = bean.result.warehouseId ?: ""
        activity.warehouseName = bean.result.name ?: ""
        //仓区设置
        if (bean.result.areaList == null) {
            // Without an area list, the warehouse is still set but storeAreaOptions is not
            // replaced.
            return
        }
        // Names are added in areaList order, so a picker index maps straight back to the same
        // areaList index.
        val areaNameList = ArrayList<String>()
        for (item  in bean.result.areaList) {
            areaNameList.add(item.name)
        }
        activity.storeAreaOptions = OptionPickerModel(activity).initCustomOptionPicker(areaNameList, "areaIdList", object : OptionPickerInterface {
            override fun onOptionsSelect(s: String, cardItem: List<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                activity.findViewById<TextView>(R.id.tvStoreArea).text = cardItem[options1]
                // options1 indexes areaList directly; picking the third name sets areaId to
                // areaList[2].warehouseId.
                activity.areaId = bean.result.areaList[options1].warehouseId
                activity.areaName = bean.result.areaList[options1].name
            }
        })
    }
}
