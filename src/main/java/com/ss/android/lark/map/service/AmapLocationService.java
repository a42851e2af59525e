/*
 * Wraps the AMap location client as a location provider. getOnceLocation and getContinuousLocation
 * configure and start one shared client, and every result arrives in a single listener that
 * converts it to a LarkLocation and passes it to notifyLocation. When AMap gives no usable fix and
 * the downgrade setting allows it, the listener asks a lazily created SystemLocationService
 * instead and converts that result to GCJ before notifying. The request methods start a CostTimer
 * and set the onceLocation and locationReported flags, which the listener reads to choose the mode
 * tag and to decide whether a statistics report is still due. Pause, restart and release act on
 * the client only after checking it and the listeners, and release discards the client so the next
 * request builds a new one.
 */
package com.ss.android.lark.map.service;

import android.content.Context;
import android.location.Location;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.supervisor.token.Token;
import com.norriren.component.universe_design.toast.UDToast;
import com.norriren.framework.thread.ThreadUtils;
import com.ss.android.lark.event.param.DowngradeParam;
import com.ss.android.lark.event.param.LocationModeParam;
import com.ss.android.lark.event.param.LocationProviderParam;
import com.ss.android.lark.event.param.LocationResultParam;
import com.ss.android.lark.event.param.LocationSceneParam;
import com.ss.android.lark.location.dto.LarkLocation;
import com.ss.android.lark.location.listener.AppStateListener;
import com.ss.android.lark.location.listener.LocationChangeListener;
import com.ss.android.lark.location.listener.LocationRequestOption;
import com.ss.android.lark.location.service.BaseLocationService;
import com.ss.android.lark.location.service.SystemLocationService;
import com.ss.android.lark.location.statistics.CostTimer;
import com.ss.android.lark.location.statistics.LocationStatistics;
import com.ss.android.lark.location.utils.LocationDowngradeSetting;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.map.LocationModule;
import com.ss.android.lark.map.util.AmapAdminSetting;
import com.ss.android.lark.map.util.AmapConverter;
import com.ss.android.lark.statistics.extensions.StatisticsEvent;
import com.obralix.lark.component.logger.trace.LogLocation;

import java.util.List;

public class AmapLocationService extends BaseLocationService {
    /**
     * Passed to each PatchProxy.proxy call in this class's own methods; when the proxy result
     * reports itself as supported, that result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created by initClient and set back to null by release. It is also null when the factory
     * returns no client, and the request methods then return false.
     */
    private AMapLocationClient amapClient;
    /**
     * Set true by getOnceLocation and false by getContinuousLocation. The listener reads it on
     * each callback to pick the ONCE or CONTINUOUS mode tag and to decide whether to report.
     */
    public volatile boolean onceLocation;
    /**
     * Built on first need by getSystemLocationService and then reused. It serves only as the
     * fallback when an AMap result fails.
     */
    public volatile SystemLocationService systemLocationService;
    /**
     * Cleared when a continuous request starts and set after each result report, so a continuous
     * callback that arrives after a report skips its own. Once mode ignores the flag.
     */
    public volatile boolean locationReported;
    /**
     * Started right before each startLocation call; the listener reads its cost to log and report
     * how long the request took.
     */
    public CostTimer costTimer = new CostTimer();

