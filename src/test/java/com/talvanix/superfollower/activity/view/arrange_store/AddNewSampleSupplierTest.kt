/*
 * Opens AddNewSampleActivity on an existing sample and works through its supplier and fee lists.
 * One test checks that switching the supplier being edited shows only that supplier's products.
 * The others have three entries, tap the first row's delete twice before the list is laid out
 * again, save, and check that only the first entry is missing from the sent body. openSavedSample
 * fills the fields a save needs, and supplier builds a supplier with one product number.
 */
package com.talvanix.superfollower.activity.view.arrange_store

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import com.talvanix.superfollower.R
import com.talvanix.superfollower.StandInBackend
import com.talvanix.superfollower.bean.AddNewSampleBean
import com.talvanix.superfollower.bean.ColorPrintImageListBean
import com.talvanix.superfollower.bean.SampleSupplierProductsDTO
import com.talvanix.superfollower.bean.SupplierListBean
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A sample opened for editing: its suppliers' product numbers, and the fees and suppliers removed before it is saved. */
@RunWith(RobolectricTestRunner::class)
class AddNewSampleSupplierTest {

    @After
    fun reset() = StandInBackend.reset()

    @Test
    fun editingTheSecondSupplierShowsOnlyItsOwnProducts() {
        StandInBackend.pointApp()
        StandInBackend.signIn()
        val sample = AddNewSampleBean()
        sample.sampleId = "S1"
        sample.supplierList = listOf(supplier("甲纺织", "A-1"), supplier("乙纺织", "B-1"))
        // This test builds its intent directly and leaves productNo and the other save fields
        // unset, since nothing is saved.
        val intent = Intent(RuntimeEnvironment.getApplication(), AddNewSampleActivity::class.java).putExtra("intentBean", sample)
        val activity = Robolectric.buildActivity(AddNewSampleActivity::class.java, intent).setup().get()
        val suppliers = activity.findViewById<RecyclerView>(R.id.rvSupplier)

        StandInBackend.row(suppliers, 0).findViewById<View>(R.id.tvEdit).performClick()
        // The first supplier's edit is tapped, then the second's. The product list must be
        // replaced, not added to: each supplier has one product, so a count of 1 shows only B-1.
        StandInBackend.row(suppliers, 1).findViewById<View>(R.id.tvEdit).performClick()

        assertEquals(1, activity.findViewById<RecyclerView>(R.id.rvSupplierProduct).adapter.itemCount)
    }

    @Test
    fun aFeeDeletedWithADoubleTapLeavesTheOtherFeesToBeSaved() {
        val activity = openSavedSample(listOf(supplier("甲纺织", "A-1")))
        // The three fees are added one at a time through the form, so the first row is 运费.
        for ((remark, price) in listOf("运费" to "10", "包装" to "20", "染费" to "30")) {
            activity.findViewById<EditText>(R.id.etRemark_price).setText(remark)
            activity.findViewById<EditText>(R.id.etPrice_price).setText(price)
            activity.findViewById<View>(R.id.addRemarkPrice).performClick()
        }

        val fees = deleteTheFirstTwiceAndSave(activity, R.id.rvRemarkPrice).getJSONArray("sampleRemarkPriceList")

        // Only 运费 may be gone. The second tap on the same view must not also remove 包装.
        assertEquals(listOf("包装", "染费"), (0 until fees.length()).map { fees.getJSONObject(it).getString("remark") })
    }

    @Test
    fun aSupplierDeletedWithADoubleTapLeavesTheOtherSuppliersToBeSaved() {
        val activity = openSavedSample(listOf(supplier("甲纺织", "A-1"), supplier("乙纺织", "B-1"), supplier("丙纺织", "C-1")))

        val suppliers = deleteTheFirstTwiceAndSave(activity, R.id.rvSupplier).getJSONArray("supplierList")

        assertEquals(listOf("乙纺织", "丙纺织"), (0 until suppliers.length()).map { suppliers.getJSONObject(it).getString("supplierName") })
    }

    /** Opens a saved sample, with what a save needs and [suppliers], for editing. */
    private fun openSavedSample(suppliers: List<SupplierListBean>): AddNewSampleActivity {
        StandInBackend.pointApp()
        StandInBackend.signIn()
        val sample = AddNewSampleBean()
        sample.sampleId = "S1"
        sample.productNo = "P1"
        sample.productName = "棉布"
        sample.classification = "1"
        sample.colorPrintImageList = listOf(ColorPrintImageListBean().apply { colorNo = "C1"; image = "c1.jpg" })
        sample.supplierList = suppliers
        return StandInBackend.open(AddNewSampleActivity::class.java, "intentBean" to sample)
    }

    /** Taps the delete of the first row of [list] twice before the list is laid out again, saves, and returns the body sent. */
    private fun deleteTheFirstTwiceAndSave(activity: AddNewSampleActivity, list: Int): JSONObject {
        // The delete view is looked up once and clicked twice, so the second click lands on the
        // same row view before the adapter binds it again.
        val delete = StandInBackend.row(activity.findViewById(list), 0).findViewById<View>(R.id.tvDelete)
        delete.performClick()
        delete.performClick()
        activity.findViewById<View>(R.id.btSave).performClick()
        return StandInBackend.sent("/superman/sample/save")
    }

    private fun supplier(name: String, productNo: String) = SupplierListBean().apply {
        supplierName = name
        // supplierId reuses the name, so each supplier in a list gets a distinct id.
        supplierId = name
        // products is a mutable list with one product, so each supplier starts with a single
        // product number.
        products = mutableListOf(SampleSupplierProductsDTO().apply { this.productNo = productNo })
    }
}
