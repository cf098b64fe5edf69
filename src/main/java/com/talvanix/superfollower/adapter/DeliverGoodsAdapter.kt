/*
 * Turns each delivery record into one RecyclerView row showing its time, a preview of its
 * messages, a list of feedback lines built from the record's shipping data and remark, and a
 * four-column photo grid. Which feedback format is used depends on whether destinationId is empty.
 * Each nested list gets its own adapter and a non-scrolling layout manager on every bind. Taps on
 * the "more" icon and the "more messages" text go to the two listener interfaces, together with
 * the holder's position at the moment of the tap.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.ShowIvActivity
import com.talvanix.superfollower.bean.ProcessDetailDeliverGoodsListBean
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.DateUtil
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollGridLayoutManager
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollLinearLayoutManager

/**
 * The e flag decides whether the first row shows its top line and top margin, and an empty
 * destinationId selects the edit-stage feedback format.
 */
class DeliverGoodsAdapter(
		c: Context, list: List<ProcessDetailDeliverGoodsListBean.ResultBean>,
		ll_msg_layout: LinearLayout,
		tvSend: TextView,
		etMsg: EditText,
		e: Boolean,
		destinationId: String
) : RecyclerView.Adapter<DeliverGoodsAdapter.MyViewHolder>() {

	/**
	 * These listeners are read during binding, so one set after a row is bound only reaches that
	 * row once it is bound again.
	 */
	private var mOnItemClickLitener: OnItemClickLitener? = null
	private var mOnItemClickMoreMsgLitener: OnItemClickMoreMsgLitener? = null
	private val context: Context = c
	private val mList: List<ProcessDetailDeliverGoodsListBean.ResultBean> = list
	private val id_2: String = destinationId
	private val editOrLook = e
	private var feedbackList: MutableList<String> = mutableListOf()
	var msgLayout = ll_msg_layout
	var tvSendMSG = tvSend
	var etMSGContent = etMsg


	interface OnItemClickLitener {
		fun onItemClick(view: View, position: Int)
	}

	interface OnItemClickMoreMsgLitener {
		fun onItemMoreMsgClick(view: View, position: Int)
	}

	fun setOnItemClickMoreMsgLitener(mOnItemClickMoreMsgLitener: OnItemClickMoreMsgLitener) {
		this.mOnItemClickMoreMsgLitener = mOnItemClickMoreMsgLitener
	}

	fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
		this.mOnItemClickLitener = mOnItemClickLitener
	}

	override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {

		val view = LayoutInflater.from(context).inflate(R.layout.item_rv_deliver_goods, parent, false)
		return MyViewHolder(view)
	}

	/**
	 * Rebuilds every part of the row from the bean on each bind, because recycled holders keep the
	 * previous row's views and adapters.
	 */
	override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {

		if (holder == null || mList == null) return

		val bean = mList[position]

		// The top separator and margin appear only on the first row and only when editOrLook is
		// false. Every other row hides them, which also clears them on recycled holders.
		if (editOrLook == false && position == 0) {
			holder.tvTopLine!!.visibility = View.VISIBLE
			holder.tvMarginTop!!.visibility = View.VISIBLE
		} else {
			holder.tvTopLine!!.visibility = View.GONE
			holder.tvMarginTop!!.visibility = View.GONE
		}

		// The template turns createTime into text before DateUtil formats it, so a null value
		// arrives as the text "null".
		holder.tvTime?.text = DateUtil.timeStamp2Date("${mList[position].createTime}")

		// The message area is hidden both when messageList is null and when it is empty.
		if (mList[position].messageList == null) {
			holder.lleaveMsgLayout?.visibility = View.GONE
		} else {
			if (mList[position].messageList.size == 0) {
				holder.lleaveMsgLayout?.visibility = View.GONE
			} else {
				holder.lleaveMsgLayout?.visibility = View.VISIBLE
			}
		}

		holder.rvLeaveMsg?.isFocusableInTouchMode = false
		holder.rvLeaveMsg?.requestFocus()
		holder.rvLeaveMsg?.layoutManager = NoScrollLinearLayoutManager(context)
		// A null messageList becomes an empty list, so the nested adapter never receives null.
		holder.rvLeaveMsg?.adapter = LeaveMsgAdapter(context, mList[position].messageList ?: listOf())

		if (mOnItemClickMoreMsgLitener != null) {
			holder.tvMoreMsg?.setOnClickListener(object : View.OnClickListener {
				override fun onClick(p0: View?) {
					// layoutPosition is read at tap time, not taken from the bind-time position,
					// so it stays correct after rows move.
					val pos = holder.layoutPosition
					mOnItemClickMoreMsgLitener!!.onItemMoreMsgClick(holder.tvMoreMsg!!, pos)
				}
			})
		}

		// The "more messages" link appears only when there are two or more messages. With
		// messageCount 5 the text becomes 更多5条消息, and with a null count it becomes 更多消息.
		if ((mList[position].messageList?.size ?: 0) > 1) {
			holder.tvMoreMsg!!.visibility = View.VISIBLE
			var count = ""
			if (mList[position].messageCount != null) count = "${mList[position].messageCount}条"
			holder.tvMoreMsg!!.text = "更多" + count + "消息"
		} else {
			holder.tvMoreMsg!!.visibility = View.GONE
		}

		// This local list shadows the field of the same name and is built fresh on each bind.
		val feedbackList = mutableListOf<String>()

		// In this branch each line (vat count, volume, quantity with its optional unit, remark) is
		// added only when its value is non-null and non-empty.
		if (id_2 == "") { //代表编辑阶段
			if (bean.shipping != null && bean.shipping.vatNumber != null && bean.shipping.vatNumber != "") feedbackList.add("缸数：${bean.shipping.vatNumber}")
			if (bean.shipping?.volume != null && bean.shipping?.volume != "") feedbackList.add("匹数：${bean.shipping.volume}")

			var unit = ""
			if (bean.shipping?.unit != null && bean.shipping.unit != "") unit = bean.shipping.unit
			if (bean.shipping?.kgMeter != null && bean.shipping.kgMeter != "") feedbackList.add("数量：${bean.shipping.kgMeter}$unit")

			if (bean.remark != null && bean.remark != "") feedbackList.add("备注：${bean.remark}")

		} else {
			//选择产品
			var product = ""
			// colorNo wins when present. Otherwise, if printNo is non-null, backgroundColor is
			// used and "/printNo" is appended when printNo is non-empty. For example,
			// backgroundColor "A" and printNo "B" give "A/B". A null printNo leaves product empty
			// even when backgroundColor is set.
			if (bean.shipping?.colorNo != null && bean.shipping.colorNo != "") {
				product = bean.shipping.colorNo
			} else {
				if (bean.shipping?.printNo != null) {
					product = bean.shipping.backgroundColor ?: ""
					if (bean.shipping.printNo != null && bean.shipping.printNo != "") product += "/${bean.shipping.printNo}"
				}
			}

			var level = ""
			val levelJude = bean.shipping?.level
			// Only the codes "1", "2" and "3" map to labels, each with a leading space. Any other
			// code leaves level empty and drops it from the line.
			if (levelJude != null) {
				when (levelJude) {
					"1" -> {
						level = " 一等品"
					}
					"2" -> {
						level = " 二等品"
					}
					"3" -> {
						level = " 次品"
					}
				}
			}

			var type = ""//物料类型
			val typeJude = bean.shipping?.materialType
			if (typeJude != null) {
				when (typeJude) {
					"1" -> {
						type = " 坯布"
					}
					"2" -> {
						type = " 半成品"
					}
					"3" -> {
						type = " 成品"
					}
				}
			}

			var addSoft = ""
			// The value "0" selects one label and any other non-empty value selects the other.
			if (bean.shipping?.addSoft != null && bean.shipping?.addSoft != "") {
				addSoft = if (bean.shipping.addSoft == "0")
					"未加软"
				else
					"加软"
			}

			var feedBack = ""
			// The parts are joined in a fixed order (type, product, softening, level), each
			// followed by a space. For example, type " 成品" and product "A/B" give " 成品 A/B ".
			if (type != "") feedBack += "$type "
			if (product != "") feedBack += "$product "
			if (addSoft != "") feedBack += "$addSoft "
			if (level != "") feedBack += "$level "

			if (feedBack != "") feedbackList.add("选择产品：$feedBack")

			var shipAmount = ""
			// Vat and bolt counts get their suffixes, while the unit is attached only to kgMeter
			// and is omitted when null.
			if (bean.shipping?.vatNumber != null && bean.shipping.vatNumber != "") shipAmount += "${bean.shipping.vatNumber}缸 "
			if (bean.shipping?.volume != null && bean.shipping.volume != "") shipAmount += "${bean.shipping.volume}匹 "
			if (bean.shipping?.kgMeter != null && bean.shipping.kgMeter != "") shipAmount += "${bean.shipping.kgMeter}${bean.shipping.unit ?: ""}"

			if (shipAmount != "") feedbackList.add("数量：$shipAmount")

			if (bean.remark != null && bean.remark != "") feedbackList.add("备注：${bean.remark}")

			// The image caption is set only in this branch.
			holder.tvImgName!!.text = "物流码/细码单:"
		}

		Logger.d("this", "feedback:${feedbackList.toString()}")

		holder.rvProblemFeedBack!!.layoutManager = NoScrollLinearLayoutManager(context)
		// The nested feedback adapter is replaced on each bind with the list built above.
		holder.rvProblemFeedBack!!.adapter = ProbleanFeedBackProcessDetailAdapter(context, feedbackList)

		var imgList = mutableListOf<String>()
		// When isNotNull passes, images is split on commas, so "a.jpg,b.jpg" yields two entries.
		// Otherwise the grid receives an empty list and its section is hidden.
		if (isNotNull(bean.images)) {
			imgList = bean.images.split(",").toMutableList()
			holder.ImgProblemLayout?.visibility = View.VISIBLE
		} else {
			holder.ImgProblemLayout?.visibility = View.GONE
		}


		holder.rvPhoto?.layoutManager = NoScrollGridLayoutManager(context, 4)
		holder.rvPhoto?.adapter = PhotoShow4Adapter(context, imgList)

		if (mOnItemClickLitener != null) {
			holder.ivMore?.setOnClickListener(object : View.OnClickListener {
				override fun onClick(p0: View?) {
					val pos = holder.layoutPosition
					mOnItemClickLitener!!.onItemClick(holder.ivMore!!, pos)
				}
			})
		}

	}

	/**
	 * Opens ShowIvActivity with a "flag" extra of "url" and the image address under "url".
	 */
	private fun lookImg(url: String) {
		val intent = Intent(context, ShowIvActivity::class.java)
		intent.putExtra("flag", "url")
		intent.putExtra("url", url)
		context.startActivity(intent)
	}

	override fun getItemCount(): Int {

		return mList.size
	}

	/**
	 * Looks up all child views once per holder. The bind code uses !! on tvTopLine, tvMarginTop,
	 * tvMoreMsg, rvProblemFeedBack and tvImgName, so those ids must exist in
	 * item_rv_deliver_goods.
	 */
	class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

		var rvPhoto = view.findViewById<RecyclerView>(R.id.rvPhoto)
		var rvProblemFeedBack: RecyclerView? = view.findViewById(R.id.rv_probleam_feedback)
		var ivProblemFeedBack1: ImageView? = view.findViewById(R.id.iv_problem_feedback_1)
		var ivProblemFeedBack2: ImageView? = view.findViewById(R.id.iv_problem_feedback_2)
		var ivProblemFeedBack3: ImageView? = view.findViewById(R.id.iv_problem_feedback_3)

		var tvTime: TextView? = view.findViewById(R.id.tv_time)
		var ivMore: ImageView? = view.findViewById(R.id.iv_more)
		var tvName: TextView? = view.findViewById(R.id.tv_name)
		var tvMarginTop: TextView? = view.findViewById(R.id.tv_margin10)
		var tvTopLine: TextView? = view.findViewById(R.id.tv_top_line)
		var clickLayout: LinearLayout? = view.findViewById(R.id.ll_click_layout)

		var problemLayout: LinearLayout? = view.findViewById(R.id.ll_problean_feedback)
		var ImgProblemLayout: LinearLayout? = view.findViewById(R.id.ll_problem_img)
		var tvImgName: TextView? = view.findViewById(R.id.tv_img_name)
		var detailLayout: RelativeLayout? = view.findViewById(R.id.rl_detail_layout)

		var ivEllipse: ImageView? = view.findViewById(R.id.iv_ellipse)
		var rvLeaveMsg: RecyclerView? = view.findViewById(R.id.rv_leave_msg)
		var ivMoreRight: ImageView? = view.findViewById(R.id.iv_more_pd)
		var tvMoreMsg: TextView? = view.findViewById(R.id.tv_more_leave_msg)
		var lleaveMsgLayout: LinearLayout? = view.findViewById(R.id.leaveMsgLayout)
	}

}
