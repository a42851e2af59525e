/*
 * Runs start-up for this launcher. It first sets the device level from the heap limit, then queues
 * logging, storage, language, crash-monitor, Godzilla, Rust SDK, central-module and night-mode
 * tasks. After those it adds a second Rust SDK initialization with the NETWORK process type and a
 * closing task, which waits on the main init tasks and then shuts down the shared launch executor.
 * Network and auto-init are separate entry points; auto-init runs one task inline with its cost
 * timed and reported. Each public method first offers its call to PatchProxy and skips its body
 * when a patch handles it.
 */
package com.ss.android.lark.app.initiator;

import android.content.Context;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.lark.pb.basic.v1.InitSDKRequest;
import com.bytedance.lark.sdk.Sdk;
import com.norriren.framework.launch.task.AsyncLaunchTask;
import com.norriren.framework.launch.task.ILaunchTask;
import com.norriren.framework.launch.task.TaskAttribute;
import com.ss.android.lark.app.initiator.environment.LaunchEnvironment;
import com.ss.android.lark.app.task.central.InitCentralModuleTask;
import com.ss.android.lark.app.task.preload.LaunchTaskHitPoint;
import com.ss.android.lark.app.task.scheduler.AppLauncherTaskScheduler;
import com.ss.android.lark.app.task.scheduler.LaunchTaskExecutor;
import com.ss.android.lark.framework.assembly.autoinit.InitAutoInitModuleTask;
import com.ss.android.lark.framework.assembly.crashmonitor.InitCrashMonitorTask;
import com.ss.android.lark.framework.assembly.darkmode.InitNightModeTask;
import com.ss.android.lark.framework.assembly.godzilla.InitGodzillaTask;
import com.ss.android.lark.framework.assembly.logger.InitLogTask;
import com.ss.android.lark.framework.assembly.rust.InitRustSdkTask;
import com.ss.android.lark.framework.assembly.sp.InitUniStoreTask;
import com.ss.android.lark.framework.assembly.ttnet.TTNetInitializer;
import com.ss.android.lark.language.LanguageManager;
import com.ss.android.lark.language.assemble.InitLanguageTask;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.rustinfrabridge.init.RustInitRequestFactory;
import com.ss.android.lark.utils.DeviceUtils;
import com.obralix.lark.component.logger.callsite.LogCallSite;
import com.obralix.lark.platform.component.helper.PlatformComponentHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DeviceIDAppLauncher implements AppLauncher {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Replaced by a fresh scheduler on each initTasks call, so anything queued on this initial
     * instance before then is dropped.
     */
    private AppLauncherTaskScheduler taskScheduler = new AppLauncherTaskScheduler(null);

    static {
        Covode.recordClassIndex(63143);
    }

    /**
     * Second Rust SDK initialization, scheduled after InitRustSdkTask. It sends an InitSDKRequest
     * carrying device parameters and locale-aware client info, marked enabled and set to the
     * NETWORK process type.
     */
    public static class RustInitForDiDCheckTask extends AsyncLaunchTask {
        public static ChangeQuickRedirect patchRedirect;

        static {
            Covode.recordClassIndex(63145);
        }

        public RustInitForDiDCheckTask() {
        }

        private Locale getLocale() {
            final PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 114234);
            if (proxy.isSupported) {
                return (Locale) proxy.result;
            }
            // Locale from the language manager's current config; it is used to build the client
            // info string.
            return LanguageManager.getInstance().getLanguageConfig().getLocale();
        }

        @Override
        public void onExecute(Context context) {
            if (!PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 114233).isSupported) {
                super.onExecute(context);
                LogCallSite.record("app/lark-launcher/", "DeviceIDAppLauncher$RustInitForDiDCheckTask", "105");
                Log.i("DeviceIDAppLauncher", "initRustSDK: start");
                String clientInfo = PlatformComponentHelper.createClientInfo(context, null, getLocale());
                InitSDKRequest.Builder builder = RustInitRequestFactory.createBuilder(context);
                builder.deviceParam = DeviceUtils.getDeviceParam(context);
                builder.clientInfo(clientInfo);
                builder.enabled(Boolean.valueOf(true));
                builder.processType(InitSDKRequest.ProcessType.NETWORK);
                // A failure is only printed and not rethrown, so the launch continues. The finally
                // block makes Sdk.notifyEndInitSdk run whether initSDK returns or throws.
                try {
                    Sdk.getInstance().initSDK(context, builder);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    Sdk.notifyEndInitSdk();
                }
            }
        }
    }

    /**
     * Closing task: on execution it shuts down the shared LaunchTaskExecutor under this launcher's
     * tag, so its dependency list names the tasks it has to follow.
     */
    public static class DIDProcessStageFinishedTask extends AsyncLaunchTask {
        public static ChangeQuickRedirect patchRedirect;

        static {
            Covode.recordClassIndex(63144);
        }

        @Override
        public List<Class<? extends ILaunchTask>> getDependencies() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 114232);
            if (proxy.isSupported) {
                return (List) proxy.result;
            }
            // InitLanguageTask, InitGodzillaTask and InitNightModeTask are not among these
            // dependencies, so the start of this task does not wait on them.
            ArrayList arrayList = new ArrayList();
            arrayList.add(InitCentralModuleTask.class);
            arrayList.add(InitCrashMonitorTask.class);
            arrayList.add(InitUniStoreTask.class);
            arrayList.add(InitLogTask.class);
            arrayList.add(InitRustSdkTask.class);
            arrayList.add(RustInitForDiDCheckTask.class);
            return arrayList;
        }

        @Override
        public void onExecute(Context context) {
            if (!PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 114231).isSupported) {
                super.onExecute(context);
                LaunchTaskExecutor.getInstance().shutdown("DeviceIDAppLauncher");
            }
        }
    }

    /**
     * Configuration changes and stop need no handling in this launcher.
     */
    @Override // com.ss.android.lark.app.initiator.AppLauncher
    public void onConfigChanged(Configuration configuration) {
    }

    @Override // com.ss.android.lark.app.initiator.AppLauncher
    public void onConfigChangedLate(Configuration configuration) {
    }

    @Override // com.ss.android.lark.app.initiator.AppLauncher
    public void onStop(Context context) {
    }

    @Override // com.ss.android.lark.app.initiator.AppLauncher
    public void initTasks(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 114236).isSupported) {
            // The device's level, for the launch tasks that need one, from the app's heap limit
            // (on a device, its memory class): 256 MB or more is high, 128 MB or more middle.
            long heapMb = Runtime.getRuntime().maxMemory() >> 20;
            // maxMemory returns bytes, and the shift by 20 divides by 1,048,576 rounding down. For
            // example, 268,435,456 bytes gives 256 (HIGH), 268,435,455 bytes gives 255 (MIDDLE),
            // and 100,663,296 bytes gives 96 (LOW).
            LaunchEnvironment.INSTANCE.setDeviceLevel(heapMb >= 256 ? TaskAttribute.DeviceLevel.HIGH
                    : heapMb >= 128 ? TaskAttribute.DeviceLevel.MIDDLE : TaskAttribute.DeviceLevel.LOW);
            this.taskScheduler = new AppLauncherTaskScheduler(null);
            // Declared order constraints: language and crash monitoring wait on UniStore, while
            // Godzilla and the Rust SDK wait on crash monitoring. Log, UniStore and central module
            // declare none here.
            this.taskScheduler.addTask(new InitLogTask()).addTask(new InitUniStoreTask()).addTask(new InitLanguageTask().dependsOn(InitUniStoreTask.class)).addTask(new InitCrashMonitorTask().dependsOn(InitUniStoreTask.class)).addTask(new InitGodzillaTask().dependsOn(InitCrashMonitorTask.class)).addTask(new InitRustSdkTask().dependsOn(InitCrashMonitorTask.class)).addTask(new InitCentralModuleTask());
            this.taskScheduler.addTask(new InitNightModeTask().dependsOn(InitLanguageTask.class));
            // The first batch goes to drainAllTasks before the two tasks below are added.
            // RustInitForDiDCheckTask depends on InitRustSdkTask from that batch, and launchAll
            // then starts everything that is queued.
            this.taskScheduler.drainAllTasks(context);
            this.taskScheduler.addTask(new RustInitForDiDCheckTask().dependsOn(InitRustSdkTask.class));
            this.taskScheduler.addTask(new DIDProcessStageFinishedTask());
            this.taskScheduler.launchAll(context);
        }
    }

    @Override // com.ss.android.lark.app.initiator.AppLauncher
    public void initNetwork(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 114237).isSupported) {
            TTNetInitializer.init(context);
        }
    }

    @Override // com.ss.android.lark.app.initiator.AppLauncher
    public void initAutoInit(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 114235).isSupported) {
            // Runs the auto-init task through runLaunchTask instead of the scheduler, so its
            // onExecute runs on the calling thread before this method returns.
            runLaunchTask(new InitAutoInitModuleTask(), context);
        }
    }

    public static void runLaunchTask(InitAutoInitModuleTask initAutoInitModuleTask, Context context) {
        if (!PatchProxy.proxy(new Object[]{initAutoInitModuleTask, context}, null, patchRedirect, true, 114238).isSupported) {
            // elapsedRealtime is monotonic, so the measured cost is unaffected by wall-clock
            // changes. If onExecute throws, nothing is reported or logged.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            initAutoInitModuleTask.onExecute(context);
            long elapsedRealtime2 = SystemClock.elapsedRealtime() - elapsedRealtime;
            String name = initAutoInitModuleTask.getTaskName();
            // TextUtils.isEmpty treats null and an empty string alike, so a task without a name is
            // reported by its simple class name, here InitAutoInitModuleTask.
            if (TextUtils.isEmpty(name)) {
                name = initAutoInitModuleTask.getClass().getSimpleName();
            }
            // The cost in milliseconds is reported together with the task's tag and type value,
            // then repeated in the log line along with the current thread.
            LaunchTaskHitPoint.Companion.report(name, initAutoInitModuleTask.getTaskTag(), initAutoInitModuleTask.getTaskType().getValue(), elapsedRealtime2);
            String message = "Task execute, name=" + name + ", cost=" + elapsedRealtime2 + ", thread=" + Thread.currentThread();
            LogCallSite.record("app/lark-launcher/", "DeviceIDAppLauncher", "37");
            Log.i("LaunchTask", message);
        }
    }
}
