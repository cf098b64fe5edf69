package com.norvetra.log.utils

object Utils {

    /**
     * @param value value.
     * @return return true if value is primitive type otherwise false.
     */
    @JvmStatic
    fun isPrimitiveType(value: Any?): Boolean {
        return if (value is Boolean || value is String || value is Int || value is Float || value is Double ||
            value is Long || value is Short || value is Byte || value is Char) {
            true
        } else false
    }

}
