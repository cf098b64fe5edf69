/*
 * Binds a nullable list of ProcessBean.OneProductBean into editable inspection rows, and writes
 * each field's text straight back into the bean at that row's position, so typed values survive
 * scrolling and view recycling. For each EditText, onBindViewHolder removes the watcher kept in
 * the view's tag, calls setText with the bean's value, then attaches a new watcher and stores it
 * in the tag. The width-requirement label switches between two values by a direct toggle, and a
 * tap can also open an options picker built from cardItem. Deletion is passed to an
 * OnItemClickLitener, and setTechUnit rebinds every row to relabel the quantity header.
 */
package com.talvanix.superfollower.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bigkoo.pickerview.OptionsPickerView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.ProcessBean
import com.talvanix.superfollower.minterface.mTextWatcher
import com.talvanix.superfollower.top.click

/**
 * The list reference is kept as given, so watchers change the caller's own bean objects. A null
 * list yields zero rows and bind does nothing.
 */
class InspectionPackageProcessAdapter(c: Context, list: List<ProcessBean.OneProductBean>?) : RecyclerView.Adapter<InspectionPackageProcessAdapter.MyViewHolder>() {
    private val context: Context = c
    private val mList: List<ProcessBean.OneProductBean>? = list
    /**
     * Checked during bind, so rows bound before a listener is set get no delete handler until they
     * are bound again.
     */
    internal var mOnItemClickLitener: OnItemClickLitener? = null

    /**
     * The picker's two options; they are the same two strings the toggle click alternates between.
     */
    internal var cardItem = mutableListOf("包边", "有效")

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Shown inside the quantity header, e.g. "数量(米)".
     */
    private var techUnit: String = "米"

    /**
     * Holds only the picker from the latest tap; each tap replaces it.
     */
    var widthPicker: OptionsPickerView<*>? = null


    fun setTechUnit(s: String) {
        techUnit = s
        notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null) return
        if (mList == null) return

        // Every watcher below captures this bind-time position and writes into mList[position].
        var bean = mList[position]

        //随机检布卷号条码

        holder.tvRandomVat.text = bean.randomVatNo

