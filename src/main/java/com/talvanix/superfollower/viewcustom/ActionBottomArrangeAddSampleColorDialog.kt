/*
 * Builds a bottom-anchored dialog for one product of an arrangement order. It shows the product's
 * image, name, type and color summary, and collects a list of vat entries in a RecyclerView.
 * builder must run first, because it creates the lateinit dialog and resultBean that show,
 * setCancelable, setCanceledOnTouchOutside and the save clicks rely on. Tapping add-vat requests a
 * vat number, appends a new entry to vatList and refreshes the adapter that shares that list.
 * Saving writes vatList and the current unit into the product bean and passes it to
 * OnSaveItemListener, with a flag saying whether the caller wants to keep adding.
 */
package com.talvanix.superfollower.viewcustom

import android.app.Dialog
import android.support.v7.widget.LinearLayoutManager
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.ArrangeAdjustmentModifyProductItemVatAdapter
import com.talvanix.superfollower.bean.arrange.ArrangeProductListBean
import com.talvanix.superfollower.bean.arrange.ArrangeStockMoreListBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil

import kotlinx.android.synthetic.main.layout_dialog_bottom_arrange_sample_color.view.*

import org.json.JSONObject

class ActionBottomArrangeAddSampleColorDialog(internal val activity: BaseActivity) {
    var unitList: MutableList<String> =  mutableListOf("公斤", "米", "码")//可以设置的单位
    /**
     * The adapter is built over this same list instance in initDialogView, so adding to or
     * clearing it here changes what the RecyclerView shows once notifyDataSetChanged runs.
     */
    private val vatList = ArrayList<ArrangeStockMoreListBean>() //添加染缸集合
    private var arrangeOrderId: String = "" //上个页面传过来的id
    private var display: Display//设备屏幕
    private lateinit var dialog: Dialog//自定义弹框
    /**
     * Stays null until builder calls initDialogView, so the safe calls that use it do nothing
     * before that.
     */
    var adapter: ArrangeAdjustmentModifyProductItemVatAdapter? = null
    private lateinit var resultBean: ArrangeProductListBean
    var mOnSaveItemListener: OnSaveItemListener? = null
    /**
     * Filled from the bean in initDialogView, then copied into every new vat entry and into the
     * bean handed to the listener.
     */
    var unit = ""  //单位

    /**
     * Widens the host activity's window to the display width; display is kept because builder also
     * uses it as the view's minimum width.
     */
    init {
        val windowManager = activity.window.windowManager
        display = windowManager.defaultDisplay
        //调整dialog背景大小
        val layoutParams = activity.window.attributes
        layoutParams.width = display.width
        activity.window.attributes = layoutParams
    }

