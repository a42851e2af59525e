/*
 * When run, sets the toast top offset relative to the toolbar bottom, with a margin that depends
 * on the window mode.
 */
package com.ss.android.vc.meeting.module.lobby.receiveLobby

import com.ss.android.vc.common.utils.ToastUtils
import com.ss.android.vc.common.utils.ViewUtils
import com.ss.android.vc.framework.window.VCWindowMode
import com.ss.android.vc.framework.window.VideoChatParams

class ToolbarOffsetUpdater(
    private val offset: Int,
    private val group: SecretGroup
) : Runnable {
    override fun run() {
        // A missing toolbar counts as bottom 0. Offset 300 with toolbar bottom 120 gives 180 plus
        // 4 dp, or plus 12 dp in PadL mode.
        ToastUtils.topOffset = offset - (group.toolbar?.bottom ?: 0) +
                ViewUtils.dp2px(if (VideoChatParams.instance.getWindowMode() == VCWindowMode.PadL) 12 else 4)
    }
}
