/*
 * Binds the drive debug screen's entries to actions. bindPreferences finds four clickable entries
 * and one checkbox by key, enables each according to the inherited enabled flag, and attaches
 * handlers. Three of the handlers build the same RxJava chain: a placeholder "" is emitted on the
 * io scheduler, mapped to a DriveService from Koin, and mapped to a query or clean call. The chain
 * then switches to the main thread to toast the result, and errors are logged under
 * "DriveDebugInfo". The fourth handler opens the DownloadService test activity. The checkbox
 * starts from debugStorage, and its changes go to this object as listener.
 */
package com.bytedance.ee.bear.debug.drive;

import android.app.Activity;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.bytedance.covode.number.Covode;
import com.bytedance.ee.bear.DownloadService;
import com.bytedance.ee.bear.debug.BaseDebugPreferences;
import com.bytedance.ee.bear.drive.services.DriveService;
import com.bytedance.ee.bear.facade.common.widget.Toast;
import com.bytedance.ee.bear.thread.ThreadScheduler;
import com.bytedance.ee.log.Logger;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import io.reactivex.Flowable;
import org.koin.java.KoinJavaComponent;

public class DriveDebugPreferences extends BaseDebugPreferences {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Each field holds the entry found by its key in bindPreferences, and stays null if the XML
     * lacks that key.
     */
    private Preference cleanDriveCachePreference, cleanCleanableCachePreference, cleanableCacheSizePreference, openDriveTestPreference;

    static {
        Covode.recordClassIndex(14795);
    }

    // No-op hook run after a cache clean finishes.
    private void onCleanupDone() {
    }

