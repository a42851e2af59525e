package com.bytedance.lynx.webview.glue;

/** Stand-in for the TTWebView kernel's web view extension hooks. */
public interface IWebViewExtension {
    /** Hears the kernel's memory events. */
    interface MemoryEventListener {
        default void onMemoryEvent(int level) {
        }
    }

    /** Hears a page's load milestones as the kernel times them. */
    interface PerformanceTimingListener {
        void onReceivedResponse(String response);

        void onDOMContentLoaded();

        void onReceivedSpecialEvent(String event);

        void onFirstScreenPaint();

        void onFirstContentfulPaint();

        void onFirstImagePaint();

        void onBodyParsing();

        void onFirstMeaningfulPaint();

        void onCustomTagNotify(String tag);

        void onNetFinish();

        void onJSError(String error);

        void onIframeLoaded(String iframe);
    }

    void enableFeature(String feature, boolean enabled);

    void setMemoryEventListener(MemoryEventListener listener);
}
