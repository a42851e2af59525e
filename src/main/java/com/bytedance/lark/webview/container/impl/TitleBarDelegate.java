/*
 * Applies title-bar requests from the web container contract to the fragment reached through
 * viewDelegate, so all title-bar state lives on that fragment and most methods first return early
 * when its webTitleBar is null. Navigation colours go through setBackgroundColorV2 and
 * setForegroundColor, which enforce a source priority (a JSAPI background blocks META requests),
 * record the source and then run the registered nav-colour callbacks; the two restore methods
 * re-enter them with the DEFAULT source. Menu items are kept in the fragment's left and right
 * lists, and the font-size panel is inflated on demand and writes the chosen zoom back to the web
 * view and the user preferences. Most methods first ask PatchProxy whether a replacement is
 * supported and, if so, return its result without running their body.
 */
package com.bytedance.lark.webview.container.impl;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewStub;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.jaeger.library.StatusBarUtil;
import com.norriren.component.universe_design.icon.UDIconUtils;
import com.norriren.component.universe_design.util.ThemeUtils;
import com.ss.android.lark.jxlh.R;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.monitor.collection.ListMonitor;
import com.ss.android.lark.openapi.move.IWebContainerContract;
import com.ss.android.lark.openapi.move.WebMenuItem;
import com.ss.android.lark.ui.IActionTitlebar;
import com.ss.android.lark.util.share_preference.UserSP;
import com.ss.android.lark.utils.LarkContext;
import com.ss.android.lark.widget.fontsize.FontSizeSettingView;
import com.ss.android.lark.widget.listener.OnSingleClickListener;
import com.obralix.lark.component.logger.trace.LarkLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Instances are obtained through WebContainerViewDelegate.getTitleBar, which caches one per view
 * delegate.
 */
public class TitleBarDelegate implements IWebContainerContract.IWebContainerView.IWebContainerTitleBar {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Path to the fragment that holds all title-bar state; this class keeps none of its own beyond
     * this reference.
     */
    final WebContainerViewDelegate viewDelegate;

    static {
        Covode.recordClassIndex(47152);
    }

    TitleBarDelegate(WebContainerViewDelegate viewDelegate) {
        this.viewDelegate = viewDelegate;
    }

    /**
     * Orders menu items by ascending getOrder(): items with orders 3 and 1 give 3 - 1 = 2, so the
     * order-1 item sorts first. insertMenuItem uses it to sort the left list.
     */
    private static int compareActionOrder(WebMenuItem action1, WebMenuItem action2) {
        // When the proxy reports a supported replacement, its boxed result is returned and the
        // comparison below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{action1, action2}, null, changeQuickRedirect, true, 80969);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int order1 = action1.getOrder();
        int order2 = action2.getOrder();
        return order1 - order2;
    }

