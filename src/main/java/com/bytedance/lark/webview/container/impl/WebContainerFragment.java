/*
 * Runs a web page inside a fragment. createContentView inflates the title bar and the content
 * layout, and onActivityCreated builds the page delegate; initWebView then builds and wires the
 * web view, and loadUrl loads the page. Lifecycle, page and scroll events fan out to the plugin
 * proxy, which fronts the plugin manager, to the content handler where it takes part, and to each
 * view plugin. The nav, title bar and menu fields are shared with the view delegate and the title
 * bar delegate, which read and change them. webView, url, title and the page delegate are
 * inherited fields, and onDestroy sets webView to null, so later calls take their null paths.
 */
package com.bytedance.lark.webview.container.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.bytedance.ee.larkwebview.base.LarkWebView;
import com.bytedance.ee.menu.base.MenuPanel;
import com.bytedance.lark.webview.container.impl.handlers.UrlEncodeChecker;
import com.bytedance.lark.webview.container.impl.handlers.WebContentHandler;
import com.bytedance.lark.webview.container.impl.plugin.QuickLaunchBarPlugin;
import com.bytedance.lark.webview.container.impl.plugin.WebViewActionModePlugin;
import com.bytedance.lark.webview.container.impl.utils.ContainerWebViewUtils;
import com.bytedance.lark.webview.container.impl.utils.LogUtils;
import com.norriren.component.webapp_api.download.DownloadActionCallback;
import com.norriren.component.webview.container.impl.download.task.WebFileDownloadTask;
import com.norriren.component.universe_design.toast.UDToast;
import com.norriren.framework.thread.CoreThreadPool;
import com.ss.android.lark.browser.WebContainerPluginManager;
import com.ss.android.lark.browser.biz.webapp.WebAppDelegate;
import com.ss.android.lark.browser.interfaces.IBrowserDelegate;
import com.ss.android.lark.browser.interfaces.IWebContainerFragment;
import com.ss.android.lark.browser.interfaces.IWebContainerPlugin;
import com.ss.android.lark.browser.interfaces.ViewParams;
import com.ss.android.lark.browser.utils.cookie.BrowserCookieUtils;
import com.ss.android.lark.jxlh.R;
import com.ss.android.lark.openapi.move.IWebContainerContract;
import com.ss.android.lark.openapi.move.WebMenuItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

/**
 * The web container's page: a title bar, a LarkWebView that loads the page's URL and a quick
 * launch bar. Its plugins hear its views, loads and lifecycle; its view delegate and title bar
 * delegate let the page's business change them.
 */
public class WebContainerFragment extends WebBaseFragment implements com.ss.android.lark.browser.interfaces.WebContainerFragment, IWebContainerFragment, IBrowserDelegate {
    // The state that WebContainerViewDelegate and TitleBarDelegate read and change.
    IWebContainerContract.IWebContainerView.NavState navState = new IWebContainerContract.IWebContainerView.NavState();
    IWebContainerContract.IWebContainerView.IBizViewDelegate bizViewDelegate;
    IWebContainerContract.IWebContainerView.SetNavColorSource bgColorSource = IWebContainerContract.IWebContainerView.SetNavColorSource.DEFAULT;
    IWebContainerContract.IWebContainerView.SetNavColorSource fgColorSource = IWebContainerContract.IWebContainerView.SetNavColorSource.DEFAULT;
    final EventSender eventSender = new EventSender();
    final ArrayList<WebMenuItem> leftMenuItems = new ArrayList<>();
    final ArrayList<WebMenuItem> rightMenuItems = new ArrayList<>();
    final ArrayList<Runnable> navColorCallbacks = new ArrayList<>();
    final int[] textZoomLevels = {80, 100, 120, 140, 160};
    View rootView;
    ViewGroup containerView;
    ViewStub notificationStub;
    View fontSizeView;
    WebTitleBar webTitleBar;
    WebMoreMenuView moreMenuView;
    MenuPanel moreMenu;
    Runnable navColorChangedCallback;
    Boolean fgColorLight;
    /**
     * Starts at 1, the position of 100 in textZoomLevels.
     */
    int fontSizePosition = 1;
    boolean fullscreen;
    boolean navColorSet;
    boolean titleBarCustomized;
    boolean titleBarHidden;
    boolean titleBarShown = true;
    boolean titleBarTransparent;
    boolean moreVisible = true;
    boolean actionsEnabled = true;

    /**
     * Java runs field initializers and initializer blocks in textual order. The manager is
     * declared before the block, which adds to it, and the block comes before the proxy, so the
     * proxy is built around a manager that already holds the action mode plugin.
     */
    private final WebContainerPluginManager pluginManager = new WebContainerPluginManager();

