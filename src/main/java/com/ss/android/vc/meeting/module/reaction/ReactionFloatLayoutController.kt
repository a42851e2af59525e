/*
 * Runs the floating reaction strip on a meeting screen: it finds the float layout, container and
 * entrance icon in rootView, configures the draggable ReactionFloatLayout, and keeps its top and
 * bottom margins in step with device mode, orientation, sharing, whiteboard, sketch, subtitle and
 * page state. updateViewStubMargin sets the stub's bottom margin, which updateFloatBottomMargin
 * copies into bottomMarginLimit. showReactionPanel then uses that limit, with topMarginLimit from
 * updateTopMargin, to size the reaction panel. The panel's item list is built on a background
 * thread and the panel is shown on the main thread. Four flags (hidden, isSuppressed, isPaused,
 * enabled) together decide visibility and immersion. release must be called to drop the
 * stub-height observer registered in init.
 */
package com.ss.android.vc.meeting.module.reaction

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView

import com.ss.android.lark.jxlh.R
import com.ss.android.lark.widget.listener.OnSingleClickListener
import com.ss.android.vc.common.log.VCLogHelper
import com.ss.android.vc.common.utils.DeviceUtils
import com.ss.android.vc.common.utils.ThreadUtils
import com.ss.android.vc.common.utils.ToastUtils
import com.ss.android.vc.common.utils.VCDimens
import com.ss.android.vc.common.utils.ViewUtils
import com.ss.android.vc.common.widget.VCFloatLayout
import com.ss.android.vc.dependency.DependencyHolder
import com.ss.android.vc.entity.ParticipantMeetingRole
import com.ss.android.vc.framework.ui.LayoutMetrics
import com.ss.android.vc.framework.ui.immersed.ImmersedComposer
import com.ss.android.vc.framework.ui.immersed.ImmersedHelper
import com.ss.android.vc.framework.ui.immersed.ImmersedOption
import com.ss.android.vc.framework.ui.immersed.ImmersedOptions
import com.ss.android.vc.framework.ui.immersed.ImmersedTransformer
import com.ss.android.vc.framework.ui.immersed.StubHeightInfo
import com.ss.android.vc.framework.ui.immersed.StubHeightNotifier
import com.ss.android.vc.framework.window.FloatWindowManager
import com.ss.android.vc.layout.LayoutTask
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo
import com.ss.android.vc.meeting.module.multi.whiteboard.WhiteboardFeatureUtils
import com.ss.android.vc.meeting.module.multi.whiteboard.WhiteboardLayoutUtils
import com.ss.android.vc.meeting.module.reaction.util.ReactionUtil
import com.ss.android.vc.meeting.module.reaction.widget.ReactionFloatLayout
import com.ss.android.vc.meeting.module.reaction.widget.ReactionListener
import com.ss.android.vc.meeting.module.reaction.widget.ReactionLongClickListener
import com.ss.android.vc.meeting.module.reaction.widget.ReactionPanelFacade
import com.ss.android.vc.meeting.module.subtitle.realtime.SubtitleLayout
import com.ss.android.vc.meeting.utils.ParticipantUtil
import com.ss.android.vc.statistics.event2.MeetingClickEvent

/**
 * reactionPanel is a var because each call to showReactionPanel with a non-null view replaces it
 * with the panel that ReactionUtil returns.
 */
class ReactionFloatLayoutController(private val meeting: MeetingInfo, private val activity: Activity?, private val rootView: ViewGroup, private var reactionPanel: ReactionPanelFacade?, private val reactionListener: ReactionListener, private val reactionLongClickListener: ReactionLongClickListener) {

