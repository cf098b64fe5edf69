/*
 * Handles the reply to the store selection request for QualityArrangeStoreListActivity and writes
 * the results straight into that activity's fields. A successful reply is parsed with Gson into a
 * StoreFilterBean. Its result replaces allStoreList and feeds a store picker built from the store
 * names. Picking a store records it, clears any chosen area and builds a second picker from that
 * store's areaList, so the area picker is built only after a store has been chosen. Failures are
 * logged and shown as a toast.
 */
package com.talvanix.superfollower.activity.view.arrange_store

import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.model.OptionPickerModel
import com.talvanix.superfollower.bean.StoreFilterBean
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.minterface.OptionPickerInterface
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import org.json.JSONObject

class QualityArrangeStoreListActivityRequestStoreSelectDataClosure(
    private val activity: QualityArrangeStoreListActivity
) : OkHttpUtil.HttpCallBack {
    override fun onSuccess(data: JSONObject) {
        Logger.d("test", "仓库选择数据data:" + data.toString())
        val bean = Gson().fromJson(data.toString(), StoreFilterBean::class.java)

        // A null bean or null result leaves the old list and both pickers as they were.
        if (bean?.result != null) {
            activity.allStoreList.clear()
            activity.allStoreList.addAll(bean.result)

            // With an empty list no picker is built, so storeOptionPicker keeps whatever value it
            // had before.
            if (activity.allStoreList.size == 0)
                 return

            val listItem = activity.allStoreList.map{
                it.name
            }
            activity.storeOptionPicker = OptionPickerModel(activity).initCustomOptionPicker(listItem as MutableList<String>, "", object :
                OptionPickerInterface {
                override fun onOptionsSelect(
                    str: String,
                    cardItem: List<String>,
                    options1: Int,
                    option2: Int,
                    options3: Int,
                    v: View?
                ) {
                    // options1 is an index into the name list, which maps one-to-one onto
                    // allStoreList, so index 2 picks the third store.
                    activity.selectedStoreBean = activity.allStoreList.get(options1)
                    activity.findViewById<TextView>(R.id.tvStoreContent).text = activity.selectedStoreBean?.name ?: ""

                    // The previous area belonged to the earlier store, so it is dropped before the
                    // new store's areas are offered.
                    activity.selectedAreaBean = null
                    activity.findViewById<TextView>(R.id.tvAreaContent).text = ""

                    var areaList = activity.selectedStoreBean!!.areaList
                    var listItemArea = areaList.map{
                        it.name
                    }

                    activity.areaOptionPicker = OptionPickerModel(activity).initCustomOptionPicker(listItemArea as MutableList<String>, "", object :
                        OptionPickerInterface {
                        override fun onOptionsSelect(
                            str: String,
                            cardItem: List<String>,
                            options1: Int,
                            option2: Int,
                            options3: Int,
                            v: View?
                        ) {
                            // The index points into the current selectedStoreBean's areaList, the
                            // same list the picker's names came from.
                            activity.selectedAreaBean = activity.selectedStoreBean!!.areaList.get(options1)
                            activity.findViewById<TextView>(R.id.tvAreaContent).text = activity.selectedAreaBean?.name ?: ""
                        }
                    })
                }
            })
        }
    }

    /**
     * Lists and selections from earlier calls are left unchanged.
     */
    override fun onError(meg: String?) {
        Logger.d("test", "仓库选择数据error:" + meg)
        toast(KeyInterface.ERROR)
    }
}
