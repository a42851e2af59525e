/*
 * Adds tenant, cross-tenant, mail and denial data to the base result. The mail address is never
 * null: it starts empty, and the setter turns null into an empty string.
 */
package com.ss.android.lark.searchcommon.dto.info;

/** A user or bot found by search. */
public class SearchChatterInfo extends SearchBaseInfo {
    private String tenantId;
    private boolean crossTenant;
    private String mailAddress = "";
    /**
     * There is no setter, so the denied reasons are added to this list in place.
     */
    private final java.util.List<com.bytedance.lark.pb.basic.v1.DeniedReason> deniedReasons = new java.util.ArrayList<>();

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public boolean isCrossTenant() {
        return crossTenant;
    }

    public void setCrossTenant(boolean crossTenant) {
        this.crossTenant = crossTenant;
    }

    public String getMailAddress() {
        return mailAddress;
    }

    public void setMailAddress(String mailAddress) {
        // Storing an empty string for null lets callers test isEmpty without a null check.
        this.mailAddress = mailAddress == null ? "" : mailAddress;
    }

    /** Why the chatter may not be picked; empty when it may. */
    public java.util.List<com.bytedance.lark.pb.basic.v1.DeniedReason> getDeniedReasons() {
        return deniedReasons;
    }
}
