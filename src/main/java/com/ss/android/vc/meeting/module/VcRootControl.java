/*
 * Keeps one lazily built instance of each meeting control and hands it out on request. Each public
 * getter passes an interface or contract class to getControl. getControl looks that class up in a
 * concurrent map and, on a miss, builds the matching implementation through createControl and
 * caches it. Every control receives the meeting service host, and many also receive a facade or
 * proxy wrapping this root so they can reach other controls through it. Controls already in the
 * map receive display-mode, meeting-upgrade, transform and destroy callbacks from the dispatch
 * methods. initControls builds a fixed set up front, while a role control and a pad-only presenter
 * live in their own fields outside the map.
 */
package com.ss.android.vc.meeting.module;

import com.ss.android.vc.dependency.DependencyHolder;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.meeting.bytertc.control.ByteRtcControl;
import com.ss.android.vc.meeting.bytertc.control.IByteRtcControl;
import com.ss.android.vc.meeting.framework.meeting.DisplayMode;
import com.ss.android.vc.meeting.module.alert.CodeInterviewContract;
import com.ss.android.vc.meeting.module.alert.CodeInterviewControl;
import com.ss.android.vc.meeting.module.audio.AudioControl;
import com.ss.android.vc.meeting.module.audio.AudioControlImpl;
import com.ss.android.vc.meeting.module.audiovideo.AudioVideoControl;
import com.ss.android.vc.meeting.module.audiovideo.AudioVideoControlFacade;
import com.ss.android.vc.meeting.module.audiovideo.AudioVideoControlImpl;
import com.ss.android.vc.meeting.module.bottombar.BottomBarControl;
import com.ss.android.vc.meeting.module.bottombar.BottomBarControlFacade;
import com.ss.android.vc.meeting.module.bottombar.BottomBarControlImpl;
import com.ss.android.vc.meeting.module.breakoutroom.BreakoutRoomControl;
import com.ss.android.vc.meeting.module.breakoutroom.BreakoutRoomControlFacade;
import com.ss.android.vc.meeting.module.breakoutroom.IBreakoutRoomControl;
import com.ss.android.vc.meeting.module.breakoutroom.state.BreakoutRoomStateControl;
import com.ss.android.vc.meeting.module.breakoutroom.state.IBreakoutRoomStateControl;
import com.ss.android.vc.meeting.module.bulletin.control.BulletinControl;
import com.ss.android.vc.meeting.module.bulletin.control.IBulletinControl;
import com.ss.android.vc.meeting.module.busyring.control.BusyRingControl;
import com.ss.android.vc.meeting.module.busyring.control.IBusyRingControl;
import com.ss.android.vc.meeting.module.callme.CallMeControl;
import com.ss.android.vc.meeting.module.callme.ICallMeControl;
import com.ss.android.vc.meeting.module.cellularenhance.CellularEnhanceControl;
import com.ss.android.vc.meeting.module.cellularenhance.ICellularEnhanceControl;
import com.ss.android.vc.meeting.module.chat.control.ChatControl;
import com.ss.android.vc.meeting.module.chat.control.ChatControlFacade;
import com.ss.android.vc.meeting.module.chat.control.IChatControl;
import com.ss.android.vc.meeting.module.chat.mvp.ChatMvpControl;
import com.ss.android.vc.meeting.module.chat.mvp.ChatMvpControlFacade;
import com.ss.android.vc.meeting.module.chat.mvp.IChatMvpControl;
import com.ss.android.vc.meeting.module.chat.translate.ITranslateControl;
import com.ss.android.vc.meeting.module.chat.translate.TranslateControl;
import com.ss.android.vc.meeting.module.chat.translate.TranslateControlFacade;
import com.ss.android.vc.meeting.module.companyInfo.CompanyInfoControl;
import com.ss.android.vc.meeting.module.companyInfo.CompanyInfoView;
import com.ss.android.vc.meeting.module.conditionalaccess.ConditionalAccessControl;
import com.ss.android.vc.meeting.module.conditionalaccess.ConditionalAccessControlFacade;
import com.ss.android.vc.meeting.module.conditionalaccess.IConditionalAccessControl;
import com.ss.android.vc.meeting.module.connection.connectstate.ConnectionStateControl;
import com.ss.android.vc.meeting.module.connection.connectstate.ConnectionStateFacade;
import com.ss.android.vc.meeting.module.connection.connectstate.IConnectionStateControl;
import com.ss.android.vc.meeting.module.control.MeetingControl;
import com.ss.android.vc.meeting.module.countdown.CountDownControl;
import com.ss.android.vc.meeting.module.countdown.CountDownControlFacade;
import com.ss.android.vc.meeting.module.countdown.ICountDownControl;
import com.ss.android.vc.meeting.module.enterprisephone.directcall.DirectCallControl;
import com.ss.android.vc.meeting.module.enterprisephone.directcall.DirectCallControlFacade;
import com.ss.android.vc.meeting.module.enterprisephone.directcall.IDirectCallControl;
import com.ss.android.vc.meeting.module.extension.ExtensionControl;
import com.ss.android.vc.meeting.module.extension.IExtensionControl;
import com.ss.android.vc.meeting.module.fastentry.FastEntryControl;
import com.ss.android.vc.meeting.module.fastentry.FastEntryControlFacade;
import com.ss.android.vc.meeting.module.fastentry.IFastEntryControl;
import com.ss.android.vc.meeting.module.floating.toolbar.position.IToolbarPositionControl;
import com.ss.android.vc.meeting.module.floating.toolbar.position.ToolbarPositionControl;
import com.ss.android.vc.meeting.module.floatingwindow.FloatingWindowControl;
import com.ss.android.vc.meeting.module.floatingwindow.FloatingWindowControlFacade;
import com.ss.android.vc.meeting.module.floatingwindow.IFloatingWindowControl;
import com.ss.android.vc.meeting.module.follow.FollowControl;
import com.ss.android.vc.meeting.module.follow.FollowControl2;
import com.ss.android.vc.meeting.module.follow.FollowControlFacade;
import com.ss.android.vc.meeting.module.gallery.GalleryControl;
import com.ss.android.vc.meeting.module.gallery.GalleryControlFacade;
import com.ss.android.vc.meeting.module.gallery.IGalleryControl;
import com.ss.android.vc.meeting.module.apprate.AppRateControl;
import com.ss.android.vc.meeting.module.gridcontent.GridContentControl;
import com.ss.android.vc.meeting.module.gridcontent.GridContentModule;
import com.ss.android.vc.meeting.module.hideNonVideo.HideNonVideoControl;
import com.ss.android.vc.meeting.module.hideNonVideo.IHideNonVideoControl;
import com.ss.android.vc.meeting.module.hint.HintControl;
import com.ss.android.vc.meeting.module.hint.IHintControl;
import com.ss.android.vc.meeting.module.hostsharescreen.HostShareScreenControl;
import com.ss.android.vc.meeting.module.hostsharescreen.HostShareScreenControlFacade;
import com.ss.android.vc.meeting.module.hostsharescreen.IHostShareScreenControl;
import com.ss.android.vc.meeting.module.interaction.IInteractionControl;
import com.ss.android.vc.meeting.module.interaction.InteractionControl;
import com.ss.android.vc.meeting.module.interpretation.control.IInterpretationControl;
import com.ss.android.vc.meeting.module.interpretation.control.InterpretationControl;
import com.ss.android.vc.meeting.module.layout.ILayoutControl;
import com.ss.android.vc.meeting.module.layout.LayoutControl;
import com.ss.android.vc.meeting.module.livestream.control.ILiveStreamControl;
import com.ss.android.vc.meeting.module.livestream.control.LiveStreamControl;
import com.ss.android.vc.meeting.module.lobby.lobbydialog.ILobbyDialogControl;
import com.ss.android.vc.meeting.module.lobby.lobbydialog.LobbyDialogControl;
import com.ss.android.vc.meeting.module.lobby.receiveLobby.IReceiveLobbyControl;
import com.ss.android.vc.meeting.module.lobby.receiveLobby.ReceiveLobbyControl;
import com.ss.android.vc.meeting.module.lobby.receiveLobby.ReceiveLobbyControlFacade;
import com.ss.android.vc.meeting.module.mediainfo.IMediaInfoControl;
import com.ss.android.vc.meeting.module.mediainfo.MediaInfoControl;
import com.ss.android.vc.meeting.module.mediainfo.MediaInfoControlFacade;
import com.ss.android.vc.meeting.module.multi.customPariticipantOrder.CustomGridOrderControl;
import com.ss.android.vc.meeting.module.multi.customPariticipantOrder.CustomGridOrderControlFacade;
import com.ss.android.vc.meeting.module.multi.customPariticipantOrder.ICustomGridOrderControl;
import com.ss.android.vc.meeting.module.multi.fullscreenvideo.mvp.FullscreenVideoControl;
import com.ss.android.vc.meeting.module.multi.fullscreenvideo.mvp.FullscreenVideoView;
import com.ss.android.vc.meeting.module.multi.gridwidget.control.GridWidgetControl;
import com.ss.android.vc.meeting.module.multi.gridwidget.control.GridWidgetControlFacade;
import com.ss.android.vc.meeting.module.multi.gridwidget.control.IGridWidgetControl;
import com.ss.android.vc.meeting.module.multi.whiteboard.WhiteboardControl;
import com.ss.android.vc.meeting.module.multi.whiteboard.WhiteboardControlFacade;
import com.ss.android.vc.meeting.module.multi.whiteboard.WhiteboardControlImpl;
import com.ss.android.vc.meeting.module.mvptemp.MeetingService;
import com.ss.android.vc.meeting.module.myai.AiControl;
import com.ss.android.vc.meeting.module.myai.MyAiControl;
import com.ss.android.vc.meeting.module.notes.mvp.NotesControl;
import com.ss.android.vc.meeting.module.notes.mvp.NotesMvpView;
import com.ss.android.vc.meeting.module.notes.mvp.NotesRootControlProxy;
import com.ss.android.vc.meeting.module.orientationswitcher.IOrientationSwitcherControl;
import com.ss.android.vc.meeting.module.orientationswitcher.OrientationSwitcherControl;
import com.ss.android.vc.meeting.module.overlay.IOverlayControl;
import com.ss.android.vc.meeting.module.overlay.OverlayControl;
import com.ss.android.vc.meeting.module.participantNetInfoControl.IParticipantNetInfoControl;
import com.ss.android.vc.meeting.module.participantNetInfoControl.ParticipantNetInfoControl;
import com.ss.android.vc.meeting.module.puremode.PureModeControl;
import com.ss.android.vc.meeting.module.role.RoleControl;
import com.ss.android.vc.meeting.module.puremode.PureModeControlFacade;
import com.ss.android.vc.meeting.module.puremode.PureModeStateListener;
import com.ss.android.vc.meeting.module.reaction.IReactionControl;
import com.ss.android.vc.meeting.module.reaction.ReactionControl;
import com.ss.android.vc.meeting.module.reaction.ReactionControlFacade;
import com.ss.android.vc.meeting.module.receiver.manufacturethermal.control.IManufactureThermalControl;
import com.ss.android.vc.meeting.module.receiver.manufacturethermal.control.ManufactureThermalControl;
import com.ss.android.vc.meeting.module.receivescreen.IReceiveScreenControl;
import com.ss.android.vc.meeting.module.receivescreen.ReceiveScreenControl;
import com.ss.android.vc.meeting.module.receivescreen.ReceiveScreenControlFacade;
import com.ss.android.vc.meeting.module.record.IRecordControl;
import com.ss.android.vc.meeting.module.record.RecordControl;
import com.ss.android.vc.meeting.module.remind.IRemindControl;
import com.ss.android.vc.meeting.module.remind.RemindControl;
import com.ss.android.vc.meeting.module.rtcmsg.IRtcMsgControl;
import com.ss.android.vc.meeting.module.rtcmsg.RtcMsgControl;
import com.ss.android.vc.meeting.module.session.ISessionControl;
import com.ss.android.vc.meeting.module.session.SessionControl;
import com.ss.android.vc.meeting.module.setting.ISettingControl;
import com.ss.android.vc.meeting.module.setting.SettingControl;
import com.ss.android.vc.meeting.module.setting.SettingControlFacade;
import com.ss.android.vc.meeting.module.sharebox.mvp.ShareBoxControl;
import com.ss.android.vc.meeting.module.sharebox.mvp.ShareBoxView;
import com.ss.android.vc.meeting.module.showasinmainscreen.IShowAsInMainScreenControl;
import com.ss.android.vc.meeting.module.showasinmainscreen.ShowAsInMainScreenControl;
import com.ss.android.vc.meeting.module.sketch.ISketchControl;
import com.ss.android.vc.meeting.module.sketch.SketchControl;
import com.ss.android.vc.meeting.module.sketch.SketchControlFacade;
import com.ss.android.vc.meeting.module.speakrequest.ISpeakRequestControl;
import com.ss.android.vc.meeting.module.speakrequest.SpeakRequestControl;
import com.ss.android.vc.meeting.module.statuspanel.IStatusPanelControl;
import com.ss.android.vc.meeting.module.statuspanel.StatusPanelControl;
import com.ss.android.vc.meeting.module.subtitle.history.ISubtitleHistoryControl;
import com.ss.android.vc.meeting.module.subtitle.history.SubtitleHistoryControl;
import com.ss.android.vc.meeting.module.subtitle.realtime.control.SubtitleContract;
import com.ss.android.vc.meeting.module.subtitle.realtime.control.SubtitleControl;
import com.ss.android.vc.meeting.module.syncrooms.audio.AudioModeControlFacade;
import com.ss.android.vc.meeting.module.syncrooms.audio.RoomsAudioControl;
import com.ss.android.vc.meeting.module.syncrooms.audio.SyncRoomsView;
import com.ss.android.vc.meeting.module.tipsinfo.mvp.ITipsInfoControl;
import com.ss.android.vc.meeting.module.tipsinfo.mvp.TipsInfoControl;
import com.ss.android.vc.meeting.module.topbar.ITopBarControl;
import com.ss.android.vc.meeting.module.topbar.MeetingTopBarControl;
import com.ss.android.vc.meeting.module.topbar.TopBarControl;
import com.ss.android.vc.meeting.module.topbar.statusbar.IStatusBarControl;
import com.ss.android.vc.meeting.module.topbar.statusbar.StatusBarControl;
import com.ss.android.vc.meeting.module.topbar.statusbar.StatusBarControlFacade;
import com.ss.android.vc.meeting.module.transcribe.content.ITranscribeContentControl;
import com.ss.android.vc.meeting.module.transcribe.content.TranscribeContentControl;
import com.ss.android.vc.meeting.module.transcribe.status.ITranscribeStatusControl;
import com.ss.android.vc.meeting.module.transcribe.status.TranscribeStatusControl;
import com.ss.android.vc.meeting.module.transcribe.status.TranscribeStatusControlFacade;
import com.ss.android.vc.meeting.module.viewmode.IViewModeControl;
import com.ss.android.vc.meeting.module.viewmode.ViewModeControl;
import com.ss.android.vc.meeting.module.viewmode.speaker.ISpeakerViewControl;
import com.ss.android.vc.meeting.module.viewmode.speaker.SpeakerViewControl;
import com.ss.android.vc.meeting.module.viewmode.stage.IStageControl;
import com.ss.android.vc.meeting.module.viewmode.stage.StageControl;
import com.ss.android.vc.meeting.module.viewmode.stage.StageControlFacade;
import com.ss.android.vc.meeting.module.viewmode.state.IViewModeStateControl;
import com.ss.android.vc.meeting.module.viewmode.state.ViewModeStateControl;
import com.ss.android.vc.meeting.module.viewmode.thumbnail.IThumbnailControl;
import com.ss.android.vc.meeting.module.viewmode.thumbnail.ThumbnailControl;
import com.ss.android.vc.meeting.module.viewmode.thumbnail.ThumbnailControlFacade;
import com.ss.android.vc.meeting.module.viewmode.webinarlive.IWebinarLiveControl;
import com.ss.android.vc.meeting.module.viewmode.webinarlive.WebinarLiveControl;
import com.ss.android.vc.meeting.module.viewmode.webinarlive.helper.IWebinarLiveHelperControl;
import com.ss.android.vc.meeting.module.viewmode.webinarlive.helper.WebinarLiveHelperControl;
import com.ss.android.vc.meeting.module.viewmode.webinarlive.topbar.IWebinarLiveTopBarControl;
import com.ss.android.vc.meeting.module.viewmode.webinarlive.topbar.WebinarLiveTopBarControl;
import com.ss.android.vc.meeting.module.viewmode.webinarlive.topbar.WebinarLiveTopBarControlFacade;
import com.ss.android.vc.meeting.module.volumeIndicator.IVolumeIndicatorControl;
import com.ss.android.vc.meeting.module.volumeIndicator.VolumeIndicatorControl;
import com.ss.android.vc.meeting.module.volumeIndicator.VolumeIndicatorControlFacade;
import com.ss.android.vc.meeting.module.vote.IVoteControl;
import com.ss.android.vc.meeting.module.vote.VoteControl;
import com.ss.android.vc.meeting.module.vote.VoteControlFacade;
import com.ss.android.vc.module.business.BusinessControl;
import com.ss.android.vc.module.business.IBusinessControl;
import com.ss.android.vc.module.inmeeting.padrightcontent.mvp.IPadRightContentControl;
import com.ss.android.vc.module.inmeeting.padrightcontent.mvp.PadRightContentControl;
import com.ss.android.vc.module.inmeeting.padrightcontent.mvp.PadRightContentPresenter;
import com.ss.android.vc.common.utils.DeviceUtils;
import com.ss.android.vc.meeting.module.asr.AsrControl;
import com.ss.android.vc.meeting.module.flow.SubtitleFlowControl;
import com.ss.android.vc.meeting.biz.data.MeetingData;
import com.ss.android.vc.module.inmeeting.shaderdivider.IShaderDividerControl;
import com.ss.android.vc.module.inmeeting.shaderdivider.ShaderDividerControl;
import com.ss.android.vc.mvpBase.BaseMvpControl;
import com.ss.android.vc.ui.inmeeting.immersed.IImmersedControl;
import com.ss.android.vc.ui.inmeeting.immersed.ImmersedControl;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * VcRootControl，各种Control的代理类
 */
