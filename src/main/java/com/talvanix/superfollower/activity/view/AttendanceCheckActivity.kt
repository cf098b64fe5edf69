/*
 * Shows the signed-in user's attendance sign-ins for a date range, both as a list in a pull-up
 * panel and as markers on a 2D AMap map, while also tracking the device's current location.
 * initView sets the current month as the range, makes the activity the map's location source,
 * starts location updates and posts the range to the server. The reply passes through
 * getSignInfoSucceed into the shared signInfoList, the adapter and the map markers. The
 * ScrollLayout listener ties the panel's scroll progress to the panel background alpha, the map
 * height, and whether text_foot or tvEmpty is visible. Location updates start in onResume and stop
 * in onStop, and the map and location client are released in onDestroy.
 */
package com.talvanix.superfollower.activity.view

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps2d.AMap
import com.amap.api.maps2d.CameraUpdateFactory
import com.amap.api.maps2d.LocationSource
import com.amap.api.maps2d.model.BitmapDescriptorFactory
import com.amap.api.maps2d.model.LatLng
import com.amap.api.maps2d.model.LatLngBounds
import com.amap.api.maps2d.model.MarkerOptions
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.SignAdapter
import com.talvanix.superfollower.bean.PointBean
import com.talvanix.superfollower.bean.SignInfoListBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.utils.DateUtil
import com.talvanix.superfollower.utils.DensityUtils
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.ScreenUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil
import com.yinglan.scrolllayout.ScrollLayout

import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.android.synthetic.main.activity_attendance_check.*

import org.json.JSONException
import org.json.JSONObject

/**
 * As a LocationSource, the map's my-location layer hands this activity its listener. As an
 * AMapLocationListener, the location client delivers each fix here.
 */
class AttendanceCheckActivity : BaseActivity(), LocationSource, AMapLocationListener {