        //缸号
        var gangshuWatcher = object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                s?.also {
                    mList[position].vatNo1 = it.toString()

                }
            }
        }
        //判断是否有上此的ET布局，再移除
        if (holder.etGangShuLevel1.tag != null && holder.etGangShuLevel1.tag is mTextWatcher) {
            // Must come before setText. A recycled holder still carries the previous row's
            // watcher, so if a holder moves from row 3 to row 10 without this, setText would copy
            // row 10's vatNo1 into row 3.
            holder.etGangShuLevel1.removeTextChangedListener(holder.etGangShuLevel1.tag as mTextWatcher)
        }
        //给缸号设置上一次监听的内容
        holder.etGangShuLevel1.setText(mList[position].vatNo1)
        // Added after setText, so filling in the stored value does not itself trigger a
        // write-back.
        holder.etGangShuLevel1.addTextChangedListener(gangshuWatcher)
        //给缸号添加一个tag，用来判断下次是否要移除
        holder.etGangShuLevel1.tag = gangshuWatcher



        //卷号
        var vulumeWatcher = object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                s?.also {
                    mList[position].volume1 = it.toString()

                }

            }
        }
        // Same remove–set–attach order as the vat number field, here for volume1.
        if (holder.etVolumeLevel1.tag != null && holder.etVolumeLevel1.tag is mTextWatcher) {
            holder.etVolumeLevel1.removeTextChangedListener(holder.etVolumeLevel1.tag as mTextWatcher)
        }
        //给卷号设置上一次监听的内容
        holder.etVolumeLevel1.setText(mList[position].volume1)
        holder.etVolumeLevel1.addTextChangedListener(vulumeWatcher)
        //给卷号添加一个tag，用来判断下次是否要移除
        holder.etVolumeLevel1.tag = vulumeWatcher

        //数量
        var NumberWatcher = object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                s?.also {
                    mList[position].kgMeter1 = it.toString()

                }
            }
        }
        // Same order for kgMeter1; the stored text is kept as typed and never parsed.
        if (holder.etNumberLevel1.tag != null && holder.etNumberLevel1.tag is mTextWatcher) {
            holder.etNumberLevel1.removeTextChangedListener(holder.etNumberLevel1.tag as mTextWatcher)
        }
        //给数量设置上一次监听的内容
        holder.etNumberLevel1.setText(mList[position].kgMeter1)
        holder.etNumberLevel1.addTextChangedListener(NumberWatcher)
        //给数量添加一个tag，用来判断下次是否要移除
        holder.etNumberLevel1.tag = NumberWatcher


        //门幅
        var mTextWatcher = object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                s?.also {
                    mList[position].width1 = it.toString()

                }
            }
        }
        // In type position, mTextWatcher still names the class, not the local variable declared
        // above with that name.
        if (holder.etWidthLevel1.tag != null && holder.etWidthLevel1.tag is mTextWatcher) {
            holder.etWidthLevel1.removeTextChangedListener(holder.etWidthLevel1.tag as mTextWatcher)
        }
        //给门幅设置上一次监听的内容
        holder.etWidthLevel1.setText(mList[position].width1)
        holder.etWidthLevel1.addTextChangedListener(mTextWatcher)
        //给门幅添加一个tag，用来判断下次是否要移除
        holder.etWidthLevel1.tag = mTextWatcher



        //最小门幅(inch)
        var minTextWatcher = object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                s?.also {
                    mList[position].minWidthInch1 = it.toString()

                }
            }
        }
        // The minimum and maximum inch widths use separate watchers, so each writes only its own
        // field.
        if (holder.etWidth_In_min1.tag != null && holder.etWidth_In_min1.tag is mTextWatcher) {
            holder.etWidth_In_min1.removeTextChangedListener(holder.etWidth_In_min1.tag as mTextWatcher)
        }
        //给门幅英寸设置上一次监听的内容
        holder.etWidth_In_min1.setText(mList[position].minWidthInch1)
        holder.etWidth_In_min1.addTextChangedListener(minTextWatcher)
        //给门幅英寸添加一个tag，用来判断下次是否要移除
        holder.etWidth_In_min1.tag = minTextWatcher



        //最大门幅(inch)
        var maxTextWatcher = object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                s?.also {

                    mList[position].maxWidthInch1 = it.toString()
                }
            }
        }
        if (holder.etWidth_In_max1.tag != null && holder.etWidth_In_max1.tag is mTextWatcher) {
            holder.etWidth_In_max1.removeTextChangedListener(holder.etWidth_In_max1.tag as mTextWatcher)
        }
        //给门幅英寸设置上一次监听的内容
        holder.etWidth_In_max1.setText(mList[position].maxWidthInch1)
        holder.etWidth_In_max1.addTextChangedListener(maxTextWatcher)
        //给门幅英寸添加一个tag，用来判断下次是否要移除
        holder.etWidth_In_max1.tag = maxTextWatcher



        //克重
        var gramsWatcher = object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                s?.also {
                    mList[position].grams1 = it.toString()

                }
            }
        }
        if (holder.etGramsLevel1.tag != null && holder.etGramsLevel1.tag is mTextWatcher) {
            holder.etGramsLevel1.removeTextChangedListener(holder.etGramsLevel1.tag as mTextWatcher)
        }
        //给克重设置上一次监听的内容
        holder.etGramsLevel1.setText(mList[position].grams1)
        holder.etGramsLevel1.addTextChangedListener(gramsWatcher)
        //给克重添加一个tag，用来判断下次是否要移除
        holder.etGramsLevel1.tag = gramsWatcher

        //克重条型码
        var gramBarWatcher = object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                s?.also {
                    // gram1 belongs to etGramLevel1, the barcode field, while grams1 above belongs
                    // to etGramsLevel1; the two names differ by one letter.
                    mList[position].gram1 = it.toString()

                }
            }
        }
        if (holder.etGramLevel1.tag != null && holder.etGramLevel1.tag is mTextWatcher) {
            holder.etGramLevel1.removeTextChangedListener(holder.etGramLevel1.tag as mTextWatcher)
        }
        //给克重条型码设置上一次监听的内容
        holder.etGramLevel1.setText(mList[position].gram1)
        holder.etGramLevel1.addTextChangedListener(gramBarWatcher)
        //给克重条型码添加一个tag，用来判断下次是否要移除
        holder.etGramLevel1.tag = gramBarWatcher




        //是否有效点击切换
        holder.rlMenFuType?.also {
            // Redrawn from the bean on each bind, so a recycled row shows its own value and not
            // the previous row's.
            holder.tvMenfuType?.text = bean.widthRequire1
            it.click {
                // Only the exact text "有效" switches to "包边". Any other label, including an empty
                // one from a null widthRequire1, switches to "有效".
                if (holder.tvMenfuType?.text == "有效") {
                    holder.tvMenfuType?.setText("包边")
                    mList[position].widthRequire1 = "包边"

                } else {
                    holder.tvMenfuType?.setText("有效")
                    mList[position].widthRequire1 = "有效"
                }
            }
        }


        //删除
        if (mOnItemClickLitener != null) {
            holder.tvDelete1?.setOnClickListener {
                // Read when clicked instead of captured at bind, so the index matches the current
                // layout after earlier removals.
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.tvDelete1!!, pos)
            }
        }

        //门幅类型选择
        holder.tvWidthLevel1.setOnClickListener(InspectionPackageWidthUnitToggleClick(holder))
        //是否有效选择
        holder.rlMenFuType1.setOnClickListener(View.OnClickListener {
            // A new picker is built on each tap and receives this row's bean and label along with
            // the options.
            widthPicker = initCustomOptionPicker(cardItem as ArrayList<String>, holder.tvMenfuType, mList[position])
            widthPicker?.show()

        })

        //克重类型选择
        holder.tvGramsLevel1.setOnClickListener(InspectionPackageGramUnitToggleClick(holder))


        // Set on each bind from the adapter-wide unit, so every row shows the same unit.
        holder.tvNumberLevel1.setText("数量(${techUnit})")

    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows, which also keeps onBindViewHolder from being called.
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        // The parent is passed so layout params are resolved, but attachToRoot is false because
        // RecyclerView attaches item views itself.
        return MyViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.item_rv_inspection_package_process,
                parent, false
            )
        )
    }

    /**
     * 是否有效选择器
     */
    private fun initCustomOptionPicker(
        cardItem: ArrayList<String>,
        tvMenfu: TextView?,
        bean: ProcessBean.OneProductBean
    ): OptionsPickerView<*> { //条件选择器

        // The result closure is handed the options, the label view and the bean. The custom layout
        // listener is handed this adapter.
        val pvOptions = OptionsPickerView.Builder(context, InspectionPackageProcessAdapterInitCustomOptionPickerPvCustomOptionsClosure(cardItem, tvMenfu, bean))
            .setLayoutRes(
                R.layout.pickerview_custom_options,
                InspectionPackageWidthTypePickerLayoutListener(this)
            )
            .isDialog(true)
            .build<String>()
        // A single-level list, so the picker shows one column with the two options.
        pvOptions.setPicker(cardItem)

        return pvOptions
    }


    /**
     * Every view is looked up once when the holder is created. The non-null casts throw if the
     * inflated layout lacks one of these ids, while tvDelete1, rlMenFuType and tvMenfuType may be
     * absent.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout: LinearLayout =
            view.findViewById(R.id.OneLevelLayoutInspectionPackage) as LinearLayout
        var tvDelete1: TextView? = view.findViewById(R.id.tvDelete1) as TextView?

        var tvRandomVat: TextView = view.findViewById(R.id.tvRandomVat) as TextView    //随机布卷号

        var etWidthLevel1: EditText = view.findViewById(R.id.etWidthLevel1) as EditText   //门幅
        var rlMenFuType: RelativeLayout? = view.findViewById(R.id.rlMenFuType) as RelativeLayout?
        var tvMenfuType: TextView? = view.findViewById(R.id.tvMenfuType) as TextView?
        var etNumberLevel1: EditText = view.findViewById(R.id.etNumberLevel1) as EditText  //数量
        var etVolumeLevel1: EditText = view.findViewById(R.id.etVolumeLevel1) as EditText   //卷号
        var etGangShuLevel1: EditText = view.findViewById(R.id.etGangShuLevel1) as EditText //缸号

        var tvWidthLevel1: TextView = view.findViewById(R.id.tvWidthLevel1) as TextView
        var widthType_IN1: LinearLayout = view.findViewById(R.id.widthType_IN1) as LinearLayout
        var rlMenFuType1: RelativeLayout = view.findViewById(R.id.rlMenFuType) as RelativeLayout
        var tvGramsLevel1: TextView = view.findViewById(R.id.tvGramsLevel1) as TextView

        var etGramLevel1: EditText = view.findViewById(R.id.etGramLevel1) as EditText      //克重条型码
        var etGramsLevel1: EditText = view.findViewById(R.id.etGramsLevel1) as EditText       //克重
        var etWidth_In_min1: EditText = view.findViewById(R.id.etWidth_In_min1) as EditText   //最小门幅
        var etWidth_In_max1: EditText = view.findViewById(R.id.etWidth_In_max1) as EditText    //最大门幅

        var tvNumberLevel1: TextView = view.findViewById(R.id.tvNumberLevel1) as TextView


    }
}
