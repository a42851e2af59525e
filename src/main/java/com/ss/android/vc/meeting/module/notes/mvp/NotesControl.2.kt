package com.ss.android.vc.meeting.module.notes.mvp

import android.app.Activity
import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.VcManager
import com.ss.android.vc.common.lifecycle.ActivityTracker
import com.ss.android.vc.common.log.VCLogHelper
import com.ss.android.vc.common.utils.AssertUtils
import com.ss.android.vc.common.utils.DeviceUtils2
import com.ss.android.vc.common.utils.DialogUtils
import com.ss.android.vc.common.utils.ThreadUtils2
import com.ss.android.vc.common.utils.ToastUtils
import com.ss.android.vc.common.utils.ViewUtils3
import com.ss.android.vc.common.widget.shape.VCBubbleView
import com.ss.android.vc.framework.window.BaseMeetingControl
import com.ss.android.vc.framework.window.WindowContext
import com.ss.android.vc.meeting.framework.meeting.DisplayMode
import com.ss.android.vc.meeting.module.base.content.MeetingViewHost
import com.ss.android.vc.meeting.module.multi.ByteRTCMeetingActivity
import com.ss.android.vc.meeting.module.notes.NotesBubble
import com.ss.android.vc.meeting.module.notes.NotesBubbleHolder
import com.ss.android.vc.meeting.module.notes.NotesOnboardingBubble
import com.ss.android.vc.meeting.module.notes.web.NotesWebActivity
import com.ss.android.vc.meeting.utils.layoutinflater.VCLayoutInflater
import com.ss.android.vc.module.inmeeting.controlpanel.repo.PanelRepoUpdate
import com.ss.android.vc.module.inmeeting.controlpanel.widget.pad.padbutton.PadNotesControlButton
import com.ss.android.vc.module.inmeeting.padrightcontent.PadRightContent
import com.ss.android.vc.module.inmeeting.padrightcontent.PadRightContentManager
import com.ss.android.vc.statistics.event2.VcEventTracker

