/*
 * Shows or hides an active-speaker hint on one grid tile, driven both by refreshVideoState and by
 * speaker-change callbacks. refreshVideoState decides whether to subscribe asSpeakCallback through
 * the grid dependency, drop it, or set the hint straight from the grid model's stored
 * active-speaker flag. The callback filters repeats, ignores events while the tile is detached or
 * in transition, then writes the flag into the grid model and calls updateHintVisibility.
 * Subclasses override the visibility check, the refresh or the hint drawing.
 */
package com.ss.android.vc.meeting.module.multi.gridwidget.activestate

import android.view.View
import android.view.ViewGroup
import com.ss.android.vc.common.utils.AssertUtils
import com.ss.android.vc.common.utils.ViewParentUtils
import com.ss.android.vc.common.utils.ViewUtils
import com.ss.android.vc.common.log.VCLogHelper
import com.ss.android.vc.meeting.module.multi.GridViewHolder
import com.ss.android.vc.meeting.module.multi.InMeetingGridView
import com.ss.android.vc.meeting.module.multi.InMeetingGridViewRes
import com.ss.android.vc.meeting.module.multi.gridwidget.BaseGridContent
import com.ss.android.vc.meeting.utils.ActiveSpeakerCalculator

open class ActiveSpeakerStateBase(gridHost: InMeetingGridView) : BaseGridContent(gridHost) {
    /**
     * Only read and written through getHintView and setHintView; the base updateHintVisibility
     * uses the view holder's hint view instead.
     */
    private var hintView: View? = null
    /**
     * Time in ms of the last callback that passed the duplicate filter.
     */
    var lastSpeakTime: Long = 0L
    /**
     * When false, the base updateHintVisibility hides the hint even when asked to show it.
     */
    private var showAsHint = true
    /**
     * Join id and speaking flag of the last accepted callback, compared with the next one to spot
     * repeats.
     */
    private var lastAsRtcJoinId: String? = null
    private var lastAsSpeak = false

    private val asSpeakCallback: ActiveSpeakerCalculator.SpeakCallback =
        object : ActiveSpeakerCalculator.SpeakCallback {
            override fun onAsSpeakChanged(asRtcJoinId: String, asSpeak: Boolean) {
                try {
                    // 300ms 内的重复回调忽略
                    if (System.currentTimeMillis() - lastSpeakTime < 300
                        && asRtcJoinId == lastAsRtcJoinId && asSpeak == lastAsSpeak) {
                        return
                    }
                    // Recorded before the on-screen checks, so an event dropped for being off
                    // screen still counts for the filter.
                    lastSpeakTime = System.currentTimeMillis()
                    lastAsRtcJoinId = asRtcJoinId
                    lastAsSpeak = asSpeak
                    if (!isVisibleOnScreen()) {
                        return
                    }
                    if (!gridHost.isLegalGrid()) {
                        return
                    }
                    // A non-speaking event, or one for another participant, falls through to clear
                    // the flag and hide the hint.
                    if (asRtcJoinId == getGridInfo().getGridModel()?.getParticipant()?.rtcJoinId && asSpeak) {
                        // grid为说话人
                        if (gridHost.gridDependency?.isAsHintSuppressed() != true && !gridHost.isAsHintSuppressed()) {
                            // Logs only on a false-to-true change; sortName is appended in debug
                            // builds only.
                            if (getGridInfo().getGridModel()?.isActiveSpeaker() != true) {
                                VCLogHelper.logInfoFiltered(gridHost.TAG, "${gridHost.TAG_SUFFIX}[onAsSpeakChanged]", "updateAsHintVisibility true. + asRtcJoinId = $asRtcJoinId." + if (AssertUtils.isDebug()) " sortName:${getGridInfo().getGridModel()?.getParticipant()?.sortName}" else "")
                            }
                            getGridInfo().getGridModel()?.setActiveSpeaker(true)
                            updateHintVisibility(getRootLayout(), true)
                            return
                        }
                    }
                    getGridInfo().getGridModel()?.setActiveSpeaker(false)
                    updateHintVisibility(getRootLayout(), false)
                } catch (e: Exception) {
                    VCLogHelper.logErrorFiltered(gridHost.TAG, "${gridHost.TAG_SUFFIX}[onAsSpeakChanged3]", "[Error]Display user info： ${e.message}")
                }
            }

        }

