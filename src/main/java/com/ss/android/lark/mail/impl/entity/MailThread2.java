package com.ss.android.lark.mail.impl.entity;

import com.bytedance.lark.pb.email.client.v1.PermissionCode;

import java.util.ArrayList;
import java.util.List;

/**
 * A thread as the message page shows it: its messages and drafts, labels, and how it is shown.
 */
public class MailThread2 {
    private String threadId;
    private String subject;
    private List<MailMessageItem> messageItems = new ArrayList<>();
    private List<MailDraft> drafts = new ArrayList<>();
    private List<String> bodyQuotes = new ArrayList<>();
    private List<String> expandMessages = new ArrayList<>();
    private List<String> labelIds = new ArrayList<>();
    private List<String> originLabels = new ArrayList<>();
    private List<String> threadFilters = new ArrayList<>();
    private PermissionCode permissionCode = PermissionCode.NONE;
    private PermissionCode multipleThreadSurvivalState = PermissionCode.NONE;
    private boolean eml;
    private boolean includeMainLabel;
    private boolean multiThread;
    private boolean splitModeEnable;
    private String bottomSummary = "";

    public String getThreadId() {
        return threadId;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public List<MailMessageItem> getMessageItems() {
        return messageItems;
    }

    public void setMessageItems(List<MailMessageItem> messageItems) {
        this.messageItems = messageItems == null ? new ArrayList<>() : messageItems;
    }

    public List<MailDraft> getDrafts() {
        return drafts;
    }

    public void setDrafts(List<MailDraft> drafts) {
        this.drafts = drafts == null ? new ArrayList<>() : drafts;
    }

    public List<String> getBodyQuotes() {
        return bodyQuotes;
    }

    public void setBodyQuotes(List<String> bodyQuotes) {
        this.bodyQuotes = bodyQuotes;
    }

    public List<String> getExpandMessages() {
        return expandMessages;
    }

    public void setExpandMessages(List<String> expandMessages) {
        this.expandMessages = expandMessages;
    }

    public List<String> getLabelIds() {
        return labelIds;
    }

    public void setLabelIds(List<String> labelIds) {
        this.labelIds = labelIds;
    }

    public List<String> getOriginLabels() {
        return originLabels;
    }

    public void setOriginLabels(List<String> originLabels) {
        this.originLabels = originLabels;
    }

    public List<String> getThreadFilters() {
        return threadFilters;
    }

    public void setThreadFilters(List<String> threadFilters) {
        this.threadFilters = threadFilters;
    }

    public PermissionCode getPermissionCode() {
        return permissionCode;
    }

    public void setPermissionCode(PermissionCode permissionCode) {
        this.permissionCode = permissionCode;
    }

    public PermissionCode getMultipleThreadSurvivalState() {
        return multipleThreadSurvivalState;
    }

    public void setMultipleThreadSurvivalState(PermissionCode state) {
        this.multipleThreadSurvivalState = state;
    }

    public boolean isEml() {
        return eml;
    }

    public void setEml(boolean eml) {
        this.eml = eml;
    }

    public boolean isIncludeMainLabel() {
        return includeMainLabel;
    }

    public void setIncludeMainLabel(boolean includeMainLabel) {
        this.includeMainLabel = includeMainLabel;
    }

    public boolean isMultiThread() {
        return multiThread;
    }

    public void setMultiThread(boolean multiThread) {
        this.multiThread = multiThread;
    }

    public boolean isSplitModeEnable() {
        return splitModeEnable;
    }

    public void setSplitModeEnable(boolean splitModeEnable) {
        this.splitModeEnable = splitModeEnable;
    }

    public String getBottomSummary() {
        return bottomSummary;
    }

    public void setBottomSummary(String bottomSummary) {
        this.bottomSummary = bottomSummary;
    }
}
