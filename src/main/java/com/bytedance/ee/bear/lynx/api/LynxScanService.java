package com.bytedance.ee.bear.lynx.api;

import android.app.Activity;

/** Scans a QR code to point the Lynx pages at another version, for debugging. */
public interface LynxScanService {
    /** What the scan read. */
    interface ScanCallback {
        void onResult(String value);
    }

    void scan(Activity activity, ScanCallback callback);
}
