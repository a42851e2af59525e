/*
 * Keeps the offline push channel configured for the current user session by collecting an app id,
 * a push server host and a map of ssid values, and starting the channel only when one of the three
 * differs from what it last used. Passport lifecycle callbacks drive it: when the user is prepared
 * it subscribes to device id and domain setting changes and forces a configuration, and on destroy
 * it unsubscribes and closes the channel. Every trigger goes through tryConfigPush, which either
 * runs updatePushSdkConfig at once or hands it to a static, process-wide listener that decides
 * when it runs. Registered config listeners hear about each accepted change before the channel
 * starts.
 */
package com.ss.lark.android.module.offlinepush.v2.userscope;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.norriren.framework.utils.CollectionUtils;
import com.ss.android.lark.applogbridge.AppLogProxy;
import com.ss.android.lark.appcontext.AppContext;
import com.ss.android.lark.dynamicconfig.DomainConfig;
import com.ss.android.lark.dynamicconfig.interfaces.DomainSettingListener;
import com.ss.android.lark.dynamicconfig.interfaces.IDomainConfigService;
import com.ss.android.lark.lark_device.service.DeviceService;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.passportc.api.PassportBinder;
import com.ss.android.lark.passportc.api.PassportService;
import com.ss.android.lark.passportc.convention.base.PassportCallbackBase;
import com.ss.android.lark.passportc.dwarf.UserScope;
import com.ss.android.lark.passportc.entity.UserState;
import com.ss.android.lark.utils.LarkContext;
import com.ss.lark.android.module.offlinepush.v2.OfflinePushSdk;
import com.ss.lark.android.module.offlinepush.v2.channel.OfflinePushChannel;
import com.obralix.lark.component.logger.location.LogLocation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.inject.Inject;

@UserScope
public class OfflinePushManager extends PassportCallbackBase implements OfflinePushService {
    /**
     * Shared by every PatchProxy.proxy call in the class; whenever a call reports isSupported, the
     * method returns at once or returns the proxied result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static and volatile because it is shared by all instances and read without a lock in
     * tryConfigPush; writes happen under the OfflinePushSdk.class lock.
     */
    private static volatile OfflinePushSdk.OnHandleAppLogUpdateListener onHandleAppLogUpdateListener;
    private PassportService user;
    private IDomainConfigService domainConfigService;
    private DeviceService deviceService;

    /**
     * appId, lastHost and lastSsidsMap hold the values of the last accepted update; appId starts
     * at 0 while updates need a positive id, so the first valid update always counts as a change.
     */
    private int appId;
    private String lastHost;
    private Map<String, String> lastSsidsMap;

    private Context context = LarkContext.getApplication();

    /**
     * A concurrent queue lets listeners be added or removed while notifyOfflinePushConfigChanged
     * iterates, without a ConcurrentModificationException; adding the same listener twice makes it
     * notified twice.
     */
    private final ConcurrentLinkedQueue<OfflinePushConfigListener> configChangedListeners = new ConcurrentLinkedQueue<>();

    /**
     * First "ttpush" entry from the latest domain setting; it wins over the DomainConfig value in
     * getPushServerHost and is kept when a later setting has no entries.
     */
    private String pushServerHost;

    static {
        Covode.recordClassIndex(165420);
    }

    /**
     * Only logs and registers with PassportBinder so the lifecycle callbacks below arrive; device
     * and domain listeners are not attached until onUserPrepared.
     */
    @Inject
    public OfflinePushManager(PassportService user, IDomainConfigService domainConfigService, DeviceService deviceService) {
        super(user);
        this.user = user;
        this.domainConfigService = domainConfigService;
        this.deviceService = deviceService;
        Object sessionKey = user.getSession().getSessionKey();
        // the session key is a credential, so only its presence is logged
        String msg = "init OfflinePushManager, sessionKey = " + (sessionKey == null ? "null" : "***") + ", hashCode: " + this.hashCode();
        LogLocation.record("modules/biz/core/offlinepush/", "OfflinePushManager", "82");
        Log.i("OfflinePushManager", msg);
        PassportBinder.register(this);
    }

