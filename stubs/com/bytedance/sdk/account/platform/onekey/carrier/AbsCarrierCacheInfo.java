package com.bytedance.sdk.account.platform.onekey.carrier;

/**
 * Stand-in for the maker's one-key login SDK (a sign-in service, not rebuilt): what is cached of
 * one carrier's one-key login for a SIM subscription.
 */
public abstract class AbsCarrierCacheInfo {
    private final int subscriptionId;

    protected AbsCarrierCacheInfo(int subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public int getSubscriptionId() {
        return subscriptionId;
    }

    public abstract String getCarrier();

    public abstract String getCarrierAppId();
}
