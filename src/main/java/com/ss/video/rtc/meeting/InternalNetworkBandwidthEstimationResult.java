/*
 * Carries one bandwidth estimate as four public ints, an estimate and a status for tx and for rx.
 * It is built by the public constructor or by the private static create, which returns the
 * PatchProxy result when the proxy reports isSupported and otherwise constructs the object.
 * toString prints the four fields in the same proxy-first way.
 */
package com.ss.video.rtc.meeting;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class InternalNetworkBandwidthEstimationResult {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int txEstimateBandwidth;
    public int txBandwidthStatus;
    public int rxEstimateBandwidth;
    public int rxBandwidthStatus;

    static {
        Covode.recordClassIndex(169072);
    }

    /**
     * Stores the four values unchecked, in the order tx estimate, tx status, rx estimate, rx
     * status.
     */
    public InternalNetworkBandwidthEstimationResult(int txEstimateBandwidth, int txBandwidthStatus,
                                                    int rxEstimateBandwidth, int rxBandwidthStatus) {
        this.txEstimateBandwidth = txEstimateBandwidth;
        this.txBandwidthStatus = txBandwidthStatus;
        this.rxEstimateBandwidth = rxEstimateBandwidth;
        this.rxBandwidthStatus = rxBandwidthStatus;
    }

    // Factory used by native code
    private static InternalNetworkBandwidthEstimationResult create(int txEstimateBandwidth, int txBandwidthStatus,
                                                                   int rxEstimateBandwidth, int rxBandwidthStatus) {
        // Proxy call for the static factory: null receiver, true flag, and the arguments boxed in
        // parameter order.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{txEstimateBandwidth, txBandwidthStatus,
            rxEstimateBandwidth, rxBandwidthStatus}, null, changeQuickRedirect, true, 419762);
        if (proxyResult.isSupported) {
            return (InternalNetworkBandwidthEstimationResult) proxyResult.result;
        } else {
            return new InternalNetworkBandwidthEstimationResult(txEstimateBandwidth, txBandwidthStatus,
                rxEstimateBandwidth, rxBandwidthStatus);
        }
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 419763);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            // Example: values 500, 1, 800, 0 print
            // txEstimateBandwidth=500,txBandwidthStatus=1,rxEstimateBandwidth=800,rxBandwidthStatus=0.
            return "txEstimateBandwidth=" + txEstimateBandwidth
                + ",txBandwidthStatus=" + txBandwidthStatus
                + ",rxEstimateBandwidth=" + rxEstimateBandwidth
                + ",rxBandwidthStatus=" + rxBandwidthStatus;
        }
    }
}
