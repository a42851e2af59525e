/*
 * Gathers the services of one meeting around its MeetingInfo and acts as that meeting's
 * MeetingContext: the constructor builds the RTC engine, event repo and stream manager and points
 * the meeting's meetingContext at this object. Services are created lazily by reflection and
 * cached per class until destroy, the root control is created on first lookup through the control
 * container, and view controls are registered by class. Most getters read straight through to the
 * MeetingInfo, so their values follow the meeting as it changes.
 */
package com.ss.android.vc.meeting.module.mvptemp;

import com.ss.android.vc.entity.ByteviewUser;
import com.ss.android.vc.entity.InMeetingData;
import com.ss.android.vc.entity.Participant;
import com.ss.android.vc.entity.ParticipantRole;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.framework.event.ModuleEvent;
import com.ss.android.vc.meeting.biz.data.MeetingData;
import com.ss.android.vc.meeting.framework.meeting.ByteRtc;
import com.ss.android.vc.meeting.framework.meeting.DisplayMode;
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo;
import com.ss.android.vc.meeting.framework.meeting.MeetingState;
import com.ss.android.vc.meeting.framework.meeting.ParticipantManager;
import com.ss.android.vc.meeting.framework.meeting.rtcstream.StreamManagerGlobal;
import com.ss.android.vc.meeting.model.MeetingDetail;
import com.ss.android.vc.meeting.model.MeetingModel;
import com.ss.android.vc.meeting.model.RoomModel;
import com.ss.android.vc.meeting.module.VcRootControl;
import com.ss.android.vc.meeting.module.VcRootViewControl;
import com.ss.android.vc.meeting.module.control.MeetingContext;
import com.ss.android.vc.meeting.module.viewmode.ViewModeHolder;
import com.ss.android.vc.meeting.utils.ActiveSpeakerCalculator;
import com.ss.android.vc.mvpBase.ViewControlOwner;
import com.ss.android.vc.statistics.event.EventRepo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The services of one meeting over its MeetingInfo: the controls' container, the services they
 * look up by class, the view controls registered by type, and the meeting's state.
 */
public class MeetingService implements MeetingContext {
    /**
     * Holds the root control of the meeting's controls. The first lookup creates it for the
     * meeting (it attaches itself) and creates the controls that must exist before events arrive.
     */
    public static class ControlContainer {
        /**
         * The service a new root control is built over; with a null owner no root control is ever
         * created here.
         */
        private final MeetingService owner;
        private VcRootControl rootControl;

        public ControlContainer(MeetingService owner) {
            this.owner = owner;
        }

        /**
         * getRootControl returns only what was passed here, so a root control that never attaches
         * leaves lookups returning null.
         */
        public void attach(VcRootControl rootControl) {
            this.rootControl = rootControl;
        }

        /**
         * Synchronized so concurrent first lookups run one at a time; the second sees the field
         * set only if the first root control attached itself.
         */
        public synchronized VcRootControl getRootControl() {
            if (rootControl == null && owner != null) {
                // The new instance is not kept here; the lookup returns it only if it has passed
                // itself to attach by then, otherwise null comes back and the next lookup builds
                // another.
                new VcRootControl(owner).initControls();
            }
            return rootControl;
        }
    }

    /** The view controls of the page, one registered owner per type. */
    public static class ViewControlManager {
        /**
         * Keyed by class, so registering a second owner for a type replaces the first.
         */
        private final Map<Class<?>, Object> owners = new LinkedHashMap<>();

        public synchronized void registerViewControl(Class<?> clazz, ViewControlOwner owner) {
            owners.put(clazz, owner);
        }

        /**
         * Removes only when the stored object is the one passed, by identity: register A, register
         * B, then unregister A keeps B.
         */
        public synchronized void unregisterViewControl(Class<?> clazz, Object viewControl) {
            if (owners.get(clazz) == viewControl) {
                owners.remove(clazz);
            }
        }

        /**
         * Null when nothing is registered for the class.
         */
        public synchronized Object get(Class<?> clazz) {
            return owners.get(clazz);
        }
    }

    /** The local user's standing in the meeting. */
    public static class ParticipantState {
        private final MeetingInfo meeting;

        ParticipantState(MeetingInfo meeting) {
            this.meeting = meeting;
        }

        /**
         * False while the local participant is not yet known.
         */
        public boolean isHost() {
            Participant self = meeting.getSelfParticipant();
            return self != null && self.participantRole == ParticipantRole.HOST;
        }

        /**
         * Compares the local participant's id with the video chat's host id, not the role that
         * isHost reads; a missing chat, participant or id gives false.
         */
        public boolean isOrganizer() {
            VideoChat chat = meeting.getVideoChat();
            Participant self = meeting.getSelfParticipant();
            return chat != null && self != null && self.id != null && self.id.equals(chat.getHostId());
        }

