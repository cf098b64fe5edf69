/*
 * Stand-in for the citypicker library (not served by any registry): init reads the province, city
 * and district lists from res/raw/citypicker_cities.json (stubs/res); showCityPicker opens a dialog
 * with the three lists side by side, where picking a province or city fills the next list, and
 * "确定" hands the chosen ones to the OnCityItemClickListener (nothing on cancel).
 */
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CityPickerView {
    private static List<ProvinceBean> allProvinces;
    private Context context;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;

    public void init(Context context) {
        this.context = context;
        if (allProvinces == null) allProvinces = load(context);
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        final List<ProvinceBean> provinces = new ArrayList<>();
        for (ProvinceBean p : allProvinces) {
            if (config.isShowGAT() || !p.isGAT()) provinces.add(p);
        }
        final ListView provinceList = list(), cityList = list(), districtList = list();
        // picking a province or city fills the next list and checks its first entry
        cityList.setOnItemClickListener((parent, view, position, id) ->
                show(districtList, ((CityBean) parent.getItemAtPosition(position)).getDistrictList()));
        provinceList.setOnItemClickListener((parent, view, position, id) -> {
            List<CityBean> cities = provinces.get(position).getCityList();
            show(cityList, cities);
            show(districtList, cities.isEmpty() ? Collections.emptyList() : cities.get(0).getDistrictList());
        });
        show(provinceList, provinces);
        if (!provinces.isEmpty()) provinceList.performItemClick(null, 0, 0);

        LinearLayout lists = new LinearLayout(context);
        lists.addView(provinceList, new LinearLayout.LayoutParams(0, dp(240), 1f));
        lists.addView(cityList, new LinearLayout.LayoutParams(0, dp(240), 1f));
        lists.addView(districtList, new LinearLayout.LayoutParams(0, dp(240), 1f));
        // Unlike citypicker, which shows three wheels and calls the listener's onCancel when the
        // picker is dismissed, this stub shows plain lists in an AlertDialog, and "取消" calls
        // nothing on the listener.
        new AlertDialog.Builder(context)
                .setView(lists)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    ProvinceBean p = (ProvinceBean) checked(provinceList);
                    if (p != null && listener != null) {
                        listener.onSelected(p, (CityBean) checked(cityList), (DistrictBean) checked(districtList));
                    }
                })
                .show();
    }

    private ListView list() {
        ListView list = new ListView(context);
        list.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        return list;
    }

    private void show(ListView list, List<?> items) {
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_activated_1, new ArrayList<Object>(items)));
        list.clearChoices();
        if (!items.isEmpty()) list.setItemChecked(0, true);
    }

    private static Object checked(ListView list) {
        int position = list.getCheckedItemPosition();
        return position == AbsListView.INVALID_POSITION ? null : list.getItemAtPosition(position);
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }

    private static List<ProvinceBean> load(Context context) {
        List<ProvinceBean> provinces = new ArrayList<>();
        try (InputStream in = context.getResources().openRawResource(R.raw.citypicker_cities)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
            JSONArray array = new JSONArray(bytes.toString("UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject p = array.getJSONObject(i);
                ProvinceBean province = new ProvinceBean(p.getString("name"), p.optBoolean("gat"));
                JSONArray cities = p.getJSONArray("city");
                for (int j = 0; j < cities.length(); j++) {
                    JSONObject c = cities.getJSONObject(j);
                    CityBean city = new CityBean(c.getString("name"));
                    JSONArray areas = c.getJSONArray("area");
                    for (int k = 0; k < areas.length(); k++) city.getDistrictList().add(new DistrictBean(areas.getString(k)));
                    province.getCityList().add(city);
                }
                provinces.add(province);
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("citypicker_cities.json", e);
        }
        return provinces;
    }
}
