/*
 * Connects app lifecycle and login-state events to a watermark service and exposes thin wrappers
 * for attaching, detaching, resetting and querying watermarks. The constructor stores the
 * dependency in a static field, registers an activity lifecycle callback and subscribes to the
 * dependency's state provider. Each created activity may get a WatermarkDrawer and then goes
 * through applyWatermark. applyWatermark needs the provider to be ready, and lets an
 * IWatermarkable activity opt out. Every wrapper first calls PatchProxy.proxy, and when the result
 * reports isSupported it returns early or returns proxy.result instead of running its own body.
 */
package com.ss.android.lark.watermark;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.norriren.framework.callback.IGetDataCallback;
import com.ss.android.lark.appcontext.applifecycle.ActivityLifecycleListener;
import com.ss.android.lark.appcontext.applifecycle.AppLifecycle;
import com.ss.android.lark.base.watermark.IWatermarkable;
import com.ss.android.lark.biz.core.api.watermark.WatermarkCallback;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.watermark.dto.WatermarkInfo;
import com.ss.android.lark.watermark.v2.WatermarkFactory;
import com.ss.android.lark.watermark.v2.WatermarkService;
import com.obralix.lark.component.logger.trace.ModuleLogger;

/**
 * watermark模块，提供watermark相关能力
 */
public class WatermarkModule {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static and overwritten by every constructor call, so getDependency returns the dependency of
     * the most recently built module; volatile makes that write visible to other threads.
     */
    static volatile IWatermarkModuleDependency dependency;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    static {
        Covode.recordClassIndex(148520);
    }

