/*
 * Feeds a two-dimensional table to a scrollable panel. Cell (0,0) shows a title string, column 0
 * shows labels from rowList, row 0 shows labels from columeList, and every other cell shows
 * dataList[row - 1][column - 1]. getItemViewType classifies each cell by its position,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder routes the cell to one
 * setter per type. The lists and the title are plain fields filled through the public setters, so
 * they must be set before the panel binds cells. dataList needs one inner list per rowList entry,
 * each as long as columeList.
 */
package com.talvanix.superfollower.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.kelin.scrollablepanel.library.PanelAdapter
import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.dataBean
import com.talvanix.superfollower.top.click

/**
 * Function: 单店状况列表适配器
 */

class CountQueryStoreListAdapter : PanelAdapter() {

    /**
     * View type codes returned by getItemViewType and matched in both onCreateViewHolder and
     * onBindViewHolder, so each code must stay distinct from the other three.
     */
    private val TITLE_TYPE = 4
    private var COLUME_TYPE = 0
    private val ROW_TYPE = 1
    private val DATA_TYPE = 2

    /**
     * Labels for column 0, one per data row; filled by setColumeList and counted by getRowCount.
     */
    private var rowList: List<dataBean> = ArrayList<dataBean>()
    /**
     * Labels for row 0, one per data column, whose widths also size the header cells; filled by
     * setRowList and counted by getColumnCount.
     */
    private var columeList: List<dataBean> = ArrayList<dataBean>()
    /**
     * Cell contents indexed [row - 1][column - 1], skipping the header row and the label column.
     */
    private var dataList: List<List<dataBean>> = ArrayList<ArrayList<dataBean>>()

    private var titleContent = ""
    private var onItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(row: Int, column: Int, view: View, dataList: MutableList<MutableList<dataBean>>, rowList: MutableList<dataBean>)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    //行数
    override fun getRowCount(): Int {
        // One extra row for header row 0, so 3 entries in rowList give 4 rows, with rows 1 to 3
        // holding data.
        return rowList.size + 1
    }

    //列数
    override fun getColumnCount(): Int {
        // One extra column for label column 0, so 5 entries in columeList give 6 columns.
        return columeList.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, row: Int, column: Int) {
        // The type is recomputed from the position, so each cast below matches the holder that
        // onCreateViewHolder built for the same type; the final else is reached only by a code
        // outside the four types.
        val type = getItemViewType(row, column)
        if (type == ROW_TYPE) {
            setRowView(column, holder as RowViewHolder)
        } else if (type == COLUME_TYPE) {
            setColumeView(row, holder as ColumeViewHolder)
        } else if (type == DATA_TYPE) {
            setDataView(row, column, holder as DataViewHolder)
        } else if (type == TITLE_TYPE) {
            setTitleView(row, column, holder as TitleViewHolder)
        } else {
            setDataView(row, column, holder as DataViewHolder)
        }
    }

