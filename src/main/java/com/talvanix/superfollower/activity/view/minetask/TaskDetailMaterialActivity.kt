/*
 * Shows the detail of one material: it reads a type and material id from the launching intent,
 * sets the toolbar title and binds three RecyclerViews to lists held in fields, then posts the id
 * to the server. On success the parsed response is split into text rows, vat stock rows and a
 * comma-separated image string. Each part is copied into its backing list before the matching
 * adapter is notified. The adapters hold these same list objects, so the lists are cleared and
 * refilled in place rather than replaced. Tapping an image opens a full viewer with that image's
 * URL.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.ShowIvActivity
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.MaterialVatAdapter
import com.talvanix.superfollower.adapter.TDIMGAdapter
import com.talvanix.superfollower.adapter.TDTextAdapter
import com.talvanix.superfollower.bean.ProductStockVatBean
import com.talvanix.superfollower.bean.TaskDetailMaterialBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_task_detail_material.*

import org.json.JSONObject

class TaskDetailMaterialActivity : BaseActivity() {
    private var type: String = ""
    private var materialId: String = ""
    private var gson = Gson()
    /**
     * Backing lists handed to the adapters in initView; they must be changed in place, because
     * assigning new lists would leave the adapters showing the old objects.
     */
    private val materialList = mutableListOf<TaskDetailMaterialBean.ResultBean.ResponseListBean>()
    private val stockList = mutableListOf<ProductStockVatBean>()
    private var imgList = mutableListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_task_detail_material)
        // getData must run first: initView reads type to choose the title, and the request sends
        // materialId.
        getData()
        initView()
        requestMaterialDetail(materialId)
    }

    /**
     * 获取原料详情
     */
    private fun requestMaterialDetail(materialId: String) {
        val json = JSONObject()
        json.put("materialId", materialId)
        // The request body carries materialId and the token of the user stored in the local
        // database.
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        Logger.d("taskDetail", "json:$json")
        OkHttpUtil.getInstance().postJson(ApiConfig.getOrderDetailMaterial, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("taskDetail", "data:$data")
                val taskDetailMaterialBean = gson.fromJson(data.toString(), TaskDetailMaterialBean::class.java)
                // All three sections come from one response, so a single successful call refreshes
                // the whole screen.
                getMaterialSucceed(taskDetailMaterialBean.result.responseList)
                getVatSucceed(taskDetailMaterialBean.result.stockList)
                getMaterialIMGSucceed(taskDetailMaterialBean.result.image)
            }

            override fun onError(meg: String?) {
                Logger.d("taskDetail", "error:$meg")
                ToastUtils.showShort(this@TaskDetailMaterialActivity, KeyInterface.ERROR)
            }

        })
    }

    /**
     * 缸
     */
    private fun getVatSucceed(stockList: List<ProductStockVatBean>?) {
        // A missing or empty stock list hides the count label and the list instead of showing a
        // zero count, and keeps the previous rows. With three stock entries the label reads 共3缸.
        if (stockList == null || stockList.size == 0) {
            tvVatNumber.visibility = View.GONE
            rvVat.visibility = View.GONE
            return
        } else {
            tvVatNumber.visibility = View.VISIBLE
            rvVat.visibility = View.VISIBLE
            tvVatNumber?.text = "共${stockList.size}缸"
        }
        this.stockList.clear()
        this.stockList.addAll(stockList)
        rvVat?.adapter?.notifyDataSetChanged()
    }


    /**
     * 原料图片
     */
    private fun getMaterialIMGSucceed(image: String?) {
        // A null image keeps the current pictures and an empty string clears them. Otherwise each
        // comma-separated part becomes one URL, so "a,b" yields two entries.
        if (image == null) {
            return
        }
        imgList.clear()
        if (image != "") {
            val split = image.split(",")
            imgList.addAll(split)
        }
        rvIMGMaterialTD.adapter.notifyDataSetChanged()
    }

    /**
     * 获取原料信息
     */
    private fun getMaterialSucceed(responseList: MutableList<TaskDetailMaterialBean.ResultBean.ResponseListBean>) {
        // Rows are replaced in place so that the TDTextAdapter created in initView sees the new
        // data.
        materialList?.clear()
        materialList?.addAll(responseList)
        rvMaterialTD?.adapter?.notifyDataSetChanged()
    }

    private fun getData() {
        // All three checks must pass. If any extra is missing, neither type nor materialId is set,
        // and both keep their initial values.
        if (intent == null || intent.getStringExtra("type") == null || intent.getStringExtra("materialId") == null) {
            return
        }
        type = intent.getStringExtra("type")
        materialId = intent.getStringExtra("materialId")
        Logger.d("test", "获取：" + materialId)
    }

    private fun initView() {
        //状态栏透明
        StatusBarUtil.setTransparent(this)
        // Only types 1 to 3 set a toolbar title; any other value leaves the toolbar as it is.
        when (type) {
            "1" -> {
                ToolbarUtil.settoolbar(this, "原料-坯布")
            }
            "2" -> {
                ToolbarUtil.settoolbar(this, "原料-半成品")
            }
            "3" -> {
                ToolbarUtil.settoolbar(this, "原料-成品")
            }
        }
        rvMaterialTD.layoutManager = LinearLayoutManager(this)
        rvMaterialTD.adapter = TDTextAdapter(this, materialList)
        rvVat.layoutManager = LinearLayoutManager(this)
        rvVat.adapter = MaterialVatAdapter(this, stockList)
        rvIMGMaterialTD.layoutManager = LinearLayoutManager(this)
        val tdImgAdapter = TDIMGAdapter(this, imgList)
        rvIMGMaterialTD.adapter = tdImgAdapter
        tdImgAdapter.setOnItemClickLitener(object : TDIMGAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(this@TaskDetailMaterialActivity, ShowIvActivity::class.java)
                intent.putExtra("flag","url")
                // position indexes imgList, the same list the adapter displays, so the tapped
                // picture's URL is the one passed on.
                intent.putExtra("url", imgList[position])
                startActivity(intent)
            }

        })
    }
}
