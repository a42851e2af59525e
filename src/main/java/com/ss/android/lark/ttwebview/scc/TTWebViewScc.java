package com.ss.android.lark.ttwebview.scc;

import com.ss.android.lark.log.Log;

/** The web view's safe content check: started for a scene with the rules of a settings key. */
public class TTWebViewScc {
    private volatile boolean started;

    public void start(String scene, String rulesKey) {
        started = true;
        Log.i("TTWebViewScc", "safe content check of " + scene + " with " + rulesKey);
    }

    public boolean isStarted() {
        return started;
    }
}
