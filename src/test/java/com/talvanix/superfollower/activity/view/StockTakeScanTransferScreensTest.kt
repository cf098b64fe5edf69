/*
 * Opens a long series of activities, each with the extras it is given, and fails naming the screen
 * if any of them cannot complete setup. The private open builds an explicit intent, applies the
 * extras block and runs the full setup cycle through Robolectric. An exception from one screen
 * ends the test there, so the screens after it are never reached. pointApp, signIn and
 * bindPrinterServices are called once before the first screen, and this class has no reset step
 * after the test.
 */
package com.talvanix.superfollower.activity.view

import android.app.Activity
import android.content.Intent
import com.talvanix.superfollower.StandInBackend
import com.talvanix.superfollower.activity.view.arrange_store.AddNewSampleActivity
import com.talvanix.superfollower.activity.view.arrange_store.ArrangeAddSelectSampleActivity
import com.talvanix.superfollower.activity.view.arrange_store.ArrangeAddSelectSampleColorActivity
import com.talvanix.superfollower.activity.view.arrange_store.ArrangeAdjustmentModifyProductActivity
import com.talvanix.superfollower.activity.view.arrange_store.ArrangeSelectOperatorActivity
import com.talvanix.superfollower.activity.view.arrange_store.ArrangeStorePrintLabelActivity
import com.talvanix.superfollower.activity.view.arrange_store.ArrangeStoreProcessActivity
import com.talvanix.superfollower.activity.view.arrange_store.CustomClassificationActivity
import com.talvanix.superfollower.activity.view.arrange_store.NewBuildArrangeStoreTaskActivity
import com.talvanix.superfollower.activity.view.arrange_store.PhoneNumberActivity
import com.talvanix.superfollower.activity.view.arrange_store.QualityArrangeStoreListActivity
import com.talvanix.superfollower.activity.view.arrange_store.ScanForArrangeStoreActivity
import com.talvanix.superfollower.activity.view.arrange_store.SearchStaffActivity
import com.talvanix.superfollower.activity.view.bluetooth.BlueToothConnectActivity
import com.talvanix.superfollower.activity.view.bluetooth.Label3MsgActivity
import com.talvanix.superfollower.activity.view.bluetooth.LabelMarkActivity
import com.talvanix.superfollower.activity.view.scan.EditDetailAttributeActivity
import com.talvanix.superfollower.activity.view.scan.EditDetailNumberActivity
import com.talvanix.superfollower.activity.view.scan.MoralCharacterActivity
import com.talvanix.superfollower.activity.view.scan.ScanActivity
import com.talvanix.superfollower.activity.view.scan.ScanShipmentActivity
import com.talvanix.superfollower.activity.view.scan.ScanShipmentAddUnitPriceActivity
import com.talvanix.superfollower.activity.view.scan.ScanWarehousingActivity
import com.talvanix.superfollower.activity.view.scan.SelectFollowerUpActivity
import com.talvanix.superfollower.activity.view.transfer.SelectFactoryOrStoreActivity
import com.talvanix.superfollower.activity.view.transfer.TransferDetailActivity
import com.talvanix.superfollower.activity.view.transfer.TransferHomeActivity
import com.talvanix.superfollower.activity.view.transfer.TransferNewAddActivity
import com.talvanix.superfollower.activity.view.transfer.TransferSelectProductActivity
import com.talvanix.superfollower.activity.view.transfer.TransferSelectProductColorActivity
import com.talvanix.superfollower.activity.view.transfer.TransferSelectSeaShipmentActivity
import com.talvanix.superfollower.activity.view.transfer.TransferSelectVatActivity
import com.talvanix.superfollower.activity.view.transfer.TransferVatDetailActivity
import com.talvanix.superfollower.bean.AddNewSampleBean
import com.talvanix.superfollower.bean.ProductItemVatBean
import com.talvanix.superfollower.bean.SampleRoomBean
import com.talvanix.superfollower.bean.ScanStorageListBean
import com.talvanix.superfollower.bean.SeaShipmentListBean
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.Serializable

/** Each stock-take, scan, transfer and device screen opens with the extras its openers send. */
@RunWith(RobolectricTestRunner::class)
class StockTakeScanTransferScreensTest {

    /**
     * extras is a lambda with the Intent as receiver, so each call site adds its putExtra calls
     * inline. The default block adds none.
     */
    private fun open(screen: Class<out Activity>, extras: Intent.() -> Unit = {}) {
        val intent = Intent(RuntimeEnvironment.getApplication(), screen).apply(extras)
        // assertNotNull checks only that the decor view exists. The main check is that setup()
        // returned without throwing, and the message is the screen's simple name.
        assertNotNull(screen.simpleName, Robolectric.buildActivity(screen, intent).setup().get().window.decorView)
    }

