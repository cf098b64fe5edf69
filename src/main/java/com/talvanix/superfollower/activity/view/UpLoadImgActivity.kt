/*
 * Shows an image-upload screen whose picture list is kept by the shared UpLoadImgModel instance.
 * The caller's extras set the upload limit, the two prompt texts and any image to show again, and
 * getData applies them before initView writes the prompts into the TextViews. Picked images come
 * back through onActivityResult into the model, and the Next button returns the model's list to
 * the caller.
 */
package com.talvanix.superfollower.activity.view

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.widget.Button
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.model.UpLoadImgModel
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToolbarUtil

/**
 * 上传图片
 */
class UpLoadImgActivity : BaseActivity() {
    //tv1的话语
    private var prompt1 = "公司信息"
    //tv2的话语
    private var prompt2 = "（名片照片、产品照片）"
    //最大上传张数
    private var maxLimit = 10

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before getData, because getData looks up rvUpLoadImg with
        // findViewById, which finds nothing before the content view exists.
        setContentView(R.layout.activity_up_load_img)
        getData()
        initView()
    }

    /**
     * 得到数据
     */
    private fun getData() {
        //判空
        if (intent == null) return
        //设置最大可上传张数
        maxLimit = intent.getIntExtra("maxLimit", 10)
        // The model is bound to this activity and its RecyclerView first, then given the limit and
        // any image to show again.
        UpLoadImgModel.instance().init(this, findViewById<RecyclerView>(R.id.rvUpLoadImg))
        UpLoadImgModel.instance().setMaxLimit(maxLimit)
        //回显图片
        if (intent.getStringExtra("image") != null) {
            val img = intent.getStringExtra("image")
            UpLoadImgModel.instance().reShowImg(img)
        }
        //有提示语随上级
        if (intent.getStringExtra("prompt1") != null) {
            // A missing extra keeps the default text.
            prompt1 = intent.getStringExtra("prompt1")
        }
        if (intent.getStringExtra("prompt2") != null) {
            prompt2 = intent.getStringExtra("prompt2")
        }
    }

    /**
     * 初始化ui
     */
    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "上传图片")

        //设置tv1的话语
        findViewById<TextView>(R.id.tvPrompt1).text =
                prompt1
        //设置tv2的话语
        findViewById<TextView>(R.id.tvPrompt2).text =
                prompt2
        //下一步
        findViewById<Button>(R.id.btNext).click {
            val imgList = UpLoadImgModel.instance().getImgList()
            //回传已添加的图片
            val intent = Intent()
            // The cast throws if the model's list is not an ArrayList.
            intent.putExtra("pictureList", imgList as ArrayList<String>)
            setResult(34, intent)
            finish()
        }
    }

    /**
     * 回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result is forwarded, whatever its request code, and the model decides which ones
        // to handle.
        UpLoadImgModel.instance().selectImgCallBack(requestCode, resultCode, data)
    }
}
