package com.ss.android.lark.widget.linked_emojicon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose links and mentions can be tapped; the taps go to the listeners set on it.
 */
public class LinkEmojiTextView extends AppCompatTextView {
    /** Told of taps on a link; the text is the link's URL. */
    public interface OnUrlClickListener {
        boolean onLongClick(View view, String text);

        void onClick(View view, String text);
    }

    /** Told of taps on a mention of a user. */
    public interface OnMentionClickListener {
        boolean onLongClick(View view, String text, String userId);

        void onClick(View view, String text, String userId);
    }

    private OnUrlClickListener urlClickListener;
    private OnMentionClickListener mentionClickListener;

    public LinkEmojiTextView(Context context) {
        super(context);
    }

    public LinkEmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnUrlClickListener(OnUrlClickListener listener) {
        urlClickListener = listener;
    }

    public void setOnMentionClickListener(OnMentionClickListener listener) {
        mentionClickListener = listener;
    }
}
