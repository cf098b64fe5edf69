/*
 * Converts a fabric quantity between metres ("米"), kilograms ("公斤") and yards ("码").
 * Metre-kilogram conversions come from the fabric width and gram weight, or from explicitly
 * supplied factors. Each of the three functions normalises the unit codes and derives a
 * metre-to-kilogram factor and its inverse. Numeric kg2MQuo and m2KgQuo override those factors,
 * then a formula is picked by source and target unit and the result is rounded through StringUtil.
 * The two fourteen-parameter versions also resolve the width from inch values and can derive the
 * gram weight from basicGram; they differ only in the final rounding helper. No state is kept
 * between calls, and a missing required factor produces a toast and 0.0.
 */
package com.talvanix.superfollower.utils

import android.content.Context

import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.toast

object Calculation {

    /**
     * @param num 数量
     * @param unit 原本单位
     * @param target 要换成的目标单位
     * @param basicWidth 门幅
     * @param basicGrams 克重
     * @param kg2MQuo  公斤转换到米的系数
     * @param m2KgQuo  米转换到公斤的系数
     * @return 得到的数量
     * 如果公斤转米和米转公斤的系数都为0则提示并返回0
     */
    fun calculationEqualNum(context: Context, num:String,unit: String = "米",target: String = "米",basicWidthType:String?,basicWidth:String?,basicGrams:String?,kg2MQuo:String?,m2KgQuo:String?) : Double {

        // Accepts the short codes "m", "kg" and "y" as well as the Chinese unit names; every
        // branch below compares only against "米", "公斤" and "码".
        var mUnit = unit
        var mTarget = target
        var resVal  = 0.0
        // A non-numeric quantity returns 0.0 immediately, before any toast or logging.
        if(!StringUtil.isNumber(num)){return resVal}
        // A null gram weight becomes "0", which makes both derived factors 0.0 unless explicit
        // factors are given.
        val mBasicGrams = basicGrams ?: "0"

        if(unit == "m"){
            mUnit = "米"
        }
        if(mUnit == "kg"){
            mUnit = "公斤"
        }
        if(mUnit == "y"){
            mUnit = "码"
        }

        if(target == "m"){
            mTarget = "米"
        }
        if(mTarget == "kg"){
            mTarget = "公斤"
        }
        if(mTarget == "y"){
            mTarget = "码"
        }

        if(num == ""){
            return resVal
        }

        var kg2meter2 = 0.0
        var meter2kg2 = 0.0
        val widthSimple = basicWidth ?: "0"
        if(!StringUtil.isNumber(num)){
            //必须输入数字点错误提示
            ToastUtils.showShort(context,"数量必须是数字")
            return resVal
        }
        var mNumSimple = num.toDouble()
        // Factors are derived only when the width and gram weight both parse as numbers; otherwise
        // both stay 0.0 and can only come from kg2MQuo or m2KgQuo.
        if(widthSimple != "" && StringUtil.isNumber(widthSimple) && mBasicGrams != ""){
            if(StringUtil.isNumber(mBasicGrams)){
                //有效门幅需要加3
                var setKg2meterWidthSimple = widthSimple
                // An effective ("有效") width is widened by 3 before use, so 147 becomes 150; any
                // other type, including null, uses the width as given.
                if(basicWidthType == "有效"){
                    setKg2meterWidthSimple = ( widthSimple.toDouble() + 3).toString()
                }
                // meter2kg2 is width × grams / 100000 and kg2meter2 is its reciprocal. Width 150
                // and grams 200 give 0.3 kilograms per metre and about 3.333 metres per kilogram.
                // A zero product leaves kg2meter2 at 0.0 instead of dividing by zero.
                kg2meter2 = if (setKg2meterWidthSimple.toDouble() * mBasicGrams.toDouble() != 0.0) 100000 / (setKg2meterWidthSimple.toDouble() * mBasicGrams.toDouble()) else 0.0
                meter2kg2 = setKg2meterWidthSimple.toDouble() * mBasicGrams.toDouble() / 100000
            }
        }

        // Explicit factors replace the derived ones independently, so supplying only kg2MQuo still
        // leaves meter2kg2 computed from width and grams; non-numeric values are ignored.
        if((isNotNull(kg2MQuo) || isNotNull(m2KgQuo)) ){
            if(isNotNull(kg2MQuo)){
                if(StringUtil.isNumber(kg2MQuo.toString())){
                    kg2meter2 = kg2MQuo!!.toDouble()
                }
            }
            if(isNotNull(m2KgQuo)){
                if(StringUtil.isNumber(m2KgQuo.toString())){
                    meter2kg2 = m2KgQuo!!.toDouble()
                }
            }

        }

        // Only the case where both factors are zero is rejected here, and it is checked before the
        // unit switch. So even a metre-to-metre or yard-to-metre request returns 0.0 with a toast
        // when width and grams are missing. When just one factor is zero, a conversion that needs
        // it yields 0.0 silently.
        if(kg2meter2 == 0.0 && meter2kg2 == 0.0){
            toast("请检查门幅克重")
            Logger.d("test","请检查门幅克重: 数字:${num}  kg2MeterQuo:${kg2meter2} meter2KgQuo:${meter2kg2} ")
            return StringUtil.doubleToString2(resVal).toDouble()
        }

        Logger.d("calculation1","unit${mUnit}   target:${mTarget}   width:${basicWidth}   basicGrams:${mBasicGrams}" +
                " kg2MeterQuo:${kg2meter2} meter2KgQuo:${meter2kg2}")
        try {

            // Yards convert to metres at 0.9144 metres per yard. Kilograms go to yards through
            // metres: 10 kg at 3.333 m/kg is 33.33 m, which divided by 0.9144 gives about 36.45
            // yards. An unknown source or target leaves the quantity unchanged.
            when(mUnit)
            {
                "米"-> {
                    when(mTarget)
                    {
                        "公斤"-> resVal = mNumSimple * meter2kg2
                        "码"-> resVal = mNumSimple / 0.9144
                        else-> resVal = mNumSimple
                    }
                }
                "公斤"-> {
                    when(mTarget)
                    {
                        "米"-> resVal = mNumSimple * kg2meter2
                        "码"-> resVal = (mNumSimple * kg2meter2) / 0.9144
                        else-> resVal = mNumSimple
                    }
                }
                "码"-> {
                    when(mTarget)
                    {
                        "米"-> resVal = mNumSimple * 0.9144
                        "公斤"-> resVal = mNumSimple * 0.9144 * meter2kg2
                        else-> resVal = mNumSimple
                    }
                }
                else-> resVal = mNumSimple
            }


        } catch (e: Exception) {
            // Any exception in the conversion is logged and turned into 0.0, without a toast.
            Logger.e("test","错误e:${e.toString()}")

            return 0.0
        }
        // The result is formatted with StringUtil.doubleToString2 and parsed back, so callers get
        // the formatted value rather than the raw product.
        return StringUtil.doubleToString2(resVal).toDouble()
    }




