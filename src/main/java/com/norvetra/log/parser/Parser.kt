/*
 * Converts a T value to a String; may throw JSONException.
 */
package com.norvetra.log.parser

import org.json.JSONException

interface Parser<T> {
    @Throws(JSONException::class)
    fun parseString(`object`: T): String
}
