/*
 * Shows one category of messages in a pull-to-refresh, load-more list and sends a tapped message
 * to the screen its jumpTo and order fields pick. onCreateView builds a MessagePresenter, which
 * must hand itself back through setPresenter before the first requestMessage call. The presenter
 * then reports back through getMessageSucceed or getMessageFailed. page and mList are the shared
 * state: refresh resets page to 1 so the success callback replaces the list, load-more raises page
 * so the callback appends, and a failed load-more steps page back. Each successful load and the
 * mark-all-read request push badge counts to the hosting MessageActivity.
 */
package com.talvanix.superfollower.activity.view.message

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.MessageContract
import com.talvanix.superfollower.activity.presenter.MessagePresenter
import com.talvanix.superfollower.activity.view.base.BaseFragment
import com.talvanix.superfollower.activity.view.home.NewTaskHomeActivity
import com.talvanix.superfollower.activity.view.home.other_order.OtherOrderProcessDetailActivity
import com.talvanix.superfollower.activity.view.minetask.ProcessSurveyActivity
import com.talvanix.superfollower.activity.view.minetask.ProcessSurveyDeliverGoodsActivity
import com.talvanix.superfollower.activity.view.minetask.TaskDetailActivity
import com.talvanix.superfollower.adapter.MessageAdapter
import com.talvanix.superfollower.bean.MessageBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import org.json.JSONObject

class MessageFragment : BaseFragment(), MessageContract.View, OnLoadMoreListener, OnRefreshListener {
  private var recycleView: RecyclerView? = null
  private var RefreshLayout: SwipeToLoadLayout? = null
  private var adapter: MessageAdapter? = null
  private var EmptyView: LinearLayout? = null
  private var emptyContent: TextView? = null
  /**
   * Backing list passed to MessageAdapter by reference, so it is changed in place and followed by
   * notifyDataSetChanged rather than replaced.
   */
  private var mList: MutableList<MessageBean.ResultBean> = mutableListOf()
  /**
   * 1-based page number sent with each request; page 1 means the list is rebuilt from scratch.
   */
  private var page: Int = 1
  /**
   * Page size sent with every request.
   */
  private var size: Int = 20
  private var category: String? = null
  private lateinit var mPresenter: MessageContract.Presenter

  companion object {
    /**
     * The category travels in the arguments bundle, and onCreateView reads it back under the same
     * key.
     */
    fun newInstance(category: String): MessageFragment {
      val bundle = Bundle()
      bundle.putString("category", category)
      val fragment = MessageFragment()
      fragment.arguments = bundle
      return fragment
    }
  }