public class VcRootControl extends BaseMvpControl {

    /**
     * Maps each lookup key, the exact Class object passed to getControl, to the single control
     * built for it. This map is the only collection that the dispatch methods and destroyControls
     * walk, so a control that has not been requested yet gets no callbacks. Being concurrent lets
     * a lookup that hits skip the lock in getControl entirely.
     */
    private final ConcurrentHashMap<Class<?>, MeetingControl<?, ?>> controlCache
            = new ConcurrentHashMap<>();

    /**
     * Meeting service handed to every control built in createControl and to RoleControl. It also
     * supplies the extension flag read by initControls and the data returned by getMeetingData.
     */
    private final MeetingService host;

    /**
     * Registers this root with the host's control container at construction time. Host must be
     * non-null because it is dereferenced here. No control is built yet; that waits for
     * initControls or the first getter call.
     */
    public VcRootControl(MeetingService host) {
        this.host = host;
        host.getControlContainer().attach(this);
    }

    /**
     * 根据接口类型创建对应的Control，未知类型返回null
     */
    private <T> MeetingControl<?, ?> createControl(Class<T> cls) {
        // Compares cls with Class.equals, so only the exact key type selects a branch; passing an
        // implementation class or a subinterface of a key falls through to the final else. The key
        // is the type callers ask for, while the object built is an implementation of it. For
        // example, getChatControl passes IChatControl, which reaches the branch creating new
        // ChatControl(host, new ChatControlFacade(this)). Branches with a second argument give
        // that control a wrapper around this root.
        MeetingControl<?,?> control;
        if (SubtitleContract.class.equals(cls)) {
            control = new SubtitleControl(host);
        } else if (ISubtitleHistoryControl.class.equals(cls)) {
            control = new SubtitleHistoryControl(host);
        } else if (IViewModeStateControl.class.equals(cls)) {
            control = new ViewModeStateControl(host);
        } else if (ISpeakerViewControl.class.equals(cls)) {
            control = new SpeakerViewControl(host);
        } else if (IThumbnailControl.class.equals(cls)) {
            control = new ThumbnailControl(host, new ThumbnailControlFacade(this));
        } else if (IParticipantNetInfoControl.class.equals(cls)) {
            control = new ParticipantNetInfoControl(host);
        } else if (IDirectCallControl.class.equals(cls)) {
            control = new DirectCallControl(host, new DirectCallControlFacade(this));
        } else if (IHideNonVideoControl.class.equals(cls)) {
            control = new HideNonVideoControl(host);
        } else if (IShowAsInMainScreenControl.class.equals(cls)) {
            control = new ShowAsInMainScreenControl(host);
        } else if (IReactionControl.class.equals(cls)) {
            control = new ReactionControl(host, new ReactionControlFacade(this));
        } else if (ILobbyDialogControl.class.equals(cls)) {
            control = new LobbyDialogControl(host);
        } else if (IReceiveLobbyControl.class.equals(cls)) {
            control = new ReceiveLobbyControl(host, new ReceiveLobbyControlFacade(this));
        } else if (ISpeakRequestControl.class.equals(cls)) {
            control = new SpeakRequestControl(host);
        } else if (IBulletinControl.class.equals(cls)) {
            control = new BulletinControl(host);
        } else if (ISessionControl.class.equals(cls)) {
            control = new SessionControl(host);
        } else if (AudioVideoControl.class.equals(cls)) {
            control = new AudioVideoControlImpl(host, new AudioVideoControlFacade(this));
        } else if (AudioControl.class.equals(cls)) {
            control = new AudioControlImpl(host);
        } else if (ILayoutControl.class.equals(cls)) {
            control = new LayoutControl(host);
        } else if (ITopBarControl.class.equals(cls)) {
            // The top bar is paired with a MeetingTopBarControl built over this root, playing the
            // role the facades play in other branches.
            control = new TopBarControl(host, new MeetingTopBarControl(this));
        } else if (ILiveStreamControl.class.equals(cls)) {
            control = new LiveStreamControl(host);
        } else if (FollowControl2.class.equals(cls)) {
            // Key and implementation differ here: callers ask for FollowControl2 and receive a
            // FollowControl. The cast in getControl therefore succeeds only if FollowControl is a
            // FollowControl2; otherwise the failure is reported and getFollowControl's
            // requireNonNull throws.
            control = new FollowControl(host, new FollowControlFacade(this));
        } else if (PureModeStateListener.class.equals(cls)) {
            // Keyed by the listener type, so callers of getPureModeControl see the PureModeControl
            // only through PureModeStateListener.
            control = new PureModeControl(host, new PureModeControlFacade(this));
        } else if (IInteractionControl.class.equals(cls)) {
            control = new InteractionControl(host);
        } else if (IVoteControl.class.equals(cls)) {
            control = new VoteControl(host, new VoteControlFacade(this));
        } else if (IBreakoutRoomStateControl.class.equals(cls)) {
            control = new BreakoutRoomStateControl(host);
        } else if (ISketchControl.class.equals(cls)) {
            control = new SketchControl(host, new SketchControlFacade(this));
        } else if (IViewModeControl.class.equals(cls)) {
            control = new ViewModeControl(host);
        } else if (ICustomGridOrderControl.class.equals(cls)) {
            control = new CustomGridOrderControl(host, new CustomGridOrderControlFacade(this));
        } else if (IHintControl.class.equals(cls)) {
            control = new HintControl(host);
        } else if (IRemindControl.class.equals(cls)) {
            control = new RemindControl(host);
        } else if (IHostShareScreenControl.class.equals(cls)) {
            control = new HostShareScreenControl(host, new HostShareScreenControlFacade(this));
        } else if (CompanyInfoView.class.equals(cls)) {
            // Keyed by a view type rather than a control interface. The same holds for the
            // FullscreenVideoView, ShareBoxView, NotesMvpView and SyncRoomsView branches, whose
            // built controls are cast to those view types before being returned.
            control = new CompanyInfoControl(host);
        } else if (ICountDownControl.class.equals(cls)) {
            control = new CountDownControl(host, new CountDownControlFacade(this));
        } else if (CodeInterviewContract.class.equals(cls)) {
            control = new CodeInterviewControl(host);
        } else if (IBusinessControl.class.equals(cls)) {
            control = new BusinessControl(host);
        } else if (FullscreenVideoView.class.equals(cls)) {
            control = new FullscreenVideoControl(host);
        } else if (IInterpretationControl.class.equals(cls)) {
            control = new InterpretationControl(host);
        } else if (IChatControl.class.equals(cls)) {
            control = new ChatControl(host, new ChatControlFacade(this));
        } else if (IVolumeIndicatorControl.class.equals(cls)) {
            control = new VolumeIndicatorControl(host, new VolumeIndicatorControlFacade(this));
        } else if (IOverlayControl.class.equals(cls)) {
            control = new OverlayControl(host);
        } else if (ITranslateControl.class.equals(cls)) {
            control = new TranslateControl(host, new TranslateControlFacade(this));
        } else if (IChatMvpControl.class.equals(cls)) {
            control = new ChatMvpControl(host, new ChatMvpControlFacade(this));
        } else if (ISettingControl.class.equals(cls)) {
            control = new SettingControl(host, new SettingControlFacade(this));
        } else if (IReceiveScreenControl.class.equals(cls)) {
            control = new ReceiveScreenControl(host, new ReceiveScreenControlFacade(this));
        } else if (WhiteboardControl.class.equals(cls)) {
            control = new WhiteboardControlImpl(host, new WhiteboardControlFacade(this));
        } else if (GridContentModule.class.equals(cls)) {
            control = new GridContentControl(host);
        } else if (IMediaInfoControl.class.equals(cls)) {
            control = new MediaInfoControl(host, new MediaInfoControlFacade(this));
        } else if (IGalleryControl.class.equals(cls)) {
            control = new GalleryControl(host, new GalleryControlFacade(this));
        } else if (ICellularEnhanceControl.class.equals(cls)) {
            control = new CellularEnhanceControl(host);
        } else if (IConditionalAccessControl.class.equals(cls)) {
            control = new ConditionalAccessControl(host, new ConditionalAccessControlFacade(this));
        } else if (IBusyRingControl.class.equals(cls)) {
            control = new BusyRingControl(host);
        } else if (IByteRtcControl.class.equals(cls)) {
            control = new ByteRtcControl(host);
        } else if (ShareBoxView.class.equals(cls)) {
            control = new ShareBoxControl(host);
        } else if (IRecordControl.class.equals(cls)) {
            control = new RecordControl(host);
        } else if (BottomBarControl.class.equals(cls)) {
            control = new BottomBarControlImpl(host, new BottomBarControlFacade(this));
        } else if (IFloatingWindowControl.class.equals(cls)) {
            control = new FloatingWindowControl(host, new FloatingWindowControlFacade(this));
        } else if (IRtcMsgControl.class.equals(cls)) {
            control = new RtcMsgControl(host);
        } else if (ICallMeControl.class.equals(cls)) {
            control = new CallMeControl(host);
        } else if (IFastEntryControl.class.equals(cls)) {
            control = new FastEntryControl(host, new FastEntryControlFacade(this));
        } else if (IBreakoutRoomControl.class.equals(cls)) {
            control = new BreakoutRoomControl(host, new BreakoutRoomControlFacade(this));
        } else if (IStageControl.class.equals(cls)) {
            control = new StageControl(host, new StageControlFacade(this));
        } else if (IOrientationSwitcherControl.class.equals(cls)) {
            control = new OrientationSwitcherControl(host);
        } else if (IStatusPanelControl.class.equals(cls)) {
            control = new StatusPanelControl(host);
        } else if (IToolbarPositionControl.class.equals(cls)) {
            control = new ToolbarPositionControl(host);
        } else if (IStatusBarControl.class.equals(cls)) {
            control = new StatusBarControl(host, new StatusBarControlFacade(this));
        } else if (ITipsInfoControl.class.equals(cls)) {
            control = new TipsInfoControl(host);
        } else if (IImmersedControl.class.equals(cls)) {
            control = new ImmersedControl(host);
        } else if (NotesMvpView.class.equals(cls)) {
            // Notes gets a NotesRootControlProxy over this root in place of a facade class.
            control = new NotesControl(host, new NotesRootControlProxy(this));
        } else if (IPadRightContentControl.class.equals(cls)) {
            control = new PadRightContentControl(host);
        } else if (IConnectionStateControl.class.equals(cls)) {
            control = new ConnectionStateControl(host, new ConnectionStateFacade(this));
        } else if (IExtensionControl.class.equals(cls)) {
            control = new ExtensionControl(host);
        } else if (IGridWidgetControl.class.equals(cls)) {
            control = new GridWidgetControl(host, new GridWidgetControlFacade(this));
        } else if (ITranscribeStatusControl.class.equals(cls)) {
            control = new TranscribeStatusControl(host, new TranscribeStatusControlFacade(this));
        } else if (ITranscribeContentControl.class.equals(cls)) {
            control = new TranscribeContentControl(host);
        } else if (IShaderDividerControl.class.equals(cls)) {
            control = new ShaderDividerControl(host);
        } else if (AiControl.class.equals(cls)) {
            control = new MyAiControl(host);
        } else if (SyncRoomsView.class.equals(cls)) {
            // The SyncRoomsView key yields a RoomsAudioControl wired to an AudioModeControlFacade
            // over this root.
            control = new RoomsAudioControl(host, new AudioModeControlFacade(this));
        } else if (IManufactureThermalControl.class.equals(cls)) {
            control = new ManufactureThermalControl(host);
        } else if (IWebinarLiveControl.class.equals(cls)) {
            control = new WebinarLiveControl(host);
        } else if (IWebinarLiveTopBarControl.class.equals(cls)) {
            control = new WebinarLiveTopBarControl(host, new WebinarLiveTopBarControlFacade(this));
        } else if (IWebinarLiveHelperControl.class.equals(cls)) {
            control = new WebinarLiveHelperControl(host);
        } else if (AppRateControl.class.equals(cls)) {
            // AppRateControl is both the key and the class built, so the later cast in getControl
            // cannot fail for it.
            control = new AppRateControl(host);
        } else {
            // Any type not listed above reaches this branch, including RoleControl and
            // PadRightContentPresenter, which are kept in their own fields instead.
            control = null;
        }
        return control;
    }

