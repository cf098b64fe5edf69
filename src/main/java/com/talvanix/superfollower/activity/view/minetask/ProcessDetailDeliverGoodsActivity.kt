/*
 * Shows the shipment progress entries of one order, sent either to the user's own warehouse or to
 * a customer, and lets the user add entries, delete them, leave messages on them and mark shipping
 * as finished. onCreate first copies the intent extras into fields. initView then uses
 * destinationId and editOrLook to choose the header, the visible controls and the adapter.
 * onResume reloads the list every time the screen comes back, and both fetch paths end in
 * getDataSucceed, which refills the shared mList that the adapter draws. The popup menu, the
 * delete dialog and the message bar all read mList by adapter position, and the finish requests
 * close the screen with a result code.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.activity.view.process.OutFactoryDeliveryActivity
import com.talvanix.superfollower.adapter.DeliverGoodsAdapter
import com.talvanix.superfollower.bean.ProcessDetailDeliverGoodsListBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.utils.DensityUtils
import com.talvanix.superfollower.utils.KeybordS
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil
import com.talvanix.superfollower.viewcustom.SoftKeyBoardListener
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollLinearLayoutManager
import kotlinx.android.synthetic.main.activity_process_detail_deliver_goods.*

import org.json.JSONObject

/**
 * 功能描述:
 * 发货页面
 */
class ProcessDetailDeliverGoodsActivity : BaseActivity() {
    //发货的状态，还是发给用户
    private var isDeliver: Boolean = false

    //通过标识，编辑状态 还是可查看状态
    private var editOrLook: Boolean = false

    //来自上个页面的数据
    private var techId: String = ""
    /**
     * Each of these starts as an empty string and getData overwrites it only when the intent
     * carries that extra, so a missing extra stays "" rather than null.
     */
    private var techType: String = ""
    /**
     * An empty destinationId selects the own-warehouse path everywhere: fetch by orderId,
     * isDeliver true, the warehouse header and the order-based finish request. Any non-empty value
     * selects the customer path.
     */
    private var destinationId: String = ""
    /**
     * Only compared with "1" in the add-progress handler, where it chooses the out-factory screen
     * over the product selection screen.
     */
    private var destinationType: String = ""
    private var unit: String = ""
    private var position: String = ""
    private var factoryId: String = ""
    private var factoryName: String = ""
    /**
     * Compared with the logged-in user's name in initView; when they are equal the header shows
     * "我" instead of the names.
     */
    private var followerNames: String = ""
    private var followerIds: String = ""
    private var orderId: String = ""

    //设置三点menu的popupWindow
    private var mPopupWindow: PopupWindow? = null
    /**
     * Created once in initView. The later !! uses rely on onCreate having run initView before any
     * click or callback can reach them.
     */
    private var deliverGoodsAdapter: DeliverGoodsAdapter? = null
    /**
     * The adapter holds this same list instance, so the list is cleared and refilled in place
     * rather than replaced; otherwise the adapter would keep drawing the old list.
     */
    private var mList: ArrayList<ProcessDetailDeliverGoodsListBean.ResultBean> = ArrayList()

    //被点击查看更多消息的位置
    private var moreMsgPosition = -1