    @Override
    public void bindPreferences() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 23371).isSupported) {
            // findPreference yields null for an absent key, so each block below null-checks and
            // simply skips a missing entry.
            this.cleanDriveCachePreference = this.preferenceScreen.findPreference("clean_drive_cache");
            Preference preference = this.cleanDriveCachePreference;
            if (preference != null) {
                preference.setEnabled(enabled);
                this.cleanDriveCachePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                    @Override // android.preference.Preference.OnPreferenceClickListener
                    public final boolean onPreferenceClick(Preference preference) {
                        // Returns whatever cleanDriveCache returns. That method returns true as
                        // soon as the background chain is subscribed, so the click counts as
                        // handled before the clean finishes.
                        return DriveDebugPreferences.this.cleanDriveCache(preference);
                    }
                });
            }
            this.cleanCleanableCachePreference = this.preferenceScreen.findPreference("clean_cleanable_cache");
            Preference cleanablePreference = this.cleanCleanableCachePreference;
            if (cleanablePreference != null) {
                cleanablePreference.setEnabled(enabled);
                this.cleanCleanableCachePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                    @Override // android.preference.Preference.OnPreferenceClickListener
                    public final boolean onPreferenceClick(Preference preference) {
                        return DriveDebugPreferences.this.cleanCleanableCache(preference);
                    }
                });
            }
            this.cleanableCacheSizePreference = this.preferenceScreen.findPreference("get_cleanable_cache_size");
            Preference sizePreference = this.cleanableCacheSizePreference;
            if (sizePreference != null) {
                sizePreference.setEnabled(enabled);
                this.cleanableCacheSizePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                    @Override // android.preference.Preference.OnPreferenceClickListener
                    public final boolean onPreferenceClick(Preference preference) {
                        return DriveDebugPreferences.this.getCleanableCacheSize(preference);
                    }
                });
            }
            this.openDriveTestPreference = this.preferenceScreen.findPreference("open_drive_test_activity");
            Preference testPreference = this.openDriveTestPreference;
            if (testPreference != null) {
                testPreference.setEnabled(enabled);
                // openDriveTest is static with the listener's shape, so a method reference serves
                // as the listener.
                this.openDriveTestPreference.setOnPreferenceClickListener(DriveDebugPreferences::openDriveTest);
            }
            // Passing this as change listener means this object implements
            // Preference.OnPreferenceChangeListener; that handling is not defined in this class.
            CheckBoxPreference checkBoxPreference = (CheckBoxPreference) this.preferenceScreen.findPreference("tt_video_log_enable");
            if (checkBoxPreference != null) {
                checkBoxPreference.setOnPreferenceChangeListener(this);
                // The checked state mirrors debugStorage under the same key, defaulting to
                // unchecked when nothing is stored.
                checkBoxPreference.setChecked(debugStorage.get("tt_video_log_enable", false).booleanValue());
                checkBoxPreference.setEnabled(enabled);
            }
        }
    }

    /**
     * Error consumer for the size query chain; it runs on the main thread because it comes after
     * observeOn.
     */
    private static void logCacheSizeError(Throwable th) throws Exception {
        if (!PatchProxy.proxy(new Object[]{th}, null, quickRedirect, true, 23372).isSupported) {
            Logger.error("DriveDebugInfo", th);
        }
    }

    /**
     * Receives the raw value from queryCleanableCacheSize; for 2048 the toast reads "drive
     * cleanable cache size: 2048".
     */
    private void showCleanableCacheSize(Long l) throws Exception {
        if (!PatchProxy.proxy(new Object[]{l}, this, quickRedirect, false, 23363).isSupported) {
            Toast.showSuccessText(this.context, "drive cleanable cache size: " + l, 0);
        }
    }

    /**
     * The String argument is the placeholder item and is ignored; it exists only so the method
     * fits map after Flowable.just(""). Each call resolves DriveService through Koin.
     */
    private static DriveService getDriveServiceForSize(String str) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, quickRedirect, true, 23364);
        if (result.isSupported) {
            return (DriveService) result.result;
        }
        return KoinJavaComponent.inject(DriveService.class).getValue();
    }

    private boolean getCleanableCacheSize(Preference preference) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{preference}, this, quickRedirect, false, 23377);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Trace: "" is emitted on io, becomes a DriveService, and becomes the Long size; observeOn
        // moves delivery to the main thread for the toast. Any exception along the way ends in
        // logCacheSizeError instead of a toast.
        Flowable.just("").subscribeOn(ThreadScheduler.io()).map(DriveDebugPreferences::getDriveServiceForSize).map(DriveService::queryCleanableCacheSize).observeOn(ThreadScheduler.mainThread()).subscribe(this::showCleanableCacheSize, DriveDebugPreferences::logCacheSizeError);
        return true;
    }

    private static void logCleanableCacheError(Throwable th) throws Exception {
        if (!PatchProxy.proxy(new Object[]{th}, null, quickRedirect, true, 23367).isSupported) {
            Logger.error("DriveDebugInfo", th);
        }
    }

    /**
     * Maps the clean result to text: true gives "clean finish" and false gives "clean fail". A
     * thrown error never reaches here.
     */
    private void showCleanCacheResult(Boolean bool) throws Exception {
        if (!PatchProxy.proxy(new Object[]{bool}, this, quickRedirect, false, 23368).isSupported) {
            Toast.showSuccessText(this.context, bool.booleanValue() ? "clean finish" : "clean fail", 0);
        }
    }

    /**
     * Runs on the io thread, before observeOn. It calls onCleanupDone and passes the Boolean
     * through unchanged.
     */
    private Boolean prepareCleanableClean(Boolean bool) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bool}, this, quickRedirect, false, 23374);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        onCleanupDone();
        return bool;
    }

    private static DriveService getDriveServiceForCleanable(String str) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, quickRedirect, true, 23375);
        if (result.isSupported) {
            return (DriveService) result.result;
        }
        return KoinJavaComponent.inject(DriveService.class).getValue();
    }

    private boolean cleanCleanableCache(Preference preference) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{preference}, this, quickRedirect, false, 23373);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Same shape as the size query, plus a prepareCleanableClean step. Order:
        // clearCleanableCache and prepareCleanableClean run on io, and the toast runs on the main
        // thread.
        Flowable.just("").subscribeOn(ThreadScheduler.io()).map(DriveDebugPreferences::getDriveServiceForCleanable).map(DriveService::clearCleanableCache).map(this::prepareCleanableClean).observeOn(ThreadScheduler.mainThread()).subscribe(this::showCleanCacheResult, DriveDebugPreferences::logCleanableCacheError);
        return true;
    }

    private static void logDriveCacheError(Throwable th) throws Exception {
        if (!PatchProxy.proxy(new Object[]{th}, null, quickRedirect, true, 23365).isSupported) {
            Logger.error("DriveDebugInfo", th);
        }
    }

    /**
     * Shown on the main thread once clearDriveCache's result has passed through prepareDriveClean.
     */
    private void showCleanDriveResult(Boolean bool) throws Exception {
        if (!PatchProxy.proxy(new Object[]{bool}, this, quickRedirect, false, 23366).isSupported) {
            Toast.showSuccessText(this.context, bool.booleanValue() ? "clean finish" : "clean fail", 0);
        }
    }

    /**
     * Pass-through step for the drive-cache chain, run on the io thread right after
     * clearDriveCache.
     */
    private Boolean prepareDriveClean(Boolean bool) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bool}, this, quickRedirect, false, 23378);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        onCleanupDone();
        return bool;
    }

    /**
     * Koin lookup for the drive-cache chain; the placeholder String is ignored, as in the other
     * two chains.
     */
    private static DriveService getDriveServiceForDriveClean(String str) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, quickRedirect, true, 23369);
        if (result.isSupported) {
            return (DriveService) result.result;
        }
        return KoinJavaComponent.inject(DriveService.class).getValue();
    }

    private boolean cleanDriveCache(Preference preference) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{preference}, this, quickRedirect, false, 23370);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Fires and returns true at once; the clean runs asynchronously. Failures are logged by
        // logDriveCacheError and produce no toast.
        Flowable.just("").subscribeOn(ThreadScheduler.io()).map(DriveDebugPreferences::getDriveServiceForDriveClean).map(DriveService::clearDriveCache).map(this::prepareDriveClean).observeOn(ThreadScheduler.mainThread()).subscribe(this::showCleanDriveResult, DriveDebugPreferences::logDriveCacheError);
        return true;
    }

    private static boolean openDriveTest(Preference preference) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{preference}, null, quickRedirect, true, 23376);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Opens the test activity with a null Bundle; the click is always reported as handled.
        KoinJavaComponent.inject(DownloadService.class).getValue().openTestActivity((Bundle) null);
        return true;
    }

    /**
     * The fields used above — preferenceScreen, context, debugStorage and enabled — are inherited,
     * not declared in this class.
     */
    public DriveDebugPreferences(PreferenceScreen preferenceScreen, Activity activity) {
        super(preferenceScreen, activity);
    }
}
