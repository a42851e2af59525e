/*
 * Shows a meeting's live subtitles in a draggable floating panel. An inner view holder inflates
 * its views on first use, feeds pushed subtitle data and status into a RealtimeSubtitleController,
 * and recomputes the panel's size, margins and drag clamps whenever orientation, immersion, the
 * pad right panel or sketch state changes. On pads, subtitle history goes through a
 * SubtitleComponent wrapper that is built on demand and dropped in releaseHistory; on phones,
 * history opens a separate activity. Shared state includes the lazily created controller, the
 * immersed and hostImmersed flags, and firstShowDone, which controls a one-time
 * collapsed-to-expanded height animation. Each showDragContainer call restarts a 5 second
 * main-thread timer that hides the panel again.
 */
package com.ss.android.vc.meeting.module.subtitle.realtime.control;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.lark.integrator.lancet.LancetHook;
import com.ss.android.lark.jxlh.R;
import com.ss.android.lark.utils.UIHelper;
import com.ss.android.lark.widget.listener.OnSingleClickListener;
import com.ss.android.vc.common.log.VCLogHelper;
import com.ss.android.vc.common.utils.VcMonitorableHandler;
import com.ss.android.vc.common.utils.DialogUtils;
import com.ss.android.vc.common.utils.ThreadUtils;
import com.ss.android.vc.common.utils.ViewUtils;
import com.ss.android.vc.common.utils.DeviceUtils;
import com.ss.android.vc.common.widget.shape.ShapeDrawableFactory;
import com.ss.android.vc.entity.ByteviewUser;
import com.ss.android.vc.entity.InMeetingData;
import com.ss.android.vc.entity.LangDetectInfo;
import com.ss.android.vc.entity.MeetingSubtitleData;
import com.ss.android.vc.entity.Participant;
import com.ss.android.vc.entity.response.I18nTemplateResponse;
import com.ss.android.vc.framework.ui.immersed.ImmersedComposer;
import com.ss.android.vc.framework.ui.immersed.ImmersedRegistry;
import com.ss.android.vc.framework.ui.immersed.StubType;
import com.ss.android.vc.framework.ui.immersed.StubHeightNotifier;
import com.ss.android.vc.framework.window.VcWindowManager;
import com.ss.android.vc.meeting.basedialog.BaseDialog2;
import com.ss.android.vc.meeting.framework.manager.MeetingUtil;
import com.ss.android.vc.meeting.framework.meeting.DisplayMode;
import com.ss.android.vc.meeting.module.base.content.MeetingViewHost;
import com.ss.android.vc.meeting.module.control.BaseContentPresenter;
import com.ss.android.vc.meeting.module.orientation.pad.PadUIStyle;
import com.ss.android.vc.meeting.module.orientation.pad.PadUIStyleManager;
import com.ss.android.vc.meeting.module.subtitle.SubtitleComponent;
import com.ss.android.vc.meeting.module.subtitle.SubtitleItemViews;
import com.ss.android.vc.meeting.module.subtitle.SubtitleStatusBar;
import com.ss.android.vc.meeting.module.subtitle.base.VcContentActivity;
import com.ss.android.vc.meeting.module.subtitle.history.SubtitleHistoryActivity2;
import com.ss.android.vc.meeting.module.subtitle.realtime.RealtimeSubtitleController;
import com.ss.android.vc.meeting.module.subtitle.realtime.SubtitleLayout;
import com.ss.android.vc.meeting.module.subtitle.realtime.SubtitleSizeCalculator;
import com.ss.android.vc.meeting.module.subtitle.realtime.VcDragContainer;
import com.ss.android.vc.meeting.utils.I18nTemplateUtils;
import com.ss.android.vc.meeting.utils.ParticipantUtil;
import com.ss.android.vc.meeting.utils.layoutinflater.VCLayoutInflater;
import com.ss.android.vc.module.inmeeting.padrightcontent.PadRightContent;
import com.ss.android.vc.module.inmeeting.padrightcontent.PadRightContentManager;
import com.ss.android.vc.mvpBase.SubTitleHeightEvent;
import com.ss.android.vc.mvpBase.ViewEvent;
import com.ss.android.vc.mvpBase.ViewEventTriple;
import com.ss.android.vc.mvpBase.MvpEvent;
import com.ss.android.vc.net.call.I18nTemplateCall;
import com.ss.android.vc.net.callback.NetCallback;
import com.ss.android.vc.net.callback.NetError;
import com.ss.android.vc.service.FeatureGate;
import com.ss.android.vc.statistics.event.StateTracker;
import com.ss.android.vc.statistics.event2.MeetingSubtitleEvent;
import com.ss.android.vc.statistics.event2.SubtitleCloseEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gets its host data and callbacks through the inherited viewDependency, and checks it for null in
 * only some places; the holder and wrapper classes below are inner classes so they can reach it
 * and the shared fields of this presenter.
 */
public class SubtitleViewControl extends BaseContentPresenter<SubtitleUi.SubtitleDataProvider> implements SubtitleUi {
    /**
     * Owns every view reference of the realtime panel. These fields stay null until initView
     * inflates, so methods that touch views call initView first, while closeDrag and
     * hideDragContainer instead check inflated or null and do nothing.
     */
    public class SubtitleViewHolder {
        /**
         * Flipped exactly once by compareAndSet in initView, so inflation runs at most once per
         * holder even though initView is called from many methods.
         */
        private AtomicBoolean inflated = new AtomicBoolean(false);
        public VcDragContainer dragContainer;
        private ViewGroup subtitleContainer;
        private LinearLayout loadingContainer;
        public FrameLayout contentLayout;
        private SubtitleStatusBar statusBar;
        public ImageView closeButton;
        public View openHistoryView;
        private View rootView;
        /**
         * Kept in a final field so removePadRightListener can pass the very same function instance
         * that was registered; a new lambda would be a different object.
         */
        final private Function1<PadRightContent, Unit> padRightListener;
        /**
         * Used only for the auto-hide timer, and removeCallbacksAndMessages(null) clears every
         * pending post on it, so cancelling the timer cannot hit other work.
         */
        public final Handler handler = new VcMonitorableHandler(Looper.getMainLooper());
        private RecyclerView recyclerView;

        /**
         * Runs while SubtitleViewControl initializes its fields, after the base constructor, so
         * the pad right listener is registered for the presenter's whole life until onDestroy
         * removes it.
         */
        public SubtitleViewHolder() {
            padRightListener = (padRightContent) -> onPadRightChanged(padRightContent);
            if (padRightListener != null) {
                PadRightContentManager.INSTANCE.addListener(true, null, padRightListener);
            }
        }

        /**
         * A null update is ignored; otherwise the panel is re-laid out for the current orientation
         * and the pad right panel's showing state, and Unit.INSTANCE is returned to satisfy the
         * Kotlin Function1 type.
         */
        private Unit onPadRightChanged(PadRightContent padRightContent) {
            if (padRightContent != null) {
                refreshDragLayout(isLandscape(), padRightContent.isShowing());
            }
            return Unit.INSTANCE;
        }

        /**
         * Copies the captured params on every animation frame and only swaps in the animator's
         * current int as the height. Other fields therefore keep their values from when the
         * animation started.
         */
        private void updateHeight(FrameLayout.LayoutParams layoutParams, ValueAnimator valueAnimator) {
            FrameLayout.LayoutParams newLayoutParams = new FrameLayout.LayoutParams(layoutParams);
            newLayoutParams.height = (int) valueAnimator.getAnimatedValue();
            dragContainer.setLayoutParams(newLayoutParams);
            dragContainer.requestLayout();
        }

