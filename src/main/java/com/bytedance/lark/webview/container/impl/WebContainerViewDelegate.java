/*
 * Implements the container view contract by forwarding to a WebContainerFragment. Getters expose
 * the fragment's web view, container, notification stub and biz delegate, setters write its flags,
 * and event and blob-file calls go to the fragment's event sender and to BlobFileSaver. It lazily
 * creates and caches a TitleBarDelegate, which reaches back through this object both for the
 * fragment and for setTopMargin, the one method here that changes layout.
 */
package com.bytedance.lark.webview.container.impl;

import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bytedance.covode.number.Covode;
import com.bytedance.ee.larkwebview.base.LarkWebView;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.norriren.component.webview.container.impl.download.blob.BlobFileSaver;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.openapi.move.IWebContainerContract;
import com.ss.android.lark.utils.UIHelper;
import com.obralix.lark.component.logger.trace.LarkLogger;

public class WebContainerViewDelegate implements IWebContainerContract.IWebContainerView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cached title-bar delegate, created on the first getTitleBar call.
     */
    private IWebContainerTitleBar titleBar;
    final WebContainerFragment fragment;

    static {
        Covode.recordClassIndex(47151);
    }

    WebContainerViewDelegate(WebContainerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public NavState getNavState() {
        return fragment.navState;
    }

    /**
     * Sets the same top margin, given in dp and converted with dp2px, on both the web view and the
     * notification stub; each is skipped when null. The casts require LinearLayout params on the
     * web view and FrameLayout params on the stub, or they throw ClassCastException.
     */
    public void setTopMargin(float marginTop) {
        if (PatchProxy.proxy(new Object[]{Float.valueOf(marginTop)}, this, changeQuickRedirect, false, 80988).isSupported) {
            return;
        }
        if (fragment.webView != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fragment.webView.getLayoutParams();
            layoutParams.topMargin = UIHelper.dp2px(marginTop);
            // Assigning the params back requests a relayout; changing the margin field alone would
            // not be applied.
            fragment.webView.setLayoutParams(layoutParams);
        }
        if (fragment.notificationStub != null) {
            LarkLogger.markLocation("modules/biz/openplatform/webview-container/webview-container/", "WebContainerFragment$19", "2238");
            Log.i("WebContainerFragment", "WebTopNotification setMarginTop");
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fragment.notificationStub.getLayoutParams();
            layoutParams.topMargin = UIHelper.dp2px(marginTop);
            fragment.notificationStub.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void sendEvent(String eventName, String appId, String args) {
        if (PatchProxy.proxy(new Object[]{eventName, appId, args}, this, changeQuickRedirect, false, 80984).isSupported) {
            return;
        }
        fragment.eventSender.sendEvent(eventName, appId, args);
    }

    @Override
    public void saveBlobFile(String fileSubDir, String encodedString, String suffix, String defaultFileName) {
        if (PatchProxy.proxy(new Object[]{fileSubDir, encodedString, suffix, defaultFileName}, this, changeQuickRedirect, false, 80987).isSupported) {
            return;
        }
        BlobFileSaver.saveBlobFile(fileSubDir, encodedString, suffix, defaultFileName);
    }

    @Override
    public void setBizEnabled(boolean isEnabled) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isEnabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 80989).isSupported) {
            return;
        }
        // A missing biz delegate is logged and the call is dropped rather than throwing.
        if (fragment.bizViewDelegate == null) {
            LarkLogger.markLocation("modules/biz/openplatform/webview-container/webview-container/", "WebContainerFragment$19", "2254");
            Log.e("WebContainerFragment", "mBizViewDelegate == null");
            return;
        }
        fragment.bizViewDelegate.setBizEnabled(isEnabled);
    }

    @Override
    public IBizViewDelegate getBizViewDelegate() {
        return fragment.bizViewDelegate;
    }

    @Override
    public void setTitleBarCollapsed(boolean isCollapsed) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isCollapsed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 80985).isSupported) {
            return;
        }
        // Collapsed removes the margin; expanded reserves 44 dp, the same height
        // setTitleBarFloating uses.
        if (isCollapsed) {
            setTopMargin(0.0f);
        } else {
            setTopMargin(44.0f);
        }
    }

    @Override
    public IWebContainerTitleBar getTitleBar() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80986);
        if (result.isSupported) {
            return (IWebContainerTitleBar) result.result;
        }
        // Returns the cached instance, so callers share one TitleBarDelegate, unless the patch
        // redirect above supplies a different object.
        if (titleBar != null) {
            return titleBar;
        }
        titleBar = new TitleBarDelegate(this);
        return titleBar;
    }

    @Override
    public void setFullscreen(boolean fullscreen) {
        fragment.fullscreen = fullscreen;
    }

    @Override
    public boolean isFullscreen() {
        return fragment.fullscreen;
    }

    @Override
    public ViewStub getNotificationStub() {
        return fragment.notificationStub;
    }

    @Override
    public WebView getWebContentView() {
        // Returns the fragment's LarkWebView typed as a plain WebView for the contract.
        return getWebView();
    }

    public LarkWebView getWebView() {
        return fragment.webView;
    }

    @Override
    public ViewGroup getContainerView() {
        return fragment.containerView;
    }
}
