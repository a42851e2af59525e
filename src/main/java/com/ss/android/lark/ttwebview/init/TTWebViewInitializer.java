/*
 * Sets up the TT WebView SDK for the current process in two ordered stages: initWebViewSdkBasic,
 * then initWebViewSdkLogic, which does nothing until the basic stage has marked itself done. The
 * basic stage chooses a load policy and records an open/closed decision with a reason code. That
 * decision comes from device checks, version checks, inner-config flags and a persisted start-code
 * counter. When the SDK is enabled, the basic stage also starts it with lifecycle listeners and
 * schedules a settings pull and preconnects. The logic stage applies any local settings JSON, then
 * reports init duration and the stored decision, and registers crash user data and SDK event
 * reporters. Both stages share initResult and the two AtomicBoolean guards.
 */
package com.ss.android.lark.ttwebview.init;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.WebView;

import com.bytedance.android.monitorV2.HybridMultiMonitor;
import com.bytedance.android.monitorV2.hybridSetting.entity.HybridSettingInitConfig;
import com.bytedance.crash.AttachUserData;
import com.bytedance.crash.CrashType;
import com.bytedance.crash.Npth;
import com.bytedance.framwork.core.monitor.MonitorUtils;
import com.bytedance.lark.webview.a.SccScene;
import com.bytedance.lark.webview.a.SccSettingsKey;
import com.bytedance.lynx.webview.TTWebSdk;
import com.bytedance.lynx.webview.extension.TTWebViewExtension;
import com.bytedance.lynx.webview.internal.AppInfo;
import com.bytedance.lynx.webview.internal.TTWebContext;
import com.bytedance.lynx.webview.internal.d_2;
import com.bytedance.lynx.webview.internal.e;
import com.bytedance.lynx.webview.internal.h;
import com.bytedance.lynx.webview.internal.l;
import com.bytedance.lynx.webview.internal.m;
import com.bytedance.lynx.webview.sdkadapt.Version;
import com.norriren.framework.thread.CoreThreadPool;
import com.norriren.framework.thread.ThreadUtils;
import com.norriren.framework.utils.ApkUtil;
import com.norriren.framework.utils.DevEnvUtil;
import com.norriren.framework.utils.ProcessUtils;
import com.norriren.framework.utils.CpuAbiUtils;
import com.ss.android.lark.appsetting.api.SettingManager;
import com.ss.android.lark.component.appcontext.LarkAppContext;
import com.ss.android.lark.desktopmode.utils.DesktopUtil;
import com.ss.android.lark.dynamicconfig.DomainConfigManager;
import com.ss.android.lark.featuregating.FeatureGatingModule;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.opmonitor.service.OPMonitor;
import com.ss.android.lark.passport_api.IPassportApi;
import com.ss.android.lark.statistics.Statistics;
import com.ss.android.lark.ttwebview.TTWebViewManager;
import com.ss.android.lark.ttwebview.bridge.TTWebViewBridge;
import com.ss.android.lark.ttwebview.callback.TTWebViewTrafficCallback;
import com.ss.android.lark.ttwebview.config.TTWebViewInnerConfig;
import com.ss.android.lark.ttwebview.config.TTWebViewPreConnectConfig;
import com.ss.android.lark.ttwebview.dependency.ITTWebviewModuleDependency;
import com.ss.android.lark.ttwebview.network.TTNetAdapter;
import com.ss.android.lark.ttwebview.scc.TTWebViewScc;
import com.ss.android.lark.utils.ApiUtils;
import com.ss.android.lark.utils.LarkContext;
import com.ss.android.lark.utils.PackageChannelManager;
import com.ss.android.lark.utils.UrlUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class TTWebViewInitializer {
    /**
     * Set once the basic stage passes its setup; initWebViewSdkLogic refuses to run while this is
     * false.
     */
    private final AtomicBoolean basicInitialized = new AtomicBoolean(false);
    /**
     * Set by initWebViewSdkLogic so that a second call returns early.
     */
    private final AtomicBoolean logicInitialized = new AtomicBoolean(false);
    /**
     * Started by the init listener's b() callback, so it runs only after the SDK reports it has
     * finished initializing.
     */
    public final TTWebViewScc sccController = new TTWebViewScc();

    //初始化结果
    private Pair<Boolean, Integer> initResult;
    /**
     * Volatile because onTrafficStat reads it from SDK callback threads while
     * setTrafficStatCallback may replace it; a null value makes traffic events get dropped.
     */
    private volatile TTWebViewTrafficCallback trafficStatCallback;

    /**
     * 根据配置与 startCode 判断是否开启TTWebView
     * 主进程中每次进入这个判断 都往前滚一个状态
     */
    private Pair<Boolean, Integer> checkInternalOpen(TTWebViewInnerConfig config) {
        //先检查黑名单
        String deviceList = Build.BRAND + "," + Build.MODEL;
        // Logs brand and model before the device check so the decision can be matched to the
        // device in logs.
        Log.i("", deviceList);
        // One brand/model-prefix combination is rejected before any other check, so even
        // alpha/beta builds and forceOpen cannot enable the SDK on it.
        if ("google".equalsIgnoreCase(Build.BRAND) && Build.MODEL != null && Build.MODEL.startsWith("Pixel 6")) {
            Log.i("", "ttInternalIsOpen blacklist device: " + Build.MODEL);
            return new Pair<>(false, 10002);
        }

        // Alpha/beta detection runs before the config flags, so such builds report open with
        // reason 101 even when forceClose is set.
        Application app = LarkContext.getApplication();
        //alpha/beta 版本一直开启
       if (isAlphaOrBetaVersion(app)) {
            Log.i("", "ttInternalIsOpen true in code");
            return new Pair<>(true, 101);
        }
        //强制关掉
        if (config != null && config.forceClose) {
            Log.i("", "ttInternalIsOpen force close in setting");
            return new Pair<>(false, 10001);
        }
        //强制开启
        if (config != null && config.forceOpen) {
            Log.i("", "ttInternalIsOpen force open in setting");
            return new Pair<>(true, 102);
        }

        // Start-code counter persisted by TTWebViewManager; in the main process each call advances
        // it, and reaching 3 disables the SDK until the reset window passes.
        int startCode = TTWebViewManager.getStartCode();
        if (startCode == 3) {
            //只判断主进程
            if (ProcessUtils.isMainProcess(app) && config != null && config.startCodeResetSeconds != null) {
                //下面判断是否超过了恢复时间
                long startCodeTime = TTWebViewManager.getStartCodeTime();
                // now is in seconds, so the stored start-code time is compared with
                // startCodeResetSeconds in seconds; e.g. stored 1000, now 5000, window 3600 gives
                // 4000 > 3600 and a reset.
                long now = new Date().getTime() / 1000;
                if (now - startCodeTime > config.startCodeResetSeconds) {
                    Log.i("", "ttInternalIsOpen reset startCode");
                    // The reset does not reopen this launch: the method still returns false here,
                    // and the next main-process launch moves 1 to 4.
                    TTWebViewManager.setStartCode(1);
                }
            }
            Log.i("", "ttInternalIsOpen false in startCode:" + startCode);
            return new Pair<>(false, 10004);
        }

        //startCode 的流转只在主进程中进行操作
        if (ProcessUtils.isMainProcess(app)) {
            // The time is recorded on every main-process pass that gets past the 3 check, so the
            // value the reset window measures from is the one saved when the code last moved from
            // 4 to 3.
            TTWebViewManager.recordStartCodeTime();

            // Transitions: 0 or 2 go to 1, 1 goes to 4, 4 goes to 3; any other value stays.
            // Starting from 2, three launches in a row that never reach the five-second mark leave
            // the code at 3, and the fourth launch sees the disabled state.
            if (startCode == 0 || startCode == 2) {
                TTWebViewManager.setStartCode(1);
            }
            else if (startCode == 1) {
                TTWebViewManager.setStartCode(4);
            }
            else if (startCode == 4) {
                TTWebViewManager.setStartCode(3);
            }

            //5秒后标记启动成功 转换成2
            ThreadUtils.runOnUIThread(() -> markStartCodeSuccess(), 5 * 1000);
        }

        //默认都不开
        Log.i("", "ttInternalIsOpen abtest false");
        // Every path that reaches here returns false; the only true results are reason 101
        // (alpha/beta) and 102 (forceOpen).
        return new Pair<>(false, 10005);
    }

    /**
     * 初始化WebView
     */
    public void initWebViewSdkBasic(Context context) {
        // Any Throwable is caught and logged, so a failing SDK setup never propagates to the
        // caller; basicInitialized may already be true by then, and later calls will not retry.
        try {
            if (basicInitialized.get()) {
                Log.i("", "initWebViewSDKBasic hasInitializedBasic, so just return");
                return;
            }
            // The first logger drops the tag, maps a to error and b to info, and ignores c;
            // setLogCallback installs a tag-preserving logger later in both init paths.
            m.a(context, new l() {
                @Override
                public void a(String tag, String msg) {
                    Log.e("", msg);
                }

                @Override
                public void b(String tag, String msg) {
                    Log.i("", msg);
                }

                @Override
                public void c(String tag, String msg) {

                }
            });
            if (FeatureGatingModule.getFeatureGatingService().isEnable("open.platform.webview.use.new.network.adapter")) {
                Log.i("", "use new tt net adapter");
                // Installed before any SDK init call so the SDK picks up this network adapter from
                // the start.
                com.bytedance.lynx.webview.util.i.b = new TTNetAdapter();
            }
            TTWebViewInnerConfig config;
            // Only the main process reads fresh settings and saves them; other processes reuse the
            // saved copy, so they see the config of the main process's last run.
            if (ProcessUtils.isMainProcess(context)) {
                //主进程中更新settings
                config = SettingManager.getInstance().get(TTWebViewInnerConfig.class);
                Log.i("", "" + config);
                TTWebViewManager.saveInnerConfig(config);
            } else {
                //子进程中直接使用本地settings
                config = TTWebViewManager.getInnerConfig();
            }

            // The host ABI string is "64" or "32", based on whether the app runs as a 64-bit
            // process.
            TTWebSdk.setHostAbi(CpuAbiUtils.is64Bit(context) ? "64" : "32");

            // Process-optimize path: the SDK initializes this process on its own and the method
            // returns, skipping checkInternalOpen, load policy, monitoring and the start-code
            // counter, so initResult stays null.
            if (isProcessOptimizeEnabled() && TTWebSdk.needInitIndependent(context)) {
                setLogCallback(context);
                TTWebSdk.setControlSettings(true);
                TTWebSdk.initTTWebView(context);
                basicInitialized.set(true);
                Log.i("", "" + ProcessUtils.getProcessName(context));
                return;
            }
            // Non-main processes get a per-process data directory suffix before initialization
            // continues.
            setIsolateDirectorySuffix(context);
            // Marked done before the open decision and SDK init, so a later exception in this
            // method still counts as initialized.
            basicInitialized.set(true);

            //在线强关
            boolean onlineForceClose = false;
            if (config != null && config.forceCloseOnline) {
                onlineForceClose = true;
            }
            //内部动态开关
            initResult = checkInternalOpen(config);
            boolean internalOpen = initResult.first;

            //set in crash tags
            Map<String, String> tags = new HashMap<>();
            tags.put("", String.valueOf(internalOpen));
            // The open decision is attached as a crash tag, so crash reports show whether the
            // internal switch was on.
            Npth.addTags(tags);

            // Must run before TTWebSdk.initTTWebView so the SDK starts with the chosen policy.
            setLoadPolicy(context, onlineForceClose, internalOpen);

            //set running process name
            String processName = ProcessUtils.getProcessName(context);
            TTWebSdk.setRunningProcessName(processName);
            setLogCallback(context);
            initWebViewMonitor(context, processName);
            TTWebSdk.setDualWebViewTypeEnable(true);

            Log.i("", "TTWebViewInitModule.ttWebViewEnabled() && (internalIsOpen || !onlineForceClose)=" + (TTWebViewManager.isTTWebViewEnabled() && (internalOpen || !onlineForceClose)));
            //真正的开启ttwebview init 逻辑
            if (TTWebViewManager.isTTWebViewEnabled() && (internalOpen || !onlineForceClose)) {
                boolean pullSetting = false;
                // Only the main process consults the pending flag; sub-processes always allow
                // control settings.
                if (ProcessUtils.isMainProcess(context)) {
                    boolean settingsAllowed = updateControlSettings();
                    if (TTWebContext.h()) {
                        initAppInfoGetter();
                        // A settings pull is scheduled only when control settings are allowed and
                        // TTWebContext.h() is true.
                        pullSetting = settingsAllowed;
                    }
                } else {
                    TTWebSdk.setControlSettings(true);
                }
                final boolean finalPullSetting = pullSetting;
                // Only b() adds behavior beyond logging: it starts sccController once the SDK
                // reports it has finished. Each override calls super first.
                TTWebSdk.h initListener = new TTWebSdk.h() {

                    @Override
                    public void a() {
                        super.a();
                        Log.i("", "initListener onPreloaded");
                    }

                    @Override
                    public void c() {
                        super.c();
                        Log.i("", "initListener onLoadComplete");
                    }

                    @Override
                    public void b() {
                        super.b();
                        Log.i("", "initListener onFinished");
                        sccController.start(SccScene.WEBVIEW, SccSettingsKey.HIPS_RULE);
                    }

                    @Override
                    public void d() {
                        super.d();
                        Log.i("", "initListener onDownloadFinished");
                    }

                    @Override
                    public void e() {
                        super.e();
                        Log.i("", "initListener onSoFileUpdateFinished");
                    }
                };
                // Configured before initTTWebView because it can change how the SDK loads its
                // native library and which app handler it uses for tasks.
                enableSoLoadAfterSdkInit(context, internalOpen);
                TTWebSdk.initTTWebView(context, initListener);
                TTWebViewPostInit.INSTANCE.run();
                if (finalPullSetting) {
                    //10s 后拉settings
                    ThreadUtils.runOnUIThread(() -> pullSetting(), 10 * 1000);
                }
                if (FeatureGatingModule.getFeatureGatingService().isEnable("open.platform.webview.pre.connect.default")) {
                    //10s 后预链接
                    ThreadUtils.runOnUIThread(() -> preConnect(), 10 * 1000);
                }
                TTWebViewBridge.init();
            }

            boolean openDownLoad = false;
            // Download is opened when the internal switch is on or when the force-download gate is
            // enabled, even if SDK init above was skipped.
            if (internalOpen || isForceOpenDownload()) {
                openDownLoad = true;
            }

            Log.i("", "force open TTWebView---internal is " + internalOpen + ",forceOpenDownLoad" + isForceOpenDownload());
            // tryLoadTTWebViewOnce hands openDownLoad straight to the SDK.
            tryLoadTTWebViewOnce(openDownLoad);
            if (DesktopUtil.isDesktopMode(context) && ProcessUtils.isMainProcess(context)) {
                // The sandbox process is enabled only for the main process in desktop mode.
                TTWebSdk.enableSanboxProcess(true);
            }
        } catch (Throwable throwable) {
            Log.e("", "initWebViewSDKBasic", throwable, true);
        }
    }

    private void initNpthUserData() {
        // The user data map is rebuilt on every crash of any type, so WebViewType reflects the
        // kernel in use when the crash happens.
        Npth.addAttachUserData(new AttachUserData() {
            @Override
            public Map<? extends String, ? extends String> getUserData(CrashType crashType) {
                Map<String, String> userDataMap = new HashMap<>();
                userDataMap.put("WebViewType", getWebViewType());
                userDataMap.putAll(com.bytedance.lynx.webview.b_2.e());
                userDataMap.put("UseStatus", "" + com.bytedance.lynx.webview.b_2.a());
                com.bytedance.lynx.webview.b_2.b();
                return userDataMap;
            }
        }, CrashType.ALL);
        // Registers an error logger with the SDK; this runs each time initCategoryAndSettings
        // runs.
        com.bytedance.lynx.webview.b_2.a(TTWebViewManager.getDependency().getContext(), new d_2() {
            @Override
            public void a(String s) {
                Log.e("", s);
            }
        });
    }

    public String getWebViewType() {
        String webViewType = "SystemWebView";
        // Decided at call time from the SDK, so the result can differ before and after the SDK has
        // loaded.
        if (TTWebSdk.isTTWebView()) {
            webViewType = "TTWebView";
        }
        return webViewType;
    }


    private void initWebViewMonitor(Context context, String processName) {
        // Sandbox processes are recognised by the substring sandboxed_process in the process name;
        // a null name counts as not sandboxed.
        boolean sandboxProcess = processName != null && processName.contains("sandboxed_process");

        if (!ProcessUtils.isMainProcess(context) && !isDocsProcess(context) && !sandboxProcess) {
            // 只在主进程、docs进程和sandbox进程里监听
            return;
        }
        // Both callbacks send one event through Statistics and one through MonitorUtils with the
        // same status object, so keys that reportStatus writes into a non-null status are also
        // visible to reportMonitor.
        com.bytedance.lynx.webview.b_2.a(context, new e() {
            @Override
            public void a(int errCode, JSONObject status, JSONObject info) {
                reportStatus("", errCode, status, info);
                reportMonitor("websdk_exception", errCode, status, info);
            }

            @Override
            public void b(int code, JSONObject status, JSONObject category) {
                reportStatus("", code, status, category);
                reportMonitor("websdk_important", code, status, category);
            }

            // Null status or category is replaced by an empty object, so mergeJsonObjects never
            // gets two nulls here; a non-null status is changed in place.
            private void reportStatus(String event, int code, JSONObject status, JSONObject category) {
                JSONObject mCategory = new JSONObject();
                JSONObject mStatus = new JSONObject();

                if (category == null) {
                    category = mCategory;
                }
                if (status == null) {
                    status = mStatus;
                }

                //record status monitor
                try {
                    status.put("status", code);
                    ITTWebviewModuleDependency modelDependency = TTWebViewManager.getDependency();
                    if (modelDependency != null) {
                        status.put("tenant_id", modelDependency.getTenantId());
                        status.put("sdk_update_version_code", String.valueOf(ApkUtil.getUpdateVersionCode(modelDependency.getContext())));
                    }
                    // status is merged first, so its keys win over category keys with the same
                    // name.
                    Statistics.sendEvent(event, mergeJsonObjects(status, category));
                } catch (Throwable e) {
                    Log.e("", e);
                }

            }

            // Adds the same tenant and version keys, but sends only when a dependency exists and
            // its context belongs to the main process.
            private void reportMonitor(String event, int code, JSONObject status, JSONObject category) {
                JSONObject mCategory = new JSONObject();
                JSONObject mStatus = new JSONObject();

                if (category == null) {
                    category = mCategory;
                }
                if (status == null) {
                    status = mStatus;
                }
                //record status monitor
                try {
                    ITTWebviewModuleDependency modelDependency = TTWebViewManager.getDependency();
                    if (modelDependency != null) {
                        Context context = modelDependency.getContext();
                        status.put("tenant_id", modelDependency.getTenantId());
                        status.put("sdk_update_version_code", String.valueOf(ApkUtil.getUpdateVersionCode(modelDependency.getContext())));

                        if (ProcessUtils.isMainProcess(context)) {
                            MonitorUtils.monitorStatusAndDuration(event, code, status, category);
                        }
                    }
                } catch (Throwable e) {
                    Log.e("", e);
                }
            }
        });

    }

    private boolean isDocsProcess(Context context) {
        boolean docsProcess = false;
        String processName = ProcessUtils.getProcessName(context);
        if (!TextUtils.isEmpty(processName)) {
            if (processName.endsWith(":docs") || processName.endsWith("")) {
                docsProcess = true;
            }
        }
        return docsProcess;
    }

    /**
     * The pending flag is inverted: pending true turns SDK control settings off and returns false,
     * and then no settings pull is scheduled.
     */
    private boolean updateControlSettings() {
        ITTWebviewModuleDependency dependency = TTWebViewManager.getDependency();
        boolean pending = false;
        if (dependency != null) {
            pending = dependency.getBooleanConfig("lark.browser.webview.update.pending", false);
        }
        Log.i("", pending + "");
        //这里取反
        TTWebSdk.setControlSettings(!pending);
        return !pending;
    }

    /**
     * The flag defaults to false when no dependency is registered, so the process-optimize path is
     * then never taken.
     */
    private boolean isProcessOptimizeEnabled() {
        boolean enabled = false;
        ITTWebviewModuleDependency dependency = TTWebViewManager.getDependency();
        if (dependency != null) {
            enabled = dependency.getBooleanConfig("lark.browser.webview.process.optimize", false);
        }
        Log.i("", "" + enabled);
        return enabled;
    }

    /**
     * Returns the feature gate's current value.
     */
    private boolean isForceOpenDownload() {
        boolean enable = false;
        if (FeatureGatingModule.getFeatureGatingService().isEnable("")) {
            enable = true;
        }
        Log.i("", "" + enable);
        return enable;
    }


    /**
     * 根据在线强关和内部开关设置加载策略
     * 在线强关 builtin_only
     * 满足 canSetBuiltinAndOnlinePolicy 时 builtin+online
     * 否则 online-only
     */
    private void setLoadPolicy(Context context, boolean onlineForceClose, boolean internalOpen) {
        // Online force close wins over the internal switch and always yields builtin_only.
        if (onlineForceClose) {
            TTWebSdk.setLoadPolicy(TTWebSdk.LoadPolicy.builtin_only);
            Log.i("", "onlineForceClose --builtin_only");
        } else {
            if (canSetBuiltinAndOnlinePolicy(context, internalOpen)) {
                TTWebSdk.setLoadPolicy(TTWebSdk.LoadPolicy.builtin_and_online);
                Log.i("", "canSetBuiltinAndOnlinePolicy true");
            } else {
                TTWebSdk.setLoadPolicy(TTWebSdk.LoadPolicy.online_only);
            }
        }
    }

    /**
     * 内部开启且为KA包或alpha/beta版本时，开启builtin+online的加载策略
     */
    private boolean canSetBuiltinAndOnlinePolicy(Context context, boolean internalOpen) {
        // Example: internalOpen false gives false whatever the build type; internalOpen true with
        // a beta version name gives true.
        boolean isKABuild = PackageChannelManager.isKABuildPackage(LarkContext.getApplication());
        boolean isAlphaOrBeta = isAlphaOrBetaVersion(context);
        Log.i("", isKABuild + ",alpha/Beta--" + isAlphaOrBeta);
        return internalOpen && (isKABuild || isAlphaOrBeta);
    }

    private boolean isAlphaOrBetaVersion(Context context) {
        try {
            // A case-sensitive substring check on versionName: 1.2.0-beta3 matches, 1.2.0-Beta
            // does not. A missing package or other failure is logged and treated as not
            // alpha/beta.
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            if (!TextUtils.isEmpty(versionName) && (versionName.contains("alpha") || versionName.contains("beta"))) {
                Log.i("", "ttInternalIsOpen true in alpha or beta");
                return true;
            }
        } catch (Throwable e) {
            Log.e("", e);
        }
        return false;
    }

    private void setAppHandlerForTasks() {
        Log.i("", "setTTWebViewPostHandler");
        // Routes the SDK's background work onto the app's own thread pools and background handler
        // instead of SDK-owned threads.
        TTWebSdk.setAppHandler(new TTWebSdk.b_2() {
            @Override
            public void a(Runnable r, TTWebSdk.TaskType taskType) {

                try {
                    Log.i("", taskType + "");
                    // IO tasks go to the cached pool and Background tasks go to the background
                    // handler ten seconds later. HandlerThread and Single tasks are posted to that
                    // handler right away, which runs them in order; any other type goes to the
                    // fixed pool.
                    switch (taskType) {
                        case IO: {
                            CoreThreadPool.getDefault().getCachedThreadPool().execute(r);
                            break;
                        }
                        case Background: {
                            CoreThreadPool.getBackgroundHandler().postDelayed(r, 10 * 1000);
                            break;
                        }
                        case HandlerThread:
                        case Single: {
                            CoreThreadPool.getBackgroundHandler().post(r);
                            break;
                        }
                        default: {
                            CoreThreadPool.getDefault().getFixedThreadPool().execute(r);
                            break;
                        }
                    }
                } catch (Exception exception) {
                    // A rejected or failing submission is logged by its message and the task is
                    // dropped.
                    Log.i("", exception.getMessage());
                }
            }

            @Override
            public void a(Runnable r, long delay) {
                CoreThreadPool.getBackgroundHandler().postDelayed(r, 5 * 1000);
            }

            @Override
            public void a(Runnable r, TTWebSdk.ScheduleTaskType scheduleTaskType) {
                CoreThreadPool.getBackgroundHandler().postDelayed(r, 5 * 1000);
            }
        });
    }

    public void setProcessName(Context context, String processName) {

        // Only the main process updates AppInfoManager; calls from other processes are ignored.
        if (!ProcessUtils.isMainProcess(context)) {
            return;
        }
        AppInfoManager.getInstance().setProcessName(processName);
    }

    /**
     * 非主进程以进程名作为独立目录后缀
     */
    private void setIsolateDirectorySuffix(Context context) {
        String processName = ProcessUtils.getProcessName(context);
        // The main process keeps the default directory; each other process gets its own name as
        // suffix, so their data is kept apart.
        if (!ProcessUtils.isMainProcess(context)) {
            TTWebSdk.setIsolateDirectorySuffix(context, processName);
        }
    }

    private void setLogCallback(Context context) {
        // Unlike the logger set at the start of initWebViewSdkBasic, this one keeps the SDK's tag
        // and sends c messages to info as well.
        com.bytedance.lynx.webview.b_2.a(context, new l() {
            @Override
            public void a(String tag, String msg) {
                Log.e(tag, msg);
            }

            @Override
            public void b(String tag, String msg) {
                Log.i(tag, msg);
            }

            @Override
            public void c(String tag, String msg) {
                Log.i(tag, msg);
            }
        });
    }

    private void enableSoLoadAfterSdkInit(Context context, boolean internalOpen) {
        boolean featureCrossPlatform = FeatureGatingModule.getFeatureGatingService().isEnable("");
        String loginType = LarkAppContext.inst().buildConfig().getLoginType();
        Log.i("", featureCrossPlatform + "，loginType--" + loginType);

        // Returns early unless the checked gate is on and the login type differs from the compared
        // value; when it does return early, no app handler is installed.
        if (!featureCrossPlatform || "".equals(loginType)) {
            return;
        }
        // Loading the native library after SDK init is enabled only under the same conditions that
        // allow the builtin_and_online policy.
        if (canSetBuiltinAndOnlinePolicy(context, internalOpen)) {
            Log.i("", "enableLoadSoAfterSdkInit is true");
            TTWebSdk.enableLoadSoAfterSdkInit(true);
        }
        setAppHandlerForTasks();

    }

    /**
     * 更新settings
     */
    private void pullSetting() {
        Log.i("", "TTWebViewInit pullSetting");
        TTWebSdk.g settingListener = new TTWebSdk.g() {
            @Override
            public void a(boolean success, boolean needsUpdate) {
                Log.i("", success + ", needsUpdate: " + needsUpdate);
                // downloadIfNeeded runs whether or not the pull succeeded or needs an update.
                TTWebSdk.downloadIfNeeded();
            }

            @Override
            public void a() {
                Log.e("", "ISettingListener.onCancelled");
            }
        };
        ITTWebviewModuleDependency dependency = TTWebViewManager.getDependency();
        // With no dependency or no tenant yet, the pull is retried every sixty seconds on the UI
        // thread until a tenant is available.
        if (dependency == null || TextUtils.isEmpty(dependency.getTenantId())) {
            ThreadUtils.runOnUIThread(() -> pullSetting(), 60 * 1000);
        } else {
            String host = DomainConfigManager.getInstance().getHost("");
            // An empty host ends the pull without a retry.
            if (TextUtils.isEmpty(host)) {
                Log.e("", "get empty host from domainConfig: " + host);
                return;
            }
            Log.i("", "use host: " + host + "");
            String url = "https://" + host + "/service/settings/v2/?";
            // The host app can make the request itself with the full query string; otherwise the
            // SDK pulls from the same base URL and reports back to settingListener.
            if (TTWebViewManager.getDependency().isSettingPullEnabled()) {
                TTWebViewManager.getDependency().requestSettings(url + getSettingQueryString());
            } else {
                TTWebSdk.pullSettings(false, url, settingListener);
            }
        }
    }

    private void initAppInfoGetter() {
        try {
            // a() returns the app's info and b() the SDK-side info, both read from AppInfoManager
            // each time the SDK asks.
            TTWebSdk.setAppInfoGetter(new com.bytedance.lynx.webview.internal.a_2() {
                @Override
                public AppInfo a() {
                    return AppInfoManager.getInstance().getAppInfo();
                }

                @Override
                public AppInfo b() {
                    return AppInfoManager.getInstance().getSdkAppInfo();
                }
            });
        } catch (Throwable e) {
            Log.e("", "[initSettings] error. ", e);
        }
    }

    /**
     * Example: status {a:1} and category {a:2,b:3} merge to {a:1,b:3}, since a key already present
     * is never overwritten. Returns null when both inputs are null or when copying throws.
     */
    public JSONObject mergeJsonObjects(JSONObject status, JSONObject category) {
        if (status == null && category == null) {
            return null;
        }
        JSONObject merged = new JSONObject();
        try {
            Iterator<String> iter;
            if (status != null) {
                iter = status.keys();
                while (iter != null && iter.hasNext()) {
                    String key = iter.next();
                    if (!merged.has(key)) {
                        merged.put(key, status.opt(key));
                    }
                }
            }
            if (category != null) {
                iter = category.keys();
                while (iter != null && iter.hasNext()) {
                    String key = iter.next();
                    if (!merged.has(key)) {
                        merged.put(key, category.opt(key));
                    }
                }
            }
            return merged;
        } catch (Exception e) {
        }
        return null;
    }


    private void reportInitDuration(Context context, long startTimeNanos) {
        // Measured when this runs, so on the thread-pool path the duration also includes the wait
        // before the task starts.
        long duration = System.nanoTime() - startTimeNanos;
        initCategoryAndSettings(context, duration);
    }

    private void initCategoryAndSettings(Context context, long duration) {
        try {
            Log.i("", duration + "");
            initNpthUserData();
            if (ProcessUtils.isMainProcess(context)) {
                //record start up duration
                JSONObject status = new JSONObject();
                // Converts nanoseconds to whole milliseconds; e.g. 250,000,000 ns is reported as
                // 250.
                status.put("startUp", duration / 1000000L);
                status.put("UseStatus", com.bytedance.lynx.webview.b_2.a());
                MonitorUtils.monitorStatusAndDuration("websdk_exception", 2, status, null);
                initAppInfoGetter();

                // initResult is null when the basic stage took the process-optimize path or failed
                // before the decision, and then no decision report is sent.
                if (initResult != null) {
                    String mTenantId = ApiUtils.getApi(IPassportApi.class).getTenantId();
                    new OPMonitor("")
                            .addCategoryValue("result", initResult.first)
                            .addCategoryValue("reason", initResult.second)
                            .addCategoryValue("tenant_id", mTenantId)
                            .reportPlatform(6)
                            .flush();
                }
            }

            //记录和上传SDK回调的统计事件
            com.bytedance.lynx.webview.b_2.a(context, new com.bytedance.lynx.webview.internal.c_2() {
                // Adds the update version code to status in place and then sends the merged status
                // and category to both Statistics and MonitorUtils.
                private void reportEvent(String event, JSONObject status, JSONObject category) {
                    try {
                        JSONObject mergedCategory = status;
                        if (mergedCategory != null) {
                            mergedCategory.put("sdk_update_version_code", String.valueOf(ApkUtil.getUpdateVersionCode(TTWebViewManager.getDependency().getContext())));
                        }
                        Statistics.sendEvent(event, mergeJsonObjects(status, category));
                        MonitorUtils.monitorDuration(event, status, category);
                    } catch (Throwable e) {
                        Log.e("", e);
                    }
                }

                @Override
                public void a(String name, Map<String, Object> category, Map<String, Object> status) {
                    try {
                        // The first map becomes stateInfo and goes in as reportEvent's status; the
                        // second becomes categoryInfo.
                        JSONObject stateInfo = new JSONObject(category);
                        JSONObject categoryInfo = new JSONObject(status);
                        if ("".equals(name)) {
                            // One branch also logs net_url with its query removed and the
                            // net_cache_header value before reporting.
                            String acHeader = stateInfo.optString("net_cache_header");
                            String log = "response_cache_info:" + UrlUtils.stripQuery(stateInfo.optString("net_url")) + ";cache-info:" + acHeader;
                            Log.i("", log);
                            reportEvent("", stateInfo, categoryInfo);
                        } else if ("".equals(name)) {
                            reportEvent("", stateInfo, categoryInfo);
                        } else if ("".equals(name)) {
                            reportEvent("", stateInfo, categoryInfo);
                        } else if ("".equals(name)) {
                            reportEvent("", stateInfo, categoryInfo);
                        } else if ("".equals(name)) {
                            reportEvent("", stateInfo, categoryInfo);
                        } else {
                            reportEvent("", stateInfo, categoryInfo);
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Throwable e) {
            Log.e("", "[initCategoryAndSettings] error. ", e);
        }
    }

    public boolean isTTWebView() {
        return TTWebSdk.isTTWebView();
    }

    public void setWebViewTag(WebView webView, String tag) {
        // A new extension wrapper is created on each call only to set the tag on the given
        // WebView.
        TTWebViewExtension ttWebViewExt = new TTWebViewExtension(webView);
        ttWebViewExt.setTag(tag);
    }

    public String getSdkVersion() {
        return com.bytedance.lynx.webview.b_2.c();
    }

    public String getKernelVersion() {
        return com.bytedance.lynx.webview.b_2.d();
    }


    public void resetWebViewContext(Context context) {
        TTWebSdk.resetWebViewContext(context);
    }

    public void setTrafficStatCallback(TTWebViewTrafficCallback statCallback) {
        trafficStatCallback = statCallback;
        // The SDK listener forwards to onTrafficStat, which reads the field on each event, so a
        // later call replaces the callback that receives events.
        com.bytedance.lynx.webview.extension.a_2.a((key, uid, bytesRx, bytesTx, tags) -> onTrafficStat(key, uid, bytesRx, bytesTx, tags));
    }

    private void onTrafficStat(String key, long uid, long bytesRx, long bytesTx, Set<String> tags) {
        if (trafficStatCallback != null) {
            trafficStatCallback.onWebViewTrafficStatCallback(key, uid, bytesRx, bytesTx, tags);
        }
    }


    /**
     * 标记启动成功
     */
    private static void markStartCodeSuccess() {
        // Static, and run from the five-second delayed task scheduled in checkInternalOpen, so it
        // sets 2 whether or not checkInternalOpen advanced the code on that pass.
        int startCode = 2;
        TTWebViewManager.setStartCode(startCode);
        Log.i("", "ttInternalIsOpen mark startCode success");
    }

    public void tryLoadTTWebViewOnce(boolean downloadDisabled) {
        TTWebSdk.tryLoadTTwebviewOnce(downloadDisabled);
    }

    public void initWebViewSdkLogic(Context context) {
        try {
            // Logs both guard values and returns when logic already ran or the basic stage has not
            // marked itself done.
            if (logicInitialized.get() || !basicInitialized.get()) {
                Log.e("", logicInitialized.get() + " hasInitializedBasic=" + basicInitialized.get());
                return;
            }
            // Mirrors the process-optimize branch of the basic stage: the SDK initializes this
            // process on its own, and local settings and reporting are skipped.
            if (isProcessOptimizeEnabled() && TTWebSdk.needInitIndependent(context)) {
                TTWebSdk.initTTWebView(context);
                logicInitialized.set(true);
                Log.i("", ProcessUtils.getProcessName(context) + "");
                return;
            }
            Log.i("", TTWebViewManager.getDependency().isLocalSettingEnabled() + "");
            TTWebSdk.enableSetSettingLocal(TTWebViewManager.getDependency().isLocalSettingEnabled());
            // Marked done before local settings are applied, so an exception below leaves logic
            // marked as run.
            logicInitialized.set(true);
            // Taken before local settings are applied, so the reported duration includes
            // setSettingByValue and downloadIfNeeded.
            final long startTimeNanos = System.nanoTime();
            if (TTWebViewManager.getDependency().isLocalSettingEnabled()) {
                String useJson = TTWebViewManager.getDependency().getLocalSettingJson();
                if (!TextUtils.isEmpty(useJson)) {
                    Log.i("", "initFromLocal, useJson: " + useJson);
                    try {
                        JSONObject jsonSetting = new JSONObject(useJson);
                        // When the internal switch is on, an empty JSON object {} is not applied,
                        // so an empty local setting cannot replace the SDK's settings. Invalid
                        // JSON is caught and logged.
                        if (initResult != null && initResult.first && jsonSetting.length() == 0) {
                            Log.i("", "internal is Open,but config json is empty ,will not call setSettingByValue");
                        } else {
                            TTWebSdk.setSettingByValue(useJson);
                            TTWebSdk.downloadIfNeeded();
                        }
                    } catch (Exception e) {
                        Log.e("", e);
                    }
                }
            }
            // On the main thread, reporting moves to the fixed pool and its duration is computed
            // when the task runs; on other threads it runs inline.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                //主线程中切到线程池执行
                CoreThreadPool.getDefault().getFixedThreadPool().execute(() -> reportInitDuration(context, startTimeNanos));
            } else {
                initCategoryAndSettings(context, System.nanoTime() - startTimeNanos);
            }
        } catch (Throwable throwable) {
            Log.e("", "initWebViewSDKLogic", throwable);
        }
    }

    /**
     * In debug builds a build failure is rethrown so it shows up at once; in other builds it is
     * logged and an empty query string is used.
     */
    public static String getSettingQueryString() {
        String queryString;
        try {
            queryString = buildSettingQueryString();
        } catch (Exception e) {
            // for exception capture
            if (DevEnvUtil.isDebugMode(LarkContext.getApplication())) {
                throw e;
            } else {
                Log.e("", "get TTWebSdk query string failed", e);
                queryString = "";
            }
        }
        return queryString;
    }

    /**
     * Every value is URI-encoded and each parameter is prefixed with &, so the result can be
     * appended directly after the ? of the settings URL.
     */
    private static String buildSettingQueryString() {
        Context context = LarkContext.getApplication();
        String appId = Integer.toString(LarkAppContext.inst().appIdInfo().getAppId());
        String channel = PackageChannelManager.getBuildPackageChannel(context);
        String appVersionCode = String.valueOf(ApkUtil.getUpdateVersionCode(context));
        final IPassportApi passportApi = ApiUtils.getApi(IPassportApi.class);
        String did = passportApi.getDeviceId();
        String userId = passportApi.getUserId();
        String tenantId = passportApi.getTenantId();
        StringBuilder s = new StringBuilder("");
        s.append("&sdk_version_code=").append(Uri.encode(Version.d));
        // SDK-dependent values sit in their own try blocks; if the SDK is not ready, only those
        // parameters are left out and the rest of the query is still built.
        try {
            s.append("&sdk_upto_so_versioncode=").append(Uri.encode(TTWebContext.a().k(true)));
            s.append("&sdk_load_so_versioncode=").append(Uri.encode(TTWebContext.a().j(true)));
            s.append("&settings_time=").append(Uri.encode(h.a().a("settings_time", "0")));
        } catch (Throwable e) {
            Log.i("", "generateTTSettingQueryString with TTWebContext error, current thread: " + Thread.currentThread().getName(), e);
        }
        try {
            s.append("&sdk_scc_version=").append(TTWebContext.as());
            s.append("&kernel_scc_version=").append(TTWebContext.a().ao());
        } catch (Throwable e) {
            Log.i("", "generateTTSettingQueryString with 88 sdk error, current thread: " + Thread.currentThread().getName(), e);
        }
        s.append("&os_type=").append("android");
        s.append("&os_api=").append(Build.VERSION.SDK_INT);
        s.append("&target_api=").append(context.getApplicationInfo().targetSdkVersion);
        s.append("").append(CpuAbiUtils.is64Bit(context) ? "64" : "32");
        s.append("&device_platform=").append(Uri.encode(Build.MODEL));
        s.append("&device_manufacturer=").append(Uri.encode(Build.MANUFACTURER));
        s.append("&os_version=").append(Uri.encode(Build.VERSION.RELEASE));
        s.append("&package_name=").append(Uri.encode(LarkContext.getApplication().getPackageName()));
        s.append("&deviceid=").append(Uri.encode(did));
        s.append("&device_id=").append(Uri.encode(did));
        s.append("&user_id=").append(Uri.encode(userId));
        s.append("&tenant_id=").append(Uri.encode(tenantId));
        s.append("&channel=").append(Uri.encode(channel));
        s.append("").append(Uri.encode(appId));
        s.append("&app_version_code=").append(Uri.encode(appVersionCode));
        s.append("&update_version_code=").append(Uri.encode(appVersionCode));
        return s.toString();
    }

    /**
     * 初始化 Hybrid 监控
     */
    public void initHybridMonitor(Context context) {
        // Without a registered dependency, the monitor is neither initialized nor configured.
        ITTWebviewModuleDependency dependency = TTWebViewManager.getDependency();
        if (dependency == null) {
            Log.i("", "ITTWebviewModuleDependency is null");
            return;
        }
        HybridMultiMonitor.getInstance().init(LarkContext.getApplication());
        com.bytedance.android.monitorV2.i.c_2.b(true);
        com.bytedance.android.monitorV2.i.c_2.a(true);
        String appKey = "";
        String busUrl = "";
        // Overseas builds replace the empty app key and report URL with their own values; other
        // builds pass the empty strings.
        if (dependency.isOverseas()) {
            appKey = "";
            busUrl = "https://monitor.example";
        }

        // The builder collects app key, report URL, app id, channel, version code, update version
        // code and flavor, and a() builds the config.
        HybridSettingInitConfig config = new HybridSettingInitConfig.a_2()
                .a(appKey).b(busUrl).c(dependency.getAppId())
                .d(PackageChannelManager.getBuildPackageChannel(context))
                .e(String.valueOf(ApkUtil.getAppVersionCode(context)))
                .f(String.valueOf(ApkUtil.getUpdateVersionCode(context)))
                .g(dependency.getAppFlavor()).a();
        HybridMultiMonitor.getInstance().setConfig(config);
    }

    private void preConnect() {
        Log.i("", "preConnect");
        // The URL list is read when this runs; a missing config or list means nothing is
        // preconnected, and each URL is passed to the SDK with the same count value.
        TTWebViewPreConnectConfig config = SettingManager.getInstance().get(TTWebViewPreConnectConfig.class);
        if (config != null && config.urls != null) {
            for (String url : config.urls) {
                Log.i("", "preConnect url:" + url);
                TTWebSdk.preconnectUrl(url, 1);
            }
        }
    }

}
