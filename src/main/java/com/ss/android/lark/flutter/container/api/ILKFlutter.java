/*
 * Entry contract that takes a config string in init, exposes an IFlutterEngineHandler, and builds
 * an activity delegate from a FragmentActivity and page params.
 */
package com.ss.android.lark.flutter.container.api;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.covode.number.Covode;

public interface ILKFlutter {
    boolean initialized = initialize();

    static boolean initialize() {
        Covode.recordClassIndex(91329);
        return true;
    }

    void init(String config);

    IFlutterEngineHandler getFlutterEngineHandler();

    IFlutterActivityDelegate createFlutterActivityDelegate(FragmentActivity fragmentActivity, FlutterPageParams flutterPageParams);
}
