/*
 * A mutable option holder whose setters each return this, so options chain in one expression, as
 * CalendarGuestPickerActivity does. Every flag starts false. A fresh instance therefore asks for
 * no outer-tenant, bot, resigned, unregistered or self results, and it refuses email guests until
 * the matching setter is called. No flag depends on another.
 */
package com.ss.android.lark.search.widget.params;

/** What the calendar's guest picker searches, and whether it may add email addresses. */
public class CalendarPickerParams {
    private boolean includeOuterTenant;
    private boolean includeBots;
    private boolean includeResigned;
    private boolean includeUnregistered;
    private boolean includeSelf;
    /**
     * CalendarGuestPickerActivity sets this true unless its "add_email" extra is exactly "false".
     */
    private boolean addEmailEnabled;

    public boolean getIncludeOuterTenant() {
        return includeOuterTenant;
    }

    public CalendarPickerParams setIncludeOuterTenant(boolean value) {
        includeOuterTenant = value;
        return this;
    }

    public boolean getIncludeBots() {
        return includeBots;
    }

    public CalendarPickerParams setIncludeBots(boolean value) {
        includeBots = value;
        return this;
    }

    public boolean getIncludeResigned() {
        return includeResigned;
    }

    public CalendarPickerParams setIncludeResigned(boolean value) {
        includeResigned = value;
        return this;
    }

    public boolean getIncludeUnregistered() {
        return includeUnregistered;
    }

    public CalendarPickerParams setIncludeUnregistered(boolean value) {
        includeUnregistered = value;
        return this;
    }

    public boolean getIncludeSelf() {
        return includeSelf;
    }

    public CalendarPickerParams setIncludeSelf(boolean value) {
        includeSelf = value;
        return this;
    }

    public boolean isAddEmailEnabled() {
        return addEmailEnabled;
    }

    /**
     * Returns this so the call can follow setIncludeOuterTenant in a chain.
     */
    public CalendarPickerParams setAddEmailEnabled(boolean value) {
        addEmailEnabled = value;
        return this;
    }
}
