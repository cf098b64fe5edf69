/*
 * Lets the user fill in unit prices for a list of scanned stock items passed in by the caller, and
 * attach three kinds of extra entries to it: fees, discounts and other charges. onCreate reads the
 * incoming list in initData before initView binds the adapters. The adapters therefore share the
 * same list instances that the activity later returns. Each section has a toggle label whose
 * current text sets the whetherInvoice flag of the next entry added. Each also has an add button
 * that validates two inputs, appends an entry to the section's list and refreshes its
 * RecyclerView. Saving puts all four lists into the result intent and finishes the activity.
 */
package com.talvanix.superfollower.activity.view.scan

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.ElectronicCodeDiscountAdapter
import com.talvanix.superfollower.adapter.ElectronicCodeOtherAdapter
import com.talvanix.superfollower.adapter.ScanShipmentAddUnitPriceAdapter
import com.talvanix.superfollower.adapter.TextDeleteScanShipmentAdapter
import com.talvanix.superfollower.bean.OtherBean
import com.talvanix.superfollower.bean.ScanBean
import com.talvanix.superfollower.bean.ShippingTaskDiscountRequest
import com.talvanix.superfollower.bean.ShippingTaskFeeRequest
import com.talvanix.superfollower.top.checkEmpty
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollLinearLayoutManager

import java.io.Serializable

class ScanShipmentAddUnitPriceActivity : BaseActivity() {

    /**
     * Replaced by the list from the launching intent. The adapter receives this same list, so it
     * is what gets sent back on save.
     */
    private var mList: MutableList<ScanBean.ResultBean.MyStockMoreListBean> = mutableListOf()

    /**
     * Fee entries only grow on this screen, because no removal listener is attached to their
     * adapter here.
     */
    private var feeList: MutableList<ShippingTaskFeeRequest> = mutableListOf()

    private var discountList: MutableList<ShippingTaskDiscountRequest> = mutableListOf()

