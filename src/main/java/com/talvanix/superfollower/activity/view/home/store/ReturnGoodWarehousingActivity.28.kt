/*
 * Handles device readings delivered by broadcast to the return-goods warehousing screen,
 * dispatching on the intent's "type" extra. A scale reading sets the kg unit labels and fills
 * etOriginalNumberBig. A code printer reading fills etQualityPosition and passes the value to
 * showOriginalNumberMeter with a length unit. Printer readings are parsed in one of two formats
 * chosen by isCoderType, and a reading containing "55AA" calls setCoderType(1) before that check.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.EditText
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

class ReturnGoodWarehousingActivity : BaseActivity(), DirectWarehousingContract.view {

    // Takes electronic scale and code printer readings and fills the input fields.
    inner class blueMessageBroadCast : BroadcastReceiver() {
        /**
         * A null intent is ignored, and a type matching neither device constant leaves the screen
         * unchanged.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return
            var number = intent.getStringExtra("number")
            var type = intent.getStringExtra("type")
            Logger.d("BroadcastReceiver", "广播被调用type:" + type)
            Logger.d("BroadcastReceiver", "广播被调用number:" + number)
            //电子秤
            if (type == KeyInterface.BLUE_TYPE_ELECTRONIC_SCALE_K) {
                findViewById<EditText>(R.id.etOriginalNumberBig).isFocusable = false
                Logger.d("read", "readData:" + number)
                findViewById<TextView>(R.id.tvOriginalNumberUnit).text = "kg"
                findViewById<TextView>(R.id.tvUnitOriginalVolume).text = "kg"
                // Only numeric text is rounded into the field, for example "12.36" shows as
                // "12.4"; a formatting failure is logged and the field keeps its old text.
                if (StringUtil.isNumber(number)) {
                    try {
                        var numberResult = String.format("%.1f", number!!.toDouble())
                        findViewById<EditText>(R.id.etOriginalNumberBig).setText(numberResult)
                    } catch (e: Exception) {
                        Logger.e("error:", e.toString())
                    }
                }
                // showTransData gets the raw reading, so it runs even when the number check above
                // rejected it.
                showTransData(number!!)
            }


            //本地码机
            if (type == KeyInterface.BLUE_TYPE_CODE_PRINT_M) {
                findViewById<EditText>(R.id.etOriginalNumberBig).isFocusable = false
                // An empty reading clears the field and returns before any coder-type change.
                if (!isNotNull(number)) {
                    findViewById<EditText>(R.id.etOriginalNumberBig).setText("")
                    return;
                }
                // This runs before isCoderType is read, so a reading with this marker goes to
                // calculationCoder in the same call.
                if (number!!.contains("55AA")) {
                    setCoderType(1)
                }
                if (isCoderType() == 1) {
                    var readMessage = calculationCoder(number)
                    Logger.d("read", "打码机1 最终数据：" + readMessage)
                    Logger.d("blueMessageBroadCastPrintNum", "打码机1 最终数据：" + readMessage)

                    // Zero and -1.0 results are dropped along with non-numeric ones, leaving
                    // etQualityPosition unchanged.
                    if (StringUtil.isNumber(readMessage.toString()) && (readMessage != -1.0) && (readMessage != 0.0)) {
                        var readResult = String.format("%.1f", readMessage)
                        findViewById<EditText>(R.id.etQualityPosition).setText(readResult)
                        showTransData(readMessage.toString())
                        showOriginalNumberMeter(readResult,  "m")
                    }
                } else {
                    var temString=""
                    // The last character is the unit suffix, and the length check keeps an empty
                    // string from being indexed.
                    if (number.length-1>-1) temString = number[number.length-1].toString()
                    if (temString == "M" || temString == "Y") {
                        // replace removes every occurrence of the suffix letter, so "25.3M"
                        // becomes "25.3".
                        number = number.replace(temString, "")
                        Logger.d("read", "打码机2  状态1 最终数据：" + number)
                        // A reading that was only a suffix, or ".M", leaves empty text or a lone
                        // dot and is skipped.
                        if (isNotNull(number) && number != "." && StringUtil.isNumber(number)) {
                            var numberResult = String.format("%.1f", number.toDouble())
                            findViewById<EditText>(R.id.etQualityPosition).setText(numberResult)
                            // The suffix is passed in lowercase, so "Y" arrives as "y".
                            showOriginalNumberMeter(numberResult,  temString.toLowerCase())
                        }
                    }
                }
            }
        }
    }
}
