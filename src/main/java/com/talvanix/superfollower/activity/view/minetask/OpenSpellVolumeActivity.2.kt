/*
 * Prepares labels for splitting one stock roll or merging two rolls, then hands the work to the
 * presenter. printLabel reads the entered quantity unit and picks QR identifiers: each is a fresh
 * random UUID unless the selected rolls already carry a uniqueNo. It then branches on which action
 * button is enabled. The split path checks the quantity, converts it into the billing unit and
 * builds a label number before asking the presenter for label binding. The merge path either
 * generates a label number or prints and requests the merge after a delay. The width and grammage
 * fields feed the quantity conversion.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.os.Handler
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.OpenSpellVolumeContract
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.bean.CustomerLabelBean
import com.talvanix.superfollower.bean.SeaShipmentListBean
import com.talvanix.superfollower.bean.StockVatListBean
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.printStatus
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Calculation
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.StringUtil
import com.talvanix.superfollower.utils.ToastUtils
import java.util.UUID

class OpenSpellVolumeActivity : BaseActivity(),
    OpenSpellVolumeContract.view {
    /**
     * Nullable, and every call goes through ?., so presenter requests are silently skipped while
     * it is null.
     */
    private var mPresenter: OpenSpellVolumeContract.presenter? = null

    /**
     * Must be assigned before printLabel runs, otherwise reading labelCustomize throws
     * UninitializedPropertyAccessException.
     */
    lateinit var selectedVat: StockVatListBean
    private var selectedVolume: SeaShipmentListBean? = null
    /**
     * Index 0 is the main roll and index 1 the secondary roll; guid2 is taken from index 1 only
     * when the list holds exactly two entries.
     */
    private val selectedVolumeList: MutableList<SeaShipmentListBean> = ArrayList()

    /**
     * Values 1 to 4 choose which quantity column of the main roll is used when merging; any other
     * value falls back to the quantity-unit text view with an empty quantity.
     */
    private var selectedColumn = 1

    //最大开匹卷号
    private var maxSplitVolumeNo = ""
    private var guid = ""
    private var guid2 = ""
    private var widthRequirementShow = "包边"
    var widthShow = ""
    var gramsShow = ""
    var gramShow = ""
    var maxWidthInchShow = ""
    var minWidthInchShow = ""
    private var gramsShowTypeShow = ""
    private var widthShowTypeShow = ""

    private fun printLabel() {
        val originalUnit = findViewById<TextView>(R.id.tvOriginalNumberUnit).text.toString()
        // Removing the hyphens leaves a 32-character hex string; these random values are kept only
        // when no uniqueNo overrides them below.
        guid = UUID.randomUUID().toString().replace("-", "")
        guid2 = UUID.randomUUID().toString().replace("-", "")
        //获取二维码
        if (selectedVolumeList.size > 0 && selectedVolumeList[0].uniqueNo.isNotNull()) {
            Logger.d("openSpellVolume", "二维码 主匹：" + selectedVolumeList[0].uniqueNo)
            guid = selectedVolumeList[0].uniqueNo
        }
        if (selectedVolumeList.size == 2 && selectedVolumeList[1].uniqueNo.isNotNull()) {
            Logger.d("openSpellVolume", "二维码 次匹：" + selectedVolumeList[1].uniqueNo)
            guid2 = selectedVolumeList[1].uniqueNo
        }
        // The two mode checks are independent ifs, so the merge block also runs if both buttons
        // are enabled and the split path did not return early.
        if (findViewById<Button>(R.id.btOpenVolume).isEnabled) {//开匹
            // The unit must match the selected roll only when no width (plain, min or max inch)
            // was entered, since width and grammage are what allow converting between units.
            if (widthShow == "" && minWidthInchShow == "" && maxWidthInchShow == "") {
                if (selectedVolume?.unit != originalUnit) {
                    toast("单位不一致，请填写门幅克重")
                    return
                }
            }
            if (findViewById<EditText>(R.id.etOriginalNumberBig).text.toString().trim() == "") {
                ToastUtils.showShort(
                    this,
                    "请填写开匹数量"
                )
                return
            }
            val unit = findViewById<TextView>(R.id.tvOriginalNumberUnit).text.toString().trim()
            // Converts the entered amount from the displayed unit into the roll's billing unit,
            // using the width and grammage entries.
            val equalNum = Calculation.calculationEqualNum(
                this,
                findViewById<EditText>(R.id.etOriginalNumberBig).text.toString().trim(),
                unit,
                selectedVolume!!.billingUnit,
                widthShow,
                widthRequirementShow,
                minWidthInchShow,
                maxWidthInchShow,
                widthShowTypeShow,
                gramsShow,
                gramShow,
                gramsShowTypeShow,
                null,
                null
            )
            // Example: billingKgMeter "100" with an equalNum of 120 is rejected; 100 with 30
            // passes.
            if (selectedVolume!!.billingKgMeter.toDouble() < equalNum) {
                toast("开出的数量不能大于原匹数量")
                return
            }
            //获取项目中自定义的LabelNo的index
            val mIndex = labelNoIndex
            // -1 from labelNoIndex means the vat has no label-number item, so no label number is
            // generated.
            if (mIndex != -1) {
                //当前剩余数量-开出数量
                val stockVolume: Double = selectedVolume!!.billingKgMeter.toDouble() - equalNum
                // The remainder is passed through StringUtil.doubleToString1 and parsed back; for
                // example 100 minus 30.5 gives 69.5.
                val stockVolumeNum = StringUtil.doubleToString1(stockVolume).toDouble()
                //生成labelNo
                val item: CustomerLabelBean.ChooseTagItemsListBean? =
                    if (selectedVat.labelCustomize.chooseTagItemsList.isNotEmpty())
                        // When the tag list is empty the item is null, and generatorLabelNo
                        // receives null.
                        selectedVat.labelCustomize.chooseTagItemsList[mIndex]
                    else
                        null

                // The new roll's number joins the parent number and maxSplitVolumeNo with a
                // hyphen, e.g. "12" and "3" give "12-3".
                generatorLabelNo(
                    selectedVat.labelCustomize,
                    item,
                    unit,
                    stockVolumeNum.toString(),
                    selectedVolume!!.volumeNo + "-" + maxSplitVolumeNo
                )
                //之后绑定labelNo，将参数集合传递
                mPresenter?.requestLabelNoForSplitOther(selectedVat.labelCustomize, guid)
            } else {
                splitAfterOther()//开吧
            }
        }

        if (findViewById<Button>(R.id.btSpellVolume).isEnabled) {//拼匹
            if (widthShow == "" && minWidthInchShow == "" && maxWidthInchShow == "") {
                if (selectedVolumeList[0].unit != originalUnit) {
                    toast("单位不一致，请填写门幅克重")
                    return
                }
            }
            //获取项目中自定义的LabelNo的index
            var mIndex = -1
            // Takes the first tag item whose correspondAttributes is LabelNo or LabelQRCode; later
            // matches are ignored.
            if (selectedVat.labelCustomize?.chooseTagItemsList != null && selectedVat.labelCustomize.chooseTagItemsList.size != 0) {
                for (i in 0 until selectedVat.labelCustomize.chooseTagItemsList.size) {
                    val item = selectedVat.labelCustomize.chooseTagItemsList[i]
                    if (item.correspondAttributes == "LabelNo" || item.correspondAttributes == "LabelQRCode") {
                        mIndex = i
                        break
                    }
                }
            }
            if (mIndex != -1) {
                // A label number is generated only when the main roll has no labelLogNo yet;
                // otherwise printing and the merge request proceed directly.
                if (!selectedVolumeList[0].labelLogNo.isNotNull()) {
                    // start() followed at once by join() makes the calling thread wait until this
                    // worker finishes.
                    val thread = Thread {
                        var originalVolume = ""
                        // Column 1 uses kgMeter, 2 billingKgMeter, 3 shipmentKgMeter and 4
                        // equalKgMeter, each paired with the unit shown beside that column.
                        val unit: String = when (selectedColumn) {
                            1 -> {
                                originalVolume = selectedVolumeList[0].kgMeter
                                findViewById<TextView>(R.id.tvUnitOriginalVolume).text.toString().trim()
                            }

                            2 -> {
                                originalVolume = selectedVolumeList[0].billingKgMeter
                                findViewById<TextView>(R.id.tvUnitBillVolume).text.toString().trim()
                            }

                            3 -> {
                                originalVolume = selectedVolumeList[0].shipmentKgMeter
                                findViewById<TextView>(R.id.tvUnitDeliverVolume).text.toString().trim()
                            }

                            4 -> {
                                originalVolume = selectedVolumeList[0].equalKgMeter
                                findViewById<TextView>(R.id.tvUnitEqualVolume).text.toString().trim()
                            }

                            else -> findViewById<TextView>(R.id.tvOriginalNumberUnit).text.toString().trim()
                        }
                        generatorLabelNo(
                            selectedVat.labelCustomize,
                            selectedVat.labelCustomize.chooseTagItemsList[mIndex],
                            unit,
                            originalVolume,
                            selectedVolumeList[0].volumeNo
                        )
                        mPresenter?.requestLabelNo(selectedVat.labelCustomize, guid)
                    }
                    thread.start()
                    thread.join()
                } else {
                    if (printStatus) {
                        printLabelSpellVolume()
                    }
                    // The no-argument Handler binds to the current thread's Looper; the merge
                    // request fires 500 ms after printing.
                    Handler().postDelayed({
                        requestSpellVolume()
                    }, 500)
                }
            } else {
                // With no label-number item the flow matches the labelled branch: print if
                // printStatus is set, then request the merge after 500 ms.
                if (printStatus) {
                    printLabelSpellVolume()
                }
                Handler()
                    .postDelayed({ requestSpellVolume() }, 500)
            }
        }
    }

}
