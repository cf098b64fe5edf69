/*
 * Binds each SelectProductDeliverGoodsFoldItemBean in a caller-owned list to one row of a
 * RecyclerView, showing the item's design quantity, vat and contract numbers, billed totals with
 * and without a code sheet, status labels and a selection indicator. Everything is decided in
 * onBindViewHolder from the bean's fields. Row clicks go to an OnItemClickLitener, which is only
 * attached during binding, so it should be set before rows are bound. The repair button opens
 * DirectWarehousingActivity with the item's myStockMoreId and resultBean. The adapter reads
 * isSelected but never writes it, so the listener must update the bean and refresh the adapter.
 */
package com.talvanix.superfollower.adapter

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.home.store.DirectWarehousingActivity
import com.talvanix.superfollower.activity.view.minetask.SelectProductDeliverGoodsFoldActivity
import com.talvanix.superfollower.bean.DeliverGoodsDetailBean
import com.talvanix.superfollower.bean.SelectProductDeliverGoodsFoldItemBean
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.isNotNullAndZero

class SelectProductDeliverGoodsFoldItemAdapter(private val context: SelectProductDeliverGoodsFoldActivity, private val mList: MutableList<SelectProductDeliverGoodsFoldItemBean>?, private val productPostition: Int, private val resultBean: DeliverGoodsDetailBean?) : RecyclerView.Adapter<SelectProductDeliverGoodsFoldItemAdapter.MyViewHolder>() {