    /**
     * Stores the bean, inflates and fills the layout and wires the clicks, then anchors the window
     * bottom-left with zero offsets so the sheet spans the bottom edge; returns this for chaining.
     */
    fun builder(bean: ArrangeProductListBean): ActionBottomArrangeAddSampleColorDialog {
        resultBean = bean
        val view = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_bottom_arrange_sample_color, null)
        // 获取自定义Dialog布局中的控件
        view.minimumWidth = display.width
        // 定义自定义布局弹出框（Dialog）
        dialog = Dialog(activity, R.style.ActionSheetDialogStyle)
        // Clearing the decor padding lets the MATCH_PARENT width below reach the screen edges.
        dialog.window.decorView.setPadding(0, 0, 0, 0)
        // 控制自定义布局大小(全屏)
        dialog.window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        initDialogView(view, bean)
        initClick(view, bean)
        dialog.setContentView(view)
        // 设置Dialog显示位置
        val dialogWindow = dialog.window!!
        dialogWindow.setGravity(Gravity.BOTTOM or Gravity.LEFT)
        val layoutParams = dialogWindow.attributes
        layoutParams.x = 0
        layoutParams.y = 0
        dialogWindow.attributes = layoutParams
        return this
    }

    private fun initClick(view: View?, bean: ArrangeProductListBean) {
        if (null == view) return
        view.ivBack.click {
            dialog?.dismiss()
        }//返回
        view.ivEditUnit.click(SampleColorEditUnitClick(this, view)) //修改单位
        view.tvAddVat.click { requestRandomVatNoAddVat() }//添加染缸
        view.saveDataLayout.click {
            // This hands over the live vatList itself, not a copy.
            resultBean.stockMoreList = vatList
            resultBean.unit = unit
            mOnSaveItemListener?.onItemClick(resultBean,false)
        }//保存
        view.saveAndContinue.click {
            // A copy is taken because this path is meant to be followed by clearDataContinueSave,
            // which clears vatList; without it, the bean already given to the listener would lose
            // its entries.
            resultBean.stockMoreList = ArrayList(vatList)
            resultBean.unit = unit
            mOnSaveItemListener?.onItemClick(resultBean,true)
        }//保存并继续添加
    }

    fun dialogDismiss() {
        dialog?.dismiss()
    }

    //********************************************************
    //********************************************************
    //网络请求操作
    /**
     * 添加批号
     */
    private fun requestRandomVatNoAddVat() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(activity).user.baseToken)
        // Each successful response appends exactly one entry; a missing "result" gives an empty
        // vat number. On error only a toast is shown and vatList is unchanged.
        OkHttpUtil.getInstance().postJson(ApiConfig.requestRandomVatNo, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("direct", "data:" + data.toString())
                val vatNo = if (data.optString("result") != "") data.optString("result") else ""
                val bean = ArrangeStockMoreListBean()
                bean.unit = unit //设置单位
                bean.vatNo = vatNo//设置缸号
                // The new entry starts with an empty shipment list rather than null.
                bean.seaShipmentList = ArrayList() //初始化大货船运信息
                vatList.add(bean)
                adapter?.notifyDataSetChanged()
                adapter?.updateSummary()
            }
            override fun onError(meg: String?) {
                Logger.d("direct", "error:" + meg)
                KeyInterface.ERROR.toast()
            }
        })
    }

    /**
     * 初始化Dialog数据
     */
    private fun initDialogView(view: View?, bean: ArrangeProductListBean) {
        if (null == view) return
        // A non-empty image path is loaded relative to the KeyInterface.qiniuyun base; otherwise
        // the bundled default drawable is shown.
        if (bean.images.isNotNull()) {
            Glide.with(activity).load(KeyInterface.qiniuyun + bean.images).into(view.ivPicture)
        } else {
            Glide.with(activity).load(R.drawable.img_default_no_img3).into(view.ivPicture)
        }
        // Joins number and name with "/" only when both exist, e.g. productNo "N1" and productName
        // "Cotton" give "编号/品名：N1/Cotton"; with neither, only the prefix remains.
        var productNoStr = "编号/品名："
        if (bean.productNo.isNotNull()) {
            productNoStr = productNoStr + bean.productNo
        }
        if (bean.productName.isNotNull()) {
            if (bean.productNo.isNotNull()) productNoStr += "/"
            productNoStr += bean.productName
        }
        view.tvProductNameNo.text = productNoStr //编号或者品名
        // Each recognised code appends its label, and unknown codes add nothing, so the text can
        // end up as just the prefix.
        var typeStr = "品性：" //类型和品性等
        if (bean.materialType.isNotNull()) {
            when (bean.materialType) {
                "1" -> typeStr += "坯布 "
                "2" -> typeStr += "半成品 "
                "3" -> typeStr += "成品 "
            }
        }
        if (bean.level.isNotNull()) {
            when (bean.level) {
                "1" -> typeStr += "一等品 "
                "2" -> typeStr += "二等品 "
                "3" -> typeStr += "次品 "
            }
        }
        if (bean.kind == "1") {
            typeStr += "梭织 "
        }
        if (bean.kind == "2") {
            typeStr += "针织 "
        }
        if (bean.clothKind == "1") {
            typeStr += "净色"
        }
        if (bean.clothKind == "2") {
            typeStr += "印花"
        }
        view.tvType.text = typeStr
        // Later checks overwrite earlier ones, so the priority rises from grey cloth, to color
        // number, to print number, to the soft-finish line. For example, colorNo "A1" with printNo
        // "P2" and no background color gives "花号：P2".
        var colorStr = "" //颜色的处理
        //坯布号和坯布
        if (bean.greyClothNo.isNotNull()) {
            colorStr = bean.greyClothNo
        } else if (bean.greyCloth.isNotNull()) {
            colorStr = activity.resources.getString(R.string.grayColor1)
        }
        if (bean.colorNo.isNotNull()) {
            //当色号不为空时显示色号
            colorStr = "色号：" + bean.colorNo
        }
        if (bean.printNo.isNotNull()) {//当花号不为空时显示花号，背景色和花号
            colorStr = "花号：" + bean.printNo
            if (bean.backgroundColor.isNotNull()) {
                colorStr = bean.backgroundColor + "/" + bean.printNo
            }
        }
        // This applies only when addSoft and backgroundColor are both set, and then it replaces
        // whatever was built above; any addSoft value other than "1" counts as not softened.
        if (bean.addSoft.isNotNull() && bean.backgroundColor.isNotNull()) {
            val addSoftOne = "颜色：" + bean.backgroundColor
            if (bean.addSoft == "1") {//当加软机器不为空时。显示加软与否和颜色
                colorStr = addSoftOne + " 加软"
            } else {
                colorStr = addSoftOne + " 未加软"
            }
        }
        view.tvColorStr.text = colorStr
        // Falls back to "公斤" when the bean has no unit; the adapter receives only this starting
        // value.
        unit = if (bean.unit.isNotNull()) bean.unit else "公斤"
        view.tvUnit.text = "单位：$unit"
        view.rvVatList.layoutManager = LinearLayoutManager(activity)
        adapter = ArrangeAdjustmentModifyProductItemVatAdapter(activity, vatList)
        adapter?.setSummaryEditText(view.tvSummaryProduct)
        adapter?.setUnit(unit)
        view.rvVatList.adapter = adapter
    }

    /**
     * 显示Dialog
     */
    fun show() {
        // 显示dialog
        dialog.show()
    }

    /**
     * 设置从上个页面传过来的id
     */
    fun setArrangeOrderId(arrangeOrderId: String): ActionBottomArrangeAddSampleColorDialog {
        this.arrangeOrderId = arrangeOrderId
        return this
    }

    /**
     * Uses the dialog created in builder; calling it earlier throws because the lateinit dialog is
     * not yet set.
     */
    fun setCancelable(cancel: Boolean): ActionBottomArrangeAddSampleColorDialog {
        dialog.setCancelable(cancel)
        return this
    }

    /**
     * 设置是否可以点击外部取消
     */
    fun setCanceledOnTouchOutside(cancel: Boolean): ActionBottomArrangeAddSampleColorDialog {
        dialog.setCanceledOnTouchOutside(cancel)
        return this
    }

    //定义一个回调接口
    interface OnSaveItemListener {
        /**
         * continueAdd is false from the plain save button and true from save-and-continue.
         */
        fun onItemClick(bean: ArrangeProductListBean,continueAdd: Boolean)
    }

    fun setOnSaveItemListener(mOnSaveItemListener: OnSaveItemListener): ActionBottomArrangeAddSampleColorDialog {
        this.mOnSaveItemListener = mOnSaveItemListener
        return this
    }

    /**
     * 清除数据并点击继续添加。
     */
    fun clearDataContinueSave() {
        // Empties the entries and refreshes the list; the unit and the product header stay as they
        // are, so the same dialog can collect the next batch.
        vatList.clear()
        adapter?.notifyDataSetChanged()
    }

}
