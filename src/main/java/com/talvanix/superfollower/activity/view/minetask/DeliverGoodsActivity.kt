/*
 * Walks the user through shipping the stock items that were selected on the previous screen, one
 * item at a time. For each item the user enters rolls (匹数), a quantity, an optional per-roll
 * detail list, photos and a remark. getData copies the selected items into mList once, and
 * initView builds the screen for mList[currentPosition]. btNext checks the inputs and sends one
 * ShippingOutBean through requestCommitData. After a successful post, calculation either finishes
 * with result 88 on the last item or calls clearCache, which moves to the next item and runs
 * initView again. DetailMaList is shared by the adapter and both click handlers: they clear and
 * refill it, then notify the adapter that was built with it.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.EditText

import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.presenter.BasePresenter
import com.talvanix.superfollower.activity.view.base.BasePhotoActivity
import com.talvanix.superfollower.adapter.DetailListAdapter
import com.talvanix.superfollower.bean.SelectProductDeliverGoodsBean
import com.talvanix.superfollower.bean.SelectProductDeliverGoodsFoldItemBean
import com.talvanix.superfollower.bean.ShippingOutBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.noDoubleClick
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.PhotoUtils
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.StringUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_deliver_goods.*

import org.json.JSONObject

/**
 * 发货界面
 */