        private void clearLayout(FrameLayout contentLayout) {
            LancetHook.onCall("removeAllViews");
            contentLayout.removeAllViews();
        }

        /**
         * With attachToRoot true, inflate returns the container itself, so the lookups below
         * search the whole container. Only the pad layout wires openHistoryView; on phones that
         * field stays null and history is reached by tapping the drag container instead.
         */
        private void inflateViews() {
            VCLogHelper.logInfoFiltered(TAG, "[SubtitleViewHolder]", "initView, do inflate start");

            if (DeviceUtils.isPad()) {
                rootView = VCLayoutInflater.from(container.getContext())
                        .inflate(R.layout.vc_pad_subtitle_real_time_layout, container, true);
                openHistoryView = rootView.findViewById(R.id.open_history_view);
                openHistoryView.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        if (viewDependency != null) {
                            viewDependency.onSubtitleReset();
                        }
                    }
                });

            } else {
                rootView = VCLayoutInflater.from(container.getContext())
                        .inflate(R.layout.vc_subtitle_real_time_layout, container, true);
            }

            dragContainer = (VcDragContainer) rootView.findViewById(R.id.real_time_subtitle_root_float_container);
            subtitleContainer = rootView.findViewById(R.id.real_time_subtitle_container);
            loadingContainer = (LinearLayout) rootView.findViewById(R.id.meeting_loading_container);
            contentLayout = (FrameLayout) rootView.findViewById(R.id.subtitle_content);
            closeButton = (ImageView) rootView.findViewById(R.id.close_subtitle_view);
            statusBar = new SubtitleStatusBar(getContext());

            // Float mode gets a tinted close button and its own background; otherwise only the
            // background changes.
            if (viewDependency != null && viewDependency.isFloatMode()) {
                closeButton.setColorFilter(ViewUtils.getColor(R.color.static_white_70));
                subtitleContainer.setBackground(ShapeDrawableFactory.floatSubtitleBackground());
            } else {
                subtitleContainer.setBackground(ShapeDrawableFactory.subtitleBackground());
            }

            closeButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    closeSubtitle();
                    SubtitleCloseEvent.getInstance().track("realtime_subtitle", viewDependency.getVideoChat());
                }
            });

            // Acts only on phones, so on pads a tap does nothing here. When opening subtitles has
            // failed, the reset and the show_history click are skipped, but the complete_subtitle
            // action is still tracked.
            dragContainer.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    //当字幕开启失败时，点击不能进入历史记录
                    if (!DeviceUtils.isPad()) {
                        if (viewDependency != null && viewDependency.getSubtitleStatus() != InMeetingData.SubtitleStatusData.Status.OPEN_FAILED) {
                            if (viewDependency != null) {
                                viewDependency.onSubtitleReset();
                            }
                            MeetingSubtitleEvent.getInstance().trackClick("show_history", "none", null, viewDependency.getVideoChat(), null);
                        }
                        MeetingSubtitleEvent.getInstance().trackAction("complete_subtitle", viewDependency.getVideoChat(), "realtime_subtitle", "vc_meeting_subtitle_view");
                    }
                }
            });

            if (dragContainer != null) {
                dragContainer.setDragListener(new VcDragContainer.DragListener() {
                    @Override
                    public void onDragStart() {
                        // Cancels the pending auto-hide so the panel cannot vanish mid-drag;
                        // onDragEnd then calls showDragContainer, which arms a fresh 5 second
                        // timer.
                        handler.removeCallbacksAndMessages(null);
                    }

                    @Override
                    public void onDragMove() {
                        // Recomputed on every move because the bottom bar can appear or disappear
                        // during a drag. The clamp is the limit minus the current bottomMargin, so
                        // a limit of 40 with a margin of 100 gives -60.
                        if (viewDependency.isFloatMode()) {
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) dragContainer.getLayoutParams();
                            if (viewDependency.isBottomBarHidden()) {
                                dragContainer.setClampBottom(SubtitleLayout.getDragBottomLimitCompact() - layoutParams.bottomMargin);
                            } else {
                                dragContainer.setClampBottom(SubtitleLayout.getDragBottomLimit() - layoutParams.bottomMargin);
                            }
                        }
                    }

                    @Override
                    public void onDragEnd() {
                        showDragContainer();
                        if (viewDependency != null) {
                            MeetingSubtitleEvent.getInstance().trackAction("drag", viewDependency.getVideoChat(), "realtime_subtitle", "vc_meeting_subtitle_view");
                        }
                    }
                });
            }
            VCLogHelper.logInfoFiltered(TAG, "[SubtitleViewHolder]", "initView, do inflate end");
        }

        /**
         * Order matters: the size and margins are set first, then the recycler view is re-attached
         * into the content area, and the drag clamps are recomputed last.
         */
        private void initLayoutParams(boolean isLandscape, boolean isPadRightShowing) {
            VCLogHelper.logInfoFiltered(TAG, "[drag-bug]", "initLayoutParam: isLandscape:" + isLandscape + ", dragVisible: " +
                    (dragContainer == null ? "null" : (dragContainer.getVisibility() == View.VISIBLE)));
            initDragLayoutParam(isLandscape, isPadRightShowing);

            attachRecyclerView();
            updateDragArea(immersed);
        }

        /**
         * Removes all children of contentLayout before adding the recycler, so the repeated calls
         * made by each refreshDragLayout do not stack copies. It needs realtimeSubtitle to be
         * non-null, which refreshDragLayout ensures by calling getRealtimeSubtitle first.
         */
        private void attachRecyclerView() {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            );
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            layoutParams.setMargins(0, SubtitleLayout.getContentMargin(), 0, SubtitleLayout.getContentMargin());

            recyclerView = realtimeSubtitle.getRecyclerView();
            clearLayout(contentLayout);
            contentLayout.addView(recyclerView, layoutParams);
        }

        /**
         * Clears the live list only when a controller exists; before the first open it is a no-op.
         */
        public void refreshContent() {
            if (realtimeSubtitle != null) {
                realtimeSubtitle.clear();
            }
        }

        /**
         * Inflates if needed, then derives the status shown in the loading area from the
         * provider's status and the controller's item count; the immediate flag is passed through
         * to the status bar update.
         */
        public void updateStatusBar(boolean immediate) {
            initView();

            if (statusBar != null && viewDependency != null) {
                InMeetingData.SubtitleStatusData.Status status = viewDependency.getSubtitleStatus();
                // 已有字幕数据时按已接收处理
                if (realtimeSubtitle != null && realtimeSubtitle.getItemCount() > 0) {
                    status = InMeetingData.SubtitleStatusData.Status.SUBTITLE_RECV;
                }
                // A null status is mapped to STATUS_UNKNOWN so the status bar always receives a
                // value.
                status = status == null ? InMeetingData.SubtitleStatusData.Status.STATUS_UNKNOWN : status;
                statusBar.update(
                        viewHolder.loadingContainer,
                        immediate,
                        status,
                        viewDependency.getVideoChat(),
                        viewDependency.getReuseAsrTask()
                );
            }
        }

        /**
         * Runs in a required order: inflate, make sure the controller exists, then lay out,
         * because attachRecyclerView reads the controller's recycler view.
         */
        public void refreshDragLayout(boolean isLandscape, boolean isPadRightShowing) {
            initView();
            getRealtimeSubtitle();
            initLayoutParams(isLandscape, isPadRightShowing);
        }

        /**
         * Animates linearly over 300 ms from the collapsed height to the expanded height for the
         * current orientation. It captures the layout params once, so every frame copies the same
         * base and changes only the height.
         */
        public void animateHeight() {
            ValueAnimator va = ValueAnimator.ofInt(SubtitleLayout.getCollapsedHeight(), SubtitleLayout.getExpandedHeight(isLandscape()));
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) dragContainer.getLayoutParams();
            va.addUpdateListener(value -> updateHeight(layoutParams, value));
            va.setDuration(300);
            va.setInterpolator(new LinearInterpolator());
            va.start();
        }

        /**
         * Returns without inflating while subtitles are off. The clamps are computed inside post,
         * so bar heights, insets and sharing state are read when the runnable runs rather than at
         * call time.
         */
        public void updateDragArea(boolean immersed) {
            if (!viewDependency.isSubtitleEnabled()) {
                VCLogHelper.logInfoFiltered(TAG, "[SubtitleViewHolder]", "updateDragArea, subtitle off return");
                return;
            }
            initView();
            VCLogHelper.logInfoFiltered(TAG, "[drag-bug]", "updateDragArea: isImmersed:" + immersed + "， screenWidth:"
                    + DeviceUtils.getScreenWidth() + ", dragVisible:" + (dragContainer.getVisibility() == View.VISIBLE));
            dragContainer.getVisibility();
            // The page-wide flag overrides the argument: hostImmersed true with immersed false
            // still gives immersed.
            immersed = hostImmersed || immersed;
            // A copy is needed because the parameter was reassigned, and the anonymous Runnable
            // may capture only effectively final locals.
            boolean finalImmersed = immersed;
            dragContainer.post(new Runnable() {
                @Override
                public void run() {
                    dragContainer.setClampTop(SubtitleSizeCalculator.getClampTop(isLandscape(), finalImmersed));
                    // In float mode only the top clamp is set here; the bottom clamp comes from
                    // initDragLayoutParam and onDragMove instead.
                    if (!viewDependency.isFloatMode()) {
                        int clampBottom = SubtitleSizeCalculator.getClampBottom(
                                isLandscape(),
                                finalImmersed,
                                viewDependency.getTopBarHeight(),
                                isScreenSharing(),
                                (viewDependency.getSharedContent() != null && viewDependency.isSharedContentShowing()),
                                viewDependency.getBottomBarHeight(),
                                viewDependency.getTopInset(),
                                viewDependency.getBottomInset()
                        );
                        dragContainer.setClampBottom(clampBottom);
                    }
                    VCLogHelper.logInfoFiltered(TAG, "[drag-bug]", "updateDragArea: post");
                }
            });
        }

        /**
         * Mutates the existing params in place and reapplies them. The height is collapsed only
         * before the first data animation on a non-large screen with an empty list; otherwise it
         * is expanded. The width and side margins follow orientation and the pad right panel.
         */
        public void initDragLayoutParam(boolean isLandscape, boolean isPadRightShowing) {
            if (dragContainer == null) {
                return;
            }
            VCLogHelper.logInfoFiltered(TAG, "[drag-bug]", "initDragLayoutParam: isLandscape:" + isLandscape + "， screenWidth:"
                    + DeviceUtils.getScreenWidth() + ", dragVisible: " + (dragContainer.getVisibility() == View.VISIBLE));
            FrameLayout.LayoutParams layoutParams =
                    (FrameLayout.LayoutParams) viewHolder.dragContainer.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                // 第一次出现，高度为collapse
                if (!firstShowDone.get() && !DeviceUtils.isLargeScreen() && realtimeSubtitle != null && realtimeSubtitle.getItemCount() == 0) {
                    layoutParams.height = SubtitleLayout.getCollapsedHeight();
                } else {
                    layoutParams.height = SubtitleLayout.getExpandedHeight(isLandscape);
                }
                layoutParams.width = SubtitleLayout.getWidth(isLandscape, isPadRightShowing);
                layoutParams.leftMargin = SubtitleLayout.getLeftMargin(isLandscape, isPadRightShowing);
                layoutParams.rightMargin = SubtitleLayout.getRightMargin(isLandscape, isPadRightShowing);
                if (viewDependency != null && viewDependency.isFloatMode()) {
                    if (viewDependency.isBottomBarHidden()) {
                        layoutParams.bottomMargin = SubtitleLayout.getDefaultBottomMargin();
                    } else {
                        // When the bottom bar is visible and the bottom view has a height, the
                        // margin sits 68 dp above it. For example, a 200 px view at density 2
                        // gives 200 + 136 = 336 px; a height of 0 falls back to the default
                        // margin.
                        int viewHeight = viewDependency.getBottomViewHeight();
                        if (viewHeight > 0) {
                            layoutParams.bottomMargin = viewHeight + ViewUtils.dp2px(68);
                        } else {
                            layoutParams.bottomMargin = SubtitleLayout.getDefaultBottomMargin();
                        }
                    }
                    // Once the user has dragged, the bottom clamp becomes the default margin minus
                    // the computed margin, which is negative when the computed margin is larger;
                    // an undragged panel gets 0.
                    if (dragContainer.hasDragged()) {
                        dragContainer.setClampBottom(SubtitleLayout.getDefaultBottomMargin() - layoutParams.bottomMargin);
                    } else {
                        dragContainer.setClampBottom(0);
                    }
                } else {
                    // Outside float mode the panel rests directly on the bottom edge through the
                    // BOTTOM gravity set above.
                    layoutParams.bottomMargin = 0;
                }
                dragContainer.resetPosition();
                dragContainer.setLayoutParams(layoutParams);
            }
        }

        /**
         * Used when subtitles are already on at creation. INVISIBLE keeps the panel in layout so
         * it is measured, but it stays hidden until showDragContainer or a data push shows it.
         */
        public void recoverDrag() {
            VCLogHelper.logInfoFiltered(TAG, "[SubtitleViewHolder]", "recoverSubtitleDrag");
            initView();
            getRealtimeSubtitle();
            viewHolder.dragContainer.setVisibility(View.INVISIBLE);
            viewHolder.refreshDragLayout(isLandscape(), viewDependency.isPadRightShowing());
        }

        /**
         * Has no initView call of its own because refreshDragLayout inflates; when viewDependency
         * is null, only the controller is created and no layout happens.
         */
        public void openDrag() {
            VCLogHelper.logInfoFiltered(TAG, "[SubtitleViewHolder]", "openSubtitleDrag");
            getRealtimeSubtitle();
            if (viewDependency != null) {
                viewHolder.refreshDragLayout(isLandscape(), viewDependency.isPadRightShowing());
            }

        }

        /**
         * Nothing to close if the views were never inflated. Otherwise the controller is released
         * and its list cleared before the panel is removed from layout with GONE.
         */
        public void closeDrag() {
            VCLogHelper.logInfoFiltered(TAG, "[SubtitleViewHolder]", "closeSubtitleDrag");
            if (!inflated.get()) {
                return;
            }

            resetSubtitle();
            if (dragContainer != null) {
                dragContainer.setVisibility(View.GONE);
            }
        }

        /**
         * The show event is tracked only on a change to visible, but the timer restarts on every
         * call. With pushes every 2 seconds the panel stays up, and it hides 5 seconds after the
         * last one.
         */
        public void showDragContainer() {
            initView();

            if (dragContainer.getVisibility() != View.VISIBLE) {
                dragContainer.setVisibility(View.VISIBLE);
                MeetingSubtitleEvent.getInstance().trackShow("realtime_subtitle", viewDependency.getVideoChat());
            }

            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(this::hideDragContainer, 5000L);
        }

        /**
         * Uses INVISIBLE rather than GONE, so the panel keeps its measured size, which
         * showDragAreaOnce and setSubtitleVisible read.
         */
        public void hideDragContainer() {
            VCLogHelper.logInfoFiltered(TAG, "[SubtitleViewHolder]", "hideSubtitleDrag");
            if (dragContainer != null && dragContainer.getVisibility() == View.VISIBLE) {
                dragContainer.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Returns isSubtitleAvailable. Only when that is true does it refresh the status bar
         * immediately and track the SILENCE status for both subtitle and realtime.
         */
        public boolean checkEverybodyMuted() {
            VCLogHelper.logInfoFiltered(TAG, "[SubtitleViewHolder]", "checkEverybodyMuted");
            initView();
            boolean available = viewDependency.isSubtitleAvailable();
            if (available) {
                updateStatusBar(true);
                MeetingSubtitleEvent.getInstance().trackSubtitleStatus(MeetingSubtitleEvent.SubtitleStatus.SILENCE, viewDependency.getVideoChat());
                MeetingSubtitleEvent.getInstance().trackRealtimeStatus(MeetingSubtitleEvent.SubtitleStatus.SILENCE, viewDependency.getVideoChat());
            }
            return available;
        }

        /**
         * True only when someone other than the local user is sharing; the local user's own share
         * does not count.
         */
        public boolean isScreenSharing() {
            InMeetingData.ScreenSharedData screenSharedData = viewDependency.getScreenSharedData();
            boolean isShareSketch = screenSharedData != null && screenSharedData.isSharing()
                    && !ParticipantUtil.isSelf(
                    screenSharedData.getParticipantId(),
                    screenSharedData.getParticipantType(),
                    screenSharedData.getParticipantDeviceId()
            );

            return isShareSketch;
        }

        public void initView() {
            if (inflated.compareAndSet(false, true)) {
                inflateViews();
            }
        }

        /**
         * Called from onDestroy with the same instance the constructor registered.
         */
        void removePadRightListener() {
            PadRightContentManager.INSTANCE.removeListener(padRightListener);
        }
    }

    /**
     * 代理{@link SubtitleComponent}
     */
    public class SubtitleComponentWrapper {
        /**
         * Built lazily by openHistory or getSubtitleContainer. Its constructor reads
         * viewDependency and the activity at that moment, so it must not be created before either
         * exists.
         */
        public SubtitleComponent subtitleComponent;

        public SubtitleComponentWrapper() {
            subtitleComponent = new SubtitleComponent(viewDependency.getMeetingControl(), getActivity());
            subtitleComponent.setOnChoiceListener(this::handleSubtitleChoice);
        }

        /**
         * Hides the history panel first. Choosing realtime reopens the floating panel, while the
         * other choice closes subtitles entirely through closeSubtitle, including its tracking.
         */
        private void handleSubtitleChoice(boolean isRealTime) {
            if (viewDependency == null) return;
            viewDependency.showHistoryPanel(false);
            if (isRealTime) {
                updateRealTimeSubtitle(true);
            } else {
                closeSubtitle();
            }
        }

        public void closeRealtime() {
            subtitleComponent.release();
        }

        public void stopRealtime() {
            subtitleComponent.dismiss();
        }

        public void onDataReceived(MeetingSubtitleData data) {
            // Data and status reach the pad component only while history is enabled; otherwise
            // they are dropped here.
            if (viewDependency == null || !viewDependency.isHistoryEnabled()) return;
            subtitleComponent.onDataReceived(data);
        }

        public void onStatusChanged(InMeetingData.SubtitleStatusData data) {
            if (viewDependency == null || !viewDependency.isHistoryEnabled()) return;
            subtitleComponent.onStatusChanged(data);
        }

        /**
         * onSubtitleSettingChanged passes whether the language changed, not whether subtitles are
         * on.
         */
        public void setSubtitleOn(boolean isOn) {
            subtitleComponent.refresh(true, isOn);
        }

        /**
         * Detaching the pad component also clears the history-showing flag, which
         * attachSubtitleView set.
         */
        public void hideRealtime() {
            subtitleComponent.onDetach();
            if (viewDependency != null) {
                viewDependency.setHistoryShowing(false);
            }
        }

        public void restoreRealtime() {
            subtitleComponent.restore();
        }
    }

    private static final String TAG = "SubtitleViewControl";
    private PadUIStyle padUiStyle;

    /**
     * Exactly one holder per presenter, created during field initialization; its constructor
     * registers the pad right listener.
     */
    public SubtitleViewHolder viewHolder = new SubtitleViewHolder();
    /**
     * Immersion state from the last ViewEventTriple, reset to false by onLayoutNonImmersed and
     * combined with hostImmersed inside updateDragArea.
     */
    public boolean immersed = false;
    /**
     * Reset to false each time subtitles are switched on and consumed by the first
     * showDragAreaOnce call. While it is false and the list is empty, initDragLayoutParam uses the
     * collapsed height.
     */
    public AtomicBoolean firstShowDone = new AtomicBoolean(false);

    /**
     * Created by getRealtimeSubtitle and released and nulled by resetSubtitle, so it is null
     * whenever subtitles are closed.
     */
    public RealtimeSubtitleController realtimeSubtitle;

    /**
     * Starts empty, and an empty incoming language never counts as a change, so only the first
     * non-empty language and later different ones clear the list.
     */
    private String lastSubtitleLang = "";
    private SubtitleComponentWrapper padHolder;
    //整个页面是否沉浸式
    public boolean hostImmersed;

    public SubtitleViewControl(ViewGroup container, MeetingViewHost host) {
        super(container, host);
        VCLogHelper.logInfoFiltered(TAG, "[SubtitleViewControl]",
                "constructor, hashCode: " + hashCode());
    }


    @Override
    public void onLayoutNonImmersed() {
        immersed = false;
    }

    @Override
    public void onPresenterCreate() {
        // Subtitle setup runs before registering for immersion callbacks; registration is skipped
        // when no context is available.
        initSubtitle();
        Context context = getContext();
        if (context != null) {
            ImmersedRegistry.register(context, this);
        }
    }

    private void initSubtitle() {

        // The current tracker state is pushed and the same value popped at the end, bracketing the
        // setup work.
        String preState = StateTracker.INSTANCE.getState();
        StateTracker.INSTANCE.pushState(preState);

        if (viewDependency != null) {
            VCLogHelper.logInfoFiltered(TAG, "[init]", "isSubtitleOn: " + viewDependency.isSubtitleEnabled());
            if (viewDependency.isSubtitleEnabled()) {
                // Reports the reserved stub height first, then restores the panel in its hidden
                // state.
                updateDragArea();
                viewHolder.recoverDrag();
            }
        }
        padUiStyle = PadUIStyleManager.INSTANCE.getStyle();
        StateTracker.INSTANCE.popState(preState);
    }

    private boolean isRealtimeActive() {
        return realtimeSubtitle != null && realtimeSubtitle.isShowing();
    }

    private boolean isSubtitleReceiving() {
        return viewDependency != null &&
                viewDependency.getSubtitleStatus() == InMeetingData.SubtitleStatusData.Status.SUBTITLE_RECV;
    }

    /**
     * In phone landscape it requests portrait and opens history 500 ms later. The delayed open is
     * scheduled even when the activity is finishing and no orientation request was made.
     */
    private void openHistoryInPortrait() {
        if (isMobileLandscape()) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            // 等待转为竖屏后再打开历史记录
            ThreadUtils.runDelayed(() -> {
                openHistoryDelayed();
            }, 500L);
        } else {
            openHistory();
        }
    }

    private void openHistory() {

        if (viewDependency != null) {
            // Pads show history in a panel backed by the wrapper; phones start a separate activity
            // and mark history as showing themselves.
            if (DeviceUtils.isPad()) {
                if (padHolder == null) {
                    padHolder = new SubtitleComponentWrapper();
                }

                viewDependency.showHistoryPanel(true);
            } else {
                VcContentActivity.Companion.start(getActivity(), viewDependency.getMeetingId(), SubtitleHistoryActivity2.class);
                viewDependency.setHistoryShowing(true);
            }
            MeetingSubtitleEvent.getInstance().trackShow("complete_subtitle", viewDependency.getVideoChat());
        }
    }

    @Override
    public View getSubtitleContainer() {
        // Shares the same lazily built wrapper as openHistory, so both paths use one component.
        if (padHolder == null) {
            padHolder = new SubtitleComponentWrapper();
        }
        return padHolder.subtitleComponent;
    }

    public void onInsetsChanged(int l, int t, int r) {

    }

    @Override
    public void attachSubtitleView(View view) {
        // Showing history in its own view hides the floating panel and marks history as showing.
        viewHolder.hideDragContainer();
        if (viewDependency != null) {
            viewDependency.setHistoryShowing(true);
        }
    }

    public void showSubtitleView(View holder, boolean isOn) {

        // A null holder is ignored; otherwise the item views are bound and styled as enabled or
        // paid-locked.
        if (holder == null) {
            return;
        }

        SubtitleItemViews subtitleViews = new SubtitleItemViews();
        subtitleViews.bind(holder);
        applyItemState(subtitleViews, isOn);

    }

    public void onSubtitleStatusPush(InMeetingData.SubtitleStatusData data) {
        if (data == null) {
            return;
        }
        VCLogHelper.logInfoFiltered(TAG, "", "onPushSubtitleStatus " + data.status);

        // Language-detection dialogs appear only while the feature gate is off: a mismatch opens a
        // dialog whose link opens subtitle settings, and an unsupported language opens a dialog
        // with a settings button.
        if (data.status == InMeetingData.SubtitleStatusData.Status.LANG_DETECTED) {
            if (!FeatureGate.isEnabled("byteview.callmeeting.android.subtitle_delete_spoken_language")) {
                if (data.langDetectInfo.type == LangDetectInfo.Type.MISMATCH) {
                    showLangMismatchDialog(getContext(), data.langDetectInfo, new Runnable() {
                        @Override
                        public void run() {
                            // The time is taken when the user taps the link and passed to the
                            // settings dialog's show.
                            long openDialogTime = System.currentTimeMillis();
                            BaseDialog2 dialog2 = viewDependency.getSubtitleSettingDialog();
                            if (dialog2 != null) {
                                dialog2.show(openDialogTime);
                            }
                        }
                    });
                } else if (data.langDetectInfo.type == LangDetectInfo.Type.UNSUPPORTED) {
                    showUnsupportedLangDialog(data.langDetectInfo);
                }
            }
        }
        if (padHolder != null) {
            padHolder.onStatusChanged(data);
        }

        // The status bar is refreshed exactly once either way. When status is not OPEN_SUCCESS, it
        // refreshes directly. Otherwise checkEverybodyMuted runs, refreshing it itself when it
        // returns true and leaving it to this line when it returns false.
        if (viewDependency.getSubtitleStatus() != InMeetingData.SubtitleStatusData.Status.OPEN_SUCCESS ||
                !viewHolder.checkEverybodyMuted()) {
            viewHolder.updateStatusBar(true);
        }

    }

    public void onSubtitleDataPush(MeetingSubtitleData data) {
        if (data == null) {
            return;
        }

        // The speaker is taken from the target, or else from the event; if both lack one, no
        // language is set.
        ByteviewUser target = null;
        if (data.mTarget != null && data.mTarget.speaker != null) {
            target = data.mTarget.speaker;
        } else if (data.mEvent != null && data.mEvent.speaker != null) {
            target = data.mEvent.speaker;
        }

        if (target != null && viewDependency != null) {
            Participant participant = viewDependency.getParticipant(target);

            if (MeetingUtil.shouldHandleSpeaker(viewDependency.getMeetingSource(),
                    viewDependency.getParticipantRole(),
                    participant)) {
                viewDependency.setLanguage(target.getUserId());
            }
        }

        if (padHolder != null) {
            padHolder.onDataReceived(data);
        }

        // Only pushes without an event refresh the status bar and feed the live list.
        if (data.mEvent == null) {
            viewHolder.updateStatusBar(true);
        }

        if (data.mEvent == null) {
            if (data.mTarget != null && !TextUtils.isEmpty(data.mTarget.text)) {
                // The panel is forced visible only when the controller accepts the data and
                // history is not in use. The timer is restarted only if the user is not dragging,
                // so a drag keeps its cancelled timer.
                if (realtimeSubtitle != null && realtimeSubtitle.onSubtitleData(data) && viewDependency != null
                        && !viewDependency.isHistoryEnabled()) {
                    if (viewHolder.dragContainer.getVisibility() != View.VISIBLE) {
                        viewHolder.dragContainer.setVisibility(View.VISIBLE);
                    }
                    if (!viewHolder.dragContainer.isDragging()) {
                        viewHolder.showDragContainer();
                    }
                }
            }
        }
        // Runs after every push, events included, but only the first call after subtitles are
        // switched on can animate.
        showDragAreaOnce();
    }

    public void onDragChanged(boolean isDrag) {

    }

    //移除字幕数据
    public void resetSubtitle() {
        // Clears the content area before releasing the controller and drops the reference, so the
        // next getRealtimeSubtitle builds a fresh controller.
        if (viewHolder.contentLayout != null) {
            clearLayout(viewHolder.contentLayout);
        }
        if (realtimeSubtitle != null) {
            realtimeSubtitle.release();
            realtimeSubtitle = null;
        }
    }

    //重新打开实时字幕
    public void onDisplayModeChanged(DisplayMode previousMode, DisplayMode newMode) {
        // Acts only when switching into ACTIVITY mode with subtitles on, and it reopens an
        // existing controller; none is created here.
        if (newMode == DisplayMode.ACTIVITY && viewDependency.isSubtitleEnabled()) {
            if (realtimeSubtitle != null) {
                realtimeSubtitle.reopen();
            }
        }
    }

    public void onSubtitleSettingChanged(String lang, String spokenLang, boolean isInMeetingRemovedNotify) {
        VCLogHelper.logInfoFiltered(TAG,
                "",
                "onSubtitleSettingChange subtitleLang " + lang +
                        " spokenLang " + spokenLang + " isFromMeetingInfoUpdate " + isInMeetingRemovedNotify);

        if (viewDependency == null) return;
        // Ignored unless subtitles and history are both enabled; spokenLang and the notify flag
        // are only logged.
        if (!viewDependency.isSubtitleEnabled() || !viewDependency.isHistoryEnabled()) return;

        boolean isLangUpdate = false;
        // Example: a last value of "fr" and an incoming "de" counts as a change and clears the
        // list; an incoming "fr" or "" does not.
        if (!TextUtils.isEmpty(lang) && !TextUtils.equals(lang, lastSubtitleLang)) {
            isLangUpdate = true;
        }

        if (isLangUpdate) {
            lastSubtitleLang = lang;
            viewHolder.refreshContent();
        }

        if (padHolder != null) {
            padHolder.setSubtitleOn(isLangUpdate);
        }
    }

    @Override
    public void setSubtitleVisible(boolean isVisible) {
        // Acts only in float mode, with subtitles on and the panel visible.
        if (!viewDependency.isFloatMode() ||
                !viewDependency.isSubtitleEnabled() ||
                viewHolder.dragContainer == null ||
                viewHolder.dragContainer.getVisibility() != View.VISIBLE) {
            return;
        }

        // An undragged panel animates its bottom margin. A dragged panel reacts only to hiding,
        // and showing leaves it where the user put it.
        if (!viewHolder.dragContainer.hasDragged()) {
            animateBottomMargin(isVisible);
        } else if (!isVisible) {
            ViewGroup parent = (ViewGroup) viewHolder.dragContainer.getParent();
            int viewHeight = viewHolder.dragContainer.getHeight();
            int bottomMargin = SubtitleLayout.getDefaultBottomMargin();
            // Example: parent 1000, default margin 100 and panel height 200 give a top of 700. A
            // panel at y 750 would overlap the bar area, so its layout is reset.
            int top = parent.getHeight() - bottomMargin - viewHeight;
            float y = viewHolder.dragContainer.getY();
            if (y > top) {
                viewHolder.initDragLayoutParam(isLandscape(), viewDependency.isPadRightShowing());
            }
        }
    }

    public void onSubtitleSwitched(boolean isOn, boolean isRecover) {
        VCLogHelper.logInfoFiltered(TAG, "onSubtitleSwitchOnOff", "isOn: " + isOn);
        if (viewDependency == null) {
            return;
        }

        // The panel is updated before the provider's on flag is set. Then listeners get the
        // reserved height, which is the expanded height when on and 0 when off, and the stub
        // height is refreshed last.
        updateRealTimeSubtitle(isOn);

        viewDependency.setSubtitleOn(isOn);

        int height = 0;
        if (isOn) {
            height = SubtitleLayout.getExpandedHeight(isLandscape());
        }
        SubTitleHeightEvent event = new SubTitleHeightEvent(SubTitleHeightEvent.Type.Subtitle, height);
        viewDependency.dispatchViewEvent(event);

        updateDragArea();
    }

    @Override
    public void detachSubtitleView(View subtitleHolderView) {
        if (padHolder != null) {
            padHolder.hideRealtime();
        }
    }

    public void updateRealTimeSubtitle(boolean isOn) {
        VCLogHelper.logInfoFiltered(TAG, "updateRealTimeSubtitle", "isOn=" + isOn);
        // Switching on resets firstShowDone so the panel can start collapsed, builds and lays it
        // out, refreshes status immediately, then shows it with the auto-hide timer.
        if (isOn) {
            firstShowDone.set(false);
            viewHolder.openDrag();
            viewHolder.updateStatusBar(true);
            MeetingSubtitleEvent.getInstance().trackSubtitleOpen(viewDependency.getVideoChat());
            viewHolder.showDragContainer();
        } else {
            // Switching off releases the controller and hides the panel, then refreshes the status
            // bar without the immediate flag.
            viewHolder.closeDrag();
            viewHolder.updateStatusBar(false);
        }
    }

    @Override
    public void refreshSubtitle() {
        // Re-lays out only an undragged float-mode panel with subtitles on; a dragged panel keeps
        // its position.
        if (!viewDependency.isFloatMode() ||
                !viewDependency.isSubtitleEnabled() ||
                viewHolder.dragContainer == null ||
                viewHolder.dragContainer.hasDragged()) {
            return;
        }

        viewHolder.initDragLayoutParam(isLandscape(), viewDependency.isPadRightShowing());
    }

    /**
     * On: the item is enabled, the paid tag is hidden, and the title and icon colors depend on
     * whether the window manager is active. Off: the paid tag is shown and the item is disabled
     * with disabled colors.
     */
    private void setItemStyle(SubtitleItemViews views, boolean isOn) {
        if (isOn) {
            views.root.setEnabled(true);
            views.tagContainer.setVisibility(View.GONE);
            views.tagText.setVisibility(View.GONE);
            views.title.setTextColor(ViewUtils.getColor(VcWindowManager.INSTANCE.isActive() ? R.color.text_title : R.color.text_caption));
            views.icon.getDrawable().setTint(ViewUtils.getColor(VcWindowManager.INSTANCE.isActive() ? R.color.icon_n1 : R.color.vc_icon_n1_80));
        } else {
            views.tagContainer.setVisibility(View.VISIBLE);
            views.tagText.setVisibility(View.VISIBLE);
            views.tagContainer.setBackground(ShapeDrawableFactory.paidTagBackground());
            views.tagText.setText(ViewUtils.getString(R.string.View_Paid_Tag));
            views.tagText.setTextColor(ViewUtils.getColor(R.color.udtoken_tag_text_s_yellow));
            views.icon.getDrawable().setTint(ViewUtils.getColor(R.color.icon_disable));
            views.title.setTextColor(ViewUtils.getColor(R.color.text_disable));
            views.root.setEnabled(false);
        }
    }

    private void applyItemState(SubtitleItemViews views, boolean isOn) {
        setItemStyle(views, isOn);
    }

    /**
     * Copies the captured params each frame and replaces only the bottom margin with the
     * animator's value.
     */
    private void updateBottomMargin(FrameLayout.LayoutParams layoutParams, ValueAnimator valueAnimator) {
        FrameLayout.LayoutParams newLayoutParams = new FrameLayout.LayoutParams(layoutParams);
        newLayoutParams.bottomMargin = (int) valueAnimator.getAnimatedValue();
        viewHolder.dragContainer.setLayoutParams(newLayoutParams);
        viewHolder.dragContainer.requestLayout();
    }

    /**
     * Showing animates from the current margin down to 8 dp; hiding animates from 8 dp up to 68 dp
     * above the bottom view, or to the default margin when that view has no height. At density 3,
     * 8 dp is 24 px.
     */
    private void animateBottomMargin(boolean isVisible) {
        if (viewHolder.dragContainer != null) {
            final FrameLayout.LayoutParams layoutParams =
                    (FrameLayout.LayoutParams) viewHolder.dragContainer.getLayoutParams();
            ValueAnimator va;
            if (isVisible) {
                va = ValueAnimator.ofInt(layoutParams.bottomMargin, ViewUtils.dp2px(8));
            } else {
                int viewHeight = viewDependency.getBottomViewHeight();
                int bottomMargin = viewHeight > 0 ?
                        (viewHeight + ViewUtils.dp2px(68)) :
                        SubtitleLayout.getDefaultBottomMargin();
                va = ValueAnimator.ofInt(
                        ViewUtils.dp2px(8),
                        bottomMargin);
            }
            va.addUpdateListener(value -> updateBottomMargin(layoutParams, value));
            va.setDuration(300);
            va.setInterpolator(new LinearInterpolator());
            va.start();
        }
    }

    /**
     * Opening clears the live list before history opens; closing only hides the history panel.
     */
    public void toggleHistory(boolean open) {
        if (open) {
            viewHolder.refreshContent();
            openHistoryInPortrait();
        } else if (viewDependency != null) {
            viewDependency.showHistoryPanel(false);
        }
    }

    public void refreshHistory() {

        if (viewDependency == null) {
            return;
        }

        // Needs subtitles on and an existing pad wrapper, and restores it only while history is
        // enabled.
        if (!viewDependency.isSubtitleEnabled() || padHolder == null) return;

        if (viewDependency.isHistoryEnabled()) {
            padHolder.restoreRealtime();
        }

    }

    public void dismissHistory() {
        if (padHolder != null) {
            padHolder.stopRealtime();
        }
    }

    /**
     * Recomputes clamps from the stored immersion state only while subtitles are on.
     */
    public void refreshLayout() {
        if (viewDependency.isSubtitleEnabled()) {
            viewHolder.updateDragArea(immersed);
        }
    }

    public void releaseHistory() {
        // The realtime panel is closed first on every device; only pads also hide the panel and
        // release the wrapper.
        updateRealTimeSubtitle(false);
        if (DeviceUtils.isPad()) {
            if (viewDependency != null) {
                viewDependency.showHistoryPanel(false);
            }
            // On pads the wrapper is released and dropped, so the next opening builds a new component.
            if (padHolder != null) {
                padHolder.closeRealtime();
            }
            padHolder = null;
        }
    }

    /** The subtitles were cleared: the realtime list empties. */
    public void onSubtitleHistoryEmpty() {
        viewHolder.refreshContent();
    }

    public boolean isDragShowing() {
        // True only when the panel exists, is visible and history is not in use.
        return (viewDependency == null || !viewDependency.isHistoryEnabled()) &&
                (viewHolder.dragContainer != null && viewHolder.dragContainer.getVisibility() == View.VISIBLE);
    }

    @Override
    public void onOrientation(boolean isLandscape, boolean isPadRightShowing) {

        // Captured before super runs, since super receives the new orientation and may change what
        // isLandscape returns.
        boolean orientationChanged = (isLandscape() != isLandscape);
        super.onOrientation(isLandscape, isPadRightShowing);
        if (!orientationChanged && !checkStyleChanged() ||
                !viewDependency.isSubtitleEnabled()) {
            return;
        }

        updateDragArea();

        viewHolder.refreshDragLayout(isLandscape(), viewDependency.isPadRightShowing());
        // Subtitles are arriving but the controller is not showing, so the panel is brought up
        // with a fresh timer.
        if (isSubtitleReceiving() && !isRealtimeActive()) {
            viewHolder.showDragContainer();
        }
    }

    /**
     * Compares styles by reference and stores the new one, so a change is reported only once.
     */
    private boolean checkStyleChanged() {
        PadUIStyle curStyle = PadUIStyleManager.INSTANCE.getStyle();
        if (padUiStyle == curStyle) {
            return false;
        }
        padUiStyle = curStyle;
        return true;
    }

    private void showDragAreaOnce() {
        // compareAndSet uses up the flag even when the animation is skipped on large screens or
        // because the panel is not at collapsed height, so later pushes never animate.
        if (firstShowDone.compareAndSet(false, true) && !DeviceUtils.isLargeScreen() && viewHolder.dragContainer.getHeight() == SubtitleLayout.getCollapsedHeight()) {
            viewHolder.animateHeight();
        }
    }

    public void closeSubtitle() {
        if (viewDependency != null) {
            // Subtitles are disabled first; the close click and all four CLOSE statuses are then
            // tracked, and a JSON error only skips the click event after being logged.
            viewDependency.disableSubtitle();
        }

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("position", "subtitle_view");
            MeetingSubtitleEvent.getInstance().trackClick("close", "vc_meeting_onthecall_view", jsonObject, viewDependency.getVideoChat(), null);
        } catch (JSONException e) {
            VCLogHelper.logInfoFiltered(TAG, "[initViews]", e.getMessage());
        }

        MeetingSubtitleEvent.getInstance().trackSettingStatus(MeetingSubtitleEvent.SubtitleStatus.CLOSE, viewDependency.getVideoChat());
        MeetingSubtitleEvent.getInstance().trackSubtitleStatus(MeetingSubtitleEvent.SubtitleStatus.CLOSE, viewDependency.getVideoChat());
        MeetingSubtitleEvent.getInstance().trackHistoryStatus(MeetingSubtitleEvent.SubtitleStatus.CLOSE, viewDependency.getVideoChat());
        MeetingSubtitleEvent.getInstance().trackRealtimeStatus(MeetingSubtitleEvent.SubtitleStatus.CLOSE, viewDependency.getVideoChat());
    }

    /**
     * Reports the stub height reserved for toasts: 0 when subtitles are off, otherwise 52 dp in
     * landscape or 104 dp in portrait. A null viewDependency reports the non-zero height.
     */
    private void updateDragArea() {
        if (viewDependency != null && !viewDependency.isSubtitleEnabled()) {
            StubHeightNotifier.INSTANCE.notifyHeight(viewHolder, StubType.Toast, 0, "SubtitleViewControl,updateDragArea");
            return;
        }

        int height = isLandscape() ? ViewUtils.dp2px(52) : ViewUtils.dp2px(104);
        StubHeightNotifier.INSTANCE.notifyHeight(viewHolder, StubType.Toast, height, "SubtitleViewControl,updateDragArea");
    }

    @Override
    public void onDestroy() {
        // Releases the controller, removes the pad right listener and the pad component, and
        // zeroes the reserved stub height before super runs.
        resetSubtitle();
        viewHolder.removePadRightListener();
        if (padHolder != null) {
            padHolder.closeRealtime();
        }
        StubHeightNotifier.INSTANCE.notifyHeight(viewHolder, StubType.Toast, 0, "SubtitleViewControl,updateDragArea");
        super.onDestroy();
    }

    @Override
    public void onSketchLoadFailed() {
        // Sketch load failure, like the other sketch callbacks below, recomputes clamps only while
        // subtitles are on and history is not in use.
        if (!viewDependency.isSubtitleEnabled()) {
            return;
        }

        if (!viewDependency.isHistoryEnabled()) {
            viewHolder.updateDragArea(immersed);
        }

    }

    @Override
    public void onSketchLoadBegin() {
        // nothing to do
    }

    @Override
    public void onSketchLoadFinished() {
        // A finished sketch load may change the sharing layout, so the clamps are recomputed from
        // the stored immersion state.
        if (!viewDependency.isSubtitleEnabled()) {
            return;
        }

        if (!viewDependency.isHistoryEnabled()) {
            viewHolder.updateDragArea(immersed);
        }

    }

    @Override
    public void onSketchLoadCanceled() {
        // A cancelled sketch load also recomputes the clamps, under the same conditions as a
        // failed load.
        if (!viewDependency.isSubtitleEnabled()) {
            return;
        }

        if (!viewDependency.isHistoryEnabled()) {
            viewHolder.updateDragArea(immersed);
        }

    }

    @Override
    public void onSketchViewVisibleChange(boolean isVisible) {
        // Sketch visibility affects the shared-content check inside updateDragArea, so the clamps
        // are refreshed.
        if (!viewDependency.isSubtitleEnabled()) {
            return;
        }

        if (!viewDependency.isHistoryEnabled()) {
            viewHolder.updateDragArea(immersed);
        }

    }

    @Override
    public void onSketchClosed() {
        // Closing a sketch frees space, so the clamps are recomputed while the floating panel is
        // in use.
        if (!viewDependency.isSubtitleEnabled()) {
            return;
        }

        if (!viewDependency.isHistoryEnabled()) {
            viewHolder.updateDragArea(immersed);
        }
    }


    @Override
    public void onShow() {
        super.onShow();
        // When history is not in use, showing the host syncs the panel to the subtitle switch,
        // which can open or close it.
        if (viewDependency == null || viewDependency.isHistoryEnabled()) {
            return;
        }

        updateRealTimeSubtitle(viewDependency.isSubtitleEnabled());
    }

    @Override
    public void onHide() {
        // The drag position is reset 500 ms after hiding; the delayed call checks only that the
        // container exists.
        ThreadUtils.postDelayed(this::layoutDragContainer, 500L);
    }

    private void layoutDragContainer() {
        if (viewHolder.dragContainer != null) {
            viewHolder.dragContainer.resetPosition();
        }
    }

    private void openHistoryDelayed() {
        openHistory();
    }

    @Override
    public void onViewEvent(MvpEvent viewEvent) {
        super.onViewEvent(viewEvent);
        // A ViewEvent updates only hostImmersed, then recomputes clamps with the stored immersed
        // flag, which updateDragArea combines with hostImmersed.
        if (viewEvent instanceof ViewEvent) {
            hostImmersed = ((ViewEvent) viewEvent).isImmersed();
            viewHolder.updateDragArea(immersed);
        } else if (viewEvent instanceof ViewEventTriple) {
            ViewEventTriple viewEventTriple = (ViewEventTriple) viewEvent;
            // Clamps are recomputed only when the event asks for an update on that transition.
            // Either way the new immersion state is stored afterwards.
            if (!viewEventTriple.isImmersed() && viewEventTriple.needUpdateWhenExit()) {
                viewHolder.updateDragArea(viewEventTriple.isImmersed());
            } else if (viewEventTriple.isImmersed() && viewEventTriple.needUpdateWhenEnter()) {
                viewHolder.updateDragArea(viewEventTriple.isImmersed());
            }

            immersed = viewEventTriple.isImmersed();
        }
    }

    @Override
    public void onLayoutImmersed(ImmersedComposer composer) {
        // nothing to do
    }

    /**
     * Static copy used by resetSubtitle; the holder has its own private copy with the same body.
     */
    public static void clearLayout(FrameLayout subtitleLayout) {
        LancetHook.onCall("removeAllViews");
        subtitleLayout.removeAllViews();
    }

    public static void showLangMismatchDialog(Context context, LangDetectInfo info, Runnable linkHandler) {
        // Both languages go into one fetch in this order, so index 0 of the resolved list is the
        // original language and index 1 is the detected one.
        List<String> langs = new ArrayList<>();
        langs.add(info.originalLang);
        langs.add(info.detectedLang);
        I18nTemplateCall.fetch(langs)
                .enqueue(new NetCallback<I18nTemplateResponse>() {
                    @Override
                    public void onSuccess(I18nTemplateResponse materialMap) {
                        List<String> values = I18nTemplateUtils.resolve(langs, null, materialMap);
                        Map<String, String> templateParams = new HashMap<>();
                        templateParams.put("originalLang", values.get(0));
                        templateParams.put("detectedLang", values.get(1));
                        VCLogHelper.logInfoFiltered(TAG, "[onDetectedLangMismatch]", "originalLang: "
                                + info.originalLang + "=> " + values.get(0) + "; detectedLang, " + info.detectedLang + "=> " + values.get(1));

                        // The title names the detected language. The negative button, named after
                        // the original language, does nothing beyond closing, and the positive
                        // button runs linkHandler when one is given.
                        String title = UIHelper.mustacheFormat(R.string.View_G_DetectedSpokenLanguageTitleBraces, "detectedLang", values.get(1));
                        String body = UIHelper.mustacheFormat(R.string.View_G_DetectedSpokenLanguageInfoBraces, templateParams);
                        String negativeText = UIHelper.mustacheFormat(R.string.View_G_KeepUsingOriginalBraces, "originalLang", values.get(0));
                        String positiveText = context.getResources().getString(R.string.View_G_OpenSubtitleSettings);
                        DialogUtils.showDialog(context, title, 2, body,
                                negativeText,
                                (dialog, which) -> {},
                                positiveText,
                                (dialog, which) -> {
                                    if (linkHandler != null) {
                                        linkHandler.run();
                                    }
                                }, false);

                    }

                    @Override
                    public void onError(NetError netError) {
                        // A failed template fetch is only logged, and no dialog appears.
                        VCLogHelper.logErrorFiltered(TAG, "[onDetectedLangMismatch]", "get i18n template failed");
                    }
                });
    }

    private void showUnsupportedLangDialog(LangDetectInfo info) {
        // Fetches one template for the detected language. Its settings button opens the settings
        // dialog with the tap time, and the OK button does nothing beyond closing.
        I18nTemplateCall.fetch(info.detectedLang)
                .enqueue(new NetCallback<I18nTemplateResponse>() {
                    @Override
                    public void onSuccess(I18nTemplateResponse materialMap) {
                        String detectedLang = I18nTemplateUtils.resolve(info.detectedLang, null, materialMap);
                        VCLogHelper.logInfoFiltered(TAG, "[ponDetectedLangUnsupported]", "detectedLang: " + info.detectedLang + "=> " +
                                detectedLang);

                        String title = UIHelper.mustacheFormat(R.string.View_G_DetectedSpokenLanguageTitleBraces, "detectedLang", detectedLang);
                        String body = UIHelper.mustacheFormat(R.string.View_G_SpeakingUnsupportedLangSelectBraces, "unsupportedLang", detectedLang);

                        // Uses the presenter's context as it is when the response arrives, not
                        // when the fetch started.
                        DialogUtils.showDialog(getContext(), title, 2, body,
                                R.string.View_G_OpenSubtitleSettings,
                                (dialog, which) -> {
                                    long openDialogTime = System.currentTimeMillis();
                                    BaseDialog2 dialog2 = viewDependency.getSubtitleSettingDialog();
                                    if (dialog2 != null) {
                                        dialog2.show(openDialogTime);
                                    }
                                },
                                R.string.View_G_OkButton,
                                (dialog, which) -> {
                                }
                                , false);

                    }

                    @Override
                    public void onError(NetError netError) {
                        // On failure nothing is shown, and the error is only logged.
                        VCLogHelper.logErrorFiltered(TAG, "[onDetectedLangUnsupported2]", "get i18n template failed");
                    }
                });
    }

    /**
     * Creates the controller on first use with the meeting id and the float mode current at that
     * moment; later float mode changes do not rebuild it until resetSubtitle drops it.
     */
    public RealtimeSubtitleController getRealtimeSubtitle() {
        if (realtimeSubtitle == null) {
            realtimeSubtitle = new RealtimeSubtitleController(getContext(), viewDependency.getMeetingId(), viewDependency.isFloatMode());
        }

        return Objects.requireNonNull(realtimeSubtitle);
    }
}
