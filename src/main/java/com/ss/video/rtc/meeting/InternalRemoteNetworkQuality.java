/*
 * Carries a remote user's uid with its uplink and downlink quality ints in public mutable fields.
 * The private static create and toString each ask PatchProxy first. If the proxy does not report
 * isSupported, they fall back to building the object or to printing the three fields as name=value
 * pairs.
 */
package com.ss.video.rtc.meeting;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class InternalRemoteNetworkQuality {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String uid;
    public int uplinkQuality;
    public int downlinkQuality;

    static {
        Covode.recordClassIndex(169073);
    }

    /**
     * Stores the values unchecked; a null uid is kept and printed as null.
     */
    public InternalRemoteNetworkQuality(String uid, int uplinkQuality, int downlinkQuality) {
        this.uid = uid;
        this.uplinkQuality = uplinkQuality;
        this.downlinkQuality = downlinkQuality;
    }

    // Factory used by native code
    private static InternalRemoteNetworkQuality create(String uid, int uplinkQuality, int downlinkQuality) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid, uplinkQuality, downlinkQuality}, null,
            changeQuickRedirect, true, 419764);
        if (proxyResult.isSupported) {
            return (InternalRemoteNetworkQuality) proxyResult.result;
        } else {
            return new InternalRemoteNetworkQuality(uid, uplinkQuality, downlinkQuality);
        }
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 419765);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            // Example: uid a with qualities 1 and 3 prints
            // uid=a,uplinkQuality=1,downlinkQuality=3.
            return "uid=" + uid + ",uplinkQuality=" + uplinkQuality
                + ",downlinkQuality=" + downlinkQuality;
        }
    }
}
