/*
 * Base class for the app's activities. On creation it registers the activity in AtyContainer, sets
 * dark status-bar text through ImmersionBar and builds a city picker, and onDestroy removes the
 * activity again, so the container holds only activities that are not yet destroyed. Subclasses
 * share one lazily created loading dialog through showLoadingDialog and closeLoadingDialog. The
 * toolbar home item is routed to onBackPressed.
 */
package com.talvanix.superfollower.activity.view.base

import android.app.Dialog
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import com.gyf.immersionbar.ImmersionBar
import com.lljjcoder.citywheel.CityConfig
import com.lljjcoder.style.citypickerview.CityPickerView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.global.AtyContainer
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.viewcustom.dialog.LoadDialog

abstract class BaseActivity : AppCompatActivity() {
    private var loadingDialog: LoadDialog? = null
    open var deleteDialog: Dialog? = null
    /**
     * Assigned in onCreate, so reading it before super.onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mPicker: CityPickerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AtyContainer.getInstance().addActivity(this)

        initImmersionBar()
        initCityPicker()
    }

    private fun initCityPicker() {
        //添加默认的配置，不需要自己定義
        mPicker = CityPickerView()
        mPicker.init(this)
        val cityConfig = CityConfig.Builder()
                .build()
        // Default picker config with only ShowGAT switched on.
        cityConfig.setShowGAT(true)
        mPicker.setConfig(cityConfig)
    }

    private fun initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * 显示加载的loading控件
     */
    fun showLoadingDialog() {
        // Any exception from creating or showing the dialog is only logged, so callers never see a
        // failure.
        try {
            // One dialog per activity, created on first use and reused; the isShowing check keeps
            // repeated calls from showing it twice.
            if (loadingDialog == null) {
                loadingDialog = LoadDialog(this, R.style.LoadDialog)
            }
            if (!loadingDialog!!.isShowing) {
                loadingDialog!!.show()
            }
        } catch (e: Exception) {
            Logger.d("e", "e:" + e.toString())
        }

    }

    /**
     * 关闭加载的loading控件
     */
    fun closeLoadingDialog() {
        try {
            if (loadingDialog != null) {
                loadingDialog?.dismiss()
            }
        } catch (e: Exception) {
            Logger.d("e", "e:" + e.toString())
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The home item still falls through to super, whose result is returned.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.d("test", "BaseActivity onDestroy()")
        // Pairs with the addActivity call in onCreate.
        AtyContainer.getInstance().removeActivity(this)
    }
}