    @JvmField
    val logTag = "ReactionFloatLayoutViewControl"
    private var floatLayout: ReactionFloatLayout? = null
    private var floatContainer: ViewGroup? = null
    private var entranceIcon: AppCompatImageView? = null
    @JvmField
    var isLandscape: Boolean? = null
    /**
     * One of the four flags that updateFloatVisibility and the immersion condition check; a true
     * value hides the float unless float-window mode is on.
     */
    private var hidden = false
    /**
     * Set by updateTopMargin to the top bar height, plus the status bar height in portrait;
     * showReactionPanel subtracts it from the panel's usable height.
     */
    private var topMarginLimit = 0
    /**
     * Copied from the view stub's bottom margin each time updateFloatBottomMargin runs, so it
     * follows the last updateViewStubMargin.
     */
    private var bottomMarginLimit = 0
    /**
     * showReactionPanel recomputes this on every show, so a value from the setter lasts only until
     * the next panel is shown.
     */
    private var expandValidHeightLimit = 0

    private var floatViewImp: ReactionFloatViewImp? = null
    @JvmField
    var isSuppressed = false
    @JvmField
    var isPaused = false
    @JvmField
    var enabled = true
    private var containerBottomMargin = 0
    /**
     * Only affects the extra portrait margin added when the control bar is showing and nothing is
     * shared.
     */
    private var hasSecurityBanner = false

    /**
     * Held in a field so that release can remove the same listener instance it registered.
     */
    private val stubHeightListener: (StubHeightInfo) -> Unit = {
        updateTopMargin(it.getHeight())
    }

    init {
        initViews()
    }

