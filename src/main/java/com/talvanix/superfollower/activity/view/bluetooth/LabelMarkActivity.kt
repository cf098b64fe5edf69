/*
 * Shows nine selectable label layouts, highlights the one whose code arrives in the "label" extra,
 * scrolls toward it, and returns the user's tap to the caller. onCreate must call getData before
 * initView, because initView reads selectLabel to choose the first highlight and the scroll
 * offset. labelLayoutList holds the layouts in display order, so list index 0–7 maps to code
 * "01"–"08" and index 8 to "10". A tap highlights its layout, then sends the code back with result
 * code 88 and closes the screen.
 */
package com.talvanix.superfollower.activity.view.bluetooth

import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.view.View
import android.widget.RelativeLayout

import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.utils.DensityUtils
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToolbarUtil

class LabelMarkActivity : BaseActivity() {
    /**
     * Two-digit label code; it stays "01" when no extra is given, so the first layout is
     * highlighted and the list stays at the top.
     */
    private var selectLabel: String = "01"
    private var labelLayoutList: MutableList<RelativeLayout> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_label_mark)
        getData()
        initView()
    }

    private fun getData() {
        if (intent == null) {
            return
        }
        // Only a non-null extra replaces the default. Any string is accepted, and a code not
        // handled in initView leaves every layout unhighlighted.
        if (intent.getStringExtra("label") != null) {
            this.selectLabel = intent.getStringExtra("label")
            Logger.d("test", "selectLabel:" + this.selectLabel)
        }

    }

    private fun initView() {

        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "标签/唛头")
        // The order of adding fixes the indices that defaultSelect uses: labelLayout1 to
        // labelLayout8 get 0–7 and labelLayout10 gets 8.
        labelLayoutList.add(findViewById<View>(R.id.labelLayout1) as RelativeLayout)
        labelLayoutList.add(findViewById<View>(R.id.labelLayout2) as RelativeLayout)
        labelLayoutList.add(findViewById<View>(R.id.labelLayout3) as RelativeLayout)
        labelLayoutList.add(findViewById<View>(R.id.labelLayout4) as RelativeLayout)
        labelLayoutList.add(findViewById<View>(R.id.labelLayout5) as RelativeLayout)
        labelLayoutList.add(findViewById<View>(R.id.labelLayout6) as RelativeLayout)
        labelLayoutList.add(findViewById<View>(R.id.labelLayout7) as RelativeLayout)
        labelLayoutList.add(findViewById<View>(R.id.labelLayout8) as RelativeLayout)
        labelLayoutList.add(findViewById<View>(R.id.labelLayout10) as RelativeLayout)
        when (this.selectLabel) {
            "01" -> defaultSelect(0)
            "02" -> defaultSelect(1)
            "03" -> defaultSelect(2)
            "04" -> defaultSelect(3)
            "05" -> defaultSelect(4)
            "06" -> defaultSelect(5)
            "07" -> defaultSelect(6)
            "08" -> defaultSelect(7)
            // labelLayout10 is the ninth entry of labelLayoutList
            "10" -> defaultSelect(8)
        }
        //加个滚动处理
        SlideToShow(this.selectLabel)
        findViewById<RelativeLayout>(R.id.labelLayout1).setOnClickListener {
            defaultSelect(0)
            backWithLabel("01")
        }
        findViewById<RelativeLayout>(R.id.labelLayout2).setOnClickListener {
            defaultSelect(1)
            backWithLabel("02")
        }
        findViewById<RelativeLayout>(R.id.labelLayout3).setOnClickListener {
            defaultSelect(2)
            backWithLabel("03")
        }
        findViewById<RelativeLayout>(R.id.labelLayout4).setOnClickListener {
            defaultSelect(3)
            backWithLabel("04")
        }
        findViewById<RelativeLayout>(R.id.labelLayout5).setOnClickListener {
            defaultSelect(4)
            backWithLabel("05")
        }
        findViewById<RelativeLayout>(R.id.labelLayout6).setOnClickListener {
            defaultSelect(5)
            backWithLabel("06")
        }
        findViewById<RelativeLayout>(R.id.labelLayout7).setOnClickListener {
            defaultSelect(6)
            backWithLabel("07")
        }
        findViewById<RelativeLayout>(R.id.labelLayout8).setOnClickListener {
            defaultSelect(7)
            backWithLabel("08")
        }
        findViewById<RelativeLayout>(R.id.labelLayout10).setOnClickListener {
            defaultSelect(8)
            backWithLabel("10")
        }
    }

    /**
     * Codes share offsets in pairs; for example, "05" and "06" both scroll to 590dp, converted to
     * pixels for the current screen density.
     */
    private fun SlideToShow(label: String) {
        var topDistance: Int? = null
        when (label) {
            "01" -> topDistance = 0
            "02" -> topDistance = 0
            "03" -> topDistance = DensityUtils.dp2px(this, 240f)
            "04" -> topDistance = DensityUtils.dp2px(this, 240f)
            "05" -> topDistance = DensityUtils.dp2px(this, 590f)
            "06" -> topDistance = DensityUtils.dp2px(this, 590f)
            "07" -> topDistance = DensityUtils.dp2px(this, 900f)
            "08" -> topDistance = DensityUtils.dp2px(this, 900f)
        }
        // For "10" or any unlisted code, topDistance stays null and the scroll position is left
        // unchanged.
        topDistance?.let {
            val top = it
            // Posting defers scrollTo until after the pending layout pass, so the scroll view has
            // its content height when the offset is applied.
            findViewById<NestedScrollView>(R.id.scrollView).post(  Runnable{ // scrollview 滑动到指定view处
                findViewById<NestedScrollView>(R.id.scrollView).scrollTo(0, top)
            })
        }

    }

    private fun backWithLabel(label: String) {
        val intent = Intent()
        intent.putExtra("label", label)
        // The caller must check result code 88 and the "label" extra. finish() follows at once, so
        // the highlight set just before is only shown briefly.
        setResult(88, intent)
        finish()
    }

    /**
     * Takes a list index despite the parameter name. It paints that layout f0f0f0 and all the
     * others fff, so at most one layout is highlighted; an index outside 0..8 leaves them all
     * plain.
     */
    private fun defaultSelect(label: Int) {
        for (i in 0 until labelLayoutList.size) {
            if (label == i)
                labelLayoutList[i].setBackgroundColor(resources.getColor(R.color.f0f0f0))
            else
                labelLayoutList[i].setBackgroundColor(resources.getColor(R.color.fff))
        }
    }
}