    /**
     * Passing null makes tryConfigPush run updates immediately again. The OfflinePushSdk.class
     * lock is the one tryConfigPush takes for its second check, so the listener cannot change
     * between that check and the call on it.
     */
    public static void setOnHandleAppLogUpdateListener(OfflinePushSdk.OnHandleAppLogUpdateListener onHandleAppLogUpdateListener) {
        if (PatchProxy.proxy(new Object[]{onHandleAppLogUpdateListener}, null, changeQuickRedirect, true, 407757).isSupported) {
            return;
        }
        synchronized (OfflinePushSdk.class) {
            String msg = "setOnHandleAppLogUpdateListener listener:" +
                    (onHandleAppLogUpdateListener == null ? null : onHandleAppLogUpdateListener.hashCode());
            LogLocation.record("modules/biz/core/offlinepush/", "OfflinePushManager", "323");
            Log.i("OfflinePushManager", msg);
            OfflinePushManager.onHandleAppLogUpdateListener = onHandleAppLogUpdateListener;
        }
    }

    /**
     * The lambdas are kept in fields so unregisterPushConfigChangedHandler can hand the same
     * instances back to the services for removal.
     */
    private void registerPushConfigChangedHandler() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 407761).isSupported) {
            return;
        }
        LogLocation.record("modules/biz/core/offlinepush/", "OfflinePushManager", "113");
        Log.i("OfflinePushManager", "registerPushConfigChangedHandler");
        deviceIdChangeListener = deviceId -> {
            OfflinePushManager.this.onDeviceIdChanged(deviceId);
        };
        deviceService.addDeviceIdChangeListener(deviceIdChangeListener);
        domainSettingListener = settings -> {
            OfflinePushManager.this.onDomainSettingChanged(settings);
        };
        domainConfigService.addDomainSettingListener(domainSettingListener);
    }

    /**
     * An empty device id is ignored; any other value forces an update, and buildSsidsMap then
     * reads the device id from deviceService again rather than using this argument.
     */
    private void onDeviceIdChanged(String deviceId) {
        if (PatchProxy.proxy(new Object[]{deviceId}, this, changeQuickRedirect, false, 407766).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(deviceId)) {
            String msg = "deviceIdChanged, deviceId: " + deviceId;
            LogLocation.record("modules/biz/core/offlinepush/", "OfflinePushManager", "117");
            Log.i("OfflinePushManager", msg);
            tryConfigPush(true);
        }
    }

    /**
     * The null checks cover a destroy callback that arrives without a prior prepare, when neither
     * listener was created.
     */
    private void unregisterPushConfigChangedHandler() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 407763).isSupported) {
            return;
        }
        LogLocation.record("modules/biz/core/offlinepush/", "OfflinePushManager", "138");
        Log.i("OfflinePushManager", "unregisterPushConfigChangedHandler");
        if (deviceIdChangeListener != null) {
            deviceService.removeDeviceIdChangeListener(deviceIdChangeListener);
        }
        if (domainSettingListener != null) {
            domainConfigService.removeDomainSettingListener(domainSettingListener);
        }
    }

    /**
     * Only the first "ttpush" entry is used. The forced update below runs even when the list is
     * missing or empty, and then falls back on the earlier pushServerHost or the DomainConfig
     * value.
     */
    private void onDomainSettingChanged(Map settings) {
        if (PatchProxy.proxy(new Object[]{settings}, this, changeQuickRedirect, false, 407765).isSupported) {
            return;
        }
        LogLocation.record("modules/biz/core/offlinepush/", "OfflinePushManager", "125");
        Log.i("OfflinePushManager", "onDomainSettingChanged");
        List<String> pushServers = (List<String>) settings.get("ttpush");
        if (!CollectionUtils.isEmpty(pushServers)) {
            pushServerHost = pushServers.get(0);
            String msg = "onDomainSettingChanged, pushServerHost: " + pushServerHost;
            LogLocation.record("modules/biz/core/offlinepush/", "OfflinePushManager", "129");
            Log.i("OfflinePushManager", msg);
        }
        tryConfigPush(true);
    }

    /**
     * Both stay null until registerPushConfigChangedHandler assigns them.
     */
    private DeviceService.DeviceIdChangeListener deviceIdChangeListener = null;
    private DomainSettingListener domainSettingListener = null;

    /**
     * Reads the three inputs, rejects invalid ones, and starts the channel only if they changed.
     * An OFFLINE user stops everything. If getAppId returns 0, the default app id is tried, and if
     * that is also 0 or less the update is aborted. Host and ssids are built before the aid check,
     * so their logging happens even when the aid is rejected.
     */
    private void updatePushSdkConfig(boolean forceUpdate) {
        if (PatchProxy.proxy(new Object[]{new Byte(forceUpdate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 407756).isSupported) {
            return;
        }
        String msg = "updatePushSdkConfig forceUpdate = [" + forceUpdate + "]";
        LogLocation.record("modules/biz/core/offlinepush/", "OfflinePushManager", "152");
        Log.i("OfflinePushManager", msg);
        if (user.getStateManager().getState() == UserState.OFFLINE) {
            LogLocation.record("modules/biz/core/offlinepush/", "OfflinePushManager", "156");
            Log.w("OfflinePushManager", "updatePushSdkConfig user is OFFLINE now, DO NOTHING");
            return;
        }
        int aid = AppContext.getInstance().getAppId();
        if (aid <= 0) {
            aid = AppContext.getInstance().getDefaultAppId();
        }

        String host = getPushServerHost();
        Map<String, String> ssidsMap = buildSsidsMap();
        if (aid <= 0) {
            msg = "updatePushSdkConfig: aid = " + aid;
            LogLocation.record("modules/biz/core/offlinepush/", "OfflinePushManager", "167");
            Log.e("OfflinePushManager", msg);
            return;
        } else if (TextUtils.isEmpty(host)) {
            LogLocation.record("modules/biz/core/offlinepush/", "OfflinePushManager", "172");
            Log.e("OfflinePushManager", "updatePushSdkConfig: host is empty");
            return;
        } else if (!isSsidsParamsValid(ssidsMap)) {
            LogLocation.record("modules/biz/core/offlinepush/", "OfflinePushManager", "178");
            Log.e("OfflinePushManager", "updatePushSdkConfig: isSsidsParamsValid is false");
            return;
        }

        // forceUpdate does not bypass this check: with the same aid, host and an equal map, even
        // tryConfigPush(true) ends in the else branch, and forceUpdate is only passed on to start.
        if (aid != appId
                || !TextUtils.equals(host, lastHost)
                || !isSameMap(lastSsidsMap, ssidsMap)) {

            LogLocation.record("modules/biz/core/offlinepush/", "OfflinePushManager", "186");
            Log.i("OfflinePushManager", "updatePushSdkConfig: params have changed since last time, try to start bdpush!!!");
            // The new values are stored before start, so a later call with equal inputs is
            // skipped; listeners get the stored map object itself and are notified before the
            // channel starts.
            appId = aid;
            OfflinePushSdk.getInstance().getPushConfig().appId = aid;
            lastHost = host;
            OfflinePushChannel.getInstance().setHost(host);
            lastSsidsMap = ssidsMap;
            notifyOfflinePushConfigChanged(appId, lastHost, lastSsidsMap);
            LogLocation.record("modules/biz/core/offlinepush/", "OfflinePushManager", "200");
            Log.i("OfflinePushManager", "updatePushSdkConfig start！！！");
            OfflinePushChannel.getInstance().start(ssidsMap, forceUpdate);
        } else {
            LogLocation.record("modules/biz/core/offlinepush/", "OfflinePushManager", "203");
            Log.w("OfflinePushManager", "updatePushSdkConfig: aid, host, ssidsmap NOT changed! DO NOTHING!");
        }
    }

    /**
     * A map holding only device_id or ssid values is not enough; device_login_id must be present
     * and non-empty.
     */
    private boolean isSsidsParamsValid(Map<String, String> ssidsMap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ssidsMap}, this, changeQuickRedirect, false, 407771);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (CollectionUtils.isEmpty(ssidsMap)) {
            LogLocation.record("modules/biz/core/offlinepush/", "OfflinePushManager", "225");
            Log.e("OfflinePushManager", "updatePushSdkConfig: ssidsMap is empty");
            return false;
        } else if (TextUtils.isEmpty(ssidsMap.get("device_login_id"))) {
            LogLocation.record("modules/biz/core/offlinepush/", "OfflinePushManager", "231");
            Log.e("OfflinePushManager", "updatePushSdkConfig: device_login_id is empty");
            return false;
        }
        return true;
    }

    /**
     * Listeners run synchronously on the calling thread, in insertion order, before
     * updatePushSdkConfig goes on to start the channel.
     */
    public void notifyOfflinePushConfigChanged(int aid, String host, Map<String, String> ssidsMap) {
        if (PatchProxy.proxy(new Object[]{aid, host, ssidsMap}, this, changeQuickRedirect, false, 407767).isSupported) {
            return;
        }
        final ConcurrentLinkedQueue<OfflinePushConfigListener> listeners = configChangedListeners;
        for (OfflinePushConfigListener l : listeners) {
            LogLocation.record("modules/biz/core/offlinepush/", "OfflinePushManager", "241");
            Log.i("OfflinePushManager", "notifyOfflinePushConfigChanged");
            l.onOfflinePushConfigChanged(aid, host, ssidsMap);
        }
    }

    /**
     * Two nulls count as equal, one null as different. Otherwise sizes must match and each key's
     * value in map1 must TextUtils.equals its lookup in map2; for example {device_id: "x"} against
     * {device_id: "y"} returns false at the first entry.
     */
    private static boolean isSameMap(Map<String, String> map1, Map<String, String> map2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{map1, map2}, null, changeQuickRedirect, true, 407760);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (map1 == null && map2 != null) {
            return false;
        } else if (map1 != null && map2 == null) {
            return false;
        } else if (map1 == null && map2 == null) {
            return true;
        }
        if (map1.size() != map2.size()) {
            return false;
        }
        for (Map.Entry<String, String> entry : map1.entrySet()) {
            String key = entry.getKey();
            String value1 = entry.getValue();
            String value2 = map2.get(key);
            if (!TextUtils.equals(value1, value2)) {
                return false;
            }
        }
        return true;
    }


    @Override
    public void addOfflinePushConfigChangedListener(OfflinePushConfigListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 407754).isSupported) {
            return;
        }
        LogLocation.record("modules/biz/core/offlinepush/", "OfflinePushManager", "248");
        Log.i("OfflinePushManager", "addOfflinePushConfigChangedListener");
        configChangedListeners.add(listener);
    }

    @Override
    public void removeOfflinePushConfigChangedListener(OfflinePushConfigListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 407768).isSupported) {
            return;
        }
        LogLocation.record("modules/biz/core/offlinepush/", "OfflinePushManager", "254");
        Log.i("OfflinePushManager", "removeOfflinePushConfigChangedListener");
        configChangedListeners.remove(listener);
    }

    /**
     * Wraps the update in a Runnable capturing forceUpdate. With no app log listener set, it runs
     * synchronously on the caller's thread; otherwise the listener receives the Runnable and
     * decides when, or whether, it runs.
     */
    @Override
    public void tryConfigPush(final boolean forceUpdate) {
        if (PatchProxy.proxy(new Object[]{new Byte(forceUpdate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 407770).isSupported) {
            return;
        }
        Runnable codeBlock = () -> updatePushSdkConfig(forceUpdate);

        if (onHandleAppLogUpdateListener == null) {
            LogLocation.record("modules/biz/core/offlinepush/", "OfflinePushManager", "208");
            Log.i("OfflinePushManager", "tryConfigPush sOnHandleAppLogUpdate == null, codeBlock run now");
            codeBlock.run();
        } else {
            // The listener may be cleared between the unlocked read and taking the lock, so it is
            // checked again and the block runs directly if it is gone.
            synchronized (OfflinePushSdk.class) {
                // double check
                if (onHandleAppLogUpdateListener != null) {
                    LogLocation.record("modules/biz/core/offlinepush/", "OfflinePushManager", "213");
                    Log.i("OfflinePushManager", "tryConfigPush sOnHandleAppLogUpdate != null, codeBlock pending");
                    onHandleAppLogUpdateListener.onTryConfigPush(codeBlock);
                } else {
                    codeBlock.run();
                }
            }
        }
    }

    /**
     * Starts from the AppLogProxy ssid group, then sets device_login_id from the passport user and
     * device_id from local storage, overwriting any same keys from the group.
     */
    private Map<String, String> buildSsidsMap() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 407758);
        if (result.isSupported) {
            return (Map) result.result;
        }
        Map<String, String> ssidsGroup = new HashMap<>();
        AppLogProxy.getSsidGroup(ssidsGroup);
        String loginDeviceId = getLoginDeviceId();
        if (!TextUtils.isEmpty(loginDeviceId)) {
            ssidsGroup.put("device_login_id", loginDeviceId);
        }
        LogLocation.record("modules/biz/core/offlinepush/", "OfflinePushManager", "274");
        Log.i("OfflinePushManager", "loginDeviceId: " + loginDeviceId);
        String device = deviceService.getDeviceIdFromLocal();
        if (!TextUtils.isEmpty(device)) {
            LogLocation.record("modules/biz/core/offlinepush/", "OfflinePushManager", "285");
            Log.i("OfflinePushManager", "device_id: " + device);
            ssidsGroup.put("device_id", device);
        }
        // alias is read back from the map, not from loginDeviceId, so if the passport value is
        // empty but the ssid group already held a device_login_id, alias takes that group value.
        String alias = ssidsGroup.get("device_login_id");
        if (!TextUtils.isEmpty(alias)) {
            LogLocation.record("modules/biz/core/offlinepush/", "OfflinePushManager", "292");
            Log.i("OfflinePushManager", "alias: " + alias);
            ssidsGroup.put("alias", alias);
        }
        return ssidsGroup;
    }

    /**
     * Precedence: a non-empty pushServerHost from a domain setting callback, else DomainConfig's
     * "ttpush" value, which may itself be empty and then makes updatePushSdkConfig abort.
     */
    private String getPushServerHost() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 407769);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (!TextUtils.isEmpty(pushServerHost)) {
            String msg = "load offline push sdk host from pushServerHost, pushServerHost is: " + pushServerHost;
            LogLocation.record("modules/biz/core/offlinepush/", "OfflinePushManager", "306");
            Log.i("OfflinePushManager", msg);
            return pushServerHost;
        }
        String host = DomainConfig.getInstance().getValue("ttpush");
        String msg = "load offline push sdk host from config, host is: " + host;
        LogLocation.record("modules/biz/core/offlinepush/", "OfflinePushManager", "311");
        Log.i("OfflinePushManager", msg);
        return host;
    }

    /**
     * May be empty, in which case buildSsidsMap leaves device_login_id out and isSsidsParamsValid
     * rejects the update.
     */
    private String getLoginDeviceId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 407759);
        if (result.isSupported) {
            return (String) result.result;
        }
        String loginDeviceId = user.getUser().getDeviceLoginId();
        String msg = "getDeviceLoginId from current User: " + loginDeviceId;
        LogLocation.record("modules/biz/core/offlinepush/", "OfflinePushManager", "317");
        Log.i("OfflinePushManager", msg);
        return loginDeviceId;
    }

    /**
     * Any exception from close is logged and swallowed so onUserDestroy still completes.
     */
    @Override
    public void closeOfflinePush() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 407755).isSupported) {
            return;
        }
        String msg = "closeOfflinePush channel: " + OfflinePushChannel.getInstance().getChannelName();
        LogLocation.record("modules/biz/core/offlinepush/", "OfflinePushManager", "355");
        Log.w("OfflinePushManager", msg);
        try {
            OfflinePushChannel.getInstance().close();
        } catch (Exception e) {
            LogLocation.record("modules/biz/core/offlinepush/", "OfflinePushManager", "360");
            Log.w("OfflinePushManager", "closeOfflinePush channel: error", e);
        }
    }

    /**
     * Only logs and defers to the base class.
     */
    @Override
    public void onUserPreparingCallback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 407762).isSupported) {
            return;
        }
        LogLocation.record("modules/biz/core/offlinepush/", "OfflinePushManager", "89");
        Log.i("OfflinePushManager", "preparing");
        super.onUserPreparingCallback();
    }

    /**
     * The base callback runs first, then change listeners are attached before the first forced
     * configuration, so changes arriving after that point trigger later updates.
     */
    @Override
    public void onUserPrepared() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 407764).isSupported) {
            return;
        }
        LogLocation.record("modules/biz/core/offlinepush/", "OfflinePushManager", "95");
        Log.i("OfflinePushManager", "onPrepared");
        super.onUserPrepared();
        registerPushConfigChangedHandler();
        tryConfigPush(true);
    }

    /**
     * Listeners are removed before the channel closes so no further device id or domain callbacks
     * reach tryConfigPush afterwards; the stored last values are not reset here.
     */
    @Override
    public void onUserDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 407772).isSupported) {
            return;
        }
        LogLocation.record("modules/biz/core/offlinepush/", "OfflinePushManager", "103");
        Log.i("OfflinePushManager", "destroy");
        super.onUserDestroy();
        unregisterPushConfigChangedHandler();
        closeOfflinePush();
    }
}
