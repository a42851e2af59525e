package com.ss.android.lark.flutter.dock.flutter.load.handler.manis;

import com.bytedance.covode.number.Covode;
import com.ss.android.lark.manis.annotation.RemoteService;

import ee.android.framework.manis.interfaces.IHookInterface;

/**
 * Hosted in the "meego" process. The proxy and stub must agree on transaction codes: 1 is
 * preloadEngine and 2 is destroyEngine.
 */
@RemoteService(hostProcess = "meego")
public interface IFlutterDockCallSubProcess extends IHookInterface {
    boolean initialized = initialize();

    static boolean initialize() {
        Covode.recordClassIndex(91360);
        return true;
    }

    void destroyEngine(String platformName, String platformVersion, long engineId);

    void preloadEngine(String platformName, String platformVersion, String entryUri);
}
