/*
 * Configures and tears down one LarkWebView for a container screen. A caller builds the helper
 * around the view and a browser delegate, then calls setWebViewConfig to detach, resume and set up
 * the view; that call also applies dark mode and hooks performance timing. The caller may set the
 * user agent through initUserAgent and finally calls destroy. destroy reports loading metrics,
 * offers the view to WebPreloadInjectFactory for recycling or destroys it, and clears the webView
 * field, so each public method called afterwards finds null and only logs an error.
 * isIgnoreSystemFontSize is static and reads feature gates without touching any instance state.
 */
package com.bytedance.lark.webview.container.impl.utils;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.bytedance.covode.number.Covode;
import com.bytedance.ee.larkwebview.base.LarkWebView;
import com.bytedance.ee.larkwebview.base.release.WebViewReleaseService;
import com.bytedance.ee.larkwebview.monitor.base.PerformanceTimingHandler;
import com.bytedance.ee.larkwebview.quality.timing.PerformanceTimingService;
import com.bytedance.ee.larkwebview.service.TTWebViewService;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.lark.webview.container.impl.LogParamsFactory;
import com.bytedance.lark.webview.container.impl.WebViewPerfMonitor;
import com.bytedance.lynx.webview.TTWebSdk;
import com.bytedance.lynx.webview.glue.IWebViewExtension;
import com.norriren.component.universe_design.util.ThemeUtils;
import com.norriren.component.webview.container.impl.ContainerJsScripts;
import com.ss.android.lark.browser.biz.webapp.WebPreloadInjectFactory;
import com.ss.android.lark.browser.interfaces.IBrowserDelegate;
import com.ss.android.lark.featuregating.FeatureGatingModule;
import com.ss.android.lark.jxlh.R;
import com.ss.android.lark.log.Log;
import com.obralix.lark.component.logger.location.LogLocation;

import java.util.HashMap;

public class ContainerWebViewUtils {
    /**
     * Every method here checks this first; when it is set and reports the call as supported, the
     * method returns the redirect's result and skips its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Shared tag for every log line here, including those from the anonymous performance listener;
     * it is assigned in the static block.
     */
    public static String logTag;
    /**
     * Cleared by destroy, which is why each method checks it for null before use.
     */
    private LarkWebView webView;
    private IBrowserDelegate delegate;
    /**
     * Taken from the web view at construction and kept after destroy; applyDarkMode uses it for
     * theme detection and for resources.
     */
    private Context context;

    static {
        Covode.recordClassIndex(47281);
        logTag = "ContainerWebViewUtils";
    }

    /**
     * larkWebView must be non-null here because its context is read at once, even though later
     * methods tolerate a null webView after destroy.
     */
    public ContainerWebViewUtils(IBrowserDelegate delegate, LarkWebView larkWebView) {
        this.webView = larkWebView;
        this.context = larkWebView.getContext();
        this.delegate = delegate;
    }

