/*
 * Handles the screen for entering a new sample, built on the photo-capable base activity and
 * implementing the AddNewSampleContract view. After a save succeeds, saveDataSucceed stores the
 * chosen category in SPUtils, hands six picture sets to basePresenter.getQiniuToken, and then
 * either finishes or resets every field, list and image adapter for another entry.
 * componentSelectClick wires thirteen preset TextViews so that a tap copies that preset into the
 * component field and collapses the picker through selectCompnentResult. The four lists back
 * RecyclerViews and are always cleared in place, each followed by notifyDataSetChanged on its
 * adapter.
 */
package com.talvanix.superfollower.activity.view.arrange_store

import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.AddNewSampleContract
import com.talvanix.superfollower.activity.model.WidthGramsModel
import com.talvanix.superfollower.activity.presenter.BasePresenter
import com.talvanix.superfollower.activity.view.base.BasePhotoActivity
import com.talvanix.superfollower.bean.FactoryListBean
import com.talvanix.superfollower.bean.SupplierListBean
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.utils.SPUtils
import com.talvanix.superfollower.utils.ToastUtils

class AddNewSampleActivity : BasePhotoActivity(), AddNewSampleContract.view{

    /**
     * This is lateinit, so it must be assigned before saveDataSucceed runs with isContinue true,
     * or clearWidthAndGrams throws UninitializedPropertyAccessException.
     */
    private lateinit var widthGramsMode: WidthGramsModel

    /**
     * Built once, when the activity object is created, from the application context rather than
     * the activity.
     */
    private val basePresenter:BasePresenter=BasePresenter(MyApplication.myApplicationContext)

    private val supplierList = mutableListOf<SupplierListBean>()   //供应商列表
    private val factoryList = mutableListOf<FactoryListBean>()     //工厂列表

    /**
     * These are declared var, but the code only ever empties them with clear() and never reassigns
     * them.
     */
    private var insidePhoto=mutableListOf<String>()
    private var gongYiPhoto=mutableListOf<String>()

    /**
     * Called after a save succeeds; isContinue chooses between resetting the form for another
     * entry and closing the screen.
     */
    private fun saveDataSucceed(isContinue:Boolean){

        // This runs before the reset branch empties tvFenLei, so the category of the sample just
        // saved is kept; reading it after the reset would store an empty string.
        SPUtils.putString(KeyInterface.KEY_KIND,findViewById<TextView>(R.id.tvFenLei).text.toString().trim())
        // Called before any clearing, so the six picture getters read the data of the sample just
        // saved.
        basePresenter.getQiniuToken(getDatasPic(),getDatasPic2(),getDatasPic3(),getPicture1(),getPicture2(),getPicture3())

        ToastUtils.showShort(this, "保存成功")
        // When true, the form is emptied field by field and the activity stays open; when false,
        // nothing is reset and finish() is called.
        if(isContinue==true){
            findViewById<EditText>(R.id.etTaxPriceCostPrice).setText("")                //进价-成本价
            findViewById<TextView>(R.id.tvCustomizedClassification).setText("")         //定制-分类

            findViewById<EditText>(R.id.etNo).setText("")                               //编号
            findViewById<EditText>(R.id.etProductName).setText("")                      //品名
            findViewById<EditText>(R.id.etComponent).setText("")                        //成分
            findViewById<EditText>(R.id.etGuiGe).setText("")                            //规格
            widthGramsMode.clearWidthAndGrams()            //重置门幅及克重
            findViewById<TextView>(R.id.tvFenLei).setText("")                           //分类
            findViewById<EditText>(R.id.etTaxPrice).setText("")                         //进价
            findViewById<EditText>(R.id.etOpenRemark).setText("")                       //公开备注
            findViewById<EditText>(R.id.etSamplePosition).setText("")                   //在样位置

            // Each backing list is cleared first and its adapter notified second, so the
            // RecyclerView redraws with no rows.
            colorStrPhotoList.clear()                      //清除颜色-面料列表
            findViewById<LinearLayout>(R.id.colorStrPhotoLayout).visibility=View.GONE            //颜色-列表
            findViewById<RecyclerView>(R.id.rvColorStrPhoto).adapter.notifyDataSetChanged()

            gongYiPhoto.clear()                            //工艺图片列表
            findViewById<RecyclerView>(R.id.rvImgGongYi).adapter.notifyDataSetChanged()

            findViewById<EditText>(R.id.etSuoLv).setText("")                            //缩率
            findViewById<EditText>(R.id.etGongYi).setText("")                           //工艺要求
            findViewById<EditText>(R.id.etZhengShuCunShu).setText("")                   //针数寸数
            findViewById<EditText>(R.id.etShaZhiMiDu).setText("")                       //纱支密度


            // These two optional layouts are hidden again, so a fresh entry starts with them
            // collapsed.
            findViewById<RelativeLayout>(R.id.ZhengShuCunShulayout).visibility=View.GONE          //针数寸数布局
            findViewById<RelativeLayout>(R.id.ShaZhiMiDuLayout).visibility=View.GONE              //纱支密度布局
            findViewById<EditText>(R.id.etNianDu).setText("")

            supplierList.clear()                            //清除供应商列表
            findViewById<RecyclerView>(R.id.rvSupplier).adapter.notifyDataSetChanged()

            findViewById<TextView>(R.id.tvSupplier).setText("")                          //供应商名称      恢复默认
            findViewById<EditText>(R.id.etContract).setText("")                          //供应商联系人      恢复默认
            findViewById<EditText>(R.id.etPhone).setText("")                             //供应商电话      恢复默认
            findViewById<EditText>(R.id.etProductNo).setText("")                         //供应商货号      恢复默认
            findViewById<EditText>(R.id.etTaxPrice_supplier).setText("")                 //供应商价格（含税）  恢复默认


            factoryList.clear()                             //清除工厂列表
            findViewById<RecyclerView>(R.id.rvCompany).adapter.notifyDataSetChanged()             //刷新工厂适配器

            findViewById<TextView>(R.id.tvCompany).setText("")                           //工厂名称      恢复默认
            findViewById<EditText>(R.id.etContract_factory).setText("")                  //工厂联系人      恢复默认
            findViewById<EditText>(R.id.etPhone_factory).setText("")                     //工厂电话      恢复默认
            findViewById<EditText>(R.id.etTaxPrice_factory).setText("")                  //工厂价格（含税）  恢复默认

            findViewById<EditText>(R.id.etHideRemark).setText("")                        //隐藏备注   恢复默认

            // clearColor and clearPhotoData come from the base activity and return colour and
            // photo state to their defaults.
            clearColor()                          //设置颜色恢复默认

            clearPhotoData()

            insidePhoto.clear()
            findViewById<RecyclerView>(R.id.rvImg).adapter.notifyDataSetChanged()

            // Scrolls back to the top so the next entry starts at the first field.
            findViewById<NestedScrollView>(R.id.scrollView).scrollTo(0,0)


        }else{
            // Without continuing, the activity closes and the form values are left as they were.
            finish()
        }



    }


