/*
 * Binds a nullable list of stock-count orders into card rows. Each row's text is built from
 * optional fields, and a status code chooses both the status label and which action buttons are
 * enabled. The selected state of tvArrangeStore and tvCommitReview is the enabled flag their click
 * handlers read at click time. Edit opens NewBuildArrangeStoreTaskActivity in edit mode, a row tap
 * opens it read-only, and submit posts a review request and then asks the hosting activity to
 * reload its list.
 */
package com.talvanix.superfollower.adapter

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.arrange_store.NewBuildArrangeStoreTaskActivity
import com.talvanix.superfollower.activity.view.arrange_store.QualityArrangeStoreListActivity
import com.talvanix.superfollower.bean.QualityArrangeStoreListBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.DateUtil
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import org.json.JSONObject

/**
 * The concrete activity type is required, not just a Context, because a successful submit calls
 * context.requestList() to refresh the list.
 */
class QualityArrangeStoreListAdapter(private val context: QualityArrangeStoreListActivity, private val mList: List<QualityArrangeStoreListBean.ResultBean.ArrangeOrderListBean>?) : RecyclerView.Adapter<QualityArrangeStoreListAdapter.MyViewHolder>() {

    /**
     * Read at bind time, so rows bound before setOnItemClickLitener is called get no ivMore
     * listener until they are bound again.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_quality_arrange_store_list, parent, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        // A null list already makes getItemCount return 0, so in that case no rows are bound at
        // all.
        if (holder == null || mList == null) return
        val mInfo = mList[position]
        val tempOrderNo = if (isNotNull(mInfo.getOrderNo())) mInfo.getOrderNo() else ""
        holder.tvOrderNo!!.text = "盘仓单号$tempOrderNo"
        if (isNotNull(mInfo.getStatus())) {
            holder.tvStatus!!.visibility = View.VISIBLE
            // Codes 1 and 2 share the same label. Any other non-null code leaves whatever text the
            // recycled view showed last.
            when (mInfo.getStatus()) {
                "1" -> holder.tvStatus!!.setText("盘点中")
                "2" -> holder.tvStatus!!.setText("盘点中")
                "3" -> holder.tvStatus!!.setText("审核中")
                "4" -> holder.tvStatus!!.setText("已完成")
                "5" -> holder.tvStatus!!.setText("不通过")
            }
        } else {
            holder.tvStatus!!.visibility = View.GONE
        }
        // Joins warehouse, area and position with a dash. With only warehouse A and area B set,
        // this builds "盘点仓库：A—B—" and the trim below drops the trailing dash to give "盘点仓库：A—B".
        var tempStore = "盘点仓库："
        if (isNotNull(mInfo.getWarehouseName()))
            tempStore += mInfo.getWarehouseName() + "—"
        if (isNotNull(mInfo.getAreaName()))
            tempStore += mInfo.getAreaName() + "—"
        if (isNotNull(mInfo.getPosition()))
            tempStore += mInfo.getPosition()
        else if (tempStore != "盘点仓库：") {
            tempStore = tempStore.substring(0, tempStore.length - 1)
        }
        var tempType = "盘点方式："
        if (isNotNull(mInfo.getCheckType())) {
            // An unknown check type adds nothing after the prefix. Only a null or empty type
            // becomes "不限".
            when (mInfo.getCheckType()) {
                "1" -> tempType += "产品盘点"
                "2" -> tempType += "色号盘点"
                "3" -> tempType += "缸盘点"
            }
        } else {
            tempType += "不限"
        }
        if (isNotNull(mInfo.getRemark()))
            tempType += "(" + mInfo.getRemark() + ")"
        // Each time line keeps its prefix even when the timestamp is missing, so the row always
        // shows all three time labels.
        var tempCreateTime = "创建时间："
        if (isNotNull(mInfo.getCreateTime()))
            tempCreateTime += DateUtil.timeStamp2Date(mInfo.getCreateTime())
        var tempFinishTime = "完成时间："
        if (isNotNull(mInfo.getFinishTime()))
            tempFinishTime += DateUtil.timeStamp2Date(mInfo.getFinishTime())
        var tempReview = "审核时间："
        if (isNotNull(mInfo.getReviewTime()))
            tempReview += DateUtil.timeStamp2Date(mInfo.getReviewTime())
        // The rejection reason shares the review-time line rather than having its own view.
        if (isNotNull(mInfo.getBackReason()))
            tempReview += "(" + mInfo.getBackReason() + ")"
        var tempOperator = "操作人："
        if (isNotNull(mInfo.getFollowerNames()))
            tempOperator += mInfo.getFollowerNames()
        holder.tvStore!!.text = tempStore
        holder.tvType!!.text = tempType
        holder.tvCreateTime!!.text = tempCreateTime
        holder.tvFinishTime!!.text = tempFinishTime
        holder.tvReview!!.text = tempReview
        holder.tvOperator!!.text = tempOperator

        // The selected flags act as enable switches. Status 1 allows edit only, status 2 and 5
        // allow edit and submit, and status 3 allows neither. Status 4 also disables both and
        // hides the more button. A null or unknown status leaves the states from the view's
        // previous binding.
        if (isNotNull(mInfo.getStatus())) {
            when (mInfo.getStatus()) {
                "1" -> {
                    holder.tvArrangeStore!!.isSelected = true
                    holder.ivRight!!.isSelected = false
                    holder.tvCommitReview!!.isSelected = false
                    holder.ivMore!!.visibility = View.VISIBLE
                }
                "2" -> {
                    holder.tvArrangeStore!!.isSelected = true
                    holder.ivRight!!.isSelected = true
                    holder.tvCommitReview!!.isSelected = true
                    holder.ivMore!!.visibility = View.VISIBLE
                }
                "3" -> {
                    holder.tvArrangeStore!!.isSelected = false
                    holder.ivRight!!.isSelected = false
                    holder.tvCommitReview!!.isSelected = false
                    holder.ivMore!!.visibility = View.VISIBLE
                }
                "4" -> {
                    holder.tvArrangeStore!!.isSelected = false
                    holder.ivRight!!.isSelected = false
                    holder.tvCommitReview!!.isSelected = false
                    holder.ivMore!!.visibility = View.GONE
                }
                "5" -> {
                    holder.tvArrangeStore!!.isSelected = true
                    holder.ivRight!!.isSelected = true
                    holder.tvCommitReview!!.isSelected = true
                    holder.ivMore!!.visibility = View.VISIBLE
                }
            }
        }

        // click comes from the top package helpers. The handler checks isSelected when tapped, so
        // it follows the status applied above, and it looks up the order with the position
        // captured at bind time.
        holder.tvArrangeStore!!.click {
            if (holder.tvArrangeStore!!.isSelected) {
                val mIntent = Intent(context, NewBuildArrangeStoreTaskActivity::class.java)
                mIntent.putExtra("arrangeOrderId", mList[position].getArrangeOrderId())
                mIntent.putExtra("isEdit", true)
                context.startActivity(mIntent)
            }
        }
        // A row tap opens the order read-only whatever its status is.
        holder.clickLayout!!.click {
            val mIntent = Intent(context, NewBuildArrangeStoreTaskActivity::class.java)
            mIntent.putExtra("arrangeOrderId", mList[position].getArrangeOrderId())
            mIntent.putExtra("isJustLook", true)
            context.startActivity(mIntent)
        }
        holder.tvCommitReview!!.click {
            if (holder.tvCommitReview!!.isSelected) {
                // Only reached for rows whose status set tvCommitReview selected, which means
                // status 2 or 5.
                requestCommitReview(mList[position].getArrangeOrderId())
            }
        }
        if (mOnItemClickLitener != null) {
            holder.ivMore?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Uses the holder's layout position when tapped, unlike the other handlers,
                    // which use the bound position.
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.ivMore!!, pos)
                }
            })
        }
    }

    /**
     * Sends the stored user's baseToken with the order id as a JSON body. On success it shows a
     * toast and calls requestList on the activity so the list is reloaded.
     */
    private fun requestCommitReview(arrangeOrderId: String) {
        val jsonObject = JSONObject()
        jsonObject.put("baseToken", UserDbService.getInstance(context).user.baseToken)
        jsonObject.put("arrangeOrderId", arrangeOrderId)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSubmitReview, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "data:" + data.toString())
                toast("提交成功")
                context.requestList()
            }

            // Failures are only logged and shown as the generic KeyInterface.ERROR message, and
            // the list is not refreshed.
            override fun onError(meg: String?) {
                Logger.d("test", "error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    /**
     * Views are looked up once when the holder is created. The fields are platform-typed, which is
     * why binding dereferences them with !!.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout = view.findViewById<LinearLayout>(R.id.item_click_layout)
        var tvOrderNo = view.findViewById<TextView>(R.id.tvOrderNo)
        var tvStatus = view.findViewById<TextView>(R.id.tvStatus)
        var ivMore = view.findViewById<ImageView>(R.id.ivMore)
        var tvArrangeStore = view.findViewById<TextView>(R.id.tvArrangeStore)
        var ivRight = view.findViewById<ImageView>(R.id.ivRight)
        var tvCommitReview = view.findViewById<TextView>(R.id.tvCommitReview)
        var tvStore = view.findViewById<TextView>(R.id.tvStore)
        var tvType = view.findViewById<TextView>(R.id.tvType)
        var tvCreateTime = view.findViewById<TextView>(R.id.tvCreateTime)
        var tvFinishTime = view.findViewById<TextView>(R.id.tvFinishTime)
        var tvReview = view.findViewById<TextView>(R.id.tvReview)
        var tvOperator = view.findViewById<TextView>(R.id.tvOperator)


    }

    /**
     * Receives the ivMore view and the holder's layout position at the moment of the tap.
     */
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }


}