        public boolean isCall() {
            return meeting.getMeetingType() == VideoChat.Type.CALL;
        }
    }

    /** Whether recording shows in the meeting's UI. */
    public static class RecordConfig {
        /**
         * Starts true; anything holding the service can clear it through the public field.
         */
        public boolean recordUiEnable = true;

        public boolean isRecordUiEnable() {
            return recordUiEnable;
        }
    }

    /** Feature flags the server set for this meeting. */
    public static class MeetingFlags {
        /**
         * Starts false and is set directly through the public field.
         */
        public boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }
    }

    /** Told when the meeting page is resumed. */
    public static class PageResumeNotifier {
        /**
         * Holds observers in the order they were added; a Runnable added twice runs twice, and
         * remove takes out one copy.
         */
        private final List<Runnable> observers = new ArrayList<>();

        public void addObserver(Runnable observer) {
            observers.add(observer);
        }

        public void removeObserver(Runnable observer) {
            observers.remove(observer);
        }

        private boolean pageResumed;

        /**
         * Only records the resume: observers run only through notifyPageResumed, and nothing here
         * sets the flag back to false.
         */
        public void onPageResumed() {
            pageResumed = true;
        }

        public boolean isPageResumed() {
            return pageResumed;
        }

        public void notifyPageResumed() {
            // Iterates over a copy so an observer may add or remove observers while running
            // without a ConcurrentModificationException; such changes take effect on the next
            // notify.
            for (Runnable observer : new ArrayList<>(observers)) {
                observer.run();
            }
        }
    }

    public final MeetingInfo meetingInfo;
    public final String meetingId;
    /**
     * A random id fixed when this service is built, sent with meetingId in statistics parameters.
     */
    private final String creatingId = UUID.randomUUID().toString();
    private final ControlContainer controlContainer = new ControlContainer(this);
    private final ViewControlManager viewControlManager = new ViewControlManager();
    /**
     * One service per class, made by getService and emptied by destroy; insertion order sets the
     * order in which destroy calls them.
     */
    private final Map<Class<?>, BaseMeetingService> services = new LinkedHashMap<>();
    /**
     * Mirrors the listeners added through this service, with no duplicates, alongside those handed
     * to the meeting data.
     */
    private final List<MeetingData.Listener> meetingDataListeners = new ArrayList<>();
    public final ParticipantState participantState;
    public final RecordConfig recordConfig = new RecordConfig();
    public final MeetingFlags meetingFlags = new MeetingFlags();
    public final PageResumeNotifier pageResumeNotifier = new PageResumeNotifier();
    private final InstanceModeManager instanceModeManager = new InstanceModeManager();
    /**
     * Another name for pageResumeNotifier: both fields hold the same object.
     */
    public final PageResumeNotifier pageResumeObserver = pageResumeNotifier;
    public final ActiveSpeakerCalculator activeSpeakerCalculator = new ActiveSpeakerCalculator();
    public ByteRtc byteRtc;
    /** The meeting's RTC stream subscriptions, which the grid tiles bind their views through. */
    public final StreamManagerGlobal streamManager;
    /**
     * Starts as the same engine as byteRtc; both fields are public and mutable, so one can be
     * replaced without the other.
     */
    public ByteRtc rtc;
    public EventRepo eventRepo;
    public String leaveReason;
    /**
     * Stays "unknown" until a caller sets it.
     */
    public String entrySource = "unknown";
    public boolean extensionEnabled;
    public boolean e2eMeeting;
    private VcRootViewControl rootViewControl;

    public MeetingService(MeetingInfo meetingInfo) {
        this.meetingInfo = meetingInfo;
        // The id is read once here, so getMeetingId and statisticsParams keep this value.
        this.meetingId = meetingInfo.getMeetingId();
        this.participantState = new ParticipantState(meetingInfo);
        this.byteRtc = new ByteRtc(meetingInfo);
        this.rtc = byteRtc;
        this.eventRepo = new EventRepo(meetingInfo);
        // From here on the meeting's meetingContext points at this service, while streamManager
        // stays unset until the next line.
        meetingInfo.meetingContext = this;
        this.streamManager = new StreamManagerGlobal(meetingInfo);
    }

    public InstanceModeManager getInstanceModeManager() {
        return instanceModeManager;
    }

    public MeetingInfo getMeetingInfo() {
        return meetingInfo;
    }

    public ControlContainer getControlContainer() {
        return controlContainer;
    }

    public ViewControlManager getViewControlManager() {
        return viewControlManager;
    }

    public boolean isExtensionEnabled() {
        return extensionEnabled;
    }

    /** The service of the given class, created over this meeting on first use. */
    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T extends BaseMeetingService> T getService(Class<T> serviceClass) {
        // Runs under the service's lock, so two threads asking at once share one instance per
        // class.
        BaseMeetingService service = services.get(serviceClass);
        if (service == null) {
            try {
                // Each service class needs a public constructor taking only a MeetingInfo, since
                // getConstructor finds only public constructors.
                service = serviceClass.getConstructor(MeetingInfo.class).newInstance(meetingInfo);
            } catch (ReflectiveOperationException e) {
                // A missing constructor, or one that throws, surfaces as IllegalStateException and
                // nothing is cached, so the next call tries again.
                throw new IllegalStateException("cannot create " + serviceClass.getName(), e);
            }
            services.put(serviceClass, service);
        }
        // The cast is unchecked but holds, since each entry is stored under its own class.
        return (T) service;
    }

    @Override
    public boolean isOnTheCall() {
        // Any known meeting type, call or otherwise, counts as on the call; only UNKNOWN does not.
        return meetingInfo.getMeetingType() != VideoChat.Type.UNKNOWN;
    }

    public boolean isInMeeting() {
        // Also needs a display mode, so a meeting with a known type but no display mode yet is on
        // the call but not in the meeting.
        return meetingInfo.getDisplayMode() != null && isOnTheCall();
    }

    public boolean isE2eMeeting() {
        return e2eMeeting;
    }

    @Override
    public String getMeetingId() {
        return meetingId;
    }

    @Override
    public String getCreatingId() {
        return creatingId;
    }

    @Override
    public EventRepo getEventRepo() {
        return eventRepo;
    }

    public void setRootViewControl(VcRootViewControl rootViewControl) {
        this.rootViewControl = rootViewControl;
    }

    @Override
    public <T> ModuleEvent<T> getModuleEvent(Class<? extends ModuleEvent<T>> moduleEventClass) {
        // Null until setRootViewControl has been given a control.
        return rootViewControl == null ? null : rootViewControl.getModuleEvent(moduleEventClass);
    }

    public VideoChat getVideoChat() {
        return meetingInfo.getVideoChat();
    }

    public VideoChat.Type getMeetingType() {
        return meetingInfo.getMeetingType();
    }

    public VideoChat.MeetingSource getMeetingSource() {
        return meetingInfo.getMeetingSource();
    }

    public DisplayMode getDisplayMode() {
        return meetingInfo.getDisplayMode();
    }

    public MeetingState getMeetingState() {
        return meetingInfo.getMeetingState();
    }

    public MeetingDetail getMeetingDetail() {
        return meetingInfo.getMeetingDetail();
    }

    public MeetingModel getMeetingModel() {
        return meetingInfo.getMeetingModel();
    }

    public RoomModel getRoomModel() {
        return meetingInfo.getRoomModel();
    }

    public MeetingData getMeetingData() {
        return meetingInfo.getMeetingData();
    }

    public ParticipantManager getParticipantManager() {
        return meetingInfo.getParticipantManager();
    }

    /**
     * Another name for getParticipantManager, returning the same manager.
     */
    public ParticipantManager getParticipantStore() {
        return meetingInfo.getParticipantManager();
    }

    public ViewModeHolder getViewModeHolder() {
        return meetingInfo.getViewModeHolder();
    }

    public ParticipantState getParticipantState() {
        return participantState;
    }

    public RecordConfig getRecordConfig() {
        return recordConfig;
    }

    public MeetingFlags getMeetingFlags() {
        return meetingFlags;
    }

    public Participant getParticipant(ByteviewUser user) {
        return meetingInfo.getParticipant(user);
    }

    public ParticipantRole getParticipantRole() {
        return meetingInfo.getParticipantRole();
    }

    public InMeetingData.ScreenSharedData getScreenSharedData() {
        // Reads the meeting data on each call and throws NullPointerException if the meeting has
        // none.
        return meetingInfo.getMeetingData().screenSharedData;
    }

    public synchronized void addMeetingDataListener(MeetingData.Listener listener) {
        // The local list keeps one copy of a listener, yet every call passes it to the meeting
        // data again.
        if (!meetingDataListeners.contains(listener)) {
            meetingDataListeners.add(listener);
        }
        meetingInfo.getMeetingData().addListener(listener);
    }

    public synchronized void removeMeetingDataListener(MeetingData.Listener listener) {
        // Removes from both places even when the listener was never added through this service.
        meetingDataListeners.remove(listener);
        meetingInfo.getMeetingData().removeListener(listener);
    }

    /** The meeting's ids for statistics events. */
    public Map<String, String> statisticsParams() {
        // A fresh map on each call, so callers may add to it; LinkedHashMap keeps conference_id
        // before creating_id.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("conference_id", meetingId);
        params.put("creating_id", creatingId);
        return params;
    }

    public MeetingInfo meeting() {
        return meetingInfo;
    }

    /** Destroys the services created for the meeting. */
    public synchronized void destroy() {
        // Calls each service's onDestroyService in creation order, then clears the cache, so a
        // later getService builds a new service.
        for (BaseMeetingService service : services.values()) {
            service.onDestroyService();
        }
        services.clear();
    }
}
