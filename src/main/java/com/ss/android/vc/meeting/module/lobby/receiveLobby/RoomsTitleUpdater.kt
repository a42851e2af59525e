/*
 * When run, styles and sizes the sync-rooms title, then binds or clears the user. It also sets the
 * preview tips view: the tips show only when a user is present and the camera is disabled.
 */
package com.ss.android.vc.meeting.module.lobby.receiveLobby

import android.view.View
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.common.utils.ViewUtils
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.meeting.module.syncrooms.SyncRoomsTitleView

class RoomsTitleUpdater(
    private val titleView: SyncRoomsTitleView?,
    private val anchor: View,
    private val titleStart: Int,
    private val titleEnd: Int,
    private val user: ByteviewUser?,
    private val group: SecretGroup
) : Runnable {
    override fun run() {
        // Does nothing when there is no title view.
        titleView ?: return
        titleView.setTextColor(ViewUtils.getColor(R.color.text_disable))
        // Width is the anchor width minus 64 dp and both title insets. For example, at 2x density
        // an anchor 1000 px wide with insets 40 and 60 gives 1000 - 128 - 40 - 60 = 772 px.
        titleView.setTitleMaxWidth(
            anchor.width - ViewUtils.dp2px(64) - titleStart - titleEnd
        )
        if (user != null) {
            titleView.bindUser(user)
            if (group.isCameraEnabled()) {
                titleView.rootView?.findViewById<View?>(R.id.tv_rooms_preivew_tips)?.let {
                    ViewUtils.hide(it)
                }
            } else {
                titleView.rootView?.findViewById<View?>(R.id.tv_rooms_preivew_tips)?.let {
                    ViewUtils.show(it)
                }
            }
        } else {
            // With no user, the tips are always hidden, whatever the camera state.
            titleView.clearUser()
            titleView.rootView?.findViewById<View?>(R.id.tv_rooms_preivew_tips)?.let {
                ViewUtils.hide(it)
            }
        }
    }
}
