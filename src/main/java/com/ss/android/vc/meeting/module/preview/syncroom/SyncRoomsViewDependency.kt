/*
 * Lists the preview-page abilities a SyncRoomsView relies on: visibility and enabled state, the
 * active flag, the current user, the rooms controller and title, share-status updates, audio type
 * and the sync-on flag.
 */
package com.ss.android.vc.meeting.module.preview.syncroom

import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.response.GetShareCodeInfoEntity
import com.ss.android.vc.meeting.module.audio.MeetingAudioManager
import com.ss.android.vc.meeting.module.syncrooms.event.SyncRoomsEvent

interface SyncRoomsViewDependency {
    // SyncRoomsView依赖的预览页面的所有能力
    fun isActive(): Boolean
    fun setVisible(isVisible: Boolean)
    fun dismissTips()
    fun getMeetingId(): String?
    fun setEnabled(isEnabled: Boolean)
    fun onRoomsStop()
    fun onRoomsStart()
    fun getRoomsController(): SyncRoomsEvent?
    fun getRoomsTitle(): String?
    fun getCodeText(): String?
    fun onRefresh()
    fun getUser(): ByteviewUser?
    fun setUser(user: ByteviewUser?)
    /**
     * The container click in SyncRoomsViewImpl calls this with a null status, the current user,
     * isActive() and false.
     */
    fun updateShareStatus(status: GetShareCodeInfoEntity.StatusCode?, user: ByteviewUser?, isActive: Boolean, isChecked: Boolean)
    fun setAudioType(audioType: MeetingAudioManager.AudioType)
    fun isSyncRoomsOn(): Boolean
}