    @Test
    fun everyScreenOpens() {
        StandInBackend.pointApp()
        StandInBackend.signIn()
        StandInBackend.bindPrinterServices()
        // One empty Serializable list is shared by every screen that expects a list extra such as
        // mList, shippingList or list.
        val none = arrayListOf<Serializable>()
        // A vat bean with a single shipment row, unit 米 and kgMeter "20". It is used alone by the
        // vat detail screen and inside a list by the sea shipment screen.
        val vat = ProductItemVatBean().apply { seaShipmentList = listOf(SeaShipmentListBean().apply { unit = "米"; kgMeter = "20" }) }
        open(QualityArrangeStoreListActivity::class.java)
        // NewBuildArrangeStoreTaskActivity is opened three ways: with no extras, as order A9 with
        // isJustLook, and as order A9 with isEdit.
        open(NewBuildArrangeStoreTaskActivity::class.java)
        open(NewBuildArrangeStoreTaskActivity::class.java) { putExtra("arrangeOrderId", "A9"); putExtra("isJustLook", true) }
        open(NewBuildArrangeStoreTaskActivity::class.java) { putExtra("arrangeOrderId", "A9"); putExtra("isEdit", true) }
        open(ArrangeSelectOperatorActivity::class.java)
        open(ScanForArrangeStoreActivity::class.java) { putExtra("arrangeOrderId", "A9"); putExtra("warehouseId", "W1") }
        open(ArrangeAddSelectSampleActivity::class.java) { putExtra("arrangeOrderId", "A9"); putExtra("shippingList", none) }
        open(ArrangeAddSelectSampleColorActivity::class.java) {
            putExtra("sampleId", "S1"); putExtra("arrangeOrderId", "A9")
            // resultBean is an empty sample bean, so the colour screen must open with none of its
            // fields set.
            putExtra("resultBean", SampleRoomBean.ResultBean.SampleListBean()); putExtra("shippingList", none)
        }
        open(ArrangeAdjustmentModifyProductActivity::class.java) { putExtra("arrangeOrderId", "A9") }
        // ArrangeStorePrintLabelActivity gets the shared empty mList and labelCustomizeId "1".
        open(ArrangeStorePrintLabelActivity::class.java) { putExtra("mList", none); putExtra("labelCustomizeId", "1") }
        open(ArrangeStoreProcessActivity::class.java)
        open(AddNewSampleActivity::class.java)
        open(CustomClassificationActivity::class.java) { putExtra("type", "1") }
        open(PhoneNumberActivity::class.java)
        open(SearchStaffActivity::class.java) { putExtra("list", none) }
        open(ScanActivity::class.java)
        // ScanActivity is opened four ways: with no scanType, with scanType "2", with scanType
        // "3", and as a task for order O1.
        open(ScanActivity::class.java) { putExtra("scanType", "2") }
        open(ScanActivity::class.java) { putExtra("scanType", "3") }
        open(ScanActivity::class.java) { putExtra("isTask", true); putExtra("orderId", "O1") }
        // guidList goes in through putStringArrayListExtra, which stores it as a string list
        // extra.
        open(ScanWarehousingActivity::class.java) { putStringArrayListExtra("guidList", arrayListOf("R1")); putExtra("orderId", "O1") }
        // EditDetailAttributeActivity gets a ScanStorageListBean with nothing set, so it must open
        // on empty fields.
        open(EditDetailAttributeActivity::class.java) { putExtra("bean", ScanStorageListBean()); putExtra("orderId", "O1") }
        // The number screen gets a bean whose seaShipmentList holds one empty row.
        open(EditDetailNumberActivity::class.java) { putExtra("bean", ScanStorageListBean().apply { seaShipmentList = listOf(SeaShipmentListBean()) }) }
        open(MoralCharacterActivity::class.java) { putExtra("orderId", "O1") }
        open(ScanShipmentActivity::class.java) { putExtra("mList", none) }
        open(ScanShipmentAddUnitPriceActivity::class.java) { putExtra("mList", none) }
        open(SelectFollowerUpActivity::class.java)
        open(TransferHomeActivity::class.java)
        // Both detail screens get only an id or a bean: the order id D1 here, and the vat built
        // above on the next line.
        open(TransferDetailActivity::class.java) { putExtra("distributionStockOrderId", "D1") }
        open(TransferVatDetailActivity::class.java) { putExtra("vatBean", vat) }
        // Both flags are passed as Booleans, with adding turned off and the factory marked as
        // having a store.
        open(SelectFactoryOrStoreActivity::class.java) { putExtra("isAddAble", false); putExtra("factoryHadStore", true) }
        open(TransferNewAddActivity::class.java)
        open(TransferSelectProductActivity::class.java) { putExtra("fromWarehousingId", "W1") }
        // The colour screen gets an empty AddNewSampleBean as resultBean along with the warehouse
        // W1.
        open(TransferSelectProductColorActivity::class.java) { putExtra("resultBean", AddNewSampleBean()); putExtra("fromWarehousingId", "W1") }
        open(TransferSelectVatActivity::class.java) { putExtra("myStockId", "M1"); putExtra("mList", none) }
        // selectedVatList takes an ArrayList holding the vat built above, so the screen sees its
        // one shipment row.
        open(TransferSelectSeaShipmentActivity::class.java) { putExtra("selectedVatList", arrayListOf(vat)) }
        open(BlueToothConnectActivity::class.java)
        open(Label3MsgActivity::class.java)
        // LabelMarkActivity is opened with label "03" as a String extra.
        open(LabelMarkActivity::class.java) { putExtra("label", "03") }
    }
}
