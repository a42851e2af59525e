/*
 * Each setter stores its argument in a field or in a map keyed by the view, and a matching getter
 * returns it. The view maps are WeakHashMaps, so an entry drops once its view is no longer
 * otherwise referenced. leaveRoom with a null or matching room id also clears the subscribed
 * streams.
 */
package com.ss.android.vc.meeting.bytertc;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.ss.android.lark.utils.LarkContext;
import com.ss.android.vc.irtc.RtcRenderListener;
import com.ss.android.vc.irtc.RtcStream;
import com.ss.android.vc.irtc.RtcSurfaceCallback;
import com.ss.android.vc.irtc.VideoSolution;
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo;
import com.ss.android.vc.meeting.module.receivescreen.view.ReceiveScreenView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Stand-in for the RTC engine (the video engine of the maker's meeting SDK, a native engine that is
 * not rebuilt). It draws no video: render views are plain frames, and the engine keeps the state
 * that callers set (the room joined, the local audio, which stream each view shows, the listeners
 * and the streams subscribed) so that callers can read it back.
 */
public final class RtcEngine {
    private static final RtcEngine INSTANCE = new RtcEngine();

    /** The resolutions the local video is published in. */
    public final List<VideoSolution> publishSolutions = new ArrayList<>();

    private final Map<View, String> localViews = new WeakHashMap<>();
    private final Map<View, String> remoteViews = new WeakHashMap<>();
    private final Map<View, RtcRenderListener> renderListeners = new WeakHashMap<>();
    private final Map<View, RtcSurfaceCallback> frameListeners = new WeakHashMap<>();
    private final Map<View, Integer> renderModes = new WeakHashMap<>();
    private final Set<String> subscribedStreams = Collections.synchronizedSet(new HashSet<>());
    private final Map<View, String> remoteScreens = new WeakHashMap<>();
    private final Map<View, List<String>> unifiedStreams = new WeakHashMap<>();
    private String room;
    private boolean localAudioMuted = true;
    private boolean previewing;
    private boolean landscape;

    private RtcEngine() {
    }

    public static RtcEngine getInstance() {
        return INSTANCE;
    }

    private static Context context() {
        return LarkContext.getApplication();
    }

    public View createRenderView(boolean useSurfaceView) {
        return new FrameLayout(context());
    }

    public View createVideoView(boolean useSurfaceView, boolean mirror) {
        FrameLayout frame = new FrameLayout(context());
        frame.addView(new FrameLayout(context()));
        return frame;
    }

    public ReceiveScreenView newGestureViewWrapper(View renderView, MeetingInfo meeting) {
        return new ReceiveScreenView(context(), renderView);
    }

    public synchronized void joinRoom(String roomId) {
        room = roomId;
    }

    public synchronized void leaveRoom(String roomId) {
        if (roomId == null || roomId.equals(room)) {
            room = null;
            subscribedStreams.clear();
        }
    }

    public synchronized String getRoom() {
        return room;
    }

    public synchronized void muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
    }

    public synchronized boolean isLocalAudioMuted() {
        return localAudioMuted;
    }

    public synchronized void startPreview() {
        previewing = true;
    }

    public synchronized void stopPreview() {
        previewing = false;
    }

    public synchronized boolean isPreviewing() {
        return previewing;
    }

    public synchronized void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    public synchronized void setupLocalVideo(View view, String rtcJoinId, boolean mirror) {
        if (view != null) {
            localViews.put(view, rtcJoinId);
        }
    }

    public synchronized void setupRemoteVideo(View view, String rtcJoinId, boolean mirror) {
        if (view != null) {
            remoteViews.put(view, rtcJoinId);
        }
    }

    public synchronized void setScreenView(View view, boolean screen) {
    }

    /** The participant whose video the view shows, or null. */
    public synchronized String getBoundUser(View view) {
        String user = localViews.get(view);
        return user != null ? user : remoteViews.get(view);
    }

    public synchronized void setRenderMode(View view, int mode) {
        if (view != null) {
            renderModes.put(view, mode);
        }
    }

    public synchronized Integer getRenderMode(View view) {
        return renderModes.get(view);
    }

    public synchronized void setRenderOption(boolean enable, View view, String extraInfo) {
        if (view != null && !enable) {
            localViews.remove(view);
            remoteViews.remove(view);
        }
    }

    public synchronized void setRenderListener(View view, RtcRenderListener listener) {
        if (view != null) {
            renderListeners.put(view, listener);
        }
    }

    public synchronized RtcRenderListener getRenderListener(View view) {
        return renderListeners.get(view);
    }

    public synchronized void setFrameListener(View view, RtcSurfaceCallback callback) {
        if (view != null) {
            frameListeners.put(view, callback);
        }
    }

    public synchronized void setupUnifiedRender(View unifiedView, boolean local, String rtcJoinId, String surfaceId, RtcRenderListener listener) {
        if (unifiedView != null && listener != null) {
            renderListeners.put(unifiedView, listener);
        }
    }

    public synchronized void bindUnifiedRenderView(View surface, View unifiedView) {
    }

    /** The unified render view shows these streams from now on (and no others). */
    public synchronized void syncUnifiedRenderView(View unifiedView, List<RtcStream> streams) {
        List<String> users = new ArrayList<>();
        for (RtcStream stream : streams) {
            users.add(stream.rtcJoinId);
        }
        unifiedStreams.put(unifiedView, users);
    }

    /** The participants whose streams the unified render view shows, in the order synced. */
    public synchronized List<String> getUnifiedStreams(View unifiedView) {
        List<String> users = unifiedStreams.get(unifiedView);
        return users == null ? Collections.emptyList() : users;
    }

    public synchronized void setupRemoteScreen(View renderer, String streamName) {
        if (renderer != null) {
            remoteScreens.put(renderer, streamName);
        }
    }

    public synchronized void removeRemoteScreen(View renderer) {
        remoteScreens.remove(renderer);
    }

    /** Subscribes to or drops a stream; the answer says whether anything changed. */
    public boolean subscribeStream(String streamId, boolean subscribe) {
        if (streamId == null) {
            return false;
        }
        return subscribe ? subscribedStreams.add(streamId) : subscribedStreams.remove(streamId);
    }

    public boolean isSubscribed(String streamId) {
        return subscribedStreams.contains(streamId);
    }
}
