/*
 * Lets the user filter a staff list passed in through the intent extra "list" and send one chosen
 * person back to the caller. onCreate reads the list, then initView copies it into currentList,
 * binds the adapter and wires the listeners. On every edit the TextWatcher rebuilds currentList
 * from personList and hands it to the adapter. A row tap returns the person at that position in
 * currentList with result code 456, while the cancel button finishes with no result.
 */
package com.talvanix.superfollower.activity.view.arrange_store

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.SearchStaffAdapter
import com.talvanix.superfollower.bean.Person
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.StatusBarUtil

class SearchStaffActivity : BaseActivity(), View.OnClickListener  {
    /**
     * Result code sent back with the selection, so the caller has to check for 456 rather than
     * RESULT_OK.
     */
    private  var  RESULT_CODE_SELECTED_STAFF=456

    private val Tag = "SearchStaffActivity"
    private var personList: List<Person>? = null
    /**
     * Filtered list shared by the adapter, the watcher and the row click handler, so a clicked
     * position maps to the right person only while the adapter shows this same list.
     */
    private val currentList = ArrayList<Person>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_staff)
        StatusBarUtil.setTransparent(this)


        val intent = intent
        if (intent != null) {
            // Unchecked cast, and initView needs it non-null, since personList!! there throws if
            // this extra was absent.
            personList = intent.getSerializableExtra("list") as List<Person>
        }

        initView()

    }

    private var searchStaffAdapter: SearchStaffAdapter? = null

    private fun initView() {
        // Every person is shown before any text is typed.
        currentList.addAll(personList!!)
        searchStaffAdapter = SearchStaffAdapter(this, currentList)
        findViewById<ListView>(R.id.factory_list)!!.adapter = searchStaffAdapter

        findViewById<ListView>(R.id.factory_list)!!.onItemClickListener = MyOnClick()

        findViewById<EditText>(R.id.tv_search)!!.addTextChangedListener(textChange)


        findViewById<TextView>(R.id.tv_cancle)!!.setOnClickListener(this)


    }

    internal var textChange: TextWatcher = object : TextWatcher {
        //记录当前输入字符
        private var keyword: String? = null

        // Case-sensitive substring match rebuilt from the full list each time, so deleting
        // characters widens the result again; for example "an" keeps "Lan" but not "An", and an
        // empty keyword keeps everyone.
        override fun afterTextChanged(s: Editable) {
            keyword = s.toString()
            currentList.clear()
            Logger.d(Tag, "personList:" + personList!!.toString())
            for (i in 0 until personList!!.size) {
                Logger.d(Tag, "getname:" + personList!!.get(i).name.toString())
                Logger.d(Tag, "keyword:" + keyword!!)
                if (personList!!.get(i).name.contains(keyword!!)) {
                    Logger.d(Tag, "true")
                    currentList.add(personList!!.get(i))

                }
            }

            Logger.d(Tag, "currentList:" + currentList.toString())

            searchStaffAdapter!!.updataStaff(currentList)
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_cancle -> finish()
        }
    }

    private inner class MyOnClick : AdapterView.OnItemClickListener {

        override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, l: Long) {

            // Position indexes currentList, the filtered list, so the person returned is the one
            // shown on the tapped row.
            val intent = Intent()
            //把返回数据存入Intent
            intent.putExtra("selectedStaff",currentList.get(position))
            //设置返回数据
            setResult(RESULT_CODE_SELECTED_STAFF, intent)
            //关闭Activity

            finish()



        }
    }
}
