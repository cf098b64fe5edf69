/*
 * Shows one order's details and its list of progress entries, and lets the order's receiver add,
 * delete, comment on and finish them. On creation the contract id is read from the intent and the
 * order header is requested; onResume then reloads the progress list each time the screen returns.
 * Both server responses write into mList and imgList, which the two RecyclerView adapters share,
 * and then call notifyDataSetChanged rather than replacing the lists. A row's menu icon opens a
 * popup whose delete and leave-message actions go through a dialog or the bottom message bar, and
 * each successful change reloads the list.
 */
package com.talvanix.superfollower.activity.view.home.other_order

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.ShowIvActivity
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.OtherOrderProcessDetailAdapter
import com.talvanix.superfollower.adapter.ShowImgHorizontalAdapter
import com.talvanix.superfollower.bean.OrderPurchaseDetailBean
import com.talvanix.superfollower.bean.OtherOrderProcessDetailbean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.DensityUtils
import com.talvanix.superfollower.utils.KeybordS
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollLinearLayoutManager

import org.json.JSONObject

class OtherOrderProcessDetailActivity : BaseActivity() {

    /**
     * Holds the most recently shown row popup so that its actions can dismiss it after handling a
     * tap.
     */
    private var mPopupWindow: PopupWindow? = null

    private var processDetailAdapter: OtherOrderProcessDetailAdapter? = null

    /**
     * Backing list shared with processDetailAdapter; it is cleared and refilled in place so the
     * adapter keeps the same instance.
     */
    private var mList: MutableList<OtherOrderProcessDetailbean.ResultBean> = ArrayList()


    private var orderContractId = ""

    /**
     * Chooses the popup layout and its horizontal offset in showDialogMore, and whether the delete
     * action is wired up.
     */
    private var editOrLook = true//进度可编辑或查看

