/*
 * Shows a progress dialog with a custom layout whose image Glide loads.
 */
package com.talvanix.superfollower.viewcustom.dialog

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.talvanix.superfollower.R
import com.talvanix.superfollower.global.MyApplication

/**
 * 展示是正在加载的dialog
 */
class LoadDialog(context: Context,theme:Int):ProgressDialog(context,theme){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps cannot dismiss it, so callers must call dismiss
        // themselves.
        setCancelable(false)
        setContentView(R.layout.layout_load)
        // Must follow setContentView, since ivLoad only exists once layout_load is inflated.
        Glide.with(MyApplication.getMyApplicationContext())
            .load(R.drawable.img_load_test)
            .into(findViewById<ImageView>(R.id.ivLoad))
    }
}
