package com.ss.android.vc.meeting.module.subtitle.realtime.control;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.vc.common.utils.DeviceUtils;
import com.ss.android.vc.entity.follow.FollowInfo;
import com.ss.android.vc.meeting.module.VcRootControl;
import com.ss.android.vc.meeting.module.VcRootViewControl;
import com.ss.android.vc.meeting.module.chat.mvp.ChatContentControl;
import com.ss.android.vc.meeting.module.control.MeetingRouter;
import com.ss.android.vc.meeting.module.gridcontent.GridContentModule;
import com.ss.android.vc.meeting.module.reaction.ReactionControl;
import com.ss.android.vc.meeting.module.reaction.ReactionViewControl;
import com.ss.android.vc.meeting.module.sketch.SketchUiType;
import com.ss.android.vc.module.inmeeting.padrightcontent.mvp.PadRightContentControl;

/**
 * Answers the subtitle module's questions about meeting state and forwards subtitle show changes
 * to neighbouring controls, acting as its SubtitleStatusProvider. Queries go through rootControl
 * for meeting data, ASR, sketch, flow, grid and pad right-content parts. They go through
 * rootViewControl for view controls looked up by class. Where a lookup is checked for null, a
 * missing part yields false or 0. The setters push a started or paused flag to those controls and
 * to the pad right panel.
 */
public class RealtimeSubtitleControl extends MeetingRouter implements SubtitleStatusProvider {
    public static ChangeQuickRedirect redirect;

    static {
        Covode.recordClassIndex(160507);
    }

    /**
     * Every method below reaches the meeting's parts through the rootControl and rootViewControl
     * fields.
     */
    public RealtimeSubtitleControl(VcRootControl rootControl, VcRootViewControl rootViewControl) {
        super(rootControl, rootViewControl);
    }

    @Override // com.ss.android.vc.meeting.module.subtitle.realtime.control.SubtitleStatusProvider
    public boolean isMeetingRecording() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 390598);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (DeviceUtils.isPad()) {
            com.ss.android.vc.module.inmeeting.padrightcontent.mvp.PadRightContentPresenter presenter = this.rootControl.getPadRightContentPresenter();
            if (presenter != null) {
                return Boolean.TRUE.equals(presenter.isShowing());
            }
            return false;
        }
        return false;
    }

    @Override // com.ss.android.vc.meeting.module.subtitle.realtime.control.SubtitleStatusProvider
    public boolean isAsrReady() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 390600);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        com.ss.android.vc.meeting.module.asr.AsrControl asrControl = this.rootControl.getAsrControl();
        return asrControl != null && asrControl.isReady();
    }

    @Override // com.ss.android.vc.meeting.module.subtitle.realtime.control.SubtitleStatusProvider
    public boolean isCaptionAvailable() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 390602);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return this.rootControl.getMeetingData().isCaptionAvailable();
    }

    @Override // com.ss.android.vc.meeting.module.subtitle.realtime.control.SubtitleStatusProvider
    public int getLayoutMode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 390608);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (!isAsrReady()) {
            return 0;
        }
        ChatContentControl chatContent = this.rootViewControl.getViewControl(ChatContentControl.class);
        if (chatContent != null) {
            return chatContent.getLayoutMode();
        }
        return 0;
    }

    @Override // com.ss.android.vc.meeting.module.subtitle.realtime.control.SubtitleStatusProvider
    public FollowInfo getFollowInfo() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 390609);
        if (proxy.isSupported) {
            return (FollowInfo) proxy.result;
        }
        return this.rootControl.getMeetingData().getFollowInfo();
    }

    @Override // com.ss.android.vc.meeting.module.subtitle.realtime.control.SubtitleStatusProvider
    public boolean isShareSketchActive() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 390597);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return this.rootControl.getSketchControl().isInSketch();
    }

    @Override // com.ss.android.vc.meeting.module.subtitle.realtime.control.SubtitleStatusProvider
    public boolean isFollowingActive() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 390607);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return this.rootControl.getMeetingData().getFollowInfo().isLandscapeFollow();
    }

    @Override // com.ss.android.vc.meeting.module.subtitle.realtime.control.SubtitleStatusProvider
    public SketchUiType sketchUiTyp() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 390603);
        if (proxy.isSupported) {
            return (SketchUiType) proxy.result;
        }
        return this.rootControl.getSketchControl().getSketchUiType();
    }

    @Override // com.ss.android.vc.meeting.module.subtitle.realtime.control.SubtitleStatusProvider
    public boolean isSubtitleFlowing() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 390604);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        com.ss.android.vc.meeting.module.flow.SubtitleFlowControl flowControl = this.rootControl.getSubtitleFlowControl();
        return flowControl != null && flowControl.isFlowing();
    }

    @Override // com.ss.android.vc.meeting.module.subtitle.realtime.control.SubtitleStatusProvider
    public void setTranscriptionPaused(boolean paused) {
        if (PatchProxy.proxy(new Object[]{new Byte(paused ? (byte) 1 : (byte) 0)}, this, redirect, false, 390599).isSupported) {
            return;
        }
        com.ss.android.vc.module.inmeeting.padrightcontent.mvp.PadRightContentPresenter presenter = this.rootControl.getPadRightContentPresenter();
        if (presenter != null) {
            if (paused) {
                presenter.showContent(PadRightContentControl.PadRightContentType.SUBTITLE);
            } else {
                presenter.hideContent(PadRightContentControl.PadRightContentType.SUBTITLE);
            }
        }
    }

    @Override // com.ss.android.vc.meeting.module.subtitle.realtime.control.SubtitleStatusProvider
    public void setSubtitleStarted(boolean started) {
        if (PatchProxy.proxy(new Object[]{new Byte(started ? (byte) 1 : (byte) 0)}, this, redirect, false, 390605).isSupported) {
            return;
        }
        com.ss.android.vc.meeting.module.interpretation.view.InterpretationViewControl interpretationControl = this.rootViewControl.getViewControl(com.ss.android.vc.meeting.module.interpretation.view.InterpretationViewControl.class);
        if (interpretationControl != null) {
            interpretationControl.onSubtitleShowChanged(started);
        }
        ReactionControl reactionControl = this.rootViewControl.getViewControl(ReactionControl.class);
        if (reactionControl instanceof ReactionViewControl) {
            ((ReactionViewControl) reactionControl).onSubtitleShowChanged(started);
        }
        ChatContentControl chatContent = this.rootViewControl.getViewControl(ChatContentControl.class);
        if (chatContent != null) {
            chatContent.onSubtitleShowChanged(started);
        }
    }

    /**
     * Gives the number of grid contents, or 0 when there is no grid module.
     */
    public int getGridContentCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 390606);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        GridContentModule gridContentModule = this.rootControl.getGridContentControl();
        if (gridContentModule != null) {
            return gridContentModule.getContentCount();
        }
        return 0;
    }
}
