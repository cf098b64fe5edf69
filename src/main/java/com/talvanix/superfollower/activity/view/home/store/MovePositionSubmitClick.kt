/*
 * Checks the edit-store-position form when the confirm layout is clicked, and only then asks the
 * user to confirm the move. It reads the target position, volume and number fields from the
 * activity's views and stops at the first failing check with a toast. The upper limits come from
 * activity.bean.volume and activity.bean.kgMeter. When every check passes, it shows a common
 * dialog that hands the result to MovePositionConfirmListener.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.model.DialogModel
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger

/**
 * 点击确认
 */
class MovePositionSubmitClick(val activity: EditStorePositionActivity) : (RelativeLayout) -> Unit {
    /**
     * The RelativeLayout argument is ignored; each field is looked up from activity by id on every
     * click, so the current text is always read.
     */
    override fun invoke(it: RelativeLayout) {
        val etTarget = activity.findViewById<EditText>(R.id.etStorePosition_target).text.toString()
        // The value is trimmed first, so a target of only spaces is rejected as empty.
        if (etTarget.trim() == "") {
            toast("目标仓位不能为空")
            return
        }
        val volume = activity.findViewById<EditText>(R.id.etVolume).text.toString().trim()
        val number = activity.findViewById<EditText>(R.id.etNumber).text.toString().trim()
        // Volume and number are required only while their layout is visible; a hidden layout skips
        // both its empty check and its max check.
        if (activity.findViewById<RelativeLayout>(R.id.volumeLayout).visibility == View.VISIBLE&& volume == "") {
            toast("匹数不能为空")
            return
        }
        if (activity.findViewById<RelativeLayout>(R.id.numberLayout).visibility == View.VISIBLE&& number == "") {
            toast("数量不能为空")
            return
        }
        Logger.d("test", "匹数----------volume:$volume")
        Logger.d("test", "匹数---------- bean.volume:" + activity.bean.volume)
        // Both sides are compared as doubles, so a volume of 10 against a bean.volume of 9.5 is
        // rejected, while an equal value passes; the check is skipped when isNotNull(bean.volume)
        // fails.
        if (activity.findViewById<RelativeLayout>(R.id.volumeLayout).visibility == View.VISIBLE&& isNotNull(activity.bean.volume)&& (volume.toDoubleOrNull() ?: run { toast("匹数格式不正确"); return })>activity.bean.volume.toDouble()){
            toast("匹数不能大于最大值")
            return
        }
        if (activity.findViewById<RelativeLayout>(R.id.numberLayout).visibility == View.VISIBLE&& isNotNull(activity.bean.kgMeter)&& (number.toDoubleOrNull() ?: run { toast("数量格式不正确"); return }) > activity.bean.kgMeter.toDouble()){
            toast("数量不能大于最大值")
            return
        }
        // Nothing is transferred here; the move happens only through the dialog's callback.
        DialogModel(activity).showCommonDialog("确认调区后，勾选产品将转移到目标仓位", MovePositionConfirmListener(this))
    }
}
