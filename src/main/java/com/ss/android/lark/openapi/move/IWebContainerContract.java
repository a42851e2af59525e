package com.ss.android.lark.openapi.move;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;

import com.bytedance.ee.menu.base.MenuPanel;
import com.ss.android.lark.ui.IActionTitlebar;
import com.ss.android.lark.widget.listener.OnSingleClickListener;

/** What a web container offers the business that a page runs for: its views and its title bar. */
public interface IWebContainerContract {
    /** The container's views. */
    interface IWebContainerView {
        /** Who last set the title bar's colours: the container's default, the page's meta, or a JS API. */
        enum SetNavColorSource {
            DEFAULT,
            META,
            JSAPI
        }

        /** The container's navigation state: whether the page can go back and how it was opened. */
        class NavState {
            public boolean canGoBack;
            public int navigationMode;
        }

        /** The business's own view logic inside the container. */
        interface IBizViewDelegate {
            /** Where a menu item was clicked. */
            enum ClickLocation {
                TOP,
                BOTTOM
            }

            /** Where a page is shared to. */
            enum ShareType {
                CHAT,
                LINK
            }

            void setBizEnabled(boolean enabled);
        }

        /** The container's title bar. */
        interface IWebContainerTitleBar {
            void restoreBackgroundColor();

            void setTitleBarColor(int color);

            void setBackgroundColorV2(int color, SetNavColorSource source);

            void setBackgroundDrawable(Drawable drawable);

            void setMoreMenu(MenuPanel popupMenu);

            void addMenuItem(WebMenuItem menuItem);

            void insertMenuItem(WebMenuItem menuItem, int position);

            void setBackClickListener(OnSingleClickListener listener);

            void addNavColorCallback(Runnable callback);

            void setSubtitle(String subtitle);

            void setShowTitleBar(boolean visible);

            void setForegroundColor(boolean isLight, SetNavColorSource source);

            View addAction(IActionTitlebar.Action action);

            void restoreForegroundColor();

            void setActionColor(int color);

            void setCloseIcon(Drawable drawable);

            void setCloseClickListener(OnSingleClickListener listener);

            void setNavColorChangedCallback(Runnable callback);

            void setLeftText(String leftText);

            void setTitleBarFloating(boolean floating);

            Boolean getFgColorLight();

            void setBackIconResource(int resId);

            void setTitleBarShadow(boolean enabled);

            void setTitleBarTransparent(boolean transparent);

            boolean hasTitleBarActions();

            void setTitleBarHidden(boolean hidden);

            boolean isNavColorSet();

            void clearMenuItems();

            void setTitleBarBlur(boolean blur);

            void inflateFontSizeView();

            void setTitleBarShown(boolean show);

            void setMoreButtonVisible(boolean visible);

            void setMoreVisible(boolean visible);

            void setMoreMenuEnabled(boolean enabled);

            void removeAllActions();

            void setTitle(CharSequence title);
        }

        NavState getNavState();

        void sendEvent(String eventName, String appId, String args);

        void saveBlobFile(String fileSubDir, String encodedString, String suffix, String defaultFileName);

        void setBizEnabled(boolean enabled);

        IBizViewDelegate getBizViewDelegate();

        void setTitleBarCollapsed(boolean collapsed);

        IWebContainerTitleBar getTitleBar();

        void setFullscreen(boolean fullscreen);

        boolean isFullscreen();

        ViewStub getNotificationStub();

        WebView getWebContentView();

        ViewGroup getContainerView();
    }
}
