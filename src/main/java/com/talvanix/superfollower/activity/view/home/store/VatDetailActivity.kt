/*
 * Edits one warehousing record: its vat or batch number, whether a soft tube is added, its level,
 * piece count, quantity, storage position and a per-piece detail list. onCreate reads the intent
 * extras first, then sets default selections, visibility and listeners, and finally overwrites
 * those defaults with the record's stored values. DetailMaList is the same list instance the
 * adapter displays, so it is refilled in place when the detail panel is expanded or collapsed.
 * saveData checks the inputs, writes them into bean and returns it with its position under result
 * code 17.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.Button
import android.widget.EditText

import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.DetailListAdapter
import com.talvanix.superfollower.bean.WarehousingInfo
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.StringUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil

import kotlinx.android.synthetic.main.activity_vat_detail.*

/**缸号页面（也可能是批号）*/
class VatDetailActivity : BaseActivity() {
    //接收的数据
    private var bean: WarehousingInfo? = null

    //布料还是辅料
    private var materialType = ""

    // Shown in the quantity and detail-list labels.
    private var unit = ""

    //批号还是缸号
    private var vatBatchContent = ""

    private var vatBatchShow = ""

    private var adapter: DetailListAdapter? = null

    //匹数
    private var VolumeNum = "0"

    // One entry per piece; the adapter holds this exact list, so it is only ever cleared and
    // refilled and never reassigned.
    private var DetailMaList = mutableListOf<String>()

