/*
 * Base fragment hosting a web page: on activity creation it copies the URL, toolbar switches,
 * scene and trace id from its argument bundle into protected fields, and it wraps the subclass
 * content view in a FrameLayout it owns. buildLarkWebView takes a web view from a feature-gated
 * preload provider, a fresh instance or a shared pool. Hidden changes, resume, pause and the
 * user-visible hint all end in the abstract onVisible and onInvisible callbacks. Every
 * non-abstract method first hands its arguments to PatchProxy and, when the result is supported,
 * returns that result instead of running its own body.
 */
package com.bytedance.lark.webview.container.impl;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.covode.number.Covode;
import com.bytedance.ee.larkwebview.base.LarkWebView;
import com.bytedance.ee.larkwebview.monitor.webview.WebViewBizType;
import com.bytedance.ee.larkwebview.pool.WebViewPool;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.lynx.webview.TTWebSdk;
import com.norriren.component.webapp_api.interfaces.PreloadWebViewProvider;
import com.ss.android.lark.featuregating.FeatureGatingModule;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.maintab.export.BaseFragment;
import com.ss.android.lark.openapi.move.AbstractInjectWebViewDelegate;
import com.obralix.lark.component.logger.location.CodeLocation;

import java.util.HashMap;
import java.util.Map;

/**
 * Subclasses supply createContentView, onVisible and onInvisible; onCreateView runs before
 * onActivityCreated in the fragment lifecycle, so the argument fields still hold their initial
 * values while createContentView runs.
 */
public abstract class WebBaseFragment extends BaseFragment {

    /**
     * Static, so one redirect is shared by all instances; it is passed to every PatchProxy.proxy
     * call in this class.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Root FrameLayout created in onCreateView and returned as the fragment's view; the subclass
     * content view is the only child added to it here.
     */
    protected ViewGroup container;
    /**
     * h5 url
     */
    protected String url;

    /**
     * h5 url path
     */
    protected String urlPath;

    /**
     * 路由跳转模式
     */
    protected int navigationMode;

    /**
     * 路由query value
     */
    protected HashMap<String, String> urlQueryParams;

    /**
     * 是否为sso登录 url
     */
    protected boolean isSsoLoginUrl;

    /**
     * web webTraceId
     */
    protected String webTraceId;

    /**
     * 用于上报埋点的业务方自定义名称
     */
    protected String bizName;

    /**
     * 标题
     */
    protected String title;

    /**
     * 控制Toolbar
     */
    protected boolean showActionTitleBar = true;

    /**
     * 控制Toolbar中title显示
     */
    protected boolean showTitle = true;

    /**
     * 控制Toolbar中TitleBar显示
     */
    protected boolean showTitleBar = true;

    protected boolean showCloseBtn = true;

    /**
     * 控制Toolbar中更多按钮显示
     */
    protected boolean showMoreMenuBtn = true;

    /**
     * 控制Loading框显示
     */
    protected boolean showLoading = true;

    /**
     * 是否支持多Window
     */
    protected boolean multiWindowOpen;

    /**
     * scene
     */
    protected String scene;


    /**
     * loadType
     */
    protected int loadType = -1;

    /**
     * 启动时间
     */
    protected long startTime;

    /**
     * webView 实例
     */
    protected LarkWebView webView;


    /**
     * 接入方注入的 webView Delegate
     */
    protected AbstractInjectWebViewDelegate webViewDelegate;

    static {
        Covode.recordClassIndex(47120);
    }

    /**
     * 容器视图创建后回调
     *
     * @param root
     */
    public void onViewCreated(View root) {

    }

    /**
     * Becomes true on the first setUserVisibleHint call and is never reset; after that, onResume
     * and onPause consult userVisible instead of firing every time.
     */
    private boolean userVisibleHintSet;
    /**
     * Last value passed to setUserVisibleHint; it matters only once userVisibleHintSet is true.
     */
    private boolean userVisible;

