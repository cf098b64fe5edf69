/*
 * Opens every store and other-order activity in turn within a single test, each with the extras
 * its opener would put on the intent, and fails on the first one that is finishing once started.
 * Each screen goes through open(), which calls StandInBackend.keeper("store") and then
 * StandInBackend.open with the extras. Bean extras are built by row() so that their text fields
 * are not null. StandInBackend is reset only after the whole test, so all these screens share
 * whatever it holds until then.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.app.Activity
import com.talvanix.superfollower.StandInBackend
import com.talvanix.superfollower.activity.view.home.other_order.AddOtherOrderActivity
import com.talvanix.superfollower.activity.view.home.other_order.CustomOrderTypeActivity
import com.talvanix.superfollower.activity.view.home.other_order.OtherOrderAddProcessActivity
import com.talvanix.superfollower.activity.view.home.other_order.OtherOrderItemProcessDetailActivity
import com.talvanix.superfollower.activity.view.home.other_order.OtherOrderProcessDetailActivity
import com.talvanix.superfollower.activity.view.home.other_order.SelectSaleFollowActivity
import com.talvanix.superfollower.activity.view.home.store.factory_warehousing.FactoryWarehousingActivity
import com.talvanix.superfollower.activity.view.home.store.factory_warehousing.FactoryWarehousingContractSelectProductActivity
import com.talvanix.superfollower.activity.view.home.store.factory_warehousing.FactoryWarehousingSelectContractActivity
import com.talvanix.superfollower.activity.view.home.store.factory_warehousing.SelectContractHomeActivity
import com.talvanix.superfollower.activity.view.home.store.mine_store.FactoryByOrderProductListActivity
import com.talvanix.superfollower.activity.view.home.store.mine_store.MineStoreFactoryActivity
import com.talvanix.superfollower.activity.view.home.store.mine_store.StoreByOrderProductListActivity
import com.talvanix.superfollower.activity.view.home.store.mine_store.StoreFactoryByProductSelectColorActivity
import com.talvanix.superfollower.activity.view.home.store.source.SourceSelectSupplierFactoryActivity
import com.talvanix.superfollower.bean.FactoryGreyDetailListBean
import com.talvanix.superfollower.bean.FactoryStoreInfoBean
import com.talvanix.superfollower.bean.MyStoreTaskWarehousing
import com.talvanix.superfollower.bean.ProductItemListBean
import com.talvanix.superfollower.bean.StockVatListBean
import com.talvanix.superfollower.bean.StoreFactoryByProductBean
import com.talvanix.superfollower.bean.WarehousingInfo
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Each store and other-order screen opens with the extras its opener sends. */
@RunWith(RobolectricTestRunner::class)
class StoreScreensTest {

    /**
     * Runs after the test so that nothing registered or recorded in StandInBackend carries over
     * into the next test.
     */
    @After
    fun reset() = StandInBackend.reset()

    /** The bean as a list row hands it on: every text field set, here to "1". */
    private fun <T : Any> row(bean: T): T {
        // Only the bean's own declared fields are set, not inherited ones, and only fields typed
        // exactly String. Lists, numbers and other fields keep their defaults, which is why
        // StockVatListBean gets its seaShipmentList set below. isAccessible is set first so that
        // private fields can be written too.
        bean.javaClass.declaredFields.filter { it.type == String::class.java }.forEach { it.isAccessible = true; it.set(bean, "1") }
        return bean
    }

    private fun open(screen: Class<out Activity>, vararg extras: Pair<String, Any>) {
        StandInBackend.keeper("store")
        // The screen's simple name is the assertion message, so a failure names the screen. A
        // screen that calls finish while starting up fails here.
        assertFalse(screen.simpleName, StandInBackend.open(screen, *extras).isFinishing)
    }