    {
        // The container's own plugins, heard through the plugin proxy.
        pluginManager.addPlugin(new WebViewActionModePlugin());
    }
    private final WebContainerPluginProxy pluginProxy = new WebContainerPluginProxy(pluginManager);
    /**
     * View plugins are called directly by the fragment, not through the proxy. The list starts
     * with one quick launch bar plugin.
     */
    private final List<IWebContainerPlugin> viewPlugins = new ArrayList<>(Collections.singletonList(new QuickLaunchBarPlugin()));
    private final WebContentHandler webContentHandler = new WebContentHandler();
    private final WebContainerActionInterceptor actionInterceptor = new WebContainerActionInterceptor();
    /**
     * Bound to the web view in initWebView, started right before each actual load, and marked
     * paused in onPause.
     */
    private final WebViewPerfMonitor perfMonitor = new WebViewPerfMonitor();
    private WebContainerViewDelegate viewDelegate;
    private ContainerWebViewUtils webViewUtils;

    /** Makes the page for a URL. */
    public static WebContainerFragment newInstance(String url) {
        // The URL travels in the arguments bundle, which survives fragment recreation;
        // WebContainerActivity later adds its intent extras to this same bundle.
        Bundle args = new Bundle();
        args.putString("url", url);
        WebContainerFragment fragment = new WebContainerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public IWebContainerContract.IWebContainerView getViewDelegate() {
        // Built on the first request and reused afterwards, so every caller shares one delegate
        // over the same fragment state.
        if (viewDelegate == null) {
            viewDelegate = new WebContainerViewDelegate(this);
        }
        return viewDelegate;
    }

    public LarkWebView getWebView() {
        return webView;
    }

    public WebContentHandler getWebContentHandler() {
        return webContentHandler;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with attachToRoot false; the caller attaches the returned view.
        rootView = inflater.inflate(R.layout.web_container_fragment, container, false);
        containerView = rootView.findViewById(R.id.web_content_layout);
        notificationStub = rootView.findViewById(R.id.web_notification_stub);
        webTitleBar = rootView.findViewById(R.id.web_title_bar);
        moreMenuView = new WebMoreMenuView(inflater.getContext());
        moreMenuView.setMoreDrawableResource(R.drawable.web_titlebar_more);
        webTitleBar.setLeftImageResource(R.drawable.titlebar_back_black_bg_selector);
        webTitleBar.setLeftClickListener(v -> onBack());
        return rootView;
    }

    @Override
    public void onViewCreated(View root) {
        // The handler is created before any plugin hears about the root view, and it is attached
        // to the root only after all plugins have. ViewParams carries whether the page is in panel
        // mode.
        webContentHandler.onCreate();
        pluginProxy.onContainerRootViewCreated((ViewGroup) rootView, this);
        for (IWebContainerPlugin plugin : viewPlugins) {
            plugin.onContainerRootViewCreated((ViewGroup) rootView, this);
        }
        webContentHandler.onAttachView((ViewGroup) rootView, new ViewParams(isPanelMode()));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitleText(title);
        // The delegate is made and handed to the proxy, the handler and each view plugin before
        // the web view exists, so they all hold it by the time they hear onWebViewCreated.
        webViewDelegate = new WebAppDelegate(url, multiWindowOpen, bizName);
        pluginProxy.onDelegateRegister(webViewDelegate);
        webContentHandler.onInjectDelegate(webViewDelegate);
        for (IWebContainerPlugin plugin : viewPlugins) {
            plugin.onDelegateAttached(webViewDelegate);
        }
        initWebView();
        // loadUrl returns at once while webView is null, so it must come after initWebView.
        loadUrl(url);
    }

    private void initWebView() {
        // The web view is configured, given its JavaScript bridge and given its clients before it
        // is added to the layout and before any listener hears onWebViewCreated.
        // onContainerAllViewCreated goes last, after every view plugin.
        webView = buildLarkWebView();
        webViewUtils = new ContainerWebViewUtils(this, webView);
        webViewUtils.setWebViewConfig(perfMonitor, bizName, scene, getAppId(getArguments()), webTraceId, startTime);
        webViewUtils.initUserAgent(getArguments(), true);
        // Exposes a bridge object backed by the content handler to page JavaScript, under
        // WebContainerJsBridge.JS_NAME.
        webView.addJavascriptInterface(new WebContainerJsBridge(webView, webContentHandler), WebContainerJsBridge.JS_NAME);
        webView.setDownloadListener(this::startDownload);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
                super.onPageStarted(view, pageUrl, favicon);
                onPageStart(pageUrl);
            }

            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                super.onPageFinished(view, pageUrl);
                onPageFinish(view, pageUrl);
            }
        });
        webView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            pluginProxy.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
            for (IWebContainerPlugin plugin : viewPlugins) {
                plugin.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
            }
        });
        // Index 1 places the web view after the layout's first child. In a LinearLayout parent,
        // height 0 with weight 1 makes it fill the space the other children leave.
        containerView.addView(webView, 1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        perfMonitor.bindWebView(webView, url);
        pluginProxy.onWebViewCreated(webView);
        webContentHandler.onWebViewCreated(webView);
        for (IWebContainerPlugin plugin : viewPlugins) {
            plugin.onWebViewCreated(webView);
        }
        pluginProxy.onContainerAllViewCreated();
        // The title bar shows only when showActionTitleBar and showTitleBar are true and
        // titleBarHidden is false.
        updateTitleBarVisibility();
    }

    /** Loads the URL once the interceptor lets it, with the session cookies of its domain. */
    public void loadUrl(String pageUrl) {
        // An empty URL, or a missing web view (before initWebView or after onDestroy), loads
        // nothing, and no plugin hears onLoadUrl.
        if (TextUtils.isEmpty(pageUrl) || webView == null) {
            return;
        }
        pluginProxy.onLoadUrl();
        LogUtils.logEncryptedUrl("loadUrl", pageUrl);
        // The interceptor decides when the runnable runs. Cookies are synced and monitoring starts
        // only inside it, just before the actual load, so a load whose runnable never runs is
        // neither timed nor given cookies.
        actionInterceptor.loadUrl(pageUrl, () -> {
            BrowserCookieUtils.INSTANCE.syncCookie(pageUrl);
            perfMonitor.startMonitoring();
            webView.loadUrl(pageUrl);
        });
    }

    /** Downloads a file that the page offers, with the page's cookies; a toast tells how it ended. */
    void startDownload(String downloadUrl, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        Map<String, String> headers = new HashMap<>();
        // The Cookie and User-Agent headers are added only when present, so the download carries
        // the page's session.
        String cookie = CookieManager.getInstance().getCookie(downloadUrl);
        if (cookie != null) {
            headers.put("Cookie", cookie);
        }
        if (userAgent != null) {
            headers.put("User-Agent", userAgent);
        }
        // The application context outlives this fragment, so the toasts can still show after the
        // page is gone.
        Context context = requireContext().getApplicationContext();
        // A null MIME type is passed to the task as empty, while guessFileName gets the original
        // value. For example, a URL ending in report.pdf with no Content-Disposition yields
        // report.pdf.
        new WebFileDownloadTask(contentLength, mimeType == null ? "" : mimeType,
                URLUtil.guessFileName(downloadUrl, contentDisposition, mimeType), downloadUrl, headers,
                new DownloadActionCallback() {
                    // Only completion and error show a toast.
                    @Override
                    public void onStart(String taskId) {
                    }

                    @Override
                    public void onDownloading(String taskId, float percent) {
                    }

                    @Override
                    public void onPause(String taskId) {
                    }

                    @Override
                    public void onComplete(String fileDownloadPath, boolean blobDownload) {
                        UDToast.show(context, R.string.Lark_Group_SavedToast);
                    }

                    @Override
                    public void onCancel(String taskId) {
                    }

                    @Override
                    public void onError(String taskId, String errCode, String errMsg) {
                        UDToast.show(context, R.string.web_download_failed);
                    }
                }, false).startDownload();
    }

    private void onPageStart(String pageUrl) {
        pluginProxy.onPageStarted(pageUrl);
        webContentHandler.onPageStarted(pageUrl);
        // A null URL still reaches onPageStarted on the proxy and the handler, but it skips
        // onWebPageStart, the view plugins and the URL encoding check.
        if (pageUrl != null) {
            pluginProxy.onWebPageStart(pageUrl);
            for (IWebContainerPlugin plugin : viewPlugins) {
                plugin.onPageStart(pageUrl);
            }
            // The encoding check runs on a cached pool thread, off the main thread.
            CoreThreadPool.getDefault().getCachedThreadPool().execute(new UrlEncodeChecker(null, pageUrl));
        }
    }

    private void onPageFinish(WebView view, String pageUrl) {
        // Recorded before any listener runs, so listeners see whether back navigation is possible
        // from this page.
        navState.canGoBack = view.canGoBack();
        pluginProxy.onPageFinished(pageUrl);
        webContentHandler.onPageFinished(pageUrl);
        if (pageUrl != null) {
            pluginProxy.onWebPageFinish(pageUrl);
            for (IWebContainerPlugin plugin : viewPlugins) {
                plugin.onPageFinish(pageUrl);
            }
        }
        // The page's own title fills the bar only when the business has not customized the bar and
        // no title was given.
        if (!titleBarCustomized && TextUtils.isEmpty(title)) {
            setTitleText(view.getTitle());
        }
    }

    private void onBack() {
        // Back walks the web view's history first, and leaves the activity only when there is no
        // history left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    void setTitleText(String text) {
        // Null text becomes empty, and nothing changes when the bar is missing or showTitle is
        // off.
        if (webTitleBar != null && showTitle) {
            webTitleBar.setTitle(text == null ? "" : text);
        }
    }

    boolean isImmersive() {
        return fullscreen;
    }

    void updateTitleBarVisibility() {
        if (webTitleBar != null) {
            webTitleBar.setVisibility(showActionTitleBar && showTitleBar && !titleBarHidden ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    void onVisible() {
        // Goes to the proxy, then the handler, then the view plugins; onInvisible uses the same
        // order.
        pluginProxy.onPageShow();
        webContentHandler.onShow();
        for (IWebContainerPlugin plugin : viewPlugins) {
            plugin.onPageShow();
        }
    }

    @Override
    void onInvisible() {
        pluginProxy.onPageHide();
        webContentHandler.onHide();
        for (IWebContainerPlugin plugin : viewPlugins) {
            plugin.onPageHide();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        pluginProxy.onStart();
        webContentHandler.onStart();
        for (IWebContainerPlugin plugin : viewPlugins) {
            plugin.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also sends webContainerOnResume after onResume, as onStop sends
        // webContainerOnStop after onStop.
        pluginProxy.onResume();
        pluginProxy.webContainerOnResume();
        webContentHandler.onResume();
        for (IWebContainerPlugin plugin : viewPlugins) {
            plugin.onResume();
        }
    }

    @Override
    public void onPause() {
        // Listeners hear the pause before super.onPause runs, while the fragment is still resumed.
        pluginProxy.onPause();
        webContentHandler.onPause();
        for (IWebContainerPlugin plugin : viewPlugins) {
            plugin.onPause();
        }
        perfMonitor.markPaused();
        super.onPause();
    }

    @Override
    public void onStop() {
        pluginProxy.onStop();
        pluginProxy.webContainerOnStop();
        webContentHandler.onStop();
        for (IWebContainerPlugin plugin : viewPlugins) {
            plugin.onStop();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        pluginProxy.onDestroy();
        webContentHandler.onDestroy();
        for (IWebContainerPlugin plugin : viewPlugins) {
            plugin.onDestroy();
        }
        actionInterceptor.onDestroy(url);
        if (webViewUtils != null) {
            webViewUtils.destroy();
        }
        // Cleared after the utils are destroyed, so loadUrl, reload, event sending and the page
        // meta take their null paths.
        webView = null;
        super.onDestroy();
    }

    // com.ss.android.lark.browser.interfaces.WebContainerFragment

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public PageMeta getPageMeta() {
        // Reads the live URL, falling back to the url field once the web view is gone.
        return () -> webView == null ? url : webView.getUrl();
    }

    @Override
    public WebMeta getWebMeta() {
        // Returns -1 when the fragment is not attached to an activity.
        return () -> getActivity() == null ? -1 : getActivity().getRequestedOrientation();
    }

    @Override
    public PopupContainer getPopupContainer() {
        return null;
    }

    // IWebContainerFragment

    @Override
    public Fragment asFragment() {
        return this;
    }

    @Override
    public void reload() {
        if (webView != null) {
            webView.reload();
        }
    }

    @Override
    public ExtensionManager getExtensionManager() {
        return new ExtensionManager() {
            @Override
            public <T> T getExtension(Class<T> type) {
                // Only the page delegate can be returned: a type it is an instance of yields the
                // delegate, and any other type yields null.
                return type.isInstance(webViewDelegate) ? type.cast(webViewDelegate) : null;
            }
        };
    }

    @Override
    public MenuController getMenuController() {
        return () -> {
            List<Pair<String, String>> disabled = new ArrayList<>();
            // Reports code 2002 with a reason when the more menu is disabled; otherwise the list
            // is empty.
            if (moreMenuView != null && !moreMenuView.isMenuEnabled()) {
                disabled.add(new Pair<>("2002", "menu disabled"));
            }
            return disabled;
        };
    }

    // IBrowserDelegate

    @Override
    public SceneInfo getSceneInfo() {
        // A null scene reads as empty.
        return () -> scene == null ? "" : scene;
    }

    /** Sends events of the business to the page, as window events with the args as detail. */
    class EventSender {
        void sendEvent(String eventName, String appId, String args) {
            // Events sent before the web view exists or after onDestroy are dropped.
            if (webView == null) {
                return;
            }
            // Only eventName is quoted; args goes into the script as a JavaScript expression, and
            // null becomes the literal null. For example, eventName ready with args {"a":1} runs
            // window.dispatchEvent(new CustomEvent("ready",{detail:{"a":1}})).
            String detail = args == null ? "null" : args;
            webView.evaluateJavascript("window.dispatchEvent(new CustomEvent(" + org.json.JSONObject.quote(eventName) + ",{detail:" + detail + "}));", null);
        }
    }
}
