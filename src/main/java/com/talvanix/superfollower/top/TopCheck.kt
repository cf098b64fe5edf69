/*
 * Shared UI helpers: toasts shown through the application context, in-place trimming of decimal
 * input in an Editable, empty and non-zero checks on strings, an empty-text check on views, and a
 * currency-unit label. Each plain function has an extension function or property twin, and
 * @JvmName gives each twin its own name for Java callers.
 */
package com.talvanix.superfollower.top

import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.StringUtil
import com.talvanix.superfollower.utils.ToastUtils

fun toast(message:String) {
    // Uses the application context, so it can be called without an Activity.
    Toast.makeText(MyApplication.getMyApplicationContext(), message, Toast.LENGTH_SHORT).show()
}
@JvmName("toastMessage")
fun String.toast() = toast(this)
//小数点后最多保留一位
fun limitDecimal(s:Editable?){
    try {
        // s1 is a snapshot taken before any delete, so later checks use the length before the
        // edit. An out-of-range delete ends in the catch below and is only logged.
        val s1 = s.toString()
        val index = s1.indexOf(".")
        if (s1 == ".") {
            s?.delete(0, 1)
        }
        if (index != -1) {
            if (index == s1.length -1) {
            } else {
                // A dot at the end when an earlier dot exists means a second dot was typed. For
                // example, "1.5." loses its last dot.
                if (s1[s1.length - 1].toString() == ".") {
                    s?.delete(s1.length - 1, s1.length)
                }
            }
        }
        // Removes one character after the first decimal place. For example, "1.23" has index 1 and
        // length 4 > 3, so delete(3,4) gives "1.2". Only one character is removed per call.
        if (index >= 0 && s1.length > index + 2) {
            s?.delete(index + 2, index + 3)
        }
    }catch (e:java.lang.IndexOutOfBoundsException){
        Logger.d("e",e.toString())
    }
}
@JvmName("limitDecimalOf")
fun Editable?.limitDecimal() = limitDecimal(this)
//小数点后最多保留两位
fun limitDecimal2(s:Editable?){
    try {
        val s1 = s.toString()
        val index = s1.indexOf(".")
        if (s1 == ".") {
            s?.delete(0, 1)
        }
        if (index != -1) {
            if (index == s1.length -1) {
            } else {
                if (s1[s1.length - 1].toString() == ".") {
                    s?.delete(s1.length - 1, s1.length)
                }
            }
        }
        // Requires index >= 1, unlike limitDecimal's >= 0. For example, "3.456" has index 1 and
        // length 5 > 4, so delete(4,5) gives "3.45".
        if (index >= 1 && s1.length > index + 3) {
            s?.delete(index + 3, index + 4)
        }
    }catch (e:java.lang.IndexOutOfBoundsException){
        Logger.d("e",e.toString())
    }
}
@JvmName("limitDecimal2Of")
fun Editable?.limitDecimal2() = limitDecimal2(this)
//不为空
fun isNotNull(num:String?):Boolean{
    // Only null and "" give false; a string of spaces still counts as not null.
    return num != null && "" != num
}
@JvmName("isNotNullOf")
fun String?.isNotNull() = isNotNull(this)
val String?.isNotNull: Boolean
    @JvmName("isNotNullValue") get() = isNotNull(this)
//是数字且不为零
fun isNotNullAndZero(num:String?):Boolean{
    return StringUtil.isNumber(num) && num?.toDouble() != 0.toDouble()
}
@JvmName("isNotNullAndZeroOf")
fun String?.isNotNullAndZero() = isNotNullAndZero(this)
val String?.isNotNullAndZero: Boolean
    @JvmName("isNotNullAndZeroValue") get() = isNotNullAndZero(this)

/**
 * 判断是否为空
 */
fun checkEmpty(view: View, emptyToast: String): Boolean {
    if (view is TextView) {
        val content = view.text.toString()
        // Text made only of whitespace counts as empty: a toast is shown and false is returned.
        if (content.trim() == "") {
            ToastUtils.showShort(MyApplication.getMyApplicationContext(), emptyToast)
            return false
        }
    } else if (view is EditText) {
        val content = view.text.toString()
        if (content.trim() == "") {
            ToastUtils.showShort(MyApplication.getMyApplicationContext(), emptyToast)
            return false
        }
    } else {
        // Any view that is not a TextView throws NullPointerException instead of returning a
        // result.
        throw NullPointerException()
    }
    return true
}
@JvmName("checkEmptyOf")
fun View.checkEmpty(emptyToast: String) = checkEmpty(this, emptyToast)

/**
 * 金额单位：人民币（或未设置）为“元”，其他币种用其名称
 */
fun getPriceUnitStr(priceUnit: String?): String {
    // null, "" and "人民币" all give "元"; any other text is returned as it is.
    return if (!isNotNull(priceUnit) || priceUnit == "人民币") "元" else priceUnit!!
}