    //原来的数据位置（用于更新数据）
    private var position = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vat_detail)
        // Order matters: initView reads bean.vatPosition, so getData must run first.
        getData()
        initView()
        // Runs after initView so stored values replace the defaults it selects, such as soft tube
        // added and level one.
        reShowData()
    }

    /**是否还有已填数据，有的话重新显示*/
    private fun reShowData() {
        if (bean == null) {
            return
        }
        etVatNum.setText(bean!!.vatNo)
        etBatch.setText(bean!!.batchNo)
        // Only "0" and "1" change the selection; any other value keeps initView's default of soft
        // tube added.
        if (bean!!.addSoft == "0") {
            btNoAddSoft.isSelected = true
            btAddSoft.isSelected = false
        } else if (bean!!.addSoft == "1") {
            btNoAddSoft.isSelected = false
            btAddSoft.isSelected = true
        }
        //大小缸
        when (bean!!.level) {
            "1" -> {
                btLevelOne.isSelected = true
                btLevelTwo.isSelected = false
                btLevelThree.isSelected = false
            }
            "2" -> {
                btLevelOne.isSelected = false
                btLevelTwo.isSelected = true
                btLevelThree.isSelected = false
            }
            "3" -> {
                btLevelOne.isSelected = false
                btLevelTwo.isSelected = false
                btLevelThree.isSelected = true
            }
        }
        etVolume.setText(bean!!.volume)
        etNumber.setText(bean!!.kgMeter)
        etCangWei.setText(bean!!.position)
        //显示细码单
        if (bean!!.seaShipment != null && bean!!.seaShipment!!.isNotEmpty()) {
            DetailMaList.addAll(bean!!.seaShipment!!.split(","))
            Logger.d("test", "rb   DetailMaList:" + DetailMaList.toString())
        }
    }

    private fun initView() {
        //改变状态栏的透明度
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, bean!!.vatPosition)
        //是否添加软管(默认是)
        btAddSoft.isSelected = true
        //等级
        btLevelOne.isSelected = true

        // Only the exact text "批号" shows the batch input; anything else, including empty, shows
        // the vat input, and saveData validates whichever is visible.
        if (vatBatchContent == "批号") {
            batchLayout.visibility = View.VISIBLE
            VatLayout.visibility = View.GONE
        } else {
            batchLayout.visibility = View.GONE
            VatLayout.visibility = View.VISIBLE
        }
        tvNumber.text = "数量($unit)"
        tvDetailList.text = "细码单($unit)"
        // Only when materialType is "2" is the soft tube section shown, and only then does
        // saveData write addSoft.
        if (materialType == "2") {
            addLayout.visibility = View.VISIBLE
        } else {
            addLayout.visibility = View.GONE
        }

        //等级一选择
        btLevelOne.setOnClickListener {
            selectType(btLevelOne, btLevelTwo, btLevelThree)
        }
        //等级二选择
        btLevelTwo.setOnClickListener {
            selectType(btLevelTwo, btLevelOne, btLevelThree)
        }
        //等级三选择
        btLevelThree.setOnClickListener {
            selectType(btLevelThree, btLevelOne, btLevelTwo)
        }
        //显示细码单
        rvDetailList.layoutManager = LinearLayoutManager(this)
        adapter = DetailListAdapter(this, DetailMaList)
        rvDetailList.adapter = adapter
        //展开细码单
        DetailListLayout.setOnClickListener {
            // Typed values live only in the row EditTexts, so collapsing copies them back into the
            // list, taking entry i from the i-th child row, before the rows are hidden.
            val rvVisible = rvDetailList.visibility
            if (rvVisible == View.VISIBLE) {
                ivOpen.setImageDrawable(resources.getDrawable(R.drawable.img_more_down))
                rvDetailList.visibility = View.GONE
                //隐藏再显示也需要记录
                VolumeNum = DetailMaList.size.toString()
                //清除数据，重新添加
                val oldList = DetailMaList.toList()
                DetailMaList.clear()
                //添加数据
                for (i in 0 until VolumeNum.toInt()) {
                    val row = rvDetailList.layoutManager!!.findViewByPosition(i)
                    val num = row?.findViewById<EditText>(R.id
                            .et_number)?.text?.toString()?.trim() ?: oldList[i]
                    Logger.d("test", "num:$num")
                    DetailMaList.add(num)
                }
            } else {
                // Expanding takes the piece count from the volume field; an empty field blocks
                // expansion.
                VolumeNum = etVolume.text.toString().trim()
                if (VolumeNum == "") {
                    ToastUtils.showShort(this, "请先填写匹数")
                    return@setOnClickListener
                }
                rvDetailList.visibility = View.VISIBLE
                ivOpen.setImageDrawable(resources.getDrawable(R.drawable.img_more_up))
                Logger.d("test", "DetailMaList:" + DetailMaList.toString())
                Logger.d("test", "VolumeNum:" + VolumeNum.toString())
                //如第一次展开/匹数改变了，重新根据匹数初始化列表
                if (DetailMaList.size == 0 || DetailMaList.size != VolumeNum.toInt()) {
                    DetailMaList.clear()
                    if (VolumeNum.toInt() < 100) {
                        for (i in 0 until VolumeNum.toInt()) {
                            DetailMaList.add("")
                        }
                    } else {
                        ToastUtils.showShort(this, "请检查匹数是否正确")
                    }
                }
                // Redraws the rows after the in-place changes to DetailMaList.
                rvDetailList.adapter!!.notifyDataSetChanged()
            }

        }
        //添加软管的选择
        btAddSoft.setOnClickListener {
            btAddSoft.isSelected = true
            btNoAddSoft.isSelected = false
        }
        btNoAddSoft.setOnClickListener {
            btAddSoft.isSelected = false
            btNoAddSoft.isSelected = true
        }
        //设置完成按钮
        btNext.text = "完成"
        btNext.setOnClickListener {
            saveData()
        }
    }

    /**保存当下数据*/
    private fun saveData() {
        //是否输入了缸号
        if (VatLayout.visibility == View.VISIBLE) {
            // Each check returns early without a result, but any fields assigned to bean before a
            // failing check stay changed; for example, vatNo is already set when an empty volume
            // stops the save.
            val fuSohNum = etVatNum.text.toString().trim();
            if (fuSohNum == "") {
                ToastUtils.showShort(this, "缸号不能为空")
                return
            }
            bean!!.vatNo = etVatNum.text.toString().trim()
        }
        if (batchLayout.visibility == View.VISIBLE) {
            val batch = etBatch.text.toString().trim();
            if (batch == "") {
                ToastUtils.showShort(this, "批号不能为空")
                return
            }
            bean!!.batchNo = etBatch.text.toString().trim()
        }
        //是否添加软管
        if (addLayout.visibility == View.VISIBLE) {
            if (btAddSoft.isSelected) {
                bean!!.addSoft = "1"
            }
            if (btNoAddSoft.isSelected) {
                bean!!.addSoft = "0"
            }

        }
        // If more than one level button were selected, the last match would win; selectType keeps
        // only one selected.
        if (btLevelOne.isSelected) {
            bean!!.level = "1"
        }
        if (btLevelTwo.isSelected) {
            bean!!.level = "2"
        }
        if (btLevelThree.isSelected) {
            bean!!.level = "3"
        }
        //输入了匹数？
        val volume = etVolume.text.toString().trim()
        if (volume == "") {
            ToastUtils.showShort(this, "匹数不能为空")
            return
        }
        bean!!.volume = etVolume.text.toString().trim()
        //输入了数量
        val kgMeter = etNumber.text.toString().trim()
        if (kgMeter == "") {
            ToastUtils.showShort(this, "数量不能为空")
            return
        }
        bean!!.kgMeter = etNumber.text.toString().trim()
        bean!!.position = etCangWei.text.toString().trim()
        // Every row is joined into seaShipment, but only numeric values are summed: "10", "abc",
        // "5.5" give "10,abc,5.5," and a total of 15.5.
        var totalNum = 0.00
        var seaShipment = ""
        for (i in 0 until DetailMaList.size) {
            val row = if (rvDetailList.visibility == View.VISIBLE) rvDetailList.layoutManager!!.findViewByPosition(i) else null
            val num = row?.findViewById<EditText>(R.id
                    .et_number)?.text?.toString()?.trim() ?: DetailMaList[i]
            Logger.d("test", "num:$num")
            seaShipment += num + ","

            if (num != "" && StringUtil.isNumber(num)) {
                totalNum += num.toDouble()
            }
        }
        val kgMeterTotal = etNumber.text.toString().trim()
        // The limit applies only when the quantity is numeric: a total of 15.5 against a quantity
        // of 15 blocks the save.
        if (kgMeterTotal != "" && StringUtil.isNumber(kgMeterTotal) && totalNum > kgMeterTotal.toDouble()) {
            ToastUtils.showShort(this, "细码单总数不能大于数量")
            return
        }
        //当输入了细码才保存
        if (seaShipment.isNotEmpty()) {
            // Drops the trailing comma: "10,abc,5.5," becomes "10,abc,5.5".
            seaShipment = seaShipment.substring(0, seaShipment.length - 1)
            bean!!.seaShipment = seaShipment
        }
        //修改状态
        bean!!.haveEdit = true
        // The position is returned so the caller can replace the item at that index; it is -1 when
        // none was passed in.
        setResult(17, Intent().putExtra("bean", bean).putExtra("position", position))
        finish()
    }

    /**选择按钮类型*/
    private fun selectType(
            selectedBt: Button, nobt1: Button, nobt2: Button
    ) {
        // Makes the three level buttons act as a single-choice group.
        selectedBt.isSelected = true
        nobt1.isSelected = false
        nobt2.isSelected = false
    }

    private fun getData() {
        if (intent == null) {
            return
        }
        // Without a bean extra, nothing else is read and every field keeps its default.
        if (intent.getSerializableExtra("bean") == null) {
            return
        }
        if (intent.getStringExtra("unit") != null) {
            unit = intent.getStringExtra("unit")
        }
        if (intent.getStringExtra("vatBatchShow") != null) {
            vatBatchShow = intent.getStringExtra("vatBatchShow")
        }
        if (intent.getStringExtra("vatBatchContent") != null) {
            vatBatchContent = intent.getStringExtra("vatBatchContent")
        }
        bean = intent.getSerializableExtra("bean") as WarehousingInfo
        materialType = intent.getStringExtra("materialType")
        // Defaults to -1 when the caller passes no position.
        position = intent.getIntExtra("position", -1)
    }

}
