/*
 * Declares the contract between a warehousing screen and its presenter. Many presenter requests
 * have a view callback named after them, such as requestDefaultStoreArea with
 * getDefaultStoreAreaSucceed, or requestLabelDetail with getLabelDetailSucceed. Several callbacks
 * take raw JSONObject data, while others take typed beans that may be null. The presenter also
 * declares local record calls (deleteDBData, addDBData, getSeaList) and printing calls that have
 * no callback here.
 */
package com.talvanix.superfollower.activity.controller

import com.bigkoo.pickerview.OptionsPickerView
import com.talvanix.superfollower.activity.presenter.IFBasePresenter
import com.talvanix.superfollower.activity.view.base.IFBaseView
import com.talvanix.superfollower.bean.CustomerLabelBean
import com.talvanix.superfollower.bean.DeductionListBean
import com.talvanix.superfollower.bean.LabelDetailBean
import com.talvanix.superfollower.bean.MuchProductBean
import com.talvanix.superfollower.bean.ProductItemListBean
import com.talvanix.superfollower.bean.ReasonListBean
import com.talvanix.superfollower.bean.SeaShipmentListBean
import com.talvanix.superfollower.bean.StoreFilterBean
import com.talvanix.superfollower.bean.StoreFilterConditionBean
import com.talvanix.superfollower.bean.WhetherArrangeBean
import com.talvanix.superfollower.greendao.sea.SeaShipment

import org.json.JSONException
import org.json.JSONObject

interface DirectWarehousingContract {
    interface view : IFBaseView<Any> {
        fun getDefaultStoreAreaSucceed(data: StoreFilterConditionBean?)
        fun requestMsgWithVatNoSucceed(data: JSONObject)
        /**
         * Receives a label number that may be null, together with a guid of the same type that
         * requestLabelNo takes.
         */
        fun getLabelNoSucceed(no: String?, guid: String)
        fun sureEnterWarehousing(type:String, warnType:String)
        fun repairSucceed()
        fun exitSucceed()
        /**
         * Delivers two lists at once, the measure reasons and the quality deduction points, and is
         * named to answer requestQualityCheckReasonList.
         */
        fun getQualityCheckReasonListSucceed(dealMeasureReason: List<ReasonListBean>, qualityDeductionPoint: List<DeductionListBean>)
        fun PickerSucceed(s:String, mList:MutableList<String>, option1:Int, options2:Int, options3:Int)
        /**
         * This callback and getRandomVatNoForAddVat both take a JSONObject, and they are named for
         * requestRandomVatNo and requestRandomVatNoAddVat.
         */
        fun getRandomVatNoSucceed(data: JSONObject)
        fun MakeSureWarehousingSucceed(data: JSONObject, type: String)
        fun batchWarehousingSucceed(data: JSONObject, type: String)
        fun getRandomVatNoForAddVat(data: JSONObject)
        fun getDefaultReturnContractNoSucceed(orderReturnId: String, returnContractNo: String)
        /**
         * Takes the same SeaShipmentListBean and guid types as the start and guid parameters of
         * requestCurrentNo.
         */
        fun getCurrentNoSucceed(start: String?, item: SeaShipmentListBean?, guid: String)
        fun getLabelDetailSucceed(itemListBean: LabelDetailBean?)
        fun EditDeductionSucceed(bufferDeductionList: MutableList<DeductionListBean>)
        fun LoadingDialogShow()
        fun LoadingDialogClose()
        fun whetherArrange(data: WhetherArrangeBean?)
        /**
         * The failure counterpart of whetherArrange; it carries no details.
         */
        fun whetherArrangeError()
        fun getAllStoreSelectDataSucceed(result: List<StoreFilterBean.ResultBean>)
    }
    interface presenter : IFBasePresenter {
        fun requestDefaultStoreArea()
        fun requestMsgWithVatNo(myStockMoreId: String?)
        fun requestLabelNo(customerLabelBean: CustomerLabelBean?, guid:String)
        fun requestMakeSureWarehousing(json: String?, type: String)
        fun requestQualityCheckReasonList()
        /**
         * Unlike the other pickers, this one takes an extra defaultOption index, and it returns
         * the built picker to the caller.
         */
        fun initCustomOptionPicker(mCardItemList:MutableList<String>, str:String, defaultOption:Int):OptionsPickerView<Any>
        fun printCustomerLabel(itemBean: CustomerLabelBean, labelNum: Int)
        fun requestRandomVatNo()
        fun requestSetWhetherDefault(orderNo: String)
        /**
         * Every nullable parameter may be null, and each non-null one must be given a string.
         * Numeric-looking values such as width, gram, kg2MQuo and m2KgQuo are passed as Strings.
         */
        fun initProductData(backgroundNo: String, colorNo: String, printNo: String, productNo: String, level: String, productName: String
                            , materialType: String, vatNo: String, addSoft: String, areaId: String, warehouseId: String, whetherAllProduct: String
                            , areaName: String, warehouseName: String, afterProcess:String?, kind:String?, clothKind:String?, grayColor:String?, grayNo:String?
                            , sourceName:String?, sourceId:String?, sourceType:String?, contractNo:String?, billingGap:String?, shipmentGap:String?
                            , paperTube:String?, width: String, minWidthInch: String, maxWidthInch: String, widthRequirement: String, widthShowType: String
                            , gram: String, grams: String, gramsShowType: String, vatNoFirst: String, vatNoRandom: String, position:String?
                            , whetherUpdate: String?, myStockMoreId: String?, kg2MQuo: String, m2KgQuo: String, wareDate:String?, technology:String?)
        fun requestDefaultReturnContractNo()
        fun requestDeleteOrder(orderId: String)
        fun requestBatchWarehousing(s: String?, type: String)
        fun requestCurrentNo(areaId: String, wareId: String, whetherAllProduct: String, start: SeaShipmentListBean?, guid: String)
        fun requestDefaultLabel()
        /**
         * Gives its Boolean straight to the caller instead of going through a view callback.
         */
        fun checkLastError(): Boolean
        fun getVolumeNo(it: String?): String
        fun requestLabelDetail(it: String?)
        fun deleteDBData()
        /**
         * addDBData takes SeaShipmentListBean items while getSeaList returns SeaShipment items, so
         * the stored and loaded element types differ.
         */
        fun addDBData(mListTemp: List<SeaShipmentListBean>)
        fun getSeaList():List<SeaShipment>
        fun requestEditDeduction(bufferDeductionList: MutableList<DeductionListBean>)
        fun requestEditVolumeState(volumeList: MutableList<String>, warnType: String)
        @Throws(JSONException::class)
        fun whetherProductArrange(selectStoreId:String, selectStoreName:String, selectStoreAreaId:String, selectStoreAreaName:String, data: JSONObject)
        fun requestUpdateVolumeWhetherSelect(volume: String)
        fun printPublicLabel(listBean: MuchProductBean)
        fun requestRandomVatNoAddVat()
        fun requestStoreSelectData()
        fun saveSearchHistory(itemBean: ProductItemListBean)
        fun requestGetKindFromStore(code: String)
    }
}
