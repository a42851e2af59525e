package com.bytedance.ee.larkwebview.base;

import android.view.ActionMode;

import com.bytedance.ee.larkwebview.base.actionmode.WebViewActionModeService;
import com.bytedance.ee.larkwebview.base.params.WebViewParamProvider;
import com.bytedance.ee.larkwebview.base.release.WebViewReleaseService;
import com.bytedance.ee.larkwebview.monitor.view.MonitoredWebView;
import com.bytedance.ee.larkwebview.monitor.webview.WebViewBizType;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.bytedance.ee.larkwebview.bridge.WebViewBridge;
import com.bytedance.ee.larkwebview.monitor.webview.WebViewMonitorConfig;
import com.bytedance.ee.larkwebview.service.ServiceManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's web view: a WebView with a JS bridge, per-view services, a light or dark theme, and
 * the values its load is logged with.
 */
public class LarkWebView extends MonitoredWebView {
    private final WebViewMonitorConfig monitorConfig;
    private final ServiceManager serviceManager = new ServiceManager();
    private final WebViewBridge bridge;
    private final Map<String, String> injectedLogParams = new HashMap<>();
    private long startTime;
    private WebViewBizType bizType = WebViewBizType.getDefault();
    private WebViewParamProvider paramInjector;
    private boolean nightTheme;
    private volatile boolean webViewIsDestroy;

    public LarkWebView(Context context, WebViewMonitorConfig monitorConfig) {
        this(context, null, monitorConfig);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public LarkWebView(Context context, AttributeSet attrs, WebViewMonitorConfig monitorConfig) {
        super(context, attrs);
        this.monitorConfig = monitorConfig == null ? WebViewMonitorConfig.defaultConfig() : monitorConfig;
        this.bridge = new WebViewBridge(this);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        addJavascriptInterface(bridge, WebViewBridge.JS_NAME);
        serviceManager.registerService(WebViewReleaseService.class, new WebViewReleaseService(this));
    }

    public LarkWebView(Context context, WebViewBizType bizType) {
        this(context, null, WebViewMonitorConfig.defaultConfig());
        this.bizType = bizType;
    }

    /** The context the page of this view works in. */
    public Context getWebViewContext() {
        return getContext();
    }

    /** The business this view loads pages for, as its monitoring reports it. */
    public void setBizType(WebViewBizType bizType) {
        this.bizType = bizType;
    }

    public WebViewBizType getBizType() {
        return bizType;
    }

    /** Gives the values added to this view's load reports. */
    public void setParamInjector(WebViewParamProvider paramInjector) {
        this.paramInjector = paramInjector;
    }

    public WebViewParamProvider getParamInjector() {
        return paramInjector;
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        WebViewActionModeService service = serviceManager.getService(WebViewActionModeService.class);
        return super.startActionMode(service == null ? callback : service.startActionMode(this, callback), type);
    }

    public WebViewMonitorConfig getMonitorConfig() {
        return monitorConfig;
    }

    public ServiceManager getServiceManager() {
        return serviceManager;
    }

    public WebViewBridge getBridge() {
        return bridge;
    }

    /** Shows pages dark (night) or light, where the platform lets the page follow it. */
    public void setTheme(boolean night) {
        nightTheme = night;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getSettings().setForceDark(night ? WebSettings.FORCE_DARK_ON : WebSettings.FORCE_DARK_OFF);
        }
    }

    public boolean isNightTheme() {
        return nightTheme;
    }

    /** Values added to every log of this view's loading. */
    public void setInjectedLogParams(HashMap<String, String> params) {
        injectedLogParams.clear();
        if (params != null) {
            injectedLogParams.putAll(params);
        }
    }

    public Map<String, String> getInjectedLogParams() {
        return injectedLogParams;
    }

    /** When the page that this view loads was asked for, in milliseconds. */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public boolean getWebViewIsDestroy() {
        return webViewIsDestroy;
    }

    @Override
    public void destroy() {
        webViewIsDestroy = true;
        bridge.release();
        super.destroy();
    }
}