    /**
     * Stays null until setOnItemClickLitener is called; rows bound while it is null get no click
     * handler until they are bound again.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null


    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        // A null holder or a null list leaves the row unbound.
        if (holder == null || mList==null) return
        var mItem=mList!![position]
        // Design label: the bare prefix is replaced by prefix plus volume and the 匹 suffix, then
        // kgMeter is appended, and unit only when kgMeter is present. For example, volume 5,
        // kgMeter 100 and unit "kg" give "指定数量：5匹100kg". With no volume but a kgMeter, the kgMeter
        // follows the bare prefix.
        if(mItem.isDesign){
            holder.tvDesign.visibility=View.VISIBLE
            holder.tvDesignNumber.visibility=View.VISIBLE
            var designCount= "指定数量："
            if(isNotNull(mItem.designVat.volume)){
                designCount="指定数量：${ mItem.designVat.volume}匹"
            }
            if(isNotNull(mItem.designVat.kgMeter)){
                designCount+="${ mItem.designVat.kgMeter}"
                if(isNotNull(mItem.designVat.unit)){
                    designCount+="${ mItem.designVat.unit}"
                }
            }
            holder.tvDesignNumber.text=designCount

        }else{
            holder.tvDesign.visibility=View.GONE
            holder.tvDesignNumber.visibility=View.GONE
        }
        // The contract number is added on a second line only when a vat number is also present.
        var vatNo=if(isNotNull(mItem.vatNo)) "缸号：${mItem.vatNo}" else "缸号："
        if(isNotNull(mItem.vatNo)&&isNotNull(mItem.contractNo)){
            vatNo+=("\n"+"合同号："+mItem.contractNo)
        }
         holder.tvVatNo.text=vatNo
        // The no-sheet icon replaces the billed block only when both sums are non-null and both
        // are at most zero; any other case shows the billed totals.
        if (mItem.sumBillingKgMeter!=null&&mItem.sumBillingVolume!=null&&mItem.sumBillingKgMeter.toDouble()<=0.0&&mItem.sumBillingVolume.toDouble()<=0.0){
            holder.haveSeaLayout.visibility= View.GONE
            holder.ivNoSea.visibility=View.VISIBLE

        }else{
            holder.haveSeaLayout.visibility= View.VISIBLE
            holder.ivNoSea.visibility=View.GONE

            var billingGaps = mItem.billingGap

            var billingGap = if (billingGaps != null && billingGaps != "" && billingGaps !="0.0") {
                billingGaps.toDouble()
            } else {
                0.0
            }
            var billingGapstr = ""
            if(billingGap!=0.0){
                billingGapstr=" 已加空差"+billingGap
            }
            holder.tvNumber.text = "已有码单：${mItem.sumBillingVolume}匹 ${mItem.sumBillingKgMeter}${mItem.billingUnit}$billingGapstr"
        }

        // The no-sheet totals section is shown only for a positive no-sheet volume.
        if (mItem.noSeaShipmentSumBillingVolume.toDouble()<=0.0){
            holder.noSeaLayout.visibility= View.GONE

        }else{
            holder.noSeaLayout.visibility= View.VISIBLE

             holder.tvNumberNoSea.text="无码单：${mItem.noSeaShipmentSumBillingVolume}匹 ${mItem.noSeaShipmentSumBillingKgMeter}${mItem.billingUnit}"

        }


        // The handler is replaced on every bind and uses the position captured at bind time to
        // read myStockMoreId.
        holder.tvRepairCodeSheet.click {
            var intent = Intent(context,DirectWarehousingActivity::class.java)
                    .putExtra("myStockMoreId",mList[position].myStockMoreId)
                    .putExtra("resultBean",resultBean)
                    context.startActivity(intent)
        }

        // This badge choice reads the visibilities set above, so it must stay after those blocks.
        // When both the no-sheet and billed sections are hidden, it loads the "all" image;
        // otherwise it loads the plain one.
        if (mList[position].whetherSeaShipmentOut=="1"){
            holder.ivSelectedReadySend.visibility= View.VISIBLE
            if (holder.noSeaLayout.visibility==View.GONE){

                if (holder.haveSeaLayout.visibility==View.GONE){
                    Glide.with(context).load(R.drawable.img_selected_ready_all).into(holder.ivSelectedReadySend)
                }else{
                    Glide.with(context).load(R.drawable.img_selected_ready).into(holder.ivSelectedReadySend)
                }

            }else{
                Glide.with(context).load(R.drawable.img_selected_ready).into(holder.ivSelectedReadySend)
            }
        }else{
            holder.ivSelectedReadySend.visibility= View.GONE
        }
        // An arranged item hides both the repair button and the selected count.
        if(mItem.whetherArrange=="1"){
            holder.tvArranging.visibility=View.VISIBLE
            holder.tvRepairCodeSheet.visibility=View.GONE
            holder.tvSelectedNum.visibility=View.GONE

        }else{

            holder.tvArranging.visibility=View.GONE
            holder.tvRepairCodeSheet.visibility=View.VISIBLE

            // The selected count is shown only when isNotNullAndZero accepts sumSelectVolume.
            if(isNotNullAndZero(mList[position].sumSelectVolume)){
                holder.tvSelectedNum.text="${mList[position].sumSelectVolume}"
                holder.tvSelectedNum.visibility=View.VISIBLE
            }
            else{
                holder.tvSelectedNum.visibility=View.GONE
            }
        }



        // The storage position label is hidden for a null or empty position.
        if(mItem.position==null||mItem.position==""){

            holder.tvStorePosition.visibility=View.GONE
        }else{
            holder.tvStorePosition.text="仓位："+ mItem.position
            holder.tvStorePosition.visibility=View.VISIBLE
        }
        if(mItem.sourceWay==null||mItem.sourceWay==""){
            holder.tvWarehousingType.visibility=View.GONE
        }else{

            holder.tvWarehousingType.visibility=View.VISIBLE

            // "1" maps to order warehousing, and any other non-empty sourceWay maps to direct
            // warehousing.
            if(mItem.sourceWay=="1"){
                holder.tvWarehousingType.text="订单入仓"

            }else{
                holder.tvWarehousingType.text="直接入仓"
            }
        }
        if(mItem.whetherHaveSeaShipping==null||mItem.whetherHaveSeaShipping==""){
            holder.tvIsHaveSea.visibility=View.GONE
        }else{

            holder.tvIsHaveSea.visibility=View.VISIBLE

            // The codes map as follows: "1" has a sheet, "3" has none and "2" has an incomplete
            // sheet.
            when(mItem.whetherHaveSeaShipping){
                "1"->{
                    holder.tvIsHaveSea.text="有码单"
                }
                "3"->{
                    holder.tvIsHaveSea.text="无码单"
                }
                "2"->{
                    holder.tvIsHaveSea.text="码单不全"
                }
            }
        }
        // The click passes ivSelected and layoutPosition, which is read at click time, so it
        // reflects moves made after binding.
        if (mOnItemClickLitener != null) {
            holder.clickLayout.setOnClickListener { mOnItemClickLitener!!.onItemClick(holder.ivSelected,
                    holder.layoutPosition) }
        }
        // The indicator only mirrors the bean's isSelected, and non-selectable items hide the
        // whole selection area.
        if (mItem.isSelectable){
            holder.selectLayout.visibility = View.VISIBLE
            holder.ivSelected.isSelected = mList[position].isSelected
        }else{
            holder.selectLayout.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        // A null list reports zero rows.
        mList?.let {
            return mList.size
        }
        return 0
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    /**
     * The callback receives the row's selection ImageView and its layout position.
     */
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * The row is inflated against parent for layout params but not attached, since RecyclerView
     * attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_select_prodcut_deliver_goods_item, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Looks up each row view once per inflated row, so every rebind reuses these references.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
        var tvSelectedNum = view.findViewById<TextView>(R.id.tvSelectedNum)
        var haveSeaLayout = view.findViewById<RelativeLayout>(R.id.haveSeaLayout)
        var ivNoSea = view.findViewById<ImageView>(R.id.ivNoSea)
        var tvRepairCodeSheet: TextView = view.findViewById(R.id.tv_repair_code_sheet)
        var tvNumber: TextView = view.findViewById(R.id.tv_number)
        var tvNumberNoSea: TextView = view.findViewById(R.id.tv_number_no_sea)
        var ivSelected: ImageView = view.findViewById(R.id.iv_select_product)
        var noSeaLayout: RelativeLayout = view.findViewById(R.id.noSeaLayout)
        var ivSelectedReadySend: ImageView = view.findViewById(R.id.ivSelectedReadySend)
        var tvArranging: TextView = view.findViewById(R.id.tvArranging)
        var tvStorePosition: TextView = view.findViewById(R.id.tvStorePosition)
        var tvWarehousingType: TextView = view.findViewById(R.id.tvWarehousingType)
        var tvIsHaveSea: TextView = view.findViewById(R.id.tvIsHaveSea)
        var tvVatNo: TextView = view.findViewById(R.id.tvVatNo)
        var selectLayout: RelativeLayout = view.findViewById(R.id.selectLayout)
        var tvDesign: TextView = view.findViewById(R.id.tvDesign)
        var tvDesignNumber: TextView = view.findViewById(R.id.tvDesignNumber)

    }
}