    /**
     * @param num 数量
     * @param unit 原本单位
     * @param target 要换成的目标单位
     * @param basicWidth 门幅
     * @param basicGrams 克重
     * @param kg2MQuo  公斤转换到米的系数
     * @param m2KgQuo  米转换到公斤的系数
     * @return 得到的数量
     * 如果所需的公斤转米或者米转公斤系数为0则提示并返回0
     */
    fun calculationEqualNum(context: Context,
                            num:String,unit: String = "米",target: String = "米",
                            basicWidth:String?,basicWidthType:String?,minWidthInch:String?,maxWidthInch:String?,
                            widthShowType:String?,basicGrams:String?,basicGram:String?,gramsShowType:String?,
                            kg2MQuo:String?,m2KgQuo:String?) : Double {

        // Uses the same unit-code normalisation as the first overload; this overload takes
        // basicWidth before basicWidthType, the reverse order of the first.
        var mUnit = unit
        var mTarget = target
        var resVal  = 0.0
        if(!StringUtil.isNumber(num)){return resVal}

        if(unit == "m"){
            mUnit = "米"
        }
        if(mUnit == "kg"){
            mUnit = "公斤"
        }
        if(mUnit == "y"){
            mUnit = "码"
        }

        if(target == "m"){
            mTarget = "米"
        }
        if(mTarget == "kg"){
            mTarget = "公斤"
        }
        if(mTarget == "y"){
            mTarget = "码"
        }

        // Logs every raw input under the "test" tag before any decision is made.
        Logger.d("test","计算等价数量 原来的数字:${num}")
        Logger.d("test","计算等价数量 unit:${mUnit}")
        Logger.d("test","计算等价数量 target:${mTarget}")
        Logger.d("test","计算等价数量 basicWidth:${basicWidth}")
        Logger.d("test","计算等价数量 basicWidthType:${basicWidthType}")
        Logger.d("test","计算等价数量 minWidthInch:${minWidthInch}")
        Logger.d("test","计算等价数量 maxWidthInch:${maxWidthInch}")
        Logger.d("test","计算等价数量 widthShowType:${widthShowType}")

        Logger.d("test","计算等价数量 basicGrams:${basicGrams}")
        Logger.d("test","计算等价数量 basicGram:${basicGram}")
        Logger.d("test","计算等价数量 gramsShowType:${gramsShowType}")


        // Identical units short-circuit before width, grams or factors are examined, so no toast
        // can occur. This path rounds with doubleToString1, while the converted paths below use
        // doubleToString2.
        if(mUnit == mTarget){
            return if (isNotNull(num)) StringUtil.doubleToString1(num.toDouble()).toDouble() else 0.0
        }

        // Null width and gram weight default to "0.0"; mBastWidthType can be replaced below when
        // the width comes from inch values.
        var mBasicGrams = basicGrams ?: "0.0"
        var mBasicWidth = basicWidth ?: "0.0"
        var mBastWidthType = basicWidthType

        // widthShowType "1" keeps the metric basicWidth; any other value switches to inches when
        // either inch value is present. A parseable maxWidthInch wins: it is converted at 2.54 per
        // inch and marked "包边", so 60 becomes 152.4. Otherwise minWidthInch is converted and
        // marked "有效", so 58 becomes 147.32, and later 150.32 after the +3.
        if (isNotNull(widthShowType)){
            if(widthShowType == "1" && isNotNull(mBasicWidth)){
                //使用公制门幅算
            }else{
                if(isNotNull(minWidthInch) || isNotNull(maxWidthInch)){
                    if(maxWidthInch?.toDoubleOrNull() != null){
                        mBasicWidth = (maxWidthInch!!.toDouble() * 2.54 ).toString()
                        mBastWidthType = "包边"
                    }else{
                        if(isNotNull(minWidthInch)){
                            mBasicWidth = (minWidthInch!!.toDouble() * 2.54 ).toString()
                            mBastWidthType = "有效"
                        }
                    }
                }
            }
        }else{
            // With no widthShowType, the inch values still take precedence over basicWidth; the
            // empty else-if keeps the metric width.
            if(isNotNull(minWidthInch) || isNotNull(maxWidthInch)){
                if(maxWidthInch?.toDoubleOrNull() != null){
                    mBasicWidth = (maxWidthInch!!.toDouble() * 2.54 ).toString()
                    mBastWidthType = "包边"
                }else{
                    if(isNotNull(minWidthInch)){
                        mBasicWidth = (minWidthInch!!.toDouble() * 2.54 ).toString()
                        mBastWidthType = "有效"
                    }
                }
            }else if(isNotNull(mBasicWidth)){

            }
        }


        // With gramsShowType "2", the gram weight becomes basicGram / width × 100, using the width
        // resolved above; 300 over width 150 gives 200. A basicGram of "0" keeps basicGrams.
        if(gramsShowType == "2"){
            if(isNotNull(basicGram) && basicGram != "0"){
                if(isNotNull(mBasicWidth)){
                    mBasicGrams = StringUtil.doubleToString2(basicGram!!.toDouble() / mBasicWidth.toDouble() * 100 )
                }
            }
        }

        if(!StringUtil.isNumber(num)){
            //必须输入数字点错误提示
            Logger.d("test","数量必须是数字:${num}")
            toast("数量必须是数字")
            return 0.0
        }

        var mNumSimple = num.toDouble()

        var kg2meter2 = 0.0
        var meter2kg2 = 0.0
        // Same factor derivation as the first overload, but using the resolved width and width
        // type. So an inch-based maximum width is never widened, while an inch-based minimum is.
        if(mBasicWidth != "" && StringUtil.isNumber(mBasicWidth) && isNotNull(mBasicGrams)){
            if(StringUtil.isNumber(mBasicGrams)){
                //有效门幅需要加3
                var setKg2meterWidthSimple = mBasicWidth
                if(mBastWidthType == "有效"){
                    setKg2meterWidthSimple = ( mBasicWidth.toDouble() + 3).toString()
                }
                kg2meter2 = if (setKg2meterWidthSimple.toDouble() * mBasicGrams.toDouble() != 0.0) 100000 / (setKg2meterWidthSimple.toDouble() * mBasicGrams.toDouble()) else 0.0
                meter2kg2 = setKg2meterWidthSimple.toDouble() * mBasicGrams.toDouble() / 100000
            }
        }

        // Explicit factors still override whatever was derived from width and grams, each on its
        // own.
        if((isNotNull(kg2MQuo) || isNotNull(m2KgQuo)) ){
            if(isNotNull(kg2MQuo)){
                if(StringUtil.isNumber(kg2MQuo.toString())){
                    kg2meter2 = kg2MQuo!!.toDouble()
                }
            }
            if(isNotNull(m2KgQuo)){
                if(StringUtil.isNumber(m2KgQuo.toString())){
                    meter2kg2 = m2KgQuo!!.toDouble()
                }
            }

        }

        Logger.d("calculation1","unit${mUnit}   target:${mTarget}   width:${mBasicWidth}   basicGrams:${mBasicGrams}" +
                " kg2MeterQuo:${kg2meter2} meter2KgQuo:${meter2kg2}")
        try {

            // Unlike the first overload, nothing is checked up front: each branch that needs a
            // factor verifies just that one, so yard-to-metre works without any width or grams.
            when(mUnit)
            {
                "米"-> {
                    // Any target other than "公斤" or "米" falls into the yard formula here and is
                    // divided by 0.9144.
                    when(mTarget)
                    {
                        "公斤"-> {
                            // A missing metre-to-kilogram factor returns 0.0 after a toast, rather
                            // than silently producing a zero weight.
                            if(meter2kg2 == 0.0){
                                toast("请检查门幅克重")
                                Logger.d("test","请检查门幅克重: 数字:${num}  kg2MeterQuo:${kg2meter2} meter2KgQuo:${meter2kg2} ")
                                return StringUtil.doubleToString2(resVal).toDouble()
                            }
                            resVal = mNumSimple * meter2kg2
                        }
                        "米"-> resVal = mNumSimple
                        else-> resVal = mNumSimple / 0.9144
                    }
                }
                "公斤"-> {
                    when(mTarget)
                    {
                        "米"-> {
                            // Both kilogram-to-metre and kilogram-to-yard need kg2meter2, so each
                            // checks it before multiplying; 10 kg at 3.333 m/kg gives 33.33 m.
                            if(kg2meter2 == 0.0){
                                toast("请检查门幅克重")
                                Logger.d("test","请检查门幅克重: 数字:${num}  kg2MeterQuo:${kg2meter2} meter2KgQuo:${meter2kg2} ")
                                return StringUtil.doubleToString2(resVal).toDouble()
                            }
                            resVal = mNumSimple * kg2meter2
                        }
                        "码"-> {
                            if(kg2meter2 == 0.0){
                                toast("请检查门幅克重")
                                Logger.d("test","请检查门幅克重: 数字:${num}  kg2MeterQuo:${kg2meter2} meter2KgQuo:${meter2kg2} ")
                                return StringUtil.doubleToString2(resVal).toDouble()
                            }
                            resVal = (mNumSimple * kg2meter2) / 0.9144
                        }
                        else-> resVal = mNumSimple
                    }
                }
                "码"-> {
                    when(mTarget)
                    {
                        "米"-> resVal = mNumSimple * 0.9144
                        "公斤"-> {
                            // Yards go to kilograms through metres: 10 yards is 9.144 m, which
                            // times 0.3 kg/m gives about 2.74 kg.
                            if(meter2kg2 == 0.0){
                                toast("请检查门幅克重")
                                Logger.d("test","请检查门幅克重: 数字:${num}  kg2MeterQuo:${kg2meter2} meter2KgQuo:${meter2kg2} ")
                                return StringUtil.doubleToString2(resVal).toDouble()
                            }
                            resVal = mNumSimple * 0.9144 * meter2kg2
                        }
                        else-> resVal = mNumSimple
                    }
                }
                else-> resVal = mNumSimple
            }


        } catch (e: Exception) {
            // Exceptions inside the switch are logged and mapped to 0.0 without a toast.
            Logger.e("test","错误e:${e.toString()}")

            return 0.0
        }
        // Converted results go through doubleToString2, while the same-unit path above uses
        // doubleToString1.
        return StringUtil.doubleToString2(resVal).toDouble()
    }

