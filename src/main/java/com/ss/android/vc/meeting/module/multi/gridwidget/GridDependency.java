package com.ss.android.vc.meeting.module.multi.gridwidget;

import com.ss.android.vc.meeting.framework.meeting.ByteRtc;
import com.ss.android.vc.meeting.framework.meeting.DisplayMode;
import com.ss.android.vc.meeting.framework.meeting.rtcstream.StreamManagerGlobal;
import com.ss.android.vc.meeting.module.multi.gridwidget.content.ReceivedScreenContent;
import com.ss.android.vc.meeting.module.multi.gridwidget.content.WhiteBoardContent;
import com.ss.android.vc.meeting.utils.ActiveSpeakerCalculator;

/** What a grid cell needs of its meeting: streams, engine, speaker detection and shared content. */
public interface GridDependency {
    StreamManagerGlobal getStreamManager();

    ByteRtc getByteRtc();

    DisplayMode getDisplayMode();

    void onLocalStreamBound();

    void switchCamera();

    boolean isAsVisible();

    boolean isAsHintBottomVisible();

    boolean isAsHintSuppressed();

    void registerAsSpeakCallback(ActiveSpeakerCalculator.SpeakCallback callback);

    void unregisterAsSpeakCallback(ActiveSpeakerCalculator.SpeakCallback callback);

    /** The stage's active speaker corner: whether it is on, and held by a cell. */
    boolean isEnabled();

    boolean isActive();

    void attach(String key);

    void detach(String key);

    ReceivedScreenContent.ReceivedScreenDependency getReceivedScreenDependency();

    WhiteBoardContent.WhiteBoardDependency getWhiteBoardDependency();
}
