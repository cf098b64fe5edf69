/*
 * Shows a toast saying new-message push was turned on or off, according to the switch's new
 * checked state.
 */
package com.talvanix.superfollower.activity.view.home

import com.suke.widget.SwitchButton
import com.talvanix.superfollower.top.toast

internal object PushSwitchToastListener : SwitchButton.OnCheckedChangeListener {
    override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
        if (isChecked) toast("开启新消息推送") else toast("关闭新消息推送")
    }
}
