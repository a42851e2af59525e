package com.ss.android.lark.screen.audit.impl;

import com.google.gson.annotations.SerializedName;
import com.ss.android.lark.appsetting.annotation.AppConfig;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The screen audit setting: the pages (activity or fragment class names) whose screenshots and
 * recordings are audited, each with the name it is audited under, and extra keywords and suffixes
 * that mark a new media file as a screenshot or recording.
 */
@AppConfig(key = "screen_audit_page_config")
public class ScreenAuditPageConfig {
    @SerializedName("audited_pages")
    private Map<String, String> auditedPages;
    @SerializedName("screenshot_keywords")
    private Set<String> screenshotKeywords;
    @SerializedName("image_suffixes")
    private Set<String> imageSuffixes;
    @SerializedName("video_suffixes")
    private Set<String> videoSuffixes;

    public boolean contains(String pageName) {
        return auditedPages != null && auditedPages.containsKey(pageName);
    }

    public String getActivityNameByAudited(String pageName) {
        return auditedPages == null ? null : auditedPages.get(pageName);
    }

    public Set<String> getScreenshotKeywordSet() {
        return orEmpty(screenshotKeywords);
    }

    public Set<String> getImageSuffixSet() {
        return orEmpty(imageSuffixes);
    }

    public Set<String> getVideoSuffixSet() {
        return orEmpty(videoSuffixes);
    }

    private static Set<String> orEmpty(Set<String> set) {
        return set == null ? Collections.emptySet() : new HashSet<>(set);
    }
}
