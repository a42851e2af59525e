package com.ss.android.lark.searchcommon.dto.info;

/** A user or bot found by search. */
public class SearchChatterInfo extends SearchBaseInfo {
    private String tenantId;
    private boolean crossTenant;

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
}
