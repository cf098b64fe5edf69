/*
 * Reads and writes one private preferences file, falling back to the application context when no
 * context is given, and stores objects and lists as Gson JSON strings. Writes use apply, so memory
 * updates at once and the disk write follows later.
 */
package com.talvanix.superfollower.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talvanix.superfollower.global.MyApplication

/**
 * SharedPreferences 存取；不传 context 时用 Application。对象和列表以 Gson 的 JSON 存放
 */
object SPUtils {
    private const val FILE_NAME = "share_data"
    /**
     * Public because the inline getList reads it, and a public inline function cannot use private
     * members.
     */
    val gson = Gson()

    fun sp(context: Context?): SharedPreferences =
        (context ?: MyApplication.myApplicationContext).getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    fun putString(key: String, value: String?) = putString(null, key, value)

    fun putString(context: Context?, key: String, value: String?) = sp(context).edit().putString(key, value).apply()

    fun getString(key: String): String = getString(null, key)

    fun getString(context: Context?, key: String): String = sp(context).getString(key, "") ?: ""

    fun putInt(key: String, value: Int) = sp(null).edit().putInt(key, value).apply()

    /** 没存过时为 -1 */
    fun getInt(key: String): Int = sp(null).getInt(key, -1)

    fun putBoolean(key: String, value: Boolean) = sp(null).edit().putBoolean(key, value).apply()

    fun getBoolean(key: String, defValue: Boolean): Boolean = sp(null).getBoolean(key, defValue)

    fun putData(key: String, data: Any?) = putString(key, gson.toJson(data))

    fun <T> getData(key: String, clazz: Class<T>): T? {
        val json = getString(key)
        // An empty string means the key was never stored; putData(key, null) stores the JSON text
        // null, which also reads back as null.
        return if (json == "") null else gson.fromJson(json, clazz)
    }

    fun <T> putList(context: Context?, key: String, list: List<T>?) = putString(context, key, gson.toJson(list))

    inline fun <reified T> getList(context: Context?, key: String): ArrayList<T>? {
        val json = getString(context, key)
        // reified T lets the TypeToken carry the real element type, so elements come back as T
        // rather than as generic maps.
        return if (json == "") null else gson.fromJson(json, object : TypeToken<ArrayList<T>>() {}.type)
    }
}
