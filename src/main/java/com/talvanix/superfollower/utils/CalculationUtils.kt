/*
 * Converts a quantity string into kilograms or meters according to its unit label, using the
 * fabric's width and gram-weight fields. Both methods map English and Chinese unit labels onto the
 * codes "y", "m" or "kg" and pass them to Calculation.calculationEqualNumDecimal1. A value already
 * in the target unit is returned unchanged, and an unknown label gives "0.00". Each result is
 * logged before it is returned.
 */
package com.talvanix.superfollower.utils

import com.talvanix.superfollower.global.MyApplication

/**
 * 公斤数计算工具类
 */
object CalculationUtils {

    /**米转公斤*/
    fun getKgWithWidthAGrams(tagUnit: String, numStr: String, tagWidthRequirement: String?,
                             tagWidth: String?, tagGrams: String?, tagWidthMin: String?, tagWidthMax: String?, tagWidthShowType: String?,
                             tagGram: String?, tagGramsShowType: String?, kg2MQuo: String?, m2KgQuo: String?): String {
        // Starting from numStr covers the same-unit branches, which leave the value untouched.
        var kgStr: String = numStr
        // "y" and "码" both convert from "y", and "m" and "米" both convert from "m". "公斤" and "kg"
        // keep the input. For example, tagUnit "米" with numStr "10" returns
        // calculationEqualNumDecimal1(..., "10", "m", "kg", ...).toString().
        when (tagUnit) {
            "y" -> {  //码
                kgStr = Calculation.calculationEqualNumDecimal1(MyApplication.myApplicationContext, numStr,
                        "y", "kg", tagWidth, tagWidthRequirement,
                        tagWidthMin, tagWidthMax, tagWidthShowType,
                        tagGrams, tagGram, tagGramsShowType, kg2MQuo, m2KgQuo).toString()
            }
            "公斤" -> { //公斤

            }
            "m" -> { //米
                kgStr = Calculation.calculationEqualNumDecimal1(MyApplication.myApplicationContext, numStr,
                        "m", "kg", tagWidth, tagWidthRequirement,
                        tagWidthMin, tagWidthMax, tagWidthShowType,
                        tagGrams, tagGram, tagGramsShowType, kg2MQuo, m2KgQuo).toString()
            }
            "kg" -> {  //公斤
            }
            "码" -> {
                kgStr = Calculation.calculationEqualNumDecimal1(MyApplication.myApplicationContext, numStr,
                        "y", "kg", tagWidth, tagWidthRequirement,
                        tagWidthMin, tagWidthMax, tagWidthShowType,
                        tagGrams, tagGram, tagGramsShowType, kg2MQuo, m2KgQuo).toString()
            }
            "米" -> { //米
                kgStr = Calculation.calculationEqualNumDecimal1(MyApplication.myApplicationContext, numStr,
                        "m", "kg", tagWidth, tagWidthRequirement,
                        tagWidthMin, tagWidthMax, tagWidthShowType,
                        tagGrams, tagGram, tagGramsShowType, kg2MQuo, m2KgQuo).toString()
            }
            else -> { //默认
                // Any other label, including an empty one, yields "0.00" whatever numStr holds.
                kgStr = "0.00"
            }
        }
        Logger.d("test", "计算公斤数kgStr：" + kgStr)
        return kgStr
    }


    /**公斤转米*/
    fun getMeterWithWidthAGrams(tagUnit: String, numStr: String, tagWidthRequirement: String?,
                                tagWidth: String?, tagGrams: String?, tagWidthMin: String?, tagWidthMax: String?, tagWidthShowType: String?,
                                tagGram: String?, tagGramsShowType: String?, kg2MQuo: String?, m2KgQuo: String?): String {
        // Starting from numStr covers "m" and "米", which keep the input unchanged.
        var meterStr: String = numStr
        // Mirrors the kilogram method: "公斤" and "kg" convert from "kg", and both yard labels
        // convert from "y".
        when (tagUnit) {
            "y" -> {  //码
                meterStr = Calculation.calculationEqualNumDecimal1(MyApplication.myApplicationContext, numStr,
                        "y", "m", tagWidth, tagWidthRequirement,
                        tagWidthMin, tagWidthMax, tagWidthShowType,
                        tagGrams, tagGram, tagGramsShowType, kg2MQuo, m2KgQuo).toString()
            }
            "公斤" -> {  //公斤
                meterStr = Calculation.calculationEqualNumDecimal1(MyApplication.myApplicationContext, numStr,
                        "kg", "m", tagWidth, tagWidthRequirement,
                        tagWidthMin, tagWidthMax, tagWidthShowType,
                        tagGrams, tagGram, tagGramsShowType, kg2MQuo, m2KgQuo).toString()
            }
            "m" -> { //米
            }
            "kg" -> {  //公斤
                meterStr = Calculation.calculationEqualNumDecimal1(MyApplication.myApplicationContext, numStr,
                        "kg", "m", tagWidth, tagWidthRequirement,
                        tagWidthMin, tagWidthMax, tagWidthShowType,
                        tagGrams, tagGram, tagGramsShowType, kg2MQuo, m2KgQuo).toString()
            }
            "码" -> {
                meterStr = Calculation.calculationEqualNumDecimal1(MyApplication.myApplicationContext, numStr,
                        "y", "m", tagWidth, tagWidthRequirement,
                        tagWidthMin, tagWidthMax, tagWidthShowType,
                        tagGrams, tagGram, tagGramsShowType, kg2MQuo, m2KgQuo).toString()
            }
            "米" -> { //米

            }
            else -> { //默认
                // An unrecognised unit label yields "0.00" whatever numStr holds.
                meterStr = "0.00"
            }
        }
        Logger.d("test", "计算米数 meterStr：" + meterStr)
        return meterStr
    }



}
