/*
 * Contract for per-FlutterBiz engine management: checking whether one exists, preloading it with a
 * Context, destroying it, and setting an integer alive count.
 */
package com.ss.android.lark.flutter.container.api;

import android.content.Context;

import com.bytedance.covode.number.Covode;

public interface IFlutterEngineHandler {
    boolean initialized = initialize();

    static boolean initialize() {
        Covode.recordClassIndex(91328);
        return true;
    }

    boolean hasEngine(FlutterBiz flutterBiz);

    void preloadEngine(Context context, FlutterBiz flutterBiz);

    void setEngineAliveForPageDestroy(int aliveCount);

    void destroyEngine(FlutterBiz flutterBiz);
}