    /**
     * 从缓存中取Control，不存在且createIfNull为true时创建并缓存
     */
    private <T> T getControl(Class<T> cls, boolean createIfNull) {
        // Fast path: when the control is already cached it is returned without taking any lock.
        MeetingControl<?,?> control = this.controlCache.get(cls);
        if (control == null) {
            // Locks on the key's Class object, so threads asking for different controls do not
            // block each other, while two threads racing for the same control serialize. Class
            // objects are shared across the process, so any other code that synchronizes on the
            // same Class contends for this lock too.
            synchronized (cls) {
                // Re-read under the lock, because another thread may have built and stored this
                // control between the first read and acquiring the lock. Without it, two instances
                // could be built and the second would overwrite the first in the map.
                control = this.controlCache.get(cls);
                // With createIfNull false, a miss builds nothing and the method ends up returning
                // null. This is how the overloads taking a boolean let callers check whether a
                // control already exists.
                if (control == null && createIfNull) {
                    control = this.createControl(cls);
                    // Stored before the lock is released, so every later caller hits the fast path
                    // and receives this same instance.
                    this.controlCache.put(cls, control);
                }
            }
        }
        try {
            // cls.cast returns null when the control is null. It throws only when the cached
            // object is not an instance of cls, for example if a createControl branch pairs a key
            // with a class that does not implement it.
            return cls.cast(control);
        } catch (ClassCastException e) {
            // A failed cast is not rethrown. It is reported as a custom exception tagged
            // vc_exception_control_cast, and the getter then returns null.
            DependencyHolder.getDependency().reportCustomException(
                    new Throwable("VcRootControl getControl error, " + e.getMessage()),
                    "vc_exception_control_cast", null);
        }

        return null;
    }

