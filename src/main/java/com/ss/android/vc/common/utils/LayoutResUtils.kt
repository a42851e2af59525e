/*
 * Picks meeting layout resources, using the pad layout when DeviceUtils reports pad UI, a smallest
 * width of 600dp or more.
 */
package com.ss.android.vc.common.utils

import com.ss.android.lark.jxlh.R

object LayoutResUtils {
    @JvmStatic
    fun getMeetingLayoutId(): Int = if (DeviceUtils.isSupportPadUI()) R.layout.vc_activity_meeting_pad else R.layout.vc_activity_meeting

    @JvmStatic
    fun getPadControlPanelWebinarLayoutId(): Int = R.layout.vc_pad_control_panel_webinar
}
