/*
 * Static logging facade that formats messages, prints them under the single Android log tag
 * "VideoConference", and keeps per-tag counters that a periodic task uploads. Most three-argument
 * entry points pass through isFilteredLog, which drops exact tag/subTag/message matches from a
 * remotely loaded config, then recordLog, which counts the event once loadLogConfig has run, and
 * then a print helper that builds the final text. logCounts and reportCounts are shared between
 * logging threads and the upload timer, so every access locks the map itself. startReporting and
 * stopReporting bracket a one-minute upload cycle, and reset clears all counters together with the
 * throttle and once-only state. Nearly every method first asks PatchProxy, and when its result is
 * supported it returns that result and skips the body.
 */
package com.ss.android.vc.common.log;

import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.monitor.collection.MapMonitor;
import com.ss.android.vc.apm.ApmConfig;
import com.ss.android.vc.common.utils.AssertUtils;
import com.ss.android.vc.common.utils.TimerUtils;
import com.ss.android.vc.common.utils.ToastUtils;
import com.ss.android.vc.meeting.framework.manager.MeetingManager;
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo;
import com.ss.android.vc.net.callback.NetCallback;
import com.ss.android.vc.net.service.VCFunctionSwitchService;
import com.ss.android.vc.net.service.VCSettingsService;
import com.obralix.lark.component.logger.location.LogLocation;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * VC Log打印工具类，请用此工具类打印LOG
 */
public class VCLogHelper {

    /**
     * Redirect handle passed to every PatchProxy.proxy call in this class; while the proxy reports
     * no support, the normal method bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Log events counted per buildTag key, such as "Foo_[Bar]", since the last upload; guarded by
     * synchronizing on the map itself.
     */
    private static final HashMap<String, Integer> logCounts;
    /**
     * Per-tag counts from recordReportEvent, kept under the same locking and clearing rules as
     * logCounts.
     */
    private static final HashMap<String, Integer> reportCounts;

    /**
     * Handle of the periodic upload task; non-null exactly while startReporting's schedule is
     * active, which is how repeated starts are ignored.
     */
    private static TimerUtils.ScheduledTask scheduledTask;
    /**
     * Read by uploadCounts inside each lock, so a tick that runs after stopReporting clears the
     * counts without formatting or sending them.
     */
    private static volatile boolean reporting;

    /**
     * buildTag keys already printed by logOnce; putIfAbsent makes the first caller win even when
     * several threads race.
     */
    private static ConcurrentHashMap<String, Boolean> reportedTags = new ConcurrentHashMap<>();

    static {
        Covode.recordClassIndex(152435);
        logCounts = new HashMap<>();
        reportCounts = new HashMap<>();
    }

    /**
     * 记录这个tag最近一次打印的毫秒数
     */
    private static ConcurrentHashMap<String, Long> lastLogTimes = new ConcurrentHashMap<>();

    /**
     * Filter rules parsed from the "vc_log_report_config" setting; stays null until a non-empty
     * response arrives, and while it is null nothing is filtered.
     */
    public static volatile VCLoggerSettingConfig settingConfig;
    /**
     * Set by loadLogConfig; until then filtering and counting are both skipped, so early logs are
     * always printed but never counted.
     */
    private static volatile boolean initialized = false;
    /**
     * Read once at class load, so the "@" tag suffix and the debug-only checks cannot be turned on
     * later without restarting the process.
     */
    private static final boolean debugEnabled = AssertUtils.isEnabled();

    /**
     * 写入map前先通知Map监控，返回map中原有的值
     */
    public static Object putTracked(HashMap map, Object tag, Object messageInfo) {
        // Reports the write to MapMonitor before calling HashMap.put, so the return value is the
        // previous mapping for the tag, or null for a new one.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{map, tag, messageInfo}, null, changeQuickRedirect, true, 359833);
        if (result.isSupported) {
            return result.result;
        }
        MapMonitor.onPut(null, map);
        return map.put(tag, messageInfo);
    }