    /**
     * Single sink for AMap results in both modes. It takes one of three paths: success, fallback
     * to the system provider, or failure passed on as it is.
     */
    private AMapLocationListener amapLocationListener = new AMapLocationListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        static {
            Covode.recordClassIndex(108811);
        }

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            LarkLocation larkLocation;
            int errorCode;
            // When the proxy handles the call, the whole callback is skipped, including notifying
            // listeners.
            if (PatchProxy.proxy(new Object[]{aMapLocation}, this, changeQuickRedirect, false, 244309).isSupported) {
                return;
            }
            long cost = AmapLocationService.this.costTimer.getCost();
            LogLocation.mark("modules/platform-feature/map/amap-wrapper/", "LocationService$1", "62");
            Log.i("LocationServiceAmap", "amap onLocationChanged called, cost: " + cost);
            // A null result counts as failure even though errorCode stays 0, because the success
            // test below also requires a non-null LarkLocation.
            if (aMapLocation == null) {
                LogLocation.mark("modules/platform-feature/map/amap-wrapper/", "LocationService$1", "66");
                Log.i("LocationServiceAmap", "amap onLocationChanged called. but mapLocation is null.");
                errorCode = 0;
                larkLocation = null;
            } else {
                errorCode = aMapLocation.getErrorCode();
                LogLocation.mark("modules/platform-feature/map/amap-wrapper/", "LocationService$1", "70");
                Log.i("LocationServiceAmap", "amap location result, amap_location: " + aMapLocation.toStr(2) + ", location info: {error_code: " + aMapLocation.getErrorCode() + ", error_info: " + aMapLocation.getErrorInfo() + ", type: " + aMapLocation.getLocationType() + ", gps_status: " + aMapLocation.getGpsAccuracyStatus() + ", detail: " + aMapLocation.getLocationDetail() + "}");
                // The converted value is checked for null again below together with the error
                // code, so a non-null AMap result can still take a failure path.
                larkLocation = AmapConverter.toLarkLocation(aMapLocation);
            }
            // SUCCESS requires both a non-null location and error code 0; a location that comes
            // with any non-zero code is tagged FAILURE.
            StatisticsEvent statisticsEvent = LocationResultParam.FAILURE;
            if (larkLocation != null && errorCode == 0) {
                statisticsEvent = LocationResultParam.SUCCESS;
            }
            StatisticsEvent statisticsEvent2 = LocationModeParam.CONTINUOUS;
            if (AmapLocationService.this.onceLocation) {
                statisticsEvent2 = LocationModeParam.ONCE;
            }
            // Continuous locating reports only its first result
            boolean shouldReport = AmapLocationService.this.onceLocation || !AmapLocationService.this.locationReported;
            // Success path: listeners get the location on every callback. For example, the first
            // continuous callback sees locationReported false and reports, then sets it; the
            // second sees true and only notifies.
            if (larkLocation != null && errorCode == 0) {
                AmapLocationService.this.notifyLocation(larkLocation, null);
                if (shouldReport) {
                    AmapLocationService.this.locationReported = true;
                    LocationStatistics.reportResult(LocationProviderParam.AMAP, cost, errorCode, statisticsEvent, LocationSceneParam.NORMAL, statisticsEvent2);
                }
            } else if (LocationDowngradeSetting.INSTANCE.isSystemDowngradeEnabled()) {
                // Fallback path: AMap gave no usable location and system downgrade is enabled, so
                // listeners hear nothing until the system provider answers.
                LogLocation.mark("modules/platform-feature/map/amap-wrapper/", "LocationService$1", "122");
                Log.i("LocationServiceAmap", "AMap Failed! Use System Location");
                // Goes through the double-checked getter, so repeated AMap failures reuse one
                // SystemLocationService.
                AmapLocationService.this.systemLocationService = AmapLocationService.this.getSystemLocationService();
                // Frozen copies for the inner listener. The cost, AMap error code, mode and report
                // decision are those of this AMap callback and are not read again when the system
                // result arrives.
                final long finalCost = cost;
                final boolean finalShouldReport = shouldReport;
                final int finalErrorCode = errorCode;
                final StatisticsEvent finalMode = statisticsEvent2;
                // The downgrade report carries the AMap error code and AMap cost, tagged with the
                // SYSTEM downgrade, and its result tag depends only on whether the system provider
                // returned a location.
                AmapLocationService.this.systemLocationService.requestLocation(new Token("null"), new LocationChangeListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    static {
                        Covode.recordClassIndex(108812);
                    }

                    @Override
                    public void onLocationChange(LarkLocation larkLocation, List<Location> list) {
                        if (PatchProxy.proxy(new Object[]{larkLocation, list}, this, changeQuickRedirect, false, 244308).isSupported) {
                            return;
                        }
                        // The system result is converted toward GCJ in place before listeners see
                        // it, so both providers deliver coordinates in the same system whenever
                        // conversion succeeds.
                        if (larkLocation != null) {
                            AmapLocationService.this.convertCoordinate(larkLocation);
                            LogLocation.mark("modules/platform-feature/map/amap-wrapper/", "LocationService$1$1", "130");
                            Log.i("LocationServiceAmap", "amap downgrade to system location result: type:" + larkLocation.getLocationType() + ", error_code:" + larkLocation.getErrorCode());
                            if (finalShouldReport) {
                                AmapLocationService.this.locationReported = true;
                                LocationStatistics.reportDowngradeResult(LocationProviderParam.AMAP, finalCost, finalErrorCode, LocationResultParam.SUCCESS, LocationSceneParam.NORMAL, finalMode, DowngradeParam.SYSTEM);
                            }
                        } else {
                            LogLocation.mark("modules/platform-feature/map/amap-wrapper/", "LocationService$1$1", "145");
                            Log.i("LocationServiceAmap", "AMap and System Location all failed!");
                            if (finalShouldReport) {
                                AmapLocationService.this.locationReported = true;
                                LocationStatistics.reportDowngradeResult(LocationProviderParam.AMAP, finalCost, finalErrorCode, LocationResultParam.FAILURE, LocationSceneParam.NORMAL, finalMode, DowngradeParam.SYSTEM);
                            }
                        }
                        // Listeners are notified in both branches, with null when both AMap and
                        // the system provider failed.
                        AmapLocationService.this.notifyLocation(larkLocation, null);
                    }
                });
            } else {
                // Failure path without downgrade: listeners receive the converted location, which
                // may be null or carry a non-zero code, and the report uses the FAILURE tag
                // computed above.
                LogLocation.mark("modules/platform-feature/map/amap-wrapper/", "LocationService$1", "107");
                Log.i("LocationServiceAmap", "Amap failed and do not use system location");
                AmapLocationService.this.notifyLocation(larkLocation, null);
                if (shouldReport) {
                    AmapLocationService.this.locationReported = true;
                    LocationStatistics.reportResult(LocationProviderParam.AMAP, cost, errorCode, statisticsEvent, LocationSceneParam.NORMAL, statisticsEvent2);
                }
            }
        }
    };

    static {
        Covode.recordClassIndex(108810);
    }

    /**
     * Converts a location to GCJ in place. DEFAULT and GCJ are left untouched, and every other
     * system goes through AMap's CoordinateConverter.
     */
    @Override
    public void convertCoordinate(LarkLocation larkLocation) {
        if (!PatchProxy.proxy(new Object[]{larkLocation}, this, changeQuickRedirect, false, 244316).isSupported) {
            CoordinateConverter coordinateConverter = new CoordinateConverter(this.context);
            switch (larkLocation.getCoordinateSystem()) {
                case DEFAULT:
                case GCJ:
                    break;
                case WGS:
                    // WGS points are read as GPS input, then converted like any other system
                    coordinateConverter.from(CoordinateConverter.CoordType.GPS);
                default:
                    try {
                        coordinateConverter.coord(new DPoint(larkLocation.getLatitude(), larkLocation.getLongitude()));
                        DPoint convert = coordinateConverter.convert();
                        // Fields change only if isAMapDataAvailable accepts the converted point;
                        // otherwise the original coordinates and system stay, and the log line
                        // below runs either way.
                        if (CoordinateConverter.isAMapDataAvailable(convert.getLatitude(), convert.getLongitude())) {
                            larkLocation.setLongitude(convert.getLongitude());
                            larkLocation.setLatitude(convert.getLatitude());
                            larkLocation.setCoordinateSystem(LarkLocation.CoordinateSystem.GCJ);
                        }
                        LogLocation.mark("modules/platform-feature/map/amap-wrapper/", "LocationService", "378");
                        Log.i("LocationServiceAmap", "covert location from type: " + larkLocation.getCoordinateSystem() + "success");
                        return;
                    } catch (Exception e) {
                        LogLocation.mark("modules/platform-feature/map/amap-wrapper/", "LocationService", "380");
                        Log.e("LocationServiceAmap", "covert location from type: " + larkLocation.getCoordinateSystem() + "failed exception: " + e);
                        return;
                    }
            }
        }
    }

    @Override
    public String getProviderName() {
        return "Amap";
    }

    /**
     * App state listeners are handed to the module's app-state dependency instead of being kept by
     * this service; the unregister method removes them the same way.
     */
    @Override
    public void registerAppStateListener(AppStateListener appStateListener) {
        if (!PatchProxy.proxy(new Object[]{appStateListener}, this, changeQuickRedirect, false, 244318).isSupported) {
            LocationModule.getDependency().getAppStateDependency().addListener(appStateListener);
        }
    }

    @Override
    public void unregisterAppStateListener(AppStateListener appStateListener) {
        if (!PatchProxy.proxy(new Object[]{appStateListener}, this, changeQuickRedirect, false, 244321).isSupported) {
            LocationModule.getDependency().getAppStateDependency().removeListener(appStateListener);
        }
    }

    /**
     * Does nothing while a client exists. The privacy calls come first because the AMap SDK
     * requires privacy consent to be recorded before a client is created.
     */
    private void initClient() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 244313).isSupported && this.amapClient == null) {
            AMapLocationClient.updatePrivacyShow(this.context, true, true);
            AMapLocationClient.updatePrivacyAgree(this.context, true);
            // The factory may return null. The listener is then not attached, and later calls see
            // a null client and skip or return false.
            this.amapClient = EasterEggStatistics.createLocationClient(this.context);
            if (this.amapClient != null) {
                this.amapClient.disableBackgroundLocation(true);
                this.amapClient.setLocationListener(this.amapLocationListener);
            }
        }
    }

    /**
     * Resumes the client with the option set by the last request method. It does nothing when no
     * client exists or no listeners are registered.
     */
    @Override
    public synchronized void onRestartLocation() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 244317).isSupported) {
            LogLocation.mark("modules/platform-feature/map/amap-wrapper/", "LocationService", "204");
            Log.i("LocationServiceAmap", "amap onRestartLocation called.");
            if (this.amapClient == null) {
                LogLocation.mark("modules/platform-feature/map/amap-wrapper/", "LocationService", "206");
                Log.i("LocationServiceAmap", "amap onRestartLocation called. but AmapLocationClient is null.");
            } else if (isListenerEmpty()) {
                LogLocation.mark("modules/platform-feature/map/amap-wrapper/", "LocationService", "211");
                Log.i("LocationServiceAmap", "amap onRestartLocation called. but listeners is empty.");
            } else {
                this.amapClient.startLocation();
                LogLocation.mark("modules/platform-feature/map/amap-wrapper/", "LocationService", "216");
                Log.i("LocationServiceAmap", "amap onRestartLocation called. restart location.");
            }
        }
    }

    /**
     * Stops the client only while listeners remain. With none registered it returns early and
     * leaves the client running or stopped as it was.
     */
    @Override
    public synchronized void onPauseLocation() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 244315).isSupported) {
            if (this.amapClient != null) {
                if (isListenerEmpty()) {
                    LogLocation.mark("modules/platform-feature/map/amap-wrapper/", "LocationService", "228");
                    Log.i("LocationServiceAmap", "amap onPauseLocation called. listeners is empty.");
                    return;
                }
                this.amapClient.stopLocation();
                LogLocation.mark("modules/platform-feature/map/amap-wrapper/", "LocationService", "233");
                Log.i("LocationServiceAmap", "amap onPauseLocation called. stop location.");
            }
        }
    }

    /**
     * Acts only when no listeners remain: it stops and destroys the client and nulls it so the
     * next request's initClient builds a new one, then calls onRelease. With listeners still
     * registered it does nothing.
     */
    @Override
    public synchronized void release() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 244322).isSupported) {
            LogLocation.mark("modules/platform-feature/map/amap-wrapper/", "LocationService", "342");
            Log.i("LocationServiceAmap", "release called.");
            if (isListenerEmpty()) {
                if (this.amapClient != null) {
                    LogLocation.mark("modules/platform-feature/map/amap-wrapper/", "LocationService", "345");
                    Log.i("LocationServiceAmap", "stop amap location");
                    this.amapClient.stopLocation();
                    this.amapClient.onDestroy();
                    this.amapClient = null;
                }
                onRelease();
            }
        }
    }

    /**
     * Double-checked lazy creation: the volatile field lets the unlocked first check see a fully
     * built instance, and the lock on this ensures only one SystemLocationService is created.
     */
    public SystemLocationService getSystemLocationService() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 244320);
        if (proxy.isSupported) {
            return (SystemLocationService) proxy.result;
        }
        if (this.systemLocationService == null) {
            synchronized (this) {
                if (this.systemLocationService == null) {
                    this.systemLocationService = new SystemLocationService(this.context);
                }
            }
        }
        return this.systemLocationService;
    }

    /**
     * Asked on each request; a false answer means the client is configured but not started.
     */
    public boolean isAppForeground() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 244314);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return LocationModule.getDependency().getAppStateDependency().isAppForeground();
    }

    /**
     * Returns true once the client is configured, even when the app is in the background and
     * nothing is started. Returns false when the admin setting disables the SDK or no client could
     * be created.
     */
    @Override
    public boolean getOnceLocation(LocationRequestOption locationRequestOption) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{locationRequestOption}, this, changeQuickRedirect, false, 244319);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (!AmapAdminSetting.INSTANCE.isSdkEnabled()) {
            LogLocation.mark("modules/platform-feature/map/amap-wrapper/", "LocationService", "240");
            Log.i("LocationServiceAmap", "getOnceLocation will not call, cause admin amap sdk disabled");
            // When the SDK is disabled, the toast and an SDK-disabled location are delivered to
            // listeners on the UI thread, while this method has already returned false.
            ThreadUtils.runOnUIThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                static {
                    Covode.recordClassIndex(108813);
                }

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 244310).isSupported) {
                        UDToast.show(AmapLocationService.this.context, LarkLocation.SDK_DISABLED_TIP);
                        AmapLocationService amapLocationService = AmapLocationService.this;
                        amapLocationService.notifyLocation(LarkLocation.createSdkDisabledLocation(amapLocationService.context), null);
                    }
                }
            }, 1);
            return false;
        }
        LogLocation.mark("modules/platform-feature/map/amap-wrapper/", "LocationService", "251");
        Log.i("LocationServiceAmap", "amap getOnceLocation called, appStatus:" + isAppForeground());
        initClient();
        // The mode flag is set before the null check, so it changes even when this call returns
        // false.
        this.onceLocation = true;
        if (this.amapClient == null) {
            LogLocation.mark("modules/platform-feature/map/amap-wrapper/", "LocationService", "257");
            Log.i("LocationServiceAmap", "amap getOnceLocation called, but mAmapLocationClient is null");
            return false;
        }
        AMapLocationClientOption aMapLocationClientOption = new AMapLocationClientOption();
        // Without a request option, the client keeps AMap's default location mode.
        if (locationRequestOption != null) {
            LogLocation.mark("modules/platform-feature/map/amap-wrapper/", "LocationService", "262");
            Log.i("LocationServiceAmap", "amap location priority:" + locationRequestOption.getPriority().toString());
            aMapLocationClientOption.setLocationMode(AmapConverter.toLocationMode(locationRequestOption.getPriority()));
        }
        aMapLocationClientOption.setMockEnable(false);
        aMapLocationClientOption.setOnceLocation(true);
        aMapLocationClientOption.setOnceLocationLatest(true);
        aMapLocationClientOption.setNeedAddress(true);
        this.amapClient.setLocationOption(aMapLocationClientOption);
        // Stops any running session so the new option applies from a fresh start.
        this.amapClient.stopLocation();
        boolean isAppForeground = isAppForeground();
        LogLocation.mark("modules/platform-feature/map/amap-wrapper/", "LocationService", "274");
        Log.i("LocationServiceAmap", "amap getOnceLocation called, appStatus:" + isAppForeground + ", start once location");
        // Only in the foreground is the start reported, the timer started and startLocation
        // called. A background call leaves the client stopped until another request or
        // onRestartLocation starts it.
        if (isAppForeground) {
            LocationStatistics.reportStart(LocationProviderParam.AMAP, LocationSceneParam.NORMAL, LocationModeParam.ONCE);
            this.costTimer.start();
            this.amapClient.startLocation();
        }
        return true;
    }

    /**
     * Same flow as getOnceLocation, but the client repeats updates at the interval field's period,
     * and locationReported is cleared before starting so the first result of this session gets
     * reported.
     */
    @Override
    public boolean getContinuousLocation(LocationRequestOption locationRequestOption) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{locationRequestOption}, this, changeQuickRedirect, false, 244312);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (!AmapAdminSetting.INSTANCE.isSdkEnabled()) {
            LogLocation.mark("modules/platform-feature/map/amap-wrapper/", "LocationService", "291");
            Log.i("LocationServiceAmap", "getContinuousLocation will not call, cause admin amap sdk disabled");
            ThreadUtils.runOnUIThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                static {
                    Covode.recordClassIndex(108814);
                }

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 244311).isSupported) {
                        UDToast.show(AmapLocationService.this.context, LarkLocation.SDK_DISABLED_TIP);
                        AmapLocationService amapLocationService = AmapLocationService.this;
                        amapLocationService.notifyLocation(LarkLocation.createSdkDisabledLocation(amapLocationService.context), null);
                    }
                }
            }, 1);
            return false;
        }
        LogLocation.mark("modules/platform-feature/map/amap-wrapper/", "LocationService", "302");
        Log.i("LocationServiceAmap", "amap getContinuousLocation called, appStatus:" + isAppForeground());
        initClient();
        this.onceLocation = false;
        if (this.amapClient == null) {
            LogLocation.mark("modules/platform-feature/map/amap-wrapper/", "LocationService", "308");
            Log.i("LocationServiceAmap", "amap getContinuousLocation called, but mAmapLocationClient is null");
            return false;
        }
        AMapLocationClientOption aMapLocationClientOption = new AMapLocationClientOption();
        if (locationRequestOption != null) {
            LogLocation.mark("modules/platform-feature/map/amap-wrapper/", "LocationService", "313");
            Log.i("LocationServiceAmap", "amap location priority:" + locationRequestOption.getPriority().toString());
            aMapLocationClientOption.setLocationMode(AmapConverter.toLocationMode(locationRequestOption.getPriority()));
        }
        aMapLocationClientOption.setInterval(interval);
        aMapLocationClientOption.setNeedAddress(true);
        aMapLocationClientOption.setMockEnable(false);
        this.amapClient.setLocationOption(aMapLocationClientOption);
        this.amapClient.stopLocation();
        boolean isAppForeground = isAppForeground();
        LogLocation.mark("modules/platform-feature/map/amap-wrapper/", "LocationService", "325");
        Log.i("LocationServiceAmap", "amap getContinuousLocation called, appStatus:" + isAppForeground + ", start continuous location");
        if (isAppForeground) {
            LocationStatistics.reportStart(LocationProviderParam.AMAP, LocationSceneParam.NORMAL, LocationModeParam.CONTINUOUS);
            // Reset only here. Once mode ignores the flag, so getOnceLocation has no need to clear
            // it.
            this.locationReported = false;
            this.costTimer.start();
            this.amapClient.startLocation();
        }
        return true;
    }

    /**
     * Sets the AMap API key before initClient builds the client, so a client normally exists from
     * construction on; the logged device id comes from the AMap SDK.
     */
    public AmapLocationService(Context context) {
        super(context);
        AMapLocationClient.setApiKey(AMapKeyManager.getInstance().getApiKey(this.context));
        initClient();
        LogLocation.mark("modules/platform-feature/map/amap-wrapper/", "LocationService", "179");
        Log.i("LocationServiceAmap", "amapSdk DeviceId:" + AMapLocationClient.getDeviceId(this.context));
    }
}
