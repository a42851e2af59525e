package com.norriren.framework.callback;

/** Told how far a long operation (a download) has come. */
public interface ProgressCallback {
    void onProgress(long current, long total);
}