    override fun refreshVideoState() {
        if (!getGridHost().isLegalGrid()) {
            VCLogHelper.logInfoFiltered(getGridHost().TAG, "${getGridHost().TAG_SUFFIX}[refreshVideoState]", "Illegal grid.")
            return
        }
        // Visible active speaker without the bottom hint stops listening and hides; this wins over
        // every later check.
        if (getGridHost().gridDependency?.isAsVisible() == true
            && getGridHost().gridDependency?.isAsHintBottomVisible() != true) {
            getGridHost().gridDependency?.unregisterAsSpeakCallback(asSpeakCallback)
            updateHintVisibility(getRootLayout(), false)
            return
        }
        // With both visible, the callback is dropped first so the check below decides whether it
        // comes back.
        if (getGridHost().gridDependency?.isAsVisible() == true) {
            getGridHost().gridDependency?.unregisterAsSpeakCallback(asSpeakCallback)
        }
        // On registering, the hint is left as is and later callbacks drive it.
        if (!getGridHost().isInTransition()) {
            // 注册说话人回调
            if (getGridInfo().getGridModel()?.isActiveSpeaker() == true
                && getGridHost().isSpeakerDetectEnabled()
                && !getGridHost().isAsHintSuppressed()) {
                getGridHost().gridDependency?.registerAsSpeakCallback(asSpeakCallback)
                return
            }
        }
        // Reached in transitions or when registration does not apply: shows from the stored flag
        // only if hints are not disabled and neither side suppresses them; a null model hides.
        if (getGridInfo().getGridModel()?.isActiveSpeaker() == true && getGridInfo().getGridModel()?.isAsHintDisabled() == false
            && getGridHost().gridDependency?.isAsHintSuppressed() != true
            && !getGridHost().isAsHintSuppressed()) {
            updateHintVisibility(getRootLayout(), true)
            return
        }
        updateHintVisibility(getRootLayout(), false)
    }

    /**
     * Stops callbacks for this tile's asSpeakCallback instance.
     */
    override fun unregisterSpeakCallback() {
        getGridHost().gridDependency?.unregisterAsSpeakCallback(asSpeakCallback)
    }

    /**
     * A null root layout gives false, as does any transition on the host.
     */
    open fun isVisibleOnScreen(): Boolean {
        return getRootLayout()?.isAttachedToWindow == true && !getGridHost().isInTransition()
    }

    private fun getViewHolder2(): GridViewHolder? {
        return getGridHost().viewHolder
    }

    private fun getGridViewRes(): InMeetingGridViewRes? {
        return getGridHost().inMeetingGridViewRes
    }

    fun getHintView(): View? {
        return hintView
    }

    fun isShowAsHint(): Boolean {
        return showAsHint
    }

    /**
     * Returns the single stored instance, so subclasses register and unregister the same object as
     * the base.
     */
    fun getAsSpeakCallback(): ActiveSpeakerCalculator.SpeakCallback {
        return asSpeakCallback
    }

    fun setShowAsHint(show: Boolean) {
        showAsHint = show
        // Reapplies the stored active-speaker state so the new flag takes effect at once.
        updateHintVisibility(getRootLayout(), getGridInfo().getGridModel()?.isActiveSpeaker() == true)
    }

    fun setHintView(view: View?) {
        this.hintView = view
    }

    /**
     * Inflates the holder's stub only while it has no hint view, applying the host background
     * once; later shows reuse that view, and hiding never inflates.
     */
    open fun updateHintVisibility(rootLayout: ViewGroup?, asHint: Boolean) {
        if (asHint && isShowAsHint()) {
            if (getViewHolder2()?.getAsHintView() == null) {
                ViewParentUtils.inflateStub(getViewHolder2()?.getAsHintStub())
                getViewHolder2()?.getAsHintView()?.background = getGridViewRes()?.getAsHintBackground()
            }
            getViewHolder2()?.getAsHintView()?.let {
                ViewUtils.show(it)
            }
        } else {
            getViewHolder2()?.getAsHintView()?.let {
                ViewUtils.hide(it)
            }
        }
    }
}
