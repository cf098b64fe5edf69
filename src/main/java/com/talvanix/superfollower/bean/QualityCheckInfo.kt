package com.talvanix.superfollower.bean

/**
 * The quality-check entries kept on a roll are QualityBean rows; callers name them QualityCheckInfo.
 */
typealias QualityCheckInfo = QualityBean
