/*
 * A check-in screen that shows the user's position on a map, sends a check-in with coordinates and
 * address to the server, and lists past check-ins. The location client started in initLoc delivers
 * fixes to onLocationChanged, which stores latitude, longitude and address in fields. signIn reads
 * those fields, so it sends nothing until a successful fix has arrived. The map uses this activity
 * as its location source: activate and deactivate hold the map's listener, and the first fix is
 * forwarded to it. After a successful check-in, getSignInfo reloads the history into signInfoList,
 * which the list adapter shares.
 */
package com.talvanix.superfollower.activity.view

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.widget.Toast

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps2d.AMap
import com.amap.api.maps2d.CameraUpdateFactory
import com.amap.api.maps2d.LocationSource
import com.amap.api.maps2d.MapView
import com.amap.api.maps2d.UiSettings
import com.amap.api.maps2d.model.LatLng
import com.amap.api.maps2d.model.MarkerOptions
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.SignAdapter
import com.talvanix.superfollower.bean.SignInfoListBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.utils.DateUtil
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

import kotlinx.android.synthetic.main.activity_sign.*

import me.weyye.hipermission.HiPermission
import me.weyye.hipermission.PermissionCallback
import me.weyye.hipermission.PermissionItem

import org.json.JSONException
import org.json.JSONObject