    /**
     * Held outside controlCache, so display-mode, upgrade, transform and destroy broadcasts never
     * reach the role control.
     */
    private RoleControl roleControl;

    public RoleControl getRoleControl() {
        // Built on the first call and reused afterwards. Unlike getControl, this path takes no
        // lock.
        if (roleControl == null) {
            roleControl = new RoleControl(host);
        }
        return roleControl;
    }

    public MeetingService getMeetingService() {
        return host;
    }

    /**
     * Forwards the previous and the new display mode to every control built so far; controls not
     * yet created are skipped, not built. ConcurrentHashMap iteration order is unspecified, so no
     * control can rely on being notified before another.
     */
    public void dispatchDisplayModeChange(DisplayMode lastMode, DisplayMode mode) {
        for (MeetingControl<?,?> control : controlCache.values()) {
            if (control != null) {
                control.onDisplayModeChange(lastMode, mode);
            }
        }
    }

    /**
     * Same walk as dispatchDisplayModeChange, passing the meeting's new type to each created
     * control in unspecified order.
     */
    public void dispatchMeetingUpgrade(VideoChat.Type type) {
        for (MeetingControl<?,?> control : controlCache.values()) {
            if (control != null) {
                control.onMeetingUpgrade(type);
            }
        }
    }

    /**
     * 销毁已创建的所有Control
     */
    public void destroyControls() {
        // Calls onDestroy on each created control but does not remove anything from controlCache.
        // A getter called afterwards therefore returns the same instance, not a fresh one.
        // roleControl and the pad presenter are not touched here.
        for (MeetingControl<?,?> control : controlCache.values()) {
            if (control != null) {
                control.onDestroy();
            }
        }
    }


