/*
 * Gathers the central stage's module launch tasks into one list, hands them to a new
 * AppLauncherTaskScheduler and starts them there. It then queues the stage's finish step with the
 * LaunchTaskExecutor instance. The list order is only the order in which tasks are offered to the
 * scheduler.
 */
package com.ss.android.lark.app.task.central;

import com.ss.android.lark.integrator.passport.assembly.InitPassportGrayTask;
import com.ss.android.lark.integrator.passport.assembly.InitBDTuringTask;
import com.ss.android.lark.integrator.passport.assembly.DeviceProcessCheckTask;
import com.ss.android.lark.integrator.passport.assembly.CreateUserComponentTask;
import com.ss.android.lark.integrator.passport.assembly.OnlineUserComponentTask;
import com.ss.android.lark.integrator.passport.assembly.PassportGeckoTask;
import com.ss.android.lark.security.integrator.export.InitSecurityModulesTask;
import com.ss.android.lark.security.integrator.export.SecurityComplianceTask;
import android.content.Context;

import com.norriren.component.card.InitUniversalCardTask;
import com.norriren.component.safemode.v2.InitSafeModeV2Task;
import com.norriren.framework.launch.task.AbstractLaunchTask;
import com.norriren.framework.launch.task.ILaunchTask;
import com.ss.android.lark.calendar.impl.features.init.InitCalendarModuleTask;
import com.ss.android.lark.app.task.InitTimeZoneChangeTask;
import com.ss.android.lark.app.task.WakeUpTask;
import com.ss.android.lark.app.task.WindowInitializer;
import com.ss.android.lark.app.task.scheduler.AppLauncherTaskScheduler;
import com.ss.android.lark.app.task.scheduler.LaunchTaskExecutor;
import com.ss.android.lark.framework.assembly.eventbus.InitThreadPoolEventBusTask;
import com.ss.android.lark.framework.assembly.featuregating.FeatureGatingReportTrackerTask;
import com.ss.android.lark.framework.assembly.imageloader.InitImageModuleTask;
import com.ss.android.lark.framework.assembly.imageloader.PreloadGlideTask;
import com.ss.android.lark.framework.assembly.lkui.InitLKUIToastTask;
import com.ss.android.lark.framework.assembly.utils.InitPadConfigTask;
import com.ss.android.lark.appsetting.task.InitAppSettingTask;
import com.ss.android.lark.hobby.InitHobbyResTask;
import com.ss.android.lark.integrator.ccm.InitCcmDependencyTask;
import com.bytedance.ee.bear.lark.InitDocsModuleTask;
import com.ss.android.lark.modules.filedetail.InitFileDetailModuleTask;
import com.ss.android.lark.modules.mail.InitMailModuleTask;
import com.ss.android.lark.modules.registry.InitModuleRegistryTask;
import com.ss.android.lark.monitor.task.InitBootPerfMonitorTask;
import com.ss.android.lark.im.sdk.InitImSdkTask;
import com.ss.android.lark.myai.service.InitMyAIServiceTask;
import com.ss.android.lark.openplatform.packagemanager.prehandle.expire.InitPrehandleExpireTask;
import com.ss.android.lark.ttwebview.init.InitTTWebViewTask;
import com.ss.android.lark.vcintegrator.InitVideoChatModuleTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the central launch stage: every module's launch tasks, through their own scheduler. Async
 * tasks go to the pool; sync tasks run on this thread, which stays in the launch queue until
 * CentralStageFinishedTask ends the stage.
 */
public class InitCentralModuleTask extends AbstractLaunchTask<Object> {
    @Override
    public void onExecute(Context context) {
        // Each run of this task builds its own scheduler, so the stage's tasks are not mixed into
        // any other scheduler's set.
        AppLauncherTaskScheduler scheduler = new AppLauncherTaskScheduler(null);
        for (ILaunchTask task : centralTasks()) {
            // The loop offers every task in list order, and addTaskIfValid decides for each
            // whether the scheduler takes it.
            scheduler.addTaskIfValid(task);
        }
        // launchAll is called once, after every task of the list has been offered.
        scheduler.launchAll(context);
        // Queued only after launchAll returns, so the finish step is given a scheduler that
        // already holds the stage's tasks.
        LaunchTaskExecutor.getInstance().enqueueFinishTask(scheduler);
    }

    /**
     * The modules' launch tasks; each part lists its own here.
     */
    static List<ILaunchTask> centralTasks() {
        // A new list and new task objects are built on every call. Callers may change or run what
        // they get without touching another call's result.
        List<ILaunchTask> tasks = new ArrayList<>();
        tasks.add(new WindowInitializer());
        tasks.add(new InitTimeZoneChangeTask());
        tasks.add(new WakeUpTask());
        tasks.add(new InitThreadPoolEventBusTask());
        tasks.add(new InitImageModuleTask());
        tasks.add(new PreloadGlideTask());
        tasks.add(new InitLKUIToastTask());
        tasks.add(new InitPadConfigTask());
        tasks.add(new FeatureGatingReportTrackerTask());
        tasks.add(new InitBootPerfMonitorTask());
        tasks.add(new InitImSdkTask());
        tasks.add(new InitMyAIServiceTask());
        tasks.add(new InitMailModuleTask());
        tasks.add(new InitPassportGrayTask());
        tasks.add(new InitBDTuringTask());
        tasks.add(new DeviceProcessCheckTask());
        // Before the user's component is made at the start: the feed module starts each user's feed.
        tasks.add(new InitModuleRegistryTask());
        // Offered after the module registry, as the comment above requires, and before the task
        // that brings the user component online.
        tasks.add(new CreateUserComponentTask());
        tasks.add(new OnlineUserComponentTask());
        tasks.add(new PassportGeckoTask());
        // The security and compliance tasks are offered after the passport and user component
        // tasks above them.
        tasks.add(new InitSecurityModulesTask());
        tasks.add(new SecurityComplianceTask());
        tasks.add(new InitUniversalCardTask());
        tasks.add(new InitTTWebViewTask());
        tasks.add(new InitSafeModeV2Task());
        tasks.add(new InitPrehandleExpireTask());
        tasks.add(new InitCalendarModuleTask());
        tasks.add(new InitFileDetailModuleTask());
        tasks.add(new InitCcmDependencyTask());
        tasks.add(new InitDocsModuleTask());
        tasks.add(new InitAppSettingTask());
        tasks.add(new InitHobbyResTask());
        tasks.add(new InitVideoChatModuleTask());
        return tasks;
    }
}
