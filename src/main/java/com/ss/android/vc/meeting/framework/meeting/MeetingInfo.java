/*
 * Holds one meeting: its id, the server's VideoChat, which can be replaced, and one instance each
 * of the per-meeting state holders, created with the object and fixed for its life. The meeting
 * service in meetingContext is set from outside. The root control and the reaction and
 * host-share-screen controls are reached through it, so they are null until it is set. Reads of
 * the VideoChat fall back when it is null, giving the type UNKNOWN and the source null.
 * Participant lookups go through the participant manager, which the data provider also hands to
 * the pages.
 */
package com.ss.android.vc.meeting.framework.meeting;

import com.ss.android.vc.entity.ByteviewUser;
import com.ss.android.vc.entity.InMeetingData;
import com.ss.android.vc.entity.Participant;
import com.ss.android.vc.entity.ParticipantRole;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.meeting.biz.data.MeetingData;
import com.ss.android.vc.meeting.model.InMeetingSetting;
import com.ss.android.vc.meeting.model.MeetingDetail;
import com.ss.android.vc.meeting.model.MeetingModel;
import com.ss.android.vc.meeting.model.RoomModel;
import com.ss.android.vc.meeting.module.VcRootControl;
import com.ss.android.vc.meeting.module.hostsharescreen.IHostShareScreenControl;
import com.ss.android.vc.meeting.module.reaction.IReactionControl;
import com.ss.android.vc.meeting.module.mvptemp.MeetingService;
import com.ss.android.vc.meeting.module.viewmode.ViewModeHolder;

/**
 * One meeting the app is in: the server's description of it and the state of everything on its
 * page. The meeting service built over it is its meeting context.
 */
public class MeetingInfo implements Meeting {
    /** Components the meeting runs with. */
    public static class MeetingComponents {
        /**
         * A single flag, false at first, set by writing the public field and read through
         * isInstanceEnabled.
         */
        public static class InstanceConfig {
            public boolean instanceEnabled;

            public boolean isInstanceEnabled() {
                return instanceEnabled;
            }
        }

        /**
         * One config per components object, so every reader of this meeting sees the same flag.
         */
        private final InstanceConfig instanceConfig = new InstanceConfig();

        public InstanceConfig getInstanceConfig() {
            return instanceConfig;
        }
    }

    public final String meetingId;
    /**
     * Not final, because setVideoChat swaps it for a newer description; callers should re-read it
     * rather than keep an old reference.
     */
    public VideoChat videoChat;
    /**
     * Null until a meeting service is attached; getRootControl and every control reached through
     * it return null until then.
     */
    public MeetingService meetingContext;
    /**
     * Starts as ACTIVITY, the meeting's own page, until setDisplayMode changes it.
     */
    public DisplayMode displayMode = DisplayMode.ACTIVITY;
    public boolean isPreview;
    public final AudioModeManager audioModeManager = new AudioModeManager();
    public final RenderViewManager renderViewManager = new RenderViewManager();
    public final MeetingData meetingData = new MeetingData();
    public final FocusState focusState = new FocusState();
    public final MeetingState meetingState = new MeetingState();
    public final ParticipantManager participantManager = new ParticipantManager();
    public final PageLifecycleHandler pageLifecycleHandler = new PageLifecycleHandler();
    public final MeetingModel meetingModel = new MeetingModel();
    public final RoomModel roomModel = new RoomModel();
    public final MeetingDetail meetingDetail = new MeetingDetail();
    public final InMeetingSetting setting = new InMeetingSetting();
    public final MeetingModules modules = new MeetingModules();
    public final MeetingComponents meetingComponents = new MeetingComponents();
    public final InMeetingData inMeetingData = new InMeetingData();
    /**
     * Null until setViewModeHolder is called.
     */
    public ViewModeHolder viewModeHolder;
    public final RtcListenerManager rtcListenerManager = new RtcListenerManager();
    public boolean videoDisabled;

    public MeetingInfo(String meetingId, VideoChat videoChat) {
        this.meetingId = meetingId;
        this.videoChat = videoChat;
    }

    @Override
    public String getMeetingId() {
        return meetingId;
    }

    @Override
    public VideoChat getVideoChat() {
        return videoChat;
    }

    public void setVideoChat(VideoChat videoChat) {
        this.videoChat = videoChat;
    }

    @Override
    public VideoChat.Type getMeetingType() {
        // A meeting with no VideoChat yet reports UNKNOWN rather than failing.
        return videoChat == null ? VideoChat.Type.UNKNOWN : videoChat.getType();
    }

