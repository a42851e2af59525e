/*
 * Describes the rooms entry on a preview page: normal and user states, tips and container styling,
 * and passing mic, audio and preview mode on. release and setLoading default to no-ops.
 */
package com.ss.android.vc.meeting.module.preview.syncroom

import android.view.View
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.meeting.module.callme.CallMeAudioMode

interface SyncRoomsView {
    fun setNormalState()
    fun showUser(user: ByteviewUser?)
    fun reset()
    fun setViewDependency(viewDependency: SyncRoomsViewDependency)
    fun updateTitleWidth(isFolded: Boolean)
    fun onLayoutChanged()
    fun setCallMeAudioMode(@CallMeAudioMode mode: Int)
    fun setMicEnabled(on: Boolean)
    fun setPreviewMode(mode: Int)
    fun getContainer(): View?
    fun setTipsHighlighted(on: Boolean)
    fun setContainerSelected(on: Boolean)

    fun release() {}

    fun setLoading(loading: Boolean) {}

    /**
     * Defaults to ToastUtils, so implementers need not override it.
     */
    fun showToast(resId: Int) = com.ss.android.vc.common.utils.ToastUtils.showToast(resId)
}
