package com.ss.android.lark.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A title bar that takes actions: each action becomes a view at its right end, and tapping it
 * runs the action.
 */
public interface IActionTitlebar {
    /** Adds the action and returns the view made for it. */
    View addAction(Action action);

    interface Action {
        void performAction(View view);
    }

    /** An action shown as text, optionally in its own colour (a colour resource) and size (sp). */
    abstract class TextAction implements Action {
        private final String text;
        private final int textColorRes;
        private final int textSizeSp;

        public TextAction(String text) {
            this(text, 0, 0);
        }

        public TextAction(String text, int textColorRes) {
            this(text, textColorRes, 0);
        }

        public TextAction(String text, int textColorRes, int textSizeSp) {
            this.text = text;
            this.textColorRes = textColorRes;
            this.textSizeSp = textSizeSp;
        }

        public String getText() {
            return text;
        }

        public int getTextColorRes() {
            return textColorRes;
        }

        public int getTextSizeSp() {
            return textSizeSp;
        }

        @Override
        public void performAction(View view) {
        }
    }

    /** An action shown as an icon. */
    abstract class ImageAction implements Action {
        private final Drawable drawable;

        public ImageAction(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }

        @Override
        public void performAction(View view) {
        }
    }
}
