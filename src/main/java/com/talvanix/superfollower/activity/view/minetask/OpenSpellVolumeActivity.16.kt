/*
 * Takes Bluetooth readings from an electronic scale or a coder and writes them into the
 * original-number field of this screen. The inner receiver checks the broadcast type. It ignores
 * the reading until a volume is held in selectedVolume, then locks the field against typing and
 * parses the value according to the device format. Accepted values are shown and, in some cases,
 * passed on to showTransData.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.OpenSpellVolumeContract
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.bean.SeaShipmentListBean
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.top.isCoderType
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.setCoderType
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.StringUtil

class OpenSpellVolumeActivity : BaseActivity<OpenSpellVolumeContract.presenter>(), OpenSpellVolumeContract.view {

    /**
     * Null means no volume is chosen, and both Bluetooth branches return early while it is null.
     */
    private var selectedVolume: SeaShipmentListBean? = null

    // Reads scale and coder data sent over Bluetooth and fills in the volume input fields
    inner class blueMessageBroadCast : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {

            intent ?: return
            var number = intent.getStringExtra("number")
            val type = intent.getStringExtra("type")
            Logger.d("BroadcastReceiver","开拼匹广播被调用type:"+type)
            Logger.d("BroadcastReceiver","开拼匹广播被调用number:"+number)
            // Scale readings switch both unit labels to kg. The field is set only when the text
            // parses as a number, so "12" shows as "12.0", but showTransData still receives the
            // raw string either way.
            if (type == KeyInterface.BLUE_TYPE_ELECTRONIC_SCALE_K){
                selectedVolume?:return
                findViewById<EditText>(R.id.etOriginalNumberBig).isFocusable = false
                Logger.d("read", "readData:" + number)
                findViewById<TextView>(R.id.tvOriginalNumberUnit).text = "kg"
                findViewById<TextView>(R.id.tvUnitOriginalVolume).text = "kg"
                if (StringUtil.isNumber(number)) {
                    findViewById<EditText>(R.id.etOriginalNumberBig).setText(number!!.toDouble().toString())
                }
                showTransData(number)
            }

            if (type == KeyInterface.BLUE_TYPE_CODE_PRINT_M ){
                selectedVolume?:return
                Logger.d("read", "打码机 蓝牙数据 原数: " + number +" ")
                findViewById<EditText>(R.id.etOriginalNumberBig).isFocusable = false
                // A null or empty coder reading clears the field and stops.
                if(!isNotNull(number)){
                    findViewById<EditText>(R.id.etOriginalNumberBig).setText("")
                    return
                }
                // A reading containing "55AA" sets coder type 1 through setCoderType, and
                // isCoderType then selects the branch below.
                if (number!!.contains("55AA")) {
                    setCoderType(1)
                }
                if (isCoderType() == 1) {
                    val number1: Double = calculationCoder(number)
                    Logger.d("read", "打码机1 最终数据：" + number1)
                    // The calculated value is dropped when it is -1.0, 0.0 or not numeric.
                    // Otherwise it is shown to one decimal, so 25.34 appears as "25.3".
                    if (!StringUtil.isNumber(number1.toString()) || number1 == -1.0 || number1 == 0.0) {} else {
                        val format = String.format("%.1f", number1)
                        findViewById<EditText>(R.id.etOriginalNumberBig).setText(format)
                        showTransData(number1.toString())
                    }

                } else {
                    // The last character is treated as the unit. An empty string gives "", which
                    // falls into the empty else branch and changes nothing.
                    val suffix = if (number!!.lastIndex > -1) {
                        number[number.lastIndex].toString()
                    } else {
                        ""
                    }
                    when (suffix) {
                        "M", "Y" -> {
                            findViewById<TextView>(R.id.tvOriginalNumberUnit).text = suffix.toLowerCase()
                            // The call removes every occurrence of the suffix, so "30.5M" becomes
                            // "30.5" with the unit label "m". A lone "." is skipped.
                            val substring = number!!.replace(suffix,"")
                            Logger.d("read", "打码机2 最终数据："+substring)
                            if (isNotNull(substring) && substring != ".") {
                                if (StringUtil.isNumber(substring)) {
                                    val format = String.format("%.1f", substring.toDouble())
                                    findViewById<EditText>(R.id.etOriginalNumberBig).setText(format)
                                }
                            }
                        }
                        else -> {
                        }
                    }
                }
            }

        }
    }


}
