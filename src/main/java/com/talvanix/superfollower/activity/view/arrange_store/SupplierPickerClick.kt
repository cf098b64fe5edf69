/*
 * Opens a picker of supplier names. On selection it stores the supplier as selectedSupplier and
 * fills the name, contact and phone fields. It then rebuilds supplierTypeList from the supplier's
 * label text and refreshes the type list view.
 */
package com.talvanix.superfollower.activity.view.arrange_store

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.model.OptionPickerModel
import com.talvanix.superfollower.bean.SelectedBean
import com.talvanix.superfollower.minterface.OptionPickerInterface
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.ToastUtils

internal class SupplierPickerClick constructor(val activity: AddNewSampleActivity) : Function1<RelativeLayout, Unit> {
    override fun invoke(layout: RelativeLayout) {
        // An empty supplier list shows a toast and opens no picker.
        if (activity.allSupplierList.size == 0) {
            ToastUtils.showShort(activity, "没有供应商")
            return
        }
        val cardItem: ArrayList<String> = ArrayList()
        (0..activity.allSupplierList.size - 1).forEach {
            cardItem.add(activity.allSupplierList[it].supplierName)
        }
        val model = OptionPickerModel(activity)
        val optionPicker = model.initCustomOptionPicker(cardItem, "supplierStringList", object : OptionPickerInterface {
            override fun onOptionsSelect(s: String, cardItem: List<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                // selectedSupplier is set before the fields below read it through ?.
                activity.selectedSupplier = activity.allSupplierList[options1]
                activity.findViewById<TextView>(R.id.tvSupplier).text = activity.selectedSupplier?.supplierName
                activity.findViewById<EditText>(R.id.etContract).setText(activity.selectedSupplier?.showContacts)
                activity.findViewById<EditText>(R.id.etPhone).setText(activity.selectedSupplier?.showPhone)
                // Clearing first means a new selection replaces the previous types rather than
                // adding to them; with no label the list stays empty.
                activity.supplierTypeList.clear()

                // Each of the four words found anywhere in supplierLabel adds one SelectedBean, in
                // this fixed order; for example, a label containing "染料" and "纱线" yields [纱线, 染料].
                if (activity.selectedSupplier?.supplierLabel.isNotNull()) {

                    // The !! relies on the isNotNull check above; contains matches substrings, so
                    // any separator between words works.
                    if (activity.selectedSupplier?.supplierLabel!!.contains("纱线")) {
                        activity.supplierTypeList.add(SelectedBean("纱线"))
                    }
                    if (activity.selectedSupplier?.supplierLabel!!.contains("布料")) {
                        activity.supplierTypeList.add(SelectedBean("布料"))
                    }
                    if (activity.selectedSupplier?.supplierLabel!!.contains("染料")) {
                        activity.supplierTypeList.add(SelectedBean("染料"))
                    }
                    if (activity.selectedSupplier?.supplierLabel!!.contains("物料")) {
                        activity.supplierTypeList.add(SelectedBean("物料"))
                    }

                }
                // No refresh happens if RVsupplierType or its adapter is missing;
                // notifyDataSetChanged rebinds every row.
                activity.findViewById<RecyclerView>(R.id.RVsupplierType)?.adapter?.notifyDataSetChanged()
            }
        })
        optionPicker.show()
    }
}