    /**
     * 根据门幅克重 进行换算，直接保留一位小数
     * @param num 数量
     * @param unit 原本单位
     * @param target 要换成的目标单位
     * @param basicWidth 门幅
     * @param basicGrams 克重
     * @param kg2MQuo  公斤转换到米的系数
     * @param m2KgQuo  米转换到公斤的系数
     * @return 得到的数量
     * 如果所需的公斤转米或者米转公斤系数为0则提示并返回0
     */
    fun calculationEqualNumDecimal1(context: Context,
                                    num:String,unit: String = "米",target: String = "米",
                                    basicWidth:String?,basicWidthType:String?,minWidthInch:String?,maxWidthInch:String?,
                                    widthShowType:String?,basicGrams:String?,basicGram:String?,gramsShowType:String?,
                                    kg2MQuo:String?,m2KgQuo:String?) : Double {

        // Follows the same steps, with the same parameters, as the fourteen-parameter
        // calculationEqualNum; only the final rounding helper differs.
        var mUnit = unit
        var mTarget = target
        var resVal  = 0.0
        if(!StringUtil.isNumber(num)){return resVal}

        if(unit == "m"){
            mUnit = "米"
        }
        if(mUnit == "kg"){
            mUnit = "公斤"
        }
        if(mUnit == "y"){
            mUnit = "码"
        }

        if(target == "m"){
            mTarget = "米"
        }
        if(mTarget == "kg"){
            mTarget = "公斤"
        }
        if(mTarget == "y"){
            mTarget = "码"
        }

        Logger.d("test","计算等价数量 原来的数字:${num}")
        Logger.d("test","计算等价数量 unit:${mUnit}")
        Logger.d("test","计算等价数量 target:${mTarget}")
        Logger.d("test","计算等价数量 basicWidth:${basicWidth}")
        Logger.d("test","计算等价数量 basicWidthType:${basicWidthType}")
        Logger.d("test","计算等价数量 minWidthInch:${minWidthInch}")
        Logger.d("test","计算等价数量 maxWidthInch:${maxWidthInch}")
        Logger.d("test","计算等价数量 widthShowType:${widthShowType}")

        Logger.d("test","计算等价数量 basicGrams:${basicGrams}")
        Logger.d("test","计算等价数量 basicGram:${basicGram}")
        Logger.d("test","计算等价数量 gramsShowType:${gramsShowType}")


        // Same-unit requests return the quantity through doubleToString1, which here matches the
        // rounding of the converted path.
        if(mUnit == mTarget){
            return if (isNotNull(num)) StringUtil.doubleToString1(num.toDouble()).toDouble() else 0.0
        }

        var mBasicGrams = basicGrams ?: "0.0"
        var mBasicWidth = basicWidth ?: "0.0"
        var mBastWidthType = basicWidthType

        // Inch values are used unless widthShowType is "1"; a parseable maxWidthInch takes
        // priority over minWidthInch.
        if (isNotNull(widthShowType)){
            if(widthShowType == "1" && isNotNull(mBasicWidth)){
                //使用公制门幅算
            }else{
                if(isNotNull(minWidthInch) || isNotNull(maxWidthInch)){
                    if(maxWidthInch?.toDoubleOrNull() != null){
                        mBasicWidth = (maxWidthInch!!.toDouble() * 2.54 ).toString()
                        mBastWidthType = "包边"
                    }else{
                        if(isNotNull(minWidthInch)){
                            mBasicWidth = (minWidthInch!!.toDouble() * 2.54 ).toString()
                            mBastWidthType = "有效"
                        }
                    }
                }
            }
        }else{
            if(isNotNull(minWidthInch) || isNotNull(maxWidthInch)){
                if(maxWidthInch?.toDoubleOrNull() != null){
                    mBasicWidth = (maxWidthInch!!.toDouble() * 2.54 ).toString()
                    mBastWidthType = "包边"
                }else{
                    if(isNotNull(minWidthInch)){
                        mBasicWidth = (minWidthInch!!.toDouble() * 2.54 ).toString()
                        mBastWidthType = "有效"
                    }
                }
            }else if(isNotNull(mBasicWidth)){

            }
        }


        // basicGram is divided by the resolved width, which may already be inch-converted; 300
        // over 152.4 gives about 196.85 after doubleToString2 formatting.
        if(gramsShowType == "2"){
            if(isNotNull(basicGram) && basicGram != "0"){
                if(isNotNull(mBasicWidth)){
                    mBasicGrams = StringUtil.doubleToString2(basicGram!!.toDouble() / mBasicWidth.toDouble() * 100 )
                }
            }
        }

        if(!StringUtil.isNumber(num)){
            //必须输入数字点错误提示
            Logger.d("test","数量必须是数字:${num}")
            toast("数量必须是数字")
            return 0.0
        }

        var mNumSimple = num.toDouble()

        var kg2meter2 = 0.0
        var meter2kg2 = 0.0
        if(mBasicWidth != "" && StringUtil.isNumber(mBasicWidth) && isNotNull(mBasicGrams)){
            if(StringUtil.isNumber(mBasicGrams)){
                //有效门幅需要加3
                var setKg2meterWidthSimple = mBasicWidth
                // Only an effective width gets the extra 3 before the factors are derived.
                if(mBastWidthType == "有效"){
                    setKg2meterWidthSimple = ( mBasicWidth.toDouble() + 3).toString()
                }
                kg2meter2 = if (setKg2meterWidthSimple.toDouble() * mBasicGrams.toDouble() != 0.0) 100000 / (setKg2meterWidthSimple.toDouble() * mBasicGrams.toDouble()) else 0.0
                meter2kg2 = setKg2meterWidthSimple.toDouble() * mBasicGrams.toDouble() / 100000
            }
        }

        // Numeric kg2MQuo and m2KgQuo replace the derived factors independently of each other.
        if((isNotNull(kg2MQuo) || isNotNull(m2KgQuo)) ){
            if(isNotNull(kg2MQuo)){
                if(StringUtil.isNumber(kg2MQuo.toString())){
                    kg2meter2 = kg2MQuo!!.toDouble()
                }
            }
            if(isNotNull(m2KgQuo)){
                if(StringUtil.isNumber(m2KgQuo.toString())){
                    meter2kg2 = m2KgQuo!!.toDouble()
                }
            }

        }

        Logger.d("calculation1","unit${mUnit}   target:${mTarget}   width:${mBasicWidth}   basicGrams:${mBasicGrams}" +
                " kg2MeterQuo:${kg2meter2} meter2KgQuo:${meter2kg2}")
        try {

            // Each branch checks only the factor it needs and returns 0.0 with a toast when it is
            // zero; that early return still formats through doubleToString2.
            when(mUnit)
            {
                "米"-> {
                    // As in the other fourteen-parameter overload, a metre source with an
                    // unrecognised target is treated as yards.
                    when(mTarget)
                    {
                        "公斤"-> {
                            if(meter2kg2 == 0.0){
                                toast("请检查门幅克重")
                                Logger.d("test","请检查门幅克重: 数字:${num}  kg2MeterQuo:${kg2meter2} meter2KgQuo:${meter2kg2} ")
                                return StringUtil.doubleToString2(resVal).toDouble()
                            }
                            resVal = mNumSimple * meter2kg2
                        }
                        "米"-> resVal = mNumSimple
                        else-> resVal = mNumSimple / 0.9144
                    }
                }
                "公斤"-> {
                    when(mTarget)
                    {
                        "米"-> {
                            if(kg2meter2 == 0.0){
                                toast("请检查门幅克重")
                                Logger.d("test","请检查门幅克重: 数字:${num}  kg2MeterQuo:${kg2meter2} meter2KgQuo:${meter2kg2} ")
                                return StringUtil.doubleToString2(resVal).toDouble()
                            }
                            resVal = mNumSimple * kg2meter2
                        }
                        "码"-> {
                            if(kg2meter2 == 0.0){
                                toast("请检查门幅克重")
                                Logger.d("test","请检查门幅克重: 数字:${num}  kg2MeterQuo:${kg2meter2} meter2KgQuo:${meter2kg2} ")
                                return StringUtil.doubleToString2(resVal).toDouble()
                            }
                            resVal = (mNumSimple * kg2meter2) / 0.9144
                        }
                        else-> resVal = mNumSimple
                    }
                }
                "码"-> {
                    when(mTarget)
                    {
                        "米"-> resVal = mNumSimple * 0.9144
                        "公斤"-> {
                            if(meter2kg2 == 0.0){
                                toast("请检查门幅克重")
                                Logger.d("test","请检查门幅克重: 数字:${num}  kg2MeterQuo:${kg2meter2} meter2KgQuo:${meter2kg2} ")
                                return StringUtil.doubleToString2(resVal).toDouble()
                            }
                            resVal = mNumSimple * 0.9144 * meter2kg2
                        }
                        else-> resVal = mNumSimple
                    }
                }
                else-> resVal = mNumSimple
            }


        } catch (e: Exception) {
            Logger.e("test","错误e:${e.toString()}")

            return 0.0
        }
        // The converted value is formatted with doubleToString1, which the doc comment above
        // describes as keeping one decimal place.
        return StringUtil.doubleToString1(resVal).toDouble()
    }
}
