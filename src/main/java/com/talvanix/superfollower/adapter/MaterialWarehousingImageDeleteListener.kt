/*
 * Delete handler for an image grid. It removes the tapped image from the shared list, refreshes
 * the grid, and rebuilds the stock entry's image value from the images that remain.
 */
package com.talvanix.superfollower.adapter

import android.view.View
import com.talvanix.superfollower.bean.FactoryWarehousingCommitBean
import com.talvanix.superfollower.utils.PhotoUtils

/**
 * 删除图片后刷新列表，并更新入库条目的图片地址
 */
class MaterialWarehousingImageDeleteListener internal constructor(private val imgList: MutableList<String>,
                                                  private val adapter: Img2ColumnDeleteStringAdapter, private val bean: FactoryWarehousingCommitBean.FactoryStockListBean) : Img2ColumnDeleteStringAdapter.OnItemClickLitener {
    override fun onItemClick(view: View, position: Int) {
        // Removing from imgList shifts later images down by one, so the grid refresh must follow
        // before the next tap.
        imgList.removeAt(position)
        adapter.notifyDataSetChanged()
        // The image value is rebuilt from the whole remaining list each time, so deleting the last
        // image passes an empty list to getPictureURL.
        bean.setImage(PhotoUtils.getPictureURL(imgList));
    }
}
