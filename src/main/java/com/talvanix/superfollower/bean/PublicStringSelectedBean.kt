package com.talvanix.superfollower.bean

/**
 * A filter chip: the id sent to the back end, the text shown, and whether it is chosen.
 */
class PublicStringSelectedBean(var id: String, var content: String, var isSelected: Boolean = false)
