/*
 * Keeps the full List<QualityBean> type at runtime, so Gson can read a JSON array into that list.
 */
package com.talvanix.superfollower.activity.view.home.store

import com.google.gson.reflect.TypeToken
import com.talvanix.superfollower.bean.QualityBean

class DirectWarehousingActivityShowDBDataInlinedGenericTypeClosure:TypeToken<List<QualityBean>>(){

}