class SignActivity : BaseActivity() ,LocationSource, AMapLocationListener {
    private var aMap:AMap?=null
    /**
     * Set to false on every tap and to true after the first successful response, so each tap shows
     * the success toast at most once.
     */
    private var isAuto:Boolean=false
    private var localScuueed:Boolean=false
    private var mListener:LocationSource.OnLocationChangedListener?=null
    private var mLocationClient: AMapLocationClient? = null
    private var mLocationOption: AMapLocationClientOption? = null
    /**
     * The camera move, the marker and the forward to the map listener happen only on the first
     * successful fix, while this is true.
     */
    private var isFirstLoc = true
    /**
     * An empty string means no fix has arrived yet, and signIn returns early while either
     * coordinate is empty.
     */
    private var latitude:String=""
    private var longitude:String=""
    private var address:String=""
    private val okHttp = OkHttpUtil()
    /**
     * This same instance is handed to SignAdapter, so it is changed in place and never reassigned;
     * otherwise the adapter would keep showing the old list.
     */
    private val signInfoList : MutableList<SignInfoListBean.ResultBean> = java.util.ArrayList()
    /**
     * Limits the location-error toast to the first failed fix, since with continuous locating a
     * failure can repeat every interval.
     */
    private var isFirstEnter:Boolean=true
    private val gson = Gson()

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign)
        initView(savedInstanceState)
    }

    private fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this,"签到")
        var mapView:MapView=findViewById(R.id.mapView)
        // The MapView must receive onCreate with the saved state before its map is read below.
        mapView.onCreate(savedInstanceState)
        val mapView2:MapView=findViewById(R.id.mapView)
        aMap=mapView2.map
        val mUiSettings:UiSettings=aMap!!.uiSettings
        // The map calls activate and deactivate on this activity, which store or clear the
        // listener that onLocationChanged feeds.
        aMap!!.setLocationSource(this)
        mUiSettings.isMyLocationButtonEnabled=true
        aMap!!.isMyLocationEnabled=true
        // Locating and the history request start independently, so the list can load before any
        // fix arrives.
        initLoc()
        getSignInfo()
        rvSign.layoutManager=LinearLayoutManager(this)
        rvSign.adapter=SignAdapter(this,signInfoList)
        tvSignClick.setOnClickListener(){
            clickSign()

        }
    }

    /**
     * Asks for fine location through HiPermission; a check-in is attempted from onFinish, once the
     * permission is held, while a grant or a denial is only logged.
     */
    private fun clickSign() {
        isAuto=false
        var permissions = ArrayList<PermissionItem>()
        val localPermissionItem = PermissionItem("android.permission.ACCESS_FINE_LOCATION", "地理位置", R.drawable.permission_ic_location)
        permissions.add(localPermissionItem)
        HiPermission.create(this)
                .title("请求地理位置权限")
                .permissions(permissions)
                .animStyle(R.style.PermissionAnimFade)
                .checkMutiPermission(object : PermissionCallback {
                    override fun onClose() {
                        ToastUtils.show(this@SignActivity,"停止请求权限", Toast.LENGTH_SHORT)
                    }

                    override fun onFinish() {
                        signIn()
                    }

                    override fun onDeny(permission: String, position: Int) {
                        Logger.i("SplashActivity", "onDeny")
                    }

                    override fun onGuarantee(permission: String, position: Int) {
                        Logger.i("SplashActivity", "onGuarantee")
                    }
                })

    }

    private fun signIn(){
        // Returns silently while there is no fix, so a tap before the first successful location
        // sends nothing.
        if(latitude==""||longitude=="")return
        val jsonObj = JSONObject()
        jsonObj.put("address",address)
        jsonObj.put("baseToken",UserDbService.getInstance(this).user.baseToken)
        jsonObj.put("latitude",latitude)
        jsonObj.put("longitude",longitude)
        jsonObj.put("signType","1")
        jsonObj.put("userId",UserDbService.getInstance(this).user.id)

        // the token is left out of the log
        Logger.d("sign","json："+JSONObject(jsonObj.toString()).apply { remove("baseToken") }.toString())
        okHttp.postJson(ApiConfig.getRequestSign(), jsonObj.toString(),object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("sign","签到data："+data.toString())
               // The toast shows only for the first success after a tap, and the history is
               // reloaded after every success.
               if(!isAuto){
                   ToastUtils.show(this@SignActivity,"签到成功", Toast.LENGTH_SHORT)
                   isAuto=true
               }
                getSignInfo()
            }
            override fun onError(meg: String?) {
                Logger.d("sign","签到error："+meg)
                ToastUtils.showShort(this@SignActivity,KeyInterface.ERROR)
            }
        })
    }


    /**
     * Requests check-ins between a fixed lower bound and the current time for the stored user. A
     * JSONException is only printed, and the request is still sent with whatever fields were put.
     */
    private fun getSignInfo(){
        val jsonObj = JSONObject()
        try {
        jsonObj.put("baseToken",UserDbService.getInstance(this).user.baseToken)
        jsonObj.put("minTime","2018-1-24")
        jsonObj.put("maxTime",DateUtil.getCurrentTime())
        jsonObj.put("userId",UserDbService.getInstance(this).user.id)
        } catch (e : JSONException) {
            e.printStackTrace()
        }

        // the token is left out of the log
        Logger.d("sign","签到信息json:"+JSONObject(jsonObj.toString()).apply { remove("baseToken") }.toString())
        okHttp.postJson(ApiConfig.getRequestSignInfo(), jsonObj.toString(),object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("sign","签到信息data:"+data.toString())
                // The whole response is parsed with Gson, and a null result leaves the current
                // list untouched.
                var signResultList = gson.fromJson(data.toString(), SignInfoListBean::class.java)
                if(signResultList!=null)
                    getSignInfoSucceed(signResultList.result)
            }
            override fun onError(meg: String?) {
                Logger.d("sign","error:"+meg)
                ToastUtils.showShort(MyApplication.getMyApplicationContext(),KeyInterface.ERROR)
            }
        })

    }



    /**
     * Clearing and refilling keeps the instance the adapter holds, and the notify call then
     * redraws the rows.
     */
    private fun getSignInfoSucceed(signList :MutableList<SignInfoListBean.ResultBean>){
        signInfoList.clear()
        signInfoList.addAll(signList)
        rvSign.adapter.notifyDataSetChanged()

    }

    /**
     * 初始化定位
     */
    private fun initLoc() {


        //初始化client
        try {
            // Any exception during setup is only logged, leaving the client without updates, so no
            // fix arrives and signIn never sends.
            mLocationClient = AMapLocationClient(this)
            mLocationClient!!.setLocationListener(this)

            mLocationOption = AMapLocationClientOption()
            //设置定位模式
            mLocationOption!!.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
            //设置是否返回地址信息
            mLocationOption!!.setNeedAddress(true)
            //设置是否只定位一次
            mLocationOption!!.setOnceLocation(false)
            //设置是否强制刷新WIFI
            mLocationOption!!.setWifiActiveScan(true)
            //设置是否允许模拟位置
            mLocationOption!!.setMockEnable(false)

            //设置定位间隔,单位毫秒
            mLocationOption!!.setInterval(2000)
            //给定位客户端对象设置定位参数
            mLocationClient!!.setLocationOption(mLocationOption)
            // Continuous mode with a 2000 ms interval means onLocationChanged runs repeatedly and
            // keeps the stored coordinates and address current.
            mLocationClient!!.startLocation()
        } catch (e: Exception) {
            Logger.d("test","e:"+e.toString())
        }

    }




    /**
     * Clearing the listener stops further forwarding of fixes to the map.
     */
    override fun deactivate() {
        mListener = null
    }

    override fun activate(p0: LocationSource.OnLocationChangedListener?) {
        mListener = p0
    }

    /**
     * A null fix is ignored. An error code of 0 means success, and any other code takes the error
     * branch without changing the stored coordinates.
     */
    override fun onLocationChanged(aMapLocation: AMapLocation?) {
        if (aMapLocation == null)
            return
        if (aMapLocation.errorCode == 0) {
            localScuueed=true
            //可在其中解析amapLocation获取相应内容。
            //定位类型
            aMapLocation.locationType
            //纬度
            aMapLocation.latitude
            //经度
            aMapLocation.longitude
            //精度信息
            aMapLocation.accuracy
//获取定位时间
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(aMapLocation.time))
            //地址信息
            aMapLocation.address
            //国家
            aMapLocation.country
//省
            aMapLocation.province
//市
            aMapLocation.city
//城区
            aMapLocation.district
//街道
            aMapLocation.street
//门牌
            aMapLocation.streetNum
//城市编码
            aMapLocation.cityCode
//地区编码
            aMapLocation.adCode

            // Doubles are stored through toString, so a latitude of 30.5 becomes "30.5" in the
            // request.
            latitude=aMapLocation.latitude.toString()
            longitude=aMapLocation.longitude.toString()
            Logger.d("SignIn","定位:"+latitude +"   "+longitude)
            Logger.d("SignIn","地址:"+aMapLocation.address)
            Logger.d("SignIn","地区编码:"+aMapLocation.adCode)
            address=aMapLocation.address
            // On the first fix the camera zooms to level 17 and then centers on the position. The
            // fix is passed to the map's listener, and a marker titled with the address is added.
            if (isFirstLoc && aMap != null) {
                aMap!!.moveCamera(CameraUpdateFactory.zoomTo(17f))
                aMap!!.moveCamera(CameraUpdateFactory.changeLatLng(LatLng(aMapLocation.latitude,aMapLocation.longitude)))
                mListener!!.onLocationChanged(aMapLocation)
                getMarkerOptions(aMapLocation)
                val markerOptions = getMarkerOptions(aMapLocation)
                aMap!!.addMarker(markerOptions)
                isFirstLoc = false
            }
        } else {
            //显示错误信息ErrCode是错误码，errInfo是错误信息
            localScuueed=false
            Logger.e("AmapError", "location Error, ErrCode:"
                    + aMapLocation.errorCode + ", errInfo:"
                    + aMapLocation.errorInfo)


            // Tells the user to enable location only once, however many failed fixes follow.
            if(isFirstEnter){
                Toast.makeText(this,"请打开手机定位权限",Toast.LENGTH_LONG).show()
                isFirstEnter=false
            }

        }
    }


    /**
     * Builds the marker title by joining country, province, city, district, street and street
     * number with no separators.
     */
    private fun getMarkerOptions(amapLocation: AMapLocation): MarkerOptions {
        val markerOptions = MarkerOptions()
        markerOptions.position(LatLng(amapLocation.latitude, amapLocation.longitude))
        val buffer = StringBuffer()
        buffer.append(amapLocation.country + amapLocation.province + amapLocation.city
                + amapLocation.district + amapLocation.street + amapLocation.streetNum)
        markerOptions.title(buffer.toString())
        markerOptions.period(60)
        return markerOptions
    }



    override fun onDestroy() {
        // Nulling the map first means a late fix skips the first-fix map calls, which check aMap
        // for null. After that, the MapView and the location client are destroyed.
        aMap=null
        findViewById<MapView>(R.id.mapView).onDestroy()
        if (null != mLocationClient) {
            mLocationClient!!.onDestroy()
        }
        super.onDestroy()
    }
}
