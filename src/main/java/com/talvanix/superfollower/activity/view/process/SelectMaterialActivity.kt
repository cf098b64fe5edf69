/*
 * Shows the materials available for an order and technology as a list, drops any whose
 * factoryStockId the caller already picked, and returns the tapped one to the caller. onCreate
 * reads the launch extras, builds the list and adapter, and then posts a JSON request. The success
 * callback filters the parsed result and refills materialList, which is the same list object the
 * adapter holds. Tapping a row packs that row's fields into a result intent with code 368 and
 * finishes.
 */
package com.talvanix.superfollower.activity.view.process

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.SelectMaterialAdapter
import com.talvanix.superfollower.bean.MaterialListOpenCardBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_select_material.*

import org.json.JSONObject

class SelectMaterialActivity : BaseActivity() {


    /**
     * The adapter holds this same list object, so it must be changed in place with clear and
     * addAll rather than reassigned. If it were reassigned, the adapter would keep showing the old
     * list.
     */
    private  var materialList: MutableList<MaterialListOpenCardBean.ResultBean> = ArrayList()

    private var orderId: String = ""

    private var techId: String = ""

    private var position: String = ""

    private var factoryId: String = ""

    /**
     * Holds the factoryStockId values the caller already chose; rows whose id appears here are
     * removed from the server result.
     */
    private var screenMaterialList: List<String> = ArrayList()

    private val gson: Gson = Gson()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_material)

        // Must run first, because initView passes position to the adapter and requestMaterialList
        // sends orderId, techId and factoryId in the body.
        getData()

        initView()

        requestMaterialList()
    }

    /**
     * Sends the user's baseToken and company plus the ids from getData. On failure only a short
     * error toast is shown, and the list stays as it was.
     */
    private fun requestMaterialList() {
        val jsonObject = JSONObject()

        jsonObject.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        jsonObject.put("companyId", UserDbService.getInstance(this).user.company)
        jsonObject.put("orderId", orderId)
        jsonObject.put("technologyId", techId)
        jsonObject.put("factoryId", factoryId)

        OkHttpUtil().postJson(ApiConfig.getMaterialListWhenOpenCard, jsonObject.toString(),object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("materialList", "data:" + data.toString())
                val bean = gson.fromJson<MaterialListOpenCardBean>(data.toString(), MaterialListOpenCardBean::class.java)
                getMaterialListSucceed(bean)
            }

            override fun onError(meg: String?) {
                Logger.d("materialList", "error:" + meg)
                ToastUtils.showShort(this@SelectMaterialActivity, KeyInterface.ERROR)
            }
        })
    }

    private fun getMaterialListSucceed(bean: MaterialListOpenCardBean?) {
        if (bean == null) return
        // An explicit iterator lets rows be removed while walking; removing through the list
        // inside a for loop would throw ConcurrentModificationException. For example, with screen
        // [A, B] and results A and C, only C survives.
        val iterator = bean.result.iterator()

        // 过滤掉已筛选的原料
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (screenMaterialList.contains(item.factoryStockId)) {
                iterator.remove()
            }

        }

        materialList.clear()
        materialList.addAll(bean.result)

        // Skips only the refresh when the synthetic view lookup gives null; the list has already
        // been replaced by then.
        if (rvSelectMaterial == null){
            return
        }

        rvSelectMaterial.adapter.notifyDataSetChanged()
    }

    /**
     * 获取数据
     */
    private fun getData() {
        // All-or-nothing: if any of these extras is missing, none is read and every field keeps
        // its empty default, so the request goes out with empty ids.
        if (intent == null ||
                intent.getStringExtra("orderId") == null ||
                intent.getStringExtra("position") == null ||
                intent.getStringExtra("factoryId") == null ||
                intent.getStringArrayListExtra("screen") == null) return
        orderId = intent.getStringExtra("orderId")
        techId = intent.getStringExtra("techId") ?: ""
        position = intent.getStringExtra("position")
        factoryId = intent.getStringExtra("factoryId")
        screenMaterialList = intent.getStringArrayListExtra("screen")
    }


    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "选择原料")

        rvSelectMaterial.layoutManager = LinearLayoutManager(this)
        val adapter = SelectMaterialAdapter(this, materialList,position)
        rvSelectMaterial.adapter = adapter
        adapter.setOnItemClickLitener(object : SelectMaterialAdapter.OnItemClickLitener {
            // Here position is the tapped row index, which shadows the field of the same name.
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent()

                intent.putExtra("name", materialList[position].productName)
                intent.putExtra("factoryStockId", materialList[position].factoryStockId)
                intent.putExtra("materialType", materialList[position].materialType)
                intent.putExtra("level", materialList[position].level)
                intent.putExtra("backgroundColor", materialList[position].backgroundColor)
                intent.putExtra("volume", materialList[position].volume)
                intent.putExtra("kgMeter", materialList[position].kgMeter)
                intent.putExtra("unit", materialList[position].unit)
                intent.putExtra("addSoft", materialList[position].addSoft)
                intent.putExtra("colorNo", materialList[position].colorNo)
                intent.putExtra("printNo", materialList[position].printNo)
                intent.putExtra("afterProcess", materialList[position].afterProcess)

                // Callers detect a pick by result code 368 and read the extras set above.
                setResult(368, intent)
                finish()
            }

        })
    }
}