    /**
     * 点击监听
     */
    private fun componentSelectClick(){
        // All thirteen presets share one handler; each passes its own TextView, so only the text
        // differs.
        findViewById<TextView>(R.id.tv1).click {
            selectCompnentResult(findViewById(R.id.tv1))
        }
        findViewById<TextView>(R.id.tv2).click {
            selectCompnentResult(findViewById(R.id.tv2))
        }
        findViewById<TextView>(R.id.tv3).click {
            selectCompnentResult(findViewById(R.id.tv3))
        }
        findViewById<TextView>(R.id.tv4).click {
            selectCompnentResult(findViewById(R.id.tv4))
        }
        findViewById<TextView>(R.id.tv5).click {
            selectCompnentResult(findViewById(R.id.tv5))
        }
        findViewById<TextView>(R.id.tv6).click {
            selectCompnentResult(findViewById(R.id.tv6))
        }
        findViewById<TextView>(R.id.tv7).click {
            selectCompnentResult(findViewById(R.id.tv7))
        }
        findViewById<TextView>(R.id.tv8).click {
            selectCompnentResult(findViewById(R.id.tv8))
        }
        findViewById<TextView>(R.id.tv9).click {
            selectCompnentResult(findViewById(R.id.tv9))
        }
        findViewById<TextView>(R.id.tv10).click {
            selectCompnentResult(findViewById(R.id.tv10))
        }
        findViewById<TextView>(R.id.tv11).click {
            selectCompnentResult(findViewById(R.id.tv11))
        }
        findViewById<TextView>(R.id.tv12).click {
            selectCompnentResult(findViewById(R.id.tv12))
        }
        findViewById<TextView>(R.id.tv13).click {
            selectCompnentResult(findViewById(R.id.tv13))
        }
    }

    /**
     * Copies the tapped preset's trimmed text into etComponent, shows lineComponent, hides the
     * preset panel, and puts the caret at the end of the text.
     */
    private fun selectCompnentResult(tv:TextView){
        findViewById<EditText>(R.id.etComponent).setText(tv.text.toString().trim())

        findViewById<View>(R.id.lineComponent).visibility=View.VISIBLE
        findViewById<View>(R.id.componentLayout).visibility=View.GONE

        // The text was trimmed before it was set, so its trimmed length equals its full length and
        // stays in range; for "Cotton 95%" the caret goes to 10.
        findViewById<EditText>(R.id.etComponent).setSelection(findViewById<EditText>(R.id.etComponent).text.toString().trim().length)


    }

}