    /**
     * Builds a fixed set of controls eagerly, so they exist and take part in the dispatch methods
     * without waiting for a first request. Every call here creates if missing, and repeated calls
     * are harmless because later lookups hit the cache.
     */
    public void initControls() {
        // The explicit true is the same value the no-argument getSketchControl passes.
        getSketchControl(true);
        getLobbyDialogControl();
        getRealtimeSubtitleControl();
        getLiveStreamControl();
        getInterpretationControl();

        getSettingControl();
        getStatusBarControl();
        getSpeakRequestControl();

        getFullScreenVideoControl();
        //投票
        getVoteControl();
        // The extension control is built here only when the host reports extensions enabled.
        // Otherwise it appears only if something later calls getExtensionControl.
        if (host.isExtensionEnabled()) {
            getExtensionControl();
        }
        getVolumeIndicatorControl();
        getParticipantNetInfoControl();
        getNotesControl();
        getTranscribeStatusControl();
        getRecordControl();
        getHintControl();
    }

    /**
     * Passes the new width, height and aspect ratio to every created control, in the map's
     * unspecified iteration order.
     */
    public void dispatchTransform(int width, int height, int aspectRatio) {
        for (MeetingControl<?,?> control : controlCache.values()) {
            if (control != null) {
                control.onTransform(width, height, aspectRatio);
            }
        }
    }

