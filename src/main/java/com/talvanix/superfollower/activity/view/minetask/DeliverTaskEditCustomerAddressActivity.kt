/*
 * Lets the user change the delivery address of a customer on a shipping task. onCreate reads a
 * DeliverGoodsDetailBean from the launching intent, shows the customer's stored company, name,
 * address and phone, and wires a region picker and a save button. Picking a region fills the
 * province, city and area fields. requestSave then sends these, the typed detail address and the
 * customer's unchanged name and phone as a JSON POST. On success the screen returns result code 34
 * to its caller and closes.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.os.Bundle
import android.view.View
import com.lljjcoder.Interface.OnCityItemClickListener
import com.lljjcoder.bean.CityBean
import com.lljjcoder.bean.DistrictBean
import com.lljjcoder.bean.ProvinceBean
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.bean.DeliverGoodsDetailBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToolbarUtil
import com.talvanix.superfollower.viewcustom.dialog.AddressDialog
import com.talvanix.superfollower.viewcustom.dialog.AddressSelectorDialog
import kotlinx.android.synthetic.main.activity_deliver_task_edit_customer.*
import org.json.JSONObject

class DeliverTaskEditCustomerAddressActivity : BaseActivity() {
    /**
     * Set only by initData. It stays null when the intent carries no "resultBean" extra, and then
     * showView draws nothing and requestSave sends nothing.
     */
    private var resultBean: DeliverGoodsDetailBean? = null

    /**
     * Region parts last chosen in a picker. They start empty and requestSave sends them as they
     * are, whatever etAddress currently shows.
     */
    var province = ""
    var city = ""
    var area = ""
    /**
     * Created on first use and reused afterwards, so its listener is replaced each time it is
     * shown.
     */
    private var addressSelectorDialog: AddressSelectorDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deliver_task_edit_customer)
        // initData must run first because showView reads resultBean.
        initData()
        initView()
        showView()

    }

    /**
     * Fills the four read-only customer lines from shippingSpotDelivery. Each line whose value
     * fails isNotNull is hidden, so no bare label remains.
     */
    private fun showView() {
        if (resultBean != null) {
            val result = resultBean!!.result
            if (isNotNull(result.shippingSpotDelivery.customerCompanyName)) {
                tvCompany.setText("公司抬头：${result.shippingSpotDelivery.customerCompanyName}")
                tvCompany.visibility = View.VISIBLE
            } else {
                tvCompany.visibility = View.GONE
            }
            if (isNotNull(result.shippingSpotDelivery.customerName)) {
                tvCustomerName.setText("客户名称：${result.shippingSpotDelivery.customerName}")
                tvCustomerName.visibility = View.VISIBLE
            } else {
                tvCustomerName.visibility = View.GONE
            }
            // Parts are joined without separators, so province "A", city "B" and address "C 1"
            // give "ABC 1". The line is hidden only when all four parts are missing.
            var address = ""
            if (isNotNull(result.shippingSpotDelivery.customerProvince)) {
                address += result.shippingSpotDelivery.customerProvince
            }
            if (isNotNull(result.shippingSpotDelivery.customerCity)) {
                address += result.shippingSpotDelivery.customerCity
            }
            if (isNotNull(result.shippingSpotDelivery.customerArea)) {
                address += result.shippingSpotDelivery.customerArea
            }
            if (isNotNull(result.shippingSpotDelivery.customerAddress)) {
                address += result.shippingSpotDelivery.customerAddress
            }
            if (address != "") {
                tvCustomerAddress.setText("客户地址：${address}")
                tvCustomerAddress.visibility = View.VISIBLE
            } else {
                tvCustomerAddress.visibility = View.GONE
            }
            if (isNotNull(result.shippingSpotDelivery.customerPhone)) {
                tvCustomerPhone.setText("客户联系方式：${result.shippingSpotDelivery.customerPhone}")
                tvCustomerPhone.visibility = View.VISIBLE
            } else {
                tvCustomerPhone.visibility = View.GONE
            }
        }

    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "编辑")
        btNext.setText("保存")

        // The listener is set again on every tap and the newest one replaces the old, so every
        // selection writes into the same three fields.
        addressLayout.click {
            mPicker.showCityPicker()
            mPicker.setOnCityItemClickListener(object : OnCityItemClickListener() {
                override fun onSelected(p: ProvinceBean?, c: CityBean?, d: DistrictBean?) {
                    super.onSelected(p, c, d)
                    // A missing bean becomes an empty string, so the JSON never carries a null for
                    // that part.
                    province = p?.name ?: ""
                    city = c?.name ?: ""
                    area = d?.name ?: ""
                    etAddress.setText(province + city + area)
                }
            })
        }

        btNext.click {
            requestSave()
        }

    }

    /**
     * Checks both text fields, then posts the edit. If the bean was not loaded, the method returns
     * after the checks without sending anything.
     */
    private fun requestSave() {
        val address = etAddress.text.toString()
        // Input made only of whitespace counts as empty.
        if (address.trim() == "") {
            toast("地址不能为空")
            return
        }
        val detailAddress = etDetailAddress.text.toString()
        if (detailAddress.trim() == "") {
            toast("详细地址不能为空")
            return
        }
        if (resultBean != null) {
            if (resultBean!!.result != null) {
                val json = JSONObject();
                val result = resultBean!!.result
                val user = UserDbService.getInstance(this).user;
                json.put("baseToken", user.baseToken)
                json.put("equipment", KeyInterface.EQUIPMENT)
                json.put("orderId", result.shippingSpotDelivery.orderId)
                json.put("customerId", result.shippingSpotDelivery.customerId)
                // Name and phone are copied unchanged from the loaded record, because this screen
                // edits only the address.
                json.put("name", result.shippingSpotDelivery.customerName)
                json.put("province", province)
                json.put("city", city)
                json.put("area", area)
                // The trimmed detail address is sent. The check above used the untrimmed text only
                // to test for emptiness.
                json.put("address", etDetailAddress.text.toString().trim())
                json.put("phone", result.shippingSpotDelivery.customerPhone)

                // The token is left out of the logged copy
                val logJson = JSONObject(json.toString())
                logJson.remove("baseToken")
                Logger.d("test", "客户地址修改 json:${logJson}")
                OkHttpUtil.getInstance()
                        .postJson(ApiConfig.requestEditDeliverTaskAddress, json.toString(), object : OkHttpUtil.HttpCallBack {
                            override fun onSuccess(data: JSONObject) {
                                Logger.d("test", "客户地址修改 data:${data}")
                                toast("修改成功")
                                // The caller receives result code 34 and can tell a saved edit
                                // from a plain back press.
                                setResult(34)
                                finish()

                            }

                            // On failure the screen stays open with the entered values, so the
                            // user can try again.
                            override fun onError(meg: String?) {
                                Logger.d("test", "客户地址修改 error:$meg")
                                toast(KeyInterface.ERROR)

                            }

                        })
            }
        }

    }


    private fun initData() {
        if (intent == null) return
        val intent = intent
        // The cast allows null, so a missing extra leaves resultBean null instead of throwing.
        resultBean = intent.getSerializableExtra("resultBean") as DeliverGoodsDetailBean?
    }

    /**
     * Shows the other address dialog. On confirm it fills etAddress and the three region fields.
     * On cancel it only dismisses, so the previous values stay.
     */
    private fun setCitySelectorDialog() {
        if (addressSelectorDialog == null) {
            addressSelectorDialog = AddressSelectorDialog(this, R.style.CustomDialogStyle)
        }
        addressSelectorDialog!!.show()
        addressSelectorDialog!!.setOnAddressChangedListener(object : AddressDialog.OnAddressChangedListener {
            override fun onCanceled() {
                addressSelectorDialog!!.dismiss()
            }

            override fun onConfirmed(currentProvinceName: String?, currentCityName: String?,
                                     currentDistrictName: String?, currentZipCode: String?) {
                etAddress.setText("${currentProvinceName}${currentCityName}${currentDistrictName}")
                province = currentProvinceName ?: ""
                city = currentCityName ?: ""
                area = currentDistrictName ?: ""

                addressSelectorDialog!!.dismiss()
            }
        })
    }
}