    private var mLocationClient: AMapLocationClient? = null
    private var mLocationOption: AMapLocationClientOption? = null
    private var mListener: LocationSource.OnLocationChangedListener? = null
    private var aMap: AMap? = null
    /**
     * Reflects only the most recent fix: true after a success, false after an error.
     */
    private var localSucceed = false
    /**
     * Full display height in pixels. It is measured in onCreate after initView and used by the
     * scroll listener as the map's largest extent.
     */
    private var WindowHeight = 0
    /**
     * Request range in year-month-day form. getSignInfo reads these at call time, so changing them
     * and calling getSignInfo again queries the new range.
     */
    var minTime = ""
    var maxTime = ""
    private var selectedMonth = ""
    private val selectedPointList = mutableListOf<Int>()
    private var allPointList = mutableListOf<PointBean>()
    /**
     * Only the first successful fix moves the camera and shows the location dot.
     */
    private var isFirstLoc = true
    private var latitude = ""
    private var longitude = ""
    private var address =""
    private val okHttp = OkHttpUtil()
    /**
     * This same list instance is handed to SignAdapter, so it is cleared and refilled in place.
     * Assigning a new list would leave the adapter showing stale data.
     */
    private val signInfoList = mutableListOf<SignInfoListBean.ResultBean>()
    /**
     * Collects every marker position so the camera can be fitted around them.
     */
    private val latLngList = ArrayList<LatLng>()
    /**
     * Limits the location-error toast to once per activity instance.
     */
    private var isFirstEnter = true
    private var recyclerView: RecyclerView? = null
    private val gson = Gson()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_attendance_check)
        initView(savedInstanceState)
        val wm = this.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(outMetrics)
        // Filled only after initView has returned, so it is zero until then.
        WindowHeight = outMetrics.heightPixels

    }

    private fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "考勤查询")
        //获取选中月
        selectedMonth = DateUtil.getTimeMonth()
        //获取初始时间
        val year = DateUtil.getTimeYear()
        val month = DateUtil.getTimeMonth()
        // The last day of the current month, so the initial range runs from day 01 to the month's
        // end.
        val endDay = DateUtil.getMonthDays(year.toInt(), month.toInt())
        minTime = year + "-" + month + "-01"
        maxTime = year + "-" + month + "-" + endDay
        findViewById<TextView>(R.id.tvSelectTime).text = "$minTime" + "至" + "$maxTime"


        // The MapView must receive onCreate with the saved state before its map is read and
        // configured.
        mapView.onCreate(savedInstanceState)
        aMap = mapView.map

        val mUiSettings = aMap!!.uiSettings//实例化UiSettings类对象
        // The source is set before the location layer is enabled, so enabling it calls activate on
        // this activity.
        aMap!!.setLocationSource(this)// 设置定位监听
        mUiSettings!!.isMyLocationButtonEnabled = true// 设置默认定位按钮是否显示
        aMap!!.isMyLocationEnabled = true// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位
        initLoc()

        // Runs asynchronously; the panel and map are filled later by getSignInfoSucceed.
        getSignInfo()//拿到当前月的所有签到信息

        rvSign.layoutManager = LinearLayoutManager(this)
        val mAdapter = SignAdapter(this,signInfoList)
        rvSign.adapter = mAdapter

        scroll_down_layout.setMinOffset(0)
        // The panel opens to half the screen height and shows a 50 dp strip when exited. It starts
        // in the exit state.
        scroll_down_layout.setMaxOffset((ScreenUtil.getScreenHeight(this) * 0.5).toInt())
        scroll_down_layout.setExitOffset(ScreenUtil.dip2px(this, 50f))
        scroll_down_layout.setIsSupportExit(true)
        scroll_down_layout.setAllowHorizontalScroll(true)
        scroll_down_layout.setOnScrollChangedListener(mOnScrollChangedListener)
        scroll_down_layout.setToExit()

        root.setOnClickListener {
            scroll_down_layout.scrollToExit()
        }

        text_foot.setOnClickListener {
            scroll_down_layout.setToOpen()
            val mapparams = mapView.layoutParams
            // 280 dp is the same scrollH the scroll listener uses, so the map returns to its
            // open-panel height.
            mapparams.height = DensityUtils.dp2px(this,280f)
            mapView.layoutParams = mapparams
            // tvEmpty stays visible only when the list is empty and text_foot is GONE.
            if(signInfoList.size!=0 || text_foot.visibility != View.GONE){
                tvEmpty.visibility = View.GONE
            }else{
                tvEmpty.visibility = View.VISIBLE
            }

        }
        tvSelectTime.setOnClickListener(DateRangeClickListener(this))

    }

    fun getSignInfo(){
        val json = JSONObject()
        try {
            // The token and id are read from the local user database on every call.
            json.put("baseToken", UserDbService.getInstance(this).getUser().getBaseToken())
            json.put("minTime", minTime)
            json.put("maxTime", maxTime)
            json.put("userId", UserDbService.getInstance(this).getUser().getId())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // 日志中不输出baseToken
        Logger.d("sign", "签到信息json:" + JSONObject(json, arrayOf("minTime", "maxTime", "userId")).toString())
        okHttp.postJson(ApiConfig.getRequestSignInfo(), json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("sign", "签到信息data:" + data.toString())
                // The whole response is parsed into SignInfoListBean, and its result list feeds
                // getSignInfoSucceed.
                val signInfo = gson.fromJson(data.toString(),SignInfoListBean::class.java)
                getSignInfoSucceed(signInfo)
            }

            // On failure only a generic toast appears; the list and map keep their previous
            // contents.
            override fun onError(meg: String?) {
                ToastUtils.show(this@AttendanceCheckActivity, KeyInterface.getERROR(), Toast.LENGTH_SHORT)
            }
        })
    }

    /**
     * 刷新签到列表并在地图上标记签到位置
     */
    private fun getSignInfoSucceed(bean:SignInfoListBean?) {

        // aMap is nulled in onDestroy, so a reply arriving after destruction stops here.
        if(aMap == null || bean == null){
            return
        }

        signInfoList.clear()
        signInfoList.addAll(bean.result)

        // The adapter holds signInfoList itself, so notifying it is enough to redraw the rows.
        rvSign.adapter.notifyDataSetChanged()

        if(signInfoList.size == 0 && text_foot.visibility == View.GONE){
            tvEmpty.visibility = View.VISIBLE
        }else{
            tvEmpty.visibility = View.GONE
        }

        if(signInfoList.size == 0){
            ToastUtils.showShort(this,"没有签到记录")
        }


        // Removes the previous query's markers and the location overlay before new markers are
        // added.
        aMap!!.clear()
        latLngList.clear()
        for (sign in signInfoList){
            val markerOption = MarkerOptions()
            val latLng = LatLng(if("" == sign.latitude) 0.0 else "${sign.latitude}".toDouble(),if("" == sign.longitude) 0.0 else "${sign.longitude}".toDouble())
            markerOption.position(latLng)
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, R.drawable.img_map_markoption)))
                    .title("签到时间：")
                    .snippet(sign.signTime)
            aMap!!.addMarker(markerOption)

            latLngList.add(latLng)
        }

        val builder = LatLngBounds.Builder()
        for (latlng in latLngList){
            builder.include(latlng)
        }
        // Moves the camera to fit every collected point, with 15 px of padding.
        if (latLngList.isNotEmpty()) {
            aMap!!.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(),15))
        }
    }

    /**
     * 初始化定位
     */
    private fun initLoc() {
        // With isOnceLocation false and a 2000 ms interval, the client keeps delivering fixes
        // every two seconds until stopLocation is called.
        mLocationClient = AMapLocationClient(this)
        //设置定位回调监听
        mLocationClient!!.setLocationListener(this)
        //设置为高精度定位模式
        mLocationOption = AMapLocationClientOption()
        mLocationOption!!.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        //设置是否返回地址信息
        mLocationOption!!.isNeedAddress = true
        //设置是否只定位一次
        mLocationOption!!.isOnceLocation = false
        //设置是否强制刷新WIFI
        mLocationOption!!.isWifiActiveScan = true
        //设置是否允许模拟位置
        mLocationOption!!.isMockEnable = false
        //设置定位间隔,单位毫秒
        mLocationOption!!.interval = 2000
        //给定位客户端对象设置定位参数
        mLocationClient!!.setLocationOption(mLocationOption)
        //启动定位
        mLocationClient!!.startLocation()
    }

    override fun deactivate() {
        mListener = null
    }

    /**
     * The map calls this when the location layer is enabled. The stored listener is what draws the
     * current-position dot.
     */
    override fun activate(listener: LocationSource.OnLocationChangedListener?) {
        mListener = listener
    }

    override fun onLocationChanged(amapLocation: AMapLocation?) {

        if (amapLocation != null) {
            // AMap reports success with errorCode 0; any other code carries errorInfo.
            if (amapLocation.errorCode == 0) {
                //可在其中解析amapLocation获取相应内容。
                localSucceed = true
                amapLocation.locationType//获取定位类型
                amapLocation.latitude//获取纬度
                amapLocation.longitude//获取经度
                amapLocation.accuracy//获取精度信息
                val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val date = Date(amapLocation.time)
                df.format(date)//定位时间
                amapLocation.address//地址，如果option中设置isNeedAddress为false，则没有此结果
                amapLocation.country//国家信息
                amapLocation.province//省信息
                amapLocation.city//城市信息
                amapLocation.district//城区信息
                amapLocation.street//街道信息
                amapLocation.streetNum//街道门牌号
                amapLocation.cityCode//城市编码信息
                amapLocation.adCode//地区编码信息
                // Only latitude, longitude and address are kept; the values read by the getters
                // above are discarded.
                latitude = amapLocation.latitude.toString()
                longitude = amapLocation.longitude.toString()
                Logger.d("SignIn", "定位:$latitude   $longitude")
                Logger.d("SignIn", "地址:" + amapLocation.address)
                address = amapLocation.address
                // Zooms to level 17 and centres on the first fix only. Later fixes just refresh
                // the fields, so they never pull the camera back.
                if (isFirstLoc && aMap != null) {
                    aMap!!.moveCamera(CameraUpdateFactory.zoomTo(17f))//缩放级别
                    aMap!!.moveCamera(CameraUpdateFactory.changeLatLng(LatLng(amapLocation.latitude, amapLocation.longitude)))
                    mListener!!.onLocationChanged(amapLocation)// 显示系统小蓝点
                    isFirstLoc = false
                }
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                localSucceed = false
                Logger.e(
                        "AmapError",
                        "location Error, ErrCode:"
                                + amapLocation.errorCode + ", errInfo:"
                                + amapLocation.errorInfo
                )
                if (isFirstEnter) {
                    Toast.makeText(this, "请打开手机定位权限", Toast.LENGTH_LONG).show()
                    isFirstEnter = false
                }
            }
        }

    }

    /**
     * Pairs with onStop, so fixes arrive only while the activity is visible again.
     */
    override fun onResume() {
        super.onResume()
        if (mLocationClient != null) {
            mLocationClient!!.startLocation()
        }
    }

    override fun onStop() {
        super.onStop()
        if (mLocationClient != null) {
            mLocationClient!!.stopLocation()
        }
    }


    override fun onDestroy() {
        // aMap is cleared first so any late sign-info reply bails out at its null check.
        aMap=null
        mapView.onDestroy()
        if (mLocationClient != null) {
            mLocationClient!!.onDestroy()
        }
        super.onDestroy()
    }

    /**
     * 通过回调控制背景渐变和地图高度
     */
    private val mOnScrollChangedListener = object : ScrollLayout.OnScrollChangedListener {
        override fun onScrollProgressChanged(currentProgress: Float) {
            Logger.d("attendance", "currentProgress:$currentProgress")
            // For progress between 0 and 1, the background fades out as progress grows. For
            // example, 0.4 gives 102 and a background alpha of 153, while 1.0 gives an alpha of 0.
            if (currentProgress >= 0) {
                val precent = 255 * currentProgress
                val alpha = if (precent > 255) {
                    255f.toInt()
                } else if (precent < 0) {
                    0f.toInt()
                } else {
                    currentProgress * 255
                }
                scroll_down_layout.background.alpha = 255 - alpha.toInt()

            }

            // At exactly -1 the panel background becomes fully transparent.
            if (currentProgress == -1f) {
                scroll_down_layout.background.alpha = 0

            }
            // The map stretches from scrollH toward the window height minus the 60 dp strip. For
            // example, at density 3 with a 1920 px window: scrollH is 840 and layoutH is 180.
            // Progress -0.5 then gives 840 + 0.5 × (1920 − 180 − 840) = 1290 px.
            if (-1 < currentProgress && currentProgress < 0) {
                // 随滚动进度调整地图高度
                val scrollH = DensityUtils.dp2px(this@AttendanceCheckActivity,280f)
                val layoutH = DensityUtils.dp2px(this@AttendanceCheckActivity,60f)
                val params = mapView.layoutParams
                params.height = (scrollH - currentProgress * (WindowHeight - layoutH - scrollH)).toInt()
                mapView.layoutParams = params


            }

            // Any scroll hides the footer. tvEmpty then shows only when there are no sign-ins.
            if (text_foot.visibility == View.VISIBLE) {
                text_foot.visibility = View.GONE
                if(signInfoList.size == 0){
                    tvEmpty.visibility = View.VISIBLE
                }else{
                    tvEmpty.visibility = View.GONE
                }

            }

        }

        override fun onChildScroll(top: Int) {
        }

        override fun onScrollFinished(currentStatus: ScrollLayout.Status) {
            //滚动结束时到了关闭状态
            if (currentStatus == ScrollLayout.Status.EXIT) {
                text_foot.visibility = View.VISIBLE
                tvEmpty.visibility = View.GONE
            }
        }
    }
}
