/*
 * Measures and clears files on disk by walking a directory tree recursively, and formats a byte
 * count as a short size string.
 */
package com.talvanix.superfollower.utils

import java.io.File
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * 缓存大小与清除
 */
object DataCleanManager {

    /** 文件夹内所有文件的字节数 */
    fun getFolderSize(file: File): Long {
        // listFiles is null for a plain file, so its length is returned; a missing or unreadable
        // path yields 0.
        val children = file.listFiles() ?: return if (file.isFile) file.length() else 0L
        return children.sumOf { getFolderSize(it) }
    }

    /** 字节数转成 "数字+单位"，单位为一个字母：B、K、M、G、T，如 "1.50M" */
    fun getFormatSize(size: Double): String {
        val df = DecimalFormat("0.00", DecimalFormatSymbols(Locale.US))
        var value = size
        for (unit in arrayOf("B", "K", "M", "G")) {
            // Divides by 1024 until the value is below 1024: 1536 bytes becomes 1.5 and prints as
            // 1.50K.
            if (value < 1024) return df.format(value) + unit
            value /= 1024
        }
        return df.format(value) + "T"
    }

    /** 删除 filePath 下的所有文件和文件夹；deleteThisPath 为 true 时连 filePath 本身也删 */
    fun deleteFolderFile(filePath: String, deleteThisPath: Boolean) {
        val file = File(filePath)
        // Children go first because File.delete cannot remove a non-empty directory.
        file.listFiles()?.forEach { deleteFolderFile(it.absolutePath, true) }
        if (deleteThisPath) file.delete()
    }
}