    /**
     * 构造打印信息，
     * 在调试环境下会给tag添加@后缀
     *
     * @param tag  打印log的tag，一般是类名
     * @param msg  log信息
     * @param save 是否计入[LoggerStatistics]
     * @return 构造完成的log
     */
    private static String buildLogMessage(String tag, String msg, boolean save) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tag, msg, new Byte(save ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 359858);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The endsWith check stops a tag from collecting a second "@" if it already ends with one.
        if (debugEnabled && !TextUtils.isEmpty(tag) && !tag.endsWith("@")) {
            tag = tag + "@";
        }

        // Result layout is tag, ": ", the thread name in brackets, then msg; for example "Foo" and
        // "hi" on thread "main" with debug on give "Foo@: [main]hi".
        StringBuilder logBuilder = new StringBuilder(tag + ": ");

        logBuilder.append("[").append(Thread.currentThread().getName()).append("]");

        logBuilder.append(msg);
        // Only paths that pass save=true are counted; printDebug passes false so debug output
        // stays out of the per-minute statistics.
        if (ApmConfig.logStatisticsEnabled && save) {
            LoggerStatistics.countLog(logBuilder.toString());
        }
        return logBuilder.toString();
    }

    public static void loadLogConfig() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 359863).isSupported) {
            return;
        }
        // Set before the settings request returns, so counting starts right away while filtering
        // waits until settingConfig is assigned.
        initialized = true;
        VCSettingsService.getSettings("vc_log_report_config", new NetCallback<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            static {
                Covode.recordClassIndex(152436);
            }

            @Override
            public void onSuccess(String result) {
                parseConfig(result);
            }

            public void parseConfig(String result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 359826).isSupported) {
                    return;
                }
                // An empty response leaves any previously parsed config in place instead of
                // clearing it.
                if (!TextUtils.isEmpty(result)) {
                    settingConfig = VCLoggerSettingConfig.Companion.parse(result);
                }
            }
        }, true);
    }

    /**
     * Two-argument form that bypasses filtering and counting; an empty or null message prints
     * nothing.
     */
    public static void logDebug(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 359831).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(msg)) {
            VCLogPrinter.debug("VideoConference", buildMessage(tag, msg));
        }
    }

    /**
     * Prints only when debug is enabled, with the buildTag key in front of msg; for example "Foo",
     * "[Bar]", "x" becomes "Foo_[Bar] x".
     */
    public static void logDebugDetail(String tag, String subTag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, subTag, msg}, null, changeQuickRedirect, true, 359835).isSupported) {
            return;
        }
        if (debugEnabled) {
            printDebug(tag, buildTag(tag, subTag) + " " + msg);
        }
    }

    public static void logInfo(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 359842).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(msg)) {
            VCLogPrinter.info("VideoConference", buildMessage(tag, msg));
        }
    }

    /**
     * logInfo, info and log all share logInfoFiltered, so changing its behaviour changes all
     * three.
     */
    public static void logInfo(String tag, String subTag, String msg) {
        logInfoFiltered(tag, subTag, msg);
    }

    public static void info(String tag, String subTag, String msg) {
        logInfoFiltered(tag, subTag, msg);
    }

    public static void log(String tag, String subTag, String msg) {
        logInfoFiltered(tag, subTag, msg);
    }

    public static void warn(String tag, String subTag, String msg) {
        logWarnFiltered(tag, subTag, msg);
    }

    public static void logError(String tag, String subTag, String msg) {
        logErrorFiltered(tag, subTag, msg);
    }

    public static void error(String tag, String subTag, String msg) {
        logErrorFiltered(tag, subTag, msg);
    }

    /**
     * The filter check comes before recordLog, so a suppressed message is neither counted nor
     * printed.
     */
    public static void logInfoFiltered(String tag, String subTag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, subTag, msg}, null, changeQuickRedirect, true, 359838).isSupported) {
            return;
        }
        if (isFilteredLog(tag, subTag, msg)) {
            return;
        }
        recordLog(tag, subTag, msg);
        // The subTag is joined to the message with a single space; a null subTag appears as the
        // text "null".
        printInfo(tag, subTag + " " + msg);
    }

    /**
     * Prints the same text as logInfoFiltered but skips both the config filter and counting.
     */
    public static void printInfoDetail(String tag, String subTag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, subTag, msg}, null, changeQuickRedirect, true, 359860).isSupported) {
            return;
        }
        printInfo(tag, subTag + " " + msg);
    }

    public static void logThrottled(String tag, String subTag, String msg, long minIntervalMillis) {
        if (PatchProxy.proxy(new Object[]{tag, subTag, msg, new Long(minIntervalMillis)}, null, changeQuickRedirect, true, 359851).isSupported) {
            return;
        }
        String tagKey = buildTag(tag, subTag);
        // Intervals below 10 ms are raised to 10, so a zero or negative value still limits the
        // rate a little.
        if (minIntervalMillis < 10) {
            minIntervalMillis = 10;
        }
        Long lastLogTime = lastLogTimes.get(tagKey);
        // A tag with no entry uses 0, so its first call logs whenever the elapsed realtime exceeds
        // the interval.
        long lastTime = lastLogTime != null ? lastLogTime.longValue() : 0;
        long now = SystemClock.elapsedRealtime();
        // The comparison is strict; with a 1000 ms interval and a last time of 5000, a call at
        // 5800 is skipped and one at 6001 is logged.
        if (now - lastTime > minIntervalMillis) {
            logInfoFiltered(tag, subTag, msg);
            // The timestamp is stored even when the filter suppressed the message, so a filtered
            // call still starts a new interval.
            lastLogTimes.put(tagKey, now);
        }
    }

    public static void logWarn(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 359828).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(msg)) {
            VCLogPrinter.warn("VideoConference", buildMessage(tag, msg));
        }
    }

    public static void logWarnFiltered(String tag, String subTag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, subTag, msg}, null, changeQuickRedirect, true, 359857).isSupported) {
            return;
        }
        if (isFilteredLog(tag, subTag, msg)) {
            return;
        }
        recordLog(tag, subTag, msg);
        printWarn(tag, subTag + " " + msg);
    }

    /**
     * Always prints at error level with the throwable attached, with no empty-message check, no
     * filter and no counting.
     */
    public static void logError(String tag, String msg, Throwable tr) {
        if (PatchProxy.proxy(new Object[]{tag, msg, tr}, null, changeQuickRedirect, true, 359865).isSupported) {
            return;
        }
        String message = buildMessage(tag, msg);
        LogLocation.record("modules/biz/vc/lib-vc/", "Logger", "346");
        Log.e("VideoConference", message, tr);
    }

    public static void logErrorFiltered(String tag, String subTag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, subTag, msg}, null, changeQuickRedirect, true, 359849).isSupported) {
            return;
        }
        if (isFilteredLog(tag, subTag, msg)) {
            return;
        }
        recordLog(tag, subTag, msg);
        printError(tag, subTag + " " + msg);
    }

    /**
     * Error-level counterpart of printInfoDetail, with no filter and no counting.
     */
    public static void logErrorDetail(String tag, String subTag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, subTag, msg}, null, changeQuickRedirect, true, 359843).isSupported) {
            return;
        }
        printError(tag, subTag + " " + msg);
    }

    public static void logOnce(String tag, String subTag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, subTag, msg}, null, changeQuickRedirect, true, 359854).isSupported) {
            return;
        }
        String tagKey = buildTag(tag, subTag);
        // A key is added before logging, so a message that is then filtered still counts as logged
        // and will not be tried again until reset.
        if (reportedTags.putIfAbsent(tagKey, Boolean.TRUE) != null) {
            return;
        }
        logInfoFiltered(tag, subTag, msg);
    }

    private static void recordLog(String tag, String subTag, String originMessage) {
        if (PatchProxy.proxy(new Object[]{tag, subTag, originMessage}, null, changeQuickRedirect, true, 359850).isSupported) {
            return;
        }

        // Before loadLogConfig has run, the length check, the tag check and the counting are all
        // skipped.
        if (!initialized) {
            return;
        }
        checkTagContent(subTag, originMessage);
        checkLogLength(tag, subTag, originMessage);
        // Counts under the buildTag key, so the same subTag under two different tags is counted
        // separately.
        countLogEvent(buildTag(tag, subTag));
    }

    /**
     * log打印时判断message长度，记录过长的log
     */
    private static void checkLogLength(String tag, String subTag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, subTag, msg}, null, changeQuickRedirect, true, 359853).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Length is measured on the raw message, before the tag and thread prefix are added; a
        // 2501-character message is reported and a 2500-character one is not.
        int tooLargeSize = 2500;
        if (msg.length() > tooLargeSize) {
            String log = buildTag(tag, subTag);
            LogCountReporter.reportLargeLog(log, msg.length());
        }
    }

    /**
     * 调试环境下检查message中是否包含去掉方括号后的subTag
     */
    private static void checkTagContent(String subTag, String msg) {
        if (PatchProxy.proxy(new Object[]{subTag, msg}, null, changeQuickRedirect, true, 359830).isSupported) {
            return;
        }
        if (!debugEnabled) {
            return;
        }
        String content = subTag;
        if (!TextUtils.isEmpty(content)) {
            // Brackets are stripped before matching, so the subTag "[Audio]" is searched for as
            // "Audio".
            content = subTag.replace("[", "").replace("]", "");
        }
        if (TextUtils.isEmpty(msg) || TextUtils.isEmpty(content)) {
            return;
        }
        if (!msg.contains(content)) {
            return;
        }
        new Throwable(String.format("subTag = %s, message = %s", subTag, msg));
    }

    private static void countLogEvent(String tag) {
        if (PatchProxy.proxy(new Object[]{tag}, null, changeQuickRedirect, true, 359841).isSupported) {
            return;
        }

        // The log-count switch is checked on each call, so counting stops as soon as the switch
        // reads false.
        if (!VCFunctionSwitchService.getLogCountEvent()) {
            return;
        }

        // Empty tags are grouped under "unknown"; tags from recordLog are never empty because
        // buildTag always adds "_".
        if (TextUtils.isEmpty(tag)) {
            tag = "unknown";
        }

        // Reading and writing the count under one lock keeps increments from being lost when
        // threads log at the same time.
        synchronized (logCounts) {
            Integer tagCountInt = logCounts.get(tag);
            if (tagCountInt == null) {
                putTracked(logCounts, tag, 1);
            } else {
                putTracked(logCounts, tag, tagCountInt + 1);
            }
        }
    }

    public static void recordReportEvent(String tag) {
        if (PatchProxy.proxy(new Object[]{tag}, null, changeQuickRedirect, true, 359845).isSupported) {
            return;
        }

        // Uses its own switch, separate from the one that gates log counting.
        if (!VCFunctionSwitchService.getReportEventCount()) {
            return;
        }

        if (TextUtils.isEmpty(tag)) {
            tag = "unknown";
        }

        synchronized (reportCounts) {
            Integer tagCountInt = reportCounts.get(tag);
            if (tagCountInt == null) {
                putTracked(reportCounts, tag, 1);
            } else {
                putTracked(reportCounts, tag, tagCountInt + 1);
            }
        }
    }

    /**
     * Clears all four per-tag stores but leaves the scheduled task and the reporting flag
     * unchanged.
     */
    public static void reset() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 359856).isSupported) {
            return;
        }
        synchronized (logCounts) {
            logCounts.clear();
        }
        synchronized (reportCounts) {
            reportCounts.clear();
        }
        lastLogTimes.clear();
        reportedTags.clear();
    }

    public static void startReporting() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 359837).isSupported) {
            return;
        }

        // When the log-count switch is off no task is created, and reportCounts is not reset here.
        if (!VCFunctionSwitchService.getLogCountEvent()) {
            return;
        }

        // 已经在上报中
        if (scheduledTask != null) {
            return;
        }

        // The flag is raised before the counts are cleared and the task is scheduled, so the first
        // tick sees reporting as true.
        reporting = true;

        // Clearing at start drops counts gathered before reporting began, so the first upload
        // covers only the first minute.
        synchronized (logCounts) {
            logCounts.clear();
        }
        synchronized (reportCounts) {
            reportCounts.clear();
        }

        // 每1分钟上报次数，并清空次数
        scheduledTask = TimerUtils.schedule(() -> uploadCounts(), 1000 * 60, 1000 * 60);
    }

    public static void stopReporting() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 359847).isSupported) {
            return;
        }
        reporting = false;
        // The counts are cleared only when a task existed; without one, only the flag changes.
        if (scheduledTask != null) {
            scheduledTask.cancel(true);
            scheduledTask = null;
            synchronized (logCounts) {
                logCounts.clear();
            }
            synchronized (reportCounts) {
                reportCounts.clear();
            }
        }
    }

    /**
     * Swaps each map's contents for a formatted string under that map's lock, then sends both
     * strings outside the locks.
     */
    private static void uploadCounts() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 359829).isSupported) {
            return;
        }

        String logStr = null;
        String reportStr = null;
        synchronized (logCounts) {
            if (reporting) {
                logStr = LogCountReporter.formatCounts(logCounts);
            }
            // Clearing happens whether or not reporting is on, so every tick starts a fresh
            // window.
            logCounts.clear();
        }
        synchronized (reportCounts) {
            if (reporting) {
                reportStr = LogCountReporter.formatCounts(reportCounts);
            }
            reportCounts.clear();
        }

        if (reporting) {
            // Reads the current meeting at send time, so counts are attached to whatever meeting
            // is current at the end of the minute.
            MeetingInfo info = (MeetingInfo) MeetingManager.getInstance().getCurrentMeeting();
            LogCountReporter.report(info, logStr, reportStr);
        }

    }

    /**
     * printWarn, printError and printInfo share one shape: skip empty text, add the tag and thread
     * prefix, count the message in LoggerStatistics, then print.
     */
    private static void printWarn(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 359846).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(msg)) {
            msg = buildMessage(tag, msg);
            LogLocation.record("modules/biz/vc/lib-vc/", "Logger", "312");
            Log.w("VideoConference", msg);
        }
    }

    private static void printError(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 359859).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(msg)) {
            msg = buildMessage(tag, msg);
            LogLocation.record("modules/biz/vc/lib-vc/", "Logger", "318");
            Log.e("VideoConference", msg);
        }
    }

    private static void printInfo(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 359855).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(msg)) {
            msg = buildMessage(tag, msg);
            LogLocation.record("modules/biz/vc/lib-vc/", "Logger", "286");
            Log.i("VideoConference", msg);
        }
    }

    /**
     * Checks debugEnabled on its own, so it prints nothing outside debug builds even when the
     * caller did not check.
     */
    private static void printDebug(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 359862).isSupported) {
            return;
        }
        if (debugEnabled) {
            msg = buildLogMessage(tag, msg, false);
            LogLocation.record("modules/biz/vc/lib-vc/", "Logger", "280");
            Log.i("VideoConference", msg);
        }
    }

    /**
     * Default builder for printed messages; passing save=true counts them in LoggerStatistics when
     * that feature is enabled.
     */
    private static String buildMessage(String tag, String msg) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 359864);
        if (result.isSupported) {
            return (String) result.result;
        }
        return buildLogMessage(tag, msg, true);
    }

    private static String buildTag(String tag, String subTag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tag, subTag}, null, changeQuickRedirect, true, 359834);
        if (result.isSupported) {
            return (String) result.result;
        }
        // An empty tag becomes "[EmptyTag]", and "_" is always added, so "" with null gives
        // "[EmptyTag]_" and "Foo" with "[Bar]" gives "Foo_[Bar]".
        String logTAG = TextUtils.isEmpty(tag) ? "[EmptyTag]" : tag;
        StringBuilder stringBuilder = new StringBuilder(logTAG);
        stringBuilder.append("_");
        if (!TextUtils.isEmpty(subTag)) {
            stringBuilder.append(subTag);
        }
        return stringBuilder.toString();
    }

    private static boolean isFilteredLog(String tag, String subTag, String message) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tag, subTag, message}, null, changeQuickRedirect, true, 359852);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Nothing is filtered before initialization or before a config has been parsed.
        if (!initialized) {
            return false;
        }
        // Copies the volatile field into a local once, so the loop works on one config even if a
        // new one is assigned meanwhile.
        VCLoggerSettingConfig currentConfig = settingConfig;
        if (currentConfig == null) {
            return false;
        }
        for (VCLogConfig config : currentConfig.getConfigList()) {
            if (config == null) {
                continue;
            }
            // All three fields must match exactly, and two nulls count as a match; a rule with a
            // null content matches only null messages.
            if (TextUtils.equals(tag, config.getTag()) && TextUtils.equals(subTag, config.getSubtag()) && TextUtils.equals(message, config.getContent())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Per-minute statistics of built log messages; countLog is synchronized on the class, so its
     * counters change one thread at a time.
     */
    public static class LoggerStatistics {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * totalCount keeps growing across windows, while countPerMinute goes back to zero on each
         * reset.
         */
        private static int totalCount = 0;
        private static long lastResetTime = 0;
        private static int countPerMinute = 0;

        static {
            Covode.recordClassIndex(152437);
        }

        /**
         * 此函数用于计算每分钟打印的次数，次数过多或log过长时给出提示
         */
        public static synchronized void countLog(String msg) {
            if (PatchProxy.proxy(new Object[]{msg}, null, changeQuickRedirect, true, 359827).isSupported) {
                return;
            }
            // 每60秒重置一次计数器
            long currentTime = System.currentTimeMillis();

            // lastResetTime starts at 0, so the first call sees more than a minute gone and prints
            // a "0/minute" line right away.
            if (currentTime - lastResetTime >= 60 * 1000) {
                String statics = "CommonLogStatistics: vcLoggerSpeed = " + countPerMinute + "/minute";
                LogLocation.record("modules/biz/vc/lib-vc/", "Logger$LoggerStatistics", "422");
                Log.i("VideoConference", statics);
                // A toast appears only for windows with more than 1000 counted messages; the rate
                // line is printed for every window.
                if (countPerMinute > 1000) {
                    ToastUtils.show("FrequentLogWarning(" + countPerMinute + ")");
                }
                // The message that closes a window is counted in the new window, so the new window
                // starts at 1.
                countPerMinute = 0;
                lastResetTime = currentTime;
            }

            // 更新计数器
            countPerMinute++;
            totalCount++;

            int longStringLength = 2000;

            // Messages over 2000 characters trigger a toast with their first 50 characters and a
            // warning with the full text, unless they contain "onPushInMeetingChangedInfo".
            if (msg.length() > longStringLength && !msg.contains("onPushInMeetingChangedInfo")) {
                ToastUtils.show("LargeLogWarning: " + msg.substring(0, 50));
                String logContent = "LargeLogWarning(" + msg.length() + "): " + msg;
                LogLocation.record("modules/biz/vc/lib-vc/", "Logger$LoggerStatistics", "435");
                Log.w("CommonLogStatistics", logContent);
            }
        }
    }
}