    /**
     * 获取OrientationSwitcher控制器
     */
    public IOrientationSwitcherControl getOrientationSwitcherControl() {
        // Like the other no-argument getters below, this passes createIfNull true. It builds the
        // control on first use, returns the cached one afterwards, and returns null when the cast
        // in getControl fails.
        return getControl(IOrientationSwitcherControl.class, true);
    }

    /**
     * 获取StatusPanel控制器
     */
    public IStatusPanelControl getStatusPanelControl() {
        return getControl(IStatusPanelControl.class, true);
    }

    /**
     * 获取toolbar位置控制器
     */
    public IToolbarPositionControl getToolbarPositionControl() {
        return getControl(IToolbarPositionControl.class, true);
    }

    public IRecordControl getRecordControl() {
        // Also built eagerly by initControls, so it normally exists before any caller reaches
        // here.
        return getControl(IRecordControl.class, true);
    }

    public AudioControl getAudioControl() {
        return getControl(AudioControl.class, true);
    }

    public ITranscribeStatusControl getTranscribeStatusControl() {
        return getControl(ITranscribeStatusControl.class, true);
    }

    public IMediaInfoControl getMediaInfoControl() {
        return getControl(IMediaInfoControl.class, true);
    }

    public ITranscribeContentControl getTranscribeContentControl() {
        return getControl(ITranscribeContentControl.class, true);
    }

    public ISessionControl getSessionControl() {
        return getControl(ISessionControl.class, true);
    }

    public IStatusBarControl getStatusBarControl() {
        return getControl(IStatusBarControl.class, true);
    }

    public IHintControl getHintControl() {
        return getControl(IHintControl.class, true);
    }

    public IRemindControl getRemindControl() {
        return getControl(IRemindControl.class, true);
    }

