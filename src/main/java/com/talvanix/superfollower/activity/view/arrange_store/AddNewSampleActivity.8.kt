/*
 * Builds a new sample record in a photo-capable screen, keeping a list of processing factories and
 * a list of colour and photo entries. Factory entries are typed into input fields and saved into
 * `factoryList` by `executeAddCompany`. That method either appends a new entry or replaces the one
 * at `editCompanyPosition`, then clears the inputs. `checkColorPhoto` stops a change to the sample
 * while colour entries exist. It asks the user to confirm, and on confirmation empties those
 * entries and their fields through `clearColor`.
 */
package com.talvanix.superfollower.activity.view.arrange_store

import android.support.v7.widget.RecyclerView
import android.widget.EditText
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.AddNewSampleContract
import com.talvanix.superfollower.activity.model.DialogModel
import com.talvanix.superfollower.activity.view.base.BasePhotoActivity
import com.talvanix.superfollower.adapter.ColorStrPhotoAdapter
import com.talvanix.superfollower.bean.FactoryListBean
import com.talvanix.superfollower.minterface.CommonDialogInterface
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.ToastUtils

class AddNewSampleActivity : BasePhotoActivity() , AddNewSampleContract.view {

    /**
     * Stays null until assigned; it is notified through a safe call after the colour list is
     * cleared.
     */
    private var colorStrPhotoAdapter: ColorStrPhotoAdapter ?=null

    /**
     * Entries are changed here first, and then the rvCompany adapter is told to redraw.
     */
    private val factoryList = mutableListOf<FactoryListBean>()

    var selectedFactory: FactoryListBean ?= null

    /**
     * A value of -1 means the next save appends a new entry. Any other value is the index of the
     * entry being edited. It returns to -1 after an edit is saved.
     */
    private var editCompanyPosition = -1



    /**
     * Needs both a chosen `selectedFactory` and non-empty tvCompany text; otherwise it only shows
     * a toast.
     */
    private fun executeAddCompany(){

        if (selectedFactory != null && findViewById<TextView>(R.id.tvCompany).text.toString() != ""){
            val factoryListBean = FactoryListBean()
            factoryListBean.factoryName = findViewById<TextView>(R.id.tvCompany).text.toString().trim()
            // The same contact text fills three fields, and the phone text fills two.
            factoryListBean.contactsShow = findViewById<EditText>(R.id.etContract_factory).text.toString().trim()
            factoryListBean.factoryContacts = findViewById<EditText>(R.id.etContract_factory).text.toString().trim()
            factoryListBean.contractor = findViewById<EditText>(R.id.etContract_factory).text.toString().trim()

            factoryListBean.tel = findViewById<EditText>(R.id.etPhone_factory).text.toString().trim()
            factoryListBean.phoneShow = findViewById<EditText>(R.id.etPhone_factory).text.toString().trim()

            factoryListBean.price = findViewById<EditText>(R.id.etTaxPrice_factory).text.toString().trim()

            //根据价格单位判断加工厂单位
            if (findViewById<TextView>(R.id.tvPriceUnitFactory).text.toString().trim().contains("公斤")){
                factoryListBean.factoryUnit = "公斤"
            }else if (findViewById<TextView>(R.id.tvPriceUnitFactory).text.toString().trim().contains("米")){
                factoryListBean.factoryUnit = "米"
            }else{
                // Any unit label containing neither 公斤 nor 米 falls back to 码. Kilograms are tested
                // first, so a label holding both words is stored as 公斤.
                factoryListBean.factoryUnit = "码"
            }


            // The IDs are copied only when `isNotNull` reports them present on the selected
            // factory; otherwise the bean keeps its defaults.
            if (selectedFactory?.factoryId.isNotNull() ){
                factoryListBean.factoryId = selectedFactory?.factoryId ?: ""
            }
            if (selectedFactory?.factoryCompanyId.isNotNull() ){
                factoryListBean.factoryCompanyId = selectedFactory?.factoryCompanyId
            }
            // A tax label containing 不, such as 不含税, stores "0"; any other label stores "1".
            if (findViewById<TextView>(R.id.tvTaxPrice_factory).text.toString().trim().contains("不")){
                factoryListBean.whetherIncludeTax = "0"
            }else{
                factoryListBean.whetherIncludeTax = "1"
            }

            if (editCompanyPosition == -1){
                factoryList.add(factoryListBean)
                findViewById<RecyclerView>(R.id.rvCompany).adapter.notifyDataSetChanged()
                ToastUtils.showShort(this,"新增成功")
            }else{
                // Removing and then inserting at the same index replaces the entry in place, so
                // the list order stays the same.
                factoryList.removeAt(editCompanyPosition)
                factoryList.add(editCompanyPosition,factoryListBean)
                findViewById<RecyclerView>(R.id.rvCompany).adapter.notifyDataSetChanged()
                findViewById<TextView>(R.id.tvAddFactory).text = "+ 添加加工厂"
                editCompanyPosition = -1
                ToastUtils.showShort(this,"编辑成功")
            }

            // Clearing tvCompany means the next save is refused until a factory is picked again.
            findViewById<TextView>(R.id.tvCompany).text = ""
            findViewById<EditText>(R.id.etContract_factory).setText("")
            findViewById<EditText>(R.id.etPhone_factory).setText("")
            findViewById<EditText>(R.id.etTaxPrice_factory).setText("")

        }else{
            ToastUtils.showShort(this,"请先选择加工厂")
        }
    }


    /**
     * Returns true only when there are no colour entries. Otherwise it shows the dialog and
     * returns false right away. The clearing happens later, in `confirm`, so the caller has to try
     * again after that.
     */
    private fun checkColorPhoto():Boolean{
        if (getColorStrPhotoList().size > 0){
            DialogModel(this).showCommonDialog("您已添加样品颜色信息，如要修改样品品性，之前所添加的信息将被删除",object : CommonDialogInterface{
                override fun confirm() {
                    getColorStrPhotoList().clear()
                    colorStrPhotoAdapter?.notifyDataSetChanged()
                    clearColor()
                }
            })
            return false
        }else{
            return true
        }
    }


    /**
     * Resets the colour, print, background and price inputs once the colour list has been emptied.
     */
    private fun clearColor(){
        findViewById<EditText>(R.id.etColorNo).setText("")
        findViewById<EditText>(R.id.etPrintNo).setText("")
        findViewById<TextView>(R.id.etBackgoundColor).text = ""
        findViewById<EditText>(R.id.tvDyeColor).setText("")
        findViewById<EditText>(R.id.etQiTaYanSe).setText("")

        findViewById<EditText>(R.id.etMahuiSehao).setText("")

        findViewById<EditText>(R.id.etTaxPrice).setText("")
        findViewById<EditText>(R.id.etTaxPriceDollar).setText("")
        findViewById<EditText>(R.id.etTaxPriceCostPrice).setText("")
    }


}
