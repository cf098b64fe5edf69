/*
 * Shows a list of ProductItemVatBean rows, where the user picks a vat or batch for a transfer, and
 * turns each bean's coded fields into labels, icons and a selection toggle. onCreateViewHolder
 * inflates one row layout, and MyViewHolder looks up its child views once per inflated row.
 * onBindViewHolder then maps the bean at a position onto those reused views, setting text and
 * visibility in every branch. Taps on the selection icon go to the OnItemClickLitener registered
 * through setOnItemClickLitener. The adapter reads bean.isSelected but never changes it, so the
 * caller updates the bean and refreshes the row.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.ProductItemVatBean
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.top.isNotNull

/**
 * 调拨选择缸号列表
 */
class TransferSelectVatAdapter : RecyclerView.Adapter<TransferSelectVatAdapter.MyViewHolder> {
    /**
     * Used only to get the LayoutInflater in onCreateViewHolder.
     */
    private val context: Context
    /**
     * Holds the list reference passed to a constructor, so items the caller later adds or changes
     * show up here once the adapter is notified.
     */
    private val mList: List<ProductItemVatBean>
    /**
     * Stays null until setOnItemClickLitener is called, and while it is null no click listener is
     * attached during binding.
     */
    private var mOnItemClickLitener: TransferSelectVatAdapter.OnItemClickLitener? = null
    private var whoType: String = ""
    private var id_2: String = ""
    private var type: String = ""

    constructor (c: Context, list: MutableList<ProductItemVatBean>, w: String, t: String, i: String) : super() {
        this.context = c
        this.mList = list
        this.whoType = w
        this.type = t
        this.id_2 = i
    }

    constructor (c: Context, list: MutableList<ProductItemVatBean>) : super() {
        this.context = c
        this.mList = list
    }

    /**
     * position is the holder's layout position at the moment of the tap, not the position used
     * when the row was bound.
     */
    interface OnItemClickLitener {

        fun onItemClick(view: View, position: Int)
    }