    private fun initViews() {
        // Sets the stub margin first so that the stub already has its bottom margin when
        // updateFloatBottomMargin later copies it into bottomMarginLimit.
        updateViewStubMargin()
        StubHeightNotifier.observable.observe(
            observer = stubHeightListener
        )
        floatLayout = rootView.findViewById(R.id.reaction_float_fl)
        updateFloatVisibility()

        // floatViewImp has to exist before updateTopMargin runs on the next line. That method
        // forwards the margin to floatViewImp, and with a null floatViewImp it would only store
        // topMarginLimit.
        floatViewImp = ReactionFloatViewImp(rootView, activity, meeting, this).apply {
            setTopStubHeight(StubHeightNotifier.current().getHeight())
        }
        updateTopMargin(StubHeightNotifier.current().getHeight())
        floatLayout?.setFloatViewListener(floatViewImp)
        floatLayout?.setStickyMode(VCFloatLayout.StickyMode.NONE)
        floatLayout?.setCalculateHorizontalPadding(VCDimens.dp2px(24))
        floatLayout?.setBeyondScreen(true)
        floatLayout?.setNeedOverShoot(false)
        floatLayout?.setAttachVertically(true)

        updateFloatVisibility()
        // Deferred until floatLayout has been laid out, so reinit and the margin update in onReady
        // work on real measured sizes.
        LayoutTask(logTag + "_bindView").runWhenLaidOut(logTag, floatLayout, Runnable {
            reinitFloatContainer(object : VCFloatLayout.Callback {
                override fun onReady() {
                    // 根据当前设备旋转方向，初始化悬浮窗容器的底部位置
                    val bottomMargin = if (isLandscape == true) {
                        VCDimens.dp2px(if (isContentShared() || meeting.getModules().getShareControl().isShareBannerShowing() || isScreenSharing()) 8 else 16)
                    } else {
                        VCDimens.dp2px(if (isContentShared() || meeting.getModules().getShareControl().isShareBannerShowing() || isScreenSharing()) 8 else 32)
                    }
                    floatLayout?.updateBottomMargin(bottomMargin, Gravity.START)
                    // Right after the fixed start margin, this applies the fully computed margin,
                    // which replaces it whenever the two differ.
                    updateFloatBottomMargin()
                    floatViewImp?.refreshPosition()
                }
            })
        })

        // Runs before layout too, so bottomMarginLimit is filled in even if onReady has not fired
        // yet.
        updateFloatBottomMargin()
        floatContainer =  rootView.findViewById(R.id.reaction_float_container)
        entranceIcon =  rootView.findViewById(R.id.iv_reaction_entrance)
        // A tap on the container opens the expanded reaction panel anchored to the container.
        floatContainer?.setOnClickListener (object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                VCLogHelper.logInfoFiltered(logTag, "[onSingleClick]", "floatShowMoreArrow")
                ReactionUtil.onUnfoldClick()
                showReactionPanel(floatContainer, true)
                MeetingClickEvent.sendClick(meeting, "unfold_reaction", "", isLandscape, null, null)
            }
        })
    }

    private fun canRoleReact(it: ParticipantMeetingRole): Boolean {
        // A missing reaction permission object counts as not allowed.
        return meeting.getModules().getReactionPermission()?.isAllowed(it) ?: false
    }

    fun hidePanel() {
        reactionPanel?.dismiss()
    }

    val chatTopHeight: Int
        get() {
            // The return inside the inline also leaves the getter, so the result is the
            // presenter's top height, 0 when the presenter is null, or 0 from the last line when
            // no chat bubble exists.
            floatViewImp?.getChatBubble()?.also {
                return it.getPresenter()?.getTopHeight() ?: 0
            }
            return 0
        }


    val chatBottomHeight: Int
        get() {
            floatViewImp?.getChatBubble()?.also {
                return it.getPresenter()?.getBottomHeight() ?: 0
            }
            return 0
        }

    fun isLocalRoleAllowed(): Boolean {
        val participantList = meeting.getInMeetingData().participants
        // If the local participant is not found in the list, the ordinary PARTICIPANT role is
        // checked instead.
        val localParticipant = ParticipantUtil.findLocalParticipant(participantList)?.participantMeetingRole ?: ParticipantMeetingRole.PARTICIPANT
        return canRoleReact(localParticipant)
    }

    fun getMeeting() = meeting

    fun setExpandValidHeightLimit(expandValidHeightLimit: Int) {
        this.expandValidHeightLimit = expandValidHeightLimit
    }
    /**
     * Stops with a toast only when reactions are restricted and the local role is not allowed.
     * Otherwise it builds the emoji item list off the main thread and shows the panel on the main
     * thread.
     */
    fun showReactionPanel(view: View?, expand: Boolean) {
        if (meeting.getReactionControl()?.isRestricted() == true && !isLocalRoleAllowed()) {
            ToastUtils.showToast(R.string.View_G_HostNotAllowEmoji)
            return
        }

        ThreadUtils.runOnBackground(Runnable {
            val emojiDependency = DependencyHolder.getEmojiDependency()
            val reactionEmojiKeys = emojiDependency?.getReactionKeys()
            val defaultEmojiPanelData = emojiDependency?.getDefaultEmojiPanelData()
            val offTheShelfList = meeting.getModules().getReactionPermission()?.getOffShelfList()
            // Combines the default panel data, the off-shelf list and the reaction keys; any of
            // them may be null when the emoji dependency or permission is missing.
            val itemList = ReactionPanelFacade.buildItemList(defaultEmojiPanelData, offTheShelfList, reactionEmojiKeys)
                ThreadUtils.runOnMain {
                    if (view != null) {
                        // With a null view the previous reactionPanel is kept and is still shown
                        // below with a null anchor.
                        reactionPanel = if (expand) {
                            ReactionUtil.showExpandedPanel(view, reactionListener, reactionLongClickListener, itemList)
                        } else {
                            ReactionUtil.showPanel(view, activity, reactionListener, reactionLongClickListener, itemList)
                        }
                    }
                    val screenWidth = DeviceUtils.getScreenWidth()
                    val screenHeight = DeviceUtils.getScreenHeight()
                    // 切换图标颜色
                    entranceIcon?.imageTintList = VCDimens.getColorStateList(R.color.primary_fill_default)
                    reactionPanel?.setOnDismissListener {
                        // 切换图标颜色
                        entranceIcon?.imageTintList = VCDimens.getColorStateList(R.color.icon_n2)
                        // Only the compact panel clears the anchor's selected state on dismiss;
                        // the expanded one leaves it.
                        if (!expand) {
                            view?.isSelected = false
                        }
                    }
                    // The status bar height is added back only in portrait, matching
                    // updateTopMargin, which includes it in topMarginLimit only in portrait.
                    val heightAdd = if (isLandscape == true) 0 else DeviceUtils.getStatusBarHeight()

                    // Example: a portrait screen height of 2400, status bar 80, topMarginLimit 200
                    // and bottomMarginLimit 150 give 2400 + 80 - 200 - 150 = 2130 usable pixels
                    // for the panel.
                    expandValidHeightLimit = screenHeight + heightAdd - topMarginLimit - bottomMarginLimit
                    VCLogHelper.logInfoFiltered(logTag, "[updateSecurityVerticalMargin]", "isLandscape:$isLandscape, mTopMarginLimit:$topMarginLimit, mBottomMarginLimit:$bottomMarginLimit, mExpandValidHeightLimit:$expandValidHeightLimit, screenHeight:$screenHeight, screenWidth:$screenWidth")
                    // The last argument is the chat text view's width plus 1dp, or just 1dp when
                    // there is no text view.
                    reactionPanel?.show(view, isLandscape == true, expandValidHeightLimit, topMarginLimit, bottomMarginLimit, meeting.getDataProvider().getParticipantHolder().getLocalParticipant(), isLocalRoleAllowed(), floatViewImp?.isBubbleVisible() ?: false, (floatViewImp?.getTextView()?.width ?: 0) + VCDimens.dp2px(1))

        }})
    }


    /**
     * Rebuilds the float layout with wrap-content size and start gravity; the callback is handed
     * to reinit unchanged.
     */
    fun reinitFloatContainer(b: VCFloatLayout.Callback?) {
        VCLogHelper.logInfoFiltered(logTag, "[reinitFloatContainer]", "start")
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).also {
            it.gravity = Gravity.START
        }
        floatLayout?.reinit(params, b)
    }

    fun updateReactionPermission(role: ParticipantMeetingRole) {
        // Passes on the permission result for the given role, not necessarily the local one;
        // nothing happens when no panel exists.
        reactionPanel?.setReactionAllowed(canRoleReact(role))
    }
    fun bindImmersed(immersedComposer: ImmersedComposer) {
        floatLayout?.let {
            ImmersedHelper.setCondition(it, object : ImmersedTransformer {
                override fun transform(value: Float): Float = value
                override fun canImmerse(ia: ImmersedOption): Boolean {
                    // Immersion is blocked by the same flags that hide the float in
                    // updateFloatVisibility.
                    return if (hidden || isSuppressed || isPaused || !enabled) {
                        false
                    } else true
                }
            })
        }
        // The margin is refreshed before registering so the composer starts from the current
        // position.
        updateFloatBottomMargin()
        immersedComposer.register(floatLayout, ImmersedOptions.FLOAT_VIEW)
        updateFloatVisibility()
    }

    fun setReactionPanel(panel: ReactionPanelFacade?) {
        reactionPanel = panel
    }

    fun setChatText(textKey: String?) {
        floatViewImp?.getChatBubble()?.also {
            it.getPresenter()?.setText(textKey)
        }
    }


    fun setHidden(hidden: Boolean) {
        this.hidden = hidden
        updateFloatVisibility()
    }

    fun updateLandscape(
        isLarscape: Boolean,
        reactionFloatViewShowInLandscapeVertical: Boolean
    ) {
        this.isLandscape = isLarscape
        // Any open panel is dismissed because its layout depends on the orientation.
        reactionPanel?.dismiss()
        floatLayout?.onOrientationChanged(isLarscape)
        // The stub margin is updated before the float margin because updateFloatBottomMargin reads
        // the stub's new margin into bottomMarginLimit.
        updateViewStubMargin()
        updateFloatBottomMargin()
        floatViewImp?.onOrientationChanged(isLarscape)
        // Recomputed here because the status bar part of the top limit depends on the new
        // orientation.
        updateTopMargin(StubHeightNotifier.current().getHeight())
    }

    fun getActivity() = activity

    /**
     * Example: topStub 0, top bar 120 px and status bar 60 px in portrait, with 16dp = 48 px,
     * store topMarginLimit 180 and give the float view 0 + 180 - 48 = 132.
     */
    fun updateTopMargin(topStub: Int) {
        val b = if (DeviceUtils.isInVCFullScreenMode()) {
            LayoutMetrics.Dimens.getTopBarHeight() + if (isLandscape == true) 0 else DeviceUtils.getStatusBarHeight()
        } else {
            LayoutMetrics.Dimens.getTopBarHeight() + if (isLandscape == true) 0 else DeviceUtils.getStatusBarHeight()
        }
        topMarginLimit = b
        floatViewImp?.updateTopMargin(topStub + b - VCDimens.dp2px(16))
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        updateFloatVisibility()
    }

    fun getReactionPanel(): ReactionPanelFacade? {
        return reactionPanel
    }

    fun refreshFloatLayout(reactionFloatViewShowInLandscapeVertical: Boolean) {
        // Only recomputes the bottom margin; the parameter does not affect the result.
        updateFloatBottomMargin()
    }
    /**
     * Takes effect on the next updateFloatBottomMargin call, not immediately.
     */
    fun setHasSecurityBanner(hasSecurityBanner: Boolean) {
        this.hasSecurityBanner = hasSecurityBanner
    }


    fun getReactionLongClickListener() = reactionLongClickListener
    fun getReactionListener() = reactionListener

    fun setFloatViewExpanded(expand: Boolean) {
        floatViewImp?.setExpanded(expand)
    }

    fun getFloatLayout() = floatLayout

    fun getFloatContainer() = floatContainer

    fun getEntranceIcon() = entranceIcon

    fun isHidden() = hidden

    fun getTopMarginLimit(): Int {
        return topMarginLimit
    }

    fun getBottomMarginLimit(): Int {
        return bottomMarginLimit
    }

    fun getExpandValidHeightLimit(): Int {
        return expandValidHeightLimit
    }

    fun getFloatViewImp(): ReactionFloatViewImp? {
        return floatViewImp
    }

    fun updateFloatVisibilityRefresh() {
        updateFloatVisibility()
    }

    fun isScreenSharing(): Boolean {
        // True only when screen-share data exists, is sharing, and belongs to someone other than
        // the local participant; local sharing returns false.
        return meeting.getDataProvider().getShareDataHolder().getScreenSharedData()?.let {
                it.isSharing && !ParticipantUtil.isLocalParticipant(it.participantId, it.participantType, it.participantDeviceId)
            } ?: false
    }

    fun isContentShared(): Boolean {
        return meeting.getModules().getShareControl().getShareContent() != null
    }

    /**
     * In full-screen mode the margin is the full-screen bottom height minus 16dp. In landscape it
     * adds the share banner, 40dp for an active whiteboard and 64dp for sketch, plus 8dp minus
     * 16dp; with only the whiteboard active that is 40 + 8 - 16 = 32dp. In portrait it uses the
     * sketch bar height when sketch is on, else the bottom bar height minus 16dp.
     */
    fun updateViewStubMargin() {
        val containerBottomMargin: Int
        containerBottomMargin = if (DeviceUtils.isInVCFullScreenMode()) {
            LayoutMetrics.Dimens.getFullScreenBottomHeight() - VCDimens.dp2px(16)
        } else {
            if (isLandscape == true) {
                val whiteboardOn = if (meeting.getModules().getWhiteboardControl()?.isActive() == true) VCDimens.dp2px(40) else 0
                val meetingControlHeight = if (meeting.getModules().getSketchData(false) != null && meeting.getModules().getSketchData(false)?.isSketchOn == true) VCDimens.dp2px(64) else 0
                (if (isContentShared() || meeting.getModules().getShareControl().isShareBannerShowing() || isScreenSharing()) VCDimens.getDimensionPixel(R.dimen.share_content_banner_landscape_height) else 0) + whiteboardOn + meetingControlHeight + VCDimens.dp2px(8) - VCDimens.dp2px(16)
            } else {
                if (meeting.getModules().getSketchState().isSketchOn)  LayoutMetrics.Dimens.getSketchBarHeight() else {
                    VCDimens.getDimensionPixel(R.dimen.bottom_bar_height) - VCDimens.dp2px(16)
                }
            }
        }
        // The stub's layout params must be RelativeLayout params for the cast; if the stub is
        // missing, only the field is updated.
        rootView.findViewById<View>(R.id.container_reaction_float_view_viewstub)?.let {
            (it.layoutParams as RelativeLayout.LayoutParams).also { RLP ->
                RLP.bottomMargin = containerBottomMargin
                it.layoutParams = RLP
            }
        }
        this.containerBottomMargin = containerBottomMargin
    }

    /**
     * Sums the bottom offsets for the current mode and orientation, records bottomMarginLimit from
     * the stub, and moves the float only when the margin changed and the user has not dragged it
     * above the new position.
     */
    fun updateFloatBottomMargin() {
        VCLogHelper.logInfoFiltered(logTag, "[updateFloatReactionBottomMargin]", "start")
        val isInVCFullScreenMode = DeviceUtils.isInVCFullScreenMode()
        val isSomebodyShared = isContentShared()
        val isWhiteboardShareActive: Boolean = meeting.getModules().getShareControl().getShareContent() != null
        val hasScreenShare = isScreenSharing()
        val isControlBarShowing = meeting.getModules().getControlBar().isShowing()
        val isWhiteboardLoaded = meeting.getHostShareScreenControl()?.isActive() == true
        // Reserves 23dp in portrait or 15dp in landscape, and nothing while the whiteboard layout
        // or the whiteboard feature is on.
        val interpretationHeight = if (WhiteboardLayoutUtils.isInWhiteboardLayout() || WhiteboardFeatureUtils.isWhiteboardFeatureOn()) 0 else if (isLandscape != true) VCDimens.dp2px(23) else VCDimens.dp2px(15)
        val bottomMargin: Int = if (isInVCFullScreenMode) {
            interpretationHeight + VCDimens.dp2px(32) + if (meeting.getSubtitleControl().isShowing()) SubtitleLayout.getHeight(isLandscape == true) else 0
        } else {
            val isWaterZenMarkShowing = meeting.getModules().getWhiteboardControl()?.isActive() == true
            // Portrait example: nothing shared, no subtitles, one grid page, control bar showing,
            // no whiteboard loaded and no security banner gives 23 + 32 + 24 = 79dp.
            if (isLandscape != true) {
                interpretationHeight + (if (isSomebodyShared || isWhiteboardShareActive || isWaterZenMarkShowing) VCDimens.dp2px(40) else 0) +
                        (if (meeting.getSubtitleControl().isShowing()) SubtitleLayout.getHeight(isLandscape == true) else 0) +
                        (if (hasScreenShare) VCDimens.getDimensionPixel(if (isLandscape == true) R.dimen.share_content_banner_landscape_height else R.dimen.share_content_banner_portrait_height) else 0) +
                                (if ((meeting.getModules().getGridContent()?.getPageCount() ?: 0) > 1) LayoutMetrics.Dimens.getPageIndicatorHeight() else 0) +
                                VCDimens.dp2px(if (meeting.getSubtitleControl().isShowing()) 16 else if (isWhiteboardShareActive || hasScreenShare || isWaterZenMarkShowing) 8 else 32) +
                                (if (!isInVCFullScreenMode && isControlBarShowing && isLandscape != true) {
                                    // With the control bar showing in portrait and nothing shared,
                                    // the extra is 24dp, or with a security banner 62dp when a
                                    // whiteboard is loaded and 32dp when not; any sharing makes it
                                    // 48dp.
                                    if (!isSomebodyShared && !isWaterZenMarkShowing && !isWhiteboardShareActive && !hasScreenShare) {
                                        if (isWhiteboardLoaded) {
                                            if (hasSecurityBanner) VCDimens.dp2px(62) else VCDimens.dp2px(24)
                                        } else {
                                            if (hasSecurityBanner) VCDimens.dp2px(32) else VCDimens.dp2px(24)
                                        }
                                    } else {
                                        VCDimens.dp2px(48)
                                    }
                                } else {
                                    0
                                })
            } else {
                // Landscape example: nothing shared, no sketch and no subtitles gives 15 + 40 =
                // 55dp; any sharing or sketch lowers the 40 to 8.
                interpretationHeight + VCDimens.dp2px(if (isSomebodyShared || isWhiteboardShareActive || hasScreenShare || isWaterZenMarkShowing || meeting.getModules().getSketchData(false) != null&& meeting.getModules().getSketchData(false)?.isSketchOn == true) 8 else 40) +
                        (if (meeting.getSubtitleControl().isShowing()) SubtitleLayout.getHeight(isLandscape == true) - if (isLandscape == true) VCDimens.dp2px(16) else 0 else 0)
            }
        }
        // Reads the margin that updateViewStubMargin wrote, so that method must run first for the
        // limit to be current.
        bottomMarginLimit = (rootView.findViewById<View>(R.id.container_reaction_float_view_viewstub)
                ?.layoutParams as? RelativeLayout.LayoutParams)?.bottomMargin ?: 0

        var newBottomMargin = bottomMargin
        // In landscape a visible chat bubble without subtitles needs another 32dp so the float
        // clears it.
        if (floatViewImp != null && floatViewImp?.isBubbleVisible() == true && isLandscape == true && !meeting.getSubtitleControl().isShowing()) {
            newBottomMargin += VCDimens.dp2px(32)
        }

        if (floatLayout != null) {
            val currBottomMargin = floatLayout?.contentBottomMargin
            // A null current margin never equals the new one, so it always proceeds.
            if (newBottomMargin != currBottomMargin) {
                VCLogHelper.logInfoFiltered(logTag, "[updateFloatReactionBottomMargin]", "newBottomMargin:$newBottomMargin, currBottomMargin:$currBottomMargin")
                var needAttachBottom = true
                // The elvis applies to currBottomMargin only, so a null current margin compares as
                // 0. If the user has dragged the float and the new margin is lower,
                // attach-to-bottom is turned off and the float stays where the user left it.
                if (floatLayout?.isMovedByUser() == true && newBottomMargin < currBottomMargin ?: 0) {
                    VCLogHelper.logInfoFiltered(logTag, "[updateFloatReactionBottomMargin]", "needAttachBottom = false")
                    floatLayout?.setAttachToBottom(false)
                    needAttachBottom = false
                }
                if (needAttachBottom) {
                    floatLayout?.updateBottomMargin(newBottomMargin, Gravity.START)
                    floatViewImp?.refreshPosition()
                }
            }
        }
    }

    fun updateFloatViewImp() {
        floatViewImp?.refreshPosition()
    }

    fun releaseSuppress() {
        isSuppressed = false
        updateFloatVisibility()
    }

    fun requestSuppress() {
        isSuppressed = true
        updateFloatVisibility()
    }

    fun pauseFloat() {
        isPaused = true
        updateFloatVisibility()
    }

    fun resumeFloat() {
        isPaused = false
        updateFloatVisibility()
    }

    /**
     * Call once at teardown; after this, stub height changes no longer reach updateTopMargin.
     */
    fun release() {
        floatLayout?.release()
        floatViewImp?.release()
        StubHeightNotifier.observable.removeObserver(stubHeightListener)
    }

    fun hideFloatLayout() {
        // Hides the view without changing any flag, so the next updateFloatVisibility call may
        // show it again.
        floatLayout?.let {
            ViewUtils.hide(it)
        }
    }

    @Suppress("ComplexMethod")
    fun updateFloatVisibility() {
        // Float-window mode always shows the layout, whatever the four flags say; otherwise any
        // blocking flag hides it.
        if (!FloatWindowManager.Instance.isFloatWindowMode() && (!enabled || isSuppressed || isPaused || hidden)) {
            floatLayout?.let { ViewUtils.hide(it) }
        } else {
            floatLayout?.let { ViewUtils.show(it) }
        }
    }
}
