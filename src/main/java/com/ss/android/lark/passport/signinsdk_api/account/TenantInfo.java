package com.ss.android.lark.passport.signinsdk_api.account;

/** A tenant as the passport knows it: its id and name. */
public class TenantInfo {
    private final String id;
    private final String name;

    public TenantInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
