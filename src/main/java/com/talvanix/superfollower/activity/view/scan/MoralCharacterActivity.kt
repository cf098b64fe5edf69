/*
 * Fetches the product items for one order, lists them, and returns the one the user taps. The
 * onCreate order matters: getData reads orderId, and initView attaches the adapter over mList.
 * Only then does requestData post the token and orderId, so the success callback can refill that
 * same mList and notify the adapter already in place. A tap ends the activity with result code 88
 * and the chosen item under "bean".
 */
package com.talvanix.superfollower.activity.view.scan

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.MoralCharacterAdapter
import com.talvanix.superfollower.bean.DirectColorListBean
import com.talvanix.superfollower.bean.ProductItemListBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_moral_character.*
import org.json.JSONObject

class MoralCharacterActivity : BaseActivity() {
    /**
     * The adapter holds this same list, so its contents are cleared and refilled rather than the
     * field being reassigned.
     */
    private var mList: MutableList<ProductItemListBean> = mutableListOf()
    /**
     * Stays empty when no extra is passed and is still sent in the request.
     */
    private var orderId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_moral_character)
        getData()
        initView()
        requestData()
    }

    private fun getData() {
        if (intent == null) return
        if (intent.getStringExtra("orderId") != null) {
            orderId = intent.getStringExtra("orderId")
        }
    }

    private fun requestData() {
        val jsonObject = JSONObject()
        // The token comes from the locally stored user record.
        jsonObject.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        jsonObject.put("orderId", orderId)
        val mOkHttpUtil = OkHttpUtil()

        mOkHttpUtil.postJson(ApiConfig.requesetColorListDirect, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("moralCharacter", "data:" + data.toString())
                val bean: DirectColorListBean? = Gson().fromJson(data.toString(), DirectColorListBean::class.java)
                // The list is cleared before the null check and refilled only when the response
                // carries a result.
                mList.clear()
                if (bean?.result != null) {
                    mList.addAll(bean.result)
                    recyclerView.adapter.notifyDataSetChanged()
                }
            }

            override fun onError(meg: String?) {
                Logger.d("moralCharacter", "error:" + meg)
                // A failed request is only logged and toasted, and the list keeps its previous
                // contents.
                ToastUtils.showShort(this@MoralCharacterActivity, KeyInterface.ERROR)
            }
        })
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        toolbarTitle.text = "品性选择"
        toolbarBack.click {
            finish()
        }
        recyclerView.layoutManager = LinearLayoutManager(this)
        val mAdapter = MoralCharacterAdapter(this, mList)
        recyclerView.adapter = mAdapter
        mAdapter.setOnItemClickLitener(object : MoralCharacterAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent()
                // The position indexes mList directly, the same list the adapter displays.
                intent.putExtra("bean", mList[position])
                setResult(88, intent)
                finish()
            }
        })
    }
}
