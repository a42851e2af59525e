/*
 * Decides whether the flutter work runs in the main process, using the meego_process_config
 * setting. isRunInMain first calls refreshRunInMainState, which checks the isRunInMainEnabled
 * switch, the run_in_main setting and whether isMeegoProcessRunning reports true. It caches the
 * outcome in runInMainState, and the AtomicBoolean lets only the first caller that passes both
 * checks make that decision.
 */
package com.ss.android.lark.flutter.dock.settings;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.google.gson.annotations.SerializedName;
import com.ss.android.lark.appsetting.annotation.AppConfig;
import com.ss.android.lark.appsetting.api.SettingManager;
import com.ss.android.lark.flutter.dock.FlutterDockPreloader;
import com.ss.android.lark.meego.support.MeegoCommon;

import java.util.concurrent.atomic.AtomicBoolean;

@AppConfig(key = "meego_process_config")
public class FlutterProcessConfig {

    public static ChangeQuickRedirect changeQuickRedirect;

    // 1 ->主进程读setting值在主进程运行
    // 0 ->主进程读setting值在Meego进程运行
    private static int runInMainState = 1;

    /**
     * Set by the compareAndSet below; once it is true, no later call changes runInMainState.
     */
    private static final AtomicBoolean initialized = new AtomicBoolean(false);

    @SerializedName("run_in_main")
    public boolean runInMain = true;

    static {
        Covode.recordClassIndex(91374);
    }

    public static boolean isRunInMain() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 191752);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        refreshRunInMainState();
        return runInMainState == 1;
    }

    private static void refreshRunInMainState() {

        if(PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 191750).isSupported){
            return;
        }

        // These two guards make the result sticky: once decided, or once at 0, the method returns
        // without reading settings again.
        if (initialized.get()) {
            return;
        }

        if (runInMainState == 0) {
            return;
        }
        // If the switch is off or the setting says false, nothing is written and initialized stays
        // false, so the next call checks again while runInMainState keeps its current value;
        // compareAndSet is reached only when both checks pass.
        if (FlutterDockPreloader.isRunInMainEnabled() && readRunInMainConfig()
                && initialized.compareAndSet(false, true)) {
            if (MeegoCommon.ProcessHelper.isMeegoProcessRunning()) {
                runInMainState = 0;
            } else {
                runInMainState = 1;
            }
        }

    }

    /**
     * Returns the run_in_main value, or true when no config object is available.
     */
    private static boolean readRunInMainConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 191751);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        FlutterProcessConfig config = SettingManager.getInstance().get(FlutterProcessConfig.class);

        if (config != null) {
            return config.runInMain;
        }
        return true;
    }
}