    public WatermarkModule(IWatermarkModuleDependency dependency) {
        WatermarkModule.dependency = dependency;
        lifecycleCallbacks = new ActivityLifecycleListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            static {
                Covode.recordClassIndex(148521);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                // Same pattern in every method here: when the proxy result is supported, the rest
                // of the body is skipped.
                if (PatchProxy.proxy(new Object[]{activity, bundle}, this, changeQuickRedirect, false, 345994).isSupported) {
                    return;
                }
                // The drawer is applied only when WatermarkDrawer.isEnabled() is true, and
                // applyWatermark still runs afterwards either way, so one activity can receive
                // both.
                if (WatermarkDrawer.isEnabled()) {
                    createDrawer().apply(activity);
                }
                ModuleLogger.trace("modules/platform-feature/watermark/", "",
                        "55");
                Log.i("watermark", "WatermarkModule onActivityCreated");
                // No readiness check is needed here because applyWatermark does its own.
                applyWatermark(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 345995).isSupported) {
                    return;
                }
                ModuleLogger.trace("modules/platform-feature/watermark/", "",
                        "62");
                Log.i("watermark", "WatermarkModule onActivityDestroyed");
            }
        };
        // Activities created after this registration go through onActivityCreated.
        AppLifecycle.register(lifecycleCallbacks);
        dependency.getStateProvider().registerListener(new IWatermarkModuleDependency.DependencyListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            static {
                Covode.recordClassIndex(148522);
            }

            @Override
            public void onStateChanged() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 345996).isSupported) {
                    return;
                }
                // Reset comes before addListener(null), so the service clears its watermark state
                // before the listener call for the new state.
                resetWatermark();
                // The qualified this is needed because plain this would be the anonymous listener,
                // not the module.
                WatermarkModule.this.addListener(null);
            }
        });
        // Covers a provider that is already ready at construction; otherwise addListener(null)
        // first runs from onStateChanged.
        if (dependency.getStateProvider().isReady()) {
            addListener(null);
        }
    }

    public static IWatermarkModuleDependency getDependency() {
        return dependency;
    }

    /**
     * Asks WatermarkFactory for the service on each call, because this class keeps no cached
     * reference.
     */
    private WatermarkService getWatermarkImpl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 346017);
        return proxy.isSupported ? (WatermarkService) proxy.result : WatermarkFactory.getService();
    }

    public WatermarkInfo getWatermarkInfo(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 345997);
        return proxy.isSupported ? (WatermarkInfo) proxy.result : getWatermarkImpl().getWatermarkInfo(context);
    }

    public void applyWatermark(Activity activity) {
        // The readiness check sits after the proxy test in the same condition, so it is evaluated
        // only when the proxy does not take over.
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 346013).isSupported || !getDependency().getStateProvider().isReady()) {
            return;
        }
        // Activities that are not IWatermarkable always continue; IWatermarkable ones continue
        // only when enableGlobalWatermark() returns true.
        if ((activity instanceof IWatermarkable) && !((IWatermarkable) activity).enableGlobalWatermark()) {
            return;
        }
        ModuleLogger.trace("modules/platform-feature/watermark/", "WatermarkModule", "96");
        Log.i("watermark", "watermark v2 impl");
        showWatermark(activity);
    }

    /**
     * Always passes true, unlike showDialogWatermark, which picks the flag from the watermark
     * level.
     */
    public void attachDialogWatermark(Dialog dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 346011).isSupported) {
            return;
        }
        getWatermarkImpl().attachToDialog(dialog, true);
    }

    /**
     * The int and float arguments are forwarded unchanged, and the drawable arrives through the
     * callback rather than as a return value.
     */
    public void loadWatermarkDrawable(Context context, int i, float f, IGetDataCallback<Drawable> iGetDataCallback) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(i), new Float(f), iGetDataCallback}, this, changeQuickRedirect, false, 346018).isSupported) {
            return;
        }
        getWatermarkImpl().loadWatermarkDrawable(context, i, f, iGetDataCallback);
    }

    public void attachViewWatermark(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 346008).isSupported) {
            return;
        }
        getWatermarkImpl().attachToView(view);
    }

    public void attachFrameLayoutWatermark(FrameLayout frameLayout) {
        if (PatchProxy.proxy(new Object[]{frameLayout}, this, changeQuickRedirect, false, 346012).isSupported) {
            return;
        }
        // Passes true, where attachPartialWatermark passes false for the same kind of layout.
        getWatermarkImpl().attachToLayout(frameLayout, true, null);
    }

    public void addWatermarkCallback(WatermarkCallback watermarkCallback) {
        if (PatchProxy.proxy(new Object[]{watermarkCallback}, this, changeQuickRedirect, false, 345998).isSupported) {
            return;
        }
        getWatermarkImpl().addWatermarkCallback(watermarkCallback);
    }

    /**
     * Null is accepted, since the constructor and the state listener both pass null.
     */
    public void addListener(WatermarkListener watermarkListener) {
        if (PatchProxy.proxy(new Object[]{watermarkListener}, this, changeQuickRedirect, false, 346006).isSupported) {
            return;
        }
        getWatermarkImpl().addWatermarkListener(watermarkListener);
    }

    public void resetWatermark() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 346016).isSupported) {
            return;
        }
        ModuleLogger.trace("modules/platform-feature/watermark/", "WatermarkModule", "105");
        Log.i("watermark", "reset");
        getWatermarkImpl().reset();
    }

    /**
     * Uses true for the activity flag, while attachActivityWatermark uses false.
     */
    public void showWatermark(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 346005).isSupported) {
            return;
        }
        getWatermarkImpl().attachToActivity(activity, true, null);
    }

    public void showDialogWatermark(Dialog dialog) {
        // The flag starts true and stays true only when the level is 0.
        boolean z = true;
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 346007).isSupported) {
            return;
        }
        WatermarkService watermarkImpl = getWatermarkImpl();
        // For example, level 0 gives attachToDialog(dialog, true), and any other level such as 2
        // gives attachToDialog(dialog, false).
        if (getWatermarkLevel() != 0) {
            z = false;
        }
        watermarkImpl.attachToDialog(dialog, z);
    }

    public void attachPartialWatermark(FrameLayout frameLayout) {
        if (PatchProxy.proxy(new Object[]{frameLayout}, this, changeQuickRedirect, false, 346019).isSupported) {
            return;
        }
        ModuleLogger.trace("modules/platform-feature/watermark/", "WatermarkModule", "162");
        Log.i("watermark", "WatermarkModule.attachPartialWatermark:");
        getWatermarkImpl().attachToLayout(frameLayout, false, null);
    }

    public void removeWatermarkCallback(WatermarkCallback watermarkCallback) {
        if (PatchProxy.proxy(new Object[]{watermarkCallback}, this, changeQuickRedirect, false, 346000).isSupported) {
            return;
        }
        getWatermarkImpl().removeWatermarkCallback(watermarkCallback);
    }

    /**
     * The proxy result is unboxed from Integer, so it must hold one; level 0 is the value
     * showDialogWatermark treats specially.
     */
    public int getWatermarkLevel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 346015);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : getWatermarkImpl().getWatermarkLevel();
    }

    public void attachActivityWatermark(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 346001).isSupported) {
            return;
        }
        getWatermarkImpl().attachToActivity(activity, false, null);
    }

    public void detachFrameLayout(FrameLayout frameLayout) {
        if (PatchProxy.proxy(new Object[]{frameLayout}, this, changeQuickRedirect, false, 345999).isSupported) {
            return;
        }
        getWatermarkImpl().detachFromLayout(frameLayout);
    }

    /**
     * Builds a new drawer on each call, so onActivityCreated applies a separate drawer to every
     * activity when drawing is enabled.
     */
    public WatermarkDrawer createDrawer() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 346004);
        return proxy.isSupported ? (WatermarkDrawer) proxy.result : new WatermarkDrawer();
    }

    /**
     * The lifecycle callback's onActivityDestroyed only logs, so an activity is detached here only
     * when a caller asks for it.
     */
    public void detachActivity(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 346003).isSupported) {
            return;
        }
        getWatermarkImpl().detachFromActivity(activity);
    }

    /**
     * Callback interface with one reset notification; its field initializer records a class index
     * when the interface first initializes.
     */
    public interface WatermarkListener {
        boolean begin$ = begin$();

        static boolean begin$() {
            Covode.recordClassIndex(148523);
            return true;
        }

        void onReset();
    }
}