    private var otherList: MutableList<OtherBean> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_shipment_add_unitprice)
        // initData must run first. initView hands mList to the adapter, so swapping the order
        // would leave the adapter holding the empty default list while mList pointed to the
        // incoming one.
        initData()
        initView()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "填写单价")

        findViewById<Button>(R.id.btNext).text = "保存"

        //创建
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = ScanShipmentAddUnitPriceAdapter(this, mList)

        findViewById<RecyclerView>(R.id.rvRemarkPrice).layoutManager = NoScrollLinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvRemarkPrice).adapter = TextDeleteScanShipmentAdapter(this, feeList)

        // Flips the label between two fixed texts. The add handler compares the label against the
        // exact text 不开票费用备注, so both places must use identical strings.
        findViewById<LinearLayout>(R.id.remarkInvoice).click {
            val tvRemark = findViewById<TextView>(R.id.tvRemark)
            if (tvRemark.text.toString()=="不开票费用备注"){
                tvRemark.text="开票费用备注"
            }else{
                tvRemark.text="不开票费用备注"
            }
        }

        findViewById<ImageView>(R.id.addRemarkPrice).click {
            val etRemarkPrice = findViewById<EditText>(R.id.etRemark_price)
            // The handler returns when checkEmpty yields false, so nothing is added unless both
            // fields pass.
            if (!etRemarkPrice.checkEmpty("备注不能为空"))
                return@click
            val etPricePrice = findViewById<EditText>(R.id.etPrice_price)
            if (!etPricePrice.checkEmpty("金额不能为空"))
                return@click
            val bean = ShippingTaskFeeRequest()
            // A label reading 不开票费用备注 gives "0"; any other text gives "1". The label is read at
            // click time, so the flag follows the latest toggle.
            bean.whetherInvoice= if (findViewById<TextView>(R.id.tvRemark).text.toString()=="不开票费用备注"){
                "0"
            }else{
                "1"
            }
            bean.feeName = etRemarkPrice.text.toString()
            bean.fee = etPricePrice.text.toString()
            feeList.add(bean)
            // A full refresh is needed because the adapter reads the same list that was just
            // appended to.
            findViewById<RecyclerView>(R.id.rvRemarkPrice)?.adapter?.notifyDataSetChanged()

            // The inputs are cleared only after a successful add, so text typed before a failed
            // validation stays in place.
            findViewById<EditText>(R.id.etRemark_price).setText("")
            findViewById<EditText>(R.id.etPrice_price).setText("")

        }

        findViewById<RecyclerView>(R.id.rvDiscount).layoutManager = NoScrollLinearLayoutManager(this)
        val discountAdapter = ElectronicCodeDiscountAdapter(this, discountList)
        findViewById<RecyclerView>(R.id.rvDiscount).adapter = discountAdapter
        discountAdapter.setOnItemClickLitener(object : ElectronicCodeDiscountAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Adapter positions are mapped from the end of the list. With 3 entries, tapping
                // position 0 removes index 2 and tapping position 2 removes index 0.
                val pos =  discountList.size - position - 1
                discountList.removeAt(pos)
                findViewById<RecyclerView>(R.id.rvDiscount).adapter.notifyDataSetChanged()
            }
        })

        findViewById<TextView>(R.id.tvDiscountTitle).click {
            val tvDiscountTitle = findViewById<TextView>(R.id.tvDiscountTitle)
            // This comparison trims the label text, unlike the fee toggle, which compares the raw
            // text.
            if (tvDiscountTitle.text.toString().trim()=="不开票优惠备注"){
                tvDiscountTitle.text="开票优惠备注"
            }else{
                tvDiscountTitle.text="不开票优惠备注"
            }
        }

        //点击添加
        findViewById<ImageView>(R.id.ivAddDiscount).click {
            val name = findViewById<EditText>(R.id.etDiscountRemark).text.toString().trim()
            val money = findViewById<EditText>(R.id.etMoney_discount).text.toString().trim()
            // Both values are trimmed, so whitespace-only input counts as empty. The amount is
            // stored as text with no numeric check.
            if (name == ""){
                ToastUtils.showShort(this,"请填写费用备注")
                return@click
            }
            if (money == ""){
                ToastUtils.showShort(this,"请填写金额")
                return@click
            }
            val bean = ShippingTaskDiscountRequest()
            bean.discountName = name
            bean.discount = money
            bean.whetherInvoice= if (findViewById<TextView>(R.id.tvDiscountTitle).text.toString().trim()=="不开票优惠备注"){
                "0"
            }else{
                "1"
            }

            // Entries are appended in input order. Removal relies on the end-based position
            // mapping above to find the right index.
            discountList.add(bean)
            findViewById<RecyclerView>(R.id.rvDiscount).adapter.notifyDataSetChanged()

            findViewById<EditText>(R.id.etDiscountRemark).setText("")
            findViewById<EditText>(R.id.etMoney_discount).setText("")

        }


        findViewById<RecyclerView>(R.id.rvOther).layoutManager = NoScrollLinearLayoutManager(this)
        val otherAdapter = ElectronicCodeOtherAdapter(this, otherList)
        findViewById<RecyclerView>(R.id.rvOther).adapter = otherAdapter
        otherAdapter.setOnItemClickLitener(object : ElectronicCodeOtherAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Uses the same end-based mapping as the discount list: position p removes index
                // size - p - 1.
                val pos =  otherList.size - position - 1
                otherList.removeAt(pos)
                findViewById<RecyclerView>(R.id.rvOther).adapter.notifyDataSetChanged()
            }
        })

        findViewById<ImageView>(R.id.ivAddOther).click {
            val name = findViewById<EditText>(R.id.etOtherRemark).text.toString().trim()
            val money = findViewById<EditText>(R.id.etMoneyOther).text.toString().trim()
            if (name == ""){
                ToastUtils.showShort(this,"请填写备注")
                return@click
            }
            if (money == ""){
                ToastUtils.showShort(this,"请填写金额")
                return@click
            }
            val bean = OtherBean()
            bean.otherName = name
            bean.other = money
            // Must match the text that the tvOtherTitle toggle below sets. Only 不开票其他备注 yields
            // "0".
            bean.whetherInvoice= if (findViewById<TextView>(R.id.tvOtherTitle).text.toString().trim()=="不开票其他备注"){
                "0"
            }else{
                "1"
            }

            otherList.add(bean)
            findViewById<RecyclerView>(R.id.rvOther).adapter.notifyDataSetChanged()

            findViewById<EditText>(R.id.etOtherRemark).setText("")
            findViewById<EditText>(R.id.etMoneyOther).setText("")

        }
        findViewById<TextView>(R.id.tvOtherTitle).click {
            val tvOtherTitle = findViewById<TextView>(R.id.tvOtherTitle)
            if (tvOtherTitle.text.toString().trim()=="不开票其他备注"){
                tvOtherTitle.text="开票其他备注"
            }else{
                tvOtherTitle.text="不开票其他备注"
            }
        }

        //底部 保存
        findViewById<Button>(R.id.btNext).click {
            val intent = Intent()
            // Each list is cast to Serializable and stored under its own key. The caller reads the
            // results back with these same key names.
            intent.putExtra("mList",mList as Serializable)
            intent.putExtra("feeList",feeList as Serializable)
            intent.putExtra("discountList",discountList as Serializable)
            intent.putExtra("otherList",otherList as Serializable)
            // The caller must check for result code 3434 to receive these extras.
            setResult(3434, intent)
            this@ScanShipmentAddUnitPriceActivity.finish()
        }
    }

    private fun initData() {
        // Without an intent, mList keeps its empty default and the price list shows no rows.
        if (intent == null) {
            return
        }
        // Requires the caller to put a list under the key mList. A missing extra is null, and the
        // cast to a non-null list type then throws.
        mList = intent.getSerializableExtra("mList") as MutableList<ScanBean.ResultBean.MyStockMoreListBean>
    }


}
