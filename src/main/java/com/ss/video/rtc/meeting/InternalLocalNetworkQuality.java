/*
 * Holds one user's local network quality readings in eleven public fields: a uid plus Rtt, Loss,
 * AbsBw, RelBw and overall quality ints for both uplink and downlink. Objects come from the public
 * constructor or from the private static create. create first hands its arguments to PatchProxy
 * and builds the object itself only when the proxy does not report isSupported. toString follows
 * the same proxy-first pattern and otherwise prints every field as name=value pairs. The fields
 * stay public and mutable after construction.
 */
package com.ss.video.rtc.meeting;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class InternalLocalNetworkQuality {
    /**
     * Redirect argument passed to both PatchProxy.proxy calls below: by create as a static call
     * and by toString on this.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public String uid;
    public int uplinkRttQuality;
    public int uplinkLossQuality;
    public int uplinkAbsBwQuality;
    public int uplinkRelBwQuality;
    public int uplinkQuality;
    public int downlinkRttQuality;
    public int downlinkLossQuality;
    public int downlinkAbsBwQuality;
    public int downlinkRelBwQuality;
    public int downlinkQuality;

    static {
        Covode.recordClassIndex(169071);
    }

    /**
     * Copies all eleven arguments as given, with no range checks; a null uid is kept and prints as
     * null in toString.
     */
    public InternalLocalNetworkQuality(
        String uid,
        int uplinkRttQuality,
        int uplinkLossQuality,
        int uplinkAbsBwQuality,
        int uplinkRelBwQuality,
        int uplinkQuality,
        int downlinkRttQuality,
        int downlinkLossQuality,
        int downlinkAbsBwQuality,
        int downlinkRelBwQuality,
        int downlinkQuality
    ) {
        this.uid = uid;
        this.uplinkRttQuality = uplinkRttQuality;
        this.uplinkLossQuality = uplinkLossQuality;
        this.uplinkAbsBwQuality = uplinkAbsBwQuality;
        this.uplinkRelBwQuality = uplinkRelBwQuality;
        this.uplinkQuality = uplinkQuality;
        this.downlinkRttQuality = downlinkRttQuality;
        this.downlinkLossQuality = downlinkLossQuality;
        this.downlinkAbsBwQuality = downlinkAbsBwQuality;
        this.downlinkRelBwQuality = downlinkRelBwQuality;
        this.downlinkQuality = downlinkQuality;
    }

    // Factory used by native code
    private static InternalLocalNetworkQuality create(
        String uid,
        int uplinkRttQuality,
        int uplinkLossQuality,
        int uplinkAbsBwQuality,
        int uplinkRelBwQuality,
        int uplinkQuality,
        int downlinkRttQuality,
        int downlinkLossQuality,
        int downlinkAbsBwQuality,
        int downlinkRelBwQuality,
        int downlinkQuality
    ) {
        // Arguments are boxed in declaration order. The receiver is null and the flag true here,
        // whereas toString passes this and false, and each call carries its own number.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid, uplinkRttQuality, uplinkLossQuality,
            uplinkAbsBwQuality, uplinkRelBwQuality, uplinkQuality, downlinkRttQuality, downlinkLossQuality,
            downlinkAbsBwQuality, downlinkRelBwQuality, downlinkQuality}, null, changeQuickRedirect, true, 419761);
        // A supported proxy result is cast and returned in place of a new object, so the
        // constructor does not run.
        if (proxyResult.isSupported) {
            return (InternalLocalNetworkQuality) proxyResult.result;
        } else {
            return new InternalLocalNetworkQuality(uid, uplinkRttQuality, uplinkLossQuality, uplinkAbsBwQuality,
                uplinkRelBwQuality, uplinkQuality, downlinkRttQuality, downlinkLossQuality,
                downlinkAbsBwQuality, downlinkRelBwQuality, downlinkQuality);
        }
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 419760);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            // Example: uid u1 with every quality 2 prints uid=u1,uplinkRttQuality=2 and so on up
            // to downlinkQuality=2, with no braces and no trailing comma.
            return "uid=" + uid + ",uplinkRttQuality=" + uplinkRttQuality
                + ",uplinkLossQuality=" + uplinkLossQuality + ",uplinkAbsBwQuality=" + uplinkAbsBwQuality
                + ",uplinkRelBwQuality=" + uplinkRelBwQuality + ",uplinkQuality=" + uplinkQuality
                + ",downlinkRttQuality=" + downlinkRttQuality + ",downlinkLossQuality=" + downlinkLossQuality
                + ",downlinkAbsBwQuality=" + downlinkAbsBwQuality + ",downlinkRelBwQuality=" + downlinkRelBwQuality
                + ",downlinkQuality=" + downlinkQuality;
        }
    }
}
