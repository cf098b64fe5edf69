/*
 * Supplies the tag views for SearchPublicActivity's TagFlowLayout. Each string becomes an inflated
 * item_flow_layout view with the string shown in its tv text.
 */
package com.talvanix.superfollower.activity.view

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.talvanix.superfollower.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class SearchPublicTagAdapter(private val activity: SearchPublicActivity, private val mInflater: LayoutInflater, list: List<String>) : TagAdapter<String>(list) {

    override fun getView(parent: FlowLayout, position: Int, s: String): View {
        // The activity's mFlowLayout is passed only for layout params. With attachToRoot false,
        // the flow layout adds the view itself.
        val view = mInflater.inflate(R.layout.item_flow_layout, activity.findViewById(R.id.mFlowLayout) as TagFlowLayout, false)
        (view.findViewById(R.id.tv) as TextView).text = s
        return view
    }

}
