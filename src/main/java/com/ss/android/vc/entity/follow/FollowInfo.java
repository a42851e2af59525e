package com.ss.android.vc.entity.follow;

import java.io.Serializable;

/** A document shared for all to follow: its link and how it was started. */
public class FollowInfo implements Serializable {
    public enum InitSource {
        UNKNOWN, INIT_DIRECTLY, INIT_FROM_NOTES
    }

    public String url;
    public String shareId;
    public InitSource initSource = InitSource.UNKNOWN;
    public boolean landscapeFollow;

    public boolean isLandscapeFollow() {
        return landscapeFollow;
    }
}
