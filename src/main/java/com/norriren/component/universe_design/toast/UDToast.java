/*
 * Builds and shows design-system toasts whose stay can go past the platform's two lengths. The
 * factory methods and Builder fill text, icon and duration into one instance. show makes a fresh
 * platform Toast on the main thread and, while more than 3500 ms remain, subtracts 3500 and posts
 * itself again, so a long duration plays as a chain of long toasts. cancel sets a flag, removes
 * the pending repost and cancels the current Toast. A static slot holds the single loading toast,
 * which runs until hideLoading or the next showLoadingWithBg.
 */
package com.norriren.component.universe_design.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

/**
 * The design system's toast: a short message, optionally with an icon before it. It is shown on
 * the main thread whatever thread asks for it.
 */
public class UDToast implements ToastHandle {
    /**
     * Shared by every instance, so the removeCallbacks in cancel finds the repost that show
     * posted.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Durations up to this use LENGTH_SHORT; longer ones use LENGTH_LONG.
     */
    private static final long SHORT_MILLIS = 2000;
    /**
     * The time one LENGTH_LONG toast is counted as covering; each repeat subtracts it from
     * durationMillis.
     */
    private static final long LONG_MILLIS = 3500;

    private final Context context;
    private CharSequence text;
    private int iconRes;
    /**
     * Counts down as show repeats. For example, 8000 gives a long toast with 4500 left, then a
     * long toast with 1000 left, then a short toast and no repost.
     */
    private long durationMillis;
    private Toast toast;
    /**
     * Lets a show body that was queued before a cancel return without showing anything.
     */
    private boolean cancelled;
    /**
     * A single fixed Runnable, so removeCallbacks can match the posted repost by identity.
     */
    private final Runnable showAgain = this::show;

    private UDToast(Context context) {
        // Prefers the application context, so an instance kept in the static loading slot holds no
        // activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void show(Context context, CharSequence text) {
        makeToast(context, text).show();
    }

    public static void show(Context context, int textRes) {
        makeToast(context, textRes).show();
    }

    public static void show(Context context, CharSequence text, int iconRes) {
        makeToast(context, text, iconRes).show();
    }

    public static void show(Context context, int textRes, int iconRes) {
        makeToast(context, context.getString(textRes), iconRes).show();
    }

    public static UDToast makeToast(Context context, CharSequence text) {
        return makeToast(context, text, 0);
    }

    public static UDToast makeToast(Context context, int textRes) {
        return makeToast(context, context.getString(textRes), 0);
    }

    public static UDToast makeToast(Context context, CharSequence text, int iconRes) {
        UDToast toast = new UDToast(context);
        toast.text = text;
        toast.iconRes = iconRes;
        return toast;
    }

    private static volatile UDToast loading;

    /**
     * Shows a long toast for work in progress (its text on a dark background), until hideLoading
     * or the next loading toast; cancelable says whether that may end it early.
     */
    public static UDToast showLoadingWithBg(Context context, CharSequence text, boolean cancelable) {
        // Ends any earlier loading toast first, so only one loading chain reposts at a time.
        hideLoading();
        UDToast toast = makeToast(context, text);
        // With Long.MAX_VALUE, show reposts every 3500 ms and the remaining time never runs out in
        // practice.
        toast.durationMillis = Long.MAX_VALUE;
        loading = toast;
        toast.show();
        return toast;
    }

    /** Ends the loading toast shown by showLoadingWithBg, if any. */
    public static void hideLoading() {
        UDToast toast = loading;
        // The slot is cleared before cancel runs, so a second call finds nothing to cancel.
        loading = null;
        if (toast != null) {
            toast.cancel();
        }
    }

    public static Builder build(Context context) {
        return new Builder(context);
    }

    @Override
    public void show() {
        // Clears an earlier cancel, so an instance can be shown again.
        cancelled = false;
        runOnMain(() -> {
            if (cancelled) {
                return;
            }
            int duration = durationMillis > SHORT_MILLIS ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
            // A null text shows an empty message.
            toast = Toast.makeText(context, text == null ? "" : text, duration);
            if (iconRes != 0) {
                // With an icon, the built view replaces the standard look and is centred on
                // screen.
                toast.setView(createIconView());
                toast.setGravity(Gravity.CENTER, 0, 0);
            }
            toast.show();
            if (durationMillis > LONG_MILLIS) {
                durationMillis -= LONG_MILLIS;
                MAIN.postDelayed(showAgain, LONG_MILLIS);
            }
        });
    }

    @Override
    public void cancel() {
        cancelled = true;
        runOnMain(() -> {
            // Removing the repost stops the chain even between repeats, when toast may already be
            // null.
            MAIN.removeCallbacks(showAgain);
            if (toast != null) {
                toast.cancel();
                toast = null;
            }
        });
    }

    private LinearLayout createIconView() {
        // Sizes below are in dp times density; for example, padding 12 at density 3 gives 36 px.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (12 * density);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xE61F2329);
        background.setCornerRadius(8 * density);
        layout.setBackground(background);

        ImageView icon = new ImageView(context);
        icon.setImageDrawable(ContextCompat.getDrawable(context, iconRes));
        int size = (int) (20 * density);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(size, size);
        iconParams.rightMargin = (int) (8 * density);
        layout.addView(icon, iconParams);

        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        layout.addView(textView);
        return layout;
    }

    private static void runOnMain(Runnable runnable) {
        // On the main thread, show and cancel take effect at once; elsewhere they queue in call
        // order on MAIN.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    /** Sets up a toast step by step. */
    public static class Builder {
        private final UDToast toast;

        Builder(Context context) {
            toast = new UDToast(context);
        }

        public Builder setText(CharSequence text) {
            toast.text = text;
            return this;
        }

        public Builder setIcon(int iconRes) {
            toast.iconRes = iconRes;
            return this;
        }

        /** How long the toast stays, in milliseconds; zero or less keeps the short default. */
        public Builder setDuration(long durationMillis) {
            // Stored as given; in show, zero or less means LENGTH_SHORT with no repeat.
            toast.durationMillis = durationMillis;
            return this;
        }

        public UDToast show() {
            toast.show();
            return toast;
        }
    }
}
