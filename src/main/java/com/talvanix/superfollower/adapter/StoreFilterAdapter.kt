/*
 * Shows a filter list of stores, each row holding a nested four-column grid of its areas drawn by
 * StoreFilterItemAreaAdapter. Selection lives on the beans themselves: the store row and its area
 * cells read and write the same StoreFilterBean.ResultBean and AreaListBean objects, so taps in
 * either place keep the two in step. Tapping a row's default label posts that row's warehouseId to
 * the server, and only a successful reply moves the default mark locally. A row click listener, if
 * wanted, has to be set before rows are bound.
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

import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.StoreFilterBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollGridLayoutManager

import org.json.JSONObject

/**
 * A null mList makes getItemCount return 0, and every bind and default request returns early.
 */
class StoreFilterAdapter(c: Context, private val mList: List<StoreFilterBean.ResultBean>?) : RecyclerView.Adapter<StoreFilterAdapter.MyViewHolder>() {
    private val context = c
    /**
     * Checked only while binding, so a listener set after rows are on screen takes effect for
     * those rows only once they are bound again.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null) {
            return
        }
        if (mList == null) {
            return
        }
        val bean = mList[position]
        if (isNotNull(bean.name)) {
            holder.tvStore.text = bean.name
        } else {
            holder.tvStore.text = ""
        }
        holder.ivSelect.isSelected = bean.isSelected
        holder.tvStore.isSelected = bean.isSelected
        // Only the exact string "1" marks the row as default; "0", null or any other value shows
        // it as not default.
        holder.tvDefault.isSelected = bean.whetherDefault == "1"
        holder.tvDefault.click {
            requestSetWhetherDefault(position)
        }
        // The divider and area grid appear only when areaList has at least one entry; a null or
        // empty list hides both.
        if (bean.areaList != null && bean.areaList!!.size > 0) {
            holder.tvLine.visibility = View.VISIBLE
            holder.RVArea.visibility = View.VISIBLE
        } else {
            holder.tvLine.visibility = View.GONE
            holder.RVArea.visibility = View.GONE
        }

        // A new layout manager and nested adapter are built on every bind, so a recycled row
        // always shows this bean's areas and not the previous row's.
        holder.RVArea.layoutManager = NoScrollGridLayoutManager(context, 4)
        val adapter = StoreFilterItemAreaAdapter(context, bean.areaList)
        holder.RVArea.adapter = adapter
        adapter.setOnItemClickLitener(object : StoreFilterItemAreaAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val areaBean = bean.areaList!![position]
                // The store stays selected while at least one of its areas is selected. For
                // example, with areas A and B both selected, deselecting A leaves B, so the store
                // stays on; deselecting B as well clears the store.
                areaBean.isSelected = !areaBean.isSelected
                view.isSelected = areaBean.isSelected
                if (areaBean.isSelected) {
                    holder.ivSelect.isSelected = true
                    holder.tvStore.isSelected = true
                    bean.isSelected = true
                } else {
                    val selectedArea = bean.areaList!!.find {
                        it.isSelected == true
                    }
                    if (selectedArea != null) {
                        holder.ivSelect.isSelected = true
                        holder.tvStore.isSelected = true
                        bean.isSelected = true
                    } else {
                        holder.ivSelect.isSelected = false
                        holder.tvStore.isSelected = false
                        bean.isSelected = false
                    }
                }
            }
        })
        // Tapping the store row flips the store and gives every area the same new state, so the
        // whole group is selected or cleared together.
        holder.selectStoreLayout.setOnClickListener {
            if (bean.isSelected) {
                holder.ivSelect.isSelected = false
                holder.tvStore.isSelected = false
                bean.isSelected = false
                bean.areaList?.forEach {
                    it.isSelected = false
                }
            } else {
                holder.ivSelect.isSelected = true
                holder.tvStore.isSelected = true
                bean.isSelected = true
                bean.areaList?.forEach {
                    it.isSelected = true
                }
            }
            // The area flags changed in the beans above, so the nested grid is redrawn to show
            // them.
            holder.RVArea.adapter!!.notifyDataSetChanged()
        }


        if (mOnItemClickLitener != null) {
            // layoutPosition is read at tap time, so the reported position follows the row even
            // after items move.
            holder.clickLayout?.setOnClickListener {
                val layoutPosition = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, layoutPosition)
            }
        }
    }

    /**
     * Sends the signed-in user's token, company and id from UserDbService together with the row's
     * warehouseId to ApiConfig.requestSetWhetherDefault.
     */
    private fun requestSetWhetherDefault(position: Int) {
        if (mList == null) {
            return
        }
        val obj = JSONObject()

        obj.put("baseToken", UserDbService.getInstance(context).getUser().baseToken)
        obj.put("companyId", UserDbService.getInstance(context).getUser().company)
        obj.put("userId", UserDbService.getInstance(context).getUser().id)
        obj.put("warehouseId", mList[position].warehouseId)


        Logger.d("test", "设置仓库默认不默认json:" + obj.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSetWhetherDefault, obj.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "设置仓库默认不默认data:" + data.toString())
                // Exactly the tapped row becomes the default and every other row is cleared; with
                // three rows and position 1 the flags become "0", "1", "0". Then every row is
                // redrawn.
                val size = mList.size
                for (i in 0 until size) {
                    if (i == position) {
                        mList[i].whetherDefault = "1"
                    } else {
                        mList[i].whetherDefault = "0"
                    }
                }
                this@StoreFilterAdapter.notifyDataSetChanged()
            }

            // On failure the list is left unchanged, so the default mark on screen stays as it
            // was, and the user sees the generic error toast.
            override fun onError(meg: String?) {
                Logger.d("test", "error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })

    }


    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_rv_store_filter, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Looks up the row's views once per inflated layout, so binding only fills them in.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout = view.findViewById<LinearLayout>(R.id.item_click_layout)

        var RVArea = view.findViewById<RecyclerView>(R.id.RVArea)
        var tvStore = view.findViewById<TextView>(R.id.tvStore)
        var tvDefault = view.findViewById<TextView>(R.id.tvDefault)
        var tvLine = view.findViewById<TextView>(R.id.tvLine)
        var ivSelect = view.findViewById<ImageView>(R.id.ivSelect)
        var selectStoreLayout = view.findViewById<LinearLayout>(R.id.selectStoreLayout)

    }

}
