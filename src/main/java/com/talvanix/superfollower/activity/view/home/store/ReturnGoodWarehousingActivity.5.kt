/*
 * Switches a return-goods warehousing screen between a direct-return tab and an order-return tab
 * by setting tab selection, underline colors and which content layouts are visible. Each tab
 * method hides the other tab's layouts first and then decides what to show again. Direct return
 * redraws from sampleBean when it is set. Order return redraws from selectedProduct when the
 * product remark text is not blank. With nothing to redisplay, both hide tvUnEditAble and
 * unEditAbleWidthGramsLayout, so the two methods must keep those views in step.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.DirectWarehousingContract
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.bean.ProductItemListBean

class ReturnGoodWarehousingActivity : BaseActivity(), DirectWarehousingContract.view {

    /**
     * Starts as an empty bean rather than null, so selectOrderReturn can pass it on without a null
     * check. The remark text, not this field, decides whether it is shown.
     */
    private var selectedProduct = ProductItemListBean()
    /**
     * Null means there is no sample data to restore, and selectDirectReturn then skips reShowData.
     */
    private var sampleBean: ProductItemListBean? = null


    private fun selectDirectReturn() {
        findViewById<RelativeLayout>(R.id.directReturnLayout).isSelected = true
        findViewById<TextView>(R.id.tvLineDirectReturn).setBackgroundColor(resources.getColor(R.color.colorPrimary))

        findViewById<TextView>(R.id.tvOrderReturn).isSelected = false
        findViewById<TextView>(R.id.tvLineOrderReturn).setBackgroundColor(resources.getColor(R.color.divde_line_ededed))

        findViewById<LinearLayout>(R.id.DirectReturnContentLayout).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.SelectProductLayout).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.selectOrderNo).visibility = View.GONE

        if (sampleBean != null) {
            // The !! cannot fail here because the null check on the line above just passed.
            reShowData(sampleBean!!)
        } else {
            findViewById<TextView>(R.id.tvUnEditAble).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.unEditAbleWidthGramsLayout).visibility = View.GONE
        }
    }

    private fun selectOrderReturn() {
        findViewById<TextView>(R.id.tvOrderReturn).isSelected = true
        findViewById<TextView>(R.id.tvLineOrderReturn).setBackgroundColor(resources.getColor(R.color.colorPrimary))

        findViewById<RelativeLayout>(R.id.directReturnLayout).isSelected = false
        findViewById<TextView>(R.id.tvLineDirectReturn).setBackgroundColor(resources.getColor(R.color.divde_line_ededed))

        findViewById<LinearLayout>(R.id.DirectReturnContentLayout).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.selectOrderNo).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.SelectProductLayout).visibility = View.VISIBLE

        // A product was already chosen: show it again
        if (findViewById<TextView>(R.id.tvSelectProductRemark).text.toString().trim() != "") {
            selectProductResult(selectedProduct)
        } else {
            findViewById<TextView>(R.id.tvUnEditAble).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.unEditAbleWidthGramsLayout).visibility = View.GONE
        }
    }

}
