/*
 * Builds a toast through the nested Builder, which sets an icon resource and a text on one
 * MailToastV2 and then shows it or returns it. show copies the text and icon before moving to the
 * main thread, so setter calls made afterwards don't change a toast already queued. An icon of 0
 * shows the toast without an icon.
 */
package com.ss.android.lark.mail.impl.utils.toast;

import com.norriren.component.universe_design.toast.UDToast;
import com.ss.android.lark.jxlh.R;
import com.ss.android.lark.mail.impl.utils.MailStringUtils;
import com.ss.android.lark.mail.impl.utils.MailThreadUtils;
import com.ss.android.lark.utils.LarkContext;

/**
 * A mail toast: a text with a success, error or plain icon, shown on the main thread.
 */
public class MailToastV2 {
    /** Where the toast may show: anywhere, or only while a mail page is in front. */
    public enum AllowType {
        ALL,
        MAIL_PAGE
    }

    private CharSequence text;
    private int iconRes;

    private MailToastV2() {
    }

    public MailToastV2 setText(CharSequence text) {
        this.text = text;
        return this;
    }

    public MailToastV2 setTextRes(int textRes) {
        // The resource is resolved now, in the app's current language, not when the toast appears.
        this.text = MailStringUtils.getString(textRes);
        return this;
    }

    public void show() {
        CharSequence shown = text;
        int icon = iconRes;
        MailThreadUtils.runOnMainThread(() -> {
            if (icon != 0) {
                UDToast.show(LarkContext.getApplication(), shown, icon);
            } else {
                UDToast.show(LarkContext.getApplication(), shown);
            }
        });
    }

    public static class Builder {
        /**
         * Each Builder holds one toast, so calling show twice shows the same text and icon again,
         * and a later error() replaces an earlier success().
         */
        private final MailToastV2 toast = new MailToastV2();

        public Builder success() {
            toast.iconRes = R.drawable.mail_toast_success_icon;
            return this;
        }

        public Builder error() {
            toast.iconRes = R.drawable.mail_toast_error_icon;
            return this;
        }

        public Builder text(int textRes) {
            toast.setTextRes(textRes);
            return this;
        }

        public Builder text(CharSequence text) {
            toast.setText(text);
            return this;
        }

        public Builder allowType(AllowType allowType) {
            return this;
        }

        public MailToastV2 build() {
            return toast;
        }

        public void show() {
            toast.show();
        }
    }
}
