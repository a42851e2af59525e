/*
 * Supplies the calendar controller that the search widgets ask the app for. A single shared
 * instance finds email addresses in typed text with Android's Patterns.EMAIL_ADDRESS, and it
 * reports how guest emails were added as statistics events. containsValidEmail is built on
 * parseEmails, so the two always agree on what counts as an address.
 */
package com.ss.android.lark.search.widget.assembly;

import android.util.Patterns;

import com.ss.android.lark.search.widget.dependency.SearchWidgetModuleDependency;
import com.ss.android.lark.statistics.Statistics;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/** The app's side of the search widgets' module, which the service loader finds. */
public class SearchWidgetModuleDependencyInitor implements SearchWidgetModuleDependency.ISearchWidgetModuleDependency {
    /**
     * The controller keeps no fields, so getCalendarController can return this same object to
     * every caller.
     */
    private static final SearchWidgetModuleDependency.ICalendarController CALENDAR_CONTROLLER =
            new SearchWidgetModuleDependency.ICalendarController() {
                @Override
                public List<String> parseEmails(String text) {
                    List<String> emails = new ArrayList<>();
                    // Null text is matched as an empty string, so it gives an empty list instead
                    // of throwing.
                    Matcher matcher = Patterns.EMAIL_ADDRESS.matcher(text == null ? "" : text);
                    // Each find resumes after the previous match. Text holding two addresses
                    // separated by a comma therefore yields both, in the order they appear.
                    while (matcher.find()) {
                        emails.add(matcher.group());
                    }
                    return emails;
                }

                @Override
                public boolean containsValidEmail(String text) {
                    // Gives true when at least one address appears anywhere, even among other
                    // words, and false for null or empty text.
                    return !parseEmails(text).isEmpty();
                }

                @Override
                public void onEmailsAddedByClick() {
                    // The two callbacks differ only in the event they send, so the statistics can
                    // tell a tap on the row apart from the keyboard action.
                    Statistics.sendEvent("cal_guest_email_add_click");
                }

                @Override
                public void onEmailsAddedByImeAction() {
                    Statistics.sendEvent("cal_guest_email_add_ime");
                }
            };

    @Override
    public SearchWidgetModuleDependency.ICalendarController getCalendarController() {
        return CALENDAR_CONTROLLER;
    }
}
