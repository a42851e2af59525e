/*
 * Carries out preload and destroy requests for an engine keyed by a platform name and version,
 * running each on the default cached thread pool so the call returns at once. Each task builds a
 * FlutterBiz from the two strings and passes it to FlutterEngineLoader. Preload failures are
 * caught and logged inside the task, and destroy has no such catch. Because the tasks run on a
 * cached pool, this code does not order a preload against a later destroy.
 */
package com.ss.android.lark.flutter.dock.flutter.load.handler.manis;

import android.content.Context;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.norriren.framework.thread.CoreThreadPool;
import com.ss.android.lark.flutter.container.api.FlutterBiz;
import com.ss.android.lark.flutter.dock.flutter.FlutterEngineLoader;
import com.ss.android.lark.manis.annotation.RemoteServiceImpl;
import com.ss.android.lark.meego.support.MeegoLogger;

/**
 * Registered as the implementation of IFlutterDockCallSubProcess; the stub creates one and
 * forwards both calls to it.
 */
@RemoteServiceImpl(service = IFlutterDockCallSubProcess.class)
public class FlutterDockCallSubProcessImpl implements IFlutterDockCallSubProcess {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;

    static {
        Covode.recordClassIndex(91359);
    }

    @Override // com.ss.android.lark.flutter.dock.flutter.load.handler.manis.IFlutterDockCallSubProcess
    public void destroyEngine(String platformName, String platformVersion, long engineId) {
        if (!PatchProxy.proxy(new Object[]{platformName, platformVersion, new Long(engineId)}, this, changeQuickRedirect, false, 191673).isSupported) {
            // The method returns before the engine is destroyed; only the queued task calls
            // FlutterEngineLoader.
            CoreThreadPool.getDefault().getCachedThreadPool().execute(() -> {
                // This static-form PatchProxy check, with a null receiver, lets a patch replace
                // the task body itself.
                if (!PatchProxy.proxy(new Object[]{platformName, platformVersion, new Long(engineId)}, null, changeQuickRedirect, true, 191676).isSupported) {
                    FlutterEngineLoader.destroyEngine(new FlutterBiz(platformName, platformVersion), engineId);
                }
            });
        }
    }

    @Override // com.ss.android.lark.flutter.dock.flutter.load.handler.manis.IFlutterDockCallSubProcess
    public void preloadEngine(String platformName, String platformVersion, String entryUri) {
        if (!PatchProxy.proxy(new Object[]{platformName, platformVersion, entryUri}, this, changeQuickRedirect, false, 191674).isSupported) {
            CoreThreadPool.getDefault().getCachedThreadPool().execute(() -> {
                if (!PatchProxy.proxy(new Object[]{platformName, platformVersion, entryUri}, null, changeQuickRedirect, true, 191675).isSupported) {
                    // Any exception here is logged and dropped, so the remote caller receives no
                    // error.
                    try {
                        FlutterEngineLoader.preloadEngine(new FlutterBiz(platformName, platformVersion), entryUri);
                    } catch (Exception e) {
                        MeegoLogger.error("MeegoPlatformCallSubProcessImpl, preload flutter error", e);
                    }
                }
            });
        }
    }

    public FlutterDockCallSubProcessImpl(Context context) {
    }
}
