/*
 * Runs the direct warehousing screen as the view side of DirectWarehousingContract, with
 * mPresenter doing the requests and calling back into the overridden methods. A dialog edits the
 * width and gram values held in widthGramsMode. On confirm it writes them back, pushes them into
 * muchProductBean and recomputes them. A label-selection result stores the chosen label id, asks
 * the presenter for its details and, for one entry type, saves the label in SPUtils. Presenter
 * callbacks decide whether adding can go ahead, and exiting may report result code 17. onDestroy
 * drops the Bluetooth listener and unregisters receiver.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.DirectWarehousingContract
import com.talvanix.superfollower.activity.model.WidthGramsModel
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.bean.ProductItemListBean
import com.talvanix.superfollower.bean.WhetherArrangeBean
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.setMCoderBlueToothDataListener
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.SPUtils
import com.talvanix.superfollower.viewcustom.ActionConfirmExplainOnlySureDialog

class DirectWarehousingActivity : BaseActivity(), DirectWarehousingContract.view {

    /**
     * Passed to updateWidthGramsWithMuchProduct each time the width and gram dialog is confirmed.
     */
    private var muchProductBean: ProductItemListBean? = null
    /**
     * Only the value "4" changes behaviour here: it makes a selected label persist to SPUtils.
     */
    private var fromType: String? = null
    /**
     * Cleared by both whetherArrange and whetherArrangeError, so either presenter outcome resets
     * it.
     */
    private var isAddFirstVolume: Boolean = false                  // 是否正在添加第一匹布

    private lateinit var mPresenter: DirectWarehousingContract.presenter

    /**
     * exitSucceed sets result code 17 only while this is true.
     */
    private var isRefreshProcess: Boolean = false   // 退出时是否返回刷新结果
    /**
     * Being lateinit, it must be assigned before onDestroy runs, because
     * unregisterReceiver(receiver) reads it there.
     */
    private lateinit var  receiver :  blueMessageBroadCast
    private lateinit var  widthGramsMode : WidthGramsModel
    /**
     * Stays at its last value when a later label result has a label but no id, and that older id
     * is then what gets saved to SPUtils.
     */
    private  var  labelCustomizeId : String? = null // 自定义标签  id

    /**
     * 编辑  缸号 - 布匹门幅 ， 克重dialog
     */
    private fun EditWidthGramDialog() {

        val dialog = Dialog(this, R.style.add_dialog)
        dialog.setContentView(R.layout.layout_dialog_edit_width_grams2)

        val etWidth = dialog.findViewById<EditText>(R.id.etWidth) //门幅
        val widthSelectType = dialog.findViewById<RelativeLayout>(R.id.widthSelectType) // 门幅选择类型
        val tvWidthType = dialog.findViewById<TextView>(R.id.tvWidthType) // 门幅类型
        val etGrams = dialog.findViewById<EditText>(R.id.etGrams) // 克重g-m2
        val etGram = dialog.findViewById<EditText>(R.id.etGram) // 克重g-m

        val tvMakeSure = dialog.findViewById<TextView>(R.id.tvMakeSure)
        val tvCancel = dialog.findViewById<TextView>(R.id.tvCancel)

        val tvWidthTitle = dialog.findViewById<TextView>(R.id.tvWidthTitle)   // 门幅标题
        val selectWidthLayout = dialog.findViewById<RelativeLayout>(R.id.selectWidthLayout)  // 门幅单位切换点击事件
        
        val tvGramsTitle = dialog.findViewById<TextView>(R.id.tvGramsTitle) // 克重标题
        val selectGramsLayout = dialog.findViewById<RelativeLayout>(R.id.selectGramsLayout) // 克重单位切换点击事件
        
        val etWidth_In_max = dialog.findViewById<EditText>(R.id.etWidth_In_max_dialog) // 门幅-最大值 - inch
        val etWidth_In_min = dialog.findViewById<EditText>(R.id.etWidth_In_min_dialog) // 门幅-最小值- inch
        val widthType_IN = dialog.findViewById<LinearLayout>(R.id.widthType_IN_dialog) // 门幅-输入框 inch
        
        // Prefills the dialog from the model; null fields show as empty text, and the width
        // requirement defaults to "包边". A widthShowType or gramsShowType other than "1" or "2"
        // leaves the layout's default visibility.
        widthGramsMode.apply {
            etWidth.setText(width_CM?:"")
            etWidth_In_min.setText(width_in_min?:"")
            etWidth_In_max.setText(width_in_max?:"")
            tvWidthType.setText(widthRequireMent?:"包边")
            etGrams.setText(grams_m2?:"")
            etGram.setText(grams_m?:"")

            // 门幅单位
            if (widthShowType == "2"){
                tvWidthTitle.setText("门幅(in.)")
                etWidth.setVisibility(View.GONE);
                widthSelectType.setVisibility(View.GONE);
                widthType_IN.setVisibility(View.VISIBLE);

            }else if (widthShowType == "1"){
                tvWidthTitle.setText("门幅(cm)")
                etWidth.setVisibility(View.VISIBLE)
                widthSelectType.setVisibility(View.VISIBLE);
                widthType_IN.setVisibility(View.GONE);
            }

            // 切换克重单位  1= g/m2   2=g/m
            if (gramsShowType == "2"){
                tvGramsTitle.setText("克重(g/m)")
                etGrams.setVisibility(View.GONE)
                etGram.setVisibility(View.VISIBLE)
            }else if (gramsShowType == "1"){
                tvGramsTitle.setText("克重(g/m²)")
                etGrams.setVisibility(View.VISIBLE)
                etGram.setVisibility(View.GONE)
            }

        }

        // These listeners switch units only by toggling which views are visible, and the confirm
        // handler reads that visibility back.
        selectWidthLayout.setOnClickListener (
            EditWidthGramDialog1(tvWidthTitle, etWidth,widthSelectType,widthType_IN)
        ) //切换门幅单位

        selectGramsLayout.setOnClickListener (
               EditWidthGramDialog2(tvGramsTitle, etGrams, etGram)
        ) //切换克重单位

        widthSelectType.click(EditWidthGramDialog3(tvWidthType))
        tvMakeSure.click{

            // 确认修改
            widthGramsMode.apply {
                // All six values are written back whatever unit is shown, so hidden inputs keep
                // what was prefilled or typed.
                width_CM = etWidth.text.toString() // cm
                width_in_min = etWidth_In_min.text.toString() // in 最小值
                width_in_max = etWidth_In_max.text.toString() // in最大值
                widthRequireMent = tvWidthType.text.toString() // 关键幅
                grams_m2 = etGrams.text.toString() // 克重 g-m2
                grams_m = etGram.text.toString() // 克重g-m

                // 门幅单位
                if (widthSelectType.visibility == View.GONE){
                    setWidthUnitAndShow("2") // 门幅：无关键幅  inch
                }else{
                    setWidthUnitAndShow("1") // 门幅：有关键幅   cm
                }

                // 克重单位
                if (etGrams.visibility == View.GONE){
                    setGramsUnitAndShow("2") // 克重：g/m
                }else{
                    setGramsUnitAndShow("1") // 克重：g/ m2
                }
            }

            // 更新受影响的值
            updateWidthGramsWithMuchProduct(muchProductBean)
            getQualityWidthGramsFromVat() // 重新计算  门幅 克重

            dialog.dismiss()
        }
        tvCancel.click{ dialog.dismiss()}
        dialog.show()
    }

    private fun selectLabelCallBack(data: Intent?) {

        // A null result intent, such as when nothing is returned, changes nothing.
        if(data == null){
            return;
        }

        // 查询标签  id
        if(data.getStringExtra("labelCustomizeId")!=null){
            labelCustomizeId = data.getStringExtra("labelCustomizeId")
            mPresenter.requestLabelDetail(labelCustomizeId!!);
        }
        //根据标签名字显示标签
        if (data.getStringExtra("label") != null) {
            val label = data.getStringExtra("label")
            val tvLabel = this.findViewById<TextView>(R.id.tvLabel)
            tvLabel.text = label
            // Saves the trimmed text shown in tvLabel rather than the raw extra.
            if (fromType == "4"){
                // fromType 为 4 时保存选择的标签
                SPUtils.putString(KeyInterface.KEY_LABEL_TYPE,tvLabel.text.toString().trim())
                SPUtils.putString(KeyInterface.KEY_LABEL_TYPE_ID,labelCustomizeId)
            }
        }
    }


    override fun LoadingDialogShow() {
        this.showLoadingDialog()
    }

    override fun LoadingDialogClose() {
        this.closeLoadingDialog()
    }

    /**
     * 退出结束
     */
    override fun exitSucceed() {
        if (isRefreshProcess){
            // The caller gets 17 only when isRefreshProcess is set; otherwise no result is set
            // before finishing.
            setResult(17)
        }
        this.finish()
    }

    override fun whetherArrangeError() {
        isAddFirstVolume = false
    }


    /**
     *  首匹之前是否安排盘点
     */
    override fun whetherArrange(resultBean: WhetherArrangeBean?) {
        isAddFirstVolume = false

        // A missing bean, a null flag or "0" all go straight to executeAddDataBluePrint.
        if (resultBean==null||resultBean.whetherProductArrange == null || resultBean.whetherProductArrange=="0"){
            executeAddDataBluePrint()
            return
        }

        // "1" shows a confirm-only dialog with the order number, which is blank if arrangeOrderNo
        // is null. Any other flag value does nothing.
        if (resultBean.whetherProductArrange == "1"){
            // 盘点
            val arrangeOrderNo:String = resultBean.arrangeOrderNo ?: ""
            ActionConfirmExplainOnlySureDialog()
                .build(
                    this,
                    "",
                    "该任务中有布匹正在盘点中，请先完成\n盘点任务$arrangeOrderNo",
                    "确认"
                )
                .setTitleGone()
                .setOnClickListener(whetherArrange1())
                .show()
        }
    }

    /**
     * Back presses go through exitDialog instead of finishing right away.
     */
    override fun onBackPressed() {
        exitDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.d("direct","onDestroy")
        // Clears the Bluetooth data listener before unregistering, so no further data reaches this
        // finished activity through that listener.
        setMCoderBlueToothDataListener(null)
        unregisterReceiver(receiver)

    }

    /**
     * Has an empty body, so this callback has no effect on this screen.
     */
    override fun getDefaultReturnContractNoSucceed(orderReturnId: String, returnContractNo: String) {
    }

}