    /**
     * Click handler for the font-size overlay; it ignores its view argument and always acts on the
     * fragment's fontSizeView.
     */
    private void hideFontSizeView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 80958).isSupported) {
            return;
        }
        // Dropping the listener detaches the hide handler that inflateFontSizeView
        // installs each time it shows the panel.
        viewDelegate.fragment.fontSizeView.setVisibility(View.GONE);
        viewDelegate.fragment.fontSizeView.setOnClickListener(null);
    }

    // Reports the list to the monitor before appending the element.
    public static boolean addWithMonitor(ArrayList list, Object element) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list, element}, null, changeQuickRedirect, true, 80963);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        ListMonitor.beforeAdd((List) list, null);
        // ArrayList.add always returns true, so callers get true unless the patch result says
        // otherwise.
        return list.add(element);
    }

    /**
     * Callback from the font-size slider. The index selects an entry of textZoomLevels, so it must
     * lie within that array or the lookup throws. The same index is stored on the fragment,
     * applied to the WebView and persisted under key_font_size_settings in the per-user
     * preferences.
     */
    private void onFontSizeSelected(int index) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, changeQuickRedirect, false, 80966).isSupported) {
            return;
        }
        LarkLogger.markLocation("modules/biz/openplatform/webview-container/webview-container/", "WebContainerFragment$19$1", "2658");
        Log.i("WebContainerFragment", "select--position" + index);
        viewDelegate.fragment.fontSizePosition = index;
        // WebSettings.setTextZoom takes a percentage, so each entry of textZoomLevels is the zoom
        // percent for one slider step.
        viewDelegate.fragment.webView.getSettings().setTextZoom(viewDelegate.fragment.textZoomLevels[viewDelegate.fragment.fontSizePosition]);
        UserSP.getInstance().putInt("key_font_size_settings", viewDelegate.fragment.fontSizePosition);
    }

    /**
     * Runs the registered nav-colour callbacks in registration order on the calling thread.
     * setBackgroundColorV2 and setForegroundColor call it after they apply a change;
     * setTitleBarColor does not. The single callback stored by setNavColorChangedCallback is a
     * separate field and is not run here.
     */
    private void runNavColorCallbacks() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80954).isSupported) {
            return;
        }
        for (Runnable runnable : viewDelegate.fragment.navColorCallbacks) {
            runnable.run();
        }
    }

    @Override
    public void restoreBackgroundColor() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80960).isSupported) {
            return;
        }
        LarkLogger.markLocation("modules/biz/openplatform/webview-container/webview-container/", "WebContainerFragment$19$1", "2353");
        Log.i("WebContainerFragment", "SetNavColor restoreBackgroundColor");
        setBackgroundColorV2(viewDelegate.fragment.getResources().getColor(R.color.lkui_transparent), IWebContainerContract.IWebContainerView.SetNavColorSource.DEFAULT);
    }

    @Override
    public void setTitleBarColor(int color) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(color)}, this, changeQuickRedirect, false, 80959).isSupported) {
            return;
        }
        if (viewDelegate.fragment.webTitleBar == null) {
            return;
        }
        // In immersive mode the status bar is left untouched; otherwise it is tinted with the same
        // colour as the bar.
        if (!viewDelegate.fragment.isImmersive()) {
            StatusBarUtil.setColorNoTranslucent(viewDelegate.fragment.getHostActivity(), color);
        }
        viewDelegate.fragment.navColorSet = true;
        viewDelegate.fragment.webTitleBar.setBackgroundColor(color);
        viewDelegate.fragment.webTitleBar.setDividerVisible(false);
        ColorStateList csl = viewDelegate.fragment.getResources().getColorStateList(R.color.white_back_text_selector);
        viewDelegate.fragment.webTitleBar.setTitleColor(viewDelegate.fragment.getResources().getColor(R.color.lkui_N00));
        viewDelegate.fragment.webTitleBar.setLeftTextColor(csl);
        viewDelegate.fragment.webTitleBar.setRightTextColor(csl);
        // Only exactly Color.WHITE gets the black back icon. Any other colour, even a near-white
        // one, gets the white icon.
        if (color == Color.WHITE) {
            viewDelegate.fragment.webTitleBar.setBackIconResource(R.drawable.titlebar_back_black_bg_selector);
        } else {
            viewDelegate.fragment.webTitleBar.setBackIconResource(R.drawable.titlebar_back_white_bg_selector);
        }
        if (viewDelegate.fragment.moreMenuView != null) {
            viewDelegate.fragment.moreMenuView.setMoreDrawableResource(R.drawable.web_titlebar_more);
        }
    }

    @Override
    public void setBackgroundColorV2(int color, IWebContainerContract.IWebContainerView.SetNavColorSource source) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(color), source}, this, changeQuickRedirect, false, 80961).isSupported) {
            return;
        }
        LarkLogger.markLocation("modules/biz/openplatform/webview-container/webview-container/", "WebContainerFragment$19$1", "2323");
        Log.i("WebContainerFragment", "SetNavColor titlebar setBackgroundColorV2 color=" + color + " source=" + source);
        if (viewDelegate.fragment.webTitleBar == null) {
            LarkLogger.markLocation("modules/biz/openplatform/webview-container/webview-container/", "WebContainerFragment$19$1", "2325");
            Log.i("WebContainerFragment", "titlebar setBackgroundColorV2 mWebTitleBar null just return");
            return;
        }
        // Priority rule: once a JSAPI request has set the background, META requests are dropped
        // until another source overwrites bgColorSource. Example: JSAPI red, then META blue,
        // leaves red; after restoreBackgroundColor (DEFAULT), a META blue applies.
        if (viewDelegate.fragment.bgColorSource == IWebContainerContract.IWebContainerView.SetNavColorSource.JSAPI && source == IWebContainerContract.IWebContainerView.SetNavColorSource.META) {
            LarkLogger.markLocation("modules/biz/openplatform/webview-container/webview-container/", "WebContainerFragment$19$1", "2331");
            Log.i("WebContainerFragment", "SetNavColor titleBar setBackgroundColorV2 return cause by priority");
            return;
        }
        if (!viewDelegate.fragment.isImmersive()) {
            StatusBarUtil.setColorNoTranslucent(viewDelegate.fragment.getHostActivity(), color);
        }
        viewDelegate.fragment.webTitleBar.setBackgroundColor(color);
        viewDelegate.fragment.webTitleBar.setDividerVisible(false);
        // The source is recorded only after the colour is applied, so the check above always
        // compares against the last source that actually took effect.
        viewDelegate.fragment.bgColorSource = source;
        runNavColorCallbacks();
    }

    @Override
    public void setBackgroundDrawable(Drawable drawable) {
        if (PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 80972).isSupported) {
            return;
        }
        if (viewDelegate.fragment.webTitleBar == null) {
            return;
        }
        // As in the other customising setters, titleBarCustomized is set only when a bar exists;
        // with a null bar the flag stays unchanged.
        viewDelegate.fragment.titleBarCustomized = true;
        viewDelegate.fragment.webTitleBar.setBackgroundDrawable(drawable);
    }

    @Override
    public void setMoreMenu(com.bytedance.ee.menu.base.MenuPanel popupMenu) {
        viewDelegate.fragment.moreMenu = popupMenu;
    }

    @Override
    public void addMenuItem(WebMenuItem menuItem) {
        if (PatchProxy.proxy(new Object[]{menuItem}, this, changeQuickRedirect, false, 80974).isSupported) {
            return;
        }
        insertMenuItem(menuItem, 1);
    }

    @Override
    public void insertMenuItem(WebMenuItem menuItem, int position) {
        if (PatchProxy.proxy(new Object[]{menuItem, Integer.valueOf(position)}, this, changeQuickRedirect, false, 80957).isSupported) {
            return;
        }
        if (position == 0) {
            viewDelegate.fragment.leftMenuItems.add(0, menuItem);
            // The item is put at the front, then the whole list is re-sorted by order.
            // Collections.sort is stable, so among equal orders the newest item stays ahead of
            // older ones.
            Collections.sort(viewDelegate.fragment.leftMenuItems, (previous, next) -> compareActionOrder(previous, next));
        } else {
            // Right-hand items keep insertion order and are never sorted.
            viewDelegate.fragment.rightMenuItems.add(menuItem);
        }
    }

    @Override
    public void setBackClickListener(OnSingleClickListener onSingleClickListener) {
        if (PatchProxy.proxy(new Object[]{onSingleClickListener}, this, changeQuickRedirect, false, 80975).isSupported) {
            return;
        }
        if (viewDelegate.fragment.webTitleBar == null) {
            return;
        }
        viewDelegate.fragment.titleBarCustomized = true;
        viewDelegate.fragment.webTitleBar.setBackClickListener(onSingleClickListener);
    }

    @Override
    public void addNavColorCallback(Runnable callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 80956).isSupported) {
            return;
        }
        // Duplicates are found with contains, that is equals. A callback registered twice is
        // logged and ignored, so it never runs twice per change.
        if (viewDelegate.fragment.navColorCallbacks.contains(callback)) {
            LarkLogger.markLocation("modules/biz/openplatform/webview-container/webview-container/", "WebContainerFragment$19$1", "2418");
            Log.e("WebContainerFragment", "titlebar setOnNavigationColorChangedCallback duplicate!");
            return;
        }
        addWithMonitor(viewDelegate.fragment.navColorCallbacks, callback);
    }

    @Override
    public void setSubtitle(String subtitle) {
        if (PatchProxy.proxy(new Object[]{subtitle}, this, changeQuickRedirect, false, 80979).isSupported) {
            return;
        }
        if (viewDelegate.fragment.webTitleBar == null) {
            return;
        }
        viewDelegate.fragment.titleBarCustomized = true;
        viewDelegate.fragment.webTitleBar.setSubtitle(subtitle);
    }

    @Override
    public void setShowTitleBar(boolean visible) {
        // Works even without a title bar: it stores the flag and lets the fragment recompute
        // visibility.
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 80953).isSupported) {
            return;
        }
        viewDelegate.fragment.showTitleBar = visible;
        viewDelegate.fragment.updateTitleBarVisibility();
    }

    @Override
    public void setForegroundColor(boolean isLight, IWebContainerContract.IWebContainerView.SetNavColorSource source) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isLight ? (byte) 1 : (byte) 0), source}, this, changeQuickRedirect, false, 80976).isSupported) {
            return;
        }
        LarkLogger.markLocation("modules/biz/openplatform/webview-container/webview-container/", "WebContainerFragment$19$1", "2365");
        Log.i("WebContainerFragment", "SetNavColor setForegroundColor isFgColorLight=" + isLight + " source=" + source);
        // A context is required because the close icon is built from it at the end.
        if (viewDelegate.fragment.webTitleBar == null || viewDelegate.fragment.getContext() == null) {
            LarkLogger.markLocation("modules/biz/openplatform/webview-container/webview-container/", "WebContainerFragment$19$1", "2368");
            Log.i("WebContainerFragment", "titlebar setForegroundColor mWebTitleBar null or context null just return");
            return;
        }
        if (viewDelegate.fragment.bgColorSource == IWebContainerContract.IWebContainerView.SetNavColorSource.JSAPI && source == IWebContainerContract.IWebContainerView.SetNavColorSource.META) {
            LarkLogger.markLocation("modules/biz/openplatform/webview-container/webview-container/", "WebContainerFragment$19$1", "2374");
            Log.i("WebContainerFragment", "SetNavColor titleBar setForegroundColor return cause by priority");
            return;
        }
        int closeIconColor = 0;
        ColorStateList csl = null;
        if (isLight) {
            csl = viewDelegate.fragment.getResources().getColorStateList(R.color.back_text_selector_light);
            viewDelegate.fragment.webTitleBar.setTitleColor(Color.WHITE);
            if (viewDelegate.fragment.moreMenuView != null) {
                viewDelegate.fragment.moreMenuView.setMoreDrawableResource(R.drawable.web_titlebar_more_white_normal);
            }
            // The close-icon tint is only chosen in this branch; the icon is rebuilt with it after
            // both branches join.
            closeIconColor = Color.parseColor("#E8E8E8");
            viewDelegate.fragment.webTitleBar.setBackIconResource(R.drawable.titlebar_back_white_bg_selector);
            viewDelegate.fragment.fgColorLight = true;
        } else {
            csl = viewDelegate.fragment.getResources().getColorStateList(R.color.back_text_selector_dark);
            viewDelegate.fragment.webTitleBar.setTitleColor(Color.BLACK);
            if (viewDelegate.fragment.moreMenuView != null) {
                viewDelegate.fragment.moreMenuView.setMoreDrawableResource(R.drawable.web_titlebar_more_normal);
            }
            closeIconColor = Color.parseColor("#2B2F36");
            viewDelegate.fragment.webTitleBar.setBackIconResource(R.drawable.titlebar_back_pure_black_bg_selector);
            viewDelegate.fragment.fgColorLight = false;
        }
        viewDelegate.fragment.webTitleBar.setLeftTextColor(csl);
        viewDelegate.fragment.webTitleBar.setRightTextColor(csl);
        // The close icon is rebuilt on each call, tinted with the colour picked by whichever
        // branch ran.
        viewDelegate.fragment.webTitleBar.setCloseIcon(UDIconUtils.getIconDrawable(viewDelegate.fragment.getContext(), R.drawable.ud_icon_close_outlined, closeIconColor));
        viewDelegate.fragment.fgColorSource = source;
        runNavColorCallbacks();
    }

    @Override
    public View addAction(IActionTitlebar.Action action) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{action}, this, changeQuickRedirect, false, 80965);
        if (result.isSupported) {
            return (View) result.result;
        }
        if (viewDelegate.fragment.webTitleBar == null) {
            return null;
        }
        return viewDelegate.fragment.webTitleBar.addAction(action);
    }

    @Override
    public void restoreForegroundColor() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80980).isSupported) {
            return;
        }
        LarkLogger.markLocation("modules/biz/openplatform/webview-container/webview-container/", "WebContainerFragment$19$1", "2359");
        Log.i("WebContainerFragment", "SetNavColor restoreForegroudnColor");
        setForegroundColor(ThemeUtils.isDarkMode(LarkContext.getApplication()), IWebContainerContract.IWebContainerView.SetNavColorSource.DEFAULT);
    }

    @Override
    public void setActionColor(int color) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(color)}, this, changeQuickRedirect, false, 80970).isSupported) {
            return;
        }
        if (viewDelegate.fragment.webTitleBar == null) {
            return;
        }
        viewDelegate.fragment.webTitleBar.setActionColor(color);
    }

    @Override
    public void setCloseIcon(Drawable drawable) {
        if (PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 80982).isSupported) {
            return;
        }
        if (viewDelegate.fragment.webTitleBar == null) {
            return;
        }
        viewDelegate.fragment.titleBarCustomized = true;
        viewDelegate.fragment.webTitleBar.setCloseIcon(drawable);
    }

    @Override
    public void setCloseClickListener(OnSingleClickListener onSingleClickListener) {
        if (PatchProxy.proxy(new Object[]{onSingleClickListener}, this, changeQuickRedirect, false, 80964).isSupported) {
            return;
        }
        if (viewDelegate.fragment.webTitleBar == null) {
            return;
        }
        viewDelegate.fragment.titleBarCustomized = true;
        viewDelegate.fragment.webTitleBar.setCloseClickListener(onSingleClickListener);
    }

    @Override
    public void setNavColorChangedCallback(Runnable callback) {
        viewDelegate.fragment.navColorChangedCallback = callback;
    }

    @Override
    public void setLeftText(String leftText) {
        if (PatchProxy.proxy(new Object[]{leftText}, this, changeQuickRedirect, false, 80955).isSupported) {
            return;
        }
        if (viewDelegate.fragment.webTitleBar == null) {
            return;
        }
        viewDelegate.fragment.titleBarCustomized = true;
        viewDelegate.fragment.webTitleBar.setLeftText(leftText);
    }

    @Override
    public void setTitleBarFloating(boolean floating) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(floating ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 80948).isSupported) {
            return;
        }
        if (viewDelegate.fragment.webTitleBar == null) {
            return;
        }
        viewDelegate.fragment.webTitleBar.setFloating(floating);
        if (floating) {
            viewDelegate.setTopMargin(44.0f);
        } else {
            viewDelegate.setTopMargin(0.0f);
        }
    }

    @Override
    public Boolean getFgColorLight() {
        return viewDelegate.fragment.fgColorLight;
    }

    @Override
    public void setBackIconResource(int resId) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(resId)}, this, changeQuickRedirect, false, 80973).isSupported) {
            return;
        }
        if (viewDelegate.fragment.webTitleBar == null) {
            return;
        }
        viewDelegate.fragment.titleBarCustomized = true;
        viewDelegate.fragment.webTitleBar.setBackIconResource(resId);
    }

    @Override
    public void setTitleBarShadow(boolean isEnable) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isEnable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 80977).isSupported) {
            return;
        }
        if (viewDelegate.fragment.webTitleBar == null) {
            return;
        }
        viewDelegate.fragment.titleBarCustomized = true;
        viewDelegate.fragment.webTitleBar.setShadowEnabled(isEnable);
    }

    @Override
    public void setTitleBarTransparent(boolean transparent) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(transparent ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 80971).isSupported) {
            return;
        }
        setTitleBarShadow(transparent);
        viewDelegate.fragment.titleBarTransparent = transparent;
    }

    @Override
    public boolean hasTitleBarActions() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80950);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return viewDelegate.fragment.actionsEnabled && viewDelegate.fragment.webTitleBar.hasActions();
    }

    @Override
    public void setTitleBarHidden(boolean hidden) {
        if (viewDelegate.fragment.webTitleBar == null) {
            return;
        }
        viewDelegate.fragment.titleBarHidden = hidden;
    }

    @Override
    public boolean isNavColorSet() {
        return viewDelegate.fragment.navColorSet;
    }

    @Override
    public void clearMenuItems() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80978).isSupported) {
            return;
        }
        viewDelegate.fragment.leftMenuItems.clear();
        viewDelegate.fragment.rightMenuItems.clear();
    }

    @Override
    public void setTitleBarBlur(boolean blur) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(blur ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 80952).isSupported) {
            return;
        }
        if (viewDelegate.fragment.webTitleBar == null) {
            return;
        }
        viewDelegate.fragment.titleBarCustomized = true;
        viewDelegate.fragment.webTitleBar.setBlurEnabled(blur);
    }

    @Override
    public void inflateFontSizeView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80949).isSupported) {
            return;
        }
        ViewStub fontViewStub = (ViewStub) viewDelegate.fragment.rootView.findViewById(R.id.web_adjust_font_size_stub);
        if (fontViewStub != null) {
            viewDelegate.fragment.fontSizeView = fontViewStub.inflate();
        }
        if (viewDelegate.fragment.fontSizeView != null) {
            // The listener is set again here because hideFontSizeView clears it.
            viewDelegate.fragment.fontSizeView.setVisibility(View.VISIBLE);
            viewDelegate.fragment.fontSizeView.setOnClickListener(view -> hideFontSizeView(view));
            // The cast result is used without a null check, so the inflated layout must contain
            // web_font_size_setting_view.
            FontSizeSettingView settingView = (FontSizeSettingView) viewDelegate.fragment.fontSizeView.findViewById(R.id.web_font_size_setting_view);
            settingView.setDefaultPosition(viewDelegate.fragment.fontSizePosition);
            settingView.setChangeCallbackListener(index -> onFontSizeSelected(index));
        }
    }

    @Override
    public void setTitleBarShown(boolean show) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 80967).isSupported) {
            return;
        }
        setTitleBarBlur(show);
        viewDelegate.fragment.titleBarShown = show;
    }

    @Override
    public void setMoreButtonVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 80981).isSupported) {
            return;
        }
        if (viewDelegate.fragment.webTitleBar == null) {
            return;
        }
        viewDelegate.fragment.webTitleBar.setMoreButtonVisible(visible);
    }

    @Override
    public void setMoreVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 80983).isSupported) {
            return;
        }
        setMoreButtonVisible(visible);
        viewDelegate.fragment.moreVisible = visible;
    }

    @Override
    public void setMoreMenuEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 80951).isSupported) {
            return;
        }
        if (viewDelegate.fragment.moreMenuView == null) {
            return;
        }
        viewDelegate.fragment.moreMenuView.setMenuEnabled(enabled);
    }

    @Override
    public void removeAllActions() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80968).isSupported) {
            return;
        }
        if (viewDelegate.fragment.webTitleBar == null) {
            return;
        }
        viewDelegate.fragment.webTitleBar.removeAllActions();
    }

    @Override
    public void setTitle(CharSequence title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 80962).isSupported) {
            return;
        }
        if (viewDelegate.fragment.webTitleBar == null) {
            return;
        }
        if (title == null) {
            viewDelegate.fragment.setTitleText((String) null);
        } else {
            viewDelegate.fragment.setTitleText(title.toString());
        }
    }
}
