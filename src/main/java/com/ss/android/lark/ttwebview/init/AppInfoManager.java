/*
 * Builds the AppInfo handed to the web view kernel from the module dependency's app id, the
 * passport's device and user ids, the update version code and the build channel. One shared
 * instance is reached through getInstance.
 */
package com.ss.android.lark.ttwebview.init;

import com.bytedance.lynx.webview.internal.AppInfo;
import com.norriren.framework.utils.ApkUtil;
import com.ss.android.lark.passport_api.IPassportApi;
import com.ss.android.lark.ttwebview.TTWebViewManager;
import com.ss.android.lark.utils.ApiUtils;
import com.ss.android.lark.utils.LarkContext;
import com.ss.android.lark.utils.PackageChannelManager;

/** Describes the app to the web view kernel: its id, device, user, version and channel. */
public class AppInfoManager {
    private static final AppInfoManager INSTANCE = new AppInfoManager();
    private volatile String processName;

    public static AppInfoManager getInstance() {
        return INSTANCE;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public AppInfo getAppInfo() {
        // A new object is built on every call, so the device and user ids are read at that moment;
        // without a passport API both are empty strings.
        AppInfo info = new AppInfo();
        IPassportApi passport = ApiUtils.getApi(IPassportApi.class);
        info.appId = TTWebViewManager.getDependency().getAppId();
        info.deviceId = passport == null ? "" : passport.getDeviceId();
        info.userId = passport == null ? "" : passport.getUserId();
        info.updateVersionCode = String.valueOf(ApkUtil.getUpdateVersionCode(LarkContext.getApplication()));
        info.channel = PackageChannelManager.getBuildPackageChannel(LarkContext.getApplication());
        return info;
    }

    /** The kernel SDK sees the app as it is. */
    public AppInfo getSdkAppInfo() {
        return getAppInfo();
    }
}