class DeliverGoodsActivity : BasePhotoActivity() {
    private lateinit var adapter: DetailListAdapter
    private var bean: SelectProductDeliverGoodsBean? = null
    /**
     * Index into mList of the item being shipped; only clearCache advances it.
     */
    private var currentPosition = 0
    private var commitBean: ShippingOutBean = ShippingOutBean()
    private var commitList: MutableList<ShippingOutBean.ShippingOutDetailListBean> =
        mutableListOf()
    /**
     * Holds only the entries of bean.result whose isSelected is true, in their original order.
     */
    private var mList = ArrayList<SelectProductDeliverGoodsFoldItemBean>()
    /**
     * Roll count kept as text; it is converted to an Int wherever it serves as a loop bound or
     * size check.
     */
    private var VolumeNum = "0"
    private var orderId = ""
    /**
     * One string per roll row of the detail list; blank strings stand for rows not yet filled in.
     */
    private var DetailMaList: MutableList<String> = ArrayList()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deliver_goods)
        getData()
        initView()
    }

    /**
     * Both extras are optional: without "bean", mList stays empty, and without "orderId", orderId
     * stays an empty string.
     */
    private fun getData() {
        if (intent == null) return
        if (intent.getStringExtra("orderId") != null) {
            orderId = intent.getStringExtra("orderId")
        }
        if (intent.getSerializableExtra("bean") != null) {
            bean = intent.getSerializableExtra("bean") as SelectProductDeliverGoodsBean?
            bean!!.result.filter { it.isSelected }.forEach { mList.add(it) }
        }
    }

    /**
     * Runs again from clearCache for every later item, so it sets listeners, the photo settings
     * and the adapter again each time.
     */
    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this as AppCompatActivity, "发货")
        initPhotoSetting(this, 3)
        // With one item or none there is nothing to skip to; the skip button calls calculation
        // without submitting the current item.
        if (mList.size <= 1)
            tvJump.visibility = View.GONE
        tvJump.setOnClickListener {
            calculation()
        }
        // Example: with 3 items, positions 0 and 1 show "发货,下一个" and position 2 shows "完成发货".
        if (mList.size - 1 == currentPosition)
            btNext.text = "完成发货"
        else
            btNext.text = "发货,下一个"
        // Guards the index so an empty mList does not fail here.
        if (mList.size > currentPosition) {
            val foldItem = mList[currentPosition]
            tvSurplus.text = "剩余${foldItem.volume}匹，${foldItem.kgMeter}${foldItem.unit}"
            // Fills both fields with the full remaining amounts of the current item.
            selectedAll.setOnClickListener {
                etNumber.setText("${foldItem.kgMeter}")
                etVolume.setText("${foldItem.volume}")
            }
        }
        rvDetailList.layoutManager = LinearLayoutManager(this)
        adapter = DetailListAdapter(this, DetailMaList)
        rvDetailList.adapter = adapter
        // 展开或收起细码单列表，收起时读取已填写的细码
        DetailListLayout.setOnClickListener {
            if (rvDetailList.visibility == View.VISIBLE) {
                ivOpen.setImageDrawable(resources.getDrawable(R.drawable.img_more_down))
                rvDetailList.visibility = View.GONE
                // The size is saved before the clear because the loop below refills the list from
                // the rows, read by adapter position, keeping the saved value for rows not shown.
                VolumeNum = DetailMaList.size.toString()
                val saved = ArrayList(DetailMaList)
                DetailMaList.clear()
                for (i in 0 until VolumeNum.toInt()) {
                    val et = rvDetailList.findViewHolderForAdapterPosition(i)
                        ?.itemView?.findViewById<View>(R.id.et_number) as EditText?
                    val num = et?.text?.toString()?.trim() ?: saved[i]
                    Logger.d("test", "num:$num")
                    DetailMaList.add(num)
                }
            } else {
                //保存当前值
                VolumeNum = etVolume.text.toString().trim()
                if (VolumeNum == "") {
                    ToastUtils.showShort(this, "请先填写匹数")
                } else {
                    rvDetailList.visibility = View.VISIBLE
                    ivOpen.setImageDrawable(resources.getDrawable(R.drawable.img_more_up))
                    Logger.d("test", "DetailMaList:" + DetailMaList.toString())
                    Logger.d("test", "VolumeNum:" + VolumeNum.toString())
                    // Rows are rebuilt only when their count differs from the rolls entered.
                    // Example: 3 saved entries and 5 rolls give 5 blank rows. 100 or more rolls,
                    // or a count that is not a whole number, leave the list empty and show a toast.
                    val rolls = VolumeNum.toIntOrNull() ?: Int.MAX_VALUE
                    if (DetailMaList.size == 0 || DetailMaList.size != rolls) {
                        DetailMaList.clear()
                        if (rolls < 100) {
                            for (i in 0 until rolls) {
                                DetailMaList.add("")
                            }
                        } else
                            ToastUtils.showShort(this, "请检查匹数是否正确")
                    }
                    rvDetailList.adapter!!.notifyDataSetChanged()
                }
            }
        }
        // Checks run in order (rolls present, rolls within the remainder, quantity present,
        // quantity within the remainder, detail sum), and the first failure stops the submit.
        btNext.noDoubleClick {
            if (etVolume.text.toString().trim() == "") {
                ToastUtils.showShort(this, "请填写匹数")
                return@noDoubleClick
            }
            // Compared as doubles, so an entry such as "2.5" is checked against the remaining
            // volume.
            if (etVolume.text.toString().trim().toDouble() > mList[currentPosition].volume.toDouble()) {
                ToastUtils.showShort(this, "填写匹数不能超过剩余匹数")
                return@noDoubleClick
            }
            if (etNumber.text.toString().trim() == "") {
                ToastUtils.showShort(this, "请填写数量")
                return@noDoubleClick
            }
            if (etNumber.text.toString().trim().toDouble() > mList[currentPosition].kgMeter.toDouble()) {
                ToastUtils.showShort(this, "填写数量不能超过剩余数量")
                return@noDoubleClick
            }
            // Only entries that StringUtil.isNumber accepts count toward the sum, each added as an
            // Int.
            var detailSum = 0
            for (s in DetailMaList) {
                if (s != "") {
                    if (StringUtil.isNumber(s))
                        detailSum += s.toInt()
                }
            }
            val num = etNumber.text.toString().trim()
            if (num != "") {//数量不为空
                if (StringUtil.isNumber(num)) {
                    // Example: detail entries 10, 20 and 15 sum to 45, which exceeds a quantity of
                    // 40, so the submit is refused.
                    if (detailSum > num.toDouble()) {
                        ToastUtils.showShort(this, "细码单数量总和不能大于数量")
                        return@noDoubleClick
                    }
                }
            }
            // Operator and company fields come from the stored user and are set again on every
            // submit.
            val userBean = UserDbService.getInstance(this).user
            commitBean.baseToken = userBean.baseToken
            commitBean.companyId = userBean.company
            commitBean.operatorId = userBean.id.toLong().toString()
            commitBean.operatorName = userBean.name
            commitBean.orderId = orderId
            getPicture123()
            val ShippingOutDetailListBean = ShippingOutBean.ShippingOutDetailListBean()
            ShippingOutDetailListBean.apply {
                batchNo = mList[currentPosition].batchNo//批次号
                image = PhotoUtils.getPictureURL(pictureList)//图片url
                kgMeter = etNumber.text.toString().trim()//数量
                myStockMoreId = mList[currentPosition].myStockMoreId.toString()
                remark = this@DeliverGoodsActivity.remark.text.toString().trim()//备注
                vatNo = mList[currentPosition].vatNo//缸号
                volume = etVolume.text.toString().trim()//匹数
            }
            // The rows are read back from the list again here so that values typed since the last
            // collapse are sent.
            VolumeNum = DetailMaList.size.toString()
            val saved = ArrayList(DetailMaList)
            DetailMaList.clear()
            for (i in 0 until VolumeNum.toInt()) {
                val et = rvDetailList.findViewHolderForAdapterPosition(i)
                    ?.itemView?.findViewById<View>(R.id.et_number) as EditText?
                val num = et?.text?.toString()?.trim() ?: saved[i]
                Logger.d("test", "num:$num")
                DetailMaList.add(num)
            }
            // Joins the entries with commas, then drops the trailing comma. Example: ["10", "",
            // "15"] becomes "10,,15". An empty list leaves seaShipment unset.
            var seaShipment = ""
            for (item in DetailMaList) {
                seaShipment += "$item,"
            }
            if (seaShipment.isNotEmpty()) {
                seaShipment = seaShipment.substring(0, seaShipment.length - 1)
                ShippingOutDetailListBean.seaShipment = seaShipment//细码单
            }
            // Each request carries only the current item as its single detail entry.
            commitList.clear()
            commitList.add(ShippingOutDetailListBean)
            commitBean.shippingOutDetailList = commitList

            //进行提交
            requestCommitData(commitBean)
        }
    }

    private fun requestCommitData(commitBean: ShippingOutBean) {
        val gson = Gson()
        val json = gson.toJson(commitBean)
        Logger.d("DeliverGoodsActivity", "json:$json")
        OkHttpUtil().postJson(ApiConfig.requestCommitShipping, json, object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("DeliverGoodsActivity", "data:$data")
                //获取七牛token并进行传值
                BasePresenter().getQiniuToken(
                    datasPic, datasPic2, datasPic3,
                    picture1, picture2, picture3
                )
                // The flow advances only after a successful post; on error the user stays on the
                // same item with their inputs kept.
                calculation()
            }

            override fun onError(meg: String?) {
                Logger.d("DeliverGoodsActivity", "error:$meg")
                ToastUtils.showShort(this@DeliverGoodsActivity, KeyInterface.ERROR)
            }
        })
    }

    /**
     * 根据当前位置进行判断
     */
    private fun calculation() {
        // On the last item, result code 88 is returned to the caller before the screen closes.
        if (currentPosition == mList.size - 1) {
            setResult(88)
            finish()
        } else
            clearCache()
    }

    /**
     * 清除信息，并且自增1
     */
    private fun clearCache() {
        // Incremented before initView runs at the end, so the rebuilt screen shows the next item.
        currentPosition++
        clearPhotoData()
        VolumeNum = "0"
        DetailMaList.clear()
        remark.setText("")
        etNumber.setText("")
        etVolume.setText("")
        initView()
    }

    /**
     * A camera result is cropped at a 1:1 ratio, a gallery result goes to visitPhotoCallBack, and
     * other request codes are ignored.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == GET_IMAGE_BY_CAMERA_U) {
            if (imageUriFromCamera != null)
                cropImage(imageUriFromCamera, 1, 1, CROP_IMAGE_U)
        } else if (requestCode == CODE_GALLERY_REQUEST)
            visitPhotoCallBack(data, rlAdapter, imgList, isEdit, editPosition)
    }
}