    public IOverlayControl getOverlayControl() {
        return getControl(IOverlayControl.class, true);
    }

    public IExtensionControl getExtensionControl() {
        return getControl(IExtensionControl.class, true);
    }

    public ISpeakRequestControl getSpeakRequestControl() {
        return getControl(ISpeakRequestControl.class, true);
    }

    public ISettingControl getSettingControl() {
        // Returns the cached SettingControl, which initControls creates early and which holds a
        // SettingControlFacade over this root.
        ISettingControl settingControl = getControl(ISettingControl.class, true);
        return settingControl;
    }

    public ISpeakerViewControl getSpeakerViewControl() {
        // Delegates with true. The overload below lets callers pass false to get the control only
        // if it already exists.
        return getSpeakerViewControl(true);
    }

    public ISpeakerViewControl getSpeakerViewControl(boolean createIfNull) {
        // With false this returns null until something else has created the speaker view control.
        return getControl(ISpeakerViewControl.class, createIfNull);
    }

    public IChatControl getChatControl() {
        // Creates the chat control if needed; pass false to the overload to avoid building it.
        return getChatControl(true);
    }

    public IChatControl getChatControl(boolean createIfNull) {
        return getControl(IChatControl.class, createIfNull);
    }

    public IChatMvpControl getChatMvpControl() {
        // Same pattern as getChatControl, for the separate ChatMvpControl key.
        return getChatMvpControl(true);
    }

    public IChatMvpControl getChatMvpControl(boolean createIfNull) {
        return getControl(IChatMvpControl.class, createIfNull);
    }

    public ISketchControl getSketchControl() {
        // Defaults to creating; initControls already builds this control through the overload.
        return getSketchControl(true);
    }

    public ISketchControl getSketchControl(boolean createIfNull) {
        return getControl(ISketchControl.class, createIfNull);
    }

    public IThumbnailControl getThumbnailControl() {
        // Defaults to creating; the overload with false only reads the cache.
        return getThumbnailControl(true);
    }

    public IThumbnailControl getThumbnailControl(boolean createIfNull) {
        return getControl(IThumbnailControl.class, createIfNull);
    }

    public AudioVideoControl getUControl() {
        // Alias of getAudioVideoControl; both return the one cached AudioVideoControlImpl.
        return getAudioVideoControl();
    }

    public AudioVideoControl getAudioVideoControl() {
        // The AudioVideoControl interface is the key, and the instance built is
        // AudioVideoControlImpl with a facade over this root.
        return getControl(AudioVideoControl.class, true);
    }

    public IGalleryControl getGalleryControl() {
        return getControl(IGalleryControl.class, true);
    }

    public BottomBarControl getBottomBarControl() {
        // The BottomBarControl key maps to a BottomBarControlImpl with a facade over this root.
        return getControl(BottomBarControl.class, true);
    }

    public ICellularEnhanceControl getCellularEnhanceControl() {
        return getControl(ICellularEnhanceControl.class, true);
    }

    public AiControl getMyAiControl() {
        // The AiControl key maps to a MyAiControl instance.
        return getControl(AiControl.class, true);
    }

    public SyncRoomsView getSyncRoomsControl() {
        // Returns the RoomsAudioControl cast to SyncRoomsView.
        return getControl(SyncRoomsView.class, true);
    }

    public NotesMvpView getNotesControl() {
        // Returns the NotesControl cast to NotesMvpView; initControls also builds it eagerly.
        return getControl(NotesMvpView.class, true);
    }

    public IPadRightContentControl getPadRightContentControl() {
        // Separate from getPadRightContentPresenter. This control is cached in the map and built
        // on any device when asked for, since createControl checks no device type.
        return getControl(IPadRightContentControl.class, true);
    }

    public IBusyRingControl getBusyRingControl() {
        return getControl(IBusyRingControl.class, true);
    }

    public ShareBoxView getShareBoxControl() {
        return getControl(ShareBoxView.class, true);
    }

    public IVoteControl getVoteControl() {
        return getControl(IVoteControl.class, true);
    }

    public ILayoutControl getLayoutControl() {
        return getControl(ILayoutControl.class, true);
    }

    public IBreakoutRoomStateControl getBreakoutRoomStateControl() {
        return getControl(IBreakoutRoomStateControl.class, true);
    }

    public CompanyInfoView getCompanyInfoControl() {
        return getControl(CompanyInfoView.class, true);
    }

    public IHostShareScreenControl getHostShareScreenControl() {
        return getControl(IHostShareScreenControl.class, true);
    }

    public IInterpretationControl getInterpretationControl() {
        return getControl(IInterpretationControl.class, true);
    }

    public ITranslateControl getTranslateControl() {
        return getControl(ITranslateControl.class, true);
    }

    public IRtcMsgControl getRtcMsgControl() {
        return getControl(IRtcMsgControl.class, true);
    }

    public IConditionalAccessControl getConditionalAccessControl() {
        return getControl(IConditionalAccessControl.class, true);
    }

    public IBreakoutRoomControl getBreakoutRoomControl() {
        return getControl(IBreakoutRoomControl.class, true);
    }

    public IGridWidgetControl getGridWidgetControl() {
        return getControl(IGridWidgetControl.class, true);
    }

    public IShaderDividerControl getShaderDividerControl() {
        return getControl(IShaderDividerControl.class, true);
    }

    public IManufactureThermalControl getManufactureThermalControl() {
        return getControl(IManufactureThermalControl.class, true);
    }

    public IWebinarLiveControl getWebinarLiveControl() {
        return getControl(IWebinarLiveControl.class, true);
    }

    public IWebinarLiveTopBarControl getWebinarLiveTopBarControl() {
        return getControl(IWebinarLiveTopBarControl.class, true);
    }

    public IWebinarLiveHelperControl getWebinarLiveHelperControl() {
        return getControl(IWebinarLiveHelperControl.class, true);
    }

    public AppRateControl getAppRateControl() {
        // Returns the AppRateControl under its own class, so no interface narrowing happens here.
        return getControl(AppRateControl.class, true);
    }

    public ICountDownControl getCountDownControl() {
        return getControl(ICountDownControl.class, true);
    }

    public IVolumeIndicatorControl getVolumeIndicatorControl() {
        return getControl(IVolumeIndicatorControl.class, true);
    }