    /**
     * Image URLs from the order's comma-separated images field, shared with the horizontal image
     * adapter created in initView.
     */
    private var imgList: MutableList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_other_order_process_detail)
        // initData runs first, so orderContractId is already set when initView's click handlers
        // and onResume's requestData read it.
        initData()
        initView()
    }


    override fun onResume() {
        super.onResume()
        // Runs on first start as well as on every return, so entries added on
        // OtherOrderAddProcessActivity appear when the user comes back.
        requestData()
    }

    /**
     * 获取流程详情
     */
    private fun requestData() {
        val json = JSONObject().apply {
            put("baseToken", UserDbService.getInstance(this@OtherOrderProcessDetailActivity).user.baseToken)
            put("orderContractId", orderContractId)
        }
        Logger.d("test", "获取流程详情 json:$json")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestGetProcessByContract, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "获取流程详情 data:$data")
                val detailbean = Gson().fromJson(data.toString(), OtherOrderProcessDetailbean::class.java)
                // The list is emptied before the null check, so a response without a result shows
                // an empty list rather than stale entries.
                mList.clear()

                detailbean.result.run {
                    if (this != null) {
                        mList.addAll(this)
                    }
                }


                // Notifies through the adapter attached to the view, which is the same list
                // instance held in mList.
                findViewById<RecyclerView>(R.id.rvProcessDetail)?.adapter?.notifyDataSetChanged()
            }

            // On failure the list keeps whatever it showed before.
            override fun onError(meg: String?) {

                Logger.d("test", "获取流程详情 error:$meg")
                toast(KeyInterface.ERROR)
            }
        })

    }

    private fun initData() {
        if (intent == null) return
        // A missing extra becomes an empty id, which is still sent to the server by every request.
        orderContractId = intent.getStringExtra("orderContractId") ?: ""

        requestOrderDetail()
    }

    /**
     * 请求订单详情
     */
    private fun requestOrderDetail() {
        val user = UserDbService.getInstance(this).user
        val json = JSONObject().apply {
            put("baseToken", user.baseToken)
            put("orderContractId", orderContractId)
        }
        Logger.d("processSurvey", "请求订单详情 json:$json")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestContractDetailWithOrderAndPurchase, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("processSurvey", "请求订单详情 data:$data")
                val bean = Gson().fromJson(data.toString(), OrderPurchaseDetailBean::class.java)
                // Without a result the header keeps its layout text and the add/finish controls
                // keep their layout visibility.
                if (bean?.result == null) return

                bean.result?.run {
                    // Each field is written only when present, so an absent value leaves the
                    // layout's default text instead of a label with no value.
                    if (isNotNull(orderContractNo)) findViewById<TextView>(R.id.tvOrderNo).text = "| 订单编号：${orderContractNo}"
                    if (isNotNull(otherOrderType)) findViewById<TextView>(R.id.tvOrderType).text = "| 订单类型：${otherOrderType}"
                    if (isNotNull(submitDate)) findViewById<TextView>(R.id.tvFinishTime).text = "| 完成时间：${submitDate}"
                    if (isNotNull(salesmanName)) findViewById<TextView>(R.id.tvSale).text = "| 派单人：${salesmanName}"
                    if (isNotNull(receiverName)) findViewById<TextView>(R.id.tvReceive).text = "| 接单人：${receiverName}"
                    if (isNotNull(remark)) findViewById<TextView>(R.id.tvTaskDetail).text = "| 任务详情：${remark}"

                    if (isNotNull(images)) {
                        // For example, "a.jpg,b.jpg" becomes two entries, each shown as one image
                        // in rvImg.
                        val list = images?.split(",")
                        imgList.clear()
                        if (list != null) {
                            imgList.addAll(list)
                        }

                        findViewById<RecyclerView>(R.id.rvImg)?.adapter?.notifyDataSetChanged()

                    }

                    // The receiver id is compared as a string with the logged-in user's id. Only
                    // the receiver gets the add-progress bar and possibly the finish button.
                    if (receiverId == user.id.toString()) {
                        findViewById<RelativeLayout>(R.id.addProcessLayout)?.visibility = View.VISIBLE


                        // Status "5" is the value requestFinish sends, so once the order is
                        // finished the finish button stays hidden.
                        if (orderContractStatus == "5") {
                            findViewById<TextView>(R.id.tvFinish)?.visibility = View.GONE
                        } else {
                            findViewById<TextView>(R.id.tvFinish)?.visibility = View.VISIBLE
                        }
                    } else {
                        findViewById<TextView>(R.id.tvFinish)?.visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.addProcessLayout)?.visibility = View.GONE
                        // For anyone other than the receiver, the progress rows are switched to
                        // read-only in the adapter.
                        processDetailAdapter?.setIsEditable(false)
                    }

                }
            }

            override fun onError(meg: String?) {
                Logger.d("processSurvey", "请求订单详情 error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "进度详情")


        findViewById<RecyclerView>(R.id.rvProcessDetail).layoutManager = NoScrollLinearLayoutManager(this)
        processDetailAdapter = OtherOrderProcessDetailAdapter(this, mList)
        findViewById<RecyclerView>(R.id.rvProcessDetail).adapter = processDetailAdapter
        // A row's icon opens the action popup anchored under that icon, carrying the row position.
        processDetailAdapter?.setOnItemClickLitener(object : OtherOrderProcessDetailAdapter.OnItemClickLitener {
            override fun onItemClick(view: ImageView, position: Int) {
                showDialogMore(view, position)
            }
        })

        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        findViewById<RecyclerView>(R.id.rvImg).layoutManager = linearLayoutManager
        val showIvAdapter = ShowImgHorizontalAdapter(this, imgList)
        findViewById<RecyclerView>(R.id.rvImg).adapter = showIvAdapter
        showIvAdapter.setOnItemClickLitener(object : ShowImgHorizontalAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(this@OtherOrderProcessDetailActivity, ShowIvActivity::class.java)
                intent.putExtra("flag", "url")
                // The tapped position indexes imgList, the same list the adapter renders, so the
                // URL matches the thumbnail.
                intent.putExtra("url", imgList[position])
                startActivity(intent)
            }
        })
        findViewById<TextView>(R.id.tvDetail).click {
            val intent = Intent(this, AddOtherOrderActivity::class.java)
            intent.putExtra("orderContractId", orderContractId)
            // The contract id and a defaultOpen flag are passed to AddOtherOrderActivity.
            intent.putExtra("defaultOpen", true)
            startActivity(intent)
        }
        findViewById<Button>(R.id.btAddProcess).click {
            val intent = Intent(this, OtherOrderAddProcessActivity::class.java)
            intent.putExtra("orderContractId", orderContractId)
            startActivity(intent)
        }
        findViewById<TextView>(R.id.tvFinish).click(OnCompleteClick(this))
    }

    /**
     * 显示popupWindow的方法
     */
    private fun showDialogMore(iv: ImageView, position: Int) {
        val popviewlayout = if (editOrLook) R.layout.layout_popupwindow else R.layout.layout_popupwindow2
        val view = View.inflate(this, popviewlayout, null)
        // The fourth argument makes the popup focusable; together with the background set below,
        // touches outside it and the back key dismiss it.
        mPopupWindow = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        mPopupWindow?.apply {
            isTouchable = true
            isOutsideTouchable = true
            setBackgroundDrawable(BitmapDrawable())//支持返回键
        }
        //设置点击事件

        if (editOrLook) {
            // Only the editable layout's delete row gets a listener.
            val llDeleteLayout = view.findViewById<LinearLayout>(R.id.ll_delete_layout)
            llDeleteLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    //删除数据
                    showDeleteDialog(position)
                    // The popup closes once the confirmation dialog is open.
                    mPopupWindow?.dismiss()
                }
            })
        }

        val llLeaveMsgLayout = view.findViewById<LinearLayout>(R.id.ll_leave_msg_layout)
        llLeaveMsgLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                leaveMsg(position)
            }
        })
        //在按钮下方显示popupWindow，最后两个参数是偏移量
        val xoff = if (editOrLook) -DensityUtils.dp2px(this, 98f) else -DensityUtils.dp2px(this, 40f)
        val yoff = -DensityUtils.dp2px(this, 3f)
        mPopupWindow?.showAsDropDown(iv, xoff, yoff)
    }

    private fun leaveMsg(position: Int) {

        findViewById<LinearLayout>(R.id.ll_msg_layout).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_msg_layout).requestFocus()
        // The 200 ms delay lets the just-shown message bar take focus before the keyboard is
        // opened on etMsg.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                KeybordS.openKeybord(findViewById<EditText>(R.id.etMsg), this@OtherOrderProcessDetailActivity)
            }
        }, 200)

        mPopupWindow?.dismiss()
        // The send listener is replaced on each call, so the message always goes to the row chosen
        // most recently.
        val processId = mList[position].processId
        findViewById<TextView>(R.id.tvSend).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                //发送留言
                val message = findViewById<EditText>(R.id.etMsg).text.toString().trim()
                val p = mList.indexOfFirst { it.processId == processId }
                if (p >= 0) requestLeaveMsg(p, message)
            }
        })
    }

    /**
     * 留言
     */
    private fun requestLeaveMsg(p: Int, content: String) {

        val json = JSONObject()
        val user = UserDbService.getInstance(this).user
        json.put("baseToken", user.baseToken)
        json.put("content", content)
        // The !! throws if the stored user has no id.
        json.put("operatorId", user.id!!)
        json.put("operatorName", user.name)
        // The row position is resolved to its processId only when Send is pressed, using the
        // current contents of mList.
        json.put("processId", mList[p].processId)
        Logger.d("test", "请求留言 json:$json")
        OkHttpUtil().postJson(ApiConfig.requestSaveLeaveMsg, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "请求留言 data:$data")
                // The list is reloaded so the new message shows, then the input is cleared and the
                // bar hidden; the error branch does the same reset without reloading.
                requestData()
                findViewById<EditText>(R.id.etMsg).setText("")
                KeybordS.closeKeybord(findViewById<EditText>(R.id.etMsg), this@OtherOrderProcessDetailActivity)
                findViewById<LinearLayout>(R.id.ll_msg_layout)?.visibility = View.GONE
            }

            override fun onError(meg: String?) {
                Logger.d("test", "请求留言 error:$meg")
                ToastUtils.showShort(this@OtherOrderProcessDetailActivity, KeyInterface.ERROR)
                findViewById<EditText>(R.id.etMsg).setText("")
                KeybordS.closeKeybord(findViewById<EditText>(R.id.etMsg), this@OtherOrderProcessDetailActivity)
                findViewById<LinearLayout>(R.id.ll_msg_layout)?.visibility = View.GONE
            }
        })
    }

    /**
     * 确认删除对话框
     */
    private fun showDeleteDialog(position: Int) {
        // The dialog cannot be cancelled by back or an outside tap, so only its two buttons close
        // it.
        val builder = AlertDialog.Builder(this, R.style.dialog_transparent)
                .setCancelable(false)
        val view = View.inflate(this, R.layout.dialog_sure_delete, null)
        builder.setView(view)
        val queDing = view.findViewById<TextView>(R.id.my_tishi_dialog_decide)
        val quXiao = view.findViewById<TextView>(R.id.my_tishi_dialog_cancle)


        val dialog = builder.create()

        queDing.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                //执行删除操作
                val processId = mList[position].processId
                // The dialog is handed to the request so it stays open until the server answers,
                // then closes on either outcome.
                requestDeleteProcess(processId, dialog, position)
            }
        })

        quXiao.setOnClickListener { dialog.dismiss() }

        dialog.show()

    }

    private fun requestDeleteProcess(processId: String, dialog: AlertDialog, position: Int) {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("processId", processId)
        OkHttpUtil().postJson(ApiConfig.requestDeleteProcessById, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("processDetail", "data:$data")
                ToastUtils.showShort(this@OtherOrderProcessDetailActivity, "删除成功")
                dialog.dismiss()
                // Only a successful delete reloads the list; on error the rows stay as they were.
                requestData()
            }

            override fun onError(meg: String?) {
                Logger.d("processDetail", "error:$meg")
                ToastUtils.showShort(this@OtherOrderProcessDetailActivity, KeyInterface.ERROR)
                dialog.dismiss()
            }
        })
    }

    /**
     * 完成进度
     */
    fun requestFinish() {
        val json = JSONObject().apply {
            put("baseToken", UserDbService.getInstance(this@OtherOrderProcessDetailActivity).user.baseToken)
            put("orderContractId", orderContractId)
            put("status", "5")
        }

        Logger.d("test", "完成 json:$json")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestEditOrderStatus, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "完成 data:$data")
                toast("订单完成")
                finish()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "完成 error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }
}
