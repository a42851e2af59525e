/*
 * Declares the single cross-process call, installPlugin, which the binder stub and proxy
 * implement; the begin$ constant runs begin$() when the interface is initialized.
 */
package com.ss.android.lark.flutter.plugin.manis;

import com.bytedance.covode.number.Covode;
import com.ss.android.lark.manis.annotation.RemoteService;

import ee.android.framework.manis.interfaces.IHookInterface;

@RemoteService
public interface IFlutterPluginCallMainProcess extends IHookInterface {
    boolean begin$ = begin$();

    static boolean begin$() {
        Covode.recordClassIndex(91393);
        return true;
    }

    void installPlugin(FlutterPluginInstallCallback callback);
}
