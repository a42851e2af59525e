/*
 * Maps the server's compliance setting JSON onto fields by their SerializedName keys and exposes
 * each field through a read-only accessor. Nothing here writes a field after construction.
 * Booleans start false, list fields start null but read back as empty lists, and the numeric
 * fields start at the defaults written beside them. Callers reach the object through any of the
 * four static getters, which all perform the same setting manager lookup.
 */
package com.ss.android.lark.security.compliance.infra.settings;

import com.google.gson.annotations.SerializedName;
import com.ss.android.lark.appsetting.annotation.AppConfig;
import com.ss.android.lark.appsetting.api.SettingManager;

import java.util.Collections;
import java.util.List;

/**
 * The security compliance settings that the server hands out (setting scs_compliance_settings):
 * clipboard rules, the file policy caches and retries, log filters and the IP-limit polling.
 * Each read takes the setting as it is now.
 */
@AppConfig(key = "scs_compliance_settings")
public class ComplianceSettings {
    /**
     * The copy and paste flags are separate keys, read independently of each other and of the app
     * lists below.
     */
    @SerializedName("clipboard_copy_allowed")
    private boolean clipboardCopyAllowed;
    @SerializedName("clipboard_paste_allowed")
    private boolean clipboardPasteAllowed;
    @SerializedName("clipboard_allowed_apps")
    private List<String> clipboardAllowedApps;
    @SerializedName("clipboard_blocked_apps")
    private List<String> clipboardBlockedApps;
    @SerializedName("save_log_ignored_policy_set_keys")
    private List<String> saveLogIgnoredPolicySetKeys;
    @SerializedName("report_log_ignored_policy_set_keys")
    private List<String> reportLogIgnoredPolicySetKeys;
    /**
     * allowFileRead and blockFileRead are independent keys, and nothing here reconciles them, so a
     * setting may turn on both.
     */
    @SerializedName("allow_file_read")
    private boolean allowFileRead;
    @SerializedName("block_file_read")
    private boolean blockFileRead;
    @SerializedName("conditional_auth_disabled")
    private boolean conditionalAuthDisabled;
    @SerializedName("access_visit_disabled")
    private boolean accessVisitDisabled;
    @SerializedName("cache_disabled")
    private boolean cacheDisabled;
    @SerializedName("im_file_read_skipped")
    private boolean imFileReadSkipped;
    @SerializedName("skip_im_file_read_cache")
    private boolean skipImFileReadCache;
    /**
     * The IM file-read cache size defaults to 300.
     */
    @SerializedName("im_file_read_cache_size")
    private int imFileReadCacheSize = 300;
    @SerializedName("point_cache_size")
    private int pointCacheSize = 100;
    /**
     * The default is 300 seconds, which is five minutes.
     */
    @SerializedName("temp_permission_expire_seconds")
    private long tempPermissionExpireSeconds = 300;
    /**
     * The default is 600 seconds, which is ten minutes.
     */
    @SerializedName("full_validate_interval_seconds")
    private long fullValidateIntervalSeconds = 600;
    @SerializedName("policy_retry_count")
    private int policyRetryCount = 3;
    /**
     * The key names no unit, and its default of 30_000 is a thousand times the default of 30 for
     * retryIntervalSeconds.
     */
    @SerializedName("policy_retry_interval")
    private long policyRetryInterval = 30_000;
    @SerializedName("max_retry_count")
    private int maxRetryCount = 3;
    @SerializedName("retry_interval_seconds")
    private long retryIntervalSeconds = 30;
    /**
     * The default is 900 seconds, which is fifteen minutes between IP-limit pings.
     */
    @SerializedName("polling_interval")
    private long pollingInterval = 900;

    /**
     * get, getConfig and loadConfig all delegate here, so all four return whatever the setting
     * manager holds for this class at the time of the call.
     */
    public static ComplianceSettings getInstance() {
        return SettingManager.getInstance().get(ComplianceSettings.class);
    }

    public static ComplianceSettings get() {
        return getInstance();
    }

    public static ComplianceSettings getConfig() {
        return getInstance();
    }

    public static ComplianceSettings loadConfig() {
        return getInstance();
    }

    public boolean isClipboardCopyAllowed() {
        return clipboardCopyAllowed;
    }

    public boolean isClipboardPasteAllowed() {
        return clipboardPasteAllowed;
    }

    /**
     * Returns the stored list itself when present and an empty list when the key is missing, so
     * callers can loop over it without a null check.
     */
    public List<String> getClipboardAllowedApps() {
        return orEmpty(clipboardAllowedApps);
    }

    public List<String> getClipboardBlockedApps() {
        return orEmpty(clipboardBlockedApps);
    }

    public List<String> getSaveLogIgnoredPolicySetKeys() {
        return orEmpty(saveLogIgnoredPolicySetKeys);
    }

    public List<String> getReportLogIgnoredPolicySetKeys() {
        return orEmpty(reportLogIgnoredPolicySetKeys);
    }

    public boolean getAllowFileRead() {
        return allowFileRead;
    }

    public boolean getBlockFileRead() {
        return blockFileRead;
    }

    public boolean isConditionalAuthDisabled() {
        return conditionalAuthDisabled;
    }

    public boolean isAccessVisitDisabled() {
        return accessVisitDisabled;
    }

    public boolean isCacheDisabled() {
        return cacheDisabled;
    }

    public boolean isImFileReadSkipped() {
        return imFileReadSkipped;
    }

    public boolean skipImFileReadCache() {
        return skipImFileReadCache;
    }

    public int imFileReadCacheSize() {
        return imFileReadCacheSize;
    }

    public int pointCacheSize() {
        return pointCacheSize;
    }

    public long tempPermissionExpireSeconds() {
        return tempPermissionExpireSeconds;
    }

    public long getFullValidateIntervalSeconds() {
        return fullValidateIntervalSeconds;
    }

    public int getPolicyRetryCount() {
        return policyRetryCount;
    }

    public long getPolicyRetryInterval() {
        return policyRetryInterval;
    }

    public int maxRetryCount() {
        return maxRetryCount;
    }

    public long retryIntervalSeconds() {
        return retryIntervalSeconds;
    }

    /** How often the IP-limit ping runs, in seconds. */
    public long pollingInterval() {
        return pollingInterval;
    }

    /**
     * Collections.emptyList is immutable, so adding to the result for a missing key throws; a
     * present list is returned without copying.
     */
    private static List<String> orEmpty(List<String> list) {
        return list == null ? Collections.emptyList() : list;
    }
}
