package com.ss.android.vc.lark.guidetips

/** The meeting's onboarding guides. */
interface VideoChatGuideConstants {
    /** Which guide a view shows. */
    enum class GuideType {
        LABS, SUBTITLE, REACTION, SHARE, MORE
    }
}
