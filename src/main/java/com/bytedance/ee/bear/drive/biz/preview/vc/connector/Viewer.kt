package com.bytedance.ee.bear.drive.biz.preview.vc.connector

import com.bytedance.ee.bear.drive.biz.preview.vc.FollowableContentManager

/**
 * One viewer of a drive preview that a meeting's follow connector drives.
 */
interface Viewer {
    /** Joins the viewer to the followed content its connector serves. */
    fun bind(content: FollowableContentManager, isHost: Boolean)

    fun setEnabled(enabled: Boolean)
}
