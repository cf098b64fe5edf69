/*
 * Takes Bluetooth readings from an electronic scale and from a coder, delivered as broadcasts with
 * "number" and "type" extras, and writes them into this activity's warehousing form. Scale
 * readings go into the original-number field with kg units. Coder readings go into the
 * quality-position field, decoded one of two ways depending on the coder type. Both paths stop the
 * original-number field from taking focus before passing values on to showTransData or
 * showOriginalNumberMeter.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.DirectWarehousingContract
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.top.isCoderType
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.setCoderType
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.StringUtil

class DirectWarehousingActivity : BaseActivity(), DirectWarehousingContract.view {

    // Handles Bluetooth messages from the electronic scale and the coder
    inner class blueMessageBroadCast : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent is ignored. The extras are read as nullable strings, so later checks
            // decide what counts as usable.
            intent ?: return
            var number = intent.getStringExtra("number")
            val type = intent.getStringExtra("type")
            Logger.d("BroadcastReceiver", "广播被调用type:${type}")
            Logger.d("BroadcastReceiver", "广播被调用number:${number}")
            // Scale branch: the units are forced to kg. showTransData runs even when the reading
            // is not numeric, and in that case it receives the raw string.
            if (type == KeyInterface.BLUE_TYPE_ELECTRONIC_SCALE_K) {
                findViewById<EditText>(R.id.etOriginalNumberBig).isFocusable = false
                Logger.d("read", "readData:$number")
                findViewById<TextView>(R.id.tvOriginalNumberUnit).text = "kg"
                findViewById<TextView>(R.id.tvUnitOriginalVolume).text = "kg"
                if (StringUtil.isNumber(number)) {
                    //如果为数值
                    number = number.toDouble().toString()
                    Logger.d("BroadcastReceiver", "转换后数据number:${number}")

                    //仅做显示
                    val showNumber = StringUtil.doubleToString1(number.toDouble())
                    findViewById<EditText>(R.id.etOriginalNumberBig).setText(showNumber)

                }
                showTransData(number)

            }
            // Coder branch: hides the paper tube layout and stops the original-number field from
            // taking focus before decoding.
            if (type == KeyInterface.BLUE_TYPE_CODE_PRINT_M) {
                findViewById<RelativeLayout>(R.id.paperTubeLayout).visibility = View.GONE
                findViewById<EditText>(R.id.etOriginalNumberBig).isFocusable = false
                // An empty coder message clears the original-number field and stops here.
                if (!number.isNotNull()) {
                    findViewById<EditText>(R.id.etOriginalNumberBig).setText("")
                    return
                }
                //是否是打印机品牌1打印机
                if (number.contains("55AA")) {
                    setCoderType(1)
                }
                if (isCoderType() == 1) {
                    val calculationCoder = calculationCoder(number)
                    Logger.d("read", "打码机1 最终数据：${calculationCoder}")
                    Logger.d(
                        "blueMessageBroadCastPrintNum1",
                        "打码机1 最终数据：${calculationCoder}  编码：${number}"
                    )

                    // The decoded value is used only if it is non-null, numeric and not -1.0.
                    if (calculationCoder != null && StringUtil.isNumber(
                            calculationCoder.toString()
                        ) && calculationCoder != -1.0
                    ) {
                        // Rounds to one decimal, for example 12.34 becomes "12.3". The same text
                        // is shown and passed on with unit "m".
                        val originalNumberMeter = String.format("%.1f", calculationCoder)
                        findViewById<EditText>(R.id.etQualityPosition)
                            .setText(originalNumberMeter)
                        //码单重量计算
                        showTransData(calculationCoder.toString())

                        Logger.d(
                            "blueMessageBroadCastPrintNumUseful1",
                            "打码机1 最终数据：${calculationCoder}"
                        )


                        //米数转换
                        showOriginalNumberMeter(originalNumberMeter, "m")
                    }
                } else {
                    // Takes the last character, or "" for an empty string, so the M/Y test below
                    // cannot index out of range.
                    val lastWord =
                        if (number.lastIndex > -1) number[number.lastIndex].toString() else ""
                    //是否是打印机品牌2打印机
                    if (lastWord == "M" || lastWord == "Y") {
                        // replace removes every occurrence of the letter, not only the trailing
                        // one. For example, "25.6M" becomes "25.6".
                        val decodeStr = number.replace(lastWord, "")
                        Logger.d(
                            "blueMessageBroadCastPrintNum2",
                            "打码机2  状态1 最终数据：${decodeStr}"
                        )

                        if (decodeStr.isNotNull() && decodeStr != ".") {
                            if (StringUtil.isNumber(decodeStr)) {
                                val originalNumberMeter = String.format("%.1f", decodeStr.toDouble())
                                findViewById<EditText>(R.id.etQualityPosition)
                                    .setText(originalNumberMeter)
                                Logger.d(
                                    "blueMessageBroadCastPrintNumUseful2",
                                    "打码机2  状态1 最终数据：${originalNumberMeter}"
                                )
                                // The unit passed on is the message's own letter in lower case,
                                // either "m" or "y".
                                showOriginalNumberMeter(originalNumberMeter, lastWord.lowercase())


                            }
                        }
                    }
                }
            }

        }
    }

}
