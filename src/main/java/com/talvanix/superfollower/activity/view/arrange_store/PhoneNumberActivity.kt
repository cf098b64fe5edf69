/*
 * Loads the device's phone contacts, strips the formatting from each number, sorts them by the
 * Person's pinyin and shows them in a list beside a letter index bar. Tapping a row, picking one
 * on the staff search screen, or pressing close all return a Person under "person" with result
 * code 116 and then finish. The bar and the list keep each other in step: scrolling highlights the
 * header letter of the top row, and touching a letter shows it briefly and jumps to the first row
 * with that header. personList is filled once in initView and shared by the adapter, the click,
 * scroll and index handlers, and the search screen.
 */
package com.talvanix.superfollower.activity.view.arrange_store

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.provider.ContactsContract
import android.view.View
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.MyAdapterPhoneNumber
import com.talvanix.superfollower.bean.Person
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.viewcustom.WordsNavigation

import java.util.Collections
import java.util.Locale

class PhoneNumberActivity : BaseActivity(), WordsNavigation.onWordsChangeListener,
    AbsListView.OnScrollListener, View.OnClickListener {
    /**
     * Assigned in initView and used only by updateWord to hide the letter bubble.
     */
    private lateinit var handler: Handler
    private var Tag: String = "PhoneNumber"
    private val personList = ArrayList<Person>()
    /**
     * Every exit of this screen uses this one result code.
     */
    private var RESULT_CODE_PHONE_NUMBER: Int = 116

    // 选择店员的请求码
    private var REQUEST_CODE_SEARCH_STAFF: Int = 445

    // 返回店员的结果码
    private var RESULT_CODE_SELECTED_STAFF: Int = 456

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_phone_number)
        initView()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        findViewById<RelativeLayout>(R.id.rl_search_staff)!!.setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_shut_down_edit)!!.setOnClickListener(this)
        // getContacts also builds the list view, so personList is filled and sorted before the
        // scroll listener is attached.
        getContacts()
        handler = Handler()
        findViewById<WordsNavigation>(R.id.words)!!.setOnWordsChangeListener(this)
    }

    private fun getContacts() {
        try {
            val uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI
            // The query orders rows by sort_key, but initListView sorts again by pinyin, so that
            // second sort sets the display order.
            val cursor =
                contentResolver.query(
                    uri,
                    arrayOf(
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        "sort_key",
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                        ContactsContract.CommonDataKinds.Phone.NUMBER
                    ),
                    null, null, "sort_key"
                )!!
            // Any exception in the query or the loop, including a null cursor hitting !!, is
            // caught below; whatever was collected is kept and initListView still runs.
            try {
            while (cursor.moveToNext()) {
                val name =
                    cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
                // 姓名
                var phone =
                    cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)) ?: continue
                // 电话
                phone = phone.replace("+86", "")
                // With the +86 removal above, "+86 138-0013-8000" becomes "13800138000"; the trim
                // then drops leading and trailing spaces and control characters.
                phone = phone.replace("-", "")
                phone = phone.replace(" ", "")
                phone = phone.trim { it <= ' ' }
                Logger.d(Tag, "name:$name phone:$phone")
                // Rows without a display name are skipped.
                if (name != null) {
                    personList.add(Person(name, phone))
                }
            }
            } finally {
            cursor.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Logger.d(Tag, "list:$personList")
        initListView()
    }

    private fun initListView() {
        // Sorts in place before the adapter is built, so list positions match personList indexes,
        // which the click, scroll and letter lookups all rely on.
        Collections.sort(personList, Comparator { lhs, rhs -> lhs.pinyin.compareTo(rhs.pinyin) })
        val adapter = MyAdapterPhoneNumber(this@PhoneNumberActivity, personList)
        findViewById<ListView>(R.id.list)!!.adapter = adapter
        findViewById<ListView>(R.id.list)!!.setOnScrollListener(this)
        // The position indexes personList directly.
        findViewById<ListView>(R.id.list)!!.setOnItemClickListener { adapterView: AdapterView<*>?, view: View?, position: Int, l: Long ->
            val person = personList[position]
            val intent = Intent()
            intent.putExtra("person", person)
            setResult(RESULT_CODE_PHONE_NUMBER, intent)
            finish()
        }
    }

    private fun updateWord(words: String) {
        findViewById<TextView>(R.id.tv)!!.text = words
        findViewById<TextView>(R.id.tv)!!.visibility = View.VISIBLE
        // Clearing pending callbacks restarts the 500 ms timer on each new letter; letters touched
        // at 0 and 300 ms keep the bubble visible until about 800 ms.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            findViewById<TextView>(R.id.tv)!!.visibility = View.GONE
        }, 500)
    }

    private fun updateListView(words: String) {
        val size = personList.size
        // Linear search for the first person whose headerWord equals the letter; because the list
        // is sorted this is the start of that group, and if nothing matches the list does not
        // move.
        for (i in 0 until size) {
            if (words.equals(personList[i].headerWord)) {
                findViewById<ListView>(R.id.list)!!.setSelection(i)
                break
            }
        }
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
    }

    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        try {
            if (personList.size > 0) {
                val navigation = findViewById<WordsNavigation>(R.id.words)!!
                // Highlights the header letter of the top visible row; any exception here is
                // swallowed.
                navigation.setTouchIndex(personList[firstVisibleItem].headerWord)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Called by WordsNavigation when a letter is touched: the bubble first, then the jump.
     */
    override fun wordsChange(words: String) {
        updateWord(words)
        updateListView(words)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Acts only when both codes match and "selectedStaff" is present; otherwise this screen
        // stays open.
        if (requestCode == REQUEST_CODE_SEARCH_STAFF) {
            if (RESULT_CODE_SELECTED_STAFF == resultCode) {
                if (data == null) {
                    return
                }
                if (data.getSerializableExtra("selectedStaff") != null) {
                    val person = data.getSerializableExtra("selectedStaff") as Person
                    val intent = Intent()
                    intent.putExtra("person", person)
                    setResult(RESULT_CODE_PHONE_NUMBER, intent)
                    finish()
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        private val PHONES_PROJECTION = arrayOf(
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Photo.PHOTO_ID,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID
        )

        /**
         * Gives the first character uppercased if it is A to Z, else "#": "zhang" gives "Z" and
         * "3abc" gives "#". An empty input makes substring throw.
         */
        private fun getSortkey(sortKeyString: String): String {
            var key = sortKeyString.substring(0, 1)
            key = key.uppercase(Locale.getDefault())
            return if (key.matches("[A-Z]".toRegex())) {
                key
            } else {
                "#"
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_search_staff -> {
                // 点击跳转到搜索店员界面
                val intent = Intent(this, SearchStaffActivity::class.java)
                val bundle = Bundle()
                // Hands the whole contact list to the search screen, whose reply arrives in
                // onActivityResult under request code 445.
                bundle.putSerializable("list", personList)
                intent.putExtras(bundle)
                startActivityForResult(intent, REQUEST_CODE_SEARCH_STAFF)
            }
            R.id.iv_shut_down_edit -> {
                // 关闭并返回空的联系人
                val person = Person("", "")
                val intent = Intent()
                intent.putExtra("person", person)
                setResult(RESULT_CODE_PHONE_NUMBER, intent)
                finish()
            }
        }
    }
}
