package com.ss.android.vc.irtc.impl.rooms;

/** The room devices whose cameras the RTC engine treats apart; NORMAL for every other device. */
public enum RtcPlatformDeviceType {
    NORMAL, IDEAHUB1, IDEAHUB2, YeaLinkQualcomm845
}
