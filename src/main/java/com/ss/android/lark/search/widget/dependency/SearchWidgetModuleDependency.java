package com.ss.android.lark.search.widget.dependency;

import java.util.List;

/** What the search widgets need from the app. */
public class SearchWidgetModuleDependency {
    /** The calendar's side of the guest picker: email addresses typed as guests. */
    public interface ICalendarController {
        /** The email addresses in {@code text}, in order. */
        List<String> parseEmails(String text);

        boolean containsValidEmail(String text);

        void onEmailsAddedByClick();

        void onEmailsAddedByImeAction();
    }

    public interface ISearchWidgetModuleDependency {
        ICalendarController getCalendarController();
    }
}
