/*
 * Drives several screens through taps on views from their layouts, then checks the rows they show,
 * the screen they start or the JSON bodies they send. Every test starts with pointApp and signIn
 * in backend() and ends with reset. Each test registers JSON with answer for the paths a screen
 * calls before opening that screen. Lists fill and bodies are sent only after a click has
 * returned, so each test polls with await before it reads a row or bodies(path). bodies(path) is
 * then read as the record of what the screen posted.
 */
package com.talvanix.superfollower.activity.view

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.StandInBackend
import com.talvanix.superfollower.StandInBackend.answer
import com.talvanix.superfollower.StandInBackend.await
import com.talvanix.superfollower.StandInBackend.open
import com.talvanix.superfollower.StandInBackend.row
import com.talvanix.superfollower.StandInBackend.bodies
import com.talvanix.superfollower.activity.view.arrange_store.CustomClassificationActivity
import com.talvanix.superfollower.activity.view.home.other_order.CustomOrderTypeActivity
import com.talvanix.superfollower.activity.view.home.store.StoreFilterActivity
import com.talvanix.superfollower.activity.view.home.store.TechnologyManagerActivity
import com.talvanix.superfollower.activity.view.home.store.mine_store.MineStoreFactoryActivity
import com.talvanix.superfollower.activity.view.minetask.ProcessDetailActivity
import com.talvanix.superfollower.activity.view.minetask.ProcessSurveyActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Jobs whose screens start from what their layouts give: the overview's step rows, 全选 and the add buttons. */
@RunWith(RobolectricTestRunner::class)
class LayoutLabelJobsTest {

    @Before
    fun backend() {
        StandInBackend.pointApp()
        StandInBackend.signIn()
    }

    @After
    fun reset() = StandInBackend.reset()

    /**
     * The text is converted to String because a TextView may hold a Spanned CharSequence, which
     * would not equal a String literal in assertEquals.
     */
    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test
    fun theOverviewShowsStepsAndDestinationsAndAStepOpensItsRecords() {
        // Of the two steps, only t1 carries sumVolume and sumKgMeter, which lets the first row
        // show its out-of-factory line while the second hides it. destinationType 1 and 2 give the
        // two destination labels checked below.
        answer("/superman/follower/progressOverview", """{"result":{"contractNo":"HT1","orderType":"1","unit":"m",
            "techList":[{"technologyId":"t1","techName":"染色","factoryAbbreviation":"染厂","followerNames":"王芳","followerIds":"7",
                         "status":"2","sumVolume":"12","sumKgMeter":"300"},
                        {"technologyId":"t2","techName":"定型","factoryAbbreviation":"定型厂","followerNames":"王芳","followerIds":"7","status":"0"}],
            "destinationList":[{"destinationId":"d1","destinationType":"1","followerNames":"王芳","followerIds":"7","status":"0"},
                               {"destinationId":"d2","destinationType":"2","followerNames":"王芳","followerIds":"7","status":"0"}]}}""")
        val screen = open(ProcessSurveyActivity::class.java, "orderId" to "o1")
        // The header shows the contract number only once the overview answer has been bound, so
        // the lists are read after that point.
        await { text(screen.window.decorView, R.id.tvProductNo) == "合同号:HT1" }
        val steps = screen.findViewById<RecyclerView>(R.id.rvTechPS)
        val first = row(steps, 0)
        assertEquals("染厂 染色", text(first, R.id.tv_factory_name_pps))
        // The line is built from sumVolume 12, sumKgMeter 300 and unit m in the answer above.
        assertEquals("累计出厂：12匹  300m", text(first, R.id.tv_out_factory))
        // Step t2 has no sums in its answer, so its out-of-factory line is GONE rather than
        // showing zeros.
        assertEquals(View.GONE, row(steps, 1).findViewById<View>(R.id.tv_out_factory).visibility)
        val destinations = screen.findViewById<RecyclerView>(R.id.rvDestinationPS)
        assertEquals(listOf("发给客户", "发到仓库"), (0..1).map { text(row(destinations, it), R.id.tv_destination) })

        first.performClick()
        // nextStartedActivity is the intent the tap started. The tap is checked through that
        // intent's target class and its techId extra, without opening ProcessDetailActivity.
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(ProcessDetailActivity::class.java.name, next.component!!.className)
        assertEquals("t1", next.getStringExtra("techId"))
    }

