package com.ss.android.lark.mail.impl.innovation;

import android.view.View;

import com.ss.android.lark.mail.impl.viewholder.MessageViewHolder;

/**
 * The new presentations of a message page's subject: with a cover, the subject area shows the
 * labels on the cover instead of after the subject.
 */
public final class MailInnovationProvider {
    private MailInnovationProvider() {
    }

    public static final class MailInnovationDelegate {
        private static final MailInnovationDelegate INSTANCE = new MailInnovationDelegate();

        private MailInnovationDelegate() {
        }

        public static MailInnovationDelegate getInstance() {
            return INSTANCE;
        }

        /**
         * Whether the subject is drawn over a cover: then the labels go on the cover. The recycle
         * tag names the subject view the cover was bound to.
         */
        public boolean interceptSubject(MessageViewHolder viewHolder, String recycleTag, boolean emptySubject,
                boolean unsubscribed, boolean hasSummary) {
            return viewHolder.coverImage != null && viewHolder.coverImage.getVisibility() == View.VISIBLE
                    && !emptySubject;
        }

        /** Shows the labels on the cover when the subject is drawn over it. */
        public void bindLabels(MessageViewHolder viewHolder, boolean hasSummary, CharSequence labels, long timestamp) {
            if (viewHolder.coverLabel == null) {
                return;
            }
            viewHolder.coverLabel.setText(labels);
            viewHolder.coverLabel.setVisibility(labels == null || labels.length() == 0 ? View.GONE : View.VISIBLE);
        }

        /** Called once the subject area is measured. */
        public void afterMeasure(MessageViewHolder viewHolder) {
        }
    }
}
