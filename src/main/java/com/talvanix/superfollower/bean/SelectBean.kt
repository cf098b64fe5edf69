package com.talvanix.superfollower.bean

/**
 * A label in a single-choice grid (light, packing and hand requirements) and whether it is chosen.
 */
class SelectBean(var content: String, var isSelected: Boolean = false)