    @Test
    fun selectingAllWarehousesReloadsMyWarehouseWithThem() {
        // There are two warehouses with empty areaList, a default of w1 and an empty stock total.
        // The selection of all warehouses is expected to send both ids.
        answer("/superman/my/stock/getWareHouseList", """{"result":[{"warehouseId":"w1","name":"一号仓","areaList":[]},
            {"warehouseId":"w2","name":"二号仓","areaList":[]}]}""")
        answer("/superman/my/stock/getDefaultWarehouseByCompanyId", """{"result":{"warehouseId":"w1","name":"一号仓"}}""")
        answer("/superman/my/stock/stockGetTotal", """{"list":[]}""")
        val store = open(MineStoreFactoryActivity::class.java, "type" to "1", "id" to "c1")
        store.findViewById<View>(R.id.selectStoreAreaLayout).performClick()
        val request = shadowOf(store).nextStartedActivity
        // The filter screen is built from the exact intent the store screen started, so it gets
        // whatever extras the store passed.
        val filter = Robolectric.buildActivity(StoreFilterActivity::class.java, request).setup().get()
        // Both warehouses must be listed before 全选 is tapped, or there would be fewer rows to
        // select.
        await { filter.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount == 2 }
        filter.findViewById<View>(R.id.tvSelectedAll).performClick()
        filter.findViewById<View>(R.id.btNext).performClick()
        // The filter's result code and intent are handed back to the store screen against the same
        // request, as the system would do once the filter finishes.
        shadowOf(store).receiveResult(request, shadowOf(filter).resultCode, shadowOf(filter).resultIntent)
        // This is true once any body posted to getMyStockByProduct carries wareIdList ["w1","w2"]
        // in that order. It is a lambda so it can serve both as the await condition and as the
        // assertion below.
        val all = { bodies("/superman/my/stock/getMyStockByProduct").any { it.getJSONArray("wareIdList").toString() == """["w1","w2"]""" } }
        await(done = all)
        // Checking the condition again makes the test fail here if await returned without it
        // holding.
        assertEquals(true, all())
        assertEquals("全部", text(store.window.decorView, R.id.tvStoreArea))
    }

    @Test
    fun selectingAllWarehousesMarksEachOfThemSelected() {
        answer("/superman/my/stock/getWareHouseList", """{"result":[{"warehouseId":"w1","name":"一号仓","areaList":[]},
            {"warehouseId":"w2","name":"二号仓","areaList":[]}]}""")
        val filter = open(StoreFilterActivity::class.java)
        val list = filter.findViewById<RecyclerView>(R.id.recyclerView)
        await { list.adapter!!.itemCount == 2 }
        filter.findViewById<View>(R.id.tvSelectedAll).performClick()
        // ivSelect is checked on each of the two rows, so 全选 must mark the views themselves and
        // not only the data behind them.
        assertEquals(listOf(true, true), (0..1).map { row(list, it).findViewById<View>(R.id.ivSelect).isSelected })
    }

    @Test
    fun aTechnologyIsAddedOnTheFirstTap() {
        // There is one stored technology, 磨毛. The saved string below expects the new one appended
        // after a comma.
        answer("/superman/technology/get", """{"technology":"磨毛"}""")
        answer("/superman/technology/save", "{}")
        val screen = open(TechnologyManagerActivity::class.java)
        // Waiting for the get request means the add button is tapped only after the stored list
        // was asked for.
        await { bodies("/superman/technology/get").isNotEmpty() }
        screen.findViewById<View>(R.id.btNext).performClick()
        // The add button opens a dialog. getLatestDialog returns the one just shown, and its
        // etContent takes the new name.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etContent).setText("染色")
        dialog.findViewById<View>(R.id.tvConfirm).performClick()
        await { bodies("/superman/technology/save").isNotEmpty() }
        // single() also fails if the one confirm sent more or fewer than one save.
        assertEquals("磨毛,染色", bodies("/superman/technology/save").single().getString("technology"))
    }

    @Test
    fun aTechnologyDeletedWithADoubleTapLeavesTheOthersSaved() {
        // With three technologies, removing the first must save the other two in their order.
        answer("/superman/technology/get", """{"technology":"染色,磨毛,水洗"}""")
        answer("/superman/technology/save", "{}")
        val screen = open(TechnologyManagerActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        await { list.adapter!!.itemCount == 3 }
        screen.findViewById<View>(R.id.tvDelete).performClick()
        val delete = row(list, 0).findViewById<View>(R.id.ivDelete)
        // The same view is clicked twice before the list is laid out again. The save must still
        // lose only 染色, not 磨毛 as well.
        delete.performClick()
        delete.performClick()
        screen.findViewById<View>(R.id.btNext).performClick()
        await { bodies("/superman/technology/save").isNotEmpty() }
        assertEquals("磨毛,水洗", bodies("/superman/technology/save").single().getString("technology"))
    }

    @Test
    fun aSampleCategoryIsAddedOnTheFirstTap() {
        answer("/superman/sample/type/getList", """{"result":[]}""")
        answer("/superman/sampleType/save", "{}")
        // The type extra "1" is expected back in the saved body's type field.
        val screen = open(CustomClassificationActivity::class.java, "type" to "1")
        screen.findViewById<View>(R.id.btNext).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etContent).setText("针织")
        dialog.findViewById<View>(R.id.my_tishi_dialog_decide).performClick()
        await { bodies("/superman/sampleType/save").isNotEmpty() }
        val sent = bodies("/superman/sampleType/save").single()
        // content is the name typed into the dialog, and type echoes the extra the screen was
        // opened with.
        assertEquals(listOf("针织", "1"), listOf(sent.getString("content"), sent.getString("type")))
    }

    @Test
    fun anOrderTypeIsAddedOnTheFirstTap() {
        answer("/superman/orderContract/getCustomizeOrderTypeByCompanyId", """{"result":[]}""")
        answer("/superman/orderContract/saveCustomizeOrderType", "{}")
        val screen = open(CustomOrderTypeActivity::class.java)
        screen.findViewById<View>(R.id.btNext).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etContent).setText("外发加工")
        dialog.findViewById<View>(R.id.my_tishi_dialog_decide).performClick()
        await { bodies("/superman/orderContract/saveCustomizeOrderType").isNotEmpty() }
        // The name typed into the dialog is sent as content in the body's only save.
        assertEquals("外发加工", bodies("/superman/orderContract/saveCustomizeOrderType").single().getString("content"))
    }
}
