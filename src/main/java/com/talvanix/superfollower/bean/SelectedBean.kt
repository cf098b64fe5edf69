package com.talvanix.superfollower.bean

/**
 * A chip or grid cell: its label, whether it is chosen, and whether it is a step that must be done.
 */
class SelectedBean(var content: String, var isSelected: Boolean = false, var isNecessary: Boolean = false)