    /**
     * Called from onActivityCreated, so every field it sets keeps its declared default until then.
     */
    private void loadArguments() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 80904).isSupported) {
            return;
        }
        Bundle bundle = getArguments();
        // With no arguments every field keeps its default and an error is reported; getAppId(null)
        // returns "", so the report carries an empty app id.
        if (bundle == null) {
            CodeLocation.record("modules/biz/openplatform/webview-container/webview-container/",
                    "WebBaseFragment", "212");
            Log.i("WebBaseFragment", "getArguments is null");
            WebContainerMonitor.INSTANCE.reportError(bizName, "argument is empty", getAppId(getArguments()), url, webTraceId);
            return;
        }

        // Defaults to 1 when absent, replacing the field's initial -1, so -1 means the arguments
        // were never loaded.
        loadType = bundle.getInt("loadType", 1);
        String loadTypeMessage = "container load web Type, " + loadType;
        CodeLocation.record("modules/biz/openplatform/webview-container/webview-container/",
                "WebBaseFragment", "220");
        Log.i("WebBaseFragment", loadTypeMessage);
        // Runs before the other keys are read and only sets webTraceId.
        parseExtraData(bundle);

        url = bundle.getString("url", "");
        urlPath = bundle.getString("urlPath", "");
        navigationMode = bundle.getInt("lk_navigation_mode", 0);
        // Null when the key is absent; a stored value of another Serializable class fails this
        // cast with ClassCastException, which nothing here catches.
        urlQueryParams = (HashMap<String, String>) bundle.getSerializable("urlQueryParameters");
        isSsoLoginUrl = bundle.getBoolean("isSSOLoginUrl", false);
        bizName = bundle.getString("bizName", "");
        title = bundle.getString("title", "");
        //load toolbar arguments
        //默认都是显示Toolbar的
        showActionTitleBar = bundle.getBoolean("showActionTitleBar", true);
        showTitle = bundle.getBoolean("showTitle", true);
        showTitleBar = bundle.getBoolean("showTitleBar", true);
        showMoreMenuBtn = bundle.getBoolean("showMoreMenuBtn", true);
        //加载loading框
        showLoading = bundle.getBoolean("isShowLoading", true);
        //多Window
        multiWindowOpen = bundle.getBoolean("is_multi_window_open", false);
        // Panel mode forces the scene: with mode "panel" any passed scene, say "chat", is
        // overwritten with "panel"; otherwise a missing scene yields "normal". The write changes
        // the fragment's own arguments bundle, so later readers of getArguments see "panel" too.
        if (isPanelMode()) {
            bundle.putString("scene", "panel");
        }
        scene = bundle.getString("scene", "normal");

        // 0 when the caller supplied no start time.
        startTime = bundle.getLong("start_time", 0L);
    }

    /**
     * Reads web_trace_id from a map stored under "extra_data"; a missing map, a non-map value or a
     * non-string id leaves webTraceId unchanged.
     */
    public void parseExtraData(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, patchRedirect, false, 80903).isSupported) {
            return;
        }
        try {
            Object extraDataObj = bundle.get("extra_data");
            if (extraDataObj instanceof Map) {
                // The cast is to HashMap, so a Map of another class throws ClassCastException
                // here; the catch below logs it and webTraceId keeps its earlier value.
                Map<String, Object> extraData = (HashMap<String, Object>) extraDataObj;
                Object webTraceObj = extraData.get("web_trace_id");
                if (webTraceObj instanceof String) {
                    webTraceId = (String) webTraceObj;
                }
            }
        } catch (Exception e) {
            CodeLocation.record("modules/biz/openplatform/webview-container/webview-container/",
                    "WebBaseFragment", "254");
            Log.e("WebBaseFragment", e);
        }
    }

    /**
     * Resolves the app id in order: "app_id", then "key_appid", then the injected delegate.
     * Example: app_id "" and key_appid "abc" return "abc" without asking the delegate. A null
     * bundle returns "" at once, even when a delegate is set.
     */
    public String getAppId(Bundle bundle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle}, this, patchRedirect, false, 80905);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (bundle == null) {
            return "";
        }
        String appId = bundle.getString("app_id", "");
        if (TextUtils.isEmpty(appId)) {
            appId = bundle.getString("key_appid", "");
        }

        if (!TextUtils.isEmpty(appId)) {
            return appId;
        }
        if (webViewDelegate != null) {
            appId = webViewDelegate.getAppId();
        }

        // Empty when neither key is set and no delegate is injected; otherwise whatever the
        // delegate returned.
        return appId;
    }

    public abstract View createContentView(LayoutInflater inflater, ViewGroup container);

    abstract void onVisible();

    abstract void onInvisible();

    /**
     * 创建或获取一个 LarkWebView
     *
     * @return
     */
    public LarkWebView buildLarkWebView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 80902);
        if (result.isSupported) {
            return (LarkWebView) result.result;
        }
        // The library default biz type is replaced by one named after bizName only when bizName is
        // non-empty; bizName is set by loadArguments, so a build before onActivityCreated gets the
        // default.
        WebViewBizType webViewMonitor = WebViewBizType.Companion.getDefault();
        if (!TextUtils.isEmpty(bizName)) {
            webViewMonitor = new WebViewBizType(bizName);
        }
        String buildMessage = "buildLarkWebView:mExtraBizName--" + bizName;
        CodeLocation.record("modules/biz/openplatform/webview-container/webview-container/",
                "WebBaseFragment", "283");
        Log.i("WebBaseFragment", buildMessage);

        // First choice: when the feature flag is on and the delegate implements
        // PreloadWebViewProvider, a non-null preloaded view is returned; a null one falls through
        // to the cases below.
        if (FeatureGatingModule.getFeatureGatingService().isEnable("openplatform.web.browser.webview.preload.delegate")
                && webViewDelegate instanceof PreloadWebViewProvider) {
            LarkWebView webView = (LarkWebView) ((PreloadWebViewProvider) webViewDelegate).getPreloadWebView();
            if (webView != null) {
                // When the TTWebView engine is active and the preloaded view sits on a
                // MutableContextWrapper, its base context is switched to the host activity and the
                // SDK is told of the new context before the view is handed out.
                if (TTWebSdk.isTTWebView() && webView.getContext() instanceof MutableContextWrapper) {
                    ((MutableContextWrapper) webView.getContext()).setBaseContext(getHostActivity());
                    TTWebSdk.resetWebViewContext(webView.getContext());
                }
                return webView;
            }
        }

        // Without TTWebView, or with multi-window enabled, a new view is created on each call;
        // only the remaining case draws from WebViewPool.
        if (!TTWebSdk.isTTWebView()) {
            return new LarkWebView(getHostActivity(), webViewMonitor);
        }
        if (multiWindowOpen) {
            return new LarkWebView(getHostActivity(), webViewMonitor);
        }
        // The pool is looked up with the fragment context while the obtained view is bound to the
        // host activity, then given this fragment's biz type.
        LarkWebView webView = WebViewPool.getInstance(getContext()).obtain(getHostActivity());
        webView.setBizType(webViewMonitor);
        return webView;
    }


    /**
     * Returns the context as a FragmentActivity, or null when the fragment is detached (getContext
     * is null) or its context is another kind.
     */
    public FragmentActivity getHostActivity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 80914);
        if (result.isSupported) {
            return (FragmentActivity) result.result;
        }
        Context context = getContext();
        if (context instanceof FragmentActivity)
            return (FragmentActivity) context;
        else {
            return null;
        }
    }

    /**
     * True only when the "mode" argument equals "panel" exactly; missing arguments or a missing
     * mode give false.
     */
    public boolean isPanelMode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 80909);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        Bundle bundle = getArguments();
        if (bundle == null) {
            return false;
        }

        String mode = bundle.getString("mode", "");
        return "panel".equals(mode);
    }

    /**
     * Arguments are loaded after super returns, which in the fragment lifecycle is after
     * onCreateView has built the views.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 80910).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        loadArguments();
    }

    /**
     * Final, so every subclass gets the same wrapper: the content view fills a new FrameLayout,
     * then onViewCreated receives that wrapper, not the content view.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, 80906);
        if (result.isSupported) {
            return (View) result.result;
        }

        this.container = new FrameLayout(getContext());
        View contentView = createContentView(inflater, this.container);
        this.container.addView(contentView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        onViewCreated(this.container);
        return this.container;
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 80913).isSupported) {
            return;
        }
        super.onDestroyView();
    }

    /**
     * Final, so subclasses react only through the callbacks: hidden true calls onInvisible, false
     * calls onVisible.
     */
    @Override
    public final void onHiddenChanged(boolean hidden) {
        if (PatchProxy.proxy(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 80907).isSupported) {
            return;
        }
        super.onHiddenChanged(hidden);
        String hiddenMessage = "onHiddenChanged>>> hidden" + hidden;
        CodeLocation.record("modules/biz/openplatform/webview-container/webview-container/",
                "WebBaseFragment", "151");
        Log.i("WebBaseFragment", hiddenMessage);
        if (hidden) {
            onInvisible();
        } else {
            onVisible();
        }
    }

    /**
     * Before any visibility hint, pausing always calls onInvisible; after one, only when the last
     * hint was visible. Example: a fragment last hinted false gets no further onInvisible when
     * paused.
     */
    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 80912).isSupported) {
            return;
        }
        super.onPause();
        if (!userVisibleHintSet) {
            onInvisible();
        } else {
            if (userVisible) {
                onInvisible();
            }
        }
    }

    /**
     * Mirror of onPause: onVisible fires on resume unless a hint was set and its last value was
     * false, so a fragment last hinted invisible stays silent when resumed.
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 80908).isSupported) {
            return;
        }
        super.onResume();
        if (!userVisibleHintSet) {
            onVisible();
        } else {
            if (userVisible) {
                onVisible();
            }
        }
    }

    /**
     * Records the hint for later onResume and onPause calls and fires the matching callback
     * immediately, so onVisible or onInvisible can run again for a state already reported by a
     * lifecycle call.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 80911).isSupported) {
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
        String visibleMessage = "setUserVisibleHint>>> isVisibleToUser" + isVisibleToUser;
        CodeLocation.record("modules/biz/openplatform/webview-container/webview-container/",
                "WebBaseFragment", "135");
        Log.i("WebBaseFragment", visibleMessage);

        userVisibleHintSet = true;
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }
}