    /**
     * Call this before rows are bound, because rows bound while the listener is null get no click
     * handler until they are bound again.
     */
    fun setOnItemClickLitener(mOnItemClickLitener: TransferSelectVatAdapter.OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val bean = mList[position]
        // A batch number takes priority over a vat number, and if neither is present the label is
        // set to empty text but stays visible.
        var batch = ""
        if (bean.batchNo.isNotNull()) {
            batch = "批号" + bean.batchNo
        } else if (bean.vatNo.isNotNull()) {
            batch = "缸号" + bean.vatNo
        }
        holder.tvVatBatch!!.text = batch

        //全检抽检的显示
        if (bean.whetherQuality == "99") {
            // "99" shows full inspection and "1" shows sampling, and any other value hides the
            // label, so a reused row never keeps the previous row's tag.
            holder.tvCompleteTest!!.text = "全检"
            holder.tvCompleteTest!!.visibility = View.VISIBLE
        } else if (bean.whetherQuality == "1") {
            holder.tvCompleteTest!!.text = "抽检"
            holder.tvCompleteTest!!.visibility = View.VISIBLE
        } else {
            holder.tvCompleteTest!!.visibility = View.GONE
        }
        //有码无码单

        holder.tvNum!!.text = ""
        if (mList[position].whetherHaveSeaShipping.isNotNull()) {
            when (mList[position].whetherHaveSeaShipping) {
                "1" -> {
                    holder.tvNum!!.text = "有码单：" + bean.sumVolume + "匹 " + bean.sumKgMeter + bean.unit
                }
                "2" -> {
                    holder.tvNum!!.text = "有码单：" + bean.sumVolume + "匹 " + bean.sumKgMeter + bean.unit +
                            "\n无码单：" + bean.noSeaShipmentSumVolume + "匹 " + bean.noSeaShipmentSumKgMeter + bean.unit
                }
                "3" -> {
                    holder.tvNum!!.text = "无码单：" + bean.noSeaShipmentSumVolume + "匹 " + bean.noSeaShipmentSumKgMeter + bean.unit
                }
            }
        }
        //出货状态图标
        if (bean.whetherAllShipping == "1") {
            // "1" loads the all-shipped icon and "0" the partial icon, and any other value hides
            // the view. Glide is given the application context, so the load follows the
            // application's lifecycle.
            holder.ivSelectedReady?.visibility = View.VISIBLE
            Glide.with(MyApplication.myApplicationContext).load(R.drawable.img_selected_ready_all).into(holder.ivSelectedReady!!)
        } else if (bean.whetherAllShipping == "0") {
            holder.ivSelectedReady?.visibility = View.VISIBLE
            Glide.with(MyApplication.myApplicationContext).load(R.drawable.img_selected_ready).into(holder.ivSelectedReady!!)
        } else {
            holder.ivSelectedReady?.visibility = View.GONE
        }
        //库位
        if (bean.position.isNotNull()) {
            // Reads through mList[position], which is the same object as bean.
            holder.tvPosition!!.text = mList[position].position
            holder.tvPosition!!.visibility = View.VISIBLE
        } else {
            holder.tvPosition!!.visibility = View.GONE
        }

        //订单入仓 or 直接入仓
        if (bean.sourceWay.isNotNull()) {
            // Any present value other than "1" is shown as direct warehousing.
            if (bean.sourceWay == "1") {
                holder.tvSourceWay!!.text = "订单入仓"
                holder.tvSourceWay!!.visibility = View.VISIBLE
            } else {
                holder.tvSourceWay!!.text = "直接入仓"
                holder.tvSourceWay!!.visibility = View.VISIBLE
            }
        } else {
            holder.tvSourceWay!!.visibility = View.GONE
        }

        //梭织、针织
        if (bean.kind == "1") {
            holder.tvKind!!.text = "梭织"
            holder.tvKind!!.visibility = View.VISIBLE
        } else if (bean.kind == "2") {
            holder.tvKind!!.text = "针织"
            holder.tvKind!!.visibility = View.VISIBLE
        } else {
            holder.tvKind!!.visibility = View.GONE
        }
        //是否加软
        if (bean.addSoft.isNotNull()) {
            // Only "0" shows not softened, and any other present value shows softened.
            if (bean.addSoft == "0") {
                holder.tvAddSoft!!.text = "未加软"
                holder.tvAddSoft!!.visibility = View.VISIBLE
            } else {
                holder.tvAddSoft!!.text = "加软"
                holder.tvAddSoft!!.visibility = View.VISIBLE
            }
        } else {
            holder.tvAddSoft!!.visibility = View.GONE
        }
        if (bean.wareDate.isNotNull()) {
            holder.tvTime!!.text = bean.wareDate
            holder.tvTime!!.visibility = View.VISIBLE
        } else {
            holder.tvTime!!.visibility = View.GONE
        }

        //已安排
        if (bean.whetherArrange == "1") {
            holder.tvArranging!!.visibility = View.VISIBLE
        } else {
            holder.tvArranging!!.visibility = View.GONE
        }

        // The order of precedence is as follows. If widthShowType is present, type "1" with a
        // width uses centimetres, and otherwise inch bounds are used if either one exists. With no
        // show type, inch bounds come before the centimetre width.
        var widthRange = ""
        when {
            //有显示类型时按类型显示门幅
            bean.widthShowType.isNotNull() -> {
                if (bean.widthShowType == "1" && bean.width.isNotNull()) {

                    //门幅要求不能为null
                    if (!bean.widthRequirement.isNotNull()) {
                        // This writes the default requirement back into the bean, so later reads
                        // of this item see it too. For example, width "150" with no requirement
                        // gives "门幅：150cm(包边) ".
                        bean.widthRequirement = "包边"
                    }
                    widthRange = "门幅：" + bean.width + "cm(" + bean.widthRequirement + ") "

                } else if (bean.minWidthInch.isNotNull() || bean.maxWidthInch.isNotNull()) {
                    widthRange = ""
                    widthRange += "门幅："

                    // Each inch bound that is present is appended with an inch mark after it, in
                    // min-then-max order. For example, min 58 and max 60 give 门幅：58"60".
                    if (bean.minWidthInch.isNotNull()) {
                        widthRange += (bean.minWidthInch + "\"")
                    }
                    if (bean.maxWidthInch.isNotNull()) {
                        widthRange += (bean.maxWidthInch + "\"")
                    }
                }
            }
            //无显示类型时优先英寸门幅
            bean.minWidthInch.isNotNull() || bean.maxWidthInch.isNotNull() -> {
                widthRange = ""
                widthRange += "门幅："

                if (bean.minWidthInch.isNotNull()) {
                    widthRange += (bean.minWidthInch + "\"")
                }
                if (bean.maxWidthInch.isNotNull()) {
                    widthRange += (bean.maxWidthInch + "\"")
                }
            }
            bean.width.isNotNull() -> {

                //门幅要求不能为null
                if (!bean.widthRequirement.isNotNull()) {
                    bean.widthRequirement = "包边"
                }
                widthRange = "门幅：" + bean.width + "cm(" + bean.widthRequirement + ") "

            }

        }
        // Whether the label shows depends on isNotNull applied to the text built above. If no
        // branch matched, that text is still the initial value.
        if (widthRange.isNotNull()) {
            holder.tvWidthRange!!.text = widthRange
            holder.tvWidthRange!!.visibility = View.VISIBLE
        } else {
            holder.tvWidthRange!!.visibility = View.GONE
        }
        var gramsRange = ""
        //克重显示
        when {
            bean.gramsShowType.isNotNull() -> {
                // A show type of "1" with square-metre grams uses g/m². Any other show type falls
                // back to the per-metre gram value, and if that is absent the text stays at its
                // initial value.
                if (bean.gramsShowType == "1" && bean.grams.isNotNull()) {
                    gramsRange = "克重：" + bean.grams + "g/m²"
                } else if (bean.gram.isNotNull()) {
                    gramsRange = "克重：" + bean.gram + "g/m"
                }
            }
            // With no show type, square-metre grams come before per-metre grams.
            bean.grams.isNotNull() -> {
                gramsRange = "克重：" + bean.grams + "g/m²"
            }
            bean.gram.isNotNull() -> {
                gramsRange = "克重：" + bean.gram + "g/m"
            }
        }
        if (gramsRange.isNotNull()) {
            holder.tvGramsRange!!.text = gramsRange
            holder.tvGramsRange!!.visibility = View.VISIBLE
        } else {
            holder.tvGramsRange!!.visibility = View.GONE
        }

        //只有两个都为空的时候才隐藏
        if (holder.tvWidthRange!!.visibility == View.GONE) {
            if (holder.tvGramsRange!!.visibility == View.GONE) {
                holder.widthGramsRangeLayout!!.visibility = View.GONE
            } else {
                holder.widthGramsRangeLayout!!.visibility = View.VISIBLE
            }
        } else {
            holder.widthGramsRangeLayout!!.visibility = View.VISIBLE
        }

        // The icon's selected state mirrors the bean. The icon is hidden for rows that cannot be
        // selected and for rows that are fully shipped or already arranged, so those rows cannot
        // be toggled through it.
        holder.ivSelected?.isSelected = mList[position].isSelected
        if (mList[position].isSelectable) {
            if (bean.whetherAllShipping == "1" || bean.whetherArrange == "1") {
                holder.ivSelected?.visibility = View.GONE
            } else {
                holder.ivSelected?.visibility = View.VISIBLE
            }
        } else {
            holder.ivSelected?.visibility = View.GONE
        }

        if (mOnItemClickLitener != null) {
            // The listener is set again on every bind and reads holder.layoutPosition when tapped,
            // so a row that has moved since binding reports its current position. The icon view
            // itself is passed as the view argument.
            holder.ivSelected?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val layoutPosition = holder.layoutPosition
                    mOnItemClickLitener?.onItemClick(holder.ivSelected!!, layoutPosition)
                }
            })


        }
    }


    /**
     * Row count follows the live list size, so the caller must notify the adapter after changing
     * the list.
     */
    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        return MyViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_rv_tansfer_select_vat, parent, false))
    }

    /**
     * Caches child views once per inflated row. onBindViewHolder uses !! on most of these fields,
     * so the layout must contain every id it reads. ivSelectedReady and ivSelected are reached
     * with ?. for visibility, but the Glide call still requires ivSelectedReady to be present.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvVatBatch: TextView? = null
        var tvNum: TextView? = null
        var clickLayout: LinearLayout? = null
        var iv: ImageView? = null
        var tvWidthRange: TextView? = null
        var tvGramsRange: TextView? = null
        var widthGramsRangeLayout: LinearLayout? = null
        var ivSelectedReady: ImageView? = null
        var tvCompleteTest: TextView? = null
        var tvArranging: TextView? = null
        var tvContractNo: TextView? = null
        var ivSelected: ImageView? = null
        var tvPosition: TextView? = null
        var tvSourceWay: TextView? = null
        var tvKind: TextView? = null
        var tvAddSoft: TextView? = null
        var tvTime: TextView? = null


        init {
            tvVatBatch = itemView.findViewById(R.id.tv_vat_batch)
            tvNum = itemView.findViewById(R.id.tv_num)
            clickLayout = itemView.findViewById(R.id.item_click_layout)
            iv = itemView.findViewById(R.id.iv)
            tvWidthRange = itemView.findViewById(R.id.tvWidthRange)
            tvGramsRange = itemView.findViewById(R.id.tvGramsRange)
            widthGramsRangeLayout = itemView.findViewById(R.id.widthGramsRangeLayout)
            ivSelectedReady = itemView.findViewById(R.id.ivSelectedReady)
            tvCompleteTest = itemView.findViewById(R.id.tvCompleteTest)
            tvArranging = itemView.findViewById(R.id.tvArranging)
            tvContractNo = itemView.findViewById(R.id.tvContractNo)
            ivSelected = itemView.findViewById(R.id.ivSelected)
            tvPosition = itemView.findViewById(R.id.tvPosition)
            tvSourceWay = itemView.findViewById(R.id.tvSourceWay)
            tvKind = itemView.findViewById(R.id.tvKind)
            tvAddSoft = itemView.findViewById(R.id.tvAddSoft)
            tvTime = itemView.findViewById(R.id.tvTime)
        }

    }


}