    /**
     * All screens share one test, and JUnit stops at the first failing assertion. A screen that
     * fails to open therefore hides any later screen's result from that run.
     */
    @Test
    fun everyScreenOpens() {
        // MineStoreFactoryActivity is opened twice: once with type "1" and id "c1", and once with
        // type "2", id "f1" and a factoryAbbreviation. This starts both type values used here.
        open(MineStoreFactoryActivity::class.java, "type" to "1", "id" to "c1")
        open(MineStoreFactoryActivity::class.java, "type" to "2", "id" to "f1", "factoryAbbreviation" to "织厂")
        open(StoreSearchResultActivity::class.java, "keyWord" to "A1", "whetherAccurate" to "0")
        open(StoreFilterActivity::class.java)
        // The two filter extras are empty Strings and the two id lists are empty
        // ArrayList<String>, the same extra types a call with real values would send.
        open(StoreFactoryByProductSelectColorActivity::class.java, "bean" to row(StoreFactoryByProductBean.ResultBean()), "id" to "c1", "type" to "1",
            "productColorFilter" to "", "vatNoFilter" to "", "wareIdList" to arrayListOf<String>(), "areaIdList" to arrayListOf<String>())
        open(MineStoreGreyDetailActivity::class.java, "bean" to row(FactoryStoreInfoBean.ResultBean()), "id" to "c1", "type" to "1")
        open(FactoryGreyListActivity::class.java, "bean" to row(FactoryStoreInfoBean.ResultBean()), "id" to "f1", "type" to "2")
        open(FactoryByOrderProductListActivity::class.java, "contractNo" to "HT1", "id" to "f1", "type" to "2")
        open(StoreByOrderProductListActivity::class.java, "contractNo" to "HT1", "id" to "c1", "type" to "1")
        open(MineStoreGreyDetailDetailActivity::class.java, "id" to "m1")
        // row() leaves seaShipmentList at its default, so it is set to an empty list here. The
        // same is done for PrintAllVatLabelActivity below.
        open(StoreDetailModifyActivity::class.java, "bean" to row(StockVatListBean()).apply { seaShipmentList = arrayListOf() })
        open(EditStorePositionActivity::class.java, "myStockMoreId" to "m1")
        open(BackStoreActivity::class.java, "bean" to row(FactoryGreyDetailListBean.ResultBean()), "id" to "f1")
        open(PrintAllVatLabelActivity::class.java, "bean" to row(StockVatListBean()).apply { seaShipmentList = arrayListOf() })
        open(LabelSelectActivity::class.java, "labelCustomizeId" to "")
        // Not every extra is a String: printNum is an Int and the three flags are Booleans, which
        // is why open takes Pair<String, Any>.
        open(PrintSettingActivity::class.java, "printNum" to 1, "repair" to false, "onLinePrint" to false, "quoEditable" to true)
        open(DirectWarehousingActivity::class.java, "batchWarehousing" to true, "fromType" to "4")
        open(ReturnGoodWarehousingActivity::class.java)
        open(ReturnGoodWarehousingSelectOrderNoActivity::class.java)
        open(EditColorWidthGramsUnitPriceActivity::class.java, "selectedProduct" to row(ProductItemListBean()), "isEditColor" to true)
        open(SelectSalerActivity::class.java)
        open(SelectCustomerActivity::class.java)
        open(SelectSampleActivity::class.java)
        open(SampleSearchHistoryActivity::class.java)
        open(SelectProductWarehousingActivity::class.java, "destinationId" to "d1")
        open(TechnologyManagerActivity::class.java)
        open(SourceSelectSupplierFactoryActivity::class.java)
        open(FactoryWarehousingActivity::class.java)
        open(FactoryWarehousingSelectContractActivity::class.java, "hostId" to "f1")
        open(FactoryWarehousingContractSelectProductActivity::class.java, "productList" to arrayListOf<ProductItemListBean>(),
            "productItemsList" to arrayListOf<ProductItemListBean>(), "type" to "1")
        open(SelectContractHomeActivity::class.java)
        open(SelectFactoryJustNameActivity::class.java)
        open(SelectFactoryJustName2Activity::class.java)
        open(SelectSupplierJustNameActivity::class.java)
        open(WarehousingMSGActivity::class.java, "commitBean" to row(MyStoreTaskWarehousing()), "vatNum" to "1", "unit" to "kg", "materialType" to "1")
        // position 0 picks the first vat. unit and materialType are the same values that
        // WarehousingMSGActivity gets above.
        open(VatDetailActivity::class.java, "bean" to row(WarehousingInfo()), "position" to 0, "unit" to "kg", "materialType" to "1")
        open(StoreTypeLevelActivity::class.java, "type" to "1", "id" to "c1")
        open(StoreRecordActivity::class.java, "id" to "c1", "whoType" to "mine")
        open(StoreRecordDetailActivity::class.java, "myStockLogId" to "l1")
        open(TaskWarehousingActivity::class.java)
        open(TaskWarehousingSelectProductActivity::class.java)
        open(PurchaseWarehousingActivity::class.java, "type" to "1")
        open(PurchaseWarehousingDetailActivity::class.java, "bean" to row(MyStoreTaskWarehousing()))
        // From here on, the other-order screens take a single id, CustomOrderTypeActivity takes a
        // type, and SelectSaleFollowActivity takes no extras at all.
        open(AddOtherOrderActivity::class.java, "orderContractId" to "o1")
        open(OtherOrderProcessDetailActivity::class.java, "orderContractId" to "o1")
        open(OtherOrderItemProcessDetailActivity::class.java, "processId" to "p1")
        open(OtherOrderAddProcessActivity::class.java, "orderContractId" to "o1")
        open(CustomOrderTypeActivity::class.java, "type" to "1")
        open(SelectSaleFollowActivity::class.java)
    }
}