    public IFloatingWindowControl getFloatingWindowControl() {
        return getControl(IFloatingWindowControl.class, true);
    }

    public ILiveStreamControl getLiveStreamControl() {
        return getControl(ILiveStreamControl.class, true);
    }

    public FullscreenVideoView getFullScreenVideoControl() {
        // Returns the FullscreenVideoControl cast to FullscreenVideoView; initControls builds it
        // eagerly.
        return getControl(FullscreenVideoView.class, true);
    }

    public IViewModeControl getViewModeControl() {
        return getControl(IViewModeControl.class, true);
    }

    public CodeInterviewContract getCodeInterviewControl() {
        return getControl(CodeInterviewContract.class, true);
    }

    public IBusinessControl getBusinessControl() {
        return getControl(IBusinessControl.class, true);
    }

    public IReceiveScreenControl getReceiveScreenControl() {
        return getControl(IReceiveScreenControl.class, true);
    }

    public WhiteboardControl getWhiteboardControl() {
        // The WhiteboardControl key maps to WhiteboardControlImpl with a facade over this root.
        return getControl(WhiteboardControl.class, true);
    }

    public GridContentModule getGridContentControl() {
        return getControl(GridContentModule.class, true);
    }

    public IByteRtcControl getByteRtcControl() {
        return getControl(IByteRtcControl.class, true);
    }

    public IFastEntryControl getFastEntryControl() {
        return getControl(IFastEntryControl.class, true);
    }

    public ICallMeControl getCallMeControl() {
        return getControl(ICallMeControl.class, true);
    }

    public IStageControl getStageControl() {
        return getControl(IStageControl.class, true);
    }

    public IImmersedControl getImmersedControl() {
        return getControl(IImmersedControl.class, true);
    }

    public IConnectionStateControl getConnectionStateControl() {
        // requireNonNull turns a null from getControl, such as after a failed cast, into an
        // immediate NullPointerException here rather than a later one at the caller.
        return Objects.requireNonNull(getControl(IConnectionStateControl.class, true));
    }

    public SubtitleContract getRealtimeSubtitleControl() {
        // This cached control is what getAsrControl and getSubtitleFlowControl wrap, and
        // initControls builds it eagerly.
        return getControl(SubtitleContract.class, true);
    }

    /**
     * Pad-only presenter built lazily and kept outside controlCache, so the dispatch methods and
     * destroyControls do not reach it.
     */
    private PadRightContentPresenter padRightContentPresenter;

    /** The pad's right side panel; phones have none. */
    public synchronized PadRightContentPresenter getPadRightContentPresenter() {
        // The method is synchronized on this root, so concurrent first calls build only one
        // presenter. On a non-pad device the field stays null and every call returns null. On a
        // pad the first call creates the presenter and later calls reuse it.
        if (padRightContentPresenter == null && DeviceUtils.isPad()) {
            padRightContentPresenter = new PadRightContentPresenter();
        }
        return padRightContentPresenter;
    }

    public AsrControl getAsrControl() {
        // Builds a new AsrControl on every call, each wrapping the same cached realtime subtitle
        // control. Two calls therefore give two different wrappers over one subtitle control, and
        // none of them is cached or dispatched to.
        return new AsrControl(getRealtimeSubtitleControl());
    }

    public SubtitleFlowControl getSubtitleFlowControl() {
        // Like getAsrControl, returns a new, uncached SubtitleFlowControl each time, built over
        // the shared realtime subtitle control.
        return new SubtitleFlowControl(getRealtimeSubtitleControl());
    }

    public MeetingData getMeetingData() {
        // Delegates to the host on every call; nothing is cached here.
        return host.getMeetingData();
    }

    public ISubtitleHistoryControl getSubtitleHistoryControl() {
        return getControl(ISubtitleHistoryControl.class, true);
    }

    public IViewModeStateControl getViewModeStateControl() {
        return getControl(IViewModeStateControl.class, true);
    }

    public PureModeStateListener getPureModeControl() {
        // Returns the PureModeControl viewed only as a PureModeStateListener.
        return getControl(PureModeStateListener.class, true);
    }

    public ITopBarControl getTopBarControl() {
        // Fails fast with NullPointerException when getControl returns null for the top bar,
        // instead of handing null to the caller.
        return Objects.requireNonNull(getControl(ITopBarControl.class, true));
    }

    public FollowControl2 getFollowControl() {
        // Throws when the FollowControl built for the FollowControl2 key does not pass the cast
        // and getControl returns null.
        return Objects.requireNonNull(getControl(FollowControl2.class, true));
    }

    public IParticipantNetInfoControl getParticipantNetInfoControl() {
        // Also built eagerly by initControls.
        return getControl(IParticipantNetInfoControl.class, true);
    }

    public IDirectCallControl getDirectCallControl() {
        return getControl(IDirectCallControl.class, true);
    }

    public IInteractionControl getInteractionControl() {
        return getControl(IInteractionControl.class, true);
    }

    public IHideNonVideoControl getHideNonVideoControl() {
        return getControl(IHideNonVideoControl.class, true);
    }

    public IShowAsInMainScreenControl getShowAsInMainScreenControl() {
        return getControl(IShowAsInMainScreenControl.class, true);
    }

    public IReactionControl getReactionControl() {
        // Like the top bar and follow getters, this refuses to return null and throws instead.
        return Objects.requireNonNull(getControl(IReactionControl.class, true));
    }

    public ILobbyDialogControl getLobbyDialogControl() {
        return getControl(ILobbyDialogControl.class, true);
    }

    public IReceiveLobbyControl getReceiveLobbyControl() {
        // Built with a ReceiveLobbyControlFacade over this root on first request.
        return getControl(IReceiveLobbyControl.class, true);
    }

    public IBulletinControl getBulletinControl() {
        return getControl(IBulletinControl.class, true);
    }

    public ICustomGridOrderControl getCustomGridOrderControl() {
        // Built with a CustomGridOrderControlFacade over this root on first request.
        return getControl(ICustomGridOrderControl.class, true);
    }

    public ITipsInfoControl getTipsInfoControl() {
        // Created on first request with only the host, and cached like the rest.
        return getControl(ITipsInfoControl.class, true);
    }


}