    /**
     * Returns true when either gate check reports the flag on: isCurrentEnable is consulted only
     * if isEnable returned false. Every call writes one log line with the outcome.
     */
    public static boolean isIgnoreSystemFontSize() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 81655);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        boolean isEnable = FeatureGatingModule.getFeatureGatingService().isEnable("openplatform.web.ignore_system_font_size.enable");
        if (!isEnable) {
            isEnable = FeatureGatingModule.getFeatureGatingService().isCurrentEnable("openplatform.web.ignore_system_font_size.enable");
        }
        LogLocation.record("modules/biz/openplatform/webview-container/webview-container/", "ContainerWebViewUtils", "326");
        Log.i(logTag, "ignore system font size:" + isEnable);
        return isEnable;
    }

    /**
     * Returns early with an error log when the view or its service manager is missing. The
     * TTWebViewService lookup decides every branch below: it selects the timing path, the ttmp
     * switch and the listeners.
     */
    private void configTTWebView() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 81659).isSupported) {
            return;
        }
        LarkWebView larkWebView = this.webView;
        if (larkWebView == null || larkWebView.getServiceManager() == null) {
            LogLocation.record("modules/biz/openplatform/webview-container/webview-container/", "ContainerWebViewUtils", "102");
            Log.e(logTag, "setTTWebViewConfig mWebView ==null");
            return;
        }
        // Without the TTWebViewService, timing comes from page script through a JavaScript
        // interface named _container_performance_timing; with it, timing is turned on in the
        // engine instead, so only one of the two paths is set up.
        if (this.webView.getServiceManager().getService(TTWebViewService.class) == null) {
            this.webView.addJavascriptInterface(new PerformanceTimingHandler(), "_container_performance_timing");
        } else {
            PerformanceTimingHandler.enableTTPerformanceTiming(this.webView);
        }
        if (this.webView.getServiceManager().getService(TTWebViewService.class) != null) {
            // The ttmp engine feature follows the lark.browser.webview.ttmp gate on each
            // configuration, so it is switched off as well as on.
            this.webView.getServiceManager().getService(TTWebViewService.class).getWebViewExtension().enableFeature("ttmp", FeatureGatingModule.getFeatureGatingService().isEnable("lark.browser.webview.ttmp"));
        }
        if (this.webView.getServiceManager().getService(TTWebViewService.class) != null) {
            this.webView.getServiceManager().getService(TTWebViewService.class).getWebViewExtension().setMemoryEventListener(new IWebViewExtension.MemoryEventListener() {
                static {
                    Covode.recordClassIndex(47282);
                }
            });
            if (this.webView.getServiceManager().getService(TTWebViewService.class) != null) {
                // The listener only logs, and no callback feeds back into the view or the
                // delegate. onReceivedSpecialEvent and onJSError add their payload after a
                // newline. The other callbacks drop their argument and log just the event name.
                this.webView.getServiceManager().getService(PerformanceTimingService.class).setPerformanceTimingListener(new IWebViewExtension.PerformanceTimingListener() {
                    public static ChangeQuickRedirect patchRedirect;

                    static {
                        Covode.recordClassIndex(47283);
                    }

                    @Override // com.bytedance.lynx.webview.glue.IWebViewExtension.PerformanceTimingListener
                    public void onReceivedResponse(String response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 81648).isSupported) {
                            return;
                        }
                        LogLocation.record("modules/biz/openplatform/webview-container/webview-container/", "ContainerWebViewUtils$2", "181");
                        Log.i(ContainerWebViewUtils.logTag, "onReceivedResponse");
                    }

                    @Override // com.bytedance.lynx.webview.glue.IWebViewExtension.PerformanceTimingListener
                    public void onDOMContentLoaded() {
                        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 81642).isSupported) {
                            return;
                        }
                        LogLocation.record("modules/biz/openplatform/webview-container/webview-container/", "ContainerWebViewUtils$2", "161");
                        Log.i(ContainerWebViewUtils.logTag, "onDOMContentLoaded");
                    }

                    @Override // com.bytedance.lynx.webview.glue.IWebViewExtension.PerformanceTimingListener
                    public void onReceivedSpecialEvent(String event) {
                        if (PatchProxy.proxy(new Object[]{event}, this, patchRedirect, false, 81643).isSupported) {
                            return;
                        }
                        LogLocation.record("modules/biz/openplatform/webview-container/webview-container/", "ContainerWebViewUtils$2", "186");
                        Log.i(ContainerWebViewUtils.logTag, "onReceivedSpecialEvent\n" + event);
                    }

                    @Override // com.bytedance.lynx.webview.glue.IWebViewExtension.PerformanceTimingListener
                    public void onFirstScreenPaint() {
                        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 81644).isSupported) {
                            return;
                        }
                        LogLocation.record("modules/biz/openplatform/webview-container/webview-container/", "ContainerWebViewUtils$2", "191");
                        Log.i(ContainerWebViewUtils.logTag, "onFirstScreenPaint");
                    }

                    @Override // com.bytedance.lynx.webview.glue.IWebViewExtension.PerformanceTimingListener
                    public void onFirstContentfulPaint() {
                        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 81645).isSupported) {
                            return;
                        }
                        LogLocation.record("modules/biz/openplatform/webview-container/webview-container/", "ContainerWebViewUtils$2", "171");
                        Log.i(ContainerWebViewUtils.logTag, "onFirstContentfulPaint");
                    }

                    @Override // com.bytedance.lynx.webview.glue.IWebViewExtension.PerformanceTimingListener
                    public void onFirstImagePaint() {
                        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 81646).isSupported) {
                            return;
                        }
                        LogLocation.record("modules/biz/openplatform/webview-container/webview-container/", "ContainerWebViewUtils$2", "211");
                        Log.i(ContainerWebViewUtils.logTag, "onFirstImagePaint");
                    }

                    @Override // com.bytedance.lynx.webview.glue.IWebViewExtension.PerformanceTimingListener
                    public void onBodyParsing() {
                        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 81647).isSupported) {
                            return;
                        }
                        LogLocation.record("modules/biz/openplatform/webview-container/webview-container/", "ContainerWebViewUtils$2", "201");
                        Log.i(ContainerWebViewUtils.logTag, "onBodyParsing");
                    }

                    @Override // com.bytedance.lynx.webview.glue.IWebViewExtension.PerformanceTimingListener
                    public void onFirstMeaningfulPaint() {
                        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 81649).isSupported) {
                            return;
                        }
                        LogLocation.record("modules/biz/openplatform/webview-container/webview-container/", "ContainerWebViewUtils$2", "166");
                        Log.i(ContainerWebViewUtils.logTag, "onFirstMeaningfulPaint");
                    }

                    @Override // com.bytedance.lynx.webview.glue.IWebViewExtension.PerformanceTimingListener
                    public void onCustomTagNotify(String tag) {
                        if (PatchProxy.proxy(new Object[]{tag}, this, patchRedirect, false, 81650).isSupported) {
                            return;
                        }
                        LogLocation.record("modules/biz/openplatform/webview-container/webview-container/", "ContainerWebViewUtils$2", "176");
                        Log.i(ContainerWebViewUtils.logTag, "onCustomTagNotify");
                    }

                    @Override // com.bytedance.lynx.webview.glue.IWebViewExtension.PerformanceTimingListener
                    public void onNetFinish() {
                        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 81651).isSupported) {
                            return;
                        }
                        LogLocation.record("modules/biz/openplatform/webview-container/webview-container/", "ContainerWebViewUtils$2", "196");
                        Log.i(ContainerWebViewUtils.logTag, "onNetFinish");
                    }

                    @Override // com.bytedance.lynx.webview.glue.IWebViewExtension.PerformanceTimingListener
                    public void onJSError(String error) {
                        if (PatchProxy.proxy(new Object[]{error}, this, patchRedirect, false, 81652).isSupported) {
                            return;
                        }
                        LogLocation.record("modules/biz/openplatform/webview-container/webview-container/", "ContainerWebViewUtils$2", "206");
                        Log.i(ContainerWebViewUtils.logTag, "onJSError\n" + error);
                    }

                    @Override // com.bytedance.lynx.webview.glue.IWebViewExtension.PerformanceTimingListener
                    public void onIframeLoaded(String iframe) {
                        if (PatchProxy.proxy(new Object[]{iframe}, this, patchRedirect, false, 81653).isSupported) {
                            return;
                        }
                        LogLocation.record("modules/biz/openplatform/webview-container/webview-container/", "ContainerWebViewUtils$2", "216");
                        Log.i(ContainerWebViewUtils.logTag, "onIframeLoaded");
                    }
                });
                return;
            }
            return;
        }
    }

    /**
     * The checks run in order and stop at the first failure, each with its own log line: missing
     * context, system WebView rather than the TT core, missing view, then a core lacking dark mode
     * or dark strategy support. Force-dark, strategy, background and scrollbar are set only when
     * all checks pass.
     */
    private void applyDarkMode() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 81656).isSupported) {
            return;
        }
        if (this.context == null) {
            LogLocation.record("modules/biz/openplatform/webview-container/webview-container/", "ContainerWebViewUtils", "228");
            Log.e(logTag, "context == null");
        } else if (!TTWebSdk.isTTWebView()) {
            LogLocation.record("modules/biz/openplatform/webview-container/webview-container/", "ContainerWebViewUtils", "233");
            Log.e(logTag, "is system core not support darkMode");
        } else if (this.webView == null) {
            LogLocation.record("modules/biz/openplatform/webview-container/webview-container/", "ContainerWebViewUtils", "238");
            Log.e(logTag, "mWebView is null");
        } else if (!TTWebSdk.isDarkModeSupported(this.webView) || !TTWebSdk.isDarkStrategySupported(this.webView)) {
            LogLocation.record("modules/biz/openplatform/webview-container/webview-container/", "ContainerWebViewUtils", "243");
            Log.e(logTag, "ttwebview not support darkMode");
        } else {
            boolean isDarkMode = ThemeUtils.isDarkMode(this.context);
            LogLocation.record("modules/biz/openplatform/webview-container/webview-container/", "ContainerWebViewUtils", "248");
            Log.i(logTag, "isDarkMode ==" + isDarkMode);
            // The force-dark value comes from ThemeUtils for this context: 2 when it reports dark
            // mode, 0 otherwise. The strategy is 2 with the
            // openplatform.web.container.dark.strategy gate on and 1 without it.
            TTWebSdk.setForceDark(this.webView.getSettings(), !isDarkMode ? 0 : 2, this.webView);
            TTWebSdk.setForceDarkStrategy(this.webView.getSettings(), !FeatureGatingModule.getFeatureGatingService().isEnable("openplatform.web.container.dark.strategy") ? 1 : 2, this.webView);
            Context ctx = this.context;
            if (ctx != null) {
                boolean optimizeEnabled = FeatureGatingModule.getFeatureGatingService().isEnable("ecosystem.webbrowser.enable.darkmode.optimization");
                LogLocation.record("modules/biz/openplatform/webview-container/webview-container/", "ContainerWebViewUtils", "268");
                Log.i(logTag, "darkmode optimize fg = " + optimizeEnabled);
                // The background color is resolved from the context's resources: bg_body with the
                // optimization gate on and lkui_N00 without it.
                if (optimizeEnabled) {
                    this.webView.setBackgroundColor(ctx.getResources().getColor(R.color.bg_body));
                } else {
                    this.webView.setBackgroundColor(ctx.getResources().getColor(R.color.lkui_N00));
                }
                // setVerticalScrollbarThumbDrawable exists only from API 29 (Q), so older devices
                // keep the default scrollbar thumb.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    this.webView.setVerticalScrollbarThumbDrawable(ctx.getResources().getDrawable(R.drawable.web_scroll_bar_drawable_shape));
                }
            }
        }
    }

    /**
     * Puts the cache mode back to WebSettings.LOAD_DEFAULT. Settings are only written and
     * logged when they differ.
     */
    private void resetCacheMode() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 81660).isSupported) {
            return;
        }
        LarkWebView larkWebView = this.webView;
        // Returns with no log when the view or its settings are missing, unlike the other methods
        // here.
        if (larkWebView == null || larkWebView.getSettings() == null) {
            return;
        }
        WebSettings settings = this.webView.getSettings();
        if (settings.getCacheMode() != WebSettings.LOAD_DEFAULT) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            LogLocation.record("modules/biz/openplatform/webview-container/webview-container/", "ContainerWebViewUtils", "315");
            Log.i(logTag, "reset cacheMode success");
        }
    }

    /**
     * Order matters. Metrics are reported and the release service runs while the view is still
     * live. The destroy script is sent before the view is recycled or destroyed. The cache mode is
     * reset on both paths, so a recycled view is handed on with LOAD_DEFAULT.
     */
    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 81658).isSupported) {
            return;
        }
        if (this.webView == null) {
            LogLocation.record("modules/biz/openplatform/webview-container/webview-container/", "ContainerWebViewUtils", "284");
            Log.e(logTag, "mWebView == null");
            return;
        }
        WebViewPerformanceUtils.INSTANCE.reportLoadingMetrics(this.webView, this.delegate);
        if (!(this.webView.getServiceManager() == null || this.webView.getServiceManager().getService(WebViewReleaseService.class) == null)) {
            this.webView.getServiceManager().getService(WebViewReleaseService.class).release();
        }
        // The result callback is null, so teardown continues without waiting for the script to
        // finish.
        this.webView.evaluateJavascript("javascript:" + ContainerJsScripts.ON_DESTROY_SCRIPT, null);
        LarkWebView webView = this.webView;
        // A true result means the preload factory kept the view for reuse, so it must not be
        // destroyed here; a false result leads to the full teardown below.
        boolean notRecycled = !WebPreloadInjectFactory.INSTANCE.recycleWebView(webView);
        resetCacheMode();
        if (notRecycled) {
            // Listeners and clients are cleared before destroy so the destroyed view keeps no
            // reference to them.
            webView.stopLoading();
            webView.setOnLongClickListener(null);
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
        }
        // Cleared on both paths, so a second destroy call only logs mWebView == null.
        this.webView = null;
    }

    /**
     * The user agent is set only when shouldInit is true and the view exists. Every other case,
     * including a deliberate shouldInit of false, is logged as initUserAgent fail.
     */
    public void initUserAgent(Bundle bundle, boolean shouldInit) {
        if (PatchProxy.proxy(new Object[]{bundle, new Byte(shouldInit ? (byte) 1 : 0)}, this, patchRedirect, false, 81654).isSupported) {
            return;
        }
        if (shouldInit && this.webView != null) {
            // WebContainerUserAgentUtils builds the string from the bundle and the view, and it
            // replaces whatever user agent the settings held.
            this.webView.getSettings().setUserAgentString(WebContainerUserAgentUtils.INSTANCE.getUserAgent(bundle, this.webView));
            return;
        }
        LogLocation.record("modules/biz/openplatform/webview-container/webview-container/", "ContainerWebViewUtils", "89");
        Log.e(logTag, "initUserAgent fail");
    }

    /**
     * The four string parameters go unchanged to LogParamsFactory to build the map injected into
     * the view. startTime is stored on the view, and the perf monitor becomes its parameter
     * injector.
     */
    public void setWebViewConfig(WebViewPerfMonitor webViewPerfMonitor, String firstLogParam, String secondLogParam, String thirdLogParam, String fourthLogParam, long startTime) {
        if (!PatchProxy.proxy(new Object[]{webViewPerfMonitor, firstLogParam, secondLogParam, thirdLogParam, fourthLogParam, new Long(startTime)}, this, patchRedirect, false, 81657).isSupported) {
            if (this.webView == null) {
                LogLocation.record("modules/biz/openplatform/webview-container/webview-container/", "ContainerWebViewUtils", "58");
                Log.e(logTag, "setWebViewConfig mWebView ==null");
                return;
            }
            // Detaching first lets the caller add the view to a new container; Android rejects
            // adding a child that already has a parent.
            if (this.webView.getParent() != null) {
                ((ViewGroup) this.webView.getParent()).removeView(this.webView);
            }
            HashMap<String, String> logParams = LogParamsFactory.INSTANCE.createLogParams(firstLogParam, secondLogParam, thirdLogParam, fourthLogParam);
            this.webView.setInjectedLogParams(logParams);
            this.webView.setParamInjector(webViewPerfMonitor);
            this.webView.onResume();
            // resumeTimers applies to all WebViews in the process, so this also restarts timers
            // paused through any other view.
            this.webView.resumeTimers();
            this.webView.setVerticalScrollBarEnabled(true);
            this.webView.setStartTime(startTime);
            applyDarkMode();
            // Compatibility mode lets a secure page load some insecure subresources, while media
            // playback still needs a user gesture to start.
            this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            this.webView.getSettings().setMediaPlaybackRequiresUserGesture(true);
            // The hardware layer is set on every configuration, replacing any layer type chosen
            // before.
            this.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            // configTTWebView runs last; if the service manager is missing it only logs and
            // returns, and the settings above stay in place.
            configTTWebView();
        }
    }
}