class NotesControl constructor(group: ViewGroup?, meetingViewHost: MeetingViewHost) :
    BaseMeetingControl<NotesPanelView.PanelControl, WindowContext>(group, meetingViewHost), NotesPanelView {
    companion object {
        @JvmStatic
        val TAG = "NotesViewControl"
    }

    private var notesFragment: Fragment? = null
    private var notesView: View? = null
    private var pendingAdd = false
    private var plainBubble: NotesBubble? = null
    private var descBubble: NotesBubbleHolder? = null
    private var onboardingBubble: NotesOnboardingBubble? = null
    /**
     * Kept in a field so the same instance is passed to switchTo and unRegister; a new lambda
     * would not match at unregister time.
     */
    private val padRightListener: (PadRightContent) -> Unit = { dismissPopups() }

    private fun inflateNotesView() {
        notesView = VCLayoutInflater.from(context)
            .inflate(R.layout.vc_layout_notes, null as ViewGroup?)
        PadRightContentManager.switchTo(listener = padRightListener)
    }

    private fun removeNotes() {
        VCLogHelper.logInfoFiltered(TAG, "[removeNotesInner]", "")
        val fm = meetingViewHost?.getHostFragmentManager()
        // The assert only reports; the null guard below still handles a missing fragment manager.
        AssertUtils.assertTrue(fm != null, "fragment manager is null.")
        val frag = fm?.findFragmentById(R.id.notes_content)
        VCLogHelper.logInfoFiltered(TAG, "[removeNotesInner]", "find Fragment: $frag")
        if (frag != null && frag.isAdded) {
            // 必须检查是否处于attach状态, 且对应的FragmentManager仍未变动,才移除
            if (fm != null && fm == frag.parentFragmentManager) {
                VCLogHelper.logInfoFiltered(TAG, "[removeNotesInner]", "remove Fragment: $frag")
                // State loss allowed because this also runs from onDestroy, possibly after state
                // was saved.
                fm.beginTransaction().remove(frag).commitAllowingStateLoss()
            }
        }
    }

    private fun addNotes() {
        VCLogHelper.logInfoFiltered(TAG, "[addNotesInner]", "")
        notesFragment?.also {
            if (!it.isAdded) {
                val fm = meetingViewHost?.getHostFragmentManager()
                AssertUtils.assertTrue(fm != null, "fragment manager is null.")
                // Only adds while the inflated panel view has a parent, i.e. it has been placed in
                // the layout.
                if (fm != null && notesView?.parent != null) {
                    // Deferred so the host view lookups happen later. Activity, container and
                    // notes_content can all disappear before it runs, so each is checked again
                    // inside.
                    ThreadUtils2.post(object : Runnable {
                        override fun run() {
                            // Local copy so the null check below smart-casts.
                            val activity = activity
                            val activityState: String
                            activityState =
                                if (activity != null && activity.isDestroyed) "destroyed" else "non-destroyed"
                            if (activity == null) {
                                VCLogHelper.logInfoFiltered(
                                    TAG,
                                    "[addNotesInner]",
                                    "activity is null"
                                )
                                return
                            }
                            if (container == null) {
                                VCLogHelper.logInfoFiltered(
                                    TAG,
                                    "[addNotesInner]",
                                    "root view is null, activityState = $activityState"
                                )
                                return
                            }
                            val hostView = container?.findViewById<View>(R.id.notes_content)
                            if (hostView == null) {
                                VCLogHelper.logInfoFiltered(
                                    TAG,
                                    "[addNotesInner]",
                                    "View(R.id.notes_content) is null, activity state = $activityState"
                                )
                                return
                            }
                            // notesFragment is read again at run time, so a fragment swapped in by
                            // onNotesUpdated after posting is the one committed.
                            notesFragment?.also { fragment ->
                                val t = System.currentTimeMillis()
                                fm.beginTransaction().also {
                                    // replace, not add, so a fragment already in notes_content is
                                    // swapped out rather than stacked on top.
                                    it.replace(R.id.notes_content, fragment)
                                    // Committed synchronously and allowed after state save, so the
                                    // fragment is in place when this returns and no exception is
                                    // thrown once the host has saved its state.
                                    it.commitNowAllowingStateLoss()
                                    VCLogHelper.logInfoFiltered(
                                        TAG,
                                        "[addNotesInner]",
                                        "add DocumentFragment, spendTime = ${System.currentTimeMillis() - t}"
                                    )
                                }
                            }
                        }
                    })
                    // Set right after posting, before the runnable runs, and kept true even if the
                    // runnable later bails out. While true, onNotesUpdated re-adds the new
                    // fragment and onDocBackPressed refreshes instead of returning to the call.
                    pendingAdd = true
                }
            }
        }
    }

    override fun onDestroy() {
        VCLogHelper.logInfoFiltered(TAG, "[onDestroy]", "")
        super.onDestroy()
        if (DeviceUtils2.isSupportPadUI()) {
            removeNotes()
            viewDependency?.setVisible(false, false)
        }
        // Unregistered on every device type, not only pad.
        PadRightContentManager.unRegister(padRightListener)
    }

    override fun onPresenterCreate() {
        inflateNotesView()
    }

    override fun onStart() {
        super.onStart()
        viewDependency?.hide()
    }

    override fun onStop() {
        super.onStop()
        dismissPopups()
    }

    override fun onOrientation(isLandscape: Boolean, isRotate: Boolean) {
        super.onOrientation(isLandscape, isRotate)
        dismissPopups()
    }

    override fun onDocBackPressed() {
        VCLogHelper.logInfoFiltered(TAG, "[onDocBackPressed]", "")
        viewDependency?.setVisible(false, false)
        // On pad with an add pending, the panel is refreshed in place; otherwise back leaves for
        // the video call.
        if (DeviceUtils2.isSupportPadUI() && pendingAdd) {
            viewDependency?.refresh()
        } else {
            returnToVideoChat()
        }
    }

    override fun hideNotes() {
        VCLogHelper.logInfoFiltered(TAG, "[hideNotes]", "")
        if (DeviceUtils2.isSupportPadUI()) {
            viewDependency?.refresh()
        }
    }

    override fun startShareNotes(title: String?) {
        VCLogHelper.logInfoFiltered(
            TAG, "[toStartShareNotes]",
            "isSharing = ${viewDependency?.isFullscreen()} , isShareNotesEnabled = ${viewDependency?.isEnabled()}"
        )
        // Only an explicit false blocks; a null viewDependency falls through to the dialog.
        if (viewDependency?.isEnabled() == false) {
            ToastUtils.show(R.string.View_G_CantShareNoPermission_Tooltip)
            return
        }
        val msg: Int
        val stopMsg: Int
        // isFullscreen() true selects the stop-and-share text and continue button; otherwise the
        // plain share text.
        if (viewDependency?.isFullscreen() == true) {
            msg = R.string.View_G_ConfirmStopandShareMeetingNotes_Desc
            stopMsg = R.string.View_G_ContinuetoShare_Button
        } else {
            msg = R.string.View_G_ConfirmShareMeetingNotes_Desc
            stopMsg = R.string.View_G_ShareNotes_Button
        }
        // Shown on the top tracked activity, which may differ from the host activity.
        DialogUtils.showDialog(
            getCurrentActivity(),
            msg,
            2,
            R.string.View_G_CancelNoShare_Button,
            NoOpClickListener,
            stopMsg,
            object : DialogInterface.OnClickListener {
                override fun onClick(di: DialogInterface?, i: Int) {
                    viewDependency?.setTitle(title)
                    // Confirming sets the title before calling onDestroy; cancelling does nothing.
                    viewDependency?.onDestroy()
                }
            },
            false,
            isMobileLandscape()
        )
    }

    private fun getCurrentActivity(): Activity? {
        return ActivityTracker.getTopActivity()
    }

    override fun showNotes(fragment: Fragment?) {
        VCLogHelper.logInfoFiltered(TAG, "[showNotes]", "")
        notesFragment = fragment
        if (DeviceUtils2.isSupportPadUI()) {
            // In WINDOW or FAST_ENTRY mode the call screen is brought back before the panel
            // collapses.
            if (viewDependency?.getCurrentDisplayMode() == DisplayMode.WINDOW
                || viewDependency?.getCurrentDisplayMode() == DisplayMode.FAST_ENTRY
            ) {
                VCLogHelper.logInfoFiltered(
                    TAG,
                    "[showNotes]",
                    "displayMode = window and returnToVideoChatFragment"
                )
                returnToVideoChat()
            }
            viewDependency?.collapse()
        } else {
            (meetingViewHost?.getHostActivity())?.also {
                NotesWebActivity.start(it, viewDependency?.getMeetingId())
            }
        }
    }

    override fun returnToVideoChat() {
        // Does nothing unless the display mode reports isOngoing().
        viewDependency?.getDisplayMode()?.takeIf { it.isOngoing() }?.also {
            VCLogHelper.logInfoFiltered(TAG, "returnToVideoChatFragment", "")
            VcEventTracker.track("onthecall")
            ByteRTCMeetingActivity.start(it)
        }
    }

    override fun setNotesAIStyle(isShow: Boolean) {
        VCLogHelper.logInfoFiltered(TAG, "[showNotesAIStyle]", "isShow: $isShow")
        viewDependency?.getPanelRepo()?.update(PanelRepoUpdate(isShowNotesAIButton = isShow))
    }

    override fun setCreatingNotes(isFinish: Boolean) {
        VCLogHelper.logInfoFiltered(TAG, "[creatingNotes]", "isFinish: $isFinish")
        viewDependency?.getPanelRepo()?.update(PanelRepoUpdate(isFinishedCreatingNotes = !isFinish))
    }

    override fun onNotesUpdated(fragment: Fragment?) {
        VCLogHelper.logInfoFiltered(TAG, "[onNotesUpdated]", "")
        if (fragment != null) {
            notesFragment = fragment
            if (pendingAdd) {
                addNotes()
            } else {
                viewDependency?.collapse()
            }
        }
    }

    override fun getPanelView(): View? {
        return notesView
    }

    override fun setAnchorView(view: View?) {
        VCLogHelper.logInfoFiltered(TAG, "[onRemoveFromPadRight]", "")
        removeNotes()
        viewDependency?.setVisible(false, false)
        // Clearing the flag makes later onNotesUpdated calls collapse the panel instead of
        // re-adding the fragment.
        pendingAdd = false
    }

    override fun setPanelView(view: View?) {
        VCLogHelper.logInfoFiltered(TAG, "[onAddToPadRight]", "")
        addNotes()
    }

    override fun onLayoutPadPortrait() {
        super.onLayoutPadPortrait()
        VCLogHelper.logInfoFiltered(TAG, "[onLayoutPadP]", "")
        // The AI button follows isLandscape() in every layout callback; pad layouts resume the
        // view, mobile layouts pause it.
        setNotesAIStyle(viewDependency?.isLandscape() == true)
        viewDependency?.onResume()
    }

    override fun onLayoutPadLandscape() {
        super.onLayoutPadLandscape()
        VCLogHelper.logInfoFiltered(TAG, "[onLayoutPadL]", "")
        setNotesAIStyle(viewDependency?.isLandscape() == true)
        viewDependency?.onResume()
    }

    override fun onLayoutMobilePortrait() {
        super.onLayoutMobilePortrait()
        VCLogHelper.logInfoFiltered(TAG, "[onLayoutMobileP]", "")
        setNotesAIStyle(viewDependency?.isLandscape() == true)
        viewDependency?.onPause()
    }

    override fun onLayoutMobileLandscape() {
        super.onLayoutMobileLandscape()
        VCLogHelper.logInfoFiltered(TAG, "[onLayoutMobileL]", "")
        setNotesAIStyle(viewDependency?.isLandscape() == true)
        viewDependency?.onPause()
    }

    /**
     * Text bubbles get cancelDismiss while the onboarding bubble is dismissed. Called on stop,
     * rotation, pad right-content switch and before any new bubble.
     */
    fun dismissPopups() {
        plainBubble?.cancelDismiss()
        descBubble?.cancelDismiss()
        onboardingBubble?.dismiss()
    }

    /**
     * True means the guide is handled or still waiting; false means it is not needed or its anchor
     * is hidden.
     */
    override fun showNotesGuide(): Boolean {
        if (VcManager.getDependency().guideDependency.needShowGuide("all_vc_note")) {
            // On pad, the notes guide waits while the mic toolbar guide is still pending
            if (DeviceUtils2.isSupportPadUI() && VcManager.getDependency().guideDependency.needShowGuide("all_vc_mictoolbar")) {
                // Waits while the mic toolbar guide is pending; the note guide flag stays set, so
                // it is tried again later.
                return true
            }
            val anchorTop = DeviceUtils2.isSupportPadUI()
            // Pad anchors below the pad button container; phone anchors above the bottom notes
            // icon. A missing anchor returns true without showing anything.
            val anchor = (if (anchorTop) container?.findViewById<View>(R.id.pad_effect_meeting_container)
            else container?.findViewById<View>(R.id.bottom_notes_icon)) ?: return true
            if (anchor.visibility != View.VISIBLE) {
                return false
            }
            if (onboardingBubble?.isShowing() == true) {
                return true
            }
            val popContainer = container?.findViewById<View>(R.id.container_pop_notes)
            val ctx = context
            // When context or the pop container is null nothing is shown, yet true is still
            // returned and the guide flag stays set.
            onboardingBubble = if (ctx != null && popContainer != null) {
                NotesOnboardingBubble.FACTORY.show(
                    ctx,
                    popContainer,
                    anchor,
                    ViewUtils3.getString(R.string.View_G_Notes_Onboarding),
                    ViewUtils3.getString(R.string.View_G_Notes_OnboardingExplain),
                    isLandscape(),
                    if (anchorTop) VCBubbleView.Direction.Bottom else VCBubbleView.Direction.Top,
                    object : VCBubbleView.DismissListener {
                        override fun onDismiss(isDismiss: Boolean) {
                            VCLogHelper.logInfoFiltered(
                                "NotesViewControl",
                                "[showNotesOnBoardingIfNeed]",
                                "notes bubble dismiss!"
                            )
                            // The guide flag is cleared only here, so a guide that never appeared
                            // is shown again on a later call.
                            VcManager.getDependency().guideDependency.setNeedShowGuide("all_vc_note", false)
                            viewDependency?.show()
                        }
                    }
                )
            } else {
                null
            }
            return true
        }
        return false
    }

    override fun showNotesBubble(title: String?, desc: String?) {
        var anchor: View? = null
        val anchorTop = DeviceUtils2.isSupportPadUI()
        val loc = if (anchorTop) {
            anchor = container?.findViewById(R.id.pad_effect_meeting_container)
            VCBubbleView.Direction.Bottom
        } else {
            anchor = container?.findViewById(R.id.bottom_notes_icon)
            VCBubbleView.Direction.Top
        }
        val bubbleView = container?.findViewById<View>(R.id.container_pop_notes)
        // Posted to the anchor so visibility is checked on a later pass; a null anchor shows
        // nothing.
        anchor?.post(ShowBubbleRunnable(anchor, this, desc, bubbleView, title, loc))
    }

    override fun updateNotesWorker(workerId: String?, workerCount: Int) {
        VCLogHelper.logInfoFiltered(TAG, "[updateCurrentNotesWorker]", "workerCount: $workerCount")
        if (DeviceUtils2.isSupportPadUI()) {
            val button =
                container?.findViewById<View>(R.id.pad_effect_meeting_container) as? PadNotesControlButton
            button?.updateCurrentNotesWorker(workerId, workerCount)
        }
    }

    private object NoOpClickListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface?, i: Int) {}
    }

    /**
     * Holds the owner explicitly so it can set the owner's bubble fields when run.
     */
    private class ShowBubbleRunnable(
        val view: View, val owner: NotesControl,
        val desc: String?, val container: View?,
        val title: String?, val direction: VCBubbleView.Direction
    ) : Runnable {

        override fun run() {
            // A hidden anchor skips the bubble and the panel expand.
            if (view.visibility == View.VISIBLE) {
                // Clears existing popups first so only one bubble is visible.
                owner.dismissPopups()
                // An empty or null desc uses the plain bubble with no description; otherwise the
                // bubble with description.
                if (TextUtils.isEmpty(desc)) {
                    owner.plainBubble = owner.context?.let {
                        container?.let { anchor ->
                            NotesBubble.FACTORY.show(
                                it,
                                anchor,
                                view,
                                title,
                                null,
                                owner.isLandscape(),
                                direction
                            )
                        }
                    }
                } else {
                    owner.descBubble = owner.context?.let {
                        container?.let { anchor ->
                            NotesBubbleHolder.FACTORY2.show(
                                it,
                                anchor,
                                view,
                                title,
                                desc ?: "",
                                owner.isLandscape(),
                                direction
                            )
                        }
                    }
                }
                // The panel is expanded only if it is already showing.
                if (owner.viewDependency?.isShowing() == true) {
                    owner.viewDependency?.expand()
                }
            }
        }
    }
}
