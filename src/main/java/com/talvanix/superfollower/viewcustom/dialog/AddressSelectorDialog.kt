/*
 * Bottom-sheet dialog with three linked lists for province, city and district, filled from a JSON
 * array that is parsed once per process and cached in the companion object. onCreate fills the
 * province list and wires the cascade: a province click refills cities through showCities, which
 * in turn refills districts through showDistricts. Every refill goes through show, which checks
 * the first row, so each list always shows a selection while it has rows. The buttons read the
 * checked row of each list through checked and hand the names to the listener stored in
 * AddressDialog.
 */
package com.talvanix.superfollower.viewcustom.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView

import com.talvanix.superfollower.R

import org.json.JSONArray

/**
 * 省、市、区三列的地址选择弹窗（从底部弹出），地区数据在 res/raw/address.json；
 * 选省份后列出它的城市，选城市后列出它的区县，"确定"回调所选的名称，"取消"回调 onCanceled
 */
class AddressSelectorDialog(context: Context, themeResId: Int) : AddressDialog(context, themeResId) {
    /**
     * Assigned in onCreate; any use before the dialog is created throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var lvProvince: ListView
    private lateinit var lvCity: ListView
    private lateinit var lvDistrict: ListView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_address_selector)
        // Both window calls must come after setContentView so they apply to the inflated layout.
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lvProvince = findViewById(R.id.lvProvince)
        lvCity = findViewById(R.id.lvCity)
        lvDistrict = findViewById(R.id.lvDistrict)
        // Expected shape: an array of {name, city: [{name, area: [string, ...]}]}; a missing key
        // makes getJSONArray or getString throw inside onCreate.
        val provinces = load(context)
        show(lvProvince, (0 until provinces.length()).map { provinces.getJSONObject(it).getString("name") })
        lvProvince.setOnItemClickListener { _, _, position, _ -> showCities(provinces, position) }
        // In single-choice mode the clicked city is already checked, and the province index is
        // read back from the province list rather than captured, so it is the province last
        // clicked or set by show.
        lvCity.setOnItemClickListener { _, _, position, _ -> showDistricts(provinces, lvProvince.checkedItemPosition, position) }
        // Opens on the first province's cities and that city's districts; with an empty array all
        // three lists stay empty.
        if (provinces.length() > 0) showCities(provinces, 0)
        findViewById<TextView>(R.id.tvCancel).setOnClickListener { addressChangedListener?.onCanceled() }
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            // An empty list has no checked row, so its name arrives as null.
            addressChangedListener?.onConfirmed(checked(lvProvince), checked(lvCity), checked(lvDistrict), null)
        }
    }

    /**
     * Example: clicking province 2 lists provinces[2].city names and then, through showDistricts,
     * the areas of city 0; a province with no cities clears the district list.
     */
    private fun showCities(provinces: JSONArray, province: Int) {
        val cities = provinces.getJSONObject(province).getJSONArray("city")
        show(lvCity, (0 until cities.length()).map { cities.getJSONObject(it).getString("name") })
        if (cities.length() > 0) showDistricts(provinces, province, 0) else show(lvDistrict, emptyList())
    }

    private fun showDistricts(provinces: JSONArray, province: Int, city: Int) {
        // Districts are plain strings, unlike provinces and cities, which are objects with a
        // "name" key.
        val areas = provinces.getJSONObject(province).getJSONArray("city").getJSONObject(city).getJSONArray("area")
        show(lvDistrict, (0 until areas.length()).map { areas.getString(it) })
    }

    /**
     * 列出 names，并选中第一项
     */
    private fun show(list: ListView, names: List<String>) {
        list.choiceMode = AbsListView.CHOICE_MODE_SINGLE
        list.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_activated_1, names)
        // Clears any checked position left from the previous adapter before the first row is
        // checked again.
        list.clearChoices()
        if (names.isNotEmpty()) list.setItemChecked(0, true)
    }

    private fun checked(list: ListView): String? {
        val position = list.checkedItemPosition
        // The cast holds because every adapter set by show is an ArrayAdapter of String.
        return if (position == AbsListView.INVALID_POSITION) null else list.getItemAtPosition(position) as String
    }

    companion object {
        /**
         * Shared by every instance of the dialog, so the raw resource is read and parsed only on
         * the first load.
         */
        private var provinces: JSONArray? = null

        private fun load(context: Context): JSONArray {
            if (provinces == null) {
                provinces = context.resources.openRawResource(R.raw.address).use {
                    // use closes the stream even if parsing fails; a parse error propagates and
                    // leaves the cache null, so the next load tries again.
                    JSONArray(it.readBytes().toString(Charsets.UTF_8))
                }
            }
            return provinces!!
        }
    }
}
