/*
 * Installs a default uncaught-exception handler that records each crash in SharedPreferences and
 * then passes the crash to the handler set before it. With a device id, record keeps one JSON
 * entry per device and day, holding a total and per-process counts. Without an id, it stores only
 * the latest stack trace and date under its own key.
 */
package com.ss.android.lark.framework.assembly.crashmonitor;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.norriren.framework.launch.task.AbstractLaunchTask;
import com.norriren.framework.utils.ProcessUtils;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.passport_api.IPassportApi;
import com.ss.android.lark.utils.ApiUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Counts the app's crashes per day and process, before the platform's handler ends the process.
 * Without a device id the crash is kept as its own description instead.
 */
public class InitCrashMonitorTask extends AbstractLaunchTask<Object> {
    static final String PREFS = "crash_monitor";
    static final String KEY_COUNT = "crash_count";
    static final String KEY_NO_DID = "no_did_crash";

    @Override
    public void onExecute(Context context) {
        // Holding the application context keeps the handler from referring to the launching
        // component.
        Context app = context.getApplicationContext();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            try {
                // A failure while recording is logged and swallowed, so the earlier handler still
                // runs.
                record(app, throwable);
            } catch (Throwable e) {
                Log.e("InitCrashMonitorTask", e);
            }
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }

    static void record(Context context, Throwable throwable) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // The US locale keeps the date format fixed, so the comparison below doesn't depend on the
        // device language.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        IPassportApi passport = ApiUtils.getApi(IPassportApi.class);
        String did = passport == null ? null : passport.getDeviceId();
        if (TextUtils.isEmpty(did)) {
            NoDidCrashDes des = new NoDidCrashDes();
            des.crashInfo = android.util.Log.getStackTraceString(throwable);
            des.date = today;
            // commit writes synchronously because the process is about to end; each crash without
            // an id overwrites the previous one.
            prefs.edit().putString(KEY_NO_DID, gson.toJson(des)).commit();
            return;
        }
        CrashCountEntity entity = gson.fromJson(prefs.getString(KEY_COUNT, null), CrashCountEntity.class);
        // An entry for another day or device is replaced, so the counts start over.
        if (entity == null || !today.equals(entity.date) || !did.equals(entity.did)) {
            entity = new CrashCountEntity();
            entity.did = did;
            entity.date = today;
            entity.isValid = true;
        }
        entity.crashCount++;
        String process = ProcessUtils.getProcessName(context);
        // A process seen for the first time today starts at 1; two crashes in the same process
        // today leave its count at 2.
        Integer processCount = entity.processInfo.get(process);
        entity.processInfo.put(process, processCount == null ? 1 : processCount + 1);
        prefs.edit().putString(KEY_COUNT, gson.toJson(entity)).commit();
    }
}
