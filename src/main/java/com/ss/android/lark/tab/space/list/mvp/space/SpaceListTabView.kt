/*
 * Space list tab view that reuses the common list tab view. It sends a view event when the view is
 * created and shows a no-cloud-document illustration for the empty state.
 */
package com.ss.android.lark.tab.space.list.mvp.space

import android.app.Activity
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.tab.space.list.entity.SpaceListViewData
import com.ss.android.lark.tab.space.list.mvp.base.CommonListTabView
import com.ss.android.lark.tab.statistics.ChatTabHitPoint

class SpaceListTabView(activity: Activity?, config: CommonListTabView.Config) : CommonListTabView<SpaceListViewData>(activity, config) {

    override fun create() {
        super.create()
        // Sent on each create call, after the base view is built.
        ChatTabHitPoint.sendSpaceTabViewEvent()
    }

    override fun showEmptyState() {
        super.showEmptyState()
        // Set after super.showEmptyState(), so it replaces any image the base set.
        getEmptyImageView().setImageResource(R.drawable.illustration_empty_neutral_no_cloud_document)
    }
}
