/*
 * Shows the message board for one process and lets the user post and delete messages on it. The
 * process id comes from the launching intent, and requestMessage sends it with the user's token
 * and the current page. getDataSucceed then puts the results into mList, which the adapter shares.
 * Refresh, load-more, a successful post and a successful delete all go back through
 * requestMessage. On exit the activity returns result code 66 with changedPosition, so the caller
 * learns whether one of the first two messages was deleted.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.MessageBoardAdapter
import com.talvanix.superfollower.bean.MessageBoardList
import com.talvanix.superfollower.bean.ProcessMessageDTO
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.utils.DateUtil
import com.talvanix.superfollower.utils.KeybordS
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.viewcustom.SoftKeyBoardListener
import kotlinx.android.synthetic.main.activity_message_board.*

import org.json.JSONObject

class MessageBoardActivity : BaseActivity(), OnLoadMoreListener, OnRefreshListener {

    /**
     * Current page number: starts at 1, is reset to 1 by onRefresh and is incremented by
     * onLoadMore; getDataSucceed checks it to choose between replacing and appending.
     */
    private var page = 1
    /**
     * Number of messages asked for per page; with 100, page 2 asks for messages 101 to 200.
     */
    private var size = 100
    internal var processId = ""
    /**
     * The adapter is built on this same list instance, so in-place changes plus
     * notifyDataSetChanged are what update the screen; it is never reassigned.
     */
    private var mList = mutableListOf<ProcessMessageDTO>()
    private var gson = Gson()
    /**
     * Stays -1 unless a message at position 0 or 1 is deleted; then it holds that position and is
     * returned to the caller on exit.
     */
    private var changedPosition = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_board)
        // getData must run before requestMessage so processId holds the intent value; initView
        // must too, because the response handler uses the adapter it attaches.
        getData()
        initView()

        requestMessage(processId)
    }

    private fun requestMessage(processId: String) {
        val json = JSONObject()
        val user = UserDbService.getInstance(this).user
        json.put("baseToken", user.baseToken)
        json.put("processId", processId)
        json.put("page", page)
        json.put("size", size)

        Logger.d("Board", "json:" + json.toString())

        OkHttpUtil().postJson(ApiConfig.requestMessageBoard, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("Board", "data:" + data.toString())
                // The whole response object is parsed into MessageBoardList, whose result list is
                // appended in getDataSucceed.
                val bean = gson.fromJson<MessageBoardList>(data.toString(), MessageBoardList::class.java)
                //作用：数据处理
                getDataSucceed(bean)
            }

            override fun onError(meg: String?) {
                Logger.d("Board", "error:" + meg)
                if (swipeToLoadLayout.isLoadingMore) page--
                swipeToLoadLayout.isLoadingMore = false
                swipeToLoadLayout.isRefreshing = false
                ToastUtils.showShort(this@MessageBoardActivity, KeyInterface.ERROR)
            }
        })
    }

    private fun getDataSucceed(bean: MessageBoardList?) {
        if (bean == null) return
        // On page 1 the list is cleared first, so a refresh replaces the old messages while later
        // pages are added after them.
        if (page == 1) mList.clear()

        mList.addAll(bean.result)

        // A null bean returns before this point and leaves the list untouched.
        swipe_target.adapter.notifyDataSetChanged()

        // Both indicators are turned off whichever gesture started the request, since the same
        // handler serves refresh and load-more.
        swipeToLoadLayout.isLoadingMore = false

        swipeToLoadLayout.isRefreshing = false
    }

    override fun onRefresh() {
        page = 1
        requestMessage(processId)
    }

    override fun onLoadMore() {
        page++
        requestMessage(processId)
    }

    private fun initView() {

        val window = this@MessageBoardActivity
        StatusBarUtil.setTransparent(window)

        val linearLayoutManager = LinearLayoutManager(this@MessageBoardActivity)
        swipe_target.layoutManager = linearLayoutManager

        val adapter = MessageBoardAdapter(this@MessageBoardActivity, mList)
        swipe_target.adapter = adapter

        adapter.setOnItemClickLitener(object : MessageBoardAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // A message whose status is "0" only gives a toast; any other status opens the
                // delete dialog for that position.
                if (mList[position].status == "0"){
                    ToastUtils.showShort(this@MessageBoardActivity, "该留言已被删除")
                }else{
                    showDelectDialog(position.toString())
                }
            }
        })

        swipeToLoadLayout.setOnRefreshListener(this)
        swipeToLoadLayout.setOnLoadMoreListener(this)

        ivBack.setOnClickListener(View.OnClickListener {
            var intent = Intent()
            intent.putExtra("changedPosition", changedPosition)
            // Leaving through the back icon gives the same result as the system back key: code 66
            // with changedPosition.
            setResult(66, intent)
            finish()
        })
        ivMsg.setOnClickListener(View.OnClickListener {
            ll_msg_layout.visibility = View.VISIBLE
            //获取焦点
            etMsg.requestFocus()

            val handler = Handler()
            // Opening the keyboard is delayed 200 ms, after the input row is made visible and
            // etMsg has focus.
            handler.postDelayed(object : Runnable {
                override fun run() {
                    KeybordS.openKeybord(etMsg, this@MessageBoardActivity)
                }
            }, 200)

            // The send handler is set again on every tap of ivMsg, replacing the earlier one;
            // blank or whitespace-only text is not sent.
            tvSend.setOnClickListener(View.OnClickListener {
                if (etMsg.text.toString().trim() != "") {
                    requestLeaveMsg(processId, etMsg.text.toString().trim())
                }

            })
        })
        //软键盘监听
        SoftKeyBoardListener.setListener(window, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {

            // The input row's visibility follows the keyboard: shown when it opens and hidden when
            // it closes, including after a send closes it in code.
            override fun keyBoardShow(height: Int) {

                ll_msg_layout.visibility = View.VISIBLE

            }

            override fun keyBoardHide(height: Int) {

                ll_msg_layout.visibility = View.GONE
            }
        })
    }

    fun showDelectDialog(s: String) {

        // s is the list position as text; the dialog is kept in deleteDialog so both buttons can
        // dismiss it.
        deleteDialog = Dialog(this@MessageBoardActivity, R.style.my_dialog)

        val llPayBottom = LayoutInflater.from(this@MessageBoardActivity).inflate(R.layout.layout_dialog_delete, null) as LinearLayout
        val btDelete = llPayBottom.findViewById(R.id.btDelete) as Button
        val btCancel = llPayBottom.findViewById(R.id.btCancel) as Button
        // Delete starts the request and dismisses the dialog at once, without waiting for the
        // server's answer.
        btDelete.setOnClickListener(View.OnClickListener { deleteSure(s); deleteDialog?.dismiss() })
        btCancel.setOnClickListener(View.OnClickListener { deleteDialog?.dismiss() })

        deleteDialog?.setContentView(llPayBottom)
        val window = deleteDialog?.window
                ?: throw NullPointerException()
        window.setGravity(Gravity.BOTTOM)// 底部
        window.setWindowAnimations(R.style.dialogstyle) // 添加动画
        val wl = window.attributes

        // Measuring with 0, 0 (unspecified) gives the layout's natural height, so the dialog is
        // full screen width and only as tall as its content.
        llPayBottom.measure(0, 0)
        wl.width = resources.displayMetrics.widthPixels
        wl.height = llPayBottom.measuredHeight
        wl.alpha = 1f // 透明度

        window.attributes = wl
        deleteDialog?.show()
    }

    override fun onBackPressed() {
        var intent = Intent()
        intent.putExtra("changedPosition", changedPosition)
        setResult(66, intent)
        finish()
    }

    fun deleteSure(s: String) {

        // The position text is turned back into the index into mList.
        requestDeleteMsg(s.toInt())
    }

    private fun requestDeleteMsg(position: Int) {
        // A message with no messageId ends here and no request is sent.
        mList[position].messageId ?: return

        val json = JSONObject()
        val user = UserDbService.getInstance(this).user
        json.put("baseToken", user.baseToken)
        json.put("processMessageId", mList[position].messageId)

        OkHttpUtil().postJson(ApiConfig.requestDeleteMsg, json.toString(), object : OkHttpUtil.HttpCallBack {
            //处理成功的方法
            override fun onSuccess(data: JSONObject) {
                Logger.d("board", "data:" + data.toString())
                // The list is reloaded from the server from the first page, rather than the
                // message being removed locally.
                page = 1
                requestMessage(processId)

                // Only deletions at index 0 or 1 are recorded; if both are deleted, the later one
                // wins.
                if (position == 0 || position == 1) {
                    changedPosition = position
                }
                ToastUtils.showShort(this@MessageBoardActivity, "删除留言成功")
            }

            override fun onError(meg: String?) {
                Logger.d("board", "error:" + meg)
                ToastUtils.showShort(this@MessageBoardActivity, KeyInterface.ERROR)
            }
        })
    }

    /**
     * 发表留言
     *
     * @param p
     * @param content
     */
    internal fun requestLeaveMsg(p: String, content: String) {

        // The request carries the token, content, the operator's id and name, and the process id
        // p.
        val json = JSONObject()
        val user = UserDbService.getInstance(this).user
        json.put("baseToken", user.baseToken)
        json.put("content", content)
        json.put("operatorId", user.id)
        json.put("operatorName", user.name)
        json.put("processId", p)


        OkHttpUtil().postJson(ApiConfig.requestSaveLeaveMsg, json.toString(), object : OkHttpUtil.HttpCallBack {
            //处理成功的方法
            override fun onSuccess(data: JSONObject) {
                Logger.d("board", "data:" + data.toString())
                val message = ProcessMessageDTO()
                message.content = content
                message.createTime = DateUtil.getCurrentTime()
                message.headPicture = user.picture
                message.operatorId = user.id
                message.operatorName = user.name
                message.processId = p.toLong()

                // The new message appears because the first page is reloaded. Clearing the input
                // and closing the keyboard then hides the input row through the keyboard listener.
                page = 1
                requestMessage(processId)
                etMsg.setText("")
                KeybordS.closeKeybord(etMsg, this@MessageBoardActivity)
            }

            override fun onError(meg: String?) {
                Logger.d("board", "error:" + meg)
                // On failure the typed text is also cleared and the keyboard closed, so the
                // message has to be typed again.
                etMsg.setText("")
                KeybordS.closeKeybord(etMsg, this@MessageBoardActivity)
            }
        })
    }

    private fun getData() {
        // Without a processId extra, processId stays at its initial value and is sent as it is.
        if (intent == null) return

        if (intent.getStringExtra("processId") != null) {
            processId = intent.getStringExtra("processId")
        }

    }

}
