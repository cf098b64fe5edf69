/*
 * Hosts four tabs of SelectMaterialOpenCardFragment plus a search path, and relays whichever
 * material the search result screen returns back to its own caller. onCreate reads the launch
 * extras and then builds the tabs from them, so getData must run before initView. The search icon
 * starts SearchPublicActivity with request 345. A result code 88 carrying a "data" string then
 * starts SelectMaterialOpenCardSearchResultActivity with request 88. When that returns 368, its
 * extras are copied into a fresh intent and this activity finishes with the same code 368.
 */
package com.talvanix.superfollower.activity.view.process

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout

import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.SearchPublicActivity
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.PublicViewPagerAdapter
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_select_material_open_card.*

class SelectMaterialOpenCardActivity : BaseActivity() {

    // Filled once in initView; the four fragments are added in a fixed order and handed to the
    // adapter together with the label array.
    private lateinit var fragmentList: ArrayList<SelectMaterialOpenCardFragment>

    private lateinit var viewPageAdapter: PublicViewPagerAdapter<SelectMaterialOpenCardFragment>

    private lateinit var allProductFragment: SelectMaterialOpenCardFragment
    private lateinit var materialFragment: SelectMaterialOpenCardFragment
    private lateinit var halfProductFragment: SelectMaterialOpenCardFragment
    private lateinit var finishProductFragment: SelectMaterialOpenCardFragment

    private var orderId: String = ""

    private var techId: String = ""

    private var position: String = ""

    private var factoryId: String = ""

    private var screenMaterialList: List<String> = ArrayList()

    // Never reassigned in this class, so every fragment receives an empty filter.
    private var filter = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_material_open_card)

        getData()

        initView()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "选择原料")

        fragmentList = ArrayList()
        // All four fragments get the same first argument "1,2,3". The fifth argument differs: the
        // first tab takes the full "1,2,3" and each of the others takes a single value.
        allProductFragment = SelectMaterialOpenCardFragment.newInstance("1,2,3", orderId, factoryId, filter, "1,2,3", position)
        materialFragment = SelectMaterialOpenCardFragment.newInstance("1,2,3", orderId, factoryId, filter, "1", position)
        halfProductFragment = SelectMaterialOpenCardFragment.newInstance("1,2,3", orderId, factoryId, filter, "2", position)
        finishProductFragment = SelectMaterialOpenCardFragment.newInstance("1,2,3", orderId, factoryId, filter, "3", position)
        fragmentList.add(allProductFragment)
        fragmentList.add(materialFragment)
        fragmentList.add(halfProductFragment)
        fragmentList.add(finishProductFragment)
        val labelList = resources.getStringArray(R.array.select_material_open_card)
        viewPageAdapter = PublicViewPagerAdapter(supportFragmentManager, fragmentList, labelList)
        viewPager.adapter = viewPageAdapter
        // With four pages, a limit of 3 keeps every page's fragment attached whichever tab is
        // shown, so switching tabs does not rebuild them.
        viewPager.offscreenPageLimit = 3
        viewPager.currentItem = 0
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.tabMode = TabLayout.MODE_FIXED

        ivSearch.click {
            val intent = Intent(this, SearchPublicActivity::class.java)
            intent.putExtra("searchType", "materialOpenCard")
            startActivityForResult(intent, 345)
        }
    }

    // Copies each extra only when it is present, so a missing one keeps its empty default while
    // the others are still read.
    private fun getData() {


        if (intent == null) return

        if (intent.getStringExtra("orderId") != null){
            orderId = intent.getStringExtra("orderId")
        }

        if (intent.getStringExtra("techId") != null){
            techId = intent.getStringExtra("techId")
        }

        if (intent.getStringExtra("position") != null){
            position = intent.getStringExtra("position")
        }

        if (intent.getStringExtra("factoryId") != null){
            factoryId = intent.getStringExtra("factoryId")
        }

        if (intent.getStringArrayListExtra("screen") != null){
            screenMaterialList = intent.getStringArrayListExtra("screen")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both codes must match; a cancelled search or any other result code does nothing here.
        if (requestCode == 345 && resultCode == 88) {
            if (data == null) return
            // The search text is passed on under the key "key", together with position and
            // factoryId.
            if (data.getStringExtra("data") != null) {
                val mSearchType = data.getStringExtra("data")

                val intent = Intent(this, SelectMaterialOpenCardSearchResultActivity::class.java)
                intent.putExtra("key", mSearchType)
                intent.putExtra("position", position)
                intent.putExtra("factoryId", factoryId)
                startActivityForResult(intent, 88)
            }

        }

        // Request 88 with result 368 means a material was picked on the search result screen.
        if (requestCode == 88 && resultCode == 368) {
            if (data == null) return

            // Each missing extra becomes an empty string, so the caller always receives all
            // thirteen keys with non-null values.
            val name = data.getStringExtra("name") ?: ""
            val productNo = data.getStringExtra("productNo") ?: ""
            val factoryStockId = data.getStringExtra("factoryStockId") ?: ""
            val materialType = data.getStringExtra("materialType") ?: ""
            val level = data.getStringExtra("level") ?: ""
            val backgroundColor = data.getStringExtra("backgroundColor") ?: ""
            val colorNo = data.getStringExtra("colorNo") ?: ""
            val printNo = data.getStringExtra("printNo") ?: ""
            val volume = data.getStringExtra("volume") ?: ""
            val kgMeter = data.getStringExtra("kgMeter") ?: ""
            val unit = data.getStringExtra("unit") ?: ""
            val addSoft = data.getStringExtra("addSoft") ?: ""
            val afterProcess = data.getStringExtra("afterProcess") ?: ""

            val intent = Intent()

            intent.putExtra("name", name)
            intent.putExtra("productNo", productNo)
            intent.putExtra("factoryStockId", factoryStockId)
            intent.putExtra("materialType", materialType)
            intent.putExtra("level", level)
            intent.putExtra("backgroundColor", backgroundColor)
            intent.putExtra("volume", volume)
            intent.putExtra("kgMeter", kgMeter)
            intent.putExtra("unit", unit)
            intent.putExtra("addSoft", addSoft)
            intent.putExtra("colorNo", colorNo)
            intent.putExtra("printNo", printNo)
            intent.putExtra("afterProcess", afterProcess)

            setResult(368, intent)
            // Finishing right after setResult carries the pick back two levels: from the search
            // result screen to this activity, and from this activity to its caller.
            finish()
        }
    }

}
