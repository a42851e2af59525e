package com.ss.android.lark.passport.signinsdk_api.account;

import java.util.Map;

/**
 * A signed-in user: ids, session, and the unit and geo the account lives in.
 */
public class User {
    private String userId;
    private String name;
    private String tenantId;
    private String session;
    private boolean anonymous;
    private String logoutToken;
    private String loginCredentialId;
    private String userUnit;
    private String userGeo;
    private String leanModeInfo;
    private boolean c;
    private int tenantTag;
    private String tenantName;
    private String tenantBrand;
    private String configEnv;
    private String avatarKey;
    private String avatarUrl;
    private Map<String, String> sessionWithDomainMap;
    private String deviceLoginId;

    public User() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public String getLogoutToken() {
        return logoutToken;
    }

    public void setLogoutToken(String logoutToken) {
        this.logoutToken = logoutToken;
    }

    public String getLoginCredentialId() {
        return loginCredentialId;
    }

    public void setLoginCredentialId(String loginCredentialId) {
        this.loginCredentialId = loginCredentialId;
    }

    public String getUserUnit() {
        return userUnit;
    }

    public void setUserUnit(String userUnit) {
        this.userUnit = userUnit;
    }

    public String getUserGeo() {
        return userGeo;
    }

    public void setUserGeo(String userGeo) {
        this.userGeo = userGeo;
    }

    public String getLeanModeInfo() {
        return leanModeInfo;
    }

    public void setLeanModeInfo(String leanModeInfo) {
        this.leanModeInfo = leanModeInfo;
    }

    /** Whether the user is a personal (consumer) user rather than one of an organization. */
    public boolean isC() {
        return c;
    }

    public void setC(boolean c) {
        this.c = c;
    }

    /** The kind of the user's tenant: 0 for a standard organization. */
    public int getTenantTag() {
        return tenantTag;
    }

    public void setTenantTag(int tenantTag) {
        this.tenantTag = tenantTag;
    }

    public String getTenantName() {
        return tenantName;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    public String getTenantBrand() {
        return tenantBrand;
    }

    public void setTenantBrand(String tenantBrand) {
        this.tenantBrand = tenantBrand;
    }

    /** The server environment the user's account lives in. */
    public String getConfigEnv() {
        return configEnv;
    }

    public void setConfigEnv(String configEnv) {
        this.configEnv = configEnv;
    }

    public String getAvatarKey() {
        return avatarKey;
    }

    public void setAvatarKey(String avatarKey) {
        this.avatarKey = avatarKey;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    /** The user's sessions per domain (for the web pages of those domains). */
    public Map<String, String> getSessionWithDomainMap() {
        return sessionWithDomainMap;
    }

    public void setSessionWithDomainMap(Map<String, String> sessionWithDomainMap) {
        this.sessionWithDomainMap = sessionWithDomainMap;
    }

    /** The id the server gave this user's login on this device. */
    public String getDeviceLoginId() {
        return deviceLoginId;
    }

    public void setDeviceLoginId(String deviceLoginId) {
        this.deviceLoginId = deviceLoginId;
    }

    /** Takes what the server step gave beside the user: the sessions per domain, when it gave them. */
    public void mergeWithResponseUser(ResponseUser responseUser) {
        if (responseUser.getSessionWithDomainMap() != null) {
            sessionWithDomainMap = responseUser.getSessionWithDomainMap();
        }
    }

    /** The user's tenant, or null when the user has none. */
    public TenantInfo getTenant() {
        return tenantId == null ? null : new TenantInfo(tenantId, tenantName);
    }
}
