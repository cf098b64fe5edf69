package com.talvanix.uperfollower.util

import org.junit.Assert.assertEquals
import org.junit.Test

/** A saved step carries the name that its code maps to; the step screens post it as "name". */
class ProcessUtilTest {

    @Test
    fun eachPrefixHasItsOwnListAndUnknownCodesGiveNoName() {
        assertEquals("印花", ProcessUtil.getProceNameWithNo("F006"))
        assertEquals("染色", ProcessUtil.getProceNameWithNo("C006"))
        assertEquals("脱水", ProcessUtil.getProceNameWithNo("W008"))
        assertEquals("开卡", ProcessUtil.getProceNameWithNo("P002"))
        assertEquals("", ProcessUtil.getProceNameWithNo("F010"))
        assertEquals("", ProcessUtil.getProceNameWithNo("f006"))
    }
}
