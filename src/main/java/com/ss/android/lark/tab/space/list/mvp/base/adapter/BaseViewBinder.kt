package com.ss.android.lark.tab.space.list.mvp.base.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.norriren.framework.utils.DeviceUtils
import com.norriren.framework.utils.UIUtils
import com.ss.android.lark.tab.space.list.entity.BaseListViewData

abstract class BaseViewBinder<VH : RecyclerView.ViewHolder, VD : BaseListViewData>(val context: Context) {

    /**
     * Width left for the item's content once the margins, the icon and the reserved width are taken off the screen width.
     */
    open fun getItemWidth(holder: VH, data: VD): Int {
        val screenWidth = DeviceUtils.getScreenWidth(context)
        val leftAndRightMargin = UIUtils.dp2px(context, 32f)
        val iconWidth = UIUtils.dp2px(context, 35f)
        val middleMargin = UIUtils.dp2px(context, 16f)
        // On a 1080 px screen at density 3 with no reserved width: 1080 - 96 - 105 - 48 = 831 px.
        // Nothing clamps the result, so it can go negative.
        return screenWidth - leftAndRightMargin - iconWidth - getReservedWidth(
            holder,
            data
        ) - middleMargin
    }

    abstract fun getReservedWidth(holder: VH, data: VD): Int

    companion object
}
