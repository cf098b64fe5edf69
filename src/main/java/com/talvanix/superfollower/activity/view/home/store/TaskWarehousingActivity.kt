/*
 * Collects a product choice and a batch number, then opens a warehousing-detail screen and keeps
 * the list that screen returns. The product comes back from a selection screen under request and
 * result code 17. It is stored in selectedProduct and summarized in the product text view. The
 * detail screen opens under code 3477 only when both the product text and the batch field are
 * non-blank, and its returned list is copied into commitBean. Photo results from the base class
 * share onActivityResult with these flows, and submission is handed to SubmitClickListener.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BasePhotoActivity
import com.talvanix.superfollower.bean.MyStoreCloudProductListBean
import com.talvanix.superfollower.bean.MyStoreTaskWarehousing
import com.talvanix.superfollower.top.clickWithTrigger
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils

class TaskWarehousingActivity : BasePhotoActivity() {
    /**
     * Created once in initView, passed to the detail screen, and updated afterwards only through
     * its list field.
     */
    var commitBean: MyStoreTaskWarehousing? = null
    /**
     * Assigned only from the product-selection result; its materialType and unit are forwarded to
     * the detail screen.
     */
    var selectedProduct: MyStoreCloudProductListBean.ResultBean? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_task_warehousing)
        initView()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        initPhotoSetting(this,3)
        commitBean = MyStoreTaskWarehousing()
        val ivShutDown: ImageView = findViewById(R.id.ivShutDown)
        ivShutDown.setOnClickListener {
            finish()
        }
        val wharehousingMsg: RelativeLayout = findViewById(R.id.wharehousingMsg)
        wharehousingMsg.setOnClickListener {
            //跳入入库信息页面
            val etProduct: TextView = findViewById(R.id.etProduct)
            val strEtProduct = etProduct.text.toString()
            // The product text is set in code only by a returned selection, so a non-blank value
            // means a product was picked earlier.
            if (strEtProduct.trim() == "") {
                ToastUtils.showShort(this, "请先选择产品")
                return@setOnClickListener
            }
            val etContract: EditText = findViewById(R.id.etContract)
            val strEtContract = etContract.text.toString()
            if (strEtContract.trim() == "") {
                ToastUtils.showShort(this, "请先填写 缸数/批次")
                return@setOnClickListener
            }

            val intent = Intent(this, WarehousingMSGActivity::class.java)
            // The batch value is sent trimmed, so surrounding spaces typed by the user never reach
            // the detail screen.
            intent.putExtra("vatNum", etContract.text.toString().trim())
            // Carries the current commitBean, whose list holds whatever an earlier return from the
            // detail screen stored.
            intent.putExtra("commitBean", commitBean)
            intent.putExtra("materialType", selectedProduct!!.materialType)
            intent.putExtra("unit", selectedProduct!!.unit)
            intent.putExtra("sourceType", "taskWarehousing")
            // 3477 must match both the request code and the result code checked in
            // onActivityResult for the returned list to be kept.
            startActivityForResult(intent, 3477)

        }

        val selectProduct: RelativeLayout = findViewById(R.id.selectProduct)
        selectProduct.setOnClickListener {
            val intent = Intent(this, TaskWarehousingSelectProductActivity::class.java)
            startActivityForResult(intent, 17)
        }

        val tvSendCustomer: TextView = findViewById(R.id.tvSendCustomer)
        tvSendCustomer.setOnClickListener {

        }
        val tvStockSend: TextView = findViewById(R.id.tvStockSend)
        tvStockSend.clickWithTrigger {
            //发货至仓库
            val intent = Intent(this, DirectWarehousingActivity::class.java)
            // This screen finishes right after launching, so going back from the direct
            // warehousing screen skips it.
            intent.putExtra("batchWarehousing",true)
            startActivity(intent)
            finish()
        }
        val btTaskWarehousing: Button = findViewById(R.id.btTaskWarehousing)
        btTaskWarehousing.setOnClickListener(SubmitClickListener(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A camera result is cropped at a 1:1 ratio, but only when the base class still holds a
        // capture URI.
        if (requestCode == GET_IMAGE_BY_CAMERA_U) {
            if (imageUriFromCamera != null)
                cropImage(imageUriFromCamera, 1, 1, CROP_IMAGE_U);
        } else if (requestCode == CODE_GALLERY_REQUEST) {
            visitPhotoCallBack(data, rlAdapter, imgList, isEdit, editPosition)
        } else if (requestCode == 17) {
            if (resultCode == 17) {
                if (data == null) {
                    return
                }
                selectedProduct = data.getSerializableExtra("selectedProduct") as MyStoreCloudProductListBean.ResultBean
                // Empty or null colour and print numbers add nothing. For example, productNo P1,
                // productName Cotton, colorNo 12 and printNo 7 give "P1 Cotton 色号12花号7", with no
                // space between the two labelled parts.
                var colorNum = ""
                if (selectedProduct!!.colorNo != null && selectedProduct!!.colorNo != "") {
                    colorNum = "色号" + selectedProduct!!.colorNo
                }
                var designNum = ""
                if (selectedProduct!!.printNo != null && selectedProduct!!.printNo != "") {
                    designNum = "花号" + selectedProduct!!.printNo
                }
                val etProduct: TextView = findViewById(R.id.etProduct)
                etProduct.text = selectedProduct!!.productNo + " " + selectedProduct!!.productName + " " + colorNum + designNum
            }
        } else if (requestCode == 3477) {
            if (resultCode == 3477) {
                if (data == null) {
                    return
                }
                val bean: MyStoreTaskWarehousing = data.getSerializableExtra("commitBean") as MyStoreTaskWarehousing
                // Only the list is replaced, so any other state already held by commitBean stays
                // as it was.
                commitBean!!.list=bean.list
                Logger.d("task","commitBean:"+commitBean!!.list.toString())
            }

        }
    }
}