    /**
     * The order matters: getData must fill destinationId and editOrLook before initView derives
     * isDeliver, the header and the control visibility from them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_process_detail_deliver_goods)

        //获取数据
        getData()

        //设置view
        initView()
        Logger.d("test", "isDeliver:" + isDeliver)
        Logger.d("test", "editOrLook:" + editOrLook)
    }

    override fun onResume() {
        super.onResume()
        //获取进度详情
        if (destinationId != "") {
            requestDestination(destinationId)
        } else {
            requestData(orderId)
        }
    }

    private fun requestDestination(destinationId: String) {
        val params = JSONObject()
        params.put("baseToken", UserDbService.getInstance(this@ProcessDetailDeliverGoodsActivity).user.baseToken)
        params.put("destinationId", destinationId)
        // Posts the token and destination id as a JSON body; Gson maps the response JSON to the
        // same list bean that the order-based fetch uses.
        OkHttpUtil().postJson(ApiConfig.getRequestDetailDestination(), params.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("ProcessDetailDeliverGoodsActivity", "data:" + data.toString())
                val bean = Gson().fromJson(data.toString(), com.talvanix.superfollower.bean.ProcessDetailDeliverGoodsListBean::class.java)
                getDataSucceed(bean)
            }

            // On failure the current list stays as it is and only a generic error toast is shown.
            override fun onError(meg: String?) {
                Logger.d("ProcessDetailDeliverGoodsActivity", "error:" + meg)
                ToastUtils.showShort(this@ProcessDetailDeliverGoodsActivity, KeyInterface.ERROR)
            }
        })
    }

    /**
     * The own-warehouse counterpart of requestDestination: it uses the same bean and the same
     * success handler, but is keyed by orderId and posts to the stock list endpoint.
     */
    private fun requestData(orderId: String) {
        val params = JSONObject()
        params.put("baseToken", UserDbService.getInstance(this@ProcessDetailDeliverGoodsActivity).user.baseToken)
        params.put("orderId", orderId)
        Logger.d("ProcessDetailDeliverGoodsActivity", "orderId:" + orderId)
        OkHttpUtil().postJson(ApiConfig.getRequestStockList(), params.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("ProcessDetailDeliverGoodsActivity", "data:" + data.toString())
                val bean = Gson().fromJson(data.toString(), ProcessDetailDeliverGoodsListBean::class.java)
                getDataSucceed(bean)
            }

            override fun onError(meg: String?) {
                Logger.d("ProcessDetailDeliverGoodsActivity", "error:" + meg)
                ToastUtils.showShort(this@ProcessDetailDeliverGoodsActivity, KeyInterface.ERROR)
            }
        })
    }

    /**
     * The shared sink of both fetches. A null bean returns without touching the list. tvLine hides
     * for an empty result and shows otherwise; for example, 0 results hide it and 3 show it.
     */
    private fun getDataSucceed(bean: ProcessDetailDeliverGoodsListBean?) {
        if (null == bean) return

        if (bean.result.size == 0)
            tvLine.visibility = View.GONE
        else tvLine.visibility = View.VISIBLE
        // The whole list is redrawn because the fetched entries may differ at any position from
        // the old ones.
        mList.clear()
        mList.addAll(bean.result)
        rvProcessDetail.adapter.notifyDataSetChanged()
    }

    /**
     * Each string extra is copied only when it is present. editOrLook defaults to false, which
     * gives the read-only layout when the caller leaves it out.
     */
    private fun getData() {
        if (null == intent) return
        intent.getStringExtra("orderId")?.let {
            orderId = intent.getStringExtra("orderId")
        }
        editOrLook = intent.getBooleanExtra("editOrLook", false)
        intent.getStringExtra("techId")?.let {
            techId = intent.getStringExtra("techId")
        }
        intent.getStringExtra("techType")?.let {
            techType = intent.getStringExtra("techType")
        }
        intent.getStringExtra("unit")?.let {
            unit = intent.getStringExtra("unit")
        }
        intent.getStringExtra("position")?.let {
            position = intent.getStringExtra("position")
        }
        intent.getStringExtra("factoryId")?.let {
            factoryId = intent.getStringExtra("factoryId")
        }
        // The factory name is read from the extra named factoryAbbreviation.
        intent.getStringExtra("factoryAbbreviation")?.let {
            factoryName = intent.getStringExtra("factoryAbbreviation")
        }
        intent.getStringExtra("followerNames")?.let {
            followerNames = intent.getStringExtra("followerNames")
        }
        intent.getStringExtra("followerIds")?.let {
            followerIds = intent.getStringExtra("followerIds")
        }
        intent.getStringExtra("destinationId")?.let {
            destinationId = intent.getStringExtra("destinationId")
            Logger.d("test", "destinationId:" + destinationId)
        }
        intent.getStringExtra("destinationType")?.let {
            destinationType = intent.getStringExtra("destinationType")
        }
    }

    private fun initView() {
        //绑定标题栏
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "进度详情")
        val context = this@ProcessDetailDeliverGoodsActivity
        // isDeliver is true exactly on the own-warehouse path, and showDialogMore later uses it to
        // decide the menu layout.
        isDeliver = (destinationId == "")
        //关注人
        val follower = if (UserDbService.getInstance(this@ProcessDetailDeliverGoodsActivity).user.name == followerNames) "我" else followerNames
        if (destinationId == "") {//发货到我的仓库
            ivIcon.setImageResource(R.drawable.img_stock_location)
            tvFactoryFollower.text = "我的仓库  $follower"
        } else {//发到客户
            ivIcon.setImageResource(R.drawable.img_send_to_customer)
            tvFactoryFollower.text = "发给客户  $follower"
        }


        Logger.d("test", "isDeliver:" + isDeliver)
        Logger.d("test", "editOrLook:" + editOrLook)
        // The add-progress area and the finish button appear only on the customer path in edit
        // mode. For example, destinationId "" hides them whatever editOrLook is, and a non-empty
        // id with editOrLook false also hides them.
        if (isDeliver) {
            addProcessLayout.visibility = View.GONE
            tvFinish.visibility = View.GONE

        } else if (!editOrLook) {
            addProcessLayout.visibility = View.GONE
            tvFinish.visibility = View.GONE

        } else {
            addProcessLayout.visibility = View.VISIBLE
            tvFinish.visibility = View.VISIBLE
        }

        //设置recyclerView
        rvProcessDetail.layoutManager = NoScrollLinearLayoutManager(context)
        // Along with the list and the mode flags, the adapter receives this screen's message bar,
        // send button and input field. leaveMsg and requestLeaveMsg later work through the
        // adapter's msgLayout, etMSGContent and tvSendMSG.
        deliverGoodsAdapter = DeliverGoodsAdapter(context, mList, ll_msg_layout, tvSend, etMsg, editOrLook, destinationId)
        rvProcessDetail.adapter = deliverGoodsAdapter
        //3个点pop控制
        deliverGoodsAdapter!!.setOnItemClickLitener(object : DeliverGoodsAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                showDialogMore(view as ImageView, position)
            }
        })

        //添加进度按钮
        btAddProcess.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // destinationType "1" opens the out-factory delivery screen with the unit, tech,
                // order, destination and factory ids, under request code 77. Any other value opens
                // product selection with only the orderId and no result expected. In both cases
                // onResume refetches the list when this screen returns.
                if (destinationType == "1") {//出厂
                    //发给外厂
                    val intent = Intent(this@ProcessDetailDeliverGoodsActivity, OutFactoryDeliveryActivity::class.java)
                    intent.putExtra("unit", unit)
                    intent.putExtra("techId", techId)
                    intent.putExtra("orderId", orderId)
                    intent.putExtra("techType", techType)
                    intent.putExtra("destinationId", destinationId)
                    intent.putExtra("factoryId", factoryId)
                    startActivityForResult(intent, 77)
                } else {
                    //发货添加进度，跳转到发货清单界面
                    val intent = Intent(this@ProcessDetailDeliverGoodsActivity, SelectProductDeliverGoodsActivity::class.java)
                    intent.putExtra("orderId", orderId)
                    startActivity(intent)
                }
            }

        })

        //全部发完按钮
        tvFinish.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showFinishDialog()
            }
        })

        //查看更多消息
        deliverGoodsAdapter!!.setOnItemClickMoreMsgLitener(object : DeliverGoodsAdapter.OnItemClickMoreMsgLitener {
            override fun onItemMoreMsgClick(view: View, position: Int) {
                // Saved so that onActivityResult knows whose messages to update when the board
                // returns.
                moreMsgPosition = position
                val intent = Intent(this@ProcessDetailDeliverGoodsActivity, com.talvanix.superfollower.activity.view.minetask.MessageBoardActivity::class.java)
                // The processId is turned into a string by joining it to "".
                intent.putExtra("processId", "" + mList[position].processId)
                startActivityForResult(intent, 77)
            }

        })

        //监听软键盘弹出隐藏
        SoftKeyBoardListener.setListener(this@ProcessDetailDeliverGoodsActivity, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                //软键盘弹出的话，显示留言布局
                ll_msg_layout.visibility = View.VISIBLE
            }

            override fun keyBoardHide(height: Int) {
                //软件盘隐藏的话，隐藏留言布局
                ll_msg_layout.visibility = View.GONE
            }
        })


    }


    /**
     * 功能描述: 弹出item的更多menu
     * 拥有删除 & 留言
     * @param [iv, position]
     */
    private fun showDialogMore(iv: ImageView, position: Int) {
        //设置布局
        val resId = if (isDeliver)//发货生产仓库,只有留言功能
            // The layout with the delete entry is used only when isDeliver is false and editOrLook
            // is true; every other case gets layout_popupwindow2. The delete listener below is
            // bound under the same condition.
            R.layout.layout_popupwindow2
        else if (editOrLook)
            R.layout.layout_popupwindow
        else R.layout.layout_popupwindow2
        val popupWindowView = View.inflate(this@ProcessDetailDeliverGoodsActivity, resId, null)
        //设置popupwindow大小
        mPopupWindow = PopupWindow(popupWindowView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        //设置 popupwindow点击外部可以消失，需设置此属性
        mPopupWindow?.isTouchable = true
        mPopupWindow?.isOutsideTouchable = true
        // PopupWindow needs a background drawable for touches outside it to dismiss it on older
        // platform versions, which is why an empty BitmapDrawable is set.
        mPopupWindow?.setBackgroundDrawable(BitmapDrawable())
        //设置item点击事件
        if (!isDeliver && editOrLook) {
            // The delete entry is looked up only under the same condition that chose
            // layout_popupwindow.
            val llDelete = popupWindowView.findViewById<LinearLayout>(R.id.ll_delete_layout)
            llDelete.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    showDeleteDialog(position)
                    mPopupWindow?.dismiss()
                }
            })
        }
        // The message entry is bound in both layouts, so leaving a message is always offered.
        val llMessage = popupWindowView.findViewById<LinearLayout>(R.id.ll_leave_msg_layout)
        llMessage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Logger.d("test", "msg" + position)
                leaveMsg(position)
            }
        })
        //设置偏移量

        val offsetX: Int
        val offsetY: Int
        // The offsets shift the popup left of the icon and 3dp up, converted from dp to pixels.
        // Edit mode shifts it 98dp left and read-only mode 40dp.
        if (editOrLook) {
            offsetX = -DensityUtils.dp2px(this@ProcessDetailDeliverGoodsActivity, 98f)
            offsetY = -DensityUtils.dp2px(this@ProcessDetailDeliverGoodsActivity, 3f)
        } else {
            offsetX = -DensityUtils.dp2px(this@ProcessDetailDeliverGoodsActivity, 40f)
            offsetY = -DensityUtils.dp2px(this@ProcessDetailDeliverGoodsActivity, 3f)
        }
        mPopupWindow?.showAsDropDown(iv, offsetX, offsetY)
    }

    /**
     * 功能描述:弹出留言view
     * @param [position] 第几个item
     */
    private fun leaveMsg(position: Int) {
        // Shows and focuses the message bar and opens the keyboard after a 200 ms delay. Because
        // the keyboard listener also shows the bar, the bar stays visible once the keyboard is up.
        deliverGoodsAdapter!!.msgLayout.visibility = View.VISIBLE
        deliverGoodsAdapter!!.msgLayout.requestFocus()
        //200毫秒后弹出输入法软键盘
        Handler().postDelayed({ KeybordS.openKeybord(deliverGoodsAdapter!!.etMSGContent, this@ProcessDetailDeliverGoodsActivity) }, 200)
        //弹出 软件键盘 时 隐藏pop
        if (mPopupWindow != null) {
            mPopupWindow!!.dismiss()
        }
        //发送
        val processId = mList[position].processId
        deliverGoodsAdapter!!.tvSendMSG.setOnClickListener {
            // Each call replaces the send button's listener, so a send always goes to the entry
            // whose menu was opened last. The text is trimmed before it is sent.
            val content = deliverGoodsAdapter!!.etMSGContent.text.toString()
            val p = mList.indexOfFirst { it.processId == processId }
            if (p >= 0) requestLeaveMsg(p, content.trim())
        }
    }


    /**
     * 功能描述:请求留言
     */
    private fun requestLeaveMsg(p: Int, content: String) {
        // Sends the content with the logged-in user's id and name and the processId of entry p. On
        // success the input is cleared, the keyboard is closed and the list is refetched through
        // the same path that onResume picks.
        val params = JSONObject()
        val user = UserDbService.getInstance(this@ProcessDetailDeliverGoodsActivity).user
        params.put("baseToken", user.baseToken)
        params.put("content", content)
        params.put("operatorId", user.id)
        params.put("operatorName", user.name)
        params.put("processId", mList[p].processId)
        OkHttpUtil().postJson(ApiConfig.getRequestSaveLeaveMsg(), params.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("TAG", "data:" + data.toString())
                deliverGoodsAdapter!!.etMSGContent.setText("")
                //留言后收起软键盘
                KeybordS.closeKeybord(deliverGoodsAdapter!!.etMSGContent, this@ProcessDetailDeliverGoodsActivity)
                //刷新页面
                if (destinationId == "") {
                    requestData(orderId)
                } else {
                    requestDestination(destinationId)
                }
            }

            override fun onError(meg: String?) {
                Logger.d("TAG", "error:" + meg)
                ToastUtils.showShort(this@ProcessDetailDeliverGoodsActivity, KeyInterface.ERROR)
                // The typed text is cleared on failure too, so a failed message has to be typed
                // again.
                deliverGoodsAdapter!!.etMSGContent.setText("")
                //留言后收起软键盘
                KeybordS.closeKeybord(deliverGoodsAdapter!!.etMSGContent, this@ProcessDetailDeliverGoodsActivity)
            }

        })

    }


    /**
     * 功能描述:删除进度效果
     * @param [position]
     */
    private fun showDeleteDialog(position: Int) {
        // The dialog is not cancelable, so it closes only through its own buttons or when the
        // delete request finishes.
        val builder = AlertDialog.Builder(this@ProcessDetailDeliverGoodsActivity, R.style.dialog_transparent).setCancelable(false)
        val view = View.inflate(this@ProcessDetailDeliverGoodsActivity, R.layout.dialog_sure_delete, null)
        builder.setView(view)
        val tvSure = view.findViewById<TextView>(R.id.my_tishi_dialog_decide)
        val tvCancel = view.findViewById<TextView>(R.id.my_tishi_dialog_cancle)
        val dialog = builder.create()
        //确定
        tvSure.setOnClickListener { requestDeleteProcess(mList[position].processId.toString(), dialog, position) }
        tvCancel.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * 功能描述:删除单个进度
     * @param [processId, dialog, position]
     */
    private fun requestDeleteProcess(processId: String, dialog: AlertDialog, position: Int) {
        // On success the entry is removed locally and redrawn instead of refetched. The dialog
        // closes on success and on failure alike.
        val params = JSONObject()
        val baseToken = UserDbService.getInstance(this@ProcessDetailDeliverGoodsActivity).user.baseToken
        params.put("baseToken", baseToken)
        params.put("processId", processId)

        Logger.d("processDetail", "processId:" + processId)
        OkHttpUtil().postJson(ApiConfig.getRequestDeleteProcessById(), params.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("processDetail", "data:" + data.toString())
                ToastUtils.showShort(this@ProcessDetailDeliverGoodsActivity, "删除成功")
                // For example, deleting position 1 of 3 entries leaves 2, and the old third entry
                // moves to position 1.
                mList.removeAt(position)
                rvProcessDetail.adapter.notifyDataSetChanged()
                dialog.dismiss()
            }

            override fun onError(meg: String?) {
                Logger.d("processDetail", "error:" + meg)
                ToastUtils.showShort(this@ProcessDetailDeliverGoodsActivity, KeyInterface.ERROR)
                dialog.dismiss()
            }

        })


    }


    /**
     * 功能描述:全部发完的dialog
     */
    private fun showFinishDialog() {
        // The same dialog pattern as delete. The confirm button dismisses the dialog and then
        // picks the endpoint by destinationId, with "" calling requestFinishDeliver by
        // orderId and any other value calling requestFinishDeliverToCustomer.
        val builder = AlertDialog.Builder(this@ProcessDetailDeliverGoodsActivity, R.style.dialog_transparent).setCancelable(false)
        val view = View.inflate(this@ProcessDetailDeliverGoodsActivity, R.layout.dialog_sure_finish, null)
        builder.setView(view)
        val tvSure = view.findViewById<TextView>(R.id.my_tishi_dialog_decide)
        val tvCancel = view.findViewById<TextView>(R.id.my_tishi_dialog_cancle)
        val dialog = builder.create()
        //确定
        tvSure.setOnClickListener {
            dialog.dismiss()
            if (destinationId == "") {
                requestFinishDeliver()
            } else {
                requestFinishDeliverToCustomer()
            }

        }
        tvCancel.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * 功能描述:发货到客户 全部发完请求
     */
    private fun requestFinishDeliverToCustomer() {
        // A loading dialog is shown before the request and closed in both callbacks. On success
        // the screen sets result code 88 and finishes; on failure it stays open with a toast.
        val params = JSONObject()
        params.put("baseToken", UserDbService.getInstance(this@ProcessDetailDeliverGoodsActivity).user.baseToken)
        params.put("destinationId", destinationId)
        showLoadingDialog()
        OkHttpUtil().postJson(ApiConfig.getRequestFinishShippingDeliverToCustomer(), params.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                closeLoadingDialog()
                Logger.d("TAG", "data:" + data.toString())
                setResult(88)
                finish()
            }

            override fun onError(meg: String?) {
                closeLoadingDialog()
                Logger.d("TAG", "error:" + meg)
                ToastUtils.showShort(this@ProcessDetailDeliverGoodsActivity, KeyInterface.ERROR)
            }

        })
    }

    /**
     * 功能描述:厂内仓库 全部发完请求
     */
    private fun requestFinishDeliver() {
        // Works like requestFinishDeliverToCustomer, but is keyed by orderId and posts to the
        // own-warehouse finish endpoint.
        val params = JSONObject()
        params.put("baseToken", UserDbService.getInstance(this@ProcessDetailDeliverGoodsActivity).user.baseToken)
        params.put("orderId", orderId)
        showLoadingDialog()
        OkHttpUtil().postJson(ApiConfig.getRequestFinishShipping(), params.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                closeLoadingDialog()
                Logger.d("TAG", "data:" + data.toString())
                setResult(88)
                finish()
            }

            override fun onError(meg: String?) {
                closeLoadingDialog()
                Logger.d("TAG", "error:" + meg)
                ToastUtils.showShort(this@ProcessDetailDeliverGoodsActivity, KeyInterface.ERROR)
            }

        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 77 is used by both the out-factory screen and the message board, but only
        // result code 66 with data triggers an update.
        if (77 == requestCode && 66 == resultCode) {
            if (null == data) return
            //留言页面返回，更新消息状态
            val changedPosition = data.getIntExtra("changedPosition", -1)//被改变的消息位置
            // Both positions must be known. For example, moreMsgPosition 2 and changedPosition 0
            // set mList[2].messageList[0].status to "0" and redraw the list; onResume then
            // refetches the list anyway.
            if (moreMsgPosition == -1 || changedPosition == -1) return
            mList[moreMsgPosition].messageList[changedPosition].status = "0"
            rvProcessDetail.adapter.notifyDataSetChanged()
        }
    }


}
