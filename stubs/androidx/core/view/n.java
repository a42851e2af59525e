package androidx.core.view;

import android.view.View;

/**
 * Stands in for the obfuscated name of AndroidX core's one-shot pre-draw listener: hands on to
 * {@link OneShotPreDrawListener}.
 */
public final class n {
    private n() {
    }

    /** Runs [runnable] once, just before [view] is next drawn. */
    public static OneShotPreDrawListener a(View view, Runnable runnable) {
        return OneShotPreDrawListener.add(view, runnable);
    }
}