  override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    category = arguments.getString("category")
    // mPresenter is lateinit and only assigned in setPresenter, so this constructor must register
    // itself through that method before requestMessage below uses it, or that access throws.
    MessagePresenter(this)
    val view: View = inflater!!.inflate(R.layout.custom_refresh_recycleview, container, false)
    initView(view)
    mPresenter.requestMessage(page, size, category)
    return view
  }

  private fun initView(view: View) {
    recycleView = view.findViewById(R.id.recycleView)
    EmptyView = view.findViewById(R.id.llEmptyView)
    emptyContent = view.findViewById(R.id.tvEmptyContent)
    emptyContent?.text = "暂无消息"
    RefreshLayout = view.findViewById(R.id.swipeToLoadLayout)
    adapter = MessageAdapter(context, mList)
    recycleView?.layoutManager = LinearLayoutManager(context)
    recycleView?.adapter = adapter
    adapter!!.setOnItemClickLitener(object : MessageAdapter.OnItemClickLitener {
      override fun onItemClick(view: View, position: Int) {
        // Maps adapter positions onto mList indexes by halving: positions 1, 3 and 5 give indexes
        // 0, 1 and 2, and position 2 also gives 0 because integer division truncates.
        val _position = (position - 1) / 2
        val bean = mList[_position]
        Logger.d("test", "bean:$bean")
        // The server is told and the local row is marked read at once, so the list redraws without
        // waiting for a reload.
        mPresenter.setMessageHaveRead(bean.message_id)
        mList[_position].read = "1"
        adapter!!.notifyDataSetChanged()
        // Values not listed here, and "2", open nothing, but the message is still marked read.
        when (bean.jumpTo) {
          "1" -> {     //首页
            startActivity(Intent(context, NewTaskHomeActivity::class.java))
          }
          "2" -> {     //我看见的
          }
          "3" -> {    //快递详情   (订单详情  type是发货的)
            // orderType "4" goes to the delivery screen with only the order id; other types open
            // the task detail screen with permission "1".
            if (bean.orderType == "4") {
              val intent = Intent(context, ProcessSurveyDeliverGoodsActivity::class.java)
              intent.putExtra("orderId", bean.orderId)
              startActivity(intent)
            } else {
              val intent = Intent(context, TaskDetailActivity::class.java)
              intent.putExtra("orderId", bean.orderId)
              intent.putExtra("permission", "1")
              startActivity(intent)
            }
          }
          "9" -> {    //待办
            if (bean.orderType == "4") {
              Logger.d("test", "发货任务")
              val intent = Intent(context, ProcessSurveyDeliverGoodsActivity::class.java)
              intent.putExtra("orderId", bean.orderId)
              // autoJump is passed only from this to-do branch, not from the express-detail branch
              // above.
              intent.putExtra("autoJump", true)
              startActivity(intent)
            } else {
              Logger.d("test", "普通任务")
              // The two intents differ only in that destinationType "1" also forwards the
              // destinationType extra.
              if (bean.destinationType == "1") {
                val intent = Intent(context, ProcessSurveyActivity::class.java)
                intent.putExtra("orderId", bean.orderId)
                intent.putExtra("techId", bean.techId)
                intent.putExtra("destinationId", bean.destinationId)
                intent.putExtra("destinationType", bean.destinationType)
                intent.putExtra("autoJump", true)
                startActivity(intent)
              } else {    //工厂等其他的
                val intent = Intent(context, ProcessSurveyActivity::class.java)
                intent.putExtra("orderId", bean.orderId)
                intent.putExtra("techId", bean.techId)
                intent.putExtra("destinationId", bean.destinationId)
                intent.putExtra("autoJump", true)
                startActivity(intent)
              }
            }
          }
          "10" -> {    //物业待办
              // Unlike the other branches this uses the host activity as context and passes
              // orderContractId instead of orderId.
              val intent = Intent(activity, OtherOrderProcessDetailActivity::class.java)
              intent.putExtra("orderContractId", bean.orderContractId)
              startActivity(intent)
          }
        }
      }
    })
    RefreshLayout?.setOnRefreshListener(this)
    RefreshLayout?.setOnLoadMoreListener(this)
  }


  override fun setPresenter(presenter: Any) {
    mPresenter = presenter as MessageContract.Presenter
  }

  override fun getMessageFailed() {
    // When a load-more fails, the page raised in onLoadMore is stepped back so the next pull asks
    // for the same page again; the page > 1 check keeps it from going below 1.
    if (RefreshLayout?.isLoadingMore == true && page > 1) page--
    RefreshLayout?.isRefreshing = false
    RefreshLayout?.isLoadingMore = false
  }

  override fun getMessageSucceed(bean: MessageBean) {
    val list = bean.result
    // The empty view appears only when the first page comes back empty; an empty later page leaves
    // the existing rows showing.
    if (list.isEmpty()&&page==1) {
        if (EmptyView != null) EmptyView?.visibility = View.VISIBLE

    } else {
        if (EmptyView != null) EmptyView?.visibility = View.GONE

    }
    RefreshLayout?.isRefreshing = false
    RefreshLayout?.isLoadingMore = false
    // Page 1 replaces the list on refresh or first load, and later pages append: after two full
    // pages of 20, mList holds 40 rows.
    if (page == 1) mList.clear()
    mList.addAll(list)
    adapter?.notifyDataSetChanged()
    // Checks again against the merged list, looking the empty view up by id, so its visibility
    // follows the final row count.
    if (mList.size==0){
      if (view?.findViewById<LinearLayout>(R.id.llEmptyView)!=null){
        view?.findViewById<LinearLayout>(R.id.llEmptyView)?.visibility=View.VISIBLE
      }
    }else{
      if (view?.findViewById<LinearLayout>(R.id.llEmptyView)!=null){
        view?.findViewById<LinearLayout>(R.id.llEmptyView)?.visibility=View.GONE
      }
    }
    // The cast requires the host to be MessageActivity, or it throws ClassCastException; the three
    // counts from the response feed its badges.
    if (activity!=null){
      (activity as MessageActivity).updateRed(bean.processCount,bean.processMessageCount,bean.systemCount)
    }
  }

  override fun onLoadMore() {
    // Raised before the request; getMessageFailed undoes this if the load fails.
    page++
    mPresenter.requestMessage(page, size, category)
  }

  override fun onRefresh() {
    // The reset makes getMessageSucceed clear mList before adding the fresh first page.
    page = 1
    mPresenter.requestMessage(page, size, category)
  }

  // 请求全部已读
  fun requestHaveRead() {
    // The request names the user by token and id from the local user store and limits the mark-all
    // to this fragment's category.
    val json = JSONObject()
    json.put("baseToken", UserDbService.getInstance(context).getUser().baseToken)
    json.put("acceptUserId", UserDbService.getInstance(context).getUser().id)
    json.put("category", category)
    OkHttpUtil().postJson(ApiConfig.reqeustMsgHaveRead, json.toString(), object : OkHttpUtil.HttpCallBack {
      override fun onSuccess(data: JSONObject) {
        Logger.d("message", "data:$data")
        // Only rows already loaded into mList are marked read here.
        for (bean in mList) {
          bean.read = "1"
        }
        recycleView?.adapter?.notifyDataSetChanged()
        // Null counts are sent to updateRed once everything is marked read.
        if (activity!=null){
          (activity as MessageActivity).updateRed(null,null,null)
        }
      }
      override fun onError(meg: String?) {
        Logger.d("message", "error:$meg")
        // On failure the local read flags stay unchanged and only a generic error toast is shown.
        toast(KeyInterface.ERROR)
      }
    })
  }
}
