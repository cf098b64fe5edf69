package com.talvanix.superfollower.activity.view.arrange_store

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import com.talvanix.superfollower.R
import com.talvanix.superfollower.StandInBackend
import com.talvanix.superfollower.bean.AddNewSampleBean
import com.talvanix.superfollower.bean.SampleSupplierProductsDTO
import com.talvanix.superfollower.bean.SupplierListBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A supplier of a sample opened for editing shows its own product numbers, to be bound to it on save. */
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
        val intent = Intent(RuntimeEnvironment.getApplication(), AddNewSampleActivity::class.java).putExtra("intentBean", sample)
        val activity = Robolectric.buildActivity(AddNewSampleActivity::class.java, intent).setup().get()
        val suppliers = activity.findViewById<RecyclerView>(R.id.rvSupplier)

        StandInBackend.row(suppliers, 0).findViewById<View>(R.id.tvEdit).performClick()
        StandInBackend.row(suppliers, 1).findViewById<View>(R.id.tvEdit).performClick()

        assertEquals(1, activity.findViewById<RecyclerView>(R.id.rvSupplierProduct).adapter.itemCount)
    }

    private fun supplier(name: String, productNo: String) = SupplierListBean().apply {
        supplierName = name
        supplierId = name
        products = mutableListOf(SampleSupplierProductsDTO().apply { this.productNo = productNo })
    }
}