    /**
     * 根据所在位置判断类型
     */
    override fun getItemViewType(row: Int, column: Int): Int {
        // The corner is checked first because (0,0) satisfies both column == 0 and row == 0; for
        // example (0,3) is ROW_TYPE, (2,0) is COLUME_TYPE and (2,3) is DATA_TYPE.
        if (column == 0 && row == 0) {
            //标题
            return TITLE_TYPE
        } else if (column == 0) {
            //fix Colume
            return COLUME_TYPE
        } else if (row == 0) {
            //fix row
            return ROW_TYPE
        } else {
            return DATA_TYPE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each type inflates its own layout, and any other code falls back to the data cell
        // layout, matching the fallback in onBindViewHolder.
        if (viewType == ROW_TYPE) {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.listitem_row_info, parent, false)
            return RowViewHolder(itemView)
        } else if (viewType == COLUME_TYPE) {
            val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.listitem_colume_info, parent, false)
            return ColumeViewHolder(itemView)
        } else if (viewType == DATA_TYPE) {
            val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.listitem_data_info, parent, false)
            return DataViewHolder(itemView)
        } else if (viewType == TITLE_TYPE) {
            val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.listitem_title, parent, false)
            return TitleViewHolder(itemView)
        } else {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.listitem_data_info, parent, false)
            return DataViewHolder(itemView)
        }
    }

    private fun setRowView(pos: Int, viewHolder: RowViewHolder) {
        // Marks the holder as not recyclable so it is not handed back to bind a different cell;
        // the other setters do the same.
        viewHolder.setIsRecyclable(false)
        // Here pos is a column of at least 1, because getItemViewType returns ROW_TYPE only when
        // the column is not 0, so column 1 reads columeList[0].
        val roomListBean: dataBean? = columeList[pos - 1]
        if (roomListBean != null && pos > 0) {
            //名称
            viewHolder.dateTextView.text = roomListBean.content
            //宽度
            val lp =
                    viewHolder.rowLayout.layoutParams
            // The header cell takes the width stored with its label, converted to an int for the
            // layout params.
            lp.width = roomListBean.width.toInt()
            viewHolder.rowLayout.layoutParams = lp
        }
    }

    private fun setColumeView(pos: Int, viewHolder: ColumeViewHolder) {
        viewHolder.setIsRecyclable(false)
        // Here pos is a row of at least 1, so row 2 reads rowList[1].
        val dateListBean: dataBean? = rowList[pos - 1]
        if (dateListBean != null && pos > 0) {
            // Only the background values "default" and "selected" change the drawable; any other
            // value leaves the background the layout already has.
            viewHolder.roomTypeTextView.text = dateListBean.content
            //背景颜色
            when (dateListBean.background) {
                "default" -> viewHolder.columeLayout.setBackgroundResource(R.drawable.bg_item)
                "selected" -> viewHolder.columeLayout.setBackgroundResource(R.drawable.bg_item_select)
            }
        }
    }

    private fun setDataView(row: Int, column: Int, viewHolder: DataViewHolder) {
        viewHolder.setIsRecyclable(false)
        // Both indices move one step past the headers, so cell (2,3) reads dataList[1][2]; an
        // inner list shorter than columeList throws here.
        val data: dataBean? = dataList[row - 1][column - 1]
        if (data != null) {
            //内容
            viewHolder.nameTextView.text = data.content
            //宽度
            val lp = viewHolder.dataLayout.layoutParams
            // Each data cell sets its own width from its bean, in the same way setRowView sizes
            // the header cells; "default" and "selected" backgrounds then map to drawables, and
            // other values leave the background unchanged.
            lp.width = data.width.toInt()
            viewHolder.dataLayout.layoutParams = lp
            //背景颜色
            when (data.background) {
                "default" -> viewHolder.dataLayout.setBackgroundResource(R.drawable.bg_item_fff)
                "selected" -> viewHolder.dataLayout.setBackgroundResource(R.drawable.bg_item_select)
            }
            viewHolder.dataLayout.isClickable = true
            // The handler is attached only if a listener was set before this bind. It passes panel
            // positions with the header offset included, plus the same dataList and rowList
            // objects cast to mutable types.
            if (onItemClickListener != null) {
                viewHolder.dataLayout.click {
                    onItemClickListener!!.onItemClick(row, column, viewHolder.dataLayout,
                            dataList as MutableList<MutableList<dataBean>>, rowList as MutableList<dataBean>)
                }
            }
        }
    }

    private fun setTitleView(row: Int, column: Int, titleViewHolder: TitleViewHolder) {
        titleViewHolder.setIsRecyclable(false)
        // The title cell ignores row and column and shows whatever setTitleContent stored last.
        titleViewHolder.titleTextView.text = titleContent
    }

    /**
     * 设置行数据
     */
    fun setColumeList(roomInfoList: List<dataBean>) {
        // Stores the column-0 labels in rowList, which drives getRowCount and setColumeView.
        this.rowList = roomInfoList
    }

    /**
     * 设置列数据
     */
    fun setRowList(dateInfoList: List<dataBean>) {
        // Stores the header-row labels in columeList, which drives getColumnCount and setRowView.
        this.columeList = dateInfoList
    }

    /**
     * 设置数据
     */
    fun setDataList(ordersList: List<List<dataBean>>) {
        // None of these setters calls a refresh method, so cells already drawn keep their old
        // content until the panel binds them again.
        this.dataList = ordersList
    }

    /**
     * 设置标题
     */
    fun setTitleContent(titleContent: String) {
        this.titleContent = titleContent
    }

    private class RowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var dateTextView = itemView.findViewById<TextView>(R.id.date)
        var rowLayout = itemView.findViewById<LinearLayout>(R.id.rowLayout)
    }

    private class ColumeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var roomTypeTextView = view.findViewById<TextView>(R.id.room_type)
        var columeLayout = view.findViewById<LinearLayout>(R.id.columeLayout)
    }

    private class DataViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var nameTextView = view.findViewById<TextView>(R.id.guest_name)
        var dataLayout = view.findViewById<LinearLayout>(R.id.guest_layout)
    }

    private class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var titleTextView = view.findViewById<TextView>(R.id.tvTitle)
    }

}