    public VideoChat.MeetingSource getMeetingSource() {
        return videoChat == null ? null : videoChat.getMeetingSource();
    }

    public MeetingService getMeetingContext() {
        return meetingContext;
    }

    public DisplayMode getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
    }

    public MeetingData getMeetingData() {
        return meetingData;
    }

    public MeetingState getMeetingState() {
        return meetingState;
    }

    public ParticipantManager getParticipantManager() {
        return participantManager;
    }

    public Participant getSelfParticipant() {
        // Delegates to the participant manager, so it is null until that manager's
        // setSelfParticipant has been called.
        return participantManager.getSelfParticipant();
    }

    public MeetingModel getMeetingModel() {
        return meetingModel;
    }

    public RoomModel getRoomModel() {
        return roomModel;
    }

    public MeetingDetail getMeetingDetail() {
        return meetingDetail;
    }

    public InMeetingSetting getSetting() {
        return setting;
    }

    public MeetingModules getModules() {
        return modules;
    }

    public MeetingComponents getMeetingComponents() {
        return meetingComponents;
    }

    public InMeetingData getInMeetingData() {
        return inMeetingData;
    }

    public ViewModeHolder getViewModeHolder() {
        return viewModeHolder;
    }

    public void setViewModeHolder(ViewModeHolder viewModeHolder) {
        this.viewModeHolder = viewModeHolder;
    }

    public boolean isVideoDisabled() {
        return videoDisabled;
    }

    /** Whether the meeting still runs (it has not ended or been left). */
    public boolean isOngoing() {
        return meetingState.isOngoing();
    }

    /** Where the meeting's pages read its participants and what is shared. */
    public static class DataProvider {
        private final MeetingInfo meeting;

        /**
         * Package-private, so only the instance built below exists for this meeting.
         */
        DataProvider(MeetingInfo meeting) {
            this.meeting = meeting;
        }

        /**
         * Reads the meeting's field on each call, so pages get the same manager the meeting holds.
         */
        public ParticipantManager getParticipantHolder() {
            return meeting.participantManager;
        }

        public InMeetingData getShareDataHolder() {
            return meeting.inMeetingData;
        }
    }

    /**
     * Built with this during construction; it only stores the reference and reads the holders
     * later, when a page calls it.
     */
    private final DataProvider dataProvider = new DataProvider(this);

    public DataProvider getDataProvider() {
        return dataProvider;
    }

    public IReactionControl getReactionControl() {
        VcRootControl root = getRootControl();
        // Null when no meeting service or root control exists yet.
        return root == null ? null : root.getReactionControl();
    }

    public IHostShareScreenControl getHostShareScreenControl() {
        VcRootControl root = getRootControl();
        return root == null ? null : root.getHostShareScreenControl();
    }

    /** Whether realtime subtitles show. */
    public MeetingModules.SubtitleState getSubtitleControl() {
        return modules.getSubtitleState();
    }

    /** The root of the meeting's controls, once its meeting service holds one. */
    /** The meeting's root module, through which its controls are reached. */
    public VcRootControl getMeetingModule() {
        return getRootControl();
    }

    public VcRootControl getRootControl() {
        // Null when no meeting service is attached; otherwise the root comes from the service's
        // control container.
        return meetingContext == null ? null : meetingContext.getControlContainer().getRootControl();
    }

    public RtcListenerManager getRtcListenerManager() {
        return rtcListenerManager;
    }

    /** The participant of the given user and device, among those the meeting knows. */
    public Participant getParticipant(ByteviewUser user) {
        // A null user matches no participant.
        if (user == null) {
            return null;
        }
        for (Participant participant : participantManager.participants) {
            // The user id must equal the participant id, and the device ids must match unless
            // either side has none; e.g. user (u1, d2) matches participant (u1, null) or (u1, d2)
            // but not (u1, d3), and the first match in list order wins.
            if (user.getUserId() != null && user.getUserId().equals(participant.id)
                    && (user.getDeviceId() == null || participant.deviceId == null || user.getDeviceId().equals(participant.deviceId))) {
                return participant;
            }
        }
        return null;
    }

    public ParticipantRole getParticipantRole() {
        Participant self = getSelfParticipant();
        // Without a known local participant the role defaults to PARTICIPANT.
        return self == null ? ParticipantRole.PARTICIPANT : self.participantRole;
    }
}
