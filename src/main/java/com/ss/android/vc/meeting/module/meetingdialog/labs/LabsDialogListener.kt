/*
 * Declares what the labs effects dialog needs from its meeting: ids, camera and effect state, a
 * render view, services, module events and hosting of content views. LabsDialog.refresh calls
 * refreshEffects on whichever listener reshow last set.
 */
package com.ss.android.vc.meeting.module.meetingdialog.labs

import android.view.View
import com.ss.android.vc.entity.ParticipantRole
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.framework.module.ContentSwitcher
import com.ss.android.vc.meeting.model.MeetingDetail
import com.ss.android.vc.meeting.module.mvptemp.BaseService
import com.ss.android.vc.mvpBase.MvpEvent
import com.ss.android.vc.statistics.event.EventRepo

/** What the labs (effects) dialog needs of its meeting: effects, the camera's render view and ids. */
interface LabsDialogListener {
    /**
     * Returns a nullable repository, so callers must handle having none.
     */
    fun getEventRepo(): EventRepo?

    fun isRecordEnabled(): Boolean

    fun getVideoChat(): VideoChat?

    fun removeEffect(type: String?)

    /**
     * Applies an effect given as a single token string, unlike applyEffect, which takes the type,
     * icons, count and password as separate arguments.
     */
    fun applyEffectToken(tokenStr: String)

    /**
     * Looks a service up by its class; the result is typed to that class, or is null.
     */
    fun <T : BaseService> getService(serviceClass: Class<T>): T?

    fun getMeetingId(): String?

    fun isOnTheCall(): Boolean

    fun updateEffect(btnIcon: String?)

    fun isCameraMuted(): Boolean

    fun getMeetingDetail(): MeetingDetail?

    fun getMeetingSource(): VideoChat.MeetingSource?

    fun getParticipantRole(): ParticipantRole?

    fun onDestroy()

    fun triggerPresenterOncreate()

    fun getLocalUserId(): String?

    fun setEffectEnabled(statue: Boolean)

    fun setFilterEnabled(statue: Boolean)

    /**
     * Takes a flag and returns the camera's render view, or null when there is none.
     */
    fun getRenderView(statue: Boolean): View?

    fun applyEffect(type: String?, operation: String?, from: String?, fromId: String?, targetType: Int, icon: IntArray?, propIcon: Array<String?>?, count: Int, password: String?)

    fun dispatchViewEvent(event: MvpEvent?)

    fun getCreatingId(): String?

    fun <T> getModuleEvent(clazz: Class<out ContentSwitcher<T>>): ContentSwitcher<T>?

    fun refreshEffects()

    /**
     * Tells the meeting that the effects changed; refreshEffects is the separate call that lists
     * them again.
     */
    fun notifyEffectsChanged()

    /**
     * Adds a view to the meeting's content area; removeContentView with the same view takes it out
     * again.
     */
    fun addContentView(view: View)

    fun removeContentView(view: View)
}
