/*
 * A search screen that takes a keyword, keeps a separate history of past keywords for each
 * searchType, and hands the choice back to the calling screen through setResult. onCreate runs
 * getData first, which reads the intent extras, picks the hint and result code, and loads the
 * history from SPUtils into list. initView then binds list to the tag layout and wires the
 * listeners. Every exit (tag tap, keyboard search, button, back) builds an Intent with "data" and
 * "whetherAccurate" and finishes. onDestroy writes list back under the same searchType key, and
 * getData reads that back on the next visit.
 */
package com.talvanix.superfollower.activity.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.utils.KeybordS
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.SPUtils
import com.talvanix.superfollower.utils.StatusBarUtil
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import kotlinx.android.synthetic.main.activity_search_public.*
import java.util.Timer
import java.util.TimerTask

/**
 * 所有页面搜索界面，公共页面
 * 取消搜索与搜索，动态变
 */
class SearchPublicActivity : BaseActivity() {
   /**
    * Set from the "accurateType" extra; it only decides whether switchAccuracyType is shown, while
    * each exit reads the tvSearchType label itself.
    */
   private var accurateType: Boolean=false
   /**
    * History keywords, shared by the tag adapter, searchMethod and onDestroy, with the oldest
    * entry at index 0.
    */
   private var list: MutableList<String>? = ArrayList()
   /**
    * Chooses the hint and is the SPUtils key for the history; it stays "follow" when the extra is
    * missing.
    */
   private var searchType: String = "follow"
   /**
    * Holds whether the trimmed input is non-empty, and searchMethod uses it to act as either
    * search or cancel.
    */
   private var isFindOCancel: Boolean = false
   private var trim: String = ""
   /**
    * Result code used by searchMethod and onBackPressed; getData changes it to 99 for
    * "withTheTask".
    */
   private var resultCode: Int = 88
   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      setContentView(R.layout.activity_search_public)
      // getData must run before initView, because the adapter is built over the list that getData
      // assigns.
      getData()
      initView()
   }

   private fun initView() {
      StatusBarUtil.setTransparent(this)//状态栏透明化
      //是否需要多显示精准搜索相关内容
      if (accurateType){
         switchAccuracyType.visibility=View.VISIBLE
      }else{
         switchAccuracyType.visibility=View.GONE
      }
      //点击更换精准和模糊搜索
      tvSearchType.click {
         // Each exit sends "1" when the label reads 精准搜索 and "0" for anything else.
         if (tvSearchType.text.toString()=="模糊搜索"){
            tvSearchType.text="精准搜索"
         }else{
            tvSearchType.text="模糊搜索"
         }
      }
      //显示搜索列表
      val factory = LayoutInflater.from(this)
      // The adapter keeps this list reference, so later add or clear calls only need
      // notifyDataChanged.
      mFlowLayout.adapter = object : TagAdapter<String>(list) {
         //历史搜索标签
         override fun getView(parent: FlowLayout, position: Int, s: String): View {
            val tv = factory.inflate(R.layout.item_search_history, mFlowLayout, false) as TextView
            tv.text = s
            return tv
         }
      }
      //搜索列表的点击事件
      findViewById<TagFlowLayout>(R.id.mFlowLayout).setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
         //搜索标签的点击事件
         override fun onTagClick(view: View, position: Int, parent: FlowLayout): Boolean {
            //是否精准搜索
            var whethAccurate:String="0"
            if (tvSearchType.text.toString()=="精准搜索"){
               whethAccurate="1"
            }
            // position indexes list directly, so the tapped tag's own text is what gets returned.
            val get = list?.get(position)
            val intent1 = Intent()
            //传搜索的内容，返回给前一个界面
            intent1.putExtra("data", get)
            intent1.putExtra("whetherAccurate", whethAccurate)
            // Tag taps return the same code as a typed search (99 for withTheTask, else 88).
            setResult(resultCode, intent1)
            finish()
            return true
         }
      })
      // Runs once, 100 ms later, on the Timer's own thread rather than the main thread.
      Timer().schedule(object : TimerTask() {
         override fun run() { //自动弹出软键盘
            val inputManager = et_find_goods
               .getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.showSoftInput(et_find_goods, 0)
         }

      }, 100)
      //edittext内容的改变的监听
      et_find_goods.addTextChangedListener(object : TextWatcher {
         override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

         }

         override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

         }

         // trim { it <= ' ' } strips spaces and control characters, so "  ab \n" becomes "ab" and
         // whitespace-only input counts as empty.
         override fun afterTextChanged(s: Editable) {
            //内容发生改变后切换取消与搜索
            isHaveText(s.toString().trim { it <= ' ' })
         }
      })
      //输入完成后，开始查询
      et_find_goods.setOnEditorActionListener(object : TextView.OnEditorActionListener {
         override fun onEditorAction(v: TextView, keyCode: Int, event: KeyEvent?): Boolean {
            // Only the keyboard's search action starts a search, and returning false leaves the
            // event to default handling.
            if (keyCode == EditorInfo.IME_ACTION_SEARCH) {
               searchMethod()
            }
            return false
         }

      })
      //取消搜索与搜索
      tv_cancel_follow_search.setOnClickListener(object : View.OnClickListener {
         override fun onClick(v: View?) {
            //如果是取消往前一页面返回
            //查询并跳转
            searchMethod()
         }

      })
      //清空搜索记录
      rl_clean_follow_search.setOnClickListener(object : View.OnClickListener {
         override fun onClick(v: View?) { //清空历史搜索记录
            // This clears the history in memory only; onDestroy then stores the empty-list
            // placeholder.
            if (list != null) {
               if (list!!.size > 0) {
                  list!!.clear()
                  //通知标签更改（恢复初始化状态）
                  findViewById<TagFlowLayout>(R.id.mFlowLayout).adapter.notifyDataChanged()
               }
            }
         }

      })
   }

   private fun getData() { //获取类型
      val intent = getIntent()
      // With no intent, the defaults stay as they are: searchType "follow", no hint change and
      // result code 88.
      if (intent == null) {
         return
      }
      //是否显示精准搜索
      accurateType = intent.getBooleanExtra("accurateType", false)
      if (intent!!.getStringExtra("searchType") != null) {
         searchType = intent!!.getStringExtra("searchType")!!
      }
      // A searchType that matches none of these cases keeps the layout's own hint.
      when (searchType) {
         //跟进人
         "selectFollower" -> et_find_goods.hint = SpannableString("搜索跟进人")
         //跟单
         "selectFollowers" -> et_find_goods.hint = SpannableString("搜索跟单")
         //仓库管理
         "StockManager" -> et_find_goods.hint = SpannableString("搜索编号、品名、编号，色号、品名，色号")
         //供应商与加工厂
         "supplierFactory" -> et_find_goods.hint = SpannableString("搜索加工厂供应商客户")
         //业务员
         "selectSaler" -> et_find_goods.hint = SpannableString("搜索业务员")
         //任务入库
         "taskWarehousing" -> et_find_goods.hint = SpannableString("搜索产品名")
         //待收款
         "receivable" -> et_find_goods.hint = SpannableString("搜索客户名称")
         //任务
         "task" -> et_find_goods.hint = SpannableString("搜索成品名、产品编号、合同编号")
         //样品单
         "sampleRoom" -> et_find_goods.hint = SpannableString("搜索品名、编号")
         //操作人
         "operator" -> et_find_goods.hint = SpannableString("搜索操作人")
         //跟单里面带着任务
         "withTheTask" -> et_find_goods.hint = SpannableString("搜索成品名、产品编号、合同编号")
         //搜索
         "searchType" -> et_find_goods.hint = SpannableString("搜索产品名、产品编号、缸号")
         "factory" -> et_find_goods.hint = SpannableString("搜索加工厂")
         //供应商管理
         "supplierManager" -> et_find_goods.hint = SpannableString("搜索供应商")
         //加工工厂管理
         "processFactoryManager" -> et_find_goods.hint = SpannableString("搜索加工厂名称")
         //客户管理
         "customerManager" -> et_find_goods.hint = SpannableString("搜索客户")
         //我的仓库
         "MyStore" -> et_find_goods.hint = SpannableString("搜索区域、编号、品名、编号，色号、品名，色号")
         "finance"->et_find_goods.hint=SpannableString("搜索")
         "staff"->et_find_goods.hint=SpannableString("搜索员工")
         //历史客户
         "historyCustomer"->et_find_goods.hint=SpannableString("搜索历史客户")
         "selectCustomer"->et_find_goods.hint=SpannableString("搜索客户名称")
      }
      //跟单里面带着任务
      if ("withTheTask" == searchType) {
         // This overrides the hint the when block set for the same type.
         et_find_goods.hint = SpannableString("搜索品名、编号、合同号")
         resultCode = 99
      }
      //从sp中取搜索数据
      val follow = SPUtils.getData(searchType, MutableList::class.java)
      // A first element of " " is the placeholder onDestroy stores for an empty history, so it
      // means there is no history.
      if (follow != null && " " != follow[0]) {
         list = follow as MutableList<String>
      } else {
         list?.clear()
      }
      //隐藏无用控件
      if (list?.size ?: 0 == 0) {
         rl_clean_follow_search.visibility=View.GONE
         tv_history_search.visibility=View.GONE
      }
      //添加超过的索索记录删除多余的
      if (list!!.size > 25) {
         list!!.removeAt(0)
      }
   }

   //是否有字符串的改变，根据字符串是否为空判断，改变取消搜索与搜索
   private fun isHaveText(etContent: String) {
      Logger.d("search", "etContent:" + etContent)
      // For example, "" sets the button to 取消 and the flag to false, while "ab" sets 搜索 and true.
      isFindOCancel = if (etContent.isEmpty()) {
         tv_cancel_follow_search.text = "取消"
         false
      } else {
         tv_cancel_follow_search.text = "搜索"
         true
      }
   }

   //搜索方法
   private fun searchMethod() {
      //关闭键盘
      KeybordS.closeKeybord(et_find_goods, this@SearchPublicActivity)
      var whetherAccurate:String="0"
      if (tvSearchType.text.toString()=="精准搜索"){
         whetherAccurate="1"
      }
      //如果是搜索返回文本内容
      if (isFindOCancel) {
         // The history views are shown because a keyword is about to be added.
         rl_clean_follow_search.visibility=View.VISIBLE
         tv_history_search.visibility=View.VISIBLE
         //获取文本内容
         trim = et_find_goods.text.toString().trim { it <= ' ' }
         //如果没存在,添加数据
         if (!list!!.contains(trim)) {
            list!!.add(trim)
            //通知标签更改（恢复初始化状态）
            findViewById<TagFlowLayout>(R.id.mFlowLayout).adapter.notifyDataChanged()
         }
      } else {//如果是取消
         // When cancelling, an empty keyword is returned instead of the typed text.
         trim = ""
      }
      Logger.d("search", "关键字：$trim")
      val intent1 = Intent()
      intent1.putExtra("data", trim)
      intent1.putExtra("whetherAccurate", whetherAccurate)
      // Returns 88, or 99 for "withTheTask", along with the keyword.
      setResult(resultCode, intent1)
      finish()
   }

   //重写返回键操作
   override fun onBackPressed() {
      // Back returns empty data, the same as cancel, along with the current accuracy label.
      var whetherAccurate:String="0"
      if (tvSearchType.text.toString()=="精准搜索"){
         whetherAccurate="1"
      }
      val intent1 = Intent()
      intent1.putExtra("data", "" )
      intent1.putExtra("whetherAccurate", whetherAccurate)
      setResult(resultCode, intent1)
      finish()
   }

   override fun onDestroy() {
      super.onDestroy()

      //SP存储历史搜索记录
      if (list?.size == 0) {

         //空列表存一个占位符
         list?.add(" ")
      }
      //超过16条删除最早的一条
      if (list?.size ?: 0 > 16) {
         // Only the oldest entry is removed, so 18 entries become 17 and 20 become 19.
         list?.removeAt(0)
      }
      // Saved under searchType so that the next visit with the same type loads this history.
      SPUtils.putData(searchType, list)
   }
}
