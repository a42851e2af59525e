/*
 * Wraps an image load's callbacks so that each load's outcome is logged and then forwarded to the
 * listener carried in ListenerParams. A MonitorRequestListener starts its clock when it is
 * constructed, so each load needs its own instance. Both callbacks return false whatever the
 * forwarded listener does.
 */
package com.ss.android.lark.image.impl;

import com.ss.android.lark.image.api.DataSource;
import com.ss.android.lark.image.api.RequestListener;
import com.ss.android.lark.image.api.Target;
import com.ss.android.lark.image.entity.ListenerParams;
import com.ss.android.lark.log.Log;

/** Watches image loads for how long they take and passes their end to the caller's listener. */
public class PerfLoadPicMonitor {
    private static final String TAG = "PerfLoadPicMonitor";

    private PerfLoadPicMonitor() {
    }

    /** A request listener that times the load and tells the params' listener how it ended. */
    public static class MonitorRequestListener implements RequestListener<Object, Object> {
        private final ListenerParams params;
        /**
         * Set when the listener is created, so the logged time runs from construction until
         * onResourceReady. A reused instance would measure from its first creation.
         */
        private final long start = System.currentTimeMillis();

        public MonitorRequestListener(ListenerParams params) {
            this.params = params;
        }

        @Override
        public boolean onLoadFailed(Exception e, Object model, Target<Object> target, boolean isFirstResource) {
            Log.w(TAG, "load failed " + params.getImageKey() + " from " + params.getFromType());
            // The params may carry no listener. In that case the failure is only logged.
            if (params.getListener() != null) {
                params.getListener().onException(e);
            }
            return false;
        }

        @Override
        public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
            Log.d(TAG, "loaded " + params.getImageKey() + " in " + (System.currentTimeMillis() - start) + "ms from " + dataSource);
            if (params.getListener() != null) {
                // Every argument is passed on unchanged, so the caller's listener sees the same
                // resource, model, target and data source.
                params.getListener().onResourceReady(resource, model, target, dataSource, isFirstResource);
            }
            return false;
        }
    }
}
