/*
 * The first time a callback is added while the application is available, one ComponentCallbacks2
 * is registered on it, and from then on system memory signals go to every registered callback. A
 * trim request measures the heaps once and passes the same figures to each callback. If the Java
 * heap is at the 90% mark, the reach-top call follows. A low-memory signal sends the reach-top
 * call alone.
 */
package com.ss.android.lark.monitor.callback;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Debug;

import com.ss.android.lark.utils.LarkContext;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its callbacks when the system asks the app to trim memory (with the heap use, in MB),
 * and when the Java heap has reached its top: at least 90% of the maximum heap used, or the
 * system is low on memory.
 */
public class MemoryCallbackManager {
    public interface MemoryCallback {
        void onJavaMemoryReachTop();

        void onTrimMemory(int level, int javaHeapUsed, int nativeHeapUsed, int maxJavaHeapMem);
    }

    private static final MemoryCallbackManager INSTANCE = new MemoryCallbackManager();
    private static final float TOP_RATIO = 0.9f;
    private static final int MB = 1024 * 1024;

    private final List<MemoryCallback> callbacks = new CopyOnWriteArrayList<>();
    /**
     * Set only once the system listener is registered. If the application is still null, the
     * callback is kept, but nothing reaches it until a later registration finds the application.
     */
    private boolean listening;

    public static MemoryCallbackManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerMemoryCallback(MemoryCallback callback) {
        callbacks.add(callback);
        Application application = LarkContext.getApplication();
        if (!listening && application != null) {
            listening = true;
            application.registerComponentCallbacks(new ComponentCallbacks2() {
                @Override
                public void onTrimMemory(int level) {
                    dispatchTrimMemory(level);
                }

                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                }

                @Override
                public void onLowMemory() {
                    for (MemoryCallback memoryCallback : callbacks) {
                        memoryCallback.onJavaMemoryReachTop();
                    }
                }
            });
        }
    }

    void dispatchTrimMemory(int level) {
        Runtime runtime = Runtime.getRuntime();
        long javaUsed = runtime.totalMemory() - runtime.freeMemory();
        long javaMax = runtime.maxMemory();
        int nativeUsed = (int) (Debug.getNativeHeapAllocatedSize() / MB);
        // The mark is computed in float. Example: a 512 MB maximum gives a 460.8 MB mark, so 470
        // MB used counts as top.
        boolean reachTop = javaUsed >= javaMax * TOP_RATIO;
        for (MemoryCallback callback : callbacks) {
            // Sizes are cut down to whole MB by integer division.
            callback.onTrimMemory(level, (int) (javaUsed / MB), nativeUsed, (int) (javaMax / MB));
            if (reachTop) {
                callback.onJavaMemoryReachTop();
            }
        }
    }
}
